/*
 * Implements the Fortify builder skill, which grants the hero a stacking defense buff that is
 * spent on counter attacks. Start gains adrenaline, plays the defense cast and starts the
 * cooldown. Update waits for the animator's ApplyConsequences flag, and ApplyConsequences then
 * adds adrenaline and attaches a CounterEffect. That effect is built from the evolution and luck
 * flags, the 10 second duration and the stack limit.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.CounterEffect;
import com.zallaza.hero.HeroAnimator;

public class Counter  extends HeroActiveSkill
{
    @Override
    public int AdrGain()
    {
        return 5;
    }
   
    @Override 
    public String SkillDescription()
    {
        return "The hero fortifies his position, increasing his defense by " + DefIncrease() + "% per stack, stacking up to ;4" + MaxStacks() + ";0 times.  When taking direct damage, the hero spends one stack to make a counter attack for ;3" + Damage() + ";0 damage.";
    }
    
    @Override 
    public String EvoADescription()
    {
        return "Advantage: After counter attacking, the hero's fortify effectiveness is increased by 50% for 2.5 seconds.";
    }
    
    @Override 
    public String EvoBDescription()
    { 
        return "Prepared: Fortify's defense buff is increased by 50%.";
    }
    
    @Override 
    public String LuckDescription()
    { 
        return "Opportunity: When he makes a counter attack, the hero has a chance to gain 100% effectiveness for a random equipped skill if it is used within the next 5 seconds.";
    }
    
    @Override
    public float BaseCooldown()
    {
        return 1.0f;
    }
    
    float Duration()
    {
        return 10;
    }
    
    int Damage()
    {
        // Used only in the tooltip text; the CounterEffect built below receives no damage value.
        return (int)(GameInfo.Hero.FinalDef());
    }
    
    int MaxStacks()
    {
        // Truncates the result: fortify effectiveness 1.0 gives 3 stacks, 1.4 gives 4, and
        // anything below one third gives 0.
        return (int)(3 * GameInfo.Hero.FinalFortifyEffectiveness());
    }
    
    int DefIncrease()
    {
        // Defense gained per stack, in percent: 10 normally, or 15 with evolution B.
        return EvoB() ? 15 : 10;
    }
        
    public Counter()
    {
        super();
        name = "Fortify";
        type = Adrenaline.Builder;
        school = School.Fortify;
        icon = Sprite.UI.findRegion("Fortify");
    }

    public void Start()
    {        
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.defensecast);
        
        GameInfo.Hero.AdrenalineGained += AdrGain();
        
        GameInfo.Hero.CurrentSkill = this;
        WaitTime = SpeedCooldown(GameInfo.Hero);                
        TimeSinceCooldownStarted = 0;
        onCooldown = true;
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
        GameInfo.Hero.AdrenalineGained += AdrGain();
        // The argument order is evolution B, evolution A, luck, duration, then stack limit.
        GameInfo.Hero.StatusEffectsToAdd.add(new CounterEffect(EvoB(),EvoA(),Luck(),Duration(), MaxStacks()));
        
        Sprite.AddEffect(Sprite.Fortify, GameInfo.Hero.DrawCenter());
    }
}
