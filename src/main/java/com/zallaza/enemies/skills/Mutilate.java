/*
 * Enemy melee skill that lunges and, on the animator's consequence flag, deals the enemy's full
 * final strength to the hero. It also queues a MutilateEffect and makes the hero flinch. Start
 * resets a 1.5-second cooldown.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.MutilateEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Mutilate extends EnemyActiveSkill {

    public Mutilate(){
        this.name = "Mutilate";
        this.BaseCooldown = 1.5f;
        this.type = Type.spam;
        this.isMelee = true;
        // Marks this skill as not cancellable for any code that checks isInterruptible.
        this.isInterruptible = false;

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
        if (e.animator.ApplyConsequences){
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        // Example: FinalStr 30 adds 30 to the hero's pending damage.
        GameInfo.Hero.DamageTaken += e.FinalStr();
        GameInfo.Hero.StatusEffectsToAdd.add(new MutilateEffect());
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
    }
}
