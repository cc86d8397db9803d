/*
 * A melee lunge that damages the hero with the enemy's strength, makes it flinch and queues a
 * BreakEffect when the animator flags the hit.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.BreakEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class Break extends EnemyActiveSkill
{
	public Break()
	{
		name = "Break";
		BaseCooldown = 12.5f;
		type = Type.tag;
		isMelee = true;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
		enemy.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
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
		GameInfo.Hero.DamageTaken += enemy.FinalStr();
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		
		// The effect is queued in StatusEffectsToAdd and not added to StatusEffects directly.
		GameInfo.Hero.StatusEffectsToAdd.add(new BreakEffect());
	}
	
	@Override
	public boolean isAvailable(Enemy enemy)
	{
		return true;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> SkillList)
	{
		// A new instance is appended, so each list gets its own cooldown state.
		SkillList.add(new Break());
	}
}
