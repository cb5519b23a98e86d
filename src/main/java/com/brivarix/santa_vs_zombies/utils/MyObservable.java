/*
 * Sets the changed flag before each notify, so every execute call reaches the observers.
 */
package com.brivarix.santa_vs_zombies.utils;

import java.util.Observable;

public class MyObservable extends Observable{

	public void execute (Object obj) {
		super.setChanged();
		super.notifyObservers(obj);
	}
}
