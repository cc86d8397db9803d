/*
 * Eight-second buff of up to ten stacks, each instance carrying a 2% damage bonus and the Judge
 * icon.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class JudgementEffect extends StatusEffect 
{
	public JudgementEffect()
	{
		name = "JudgementEffect";
		
		type.add(Type.buff);
		
		Duration = 8;
		
		TimeSinceApplied = 0;
		
		MaximumStacks = 10;
		
		DmgBuffPercent = 0.02f;
		Icon = Sprite.UI.findRegion("Judge");
	}
}
