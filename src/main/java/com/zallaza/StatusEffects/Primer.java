/*
 * Thirty-second debuff whose DoT amount is 0.5% of hero max health, for example 10 for a max of
 * 2000.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class Primer extends StatusEffect
{
	public Primer()
	{
		name = "Primer";
		
		type.add(Type.debuff);
		
		Duration = 30;
		
		TimeSinceApplied = 0;
		
		DoTamount = GameInfo.Hero.MaxHealth() * 0.005f;
	}
}
