/*
 * Status effect that ties the hero's health to changes in adrenaline, with isGainPain choosing the
 * direction.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

public class TestOfWill extends StatusEffect {

	public TestOfWill()
	{
		name="TestOfWill";
	}
	
	/**
	 * Left empty, so on an enemy this effect never ages, ticks or expires.
	 */
	@Override
	public void Update(Enemy enemy)
	{
		
	}
	
	@Override
	public void onHeroAdrenalineGain()
	{
		if (isGainPain){
			// Damage is the gained share of maximum adrenaline applied to maximum health: 20 of
			// 100 with 500 max health gives 100.
			GameInfo.Hero.DamageTaken+=(GameInfo.Hero.AdrenalineGained/GameInfo.Hero.MaxAdrenaline)*GameInfo.Hero.MaxHealth();
		}else{
			GameInfo.Hero.HealingTaken+=(GameInfo.Hero.AdrenalineGained/GameInfo.Hero.MaxAdrenaline)*GameInfo.Hero.MaxHealth();
		}
	}
	
	@Override
	public void onHeroAdrenalineLoss()
	{
		if (isGainPain){
			GameInfo.Hero.HealingTaken+=(GameInfo.Hero.AdrenalineSpent/GameInfo.Hero.MaxAdrenaline)*GameInfo.Hero.MaxHealth();
		}else{
			GameInfo.Hero.DamageTaken+=(GameInfo.Hero.AdrenalineSpent/GameInfo.Hero.MaxAdrenaline)*GameInfo.Hero.MaxHealth();
		}
	}

}
