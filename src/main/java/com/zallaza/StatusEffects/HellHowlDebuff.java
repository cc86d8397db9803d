/*
 * Debuff lasting 15 units that only sets a speed debuff percent of 0.5.
 */
package com.zallaza.StatusEffects;

public class HellHowlDebuff extends StatusEffect {
	
	
	public HellHowlDebuff() {
		name = "HellHowlDebuff";
		type.add(Type.debuff);
		Duration = 15;
		TimeSinceApplied = 0;
		SpdDebuffPercent = 0.5f;
	}
}
