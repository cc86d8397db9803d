/*
 * Ten-unit buff under which any healing an enemy receives is added, in the same amount, to the
 * hero's damage taken.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

public class SearingLightEffect extends StatusEffect {

    public SearingLightEffect() {
        name = "SearingLightEffect";
        type.add(Type.buff);
        Duration = 10;
        TimeSinceApplied = 0;
    }

    @Override
    public void onHealingTaken(Enemy enemy) {
        GameInfo.Hero.DamageTaken += enemy.HealingTaken;
    }



}
