/*
 * Runs the bathroom scene, where two swaying zombies must each be clicked while the rucksack item
 * named thomson is selected, and a bucket can be picked up only once both are dead. Progress lives
 * in LogicHelper events, so create() rebuilds the room from them: live or dead zombies, hidden or
 * visible shot holes, the bucket, and a gate to Bath once both are dead. A shot plays a gun
 * slide-in and a flashing muzzle image whose repeated steps reveal bullet holes one by one, then
 * swaps the zombie for its dead image. The blood effect is created only while a zombie is alive
 * and is disposed when the last one dies or the scene is left.
 */
package com.brivarix.santa_vs_zombies.scene.bathroom;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.room_1.Room1;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.BloodEffect;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Bathroom extends AbstractScene {
    /**
     * Created in create() only when at least one zombie is still alive; otherwise it stays null,
     * which willMoveToLocation checks for.
     */
    private BloodEffect bloodEffect;
    private Image zombie1;
    private Image zombie2;
    private Image zombieDead1;
    private Image zombieDead2;
    private Image bucket;
    /**
     * Holds the gun image of the latest shot; each shot replaces it, and the shot callbacks use it
     * as the draw-order anchor for the flash and the dead zombie.
     */
    private Image gun;
    /**
     * Bullet-hole images for each zombie, revealed one at a time by the shot flashes: 8 for the
     * first zombie, 7 for the second.
     */
    private Image[] imageHole1;
    private Image[] imageHole2;

    private void addBucket() {
        bucket = new Image(loadTexture("bathroom/things/bucket.png"));
        bucket.setPosition(377, 26);
        addActor(bucket);
    }

    /**
     * A click removes the bucket, records bathroom_get_bucket so create() never adds it again, and
     * puts it in the rucksack. The listener is attached only after both zombies are dead.
     */
    private void addBucketTouchListener() {
        bucket.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                bucket.remove();
                LogicHelper.getInstance().setEvent("bathroom_get_bucket");
                rucksack.addThing("bucket", true);
                super.clicked(event, x, y);
            }
        });
    }

    private void addZombie1() {
        zombie1 = new Image(loadTexture("bathroom/things/zombie1.png"));
        zombie1.setPosition(192, 26);
        addActor(zombie1);
        // Sways endlessly, -2 degrees over 1.3 s and then +2 back, so the net rotation stays zero.
        zombie1.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(-2f, 1.3f), Actions.rotateBy(2f, 1.3f))));
        zombie1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reacts only with the thomson item selected; clearing the listeners makes the
                // zombie shootable once, so repeat clicks during the animation start no second
                // gun.
                if ("thomson".equals(rucksack.getSelectedName())) {
                    zombie1.getListeners().clear();
                    loadAndShowGunZombie1();
                }
                super.clicked(event, x, y);
            }
        });
    }

    private void addZombie2() {
        zombie2 = new Image(loadTexture("bathroom/things/zombie2.png"));
        zombie2.setPosition(407, 39);
        addActor(zombie2);
        zombie2.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(2.5f, 1.2f), Actions.rotateBy(-2.5f, 1.5f))));
        zombie2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same one-shot rule as the first zombie.
                if ("thomson".equals(rucksack.getSelectedName())) {
                    zombie2.getListeners().clear();
                    loadAndShowGunZombie2();
                }
                super.clicked(event, x, y);
            }
        });
    }

    private void addZombieDead1() {
        zombieDead1 = new Image(loadTexture("bathroom/things/zombie_dead_1.png"));
        zombieDead1.setPosition(172, -1);
        addActor(zombieDead1);
    }

    private void addZombieDead2() {
        zombieDead2 = new Image(loadTexture("bathroom/things/zombie_dead_2.png"));
        zombieDead2.setPosition(381, 0);
        addActor(zombieDead2);
    }

    private void addShotHole1() {
        imageHole1 = new Image[8];
        for (int i = 0; i < imageHole1.length; i++) {
            imageHole1[i] = new Image(loadTexture("bathroom/things/shot_hole.png"));
            // Holes start hidden unless the zombie died on an earlier visit, in which case all of
            // them show at once.
            if (!LogicHelper.getInstance().isEvent("bathroom_zombie1_dead")) {
                imageHole1[i].setVisible(false);
            }
            addActor(imageHole1[i]);
        }
        imageHole1[0].setPosition(240, 130);
        imageHole1[1].setPosition(414, 135);
        imageHole1[2].setPosition(238, 142);
        imageHole1[3].setPosition(395, 140);
        imageHole1[4].setPosition(230, 365);
        imageHole1[5].setPosition(395, 296);
        imageHole1[6].setPosition(270, 405);
        imageHole1[7].setPosition(375, 396);
    }

    private void addShotHole2() {
        imageHole2 = new Image[7];
        for (int i = 0; i < imageHole2.length; i++) {
            imageHole2[i] = new Image(loadTexture("bathroom/things/shot_hole.png"));
            if (!LogicHelper.getInstance().isEvent("bathroom_zombie2_dead")) {
                imageHole2[i].setVisible(false);
            }
            addActor(imageHole2[i]);
        }
        imageHole2[0].setPosition(435, 240);
        imageHole2[1].setPosition(640, 220);
        imageHole2[2].setPosition(430, 354);
        imageHole2[3].setPosition(611, 290);
        imageHole2[4].setPosition(480, 380);
        imageHole2[5].setPosition(606, 378);
        imageHole2[6].setPosition(570, 408);
    }

    private void onShotZombie1(int index) {
        // Keeps the flash count from running past the holes: the first zombie's shot fires 9
        // flashes for 8 holes, so index 8 is ignored.
        if (index < imageHole1.length)
            imageHole1[index].setVisible(true);
    }

    private void onShotZombie2(int index) {
        if (index < imageHole2.length)
            imageHole2[index].setVisible(true);
    }

    private void loadAndShowGunZombie1() {
        soundManager.play("ak47");
        gun = new Image(loadTexture("bathroom/things/gun.png"));
        // Starts fully below the bottom edge with 5 px to spare; the first step slides it up by
        // its own height to y = -5.
        gun.setY(-gun.getHeight() - 5);
        gun.setX(450);
        gun.addAction(Actions.sequence(
                Actions.moveBy(0, gun.getHeight(), 0.8f),
                Actions.delay(0.2f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        Image shot = new Image(loadTexture("bathroom/things/shot.png"));
                        // Centers the muzzle flash on (500, 270).
                        shot.setPosition(500 - shot.getWidth() / 2, 270 - shot.getHeight() / 2);
                        // Each of the 9 repeats fades the flash out and back in (0.16 s), then
                        // reveals the next hole. 9 × 0.16 = 1.44 s matches the gun's 9 recoil
                        // wobbles, so the zombie dies just as the gun starts to drop.
                        shot.addAction(Actions.sequence(
                                Actions.repeat(9, Actions.sequence(Actions.alpha(0, 0.08f),
                                        Actions.alpha(1, 0.08f),
                                        new Action() {
                                            // The counter lives on the action instance, and
                                            // RepeatAction restarts it without resetting fields,
                                            // so num counts 0, 1, 2 … across repeats instead of
                                            // staying at 0.
                                            private int num = 0;

                                            @Override
                                            public boolean act(float delta) {
                                                onShotZombie1(num);
                                                num++;
                                                return true;
                                            }
                                        })),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        // Recorded before the check below, so a kill of the second
                                        // zombie finds both events set.
                                        LogicHelper.getInstance().setEvent("bathroom_zombie1_dead");
                                        zombie1.remove();
                                        addZombieDead1();
                                        // Puts the dead image just beneath the gun in draw order,
                                        // keeping the retreating gun on top.
                                        addActorBefore(gun, zombieDead1);
                                        // True only for the shot that kills the last zombie. That
                                        // shot disposes the blood effect, takes the gun item out
                                        // of the rucksack, opens the Bath gate, and re-adds the
                                        // bucket so it draws above the gate and bodies, now with
                                        // its pick-up listener.
                                        if (LogicHelper.getInstance().isEvent("bathroom_zombie1_dead") &&
                                                LogicHelper.getInstance().isEvent("bathroom_zombie2_dead")) {
                                            bloodEffect.dispose();
                                            LogicHelper.getInstance().checkAllZombieIsDead();
                                            rucksack.removeThing("thomson");
                                            soundManager.play("no_bullets");
                                            addBathGate();
                                            bucket.remove();
                                            addBucket();
                                            addBucketTouchListener();
                                        }
                                        return true;
                                    }
                                },
                                Actions.removeActor()
                        ));
                        // The flash goes beneath the gun. clearActions resolves to the enclosing
                        // scene, since Action has no such method, and returning true lets the gun
                        // sequence go on to its wobble.
                        addActorBefore(gun, shot);
                        clearActions();
                        return true;
                    }
                },
                Actions.repeat(9, Actions.sequence(Actions.rotateBy(-1, 0.08f), Actions.rotateBy(1, 0.08f))),
                Actions.moveBy(0, -gun.getHeight(), 1f),
                Actions.removeActor()
        ));
        // Added last, so the gun draws above every actor present at that moment.
        addActor(gun);
    }

    /**
     * Mirrors loadAndShowGunZombie1 for the second zombie, with 8 flashes and wobbles instead of 9
     * (8 × 0.16 = 1.28 s) and its own event and dead image.
     */
    private void loadAndShowGunZombie2() {
        soundManager.play("ak47");
        gun = new Image(loadTexture("bathroom/things/gun.png"));
        gun.setY(-gun.getHeight() - 5);
        gun.setX(450);
        gun.addAction(Actions.sequence(
                Actions.moveBy(0, gun.getHeight(), 0.8f),
                Actions.delay(0.2f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        Image shot = new Image(loadTexture("bathroom/things/shot.png"));
                        shot.setPosition(500 - shot.getWidth() / 2, 270 - shot.getHeight() / 2);
                        shot.addAction(Actions.sequence(
                                Actions.repeat(8, Actions.sequence(Actions.alpha(0, 0.08f), Actions.alpha(1, 0.08f), new Action() {
                                    private int num = 0;

                                    @Override
                                    public boolean act(float delta) {
                                        // Reveals holes 0 to 6; the eighth flash passes index 7,
                                        // which the guard ignores.
                                        onShotZombie2(num);
                                        num++;
                                        return true;
                                    }
                                })),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        LogicHelper.getInstance().setEvent("bathroom_zombie2_dead");
                                        zombie2.remove();
                                        addZombieDead2();
                                        addActorBefore(gun, zombieDead2);
                                        if (LogicHelper.getInstance().isEvent("bathroom_zombie1_dead") &&
                                                LogicHelper.getInstance().isEvent("bathroom_zombie2_dead")) {
                                            LogicHelper.getInstance().checkAllZombieIsDead();
                                            bloodEffect.dispose();
                                            rucksack.removeThing("thomson");
                                            soundManager.play("no_bullets");
                                            addBathGate();
                                            bucket.remove();
                                            addBucket();
                                            addBucketTouchListener();
                                        }
                                        return true;
                                    }
                                },
                                Actions.removeActor()
                        ));
                        addActorBefore(gun, shot);
                        clearActions();
                        return true;
                    }
                },
                Actions.repeat(8, Actions.sequence(Actions.rotateBy(-1, 0.08f), Actions.rotateBy(1, 0.08f))),
                Actions.moveBy(0, -gun.getHeight(), 1f),
                Actions.removeActor()
        ));
        addActor(gun);
    }

    @Override
    public void create() {
        setBackground("bathroom/bath.jpg");
        // Both sounds are played only by the shot animations.
        soundManager.load("ak47", "no_bullets");
        // Each branch below rebuilds one piece of the room from persisted events, so revisits show
        // earlier progress.
        if (!LogicHelper.getInstance().isEvent("bathroom_get_bucket")) {
            addBucket();
        }
        if (!LogicHelper.getInstance().isEvent("bathroom_zombie1_dead")) {
            addZombie1();
            bloodEffect = new BloodEffect(true);
        } else {
            addZombieDead1();
        }
        if (!LogicHelper.getInstance().isEvent("bathroom_zombie2_dead")) {
            addZombie2();
            // One blood effect serves both zombies; it is created here only if the first branch
            // did not create it.
            if (bloodEffect == null) {
                bloodEffect = new BloodEffect(true);
            }
        } else {
            addZombieDead2();
        }
        if (LogicHelper.getInstance().isEvent("bathroom_zombie1_dead") &&
                LogicHelper.getInstance().isEvent("bathroom_zombie2_dead")) {
            addBathGate();
            // Re-adding moves the bucket above the gate in draw order and gives it the click
            // listener it lacks while a zombie lives. bucket is non-null here because the same
            // event check added it above.
            if (!LogicHelper.getInstance().isEvent("bathroom_get_bucket")) {
                bucket.remove();
                addBucket();
                addBucketTouchListener();
            }
        }
        // Added after the zombies and dead images so the holes draw over them.
        addShotHole1();
        addShotHole2();
        setParentScene(Room1.class);
    }

    private void addBathGate() {
        // Added only once both zombies are dead, either in create() or by the final kill.
        addActor(Nav.createGate(gameScreen, 90, 160, 360, 160, Bath.class));
    }

    @Override
    public void willMoveToLocation(Class<?> newScene) {
        super.willMoveToLocation(newScene);
        if (bloodEffect != null) {
            bloodEffect.dispose();
        }
    }
}
