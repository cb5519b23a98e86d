/*
 * Runs the matches puzzle on the box. Once the player inserts matches from the rucksack, sixteen
 * match images appear at their start spots and can be dragged. A match dropped within 20 pixels of
 * a target slot that requires its type snaps into that slot. After every snap animation and every
 * miss, checkDone scans the eight lead slots. When each lead slot holds a match of its type and no
 * later slot does, the event kitchen_matches_done is set and the scene returns to Desk.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BoxWithMatches extends AbstractScene {

	/**
	 * Indexed like matchesType and startPos; each image's name is its index as text, and the drop
	 * handler parses it back.
	 */
	private Image matches[] = new Image[16];
	/**
	 * Snap tolerance in pixels; a drop counts only when both coordinates lie strictly within it of
	 * a slot.
	 */
	private int delta = 20;

	/**
	 * For each match, the texture number loaded from kitchen/matches and the type a slot must
	 * require for that match to snap there.
	 */
	private int matchesType[] = new int[] { 0, 1, 2, 2, 2, 3, 3, 3, 4, 5, 5, 4, 4, 4, 6, 7 };

	private int startPos[][] = { 
			{ 464, 297 }, 
			{ 467, 244 }, 
			{ 596, 281 }, 
			{ 626, 255 }, 
			{ 655, 275 }, 
			{ 682, 257 }, 
			{ 712, 269 }, 
			{ 738, 260 }, 
			{ 590, 204 },
			{ 591, 167 }, 
			{ 591, 137 }, 
			{ 582, 108 }, 
			{ 549, 45 }, 
			{ 590, 77 }, 
			{ 453, 111 }, 
			{ 454, 65 } };

	/**
	 * Each slot is {x, y, required type}; checkDone treats the first eight as the solution and the
	 * rest as slots that must hold no matching match.
	 */
	private int endPos[][] = { 
			{ 227, 268, 2 },
			{ 258, 290, 7 },
			{ 62, 258, 4 },
			{ 246, 258, 5 },
			{ 44, 98, 2 },
			{ 81, 131, 6 },
			{ 64, 95, 5 },
			{ 231, 102, 3 },
			{ 87, 290, 1 }, 
			{ 48, 270, 3 },
			{ 63, 416, 5 },
			{ 249, 417, 4 },
			{ 415, 270, 3 },
			{ 413, 100, 2 },
			{ 248, 95, 4 },
			{ 268, 127, 0 } };

	@Override
	public void create() {
		setBackground("kitchen/box_with_matches.jpg");
		setParentScene(Desk.class);
		// Until matches are inserted, only a touch zone covering x 448 to 800 is shown, and a tap
		// on it does nothing unless matches is the selected rucksack item.
		if (!LogicHelper.getInstance().isEvent("kitchen_matches_insert")) {
			addActor(getTouchZone(448, 0, 352, 480, new ICallbackListener() {
				@Override
				public void doAfter(Actor eventListener) {
					if ("matches".equals(rucksack.getSelectedName())) {
						eventListener.remove();
						LogicHelper.getInstance().setEvent("kitchen_matches_insert");
						rucksack.removeThing("matches");
						initMatches();
					}
				}
			}));
		} else {
			initMatches();
		}
	}

	private void initMatches() {
		InputListener dragListener = new InputListener() {
			// One listener serves all sixteen images, so this holds the grab offset from the
			// latest touchDown.
			private Vector2 localTouch;

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Store the grab point of this pointer
				localTouch = new Vector2(x, y);
				event.getListenerActor().toFront();
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				event.getListenerActor().translate(x - localTouch.x, y - localTouch.y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor a = event.getListenerActor();
				// Converting the release point to stage coordinates and subtracting the grab
				// offset gives the match's bottom-left corner, which is what the slots store.
				Vector2 stagePos = a.localToStageCoordinates(new Vector2(x, y));
				float sx = stagePos.x - localTouch.x;
				float sy = stagePos.y - localTouch.y;
				int index = Integer.valueOf(a.getName());

				Gdx.app.log("Box with matches", "touchUpAt: " + sx + " : " + sy + ", matches: " + a.getName());

				boolean snapped = false;
				// Slots are tried in order, so the first fitting slot wins. Example: match 2 (type
				// 2) released at (240, 260) fits slot 0 at (227, 268), since 207<240<247 and
				// 248<260<288, and moves there in half a second.
				for (int i = 0; i < endPos.length; i++) {
					if (sx > endPos[i][0] - delta 
							&& sx < endPos[i][0] + delta
							&& sy > endPos[i][1] - delta 
							&& sy < endPos[i][1] + delta
							&& matchesType[index] == endPos[i][2]) {

						// checkDone runs as the step after moveTo because its exact position test
						// only holds once the move has finished.
						a.addAction(Actions.sequence(Actions.moveTo(endPos[i][0], endPos[i][1], 0.5f), new Action() {
							@Override
							public boolean act(float delta) {
								checkDone();
								return true;
							}
						}));
						a.toBack();
						snapped = true;
						break;
					}
				}
				// A drop that snaps nowhere may have emptied the last wrong slot.
				if (!snapped) {
					checkDone();
				}

				super.touchUp(event, x, y, pointer, button);
			}
		};
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new Image(loadTexture("kitchen/matches/" + matchesType[i] + ".png"));
			matches[i].setPosition(startPos[i][0], startPos[i][1]);
			matches[i].addListener(dragListener);
			matches[i].setName(String.valueOf(i));

			addActor(matches[i]);
		}
	}

	private void checkDone() {
		int doneCount = 0;
		for (int i = 0; i < endPos.length; i++) {
			for (int j = 0; j < matches.length; j++) {
				// Exact comparison works because snapped matches end precisely on slot coordinates
				// through moveTo.
				if (matches[j].getX() == endPos[i][0] && matches[j].getY() == endPos[i][1] && matchesType[j] == endPos[i][2]) {
					// A matching match on any slot past the eighth ends the check without setting
					// the event.
					if (i > 7) {
						return;
					} else {
						doneCount ++;
						// Breaking here keeps a slot from being counted twice when two matches
						// share it.
						break;
					}
				}
			}
		}
		// Eight means every lead slot holds a match of its required type.
		if (doneCount == 8) {
			LogicHelper.getInstance().setEvent("kitchen_matches_done");
			Gdx.app.log("Box with matches", "done");
			gameScreen.load(Desk.class);
		}
	}

}
