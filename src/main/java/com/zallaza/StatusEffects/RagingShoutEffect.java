/*
 * Six-second buff. Each time its damage-taken hook runs, an Enrage is queued on the current enemy,
 * if one exists.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class RagingShoutEffect extends StatusEffect
{
	public RagingShoutEffect()
	{
		name = "RagingShoutEffect";
		
		type.add(Type.buff);
		
		Duration = 6;
		
		TimeSinceApplied = 0;
	}
	
	@Override
	public void onDamageTaken() { if (GameInfo.Enemy != null) { GameInfo.Enemy.StatusEffectsToAdd.add(new Enrage()); }}
	
}
