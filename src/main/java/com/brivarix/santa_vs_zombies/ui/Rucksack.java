package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.helpers.RucksackHelper;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The things the player carries: a row of icons on the toolbar, one of them in the hand slot.
 * Icons are the HUD atlas regions named after the things.
 */
public class Rucksack {

	private static final float ICON_STEP = 80;

	private final HandSlot handSlot;
	private final UIItem toolbar;
	private final Popup popup;
	private final List<Image> things = new ArrayList<Image>();
	/**
	 * "first+second" to the thing the two make together, stored for both orders.
	 */
	private final Map<String, String> associations = new HashMap<String, String>();

	public Rucksack(final HandSlot handSlot, final UIItem toolbar, Popup popup) {
		this.handSlot = handSlot;
		this.toolbar = toolbar;
		this.popup = popup;

		// Tapping the hand slot slides the closed toolbar up; MainGameStage slides it down again.
		handSlot.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (toolbar.getY() == -toolbar.getHeight()) {
					toolbar.addAction(Actions.moveTo(toolbar.getX(), 0, 0.5f, Interpolation.fade));
					handSlot.setState(HandSlot.OPEN);
				}
			}
		});
	}

	public void addThing(String name, boolean show) {
		Image thing = new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion(name));
		thing.setName(name);
		thing.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onThingClick((Image) event.getListenerActor());
			}
		});
		things.add(thing);
		toolbar.addActor(thing);
		changed();
		if (show) {
			popup.show(thing);
		}
	}

	public void removeThing(String name) {
		Image thing = findThing(name);
		if (thing == null) {
			return;
		}
		things.remove(thing);
		thing.remove();
		changed();
		if (name.equals(getSelectedName())) {
			handSlot.clearImg();
		}
	}

	public String getSelectedName() {
		return handSlot.getImg() == null ? null : handSlot.getImg().getName();
	}

	public void addAssociation(String first, String second, String result) {
		associations.put(first + "+" + second, result);
		associations.put(second + "+" + first, result);
	}

	/**
	 * A tapped thing goes into the hand slot, unless it combines with the one already there.
	 */
	private void onThingClick(Image thing) {
		String selected = getSelectedName();
		String result = associations.get(selected + "+" + thing.getName());
		if (result != null) {
			removeThing(selected);
			removeThing(thing.getName());
			addThing(result, false);
		} else {
			handSlot.setImg(thing);
		}
	}

	private Image findThing(String name) {
		for (Image thing : things) {
			if (thing.getName().equals(name)) {
				return thing;
			}
		}
		return null;
	}

	/**
	 * Lays the icons out in a row and saves the contents.
	 */
	private void changed() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < things.size(); i++) {
			Image thing = things.get(i);
			thing.setPosition(20 + i * ICON_STEP, (toolbar.getHeight() - thing.getHeight()) / 2);
			names.add(thing.getName());
		}
		RucksackHelper.save(names);
	}
}
