/*
 * A basic melee enemy attack. Start plays the attack animation for the BossFireCity texture and
 * stomp for every other texture, makes itself the enemy's current skill and starts a 1.5 cooldown.
 * Update waits for the animator's hit flag, then applies the enemy's strength as damage and makes
 * the hero flinch.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Attack extends EnemyActiveSkill
{
	public Attack()
	{
		name = "Attack";
		BaseCooldown = 1.5f;
		type = Type.spam;
		isMelee = true;
		isInterruptible = false;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		if (enemy.texture == Sprite.BossFireCity)
		{
			enemy.animator.BeginNewAction(EnemyAnimator.Action.attack);
		}
		else
		{
			enemy.animator.BeginNewAction(EnemyAnimator.Action.stomp);
		}
		enemy.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void Update(Enemy enemy)
	{
		if (enemy.animator.ApplyConsequences == true)
		{
			ApplyConsequences(enemy);
			// The flag is cleared here so the damage is applied once per hit.
			enemy.animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences(Enemy enemy)
	{
		GameInfo.Hero.DamageTaken += enemy.FinalStr();
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}
}
