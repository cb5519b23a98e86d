/*
 * Runs the basement fight. While the zombies are alive, the scene shows two swaying zombies, a
 * shovel and one wide touch zone. Using the loaded gun there plays a scripted burst that spends
 * the gun, kills both zombies and sets basement_zombie_dead. Once that event is set, right after
 * the burst or on a later visit, afterZombieDead lays out the dead zombies, blood and the gates to
 * the chair and cabinet, and the shovel becomes clickable. The towel and cabinet overlays follow
 * events set by the Chair and Cabinet scenes.
 */
package com.brivarix.santa_vs_zombies.scene.basement;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.kitchen.Kitchen;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.BloodEffect;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Basement extends AbstractScene {

    /**
     * Ten bullet-hole images, built by addShotHole at the end of create and shown one by one by
     * onShot during the burst.
     */
    private Image[] imageHole;
    private Image zombie1, zombie2;
    private Image zombie1Dead, zombie2Dead;
    private Image shovel;
    /**
     * Assigned only on the live-zombie path; disposed when the burst ends or when leaving the
     * scene.
     */
    private BloodEffect bloodEffect;
    private Image gun;

    private void addBlood1() {
        Image image = new Image(loadTexture("basement/things/blood_1.png"));
        image.setPosition(253, 204);
        addActor(image);
    }

    private void addBlood2() {
        Image image = new Image(loadTexture("basement/things/blood_2.png"));
        image.setPosition(393, 204);
        addActor(image);
    }

    /**
     * Shared by the end of the burst and by create on later visits. The null checks skip dead
     * zombies and blood that onShot already placed during the burst, so they are not added twice.
     */
    private void afterZombieDead() {
        if (!LogicHelper.getInstance().isEvent("basement_get_towel")) {
            addTowel();
        }
        if (LogicHelper.getInstance().isEvent("basement_cabinet_open")) {
            addCabinetOpen();
        }
        if (zombie1Dead == null) {
            addZombie1Dead();
            addBlood1();
        }
        if (zombie2Dead == null) {
            addZombie2Dead();
            addBlood2();
        }
        // Gates to the chair and cabinet exist only after the fight, so those scenes can't be
        // entered while the zombies stand.
        addChairGate();
        addCabinetGate();
        if (zombie1 != null) {
            zombie1.remove();
        }
        if (zombie2 != null) {
            zombie2.remove();
        }
    }

    private void addShotHole() {
        // Holes stay hidden until onShot shows them, unless the fight is already over, in which
        // case all ten show at once.
        imageHole = new Image [10];
        for (int i = 0; i < 10; i++) {
            imageHole [i] = new Image(loadTexture("basement/things/shot_hole.png"));
            if (!LogicHelper.getInstance().isEvent("basement_zombie_dead")) {
                imageHole[i].setVisible(false);
            }
            addActor(imageHole[i]);
        }
        imageHole[0].setPosition(100, 368);
        imageHole[1].setPosition(131, 392);
        imageHole[2].setPosition(150, 350);
        imageHole[3].setPosition(245, 386);
        imageHole[4].setPosition(378, 303);
        imageHole[5].setPosition(438, 340);
        imageHole[6].setPosition(470, 307);
        imageHole[7].setPosition(517, 410);
        imageHole[8].setPosition(640, 370);
        imageHole[9].setPosition(695, 284);
    }

    /**
     * Maps the 12 flashes of the burst, numbered 0 to 11, onto ten holes and two kills. Flashes
     * 0-3 show holes 0-3, 4 kills the first zombie, 5-8 show holes 4-7 (index minus one), 9 kills
     * the second, and 10-11 show holes 8-9 (index minus two). For example, flash 7 shows hole 6
     * and flash 11 shows hole 9, the last slot.
     */
    private void onShot(int index) {
        if (index < 4) {
            imageHole[index].setVisible(true);
        } else if (index == 4) {
            addZombie1Dead();
            addBlood1();
            if (zombie1 != null) {
                zombie1.remove();
            }
        } else if (index < 9) {
            imageHole[index - 1].setVisible(true);
        } else if (index == 9) {
            addZombie2Dead();
            addBlood2();
            if (zombie2 != null) {
                zombie2.remove();
            }
            // The dead zombie was just appended on top; moving it before the gun keeps the gun
            // drawn over it for the rest of the burst.
            addActorBefore(gun, zombie2Dead);
        } else if (index < 12) {
            imageHole[index - 2].setVisible(true);
        }
    }

    private void addZombie1() {
        zombie1 = new Image(loadTexture("basement/things/zombie_1.png"));
        zombie1.setPosition(236, 73);
        addActor(zombie1);
        // Rotating by -2 then +2 nets zero each cycle, so the sway never drifts; the second zombie
        // does the same with 2.5 degrees and uneven timings.
        zombie1.addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(Actions.rotateBy(-2, 1.3f), Actions.rotateBy(2, 1.3f))));
    }

    private void addZombie2() {
        zombie2 = new Image(loadTexture("basement/things/zombie_2.png"));
        zombie2.setPosition(438, 113);
        addActor(zombie2);
        zombie2.addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(Actions.rotateBy(2.5f, 1.2f), Actions.rotateBy(-2.5f, 1.5f))));
    }

    private void addZombie1Dead() {
        zombie1Dead = new Image(loadTexture("basement/things/zombie_1_dead.png"));
        zombie1Dead.setPosition(181, 23);
        addActor(zombie1Dead);
    }

    private void addZombie2Dead() {
        zombie2Dead = new Image(loadTexture("basement/things/zombie_2_dead.png"));
        zombie2Dead.setPosition(431, 67);
        addActor(zombie2Dead);
    }

    private void addTowel() {
        Image image = new Image(loadTexture("basement/things/basement_towel.png"));
        image.setPosition(575, 215);
        addActor(image);
    }

    private void addCabinetOpen() {
        Image image = new Image(loadTexture("basement/things/basement_cabinet_open.png"));
        image.setPosition(137, 43);
        addActor(image);
    }

    private void addChairGate() {
        addActor(Nav.createGate(gameScreen, 550, 116, 145, 240, Chair.class));
    }

    private void addCabinetGate() {
        addActor(Nav.createGate(gameScreen, 70, 75, 180, 400, Cabinet.class));
    }

    private void addShovel() {
        shovel = new Image(loadTexture("basement/things/shovel.png"));
        shovel.setPosition(364, 177);
        addActor(shovel);
    }

    /**
     * The shovel becomes collectible only here, after the fight; taking it sets
     * basement_get_shovel so create won't place it again.
     */
    private void addShovelTouchListener() {
        shovel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LogicHelper.getInstance().setEvent("basement_get_shovel");
                shovel.remove();
                rucksack.addThing("snow_shovel", true);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void create() {
        setBackground("basement/basement.jpg");

        // Loads the two sounds the burst plays: M16_set1 when firing starts and no_bullets after
        // the last flash.
        soundManager.load("no_bullets", "M16_set1");

        if (!LogicHelper.getInstance().isEvent("basement_zombie_dead")) {

            addShovel();
            addZombie1();
            addZombie2();

            addActor(getTouchZone(100, 0, 600, 480, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    // Only a selected loaded gun starts the burst, and removing the zone lets it
                    // run just once.
                    if ("gun_loaded".equals(rucksack.getSelectedName())) {
                        eventListener.remove();

                        gun = new Image(loadTexture("basement/things/gun.png"));
                        // Starts 5 px below the bottom edge; the 0.8 s moveBy of its own height
                        // lifts it to y = -5.
                        gun.setY(-gun.getHeight() - 5);
                        gun.setX(498);

                        gun.addAction(Actions.sequence(
                                Actions.moveBy(0, gun.getHeight(), 0.8f),
                                Actions.delay(0.2f),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        soundManager.play("M16_set1");

                                        Image shot = new Image(loadTexture("basement/things/shot.png"));
                                        // Centres the flash on (500, 270) whatever the texture
                                        // size.
                                        shot.setPosition(500 - shot.getWidth() / 2, 270 - shot.getHeight() / 2);
                                        // Twelve passes of fade-out and fade-in, 0.2 s each, give
                                        // a 2.4 s burst that matches the gun's twelve 0.2 s
                                        // wobbles that follow.
                                        shot.addAction(Actions.sequence(
                                                Actions.repeat(12, Actions.sequence(
                                                        Actions.alpha(0, 0.1f),
                                                        Actions.alpha(1, 0.1f),
                                                        new Action() {
                                                            // The same action instance is replayed on each pass,
                                                            // and libGDX's base Action restart leaves this field
                                                            // alone, so num counts 0 to 11 across the burst.
                                                            private int num = 0;
                                                            @Override
                                                            public boolean act(float delta) {
                                                                onShot(num);
                                                                num ++;
                                                                return true;
                                                            }
                                                        }

                                                )),
                                                new Action() {
                                                    @Override
                                                    public boolean act(float delta) {
                                                        soundManager.play("no_bullets");
                                                        // Spending the gun, setting the event and letting
                                                        // LogicHelper check all zombies happen once, after
                                                        // the last flash.
                                                        rucksack.removeThing("gun_loaded");
                                                        LogicHelper.getInstance().setEvent("basement_zombie_dead");
                                                        LogicHelper.getInstance().checkAllZombieIsDead();
                                                        bloodEffect.dispose();
                                                        afterZombieDead();
                                                        // The old shovel now lies under the dead zombies and
                                                        // blood just added; re-creating it appends it on
                                                        // top, and only then does it get its click listener.
                                                        shovel.remove();
                                                        addShovel();
                                                        addShovelTouchListener();
                                                        return true;
                                                    }
                                                },
                                                Actions.removeActor()
                                        ));
                                        // Places the flash before the gun in the actor order, so
                                        // the gun is drawn over it.
                                        addActorBefore(gun, shot);
                                        clearActions();
                                        return true;
                                    }
                                },
                                Actions.repeat(12, Actions.sequence(Actions.rotateBy(-1, 0.1f), Actions.rotateBy(1, 0.1f))),
                                Actions.moveBy(0, -gun.getHeight(), 1),
                                Actions.removeActor()
                        ));
                        addActor(gun);
                    }
                }
            }));

            bloodEffect = new BloodEffect(true);

        }

        // A separate if, not an else: during a fresh fight the event is still unset here, and the
        // burst later calls afterZombieDead itself, so this branch serves only visits after the
        // fight.
        if (LogicHelper.getInstance().isEvent("basement_zombie_dead")) {
            afterZombieDead();
            if (!LogicHelper.getInstance().isEvent("basement_get_shovel")) {
                addShovel();
                addShovelTouchListener();
            }
        }

        // Runs on both paths, so imageHole is filled before the burst can call onShot.
        addShotHole();
        setParentScene(Kitchen.class);
    }

    @Override
    public void willMoveToLocation(Class<?> newScene) {
        super.willMoveToLocation(newScene);
        // bloodEffect is assigned only on the live-zombie path, hence the null check.
        if (bloodEffect != null) bloodEffect.dispose();
    }
}
