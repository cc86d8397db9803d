/*
 * Headshot is a Fortify melee builder that deals damage equal to the hero's final defense and
 * interrupts an enemy cast. Start plays the punch and sets the cooldown. Update runs
 * ApplyConsequences when the animator raises its flag. Evolution A adds adrenaline against a
 * casting enemy, evolution B queues a cast slow, and luck can lock the skill being cast. The bonus
 * and both durations scale with fortify effectiveness.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.HeadshotEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Headshot extends HeroActiveSkill {

	@Override
	public int AdrGain() {
		// For example, with fortify effectiveness 1.5, the evolution and a casting enemy, AdrBonus
		// is 15 and the gain is 25; in any other case it is 10.
		return (GameInfo.Enemy != null
				&& (EvoAUnlocked || UniqueEvoUnlocked()) && GameInfo.Enemy.isCasting) ? AdrBonus() + 10
				: 10;
	}

	public int AdrBonus() {
		return (int) (10 * GameInfo.Hero.FinalFortifyEffectiveness());
	}

	float LuckSkillLockTime() {
		// With an effectiveness of 1.0, the lock lasts 8 seconds and the slow in CastSlowDuration
		// lasts 7.
		return 8f * GameInfo.Hero.FinalFortifyEffectiveness();
	}

	@Override
	public String SkillDescription() {
		return "Deliver a blow to the head dealing ;3"
				+ Damage()
				+ ";0 damage.  If the enemy is casting, the cast is interrupted.";
	}

	@Override
	public String EvoADescription() {
		return "Timing: If the enemy is casting, Headshot gains an extra ;4" + AdrBonus() + ";0 adrenaline.";
	}

	@Override
	public String EvoBDescription() {
		return "Concuss: Headshot causes the enemy's casting speed to be halved for ;4" + GameInfo.RoundedString(CastSlowDuration()) + ";0 seconds.";
	}

	@Override
	public String LuckDescription() {
		return "Amnesia: A lucky Headshot will make the enemy forget the skill it was casting for ;4" + GameInfo.RoundedString(LuckSkillLockTime()) + ";0 seconds.";
	}

	@Override
	public float BaseCooldown() {
		return 5.0f;
	}
	
	float CastSlowDuration() {
		return 7f * GameInfo.Hero.FinalFortifyEffectiveness();
	}

	int Damage() {
		return (int) (GameInfo.Hero.FinalDef());
	}

	public Headshot() {
		name = "Headshot";
		isMelee = true;
		type = Adrenaline.Builder;
		school = School.Fortify;
		icon = Sprite.UI.findRegion("Headshot");
	}

	@Override
	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingpunch);
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0f;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}

	@Override
	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}

	@Override
	public void ApplyConsequences() {
		// Once evolved, the slow is queued on every hit, whether or not the enemy is casting.
		if ((EvoBUnlocked || UniqueEvoUnlocked())) {
			GameInfo.Enemy.StatusEffectsToAdd.add(new HeadshotEffect(CastSlowDuration()));
		}
		// AdrGain is read before CancelCast, so the casting bonus still counts for the cast this
		// hit interrupts.
		GameInfo.Hero.AdrenalineGained += AdrGain();
		if (GameInfo.Enemy.isCasting) {
			// Luck is only rolled while the enemy is casting, and the lock targets SkillToCast as
			// it stands before CancelCast runs.
			if (Luck() && GameInfo.Hero.LuckChance()) {
				Sprite.Effects.add(new LuckProc());
				if (GameInfo.Enemy.SkillToCast != null) {
					GameInfo.Enemy.SkillToCast.Lock(LuckSkillLockTime());
				}
			}
			GameInfo.Enemy.CancelCast();
		}
		GameInfo.Enemy.PhysicalDamageTaken += Damage();
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.Headshot, GameInfo.Enemy.DrawCenter());
	}
}
