/*
 * Draws one map image at a fixed x of 200, at its natural size because scale returns 1, with a y
 * that scrolls against the camera offset.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class MapZone {
	public int LocationY;
	
	private TextureRegion texture;
	
	public MapZone(TextureRegion tx, int loc){
		
		LocationY = loc;
		texture = tx;
	}
	
	float scale(int cameraLoc){ 
		return 1.0f;
	}
	
	int DrawLocY(int cameraLoc){
		// LocationY 500 with the camera at 100 draws at y 380.
		return LocationY - cameraLoc - 20;
	}
	
	int DrawLocX(){
		if(GameInfo.Progress < 54) {}
		
		return 200;
	}
	
	public void Draw(int CameraLoc){
		// Skips the draw when the computed y is below -600 or above 440.
		if(DrawLocY(CameraLoc) < -600 || DrawLocY(CameraLoc) > 440) return;
		Sprite.Batch.draw(texture, DrawLocX(), DrawLocY(CameraLoc), texture.getRegionWidth()*scale(CameraLoc), texture.getRegionHeight()*scale(CameraLoc));
		
	}

}
