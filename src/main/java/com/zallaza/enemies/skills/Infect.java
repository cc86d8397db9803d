/*
 * Defines a cast skill that queues one Plague on the hero per cast. Start plays the animation and
 * cooldown, and Update applies it once when the animator raises ApplyConsequences, then clears the
 * flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Plague;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class Infect extends EnemyActiveSkill {

	public Infect() {
		name = "Infect";
		BaseCooldown = 2.5f;
		type = Type.tag;
		CastTime = 1.8f;
		isInterruptible = true;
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
		if (e.animator.ApplyConsequences) {
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
	}

	@Override
	public void ApplyConsequences(Enemy e) {
		GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
	}

}
