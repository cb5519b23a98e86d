/*
 * Draws a scene2d actor whose frame is chosen from elapsed time, and that time advances by the
 * frame delta on each draw only while playing. When stopped, it keeps drawing the last chosen
 * frame.
 */
package com.brivarix.santa_vs_zombies.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedSprite extends Actor {
	
	private Animation animation;
	private TextureRegion currentFrame;
	/**
	 * Seconds into the animation. It can be reset or set from outside.
	 */
	private float stateTime = 0f;
	private boolean state = false;
	private boolean looping;
	private ICallbackListener callback;
	
	/**
	 * The size comes from the first frame, so frames must hold at least one region.
	 */
	public AnimatedSprite (TextureRegion[] frames, float frameDuration, boolean l) {
		looping = l;
		setWidth(frames[0].getRegionWidth());
		setHeight(frames[0].getRegionHeight());
		animation = new Animation(frameDuration, frames);
		// The frame at time zero, so the sprite can draw before play() is called.
		currentFrame = animation.getKeyFrame(stateTime, looping);
	}
	
	public void play () {
		state = true;
	}
	
	public void stop () {
		state = false;
	}
	
	public void resetAnimation () {
		// The playing flag is untouched, so a finished one-shot run needs play() again.
		stateTime = 0f;
	}
	
	public void setStateTime (float st) {
		stateTime = st;
	}
	
	public boolean isAnimationFinished () {
		return animation.isAnimationFinished(stateTime);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		if (state) {
			// Time only advances when the sprite is drawn.
			stateTime += Gdx.graphics.getDeltaTime();
			currentFrame = animation.getKeyFrame(stateTime, looping);
			// A one-shot animation stops itself and notifies the callback when done
			if(!looping && animation.isAnimationFinished(stateTime)) {
				Gdx.app.log("Animated sprite", "animation is finished");
				if (callback != null) {
					callback.doAfter(this);
					Gdx.app.log("Animated sprite", "callback is running");
				}
				// This runs after the callback, so a play() made inside doAfter is overridden.
				state = false;
			}
		}
		Color color = batch.getColor();
		 // This replaces the batch alpha with parentAlpha and leaves it set after drawing.
		 batch.setColor(color.r, color.g, color.b, parentAlpha);
		 batch.draw(currentFrame, getX(), getY());
	}
	
	public Animation getAnimation () {
		return animation;
	};
	
	public void setCallback (ICallbackListener callback) {
		this.callback = callback;
	}
}
