/*
 * Assault builder melee strike whose damage and adrenaline gain grow by a bonus percent when the
 * enemy is casting. Start picks a jump or lunge animation from the enemy's casting state, starts
 * the cooldown and grants adrenaline. Update applies the hit once, when the animator raises its
 * ApplyConsequences flag. The hit rolls luck, applies the evolution effects if the enemy is still
 * casting, and adds physical damage.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.OverpowerEvoBEffect;
import com.zallaza.StatusEffects.OverpowerLuckEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

import java.util.Random;

public class Overpower extends HeroActiveSkill {



	/**
	 * Evaluated in Start, so the bonus depends on whether the enemy was casting when the skill
	 * began. Without an enemy the base 10 is used.
	 */
	public int AdrGain() {
		return GameInfo.Enemy != null && GameInfo.Enemy.isCasting ? (int) (10 * (1 + GameInfo.getPercent(BonusPercent()))) : 10;
	}

	public String SkillDescription() {
		return "The hero deals ;1" + Damage() + ";0 damage to an enemy.  Overpowering an enemy while it is casting will increase the damage dealt as well as the adrenaline gained by ;2"
				+ BonusPercent() + "%;0.";
	}

	@Override
	public String EvoADescription() {
		return "Resource: Overpowering a cast will cause the hero to gain a Special Kill Reward at random.";
	}

	@Override
	public String EvoBDescription() {
		return "Bold: Overpowering a cast will also cause the enemy's strength, defense and intelligence to be decreased by ;2"+ DebuffPercent() +"%;0 for 12 seconds.";
	}

	public String LuckDescription() {
		return "Spike: A lucky Overpower will cause the hero's adrenaline regeneration to be increased by 100% for 15 seconds.";
	}

	@Override
	public float BaseCooldown() {
		return 4f;
	}

	int Damage() {
		return GameInfo.Enemy != null && GameInfo.Enemy.isCasting ? (int) (GameInfo.Hero.FinalStr() * (1 + GameInfo.getPercent(BonusPercent()))) : (int) GameInfo.Hero.FinalStr();
	}

	/**
	 * Assault effectiveness 1.0 gives 70 and 1.5 gives 105, truncated to int.
	 */
	int BonusPercent() {
		return (int) (70f *  GameInfo.Hero.FinalAssaultEffectiveness());
	}

	/**
	 * Same scaling as BonusPercent from a base of 15: effectiveness 1.5 gives 22.
	 */
	int DebuffPercent() {
		return (int) (15f *  GameInfo.Hero.FinalAssaultEffectiveness());
	}

	public Overpower() {
		name = "Overpower";
		isMelee = true;
		type = HeroActiveSkill.Adrenaline.Builder;
		school = HeroActiveSkill.School.Assault;
		icon = Sprite.UI.findRegion("Overpower");
	}



	public void Start() {
		if (GameInfo.Enemy != null) {
			if (GameInfo.Enemy.isCasting) {
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattack);

			} else {
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.lungeattack);
			}

		}

		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
		GameInfo.Hero.AdrenalineGained += AdrGain();
	}

	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}

	public void ApplyConsequences() {
		// Needs both the skill's Luck flag and a successful hero luck roll.
		if (Luck() && GameInfo.Hero.LuckChance()) {
			Sprite.Effects.add(new LuckProc());
			GameInfo.Hero.StatusEffectsToAdd.add(new OverpowerLuckEffect());
		}
		// Both evolution effects check casting at the moment of the hit, which may differ from the
		// state Start saw.
		if((EvoBUnlocked || UniqueEvoUnlocked()) && GameInfo.Enemy.isCasting) {
			GameInfo.Enemy.StatusEffectsToAdd.add(new OverpowerEvoBEffect(GameInfo.getPercent(DebuffPercent())));
		}
		if((EvoAUnlocked || UniqueEvoUnlocked()) && GameInfo.Enemy.isCasting) {
			Random RAND = new Random();
			// Uniform pick among three rewards: 0 cleanse, 1 heal, 2 rush.
			int ran = RAND.nextInt(3);
			switch (ran) {
			case 0:
				GameInfo.Hero.AddCleanseCount();
				break;
			case 1:
				GameInfo.Hero.AddHealCount();
				break;
			case 2:
				GameInfo.Hero.AddRushCount();
				break;

			}
		}

		// Damage is also computed at hit time, so the casting bonus follows the enemy's current
		// state.
		GameInfo.Enemy.PhysicalDamageTaken += Damage();

		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);

		Sprite.AddEffect(Sprite.Overpower, GameInfo.Enemy.DrawCenter());

	}





}
