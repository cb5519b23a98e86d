/*
 * Shows the stool close-up reached from LivingRoom2, with the pliers offered through addThing.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Stool extends AbstractScene {

    @Override
    public void create() {
        setParentScene(LivingRoom2.class);
        setBackground("living_room/stool.jpg");
        addThing("pliers", "living_room/things/pliers.png", 307, 168);
    }
}
