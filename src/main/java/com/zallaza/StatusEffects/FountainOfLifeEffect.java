/*
 * Heal-over-time buff tagged hot, lasting 30 units with up to 10 stacks, whose heal amount the
 * caller supplies.
 */
package com.zallaza.StatusEffects;

public class FountainOfLifeEffect extends StatusEffect {
	
	public FountainOfLifeEffect(float amount) {
		name = "FountainOfLifeEffect";
		type.add(Type.buff);
		type.add(Type.hot);
		Duration = 30;
		TimeSinceApplied = 0;
		HoTamount = amount;
		MaximumStacks = 10;
	}
}
