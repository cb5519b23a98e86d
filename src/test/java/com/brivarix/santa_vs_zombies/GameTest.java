/*
 * Drives the running game through the GameDriver helpers and asserts on what results: the scene
 * classes, HUD visibility, rucksack contents, stored events and the `requests` list of handler
 * calls. Every test starts with `playAt`, `play` or `freshMenu`, then taps at stage coordinates
 * and moves between scenes. The small static helpers beside the tests look up actors on the HUD or
 * stage for those assertions. Each read of game state goes through `gl`.
 */
package com.brivarix.santa_vs_zombies;

import static com.brivarix.santa_vs_zombies.GameDriver.*;
import static org.junit.Assert.*;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.Outside.Door;
import com.brivarix.santa_vs_zombies.scene.Outside.Outside;
import com.brivarix.santa_vs_zombies.scene.Outside.Outside2;
import com.brivarix.santa_vs_zombies.scene.Outside.Snowdrift;
import com.brivarix.santa_vs_zombies.scene.Outside.Snowman;
import com.brivarix.santa_vs_zombies.scene.living_room.LivingRoom;
import com.brivarix.santa_vs_zombies.scene.room_1.Room1;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.GunShop;
import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.brivarix.santa_vs_zombies.screen.group.EndGameGroup;
import com.brivarix.santa_vs_zombies.screen.group.StartGroup;
import com.brivarix.santa_vs_zombies.ui.TaskDialog;
import com.brivarix.santa_vs_zombies.ui.UIItem;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class GameTest {

	/**
	 * Returns the `UIItem` currently shown. The gun shop test uses it to detect an alert, and it
	 * is null once the alert is closed.
	 */
	static Actor alert() {
		return shown(UIItem.class);
	}

	@Test
	public void gatesAndArrowsWalkTheScenesWithTheBlinkAndTheSceneIsRemembered() {
		playAt(Outside.class, 0, "outside_door_opened");
		// Entries take the form "name argument", the way the request handler logs each call.
		assertTrue(requests.contains("showAds true"));
		go(760, 250, Outside2.class);
		go(40, 250, Outside.class);
		go(530, 260, Door.class);
		go(760, 40, Outside.class);
		go(530, 260, Door.class);

		tap(360, 250);
		// While the blink runs, the main stage holds three actors, with the blink image last.
		assertTrue("the blink covers the stage", gl(() -> gameScreen().getMainGameStage().getActors().size == 3));
		// The texture is captured while the blink is still up, so that its handle can be checked
		// after the scene changes.
		Texture blink = cover();
		waitScene(LivingRoom.class);
		// A freed libGDX texture has its GL handle reset to 0, so 0 shows the blink's texture was
		// disposed.
		assertEquals("the blink's texture is freed", 0, blink.getTextureObjectHandle());

		// The list is cleared so the next check sees only requests made while the stage advances
		// 40 seconds.
		requests.clear();
		gl(() -> gameScreen().getMainGameStage().act(40));
		assertTrue(requests.contains("displayInterstitial"));

		saveToMenu();
		// Play from the menu returns to the saved LivingRoom behind a fade cover.
		tap(400, 208);
		Texture fade = cover();
		waitScene(LivingRoom.class);
		assertEquals("the fade's texture is freed", 0, fade.getTextureObjectHandle());
	}

	/** The texture of the cover over the game stage, its last actor. */
	static Texture cover() {
		// This relies on the cover being the stage's last actor and an `Image` with a
		// `TextureRegionDrawable`; any other actor makes the casts throw.
		return gl(() -> ((TextureRegionDrawable) ((Image) gameScreen().getMainGameStage().getActors().peek())
				.getDrawable()).getRegion().getTexture());
	}

	@Test
	public void outsideShowsItsIntroOverAHiddenHudUntilSkipped() {
		// Only the story event is stored, so `outside_not_first_play` is unset and Outside shows
		// its intro.
		freshMenu("menu_history_showed");
		play(Outside.class);
		assertFalse(gl(() -> hud().isVisible()));
		assertNotNull(firstStartGroup());
		// The sleeps give the intro time to appear and then to close after the skip tap.
		sleep(0.8f);
		tap(610, 185);
		sleep(0.9f);
		assertTrue(gl(() -> hud().isVisible()));
		assertNull(firstStartGroup());
		assertTrue(event("outside_not_first_play"));
	}

	static Actor firstStartGroup() {
		// Null once the intro group is removed from the scene.
		return gl(() -> child(scene(), StartGroup.class));
	}

	@Test
	public void rucksackPicksSelectsUsesCombinesAndKeeps() {
		playAt(Outside.class, 0, "outside_neon_on");
		go(611, 123, Snowdrift.class);
		// Picking the key removes it from the scene and shows it in the popup.
		tap(473, 212);
		assertTrue(has("key"));
		assertTrue("the popup shows it", gl(() -> hud().getPopup().isVisible()));
		closePopup();
		assertFalse(gl(() -> scene().findActor("key") != null));

		go(760, 40, Outside.class);
		go(530, 260, Door.class);
		// `give` puts items into the rucksack without picking them up in a scene.
		give("paper");
		// the hand slot slides the toolbar up
		tap(50, 40);
		sleep(0.6f);
		// A toolbar Y of 0 means it is up. The 0.6 s sleep covers the slide, and the down position
		// is -80.
		assertEquals(0f, gl(() -> hud().getToolbar().getY()), 0f);
		tap(gl(() -> hud().getToolbar().findActor("paper")));
		assertEquals("paper", gl(() -> rucksack().getSelectedName()));
		// a touch outside slides it down
		tap(50, 40);
		sleep(0.6f);
		assertEquals(-80f, gl(() -> hud().getToolbar().getY()), 0f);

		// With the paper selected rather than the key, tapping the door leaves the player at Door
		// and keeps the paper.
		tap(360, 250);
		sleep(1);
		assertEquals(Door.class, gl(() -> scene().getClass()));
		assertTrue(has("paper"));

		// Using the key opens the way, consumes the key and clears the selection.
		use("key", 360, 250);
		waitScene(LivingRoom.class);
		assertFalse(has("key"));
		assertNull(gl(() -> rucksack().getSelectedName()));

		give("gun", "charger");
		tap(50, 40);
		sleep(0.6f);
		// Selecting the gun and then tapping the charger combines them into `gun_loaded`.
		tap(gl(() -> hud().getToolbar().findActor("gun")));
		tap(gl(() -> hud().getToolbar().findActor("charger")));
		assertTrue(has("gun_loaded"));
		assertFalse(has("gun"));
		assertFalse(has("charger"));

		// The rucksack outlives a save to the menu and a new play.
		saveToMenu();
		play(LivingRoom.class);
		assertTrue(has("gun_loaded"));
		assertTrue(has("paper"));
	}

	static Actor confirmDialog() {
		// Returns the dialog's parent, which is null once the dialog has been removed.
		return gl(() -> hud().getConfirmDialog().getParent());
	}

	@Test
	public void settingsOrBackOpenTheMenuWhereContinueClosesAndSaveLeaves() {
		playAt(Outside.class, 0, "outside_neon_on");
		tap(42, 438);
		assertNotNull(confirmDialog());
		// The continue button only closes the dialog; the save button below leaves to the menu
		// with the events kept.
		tap(400, 345);
		assertNull(confirmDialog());
		back();
		assertNotNull(confirmDialog());
		tap(400, 235);
		assertTrue(game().getScreen() instanceof MenuScreen);
		assertTrue(event("outside_neon_on"));
	}

	@Test
	public void taskIconOpensTheTasksAndEachWayMarksItsTaskThenTheEnd() {
		// Room1 starts with these four events already stored before the icicle task is tried.
		playAt(Room1.class, 0, "basement_zombie_dead", "bathroom_zombie1_dead", "bathroom_zombie2_dead",
				"kitchen_zombie_is_dead");
		tap(758, 438);
		assertTrue(gl(() -> taskDialog().isVisible()));
		tap(650, 390);
		assertFalse(gl(() -> taskDialog().isVisible()));

		give("icicle");
		use("icicle", 400, 200);
		// Each finished task shows the mark at its index in the task dialog.
		waitFor("task 0", 5, () -> taskDialog().isVisible() && mark(0));

		playAt(Snowman.class, 0, "outside_neon_on", "snowman_bucket_inserted", "snowman_carrot_inserted",
				"snowman_branch_inserted");
		give("scarf");
		use("scarf", 403, 245);
		waitFor("task 1", 5, () -> mark(1));

		// Tasks 0 and 1 are stored as done, so finishing task 2 leads on to the end screen.
		playAt(LivingRoom.class, 0, "task_done_0", "task_done_1");
		give("garlands");
		use("garlands", 666, 255);
		waitFor("task 2", 5, () -> mark(2));
		// An empty action list means the end screen's entrance has finished and it takes taps.
		waitFor("the end screen", 8, () -> endScreen() != null && endScreen().getActions().size == 0);
		tap(610, 185);
		assertTrue(game().getScreen() instanceof MenuScreen);
	}

	static TaskDialog taskDialog() {
		return child(hud().getTaskGroup(), TaskDialog.class);
	}

	static boolean mark(int index) {
		// This assumes the dialog's first children are the task marks, in task order.
		return taskDialog().getChildren().get(index).isVisible();
	}

	static Actor endScreen() {
		return child(hud(), EndGameGroup.class);
	}

	@Test
	public void gunShopBuysWithCoinsShowsItsAlertsAndSwapsGuns() {
		// The assertions imply 5 starting coins: 5 − 1 = 4 after the first buy, 4 − 2 = 2 after
		// gun 1, and 2 is below gun 2's price of 3.
		playAt(Outside.class, 5);
		// The managed-mesh status is recorded before the shop opens and compared after it closes,
		// to show the shop's batches were disposed.
		String meshes = gl(() -> Mesh.getManagedStatus());
		tap(400, 454);
		assertTrue(game().getScreen() instanceof GunShop);

		tap(665, 90);
		assertEquals(4, (int) gl(() -> LogicHelper.getInstance().getCoinsAmount()));
		assertTrue(event("gunshop_buy_0"));
		assertTrue(has("crosbow"));

		// Buying the same gun again shows the out-of-stock alert.
		tap(665, 90);
		assertNotNull("out of stock", alert());
		tap(400, 220);
		assertNull(alert());

		// the first side gun (id 1) swaps into the main place and costs 2
		tap(146, 265);
		tap(665, 90);
		assertEquals(2, (int) gl(() -> LogicHelper.getInstance().getCoinsAmount()));
		assertTrue(has("gun"));

		// gun 2 costs 3: too few coins
		tap(146, 177);
		tap(665, 90);
		assertNotNull("too few coins", alert());
		// A refused buy stores no purchase event.
		assertFalse(event("gunshop_buy_2"));
		tap(400, 220);
		assertNull(alert());

		tap(122, 412);
		assertTrue(game().getScreen() instanceof GameScreen);
		assertEquals("the shop's batches are freed", meshes, gl(() -> Mesh.getManagedStatus()));
		// The coin label, the coins group's second child, shows the remaining 2.
		assertEquals("2", gl(() -> ((Label) hud().getCoinsGroup().getChildren().get(1)).getText().toString()));
	}
}
