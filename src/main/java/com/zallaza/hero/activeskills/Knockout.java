/*
 * Fortify spender that deals physical damage scaled by the hero's defense and rewards hitting a
 * stunned enemy. Start plays the shield-bash animation, spends adrenaline and starts the cooldown.
 * When the animator raises ApplyConsequences, an already stunned enemy's stun is lengthened, a
 * lucky roll queues a KnockoutEffect on the enemy, and the damage is applied.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.KnockoutEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Knockout extends HeroActiveSkill
{

	@Override
	public int AdrGain() { return 0; }
	@Override
	public String SkillDescription() { return "Knockout deals ;3" + Damage() + ";0 damage to an enemy.  If the enemy is stunned, the damage is increased by " +
			PercentDamageBonusVsStun() + "%, and its stun time is increased by " + GameInfo.RoundedString(StunAddTime()) + " seconds."; }
	@Override
	public String EvoADescription() { return "Relentless: Knockout does an additional ;4" + PercentEvoADamageBonus() + "%;0 damage against stunned enemies."; }
	@Override
	public String EvoBDescription() { return "Blackout: The stun time added by Knockout is increased by ;4" + PercentStunTimeBonus() + "%;0."; }
	@Override
	public String LuckDescription() { return "Cuncussion: A lucky Knockout causes the next stun within 8 seconds to last for double the amount of time it normally would."; }
	@Override
	public float BaseCooldown() { return 0; }
	
	/**
	 * With FinalDef 40 and AdrenalineSpent 1, damage is 50 normally and 75 against a stunned
	 * enemy. It is 93 (93.75 truncated) with the Relentless evolution at fortify effectiveness
	 * 1.0.
	 */
	int Damage() { float dmg = GameInfo.Hero.FinalDef() * 1.25f * AdrenalineSpent; if (GameInfo.Enemy != null && GameInfo.Enemy.Stunned) { dmg *=
			GameInfo.getPercent(PercentDamageBonusVsStun()) + 1; if (EvoAUnlocked || UniqueEvoUnlocked()) dmg *= GameInfo.getPercent(PercentEvoADamageBonus()) + 1;} return (int) dmg; }
	/**
	 * Gives 2 seconds per unit spent. With Blackout at fortify effectiveness 1.0, the 50% bonus
	 * makes it 3.
	 */
	float StunAddTime() { return !EvoBUnlocked && !UniqueEvoUnlocked() ? AdrenalineSpent * 2 : AdrenalineSpent * 2 * (1 + GameInfo.getPercent(PercentStunTimeBonus())); }
	int PercentDamageBonusVsStun() { return 50; }
	int PercentEvoADamageBonus() { return (int) (25 * GameInfo.Hero.FinalFortifyEffectiveness()); }
	int PercentStunTimeBonus() { return  (int) (50 * GameInfo.Hero.FinalFortifyEffectiveness()); }
	
	
	public Knockout()
	{
		name = "Knockout";
		isMelee = true;
		type = Adrenaline.Spender;
		school = School.Fortify;
		MinAdrenaline = 25.0f;
		icon = Sprite.UI.findRegion("Knockout");
		AdrenalineSpent = 1;
		rarity = Rarity.rare;
	}

	@Override
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.shieldbash);
		SpendAdrenaline();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}
	
	@Override
	public void Update()
	{
		if (GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences()
	{
		// Only an enemy that is already stunned gets extra stun time; this never starts a stun.
		if (GameInfo.Enemy.Stunned)
			GameInfo.Enemy.stuntime += StunAddTime();
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			GameInfo.Enemy.StatusEffectsToAdd.add(new KnockoutEffect());
		}
		// Goes to DamageTaken rather than MagicDamageTaken, unlike the holy skills. Damage still
		// sees the enemy as stunned, because only stuntime changed above.
		GameInfo.Enemy.DamageTaken += Damage();
		
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.Knockout, GameInfo.Enemy.DrawCenter());
		// Reset after Damage and StunAddTime have been read for this cast.
		AdrenalineSpent = 1;
	}
	
}
