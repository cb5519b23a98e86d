/*
 * Builds a confirm dialog over the "reset_dialog" region, with yes and no buttons placed as in the
 * rate dialog. Yes plays the click sound, calls resetProgress, which clears the store and then
 * writes the sound setting back, and then takes the dialog off its parent. No only plays the sound
 * and removes it.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Asks before the saved progress is cleared; either answer closes it.
 */
public class ResetDialog extends UIItem {

    public ResetDialog(TextureAtlas atlas, final SoundManager soundManager) {
        super(atlas.findRegion("reset_dialog"));

        ImageButton yes_reset = new ImageButton(new TextureRegionDrawable(atlas.findRegion("yes")),
                new TextureRegionDrawable(atlas.findRegion("yes_on")));

        ImageButton no_reset = new ImageButton(new TextureRegionDrawable(atlas.findRegion("no")),
                new TextureRegionDrawable(atlas.findRegion("no_on")));

        yes_reset.setPosition(265, 234);
        no_reset.setPosition(415, 234);

        yes_reset.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                // Progress is cleared before the dialog goes, so the dialog is still attached
                // while the store is wiped.
                LogicHelper.getInstance().resetProgress();
                // remove() only detaches the dialog from its parent group, so the same instance
                // can be added to the stage again later.
                ResetDialog.this.remove();
            }
        });

        no_reset.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                ResetDialog.this.remove();
            }
        });

        addActor(yes_reset);
        addActor(no_reset);
    }
}
