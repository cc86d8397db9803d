package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.CounterAttack;

/**
 * Hero buff holding a set number of counters. It raises defense by 0.10, or 0.15 with defense set.
 */
public class CounterEffect extends StatusEffect {
	boolean Fort = false;
	boolean Luck = false;
	
	public CounterEffect(boolean defense, boolean fort, boolean luck, float duration, int MaxStacks)
	{
		name = "CounterEffect";

		type.add(Type.buff);
		Duration = duration;
		TimeSinceApplied = 0;
		Fort = fort;
		Luck = luck;
		MaximumStacks = MaxStacks;
		// Starts full; each counter consumes one stack.
		Stacks = MaxStacks;
		DefBuffPercent = 0.10f;
		if (defense) DefBuffPercent = 0.15f;

		Icon = Sprite.UI.findRegion("Fortify");
	}
	
	public void onDamageTaken()
	{
		// A counter fires only with an enemy present, the hero not stunned and not in the
		// vengeancefloat animation.
		if (GameInfo.Enemy != null &&
		GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.vengeancefloat &&
				GameInfo.Hero.Stunned == false)
		{
			CounterAttack counter = new CounterAttack(Fort, Luck);
			counter.Start();
			// The counter is recorded as the last skill used, so effects that check LastSkillUsed
			// see it.
			GameInfo.Hero.LastSkillUsed = counter;
			Stacks--;
			// Rather than removing itself, the effect moves its elapsed time to 100, past any
			// duration under 100.
			if (Stacks < 1) TimeSinceApplied = 100;
		}
	}
	
}
