/*
 * Shows the living-room safe. While living_room_safe_opened is unset it offers a gate to the
 * keypad close-up, SafeZoom, which sets that event; once it is set, the open safe is shown with
 * the gun to pick up.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.ui.Nav;

public class Safe extends AbstractScene {

    @Override
    public void create() {
        setParentScene(LivingRoom.class);
        if (!LogicHelper.getInstance().isEvent("living_room_safe_opened")) {
            setBackground("living_room/safe.jpg");
            addActor(Nav.createGate(gameScreen, 278, 168, 211, 183, SafeZoom.class));
        } else {
            setBackground("living_room/safe_opened.jpg");
            addThing("gun", "living_room/things/gun.png", 236, 141);
        }
    }

 }
