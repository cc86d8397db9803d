/*
 * Tag-type enemy skill with a 2.5 cooldown: Start plays the cast animation and restarts the
 * cooldown, and Update waits for the animator's consequence flag before queuing a SkillTrapEffect
 * on the hero and showing a soul-trap sprite at the hero's center.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.SkillTrapEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class SkillTrap extends EnemyActiveSkill {
	public SkillTrap() {
		name = "Mind Trap";
		BaseCooldown = 2.5f;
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
			// Clearing the flag keeps one flagged animation from trapping the hero again on later
			// updates.
			e.animator.ApplyConsequences = false;
		}
	}
	public void ApplyConsequences(Enemy e){
		GameInfo.Hero.StatusEffectsToAdd.add(new SkillTrapEffect());
		Sprite.AddEffect(Sprite.SoulTrap, GameInfo.Hero.DrawCenter());
	}
	@Override
	public boolean isAvailable(Enemy e){
		return false;
	}
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new SkillTrap());
	}
}
