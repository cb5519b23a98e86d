/*
 * Shows the back of the car and runs the trunk stage of the garage puzzle from flags kept in the
 * LogicHelper singleton. create rebuilds the view from the garage_open_trunk, garage_box_open,
 * garage_get_thomson and garage_get_railroad flags. After that, one touch zone moves the puzzle
 * forward: the car key opens the trunk, the closed box hands off to Pass, and once Pass sets
 * garage_box_open a fresh create shows the thomson ready to be taken.
 */
package com.brivarix.santa_vs_zombies.scene.garage;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CarBack extends AbstractScene {
    /**
     * Assigned only when create shows the thomson, meaning the box is open and the thomson has not
     * been taken; the touch zone reads it only in that same state.
     */
    private Image thomson;
    private Image boxClose;

    private void openTrunk() {
        setBackground("garage/car_back_open.jpg");
    }

    private void closeBox() {
        boxClose = new Image(loadTexture("garage/things/garage_car_back_box_close.png"));
        boxClose.setPosition(137, 105);
        addActor(boxClose);
    }

    private void thomson() {
        thomson = new Image(loadTexture("garage/things/garage_car_back_thomson.png"));
        thomson.setPosition(212, 150);
        addActor(thomson);
    }

    private void addRailroad() {
        final Image image = new Image(loadTexture("garage/things/car_back_railroad.png"));
        image.setPosition(493, 174);
        addActor(image);
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                image.remove();
                // The flag stops later create calls from drawing the railroad again.
                LogicHelper.getInstance().setEvent("garage_get_railroad");
                rucksack.addThing("railroad1", true);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void create() {
        setBackground("garage/car_back.jpg");

        if (LogicHelper.getInstance().isEvent("garage_open_trunk")) {
            openTrunk();
            // The closed box and the thomson never show together: the thomson appears only once
            // the box flag is set, and it stays hidden after pickup.
            if (!LogicHelper.getInstance().isEvent("garage_box_open")) {
                closeBox();
            } else if (!LogicHelper.getInstance().isEvent("garage_get_thomson")) {
                thomson();
            }
            if (!LogicHelper.getInstance().isEvent("garage_get_railroad")) {
                addRailroad();
            }
        }

        addActor(getTouchZone(100, 0, 380, 480, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                if (!LogicHelper.getInstance().isEvent("garage_open_trunk")) {
                    if ("carkey".equals(rucksack.getSelectedName())) {
                        rucksack.removeThing("carkey");
                        LogicHelper.getInstance().setEvent("garage_open_trunk");
                        openTrunk();
                        closeBox();
                        addRailroad();
                        // Removing and re-adding the passed actor places it after the box and
                        // railroad images just added, so it stays on top in scene2d draw and touch
                        // order.
                        eventListener.remove();
                        addActor(eventListener);
                    }
                } else if (!LogicHelper.getInstance().isEvent("garage_box_open")) {
                    gameScreen.load(Pass.class);
                } else if (!LogicHelper.getInstance().isEvent("garage_get_thomson")) {
                    thomson.remove();
                    rucksack.addThing("thomson", true);
                    LogicHelper.getInstance().setEvent("garage_get_thomson");
                }
            }
        }));

        // CarSide is the scene whose gate leads here.
        setParentScene(CarSide.class);
    }
}
