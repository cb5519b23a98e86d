/*
 * Shows the bag close-up, where a first tap opens the bag and a second tap takes the scarf. Both
 * steps are LogicHelper events, so create redraws the open bag and, if it has not been taken, the
 * scarf on each visit. The single touch zone is kept in a field so it can be moved above images
 * added after it. It is left out once the scarf is taken.
 */
package com.brivarix.santa_vs_zombies.scene.room_1;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Room1Bag extends AbstractScene {

    private Image scarf;
    private Actor touchEvent;

    /**
     * Moving the zone to the top keeps it hit ahead of the bag and scarf images.
     */
    private void updateTouchEventPriority() {
        touchEvent.remove();
        addActor(touchEvent);
    }

    private void bagOpen() {
        Image bagOpen = new Image(loadTexture("room_1/things/bag_open.png"));
        bagOpen.setPosition(158, 158);
        addActor(bagOpen);
    }

    private void scarf() {
        scarf = new Image(loadTexture("room_1/things/bag_scarf.png"));
        scarf.setPosition(243, 239);
        addActor(scarf);
    }

    @Override
    public void create() {
        setBackground("room_1/bag.jpg");
        touchEvent = getTouchZone(200, 0, 400, 400, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                if (LogicHelper.getInstance().isEvent("room1_bag_open")) {
                    if (!LogicHelper.getInstance().isEvent("room1_get_scarf")) {
                        rucksack.addThing("scarf", true);
                        LogicHelper.getInstance().setEvent("room1_get_scarf");
                        // scarf is always set when this branch runs, since scarf() has run either
                        // in create or on the opening tap.
                        scarf.remove();
                        // The zone removes itself, matching a later visit, where it is not added.
                        eventListener.remove();
                    }
                } else {
                    LogicHelper.getInstance().setEvent("room1_bag_open");
                    bagOpen();
                    scarf();
                    updateTouchEventPriority();
                }
            }
        });
        // These images are drawn before the zone is added, so no re-stacking is needed here.
        if (LogicHelper.getInstance().isEvent("room1_bag_open")) {
            bagOpen();
            if (!LogicHelper.getInstance().isEvent("room1_get_scarf")) {
                scarf();
            }
        }
        if (!LogicHelper.getInstance().isEvent("room1_get_scarf")) {
            addActor(touchEvent);
        }
        setParentScene(Room1.class);
    }
}
