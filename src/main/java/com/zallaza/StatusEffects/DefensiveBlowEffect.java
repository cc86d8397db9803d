/*
 * Hero buff lasting 10 units that carries a caller-set defense buff percent and, when spikes is
 * on, returns physical damage to the current enemy whenever the hero is hit.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class DefensiveBlowEffect extends StatusEffect {
		
		boolean Spikes;
		
		public DefensiveBlowEffect(float buffpercent, boolean spikes) {
			name = "DefensiveBlowEffect";
			type.add(Type.buff);
			Duration = 10;
			TimeSinceApplied = 0;
			DefBuffPercent = buffpercent;
			Spikes = spikes;
			Icon = Sprite.UI.findRegion("Defensiveblow");
		}
		@Override
		public void onDamageTaken() {
			// Only hits of at least 1 damage trigger the return, which is half the hero's final
			// defense: 40 defense adds 20.
			if (GameInfo.Hero.DamageTaken >= 1 && Spikes) {
				if (GameInfo.Enemy != null) {
					GameInfo.Enemy.PhysicalDamageTaken += GameInfo.Hero.FinalDef() * 0.5f;
				}
			}
		}
}
