/*
 * Enemy spell with a 1.2-second cast time. On the animator's consequence flag it adds the enemy's
 * final intelligence to the hero's pending damage, queues a Plague effect and makes the hero
 * flinch. Start resets a 2.5-second cooldown. isAvailable returns false whatever the enemy's
 * state, and addSkill appends a fresh instance to the given list.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.Plague;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class PlagueStrike extends EnemyActiveSkill {

    public PlagueStrike(){
        this.name = "Plague";
        this.BaseCooldown = 2.5f;
        this.type = Type.spam;
        this.isMelee = false;
        this.CastTime = 1.2f;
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
        // The 1f factor leaves the damage equal to FinalInt; for example, 25 intelligence adds 25.
        GameInfo.Hero.DamageTaken += e.FinalInt() * 1f;
        GameInfo.Hero.StatusEffectsToAdd.add(new Plague());
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);

    }

    @Override
    public boolean isAvailable(Enemy e) {
        return false;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l) {
        l.add(new PlagueStrike());
    }
}
