package com.brivarix.santa_vs_zombies;

import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.brivarix.santa_vs_zombies.utils.IActivityRequestHandler;
import com.badlogic.gdx.Game;

/**
 * The game itself: it opens the menu and hands the platform's request handler to the screens.
 */
public class SantaVSZombiesGame extends Game {

	private static SantaVSZombiesGame instance;

	private IActivityRequestHandler requestHandler;

	public SantaVSZombiesGame(IActivityRequestHandler requestHandler) {
		this.requestHandler = requestHandler;
		instance = this;
	}

	public static SantaVSZombiesGame getInstance() {
		return instance;
	}

	public IActivityRequestHandler getRequestHandler() {
		return requestHandler;
	}

	@Override
	public void create() {
		setScreen(new MenuScreen());
	}
}
