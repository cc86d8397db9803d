/*
 * Nine-unit buff that, before damage lands while the hero's last skill was melee, zeroes the
 * current enemy's pending damage and queues two Fatigue debuffs on the hero.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;

public class RockSkinEffect extends StatusEffect {

    public RockSkinEffect() {
        name = "RockSkinEffect";
        type.add(Type.buff);
        Duration = 9;
        TimeSinceApplied = 0;
    }


    public void beforeDamageTaken() {
        if (GameInfo.Enemy != null && GameInfo.Hero.LastSkillUsed.isMelee) {
            GameInfo.Enemy.DamageTaken = 0;

            GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());
            GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());
        }
    }
}
