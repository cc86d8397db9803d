/*
 * Flurry is a melee adrenaline builder that strikes several times in one use. Start begins the
 * animation, resets the per-use counters and marks the hero as in combo. Update runs
 * ApplyConsequences once each time the hero animator raises its ApplyConsequences flag. Each hit
 * adds adrenaline and damage to pending totals, may queue the Burst speed buff and may earn an
 * extra luck strike, and Combos caps the strike count at MaxCombos.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.FlurryEffect;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Flurry extends HeroActiveSkill {

	/**
	 * Extra strikes earned by luck procs in the current flurry; Start resets it to zero and Combos
	 * adds it in.
	 */
	int LuckCombos = 0;

	@Override
	public int AdrGain() {
		return 4;
	}

	@Override
	public String SkillDescription() {
		return "Barrage the enemy with a flurry of strikes, each dealing ;1"
				+ Damage()
				+ ";0 damage and gaining "
				+ AdrGain()
				+ " adrenaline per hit.  The hero will strike a minimum of "
				+ MinCombos() + " times and a maximum of " + ";2" + MaxCombos()
				+ ";0" + " times, depending on his speed.";
	}

	@Override
	public String EvoADescription() {
		return "Consistent: The hero's minimum hits are increased from 2 to 4";
	}

	@Override
	public String EvoBDescription() {
		return "Burst: Each strike has a luck chance to increase the hero's speed by 10% for 12 seconds, stacking up to 5 times.";
	}

	@Override
	public String LuckDescription() {
		return "Combo: Each strike has a chance to add another strike to the flurry, up to the hero's maximum.";
	}

	@Override
	public float BaseCooldown() {
		return 5f;
	}

	int Damage() {
		return (int) (GameInfo.Hero.FinalStr() * (1f));
	}

	@Override
	public int MaxCombos() {
		// For example, an effectiveness of 1.0 gives 7 strikes, and 1.3 gives 9 (9.1 truncated).
		return (int) (7 * GameInfo.Hero.FinalAssaultEffectiveness());
	}

	@Override
	public int MinCombos() {
		// Either evolution A or a unique item that unlocks this skill raises the minimum from 2 to
		// 4.
		return (!EvoAUnlocked && !UniqueEvoUnlocked()) ? 2 : 4;
	}

	@Override
	public int Combos() {
		// For example, a minimum of 2, a SpeedCheck of 0.35 (3.5 truncated to 3) and one luck
		// combo give 6, which stays under a cap of 7.
		return Math.min(
				MinCombos() + (int) (GameInfo.Hero.SpeedCheck() * 10)
						+ LuckCombos, MaxCombos());
	}

	public Flurry() {
		name = "Flurry";
		isMelee = true;
		type = Adrenaline.Builder;
		school = School.Assault;
		icon = Sprite.UI.findRegion("Flurry");
		rarity = Rarity.epic;
	}

	@Override
	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.shieldbash);
		// Counters are reset before any hit lands, so luck strikes from an earlier use do not
		// carry over.
		ComboCount = 1;
		LuckCombos = 0;
		GameInfo.Hero.inCombo = true;
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0f;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}

	@Override
	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			// Clearing the flag keeps one animation signal from applying the same hit on later
			// updates.
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}
	}

	@Override
	public void ApplyConsequences() {
		// LuckChance is only rolled once the Burst evolution applies, because the &&
		// short-circuits.
		if ((EvoBUnlocked || UniqueEvoUnlocked())
				&& GameInfo.Hero.LuckChance()) {
			Sprite.Effects.add(new LuckProc());
			GameInfo.Hero.StatusEffectsToAdd.add(new FlurryEffect());
		}
		// This roll is separate from the Burst roll above, so a single hit can trigger both.
		if (Luck() && GameInfo.Hero.LuckChance()) {
			LuckCombos++;
		}
		// Adrenaline and damage are added to pending accumulators instead of being applied
		// directly.
		GameInfo.Hero.AdrenalineGained += AdrGain();
		GameInfo.Enemy.PhysicalDamageTaken += Damage();
		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
	}
}
