/*
 * Requests the game passes to its host: open a link, exit, and show ads.
 */
package com.brivarix.santa_vs_zombies.utils;

public interface IActivityRequestHandler {
	public void openURL(String url);
	public void willExit();
	public void showAds (boolean show);
	public void showExchanger(boolean show);
	public void displayInterstitial();
	public void showFullscreenAd();
}
