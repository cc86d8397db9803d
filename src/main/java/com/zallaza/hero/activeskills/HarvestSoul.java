/*
 * Harvest Soul is a Holy adrenaline spender cast. Start plays the cast animation and calls
 * SpendAdrenaline, which records the fraction of max adrenaline used. When the animator raises its
 * flag, ApplyConsequences queues a HarvestSoulEffect on the enemy. That effect is built from the
 * fraction, the evolution flags, a luck result and the heal percentage. AdrenalineSpent is then
 * set back to 1, so later descriptions show the full-adrenaline value.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.HarvestSoulEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.hero.HeroAnimator;

public class HarvestSoul extends HeroActiveSkill {

	@Override
	public int AdrGain() {
		return 0;
	}

	@Override
	public String SkillDescription() {
		return "Harvest Soul collects ;6"
				+ PercentHealed()
				+ "%;0 of health damage over time as healing for the hero.  This effect lasts 15 seconds.";
	}

	@Override
	public String EvoADescription() {
		return "Charge: Harvest Soul collects Barrier damage as well as Health damage.";
	}

	@Override
	public String EvoBDescription() {
		return "Link: Upon expiring, Harvest Soul heals the hero for 50% of its total collected damage over time.";
	}

	@Override
	public String LuckDescription() {
		return "Eternal Soul: A lucky Harvest Soul lasts for double the normal duration.";
	}

	@Override
	public float BaseCooldown() {
		return 0f;
	}

	int PercentHealed() {
		// For example, a holy effectiveness of 1.0 with half the adrenaline spent (0.5) gives 37
		// (37.5 truncated).
		return (int) (75 * GameInfo.Hero.FinalHolyEffectiveness() * AdrenalineSpent);
	}

	public HarvestSoul() {
		name = "Harvest Soul";
		isCast = true;
		type = Adrenaline.Spender;
		school = School.Holy;
		// CanUse lets a spender start only when the hero holds at least this much adrenaline.
		MinAdrenaline = 25f;
		icon = Sprite.UI.findRegion("Harvestsoul");
		// Starting at 1 makes the description before the first use show the full-adrenaline
		// percentage.
		AdrenalineSpent = 1f;
		rarity = Rarity.epic;
	}

	@Override
	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.attackcast);
		SpendAdrenaline();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0f;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}

	@Override
	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}

	@Override
	public void ApplyConsequences() {
		boolean lucky = false;
		// The luck roll comes first so its result can be passed into the effect.
		if (Luck() && GameInfo.Hero.LuckChance()) {
			lucky = true;
			Sprite.Effects.add(new LuckProc());
		}
		// With no enemy, the effect and visual are skipped, but the luck roll and the reset below
		// still happen.
		if (GameInfo.Enemy != null) GameInfo.Enemy.StatusEffectsToAdd.add(new HarvestSoulEffect(
				AdrenalineSpent, EvoA(), EvoB(), lucky, GameInfo
						.getPercent(PercentHealed())));
		AdrenalineSpent = 1f;
		if (GameInfo.Enemy != null) Sprite.AddEffect(Sprite.HarvestSoul, GameInfo.Enemy.DrawCenter());
	}
}
