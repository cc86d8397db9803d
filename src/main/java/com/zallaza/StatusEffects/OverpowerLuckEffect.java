/*
 * Fifteen-second buff that sets AdrBuffPercent to 1 and uses the Overpower icon. Remove is
 * overridden to take only this object out of the given list.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;
import com.zallaza.enemies.skills.EnemyActiveSkill;

import java.util.List;

public class OverpowerLuckEffect extends StatusEffect
{
	EnemyActiveSkill lockedSkill = null;
	
	public OverpowerLuckEffect()
	{
		name = "OverpowerLuckEffect";
		
		type.add(Type.buff);
		
		Duration = 15;
		
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Overpower");
		
		AdrBuffPercent = 1;
	}
	
	@Override
	public void Remove(List<StatusEffect> list)
	{
		list.remove(this); 
	}
	
}
