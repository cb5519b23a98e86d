/*
 * Manages three navigation buttons, back at the bottom-right and left and right arrows at
 * mid-height, which scenes show or hide one at a time. load builds them from the HUD atlas and
 * hides them all. showNav makes a button visible and touchable and replaces its click handler with
 * one that asks the given GameScreen to load the given scene class; hideNav hides the button and
 * disables touch. eventListenerList records the handlers added here, so each showNav can remove
 * the previous handler from the same button before adding the new one.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class NavigationGroup extends Group implements ILoadManager {
    /**
     * Ids accepted by showNav and hideNav; both ignore any other value.
     */
    public static final int BACK = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    private ImageButton backButton;
    private ImageButton leftButton;
    private ImageButton rightButton;

    /**
     * Every handler showNav has added and not yet removed, across all three buttons.
     */
    private ArrayList<EventListener> eventListenerList;

    //стрелки - невидимые
    public void hideAllNav() {
        hideNav(BACK);
        hideNav(LEFT);
        hideNav(RIGHT);
    }

    /**
     * Shows the button with a handler that does nothing, because a click only loads a scene when
     * both gameScreen and scene are non-null.
     */
    public void showNav(int navConst) {
        showNav(navConst, null, null);
    }

    //заставить стрелки видеть и "работать"
    public void showNav(final int navConst, final GameScreen gameScreen, final Class<?> scene) {
        if (navConst == BACK) {
            showNav(backButton, gameScreen, scene);
        } else if (navConst == LEFT) {
            showNav(leftButton, gameScreen, scene);
        } else if (navConst == RIGHT) {
            showNav(rightButton, gameScreen, scene);
        }
    }

    protected void showNav(final ImageButton button, final GameScreen gameScreen, final Class<?> scene) {
        button.setVisible(true);
        button.setTouchable(Touchable.enabled);
        // Removes every recorded handler attached to this button; after a removal, i is stepped
        // back so the entry shifted into slot i is still checked. E.g. with [a, b] and a on this
        // button, a goes at i=0, then b, now at index 0, is checked next.
        for (int i = 0; i < eventListenerList.size(); i++) {
            if(button.removeListener(eventListenerList.get(i))){

                eventListenerList.remove(i);
                i--;
            }
        }
        // Added both to the list and to the button, so the next showNav on this button finds and
        // removes it.
        EventListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A null gameScreen or scene makes the click a no-op.
                if (gameScreen != null && scene != null) {
                    gameScreen.load(scene);
                }
            }
        };
        eventListenerList.add(listener);
        button.addListener(listener);
    }

    //скрыть одну из трёх кнопок навигации
    protected void hideNav(int navConst) {
        // The button's last handler stays attached until a later showNav replaces it.
        if (navConst == BACK) {
            backButton.setVisible(false);
            backButton.setTouchable(Touchable.disabled);
        } else if (navConst == LEFT) {
            leftButton.setVisible(false);
            leftButton.setTouchable(Touchable.disabled);
        } else if (navConst == RIGHT) {
            rightButton.setVisible(false);
            rightButton.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void load() {
        // Created here, so showNav only works after load.
        eventListenerList = new ArrayList<EventListener>();
        //получаем доступ к ui.atlas
        TextureAtlas uiAtlas = GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas();
        // The second drawable is the pressed look of each button.
        backButton = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("back")),
                new TextureRegionDrawable(uiAtlas.findRegion("back_down")));
        backButton.setPosition(730, 10);
        leftButton = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("arrow_left")),
                new TextureRegionDrawable(uiAtlas.findRegion("arrow_left_down")));
        leftButton.setPosition(10, 220);
        rightButton = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("arrow_right")),
                new TextureRegionDrawable(uiAtlas.findRegion("arrow_right_down")));
        rightButton.setPosition(730, 220);
        addActor(backButton);
        addActor(leftButton);
        addActor(rightButton);

        //убираем, чтобы не отображались и не работали
        hideAllNav();
    }

    @Override
    public void unload() {
        // Clears only the record; the handlers stay on the buttons, which are then detached and
        // dropped.
        eventListenerList.clear();
        eventListenerList = null;

        backButton.remove();
        backButton = null;
        leftButton.remove();
        leftButton = null;
        rightButton.remove();
        rightButton = null;
    }
}
