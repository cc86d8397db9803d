/*
 * Eight-second debuff that turns all incoming healing into damage. The hero's goes to DamageTaken,
 * an enemy's goes to MagicDamageTaken, and the healing is zeroed.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

public class CorruptionEffect extends StatusEffect{

	public CorruptionEffect()
	{
		name = "CorruptionEffect";
		type.add(Type.debuff);
		Duration = 8;
		TimeSinceApplied = 0;
	}
	
	@Override
	public void affectHealingTaken()
	{ 
		GameInfo.Hero.DamageTaken+=GameInfo.Hero.HealingTaken;
		GameInfo.Hero.HealingTaken = 0;
	}
	
	@Override
	public void affectHealingTaken(Enemy e)
	{
		e.MagicDamageTaken += e.HealingTaken;
		e.HealingTaken = 0;
	}
}
