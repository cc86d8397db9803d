/*
 * Fortify-school spender that queues a TauntEffect on the enemy, lasting a time scaled by fortify
 * effectiveness and adrenaline spent. Start plays the cast animation, spends adrenaline and starts
 * the cooldown. Update calls ApplyConsequences once per animator flag. The duration, evolution
 * flags and luck result are all handed to TauntEffect, and AdrenalineSpent is reset to 1 after
 * each use.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.TauntEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.hero.HeroAnimator;

public class Taunt extends HeroActiveSkill {

	
	
	@Override
	public int AdrGain() {
		return 0;
	}

	@Override
	public String SkillDescription() {
		return "Taunting an enemy will cause it to melee the hero for the next ;4" + GameInfo.RoundedString(Duration()) + ";0 seconds, ignoring its natural skills.";
	}

	@Override
	public String EvoADescription() {
		return "Mock: During Taunt, the enemy's speed is doubled but its strength is halved.";
	}

	@Override
	public String EvoBDescription() {
		return "Reckless: During Taunt, the enemy's defense is decreased by 90%.";
	}

	@Override
	public String LuckDescription() {
		return "Grudge: A lucky Taunt causes its duration to be doubled.";
	}

	@Override
	public float BaseCooldown() {
		return 0f;
	}
	
	
	public float Duration()
	{
		// 4 seconds per point of fortify effectiveness per unit of adrenaline spent; effectiveness
		// 1.0 with AdrenalineSpent 1.5 gives 6 seconds.
		return 4f * GameInfo.Hero.FinalFortifyEffectiveness() * this.AdrenalineSpent;
	}
	
	
	
	public Taunt() {
		
		name = "Taunt";
		isCast = true;
		this.type = Adrenaline.Spender;
		this.school = School.Fortify;
		icon = Sprite.UI.findRegion("Taunt");
		MinAdrenaline = 25f;
		this.AdrenalineSpent = 1f;
		rarity = Rarity.rare;
		
	}

	@Override
	public void Start() {
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.healcast);
		GameInfo.Hero.CurrentSkill = this;
		this.SpendAdrenaline();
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
		// The luck roll is passed to TauntEffect rather than applied here, and it is made even
		// when no enemy is present.
		boolean lucky = false;
		if(Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			lucky = true;
		}
		if (GameInfo.Enemy != null) GameInfo.Enemy.StatusEffectsToAdd.add(new TauntEffect(GameInfo.Enemy, Duration(), EvoA(), EvoB(), lucky));
		// The reset must come after Duration is read for the TauntEffect, or the effect would use
		// the base multiplier.
		this.AdrenalineSpent = 1f;
		if (GameInfo.Enemy != null) Sprite.AddEffect(Sprite.Taunt, GameInfo.Enemy.DrawCenter());
		
	}

}
