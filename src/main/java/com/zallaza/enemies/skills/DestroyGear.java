/*
 * An interruptible 2.5-second cast that, if the hero is not reflecting, marks one random piece of
 * the hero's gear as broken; if the hero is reflecting, the enemy's own Armor value is added to
 * its PhysicalDamageTaken. Hits taken during the cast push progress back through onDamageTaken,
 * and the third counted hit cancels it.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;
import java.util.Random;

public class DestroyGear extends EnemyActiveSkill{

	
	/**
	 * Hits counted toward cancelling; it is reset only when it reaches three, and Start does not
	 * reset it, so a count below three carries into the next cast.
	 */
	int hitCount = 0;
	
	public DestroyGear(){
		
		name = "Destroy Gear";
		
		BaseCooldown = 12f;
		
		type = Type.spam;
		
		CastTime = 2.5f;
		
		isInterruptible = true;
		
		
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
	public void onDamageTaken(Enemy e) {
		hitCount ++;
		
		
		// Each hit keeps a fifth of the elapsed cast time; two seconds into the cast, a hit sets
		// progress back to 0.4 seconds.
		e.TimeSinceStartedCast *= .2f;
		
		if (hitCount >= 3){
			e.CancelCast();
			hitCount = 0;
		}
		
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
		
		if (!GameInfo.Hero.isReflecting()){
		
		Random r = new Random();
		
		
		// nextInt(8) yields 0 to 7, one value per case below, so each of the eight gear slots is
		// equally likely.
		int i = r.nextInt(8);
		
		switch (i){
		case 0: GameInfo.Hero.Shield.isBroken = true;
		break;
		case 1: GameInfo.Hero.Pants.isBroken = true;
		break;
		case 2: GameInfo.Hero.Gloves.isBroken = true;
		break;
		case 3: GameInfo.Hero.Chest.isBroken = true;
		break;
		case 4: GameInfo.Hero.Boots.isBroken = true;
		break;
		case 5: GameInfo.Hero.Weapon.isBroken = true;
		break;
		case 6: GameInfo.Hero.Shoulders.isBroken = true;
		break;
		case 7: GameInfo.Hero.Head.isBroken = true;
		break;
		}
		
		}else{
			e.PhysicalDamageTaken += e.Armor;
		}
		
		
	}
	

	@Override
	public boolean isAvailable(Enemy e){
		
		return false;
	}

	
	@Override
	public void addSkill(List<EnemyActiveSkill> l){
		l.add(new DestroyGear());
	}
	
}
