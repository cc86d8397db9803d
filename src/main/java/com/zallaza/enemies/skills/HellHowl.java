/*
 * Defines a family of cast howls whose effect is chosen by the name prefix given at construction.
 * Start begins the animation and cooldown, and Update applies the howl once per animator signal.
 * Each recognised variant queues two stacks of its status effect on the hero and shows one
 * matching sprite.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Chill;
import com.zallaza.StatusEffects.FireBallEffect;
import com.zallaza.StatusEffects.Plague;
import com.zallaza.StatusEffects.PoisonDaggerEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class HellHowl extends EnemyActiveSkill {

	/**
	 * The String parameter shadows the inherited type field, which this constructor leaves
	 * unchanged.
	 */
	public HellHowl(String type) {

		name = type + " Howl";
		BaseCooldown = 7.5f;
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

		// Branches compare the full built name, so only the prefixes Hell, Frost, Plagued and
		// Venomous do anything; any other prefix casts and cools down with no effect.
		if (name.equals("Hell Howl")) {
			GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());
			GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());
			Sprite.AddEffect(Sprite.FireEnemySkill, GameInfo.Hero.DrawCenter());
		}

		if (name.equals("Frost Howl")) {
			GameInfo.Hero.StatusEffectsToAdd.add(new Chill());
			GameInfo.Hero.StatusEffectsToAdd.add(new Chill());
			Sprite.AddEffect(Sprite.Ice, GameInfo.Hero.DrawCenter());
		}

		if (name.equals("Plagued Howl")) {
			GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
			GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
			Sprite.AddEffect(Sprite.Plague, GameInfo.Hero.DrawCenter());
		}

		if (name.equals("Venomous Howl")) {
			GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());
			GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());
			Sprite.AddEffect(Sprite.Poison, GameInfo.Hero.DrawCenter());
		}

	}

}
