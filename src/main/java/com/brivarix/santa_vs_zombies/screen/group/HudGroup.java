/*
 * Builds and owns the in-game heads-up display: toolbar, hand slot, popup panel, a rucksack tying
 * those three together, navigation buttons, task list, coin counter, menu button, bottom snow
 * strip, black border lines and an exit confirmation dialog. The UI atlas exists from
 * construction, and groups built inside load read it back through GameScreen.mainActivity's main
 * stage and getUiAtlas, so that path must already reach this object when load runs. Actors are
 * added in a fixed order that sets drawing and touch order. unload detaches them and disposes the
 * atlas.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.GunShop;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.brivarix.santa_vs_zombies.ui.ConfirmDialog;
import com.brivarix.santa_vs_zombies.ui.HandSlot;
import com.brivarix.santa_vs_zombies.ui.Popup;
import com.brivarix.santa_vs_zombies.ui.Rucksack;
import com.brivarix.santa_vs_zombies.ui.UIItem;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HudGroup extends Group implements ILoadManager {

    /**
     * Created at construction rather than in load because child groups built during load look it
     * up through getUiAtlas.
     */
    private TextureAtlas uiAtlas = new TextureAtlas("data/ui/");
    private ImageButton menuButton;
    private UIItem toolbar;
    private Popup popup;
    private HandSlot handSlot;
    private NavigationGroup navigationGroup;
    private BlackLinesGroup blackGroup;
    private ConfirmDialog confirmDialog;

    private Image bottomSnow;

    private TaskGroup taskGroup;

    /**
     * Appends the dialog as the last child, so it draws above and is hit before everything added
     * in load; addActor detaches it from any parent first, so a repeat call just moves it back to
     * the top. Only valid after load has built confirmDialog.
     */
    public void showConfirmDialog(){
        addActor(confirmDialog);
    }

    public interface IHudGroupListener {
        void onMenuButtonClick();
    }

    private ShapeRenderer shapeRenderer;

    public UIItem getToolbar() {
        return toolbar;
    }
    public Rucksack getRucksack() {
        return rucksack;
    }

    public HandSlot getHandSlot() {
        return handSlot;
    }

    public Popup getPopup() {
        return popup;
    }

    public NavigationGroup getNavigationGroup() {
        return navigationGroup;
    }
    public CoinsGroup getCoinsGroup() {
        return coinsGroup;
    }

    public TaskGroup getTaskGroup() {
        return taskGroup;
    }

    public ConfirmDialog getConfirmDialog(){ return confirmDialog;}

    private Rucksack rucksack;
    private IHudGroupListener hudGroupListener;
    private CoinsGroup coinsGroup;

    /**
     * Forwards a menu-button tap to the registered listener; if none is set, the tap is ignored.
     */
    protected void onMenuButtonClick() {
        if(hudGroupListener != null) {
            hudGroupListener.onMenuButtonClick();
        }
    }

    public void setHudGroupListener(IHudGroupListener hudGroupListener) {
        this.hudGroupListener = hudGroupListener;
    }

    public TextureAtlas getUiAtlas() {
        return uiAtlas;
    }

    @Override
    public void load() {
        toolbar = new UIItem(uiAtlas.findRegion("toolbar"));
        handSlot = new HandSlot(uiAtlas.findRegion("hand_slot_open"), uiAtlas.findRegion("hand_slot"));
        // The hand slot starts in the CLOSE state.
        handSlot.setState(HandSlot.CLOSE);
        popup = new Popup(uiAtlas.findRegion("panel"));
        rucksack = new Rucksack(handSlot, toolbar, popup);

        // The toolbar starts just right of the hand slot with its top edge at y=0, so it sits
        // entirely below the bottom edge.
        toolbar.setPosition(handSlot.getRight(), -toolbar.getHeight());
        // Centres the popup on x=400 and vertically in the band between toolbar height and 480,
        // e.g. toolbar 80 high and popup 200 high gives y = 80 + (480-80)/2 - 100 = 180.
        popup.setPosition(400 - popup.getWidth() / 2, toolbar.getHeight() + (480 - toolbar.getHeight()) / 2 - popup.getHeight() / 2);

        //черные полосы
        blackGroup = new BlackLinesGroup();
        // Loaded here but added last in load, so the black lines draw over the rest of the HUD.
        blackGroup.load();

        //кнопка меню
        menuButton = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("settings")),
                new TextureRegionDrawable(uiAtlas.findRegion("settings_down")));
        menuButton.setPosition(10, 470 - menuButton.getHeight());

        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onMenuButtonClick();
            }
        });

        //кнопки навигации
        navigationGroup = new NavigationGroup();
        // Its buttons start hidden with no click handlers; scenes turn them on through showNav.
        navigationGroup.load();


        taskGroup = new TaskGroup();
        taskGroup.load();
        // Added first, so every actor added after it draws over it.
        addActor(taskGroup);

        // Confirming hides the exchanger and returns to the menu; the dialog is only attached when
        // showConfirmDialog is called.
        confirmDialog = new ConfirmDialog(uiAtlas, new ICallbackListener() {
            @Override
            public void doAfter(Actor eventListener) {
                SantaVSZombiesGame.getInstance().getRequestHandler().showExchanger(false);
                GameScreen.mainActivity.goToMenu();
            }
        }, GameScreen.mainActivity.soundManager);

        coinsGroup = new CoinsGroup();
        coinsGroup.load();
        // A tap anywhere on the coin icon or label replaces the current screen with a GunShop that
        // shares this rucksack.
        coinsGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SantaVSZombiesGame.getInstance().setScreen(new GunShop(GameScreen.mainActivity, rucksack));
            }
        });

        bottomSnow = new Image(uiAtlas.findRegion("bottom_snow"));
        bottomSnow.setPosition(136, 0);
        addActor(bottomSnow);



        // Later additions draw above earlier ones and are hit first, in this order: navigation,
        // toolbar, hand slot, popup, menu button, coins, black lines.
        addActor(navigationGroup);
        addActor(toolbar);
        addActor(handSlot);
        addActor(popup);

        addActor(menuButton);
        addActor(coinsGroup);
        addActor(blackGroup);

    }

    @Override
    public void unload() {
        // Each actor is detached, then cleared (Group.clear drops its children, actions and
        // listeners), then the field is nulled.
        toolbar.remove();
        toolbar.clear();
        toolbar = null;
        handSlot.remove();
        handSlot.clear();
        handSlot = null;
        popup.remove();
        popup.clear();
        popup = null;
        menuButton.remove();
        menuButton.clear();
        menuButton = null;

        navigationGroup.remove();
        navigationGroup.clear();
        navigationGroup = null;

        taskGroup.remove();
        taskGroup.clear();
        taskGroup = null;

        // coinsGroup also gets unload so that its own font is disposed.
        coinsGroup.remove();
        coinsGroup.unload();
        coinsGroup = null;

        // Disposed after the actors using its regions have been detached; getUiAtlas returns null
        // from here on.
        uiAtlas.dispose();
        uiAtlas = null;
    }
}
