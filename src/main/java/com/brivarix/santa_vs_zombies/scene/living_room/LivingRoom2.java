/*
 * Builds the second living-room view from event flags set elsewhere: the garland, railway parts,
 * train position, finished puzzle, car key and pliers. The one interaction handled here is the
 * kitchen door. Tapped with "key_2" selected, it plays an eight-frame opening animation. The
 * animation's callback then records "living_room_2_door_opened" and adds the Kitchen gate. Other
 * gates lead to Stool, Puzzle and RailRoad, and the left arrow returns to LivingRoom.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.scene.kitchen.Kitchen;
import com.brivarix.santa_vs_zombies.screen.group.NavigationGroup;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.brivarix.santa_vs_zombies.utils.AnimatedSprite;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LivingRoom2 extends AbstractScene{

	@Override
	public void create() {
		setBackground("living_room/living_room_2.jpg");
		
		// Both door sounds are loaded before the click listener can play them.
		soundManager.load("creakydoor2", "lockclosed");
		
		Image image;
		
		//garland
		if(LogicHelper.getInstance().isEvent("living_room_garlands_on"))	{
			image = new Image(loadTexture("living_room/things/garland.png"));
			addActor(image);
		}

		//an electric railway
		if(LogicHelper.getInstance().isEvent("living_room_railroad_inserted_0") 
				&& LogicHelper.getInstance().isEvent("living_room_railroad_inserted_1"))	{
			// The track is drawn only when both railroad insertion flags are set.
			image = new Image(loadTexture("living_room/things/railroad_3.png"));
			image.setPosition(268, 108);
			addActor(image);
		}
		
		if(LogicHelper.getInstance().isEvent("living_room_railroad_battery_added"))	{
			image = new Image(loadTexture("living_room/things/battery_1.png"));
			image.setPosition(296, 76);
			addActor(image);
		}
		
		if(!LogicHelper.getInstance().isEvent("living_room_railroad_train_arrived"))	{
			image = new Image(loadTexture("living_room/things/train_0.png"));
			image.setPosition(353, 93);
			// Before the train arrives, it is inserted at index 0, ahead of the actors already
			// added, so it is drawn beneath them. After arrival it is added on top at a new spot.
			addActorAt(0, image);
		}else{
			image = new Image(loadTexture("living_room/things/train_1.png"));
			image.setPosition(253, 52);
			addActor(image);
		}
		

		
		if(!LogicHelper.getInstance().isEvent("living_room_2_door_opened"))	{
			// Frames are loaded in order from 0.png to 7.png under living_room/anim_door.
			TextureRegion[] doorTRs= new TextureRegion[8];
			for(int i = 0; i < doorTRs.length; i++)
				doorTRs[i] = new TextureRegion(loadTexture("living_room/anim_door/" + i + ".png"));				
			AnimatedSprite doorAS = new AnimatedSprite(doorTRs, 0.2f, false);
			doorAS.setPosition(495, 64);
			doorAS.setCallback(new ICallbackListener() {
				
				@Override
				public void doAfter(Actor eventListener) {
					// This runs when the sprite reports the animation done. The flag makes later
					// visits skip the animation and add the gate directly, and the sprite is then
					// removed.
					LogicHelper.getInstance().setEvent("living_room_2_door_opened");
					
					addDoorGate();
					eventListener.remove();
				}
			});
			doorAS.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// A tap without key_2 selected only plays the locked sound.
					if("key_2".equals(rucksack.getSelectedName()))	{
						rucksack.removeThing("key_2");
						
						((AnimatedSprite)event.getListenerActor()).play();

						soundManager.play("creakydoor2");
					}else
						soundManager.play("lockclosed");						
				}
			});
			addActor(doorAS);
		}else
			addDoorGate();

		if(LogicHelper.getInstance().isEvent("living_room_puzzle_done"))	{
			image = new Image(loadTexture("living_room/things/puzzle.png"));
			image.setPosition(317,171);
			addActor(image);
			// The key image shows only while the puzzle is done and the car key, which the Puzzle
			// scene offers, has not been taken.
			if(!LogicHelper.getInstance().isEvent("taken_carkey"))	{
				image = new Image(loadTexture("living_room/things/carkey_2.png"));
				image.setPosition(378,315);
				addActor(image);
			}
		}
		
		if(!LogicHelper.getInstance().isEvent("taken_pliers"))	{
			image = new Image(loadTexture("living_room/things/pliers_2.png"));
			image.setPosition(660, 149);
			addActor(image);
		}
		
		navigationGroup.showNav(NavigationGroup.LEFT, gameScreen, LivingRoom.class);
		
		//stool gate
		addActor(Nav.createGate(gameScreen, 642, 48, 140, 233, Stool.class));
		//puzzle gate
		addActor(Nav.createGate(gameScreen, 335, 240, 160, 143, Puzzle.class));
		//railroad gate
		addActor(Nav.createGate(gameScreen, 113, 30, 347, 120, RailRoad.class));
		//railroad gate
		addActor(Nav.createGate(gameScreen, 113, 30, 347, 120, RailRoad.class));
	}
	
	private void addDoorGate()	{
		addActor(Nav.createGate(gameScreen, 507, 184, 142, 326, Kitchen.class));
	}

}
