/*
 * Base class for enemy skills: it holds cooldown, cast-time and lock state and provides empty
 * hooks that subclasses override. Subclass constructors set name, cooldown and type; their Start
 * zeroes TimeSinceCooldownStarted and copies BaseCooldown into WaitTime, and CheckCooldown
 * advances both timers by elapsed game time on each call.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

import java.util.List;

public class EnemyActiveSkill {

	public float BaseCooldown;
	public float TimeSinceCooldownStarted;
	public float WaitTime;
	

	public String name;
	
	public Type type;

	public boolean isMelee = false;
	public boolean onCooldown = false;

	public boolean isInterruptible = true;
	
	public float CastTime = .25f;//Default cast time
	
	boolean locked = false;
	float TimeSinceLocked = 0;
	float TimeLocked = 0;
	
	boolean canuse = true;
	
	public String Description(){
		return "";
	}
	
	public void Lock(float time){
		locked = true;
		TimeSinceLocked = 0;
		TimeLocked = time;
	}
	
	public void setCanUse(boolean b){
		canuse = b;
	}
	
	
	/**
	 * A skill is usable only when it is not locked and canuse is true; a lock expires inside
	 * CheckCooldown, and canuse changes only through setCanUse.
	 */
	public boolean CanUse(){
		if (locked)
			return false;
		
		return canuse;
	}
	
	public void Start(Enemy e){
		
	}
	
	public void Update(Enemy e){
		
	}
	
	public void ApplyConsequences(Enemy e){
		
	}
	
	
	public void CheckCooldown() {
		
		// This timer keeps growing while unlocked; Lock resets it to zero, so only time after the
		// lock counts toward TimeLocked.
		TimeSinceLocked += GameInfo.ElapsedGameTime();
		
		if (locked && TimeSinceLocked >= TimeLocked){
			locked = false;
		}
		
		TimeSinceCooldownStarted += GameInfo.ElapsedGameTime();
		
		// onCooldown clears once the accumulated time reaches WaitTime; for example, a WaitTime of
		// 6 clears on the call where the total reaches 6.
		if (TimeSinceCooldownStarted >= WaitTime){
			onCooldown = false;
		}
		
	}

	public enum Type{
		spam,
		tag
	}
	
	public boolean isAvailable(Enemy e){
		return true;
	}
	
	
	public void addSkill(List<EnemyActiveSkill> l){
		
	}
	

	public void onEnemyDeath(Enemy e){
		
	}
	
	
	public void onHeroDeath(Enemy e){
		
	}

	
	
	public void onDamageTaken(Enemy e) {
		
	}


	public void onCancel(Enemy e) {
		
	}

}
