/*
 * Implements an epic Fortify builder cast that gives the hero a CourageEffect carrying a defense
 * bonus and the luck and evolution flags. Start gains adrenaline, plays the heal cast and starts
 * the cooldown. Update waits for the hero animator's ApplyConsequences flag, and ApplyConsequences
 * then attaches the effect along with a reference to this skill. The buff's ongoing behaviour is
 * handled by CourageEffect.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.CourageEffect;
import com.zallaza.hero.HeroAnimator;

public class Courage  extends HeroActiveSkill
{
    @Override
    public int AdrGain()
    {
        return 15;
    }
   
    @Override 
    public String SkillDescription()
    {
        return "The hero's defense is increased by ;4" + DefenseBuffPercent() + "%;0 for 10 seconds.  All damage the hero takes is converted into adrenaline.";
    }
    
    @Override 
    public String EvoADescription()
    {
        return "Vigor: The adrenaline gained from Courage is doubled.";
    }
    
    @Override 
    public String EvoBDescription()
    { 
        return "Steadfast: All damage taken while Courage is up is dealt as Adrenaline Damage, so long as the hero has adrenaline.  The hero cannot gain adrenaline while Courage is up.  The cooldown of Courage becomes 10 seconds.";
    }
    
    @Override 
    public String LuckDescription()
    { 
        return "Agility: Upon taking damage, if the hero is lucky, his longest cooldown (besides Courage) will be refreshed.";
    }
    
    @Override
    public float BaseCooldown()
    {
        // Evolution B or the unique evolution lengthens the base cooldown from 1 to 10 seconds.
        return ((!EvoBUnlocked && !UniqueEvoUnlocked()) ? 1.0f : 10.0f);
    }
    
    int DefenseBuffPercent()
    {
        // Truncates the result: fortify effectiveness 1.0 gives 25, and 1.5 gives 37.
        return (int)(25 * GameInfo.Hero.FinalFortifyEffectiveness());
    }
        
    public Courage()
    {
        super();
        name = "Courage";
        isCast = true;
        type = Adrenaline.Builder;
        school = School.Fortify;
        icon = Sprite.UI.findRegion("Courage");
        rarity = Rarity.epic;
    }

    public void Start()
    {        
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.healcast);
        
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
        // Passes this skill instance itself, plus the integer percentage run through
        // GameInfo.getPercent, rather than the raw whole-number value shown in the tooltip.
        GameInfo.Hero.StatusEffectsToAdd.add(new CourageEffect(this, Luck(), EvoA(), EvoB(), GameInfo.getPercent(DefenseBuffPercent())));
        
        Sprite.AddEffect(Sprite.Courage, GameInfo.Hero.DrawCenter());
    }
}
