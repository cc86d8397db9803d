/*
 * One-shot debuff, tagged physical DOT, kept on the current enemy. On the next damage taken, it
 * heals the hero and then removes itself from that enemy's effects.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class FrenzyLifeGain extends StatusEffect {

	float HealPercent;
	float FrenzyDamage;
	
	public FrenzyLifeGain(float healpercent, float frenzydamage) {
		type.add(Type.debuff);
		type.add(Type.PhysicalDot);
		name = "FrenzyLifeGain";
		Duration = 12;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Frenzy");
		HealPercent = healpercent;
		FrenzyDamage = frenzydamage;
	}
	
	@Override
	public void onDamageTaken() {
		// The heal is HealPercent of the enemy's damage, capped at FrenzyDamage: with a cap of 50,
		// 80 damage and 0.2, it heals 10.
		GameInfo.Hero.HealingTaken += Math.min(FrenzyDamage, GameInfo.Enemy.DamageTaken) * HealPercent;
		GameInfo.Enemy.StatusEffects.remove(this);
	}
}
