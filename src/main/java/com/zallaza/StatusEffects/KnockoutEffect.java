/*
 * Eight-second debuff. Its stun hook doubles the enemy's stun time, then removes the debuff from
 * the enemy's effect list.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class KnockoutEffect extends StatusEffect
{
	public KnockoutEffect()
	{
		name = "KnockoutEffect";
		
		type.add(Type.debuff);
		
		Duration = 8;
		
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Knockout");
	
	}
	
	@Override
	public void onStun() { GameInfo.Enemy.stuntime *= 2; Remove(GameInfo.Enemy.StatusEffects); }
	
}
