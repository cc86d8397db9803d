/*
 * Lets an enemy sacrifice itself. Once the sacrifice animation's hit flag is raised, the enemy is
 * replaced by an InstantRitualMage at the same spot. isAvailable always returns false, so this
 * skill never reports itself as ready.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;

public class BlisteringSacrifice extends EnemyActiveSkill
{
	public BlisteringSacrifice(boolean immediate)
	{
		name = "Sacrifice";
		BaseCooldown = 12;
		type = Type.tag;
		CastTime = 3;
		// An immediate sacrifice casts in 1 instead of 3.
		if (immediate) { CastTime = 1; }
		isInterruptible = true;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.animator.BeginNewAction(EnemyAnimator.Action.sacrifice);
		enemy.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void onCancel(Enemy enemy)
	{
		// Each cancel shortens the next cast by 1, so a 3 cast becomes 2, then 1.
		CastTime -= 1;
	}
	
	@Override
	public void onDamageTaken(Enemy enemy)
	{
		
	}
	
	@Override
	public void Update(Enemy enemy)
	{
		if (enemy.animator.ApplyConsequences == true)
		{
			ApplyConsequences(enemy);
			enemy.animator.ApplyConsequences = false;
		}
	}
	@Override
	public void ApplyConsequences(Enemy enemy)
	{
		GameInfo.Enemy = EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage);
		GameInfo.Enemy.animator.Flip();
		// The new enemy takes the same Center object, so both enemies share one position vector.
		GameInfo.Enemy.Center = enemy.Center;
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.sacrificefloat);
		GameInfo.Enemy.Sacrifice = enemy.Sacrifice;
		// The old enemy is removed from SpawnedEnemies and the replacement is inserted at index 0,
		// so the list holds one of them, not both.
		GameInfo.SpawnedEnemies.remove(enemy);
		GameInfo.SpawnedEnemies.add(0, GameInfo.Enemy);
		GameInfo.Enemy.Update();
	}
	
	@Override
	public boolean isAvailable(Enemy enemy)
	{
		return false;
	}
}
