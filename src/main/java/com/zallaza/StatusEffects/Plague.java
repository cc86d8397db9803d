/*
 * Debuff of up to five stacks that lasts fifteen seconds and cuts hero or enemy healing, and hero
 * HoTs, by 50% per stack. Past two stacks the factor goes negative and the excess turns into
 * damage. For example, healing of 100 at 3 stacks gives a factor of -0.5, so 50 is added to
 * DamageTaken and healing is set to 0.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

public class Plague extends StatusEffect
{
	public Plague()
	{
		name = "Plague";
		
		type.add(Type.debuff);
		
		Duration = 15;
		
		TimeSinceApplied = 0;
		
		MaximumStacks = 5;
		
		Icon = Sprite.UI.findRegion("Plague");
	}
	
	@Override
	public void affectHealingTaken()
	{
		GameInfo.Hero.HealingTaken = GameInfo.Hero.HealingTaken * (1 - Stacks*0.5f);
		if (GameInfo.Hero.HealingTaken < 0) { GameInfo.Hero.DamageTaken += -GameInfo.Hero.HealingTaken; GameInfo.Hero.HealingTaken = 0;}
	}	
	
	@Override
	public void affectHealingTaken(Enemy e) 
	{ 
		e.HealingTaken *= (1 - Stacks * 0.5f);
		if (e.HealingTaken < 0) { e.DamageTaken += -e.HealingTaken; e.HealingTaken = 0; }
	
	}
	
	@Override
	public void affectHotsTaken()
	{
		GameInfo.Hero.HOTs = GameInfo.Hero.HOTs * (1 - Stacks*0.5f);
		if (GameInfo.Hero.HOTs < 0) { GameInfo.Hero.DamageTaken += -GameInfo.Hero.HOTs; GameInfo.Hero.HOTs = 0;}
	}	
}
