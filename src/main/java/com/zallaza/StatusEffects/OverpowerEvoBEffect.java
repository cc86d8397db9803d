/*
 * Twelve-second debuff that lowers Str, Int and Def by the same caller-given fraction, for example
 * 0.2 for 20%.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class OverpowerEvoBEffect extends StatusEffect 
{
	public OverpowerEvoBEffect(float percent)
	{
		name = "OverpowerEvoBEffect";
		
		type.add(Type.debuff);
		
		Duration = 12;
		
		TimeSinceApplied = 0;
		
		StrDebuffPercent = percent;
		IntDebuffPercent = percent;
		DefDebuffPercent = percent;
		
		Icon = Sprite.UI.findRegion("Overpower");
	}
}
