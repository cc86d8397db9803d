/*
 * Hero buff that halves incoming damage for the given time. With heal set, it also heals over
 * time.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class AssailEffect extends StatusEffect {
	
	
	public AssailEffect(float time, boolean heal, float adr)
	{
		name = "AssailEffect";
		type.add(Type.buff);
		if (heal)
		{
			type.add(Type.hot);
			// Heals 20% of missing health scaled by adr: max 1000, health 600, adr 1 gives 80.
			HoTamount = (GameInfo.Hero.MaxHealth() - GameInfo.Hero.Health) * 0.20f * adr;
		}
		Duration = time;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Assail");
	}
	
	@Override
	public void beforeDamageTaken()
	{
		GameInfo.Hero.DamageTaken = GameInfo.Hero.DamageTaken / 2f;
	}

	
}
