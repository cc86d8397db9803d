/*
 * A melee lunge that, at the animator's hit point, stuns the hero for 2.5 seconds, deals the
 * enemy's full final strength and shows a stun sprite. No type is assigned, so type stays null.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class DarkStun extends EnemyActiveSkill {

	public DarkStun(){
		name = "Dark Stun";
		BaseCooldown = 6f;
		
		
		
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
		
		GameInfo.Hero.BeginStun(2.5f);
		GameInfo.Hero.DamageTaken += e.FinalStr();
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.EnemyStun, GameInfo.Hero.DrawCenter());
		
		
		// Once the enemy's armor is at or below zero, each stun queues a DarkHeal as the pending
		// skill and sets TimeUntilNextSkillUse to 10.
		if (e.Armor <= 0){
			e.PendingSkill = new DarkHeal();
			e.TimeUntilNextSkillUse = 10f;
		}
		
	}
	
	
	
}
