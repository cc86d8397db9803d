/*
 * Assault-school spender that strikes harder the more health the hero is missing. Start either
 * pays 20% of maximum health (EvoA) or spends adrenaline. Once the animator signals,
 * ApplyConsequences gives the hero a damage-reduction buff and, on a lucky hit, one of six random
 * effects. It then adds physical damage to the enemy. CanUse replaces the usual adrenaline check
 * with a health floor when EvoA is active.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.AssailEffect;
import com.zallaza.StatusEffects.ExposeEffect;
import com.zallaza.StatusEffects.FlurryEffect;
import com.zallaza.StatusEffects.FrenzyBuff;
import com.zallaza.StatusEffects.OverpowerEvoBEffect;
import com.zallaza.StatusEffects.SlashEVO;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.HeroAnimator;

public class Assail extends HeroActiveSkill
{
	public int AdrGain(){return 0;}
	
	public String SkillDescription()
	{ 
		return "Assail the enemy for ;1" + Damage() + ";0 damage, increased greatly based on the amount of health the hero is missing. "
		+ " Damage taken is reduced by 50% for ;2" + GameInfo.RoundToOneDecimal(DamageReducTime(), 1) + ";0 seconds."; 
	}
	
	public String EvoADescription()
	{
		return "Berserk: Spend 20% of Maximum Health instead of 100 Adrenaline.  The hero cannot kill himself to use this skill.";
	}
	
	public String EvoBDescription()
	{
		return "Endure: The hero gains 20% of his missing health back over ;2" + GameInfo.RoundToOneDecimal(DamageReducTime(), 1) + ";0 seconds.";
	}
	
	public String LuckDescription()
	{
		return "Roulette: A lucky Assail will apply a random buff or debuff selected from the Assault Tree Adrenaline Builders.";
	}
	
	public float BaseCooldown(){return 0;}
	
	int Damage()
	{
		float damage = GameInfo.Hero.FinalStr() * 1.5f;
		damage = damage * AdrenalineSpent;
		// Damage is Str times 1.5 times AdrenalineSpent times the ratio of maximum to current
		// health. For example, Str 100, spent 1, max 1000 and health 250 gives 150 times 4, which
		// is 600.
		return (int)(damage * (GameInfo.Hero.MaxHealth() / GameInfo.Hero.Health));
	}
	
	float DamageReducTime()
	{
		// Four seconds scaled by Assault effectiveness.
		return 4 * GameInfo.Hero.FinalAssaultEffectiveness();
	}
	
	public Assail()
	{
		name = "Assail";
		isMelee = true;
		type = Adrenaline.Spender;
		school = School.Assault;
		MinAdrenaline = 25;
		this.icon = Sprite.UI.findRegion("Assail");
		// Starting at 1 keeps Damage, and so the description, from being multiplied by zero.
		AdrenalineSpent = 1;
		rarity = Rarity.legendary;
	}
	
	/**
	 * When canuse is false, the skill cannot be used. A builder without UseRequirement is always
	 * usable. A spender with EvoA needs at least 21% health, so paying 20% leaves at least 1%.
	 * Types other than spenders must be within the TimeUseable window.
	 */
	public boolean CanUse()
	{
		boolean usable = false;
		if (canuse)
		{
			if (UseRequirement || type != Adrenaline.Builder)
			{
				if (type == Adrenaline.Spender)
				{
					if (EvoA())
					{
						if (GameInfo.Hero.Health / GameInfo.Hero.MaxHealth() < 0.21f) usable = false;
						else usable = true;
					}
					else
					{
						// Without EvoA, at least MinAdrenaline (25) is needed in Adrenaline.
						if (MinAdrenaline <= GameInfo.Hero.Adrenaline) usable = true;
						else usable = false;
					}
				}
				else 
				{
					if (TimeSinceAvailable <= TimeUseable()) usable = true;
					else usable = false;
				}
			}
			else usable = true;
		}
		else usable = false;
		return usable;
	}
	
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattack);
		if (EvoA())
		{
			// The health is paid here, before Damage is computed at the hit. That payment raises
			// the multiplier: for example, 500 of 1000 health drops to 300, giving a ratio of
			// about 3.33. AdrenalineSpent is fixed at 1 so that no adrenaline scaling applies.
			GameInfo.Hero.Health += -GameInfo.Hero.MaxHealth() * 0.2f;
			AdrenalineSpent = 1;
		}
		else SpendAdrenaline();
		
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}
	
	public void Update()
	{
		if (GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}
	
	public void ApplyConsequences()
	{
		// The buff is queued even when no enemy is present.
		GameInfo.Hero.StatusEffectsToAdd.add(new AssailEffect(DamageReducTime(), EvoB(), AdrenalineSpent));
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			// Picks one of six outcomes, 0 to 5, from the shared generator in GearGenerator.
			switch(GearGenerator.r.nextInt(6))
			{
			case 0:
				// The percentage is capped at 100 before conversion.
				if (GameInfo.Enemy != null) GameInfo.Enemy.StatusEffectsToAdd.add(new ExposeEffect(GameInfo.getPercent(Math.min(100, (int)(50 * GameInfo.Hero.FinalAssaultEffectiveness()))), false, false));
				break;
			case 1:
				GameInfo.Hero.StatusEffectsToAdd.add(new FlurryEffect());
				break;
			case 2:
				GameInfo.Hero.StatusEffectsToAdd.add(new FrenzyBuff(false, 3));
				break;
			case 3:
				if (GameInfo.Enemy != null) GameInfo.Enemy.StatusEffectsToAdd.add(new OverpowerEvoBEffect(GameInfo.getPercent((int)(15 * GameInfo.Hero.FinalAssaultEffectiveness()))));
				break;
			case 4:
				if (GameInfo.Enemy != null) GameInfo.Enemy.StatusEffectsToAdd.add(new SlashEVO(GameInfo.Hero.FinalStr() *0.5f, 0));
				break;
			case 5:
				if (GameInfo.Enemy != null) GameInfo.Enemy.BeginStun(2);
				break;
			}
		}
		// Added to the enemy's accumulated physical damage rather than subtracted from its health
		// here.
		if (GameInfo.Enemy != null) GameInfo.Enemy.PhysicalDamageTaken += Damage();
		if (GameInfo.Enemy != null) Sprite.AddEffect(Sprite.Assail, GameInfo.Enemy.DrawCenter());
		if (GameInfo.Enemy != null) GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
	}
}
