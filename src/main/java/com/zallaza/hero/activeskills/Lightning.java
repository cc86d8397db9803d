/*
 * Holy builder skill that deals magic damage to the enemy once the hero's attackcast animation
 * signals its hit, and attaches a LightningDOT carrying the same damage and duration. Start begins
 * the animation, grants adrenaline and starts the cooldown. Update waits for the animator's
 * ApplyConsequences flag and clears it after one application, so each cast lands once.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.LightningDOT;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;

public class Lightning extends HeroActiveSkill {

	public int AdrGain() {
		return 15;
	}

	public String SkillDescription() {
		return "Send Lightning into the enemy, dealing ;5" + Damage() + ";0 damage, and electric charging him for ;6"
				+ GameInfo.RoundedString(Duration()) + ";0 seconds.  While charged, taking direct Holy damage will electrocute the enemy for ;5"
				+ Damage()
				+ ";0 more damage.";
	}

	@Override
	public String EvoADescription() {
		return "Sensitive: Taking Holy damage over time also causes electrification, but at half damage.";
	}

	@Override
	public String EvoBDescription() {
		return "Jolting: Electrification cancels casting.  This only works if the enemy has no Barrier.";
	}

	public String LuckDescription() {
		return "Penance: An unlucky enemy will be electrified for double damage when using a skill.";
	}

	public float BaseCooldown() {
		return 4f;
	}

	/**
	 * Half the hero's final intelligence, truncated: FinalInt 85 gives 42.
	 */
	int Damage() {
		return (int) (0.5f * GameInfo.Hero.FinalInt());
	}

	/**
	 * Scales linearly with holy effectiveness: 1.25 gives 10 seconds.
	 */
	float Duration() {
		return 8f * GameInfo.Hero.FinalHolyEffectiveness();
	}




	public Lightning() {
		name = "Lightning";
		isCast = true;
		type = HeroActiveSkill.Adrenaline.Builder;
		school = HeroActiveSkill.School.Holy;
		icon = Sprite.UI.findRegion("Lightning");
		rarity = Rarity.rare;
	}

	public void Start() {
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.attackcast);
		GameInfo.Hero.AdrenalineGained += AdrGain();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = SpeedCooldown(GameInfo.Hero);
	}

	public void Update() {
		if (GameInfo.Hero.Animator.ApplyConsequences) {
			ApplyConsequences();
			GameInfo.Hero.Animator.ApplyConsequences = false;
		}

	}

	public void ApplyConsequences() {
		// With no enemy the hit does nothing, though Start has already granted adrenaline and
		// started the cooldown.
		if (GameInfo.Enemy == null) return;
		GameInfo.Enemy.MagicDamageTaken += Damage();

		// Each evolution flag is also set when UniqueEvoUnlocked is true. Damage and duration are
		// read here, at the hit, not in Start.
		GameInfo.Enemy.StatusEffectsToAdd.add(new LightningDOT(EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Luck(), Duration(), Damage()));

		GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);

		Sprite.AddEffect(Sprite.Lightning, GameInfo.Enemy.DrawCenter());
	}

}
