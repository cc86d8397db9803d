/*
 * Builds and draws a health or adrenaline globe. The constructor picks the frame, a fill texture
 * and the screen area by type. Update picks the frame again and crops the fill from the hero's
 * current values, and Draw paints the tinted fill under the frame. Update must run before Draw for
 * the globe to show current values; until it does, the full fill is drawn.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;

public class ResourceGlobe {
	public Rectangle Area = new Rectangle();
	
	public enum Type{health, adrenaline}
	Type type;
	
	TextureRegion GlobeFrame;
	TextureRegion FilledWhite;
	TextureRegion CurrentResource;
	
	public ResourceGlobe(Type resourceType){
		type = resourceType;
		
		switch (type) {
		case health:
			GlobeFrame = Sprite.UI.findRegion("LifeGlobe");
			// Wrapped in a new TextureRegion so this object keeps a full-size fill region that
			// Update crops from on each call.
			FilledWhite = new TextureRegion(Sprite.UI.findRegion("FillerGlobe"));
			// The health globe sits at the screen's bottom-left corner; the adrenaline globe below
			// is placed flush with the right edge at Camera.Width.
			Area.x = 0;
			Area.y = 0;
			Area.width = GlobeFrame.getRegionWidth();
			Area.height = GlobeFrame.getRegionHeight();
			CurrentResource = FilledWhite;
			break;
		case adrenaline:
			GlobeFrame = Sprite.UI.findRegion("AdrGlobe");
			FilledWhite = new TextureRegion(Sprite.UI.findRegion("FillerGlobeAdr"));
			Area.x = Camera.Width - GlobeFrame.getRegionWidth();
			Area.y = 0;
			Area.width = GlobeFrame.getRegionWidth();
			Area.height = GlobeFrame.getRegionHeight();
			CurrentResource = FilledWhite;
			break;
		default:
			break;
		}
	}
	
	public Vector2 Center(){
		return new Vector2(Area.x + Area.width/2, Area.y + Area.height/2);
	}
	
	public void Update(){
		switch(type){
		case health:
			// The frame variant follows HealCount: 0 uses the base frame, 1 the second, and 2 or
			// more the third.
			if(GameInfo.Hero.HealCount >= 2) GlobeFrame = Sprite.UI.findRegion("LifeGlobe3");
			else if (GameInfo.Hero.HealCount == 1) GlobeFrame = Sprite.UI.findRegion("LifeGlobe2");
			else GlobeFrame = Sprite.UI.findRegion("LifeGlobe");
			float percentHealthMissing = (GameInfo.Hero.MaxHealth() - GameInfo.Hero.Health)/GameInfo.Hero.MaxHealth();
			// Cuts the missing share off the top of the fill and keeps the rest, drawn from Area.y
			// so the level drops from the top; a 100-px fill at 75 of 100 health starts 25 px down
			// and keeps 75 px.
			CurrentResource = new TextureRegion(FilledWhite,0,(int)(FilledWhite.getRegionHeight()*percentHealthMissing),FilledWhite.getRegionWidth(),(int)(FilledWhite.getRegionHeight() - FilledWhite.getRegionHeight()*percentHealthMissing));
			break;
		case adrenaline:
			if(GameInfo.Hero.RushCount >= 2) GlobeFrame = Sprite.UI.findRegion("AdrGlobe3");
			else if (GameInfo.Hero.RushCount == 1) GlobeFrame = Sprite.UI.findRegion("AdrGlobe2");
			else GlobeFrame = Sprite.UI.findRegion("AdrGlobe");
			float percentAdrenalineMissing = (GameInfo.Hero.MaxAdrenaline - GameInfo.Hero.Adrenaline)/GameInfo.Hero.MaxAdrenaline;
			CurrentResource = new TextureRegion(FilledWhite,0,(int)(FilledWhite.getRegionHeight()*percentAdrenalineMissing),FilledWhite.getRegionWidth(),(int)(FilledWhite.getRegionHeight() - FilledWhite.getRegionHeight()*percentAdrenalineMissing));
			break;
		default:
			break;
		}
	}
	
	public void Draw(){
		// Neither globe draws in the Prologue0B or Prologue0E levels.
		if(GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0B) return;
		
		if(GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0E) return;
		
		switch(type){
		case health:
			// The fill is tinted, then the batch color goes back to white so the frame and the
			// bumper hint draw untinted.
			Sprite.Batch.setColor(0.9765f, 0.5137f, 0.4941f, 1);
			Sprite.Batch.draw(CurrentResource, Area.x, Area.y);
			Sprite.Batch.setColor(1.0f, 1.0f, 1.0f, 1);
			Sprite.Batch.draw(GlobeFrame, Area.x, Area.y);
			if(Gesture.UsingController()){
				Sprite.Batch.draw(Sprite.UI.findRegion("LeftBumper"), Area.x, Area.y, 33, 32);
			}
			break;
		case adrenaline:
			Sprite.Batch.setColor(1.0f, 0.9f, 0.0f, 1);
			Sprite.Batch.draw(CurrentResource, Area.x, Area.y);
			Sprite.Batch.setColor(1.0f, 1.0f, 1.0f, 1);
			Sprite.Batch.draw(GlobeFrame, Area.x, Area.y);
			// The right bumper hint is drawn at a fixed x of 767 rather than at Area.x, and only
			// when Progress is above -4.
			if(Gesture.UsingController() && GameInfo.Progress > -4){
				Sprite.Batch.draw(Sprite.UI.findRegion("RightBumper"), 767, Area.y, 33, 32);
			}
			break;
		default:
			break;
		}
	}
}
