/*
 * Builds the first room, whose layout depends on whether the zombie has been killed. While
 * room1_zombie_dead is unset, a looping zombie animation and a blood effect run, and one large
 * touch zone waits for the icicle. Killing the zombie sets the event and installs the same gates
 * and door zone that a later visit gets. After that, the room redraws the door, picture and bag
 * changes recorded by their events. The door zone unlocks with key_4, and once the door is open it
 * leads to the Bathroom.
 */
package com.brivarix.santa_vs_zombies.scene.room_1;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.bathroom.Bathroom;
import com.brivarix.santa_vs_zombies.scene.living_room.LivingRoom;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.AnimatedSprite;
import com.brivarix.santa_vs_zombies.utils.BloodEffect;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Room1 extends AbstractScene {

    /**
     * Created only while the zombie is alive and null otherwise, which is why willMoveToLocation
     * checks it.
     */
    private BloodEffect bloodEffect;
    private final static float ANIMATION_ZOMBIE_TIME = 0.25f;

    private void zombieDead() {
        Image zombieDead = new Image(loadTexture("room_1/things/room_zombie_dead.png"));
        zombieDead.setPosition(249, -1);
        addActor(zombieDead);
    }

    private void doorOpen() {
        Image doorOpen = new Image(loadTexture("room_1/things/room_door_open.png"));
        doorOpen.setPosition(80, 0);
        addActor(doorOpen);
    }

    private void pictureClear() {
        Image pictureClear = new Image(loadTexture("room_1/things/room_picture_clear.png"));
        pictureClear.setPosition(604, 314);
        addActor(pictureClear);
    }

    private void bagOpen() {
        Image bagOpen = new Image(loadTexture("room_1/things/room_bag_open.png"));
        bagOpen.setPosition(508, 0);
        addActor(bagOpen);
    }

    /**
     * Runs after the state images are added, so the gates lie above them.
     */
    private void createTouchEvents() {
        addActor(Nav.createGate(gameScreen, 365, 0, 174, 325, Room1ZombieDead.class));
        addActor(Nav.createGate(gameScreen, 525, 0, 115, 105, Room1Bag.class));
        addActor(Nav.createGate(gameScreen, 590, 310, 110, 120, Room1Picture.class));
        addActor(getTouchZone(90, 0, 220, 480, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                // While the door is locked, only key_4 opens it; any other selection plays the
                // locked sound.
                if (!LogicHelper.getInstance().isEvent("room1_door_open")) {
                    if ("key_4".equals(rucksack.getSelectedName())) {
                        soundManager.play("creakydoor2");
                        rucksack.removeThing("key_4");
                        LogicHelper.getInstance().setEvent("room1_door_open");
                        doorOpen();
                        // Removing and re-adding moves the zone to the top so it still catches
                        // taps over the newly drawn open door; its next tap loads Bathroom.
                        eventListener.remove();
                        addActor(eventListener);
                        // A new gate to the zombie close-up is placed above the open-door image as
                        // well.
                        addActor(Nav.createGate(gameScreen, 365, 0, 174, 325, Room1ZombieDead.class));
                    } else {
                        soundManager.play("lockclosed");
                    }
                } else gameScreen.load(Bathroom.class);
            }
        }));
    }

    @Override
    public void create() {
        setBackground("room_1/room.jpg");
        // All three sounds are loaded here because they are played from handlers in both branches.
        soundManager.load("axe_hit", "creakydoor2", "lockclosed");

        if (!LogicHelper.getInstance().isEvent("room1_zombie_dead")) {
            TextureRegion[] frames = new TextureRegion[9];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = new TextureRegion(loadTexture("room_1/anim_zombie/" + i + ".png"));
            }
            final AnimatedSprite animatedZombie = new AnimatedSprite(frames, ANIMATION_ZOMBIE_TIME, true);
            animatedZombie.play();
            // Ping-pong looping runs the frames forward and then back, 0 to 8 to 0, without a
            // jump.
            animatedZombie.getAnimation().setPlayMode(Animation.LOOP_PINGPONG);
            addActor(animatedZombie);

            addActor(getTouchZone(200, 0, 400, 400, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    // Only the icicle kills the zombie; any other selection is ignored.
                    if ("icicle".equals(rucksack.getSelectedName())) {
                        soundManager.play("axe_hit");
                        eventListener.remove();
                        rucksack.removeThing("icicle");
                        animatedZombie.remove();
                        LogicHelper.getInstance().setEvent("room1_zombie_dead");
                        // Called right after the event is set, so this kill is included in the
                        // check.
                        LogicHelper.getInstance().checkAllZombieIsDead();
                        zombieDead();
                        // Installs the revisit gates immediately, so no reload is needed.
                        createTouchEvents();
                        bloodEffect.dispose();
                    }
                }
            }));
            // Disposed either on the kill or when the player leaves the scene.
            bloodEffect = new BloodEffect(true);
        } else {
            // These images are restored before zombieDead and createTouchEvents, so the gates end
            // up above them.
            if (LogicHelper.getInstance().isEvent("room1_door_open")) {
                doorOpen();
            }
            if (LogicHelper.getInstance().isEvent("room1_picture_clear")) {
                pictureClear();
            }
            if (LogicHelper.getInstance().isEvent("room1_bag_open")) {
                bagOpen();
            }
            zombieDead();
            createTouchEvents();
        }
        setParentScene(LivingRoom.class);
    }

    @Override
    public void willMoveToLocation(Class<?> newScene) {
        super.willMoveToLocation(newScene);
        if (bloodEffect != null) {
            bloodEffect.dispose();
        }
    }

}
