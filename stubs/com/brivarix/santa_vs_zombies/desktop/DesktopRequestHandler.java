package com.brivarix.santa_vs_zombies.desktop;

import com.brivarix.santa_vs_zombies.utils.IActivityRequestHandler;
import com.badlogic.gdx.Gdx;

/**
 * STAND-IN for the phone's side of IActivityRequestHandler: the phone's activity, its ad
 * services and its offer wall are not rebuilt here. Each request is only logged with its
 * argument; the offer wall gives no coins, and willExit ends the application.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

	private static final String TAG = "RequestHandler";

	@Override
	public void openURL(String url) {
		Gdx.app.log(TAG, "openURL " + url);
	}

	@Override
	public void willExit() {
		Gdx.app.log(TAG, "willExit");
		Gdx.app.exit();
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log(TAG, "showAds " + show);
	}

	@Override
	public void showExchanger(boolean show) {
		Gdx.app.log(TAG, "showExchanger " + show);
	}

	@Override
	public void displayInterstitial() {
		Gdx.app.log(TAG, "displayInterstitial");
	}

	@Override
	public void showFullscreenAd() {
		Gdx.app.log(TAG, "showFullscreenAd");
	}
}
