/*
 * Eight-second buff tagged as a heal-over-time, holding the HoTamount passed in by the caller and
 * the Holyslash icon.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class HolySlashHOT extends StatusEffect
{
	public HolySlashHOT(float amount)
	{
		name = "HolySlashHOT";
		
		type.add(Type.buff);
		type.add(Type.hot);
		
		Duration = 8;
		TimeSinceApplied = 0;
		
		HoTamount = amount;
		
		Icon = Sprite.UI.findRegion("Holyslash");
	}
	
}
