/*
 * Builds a banner popup from a background image, an invisible tappable area and a close button.
 * Tapping the area hides the popup and opens a store page through the game's request handler, and
 * releasing the close button hides it too. Hiding fades the group out and detaches it from its
 * parent, while the textures are freed only by dispose, which a caller must invoke separately.
 */
package com.brivarix.santa_vs_zombies.screen;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class AdDialogStart extends Group {

	private Texture texture;
	private Texture closeTexture;

	public AdDialogStart() {
		texture = new Texture(Gdx.files.internal("data/banner3.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Image background = new Image(texture);
		addActor(background);
		// The group takes the banner image's size, so the offsets below are in banner pixels.
		setSize(background.getWidth(), background.getHeight());

		// A bare Actor draws nothing; it only gives a 700x400 hit region starting at (50,50)
		// inside the banner.
		Actor playNow = new Actor();
		playNow.setPosition(50, 50);
		playNow.setSize(700, 400);
		playNow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
				SantaVSZombiesGame.getInstance().getRequestHandler()
				.openURL("market://details?id=com.brivarix.santa.android");
			}
		});
		addActor(playNow);

		closeTexture = new Texture(Gdx.files.internal("data/x.png"));
		closeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Image closeBtn = new Image(closeTexture);
		closeBtn.setPosition(678, 370);
		// Centering the origin makes the 1.2 scale on press grow the button around its middle
		// rather than its corner.
		closeBtn.setOrigin(closeBtn.getWidth() / 2, closeBtn.getHeight() / 2);
		closeBtn.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1.2f);
				// Returning true claims the touch, so touchUp reaches this listener, and the
				// release hides the dialog wherever it happens.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1.0f);
				hide();
			}
		});
		addActor(closeBtn);

	}

	public void hide() {
		addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
			@Override
			public boolean act(float delta) {
				getParent().removeActor(AdDialogStart.this);
				return true;
			}
		}, Actions.removeActor()));
	}

	public void dispose() {
		texture.dispose();
		closeTexture.dispose();
	}

}
