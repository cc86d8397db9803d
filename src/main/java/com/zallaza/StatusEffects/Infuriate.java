/*
 * Thirty-second 33% speed buff of up to three stacks that reuses the Haste name and icon.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class Infuriate extends StatusEffect
{
	public Infuriate()
	{
		name = "Haste";
		
		type.add(Type.buff);
		
		Duration = 30;
		
		TimeSinceApplied = 0;
		MaximumStacks = 3;
		
		SpdBuffPercent = 0.33f;
		Icon = Sprite.UI.findRegion("Haste");
	}
}
