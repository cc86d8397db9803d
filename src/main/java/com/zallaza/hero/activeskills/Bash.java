/*
 * Implements a reactive Fortify skill that can only be used for a short window after the hero
 * takes direct damage, then punches the enemy for defense-based damage and stuns it. onDamageTaken
 * opens the window by zeroing TimeSinceAvailable. Start plays the animation and starts the
 * cooldown. Update waits for the hero animator's ApplyConsequences flag before applying the stun,
 * the damage and the optional armor-bypass effect. After the hit the window is closed again by
 * pushing TimeSinceAvailable past TimeUseable.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.BashEffect;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Bash extends HeroActiveSkill
{
    @Override
    public int AdrGain()
    {
        return 15;
    }

    @Override 
    public String SkillDescription()
    {
        return "If the hero suffers direct damage, he has " + GameInfo.RoundedString(TimeUseable()) + " seconds to Bash the enemy for ;3" + Damage() + ";0 damage and stunning it for ;4" + GameInfo.RoundedString(ToolTipStunTime()) + ";0 seconds.";
    }
    
    @Override 
    public String EvoADescription()
    {
        return "Patience: Increase the hero's time to use Bash from 2 seconds to 5 seconds."; 
    }
    
    @Override 
    public String EvoBDescription()
    { 
        return "Dent: As long as the enemy is stunned, physical attacks bypass its armor entirely.";
    }
    
    @Override 
    public String LuckDescription()
    { 
        return "Bell Ringer: A Lucky Bash will stun the enemy for 50% longer.";
    }
    
    @Override
    public float BaseCooldown()
    {
        return 4.0f;
    }
        
    /**
     * Damage equals the hero's final defense truncated to int, so 37.9 defense deals 37.
     */
    int Damage()
    {
        return (int)(1 * GameInfo.Hero.FinalDef());
    }
    
    /**
     * Rolls luck on every call, so it should be called once per hit. With fortify effectiveness
     * 1.2 the stun is 1.8 seconds, or 2.7 seconds on a lucky roll.
     */
    float StunTime()
    {
        float stun = 1.5f * GameInfo.Hero.FinalFortifyEffectiveness();
        if (Luck() && GameInfo.Hero.LuckChance())
        {
            stun *= 1.5f;
        }
        return stun;
    }
    
    /**
     * Uses the same base stun as StunTime but skips the luck roll, so the tooltip stays stable and
     * uses no luck check.
     */
    float ToolTipStunTime()
    {
        float stun = 1.5f * GameInfo.Hero.FinalFortifyEffectiveness();
        return stun;
    }
    
    @Override
    public float TimeUseable()
    {
        // Either evolution A or the unique evolution widens the window from 2 to 5 seconds.
        return (!EvoAUnlocked && !UniqueEvoUnlocked()) ?  2.0f : 5.0f;
    }
    
    public Bash()
    {
        super();
        name = "Bash";
        isMelee = true;
        UseRequirement = true;
        // Starting one second past TimeUseable means the window counts as already spent until
        // onDamageTaken resets it.
        TimeSinceAvailable = TimeUseable() + 1;
        type = Adrenaline.Builder;
        school = School.Fortify;
        icon = Sprite.UI.findRegion("Bash");
        rarity = Rarity.rare;
    }

    public void Start()
    {        
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingpunch);
        GameInfo.Hero.AdrenalineGained += AdrGain();
        GameInfo.Hero.CurrentSkill = this;
        TimeSinceCooldownStarted = 0;
        onCooldown = true;
        WaitTime = SpeedCooldown(GameInfo.Hero);                
    }

    public void Update()
    {
        // The flag is cleared right after use, so consequences are applied once per animation hit
        // rather than on every frame.
        if (GameInfo.Hero.Animator.ApplyConsequences == true)
        {
            ApplyConsequences();
            GameInfo.Hero.Animator.ApplyConsequences = false;
        }     
    }
    
    public void ApplyConsequences()
    {
        GameInfo.Enemy.BeginStun(StunTime());

        if (EvoBUnlocked || UniqueEvoUnlocked())
        {
            // Either evolution B or the unique evolution adds the armor-bypass effect alongside
            // the stun.
            GameInfo.Enemy.StatusEffectsToAdd.add(new BashEffect());
        }
        
        GameInfo.Enemy.PhysicalDamageTaken += Damage();
        GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
        // Closes the window, so another Bash needs fresh damage first.
        TimeSinceAvailable = TimeUseable() + 1;
        
        if (GameInfo.Enemy != null)
        {
            Sprite.AddEffect(Sprite.Bash, GameInfo.Enemy.DrawCenter());
        }
    }
    
    public void onDamageTaken()
    {
        TimeSinceAvailable = 0;
    }
}
