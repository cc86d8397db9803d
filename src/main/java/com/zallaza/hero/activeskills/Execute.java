/*
 * Implements an Assault backstab that spends adrenaline and multiplies its damage against an enemy
 * below a health threshold. Start plays the animation, spends adrenaline and starts the cooldown.
 * Update runs ApplyConsequences once per animator flag; it checks LowHealth against
 * PercentLowHealth both for the luck bonus and for the damage multiplier, then resets
 * AdrenalineSpent to 1.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.ExecuteLuckEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Execute extends HeroActiveSkill {

    public int AdrGain() {
        return 0;
    }

    public String SkillDescription() {
        return "The hero executes an enemy for ;1" + Damage() + ";0 damage.  Execute's damage is increased by ;2" + PercentDamageBonus() + "%;0 if the enemy's health is below " + PercentLowHealth() + "%.";
    }

    public String EvoADescription() {
        return "Predatory: An enemy is considered to be low on health below 50% instead of 25%.";
    }

    public String EvoBDescription() {
        return "Finisher: The damage dealt by execute is increased by 25%.";
    }

    public String LuckDescription() {
        return "Second Wind: When used on an enemy that is low on health, a lucky Execute will invigorate the hero for +5 adrenaline per second over 30 seconds.";
    }

    public float BaseCooldown() {
        return 0;
    }

    /**
     * For example, FinalStr 40 and AdrenalineSpent 1 give 60, or 70 with EvoB or the unique
     * evolution.
     */
    int Damage() {
        return !EvoBUnlocked && !UniqueEvoUnlocked() ? (int) (GameInfo.Hero.FinalStr() * 1.5f * AdrenalineSpent) : (int) (GameInfo.Hero.FinalStr() * 1.75 * AdrenalineSpent);
    }

    /**
     * This is 200 at FinalAssaultEffectiveness 1.0.
     */
    int PercentDamageBonus() {
        return (int) (200 * GameInfo.Hero.FinalAssaultEffectiveness());
    }

    int PercentLowHealth() {
        return !EvoAUnlocked && !UniqueEvoUnlocked() ? 25 : 50;
    }

    public Execute() {
        name = "Execute";
        isMelee = true;
        type = HeroActiveSkill.Adrenaline.Spender;
        school = HeroActiveSkill.School.Assault;
        MinAdrenaline = 25;
        icon = Sprite.UI.findRegion("Execute");
        AdrenalineSpent = 1;
    }

    public void Start() {
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.backstab);
        SpendAdrenaline();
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
        // LowHealth is checked before LuckChance, so no luck roll is made against an enemy above
        // the threshold.
        if (Luck() && GameInfo.Enemy.LowHealth(GameInfo.getPercent(PercentLowHealth())) && GameInfo.Hero.LuckChance()) {
            Sprite.Effects.add(new LuckProc());
            GameInfo.Hero.StatusEffectsToAdd.add(new ExecuteLuckEffect());
        }

        // Multiplies the base Damage by one plus the bonus fraction from getPercent. Otherwise the
        // base Damage is added unchanged.
        if (GameInfo.Enemy.LowHealth(GameInfo.getPercent(PercentLowHealth()))) {
            GameInfo.Enemy.PhysicalDamageTaken += Damage() * (GameInfo.getPercent(PercentDamageBonus()) + 1);
        } else {
            GameInfo.Enemy.PhysicalDamageTaken += Damage();
        }
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);

        Sprite.AddEffect(Sprite.Execute, GameInfo.Enemy.DrawCenter());
        // Reset only after both damage paths have read the spent amount.
        AdrenalineSpent = 1;
    }
}
