/*
 * The enemy's basic melee attack: a lunge with a 1.5-second cooldown that, when the animator
 * raises ApplyConsequences, adds the enemy's full final strength to the hero's DamageTaken and
 * makes the hero flinch.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class EnemyAttack extends EnemyActiveSkill {

	
	public EnemyAttack(){
	
		name = "Attack";
		
		BaseCooldown = 1.5f;
		
		type = Type.spam;
		
		isMelee = true;
		
		isInterruptible = true;
	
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
		// Clearing the flag right after applying makes the hit land once per raise, not on every
		// Update while the flag stays set.
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences(Enemy e){
		
		//damage the hero
		
		
		GameInfo.Hero.DamageTaken += e.FinalStr();
		
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}
	
}
