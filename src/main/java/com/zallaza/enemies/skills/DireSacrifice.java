/*
 * A tag skill whose cast lasts 5 seconds, or 1 second when built with instant set to true, and
 * shortens by half a second on each cancel. When it lands, it disables one random hero skill,
 * gives the enemy an extra attack and a Feed tag skill, adds a DeathWall to the enemy, lowers its
 * spam and tag waits, reschedules both and drops itself from the tag list.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.DeathWall;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.Random;

public class DireSacrifice extends EnemyActiveSkill{

	public DireSacrifice(boolean instant){
		
		name = "Sacrifice";
		BaseCooldown = 10f;
		CastTime = 5f;
		if (instant){
			CastTime = 1f;
		}
		type = Type.tag;
		
		isInterruptible = true;
	}
	
	@Override
	public void Start(Enemy e){
		e.animator.BeginNewAction(EnemyAnimator.Action.cast);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
		
	}
	
	@Override
	public void onCancel(Enemy e) {
		CastTime += -0.5f;
	}
	
	@Override
	public void Update(Enemy e){
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
		
	}
	
	
	@Override
	public void ApplyConsequences(Enemy e){
		
		Random r = new Random();
		
		// nextInt(6) picks a slot from 0 to 5; the chosen skill is stored on the enemy and then
		// marked unusable through setCanUse.
		e.DireSacrificeDisallowedSkill = GameInfo.Hero.EquippedSkill[r.nextInt(6)];
		e.DireSacrificeDisallowedSkill.setCanUse(false);
		
		e.activeSkills.add(new EnemyAttack());
		e.tagSkills.add(new Feed());
		e.StatusEffects.add(new DeathWall());
		
		e.AverageSpamWait = 4;
		e.AverageTagWait = 6;
		
		e.SetNextSkillTime();
		e.SetNextTagTime();
		
		
		// Removing this instance from tagSkills keeps the tag list from offering it again.
		e.tagSkills.remove(this);
		
	}
	
	@Override
	public boolean isAvailable(Enemy e){
		
		return false;
	}
	
}
