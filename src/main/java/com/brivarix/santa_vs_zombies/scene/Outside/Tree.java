/*
 * Shows the tree close-up with a dart thing at (482, 201); going back leads outside.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Tree extends AbstractScene {

    @Override
    public void create() {
        setBackground("outside/tree.jpg");
        setParentScene(Outside.class);

        addThing("dart", "outside/things/dart.png", 482, 201);

    }
}
