/*
 * Runs the safe's keypad. Ten invisible actors laid over the keypad picture share one click
 * listener that records digits, echoes them in a label and, after five presses, compares them with
 * a stored code. A match removes the keypad, adds the green lamp and sets living_room_safe_opened,
 * which Safe reads. A mismatch adds the red lamp until the next press starts a new entry.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SafeZoom extends AbstractScene {

    /**
     * Created with the scene and released in dispose.
     */
    private BitmapFont font = new BitmapFont(Gdx.files.internal("data/font/digital.fnt"), false);
    private Label label = new Label("", new Label.LabelStyle(font, Color.BLACK));
    private Table table;
    private Image greenLamp, redLamp;

    @Override
    public void create() {
        setBackground("living_room/safe_zoom.jpg");
        setParentScene(Safe.class);
        soundManager.load("buttonclick");

        table = new Table();
        table.defaults().uniform().space(16);
        table.setPosition(285, 107);
        table.setSize(222, 229);
        Actor[] buttons = new Actor[10];

        // One instance serves all ten keys, so combination and pos are state shared across them.
        ClickListener keyListener = new ClickListener() {
            int[] combination = new int[5];
            int[] rightCombination = {9, 0, 0, 2, 3};
            int pos;

            @Override
            public void clicked(InputEvent event, float x, float y) {
                soundManager.play("buttonclick");
                // After a failed full entry pos stays at 5, so the next press clears the entry and
                // the red lamp before recording its own digit.
                if (pos == combination.length) {
                    pos = 0;
                    label.setText("");
                    redLamp.remove();
                }
                // Each key's name is its digit, set in the loop below.
                int num = Integer.valueOf(event.getListenerActor().getName());
                label.setText(label.getText() + String.valueOf(num));
                combination[pos++] = num;
                // For example, 9,0,0,2,4 fails at index 4 and returns with the red lamp shown,
                // while 9,0,0,2,3 gets through the loop.
                if (pos == combination.length) {
                    for (int i = 0; i < combination.length; i++) {
                        if (rightCombination[i] != combination[i]) {
                            addActor(redLamp);
                            return;
                        }
                    }
                    // Removing the table takes away every key, so no further input is accepted.
                    table.remove();
                    addActor(greenLamp);
                    Gdx.app.log("SafeZoom", "right combination");
                    LogicHelper.getInstance().setEvent("living_room_safe_opened");
                }
            }
        };

        // Keys have no image; their 59 by 45 bounds are the hit areas.
        for (int i = 0; i < buttons.length; i++) {
            Actor button = new Actor();
            button.addListener(keyListener);
            button.setSize(59, 45);
            button.setName(String.valueOf(i));
            buttons[i] = button;
        }

        // Rows 1-2-3, 4-5-6 and 7-8-9, then 0 centred between two empty cells.
        table.add(buttons[1]);
        table.add(buttons[2]);
        table.add(buttons[3]);
        table.row();
        table.add(buttons[4]);
        table.add(buttons[5]);
        table.add(buttons[6]);
        table.row();
        table.add(buttons[7]);
        table.add(buttons[8]);
        table.add(buttons[9]);
        table.row();
        table.add();
        table.add(buttons[0]);
        table.add();
        table.layout();

        addActor(table);
        label.setPosition(295, 369);
        label.setSize(206, 44);
        label.setAlignment(Align.right);
        addActor(label);
        // The lamps are built after the listener, which only uses them on clicks after create
        // returns.
        greenLamp = new Image(loadTexture("living_room/things/greenLamp.png"));
        greenLamp.setPosition(430, 333);
        redLamp = new Image(loadTexture("living_room/things/redLamp.png"));
        redLamp.setPosition(325, 338);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The font belongs to this scene and is freed after the base class cleanup.
        font.dispose();
    }
}
