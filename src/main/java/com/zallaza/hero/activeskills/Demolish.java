/*
 * Implements an Assault adrenaline spender that can only fire on a well-debuffed enemy. CanUse
 * counts the enemy's debuffs, plus one for a stun, against DebuffsRequired before the usual
 * adrenaline check. Start plays the jump attack, spends adrenaline and starts the cooldown, and
 * Update calls ApplyConsequences once per animator flag. ApplyConsequences rolls luck, may strip
 * enemy buffs, deals damage, strips debuffs and stun unless the roll was lucky, and queues a
 * DemolishEffect on the hero.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.DemolishEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Demolish extends HeroActiveSkill {

    public int AdrGain() {
        return 0;
    }

    public String SkillDescription() {
        return "Demolish a weakened enemy, consuming all debuffs on it, dealing ;1" + Damage() + ";0 damage, and guaranteeing that the Hero's next luck check will succeed.  Demolish can only be used if there are at least " + DebuffsRequired() + " debuffs on the enemy.";
    }

    public String EvoADescription() {
        return "Ease: The number of debuffs required to use Demolish is reduced by 1.";
    }

    public String EvoBDescription() {
        return "Void: Demolishing an enemy destroys all positive status effects.";
    }

    public String LuckDescription() {
        return "Sadistic: A lucky Demolish will not remove the enemy's debuffs.";
    }

    public float BaseCooldown() {
        return 0;
    }

    /**
     * For example, FinalStr 20 with AdrenalineSpent 1 deals 70.
     */
    int Damage() {
        return (int) (GameInfo.Hero.FinalStr() * AdrenalineSpent * 3.5f);
    }

    int PercentToMaxHealth() {
        return (int) (25 * GameInfo.Hero.FinalAssaultEffectiveness());
    }

    int DebuffsRequired() {
        // Requires 3 debuffs normally, or 2 once EvoA or the unique evolution is unlocked.
        return !EvoAUnlocked && !UniqueEvoUnlocked() ? 3 : 2;
    }

    int PercentDebuffDamageBonus() {
        int debuffs = 0;
        if (GameInfo.Enemy != null) {
            for (StatusEffect s : GameInfo.Enemy.StatusEffects)
                if (s.isType(StatusEffect.Type.debuff)) {
                    debuffs++;
                }
        }
        return debuffs * 25;
    }

    public Demolish() {
        name = "Demolish";
        type = HeroActiveSkill.Adrenaline.Spender;
        school = HeroActiveSkill.School.Assault;
        MinAdrenaline = 25;
        icon = Sprite.UI.findRegion("Demolish");
        isMelee = true;
        AdrenalineSpent = 1;
        rarity = HeroActiveSkill.Rarity.rare;
    }

    /**
     * A stunned enemy with two debuffs meets the base requirement of 3. With EvoA, a single debuff
     * plus a stun is enough.
     */
    public boolean CanUse() {
        boolean usable = false;
        int debuffs = 0;
        if (GameInfo.Enemy != null) {
            for (int x = 0; x < GameInfo.Enemy.StatusEffects.size(); x++)
                if (GameInfo.Enemy.StatusEffects.get(x).isType(StatusEffect.Type.debuff)) {
                    debuffs++;
                }
            // a stun counts as one more debuff
            if (GameInfo.Enemy.Stunned) debuffs++;
        }

        // This unbraced if guards the whole chain below. The constructor makes this a Spender, so
        // the path taken is the MinAdrenaline check against Adrenaline.
        if (debuffs >= DebuffsRequired() && canuse)
            if (!UseRequirement && type == HeroActiveSkill.Adrenaline.Builder) {
                usable = true;
            } else if (type == HeroActiveSkill.Adrenaline.Spender) {
                if (MinAdrenaline <= GameInfo.Hero.Adrenaline) {
                    usable = true;
                }
            } else {
                if (TimeSinceAvailable <= TimeUseable()) {
                    usable = true;
                }
            }

        return usable;
    }

    public void Start() {
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattack);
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
        // The roll is made once and kept, so the later debuff removal follows the same outcome as
        // the LuckProc shown here.
        boolean lucky = false;
        if (Luck() && GameInfo.Hero.LuckChance()) {
            Sprite.Effects.add(new LuckProc());
            lucky = true;
        }

        if (EvoBUnlocked || UniqueEvoUnlocked())
            for (int x = GameInfo.Enemy.StatusEffects.size() - 1; x >= 0; x--) {
                if (GameInfo.Enemy.StatusEffects.get(x).isType(StatusEffect.Type.buff)) {
                    GameInfo.Enemy.StatusEffects.get(x).Remove(GameInfo.Enemy.StatusEffects);
                    if (GameInfo.CurrentZone() == LevelMap.Zone.mountains)
                        QuestTracker.GetByName("Void").IncreaseProgress();
                }
            }

        // Damage is added whether or not the roll was lucky. AdrenalineSpent still holds the spent
        // amount here, because it is reset only at the end.
        GameInfo.Enemy.PhysicalDamageTaken += Damage();

        if (!lucky) {
            // Uses the same backward walk as the buff purge, because entries are removed during
            // the loop.
            for (int i = GameInfo.Enemy.StatusEffects.size() - 1; i >= 0; i--) {
                if (GameInfo.Enemy.StatusEffects.get(i).isType(StatusEffect.Type.debuff)) {
                    GameInfo.Enemy.StatusEffects.get(i).Remove(GameInfo.Enemy.StatusEffects);
                }
                // The stun is cleared inside the loop, so it is zeroed only when the enemy still
                // had at least one status effect after the buff purge.
                if (GameInfo.Enemy.Stunned) {
                    GameInfo.Enemy.stuntime = 0;
                }
            }
        }

        GameInfo.Hero.StatusEffectsToAdd.add(new DemolishEffect());
        Sprite.AddEffect(Sprite.Demolish, GameInfo.Enemy.DrawCenter());
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        // Restores the one-unit value shown in descriptions between uses.
        AdrenalineSpent = 1;
    }
}
