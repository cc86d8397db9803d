/*
 * An interruptible 1.8 cast whose damage grows with the Chill stacks already on the hero. When the
 * hit is flagged, the damage is applied and a new Chill is queued, then the ice effect, sound and
 * flinch follow.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Chill;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class ChillingBlow extends EnemyActiveSkill
{
	public ChillingBlow()
	{
		name = "Chilling Blow";
		BaseCooldown = 2.5f;
		type = Type.tag;
		CastTime = 1.8f;
		isInterruptible = true;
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
		float chillstacks = 0;
		// If more than one Chill is present, the stacks of the last one found are used. With no
		// Chill the damage is 0.
		for (StatusEffect s : GameInfo.Hero.StatusEffects)
		{
			if (s.name.equals("Chill"))
			{
				chillstacks = s.Stacks;
			}
		}
		
		// The stacks are read before the new Chill is queued, so the first hit does no damage.
		// With FinalInt 40 and 2 stacks the damage is 40 × .25 × 2 = 20.
		GameInfo.Hero.DamageTaken += enemy.FinalInt()*.25f * chillstacks;
		
		GameInfo.Hero.StatusEffectsToAdd.add(new Chill());
		Sprite.AddEffect(Sprite.Ice, GameInfo.Hero.DrawCenter());
		GameInfo.PlaySoundRandomPitch(GameInfo.HolyAttack, 1);
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
	}
	
	@Override
	public boolean isAvailable(Enemy enemy)
	{
		// The skill always reports itself as unavailable.
		return false;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> SkillList)
	{
		SkillList.add(new ChillingBlow());
	}
}
