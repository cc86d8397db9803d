/*
 * Implements a counter strike whose fortify and luck behaviour are fixed at construction rather
 * than read from its own evolutions. Start chooses the hero animation from the enemy's current
 * action and starts the cooldown. Update waits for the animator's ApplyConsequences flag.
 * ApplyConsequences then deals defense-based damage, interrupts the enemy's skill, applies the
 * optional buffs and advances a desert quest.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.CounterFortBuff;
import com.zallaza.StatusEffects.CounterLuckEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class CounterAttack extends HeroActiveSkill
{
    /**
     * Both flags are set once in the constructor; ApplyConsequences reads them in place of this
     * skill's own evolution or luck state.
     */
    boolean Fort = false;
    boolean Luck = false;
    
    @Override
    public int AdrGain()
    {
        return 15;
    }
   
    @Override 
    public String SkillDescription()
    {
        return "";
    }
    
    @Override 
    public String EvoADescription()
    {
        return "";
    }
    
    @Override 
    public String EvoBDescription()
    { 
        return "";
    }
    
    @Override 
    public String LuckDescription()
    { 
        return "";
    }
    
    @Override
    public float BaseCooldown()
    {
        return 0.0f;
    }
      
    public CounterAttack(boolean fort, boolean luck)
    {
        super();
        name = "Counter Attack";
        isMelee = true;
        Fort = fort;
        Luck = luck;
        
        type = Adrenaline.Builder;
        school = School.Fortify;
        
    }

    public void Start()
    {
        // With no enemy, no animation starts, but adrenaline and the cooldown still apply.
        if (GameInfo.Enemy != null)
        {
	    // A casting enemy gets a shield bash. Any other action gets the counter bash, and the
	    // enemy animator is marked as countered.
	    if (GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.cast)
            {
                 GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.shieldbash);
                    
            }
            else
            {
                GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.counterbash);
                GameInfo.Enemy.animator.isCountered = true;
            }
        }
        GameInfo.Hero.AdrenalineGained += AdrGain();
        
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
        // Damage is the hero's final defense added as physical damage, with no effectiveness
        // scaling.
        GameInfo.Enemy.PhysicalDamageTaken += GameInfo.Hero.FinalDef();
        
        // Clearing the enemy's current skill cancels whatever it was doing before it flinches.
        GameInfo.Enemy.CurrentSkill = null;
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        
        if (Fort)
            GameInfo.Hero.StatusEffectsToAdd.add(new CounterFortBuff());
        
        // The luck flag alone is not enough; a fresh luck roll must also succeed.
        if (Luck && GameInfo.Hero.LuckChance())
        {
            GameInfo.Hero.StatusEffectsToAdd.add(new CounterLuckEffect());
            Sprite.Effects.add(new LuckProc());
        } 
        
        if (GameInfo.CurrentZone() == LevelMap.Zone.desert)
        {
           // Progress is counted once per TauntEffect on the enemy, and only in the desert zone.
           for (StatusEffect s : GameInfo.Enemy.StatusEffects)
           {
               if (s.name.equals("TauntEffect"))
                   QuestTracker.GetByName("Hit Me!").IncreaseProgress();
           }
        }
    }
}
