/*
 * Parry Strike is a fortify-school builder that CanUse allows only while the enemy casts a melee
 * skill or sits on the first frame of a melee wind-up. Start calls FinishCasting on a casting
 * enemy, grants adrenaline and starts the cooldown. When the hero animator raises its flag, Update
 * runs ApplyConsequences. That method either cancels a cast or marks the enemy's current skill as
 * countered, deals defense-based damage and, with Disarm, locks the parried skill. The luck roll
 * happens separately, in onEnemyMeleeBegins.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Strike extends HeroActiveSkill {

	@Override
	public int AdrGain() {
		return 10;
	}

	@Override
	public String SkillDescription() {
		return "Parry Strike can be used as an enemy is attempting to make a melee attack against the hero.  If timed correctly, the hero deals ;3" + Damage() + ";0 damage and the enemy cannot complete its attack.";
	}

	@Override
	public String EvoADescription() {
		return "Recovery: Parry Strike's cooldown is reduced by ;4" + GameInfo.RoundedString(EvoACooldownReduction()) + ";0 seconds.";
	}

	@Override
	public String EvoBDescription() {
		return "Disarm: The parried skill is locked out for ;4" + this.PrintSkillLockTime() + ";0 seconds.";
	}

	@Override
	public String LuckDescription() {
		return "Natural: If the hero is lucky, an enemy melee will cause time to slow down.";
	}

	@Override
	public float BaseCooldown() {
		
		// Recovery subtracts 2 seconds per point of fortify effectiveness, floored at 1.
		// Effectiveness 1.5 gives 10 - 3 = 7, and effectiveness 5 would clamp to 1.
		return EvoAUnlocked || UniqueEvoUnlocked() ? Math.max(10f - this.EvoACooldownReduction(), 1) : 10f;
		
	}
	
	
	public float EvoACooldownReduction()
	{
		return 2f * GameInfo.Hero.FinalFortifyEffectiveness();
	}
	
	int Damage()
	{
		return (int)(GameInfo.Hero.FinalDef() * 1f);
	}
	
	float SkillLockTime()
	{
		// 6 seconds per point of fortify effectiveness; effectiveness 1.5 gives 9 seconds.
		return 6f * GameInfo.Hero.FinalFortifyEffectiveness();
	}
	
	int PercentSlowMeleeCast()
	{
		// Effectiveness above 1.0 expressed as a percent: 1.25 gives 25, and anything below 1.0
		// gives a negative value.
		return (int)((GameInfo.Hero.FinalFortifyEffectiveness() * 100f) - 100f);
	}
	
	String PrintSkillLockTime()
	{
		return GameInfo.RoundedString(SkillLockTime());
	}
	
	public Strike() {
		
		name = "Parry Strike";
		isMelee = true;
		this.type = Adrenaline.Builder;
		this.school = School.Fortify;
		icon = Sprite.UI.findRegion("Parrystrike");
		rarity = Rarity.epic;
	}

	@Override
	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.parrystrike);
		GameInfo.Hero.AdrenalineGained += AdrGain();
		GameInfo.Hero.CurrentSkill = this;
		this.TimeSinceCooldownStarted = 0;
		this.onCooldown = true;
		this.WaitTime = this.SpeedCooldown(GameInfo.Hero);
		// Checked at Start, so a cast in progress is handled before the counter hit resolves in
		// ApplyConsequences.
		if(GameInfo.Enemy.isCasting)
			GameInfo.Enemy.FinishCasting();
		
	}

	@Override
	public void Update() {
		
		if(GameInfo.Hero.Animator.ApplyConsequences)
		{
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
		
		
	}

	@Override
	public void ApplyConsequences() {
		
		
		// There are two counter paths. A cast in progress is cancelled, or else the enemy's active
		// skill is marked countered and dropped. In both, the lock must be applied while the skill
		// reference still exists.
		if (GameInfo.Enemy.isCasting)
		{
			if (EvoBUnlocked || UniqueEvoUnlocked())
				GameInfo.Enemy.SkillToCast.Lock(SkillLockTime());
			GameInfo.Enemy.CancelCast();
			GameInfo.Enemy.PhysicalDamageTaken += Damage();
			GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		}
		else if (GameInfo.Enemy.CurrentSkill != null)
		{
			// Quest progress counts only when the countered skill is Dark Stun inside the castle
			// zone.
			if(GameInfo.Enemy.CurrentSkill.name.equals("Dark Stun") && GameInfo.CurrentZone() == LevelMap.Zone.castle)
			{
				QuestTracker.GetByName("Denied").IncreaseProgress();
			}
			GameInfo.Enemy.animator.isCountered = true;
			GameInfo.Enemy.PhysicalDamageTaken += Damage();
			GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
			if (EvoBUnlocked || UniqueEvoUnlocked())
				GameInfo.Enemy.CurrentSkill.Lock(SkillLockTime());
			// Clearing CurrentSkill comes after Lock, which needs the reference; from then on the
			// enemy has no active skill.
			GameInfo.Enemy.CurrentSkill = null;
		}
			
		// The effect plays even when neither branch applied, which needs a non-null Enemy.
		Sprite.AddEffect(Sprite.ParryStrike, GameInfo.Enemy.DrawCenter());
		
	}

	@Override
	public void onBeginCast() {
		
		
	}

	@Override
	public void onEnemyMeleeBegins()
	{
		// Luck is rolled when the enemy's melee starts, not when Parry Strike lands, so it can
		// trigger without the hero using the skill.
		if (Luck() && GameInfo.Hero.LuckChance())
		{
			Sprite.Effects.add(new LuckProc());
			GameInfo.StartSlowMotion(1f, 3f, 3f);
		}
	}
	@Override
	public boolean CanUse()
	{	
		boolean usable = false;
		if (this.canuse)
		{
			// With an enemy present, only usable while it is casting a melee skill or winding up a melee attack
			if (GameInfo.Enemy != null)
			{
				// A blind enemy blocks the skill, and the method returns false immediately.
				if (GameInfo.Enemy.isBlind())
					return usable;
				if (GameInfo.Enemy.isCasting && GameInfo.Enemy.SkillToCast.isMelee) {
					return true;
				}
				// Outside a melee cast, the enemy must be in one of the three attack actions and
				// on frame1; any other action or frame returns false.
				if ((GameInfo.Enemy.animator.currentAction != EnemyAnimator.Action.lungeattack
					&& GameInfo.Enemy.animator.currentAction != EnemyAnimator.Action.stomp
					&& GameInfo.Enemy.animator.currentAction != EnemyAnimator.Action.attack) || GameInfo.Enemy.animator.frame != EnemyAnimator.Frame.frame1) {
					return usable;
				}
			}
			// The general adrenaline rules then apply. A builder without UseRequirement is usable,
			// a spender needs MinAdrenaline, and anything else, including a builder with
			// UseRequirement, must still be inside its TimeUseable window.
			if (!this.UseRequirement && this.type == Adrenaline.Builder)
				usable = true;
			else if (this.type == Adrenaline.Spender)
			{
				if (this.MinAdrenaline <= GameInfo.Hero.Adrenaline)
					usable = true;
			}
			else if (this.TimeSinceAvailable <= this.TimeUseable())
				usable = true;
		}
		return usable;
	}
}
