package com.brivarix.santa_vs_zombies.helpers;

import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.screen.GameScreen;

/**
 * The game's progress: the events the scenes record, the last scene visited and the coins.
 * Every change is flushed at once, so it is kept after a restart.
 */
public class LogicHelper {

	private static final String EVENT_PREFIX = "event_";
	private static final String LAST_LOCATION = "last_location";
	private static final String COINS = "coins";

	/**
	 * Task 0 is done once every one of these zombies is dead.
	 */
	private static final String[] ZOMBIE_EVENTS = { "basement_zombie_dead", "bathroom_zombie1_dead",
			"bathroom_zombie2_dead", "kitchen_zombie_is_dead", "room1_zombie_dead" };

	private static LogicHelper instance;

	private DBHelper db = DBHelper.getInstance();

	public static LogicHelper getInstance() {
		if (instance == null) {
			instance = new LogicHelper();
		}
		return instance;
	}

	public boolean isEvent(String name) {
		return db.getBool(EVENT_PREFIX + name, false);
	}

	public void setEvent(String name) {
		setEvent(name, true);
	}

	public void setEvent(String name, boolean value) {
		db.setBool(EVENT_PREFIX + name, value);
		db.flush();
	}

	public String getLastLocationClassName() {
		return db.getString(LAST_LOCATION, null);
	}

	public void setLastLocationClassName(String name) {
		db.setString(LAST_LOCATION, name);
		db.flush();
	}

	public int getCoinsAmount() {
		return db.getInt(COINS, 0);
	}

	public void setCoinsAmount(int amount) {
		db.setInt(COINS, amount);
		db.flush();
	}

	public void checkAllZombieIsDead() {
		for (String event : ZOMBIE_EVENTS) {
			if (!isEvent(event)) {
				return;
			}
		}
		GameScreen.mainActivity.getMainGameStage().getHUDGroup().getTaskGroup().setTaskCompleted(0);
	}

	/**
	 * Forgets the events, the rucksack and the last scene; the sound setting stays.
	 */
	public void resetProgress() {
		boolean soundEnabled = SoundManager.isSoundEnabled();
		db.clear();
		SoundManager.setSoundEnabled(soundEnabled);
	}
}
