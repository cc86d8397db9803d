/*
 * Debuff lasting 15 units, or 30 when lucky, that heals the hero by PercentHealed of the damage
 * over time the enemy takes and sums that damage in HarvestSoulDamageDone. With EvoA, magic damage
 * over time counts too. With EvoB, removal grants a further heal based on the running total.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

import java.util.List;

public class HarvestSoulEffect extends StatusEffect {
	
	boolean EvoA;
	boolean EvoB;
	float PercentHealed;
	
	public HarvestSoulEffect(float adrenalinespent, boolean evoA, boolean evoB, boolean lucky, float percenthealed) {
		name = "HarvestSoulEffect";
		type.add(Type.debuff);
		Duration = 15;
		EvoA = evoA;
		EvoB = evoB;
		Lucky = lucky;
		if (Lucky) {
			Duration = 30;
		}
		PercentHealed = percenthealed;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Harvestsoul");
	}
	
	//on DOT damage taken by an enemy
	@Override
	public void onDOTDamageTaken(Enemy e) {
		if (GameInfo.Enemy != null) {
			HarvestSoulDamageDone += GameInfo.Enemy.DOTDamageTaken;
			
			//Heal the hero
			GameInfo.Hero.HealingTaken += (GameInfo.Enemy.DOTDamageTaken * PercentHealed);
		}
	}
	
	@Override
	public void afterDOTMagicDamageTaken(Enemy e) {
		if (EvoA) {
			HarvestSoulDamageDone += e.DOTMagicDamageTaken;
			
			//Heal the hero
			GameInfo.Hero.HealingTaken += (GameInfo.Enemy.DOTMagicDamageTaken * PercentHealed);
		}
	}
	
	@Override
	public void Remove(List<StatusEffect> list) {
		if (EvoB) {
			// A total of 200 with PercentHealed 0.3 heals 200 * 0.5 * 0.3 = 30 on removal.
			GameInfo.Hero.HealingTaken += (HarvestSoulDamageDone * 0.5f * PercentHealed);
		}
		// Removal goes through this override, so the EvoB heal is granted before the effect leaves
		// the list.
		list.remove(this);
	}
}
