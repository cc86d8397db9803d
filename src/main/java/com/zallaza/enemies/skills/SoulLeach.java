/*
 * Tag-type enemy skill with a 6.5 cooldown: Start plays the cast animation and restarts the
 * cooldown, and Update waits for the animator's consequence flag to queue one SoulLeachEffect on
 * the hero, then clears the flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.SoulLeachEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class SoulLeach extends EnemyActiveSkill {
	public SoulLeach() {
		name = "Soul Leach";
		BaseCooldown = 6.5f;
		type = EnemyActiveSkill.Type.tag;
	}
	@Override
	public void Start(Enemy e) {
		e.animator.BeginNewAction(EnemyAnimator.Action.cast);
		e.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void Update(Enemy e) {
		if (e.animator.ApplyConsequences){
			ApplyConsequences(e);
			e.animator.ApplyConsequences = false;
		}
	}
	public void ApplyConsequences(Enemy e){
		GameInfo.Hero.StatusEffectsToAdd.add(new SoulLeachEffect());
	}
	@Override
	public boolean isAvailable(Enemy e){
		return false;
	}
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new SoulLeach());
	}
}
