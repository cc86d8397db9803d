/*
 * Defines a cast skill that spawns a flame wall where the caster stands. Start begins the
 * animation and cooldown, and Update fires the effect once when the animator raises
 * ApplyConsequences, then clears that flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.Sprite;
import com.zallaza.effects.FlameWallEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class FlameWall extends EnemyActiveSkill {

	public FlameWall() {
		name = "Flame Wall";
		BaseCooldown = 6.5f;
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
		// Only the caster's horizontal position is passed, so the wall does not depend on where
		// the hero is.
		Sprite.Effects.add(new FlameWallEffect(e.Center.x));
	}

}
