/*
 * Hero buff that, while active, adds a Chill to the hero each time a cast skill is used.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class Chilled extends StatusEffect{
	

	public Chilled(float duration)
	{
		name = "Chilled";
		type.add(Type.buff);
		Duration = duration;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Chill");
	}

	@Override
	public void onSkillUsed()
	{
		if (GameInfo.Hero.CurrentSkill != null && GameInfo.Hero.CurrentSkill.isCast)
		{
			// The Chill is queued through StatusEffectsToAdd, not added to StatusEffects directly.
			GameInfo.Hero.StatusEffectsToAdd.add(new Chill());
		}
	}
}
