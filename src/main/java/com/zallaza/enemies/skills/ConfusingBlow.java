/*
 * An enemy spell that deals the enemy's final strength to the hero and, unless the hero is
 * reflecting, shuffles the hero's equipped skill slots before flinching the hero and attaching a
 * Confused status. Start plays the cast animation and arms the cooldown, and Update waits for the
 * animator's ApplyConsequences flag, then runs the effect and clears the flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Confused;
import com.zallaza.UI.UI;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.HeroActiveSkill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfusingBlow extends EnemyActiveSkill {

	/**
	 * Snapshot of the hero's skill order, taken on the first unreflected hit and kept for the life
	 * of this object, so later casts hand Confused the first order rather than an already shuffled
	 * one.
	 */
	List<HeroActiveSkill> originalConfiguration;
	
	public ConfusingBlow() {
		
		
		name = "Delirium";
		BaseCooldown = 6.5f;
		type = Type.spam;
		isMelee = false;
		
		
		
	}
	
	@Override
	public void Start(Enemy e){
		e.animator.BeginNewAction(EnemyAnimator.Action.cast);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
		
	}
	
	@Override
	public void Update(Enemy e){
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
		
	}
	
	@Override
	public void ApplyConsequences(Enemy e){
		
		float dmg = 1 * e.FinalStr();
		
		GameInfo.Hero.DamageTaken += dmg;
		
		
		if (!GameInfo.Hero.isReflecting()){
			
			
			
			if (originalConfiguration == null){
				originalConfiguration = new ArrayList<HeroActiveSkill>();
				for (HeroActiveSkill s : GameInfo.Hero.EquippedSkill){
					originalConfiguration.add(s);
				}	
			}
			
			
			List<HeroActiveSkill> scrambleList = new ArrayList<HeroActiveSkill>();
			
			for (HeroActiveSkill s : GameInfo.Hero.EquippedSkill){
				scrambleList.add(s);
			}
			
			
			
			Collections.shuffle(scrambleList);
			
			
		// Writes the shuffled copy back slot by slot; the list was filled from the same array, so
		// its size matches and every slot is rewritten.
		for (int i = 0; i < scrambleList.size(); i++){
			GameInfo.Hero.EquippedSkill[i] = scrambleList.get(i);
		}	
			
			
			UI.RefreshSkillButtons();
			
			GameInfo.PlaySoundRandomPitch(GameInfo.SloMoOUT, 1);
		}
		
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		
		Sprite.AddEffect(Sprite.Confuse, GameInfo.Hero.DrawCenter());
		
		
		// Added on every hit, reflected or not; the snapshot passed is from the first unreflected
		// hit, or null if none has happened yet.
		GameInfo.Hero.StatusEffects.add(new Confused(originalConfiguration));
	}
}
