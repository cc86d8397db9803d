/*
 * Stacking slow debuff, up to five stacks for 15 seconds. It lowers speed by 0.10 and strength,
 * intelligence and defense by 0.05 each.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class Chill extends StatusEffect {

	public Chill()
	{
		name = "Chill";
		type.add(Type.debuff);

		Duration = 15f;
		TimeSinceApplied = 0;
		SpdDebuffPercent = 0.10f;
		StrDebuffPercent = 0.05f;
		IntDebuffPercent = 0.05f;
		DefDebuffPercent = 0.05f;
		MaximumStacks = 5;
		Icon = Sprite.UI.findRegion("Chill");
	}
	
	
}
