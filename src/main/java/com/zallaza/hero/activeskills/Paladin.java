/*
 * Holy builder buff whose cooldown advances with healing received instead of time. Start begins
 * the healcast animation, grants adrenaline and restarts the cooldown. Update applies a
 * PaladinEffect once when the animator flag is raised. CheckCooldown adds the hero's
 * PercentHealingTaken into TimeSinceCooldownStarted and frees the skill once the total reaches
 * WaitTime.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.PaladinEffect;
import com.zallaza.hero.HeroAnimator;

public class Paladin extends HeroActiveSkill{






	public int AdrGain() {
		return 20;
	}

	public String SkillDescription() {
		return "Paladin increases the Hero's Strength, Defense, and Intelligence by 10%, stacking up to ;6" + Stacks() + ";0 times for " + GameInfo.RoundedString(Duration()) + " seconds.  Its cooldown is based upon healing received: healing for 20% of Max Health will refresh the cooldown.";
	}

	@Override
	public String EvoADescription() {
		return "Longevity: Paladin's duration is doubled.";
	}

	@Override
	public String EvoBDescription() {
		return "Cleric: Paladin heals the hero for ;5"+ HOTamount() + ";0 over 15.0 seconds.";
	}

	public String LuckDescription() {
		return "Immortal: If lucky, the hero is revived upon death at 25% health.";
	}

	public float BaseCooldown() {
		return 0f;
	}

	/**
	 * Twice holy effectiveness, truncated: 1.6 gives 3 stacks.
	 */
	int Stacks() {
		return (int) (2 * GameInfo.Hero.FinalHolyEffectiveness());
	}

	float Duration() {
		return EvoAUnlocked || UniqueEvoUnlocked() ? 30f : 15f;
	}

	int HOTamount() {
		return (int) GameInfo.Hero.FinalInt();
	}

	public Paladin() {
		name = "Paladin";
		isCast = true;
		type = HeroActiveSkill.Adrenaline.Builder;
		school = HeroActiveSkill.School.Holy;
		icon = Sprite.UI.findRegion("Paladin");
		// The skill starts on cooldown with a 0.2 threshold. Start never changes WaitTime, so
		// every later cast waits for the same accumulated amount, for example two heals reporting
		// 0.1 each.
		ApplyGlobalCooldown = false;
		onCooldown = true;
		TimeSinceCooldownStarted = 0;
		WaitTime = .2f;
		rarity = Rarity.epic;
	}

	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.healcast);
		GameInfo.Hero.AdrenalineGained += AdrGain();
		GameInfo.Hero.CurrentSkill = this;
		onCooldown = true;
		TimeSinceCooldownStarted = 0;
	}

	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}

	}

	public void ApplyConsequences() {
		GameInfo.Hero.StatusEffectsToAdd.add(new PaladinEffect(Stacks(), Duration(), EvoB(), Luck()));


		Sprite.AddEffect(Sprite.Paladin, GameInfo.Hero.DrawCenter());

	}
	
	@Override
	public void CheckCooldown() {
		// Only positive healing counts; time passing alone never advances this cooldown.
		if (GameInfo.Hero.PercentHealingTaken > 0) {
			TimeSinceCooldownStarted += GameInfo.Hero.PercentHealingTaken;
		}
		if(TimeSinceCooldownStarted >= WaitTime) {
			onCooldown = false;
		}

	}


}
