/*
 * Effectively permanent buff that links an enemy's two defensive layers. When the barrier breaks,
 * any remaining armor is zeroed and added to the hero's DamageTaken. When the armor breaks, the
 * barrier is treated the same way.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

public class Discharge extends StatusEffect {
	
	
	public Discharge() {
		name = "Discharge";
		type.add(Type.buff);
		Duration = 9999999;
		TimeSinceApplied = 0;
	}
	
	@Override
	public void onBarrierBreak(Enemy e) {
		if (e.Armor > 0) {
			GameInfo.Hero.DamageTaken += e.Armor;
			e.Armor = 0;
		}
	}
	
	@Override
	public void onArmorBreak(Enemy e) {
		if (e.Barrier > 0) {
			GameInfo.Hero.DamageTaken += e.Barrier;
			e.Barrier = 0;
		}
	}
}
