/*
 * Builds the kitchen hub, whose back link leads to LivingRoom2. While kitchen_zombie_is_dead is
 * unset, only the looping zombie is shown. Tapping it with the axe selected consumes the axe and
 * plays an axe animation, and when that ends, deadZombie builds the rest of the room. deadZombie
 * overlays an image for each solved kitchen puzzle, sets up the basement door and adds gates to
 * Darts, Fridge and Desk, so those scenes are reachable from here only after the zombie dies.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.basement.Basement;
import com.brivarix.santa_vs_zombies.scene.living_room.LivingRoom2;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.AnimatedSprite;
import com.brivarix.santa_vs_zombies.utils.BloodEffect;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Kitchen extends AbstractScene {

	/**
	 * Created only while the zombie is alive; disposed when the axe animation ends, or on leaving
	 * the scene if it exists.
	 */
	private BloodEffect bloodEffect;

	@Override
	public void create() {
		setParentScene(LivingRoom2.class);
		setBackground("kitchen/kitchen.jpg");
		
		soundManager.load("lockclosed", "creakydoor2", "axe_hit");
		
		if (!LogicHelper.getInstance().isEvent("kitchen_zombie_is_dead")) {
			TextureRegion zombieTRs[] = new TextureRegion[4];
			for (int i = 0; i < zombieTRs.length; i++) {
				zombieTRs[i] = new TextureRegion(loadTexture("kitchen/zombie_anim/" + i + ".png"));
			}
			final AnimatedSprite zombieAS = new AnimatedSprite(zombieTRs, 0.4f, true);
			zombieAS.setPosition(113, 0);
			// Ping-pong looping plays the four frames forward and then back, at 0.4 seconds each.
			zombieAS.getAnimation().setPlayMode(Animation.LOOP_PINGPONG);
			zombieAS.play();

			zombieAS.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if ("axe".equals(rucksack.getSelectedName())) {
						// Recording the event at the tap means a return visit shows the dead
						// zombie even if the 24-frame, 1.2-second axe animation never finished.
						event.getListenerActor().removeListener(this);
						LogicHelper.getInstance().setEvent("kitchen_zombie_is_dead");

						rucksack.removeThing("axe");

						TextureRegion axeTRs[] = new TextureRegion[24];
						for (int i = 0; i < axeTRs.length; i++) {
							axeTRs[i] = new TextureRegion(loadTexture("kitchen/axe_anim/" + i + ".png"));
						}
						AnimatedSprite axeAS = new AnimatedSprite(axeTRs, 0.05f, false);
						axeAS.setPosition(364, 0);
						axeAS.play();
						axeAS.setCallback(new ICallbackListener() {
							@Override
							public void doAfter(Actor eventListener) {
								soundManager.play("axe_hit");
								zombieAS.stop();
								zombieAS.remove();
								eventListener.remove();
								deadZombie();
								bloodEffect.dispose();
								LogicHelper.getInstance().checkAllZombieIsDead();
							}
						});
						addActor(axeAS);
					}
				}
			});
			addActor(zombieAS);
			bloodEffect = new BloodEffect(true);
		} else {
			deadZombie();
		}
	}

	private void deadZombie() {
		Image deadZombie = new Image(loadTexture("kitchen/things/dead_zombie.png"));
		deadZombie.setPosition(269, 6);
		addActor(deadZombie);

		// Each overlay mirrors a puzzle solved in a sub-scene and is keyed by the event that
		// sub-scene sets.
		if (LogicHelper.getInstance().isEvent("kitchen_threw_dart")) {
			Image darts = new Image(loadTexture("kitchen/things/darts_3.png"));
			darts.setPosition(102, 195);
			addActor(darts);
		}
		if (LogicHelper.getInstance().isEvent("kitchen_fridge_opened")) {
			Image fridgeOpened = new Image(loadTexture("kitchen/things/fridge_opened.png"));
			fridgeOpened.setPosition(355, 174);
			addActor(fridgeOpened);
		}
		if (LogicHelper.getInstance().isEvent("kitchen_casket_opened")) {
			Image casketOpened = new Image(loadTexture("kitchen/things/casket_opened2.png"));
			casketOpened.setPosition(544, 177);
			addActor(casketOpened);
		}
		if (LogicHelper.getInstance().isEvent("kitchen_matches_done")) {
			Image boxOpened = new Image(loadTexture("kitchen/things/box_with_matches_opened2.png"));
			boxOpened.setPosition(579, 141);
			addActor(boxOpened);
		}
		// An opened door shows the last frame of the door animation and is passed to
		// Nav.createGateFromActor with Basement as target.
		if (LogicHelper.getInstance().isEvent("kitchen_door_opened")) {
			Image doorOpened = new Image(loadTexture("kitchen/door_anim/4.png"));
			doorOpened.setPosition(191, 77);
			addActor(doorOpened);
			Nav.createGateFromActor(gameScreen, doorOpened, Basement.class);
		} else {
			addActor(getTouchZone(191, 77, 194, 365, new ICallbackListener() {
				@Override
				public void doAfter(Actor eventListener) {
					// Any other selection, including none, only plays the locked sound and leaves
					// the zone in place.
					if (!"key_3".equals(rucksack.getSelectedName())) {
						soundManager.play("lockclosed");
					} else {
						soundManager.play("creakydoor2");
						LogicHelper.getInstance().setEvent("kitchen_door_opened");
						eventListener.remove();
						rucksack.removeThing("key_3");
						TextureRegion doorTRs[] = new TextureRegion[5];
						for (int i = 0; i < doorTRs.length; i++) {
							doorTRs[i] = new TextureRegion(loadTexture("kitchen/door_anim/" + i + ".png"));
						}
						// Five frames at 0.2 seconds each open the door in one second; only when
						// they finish is the sprite handed to Nav.createGateFromActor for
						// Basement.
						AnimatedSprite doorAS = new AnimatedSprite(doorTRs, 0.2f, false);
						doorAS.setPosition(191, 77);
						doorAS.setCallback(new ICallbackListener() {
							@Override
							public void doAfter(Actor eventListener) {
								Nav.createGateFromActor(gameScreen, eventListener, Basement.class);
							}
						});
						addActor(doorAS);
						doorAS.play();
					}
				}
			}));
		}

		// These gates are added only in deadZombie, after the zombie is dead.
		addActor(Nav.createGate(gameScreen, 73, 127, 118, 354, Darts.class));
		addActor(Nav.createGate(gameScreen, 386, 238, 155, 141, Fridge.class));
		addActor(Nav.createGate(gameScreen, 514, 98, 233, 186, Desk.class));
	}

	@Override
	public void willMoveToLocation(Class<?> newScene) {
		super.willMoveToLocation(newScene);
		// The null check covers visits where the zombie was already dead and no effect was
		// created.
		if (bloodEffect != null) {
			bloodEffect.dispose();
		}
	}

}
