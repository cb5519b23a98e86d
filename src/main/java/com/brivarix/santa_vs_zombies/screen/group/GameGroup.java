package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.brivarix.santa_vs_zombies.screen.MainGameStage;
import com.brivarix.santa_vs_zombies.utils.BlindEffect;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

//Базовая группа для хранения сцен.

public class GameGroup extends Group implements ILoadManager {
    private AbstractScene prevScene;
    private AbstractScene nowScene;

    //загрузка сцены, newScene - тип загружаемой сцены

    public void loadScene(Class<?> newScene) {
        //  получить main stage
        final MainGameStage mainStage = GameScreen.mainActivity.getMainGameStage();

        Gdx.app.log("Santa_vs_Zombies", "Loading scene: " + newScene.getSimpleName());


        // The transition actions below capture this value. They run after nowScene already points
        // to the new scene.
        final AbstractScene prevScene = nowScene;
        this.prevScene = prevScene;
        if (prevScene != null) {
            //передаем данные в prevScene о том, в какую сцену она переходит
            prevScene.willMoveToLocation(newScene);

            GameScreen.mainActivity.soundManager.play("footsteps");
        }

        // A failure here is only logged. If newInstance or the cast fails, nowScene keeps its
        // previous value.
        try {
            // Создаем экземпляр класса newScene и называем его nowScene
            //класс должен наследоваться от AbstractScene

            nowScene = (AbstractScene) newScene.newInstance();

            //присваиваем nowScene ссылку на GameScreen
            nowScene.setGameScreen(GameScreen.mainActivity);
            //присваиваем nowScene ссылку на NavigationGroup
            nowScene.setNavigationGroup(mainStage.getHUDGroup().getNavigationGroup());

            //присваиваем nowScene ссылку на рюкзак
            nowScene.setRucksack(mainStage.getHUDGroup().getRucksack());

            //сцена "создалась"
            nowScene.create();
            // Index 0 puts the new scene behind the old one, so fading out the old scene reveals
            // it.
            addActorAt(0, nowScene);//слой 0 это слой с фоном

            //если была предыдущая сцена
            if (prevScene != null) {
                //запрет нажатия
                GameGroup.this.setTouchable(Touchable.disabled);
                //новая сцена - комната с DoorBlind
                if (BlindEffect.BLINKSCENES.contains(newScene) && BlindEffect.BLINKSCENES.contains(prevScene.getClass())) {
                    Gdx.app.log("gameScreen", "play blink effect");
                    GameScreen.mainActivity.soundManager.play("door_openning");

                    BlindEffect blindEffect = new BlindEffect();

                    // The cover fades in over 1.5 s and the old scene is removed while fully
                    // covered. The cover then fades out over 1.5 s, after which touch is restored,
                    // the old scene is disposed and the new scene is notified. The whole
                    // transition takes about 3 s, after which play frees the cover and removes it.
                    blindEffect.play(mainStage, Actions.sequence(Actions.alpha(0), Actions.fadeIn(1.5f),

                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    prevScene.remove();
                                    return true;
                                }
                            },

                            Actions.fadeOut(1.5f), new Action() {

                                @Override
                                public boolean act(float delta) {
                                    //нажатие возвращается (enable)
                                    GameGroup.this.setTouchable(Touchable.enabled);

                                    prevScene.dispose();

                                    //подготовка nowScene
                                    nowScene.didAppear();
                                    return true;
                                }
                            }));

                } else {
                    // Without the blink, the old scene fades out over 0.7 s and the same cleanup
                    // then runs in one step.
                    prevScene.addAction(
                            Actions.sequence(Actions.fadeOut(.7f)
                                    , new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            prevScene.remove();

                                            GameGroup.this.setTouchable(Touchable.enabled);
                                            prevScene.dispose();

                                            nowScene.didAppear();
                                            return true;
                                        }
                                    }));
                }
            } else {
                // For the first scene there is no transition, so didAppear runs at once and touch
                // is left unchanged.
                nowScene.didAppear();
            }
        } catch (Exception e) {
            Gdx.app.log("Santa_vs_Zombies", "scene loading error", e);
        }
    }

    public AbstractScene getPrevScene() {
        return prevScene;
    }

    public AbstractScene getNowScene() {
        return nowScene;
    }

    @Override
    public void load() {

    }

    @Override
    public void unload() {
        // A scene must already be loaded here, because a null nowScene would throw.
        nowScene.dispose();
        nowScene.remove();
        nowScene = null;
        if (prevScene != null) {
            prevScene.dispose();
            prevScene.remove();
            prevScene = null;
        }
    }
}
