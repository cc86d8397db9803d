/*
 * Spender that turns the damage left in the enemy's damage-over-time effects into one instant
 * magic hit. CanUse requires at least two such effects before the usual adrenaline test. Start
 * plays the attack-cast animation, spends adrenaline and starts the cooldown. When the animator
 * raises ApplyConsequences the hit lands and, unless the Jury evolution or the unique evolution is
 * active, the damage-over-time effects are removed. A lucky roll also grants a Paladin effect.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.JudgementEffect;
import com.zallaza.StatusEffects.PaladinEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Judge extends HeroActiveSkill
{

	@Override
	public int AdrGain() { return 0; }
	@Override
	public String SkillDescription() { return "Judgement consumes all damage over time effects on the enemy (minimum of 2 required to Judge) to deal ;6"
			+ DamagePercent() + "%;0 of their remaining damage instantly."; }
	@Override
	public String EvoADescription() { return "Death: When Judging, for each damage over time effect on the enemy, the hero gains 2% damage for 8.0 seconds, "
			+ "stacking up to 10 times."; }
	@Override
	public String EvoBDescription() { return "Jury: Judgement deals half of its normal damage, but does not consume damage over time effects."; }
	@Override
	public String LuckDescription() { return "Crusade: A lucky Judgement acts as if the Paladin Skill has been cast."; }
	@Override
	public float BaseCooldown() { return 0; }
	
	int Damage()
	{
		float dmg = 0;
		// Besides summing damage, this loop queues one JudgementEffect per damage-over-time effect
		// when the Death evolution applies, so each call to Damage queues them again.
		for (StatusEffect s : GameInfo.Enemy.StatusEffects)
		{
			if (s.isType(StatusEffect.Type.MagicDot) || s.isType(StatusEffect.Type.PhysicalDot))
			{
				dmg += s.DoTDamageLeft();
				if (EvoAUnlocked || UniqueEvoUnlocked())
					GameInfo.Hero.StatusEffectsToAdd.add(new JudgementEffect());
			}
		}
		// Two effects with 40 and 60 damage left, AdrenalineSpent 1 and DamagePercent 125 give
		// 125.
		return (int) (AdrenalineSpent * dmg * GameInfo.getPercent(DamagePercent()));
	}
	
	/**
	 * At holy effectiveness 1.0 this is 125, or 67 (67.5 truncated) with the Jury evolution or the
	 * unique evolution.
	 */
	int DamagePercent() { return !EvoBUnlocked && !UniqueEvoUnlocked() ? (int) (125 * GameInfo.Hero.FinalHolyEffectiveness()) : (int) (67.5f * GameInfo.Hero.FinalHolyEffectiveness()); }
	
	public Judge()
	{
		name = "Judgement";
		isCast = true;
		type = Adrenaline.Spender;
		school = School.Holy;
		MinAdrenaline = 25.0f;
		icon = Sprite.UI.findRegion("Judge");
		AdrenalineSpent = 1;
		rarity = Rarity.rare;
	}
	
	@Override
	public boolean CanUse()
	{
		// With no enemy the count check is skipped and only the adrenaline rules below apply.
		if (GameInfo.Enemy != null)
		{
			int count = 0;
			for (StatusEffect s : GameInfo.Enemy.StatusEffects)
			{
				if (s.isType(StatusEffect.Type.MagicDot) || s.isType(StatusEffect.Type.PhysicalDot))
					count++;
			}
			if (count < 2 )
				return false;
		}
		
		// Spenders need at least MinAdrenaline. Other restricted types must still be within
		// TimeUseable since becoming available. Unrestricted builders always pass.
		if (canuse)
		{
			if (UseRequirement || type != Adrenaline.Builder)
			{
				if (type == Adrenaline.Spender)
				{
					return MinAdrenaline <= GameInfo.Hero.Adrenaline;
				}
				else return TimeSinceAvailable <= TimeUseable();
			}
			else return true;
		}
		else return false;
	}

	@Override
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.attackcast);
		SpendAdrenaline();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}
	
	@Override
	public void Update()
	{
		if (GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences()
	{
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			GameInfo.Hero.StatusEffectsToAdd.add(new PaladinEffect(2, 15,false, false));
			Sprite.Effects.add(new LuckProc());
		}
		if (GameInfo.Enemy != null)
		{
			// Damage is computed before the removal below, while the effects still hold their
			// remaining damage.
			GameInfo.Enemy.MagicDamageTaken += Damage();
			if (!EvoBUnlocked && !UniqueEvoUnlocked())
			{
				// Runs from the end so that entries dropped from the list do not shift the indices
				// still to be checked.
				for (int i = GameInfo.Enemy.StatusEffects.size() - 1; i >= 0; i--)
				{
					if (GameInfo.Enemy.StatusEffects.get(i).isType(StatusEffect.Type.MagicDot) || GameInfo.Enemy.StatusEffects.get(i).isType(StatusEffect.Type.PhysicalDot))
						GameInfo.Enemy.StatusEffects.get(i).Remove(GameInfo.Enemy.StatusEffects);
				}
			}
			GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
			Sprite.AddEffect(Sprite.Judgement, GameInfo.Enemy.DrawCenter());
		}
		// Reset so the next description and cast use the base multiplier.
		AdrenalineSpent = 1;
	}
	
}
