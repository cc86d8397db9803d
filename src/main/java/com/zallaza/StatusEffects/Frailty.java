/*
 * Stacking debuff, up to 10 for 10 units, that sets a 0.1 defense debuff percent.
 */
package com.zallaza.StatusEffects;

public class Frailty extends StatusEffect {
	
	
	public Frailty() {
		name = "Frailty";
		type.add(Type.debuff);
		Duration = 10;
		TimeSinceApplied = 0;
		DefDebuffPercent = 0.1f;
		MaximumStacks = 10;
	}
}
