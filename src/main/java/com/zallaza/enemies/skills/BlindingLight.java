/*
 * A ranged cast that heals the enemy and also damages the hero when the animator flags the hit.
 * The healing is 1.5 × FinalInt, so 20 gives 30. The hero takes strength damage and flinches, and
 * every equipped skill that is ready is locked out.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class BlindingLight extends EnemyActiveSkill
{
	public BlindingLight()
	{
		name = "Blinding Light";
		BaseCooldown = 1.5f;
		type = Type.spam;
		isMelee = false;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.animator.BeginNewAction(EnemyAnimator.Action.cast);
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
			enemy.animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences(Enemy enemy)
	{
		enemy.HealingTaken += enemy.FinalInt() * 1.5;
		Sprite.AddEffect(Sprite.EnemyHeal, GameInfo.Enemy.DrawCenter());
		
		GameInfo.Hero.DamageTaken += enemy.FinalStr();
		Sprite.AddEffect(Sprite.HolyLight, enemy.DrawCenter());
		// Slots 0 to 5 are checked, so EquippedSkill needs at least six entries. Only skills off
		// cooldown are reset to a 3.5 wait; skills already on cooldown keep the time they have
		// left.
		for (int i = 0; i <= 5; i ++)
		{
			if (GameInfo.Hero.EquippedSkill[i] != null && GameInfo.Hero.EquippedSkill[i].onCooldown == false)
			{
				GameInfo.Hero.EquippedSkill[i].TimeSinceCooldownStarted = 0;
				GameInfo.Hero.EquippedSkill[i].onCooldown = true;
				GameInfo.Hero.EquippedSkill[i].WaitTime = 3.5f;
			}
		}
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		GameInfo.PlaySoundRandomPitch(GameInfo.HolyAttack, 1);
	}
}
