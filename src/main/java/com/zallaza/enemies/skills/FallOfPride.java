/*
 * A hit that lands at once: Start clears the enemy's CurrentSkill, arms the cooldown and applies
 * the effect without waiting for an animation, so Update is empty. Damage scales with the share of
 * the hero's maximum adrenaline the hero holds, and a hit while the hero holds any adrenaline sets
 * QuestTracker.Willpower to false unless a ReflectEffect status is present.
 */
package com.zallaza.enemies.skills;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class FallOfPride extends EnemyActiveSkill {

	
	public FallOfPride() {
		
		name = "Fall Of Pride";
		BaseCooldown = 12.5f;
		type = Type.spam;
		
		
		CastTime = 9.8f;
		
		isInterruptible = false;
		
	}
	
	
	@Override
	public void Start(Enemy e){
		e.CurrentSkill = null;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
		
		ApplyConsequences(e);
		
	}
	
	@Override
	public void Update(Enemy e){
	}
	
	
	@Override
	public void ApplyConsequences(Enemy e){
		
		
		// The share is capped at 0.95 just below, which bounds the multiplier at 9.5.
		float AdrenalinePercent = GameInfo.Hero.Adrenaline / GameInfo.Hero.MaxAdrenaline; //between 0-1
		
		if (AdrenalinePercent > .95f){
			AdrenalinePercent = .95f;
		}
		
	 float dmgmod = 0;
		
	 // A share at or below 0.1 leaves dmgmod at 0; above that, dmgmod is the share divided by 0.1,
	 // so 0.5 gives 5 times final strength.
	 if (AdrenalinePercent > .1f){	 
		 dmgmod = AdrenalinePercent/.1f; //.9f/.1f = 9
		 
	 }
		 
		 if (GameInfo.Hero.Adrenaline == 0){
		 	dmgmod = 0;
		 }
		
		
	 GameInfo.Hero.DamageTaken += dmgmod * e.FinalStr();
	 
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		
		// Drawn at the fixed point 400,220 rather than at the hero's draw center.
		Sprite.BigLightningRed(new Vector2(400,220));
		
		
		boolean hasReflect = false;
		
		
		if (GameInfo.Hero.Adrenaline > 0){
		
		for(StatusEffect s : GameInfo.Hero.StatusEffects){
			// A reflect is detected by matching the status's name string; the loop stops at the
			// first match.
			if (s.name.equals("ReflectEffect")){
				hasReflect = true;
				break;
			}
		}
		
		//willpower is lost unless the hero is reflecting
		if (!hasReflect){
			QuestTracker.Willpower = false;
		}
		
		}
		
	}
	
	@Override
	public boolean isAvailable(Enemy e){
		return false;
	}
	
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new FallOfPride());
	}
}
