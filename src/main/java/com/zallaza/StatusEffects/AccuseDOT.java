/*
 * Holy damage-over-time debuff on an enemy. Each tick adds one share of the total DoT to the
 * enemy's DOTMagicDamageTaken. EvoA adds bonus damage while the enemy casts a non-melee skill, and
 * EvoB adds a speed debuff. Description builds the tooltip from the same fields.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

public class AccuseDOT extends StatusEffect {

	boolean EvoA, EvoB;
	
	@Override
	public String Description()
	{
		String d = "";
		d += "Deals " + FinalDoTAmount() + " Holy damage over " + Duration + " seconds.";
		if (EvoA)
		{
			d += " If the enemy is casting, the damage taken is increased by 300%.";
		}
		if (EvoB)
		{
			// The shown slow scales with stacks: 0.05 with 3 stacks reads as 15%.
			d += " The enemy's speed is also reduced by " + GameInfo.RoundedString(SpdDebuffPercent*Stacks*100) + "%.";
		}
		return d;
	}
	
	public AccuseDOT(int dmg, boolean evoA, boolean evoB, int stacks)
	{
		name = "AccuseDOT";
		type.add(Type.debuff);
		type.add(Type.MagicDot);
		Duration = 10;
		MaximumStacks = stacks;
		TimeSinceApplied = 0;
		DoTamount = dmg;
		EvoA = evoA; EvoB = evoB;
		if (EvoB) SpdDebuffPercent = 0.05f;
		Icon = Sprite.UI.findRegion("Accuse");
	}
	
	@Override
	public void UpdateTics(Enemy enemy)
	{
		TimeSinceTic += GameInfo.ElapsedGameTime();
			
		if (TimeSinceTic >= TimePerTic)
		{
			TimeSinceTic = 0;
			
			if (enemy.SkillToCast != null && enemy.isCasting && !enemy.SkillToCast.isMelee && EvoA)
			{
				// The extra share is three times the normal tick, so ticks during a non-melee cast
				// deal four times as much, which is the +300% in the description.
				enemy.DOTMagicDamageTaken += FinalDoTAmount() * 3 / ((Duration / TimePerTic));
			}
			
			// The per-tick share is the total divided by the tick count, Duration / TimePerTic.
			enemy.DOTMagicDamageTaken += FinalDoTAmount() / (Duration / TimePerTic);

		}
	}
	
	
}
