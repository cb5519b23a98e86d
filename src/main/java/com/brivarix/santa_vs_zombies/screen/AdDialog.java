/*
 * Popup group that, when hidden, fades out over half a second, frees its two textures and then
 * removes itself from its parent.
 */
package com.brivarix.santa_vs_zombies.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AdDialog extends Group {
	
	private Texture texture;
	private Texture closeTexture;

	/**
	 * Disposal is a step in the sequence after the fade, so the textures stay alive while the
	 * group is still being drawn.
	 */
	public void hide(){
		addAction(Actions.sequence(Actions.fadeOut(0.5f),
				new Action() {
			@Override
			public boolean act(float delta) {
				dispose();
				return true;
			}
		}, Actions.removeActor()));
	}
	
	public void dispose() {
		// Nothing here loads the textures, so either may still be null.
		if (texture != null) {
			texture.dispose();
		}
		if (closeTexture != null) {
			closeTexture.dispose();
		}
	}

}
