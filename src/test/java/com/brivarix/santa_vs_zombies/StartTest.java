package com.brivarix.santa_vs_zombies;

import static com.brivarix.santa_vs_zombies.GameDriver.*;
import static org.junit.Assert.*;

import com.brivarix.santa_vs_zombies.scene.Outside.Outside;
import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class StartTest {

	@Test
	public void menuIntroEndsWithTouchableButtonsAndTheBannerThenPlayLoadsOutside() {
		freshMenu("menu_history_showed");
		assertTrue(game().getScreen() instanceof MenuScreen);
		// the play button takes touches once the intro is over
		Actor play = gl(() -> stage().hit(400, 208, true));
		assertNotNull(play);

		// a fresh menu's banner: a tap on it asks for the store page and hides it
		gl(() -> game().setScreen(new MenuScreen()));
		waitFor("the banner", 10, () -> banner() != null && banner().getActions().size == 0);
		requests.clear();
		tap(400, 240);
		assertEquals("openURL market://details?id=com.brivarix.santa.android", requests.get(0));
		waitFor("the banner to close", 5, () -> banner() == null);

		play(Outside.class);
	}
}
