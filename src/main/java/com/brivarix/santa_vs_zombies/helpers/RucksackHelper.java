package com.brivarix.santa_vs_zombies.helpers;

import com.brivarix.santa_vs_zombies.ui.Rucksack;

import java.util.List;

/**
 * Keeps the rucksack's contents in the store and registers the things that combine.
 */
public class RucksackHelper {

	private static final String RUCKSACK = "rucksack";

	private static RucksackHelper instance;

	public static RucksackHelper getInstance() {
		if (instance == null) {
			instance = new RucksackHelper();
		}
		return instance;
	}

	/**
	 * Refills the rucksack with the saved things, in the order they were taken.
	 */
	public static void load(Rucksack rucksack) {
		String saved = DBHelper.getInstance().getString(RUCKSACK, "");
		for (String name : saved.split(",")) {
			if (name.length() > 0) {
				rucksack.addThing(name, false);
			}
		}
	}

	public static void save(List<String> names) {
		StringBuilder saved = new StringBuilder();
		for (String name : names) {
			if (saved.length() > 0) {
				saved.append(',');
			}
			saved.append(name);
		}
		DBHelper.getInstance().setString(RUCKSACK, saved.toString());
		DBHelper.getInstance().flush();
	}

	public void initAssociations(Rucksack rucksack) {
		// The gun from the safe and the charger from the box on the stool make the loaded gun the
		// basement needs.
		rucksack.addAssociation("gun", "charger", "gun_loaded");
	}
}
