/*
 * Defines a cast skill that deals fire damage modified by the hero's status effects, then queues
 * one burning and one Chill stack. Start begins the cast and cooldown, and Update applies the hit
 * once per animator signal and clears the flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Chill;
import com.zallaza.StatusEffects.FireBallEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class Frostfire extends EnemyActiveSkill {

	public Frostfire() {
		name = "Frostfire";
		BaseCooldown = 5.5f;
		CastTime = 2f;
		isInterruptible = true;
		isMelee = false;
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
		// FinalInt 10 gives 20 before modifiers. Only fire modifiers are consulted, even though a
		// Chill is also applied.
		float amount = e.FinalInt() * 2f;
		for (StatusEffect s : GameInfo.Hero.StatusEffects) {
			amount = s.affectFireDamage(amount);
		}

		GameInfo.Hero.DamageTaken += amount;

		// Both effects are queued on the pending list, so they take hold after this call.
		GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());
		GameInfo.Hero.StatusEffectsToAdd.add(new Chill());

		Sprite.AddEffect(Sprite.FireEnemySkill, GameInfo.Hero.DrawCenter());
		Sprite.AddEffect(Sprite.Ice, GameInfo.Hero.DrawCenter());
		GameInfo.PlaySoundRandomPitch(GameInfo.BlastHuge, 1);
	}

}
