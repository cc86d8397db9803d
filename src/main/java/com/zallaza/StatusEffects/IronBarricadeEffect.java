/*
 * Timed buff that rescues the hero from a lethal hit, and adds a defense gain only when evoA is
 * set. Its lethal-damage hook ends the buff and clears hero debuffs under evoB. It then sets
 * health to a share of max, or to full on a luck proc, plays the Barricade effect and advances the
 * Immortal quest.
 */
package com.zallaza.StatusEffects;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;

public class IronBarricadeEffect extends StatusEffect
{
	float healthregen;
	boolean Luck, EvoB;
	
	public IronBarricadeEffect(float healthregenpercent, boolean evoA, boolean evoB, boolean luck, float DefenseGain, float time)
	{
		name = "IronBarricadeEffect";
		
		type.add(Type.buff);
		
		Duration = time;
		
		TimeSinceApplied = 0;
		
		if (evoA) DefBuffPercent = DefenseGain;
		
		healthregen = healthregenpercent;
		
		Luck = luck;
		EvoB = evoB;
		
		Icon = Sprite.UI.findRegion("Barricade");
	}
	
	@Override
	public float FinalDefBuffPercent() { return DefBuffPercent; }
	
	
	@Override
	public void onLethalDamageTaken()
	{
		Duration = 0;
		
		// The loop runs backwards so that each removal leaves unvisited indices in place.
		if (EvoB) for (int x = GameInfo.Hero.StatusEffects.size()-1; x >= 0; x--) if (GameInfo.Hero.StatusEffects.get(x).isType(Type.debuff)) GameInfo.Hero.StatusEffects.remove(x);
		
		// Health is assigned, not added: healthregen 0.3 with a max of 200 gives 60.
		if (Luck && GameInfo.Hero.LuckChance()) { Sprite.Effects.add(new LuckProc()); GameInfo.Hero.Health = GameInfo.Hero.MaxHealth(); }
		else GameInfo.Hero.Health = GameInfo.Hero.MaxHealth() * healthregen;
		
		Sprite.AddEffect(Sprite.Barricade, new Vector2(GameInfo.Hero.DrawCenter().x, GameInfo.Hero.DrawCenter().y));
		
		QuestTracker.GetByName("Immortal").IncreaseProgress();
		
	}
	
}
