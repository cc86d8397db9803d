/*
 * Ten-minute hero buff that makes one hit heavily defended whenever the enemy is at or below 20%
 * health.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class DeathWall extends StatusEffect{

	public DeathWall()
	{
		name = "Death Wall";
		type.add(Type.buff);
		Duration = 600;
		TimeSinceApplied = 0;
		DefBuffPercent = 0;
	}
	
	@Override
	public void beforeDamageTaken()
	{
		if (GameInfo.Enemy != null &&
			GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth <= 0.20f) DefBuffPercent = 4.0f;
	}
	
	@Override
	public void onDamageTaken()
	{
		// Reset after each hit, so the bonus never carries over to the next hit without a new
		// check.
		DefBuffPercent = 0;
	}
	
}
