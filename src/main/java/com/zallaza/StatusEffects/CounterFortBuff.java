package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

/**
 * Hero buff raising FortifyBuffPercent by 0.5 for 2.5 seconds.
 */
public class CounterFortBuff extends StatusEffect{


	public CounterFortBuff()
	{
		name = "CounterFortBuff";
		type.add(Type.buff);
		Duration = 2.5f;
		TimeSinceApplied = 0;
		FortifyBuffPercent = 0.5f;
		Icon = Sprite.UI.findRegion("Fortify");
	}
}
