/*
 * Runs a four-digit lock for the stool box: each label in a 2x2 grid steps through the digits 0 to
 * 6 when tapped. After every tap the four digits are joined in grid order and compared with
 * rightPass. A match sets "box_on_the_stool_opened" and returns to BoxOnTheStool, which then shows
 * its open state. The font loaded in the constructor is used by all four labels and freed in
 * dispose().
 */
package com.brivarix.santa_vs_zombies.scene.living_room;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import java.util.ArrayList;

public class BoxPassword extends AbstractScene	{

	ArrayList<Label> labelList;
		
	private final String rightPass = "1243"; 
	private BitmapFont font;
	
	public BoxPassword()	{
		font = new BitmapFont(Gdx.files.internal("data/font/digital.fnt"), false);
		
		labelList = new ArrayList<Label>();
	}
	
	private void onTouchRec(int i)	{
		// Digits wrap after 6, so a label reading 6 becomes 0 on the next tap.
		int num = Integer.parseInt(labelList.get(i).getText().toString());
		num ++;
		if(num > 6)	num = 0;
		labelList.get(i).setText("" + num);
		
		// The order is top-left, top-right, bottom-left, bottom-right, which matches the index i +
		// j * 2 used in create().
		String pass = labelList.get(0).getText().toString() + labelList.get(1).getText().toString() + labelList.get(2).getText().toString() + labelList.get(3).getText().toString();
		if(pass.equals(rightPass))
			onEnterRightPass();
	}
	
	private void onEnterRightPass()	{
		LogicHelper.getInstance().setEvent("box_on_the_stool_opened");
		
		gameScreen.load(BoxOnTheStool.class);
	}
	
	@Override
	public void create() {
		setParentScene(BoxOnTheStool.class);
		
		setBackground("living_room/box_password.jpg");
		
		Vector2 startVec = new Vector2(296, 255);
		Vector2 recSize = new Vector2(128, 128);
		Vector2 indentSize = new Vector2(32, 32);
		
		for(int j = 0; j < 2; j++)
			for(int i = 0; i < 2; i++)		{
				// Cells are 160 apart. Row j = 1 lies lower because y shrinks, so index 3 sits at
				// (456, 95).
				final Vector2 pos = new Vector2(startVec.x + i * (recSize.x + indentSize.x), startVec.y - j * (recSize.y + indentSize.y));
				Label label = new Label("", new Label.LabelStyle(font, Color.BLACK));
				label.setPosition(pos.x, pos.y);
				label.setSize(recSize.x, recSize.y);
				label.setAlignment(Align.center);
				label.setText("0");
				addActor(label);
				labelList.add(label);
				
				final int indexI = i; 
				final int indexJ = j;
				addActor(getTouchZone(pos.x, pos.y, recSize.x, recSize.y, new ICallbackListener() {
					@Override
					public void doAfter(Actor eventListener) {
						onTouchRec(indexI + indexJ * 2);
					}
				}));
			}
	}

	@Override
	public void dispose() {
		super.dispose();
		font.dispose();
	}
}
