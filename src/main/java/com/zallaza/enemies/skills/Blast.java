/*
 * A fire spell. Start plays the cast animation and starts a 2.5 cooldown. When the animator flags
 * the hit, the damage is added to the hero, and the fire effect and sound are played.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class Blast extends EnemyActiveSkill
{
	public Blast()
	{
		name = "Blast";
		BaseCooldown = 2.5f;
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
		float damage = enemy.FinalInt();
		// Each status effect receives the previous effect's result, so fire-damage modifiers stack
		// in list order, starting from the enemy's FinalInt.
		for (StatusEffect s : GameInfo.Hero.StatusEffects)
		{
			damage = s.affectFireDamage(damage);
		}
		GameInfo.Hero.DamageTaken += damage;
		
		Sprite.AddEffect(Sprite.FireEnemySkill, GameInfo.Hero.DrawCenter());
		GameInfo.PlaySoundRandomPitch(GameInfo.BlastSmall, 1);
	}
}
