package com.brivarix.santa_vs_zombies.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group the size of its background region, which it draws behind its children. Touches on the
 * background land on the group itself.
 */
public class UIItem extends Group {

	private TextureRegion background;

	public UIItem(TextureRegion background) {
		this.background = background;
		setSize(background.getRegionWidth(), background.getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(background, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
	}
}
