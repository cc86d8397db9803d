/*
 * An instant skill with no animation. Start clears the enemy's current skill, starts a 12.5
 * cooldown and applies the effect at once, which is why Update has nothing to do. The damage grows
 * as the hero's adrenaline drops. The Willpower quest fails unless adrenaline is full or Reflect
 * is active.
 */
package com.zallaza.enemies.skills;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class BreakTheWeak extends EnemyActiveSkill
{
	public BreakTheWeak()
	{
		name = "Break The Weak";
		BaseCooldown = 12.5f;
		type = Type.spam;
		CastTime = 9.8f;
		isInterruptible = false;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.CurrentSkill = null;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
		this.ApplyConsequences(enemy);
	}
	
	@Override
	public void Update(Enemy enemy)
	{
		
	}
	@Override
	public void ApplyConsequences(Enemy enemy)
	{
		//Increased damage from low adrenaline
		float AdrenalinePercent = GameInfo.Hero.Adrenaline / GameInfo.Hero.MaxAdrenaline;
		// The ratio is clamped to .05, which caps the multiplier at .9 / .05 = 18. At a ratio of
		// .5 the multiplier is 1.8, and at .9 or above it stays 0, so no damage is dealt.
		if (AdrenalinePercent <= .05f) { AdrenalinePercent = .05f; }
		float dmgMod = 0;
		if (AdrenalinePercent < .9f) { dmgMod = .90f / AdrenalinePercent; }
		if (GameInfo.Hero.Adrenaline == GameInfo.Hero.MaxAdrenaline) { dmgMod = 0; }
		
		GameInfo.Hero.DamageTaken += enemy.FinalStr() * dmgMod;
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		Sprite.BigLightningYellow(new Vector2(400, 220));
		
		//If hero's adrenaline isn't full and Reflect isn't active, fail the Willpower quest
		if (GameInfo.Hero.Adrenaline < GameInfo.Hero.MaxAdrenaline)
		{
			boolean hasReflect = false;
			for (StatusEffect s : GameInfo.Hero.StatusEffects)
			{
				// Reflect is found by the status effect name "ReflectEffect", not by its type.
				if (s.name.equals("ReflectEffect"))
				{
					hasReflect = true;
					break;
				}
			}
			if (!hasReflect)
			{
				QuestTracker.Willpower = false;
			}
		}
	}
	
	@Override
	public boolean isAvailable(Enemy enemy)
	{
		return false;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> SkillList)
	{
		SkillList.add(new BreakTheWeak());
	}
}
