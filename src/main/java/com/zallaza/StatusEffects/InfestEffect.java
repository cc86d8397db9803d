/*
 * Eight-second debuff of up to four stacks that lowers Str, Def and Int by 20%.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class InfestEffect extends StatusEffect
{
	public InfestEffect()
	{
		name = "InfestEffect";
		
		type.add(Type.debuff);
		
		Duration = 8;
		
		TimeSinceApplied = 0;
		
		MaximumStacks = 4;
		
		StrDebuffPercent = 0.2f;
		DefDebuffPercent = 0.2f;
		IntDebuffPercent = 0.2f;
		
		// Twice the enemy's final Int; skipped when no enemy exists.
		if (GameInfo.Enemy != null) DoTamount = GameInfo.Enemy.FinalInt() * 2;
	}
}
