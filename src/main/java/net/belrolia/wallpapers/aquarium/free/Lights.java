/*
 * Groups seven light sprites, all from the LIGHT_ID region of the given texture library, at fixed
 * positions with rotations fanning from 25 to -25 degrees and a random horizontal scale. The first
 * four are attached at construction; the last three stay only in the list until updateOrientation
 * attaches them for landscape, and it detaches them again for any other orientation. The (pX, pY)
 * constructor builds no sprites.
 */
package net.belrolia.wallpapers.aquarium.free;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//==============================================================
//CLASSES                                                 ||||||
//==============================================================

public class Lights extends Entity {
	
	/**
	 * List order matters: updateOrientation treats indices 4 to 6 as the landscape-only lights.
	 */
	private ArrayList<Sprite> _lights = new ArrayList<Sprite> ();
	
	public Lights (float pX, float pY) {
		super (pX,pY);
	}
	
	public Lights (TexturePackTextureRegionLibrary textureRegionLibrary, VertexBufferObjectManager vertexBufferObjectManager) {
		Sprite newLight = new Sprite(-20,-100,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(25);
		// Math.random() + 0.5 gives a width scale in [0.5, 1.5), so each light's width differs per
		// construction.
		newLight.setScaleX((float)(Math.random()+0.5));
		this.attachChild(newLight);
		_lights.add(newLight);
		
		newLight = new Sprite(95,-50,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(10);
		newLight.setScaleX((float)(Math.random()+0.5));
		this.attachChild(newLight);
		_lights.add(newLight);
		
		newLight = new Sprite(230,-150,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(0);
		newLight.setScaleX((float)(Math.random()+0.5));
		this.attachChild(newLight);
		_lights.add(newLight);
		
		newLight = new Sprite(320,-70,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(-10);
		newLight.setScaleX((float)(Math.random()+0.5));
		this.attachChild(newLight);
		_lights.add(newLight);
		
		// the remaining lights are attached only in landscape, see updateOrientation
		newLight = new Sprite(450,-40,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(-15);
		newLight.setScaleX((float)(Math.random()+0.5));
		_lights.add(newLight);
		
		newLight = new Sprite(590,-110,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(-20);
		newLight.setScaleX((float)(Math.random()+0.5));
		_lights.add(newLight);
		
		newLight = new Sprite(650,-140,textureRegionLibrary.get(Aquarium9.LIGHT_ID),vertexBufferObjectManager);
		newLight.setRotation(-25);
		newLight.setScaleX((float)(Math.random()+0.5));
		_lights.add(newLight);
		
	}
	
	/**
	 * Each sprite is detached first, so repeated calls never attach it while it already has a
	 * parent, and in portrait it simply stays detached.
	 */
	public void updateOrientation (int orientationType) {
		// Indices 4, 5 and 6 are the lights at x 450, 590 and 650.
		for (int i=4;i<7;i++) {
			_lights.get(i).detachSelf();
			if (orientationType == WallpaperService.LANDSKAPE_ORIENTATION_TYPE)
				attachChild(_lights.get(i));
		}
	}
	
}
