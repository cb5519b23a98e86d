/*
 * A one-method hook run after an effect ends. It receives the actor involved, or null.
 */
package com.brivarix.santa_vs_zombies.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ICallbackListener {
	public void doAfter (Actor object);
}
