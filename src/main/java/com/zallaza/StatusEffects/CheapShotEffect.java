/*
 * Hero buff lasting up to 60 seconds. When an adrenaline Spender skill is used, it zeroes
 * AdrenalineSpent and removes itself, so it is consumed by one spender.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.hero.activeskills.HeroActiveSkill;

public class CheapShotEffect extends StatusEffect {

	
	public CheapShotEffect()
	{
		name = "CheapShotEffect";
		type.add(Type.buff);
		Duration = 60;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Cheapshot");
		
	}
	
	@Override
	public void onSkillUsed()
	{
		if (GameInfo.Hero.CurrentSkill.type == HeroActiveSkill.Adrenaline.Spender)
		{
		GameInfo.Hero.AdrenalineSpent = 0;
		Remove(GameInfo.Hero.StatusEffects);
		}
	}
	
}
