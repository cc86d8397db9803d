/*
 * Debuff that sets a 0.5 defense debuff percent for 4 units, or 8 with evoA. While the current
 * enemy has armor, its physical hits grow by ArmorAmount, and PierceAmount turns part of the hit
 * into damage or armor loss. With lucky set, damage over time taken is multiplied by 1.5.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

public class ExposeEffect extends StatusEffect {
	
	public float ArmorAmount;
	
	public ExposeEffect(float pierceAmount, boolean evoA, boolean lucky) {
		name = "ExposeEffect";
		type.add(Type.debuff);
		Duration = 4;
		if (evoA) {
			Duration = 8;
		}
		DefDebuffPercent = 0.5f;
		TimeSinceApplied = 0;
		PierceAmount = pierceAmount;
		Icon = Sprite.UI.findRegion("Expose");
		Lucky = lucky;
	}
	
	@Override
	public void onPhysicalDamageTaken() {
		if (GameInfo.Enemy != null) {
			if (GameInfo.Enemy.Armor > 0) {
				// While armor exceeds the extra amount, the hit grows by that amount and a
				// PierceAmount share of the larger hit goes to DamageTaken. Otherwise the armor is
				// used up.
				if (GameInfo.Enemy.Armor > GameInfo.Enemy.PhysicalDamageTaken * ArmorAmount) {
					GameInfo.Enemy.PhysicalDamageTaken += GameInfo.Enemy.PhysicalDamageTaken * ArmorAmount;
					GameInfo.Enemy.DamageTaken += GameInfo.Enemy.PhysicalDamageTaken * PierceAmount;
				}
				else {
					// The excess over the armor is halved. With 100 physical damage, ArmorAmount
					// 0.5 and 30 armor, the splash is (50 - 30) / 2 = 10.
					float splash = ((GameInfo.Enemy.PhysicalDamageTaken * ArmorAmount) - GameInfo.Enemy.Armor) / 2 ;
					float pierce = GameInfo.Enemy.Armor * PierceAmount;
					GameInfo.Enemy.Armor = 0;
					GameInfo.Enemy.PhysicalDamageTaken += splash + pierce;
				}
			}
		}
	}
	
	@Override
	public void beforeDOTDamageTaken(Enemy e) {
		if (Lucky) {
			e.DOTDamageTaken *= 1.5f;
		}
	}
}
