/*
 * Physical damage-over-time lasting 18 seconds and stacking up to 5 times.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class CutDOT extends StatusEffect {

	public CutDOT()
	{
		name = "CutDOT";
		type.add(Type.PhysicalDot);
		Duration = 18;
		TimeSinceApplied = 0;
		if (GameInfo.Enemy != null)
		{DoTamount = GameInfo.Enemy.FinalStr() * 2;}
		MaximumStacks = 5;
	}
}
