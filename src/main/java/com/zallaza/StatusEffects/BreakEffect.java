/*
 * Defense debuff with DefDebuffPercent 0.15, lasting 12 seconds and stacking up to 5 times.
 */
package com.zallaza.StatusEffects;

public class BreakEffect extends StatusEffect {
	
	public BreakEffect()
	{
		name = "BreakEffect";
		type.add(Type.debuff);
		Duration = 12f;
		TimeSinceApplied = 0;
		DefDebuffPercent = 0.15f;
		MaximumStacks = 5;
	}
}
