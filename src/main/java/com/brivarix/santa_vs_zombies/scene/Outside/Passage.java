/*
 * Passage scene whose snow must be cleared with the snow shovel before the gate to the trash can
 * appears. Clearing records passage_no_snow, which also removes the snow overlay in Outside2, and
 * on later visits removeSnow runs at once.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Passage extends AbstractScene {

    @Override
    public void create() {

        setBackground("outside/passage.jpg");

        if(LogicHelper.getInstance().isEvent("outside_trash_can_opened")){
            Image trashCan = new Image(loadTexture("outside/things/trash_can_opened_1.png"));
            trashCan.setPosition(268, 177);
            addActor(trashCan);
        }

        if(!LogicHelper.getInstance().isEvent("passage_no_snow")) {
            // On success the zone is removed and the shovel used up, so the clearing happens once;
            // any other selection does nothing.
            addActor(getTouchZone(169, 0, 464, 197, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if("snow_shovel".equals(rucksack.getSelectedName())){
                        eventListener.remove();
                        LogicHelper.getInstance().setEvent("passage_no_snow");
                        rucksack.removeThing("snow_shovel");
                        removeSnow();
                    }
                }
            }));
        }else {
            removeSnow();
        }

        setParentScene(Outside2.class);
    }

    private void removeSnow() {
        // Drawn over the snowy background from x 157, and this is the only place the gate is
        // added, so TrashCan cannot be reached while snow remains.
        Image noSnow = new Image(loadTexture("outside/things/no_snow.png"));
        noSnow.setPosition(157, 0);
        addActor(noSnow);
        addActor(Nav.createGate(gameScreen, 208, 137, 343, 290, TrashCan.class));
    }
}
