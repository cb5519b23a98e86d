/*
 * Drives the menu screen through the GameDriver helpers: the sounds toggle, help paging, progress
 * reset, the rate prompt on back, the link buttons and the first-play story. Assertions read
 * stored events, the `santa_vs_zombies` preferences, the `requests` log, and private fields
 * through reflection. Each test opens with `freshMenu`, choosing which events already exist.
 */
package com.brivarix.santa_vs_zombies;

import static com.brivarix.santa_vs_zombies.GameDriver.*;
import static org.junit.Assert.*;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.Outside.Outside;
import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.brivarix.santa_vs_zombies.ui.HelpDialog;
import com.brivarix.santa_vs_zombies.ui.HistoryPrintTextDialog;
import com.brivarix.santa_vs_zombies.ui.RateDialog;
import com.brivarix.santa_vs_zombies.ui.ResetDialog;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;

import org.junit.Test;

public class MenuTest {

	/**
	 * The request logged when the store page is asked for; the rate test expects it.
	 */
	static final String STORE = "openURL market://details?id=com.brivarix.santa.android";

	/**
	 * Reads a declared field by reflection, including private ones. Pass a null owner for a static
	 * field. A wrong name throws `NoSuchFieldException`.
	 */
	static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static Object music() throws Exception {
		// The static `lastMusic` of `SoundManager`; these tests treat null as no music playing.
		return gl(() -> field(com.brivarix.santa_vs_zombies.managers.SoundManager.class, null, "lastMusic"));
	}

	@Test
	public void soundsButtonFlipsTheStoredSettingAndTheMusic() throws Exception {
		freshMenu("menu_history_showed");
		assertNotNull("the menu music plays", music());

		tap(758, 39);
		// A default of true here, and false below, means the assertion only passes if the value
		// was actually written.
		assertFalse(gl(() -> new LwjglPreferences("santa_vs_zombies").getBoolean("soundenabled", true)));
		assertNull(music());

		// kept after a restart: a new menu starts silent, with the button off
		menu();
		assertNull(music());
		tap(758, 39);
		assertTrue(gl(() -> new LwjglPreferences("santa_vs_zombies").getBoolean("soundenabled", false)));
		assertNotNull(music());
	}

	@Test
	public void helpPagesThroughItsArrowsAndTapZoneAndCloses() throws Exception {
		freshMenu("menu_history_showed");
		tap(624, 39);
		HelpDialog help = shown(HelpDialog.class);
		assertNotNull(help);
		// Each row holds x, y and the expected page. The right arrow goes 1→2→3→4 and stays at 4.
		// The tap zone wraps 4→1 and then goes 1→2. The left arrow stays at 1 and goes 2→1.
		int[][] steps = { { 447, 63, 2 }, { 447, 63, 3 }, { 447, 63, 4 }, { 447, 63, 4 }, { 400, 300, 1 },
				{ 367, 63, 1 }, { 400, 300, 2 }, { 367, 63, 1 } };
		for (int[] step : steps) {
			tap(step[0], step[1]);
			assertEquals(step[2], field(HelpDialog.class, help, "currentPage"));
		}
		tap(700, 440);
		assertNull(shown(HelpDialog.class));
	}

	@Test
	public void resetAsksAndYesClearsTheProgress() {
		// Both events are stored, so neither the story nor the Outside intro plays before the
		// reset.
		freshMenu("menu_history_showed", "outside_not_first_play");
		play(Outside.class);
		give("key");
		go(760, 250, com.brivarix.santa_vs_zombies.scene.Outside.Outside2.class);
		saveToMenu();

		tap(400, 132);
		assertNotNull(shown(ResetDialog.class));
		tap(475, 264);
		assertNull("no only closes", shown(ResetDialog.class));
		assertTrue(event("menu_history_showed"));

		// Yes clears the stored events and the saved location.
		tap(400, 132);
		tap(325, 264);
		assertNull(shown(ResetDialog.class));
		assertFalse(event("menu_history_showed"));
		assertNull(gl(() -> LogicHelper.getInstance().getLastLocationClassName()));

		// the story again, then Outside with its intro and an empty rucksack
		tap(400, 208);
		// The first tap finishes typing the story, and the second closes it and starts the game.
		tap(697, 83);
		tap(697, 83);
		waitScene(Outside.class);
		assertFalse(has("key"));
		// The HUD is hidden because the reset brought back the Outside intro.
		assertFalse(gl(() -> hud().isVisible()));
	}

	@Test
	public void backAsksToRateAndOnceRatedExitsAtOnce() {
		freshMenu("menu_history_showed");
		back();
		assertNotNull(shown(RateDialog.class));
		// No exits without storing the rate event.
		tap(475, 264);
		assertEquals("willExit", requests.get(requests.size() - 1));
		assertFalse(event("__rate__"));

		requests.clear();
		back();
		tap(325, 264);
		assertTrue(event("__rate__"));
		assertTrue(requests.contains(STORE));
		assertEquals("willExit", requests.get(requests.size() - 1));

		// Once rated, a fresh menu's back exits with no dialog.
		menu();
		back();
		assertNull(shown(RateDialog.class));
		assertEquals("willExit", requests.get(requests.size() - 1));
	}

	@Test
	public void fbAndMoreOpenTheirAddresses() {
		freshMenu("menu_history_showed");
		tap(33, 33);
		tap(691, 39);
		// The link buttons log their requests in tap order.
		assertEquals("openURL https://www.facebook.com/examplepage", requests.get(0));
		assertEquals("openURL market://search?q=pub:\"Sample Studio\"", requests.get(1));
	}

	@Test
	public void firstPlayTellsTheStoryThenPlayGoesStraightIn() throws Exception {
		// The story event is unset, so Play first prints the story.
		freshMenu("outside_not_first_play");
		tap(400, 208);
		HistoryPrintTextDialog story = shown(HistoryPrintTextDialog.class);
		assertNotNull(story);
		sleep(0.5f);
		Label text = gl(() -> (Label) story.getChildren().get(0));
		String typed = gl(() -> text.getText().toString());
		// After 0.5 s the text is only partly typed.
		assertTrue(typed.length() > 0 && !typed.endsWith("god help us all."));

		tap(697, 83);
		assertTrue(gl(() -> text.getText().toString()).endsWith("god help us all."));
		assertTrue(game().getScreen() instanceof MenuScreen);
		tap(697, 83);
		waitScene(Outside.class);
		assertTrue(event("menu_history_showed"));

		// the short news track had played to its end before the skip; the menu's music still starts
		menu();
		Music music = (Music) music();
		assertTrue(gl(() -> music.isPlaying()));
		play(Outside.class);

		// a saved scene whose class is gone starts at Outside
		saveToMenu();
		// The saved class name points to no class, and play is expected to fall back to Outside.
		gl(() -> LogicHelper.getInstance().setLastLocationClassName("com.brivarix.santa_vs_zombies.scene.Gone"));
		play(Outside.class);
	}
}
