/*
 * Shows the exit dialog region with a yes button and a no button, 150 units apart on one row. No
 * removes the dialog and then plays the click sound. Yes asks the game's request handler to exit
 * and plays no sound.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ExitDialog extends UIItem {

    public ExitDialog(TextureAtlas atlas, final SoundManager soundManager) {
        super(atlas.findRegion("exit_dialog"));

        ImageButton yes_exit = new ImageButton(new TextureRegionDrawable(atlas.findRegion("yes")),
                new TextureRegionDrawable(atlas.findRegion("yes_on")));

        ImageButton no_exit = new ImageButton(new TextureRegionDrawable(atlas.findRegion("no")),
                new TextureRegionDrawable(atlas.findRegion("no_on")));

        // These positions are in the dialog's own coordinates, so both buttons move with it.
        yes_exit.setPosition(265, 234);
        no_exit.setPosition(415, 234);

        no_exit.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ExitDialog.this.remove();
                soundManager.play("buttonclick");
            }
        });

        yes_exit.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Nothing in this handler removes the dialog; it stays in place while willExit is
                // called.
                SantaVSZombiesGame.getInstance().getRequestHandler().willExit();
            }
        });

        addActor(yes_exit);
        addActor(no_exit);

    }
}
