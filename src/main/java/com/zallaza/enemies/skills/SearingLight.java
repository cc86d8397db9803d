/*
 * Enemy skill that plays a cast animation, restarts its cooldown and, when the animator raises its
 * consequence flag, queues a SearingLightEffect on the casting enemy itself rather than on the
 * hero.
 */
package com.zallaza.enemies.skills;

import com.zallaza.StatusEffects.SearingLightEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class SearingLight extends EnemyActiveSkill {
	public SearingLight() {
		name = "Searing Light";
		BaseCooldown = 12;
		type = EnemyActiveSkill.Type.spam;
		isMelee = false;
		CastTime = 0.5f;
		isInterruptible = false;
	}
	@Override
	public void Start(Enemy e) {
		e.animator.BeginNewAction(EnemyAnimator.Action.cast);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void Update(Enemy e) {
		// The flag is cleared once the effect is queued, so one raised flag queues the effect once
		// and not on every later update.
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
	}
	public void ApplyConsequences(Enemy e){
		e.StatusEffectsToAdd.add(new SearingLightEffect());
	}
}
