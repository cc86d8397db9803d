/*
 * Hero buff lasting 30 units that only sets an adrenaline buff percent of 5 and the Execute icon.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class ExecuteLuckEffect extends StatusEffect {
	
	
	public ExecuteLuckEffect() {
		name = "ExecuteLuckEffect";
		type.add(Type.buff);
		Duration = 30;
		TimeSinceApplied = 0;
		AdrBuffPercent = 5;
		Icon = Sprite.UI.findRegion("Execute");
	}
}
