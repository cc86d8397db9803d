/*
 * A Holy adrenaline-spending skill that toggles on and off. The first cast queues a healing
 * VengeanceEffect on the hero and locks the other equipped skills. A second cast while that effect
 * is present removes it and releases its stored damage on the enemy. Start chooses the path by
 * searching the hero's status effects and keeps what it finds in the Vengeance field, which
 * ApplyConsequences reads later. Update must run each frame, so that ApplyConsequences fires once,
 * when the hero animator raises its ApplyConsequences flag.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.StatusEffects.VengeanceEffect;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Vengeance extends HeroActiveSkill{

    /**
     * Holds the hero's existing VengeanceEffect as found by Start, or null when none was active.
     * ApplyConsequences branches on it, so Start must run before the animation triggers the
     * consequences.
     */
    StatusEffect Vengeance=null;

    public int AdrGain() {
        return (int)0;
    }

    public String SkillDescription(){
        return "Vengeance heals the hero for ;5"+HoTAmount()+";0 each second while draining "+15+" adrenaline to stay active."
                + "  ;6"+PercentDamage()+"%;0 of all healing received during Vengeance is stored to unleash a powerful attack upon expiration or casting it again.";
    }
    public String EvoADescription(){
        return "Saintly: Vengeance increases the hero's Healing by 25%.";
    }
    public String EvoBDescription(){
        return "Fullness: Vengeance prevents heal over time effects (other than itself) from expiring.";
    }
    public String LuckDescription(){
        return "Retribution: The hero has a chance when taking direct damage to instantly deal damage for the amount Vengeance has stored.";
    }
    public float BaseCooldown(){
        return 0;
    }

    /**
     * The cast truncates toward zero: an effectiveness of 0.755 gives 75.
     */
    int PercentDamage(){
        return (int)(100*GameInfo.Hero.FinalHolyEffectiveness());
    }

    /**
     * The result is at least 1 even for low intelligence: FinalInt 3 gives 0.6, which is raised to
     * 1, and FinalInt 12 gives 2.4, which is cast down to 2.
     */
    int HoTAmount(){
        return (int)Math.max(1, GameInfo.Hero.FinalInt()*0.2f);
    }

    public Vengeance(){
        name="Vengeance";
        isCast=true;
        type=Adrenaline.Spender;
        school=School.Holy;
        MinAdrenaline=0;
        icon=Sprite.UI.findRegion("Vengeance");
        AdrenalineSpent=1;
        rarity=Rarity.legendary;
    }

    public void Start() {
        Vengeance=null;
        // If several effects share this name, the last one in the list is the one kept and
        // removed.
        for(StatusEffect s : GameInfo.Hero.StatusEffects){
            if(s.name.equals("VengeanceEffect"))
                Vengeance=s;
        }
        if(Vengeance!=null) {
            GameInfo.Hero.StatusEffects.remove(Vengeance);
        }
        if(Vengeance==null) {
            GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.vengeancefloat);
            GameInfo.Hero.CurrentSkill = this;
            TimeSinceCooldownStarted=0;
            onCooldown=true;
            WaitTime=SpeedCooldown(GameInfo.Hero);
            // While Vengeance is active, every other equipped skill is locked
            for(int i=0; i<=5; ++i)
                if(GameInfo.Hero.EquippedSkill[i]!=null&&!GameInfo.Hero.EquippedSkill[i].name.equals("Vengeance"))
                    GameInfo.Hero.EquippedSkill[i].canuse=false;
        }else{
            // Releasing unlocks all six slots, 0 to 5, including this skill's own slot.
            for(int i=0; i<=5; ++i)
                if(GameInfo.Hero.EquippedSkill[i]!=null)
                    GameInfo.Hero.EquippedSkill[i].canuse=true;
            GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.vengeanceattack);
            GameInfo.Hero.CurrentSkill = this;
            TimeSinceCooldownStarted=0;
            onCooldown=true;
            WaitTime=SpeedCooldown(GameInfo.Hero);
        }
    }

    public void Update(){
        // The flag is cleared right after use so the consequences are not applied again on the
        // next frame.
        if(GameInfo.Hero.Animator.ApplyConsequences) {
            ApplyConsequences();
            GameInfo.Hero.Animator.ApplyConsequences=false;
        }
    }

    public void ApplyConsequences(){
        if(Vengeance==null) {
            GameInfo.Hero.StatusEffectsToAdd.add(new VengeanceEffect(GameInfo.getPercent(PercentDamage()), EvoA(), EvoB(), Luck(), HoTAmount()));
            Sprite.AddEffect(Sprite.Vengeance, GameInfo.Hero.DrawCenter());
            AdrenalineSpent=1;
            GameInfo.Hero.CurrentSkill=null;
        }
        else{
            // The stored amount is read from the effect that Start already removed from the hero.
            GameInfo.Enemy.MagicDamageTaken+=Vengeance.VengeanceStoredDamage;
            GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
            Sprite.AddEffect(Sprite.Vengeance, GameInfo.Enemy.DrawCenter());
        }
    }
}
