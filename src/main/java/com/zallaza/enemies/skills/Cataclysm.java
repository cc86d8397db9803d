/*
 * A stomp that cannot be interrupted. When the hit is flagged, it deals strength damage, stuns the
 * hero for 5 and shows a timed dialogue line. In the FireCityBoss level it also disables the
 * hero's equipped skills, and Cataclysm2 turns them back on.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.levels.DialogueLine;

public class Cataclysm extends EnemyActiveSkill
{
	public Cataclysm()
	{
		name = "Cataclysm";
		BaseCooldown = 18;
		isMelee = false;
		isInterruptible = false;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.animator.BeginNewAction(EnemyAnimator.Action.stomp);
		enemy.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void Update(Enemy enemy)
	{
		if (enemy.animator.ApplyConsequences == true)
		{
			ApplyConsequences(enemy);
			enemy.animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences(Enemy enemy)
	{
		// If hero has Reflect effect (blocked):
		boolean HeroHasReflect = false;
		// The whole list is scanned, with no early exit; a single ReflectEffect makes the flag
		// true.
		for (StatusEffect s : GameInfo.Hero.StatusEffects)
		{
			if (s.name.equals("ReflectEffect")) { HeroHasReflect = true; }
		}
		
		// The damage and stun are applied even when Reflect is active; Reflect only prevents the
		// skill lockout below.
		GameInfo.Hero.DamageTaken += enemy.FinalStr();
		GameInfo.Hero.BeginStun(5);
		
		// Display the hero's reaction to the event
		GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(721), GameInfo.Hero, false, 3);
		
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss)
		{
			for (HeroActiveSkill s : GameInfo.Hero.EquippedSkill)
			{
				if (s != null)
				{
					// Reflect and Last Stand stay usable. If the hero already has the Reflect
					// effect, no skill is disabled.
					if (!s.name.equals("Reflect") && !s.name.equals("Last Stand") && HeroHasReflect == false)
					{
						s.setCanUse(false);
					}
				}
			}
		}
	}
}
