/*
 * Defines a cast skill that deals fire damage to the hero and queues one or more burning stacks.
 * Start plays the cast animation and resets the cooldown timer. Update waits for the animator's
 * ApplyConsequences flag, applies the hit once and clears the flag so the same signal is not
 * applied again. The damage passes through each of the hero's current status effects before it
 * lands.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.FireBallEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

public class FireBall extends EnemyActiveSkill {
    /**
     * Number of FireBallEffect instances queued per hit; 1 unless the int constructor sets it.
     */
    int StacksToAdd = 1;

    public FireBall() {
        name = "Fire Ball";
        BaseCooldown = 6.5f;
        CastTime = 2;
        isInterruptible = true;

    }

    public FireBall(int i) {
        name = "Fire Ball";
        BaseCooldown = 6.5f;
        CastTime = 2;
        isInterruptible = true;
        StacksToAdd = i;

    }

    @Override
    public void Start(Enemy e) {
        e.animator.BeginNewAction(EnemyAnimator.Action.cast);
        e.CurrentSkill = this;
        TimeSinceCooldownStarted = 0;
        onCooldown = true;
        WaitTime = BaseCooldown;
    }

    @Override
    public void Update(Enemy e) {
        if (e.animator.ApplyConsequences) {
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }

    }

    @Override
    public void ApplyConsequences(Enemy e) {
        float amount = e.FinalInt() * 2f;
        // Each effect may rewrite the running amount in list order, so FinalInt 10 starts at 20
        // and each modifier sees the previous one's result.
        for (StatusEffect s : GameInfo.Hero.StatusEffects) {
            amount = s.affectFireDamage(amount);
        }

        GameInfo.Hero.DamageTaken += amount;
        // Stacks go to StatusEffectsToAdd rather than the StatusEffects list iterated above.
        for (int i = 0; i < StacksToAdd; i++) {
            GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());
        }

        Sprite.AddEffect(Sprite.FireEnemySkill, GameInfo.Hero.DrawCenter());
        Sprite.AddEffect(Sprite.FireEnemySkill, GameInfo.Hero.DrawCenter());
        Sprite.AddEffect(Sprite.FireEnemySkill, GameInfo.Hero.DrawCenter());
        GameInfo.PlaySoundRandomPitch(GameInfo.BlastBig, 1);
    }

}
