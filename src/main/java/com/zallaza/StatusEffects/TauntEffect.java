/*
 * Taunt debuff that restricts an enemy to a basic attack. The constructor disables all its active
 * and tag skills and adds one attack skill; Remove takes that skill out and enables every skill
 * again, so cleanup runs only when removal goes through this Remove.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.Attack;
import com.zallaza.enemies.skills.EnemyActiveSkill;
import com.zallaza.enemies.skills.EnemyAttack;

import java.util.List;

public class TauntEffect extends StatusEffect {

	Enemy enemy;
	EnemyActiveSkill newskill;
	public TauntEffect(Enemy e,float duration,boolean evoa,boolean evob, boolean lucky) {
		name="TauntEffect";
		type.add(Type.debuff);
		TimeSinceApplied = 0f;
		Icon=Sprite.UI.findRegion("Taunt");
		enemy=e;
		Duration=duration;
		// A lucky taunt lasts twice as long: 5 becomes 10.
		if (lucky)Duration+=duration;
		if (evoa){
			SpdBuffPercent=1f;
			StrDebuffPercent=0.5f;
		}
		if (evob){
			DefDebuffPercent=0.9f;
		}
		for (EnemyActiveSkill s : e.activeSkills)s.setCanUse(false);
		for (EnemyActiveSkill s : e.tagSkills)s.setCanUse(false);
		// These two textures get the Attack skill, and every other enemy gets EnemyAttack.
		if (e.texture==Sprite.BossFireCity || e.texture==Sprite.ArchDemon){
			newskill=new Attack();
		}else{
			newskill=new EnemyAttack();
		}
		e.activeSkills.add(newskill);
	}
	
	public void Remove(List<StatusEffect> list) 
	{
		enemy.activeSkills.remove(newskill);
		// Enables every remaining skill, whatever state it was in before the taunt.
		for (EnemyActiveSkill s : enemy.activeSkills)s.setCanUse(true);
		for (EnemyActiveSkill s : enemy.tagSkills)s.setCanUse(true);
		list.remove(this);
	}

}
