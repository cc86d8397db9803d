/*
 * Buff tagged hot that heals by a caller-given amount over 12 units and uses the Frenzy icon.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class FrenzyHOT extends StatusEffect{
	
	public FrenzyHOT(float amount) {
		name = "FrenzyHOT";
		type.add(Type.buff);
		type.add(Type.hot);
		Duration = 12;
		TimeSinceApplied = 0;
		HoTamount = amount;
		Icon = Sprite.UI.findRegion("Frenzy");
	}
}
