/*
 * Long-lived hero buff used up by the first luck check, which removes it from the hero's effects
 * and returns 1.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class DemolishEffect extends StatusEffect {
	
	public DemolishEffect() {
		name = "DemolishEffect";
		type.add(Type.buff);
		Duration = 1000;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Demolish");
	}
	
	@Override
	public int onLuckCheck() {
		Remove(GameInfo.Hero.StatusEffects);
		return 1;
	}
}
