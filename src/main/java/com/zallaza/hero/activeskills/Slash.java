/*
 * Assault-school melee builder that deals strength-based physical damage and queues a bleed for a
 * share of that damage. Adrenaline is granted in Start, when the lunge begins, rather than on
 * impact. Update hands off to ApplyConsequences once the hero animator sets its flag, then clears
 * the flag. The percent helpers feed both the descriptions and the bleed and heal-debuff values.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.SlashDOT;
import com.zallaza.StatusEffects.SlashEVO;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Slash extends HeroActiveSkill {

	
	
	@Override
	public int AdrGain() {
		return 15;
	}

	@Override
	public String SkillDescription() {
		return "Slash the enemy for ;1" + Damage() + ";0 damage, causing it to bleed for " + PercentBleed() + "% of that damage over 12.0 seconds.";
	}

	@Override
	public String EvoADescription() {
		return "Sever: The bleed caused by Slash is increased by ;2" + PercentEvoBleed() + "%;0.";
	}

	@Override
	public String EvoBDescription() {
		return "Wound: Slash's bleed also causes healing received to be reduced by ;2" + PercentEvoHealReduction() + "%;0.";
	}

	@Override
	public String LuckDescription() {
		return "Dice: A lucky Slash will cause the enemy to have a second bleed for 100% of the damage done.";
	}

	@Override
	public float BaseCooldown() {
		return 4.0f;
	}
	
	int Damage()
	{
		// 1.25 times strength, truncated; 40 strength gives 50.
		return (int) (GameInfo.Hero.FinalStr() * 1.25f);
	}
	
	int PercentBleed()
	{
		// Sever scales the 50% base bleed. With PercentEvoBleed 25 and getPercent(25) as 0.25, 50
		// * 1.25 = 62.5 truncates to 62.
		return EvoA() ? (int)(50f * (1f + GameInfo.getPercent(PercentEvoBleed()))) : 50;
	}
	
	int PercentEvoBleed()
	{
		return (int)(25f * GameInfo.Hero.FinalAssaultEffectiveness());
	}
	
	int PercentEvoHealReduction()
	{
		// Capped at 100, so the reduction never exceeds full healing; effectiveness 5 would give
		// 125, which is clamped to 100.
		return Math.min((int)(25f * GameInfo.Hero.FinalAssaultEffectiveness()), 100);
	}
	
	public Slash() {
		
		name = "Slash";
		isMelee = true;
		this.type = Adrenaline.Builder;
		this.school = School.Assault;
		icon = Sprite.UI.findRegion("Slash");
		rarity = Rarity.rare;
	}

	@Override
	public void Start() {
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.lungeattack);
		GameInfo.Hero.AdrenalineGained += AdrGain();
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
		
		// Computed once so the regular bleed and a lucky second bleed get the same heal debuff;
		// the lucky bleed is 100% of the damage done.
		float bleed = GameInfo.getPercent(PercentBleed());
		float healdebuff = 0f;
		
		// Without Wound, healdebuff stays 0 for both bleeds.
		if(EvoB())
			healdebuff = GameInfo.getPercent(PercentEvoHealReduction());
		
		if(Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			// The lucky second bleed uses the whole Damage as its total, not the bleed percentage.
			GameInfo.Enemy.StatusEffectsToAdd.add(new SlashDOT(Damage(), healdebuff));
		}
		
		// The regular bleed total is Damage times the bleed fraction; Damage 50 at 50% gives 25.
		GameInfo.Enemy.StatusEffectsToAdd.add(new SlashEVO(Damage() * bleed, healdebuff));
		GameInfo.Enemy.PhysicalDamageTaken += Damage();
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.Slash, GameInfo.Enemy.DrawCenter());
		
		
	}

}
