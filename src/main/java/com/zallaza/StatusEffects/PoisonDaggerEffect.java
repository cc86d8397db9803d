/*
 * Fifteen-second magic damage-over-time debuff named "Poison", up to five stacks, worth a tenth of
 * the hero's max health at creation.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class PoisonDaggerEffect extends StatusEffect
{
	public PoisonDaggerEffect()
	{
		name = "Poison";
		
		type.add(Type.debuff);
		type.add(Type.MagicDot);
		
		Duration = 15;
		
		TimeSinceApplied = 0;
		
		DoTamount = GameInfo.Hero.MaxHealth() * 0.1f;
		
		Icon = Sprite.UI.findRegion("Poison");
		
		MaximumStacks = 5;
	}
}
