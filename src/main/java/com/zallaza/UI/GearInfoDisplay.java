/*
 * Shows an info panel for one Gear, centered at the given x and at half the camera height. The
 * constructor fills in the gear's stat text, picks a name color from its rarity and an icon from
 * its type. Draw then renders the frame, icon, name and stat lines from those stored values. The
 * GenerateGearInfo call in the constructor has to come before Draw, because Draw reads
 * gear.statInfo.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Sprite;
import com.zallaza.gear.Gear;

public class GearInfoDisplay {
	/**
	 * width and height set the area used by DrawLocation and by stat text placement; the frame
	 * itself is drawn at its own region size.
	 */
	float width = 250;
	float height = 300;
	
	public Vector2 Center = new Vector2();
	
	public Gear gear;
	
	TextureRegion Frame;
	
	float nameRed;
	float nameGreen;
	float nameBlue;
	
	TextureRegion Icon;
	
	public GearInfoDisplay(Gear gr, float whichside) {
		Center.x = whichside;
        Center.y = Camera.Height/2;
		gear = gr;
		gear.GenerateGearInfo();
		
		Frame = Sprite.UI.findRegion("GearDisplayFrame");
		
		// A rarity not listed here leaves all three components at 0, so the name draws black.
		switch(gr.rarity){
		case common:
			nameRed = 1.0f;
			nameGreen = 1.0f;
			nameBlue = 1.0f;
			break;
		case superior:
			nameRed = 0.63137f;
			nameGreen = 0.8745f;
			nameBlue = 0.4705f;
			break;
		case rare:
			nameRed = 0.47058f;
			nameGreen = 0.87450f;
			nameBlue = 0.99607f;
			break;
		case epic:
			nameRed = 0.93333334f;
			nameGreen = 0.14901f;
			nameBlue = 1.0f;
			break;
		case legendary:
			nameRed = 1.0f;
			nameGreen = 0.74117f;
			nameBlue = 0.19607f;
			break;
		case unique:
			nameRed = 1.0f;
			nameGreen = 0.9647f;
			nameBlue = 0.0f;
			break;
		default:
			break;
		}
		
		switch(gr.type){
		case head:
			Icon = Sprite.UI.findRegion("HeadIcon");
			break;
		case shoulders:
			Icon = Sprite.UI.findRegion("ShoulderIcon");
			break;
		case chest:
			Icon = Sprite.UI.findRegion("ChestIcon");
			break;
		case gloves:
			Icon = Sprite.UI.findRegion("GlovesIcon");
			break;
		case pants:
			Icon = Sprite.UI.findRegion("PantsIcon");
			break;
		case boots:
			Icon = Sprite.UI.findRegion("BootsIcon");
			break;
		case weapon:
			if(gr.isTwoHander) Icon = Sprite.UI.findRegion("TwoHanderIcon");
			else Icon = Sprite.UI.findRegion("WeaponIcon");
			break;
		case shield:
			// Shield-type gear gets the shield icon only when isShield is set; otherwise it gets
			// the relic icon.
			if(gr.isShield) Icon = Sprite.UI.findRegion("ShieldIcon");
			else Icon = Sprite.UI.findRegion("RelicIcon");
			break;
		default:
			break;
		}
	}
	
	public Vector2 DrawLocation(){
		return new Vector2(Center.x - width/2,Center.y-height/2);
	}
	
	public void Draw(){
		String gearName = gear.name;
		// name2 is appended only when it is neither null nor the literal text "null".
		if(gear.name2 != null && !gear.name2.equals("null")) gearName += " " + gear.name2;
		
		Sprite.Batch.draw(Frame, Center.x - Frame.getRegionWidth()/2, Center.y - Frame.getRegionHeight()/2);
		// Puts the icon in the frame's bottom-right corner, 30 px in from the right edge and 20 px
		// up from the bottom.
		Sprite.Batch.draw(Icon, Center.x + Frame.getRegionWidth()/2 - Icon.getRegionWidth() - 30, Center.y - Frame.getRegionHeight()/2 + 20);
		
		Sprite.HeaderFont.setColor(nameRed, nameGreen, nameBlue, 1);
		
		Sprite.HeaderFont.drawWrapped(Sprite.Batch, gearName, Center.x - 150, Center.y + Frame.getRegionHeight()/2 - 30, 300, 1.0f);
		
		Sprite.Font1.setColor(Color.WHITE);
		
		int statsdrawn = 0;
		// Reads slots 0 through 6 and skips null slots without leaving a gap, because statsdrawn
		// counts only the lines actually drawn; with slots 0 and 3 filled, the rows land at
		// offsets 0 and 20.
		for(int i = 0; i<=6; i++){
			if(gear.statInfo[i] != null){
				
				Sprite.Font1.draw(Sprite.Batch,gear.statInfo[i],Center.x - width/2 - 25,Center.y + height/2 - 120 - statsdrawn*20);
				statsdrawn++;
			}
		}
		
		// Unique weapons get one more line directly below the last stat row.
		if(gear.rarity == Gear.Rarity.unique && gear.type == Gear.Type.weapon){
			Sprite.Font1.draw(Sprite.Batch,gear.UniqueUnlock + " Unlocked!",Center.x - width/2 - 25,Center.y + height/2 - 120 - statsdrawn*20);
		}
		
		Sprite.Font1.setColor(Color.WHITE);
	}
}
