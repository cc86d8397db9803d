/*
 * A 12-second tag skill that plays the cast animation and, once the animator raises
 * ApplyConsequences, queues a CorruptionEffect on the hero. isAvailable returns true, and addSkill
 * appends a fresh Corruption so the list entry keeps its own cooldown fields.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.CorruptionEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class Corruption extends EnemyActiveSkill {

	public Corruption(){
		

		name = "Corruption";
		
		BaseCooldown = 12f;
		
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
		// Goes into StatusEffectsToAdd, not straight into StatusEffects as ConfusingBlow does.
		GameInfo.Hero.StatusEffectsToAdd.add(new CorruptionEffect());
	}
	
	@Override
	public boolean isAvailable(Enemy e){
		
		return true;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new Corruption());
	}
}
