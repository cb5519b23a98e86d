/*
 * Shows the blood-stained picture in the first room until the towel is used on it. Using the towel
 * consumes it, sets room1_picture_clear and swaps in the clean background; Room1 also reads this
 * event to draw the cleaned picture.
 */
package com.brivarix.santa_vs_zombies.scene.room_1;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Room1Picture extends AbstractScene {

    private void pictureClear() {
        setBackground("room_1/picture.jpg");
    }

    @Override
    public void create() {
        if (LogicHelper.getInstance().isEvent("room1_picture_clear")) {
            pictureClear();
        } else {
            setBackground("room_1/picture_blood.jpg");
            // The zone stays after cleaning but only reacts to the towel.
            addActor(getTouchZone(100, 0, 600, 480, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if ("towel".equals(rucksack.getSelectedName())) {
                        rucksack.removeThing("towel");
                        LogicHelper.getInstance().setEvent("room1_picture_clear");
                        pictureClear();
                    }
                }
            }));
        }
        setParentScene(Room1.class);
    }
}
