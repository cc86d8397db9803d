/*
 * Heal is a special skill that uses up one of the hero's heal charges to add a quarter of max
 * health to the hero's pending healing. It takes effect entirely inside Start, with no animation
 * step, so Update does nothing.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;

public class Heal extends HeroActiveSkill {

	@Override
	public int AdrGain() {
		return 0;
	}

	@Override
	public String SkillDescription() {
		return "";
	}

	@Override
	public String EvoADescription() {
		return "";
	}

	@Override
	public String EvoBDescription() {
		return "";
	}

	@Override
	public String LuckDescription() {
		return "";
	}

	@Override
	public float BaseCooldown() {
		return .5f;
	}

	public Heal() {
		name = "Heal";
		type = Adrenaline.Special;
		school = School.Special;
	}

	@Override
	public boolean CanUse() {
		// This override replaces the base checks, so the canuse flag and adrenaline play no part;
		// only remaining charges matter.
		return GameInfo.Hero.HealCount > 0;
	}

	@Override
	public void Start() {
		// The charge check is repeated, so calling Start with zero charges does nothing.
		if (GameInfo.Hero.HealCount > 0) {
			TimeSinceCooldownStarted = 0f;
			onCooldown = true;
			WaitTime = SpeedCooldown(GameInfo.Hero);
			ApplyConsequences();
			GameInfo.Hero.HealCount--;
			Sprite.AddUIEffect(Sprite.HealEffect, UI.Healbutton.center());
			// Each successful use advances the quest named "Consumable".
			QuestTracker.GetByName("Consumable").IncreaseProgress();
		}
	}

	@Override
	public void Update() {
	}

	@Override
	public void ApplyConsequences() {
		// For example, a max health of 400 adds 100 to HealingTaken.
		GameInfo.Hero.HealingTaken += GameInfo.Hero.MaxHealth() * 0.25f;
	}
}
