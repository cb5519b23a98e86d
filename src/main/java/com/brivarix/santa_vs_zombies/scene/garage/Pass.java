/*
 * A 3x3 code lock for the box in the car trunk: each cell toggles a hidden image, and the box
 * opens when exactly the right cells are lit. On success it sets garage_box_open and loads
 * CarBack, which then shows the thomson.
 */
package com.brivarix.santa_vs_zombies.scene.garage;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Pass extends AbstractScene {

    private Image[] imageArray;

    private void onClickButton(int imageId) {
        imageArray[imageId].setVisible(!imageArray[imageId].isVisible());
        // The required pattern is cells 0, 1, 5 and 6 on and the other five off: top-left,
        // top-middle, middle-right and bottom-left.
        if (imageArray[0].isVisible() && imageArray[1].isVisible() && imageArray[5].isVisible() &&
                imageArray[6].isVisible() && !imageArray[2].isVisible() && !imageArray[3].isVisible() &&
                !imageArray[4].isVisible() && !imageArray[7].isVisible() && !imageArray[8].isVisible()) {

            LogicHelper.getInstance().setEvent("garage_box_open");
            gameScreen.load(CarBack.class);
        }
    }

    @Override
    public void create() {
        setBackground("garage/pass.jpg");

        // Every image starts hidden, so each visit begins with an empty grid.
        imageArray = new Image[9];

        for (int i = 0; i < 9; i++) {
            imageArray[i] = new Image(loadTexture("garage/things/pass_" + i + ".png"));
            addActor(imageArray[i]);
            imageArray[i].setVisible(false);
        }

        imageArray[0].setPosition(209, 354);
        imageArray[1].setPosition(370, 350);
        imageArray[2].setPosition(526, 344);
        imageArray[3].setPosition(208, 204);
        imageArray[4].setPosition(366, 199);
        imageArray[5].setPosition(526, 188);
        imageArray[6].setPosition(211, 35);
        imageArray[7].setPosition(357, 38);
        imageArray[8].setPosition(526, 36);

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                final int indexI = i;
                final int indexJ = j;
                // i picks the column and j the row from the top, giving index i + j * 3; for
                // example, i = 2 and j = 1 places a zone at x 505, y 195 that toggles image 5.
                addActor(getTouchZone(205 + i * 150, 345 - j * 150, 100, 100, new ICallbackListener() {
                    @Override
                    public void doAfter(Actor eventListener) {
                        onClickButton(indexI + indexJ * 3);
                    }
                }));
            }
        }

        setParentScene(CarBack.class);
    }
}
