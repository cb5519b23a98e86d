/*
 * Shows the box on the stool. While "box_on_the_stool_opened" is unset, tapping the lid opens the
 * BoxPassword scene, which sets that flag and reloads this scene so open() draws the lifted cover
 * and offers the charger.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BoxOnTheStool extends AbstractScene	{
	
	@Override
	public void create() {
		setBackground("living_room/box_on_the_stool.jpg");
		
		setParentScene(LivingRoom.class);
		
		if(!LogicHelper.getInstance().isEvent("box_on_the_stool_opened"))	{
			addActor(getTouchZone(246, 190, 252, 154, new ICallbackListener() {
				
				@Override
				public void doAfter(Actor eventListener) {
					// Removing the zone first stops repeat taps from reaching it before the scene
					// changes.
					eventListener.remove();
					gameScreen.load(BoxPassword.class);
				}
			}));
		}else
			open();
	}
	
	private void open()	{
		Image cover = new Image(loadTexture("living_room/things/box_cover.png"));
		cover.setPosition(238, 160);
		addActor(cover);
		
		addThing("charger", "living_room/things/charger.png", 276, 206);
	}
}
