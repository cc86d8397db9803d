/*
 * Nine-second debuff of up to three stacks that lowers Str, Def and Int by 25% each.
 */
package com.zallaza.StatusEffects;

public class MutilateEffect extends StatusEffect
{
	public MutilateEffect()
	{
		name = "MutilateEffect";
		
		type.add(Type.debuff);
		
		Duration = 9;
		
		TimeSinceApplied = 0;
		
		MaximumStacks = 3;
		
		StrDebuffPercent = 0.25f;
		DefDebuffPercent = 0.25f;
		IntDebuffPercent = 0.25f;
	}
}
