/*
 * Shows the fridge closed, with a touch zone that needs no item. The first tap removes the zone,
 * records kitchen_fridge_opened and calls open, which swaps the background and offers the carrot.
 * Later visits open the fridge at once.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Fridge extends AbstractScene {

	@Override
	public void create() {
		if (!LogicHelper.getInstance().isEvent("kitchen_fridge_opened")) {
			setBackground("kitchen/fridge_closed.jpg");
			addActor(getTouchZone(204, 92, 373, 334, new ICallbackListener() {
				@Override
				public void doAfter(Actor eventListener) {
					eventListener.remove();
					LogicHelper.getInstance().setEvent("kitchen_fridge_opened");
					open();
				}
			}));
		} else {
			open();
		}
		
		setParentScene(Kitchen.class);
	}
	
	
	private void open() {
		setBackground("kitchen/fridge_opened.jpg");
		addThing("carrot", "kitchen/things/carrot.png", 325, 181);
	}

}
