/*
 * Healing-reduction debuff stacking to 20. Up to 10 stacks cut healing by 10% each, and higher
 * stacks also turn healing into damage.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

public class Corruption extends StatusEffect {

	public Corruption()
	{
		name = "Corruption";
		type.add(Type.debuff);
		Duration = 15;
		TimeSinceApplied = 0;
		MaximumStacks = 20;
	}
	
	@Override
	public void affectHealingTaken()
	{
		// Damage is computed from the unreduced healing, so this must run before the next line.
		if (Stacks > 10) GameInfo.Hero.DamageTaken += (GameInfo.Hero.HealingTaken * ((Stacks - 10)/10));
		// 5 stacks on 100 healing: 100 - 100*5/10 = 50. At 10 or more stacks, all healing is
		// removed.
		GameInfo.Hero.HealingTaken = GameInfo.Hero.HealingTaken - ((GameInfo.Hero.HealingTaken * Math.min(10, Stacks))/10);
	}
	
	@Override
	public void affectHealingTaken(Enemy e)
	{
		if (Stacks > 10) e.MagicDamageTaken += (e.HealingTaken * ((Stacks - 10)/10));
		e.HealingTaken = e.HealingTaken - ((e.HealingTaken * Math.min(10, Stacks))/10);
		
	}
	
}
