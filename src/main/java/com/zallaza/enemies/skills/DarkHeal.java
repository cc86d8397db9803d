/*
 * A two-second spam cast that, at the animator's hit point, heals the casting enemy and shows a
 * heal sprite with a sound.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class DarkHeal  extends EnemyActiveSkill {

	public DarkHeal(){
		name = "Dark Heal";
		BaseCooldown = 6f;
		CastTime = 2f;
		type = Type.spam;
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
		// The heal is 1.5 times final intelligence, computed as a double; for example, FinalInt 20
		// adds 30 to HealingTaken.
		e.HealingTaken += (e.FinalInt() * 1.5);
		Sprite.AddEffect(Sprite.EnemyHeal, GameInfo.Enemy.DrawCenter());
		GameInfo.PlaySoundRandomPitch(GameInfo.HealSmall, 1);
	}
	
}
