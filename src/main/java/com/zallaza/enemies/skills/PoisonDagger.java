/*
 * Enemy melee skill that lunges and, on the animator's consequence flag, deals strength-based
 * damage that rises by half when the hero carries a status named Primer. It then queues a set
 * number of PoisonDaggerEffect instances, makes the hero flinch and spawns a poison sprite at the
 * hero. Start resets a 5.5-second cooldown.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.PoisonDaggerEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class PoisonDagger extends EnemyActiveSkill {
    /**
     * Number of PoisonDaggerEffect instances queued per hit; this is 1 unless set by the int
     * constructor, and zero or a negative value queues none.
     */
    int StacksToAdd  = 1;
    public PoisonDagger(){
        this.name = "Poison";
        this.BaseCooldown = 5.5f;
        this.isMelee = true;
    }
    public PoisonDagger(int i){
        this.name = "Poison";
        this.BaseCooldown = 5.5f;
        this.isMelee = true;
        this.StacksToAdd = i;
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
        // Any status named Primer sets the flag, and extra Primer entries add nothing more.
        // Example: FinalStr 20 deals 30 when primed and 20 otherwise.
        boolean Primed = false;
        for (StatusEffect s : GameInfo.Hero.StatusEffects){
            if (s.name.equals("Primer")){
                Primed = true;
            }
        }
        if (Primed){
            GameInfo.Hero.DamageTaken += e.FinalStr() * 1.5f;
        }
        else
            GameInfo.Hero.DamageTaken += e.FinalStr() * 1f;
        // Each pass queues a separate new effect instance, so StacksToAdd 3 adds three entries.
        for (int i = 0; i < StacksToAdd; i++){
            GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());

        }
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
        Sprite.AddEffect(Sprite.Poison, GameInfo.Hero.DrawCenter());

    }
}
