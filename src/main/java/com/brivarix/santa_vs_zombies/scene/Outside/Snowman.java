/*
 * Builds the snowman close-up, where four rucksack items (bucket, carrot, branch, scarf) are
 * placed on the snowman one tap at a time. Each part has its own stored LogicHelper event. If the
 * event is unset, the scene adds a touch zone that accepts only the matching selected item;
 * otherwise it draws the part straight away. A successful drop uses up the rucksack item, removes
 * its zone, sets the event, draws the part and then checks whether all four are placed, which
 * completes task 1.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Snowman extends AbstractScene {

    @Override
    public void create() {
        setParentScene(Outside.class);
        setBackground("outside/snowman.jpg");

        // Only an unfilled slot gets a touch zone; tapping it with any other item selected does
        // nothing, and the zone stays for another try.
        if (!LogicHelper.getInstance().isEvent("snowman_bucket_inserted")) {
            addActor(getTouchZone(336, 368, 121, 110, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    // Logs on every tap of the zone, before the selected item is checked.
                    Gdx.app.log("snowman", "bucket_inserted");
                    if ("bucket".equals(rucksack.getSelectedName())) {
                        rucksack.removeThing("bucket");
                        // Removing the actor handed to the callback stops a second drop on this
                        // slot.
                        eventListener.remove();

                        // The event is set before checkTask runs, because checkTask reads all four
                        // events and this one must already count.
                        LogicHelper.getInstance().setEvent("snowman_bucket_inserted");
                        insertBucket();

                        checkTask();
                    }
                }
            }));
        } else {
            insertBucket();
        }

        if (!LogicHelper.getInstance().isEvent("snowman_carrot_inserted")) {
            addActor(getTouchZone(353, 317, 91, 54, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if ("carrot".equals(rucksack.getSelectedName())) {
                        rucksack.removeThing("carrot");
                        eventListener.remove();

                        LogicHelper.getInstance().setEvent("snowman_carrot_inserted");
                        insertCarrot();

                        checkTask();
                    }
                }
            }));
        } else {
            insertCarrot();
        }

        if (!LogicHelper.getInstance().isEvent("snowman_branch_inserted")) {
            addActor(getTouchZone(178, 182, 457, 157, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if ("branch".equals(rucksack.getSelectedName())) {
                        rucksack.removeThing("branch");
                        eventListener.remove();
                        LogicHelper.getInstance().setEvent("snowman_branch_inserted");
                        insertBranch();
                        checkTask();
                    }
                }
            }));
        } else {
            insertBranch();
        }

        if (!LogicHelper.getInstance().isEvent("snowman_scarf_inserted")) {
            addActor(getTouchZone(343, 177, 120, 135, new ICallbackListener() {
                @Override
                public void doAfter(Actor eventListener) {
                    if ("scarf".equals(rucksack.getSelectedName())) {
                        rucksack.removeThing("scarf");
                        eventListener.remove();
                        LogicHelper.getInstance().setEvent("snowman_scarf_inserted");
                        insertScarf();
                        checkTask();
                    }
                }
            }));
        } else {
            insertScarf();
        }
    }

    /**
     * Added at index 0 rather than appended, so it comes first in the scene's actor order. The
     * bucket, carrot and branch do this; the scarf is appended instead.
     */
    private void insertBucket() {
        Image bucket = new Image(loadTexture("outside/things/bucket.png"));
        bucket.setPosition(336, 332);
        addActorAt(0, bucket);
    }

    private void insertCarrot() {
        Image carrot = new Image(loadTexture("outside/things/carrot.png"));
        carrot.setPosition(359, 308);
        addActorAt(0, carrot);
    }

    private void insertBranch() {
        Image branch = new Image(loadTexture("outside/things/branch.png"));
        branch.setPosition(146, 231);
        addActorAt(0, branch);
    }

    private void insertScarf() {
        Image scarf = new Image(loadTexture("outside/things/scarf.png"));
        scarf.setPosition(336, 171);
        addActor(scarf);
    }

    /**
     * Reached only from a drop callback, so task 1 completes on whichever part is placed last, in
     * any order; re-entering a finished scene does not call it again.
     */
    private void checkTask() {
        LogicHelper lh = LogicHelper.getInstance();

        if (lh.isEvent("snowman_bucket_inserted") &&
            lh.isEvent("snowman_carrot_inserted") &&
            lh.isEvent("snowman_branch_inserted") &&
            lh.isEvent("snowman_scarf_inserted")) {

            //ALL GOOD
            gameScreen.getMainGameStage().getHUDGroup().getTaskGroup().setTaskCompleted(1);
        }
    }
}
