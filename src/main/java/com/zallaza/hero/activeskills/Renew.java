/*
 * Holy spender heal over time. Start begins the healcast animation, spends adrenaline and starts
 * the cooldown. When the animator flag is raised, ApplyConsequences restarts every heal-over-time
 * effect on the hero and queues a new RenewHOT sized by the adrenaline spent.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.RenewHOT;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.hero.HeroAnimator;

public class Renew extends HeroActiveSkill {


	public int AdrGain() {
		return 0;
	}

	public String SkillDescription() {
		return "Renew heals for ;5" + Heal() + ";0 over ;6" + GameInfo.RoundedString(Duration()) + ";0 seconds, and refreshes all heal over time effects when cast.";
	}

	@Override
	public String EvoADescription() {
		return "Purify: When expiring, Renew removes one negative status effect.";
	}

	@Override
	public String EvoBDescription() {
		return "Spread: When expiring, all heal over time effects besides Renew are refreshed.";
	}

	public String LuckDescription() {
		return "Seed: A lucky expiration will cause Renew to refresh itself.";
	}

	public float BaseCooldown() {
		return 0f;
	}

	


	public Renew() {
		name = "Renew";
		isCast = true;
		type = HeroActiveSkill.Adrenaline.Spender;
		school = HeroActiveSkill.School.Holy;
		MinAdrenaline = 25f;
		icon = Sprite.UI.findRegion("Renew");
		AdrenalineSpent = 1f;
	}

	/**
	 * Higher holy effectiveness shortens the duration, with a floor of one second: 1.0 gives 10,
	 * 2.0 gives 7, and 4.0 or above gives 1.
	 */
	float Duration() {
		float d = 10f - 3f * (GameInfo.Hero.FinalHolyEffectiveness() - 1f);
		return Math.max(1f, d);
	}

	/**
	 * Read before AdrenalineSpent is reset in ApplyConsequences: FinalInt 40 with 3 spent heals
	 * 120.
	 */
	int Heal() {
		return (int) (GameInfo.Hero.FinalInt() * AdrenalineSpent);
	}

	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.healcast);
		SpendAdrenaline();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}

	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}

	public void ApplyConsequences() {
		// The new RenewHOT is queued in StatusEffectsToAdd only after this loop, so it is not
		// among the effects being restarted.
		for (int i = GameInfo.Hero.StatusEffects.size() - 1; i >= 0; i--) {
			if (GameInfo.Hero.StatusEffects.get(i).isType(StatusEffect.Type.hot)) {
				GameInfo.Hero.StatusEffects.get(i).TimeSinceApplied = 0;
			}
		}
		GameInfo.Hero.StatusEffectsToAdd.add(new RenewHOT(Heal(), Duration(), EvoA(), EvoB(), Luck()));
		AdrenalineSpent = 1f;
		Sprite.AddEffect(Sprite.Renew, GameInfo.Hero.DrawCenter());
	}

}
