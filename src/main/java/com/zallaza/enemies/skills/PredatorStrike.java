/*
 * Enemy melee lunge whose hit grows stronger as the hero's adrenaline falls relative to its
 * maximum. At or above 60 percent adrenaline it deals the enemy's final strength. Below that, the
 * damage is multiplied by 0.6 divided by the adrenaline fraction, with the fraction floored at 5
 * percent so the multiplier tops out at 12.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.List;

public class PredatorStrike extends EnemyActiveSkill {

    public PredatorStrike(){
        this.name = "Prey Upon";
        this.BaseCooldown = 3.5f;
        this.type = Type.spam;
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
        // Example: 30 of 100 adrenaline gives a fraction of 0.3 and a multiplier of 2, so FinalStr
        // 20 deals 40. At 0 adrenaline, the floor of 0.05 keeps the division below finite and
        // gives a multiplier of 12, so the same strength deals 240.
        float AdrenalinePercent = GameInfo.Hero.Adrenaline / GameInfo.Hero.MaxAdrenaline;
        if (AdrenalinePercent <= .05f){
            AdrenalinePercent = .05f;
        }
        float dmgMod = 1;
        if (AdrenalinePercent < .6f){
            dmgMod = .6f / AdrenalinePercent;
        }
        GameInfo.Hero.DamageTaken += e.FinalStr() * dmgMod;
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
    }

    @Override
    public boolean isAvailable(Enemy e) {
        return false;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l) {
        l.add(new PredatorStrike());
    }
}
