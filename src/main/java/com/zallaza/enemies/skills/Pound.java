/*
 * Enemy melee skill that lunges and, on the animator's consequence flag, deals 1.25 times the
 * enemy's final strength to a stunned hero and adds two seconds to the hero's stun time. A hero
 * who is not stunned takes half of the enemy's strength instead. In both cases the hero flinches
 * and a knockout sprite appears at the hero's centre.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class Pound extends EnemyActiveSkill {

    public Pound(){
        this.name = "Knockout";
        this.BaseCooldown = 6.5f;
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
        if (e.animator.ApplyConsequences){
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        // Example: FinalStr 40 deals 50 and extends the stun by 2 seconds when the hero is
        // stunned, or deals 20 otherwise. This code only lengthens an existing stun and never sets
        // Stunned.
        if (GameInfo.Hero.Stunned){
            GameInfo.Hero.DamageTaken += e.FinalStr() * 1.25f;
            GameInfo.Hero.stuntime += 2f;
        }
        else
        GameInfo.Hero.DamageTaken += e.FinalStr() * .5f;
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
        Sprite.AddEffect(Sprite.EnemyKnockout, GameInfo.Hero.DrawCenter());

    }

    @Override
    public boolean isAvailable(Enemy e) {
        return false;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l) {
        l.add(new Pound());
    }
}
