/*
 * A hidden panel that shows a centred copy of an image and closes on a click, optionally calling a
 * callback with null.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Popup extends UIItem {

    public Popup(TextureRegion trBackground) {
        super(trBackground);
        setVisible(false);
    }

    public void show(Image image){
        show(image, null);
    }

    public void show(Image image, final ICallbackListener afterCloseCallback){
        // Removing all children drops the image from the previous show before the new one is
        // added.
        getChildren().clear();
        setVisible(true);
        Image img = new Image(image.getDrawable());
        // Centres the copy. A 400 by 300 popup and a 100 by 50 image give (150, 125).
        img.setPosition(getWidth()/2 - img.getWidth()/2, getHeight()/2 - img.getHeight()/2);
        addActor(img);
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setVisible(false);
                if(afterCloseCallback != null){
                    afterCloseCallback.doAfter(null);
                }
                // The listener removes itself, so the handler added by this show fires on one
                // click only.
                removeListener(this);
            }
        });
    }
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Returns the popup itself for any point that no child covers.
        Actor actor = super.hit(x, y, touchable);
        if(actor != null){
            return actor;
        } else {
            return this;
        }
    }
}
