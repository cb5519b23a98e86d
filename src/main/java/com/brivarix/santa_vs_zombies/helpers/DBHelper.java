/*
 * Lazily creates one shared wrapper over a libGDX Preferences store. Reads fall back to the given
 * default when a key is absent, and writes stay in memory until flush.
 */
package com.brivarix.santa_vs_zombies.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's one store, kept in libGDX preferences. Writes are kept in memory until flush.
 */
public class DBHelper {

	private static DBHelper instance;

	/**
	 * The store is fetched when the instance is built, so Gdx.app must already exist at the first
	 * getInstance call.
	 */
	private Preferences preferences = Gdx.app.getPreferences("santa_vs_zombies");

	public static DBHelper getInstance() {
		if (instance == null) {
			instance = new DBHelper();
		}
		return instance;
	}

	public boolean getBool(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void setBool(String key, boolean value) {
		preferences.putBoolean(key, value);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInteger(key, defValue);
	}

	public void setInt(String key, int value) {
		preferences.putInteger(key, value);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void setString(String key, String value) {
		preferences.putString(key, value);
	}

	/**
	 * Drops every key, sound setting included, and nothing reaches disk until flush.
	 */
	public void clear() {
		preferences.clear();
	}

	public void flush() {
		preferences.flush();
	}
}
