/*
 * Stun debuff put on an enemy. Its very long Duration leaves its end to the onStunEnd hook, and
 * its two flags make the enemy take 30% more damage or give the hero adrenaline.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class StunEffect extends StatusEffect {

	boolean EvoA;
	boolean EvoB;

	public StunEffect(boolean evoa,boolean evob) {
		name="StunEffect";
		type.add(Type.debuff);
		Duration=10000f;
		EvoA=evoa;
		EvoB=evob;
		TimeSinceApplied = 0f;
		Icon=Sprite.UI.findRegion("Stun");
	}
	
	public void onPhysicalDamageTaken()
	{
		// Acts on GameInfo.Enemy rather than on a passed enemy, so 100 physical damage becomes
		// 130.
		if (EvoA)GameInfo.Enemy.PhysicalDamageTaken*=1.3f;
	}
	
	public void onMagicDamageTaken()
	{
		if (EvoB)GameInfo.Enemy.MagicDamageTaken*=1.3f;
	}
	
	public void beforeDamageTaken()
	{
		if (EvoB){
			// Each hit on the stunned enemy gives the hero 5 adrenaline.
			GameInfo.Hero.AdrenalineGained+=5;
		}
		if (EvoA)GameInfo.Enemy.DamageTaken*=1.3f;
	}
	
	public void onStunEnd()
	{
		// Removes itself from the current enemy's list; if there is no enemy, nothing is done.
		if (GameInfo.Enemy!=null)Remove(GameInfo.Enemy.StatusEffects);
	}

}
