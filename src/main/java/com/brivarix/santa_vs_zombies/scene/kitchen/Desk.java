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
		
		// Both events are set once the box is solved, so matches_done is checked first.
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
			
			// The same rectangle opens Casket or the code input, depending on whether the code was
			// entered.
			addActor(Nav.createGate(gameScreen, 163.0f, 201.0f, 192.0f, 122.0f, Casket.class));
		} else {
			addActor(Nav.createGate(gameScreen, 163.0f, 201.0f, 192.0f, 122.0f, CasketCodeInput.class));
		}
		
		// Until solved, the box is a gate; afterwards key_4 is offered instead.
		if (!LogicHelper.getInstance().isEvent("kitchen_matches_done")) {
			addActor(Nav.createGate(gameScreen, 369.0f, 131.0f, 220.0f, 161.0f, BoxWithMatches.class));
		} else {
			addThing("key_4", "kitchen/things/keygold.png", 395, 179);
		}
		
	}

}
