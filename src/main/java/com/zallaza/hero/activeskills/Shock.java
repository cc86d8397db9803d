/*
 * Holy-school adrenaline builder that deals intellect-based magic damage and queues a ShockDOT
 * carrying a percentage of that damage. When their evolution is active, Damage and PercentDOT scan
 * the enemy's status effects, so their results depend on what the enemy carries at the moment of
 * the call; SkillDescription uses them as well. Start plays the cast animation and starts the
 * cooldown. Update runs ApplyConsequences once when the animator raises its flag, then clears the
 * flag.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.ShockDOT;
import com.zallaza.StatusEffects.ShockHOT;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Shock extends HeroActiveSkill {

	@Override
	public int AdrGain() {
		return 10;
	}

	@Override
	public String SkillDescription() {
		return "Shock the enemy for ;5" + Damage() + ";0 damage, and an additional ;6" +  PercentDOT() + "%;0 of that damage over 10.0 seconds.";
	}

	@Override
	public String EvoADescription() {
		return "Primed: Shock's instant damage is increased by 50% if the Shock damage over time effect is already on the enemy.";
	}

	@Override
	public String EvoBDescription() {
		return "Stack: If another damage over time effect is on the enemy, Shock's damage over time is increased by 50%.";
	}

	@Override
	public String LuckDescription() {
		return "Vitalize: A lucky Shock causes the hero to gain 500% speed for 3.0 seconds.";
	}

	@Override
	public float BaseCooldown() {
		return 3.0f;
	}
	
	int Damage()
	{
		// Primed applies with evo A or the unique evo: an existing ShockDOT makes damage 1.5 times
		// intellect, so 60 intellect gives 90 instead of 60. The null check lets the description
		// be built with no enemy present.
		if(GameInfo.Enemy != null && (EvoAUnlocked || UniqueEvoUnlocked()))
		{
			for(StatusEffect s : GameInfo.Enemy.StatusEffects)
				if(s.name.equals("ShockDOT"))
					return (int)(GameInfo.Hero.FinalInt() * 1.5f);
		}
		
		return (int)GameInfo.Hero.FinalInt();
	}
	
	int PercentDOT()
	{
		// Stack: any magic or physical DOT other than ShockDOT raises the share from 100 to 150
		// per point of holy effectiveness, so Shock's own DOT never triggers it.
		if(GameInfo.Enemy != null && (EvoBUnlocked || UniqueEvoUnlocked()))
		{
			for(StatusEffect s : GameInfo.Enemy.StatusEffects)
				if(!s.name.equals("ShockDOT") && (s.isType(StatusEffect.Type.MagicDot) || s.isType(StatusEffect.Type.PhysicalDot)))
					return (int)(150 * GameInfo.Hero.FinalHolyEffectiveness());
		}
		
		return (int)(100 * GameInfo.Hero.FinalHolyEffectiveness());
		
	}
	
	public Shock() {
		
		name = "Shock";
		isCast = true;
		this.type = Adrenaline.Builder;
		this.school = School.Holy;
		icon = Sprite.UI.findRegion("Shock");
		
		
	}

	@Override
	public void Start() {
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.attackcast);
		GameInfo.Hero.CurrentSkill = this;
		this.TimeSinceCooldownStarted = 0;
		this.onCooldown = true;
		this.WaitTime = this.SpeedCooldown(GameInfo.Hero);
		
	}

	@Override
	public void Update() {
		if(GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
		
	}

	@Override
	public void ApplyConsequences() {
		
		if (GameInfo.Enemy != null)
		{
			GameInfo.Enemy.MagicDamageTaken += Damage();
			GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
			Sprite.AddEffect(Sprite.Shock, GameInfo.Enemy.DrawCenter());
			
			// Damage is evaluated again here. The new ShockDOT is only queued in
			// StatusEffectsToAdd and is not yet in StatusEffects, so the Primed scan gives the
			// same value as the instant hit. With Damage 60 and PercentDOT 100 the DOT carries 60
			// if getPercent turns 100 into 1.0.
			GameInfo.Enemy.StatusEffectsToAdd.add(new ShockDOT(Damage() * GameInfo.getPercent(PercentDOT())));
		}
		
		// Adrenaline is granted on impact even when there is no enemy to hit.
		GameInfo.Hero.AdrenalineGained += AdrGain();
		
		// The luck roll is made after the hit and does not need an enemy, since ShockHOT goes on
		// the hero.
		if(Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			GameInfo.Hero.StatusEffectsToAdd.add(new ShockHOT());
		}
		
	}

}
