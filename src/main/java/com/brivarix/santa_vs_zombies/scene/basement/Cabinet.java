/*
 * Shows the basement cabinet, which opens with one tap and then offers matches to take. Two
 * LogicHelper events drive it. basement_cabinet_open switches to the open background and also
 * makes the basement draw its open-cabinet overlay. basement_get_matches keeps taken matches from
 * coming back.
 */
package com.brivarix.santa_vs_zombies.scene.basement;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Cabinet extends AbstractScene {

    private void backgroundClose() {
        setBackground("basement/cabinet.jpg");
    }

    private void backgroundOpen() {
        setBackground("basement/cabinet_open.jpg");
    }

    private void addMatches() {
        // Declared final so the click listener can remove this same image once the matches go into
        // the rucksack.
        final Image image = new Image(loadTexture("basement/things/cabinet_matches.png"));
        image.setPosition(344, 183);
        addActor(image);

        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rucksack.addThing("matches", true);
                LogicHelper.getInstance().setEvent("basement_get_matches");
                image.remove();
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void create() {
        if (!LogicHelper.getInstance().isEvent("basement_cabinet_open")) {
            backgroundClose();
            // Opening needs no item; the zone removes itself on the first tap, so the matches are
            // added only once.
            addActor(getTouchZone(100, 0, 600, 480, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    eventListener.remove();
                    LogicHelper.getInstance().setEvent("basement_cabinet_open");
                    backgroundOpen();
                    addMatches();
                }
            }));
        } else {
            backgroundOpen();
            if (!LogicHelper.getInstance().isEvent("basement_get_matches")) {
                // An open cabinet whose matches were already taken shows only the background.
                addMatches();
            }
        }
        setParentScene(Basement.class);
    }
}
