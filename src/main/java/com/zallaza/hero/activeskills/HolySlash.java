/*
 * Melee builder that deals magic damage to the enemy and heals the hero for a share of that
 * damage. Start plays the lunge and sets the cooldown, rolling luck first so a lucky slash gets a
 * shorter wait. Update waits for the animator's ApplyConsequences flag. Then ApplyConsequences
 * deals the damage, heals, grants adrenaline and spawns the hit and heal effects.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.HolySlashHOT;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class HolySlash extends HeroActiveSkill{

	@Override
	public int AdrGain() { return 10; }
	@Override
	public String SkillDescription() { return "Slash the enemy with holy power, dealing ;5" + Damage() + ";0 and healing the hero for ;6" + PercentHeal()
	+ "%;0 of the damage done."; }
	@Override
	public String EvoADescription() { return "Power: Holy Slash's damage is increased by 50%."; }
	@Override
	public String EvoBDescription() { return "Finesse: Holy Slash heals for an additional 8.0 seconds, based on the amount of the instant heal."; }
	@Override
	public String LuckDescription() { return "Speed: A lucky Holy Slash has a cooldown of 1.0 second."; }
	@Override
	public float BaseCooldown() { return Lucky ? 1 : 4; }
	
	/**
	 * With FinalInt 20 the damage is 20, or 30 with the Power evolution or the unique evolution
	 * (50% bonus).
	 */
	int Damage() { float dmg = GameInfo.Hero.FinalInt(); if (EvoAUnlocked || UniqueEvoUnlocked()) dmg *= (1 + GameInfo.getPercent(PercentDamageBonus())); return (int) dmg; }
	int PercentHeal() { return (int) (25 * GameInfo.Hero.FinalHolyEffectiveness()); }
	int PercentDamageBonus() { return 50; }
	
	/**
	 * Set and cleared inside Start, so it never carries over between casts.
	 */
	boolean Lucky = false;
	
	public HolySlash()
	{
		name = "Holy Slash";
		isMelee = true;
		isCast = true;
		type = Adrenaline.Builder;
		school = School.Holy;
		icon = Sprite.UI.findRegion("Holyslash");
		rarity = Rarity.rare;
	}

	@Override
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.lungeattack);
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		// The luck roll has to come before WaitTime is computed and Lucky is reset right after.
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			Lucky = true;
		}
		WaitTime = SpeedCooldown(GameInfo.Hero);
		Lucky = false;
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
		// Heal stays a float: 30 damage at PercentHeal 25 gives 7.5. The Finesse heal over time is
		// built from that same amount.
		float heal = Damage() * GameInfo.getPercent(PercentHeal());
		GameInfo.Hero.HealingTaken += heal;
		if (EvoBUnlocked || UniqueEvoUnlocked())
			GameInfo.Hero.StatusEffectsToAdd.add(new HolySlashHOT(heal));
		GameInfo.Enemy.MagicDamageTaken += Damage();
		// Adrenaline is granted on impact rather than when the swing starts.
		GameInfo.Hero.AdrenalineGained += AdrGain();
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.HolySlash, GameInfo.Enemy.DrawCenter());
		Sprite.AddEffect(Sprite.Renew, GameInfo.Hero.DrawCenter());
	}
	
}
