/*
 * Timed hero buff that turns harm back on the enemy. Before damage, it moves the hero's pending
 * damage to the enemy as physical or magic, depending on whether the enemy's last skill was melee;
 * the amount is doubled under EvoB. Under EvoA, healing taken doubles. Debuffs queued for the hero
 * move to the enemy's queue. Each of these, on a luck proc while the shield is not energized,
 * queues a ReflectEnergize.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;

public class ReflectEffect extends StatusEffect
{
	boolean EvoA = false;
	boolean EvoB = false;
	boolean Luck = false;
	
	
	public ReflectEffect(float duration, boolean evoA, boolean evoB, boolean luck)
	{
		name = "ReflectEffect";
		
		type.add(Type.buff);
		
		Duration = duration;
		
		EvoA = evoA;
		EvoB = evoB;
		Luck = luck;
		
		TimeSinceApplied = 0;
		
		Icon = Sprite.UI.findRegion("Reflect");
		
		
	}
	
		
	@Override
	public void beforeDamageTaken()
	{
		if (GameInfo.Enemy != null)
		{
			if (GameInfo.Enemy.LastSkill.isMelee) 
			{ 
				GameInfo.Enemy.PhysicalDamageTaken += GameInfo.Hero.DamageTaken;
				if (EvoB) GameInfo.Enemy.PhysicalDamageTaken += GameInfo.Hero.DamageTaken;
			}
			
			else 
			{
				GameInfo.Enemy.MagicDamageTaken += GameInfo.Hero.DamageTaken;	
				if (EvoB) GameInfo.Enemy.MagicDamageTaken += GameInfo.Hero.DamageTaken;
			}
			
			// Zeroed after copying, so the hero takes nothing from this hit; with 30 damage and
			// EvoB the enemy takes 60.
			GameInfo.Hero.DamageTaken = 0;
			
			if (Luck && GameInfo.Hero.LuckChance() && !GameInfo.Hero.Shield.isEnergized) 
			{ 
				Sprite.Effects.add(new LuckProc()); 
				GameInfo.Hero.StatusEffectsToAdd.add(new ReflectEnergize());
				
			}		
			
		}
	}
	
	@Override
	public void affectHealingTaken()
	{
		if (EvoA)
		{
			GameInfo.Hero.HealingTaken *= 2;
			if (Luck && GameInfo.Hero.LuckChance() && !GameInfo.Hero.Shield.isEnergized) 
			{ 
				Sprite.Effects.add(new LuckProc()); 
				GameInfo.Hero.StatusEffectsToAdd.add(new ReflectEnergize());
			}
		}
	}
	
	@Override
	public void beforeStatusEffectsAdded()
	{
		if (GameInfo.Enemy != null)
		{
			// A backward index loop keeps removals safe. A ReflectEnergize queued inside it lands
			// past i and is never revisited.
			for (int i = GameInfo.Hero.StatusEffectsToAdd.size()-1; i >= 0; i--)
			{
				if (GameInfo.Hero.StatusEffectsToAdd.get(i).isType(Type.debuff))
				{
					GameInfo.Enemy.StatusEffectsToAdd.add(GameInfo.Hero.StatusEffectsToAdd.get(i));
					GameInfo.Hero.StatusEffectsToAdd.remove(i);
					
					if (Luck && GameInfo.Hero.LuckChance() && !GameInfo.Hero.Shield.isEnergized) 
					{ 
						Sprite.Effects.add(new LuckProc()); 
						GameInfo.Hero.StatusEffectsToAdd.add(new ReflectEnergize());
					}

				}
			}
			
		}
	}
}
