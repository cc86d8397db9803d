/*
 * An interruptible cast whose only effect comes from onCancel. Completing the cast runs the empty
 * ApplyConsequences, so it does nothing. When the cast is cancelled, the hero takes 3 × FinalInt
 * as damage over time and is stunned for 4.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class CancelTrap extends EnemyActiveSkill
{
	public CancelTrap()
	{
		name = "Destroy Gear NOT";
		BaseCooldown = 6;
		type = Type.spam;
		CastTime = 2.8f;
		isInterruptible = true;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.animator.BeginNewAction(EnemyAnimator.Action.cast);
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

	}
	
	@Override
	public boolean isAvailable(Enemy enemy)
	{
		// The skill always reports itself as unavailable.
		return false;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> SkillList)
	{
		SkillList.add(new CancelTrap());
	}
	
	@Override
	public void onCancel(Enemy enemy)
	{
		GameInfo.Hero.DOTDamageTaken += enemy.FinalInt()*3;
		GameInfo.Hero.BeginStun(4);
	}
}
