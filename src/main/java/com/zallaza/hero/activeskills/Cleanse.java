/*
 * Implements a limited-use special skill that acts at once, with no animation. If the hero is
 * stunned it ends the stun; otherwise it removes one randomly chosen debuff. CanUse and Start both
 * require a positive CleanseCount, and Start decrements it only after ApplyConsequences has run,
 * which is why Update has nothing to do.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.StatusEffects.StatusEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Cleanse  extends HeroActiveSkill
{
    @Override
    public int AdrGain()
    {
        return 0;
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
        return 0.5f;
    }
      
    public Cleanse()
    {
        super();
        name = "Cleanse";
        isCast = true;
        type = Adrenaline.Special;
        school = School.Special;
    }
    
    public boolean CanUse()
    {
        return (GameInfo.Hero.CleanseCount > 0);
    }

    public void Start()
    {              
        // Rechecks the count, so calling Start with no charges left changes nothing, not even the
        // cooldown.
        if (GameInfo.Hero.CleanseCount > 0)
        {
            TimeSinceCooldownStarted = 0;
            onCooldown = true;
            WaitTime = SpeedCooldown(GameInfo.Hero);   

            ApplyConsequences();

            GameInfo.Hero.CleanseCount -= 1;
        }
    }

    public void Update(){}
    
    public void ApplyConsequences()
    {
        if (GameInfo.Hero.Stunned)
        {
            // Setting elapsed stun time equal to its duration ends the stun; debuffs are left
            // untouched in this branch.
            GameInfo.Hero.timesincestun = GameInfo.Hero.stuntime;
        }
        else
        {
            List<StatusEffect> debuffs = new ArrayList();
            for (StatusEffect s : GameInfo.Hero.StatusEffects)
            {
                if (s.isType(StatusEffect.Type.debuff))
                    debuffs.add(s);
            }

            // The size check is required because nextInt needs a positive bound.
            if (debuffs.size() > 0)
            {
                Random r = new Random();
                int DebuffsToCure = 1;
                List<StatusEffect> debuffsToRemove = new ArrayList();
                // Each pick is removed from the candidate list, so repeated picks can never select
                // the same debuff twice.
                for (int i = 0; i < DebuffsToCure; i++)
                {
                    int p = r.nextInt(debuffs.size());
                    debuffsToRemove.add(debuffs.get(p));
                    debuffs.remove(p);
                }

                // Removal happens after the scan of StatusEffects has finished, so the hero's list
                // is not modified while it is being iterated.
                for (StatusEffect s : debuffsToRemove)
                {
                    s.Remove(GameInfo.Hero.StatusEffects);
                }
            }
        }
    }
}
