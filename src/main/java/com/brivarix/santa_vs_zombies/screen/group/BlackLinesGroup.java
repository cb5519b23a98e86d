/*
 * Builds a fixed overlay of three images from the HUD group's UI atlas: one "black0" region placed
 * below y=0 and two "black1" copies, one left of x=0 and one at x=800. load must run while the HUD
 * atlas exists, and unload leaves the images attached.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class BlackLinesGroup extends Group implements ILoadManager {

	private List<Image> imgList = new ArrayList<Image>();
	
	@Override
	public void load() {

		// Each image is appended and then read back by index, so indices 0, 1 and 2 follow the
		// order of these three blocks.
		imgList.add(new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion("black0")));
		imgList.get(0).setPosition(0, -300);
		addActor(imgList.get(0));

		imgList.add(new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion("black1")));
		imgList.get(1).setPosition(-200, -100);
		addActor(imgList.get(1));
		
		imgList.add(new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion("black1")));
		imgList.get(2).setPosition(800, -100);
		addActor(imgList.get(2));

	}

	@Override
	public void unload() {

	}



}
