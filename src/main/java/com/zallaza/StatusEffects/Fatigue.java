/*
 * Debuff stacking up to 5, lasting 15 units, whose total drain is 40% of the hero's maximum
 * adrenaline, fixed at construction. On the hero, each tick drains an equal share from adrenaline
 * and turns any shortfall into health damage. On an enemy, each tick lengthens the wait until its
 * next skill by 5%.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

public class Fatigue extends StatusEffect {

	public Fatigue() {
		name = "Fatigue";
		type.add(Type.debuff);
		Duration = 15;
		TimeSinceApplied = 0;
		DoTamount = GameInfo.Hero.MaxAdrenaline * 0.4f;
		MaximumStacks = 5;
		Icon = Sprite.UI.findRegion("Fatigue");
	}

	@Override
	public void UpdateTics(Hero hero) {
		TimeSinceTic = TimeSinceTic + GameInfo.HeroElapsedGameTime();
		if (TimeSinceTic >= TimePerTic) {
			TimeSinceTic = 0;
			// The total from FinalDoTAmount is split over Duration / TimePerTic ticks: 40 over 15
			// units at 3 per tick drains 8 each tick.
			float AdrDrain = FinalDoTAmount() / (Duration / TimePerTic);

			if (hero.Adrenaline > AdrDrain) {
				hero.AdrenalineSpent += AdrDrain;
			} else {
				// If adrenaline is empty, the whole share becomes damage. Otherwise the remaining
				// adrenaline is spent and only the rest hurts. A leftover of 10 against a maximum
				// of 100 costs 10% of max health.
				if (hero.Adrenaline == 0) {
					hero.DamageTaken += (AdrDrain / hero.MaxAdrenaline)
							* hero.MaxHealth();
				} else {
					hero.AdrenalineSpent = hero.Adrenaline;
					AdrDrain = AdrDrain - hero.Adrenaline;
					hero.DamageTaken += (AdrDrain / hero.MaxAdrenaline)
							* hero.MaxHealth();
				}

			}
		}
	}
	
	@Override
	public void UpdateTics(Enemy enemy) {

		TimeSinceTic = TimeSinceTic + GameInfo.HeroElapsedGameTime();
		if (TimeSinceTic >= TimePerTic) {
			TimeSinceTic = 0;

			enemy.TimeUntilNextSkillUse *= 1.05f;

		}
	}
	

}
