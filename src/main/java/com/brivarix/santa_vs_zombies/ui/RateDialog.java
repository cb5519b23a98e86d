/*
 * Builds a dialog over the "rate_dialog" atlas region with a yes and a no image button, each
 * showing its "_on" region while pressed. Yes plays the click sound, records "__rate__" through
 * LogicHelper, which flushes it at once, asks the platform handler to open the store page and then
 * calls the callback. No only plays the sound and calls the callback. The dialog never removes
 * itself, so what happens next is up to the callback.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Asked on the menu's back key: rating records "__rate__" and opens the store page; both choices
 * then exit through the callback.
 */
public class RateDialog extends UIItem {

    public RateDialog(TextureAtlas atlas, final ICallbackListener callback, final SoundManager soundManager) {
        super(atlas.findRegion("rate_dialog"));

        ImageButton rate = new ImageButton(new TextureRegionDrawable(atlas.findRegion("yes")),
                new TextureRegionDrawable(atlas.findRegion("yes_on")));

        ImageButton exit = new ImageButton(new TextureRegionDrawable(atlas.findRegion("no")),
                new TextureRegionDrawable(atlas.findRegion("no_on")));

        // Positions are relative to the dialog, since the buttons are its children: one row, 150
        // units apart.
        rate.setPosition(265, 234);
        exit.setPosition(415, 234);

        rate.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                // The event is written and flushed before openURL is asked for, so it is saved
                // whatever the platform does next.
                LogicHelper.getInstance().setEvent("__rate__");
                SantaVSZombiesGame.getInstance().getRequestHandler()
                        .openURL("market://details?id=com.brivarix.santa.android");
                // The callback gets the button that was tapped, taken from the event's listener
                // actor.
                callback.doAfter(event.getListenerActor());
            }
        });

        exit.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                callback.doAfter(event.getListenerActor());
            }
        });

        addActor(rate);
        addActor(exit);
    }
}
