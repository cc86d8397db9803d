/*
 * Buff that energizes the hero's shield for 15 time units. While it lasts, a counterbash,
 * shieldbash or sliding punch that hits an enemy doubles that hit's physical damage and uses up
 * the buff.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class ReflectEnergize extends StatusEffect{

    public ReflectEnergize()
    {
        name = "ReflectEnergize";
        type.add(Type.buff);
        Duration =  15;
        TimeSinceApplied = 0;
        // The flag is set when the object is constructed, not when it is added, and Remove below
        // clears it again.
        GameInfo.Hero.Shield.isEnergized = true;
        Icon = Sprite.UI.findRegion("Reflect");
    }

    @Override


    public void onPhysicalDamageTaken(Enemy enemy)
    {
        if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.counterbash
                || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.shieldbash
                || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingpunch)
        {
            // Doubles the damage pending on the enemy, so 40 becomes 80, then drops the buff so
            // only one bash is boosted.
            enemy.PhysicalDamageTaken *= 2;
            Remove(GameInfo.Hero.StatusEffects);
        }
    }



    public void Remove(List<StatusEffect> statusEffects)    {
        GameInfo.Hero.Shield.isEnergized = false;


        statusEffects.remove(this);
    }


}
