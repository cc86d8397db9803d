/*
 * Frenzy is a melee adrenaline builder that hits once per use. Start plays the forward stab and
 * credits its adrenaline at once. Update then applies the hit when the animator raises its flag.
 * The hit adds physical damage equal to final strength and queues a strength buff whose stacks are
 * capped by MaxBuffStacks. Depending on luck and evolution B, it also attaches healing effects,
 * which apply only when the enemy's armor is zero or below or the enemy is exposed.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.FrenzyBuff;
import com.zallaza.StatusEffects.FrenzyHOT;
import com.zallaza.StatusEffects.FrenzyLifeGain;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Frenzy extends HeroActiveSkill {

	@Override
	public int AdrGain() {
		return 10;
	}

	@Override
	public String SkillDescription() {
		return "The hero goes into a frenzy, dealing ;1"
				+ Damage()
				+ ";0 damage to the enemy, and in doing so increasing his own strength by 10% for 12.0 seconds."
				+ "  This effect can stack up to ;2" + MaxBuffStacks() + ";0"
				+ " times.";
	}

	@Override
	public String EvoADescription() {
		return "Frantic: The hero's Frenzy also increases his speed by 10% per stack.";
	}

	@Override
	public String EvoBDescription() {
		return "Bloodlust: 25% of the damage dealt by Frenzy is converted to health for the hero.  This effect does not pierce armor.";
	}

	@Override
	public String LuckDescription() {
		return "Blood Feast: A lucky Frenzy will cause the Hero to be healed for 100% of the damage done over 12 seconds.  This effect does not pierce armor.";
	}

	@Override
	public float BaseCooldown() {
		return 3f;
	}

	int Damage() {
		return (int) (GameInfo.Hero.FinalStr());
	}

	int MaxBuffStacks() {
		// For example, an effectiveness of 1.0 gives 3 stacks, and 1.5 gives 4 (4.5 truncated).
		return (int) (3 * GameInfo.Hero.FinalAssaultEffectiveness());
	}

	public Frenzy() {
		name = "Frenzy";
		isMelee = true;
		type = Adrenaline.Builder;
		school = School.Assault;
		icon = Sprite.UI.findRegion("Frenzy");
		rarity = Rarity.epic;
	}

	@Override
	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.forwardstab);
		// Adrenaline is credited when the skill starts, not when the hit lands in
		// ApplyConsequences.
		GameInfo.Hero.AdrenalineGained += AdrGain();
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
		float healpercent = 0f;
		// The luck roll happens before the armor test, so a roll is used up even against armor
		// that blocks the heal; the roll is skipped when luck is locked or there is no enemy.
		if (Luck() && GameInfo.Enemy != null && GameInfo.Hero.LuckChance()
				&& (GameInfo.Enemy.Armor <= 0 || GameInfo.Enemy.isExposed())) {
			Sprite.Effects.add(new LuckProc());
			GameInfo.Hero.StatusEffectsToAdd.add(new FrenzyHOT(Damage()));
		}
		if (EvoBUnlocked || UniqueEvoUnlocked()) {
			// healpercent is 0.25 with Bloodlust and 0 otherwise, and 0 means no life-gain effect
			// is attached.
			healpercent += .25f;
		}
		if (healpercent > 0
				&& (GameInfo.Enemy.Armor <= 0 || GameInfo.Enemy.isExposed())) {
			// The life-gain effect is added straight to the enemy's StatusEffects list, not to its
			// StatusEffectsToAdd queue.
			GameInfo.Enemy.StatusEffects.add(new FrenzyLifeGain(healpercent,
					Damage()));
		}
		boolean addSpeed = false;
		// With evolution A, the buff queued below also carries the speed bonus.
		if (EvoAUnlocked || UniqueEvoUnlocked()) {
			addSpeed = true;
		}
		// The buff is queued on every hit whatever the armor, and the stack cap is passed in with
		// it.
		GameInfo.Hero.StatusEffectsToAdd.add(new FrenzyBuff(addSpeed,
				MaxBuffStacks()));
		GameInfo.Enemy.PhysicalDamageTaken += Damage();
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
		Sprite.AddEffect(Sprite.Frenzy, GameInfo.Enemy.DrawCenter());
	}
}
