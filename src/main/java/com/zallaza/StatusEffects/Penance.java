/*
 * Buff with no Duration set and an empty Update(Enemy) override. On each hero skill use, the
 * current skill's school queues one debuff on the hero (Holy gives Fatigue, Fortify gives Poison,
 * Assault gives Chill) and drops the other two. It takes itself off the enemy's list once armor
 * and barrier are both broken.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

public class Penance extends StatusEffect
{
	public Penance()
	{
		name = "Penance";
		
		type.add(Type.buff);
		
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Penance");
	}
	
	@Override
	public void Update(Enemy e) {}
	
	@Override
	public void onSkillUsed()
	{
		if (GameInfo.Hero.LastSkillUsed != null) 
		{
			// Matches are removed after the loops, because removing inside a for-each over the
			// same list could throw ConcurrentModificationException.
			StatusEffect remove1 = null;
			StatusEffect remove2 = null;
			
			if (GameInfo.Hero.CurrentSkill!= null)
			{
				switch (GameInfo.Hero.CurrentSkill.school)
				{
					case Holy: 
					{ 
						// The debuff is queued through StatusEffectsToAdd, not added directly. The
						// name "Poison" belongs to PoisonDaggerEffect.
						GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue()); 
						for (StatusEffect s : GameInfo.Hero.StatusEffects)
						{ 
							// Only the last match of each name is kept, so with two Chill stacks
							// just one is removed.
							if (s.name.equals("Chill")) remove1 = s;
							if (s.name.equals("Poison")) remove2 = s;
						}
						break;
					}
					case Fortify: 
					{ 
						GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect()); 
						for (StatusEffect s : GameInfo.Hero.StatusEffects)
						{ 
							if (s.name.equals("Chill")) remove1 = s;
							if (s.name.equals("Fatigue")) remove2 = s;
						}
						break;
					}
					case Assault: 
					{ 
						GameInfo.Hero.StatusEffectsToAdd.add(new Chill()); 
						for (StatusEffect s : GameInfo.Hero.StatusEffects)
						{ 
							if (s.name.equals("Poison")) remove1 = s;
							if (s.name.equals("Fatigue")) remove2 = s;
						}
						break;
					}
				}	
			}
			
			if (remove1 != null) GameInfo.Hero.StatusEffects.remove(remove1);
			if (remove2 != null) GameInfo.Hero.StatusEffects.remove(remove2);
			
			// The effect plays whenever LastSkillUsed is set, even when CurrentSkill is null or
			// its school has no case.
			Sprite.AddEffect(Sprite.Penance, GameInfo.Hero.DrawCenter());
			
		}
	}
	
	
	/**
	 * Removal needs both defenses gone, so whichever break happens last triggers it.
	 */
	@Override
	public void onArmorBreak(Enemy  e) { if (e.Barrier <= 0) Remove(e.StatusEffects); }
	@Override
	public void onBarrierBreak(Enemy e) { if (e.Armor <= 0) Remove(e.StatusEffects); }
	
}
