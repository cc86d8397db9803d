/*
 * Eight-second buff with the Holylight icon. Its healing hook raises GameInfo.Hero.HealingTaken by
 * a quarter of itself, so 40 becomes 50.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class HolyLightEffect extends StatusEffect
{
	public HolyLightEffect()
	{
		name = "HolyLightEffect";
		
		type.add(Type.buff);
		
		Duration = 8;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Holylight");
	}
	
	@Override
	public void affectHealingTaken() { GameInfo.Hero.HealingTaken += GameInfo.Hero.HealingTaken * 0.25f; }
	
	
}
