/*
 * Keeps a hidden task dialog and a corner icon that opens it, and turns each reported task
 * completion into timed steps on the main game stage. A completion records an event, shows the
 * dialog, marks the task in it and then checks whether all three task events are set. Once they
 * are, an end-game overlay fades into the HUD. load must run first, since only load creates the
 * dialog that the delayed steps use.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.brivarix.santa_vs_zombies.ui.TaskDialog;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TaskGroup extends Group implements ILoadManager {

	private TaskDialog taskDialog;
	private boolean endGameQueued;
	
	public void setTaskCompleted(final int index) {
		LogicHelper.getInstance().setEvent("task_done_" + index);
		// The steps run on the main stage, not on this group. For a report at time 0, the dialog
		// appears at 2 s, and the task is marked and checked at 3 s.
		GameScreen.mainActivity.getMainGameStage().addAction(Actions.sequence(Actions.delay(2), new Action(){

			@Override
			public boolean act(float delta) {
				taskDialog.setVisible(true);
				return true;
			}
		}, Actions.delay(1), new Action(){

			@Override
			public boolean act(float delta) {
				taskDialog.setTaskCompleted(index);
				checkAllTaskCompleted();
				return true;
			}}));
	}

	private void checkAllTaskCompleted() {
		boolean isAllTaskCompleted = true;
		// Task indices 0 to 2 are checked. With tasks 0 and 2 done, the loop stops at index 1 and
		// reports false.
		for (int i=0; i<3;i++) {
			if (!LogicHelper.getInstance().isEvent("task_done_" + i)) {
				isAllTaskCompleted = false;
				break;
			}
		}
		// Two tasks done close together both reach here with all three recorded.
		if (isAllTaskCompleted && !endGameQueued) {
			endGameQueued = true;
			// The overlay is built 3 s after this check. Its skip sends the player to the menu
			// before the overlay's own skip handling runs.
			GameScreen.mainActivity.getMainGameStage().addAction(Actions.sequence(Actions.delay(3, new Action(){

				@Override
				public boolean act(float delta) {
					EndGameGroup eg = new EndGameGroup(){
						@Override
						protected void onTouchSkip() {
							GameScreen.mainActivity.goToMenu();
							super.onTouchSkip();
						}
					};
					eg.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.7f)));
					eg.load();
					GameScreen.mainActivity.getMainGameStage().getHUDGroup().addActor(eg);
					return true;
				}
				
			})));
		}
	}

	@Override
	public void load() {
		taskDialog = new TaskDialog(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas(), GameScreen.mainActivity.soundManager);
		Image taskImg = new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion("task_icon"));
		// Sets the icon's top-right corner 10 units left of x = 800 with its top at y = 470, so a
		// 64 by 64 icon lands at (726, 406).
		taskImg.setPosition(800 - taskImg.getWidth() - 10, 470 - taskImg.getHeight());
		taskImg.setOrigin(taskImg.getWidth() / 2, taskImg.getHeight() / 2);
		taskImg.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true keeps this listener receiving touchUp, which restores the scale.
				event.getListenerActor().setScale(0.9f);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		taskImg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameScreen.mainActivity.soundManager.play("buttonclick");
				taskDialog.setVisible(true);
				super.clicked(event, x, y);
			}
		});
		addActor(taskDialog);
		taskDialog.setVisible(false);
		addActor(taskImg);
	}

	@Override
	public void unload() {
		// clear drops the dialog's actions, listeners and children before it is detached.
		taskDialog.clear();
		taskDialog.remove();
		taskDialog = null;
		
	}

}
