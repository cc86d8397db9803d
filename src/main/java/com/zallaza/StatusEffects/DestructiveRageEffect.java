/*
 * Debuff lasting 15 units that acts differently on each side. On the hero, each tick adds
 * adrenaline, and using an adrenaline-builder skill charges damage. On an enemy, each tick
 * shortens the wait until its next skill, and using a spam-type skill charges damage.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.EnemyActiveSkill;
import com.zallaza.hero.Hero;
import com.zallaza.hero.activeskills.HeroActiveSkill;

public class DestructiveRageEffect extends StatusEffect {
	
	public DestructiveRageEffect() {
		name = "DestructiveRageEffect";
		type.add(Type.debuff);
		Duration = 15;
		TimeSinceApplied = 0;
	}
	
	@Override
	public void UpdateTics(Hero hero) {
		TimeSinceTic = TimeSinceTic + GameInfo.HeroElapsedGameTime();
		if (TimeSinceTic>= TimePerTic) {
			TimeSinceTic = 0;
			hero.AdrenalineGained += 15;
		}
	}
	
	@Override
	public void UpdateTics(Enemy e) {
		TimeSinceTic = TimeSinceTic + GameInfo.HeroElapsedGameTime();
		if (TimeSinceTic >= TimePerTic) {
			TimeSinceTic = 0;
			// Each tick cuts the remaining wait by 20%, so a wait of 10 becomes 8, then 6.4.
			e.TimeUntilNextSkillUse *= 0.8f;
		}
	}
	
	@Override
	public void onSkillUsed() {
		if (GameInfo.Hero.LastSkillUsed != null) {
			if (GameInfo.Hero.LastSkillUsed.type == HeroActiveSkill.Adrenaline.Builder) {
				// The damage is adrenaline gained times hero level: 30 gained at level 5 adds 150.
				GameInfo.Hero.DamageTaken += GameInfo.Hero.AdrenalineGained * GameInfo.Hero.Level;
			}
		}
	}
	
	@Override
	public void onSkillUsed(Enemy e) {
		if (e.LastSkill.type == EnemyActiveSkill.Type.spam) {
			e.DamageTaken += e.FinalStr();
		}
	}
}
