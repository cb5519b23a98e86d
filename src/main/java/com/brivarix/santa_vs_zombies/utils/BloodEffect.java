/*
 * Puts a blood overlay behind the other HUD actors and pulses its alpha forever. The constructor
 * can also start the zombie sound. dispose removes the overlay, stops that sound and frees the
 * texture. Each instance loads its own texture, so each needs its own dispose call.
 */
package com.brivarix.santa_vs_zombies.utils;

import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BloodEffect {

	private Texture texture;
	private Image bloodEffectImage;
	
	public BloodEffect (boolean isPlayZombieSound) {
		
		texture = new Texture(Gdx.files.internal("data/blood.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		bloodEffectImage = new Image(new TextureRegion(texture));
		// Endless pulsing of the overlay's alpha
		bloodEffectImage.addAction(Actions.forever(Actions.sequence(
				Actions.alpha(0.0f, 1.0f), 
				Actions.alpha(1.0f, 1.0f))));
		// Taking it out of hit testing keeps the overlay from catching touches.
		bloodEffectImage.setTouchable(Touchable.disabled);
		// Index 0 makes it draw first within the HUD group.
		GameScreen.mainActivity.getMainGameStage().getHUDGroup().addActorAt(0, bloodEffectImage);
		
		if (isPlayZombieSound) SoundManager.playZombieSound();
	}
	
	public void dispose () {
		bloodEffectImage.remove();
		// The sound is stopped even if this instance never started it.
		SoundManager.stopZombieSound();
		texture.dispose();
	}
	
	public Image getBloodEffectImage() {
		return bloodEffectImage;
	}
	
}
