/*
 * Shows the fireplace close-up, where the selected "sock" item can be hung. A match removes the
 * zone, sets "fireplace_sock_inserted", consumes the sock and draws it in place. LivingRoom reads
 * the same flag to move its picture and add the Safe gate.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FirePlace extends AbstractScene{

	@Override
	public void create() {
		setParentScene(LivingRoom.class);
		
		setBackground("living_room/fireplace.jpg");

		// Once the flag is set, only the hung sock is drawn and no touch zone is added.
		if(!LogicHelper.getInstance().isEvent("fireplace_sock_inserted"))	{
			addActor(getTouchZone(350, 289, 107, 158, new ICallbackListener() {
				
				@Override
				public void doAfter(Actor eventListener) {
					if("sock".equals(rucksack.getSelectedName()))	{
						eventListener.remove();
						LogicHelper.getInstance().setEvent("fireplace_sock_inserted");
						rucksack.removeThing("sock");
						
						sock();
					}
				}
			}));
		}else
			sock();
	}
	
	private void sock()	{
		Image image = new Image(loadTexture("living_room/things/sock_2.png"));
		image.setPosition(354, 274);
		addActor(image);
	}
}
