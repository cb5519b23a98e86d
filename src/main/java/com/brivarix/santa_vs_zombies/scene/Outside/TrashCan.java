/*
 * Shows the trash can, which opens on one tap anywhere in a large zone and then reveals a branch
 * and a paper. The opened state is stored as a LogicHelper event, so later visits skip the tap and
 * open directly.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TrashCan extends AbstractScene {

    @Override
    public void create() {
        setBackground("outside/trash_can.jpg");
        if (!LogicHelper.getInstance().isEvent("outside_trash_can_opened")) {
            addActor(getTouchZone(92, 151, 579, 221, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    eventListener.remove();
                    LogicHelper.getInstance().setEvent("outside_trash_can_opened");
                    open();
                }
            }));
        } else {
            open();
        }
        setParentScene(Passage.class);
    }

    /**
     * Swaps in the open background and places both things; the tap and the revisit path both use
     * it.
     */
    private void open() {
        setBackground("outside/trash_can_opened.jpg");
        addThing("branch", "outside/things/branch_2.png", 220, 163);
        addThing("paper", "outside/things/trash_paper.png", 188, 183);
    }
}
