/*
 * Implements an Assault adrenaline spender that leaves a bleed on the enemy instead of dealing
 * instant damage. Start spends adrenaline and starts the jump attack and cooldown. Update waits
 * for the animator's ApplyConsequences flag. ApplyConsequences then rolls luck once and hands the
 * evolution flags, the strength-based damage, the capped health percentage and the luck result to
 * a BleedOutDOT, which does the ticking.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.BleedOutDOT;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class BleedOut extends HeroActiveSkill
{
    @Override
    public int AdrGain()
    {
        return 0;
    }
   
    @Override 
    public String SkillDescription()
    {
        return "Bleed Out causes the enemy to bleed for ;1" + Damage() + ";0 damage over 8.0 seconds.";
    }
    
    @Override 
    public String EvoADescription()
    {
        return "Shock: Each time Bleed Out damages the enemy, there is a luck chance it will be stunned for 1.5 seconds.";
    }
    
    @Override 
    public String EvoBDescription()
    { 
        return "Flow: Each time Bleed Out damages the enemy, there is a luck chance it will bleed twice."; 
    }
    
    @Override 
    public String LuckDescription()
    { 
        return "Taste Blood: A lucky Bleed Out causes all Assault skills used against the enemy while it is bleeding to gain 50% effectiveness.";
    }
  
    @Override
    public float BaseCooldown()
    {
        return 0.0f;
    }
    
    int Damage()
    {
        // Scales with the adrenaline multiplier: 10 strength with a multiplier of 1 gives 40. The
        // multiplier must still hold the spent value when ApplyConsequences runs.
        return (int)(GameInfo.Hero.FinalStr() * 4.0f * AdrenalineSpent);
    }
    
    int PercentToMaxHealth()
    {
        // Computes 40 times assault effectiveness, capped at 100. Effectiveness 1.5 gives 60,
        // while 3.0 gives 120, which clamps to 100.
        return Math.min((int)(40.0f * GameInfo.Hero.FinalAssaultEffectiveness()), 100);
    }
    
    public BleedOut()
    {
        super();
        name = "Bleed Out";
        isMelee = true;
        type = Adrenaline.Spender;
        school = School.Assault;
        MinAdrenaline = 25.0f;
        AdrenalineSpent = 1;
        
        icon = Sprite.UI.findRegion("Bleedout");
    }

    public void Start()
    {                
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattack);

        SpendAdrenaline();
        
        GameInfo.Hero.CurrentSkill = this;
        TimeSinceCooldownStarted = 0;
        onCooldown = true;
        WaitTime = SpeedCooldown(GameInfo.Hero);                
    }

    public void Update()
    {
        if (GameInfo.Hero.Animator.ApplyConsequences == true)
        {
            ApplyConsequences();
            GameInfo.Hero.Animator.ApplyConsequences = false;
        }     
    }
    
    public void ApplyConsequences()
    {
        boolean doLuck = false;
        // Luck is rolled once here and the result is passed into the DOT, so every tick shares the
        // same outcome.
        if (Luck() && GameInfo.Hero.LuckChance())
        {
            Sprite.Effects.add(new LuckProc());
            doLuck = true;
        }
        
        if (GameInfo.Enemy != null)
        {
            // The unique evolution turns on both the stun and the double-bleed behaviour at once.
            GameInfo.Enemy.StatusEffectsToAdd.add(new BleedOutDOT((EvoAUnlocked || UniqueEvoUnlocked()), (EvoBUnlocked || UniqueEvoUnlocked()), Damage(), GameInfo.getPercent(PercentToMaxHealth()),doLuck));
            GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
            Sprite.AddEffect(Sprite.Bleedout, GameInfo.Enemy.DrawCenter());
        }
        
        // Restores the base multiplier, so tooltips and later Damage calls do not keep the last
        // spend.
        AdrenalineSpent = 1.0f;
    }
}
