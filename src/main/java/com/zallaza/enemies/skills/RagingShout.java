/*
 * Enemy cast skill that, when the animator raises its consequence flag, queues two Fatigue effects
 * on the hero and deals no damage. Start resets a 7-second cooldown. isAvailable returns false
 * whatever the enemy's state, and addSkill appends a new instance to the given list.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Fatigue;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class RagingShout extends EnemyActiveSkill {
    public RagingShout(){
        this.name = "Demoralize";
        this.BaseCooldown = 7f;
        this.type = Type.tag;

    }

    @Override
    public void Start(Enemy e) {
        e.animator.BeginNewAction(EnemyAnimator.Action.cast);
        e.CurrentSkill = this;
        TimeSinceCooldownStarted = 0f;
        onCooldown = true;
        WaitTime = BaseCooldown;

    }

    @Override
    public void Update(Enemy e) {
        if (e.animator.ApplyConsequences){
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        // Two separate instances are queued, so each cast gives the hero two Fatigue entries.
        GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());
        GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());
    }
    @Override
    public boolean isAvailable(Enemy e) {
        return false;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l){
        l.add(new RagingShout());
    }
}
