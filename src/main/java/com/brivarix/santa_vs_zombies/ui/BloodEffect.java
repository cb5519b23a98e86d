/*
 * Adds a pulsing blood image that ignores touches behind every other child of a given group,
 * optionally starting the zombie sound, and removes both again in dispose.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BloodEffect {
	
	private Texture texture;
	private Image blood_effect_image;
	
	public BloodEffect(Group scene, boolean isPlaySound){
		texture = new Texture(Gdx.files.internal("data/blood.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		blood_effect_image = new Image(new TextureRegion(texture));
		// Fades to alpha 0 over 1 s and back to 1 over 1 s, so one cycle takes 2 s.
		blood_effect_image.addAction(Actions.forever(Actions.sequence(Actions.alpha(0,1), Actions.alpha(1,1))));
		blood_effect_image.setTouchable(Touchable.disabled);
        scene.addActorAt(0, blood_effect_image);
		if(isPlaySound){
			SoundManager.playZombieSound();
		}
	}
	
	public void dispose(){
		blood_effect_image.remove();
		// The zombie sound is stopped even if this instance never started it.
		SoundManager.stopZombieSound();
		texture.dispose();
	}
	
	public Image getBloodEffectImage(){
		return blood_effect_image;
	}

}
