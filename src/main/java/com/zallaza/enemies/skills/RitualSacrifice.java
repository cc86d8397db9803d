/*
 * Enemy ritual skill that, on the animator's consequence flag, replaces the casting enemy with a
 * fresh InstantRitualKnight from the roster. The new enemy is flipped, set to the caster's centre,
 * started floating, and given the caster's Sacrifice value. It becomes GameInfo.Enemy and is
 * placed first in the spawned list. The cast lasts 3 seconds, or none when built as instant, and
 * each cancellation shortens it by one second.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;

public class RitualSacrifice extends EnemyActiveSkill {

    public RitualSacrifice(boolean instant){
        this.name = "Sacrifice";
        this.BaseCooldown = 10f;
        this.type = Type.tag;
        this.CastTime = 3.0f;
        if (instant){
            this.CastTime = 0.f;
        }
        this.isInterruptible = true;
    }

    @Override
    public void Start(Enemy e) {
        e.animator.BeginNewAction(EnemyAnimator.Action.sacrifice);
        e.CurrentSkill = this;
        TimeSinceCooldownStarted = 0f;
        onCooldown = true;
        WaitTime = BaseCooldown;


    }

    @Override
    public void onDamageTaken(Enemy e){
    }

    @Override
    public void onCancel(Enemy e){
        // CastTime stays on this instance, so cancellations add up; a 3-second cast drops to 2 and
        // then to 1.
        this.CastTime += -1;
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
        GameInfo.Enemy = EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight);
        GameInfo.Enemy.animator.Flip();
        GameInfo.Enemy.Center = e.Center;
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.sacrificefloat);
        GameInfo.Enemy.Sacrifice = e.Sacrifice;
        // The caster is removed and the replacement is inserted at index 0, so the spawned list
        // does not keep both. The single Update call advances the new enemy straight away.
        GameInfo.SpawnedEnemies.remove(e);
        GameInfo.SpawnedEnemies.add(0, GameInfo.Enemy);
        GameInfo.Enemy.Update();
    }

    @Override
    public boolean isAvailable(Enemy e) {
        return false;
    }
}
