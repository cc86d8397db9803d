/*
 * Heal-over-time buff on the hero lasting 10 units. Each tick adds an equal share of
 * FinalHoTAmount to the hero's HOTs, adds a second share when Luck is set and a luck check passes,
 * and adds the DOT share to the hero's DOTDamageTaken. While an enemy is present, each tick may
 * also burn it with magic damage over time at twice the heal share, doubled again with EvoA.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.hero.Hero;

import java.util.Random;

public class HolyHOT extends StatusEffect {
	
	float ChanceBurn;
	boolean EvoA;
	boolean Luck;
	
	public HolyHOT(int amount, boolean evoA, boolean luck, float chanceBurn) {
		name = "HolyHOT";
		type.add(Type.buff);
		type.add(Type.hot);
		Duration = 10;
		ChanceBurn = chanceBurn;
		EvoA = evoA;
		Luck = luck;
		TimeSinceApplied = 0;
		HoTamount = amount;
		Icon = Sprite.UI.findRegion("Holy");
	}
	
	@Override
	public void UpdateTics(Hero hero) {
		TimeSinceTic = TimeSinceTic + GameInfo.HeroElapsedGameTime();
		if (TimeSinceTic >= TimePerTic) {
			TimeSinceTic = 0;
			// The share is the total divided by Duration / TimePerTic ticks: a total of 100 over
			// 10 units at 2 per tick gives 20 per tick.
			hero.HOTs += FinalHoTAmount() / (Duration / TimePerTic);
			if (Luck) {
				if (GameInfo.Hero.LuckChance()) {
					Sprite.Effects.add(new LuckProc());
					hero.HOTs += FinalHoTAmount() / (Duration / TimePerTic);
				}
			}
			if (GameInfo.Enemy != null) {
				Random r = new Random();
				// nextFloat returns values in [0, 1), so a ChanceBurn of 1 burns on every tick.
				if (r.nextFloat() <= ChanceBurn) {
					//Apply Burn
					GameInfo.Enemy.DOTMagicDamageTaken += (2 * FinalHoTAmount()) / (Duration / TimePerTic);
					if (EvoA) {
						GameInfo.Enemy.DOTMagicDamageTaken += (2 * FinalHoTAmount()) / (Duration / TimePerTic);
					}
				}
				
			}
			hero.DOTDamageTaken += FinalDoTAmount() / (Duration / TimePerTic);
		}
	}
	
}
