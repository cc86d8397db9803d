/*
 * Defines a fast, non-interruptible bite that deals strength-based damage through the hero's
 * fire-damage modifiers and makes the hero flinch. Start plays the lunge and a half-second
 * cooldown, and Update applies the bite once per animator signal.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Hellbite extends EnemyActiveSkill {
	public Hellbite() {
		name = "Hellbite";
		BaseCooldown = 0.5f;
		type = Type.spam;
		isMelee = true;
		isInterruptible = false;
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

		// FinalStr 10 gives 5 before each status effect rewrites it via affectFireDamage.
		float amount = e.FinalStr() * 0.5f;
		for (StatusEffect s : GameInfo.Hero.StatusEffects) {
			amount = s.affectFireDamage(amount);
		}

		GameInfo.Hero.DamageTaken += amount;
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);

		Sprite.AddEffect(Sprite.Bite, GameInfo.Hero.DrawCenter());

	}
}
