/*
 * Defines an enemy melee skill that starts a lunge animation and waits for the animator to raise
 * its consequence flag. When the flag is raised, it adds half the enemy's final strength to the
 * hero's pending damage and queues one Fatigue effect on the hero. Start arms a six-second
 * cooldown, and Update polls the flag on each call.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Fatigue;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class Lacerate extends EnemyActiveSkill {

    public Lacerate(){
        this.name = "Hamstring";
        this.BaseCooldown = 6;
        this.type = Type.tag;
        this.isMelee = true;

    }

    @Override
    public void Start(Enemy e) {
        e.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
        e.CurrentSkill = this;
        TimeSinceCooldownStarted = 0f;
        onCooldown = true;
        WaitTime = BaseCooldown;

    }

    @Override
    public void Update(Enemy e) {
        // The flag is reset right after use so one raised flag hits once; without the reset, every
        // later Update would damage the hero again.
        if (e.animator.ApplyConsequences){
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        // Example: FinalStr 40 adds 20 to DamageTaken.
        GameInfo.Hero.DamageTaken += e.FinalStr() * .5f;
        GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());

    }

    @Override
    public boolean isAvailable(Enemy e) {
        return true;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l) {
        l.add(new Lacerate());
    }
}
