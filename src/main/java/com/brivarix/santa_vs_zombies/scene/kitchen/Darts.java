/*
 * Shows the dart board. Before the throw, tapping the darts image with dart selected consumes the
 * dart, records kitchen_threw_dart and plays a nine-frame throw animation. When the animation
 * ends, afterThrewDart swaps in the post-throw image and offers key_3, and the new image swings
 * into place. Later visits call afterThrewDart directly.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.AnimatedSprite;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Darts extends AbstractScene {
	
	/**
	 * Refers to the pre-throw image until afterThrewDart replaces it with the post-throw one.
	 */
	private Image darts;

	@Override
	public void create() {
		setBackground("kitchen/darts.jpg");
		setParentScene(Kitchen.class);
		
		if (!LogicHelper.getInstance().isEvent("kitchen_threw_dart")) {
			darts = new Image(loadTexture("kitchen/things/darts.png"));
			darts.setPosition(271, 186);
			darts.setOrigin(3, darts.getHeight() / 2f);
			
			darts.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if ("dart".equals(rucksack.getSelectedName())) {
						// Removing this listener stops a second tap from repeating the throw.
						event.getListenerActor().removeListener(this);
						rucksack.removeThing("dart");
						LogicHelper.getInstance().setEvent("kitchen_threw_dart");
						
						TextureRegion dartTRs[] = new TextureRegion[9];
						for (int i = 0; i < dartTRs.length; i++) {
							dartTRs[i] = new TextureRegion(loadTexture("kitchen/dart_anim/" + i + ".png"));
						}
						AnimatedSprite dartAS = new AnimatedSprite(dartTRs, 0.05f, false);
						dartAS.setCallback(new ICallbackListener() {
							@Override
							public void doAfter(Actor eventListener) {
								eventListener.remove();
								// Must run before afterThrewDart reassigns the field, or the old
								// image would stay on screen.
								darts.remove();
								afterThrewDart();
								// Applies to the new image: it starts turned 90 degrees and
								// rotates back over one second with swingOut easing.
								darts.setRotation(90);
								darts.addAction(Actions.rotateBy(-90, 1, Interpolation.swingOut));
							}
						});
						dartAS.setPosition(457, 0);
						dartAS.play();
						addActor(dartAS);
					}
				}
			});
		} else {
			afterThrewDart();
		}
				
		// In the first branch this puts the clickable pre-throw image on the scene.
		addActor(darts);		
	}
	
	private void afterThrewDart() {
		addThing("key_3", "kitchen/things/key_3.png", 399, 278);
		darts = new Image(loadTexture("kitchen/things/darts_2.png"));
		darts.setPosition(148, 49);
		// Pivot at the horizontal centre, 3 pixels below the top, so the swing turns the image
		// around that point.
		darts.setOrigin(darts.getWidth() / 2f, darts.getHeight() - 3);
		addActor(darts);
	}

}
