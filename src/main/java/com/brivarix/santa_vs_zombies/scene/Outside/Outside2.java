/*
 * Scene reached by the right arrow from Outside, holding the garage, the icicles and the passage.
 * The garage opens with the garage remote, which records outside2_garage_opened; once it is open,
 * the garage picture and a gate into the Garage scene are added. Other overlays follow events set
 * elsewhere: the opened trash can, and the snow in front of the passage until it is shovelled.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.garage.Garage;
import com.brivarix.santa_vs_zombies.screen.group.NavigationGroup;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Outside2 extends AbstractScene {


    @Override
    public void create() {

        setBackground("outside/outside2.jpg");

        Image icicle = new Image(loadTexture("outside/things/icicle_2.png"));
        icicle.setPosition(503, 289);
        addActor(icicle);

        if(!LogicHelper.getInstance().isEvent("outside2_garage_opened")) {
            // Tapping here without the remote does nothing; with it, the zone is removed so it
            // cannot fire twice, and the remote is used up.
            addActor(getTouchZone(165, 70, 282, 241, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if("garage_remote".equals(rucksack.getSelectedName())){
                        eventListener.remove();
                        LogicHelper.getInstance().setEvent("outside2_garage_opened");
                        rucksack.removeThing("garage_remote");
                        openGarage();
                    }
                }
            }));
        }else {
            openGarage();
        }

        if(LogicHelper.getInstance().isEvent("outside_trash_can_opened")){
            Image trashCan = new Image(loadTexture("outside/things/trash_can_opened_2.png"));
            trashCan.setPosition(558, 129);
            addActor(trashCan);
        }

        // Same event as in Passage: the snow overlay disappears here once the passage has been
        // shovelled.
        if(!LogicHelper.getInstance().isEvent("passage_no_snow")) {
            Image snow = new Image(loadTexture("outside/things/snow.png"));
            snow.setPosition(474, 47);
            addActor(snow);
        }

        navigationGroup.showNav(NavigationGroup.LEFT, gameScreen, Outside.class);

        addActor(Nav.createGate(gameScreen, 498, 51, 223, 236, Passage.class));
        addActor(Nav.createGate(gameScreen, 452, 266, 133, 124, Icicles.class));




    }

    public void openGarage(){
        // Added at the origin at its texture's size, so the gate below covers exactly the garage
        // picture.
        Image garage = new Image(loadTexture("outside/things/garage.png"));
        addActor(garage);
        if(LogicHelper.getInstance().isEvent("garage_open_hood")){
            Image image = new Image(loadTexture("outside/things/outside_hood_open.png"));
            image.setPosition(222, 152);
            addActor(image);
        }
        addActor(Nav.createGate(gameScreen, 0, 0, garage.getWidth(), garage.getHeight(), Garage.class));
    }
}
