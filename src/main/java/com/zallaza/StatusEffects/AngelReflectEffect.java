/*
 * Enemy buff that, every 6 seconds of hero time, swaps between reflecting physical and magic
 * damage. Half of the reflected hit goes to the hero and the enemy takes none of it. The buff is
 * removed once both armor and barrier are gone, and in the mountains zone that also advances the
 * "Void" quest.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.enemies.Enemy;

public class AngelReflectEffect extends StatusEffect {

	public AngelReflectEffect()
	{
		name = "Angellic Reflection";
		type.add(Type.buff);
		Icon = Sprite.UI.findRegion("ReflectMelee");
		TimePerTic = 6;
		// Starts in physical-reflect mode; the first toggle switches it to magic.
		isGainPain = true;
	}
	
	
	@Override
	public void Update(Enemy e)
	{
		UpdateTics(e);
	}
	
	@Override
	public void UpdateTics(Enemy e)
	{
		// Hero elapsed time drives the swap, not enemy time.
		TimeSinceTic += GameInfo.HeroElapsedGameTime();
		
		if (TimeSinceTic >= TimePerTic)
		{
			TimeSinceTic = 0;
			// Flips the mode and swaps the icon to show which damage type is reflected.
			isGainPain = !isGainPain;
			if (isGainPain)
			{Icon = Sprite.UI.findRegion("ReflectMelee");}
			else
			{Icon = Sprite.UI.findRegion("ReflectRange");}
		}
	}
	
	
	@Override
	public void onPhysicalDamageTaken(Enemy e)
	{
		if (isGainPain)
		{
		GameInfo.Hero.DamageTaken += (e.PhysicalDamageTaken * 0.5f);
		e.PhysicalDamageTaken = 0;
		}
	}
	
	
	@Override
	public void onMagicDamageTaken(Enemy e)
	{
		if (!isGainPain)
		{
		GameInfo.Hero.DamageTaken += (e.MagicDamageTaken * 0.5f);
		e.MagicDamageTaken = 0;
		}
	}
	
	@Override
	public void onArmorBreak(Enemy e)
	{
		// Armor breaking ends the effect only if the barrier is already gone; onBarrierBreak
		// mirrors this.
		if (e.Barrier <= 0)
		{
			Remove(e.StatusEffects);
			
			if (GameInfo.CurrentZone() == LevelMap.Zone.mountains)
			{QuestTracker.GetByName("Void").IncreaseProgress();}
		}
	}
	
	@Override
	public void onBarrierBreak(Enemy e)
	{
		if (e.Armor <= 0)
		{
			Remove(e.StatusEffects);
			if (GameInfo.CurrentZone() == LevelMap.Zone.mountains)
			{QuestTracker.GetByName("Void").IncreaseProgress();}
		}
	}
	
}
