/*
 * Spends adrenaline on a single burst that damages and blinds the enemy and heals the hero. Start
 * plays the heal-cast animation, spends adrenaline and starts the cooldown. Update waits for the
 * animator's ApplyConsequences flag, then runs ApplyConsequences once and clears the flag. Damage,
 * heal and blind length all scale with AdrenalineSpent, which ApplyConsequences sets back to 1
 * afterwards.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.HolyLightBlind;
import com.zallaza.StatusEffects.HolyLightEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class HolyLight extends HeroActiveSkill{

	@Override
	public int AdrGain() { return 0; }
	@Override
	public String SkillDescription() { return "Holy Light does ;5" + Damage() + ";0 damage to the enemy, and heals the hero for ;5" + Heal() + ";0.  The enemy is also "
			+ "blinded for ;6" + GameInfo.RoundedString(BlindDuration()) + ";0 seconds(unable to melee)."; }
	@Override
	public String EvoADescription() { return "Surge: Holy Light increases the hero's healing by 25% for 8.0 seconds."; }
	@Override
	public String EvoBDescription() { return "Healer: Double Holy Light's healing at the expense of all of its damage."; }
	@Override
	public String LuckDescription() { return "Brightness: A lucky Holy Light doubles the duration of the blind."; }
	@Override
	public float BaseCooldown() { return 0; }
	
	/**
	 * With FinalInt 20 and AdrenalineSpent 1, damage is 30 and heal is 15. Heal is 30 when the
	 * Healer evolution or the unique evolution is active.
	 */
	int Damage() { return (int) (GameInfo.Hero.FinalInt() * 1.5f * AdrenalineSpent); }
	int Heal() { return !EvoBUnlocked && !UniqueEvoUnlocked() ? (int) (GameInfo.Hero.FinalInt() * 0.75f * AdrenalineSpent) : (int) (GameInfo.Hero.FinalInt() * 1.5f * AdrenalineSpent); }
	/**
	 * Gives 3 seconds per unit of AdrenalineSpent at holy effectiveness 1.0. A lucky cast doubles
	 * it in ApplyConsequences.
	 */
	float BlindDuration() { return 3.0f * GameInfo.Hero.FinalHolyEffectiveness() * AdrenalineSpent; }
	
	public HolyLight()
	{
		name = "Holy Light";
		isCast = true;
		type = Adrenaline.Spender;
		school = School.Holy;
		MinAdrenaline = 25.0f;
		icon = Sprite.UI.findRegion("Holylight");
		// Starts at 1 so the description shows single-unit amounts before any cast.
		AdrenalineSpent = 1;
	}

	@Override
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.healcast);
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
		// With the Healer evolution or the unique evolution, the enemy takes no damage and does
		// not flinch, but is still blinded below.
		if (!EvoBUnlocked && !UniqueEvoUnlocked())
		{
			GameInfo.Enemy.MagicDamageTaken += Damage();
			GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		}
		GameInfo.Hero.HealingTaken += Heal();
		if (EvoAUnlocked || UniqueEvoUnlocked())
			GameInfo.Hero.StatusEffectsToAdd.add(new HolyLightEffect());
		// Copied into a local so the luck doubling affects only this cast and not BlindDuration.
		float blindtime = BlindDuration();
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			blindtime *= 2.0f;
			Sprite.Effects.add(new LuckProc());
		}
		GameInfo.Enemy.StatusEffectsToAdd.add(new HolyLightBlind(blindtime));
		Sprite.AddEffect(Sprite.HolyLight, GameInfo.Hero.DrawCenter());
		// Reset after every amount has been read, so the next description and cast start from the
		// base multiplier.
		AdrenalineSpent = 1;
		GameInfo.PlaySoundRandomPitch(GameInfo.HealBig, 1);
	}
	
}
