/*
 * Fifteen-second physical damage-over-time debuff of up to ten stacks, worth half the enemy's
 * final Str when an enemy exists.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class LacerateDOT extends StatusEffect
{
	public LacerateDOT()
	{
		name = "LacerateDOT";
		
		type.add(Type.debuff);
		type.add(Type.PhysicalDot);
		
		Duration = 15;
		
		TimeSinceApplied = 0;
		
		if (GameInfo.Enemy != null) DoTamount = GameInfo.Enemy.FinalStr() * 0.5f;

		
		MaximumStacks = 10;
	}
}
