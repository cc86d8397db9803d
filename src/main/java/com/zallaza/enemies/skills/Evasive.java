/*
 * A ranged self-buff with a 6.5-second cooldown: it plays the cast animation and, when the
 * animator raises ApplyConsequences, queues an EvasiveEffect on the enemy itself. No type is
 * assigned, so type stays null.
 */
package com.zallaza.enemies.skills;

import com.zallaza.StatusEffects.EvasiveEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class Evasive extends EnemyActiveSkill {

	
	public Evasive(){
		name = "Evasive";
		
		BaseCooldown = 6.5f;

		
		
		isMelee = false;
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
	public void Update(Enemy e){
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
		
	}
	
	@Override
	public void ApplyConsequences(Enemy e){
		
		e.StatusEffectsToAdd.add(new EvasiveEffect());
		
		
	}
	

	
}
