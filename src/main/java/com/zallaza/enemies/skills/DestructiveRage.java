/*
 * A 12.5-second tag skill that plays the cast animation and, when the animator raises
 * ApplyConsequences, queues a DestructiveRageEffect on the hero. isAvailable returns true, and
 * addSkill appends a fresh instance with its own cooldown fields.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.DestructiveRageEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class DestructiveRage extends EnemyActiveSkill {

	public DestructiveRage(){
		name = "Destructive Rage";
		BaseCooldown = 12.5f;
		type = Type.tag;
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
		GameInfo.Hero.StatusEffectsToAdd.add(new DestructiveRageEffect());
	}
	
	
	@Override
	public boolean isAvailable(Enemy e){
		
		return true;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new DestructiveRage());
	}
}
