/*
 * Enemy spell with a one-second interruptible cast. On the animator's consequence flag it goes
 * through every hero status named Poison, adds twice that status's remaining damage-over-time to
 * the hero's pending DoT damage and spawns three poison sprites for each match. It does nothing if
 * the hero has no Poison status. Start resets an 8.5-second cooldown.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class PrimePoison extends EnemyActiveSkill {

    public PrimePoison(){
        this.name = "Prime Poison";
        this.BaseCooldown = 8.5f;
        this.isMelee = false;
        this.CastTime = 1.f;
        this.isInterruptible = true;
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
        for (StatusEffect s : GameInfo.Hero.StatusEffects){
            if (s.name.equals("Poison")){
                // Example: one Poison with 12 damage left adds 24, and two such statuses add 48.
                GameInfo.Hero.DOTDamageTaken += s.DoTDamageLeft() * 2f;
                Sprite.AddEffect(Sprite.Poison, GameInfo.Hero.DrawCenter());
                Sprite.AddEffect(Sprite.Poison, GameInfo.Hero.DrawCenter());
                Sprite.AddEffect(Sprite.Poison, GameInfo.Hero.DrawCenter());

            }
        }
    }
}
