/*
 * Two-step lifecycle: load creates content and unload releases it.
 */
package com.brivarix.santa_vs_zombies.screen;

public interface ILoadManager {
	public void load();
	public void unload();
}
