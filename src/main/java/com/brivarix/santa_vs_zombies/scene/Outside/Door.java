/*
 * Scene at the front door, where the key lets the player into the living room. Until the wire is
 * tapped it shows the plain door background; tapping the wire switches to the neon background and
 * records outside_neon_on, which also changes what the Outside scene shows.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.living_room.LivingRoom;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Door extends AbstractScene {


    @Override
    public void create() {

        // Loaded here so the tap handler below can play it while the door is locked.
        soundManager.load("lockclosed");

        if(!LogicHelper.getInstance().isEvent("outside_neon_on")){
            setBackground("outside/door.jpg");

            Image wire = new Image(loadTexture("outside/things/wire.png"));
            wire.setPosition(479, 181);
            addActor(wire);
            wire.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.getListenerActor().remove();
                    LogicHelper.getInstance().setEvent("outside_neon_on");
                    setBackground("outside/door_neon.jpg");
                }
            });

        } else {
            setBackground("outside/door_neon.jpg");
        }

        addActor(Nav.createGate(gameScreen, 247, 44, 235, 425, LivingRoom.class));

        // Added after the gate over the same rectangle, so this zone lies on top and takes the
        // taps there.
        addActor(getTouchZone(247, 44, 235, 425, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {

                if(!LogicHelper.getInstance().isEvent("outside_door_opened")){

                    // The key opens the door once: it is used up and outside_door_opened is
                    // recorded, so later taps go straight to the living room whatever is selected.
                    if("key".equals(rucksack.getSelectedName())){
                        LogicHelper.getInstance().setEvent("outside_door_opened");
                        rucksack.removeThing("key");
                        gameScreen.load(LivingRoom.class);
                    } else {
                        soundManager.play("lockclosed");
                    }
                } else {
                    gameScreen.load(LivingRoom.class);
                }
            }
        }));

        setParentScene(Outside.class);
    }
}
