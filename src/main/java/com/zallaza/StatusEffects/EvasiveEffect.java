/*
 * Enemy buff lasting 10 units that makes an enemy that is not stunned dodge the hero's melee
 * skills. Before damage applies, it zeroes the pending damage and starts the dodge animation.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class EvasiveEffect extends StatusEffect {
	
	public EvasiveEffect() {
		name = "EvasiveEffect";
		type.add(Type.buff);
		Duration = 10;
		TimeSinceApplied = 0;
	}
	
	@Override
	public void beforeDamageTaken(Enemy e) {
		//Create Dodge Animation
		if (!e.Stunned) {
			if (GameInfo.Hero.LastSkillUsed != null) {
				if (GameInfo.Hero.LastSkillUsed.isMelee) {
					e.DamageTaken = 0;
					e.animator.BeginNewAction(EnemyAnimator.Action.dodge);
				}
			}
		}
	}
}
