/*
 * Ten-second hero defense buff that turns damage taken into adrenaline, doubled with EvoA. With
 * Luck, a proc resets the cooldown of another equipped skill. EvoB turns adrenaline into a damage
 * shield, blocks adrenaline gains and ends the buff when adrenaline runs out.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.hero.activeskills.HeroActiveSkill;

public class CourageEffect extends StatusEffect {
	boolean Luck = false;
	boolean EvoA = false;
	boolean EvoB = false;
	HeroActiveSkill Courage;
	
	public CourageEffect(HeroActiveSkill courage, boolean luck, boolean evoA, boolean evoB, float defbuff)
	{
		name = "CourageEffect";
		type.add(Type.buff);
		Duration = 10;
		TimeSinceApplied = 0;
		DefBuffPercent  = defbuff;
		Luck = luck;
		Courage = courage;
		EvoA = evoA;
		EvoB = evoB;
		Icon = Sprite.UI.findRegion("Courage");
	}
	
	@Override
	public void onDamageTaken()
	{
		// Adrenaline equals the percent of max health lost: 50 damage at 1000 max health gives 5.
		GameInfo.Hero.AdrenalineGained += (GameInfo.Hero.DamageTaken / GameInfo.Hero.MaxHealth()) * 100;
		if (EvoA)
		{GameInfo.Hero.AdrenalineGained += (GameInfo.Hero.DamageTaken / GameInfo.Hero.MaxHealth()) * 100;}
		
		if (Luck && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			// Courage's own remaining cooldown is the baseline, so a skill is picked only if its
			// cooldown is longer.
			HeroActiveSkill skilltoRefresh = Courage;
			// Courage is skipped, so the proc never refreshes Courage itself.
			for (int i = 0; i < 6; i++)
			{
				if (GameInfo.Hero.EquippedSkill[i] != null)
				{
					if (GameInfo.Hero.EquippedSkill[i] != Courage)
					{
						if (GameInfo.Hero.EquippedSkill[i].TimeUntilOffCooldown() > skilltoRefresh.TimeUntilOffCooldown())
						{skilltoRefresh = GameInfo.Hero.EquippedSkill[i];}
					}
					else
					{continue;}
				}
			}
			
			// If no other skill has a longer cooldown than Courage, nothing is refreshed.
			if (skilltoRefresh != Courage) skilltoRefresh.RefreshCooldown();
			
		}
	}
	
	public void beforeDamageTaken()
	{
		if (EvoB && GameInfo.Hero.Adrenaline > 0)
		{
			// The shield costs 2 adrenaline per percent of max health: 50 damage at 1000 max
			// health costs 10. With at least that much adrenaline, the whole hit is absorbed.
			if (GameInfo.Hero.Adrenaline >=  ((GameInfo.Hero.DamageTaken * 2) / GameInfo.Hero.MaxHealth()) * 100)
			{
				GameInfo.Hero.AdrenalineSpent += ((GameInfo.Hero.DamageTaken * 2) / GameInfo.Hero.MaxHealth()) * 100;
				GameInfo.Hero.DamageTaken = 0;
			}
			else
			{
				// With too little adrenaline, each point absorbs max/200 health: 4 adrenaline at
				// 1000 max health blocks 20 damage.
				GameInfo.Hero.DamageTaken -= (GameInfo.Hero.Adrenaline * GameInfo.Hero.MaxHealth()) / 200f;
				// All remaining adrenaline is spent, and the effect then ends.
				GameInfo.Hero.AdrenalineSpent += GameInfo.Hero.Adrenaline;
				Remove(GameInfo.Hero.StatusEffects);
			}
		}		
	}
	
	public void beforeHeroAdrenalineGain()
	{
		// With EvoB, any pending adrenaline gain is wiped, so the shield can only drain.
		if (EvoB) GameInfo.Hero.AdrenalineGained = 0;
	}
	
	public void onHeroAdrenalineLoss()
	{
		if (EvoB && GameInfo.Hero.Adrenaline <= 0)
		{
			Remove(GameInfo.Hero.StatusEffects);
		}
	}
	
}
