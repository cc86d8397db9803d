/*
 * Defines a melee strike that heals the caster by intellect and damages the hero by strength.
 * Start plays the lunge and cooldown, and Update applies both once per animator signal.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class HolyStrike extends EnemyActiveSkill {
	public HolyStrike() {
		name = "Holy Strike";
		BaseCooldown = 1.5f;
		type = Type.spam;
		isMelee = true;
	}

	@Override
	public void Start(Enemy e) {
		e.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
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
		// With FinalInt 10 and FinalStr 8, the caster heals 5 and the hero takes 10.
		e.HealingTaken += e.FinalInt() * 0.5f;
		GameInfo.Hero.DamageTaken += e.FinalStr() * 1.25;
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}
}
