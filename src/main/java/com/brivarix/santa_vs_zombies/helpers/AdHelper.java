package com.brivarix.santa_vs_zombies.helpers;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;

/**
 * Asks the platform for the banner while a game scene is shown.
 */
public class AdHelper {

	public static void setAds(Class<?> scene) {
		SantaVSZombiesGame.getInstance().getRequestHandler().showAds(true);
	}
}
