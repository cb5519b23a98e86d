/*
 * Shows the chair close-up with a towel that can be taken once into the rucksack. Taking it sets
 * basement_get_towel, which hides the towel here on later visits and also stops the basement scene
 * from drawing its own towel image.
 */
package com.brivarix.santa_vs_zombies.scene.basement;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Chair extends AbstractScene {

    private void addTowel() {
        // Declared final so the listener can remove the clicked image after adding the towel to
        // the rucksack.
        final Image image = new Image(loadTexture("basement/things/chair_towel.png"));
        image.setPosition(322, 171);
        addActor(image);

        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rucksack.addThing("towel", true);
                LogicHelper.getInstance().setEvent("basement_get_towel");
                image.remove();
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void create() {
        setBackground("basement/chair.jpg");

        if (!LogicHelper.getInstance().isEvent("basement_get_towel")) {
            addTowel();
        }

        setParentScene(Basement.class);
    }
}
