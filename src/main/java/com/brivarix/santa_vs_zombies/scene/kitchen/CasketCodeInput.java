/*
 * Presents a four-digit lock where each label starts at 0 and each tap advances its digit,
 * wrapping from 9 to 0. After every tap, all digits are compared with rightCombination. A full
 * match sets kitchen_casket_opened and loads Casket; Desk also reads that event to choose its
 * gate.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CasketCodeInput extends AbstractScene {

	private int[] values = new int[4];
	private int[] rightCombination = new int[] { 8, 4, 7, 1 };
	/**
	 * Created with the scene, so the overridden dispose releases it.
	 */
	private BitmapFont font = new BitmapFont(Gdx.files.internal("data/font/dig.fnt"), false);
	private Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.BLACK);
	private Label labels[] = new Label[4];

	@Override
	public void create() {
		setBackground("kitchen/casket_code_input.jpg");
		
		soundManager.load("buttonclick");

		font.setScale(1.1f);

		for (int i = 0; i < labels.length; i++) {
			labels[i] = new Label("0", labelStyle);
			// Labels sit 194 pixels apart, at x 28, 222, 416 and 610.
			labels[i].setPosition(28 + i * 194, 143);
			labels[i].setSize(176, 193);
			labels[i].setAlignment(Align.center, Align.center);
			labels[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					soundManager.play("buttonclick");
					int index = Integer.valueOf(event.getListenerActor().getName());
					values[index]++;
					if (values[index] > 9) {
						values[index] = 0;
					}
					labels[index].setText(String.valueOf(values[index]));

					// The first mismatching digit ends the check, so nothing happens until all
					// four agree.
					for (int i = 0; i < values.length; i++) {
						if (values[i] != rightCombination[i]) {
							return;
						}
					}
					LogicHelper.getInstance().setEvent("kitchen_casket_opened");
					gameScreen.load(Casket.class);
				}
			});
			// The click handler reads this name at tap time to find which digit to change.
			labels[i].setName(String.valueOf(i));
			addActor(labels[i]);
		}

		setParentScene(Desk.class);

	}

	@Override
	public void dispose() {
		super.dispose();
		font.dispose();
	}

}
