/*
 * Shows the "start_info" image from the HUD's UI atlas with an invisible tap zone over it that
 * plays the button-click sound. It uses the same zone rectangle and callback path as EndGameGroup
 * but takes its image from the shared atlas, so load needs the HUD atlas to exist and unload has
 * no resource of its own to dispose.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class StartGroup extends Group implements ILoadManager {

    /**
     * Override point for the zone tap; the base version only plays "buttonclick" through
     * MenuScreen.mainActivity's sound manager.
     */
    protected void onTouchSkip() {
        MenuScreen.mainActivity.getSoundManager().play("buttonclick");
    }
    /**
     * Builds a sized actor that draws nothing, whose clicks pass the zone itself to callback.
     */
    private Actor getTouchZone(float x, float y, float width, float height, final ICallbackListener callback) {

        Actor zone = new Actor();
        zone.setPosition(x, y);
        zone.setSize(width, height);
        zone.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        callback.doAfter(event.getListenerActor());
                    }

                }
        );

        return zone;
    }

    @Override
    public void load() {

        //получаем картинку start_info
        Image infoImg = new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion("start_info"));
        //добавляем картинку в игру
        addActor(infoImg);



        // The zone spans x 510–710 and y 120–250 and is added after the image, so it lies on top
        // and gets the tap.
        addActor(getTouchZone(510, 120, 200, 130, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                onTouchSkip();
            }
        }));


    }

    /**
     * The image and zone stay attached; the atlas behind the image is disposed by the HUD group,
     * not here.
     */
    @Override
    public void unload() {

    }
}
