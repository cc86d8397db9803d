/*
 * Long-lived enemy debuff ended by the next physical hit or the end of a stun.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

public class BashEffect extends StatusEffect {

	public BashEffect()
	{
		name = "BashEffect";
		type.add(Type.debuff);
		// A duration of 10000 seconds keeps it until one of the removal hooks fires.
		Duration = 10000;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Bash");
	}
	
	@Override
	public void onPhysicalDamageTaken(Enemy e)
	{
		// Unless the hero's last skill was Expose, the physical damage is moved into the untyped
		// DamageTaken total and the effect drops itself.
		if (GameInfo.Hero.LastSkillUsed == null || !GameInfo.Hero.LastSkillUsed.name.equals("Expose"))
		{
			GameInfo.Enemy.DamageTaken += GameInfo.Enemy.PhysicalDamageTaken;
			         GameInfo.Enemy.PhysicalDamageTaken = 0;
			         GameInfo.Enemy.StatusEffects.remove(this);
		}
	}
	@Override
	public void onStunEnd(Enemy e) {
	if (GameInfo.Enemy != null)
		{
		Remove(GameInfo.Enemy.StatusEffects);
		}
	}
}
