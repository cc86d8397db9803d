/*
 * Defines a cast skill that gives the casting enemy a Fountain of Life effect. Start begins the
 * animation and cooldown, and Update applies the effect once per animator signal and clears the
 * flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.StatusEffects.FountainOfLifeEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class FountainOfLife extends EnemyActiveSkill {

	public FountainOfLife() {
		name = "Fountain of Life";
		BaseCooldown = 5;
		type = Type.spam;
		isMelee = false;
		CastTime = 0.5f;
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
		// The effect is built from FinalInt at the moment of the cast and is queued on the enemy
		// itself, not on the hero.
		e.StatusEffectsToAdd.add(new FountainOfLifeEffect(e.FinalInt()));
	}

}
