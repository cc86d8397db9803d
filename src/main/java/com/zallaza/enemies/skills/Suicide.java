/*
 * Enemy skill that sacrifices its caster at once: Start applies the consequences directly with no
 * cast animation, so Update has nothing to do.
 */
package com.zallaza.enemies.skills;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.gear.GearGenerator;
import com.zallaza.levels.Obstacle;
import com.zallaza.levels.ObstacleCourse;

public class Suicide extends EnemyActiveSkill {
	public Suicide() {
		name = "Suicide";
		BaseCooldown = 1.5f;
		type = EnemyActiveSkill.Type.spam;
		isMelee = false;
		isInterruptible = false;
		CastTime = 0;
	}
	
	@Override 
	public void Start(Enemy e){
		ApplyConsequences(e);
	}
	@Override 
	public void Update(Enemy e){
		
	}
	@Override 
	public void ApplyConsequences(Enemy e){
		// A fair coin from the shared gear random decides whether the spawned obstacle must be
		// jumped or slid under.
		Obstacle.EvasionType t;
		if (GearGenerator.r.nextBoolean()){
			t = Obstacle.EvasionType.jump;
		}
		else{
			t = Obstacle.EvasionType.slide;
		}
		// The obstacle course is placed 825 units left of the enemy's center, truncated to an int.
		GameInfo.Spawn(new ObstacleCourse((int)e.Center.x - 825, t, new ParticleEffect(Sprite.SacrificeObstacle)));
		// Three times max health is added to damage taken, and the enemy is registered as the
		// dying enemy, hidden and kept from dropping loot.
		e.DamageTaken += (e.MaxHealth * 3);	
		GameInfo.DyingEnemy = e;
		e.GoInvisible = true;
		e.DropLoot = false;
		GameInfo.StartSlowMotion(.5f, 5, 5);
	}
}
