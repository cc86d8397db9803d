/*
 * Healing-over-time buff on an enemy that adds FinalHoTAmount healing each time one time unit
 * passes, and that is dispelled once both armor and barrier are down. Each break hook checks the
 * other defense, so whichever breaks second triggers removal and, in the mountains zone, advances
 * the Void quest.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.enemies.Enemy;

public class Regen extends StatusEffect{

    public Regen()  {
        name = "Regen";

        type.add(Type.buff);
        type.add(Type.hot);

        HoTamount = 50f;
        Icon = Sprite.UI.findRegion("Regen");
        TimePerTic = 1;
    }

    @Override
    public void Update(Enemy enemy) {
        UpdateTics(enemy);
    }

    @Override
    public void UpdateTics(Enemy enemy){
        // Surplus time past the interval is dropped on reset. With steps of 0.4, tics fire at 1.2,
        // 2.4 and so on.
        TimeSinceTic += GameInfo.HeroElapsedGameTime();
        if (TimeSinceTic >= TimePerTic) {
            TimeSinceTic = 0;
            // Adds to the enemy's HealingTaken rather than replacing it, so other healing in the
            // same frame is kept.
            enemy.HealingTaken += FinalHoTAmount();
        }
    }

    @Override
    public void onArmorBreak(Enemy enemy)   {

        if (enemy.Barrier <= 0) {
            Remove(enemy.StatusEffects);
            if (GameInfo.CurrentZone() == LevelMap.Zone.mountains) {
                QuestTracker.GetByName("Void").IncreaseProgress();
            }
        }
    }

    @Override
    public void onBarrierBreak(Enemy enemy)   {

        if (enemy.Armor <= 0) {
            Remove(enemy.StatusEffects);
            if (GameInfo.CurrentZone() == LevelMap.Zone.mountains) {
                QuestTracker.GetByName("Void").IncreaseProgress();
            }
        }
    }


}
