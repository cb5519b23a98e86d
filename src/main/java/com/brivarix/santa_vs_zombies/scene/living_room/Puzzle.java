/*
 * Runs a drag-and-drop jigsaw of 17 pieces. Each piece's image, start position and target position
 * share one index, which is also stored as the actor's name. A single shared InputListener drags a
 * piece and snaps it to its target when it is released close enough. It then records that piece's
 * inserted flag. Once every flag is set, it records "living_room_puzzle_done" and returns to
 * LivingRoom2. After completion, this scene shows the finished picture and offers the car key
 * instead.
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Puzzle extends AbstractScene	{

	private Image[] pieces = new Image[17];
	
	/**
	 * Snap tolerance in pixels on each axis, with strict bounds on both sides.
	 */
	private int delta = 10;
	
	private int[][] startPos = new int[][]{
		{671, 320},
		
		{535, 251},
		{602, 244},
		{678, 248},
		
		{536, 171},
		{610, 173},
		{699, 169},
		
		{577, 96},
		{658, 97},
		
		{330, 32},
		{429, 47},
		{532, 31},
		{628, 26},
		
		{562, 393},
		{649, 396},
		{529, 325},
		{594, 323}
	};

	private int[][] endPos = new int[][]{
			{402, 123},
			
			{455, 125},
			{402, 172},
			{301, 173},
			
			{455, 172},
			{351, 124},
			{249, 274},
			
			{250, 172},
			{403, 224},
			
			{453, 275},
			{351, 172},
			{302, 276},
			
			{301, 223},
			{249, 224},
			{301, 124},
			{455, 224},
			{351, 223}
	};	
	
	@Override
	public void create() {
		if(!LogicHelper.getInstance().isEvent("living_room_puzzle_done"))	{
			setBackground("living_room/puzzle.jpg");
			
			InputListener dragListener = new InputListener(){
				
				private Vector2 localTouch;
				
				@Override
		    	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		    		// Stores the grab point inside the piece and raises the piece so it draws
		    		// above the others while dragged.
		    		localTouch = new Vector2(x, y);
		    		event.getListenerActor().toFront();
		        	return true;
		    	}
				
				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// Moving by the offset from the grab point keeps that point under the pointer.
					event.getListenerActor().translate(x - localTouch.x, y - localTouch.y);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					Actor actor = event.getListenerActor();
					
					Vector2 stagePos = actor.localToStageCoordinates(new Vector2(x,y));
					// Subtracting the grab point gives the piece's stage position. For example, a
					// piece grabbed at (20, 15) and released at stage (415, 140) lands at (395,
					// 125). That is within 10 of piece 0's target (402, 123), so it snaps.
					float sx = stagePos.x - localTouch.x;
					float sy = stagePos.y - localTouch.y;
					
					int index = Integer.valueOf(actor.getName());
					
					Gdx.app.log("Puzzle", "touchUpAt: " + sx + " : " + sy + ", piece: " + actor.getName());
					
					if(sx > endPos[index][0] - delta && sx < endPos[index][0] + delta && sy > endPos[index][1] - delta && sy < endPos[index][1] + delta )	{
						// A snapped piece loses the listener, so it can't be dragged again, and it
						// goes to the back, beneath the loose pieces.
						actor.removeListener(this);
						actor.addAction(Actions.moveTo(endPos[index][0], endPos[index][1], 0.5f));
						LogicHelper.getInstance().setEvent("living_room_puzzle_inserted_" + index);
						
						actor.toBack();
						
						boolean allInserted = true;
						// The check reads the flags rather than this visit's drops, so pieces
						// placed on earlier visits count.
						for(int i = 0; i < pieces.length; i++)
							if(!LogicHelper.getInstance().isEvent("living_room_puzzle_inserted_" + i))	{
								allInserted = false;
								break;
							}

						if(allInserted)	{
							LogicHelper.getInstance().setEvent("living_room_puzzle_done");
							Gdx.app.log("puzzle", "puzzle_done");
							gameScreen.load(LivingRoom2.class);
						}
					}
					
					super.touchUp(event, x, y, pointer, button);
				}
			};
			
			for(int i = 0; i < pieces.length; i++)	{
				pieces[i] = new Image(loadTexture("living_room/puzzle/" + i +".png"));
				
				// Pieces already flagged start at their targets with no drag listener.
				if(LogicHelper.getInstance().isEvent("living_room_puzzle_inserted_" + i))	{
					pieces[i].setPosition(endPos[i][0], endPos[i][1]);
					pieces[i].toBack();
				}else{
					pieces[i].setPosition(startPos[i][0], startPos[i][1]);
					pieces[i].addListener(dragListener);
				}
				
				pieces[i].setName(String.valueOf(i));
				
				addActor(pieces[i]);
			}
			
			
			
		}else{
			setBackground("living_room/puzzle_2.jpg");
			
			addThing("carkey", "living_room/things/carkey.png", 340,195);
		}
		setParentScene(LivingRoom2.class);
	}
}
