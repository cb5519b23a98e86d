/*
 * Shows the side of the car as a view of the trunk state only. It layers the open trunk, the open
 * box and the untaken thomson using the same flags CarBack sets, and a gate leads to CarBack.
 */
package com.brivarix.santa_vs_zombies.scene.garage;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CarSide extends AbstractScene {

    private void openTrunk() {
        Image trunkOpen = new Image(loadTexture("garage/things/garage_car_back_open.png"));
        trunkOpen.setPosition(0, 0);
        addActor(trunkOpen);
    }

    private void openBox() {
        Image boxOpen = new Image(loadTexture("garage/things/garage_car_side_box_open.png"));
        boxOpen.setPosition(245, 92);
        addActor(boxOpen);
    }

    private void thomson() {
        Image thomson = new Image(loadTexture("garage/things/garage_car_side_thomson.png"));
        thomson.setPosition(358, 180);
        addActor(thomson);
    }

    @Override
    public void create() {
        setBackground("garage/car_side.jpg");

        if (LogicHelper.getInstance().isEvent("garage_open_trunk")) {
            openTrunk();
            // Only the open box has an overlay here; with the trunk open and the box still shut,
            // only the trunk overlay is drawn.
            if (LogicHelper.getInstance().isEvent("garage_box_open")) {
                openBox();
                if (!LogicHelper.getInstance().isEvent("garage_get_thomson")) {
                    thomson();
                }
            }
        }

        addActor(Nav.createGate(gameScreen, 180, 0, 500, 330, CarBack.class));
        setParentScene(Garage.class);
    }
}
