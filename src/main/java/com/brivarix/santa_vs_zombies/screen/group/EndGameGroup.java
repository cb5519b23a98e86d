/*
 * Shows a full image loaded from data/END.png with an invisible rectangular zone on top that plays
 * the button-click sound when tapped. load creates the texture, image and zone. unload disposes
 * the texture, which this group creates itself rather than taking from an atlas. Subclasses can
 * override onTouchSkip to add to what the tap does.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class EndGameGroup extends Group implements ILoadManager {
    private Texture texture;

    /**
     * Base tap behaviour only plays "buttonclick" through MenuScreen.mainActivity's sound manager.
     */
    protected void onTouchSkip() {
        MenuScreen.mainActivity.getSoundManager().play("buttonclick");
    }
    /**
     * Returns a bare Actor that draws nothing and serves only as a hit area; its size is what
     * makes it hittable, and the callback receives the zone itself as the listener actor.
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
        texture = new Texture(Gdx.files.internal("data/END.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image infoImg = new Image(new TextureRegion(texture));
        addActor(infoImg);
        // The zone covers x 510–710 and y 120–250 in group coordinates and is added after the
        // image, so it lies on top and gets the touch.
        addActor(getTouchZone(510, 120, 200, 130, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                onTouchSkip();
            }
        }));
    }

    @Override
    public void unload() {
        // Only the texture is released; the image and zone stay attached to the group.
        texture.dispose();
    }
}
