/*
 * Sets up the bath close-up as a child scene of Bathroom, showing its background and a garlands
 * item placed at (212, 144).
 */
package com.brivarix.santa_vs_zombies.scene.bathroom;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Bath extends AbstractScene {

    @Override
    public void create() {
        setParentScene(Bathroom.class);
        setBackground("bathroom/bath_2.jpg");
        addThing("garlands", "bathroom/things/garlands.png", 212, 144);
    }

}
