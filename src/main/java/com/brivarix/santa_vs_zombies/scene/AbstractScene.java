/*
 * Base for each game scene: a scene2d group that draws a full-screen background under its child
 * actors and owns every texture and sound it loads. Subclasses use gameScreen and navigationGroup
 * inside create to add gates and navigation, so these must be set first. Textures from loadTexture
 * are kept in one list so that dispose can free them all, together with the scene's cached sounds.
 * Item pickups are stored as named events, so an item that was taken stays gone on later visits.
 */
package com.brivarix.santa_vs_zombies.scene;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.group.NavigationGroup;
import com.brivarix.santa_vs_zombies.ui.Rucksack;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public abstract class AbstractScene extends Group{

    protected Texture background;
    protected Rucksack rucksack;
    protected GameScreen gameScreen;
    protected NavigationGroup navigationGroup;
    protected ArrayList<Texture> textures = new ArrayList<Texture>();
    protected SoundManager soundManager = new SoundManager();

    public abstract void create();

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // Tints the batch with this group's colour and multiplies its alpha by the parent's, so
        // fading the scene fades the background too; the background is stretched to 800 by 480 and
        // drawn before the children so they appear on top.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
        batch.draw(background, 0, 0, 800, 480);
        super.draw(batch, parentAlpha);
    }

    /**
     * Empty hook with no behaviour here; subclasses may override it.
     */
    public void willMoveToLocation(Class<?> newScene) {
    }

    public void didAppear() {

    }

    public void setGameScreen(GameScreen gameScreen){
        this.gameScreen = gameScreen;

    }

    public void setBackground(Texture background) {
        // Removes the old background from textures before freeing it, so dispose does not free it
        // again; the new texture stays in the list.
        if (this.background != null) {

            textures.remove(this.background);
            this.background.dispose();
        }
        this.background = background;
    }
    public void setBackground(String backgroundPath){
        setBackground(loadTexture(backgroundPath));
    }

    public void setRucksack(Rucksack rucksack) {
        this.rucksack = rucksack;
    }

    public void setNavigationGroup(NavigationGroup navigationGroup) {
        this.navigationGroup = navigationGroup;
    }

    /**
     * Needs navigationGroup and gameScreen set before it is called, and shows the back button.
     */
    public void setParentScene(Class<?> parentScene) {
        navigationGroup.showNav(NavigationGroup.BACK, gameScreen, parentScene);
    }


    public void dispose() {
        if (background != null) {
            // Taken out of textures first, so the loop below does not free it a second time.
            textures.remove(background);
            background.dispose();
        }
        for (Texture texture : textures) {
            texture.dispose();
        }
        textures.clear();
        soundManager.clearSounds();
        Gdx.app.log("abstract scene", "disposed");
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    protected Texture loadTexture(String path) {
        Texture texture = new Texture(Gdx.files.internal("data/scenes/" + path));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Default pickup: tapping the item puts it into the rucksack by name, so rucksack must be set
     * before the player taps.
     */
    protected void addThing(final String name, String texturePath, float x, float y){
        addThing(name, texturePath, x, y, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                rucksack.addThing(name, true);
            }
        });        }

    protected void addThing(final String name, String texturePath, float x, float y, final ICallbackListener callback){
        // Each item has an event named taken_ plus its name, for example taken_key; once that
        // event is set, the item is never loaded or shown again.
        if (!LogicHelper.getInstance().isEvent("taken_" + name)) {
            Texture texture = loadTexture(texturePath);
            Image img = new Image(texture);
            img.setName(name);
            img.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    // The image is removed before the event is set and the callback runs, so a
                    // second tap cannot reach it.
                    event.getListenerActor().remove();
                    LogicHelper.getInstance().setEvent("taken_" + name);
                    if(callback != null) {
                        callback.doAfter(event.getListenerActor());
                    }
                }
            });
            img.setPosition(x, y);
            addActor(img);
        }
    }

    /**
     * Returns a bare Actor, which draws nothing, sized to the given rectangle so it catches taps
     * on one region of the background; callback is called without a null check, so it must be
     * given.
     */
    protected Actor getTouchZone(float x, float y, float width, float height, final ICallbackListener callback) {
        Actor zone = new Actor();
        zone.setPosition(x, y);
        zone.setSize(width, height);
        zone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                callback.doAfter(event.getListenerActor());
            }
        });
        return zone;
    }
}
