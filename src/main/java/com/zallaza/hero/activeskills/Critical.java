/*
 * Implements a Fortify attack that builds adrenaline, where one luck roll at activation decides
 * the outcome. Start rolls LuckChance into isCrit, picks the jump or lunge animation and starts
 * the cooldown. Update waits for the hero animator's ApplyConsequences flag and then calls
 * ApplyConsequences once, which deals Damage, grants adrenaline and clears isCrit. Damage and
 * BaseCooldown also read isCrit, so their results depend on where in this sequence they are
 * called.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.Random;

public class Critical extends HeroActiveSkill {
    boolean isCrit = false;
    Random random = new Random();

    public int AdrGain() {
        return 10;
    }

    public String SkillDescription() {
        return "Attempt to critically injure the enemy with an attack, dealing ;3" + Damage() + ";0 damage.  If the hero is lucky, the attack's damage is increased by ;4" + PercentCritBonus() + "%;0.";
    }

    public String EvoADescription() {
        return "All In: A lucky attack has its damage increase doubled, however an unlucky attack will cause Critical to have a 5 second cooldown.";
    }

    public String EvoBDescription() {
        return "Burst: A lucky attack gains the hero 20 additional adrenaline.";
    }

    public String LuckDescription() {
        return "Epic Luck: On a LUCKY lucky attack, the damage is doubled.";
    }

    /**
     * Reads isCrit, so between Start and ApplyConsequences it reflects this use's roll. Once
     * ApplyConsequences clears the flag, it returns 5 whenever EvoA holds.
     */
    public float BaseCooldown() {
        if (EvoA() && !isCrit) {
            return 5;
        }
        return 1;
    }

    int PercentEvoAIncrease() {
        return (int) (100 * GameInfo.Hero.FinalFortifyEffectiveness());
    }

    /**
     * Takes half of FinalDef, raises it by the crit bonus on a crit, and doubles it again on an
     * epic-luck crit; for example, FinalDef 100 gives 50 when not a crit. While isCrit is true,
     * each call makes a fresh LuckChance roll and may add a LuckProc.
     */
    int Damage() {
        int i;
        if (isCrit) {
            if (Luck() && GameInfo.Hero.LuckChance()) {
                Sprite.Effects.add(new LuckProc());
                i = (int) (GameInfo.Hero.FinalDef() * 0.5f * (GameInfo.getPercent(PercentCritBonus()) + 1) * 2);
            } else {
                i = (int) (GameInfo.Hero.FinalDef() * 0.5f * (GameInfo.getPercent(PercentCritBonus()) + 1));
            }
        } else {
            i = (int) (GameInfo.Hero.FinalDef() * 0.5f);
        }
        return i;
    }

    /**
     * With FinalFortifyEffectiveness 1.0 this is 50, or 100 under EvoA.
     */
    int PercentCritBonus() {
        return EvoA() ? (int) (GameInfo.Hero.FinalFortifyEffectiveness() * 50 * 2) : (int) (GameInfo.Hero.FinalFortifyEffectiveness() * 50);
    }

    public Critical() {
        name = "Critical";
        isMelee = true;
        type = HeroActiveSkill.Adrenaline.Builder;
        school = HeroActiveSkill.School.Fortify;
        icon = Sprite.UI.findRegion("Critical");
    }

    public void Start() {
        isCrit = false;
        if (GameInfo.Hero.LuckChance()) isCrit = true;

        if (isCrit)
            GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattack);
        else
            GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.lungeattack);

        GameInfo.Hero.CurrentSkill = this;
        TimeSinceCooldownStarted = 0;
        onCooldown = true;
        WaitTime = SpeedCooldown(GameInfo.Hero);

    }

    public void Update() {

        if (GameInfo.Hero.Animator.ApplyConsequences) {
            ApplyConsequences();
            GameInfo.Hero.Animator.ApplyConsequences = false;
        }

    }

    public void ApplyConsequences() {

        // Damage is called inside each branch, and on a crit that call can add a second LuckProc
        // on top of this one.
        if (isCrit) {
            Sprite.Effects.add(new LuckProc());

            if (EvoBUnlocked || UniqueEvoUnlocked())
                GameInfo.Hero.AdrenalineGained += 20;

            GameInfo.Enemy.PhysicalDamageTaken += Damage();
            GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        } else {
            GameInfo.Enemy.PhysicalDamageTaken += Damage();
            GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        }

        Sprite.AddEffect(Sprite.Critical, GameInfo.Enemy.DrawCenter());

        // The base 10 from AdrGain is granted on every hit, crit or not, in addition to any Burst
        // bonus above.
        GameInfo.Hero.AdrenalineGained += AdrGain();

        isCrit = false;

    }

}
