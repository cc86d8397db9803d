/*
 * Holy adrenaline builder that stacks a damage-over-time effect on the enemy. Start plays the cast
 * animation and begins the cooldown. Update waits for the animator's ApplyConsequences signal,
 * then makes the enemy flinch, queues an AccuseDOT, grants 10 adrenaline and plays the effect. A
 * lucky cast queues four more stacks.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.AccuseDOT;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Accuse extends HeroActiveSkill
{
	public int AdrGain(){return 10;}
	
	public String SkillDescription()
	{ 
		return "Accuse causes the enemy to take " + ";5" + Damage() + ";0 damage over 10.0 seconds, stacking up to " + ";6" + Stacks() + ";0 times."; 
	}
	
	public String EvoADescription()
	{
		return "Undo: Accuse does three-fold damage while the enemy casts.";
	}
	
	public String EvoBDescription()
	{
		return "Weight: Each stack of Accuse slows the enemy by 5%.";
	}
	
	public String LuckDescription()
	{
		return "Guilty: A lucky Accuse adds up to 5 stacks instead of 1.";
	}
	
	public float BaseCooldown(){return 1;}
	
	int Damage()
	{
		// Half the hero's final Int, truncated; for example, 75 gives 37.
		return (int)(GameInfo.Hero.FinalInt() * 0.5f);
	}
	
	int Stacks()
	{
		// Truncated, so 3 times an effectiveness of 1.5 gives 4 stacks.
		return (int)(3 * GameInfo.Hero.FinalHolyEffectiveness());
	}
	
	public Accuse()
	{
		name = "Accuse";
		isCast = true;
		type = Adrenaline.Builder;
		school = School.Holy;
		this.icon = Sprite.UI.findRegion("Accuse");  
	}
	
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.attackcast);
		
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}
	
	public void Update()
	{
		if (GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			// Clearing the flag makes the consequences apply once per animation signal.
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}
	
	public void ApplyConsequences()
	{
		if (GameInfo.Enemy != null) GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		// Each evolution flag is passed as true when that evolution or the unique evolution is
		// unlocked. The effect is queued in StatusEffectsToAdd rather than applied directly.
		if (GameInfo.Enemy != null) GameInfo.Enemy.StatusEffectsToAdd.add(new AccuseDOT(Damage(), EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Stacks()));
		
		// Adrenaline is granted even when no enemy is present.
		GameInfo.Hero.AdrenalineGained += AdrGain();
		if (GameInfo.Enemy != null) Sprite.AddEffect(Sprite.Accuse, GameInfo.Enemy.DrawCenter());
		// The four extra stacks plus the one above give the five stacks the luck description
		// promises.
		if (GameInfo.Enemy != null && Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			GameInfo.Enemy.StatusEffectsToAdd.add(new AccuseDOT(Damage(), EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Stacks()));
			GameInfo.Enemy.StatusEffectsToAdd.add(new AccuseDOT(Damage(), EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Stacks()));
			GameInfo.Enemy.StatusEffectsToAdd.add(new AccuseDOT(Damage(), EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Stacks()));
			GameInfo.Enemy.StatusEffectsToAdd.add(new AccuseDOT(Damage(), EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Stacks()));
		}
	}
}
