/*
 * Melee enemy skill that plays a lunge attack and, when the animator flags the hit, stuns the
 * hero, adds the enemy's final strength to the hero's damage taken, makes the hero flinch and
 * shows a stun sprite.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Stun extends EnemyActiveSkill {
	float StunTimeMultiple = 1f;
	
	public Stun(float stuntimemult) {
		name = "Stun";
		BaseCooldown = 6;
		isMelee = true;
		StunTimeMultiple = stuntimemult;
	}
	@Override
	public void Start(Enemy e) {
		e.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void Update(Enemy e) {
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
	}
	public void ApplyConsequences(Enemy e){
		// The stun length scales the 1.5 base by the constructor's multiple, e.g. a multiple of 2
		// gives 3.
		GameInfo.Hero.BeginStun(1.5f * StunTimeMultiple);
		GameInfo.Hero.DamageTaken += e.FinalStr();
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.EnemyStun, GameInfo.Hero.DrawCenter());
	}
}
