/*
 * Defines a melee skill that hits the hero for strength-based damage and interacts with existing
 * frost effects. Start plays a lunge and resets the cooldown, and Update applies the hit once per
 * animator signal. Any Chill or Frostbite already on the hero has its timer refreshed, and
 * Frostbite alone is converted into Chill stacks before the hero flinches.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Chill;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class FrostStrike extends EnemyActiveSkill {

	public FrostStrike() {
		name = "Frost Strike";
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
		GameInfo.Hero.DamageTaken += e.FinalStr() * 1.1f;

		StatusEffect chill = null;
		StatusEffect frostbite = null;

		// Matching is by the name string; if several effects share a name, each is refreshed but
		// only the last is kept.
		for (StatusEffect s : GameInfo.Hero.StatusEffects) {
			if (s.name.equals("Chill")) {
				chill = s;
				s.TimeSinceApplied = 0;
			}
			if (s.name.equals("Frostbite")) {
				frostbite = s;
				s.TimeSinceApplied = 0;
			}
		}

		// Frostbite without Chill turns each Frostbite stack into a Chill
		if ((chill != null || frostbite != null)) {

			if (chill == null) {
				if (frostbite != null) {

					// A Frostbite with 3 Stacks and no Chill queues 3 new Chill effects; if Chill
					// is present, nothing is added.
					for (int i = 0; i < frostbite.Stacks; i++) {
						GameInfo.Hero.StatusEffectsToAdd.add(new Chill());
					}
				}

			}

		}

		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}

	@Override
	public boolean isAvailable(Enemy e) {
		return false;
	}

	@Override
	public void addSkill(List<EnemyActiveSkill> l) {
		l.add(new FrostStrike());
	}
}
