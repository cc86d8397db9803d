/*
 * Defines a sacrifice skill that, when its animation signals, replaces the caster with a new
 * roster enemy at the same spot. Start plays the sacrifice animation and cooldown, Update applies
 * the swap once, and cancelling shortens later casts.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;

public class HardenedSacrifice extends EnemyActiveSkill {

	public HardenedSacrifice(boolean instant) {
		name = "Sacrifice";
		BaseCooldown = 12f;
		type = Type.tag;
		CastTime = 3f;
		// The instant variant casts in 1 second instead of 3.
		if (instant) {
			CastTime = 1f;
		}
		isInterruptible = true;
	}

	@Override
	public void Start(Enemy e) {
		e.animator.BeginNewAction(EnemyAnimator.Action.sacrifice);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}

	@Override
	public void onCancel(Enemy e) {
		// Each cancel cuts one second from later casts: 3 becomes 2 after one cancel.
		CastTime += -1f;
	}

	@Override
	public void onDamageTaken(Enemy e) {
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
		// The new enemy takes the caster's Center reference and Sacrifice value. It goes in the
		// caster's place at the front of SpawnedEnemies and is updated once so it starts floating
		// at once.
		GameInfo.Enemy = EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman);
		GameInfo.Enemy.animator.Flip();
		GameInfo.Enemy.Center = e.Center;
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.sacrificefloat);
		GameInfo.Enemy.Sacrifice = e.Sacrifice;
		GameInfo.SpawnedEnemies.remove(e);
		GameInfo.SpawnedEnemies.add(0, GameInfo.Enemy);
		GameInfo.Enemy.Update();

	}

	@Override
	public boolean isAvailable(Enemy e) {
		return false;
	}

}
