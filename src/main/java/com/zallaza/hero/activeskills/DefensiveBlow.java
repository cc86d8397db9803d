/*
 * Implements a Fortify shield bash that spends adrenaline, damages the enemy and queues a defense
 * buff on the hero. Start plays the animation, spends adrenaline and starts the cooldown, and
 * Update fires ApplyConsequences once when the animator raises its flag. Both Damage and
 * DefBuffPercent scale with AdrenalineSpent, which the constructor and the end of
 * ApplyConsequences set back to 1.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.DefensiveBlowEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class DefensiveBlow extends HeroActiveSkill {

    public int AdrGain() {
        return 0;
    }

    public String SkillDescription() {
        return "Attack the enemy from a defensive position, dealing ;3" + Damage() + ";0 damage and increasing the hero's defense by ;4" + DefBuffPercent() + "%;0.";
    }

    public String EvoADescription() {
        return "Synergy: The hero receives only half of the defense bonus, however a Defensive Blow will refresh all other defensive buffs on the hero.";
    }

    public String EvoBDescription() {
        return "Spikes: An attacking enemy takes ;3" + SpikesDamage() + ";0 damage while Defensive Blow is up.";
    }

    public String LuckDescription() {
        return "Recovery: A lucky Defensive Blow will refresh all Fortify skills on cooldown.";
    }

    public float BaseCooldown() {
        return 0;
    }

    /**
     * For example, FinalDef 40 with AdrenalineSpent 1 gives 60.
     */
    int Damage() {
        return (int) (GameInfo.Hero.FinalDef() * 1.5 * AdrenalineSpent);
    }

    int SpikesDamage() {
        return (int) (GameInfo.Hero.FinalDef() * 0.5f);
    }

    /**
     * With FinalFortifyEffectiveness 1.0 and AdrenalineSpent 1 this is 50, halved to 25 once EvoA
     * or the unique evolution is unlocked.
     */
    int DefBuffPercent() {
        return !EvoAUnlocked && !UniqueEvoUnlocked() ? (int) (GameInfo.Hero.FinalFortifyEffectiveness() * 50 * AdrenalineSpent) : (int) (GameInfo.Hero.FinalFortifyEffectiveness() * 50 * AdrenalineSpent * 0.5f);
    }

    public DefensiveBlow() {
        name = "Defensive Blow";
        isMelee = true;
        type = HeroActiveSkill.Adrenaline.Spender;
        school = HeroActiveSkill.School.Fortify;
        MinAdrenaline = 25;
        icon = Sprite.UI.findRegion("Defensiveblow");
        AdrenalineSpent = 1;
    }

    public void Start() {
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.shieldbash);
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

        if (Luck() && GameInfo.Hero.LuckChance()) {
            // Checks the six equipped-skill slots, skips empty ones, and resets only Fortify
            // skills that are still on cooldown.
            for (int i = 0; i < 6; i++) {
                if (GameInfo.Hero.EquippedSkill[i] != null && GameInfo.Hero.EquippedSkill[i].onCooldown && GameInfo.Hero.EquippedSkill[i].school == HeroActiveSkill.School.Fortify) {
                    GameInfo.Hero.EquippedSkill[i].RefreshCooldown();
                }
            }
            Sprite.Effects.add(new LuckProc());
        }
        // Runs before the new DefensiveBlowEffect is queued through StatusEffectsToAdd. Only buffs
        // already on the hero with a positive DefBuffPercent get their timers restarted.
        if (EvoA()) {
            for (StatusEffect s : GameInfo.Hero.StatusEffects)
                if (s.DefBuffPercent > 0)
                    s.TimeSinceApplied = 0;
        }
        // The spikes flag is set when EvoB or the unique evolution is unlocked, matching the
        // condition other evolutions use here.
        GameInfo.Hero.StatusEffectsToAdd.add(new DefensiveBlowEffect(GameInfo.getPercent(DefBuffPercent()), EvoBUnlocked || UniqueEvoUnlocked()));
        GameInfo.Enemy.PhysicalDamageTaken += Damage();
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        Sprite.AddEffect(Sprite.DefensiveBlow, GameInfo.Enemy.DrawCenter());

        // Restores the one-unit value, so descriptions read between uses show single-unit damage
        // and buff.
        AdrenalineSpent = 1;
    }
}
