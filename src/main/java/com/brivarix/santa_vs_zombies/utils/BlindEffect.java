package com.brivarix.santa_vs_zombies.utils;

import com.brivarix.santa_vs_zombies.scene.Outside.Door;
import com.brivarix.santa_vs_zombies.scene.living_room.LivingRoom;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Full-screen overlay effects built from a freshly loaded texture per call.
 */
public class BlindEffect {
	
	/**
	 * Only membership matters here; order and duplicates are irrelevant.
	 */
	public static final Set<Class<?>> BLINKSCENES = new HashSet<Class<?>>(Arrays.asList(
				Door.class,
				LivingRoom.class
				));
	
	public void fadeOut (Stage _stage, final ICallbackListener callback, float time) {
		play(_stage, Actions.sequence(Actions.fadeOut(time), new Action () {

			@Override
			public boolean act(float delta) {
				if (callback != null) {
					// The callback gets null, not the overlay actor.
					callback.doAfter(null);
				}
				return true;
			}
			
		}));
	}
	
	/**
	 * The texture is freed and the overlay removed only after the given action completes, so a
	 * never-ending action keeps it loaded and shown.
	 */
	public void play (Stage _stage, Action action) {
		final Texture blind_t = new Texture(Gdx.files.internal("data/blindness.png"));
		Image blindness = new Image(blind_t);
		// Fixed 800x480 regardless of the texture size.
		blindness.setSize(800, 480);
		_stage.addActor(blindness);
		// The overlay texture is released once the given action has run, then the overlay leaves
		// the stage; a removed actor no longer acts, so the removal must come last.
		blindness.addAction(Actions.sequence(
			action,
			new Action() {
				@Override
				public boolean act(float delta) {
					blind_t.dispose();
					return true;
				}
			},
			Actions.removeActor()
		));
	}

}
