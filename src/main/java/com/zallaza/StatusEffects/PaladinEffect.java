/*
 * Stackable buff that gives 10% Str, Def and Int, with the stack cap and duration set by the
 * caller. Under evoB it also becomes a heal-over-time worth the hero's final Int, doubled when
 * duration exceeds 20. Its lethal-damage hook acts on a luck proc outside the vengeancefloat
 * animation: it sets hero health to a quarter of max, plays the Paladin effect and advances the
 * Immortal quest.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.hero.HeroAnimator;

public class PaladinEffect extends StatusEffect
{
	boolean EvoB, Luck;
	
	public PaladinEffect(int stacks, float duration, boolean evoB, boolean luck)
	{
		name = "PaladinEffect";
		
		type.add(Type.buff);
		
		EvoB = evoB;
		Luck = luck;
		if (EvoB) type.add(Type.hot);
		
		
		if (EvoB) 
		{
			HoTamount = GameInfo.Hero.FinalInt();
			if (duration > 20) { HoTamount = GameInfo.Hero.FinalInt() * 2; }
		}
		
		Duration = duration;
		
		TimeSinceApplied = 0;
		
		MaximumStacks = stacks;
		
		StrBuffPercent = 0.1f;
		DefBuffPercent = 0.1f;
		IntBuffPercent = 0.1f;
		
		Icon = Sprite.UI.findRegion("Paladin");
	}
	
	@Override
	public void onLethalDamageTaken()
	{
		if (Luck && GameInfo.Hero.LuckChance() && GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.vengeancefloat)
		{
			Sprite.Effects.add(new LuckProc());
			
			GameInfo.Hero.Health = GameInfo.Hero.MaxHealth() * 0.25f;
			
			Sprite.AddEffect(Sprite.Paladin, GameInfo.Hero.DrawCenter());
			
			QuestTracker.GetByName("Immortal").IncreaseProgress();
		}
	}
	
}
