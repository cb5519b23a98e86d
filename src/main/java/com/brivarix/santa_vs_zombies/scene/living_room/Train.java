/*
 * Shows the train close-up reached from RailRoad after arrival, with the blade offered through
 * addThing.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Train extends AbstractScene {

    @Override
    public void create() {
        setBackground("living_room/train.jpg");
        setParentScene(RailRoad.class);
        addThing("blade", "living_room/things/blade.png", 219, 202);
    }
}
