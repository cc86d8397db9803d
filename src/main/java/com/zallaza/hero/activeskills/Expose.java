/*
 * Implements an Assault adrenaline builder that strikes through armor and marks the enemy with an
 * ExposeEffect. Start grants its 12 adrenaline at once, before the hit lands, along with the
 * animation and cooldown. Update then calls ApplyConsequences once when the animator raises its
 * flag. ApplyConsequences rolls luck, may refresh damage-over-time effects, deals pierce or full
 * damage depending on armor, and queues the effect.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.ExposeEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Expose extends HeroActiveSkill {

    public int AdrGain() {
        return 12;
    }

    public String SkillDescription() {
        return "Expose deals ;1"+Damage()+";0 damage to the enemy and lowers its defense by 50% for 4 seconds.  Its damage, as well as the next skills used within 4.0 seconds, pierce through armor at ;2"+PercentPierce()+"%;0 damage.";
    }

    public String EvoADescription() {
        return "Diminish: Expose refreshes all damage over time on the enemy to their full duration.";
    }

    public String EvoBDescription() {
        return "Opening: The expose effect lasts for 8.0 seconds.";
    }

    public String LuckDescription() {
        return "Hemorrhage:  A lucky expose will cause the enemy to take 50% additional damage from bleeds.";
    }

    public float BaseCooldown() {
        return 3;
    }

    int Damage() {
        return (int) (GameInfo.Hero.FinalStr());
    }

    // pierce is doubled while the enemy already carries an Expose effect
    int PercentPierce() {
        // The doubling happens before the 100 cap: effectiveness 0.8 gives 40, or 80 when exposed,
        // while 1.5 gives 75 and the doubled 150 is capped at 100. The name match looks only at
        // effects already applied, not ones waiting in StatusEffectsToAdd.
        if (GameInfo.Enemy != null)
            for (StatusEffect s : GameInfo.Enemy.StatusEffects)
                if (s.name.equals(name))
                    return Math.min(100,(int) (GameInfo.Hero.FinalAssaultEffectiveness() * 50) * 2);
        return Math.min(100, (int) (GameInfo.Hero.FinalAssaultEffectiveness() * 50));
    }

    /**
     * Scales Damage by the pierce fraction, so it includes the doubling when the enemy is already
     * exposed.
     */
    float PierceDamage() {
        return Damage() * GameInfo.getPercent(PercentPierce());
    }

    public Expose() {
        name = "Expose";
        isMelee = true;
        type = HeroActiveSkill.Adrenaline.Builder;
        school = HeroActiveSkill.School.Assault;
        icon = Sprite.UI.findRegion("Expose");
    }

    public void Start() {
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.forwardstab);

        GameInfo.Hero.AdrenalineGained += AdrGain();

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
        boolean lucky = false;
        if (Luck() && GameInfo.Hero.LuckChance()) {
            Sprite.Effects.add(new LuckProc());
            lucky = true;
        }
        if (EvoA() && GameInfo.Enemy != null)
            for (StatusEffect s : GameInfo.Enemy.StatusEffects)
                if (s.isType(StatusEffect.Type.PhysicalDot) || s.isType(StatusEffect.Type.MagicDot))
                    s.TimeSinceApplied = 0;

        // An armored enemy takes only the pierce share, added to DamageTaken instead of
        // PhysicalDamageTaken. An unarmored enemy takes the full physical Damage.
        if (GameInfo.Enemy.Armor > 0)
            GameInfo.Enemy.DamageTaken += PierceDamage();
        else
            GameInfo.Enemy.PhysicalDamageTaken += Damage();

        // Recomputed without the doubling in PercentPierce, so the new effect carries the single,
        // capped percentage.
        float ArmorPierce = GameInfo.getPercent(Math.min(100, (int) (50 * GameInfo.Hero.FinalAssaultEffectiveness())));

        GameInfo.Enemy.StatusEffectsToAdd.add(new ExposeEffect(ArmorPierce, EvoB(), lucky));
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        Sprite.AddEffect(Sprite.Expose, GameInfo.Enemy.DrawCenter());

    }

}
