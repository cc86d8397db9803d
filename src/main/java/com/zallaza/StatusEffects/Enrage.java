/*
 * Enemy buff that adds stacks of itself over time. Every TimePerTic (6) units of hero game time it
 * queues a new Enrage on the enemy, with MaximumStacks 20 and a 0.2 strength buff percent, and
 * plays a strength effect. Once both armor and barrier are gone, it removes itself, and in the
 * mountains zone this advances the Void quest.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.enemies.Enemy;

public class Enrage extends StatusEffect {
	

	public Enrage() {
		name = "Strength";
		type.add(Type.buff);
		MaximumStacks = 20;
		StrBuffPercent = 0.20f;
		Icon = Sprite.UI.findRegion("Strength");
		TimePerTic = 6;
	}
	
	@Override
	public void Update(Enemy e) {
		UpdateTics(e);
	}
	
	@Override
	public void UpdateTics(Enemy e) {
		// Ticks run only for the current enemy, or for any enemy when none is current, and pause
		// while a dialogue is open.
		if (GameInfo.Enemy == null || e == GameInfo.Enemy) {
			if (GameInfo.CurrentDialogue == null) {
				TimeSinceTic = TimeSinceTic + GameInfo.HeroElapsedGameTime();
				if (TimeSinceTic >= TimePerTic) {
					TimeSinceTic = 0;
					// New stacks are queued in StatusEffectsToAdd rather than put straight into
					// StatusEffects.
					e.StatusEffectsToAdd.add(new Enrage());
					Sprite.AddEffect(Sprite.StrengthBuff, e.DrawCenter());
					
				}
			}
		}
	}
	
	@Override
	public void onArmorBreak(Enemy e) {
		// The armor has just broken, and the effect ends only if the barrier is also down.
		// onBarrierBreak mirrors this, so whichever layer breaks last removes the effect.
		if (e.Barrier <= 0) {
			Remove(e.StatusEffects);
			if (GameInfo.CurrentZone() == LevelMap.Zone.mountains) {
				QuestTracker.GetByName("Void").IncreaseProgress();
			}
		}
	}
	
	@Override
	public void onBarrierBreak(Enemy e) {
		if (e.Armor <= 0) {
			Remove(e.StatusEffects);
			if (GameInfo.CurrentZone() == LevelMap.Zone.mountains) {
				QuestTracker.GetByName("Void").IncreaseProgress();
			}
		}
	}
}
