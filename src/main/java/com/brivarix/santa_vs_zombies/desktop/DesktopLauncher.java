package com.brivarix.santa_vs_zombies.desktop;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in an 800x480 desktop window, with the phone's side played by the stand-in.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Santa vs Zombies";
		config.width = 800;
		config.height = 480;
		// GL20 lifts the power-of-two limit on texture sizes.
		config.useGL20 = true;
		new LwjglApplication(new SantaVSZombiesGame(new DesktopRequestHandler()), config);
	}
}
