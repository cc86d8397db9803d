/*
 * Magic damage-over-time debuff that adds fixed bonus damage to the enemy through three hooks,
 * each storing a Sprite.Electrocute at the enemy's center in Enemy.Lightning. The
 * after-magic-damage hook always adds Damage. DoT ticks add half of it under EvoA, and a hero
 * skill use adds double on a luck proc. Under EvoB each of these can also interrupt an enemy cast,
 * play a flinch and, in the temple zone, advance the Jolting quest.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.enemies.EnemyAnimator;

public class LightningDOT extends StatusEffect
{
	boolean EvoA, EvoB, Luck;
	int Damage;
	
	
	public LightningDOT(boolean evoA, boolean evoB, boolean luck, float duration, int dmg)
	{
		name = "LightningDOT";
		
		type.add(Type.debuff);
		
		type.add(Type.MagicDot);
		
		Duration = duration;
		
		EvoA = evoA;
		EvoB = evoB;
		Luck = luck;
		
		Damage = dmg;
		
		TimeSinceApplied = 0;		
		
		Icon = Sprite.UI.findRegion("Lightning");	
	
	}
	
	@Override
	public void afterMagicDamageTaken()
	{
		GameInfo.Enemy.DOTMagicDamageTaken += Damage;
		
		GameInfo.Enemy.Lightning = Sprite.Electrocute(GameInfo.Enemy.DrawCenter());
		
		// A cast is interrupted only while the enemy's Barrier is zero or below, and the same
		// check guards the other two hooks.
		if (EvoB && GameInfo.Enemy.isCasting && !(GameInfo.Enemy.Barrier > 0))
		{
			GameInfo.Enemy.CancelCast();
			GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
			if (GameInfo.CurrentZone() == LevelMap.Zone.temple) QuestTracker.GetByName("Jolting").IncreaseProgress();
		}
	}
	
	@Override
	public void afterDOTMagicDamageTaken()
	{
		if (EvoA)
		{
			// Integer division, so a Damage of 7 adds 3.
			GameInfo.Enemy.DOTMagicDamageTaken += Damage / 2;
			GameInfo.Enemy.Lightning = Sprite.Electrocute(GameInfo.Enemy.DrawCenter());
			
			if (EvoB && GameInfo.Enemy.isCasting && !(GameInfo.Enemy.Barrier > 0))
			{
				GameInfo.Enemy.CancelCast();
				GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
				if (GameInfo.CurrentZone() == LevelMap.Zone.temple) QuestTracker.GetByName("Jolting").IncreaseProgress();
			}
		}
	}
	
	@Override
	public void onSkillUsed()
	{
		if (Luck && GameInfo.Hero.LuckChance())
		{
			// A Damage of 10 adds 20 on a proc.
			GameInfo.Enemy.DOTMagicDamageTaken += Damage * 2;
			GameInfo.Enemy.Lightning = Sprite.Electrocute(GameInfo.Enemy.DrawCenter());
			
			if (EvoB && GameInfo.Enemy.isCasting && !(GameInfo.Enemy.Barrier > 0))
			{
				GameInfo.Enemy.CancelCast();
				GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
				if (GameInfo.CurrentZone() == LevelMap.Zone.temple) QuestTracker.GetByName("Jolting").IncreaseProgress();
			}
		}
	}
}
