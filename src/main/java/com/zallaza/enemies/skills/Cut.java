/*
 * A melee lunge that, at the animator's hit point, deals half the enemy's final strength, makes
 * the hero flinch and queues a CutDOT status. It is a tag skill with a 12.5-second cooldown;
 * isAvailable returns true and addSkill appends a new Cut.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.CutDOT;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class Cut extends EnemyActiveSkill {

	
	
	
	public Cut(){
		name = "Cut";
		
		BaseCooldown = 12.5f;
		
		type = Type.tag;
		
		isMelee = true;
	}
	
	
	@Override
	public void Start(Enemy e){
		e.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
		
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
		// Example: a FinalStr of 40 adds 20 to the hero's DamageTaken.
		GameInfo.Hero.DamageTaken += e.FinalStr() * .5f;
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		
		GameInfo.Hero.StatusEffectsToAdd.add(new CutDOT());
	}
	
	
	@Override
	public boolean isAvailable(Enemy e){
		
		return true;
	}
	

	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new Cut());
	}
}
