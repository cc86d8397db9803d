/*
 * Holy spender named Refresh that removes debuffs from the hero. Start clears an active stun right
 * away and records it in ClearedStun, then begins the healcast animation, spends adrenaline and
 * starts the cooldown. When the animator flag is raised, ApplyConsequences counts the stun as one
 * clear and removes debuffs up to ClearCount. It then grants one heal over time per clear under
 * EvoB, and a luck roll can grant immunity.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.ReviveLuckEffect;
import com.zallaza.StatusEffects.ReviveLuckHOT;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.hero.HeroAnimator;

public class Revive extends HeroActiveSkill {

	/**
	 * Set by Start and read by the next ApplyConsequences, so a stun removed before the animation
	 * counts toward the clear limit.
	 */
	boolean ClearedStun = false;

	public int AdrGain() {
		return 0;
	}

	public String SkillDescription() {
		return "Refresh clears ;6" + ClearCount() + ";0 debuffs, including stun.";
	}

	@Override
	public String EvoADescription() {
		return "Remedy: Refresh clears 3 debuffs at minimum, regardless of Adrenaline Spent or Holy Effectiveness.";
	}

	@Override
	public String EvoBDescription() {
		return "Cure: For each debuff cleared by Refresh, the hero is granted ;5" + EvoBHOTAmount() + ";0 healing over 20.0 seconds, stacking up to 10 times.";
	}

	public String LuckDescription() {
		return "Immunity: A lucky Refresh grants the hero immunity to new debuffs, including stun, for 10.0 seconds.";
	}

	public float BaseCooldown() {
		return 0f;
	}

	int ClearCount() {
		int minimumcount = 1;
		if(EvoA()) {
			minimumcount = 3;
		}
		// Holy effectiveness 1.0 with 1 spent gives 2; with EvoA the floor of 3 wins.
		int count = (int) (2 * GameInfo.Hero.FinalHolyEffectiveness() * AdrenalineSpent);

		return Math.max(minimumcount, count);  
	}

	int EvoBHOTAmount() {
		return (int) (GameInfo.Hero.FinalInt() * 0.3f);
	}

	public Revive() {
		name = "Refresh";
		isCast = true;
		type = HeroActiveSkill.Adrenaline.Spender;
		school = HeroActiveSkill.School.Holy;
		MinAdrenaline = 50f;
		icon = Sprite.UI.findRegion("Refresh");
		AdrenalineSpent = 1f;
		rarity = Rarity.rare;
	}


	public void Start() {
		ClearedStun = false;
		if (GameInfo.Hero.Stunned) {
			// Puts the elapsed stun time past the stun's length as well as clearing the flag.
			GameInfo.Hero.timesincestun = GameInfo.Hero.stuntime + 1;
			GameInfo.Hero.Stunned = false;
			ClearedStun = true;
		}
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
		int Clears = 0;
		if (ClearedStun) {
			Clears ++;
		}
		// Walks from the end, so indices still to be visited stay valid if Remove drops an entry.
		// ClearCount is re-read on each pass with the current AdrenalineSpent, which is reset only
		// afterwards.
		for (int i = GameInfo.Hero.StatusEffects.size() - 1; i >= 0 && Clears < ClearCount(); i -= 1) {
			if (GameInfo.Hero.StatusEffects.get(i).isType(StatusEffect.Type.debuff)) {
				GameInfo.Hero.StatusEffects.get(i).Remove(GameInfo.Hero.StatusEffects);
				Clears++;
			}
		}
		if (EvoB()) {
			// One ReviveLuckHOT per clear, including a cleared stun.
			while(Clears > 0) {
				GameInfo.Hero.StatusEffectsToAdd.add(new ReviveLuckHOT(EvoBHOTAmount()));
				Clears--;				
			}
		}
		if (Luck()) {
			if (GameInfo.Hero.LuckChance()) {
				GameInfo.Hero.StatusEffectsToAdd.add(new ReviveLuckEffect());
				Sprite.Effects.add(new LuckProc());
			}
		}
		AdrenalineSpent = 1f;
		Sprite.AddEffect(Sprite.Refresh, GameInfo.Hero.DrawCenter());
	}

}
