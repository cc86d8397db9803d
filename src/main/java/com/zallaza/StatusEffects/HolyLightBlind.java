package com.zallaza.StatusEffects;

import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

/**
 * Debuff that lets an enemy's magic skills through and cancels only melee ones.
 */
public class HolyLightBlind extends StatusEffect
{
	public HolyLightBlind(float duration)
	{
		name = "HolyLightBlind";
		
		type.add(Type.debuff);
		
		Duration = duration;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Holylight");
	}
	
	@Override
	public void beforeSkillUsed(Enemy e, int whichSkill)                             //Basically, if enemy is going to use phys skill next - cancel
	{
		if (e.PendingSkill.isMelee) { e.CancelSkillUsed = true; }
	}
}
