/*
 * Turns a new invisible actor or an existing actor into a click target that loads a given scene
 * class on the game screen.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Nav {
	
    /**
     * A bare Actor draws nothing, so the gate is only a touch area with the given bounds. The
     * caller still has to add it to a stage or group.
     */
    public static Actor createGate(final GameScreen gameScreen, float x, float y,float w, float h , final Class<?> scene) {
        Actor actor = new Actor();
        actor.setPosition(x, y);
        actor.setSize(w,h);
        return createGateFromActor(gameScreen, actor, scene);
    }

    public static Actor createGateFromActor(final GameScreen gameScreen, Actor actor, final Class<?> scene) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameScreen.load(scene);
            }
        });
        return actor;
    }

}
