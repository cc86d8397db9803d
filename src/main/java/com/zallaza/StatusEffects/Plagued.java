/*
 * Buff with a caller-set duration. On the flinch hook, if the hero's last skill was melee, it
 * queues a Plague on the hero.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class Plagued extends StatusEffect
{
	public Plagued(float duration)
	{
		name = "Plagued";
		
		type.add(Type.buff);
		
		Duration = duration;
		
		TimeSinceApplied = 0;
		
		Icon = Sprite.UI.findRegion("Plague");
	}
	
	@Override
	public void onFlinch()
	{
		if (GameInfo.Hero.LastSkillUsed != null)
		{
			if (GameInfo.Hero.LastSkillUsed.isMelee) 
			{ 
				GameInfo.Hero.StatusEffectsToAdd.add(new Plague()); 
			}
		}
	}
}
