/*
 * Shows the opened casket with the pencils item on offer; going back leads to Desk.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.scene.AbstractScene;

public class Casket extends AbstractScene {

	@Override
	public void create() {
		setBackground("kitchen/casket.jpg");	
		setParentScene(Desk.class);
		
		addThing("pencils", "kitchen/things/pencils.png", 378, 196);
	}

}
