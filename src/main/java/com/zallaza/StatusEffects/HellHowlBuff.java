/*
 * Buff lasting 15 units that only sets a speed buff percent of 1.0.
 */
package com.zallaza.StatusEffects;

public class HellHowlBuff extends StatusEffect {
	
	
	public HellHowlBuff() {
		name = "HellHowlBuff";
		type.add(Type.buff);
		Duration = 15;
		TimeSinceApplied = 0;
		SpdBuffPercent = 1.0f;
	}
}
