/*
 * Shows the dead-zombie close-up with the garage remote lying by it until it is picked up. The
 * room1_get_garage_remote event keeps the remote from reappearing on later visits, and going back
 * returns to Room1.
 */
package com.brivarix.santa_vs_zombies.scene.room_1;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Room1ZombieDead extends AbstractScene {

    @Override
    public void create() {
        setBackground("room_1/zombie.jpg");
        if (!LogicHelper.getInstance().isEvent("room1_get_garage_remote")) {
            final Image garageremote = new Image(loadTexture("room_1/things/zombie_garage_remote.png"));
            garageremote.setPosition(356, 36);
            // The image itself is the hit area, so a tap anywhere on it adds the remote to the
            // rucksack and removes the image.
            garageremote.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    LogicHelper.getInstance().setEvent("room1_get_garage_remote");
                    rucksack.addThing("garage_remote", true);
                    garageremote.remove();
                }
            });
            addActor(garageremote);
        }
        setParentScene(Room1.class);
    }
}
