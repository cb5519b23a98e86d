/*
 * Pages through four help images, m_1 to m_4, from the dialog's own atlas and draws the current
 * page as its background while taking every touch. Tapping the upper area moves forward and wraps
 * from page 4 to page 1. Two hotspots at the bottom step back or forward without wrapping. The
 * exit button removes the dialog and disposes its atlas.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HelpDialog extends Group {

	/**
	 * The atlas is loaded per instance, and once exit disposes it, this instance's pages can no
	 * longer be drawn.
	 */
	private TextureAtlas atlas = new TextureAtlas("data/help/");
	private TextureRegion trBackground;
	private int currentPage = 1;
	
	public HelpDialog(final SoundManager soundManager){
		trBackground = atlas.findRegion("m_1");
		setSize(trBackground.getRegionWidth(), trBackground.getRegionHeight());
        setPosition(400 - getWidth()/2, 240 - getHeight()/2);
		ImageButton exit = new ImageButton(new TextureRegionDrawable(atlas.findRegion("exit")), 
				                           new TextureRegionDrawable(atlas.findRegion("exit_down")));
		exit.setPosition(getWidth() - exit.getWidth()/2, getHeight() - exit.getHeight()/2);
		exit.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick"); 
				remove();
				dispose();
			}
			
		});
		addActor(exit);
		Actor leftActor = new Actor();
		// Back hotspot, 54 by 47 at x = 240 on the bottom edge. On page 1 it only plays the sound.
		leftActor.setPosition(240, 0);
		leftActor.setSize(54, 47);
		leftActor.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				if(currentPage!=1){
					setPage(--currentPage);
				}
			}
			
		});
		addActor(leftActor);
		Actor rightActor = new Actor();
		rightActor.setPosition(320, 0);
		rightActor.setSize(54, 47);
		rightActor.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				if(currentPage!=4){
					setPage(++currentPage);
				}
			}
			
		});
		addActor(rightActor);
		Actor tapZoneActor = new Actor();
		tapZoneActor.setY(40);
		// Covers the full width from y = 40 to the top. On page 4, currentPage is reset to 0 so
		// the increment lands on 1.
		tapZoneActor.setSize(getWidth(), getHeight() - tapZoneActor.getY());
		tapZoneActor.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				if (currentPage == 4) {
					currentPage = 0;
				}
				setPage(++currentPage);
			}
			
		});
		addActor(tapZoneActor);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The page is drawn opaque at the group's position whatever parentAlpha is, and the
		// children are drawn after it.
		batch.setColor(Color.WHITE);
		batch.draw(trBackground, getX(),getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = super.hit(x, y, touchable);
        // When no child is hit, the dialog returns itself for any point, so touches never pass to
        // actors behind it.
        if (actor != null) {
            return actor;
        } else {
            return this;
        }
	}
	
	public void dispose(){
		atlas.dispose();
	}

	private void setPage(int i) {
		// Only the region changes and the size stays that of m_1, so every page is drawn at that
		// size.
		trBackground = atlas.findRegion("m_" + i);
		
	}

}
