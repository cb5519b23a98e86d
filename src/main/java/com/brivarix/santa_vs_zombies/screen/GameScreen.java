/*
 * Main gameplay screen: creates the stage that holds the game and HUD groups, makes it the input
 * processor and advances and draws it each frame. The constructor also schedules repeating stage
 * actions (an interstitial request every 40 seconds and randomly spaced ambient sounds) and fills
 * the rucksack once the HUD exists. load swaps scenes, goToMenu replaces this screen with the menu
 * and disposes it, and dispose unloads the stage before freeing the sounds.
 */
package com.brivarix.santa_vs_zombies.screen;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.brivarix.santa_vs_zombies.helpers.AdHelper;
import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.helpers.RucksackHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.ui.UIItem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

import java.util.Random;

public class GameScreen implements Screen {
	public static final String TAG = "Santa_vs_Zombies";

	public static final float STAGE_WIDTH = 800;
	public static final float STAGE_HEIGHT = 480;
	
	/**
	 * Set to the most recently built instance in the constructor, giving other code static access
	 * to the current game screen.
	 */
	public static GameScreen mainActivity;
	
	private MainGameStage mainGameStage;
	
	public SoundManager soundManager;
	
	public GameScreen(){
		mainActivity = this;
		
		this.soundManager = new SoundManager("footsteps", "pencil",
				"buttonclick", "door_openning");
		// Loads the ambient clips random/0 and random/1, matching the nextInt(2) pick below.
		for (int i = 0; i < 2; i++) {
			soundManager.load("random/" + i);
		}
		
		mainGameStage = new MainGameStage(STAGE_WIDTH, STAGE_HEIGHT, false);
		Gdx.input.setInputProcessor(mainGameStage);
		// load must run before anything reads the HUD or game group, since both are created there;
		// the rucksack setup at the end depends on it.
		mainGameStage.load();
		
		mainGameStage.addAction(Actions.forever(Actions.delay(40, new Action() {
			@Override
			public boolean act(float delta) {
				SantaVSZombiesGame.getInstance().getRequestHandler()
						.displayInterstitial();
				return true;
			}
		})));
		
		final Random random = new Random();
		// waits a random time between the random sounds
		DelayAction action = new DelayAction() {
			@Override
			protected boolean delegate(float delta) {
				// When a wait finishes, the next wait length is drawn as 3 to 22 seconds; it takes
				// effect on the following loop because the repeating sequence restarts this action
				// without resetting its duration.
				boolean b = super.delegate(delta);
				if (b) {
					setDuration(random.nextInt(20) + 3);
				}
				return b;
			}
		};
		mainGameStage.addAction(Actions.sequence(Actions.delay(5), Actions.forever(Actions.sequence(
				new Action() {
					@Override
					public boolean act(float delta) {
						soundManager.play("random/" + random.nextInt(2));
						return true;
					}
				}, action))));

		RucksackHelper.load(mainGameStage.getHUDGroup().getRucksack());
		RucksackHelper.getInstance().initAssociations(
				mainGameStage.getHUDGroup().getRucksack());
	}
	
	public void load(Class<?> newScene){
		mainGameStage.getHUDGroup().getNavigationGroup().hideAllNav();
		
		mainGameStage.getGameGroup().loadScene(newScene);

		UIItem toolbar = mainGameStage.getHUDGroup().getToolbar();
		// Parks the toolbar just below the screen; MainGameStage treats y == 0 as open, so the new
		// scene starts with it closed.
		toolbar.setY(-toolbar.getHeight());
		
		LogicHelper.getInstance().setLastLocationClassName(newScene.getName());
		
		AdHelper.setAds(newScene);
	}
	
	public void goToMenu() {
		SoundManager.stopZombieSound();
		mainGameStage.getGameGroup().getNowScene().getSoundManager().stopAll();
		SantaVSZombiesGame.getInstance().getRequestHandler()
				.showAds(false);
		SantaVSZombiesGame.getInstance().setScreen(new MenuScreen());
		this.dispose();
	}
	
	public MainGameStage getMainGameStage(){
		return mainGameStage;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		mainGameStage.act(delta);
		mainGameStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The viewport and camera are fixed values and ignore the reported window size.
		mainGameStage.setViewport(901.4085f, 540.8451f, false);
		mainGameStage.getCamera().position.set(STAGE_WIDTH / 2, 205, 0);
	}

	@Override
	public void show() {
		mainGameStage.getHUDGroup().getCoinsGroup().updateCoinsAmount();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (this.mainGameStage != null) {
			mainGameStage.unload();
			mainGameStage.dispose();
		}
		this.soundManager.clearSounds();
	}
	
}
