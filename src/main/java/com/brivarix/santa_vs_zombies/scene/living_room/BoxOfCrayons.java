/*
 * Shows the crayon box close-up and lets the player use the selected "pencils" item on it. A match
 * consumes the item, records "box_of_crayons_combination" and swaps to the second background,
 * which later visits show at once.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BoxOfCrayons extends AbstractScene{

	@Override
	public void create() {
		setBackground("living_room/box_of_crayons.jpg");
		
		setParentScene(LivingRoom.class);
		
		// The event check keeps the change across visits: once the flag is set, no touch zone is
		// added and only the changed background is drawn.
		if(!LogicHelper.getInstance().isEvent("box_of_crayons_combination"))	{
			addActor(getTouchZone(169, 86, 482, 339, new ICallbackListener() {
				
				@Override
				public void doAfter(Actor eventListener) {
					if("pencils".equals(rucksack.getSelectedName()))	{
						eventListener.remove();
						rucksack.removeThing("pencils");
						LogicHelper.getInstance().setEvent("box_of_crayons_combination");
						combination();
					}
				}
			}));
		}else
			combination();
	}
	
	private void combination()	{
		setBackground("living_room/box_of_crayons_2.jpg");
	}
}
