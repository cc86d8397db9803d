/*
 * Implements an Assault adrenaline spender that deals strength-based damage, with extra damage and
 * adrenaline against a stunned enemy, or against a casting enemy once evolution A is active. Start
 * spends adrenaline and starts the stab and cooldown, and Update polls the animator's
 * ApplyConsequences flag. ApplyConsequences rolls luck, grants the bonus adrenaline, pushes back
 * the enemy's cast and then deals Damage. Damage is recomputed at hit time, so the bonus follows
 * the enemy's state at that moment.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.CheapShotEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class CheapShot extends HeroActiveSkill
{
    @Override
    public int AdrGain()
    {
        return 0;
    }
   
    @Override 
    public String SkillDescription()
    {
        return "The hero takes a Cheap Shot at the enemy, dealing ;1" + Damage() + ";0 damage.  If the enemy is stunned, the hero's damage is increased by ;2" + PercentStunnedDamageBonus() + "%;0 and he gains " + AdrenalineStunnedBonus() + " adrenaline.";
    }
    
    @Override 
    public String EvoADescription()
    {
        return "Delay: Cheap Shot's adrenaline and damage bonuses also apply to casting enemies.  Furthermore, the cast time increased by 1 second up to a maximum of 6 seconds.";
    }
    
    @Override 
    public String EvoBDescription()
    {
        return "Precise: Increase Cheap Shot's stunned enemy damage bonus by 50%, and stunned enemy adrenaline gain by 100%.";
    }
    
    @Override 
    public String LuckDescription()
    {
        return "Opening: A lucky Cheap Shot causes the hero's next Adrenaline Spender cost no adrenaline, but act as if it spent however much adrenaline the hero has.";
    }
    
    @Override
    public float BaseCooldown()
    {
        return 0.0f;
    }
    
    int Damage()
    {
        // Base damage is 1.5 times strength times the adrenaline multiplier. With no enemy present
        // the bonus check is skipped and the base value is returned, which is what the tooltip
        // shows between fights.
        float damage = GameInfo.Hero.FinalStr() * 1.5f * AdrenalineSpent;
        
        if (GameInfo.Enemy != null)
        {
            if (GameInfo.Enemy.Stunned || (EvoA() && GameInfo.Enemy.isCasting))
            {
                damage *= (1.0f + GameInfo.getPercent(PercentStunnedDamageBonus()));
            }
        }
        
        return (int)damage;
    }
    
    int PercentStunnedDamageBonus()
    {
        // Returns assault effectiveness as a whole percentage, plus 100 points with evolution B or
        // the unique evolution. Effectiveness 1.2 gives 120, or 220 when evolved.
        return ((!EvoBUnlocked && !UniqueEvoUnlocked()) ?  (int)((GameInfo.Hero.FinalAssaultEffectiveness()) * 100) :  (int)((GameInfo.Hero.FinalAssaultEffectiveness() * 100) + 100));
    }
    
    int AdrenalineStunnedBonus()
    {
        // Doubles from 15 to 30 under the same evolution condition as the damage bonus.
        return ((!EvoBUnlocked && !UniqueEvoUnlocked()) ?  15 : 30);
    }
    
    public CheapShot()
    {
        super();
        name = "Cheap Shot";
        isMelee = true;
        type = Adrenaline.Spender;
        MinAdrenaline = 25;
        school = School.Assault;
        icon = Sprite.UI.findRegion("Cheapshot");
        AdrenalineSpent = 1.0f;
        rarity = Rarity.rare;
    }

    public void Start()
    {                
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.forwardstab);
        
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
        if (Luck() && GameInfo.Hero.LuckChance())
        {
            Sprite.Effects.add(new LuckProc());
            // The lucky buff goes on the hero rather than the enemy, so it carries into the hero's
            // next spender.
            GameInfo.Hero.StatusEffectsToAdd.add(new CheapShotEffect());
        }
        
        if (GameInfo.Enemy.Stunned || (GameInfo.Enemy.isCasting && EvoA()))
        {
            GameInfo.Hero.AdrenalineGained += AdrenalineStunnedBonus();
            if (GameInfo.Enemy.isCasting)
            {
                // Adds one second while that keeps the cast at 6 or less; otherwise any value
                // above 5 is set to 6. So a cast of 5 becomes 6, a cast of 6 stays 6, and a cast
                // of 8 is pulled down to 6.
                if ((GameInfo.Enemy.CastTime + 1) <= 6)
                    GameInfo.Enemy.CastTime += 1;
                else if (GameInfo.Enemy.CastTime > 5)
                    GameInfo.Enemy.CastTime = 6;                    
            }
        }
        
        // Damage re-checks the stunned or casting state, so the damage bonus here follows the same
        // condition as the adrenaline bonus above.
        GameInfo.Enemy.PhysicalDamageTaken += Damage();
        
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        Sprite.AddEffect(Sprite.CheapShot, GameInfo.Enemy.DrawCenter());
        
        // Resets the multiplier only after Damage has read it, so the next use and the tooltip
        // start from 1.
        AdrenalineSpent = 1.0f;
    }
}
