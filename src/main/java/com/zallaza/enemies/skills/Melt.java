/*
 * Enemy ranged skill that plays a cast animation and waits for the animator's consequence flag.
 * When the flag is raised, it queues a MeltEffect on the hero and makes the hero flinch, dealing
 * no direct damage. Start resets a 1.5-second cooldown.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.MeltEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Melt extends EnemyActiveSkill {

    public Melt(){
        this.name = "Melt";
        this.BaseCooldown = 1.5f;
        this.type = Type.spam;
        this.isMelee = false;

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
        // Resetting the flag after use keeps the effect to one application per cast.
        if (e.animator.ApplyConsequences){
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        GameInfo.Hero.StatusEffectsToAdd.add(new MeltEffect());
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
    }
}
