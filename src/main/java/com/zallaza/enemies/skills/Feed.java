/*
 * Defines an enemy skill that, once the cast animation signals its moment, damages the hero and
 * heals the caster in proportion to the hero's Adrenaline. Start begins the animation and resets
 * the cooldown timer, and Update polls the animator's ApplyConsequences flag, applies the effects
 * once and clears the flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class Feed extends EnemyActiveSkill {

	public Feed() {
		name = "Feed";
		BaseCooldown = 3;
		type = Type.tag;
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
		// Damage scales with the hero's Adrenaline as a percent, using float division so small
		// values survive: FinalInt 10, Adrenaline 50 gives 10 damage.
		GameInfo.Hero.DamageTaken += e.FinalInt() * 2.0 * (GameInfo.Hero.Adrenaline / 100f);
		// Healing uses twice the damage factor, so FinalInt 10 with Adrenaline 50 heals 20 while
		// dealing 10.
		e.HealingTaken += e.FinalInt() * 4.0 * (GameInfo.Hero.Adrenaline / 100f);
	}

	@Override
	public boolean isAvailable(Enemy e) {
		return false;
	}

	@Override
	public void addSkill(List<EnemyActiveSkill> l) {
		l.add(new Feed());
	}
}
