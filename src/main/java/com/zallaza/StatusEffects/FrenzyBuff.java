/*
 * Hero buff lasting 12 units with caller-set maximum stacks. It has a 0.1 strength buff percent,
 * plus a 0.1 speed buff percent when addSpeed is true.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class FrenzyBuff extends StatusEffect {
	
	
	public FrenzyBuff(boolean addSpeed, int MaxStacks) {
		name = "FrenzyBuff";
		type.add(Type.buff);
		Duration = 12;
		TimeSinceApplied = 0;
		MaximumStacks = MaxStacks;
		StrBuffPercent = 0.10f;
		if (addSpeed) {
			SpdBuffPercent = 0.10f;
		}
		Icon = Sprite.UI.findRegion("Frenzy");
	}
}
