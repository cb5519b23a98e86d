/*
 * Shows the desk, whose contents follow the kitchen events. The box area shows the opened box
 * after kitchen_matches_done, or the inserted matches after kitchen_matches_insert alone. One
 * shared area leads to Casket once the casket is open and to the code lock before that. The box
 * area leads to the matches puzzle until it is solved; after that, key_4 is offered there instead.
 */
package com.brivarix.santa_vs_zombies.scene.kitchen;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.ui.Nav;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Desk extends AbstractScene {

	@Override
	public void create() {
		setBackground("kitchen/desk.jpg");
		setParentScene(Kitchen.class);
		
		if (LogicHelper.getInstance().isEvent("kitchen_matches_done")) {
			Image boxOpened = new Image(loadTexture("kitchen/things/box_with_matches_opened.png"));
			boxOpened.setPosition(359, 105);		
			addActor(boxOpened);
		} else if (LogicHelper.getInstance().isEvent("kitchen_matches_insert")) {
			Image matches = new Image(loadTexture("kitchen/things/matches.png"));
			matches.setPosition(465, 160);		
			addActor(matches);
		}
		
		if (LogicHelper.getInstance().isEvent("kitchen_casket_opened")) {
			Image casketOpened = new Image(loadTexture("kitchen/things/casket_opened.png"));
			casketOpened.setPosition(151, 213);		
			addActor(casketOpened);
			
			addActor(Nav.createGate(gameScreen, 163, 201, 192, 122, Casket.class));
		} else {
			addActor(Nav.createGate(gameScreen, 163, 201, 192, 122, CasketCodeInput.class));
		}
		
		if (!LogicHelper.getInstance().isEvent("kitchen_matches_done")) {
			addActor(Nav.createGate(gameScreen, 369, 131, 220, 161, BoxWithMatches.class));
		} else {
			addThing("key_4", "kitchen/things/keygold.png", 395, 179);
		}
		
	}

}
