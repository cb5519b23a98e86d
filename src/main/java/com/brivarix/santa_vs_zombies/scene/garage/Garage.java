/*
 * Main garage view, with gates to the car side and the wall. Each create redraws the overlays for
 * the open hood and the taken axe from flags. The hood touch zone works in two steps: the first
 * touch opens the hood, and later touches load CarFront.
 */
package com.brivarix.santa_vs_zombies.scene.garage;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.Outside.Outside2;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Garage extends AbstractScene {

    private void openHood() {
        Image hoodImage = new Image(loadTexture("garage/things/garage_open_hood.png"));
        hoodImage.setPosition(238, 189);
        addActor(hoodImage);
    }

    private void clearAxe() {
        Image clearAxeImage = new Image(loadTexture("garage/things/garage_axe_clear.png"));
        clearAxeImage.setPosition(607, 247);
        addActor(clearAxeImage);
    }

    @Override
    public void create() {
        setBackground("garage/garage.jpg");

        if (LogicHelper.getInstance().isEvent("garage_open_hood")) {
            openHood();
        }

        // Wall sets garage_get_axe when the axe is picked up; here it only draws the image of the
        // cleared axe spot.
        if (LogicHelper.getInstance().isEvent("garage_get_axe")) {
            clearAxe();
        }

        addActor(getTouchZone(240, 160, 300, 130, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                if (!LogicHelper.getInstance().isEvent("garage_open_hood")) {
                    LogicHelper.getInstance().setEvent("garage_open_hood");
                    openHood();
                    // Re-adding the zone after the hood overlay keeps it on top, so the overlay
                    // does not catch the next touch.
                    eventListener.remove();
                    addActor(eventListener);
                } else {
                    gameScreen.load(CarFront.class);
                }
            }
        }));

        addActor(Nav.createGate(gameScreen, 115, 60, 125, 330, CarSide.class));
        addActor(Nav.createGate(gameScreen, 550, 120, 160, 300, Wall.class));

        setParentScene(Outside2.class);
    }
}
