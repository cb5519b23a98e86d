package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The three tasks, drawn in the background region one a row (0: kill every zombie, 1: dress the
 * snowman, 2: hang the garlands), each marked once done. Closing only hides it.
 */
public class TaskDialog extends UIItem {

	private Image[] marks = new Image[3];

	public TaskDialog(TextureAtlas uiAtlas, final SoundManager soundManager) {
		super(uiAtlas.findRegion("tasks"));
		setPosition(400 - getWidth() / 2, 240 - getHeight() / 2);

		for (int i = 0; i < marks.length; i++) {
			marks[i] = new Image(uiAtlas.findRegion("task_mark"));
			marks[i].setPosition(getWidth() - 80, getHeight() - 90 - i * 70);
			marks[i].setVisible(LogicHelper.getInstance().isEvent("task_done_" + i));
			addActor(marks[i]);
		}

		ImageButton close = new ImageButton(new TextureRegionDrawable(uiAtlas.findRegion("close")),
				new TextureRegionDrawable(uiAtlas.findRegion("close_down")));
		// Centred on the top-right corner, as the help dialog's exit is.
		close.setPosition(getWidth() - close.getWidth() / 2, getHeight() - close.getHeight() / 2);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				setVisible(false);
			}
		});
		addActor(close);
	}

	public void setTaskCompleted(int index) {
		marks[index].setVisible(true);
	}
}
