/*
 * Defines a melee skill that drains the hero: the same strength-based amount is dealt as damage
 * and returned to the caster as healing. Start plays the lunge and cooldown, and Update applies it
 * once per animator signal.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class Gorge extends EnemyActiveSkill {
	public Gorge() {
		name = "Gorge";
		BaseCooldown = 6;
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
		// Double arithmetic is narrowed by the compound assignment; FinalStr 8 deals 12 and heals
		// 12.
		GameInfo.Hero.DamageTaken += e.FinalStr() * 1.5;
		e.HealingTaken += e.FinalStr() * 1.5;
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}

	@Override
	public boolean isAvailable(Enemy e) {
		return true;
	}

	@Override
	public void addSkill(List<EnemyActiveSkill> l) {
		l.add(new Gorge());
	}
}
