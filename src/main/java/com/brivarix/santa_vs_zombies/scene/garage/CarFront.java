/*
 * Shows the front of the car, where using the pliers on the battery plays a short pliers animation
 * and then swaps the pliers for the battery in the rucksack. On entry, the garage_get_akum flag
 * decides whether to build the animation and touch zone or only draw the emptied battery spot.
 */
package com.brivarix.santa_vs_zombies.scene.garage;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.AnimatedSprite;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CarFront extends AbstractScene {

    private void clearAkum() {
        Image clearAkum = new Image(loadTexture("garage/things/car_from_clear_akum.png"));
        clearAkum.setPosition(443, 139);
        addActor(clearAkum);
    }

    @Override
    public void create() {
        setBackground("garage/car_front.jpg");
        soundManager.load("wrench");

        if (!LogicHelper.getInstance().isEvent("garage_get_akum")) {
            // Four frames, read from anim_pliers/0.png through 3.png.
            TextureRegion[] tr = new TextureRegion[4];
            for (int i = 0; i < tr.length; i++) {
                tr[i] = new TextureRegion(loadTexture("garage/anim_pliers/" + i + ".png"));
            }

            final AnimatedSprite animatedPliers = new AnimatedSprite(tr, 0.4f, false);

            // Every state change sits in this callback, so the rucksack and the flag stay
            // untouched until AnimatedSprite invokes it.
            animatedPliers.setCallback(new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    animatedPliers.remove();
                    rucksack.removeThing("pliers");
                    rucksack.addThing("battery", true);
                    LogicHelper.getInstance().setEvent("garage_get_akum");
                    clearAkum();
                }
            });
            animatedPliers.setPosition(358, 150);

            addActor(getTouchZone(390, 90, 260, 200, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    // The zone stays on the stage after the battery is taken, so this check stops
                    // later touches from replaying the animation.
                    if (!LogicHelper.getInstance().isEvent("garage_get_akum")) {
                        if ("pliers".equals(rucksack.getSelectedName())) {
                            soundManager.play("wrench");
                            animatedPliers.play();
                            addActor(animatedPliers);
                        }

                    }
                }
            }));

        } else {
            clearAkum();
        }

        // Garage is the scene whose hood zone loads this one.
        setParentScene(Garage.class);
    }
}
