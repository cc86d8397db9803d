/*
 * Fortify-school spender that stuns the enemy for a time scaled by fortify effectiveness and
 * adrenaline spent, then attaches a StunEffect carrying the evolution flags. Start plays the
 * shield bash, spends adrenaline and starts the cooldown. Update runs ApplyConsequences once when
 * the hero animator raises its flag. Afterwards AdrenalineSpent is reset to 1.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StunEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Stun extends HeroActiveSkill {

	
	
	@Override
	public int AdrGain() {
		return 0;
	}

	@Override
	public String SkillDescription() {
		return "Stun the enemy for ;4" + GameInfo.RoundedString(StunDuration()) + ";0 seconds.";
	}

	@Override
	public String EvoADescription() {
		return "Weaken: All damage taken by the enemy while stunned is increased by 30%.";
	}

	@Override
	public String EvoBDescription() {
		return "Dummy: Each attack made by the hero on the stunned enemy awards 5 adrenaline.";
	}

	@Override
	public String LuckDescription() {
		return "Injur: A lucky Stun ignores the normal stun diminishing effect.";
	}

	@Override
	public float BaseCooldown() {
		return 0;
	}
	
	float StunDuration()
	{
		// 3 seconds per point of fortify effectiveness per unit of adrenaline spent; effectiveness
		// 1.0 with AdrenalineSpent 2.0 gives 6 seconds.
		return 3f * GameInfo.Hero.FinalFortifyEffectiveness() * this.AdrenalineSpent;
	}
	
	public Stun() {
		
		name = "Stun";
		isMelee = true;
		this.type = Adrenaline.Spender;
		this.school = School.Fortify;
		this.MinAdrenaline = 25f; 
		icon = Sprite.UI.findRegion("Stun");
		AdrenalineSpent = 1f;
	}

	@Override
	public void Start() {
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.shieldbash);
		this.SpendAdrenaline();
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
		
		boolean noFlag = false;
		
		// Luck clears StunDiminish before BeginStun, so the stun below starts from no diminishing.
		if(Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			if(GameInfo.Enemy != null)
				GameInfo.Enemy.StunDiminish = 0;
		}
		
		GameInfo.Enemy.BeginStun(StunDuration());
		// BeginStun can leave the enemy unstunned, so the effect is queued only when Stunned is
		// true. Its first flag is set by evo A and its second by evo B, both by the unique evo,
		// and otherwise noFlag supplies false.
		if(GameInfo.Enemy.Stunned)
			GameInfo.Enemy.StatusEffectsToAdd.add(new StunEffect(EvoAUnlocked || UniqueEvoUnlocked() ? true : noFlag, EvoBUnlocked || UniqueEvoUnlocked() ? true : noFlag));
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.Stun, GameInfo.Enemy.DrawCenter());
		// Reset after StunDuration has been used, so the next Stun starts from the base
		// multiplier.
		AdrenalineSpent = 1f;
		
	}

}
