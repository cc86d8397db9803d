/*
 * Adrenaline-spending melee skill that deals strength damage scaled by adrenaline spent, with a
 * percentage bonus when the enemy's armor is high. Start plays the jump attack, spends adrenaline
 * and starts the cooldown. Update waits for the hero animator's ApplyConsequences flag, runs
 * ApplyConsequences once and clears the flag. ApplyConsequences resolves luck, then an optional
 * stun, then the armor comparison, and finally resets luckyboss and AdrenalineSpent so the next
 * use starts from the base values.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Shatter extends HeroActiveSkill {

	/**
	 * Set by a lucky hit on a boss and used only within that ApplyConsequences call, where it
	 * raises the armor bonus base from 50 to 100 before being cleared at the end.
	 */
	boolean luckyboss = false;

	@Override
	public int AdrGain() {
		return 0;
	}

	@Override
	public String SkillDescription() {
		return "The hero deals ;1" + Damage() + ";0 damage to an enemy.  Shatter's damage is increased by ;2" + PercentArmorBonus() + "%;0 against armor.";
	}

	@Override
	public String EvoADescription() {
		return "Crack: An additional 25% of Shatter's damage will pierce armor.";
	}

	@Override
	public String EvoBDescription() {
		return "Slam: Shattering an armored enemy will stun it for 3.0 seconds.";
	}

	@Override
	public String LuckDescription() {
		return "Obliterate: A lucky Shatter will completely destroy the enemy's armor with one swing.  If the enemy is too powerful, the armor bonus is doubled instead.";
	}

	@Override
	public float BaseCooldown() {
		return 0;
	}

	int Damage()
	{
		
		// Strength times 2.5 times the adrenaline multiplier, truncated to int; for example 40
		// strength with AdrenalineSpent 1.0 gives 100.
		return (int)(GameInfo.Hero.FinalStr() * 2.5f * this.AdrenalineSpent);
	}

	public Shatter() {
		
		name = "Shatter";
		isMelee = true;
		this.type = Adrenaline.Spender;
		this.school = School.Assault;
		this.MinAdrenaline = 25f;
		this.AdrenalineSpent = 1f;
		icon = Sprite.UI.findRegion("Shatter");
		rarity = Rarity.rare;
	}
	
	int PercentArmorBonus()
	{
		// Base 50, or 100 on a lucky boss, plus 25 per point of assault effectiveness;
		// effectiveness 1.0 gives 75, or 125 with luckyboss.
		return luckyboss ? (int)(100f + (GameInfo.Hero.FinalAssaultEffectiveness() * 25f)) : (int)(50f + (GameInfo.Hero.FinalAssaultEffectiveness() * 25f));
	}

	@Override
	public void Start() {
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattack);
		this.SpendAdrenaline();
		GameInfo.Hero.CurrentSkill = this;
		this.TimeSinceCooldownStarted = 0;
		this.onCooldown = true;
		this.WaitTime = this.SpeedCooldown(GameInfo.Hero);
		
	}

	@Override
	public void Update() {
		if(GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}

	}

	@Override
	public void ApplyConsequences() {
		
		if(Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			// A non-boss loses all armor, so the hit below takes the unarmored path; a boss keeps
			// its armor and gets the doubled bonus base instead.
			if(GameInfo.Enemy.type != Enemy.Type.boss)
				GameInfo.Enemy.Armor = 0;
			else
				luckyboss = true;
		}
		
		// Runs before the armor checks below, so the stun depends on the armor left after luck and
		// before this hit removes any.
		if(EvoBUnlocked || UniqueEvoUnlocked())
			if(GameInfo.Enemy.Armor > 0)
				GameInfo.Enemy.BeginStun(3);
		
		// When armor is at least the boosted damage, the full boosted amount lands and armor is
		// left untouched; if getPercent(75) is 0.75, Damage 100 becomes 175, so armor 200 takes
		// this branch.
		if(GameInfo.Enemy.Armor >= (Damage() * (GameInfo.getPercent(this.PercentArmorBonus()) + 1))) {
			GameInfo.Enemy.PhysicalDamageTaken += (Damage() * (GameInfo.getPercent(this.PercentArmorBonus()) + 1));
			if(EvoA())
				GameInfo.Enemy.DamageTaken += (Damage() * (GameInfo.getPercent(this.PercentArmorBonus()) + 1)) * .25f;
		}
		else
		{
			// Otherwise an unarmored enemy takes plain Damage, while an armored one takes Damage
			// minus half its armor and then loses all armor; Damage 100 against armor 60 deals 70.
			if(GameInfo.Enemy.Armor <= 0)
				GameInfo.Enemy.PhysicalDamageTaken += Damage();
			else {
				GameInfo.Enemy.PhysicalDamageTaken += (Damage() - (GameInfo.Enemy.Armor / 2));
				GameInfo.Enemy.Armor = 0;
				if(EvoA())
					GameInfo.Enemy.PhysicalDamageTaken += (Damage() * (GameInfo.getPercent(this.PercentArmorBonus()) + 1)) * .25f;
			}
		}
		
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.Shatter, GameInfo.Enemy.DrawCenter());
		
		// Both resets happen after every damage calculation above, because Damage and
		// PercentArmorBonus read these values.
		luckyboss = false;
		this.AdrenalineSpent = 1;
		
		
	}

}
