/*
 * Builds a modal table that stacks a continue button above a save button on a window background.
 * Save plays the click sound and passes the button to the callback. Continue plays the click sound
 * and only removes the dialog.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ConfirmDialog extends Table {

    public ConfirmDialog(TextureAtlas uiAtlas, final ICallbackListener callback, final SoundManager soundManager) {
        setTouchable(Touchable.enabled);
        ImageButton saveButton = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("save")),
                new TextureRegionDrawable(uiAtlas.findRegion("save_down")));
        saveButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                callback.doAfter(event.getListenerActor());
            }
        });

        ImageButton continueButton = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("continue")),
                new TextureRegionDrawable(uiAtlas.findRegion("continue_down")));
        continueButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                ConfirmDialog.this.remove();
            }
        });

        add(continueButton);
        row();
        // An empty actor, 50 units high, gives the vertical gap between the two button rows.
        Actor indentActor = new Actor();
        indentActor.setSize(continueButton.getWidth(), 50);
        add(indentActor);
        row();
        add(saveButton);
        TextureRegion background = uiAtlas.findRegion("window");
        // The table is sized from the window region, not from its contents.
        setSize(background.getRegionWidth(), background.getRegionHeight());
        setBackground(new TextureRegionDrawable(background));
        // Centres x on 400 and puts the bottom a third of the height below 240. A 300 by 240
        // window lands at (250, 160).
        setPosition(400 - getWidth() / 2, 240 - getHeight() / 3);
    }

    public Actor hit(float x, float y, boolean touchable) {
        Actor actor = super.hit(x, y, touchable);
        // When no child and not the table itself lies under the point, the dialog still claims it.
        // This holds when touchability is ignored or, as set in the constructor, enabled, so
        // touches outside its bounds stop here instead of reaching actors behind it.
        if ((actor == null) && (!touchable || (touchable && getTouchable() == Touchable.enabled))) {
            return this;
        } else {
            return actor;
        }
    }
}
