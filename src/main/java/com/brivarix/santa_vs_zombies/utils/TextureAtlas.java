/*
 * Each findRegion call loads a new texture from path, name and ".png", even for a repeated name,
 * and records it. dispose frees every recorded texture.
 */
package com.brivarix.santa_vs_zombies.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.LinkedList;

// Loads every region from its own PNG file under the given path
public class TextureAtlas implements Disposable {
	
	LinkedList <Texture> textures = new LinkedList<Texture>();
	String path;
	
	public TextureAtlas (String path) {
		this.path = path;
	}
	
	public TextureRegion findRegion (String name) {
		// The path is joined as is, so it must end with its own separator.
		Texture t = new Texture(Gdx.files.internal(path+name+".png"));
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textures.add(t);
		return new TextureRegion(t);
	}

	@Override
	public void dispose() {
		for (Texture t:textures){
			t.dispose();
		}
	}
	
	

}
