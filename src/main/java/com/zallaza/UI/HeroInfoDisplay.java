/*
 * Draws the hero stats panel from a fixed static layout: a frame at DrawLocation, a "Stats" header
 * and the level, then label and value rows read live from GameInfo.Hero on every Draw call. Labels
 * sit LabelOffsetX to the right of the panel's left edge and values sit StatOffsetX to the right
 * of it. Each row is 20 px below the one before, starting 70 px under the panel top. The string
 * helpers below turn the hero's multipliers and rates into the text of the value column, and
 * nothing is cached between calls.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class HeroInfoDisplay {
	/**
	 * A static flag read by callers; Draw itself does not check it.
	 */
	public static boolean Visible = false;
	
	static float width = 400;
	static float height = 350;
	
	/**
	 * Only its x is used, as the horizontal position of the header and the level line; the rows
	 * use DrawLocation instead.
	 */
	public static Vector2 Center = new Vector2(217, 265);
	
	//Hero stats table
	static int StatOffsetX = 280;
	static int LabelOffsetX = 30;
	
	/**
	 * Fixed bottom-left corner of the panel; with width 400 and height 350 the frame spans x 15 to
	 * 415 and y 65 to 415.
	 */
	public static Vector2 DrawLocation(){
		return new Vector2(15,65);
	}//bottom left
	
	public static void Draw(){
		// The frame texture is stretched to width by height rather than drawn at its region size.
		Sprite.Batch.draw(Sprite.UI.findRegion("StatFrame"),  DrawLocation().x, DrawLocation().y, width, height);
		
		//draw stats
		Sprite.HeaderFont.setColor(Color.WHITE);
		Sprite.HeaderFontDraw("Stats", Center.x, DrawLocation().y + height - 25);
		
		Sprite.Font1.setColor(Color.WHITE);
		
		// Level is cast to int, so any fractional part is dropped.
		Sprite.Font1Draw("Level " + String.valueOf((int)GameInfo.Hero.Level), Center.x, DrawLocation().y + height - 50);
		
		
		String staticText, statText = "";
		
		staticText = ";1Strength:;0";
		// With DrawLocation at (15,65) and height 350, this first row lands at y 345, with its
		// label at x 45 and its value at x 295.
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 70);
		statText = String.valueOf((int)GameInfo.Hero.FinalStr());
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 70);
		
		
		staticText = ";3Defense:;0";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 90);
		statText = String.valueOf((int)GameInfo.Hero.FinalDef());
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 90);
		
		
		staticText = ";5Intelligence:;0";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 110);
		statText = String.valueOf((int)GameInfo.Hero.FinalInt());
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX,DrawLocation().y + height - 110);
		
		
		staticText = "Speed:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 130);
		statText = String.valueOf((int)GameInfo.Hero.FinalSpd());
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX,DrawLocation().y + height - 130);
		
		
		staticText = "Luck:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 150);
		statText = String.valueOf((int)GameInfo.Hero.FinalLck());
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX,DrawLocation().y + height - 150);
		
		
		staticText = "Adrenaline:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 170);
		// From this row on, the value text comes from the formatting helpers instead of a plain
		// integer cast.
		statText = adrenalineregen();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 170);
		
		
		staticText = ";2Assault Effectiveness:;0";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 190);
		statText = assaulteffectiveness();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 190);
		
		
		staticText = ";4Fortify Effectiveness:;0";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 210);
		statText = fortifyeffectiveness();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 210);
		
		
		staticText = ";6Holy Effectiveness:;0";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 230);
		statText = holyeffectiveness();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 230);
		
		
		staticText = "Damage Increase:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 250);
		statText = damageincrease();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 250);
		
		
		staticText = "Damage Reduction:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 270);
		statText = damagereduction();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 270);
		
		
		staticText = "Loot Find:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 290);
		statText = magicfind();
		Sprite.Font1.draw(Sprite.Batch,statText, DrawLocation().x + StatOffsetX, DrawLocation().y + height - 290);

		
		staticText = "Max Health:";
		Sprite.Font1.draw(Sprite.Batch,staticText, DrawLocation().x + LabelOffsetX, DrawLocation().y + height - 310);
		// Max health is truncated to a whole number, like the stat rows above.
		Sprite.Font1.draw(Sprite.Batch,"" + (int)GameInfo.Hero.MaxHealth(), DrawLocation().x + StatOffsetX, DrawLocation().y + height - 310);
		

		// Leaves Font1 white for whatever draws next.
		Sprite.Font1.setColor(Color.WHITE);
	}
	
	public static String adrenalineregen(){
		String statstring = "";
		
		// Keeps two decimals by truncating, not rounding: a regen of 1.236 becomes 123, then 1.23,
		// shown as "1.23 / sec".
		int tosend = (int)(GameInfo.Hero.FinalAdrenalineRegen() * 100);
		float tosend2 = (float)tosend/100;
		
		statstring = String.valueOf(tosend2);
		
		return statstring + " / sec";
	}
	
	public static String assaulteffectiveness(){
		String statstring = "";
		
		// A multiplier of 1 or less shows "-"; above 1, only the bonus part is shown as a whole
		// percent, so 1.35 gives "35%".
		if (GameInfo.Hero.FinalAssaultEffectiveness() <= 1.0f)
			statstring = "-";
		else{
			statstring =  String.valueOf((int)((GameInfo.Hero.FinalAssaultEffectiveness()-1.0f)*100.0f));
			statstring = statstring + "%";
		}
		
		return statstring;
	}
	
	public static String fortifyeffectiveness(){
		String statstring = "";
		
		// Same rule as assault effectiveness: 1 or less shows "-", otherwise the excess over 1 as
		// a truncated percent.
		if (GameInfo.Hero.FinalFortifyEffectiveness() <= 1.0f)
			statstring = "-";
		else{
			statstring =  String.valueOf((int)((GameInfo.Hero.FinalFortifyEffectiveness()-1.0f)*100.0f));
			statstring = statstring + "%";
		}
		
		return statstring;
	}
	
	public static String holyeffectiveness(){
		String statstring = "";
		
		// The same "-" or excess-percent rule, applied to the holy multiplier.
		if (GameInfo.Hero.FinalHolyEffectiveness() <= 1.0f)
			statstring = "-";
		else{
			statstring =  String.valueOf((int)((GameInfo.Hero.FinalHolyEffectiveness()-1.0f)*100.0f));
			statstring = statstring + "%";
		}
		
		return statstring;
	}
	
	public static String damagereduction(){
		String statstring = "";
		
		// DamageReduction is treated as a fraction, so 0.4 shows as "40%".
		statstring = String.valueOf((int)(GameInfo.Hero.DamageReduction() * 100));
		
		return statstring + "%";
	}
	
	public static String damageincrease(){
		String line = "";
		
		// Subtracts 0.99 rather than 1 before scaling, so the shown percent runs about one point
		// above the bonus over 1; FinalDmg 1.2 gives 21.000 and displays "21%".
		int tosend2 = (int)((GameInfo.Hero.FinalDmg() - 0.99F)*100);
		line = String.valueOf(tosend2);
		
		return line + "%";
	}
	
	public static String magicfind(){
		String line = "";
		
		// MagicFind is a multiplier with 1 as the baseline: 1.25 gives "25%", and values under 1
		// give zero or a negative percent.
		int tosend2 = (int)((GameInfo.Hero.MagicFind() - 1)*100);
		line = String.valueOf(tosend2);
		
		return line + "%";
	}
}
