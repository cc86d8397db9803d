package com.zallaza.StatusEffects;

/**
 * Debuff lowering strength by 10% per stack, up to 10 stacks, for 10 seconds.
 */
public class Weakness extends StatusEffect {

	public Weakness() {
		name="Weakness";
		type.add(Type.debuff);
		Duration=10f;
		TimeSinceApplied = 0f;
		StrDebuffPercent=.1f;
		MaximumStacks=10;
	}

}
