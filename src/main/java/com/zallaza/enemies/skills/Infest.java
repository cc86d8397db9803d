/*
 * Defines a cast skill that queues an Infest effect on the hero. Start begins the animation and
 * cooldown, and Update applies it once per animator signal. isAvailable always returns true, and
 * addSkill registers a fresh instance.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.InfestEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class Infest extends EnemyActiveSkill {

	public Infest() {
		name = "Infest";
		BaseCooldown = 6;
		CastTime = 2;
		isInterruptible = true;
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
		// Queued on the pending list; one effect per completed cast.
		GameInfo.Hero.StatusEffectsToAdd.add(new InfestEffect());
	}

	@Override
	public boolean isAvailable(Enemy e) {
		return true;
	}

	@Override
	public void addSkill(List<EnemyActiveSkill> l) {
		// A new instance keeps cooldown state separate for each list that receives it.
		l.add(new Infest());
	}
}
