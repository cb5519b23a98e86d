/*
 * Shows the garage wall with an axe that can be taken once. The garage_get_axe flag keeps it from
 * reappearing here and lets Garage draw the emptied spot.
 */
package com.brivarix.santa_vs_zombies.scene.garage;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Wall extends AbstractScene {

    private void axe() {
        final Image axeImage = new Image(loadTexture("garage/things/wall_axe.png"));
        axeImage.setPosition(245, 38);
        addActor(axeImage);

        axeImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click removes the image, puts the axe in the rucksack and sets the flag, so
                // it cannot be taken twice, in this visit or later ones.
                axeImage.remove();
                rucksack.addThing("axe", true);
                LogicHelper.getInstance().setEvent("garage_get_axe");
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void create() {
        setBackground("garage/wall.jpg");

        if (!LogicHelper.getInstance().isEvent("garage_get_axe")) {
            axe();
        }

        setParentScene(Garage.class);
    }
}
