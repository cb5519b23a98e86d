/*
 * Stage that owns the gameplay scene group and the HUD group drawn above it. load must run before
 * the getters are used, and unload leaves them null. The back key opens the HUD's confirm dialog,
 * and a touch released outside an open toolbar slides it away; both handlers still pass the event
 * on to normal stage handling.
 */
package com.brivarix.santa_vs_zombies.screen;

import com.brivarix.santa_vs_zombies.screen.group.GameGroup;
import com.brivarix.santa_vs_zombies.screen.group.HudGroup;
import com.brivarix.santa_vs_zombies.ui.HandSlot;
import com.brivarix.santa_vs_zombies.ui.UIItem;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MainGameStage extends Stage implements ILoadManager {

	private HudGroup hudGroup;
	private GameGroup gameGroup;

	public MainGameStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
	}

	public MainGameStage(float width, float height, boolean keepAspectRatio,
			SpriteBatch spriteBatch) {
		super(width, height, keepAspectRatio, spriteBatch);
	}

	public HudGroup getHUDGroup() {
		return hudGroup;
	}

	public GameGroup getGameGroup() {
		return gameGroup;
	}

	@Override
	public void load() {
		gameGroup = new GameGroup();
		gameGroup.load();
		
		hudGroup = new HudGroup();
		hudGroup.load();
		hudGroup.setHudGroupListener(new HudGroup.IHudGroupListener() {
			@Override
			public void onMenuButtonClick() {
				getHUDGroup().showConfirmDialog();
			}
		});
		
		// Adding the game group first puts the HUD above it when drawing and lets the HUD receive
		// hits first.
		addActor(gameGroup);
		addActor(hudGroup);
	}

	@Override
	public void unload() {
		// Each group is detached before it unloads, so the stage no longer draws or updates it.
		gameGroup.remove();
		gameGroup.unload();
		gameGroup = null;

		hudGroup.remove();
		hudGroup.unload();
		hudGroup = null;
	}

	@Override
	public boolean keyDown(int keyCode) {

		if (keyCode == Keys.BACK) {
			getHUDGroup().showConfirmDialog();
		}

		return super.keyDown(keyCode);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		UIItem toolbar = getHUDGroup().getToolbar();

		// a touch outside the open toolbar slides it down again
		if (toolbar.getY() == 0.0f) {
			Vector2 screenV = new Vector2(screenX, screenY);
			// Converts the raw screen touch into the toolbar's local space, so the toolbar's own
			// hit test decides whether the touch landed on it.
			Vector2 v = toolbar.screenToLocalCoordinates(screenV);
			if (toolbar.hit(v.x, v.y, true) == null) {
				toolbar.addAction(Actions.sequence(
						Actions.moveTo(toolbar.getX(), -toolbar.getHeight(), 0.5f,
								Interpolation.fade), new Action() {
							@Override
							public boolean act(float delta) {
								// Only after the slide finishes is the hand slot closed.
								getHUDGroup().getHandSlot().setState(HandSlot.CLOSE);
								return true;
							}
						}));
			}
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}
}
