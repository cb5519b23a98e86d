/*
 * Scene reached from Outside2 where the icicle item can be picked up once, with a back button to
 * Outside2.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Icicles extends AbstractScene {

    public Icicles() {
    }

    @Override
    public void create() {

        setBackground("outside/icicles.jpg");
        setParentScene(Outside2.class);

        addThing("icicle", "outside/things/icicle.png", 376, 175);

    }
}
