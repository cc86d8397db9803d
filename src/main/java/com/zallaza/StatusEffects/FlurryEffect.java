/*
 * Hero buff stacking up to 5 for 12 units that only carries a 0.1 speed buff percent and the
 * Flurry icon.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class FlurryEffect extends StatusEffect {
	
	public FlurryEffect() {
		name = "FlurryEffect";
		type.add(Type.buff);
		Duration = 12;
		TimeSinceApplied = 0;
		MaximumStacks = 5;
		SpdBuffPercent = 0.1f;
		Icon = Sprite.UI.findRegion("Flurry");
	}
	
}
