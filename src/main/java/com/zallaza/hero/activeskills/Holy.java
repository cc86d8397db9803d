/*
 * Builds adrenaline by healing the hero through a heal-over-time status. Start begins the
 * heal-cast animation, grants adrenaline and starts the cooldown. Update waits for the animator to
 * raise its ApplyConsequences flag, then ApplyConsequences queues the HolyHOT and, with the Boon
 * evolution or the unique evolution, an instant heal. Each amount is read from the hero's current
 * stats at the moment it is used.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.HolyHOT;
import com.zallaza.hero.HeroAnimator;

public class Holy extends HeroActiveSkill{

	@Override
	public int AdrGain() { return 10; }
	@Override
	public String SkillDescription() { return "Holy heals the hero for ;5" + HOT() + ";0 health over 10 seconds.  Each heal over time has a ;6" +
			PercentBurnChance() + "%;0 chance to burn an enemy for double the heal."; }
	@Override
	public String EvoADescription() { return "Searing: Double the damage of Holy's burn."; }
	@Override
	public String EvoBDescription() { return "Boon: Holy instantly heals the hero for ;5" + EvoBHeal() + ";0 in addition to its heal over time."; }
	@Override
	public String LuckDescription() { return "Overflow: Each heal over time has a luck chance to heal for double."; }
	@Override
	public float BaseCooldown() { return 3; }
	
	/**
	 * Heal amounts are truncated toward zero: with FinalInt 30 the heal over time is 15 and the
	 * Boon heal is 7 (7.5 truncated).
	 */
	int HOT() { return (int) (0.5f * GameInfo.Hero.FinalInt()); }
	int EvoBHeal() { return (int) (0.25f * GameInfo.Hero.FinalInt()); }
	/**
	 * Capped at 100. At holy effectiveness 1.0 this is 35, and it reaches the cap once
	 * effectiveness is about 2.86.
	 */
	int PercentBurnChance() { return Math.min((int) (35 * GameInfo.Hero.FinalHolyEffectiveness()), 100); }
	
	public Holy()
	{
		name = "Holy";
		isCast = true;
		type = Adrenaline.Builder;
		school = School.Holy;
		icon = Sprite.UI.findRegion("Holy");
	}

	@Override
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.healcast);
		// Adrenaline is granted when the cast begins, not when the heal lands.
		GameInfo.Hero.AdrenalineGained += AdrGain();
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
			// Clearing the flag makes the heal apply once per animation signal rather than on
			// every update.
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences()
	{
		if (EvoBUnlocked || UniqueEvoUnlocked())
			GameInfo.Hero.HealingTaken += EvoBHeal();
		GameInfo.Hero.StatusEffectsToAdd.add(new HolyHOT(HOT(), EvoAUnlocked || UniqueEvoUnlocked(), Luck(), GameInfo.getPercent(PercentBurnChance())));
		Sprite.AddEffect(Sprite.Holy, GameInfo.Hero.DrawCenter());
	}
	
}
