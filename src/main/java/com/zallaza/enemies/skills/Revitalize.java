/*
 * Enemy channel that ignores the animator flag and, on every Update call, adds 50 armor and 50
 * barrier, with no time factor and each capped at its maximum. While it runs, it marks the enemy
 * as casting. Once both values are full, it returns the enemy to battle stance and clears the
 * current skill and the casting flag.
 */
package com.zallaza.enemies.skills;

import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class Revitalize extends EnemyActiveSkill {

    public Revitalize(){
        this.name = "Revitalize";
        this.BaseCooldown = 1.5f;
        this.type = Type.tag;
        this.isMelee = false;
        this.isInterruptible = false;
    }

    @Override
    public void Start(Enemy e) {
        e.animator.BeginNewAction(EnemyAnimator.Action.chargecast);
        e.CurrentSkill = this;
        TimeSinceCooldownStarted = 0f;
        onCooldown = true;
        WaitTime = BaseCooldown;

    }

    @Override
    public void Update(Enemy e) {
        e.isCasting = true;
        e.Armor += 50;
        e.Barrier += 50;
        if (e.Armor > e.MaxArmor){
            e.Armor = e.MaxArmor;
        }
        if (e.Barrier > e.MaxBarrier){
            e.Barrier = e.MaxBarrier;
        }
        // Because of the clamping above, this equality check ends the channel. Example: armor 80
        // of 200 needs three calls (130, 180, then 230 capped to 200), provided the barrier is
        // also full by then.
        if (e.Armor == e.MaxArmor && e.Barrier == e.MaxBarrier){
            e.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
            e.CurrentSkill = null;
            e.isCasting = false;

        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
    }
}
