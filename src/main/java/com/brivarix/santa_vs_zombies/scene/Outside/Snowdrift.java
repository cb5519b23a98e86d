/*
 * Scene reached from Outside holding the key, which can be picked up once and later opens the Door
 * scene.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Snowdrift extends AbstractScene {

    public Snowdrift() {
    }

    @Override
    public void create() {

        setBackground("outside/snowdrift.jpg");
        setParentScene(Outside.class);

        addThing("key", "outside/things/key.png", 433, 172);
    }
}
