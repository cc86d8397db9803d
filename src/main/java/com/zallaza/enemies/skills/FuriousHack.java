/*
 * Defines a melee skill that damages the hero by the caster's strength, enrages the caster and
 * makes the hero flinch. Start plays the lunge and resets the cooldown, and Update applies the hit
 * once when the animator raises ApplyConsequences.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Enrage;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class FuriousHack extends EnemyActiveSkill {
	public FuriousHack() {
		name = "Furious Hack";
		BaseCooldown = 2.5f;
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
		GameInfo.Hero.DamageTaken += e.FinalStr() * 1f;

		// Enrage is queued on the attacking enemy, not the hero; each hit queues another one.
		e.StatusEffectsToAdd.add(new Enrage());
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}

	@Override
	public boolean isAvailable(Enemy e) {
		return false;
	}

	@Override
	public void addSkill(List<EnemyActiveSkill> l) {
		l.add(new FuriousHack());
	}
}
