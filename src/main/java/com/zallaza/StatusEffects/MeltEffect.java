/*
 * Six-second debuff that cuts defense by 90%.
 */
package com.zallaza.StatusEffects;

public class MeltEffect extends StatusEffect
{
	public MeltEffect()
	{
		name = "MeltEffect";
		
		type.add(Type.debuff);
		
		Duration = 6;
		
		TimeSinceApplied = 0;
		
		DefDebuffPercent = 0.9f;
	}
}
