/*
 * An interruptible two-second spam cast that, at its hit point, deals twice the enemy's final
 * intelligence, makes the hero flinch, queues three Plague statuses and plays a sound. isAvailable
 * returns true, and addSkill appends a new instance.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Plague;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class EnemyCastPain extends EnemyActiveSkill {

	public EnemyCastPain(){
		
		name = "Pain";
		BaseCooldown = 4f;
		
		CastTime = 2f;
		
		isInterruptible = true;
		
		type = Type.spam;
		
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
		// Example: a FinalInt of 15 gives 30 damage.
		float dmg = 2 * e.FinalInt();
		
		GameInfo.Hero.DamageTaken += dmg;
		
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		
		
		// Three separate Plague objects are queued, so the hero gets three entries rather than one
		// shared instance.
		GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
		GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
		GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
		
		GameInfo.PlaySoundRandomPitch(GameInfo.HolyAttack, 1);
	}

	@Override
	public boolean isAvailable(Enemy e){
		return true;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new EnemyCastPain());
	}
}
