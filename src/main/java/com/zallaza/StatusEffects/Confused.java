/*
 * Debuff holding the hero's skill layout from before the confusion. Removing it, including on
 * death, restores that layout and refreshes the skill buttons.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;
import com.zallaza.hero.activeskills.HeroActiveSkill;

import java.util.List;

public class Confused extends StatusEffect{
	
	List<HeroActiveSkill>originalConfiguration;
	
	public Confused(List<HeroActiveSkill> original)
	{
		name = "Confused";
		originalConfiguration = original;
		type.add(Type.debuff);
		Duration = 8f;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Headshot");
	}

	@Override
	public void onDeath()
	{
		Remove(GameInfo.Hero.StatusEffects);
	}
	
	@Override
	public void Remove(List<StatusEffect> list)
	{
		if (originalConfiguration != null)
		{
			// Restores slot by slot by index; slots past the saved list's length keep their
			// current skills.
			for (int i = 0; i < originalConfiguration.size(); i++)
			{
				GameInfo.Hero.EquippedSkill[i] = originalConfiguration.get(i);
			}
		}
		// The buttons refresh and the effect is removed even when no layout was saved.
		UI.RefreshSkillButtons();
		list.remove(this);
	}
}
