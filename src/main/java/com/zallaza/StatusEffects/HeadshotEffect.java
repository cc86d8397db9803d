/*
 * Debuff with a caller-set duration that doubles the current enemy's cast time each time it begins
 * casting a non-melee skill. Melee skills and a missing skill are left unchanged.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.List;

public class HeadshotEffect extends StatusEffect {
	
	public HeadshotEffect(float duration) {
		name = "HeadshotEffect";
		type.add(Type.debuff);
		Duration = duration;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Headshot");
	}
	
	@Override
	public void onBeginCast() {
		if (GameInfo.Enemy.SkillToCast != null) {
			if (!GameInfo.Enemy.SkillToCast.isMelee) {
				GameInfo.Enemy.CastTime = GameInfo.Enemy.CastTime * 2;
			}
		}
	}
	
	@Override
	public void Remove(List<StatusEffect> list) {
		list.remove(this);
	}
}
