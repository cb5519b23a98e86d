/*
 * Builds the toy-railroad close-up, where the player lays two track pieces and a battery from the
 * rucksack and then presses a button to run the train. Each step is recorded as a LogicHelper
 * event, and create rebuilds the scene from those events on every visit. Before the train arrives
 * it restores whichever pieces are already placed; afterwards it shows only the arrived state. The
 * train animation's completion callback sets the arrival event and switches the scene to that
 * state through trainArrived, which also adds a gate into the Train scene.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.AnimatedSprite;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class RailRoad extends AbstractScene {

    @Override
    public void create() {
        // Loaded up front so the button's click handler can play it.
        soundManager.load("toy_train");
        // Once the train has arrived, none of the puzzle actors are built and the else branch goes
        // straight to the finished view.
        if (!LogicHelper.getInstance().isEvent("living_room_railroad_train_arrived")) {
            setBackground("living_room/railroad.jpg");
            // Pieces placed on an earlier visit are redrawn here, before the animation is added.
            if (LogicHelper.getInstance().isEvent("living_room_railroad_inserted_0")) {
                insertRailRoad();
            }
            if (LogicHelper.getInstance().isEvent("living_room_railroad_inserted_1")) {
                insertRailRoad1();
            }
            // One texture per frame, train0.png through train18.png, in play order.
            TextureRegion[] trainTRs = new TextureRegion[19];
            for (int i = 0; i < trainTRs.length; i++) {
                trainTRs[i] = new TextureRegion(loadTexture("living_room/anim_train/train" + i + ".png"));
            }
            // Not started here; it stays idle until the button handler calls play.
            final AnimatedSprite trainAS = new AnimatedSprite(trainTRs, 0.3f, false);
            trainAS.setCallback(new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    // Removes the actor handed to the callback before the rest of the scene is
                    // cleared.
                    eventListener.remove();
                    LogicHelper.getInstance().setEvent("living_room_railroad_train_arrived");
                    // The tracks, battery, button and zones go too, as on a later visit.
                    clearChildren();
                    // Draws the new background, the blade if it has not been taken, and the gate
                    // to Train on the now empty scene.
                    trainArrived();
                }
            });
            addActor(trainAS);
            // One zone accepts either track piece; the rucksack's selected item decides which
            // branch runs, and an item is consumed only when it matches. The zone stays after both
            // pieces are in, so later taps with other items do nothing.
            addActor(getTouchZone(384, 381, 93, 68, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if ("railroad".equals(rucksack.getSelectedName())) {
                        LogicHelper.getInstance().setEvent("living_room_railroad_inserted_0");
                        rucksack.removeThing("railroad");
                        insertRailRoad();
                    }
                    if ("railroad1".equals(rucksack.getSelectedName())) {
                        LogicHelper.getInstance().setEvent("living_room_railroad_inserted_1");
                        rucksack.removeThing("railroad1");
                        insertRailRoad1();
                    }
                }
            }));
            // The second drawable is the pressed look.
            ImageButton button = new ImageButton(new TextureRegionDrawable(new TextureRegion(loadTexture("living_room/things/railroad_button.png"))),
                    new TextureRegionDrawable(new TextureRegion(loadTexture("living_room/things/railroad_button_tap.png"))));
            button.setPosition(290, 233);
            addActor(button);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // All three events must be set; pressing earlier does nothing, not even a
                    // sound.
                    if (LogicHelper.getInstance().isEvent("living_room_railroad_inserted_0") &&
                            LogicHelper.getInstance().isEvent("living_room_railroad_inserted_1") &&
                            LogicHelper.getInstance().isEvent("living_room_railroad_battery_added")) {
                        // Brings the animation above the track and battery images added after it.
                        trainAS.toFront();
                        trainAS.play();
                        soundManager.play("toy_train");
                    }
                }
            });

            // The battery zone exists only until the battery is inserted, and it removes itself on
            // success. On later visits the battery image is drawn instead.
            if (!LogicHelper.getInstance().isEvent("living_room_railroad_battery_added")) {
                addActor(getTouchZone(401, 195, 166, 136, new ICallbackListener() {
                    @Override
                    public void doAfter(Actor eventListener) {
                        if ("battery".equals(rucksack.getSelectedName())) {
                            rucksack.removeThing("battery");
                            eventListener.remove();
                            LogicHelper.getInstance().setEvent("living_room_railroad_battery_added");
                            addBattery();
                        }
                    }
                }));
            } else {
                addBattery();
            }

        } else {
            trainArrived();
        }
        // Set in both branches, so going back always returns to LivingRoom2.
        setParentScene(LivingRoom2.class);
    }

    /**
     * Called both from the touch zone and when rebuilding on a later visit.
     */
    private void insertRailRoad() {
        Image railroad = new Image(loadTexture("living_room/things/railroad__0.png"));
        railroad.setPosition(426, 396);
        addActor(railroad);
    }

    private void insertRailRoad1() {
        Image railroad = new Image(loadTexture("living_room/things/railroad__1.png"));
        railroad.setPosition(389, 399);
        addActor(railroad);
    }

    /**
     * Drawn at the same corner as the battery zone, 401,195.
     */
    private void addBattery() {
        Image battery = new Image(loadTexture("living_room/things/battery.png"));
        battery.setPosition(401, 195);
        addActor(battery);
    }

    /**
     * Used on arrival and on every later visit.
     */
    private void trainArrived() {
        Gdx.app.log("RailRoad", "train_arrived");
        setBackground("living_room/railroad_2.jpg");
        // The blade picture is left out once taken_blade is set.
        if (!LogicHelper.getInstance().isEvent("taken_blade")) {
            Image blade = new Image(loadTexture("living_room/things/blade_2.png"));
            blade.setPosition(309, 75);
            addActor(blade);
        }
        addActor(Nav.createGate(gameScreen, 256, 34, 324, 174, Train.class));
    }
}
