/*
 * Assault-school melee builder. Start plays a lunge, grants adrenaline at once and begins the
 * cooldown. When the animator signals, ApplyConsequences may stun the enemy for 2 seconds on a
 * lucky hit, then adds physical damage and a flinch. Both evolutions reward using Assault twice in
 * a row, as checked through the hero's LastSkillUsed name.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Assault extends HeroActiveSkill
{
	/**
	 * 10 adrenaline, plus AdrEvoBonus when EvoAUnlocked is set and the previous skill was Assault.
	 * For example, an effectiveness of 1 gives 14.
	 */
	public int AdrGain(){return EvoAUnlocked && GameInfo.Hero.LastSkillUsed != null && GameInfo.Hero.LastSkillUsed.name.equals("Assault") ?  AdrEvoBonus() + 10 : 10;}
	
	public String SkillDescription()
	{ 
		return "Assault the enemy, dealing " + ";1" + Damage() + ";0 damage."; 
	}
	
	public String EvoADescription()
	{
		return "Rush: If Assault was the last skill used, gain an additional "+ ";2" + AdrEvoBonus() + ";0 adrenaline.";
	}
	
	public String EvoBDescription()
	{
		return "Pummel: If Assault was the last skill used, its damage is increased by " + ";2" + PercentEvoDamageBonus() + "%;0.";
	}
	
	public String LuckDescription()
	{
		return "Strength: Assault has a chance to stun the enemy for 2.0 seconds.";
	}
	
	public float BaseCooldown(){return 1;}
	
	int Damage()
	{
		return (int)(GameInfo.Hero.FinalStr() * 1f);
	}
	
	int PercentEvoDamageBonus()
	{
		return (int)(40 * GameInfo.Hero.FinalAssaultEffectiveness());
	}
	
	int AdrEvoBonus()
	{
		// Truncated, so an effectiveness of 1.9 still gives 7.
		return (int)(4 * GameInfo.Hero.FinalAssaultEffectiveness());
	}
	
	public Assault()
	{
		name = "Assault";
		isMelee = true;
		type = Adrenaline.Builder;
		school = School.Assault;
		this.icon = Sprite.UI.findRegion("Assault");
	}
	
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.lungeattack);
		
		// Granted at the start of the lunge, before the hit lands.
		GameInfo.Hero.AdrenalineGained += AdrGain();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}
	
	public void Update()
	{
		if (GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}
	
	public void ApplyConsequences()
	{
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			GameInfo.Enemy.BeginStun(2);
			Sprite.Effects.add(new LuckProc());
		}
		float dmg = Damage();
		if (EvoB() && GameInfo.Hero.LastSkillUsed != null && GameInfo.Hero.LastSkillUsed.name.equals("Assault"))
		{
			// Multiplies by one plus the fraction getPercent returns for the bonus.
			dmg *= (GameInfo.getPercent(PercentEvoDamageBonus()) + 1);
		}
		GameInfo.Enemy.PhysicalDamageTaken += dmg;
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
	}
}
