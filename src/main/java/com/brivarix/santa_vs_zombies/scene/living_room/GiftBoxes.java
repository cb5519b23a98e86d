/*
 * Shows the gift boxes, which open only with the selected "blade" item. Opening sets
 * "living_room_gift_boxes_opened", consumes the blade and reveals the key_2 and sock items, which
 * the LivingRoom2 door and FirePlace use.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GiftBoxes extends AbstractScene	{

	@Override
	public void create() {	
		setParentScene(LivingRoom.class);
		
		if(!LogicHelper.getInstance().isEvent("living_room_gift_boxes_opened"))	{
			// The closed background is set only here, and openBoxes() replaces it.
			setBackground("living_room/gift_boxes.jpg");
			
			addActor(getTouchZone(170, 110, 465, 280, new ICallbackListener() {
				
				@Override
				public void doAfter(Actor eventListener) {
					if("blade".equals(rucksack.getSelectedName()))	{
						eventListener.remove();
						LogicHelper.getInstance().setEvent("living_room_gift_boxes_opened");
						rucksack.removeThing("blade");
						openBoxes();
					}
				}
			}));
		}else
			openBoxes();
		// The railroad item is offered in both the closed and the opened state, because it is
		// added after either branch runs.
		addThing("railroad", "living_room/things/railroad.png", 0, 173);
	}
	
	private void openBoxes()	{
		setBackground("living_room/gift_boxes_2.jpg");
		addThing("key_2", "living_room/things/key_2.png", 458, 166);
		addThing("sock", "living_room/things/sock.png", 199, 230);
	}
}
