/*
 * A self-buff named Haste: after a one-second cast, when the animator raises ApplyConsequences,
 * the enemy queues an Infuriate status on itself and a speed-buff sprite is drawn.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Infuriate;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class CrazedShout extends EnemyActiveSkill {

	
	public CrazedShout(){
		name = "Haste";
		
		BaseCooldown = 2.5f;
		
		type = Type.tag;
		
		CastTime = 1f;
		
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
		
		e.StatusEffectsToAdd.add(new Infuriate());
		
		// The sprite is placed at GameInfo.Enemy, not at the e passed in, so it lands on whichever
		// enemy GameInfo holds.
		Sprite.AddEffect(Sprite.SpeedBuff, GameInfo.Enemy.DrawCenter());
	}
	
}
