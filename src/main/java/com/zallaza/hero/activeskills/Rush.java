/*
 * Special consumable that, while the hero has rush charges, grants a full bar of adrenaline at
 * once, uses up one charge, shows an effect on the rush button and advances the Consumable quest.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;

public class Rush extends HeroActiveSkill {


	public int AdrGain() {return 0;};

	public String SkillDescription() {return "";}

	@Override
	public String EvoADescription() {return "";}

	@Override
	public String EvoBDescription() {return "";}

	public String LuckDescription() {return "";}

	public float BaseCooldown() {return .5f;}


	public Rush() {
		name = "Rush";
		type = HeroActiveSkill.Adrenaline.Special;
		school = HeroActiveSkill.School.Special;

	}

	public boolean CanUse() {
		return (GameInfo.Hero.RushCount > 0);
	}

	public void Start() {
		// Rechecked here, so a call without charges does nothing, not even starting the cooldown.
		if (GameInfo.Hero.RushCount > 0) {
			TimeSinceCooldownStarted = 0;
			onCooldown = true;
			WaitTime = SpeedCooldown(GameInfo.Hero);
			ApplyConsequences();
			GameInfo.Hero.RushCount--;
			Sprite.AddUIEffect(Sprite.RushEffect, UI.Rushbutton.center());
			QuestTracker.GetByName("Consumable").IncreaseProgress();
		}
	}

	/**
	 * Empty because the whole effect happens inside Start.
	 */
	public void Update() {

	}

	public void ApplyConsequences() {

		GameInfo.Hero.AdrenalineGained += GameInfo.Hero.MaxAdrenaline;
	}

}
