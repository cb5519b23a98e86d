/*
 * Scene in front of the house whose contents depend on stored progress events. Before
 * outside_neon_on only the door gate and the right arrow are active; afterwards the neon
 * background shows each snowman part already inserted and adds gates to the Snowdrift, Tree and
 * Snowman scenes. On the first visit an intro group fades in over the scene while the HUD is
 * hidden, and skipping it records outside_not_first_play so it is not shown again.
 */
package com.brivarix.santa_vs_zombies.scene.Outside;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.group.NavigationGroup;
import com.brivarix.santa_vs_zombies.screen.group.StartGroup;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Outside extends AbstractScene {

    private StartGroup startGroup;

    @Override
    public void create() {

        if(!LogicHelper.getInstance().isEvent("outside_neon_on")){
            setBackground("outside/outside1.jpg");
        } else {
            setBackground("outside/outside_neon.jpg");
            // Each snowman part gets its image only once its own inserted event is set,
            // independently of the others.
            if(LogicHelper.getInstance().isEvent("snowman_scarf_inserted")){
                Image scarf = new Image(loadTexture("outside/things/scarf_1.png"));
                scarf.setPosition(304, 170);
                addActor(scarf);
            }

            if(LogicHelper.getInstance().isEvent("snowman_bucket_inserted")){
                Image bucket = new Image(loadTexture("outside/things/bucket_1.png"));
                bucket.setPosition(303, 240);
                addActor(bucket);
            }

            if(LogicHelper.getInstance().isEvent("snowman_branch_inserted")){
                Image branch = new Image(loadTexture("outside/things/branch_1.png"));
                branch.setPosition(206, 183);
                addActor(branch);
            }

            if(LogicHelper.getInstance().isEvent("snowman_carrot_inserted")){
                Image carrot = new Image(loadTexture("outside/things/carrot_1.png"));
                carrot.setPosition(312, 223);
                addActor(carrot);
            }

            addActor(Nav.createGate(gameScreen, 543, 80, 137, 87, Snowdrift.class));
            addActor(Nav.createGate(gameScreen, 69, 62, 105, 234, Tree.class));
            addActor(Nav.createGate(gameScreen, 242, 52, 165, 247, Snowman.class));

        }

        addActor(Nav.createGate(gameScreen, 430, 177, 202, 169, Door.class));
        navigationGroup.showNav(NavigationGroup.RIGHT, gameScreen, Outside2.class);

        // Shown until the intro has been skipped once, because onTouchSkip below sets this event.
        if(!LogicHelper.getInstance().isEvent("outside_not_first_play")) {
            showInfo();
        }
    }

    private void showInfo(){

        // Hides the HUD and blocks its input while the intro is up; hideInfo restores both after
        // the fade-out.
        GameScreen.mainActivity.getMainGameStage().getHUDGroup().setVisible(false);
        GameScreen.mainActivity.getMainGameStage().getHUDGroup().setTouchable(Touchable.disabled);

        startGroup = new StartGroup() {
            @Override
            protected void onTouchSkip() {
                LogicHelper.getInstance().setEvent("outside_not_first_play");
                hideInfo();
                super.onTouchSkip();
            }

        };
        startGroup.load();

        // Starts invisible and untouchable and fades to full alpha over 0.7 seconds; only then
        // does the trailing action enable touch, so a tap during the fade cannot skip it, and
        // returning true lets that action run once.
        startGroup.setTouchable(Touchable.disabled);
        startGroup.setColor(startGroup.getColor().r, startGroup.getColor().g, startGroup.getColor().b, 0);
        startGroup.addAction(Actions.sequence(Actions.alpha(1, 0.7f), new Action() {
            @Override
            public boolean act(float delta) {
                startGroup.setTouchable(Touchable.enabled);
                return true;
            }
        }));
        addActor(startGroup);
    }

    private void hideInfo(){
        // Touch is disabled first so a second tap during the 0.7-second fade-out cannot skip
        // again; the HUD, the unload and the removal wait until the fade has finished.
        startGroup.setTouchable(Touchable.disabled);
        startGroup.addAction(Actions.sequence(Actions.alpha(0, 0.7f), new Action() {
            @Override
            public boolean act(float delta) {
                GameScreen.mainActivity.getMainGameStage().getHUDGroup().setVisible(true);
                GameScreen.mainActivity.getMainGameStage().getHUDGroup().setTouchable(Touchable.enabled);
                startGroup.unload();
                startGroup.remove();
                return false;
            }
        }));
    }
}
