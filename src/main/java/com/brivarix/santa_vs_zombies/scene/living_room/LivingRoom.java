/*
 * Builds the main living-room view from the game's event flags. Each flag picks which background,
 * images and gates appear, so every visit rebuilds the same state. Two flags are set here: one by
 * using "garlands" on the garland zone and one by tapping the closed door. The others come from
 * the close-up scenes and only change what is drawn. Gates lead to the close-ups, to Room1 through
 * the opened door and, once the sock is hung, to Safe. The right arrow leads to LivingRoom2.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.Outside.Door;
import com.brivarix.santa_vs_zombies.scene.room_1.Room1;
import com.brivarix.santa_vs_zombies.screen.group.NavigationGroup;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LivingRoom extends AbstractScene {

	@Override
	public void create() {
		setParentScene(Door.class);
		
		// The sound is loaded up front because the door callback plays it later.
		soundManager.load("creakydoor2");
		
		if(!LogicHelper.getInstance().isEvent("living_room_garlands_on"))	{
			setBackground("living_room/living_room.jpg");
			
			//garland
			addActor(getTouchZone(563, 115, 206, 280, new ICallbackListener() {
				@Override
				public void doAfter(Actor eventListener) {
					if("garlands".equals(rucksack.getSelectedName()))	{
						eventListener.remove();
						rucksack.removeThing("garlands");
						LogicHelper.getInstance().setEvent("living_room_garlands_on");
						// Besides recording the flag, this marks task 2 as completed in the HUD
						// task list.
						gameScreen.getMainGameStage().getHUDGroup().getTaskGroup().setTaskCompleted(2);
						garlandOn();
					}
				}
			}));
		}else
			garlandOn();

		Image image;
		// Hanging the sock in FirePlace moves the picture down from (185, 307) to (198, 36) and
		// puts a Safe gate over the spot it left.
		if(LogicHelper.getInstance().isEvent("fireplace_sock_inserted"))	{
			Image sockImg = new Image(loadTexture("living_room/things/sock_3.png"));
			sockImg.setPosition(262, 197);
			addActor(sockImg); 
			
			// The opened-safe image is drawn only inside this branch, so it needs both flags.
			if(LogicHelper.getInstance().isEvent("living_room_safe_opened"))	{
				Image saveOpened = new Image(loadTexture("living_room/things/safe_opened.png"));
				saveOpened.setPosition(213, 329);
				addActor(saveOpened);
			}
			
			image = new Image(loadTexture("living_room/things/picture_2.png"));
			image.setPosition(198, 36);
			addActor(Nav.createGate(gameScreen, 198, 316, 156, 113, Safe.class));
		}else{
			image = new Image(loadTexture("living_room/things/picture.png"));
			image.setPosition(185, 307);
		}
		addActor(image);
			
		//gift boxes
		if(LogicHelper.getInstance().isEvent("living_room_gift_boxes_opened"))	{
			image = new Image(loadTexture("living_room/things/gift_boxes.png"));
			image.setPosition(532, 45);
			addActor(image);
		}
		
		if(!LogicHelper.getInstance().isEvent("taken_railroad"))	{
			image = new Image(loadTexture("living_room/things/railroad_2.png"));
			image.setPosition(498, 54);
			addActor(image);
		}
		
		if(!LogicHelper.getInstance().isEvent("living_room_door_1_door_opened"))	{
			//door 1 open
			addActor(getTouchZone(420, 90, 170, 300, new ICallbackListener() {
				
				@Override
				public void doAfter(Actor eventListener) {
					// Any tap opens the door; no item is needed.
					soundManager.play("creakydoor2");
					
					LogicHelper.getInstance().setEvent("living_room_door_1_door_opened");
					doorOpened();
				}
			}));
		}else
			doorOpened();
		
		//gift boxes gate
		addActor(Nav.createGate(gameScreen, 510, 21, 164, 121, GiftBoxes.class));
		//box of crayons gate
		addActor(Nav.createGate(gameScreen, 386, 52, 151, 102, BoxOfCrayons.class));
		//fire place gate
		addActor(Nav.createGate(gameScreen, 190, 87, 196, 190, FirePlace.class));
		//box on the stool
		addActor(Nav.createGate(gameScreen, 94, 100, 106, 107, BoxOnTheStool.class));
		
		navigationGroup.showNav(NavigationGroup.RIGHT, gameScreen, LivingRoom2.class);
	}
	
	private void garlandOn()	{
		setBackground("living_room/living_room_garland_on.jpg");
	}
	
	private void doorOpened()	{
		Image image = new Image(loadTexture("living_room/things/living_room_1_door_opened.png"));
		image.setPosition(437, 91);
		addActor(image);
		
		// The gate uses the same rectangle as the door touch zone, so after opening, the doorway
		// leads to Room1.
		addActor(Nav.createGate(gameScreen, 420, 90, 170, 300, Room1.class));
	}
}
