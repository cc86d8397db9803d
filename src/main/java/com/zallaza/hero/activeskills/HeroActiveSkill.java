/*
 * Base class for the hero's active skills. It holds their shared state (cooldown timers, evolution
 * and luck unlocks, adrenaline spending, rarity) and default behavior that subclasses override. A
 * use goes through CanUse, then Start, which in the skills here sets WaitTime and onCooldown, then
 * Update. CheckCooldown advances the timer by the hero's elapsed game time. Evolution checks
 * combine the unlock flags with a unique weapon or shield that names this skill, and the evolution
 * and luck names are cut from their description strings.
 */
package com.zallaza.hero.activeskills;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.gear.Gear;
import com.zallaza.hero.Hero;

public class HeroActiveSkill {

	public String name = "";
	public TextureRegion icon;
	/**
	 * Fraction from 0 to 1 of max adrenaline used, set by SpendAdrenaline.
	 */
	public float AdrenalineSpent;
	public float MinAdrenaline = 0f;
	/**
	 * A percentage cap; SpendAdrenaline never records more than this share.
	 */
	public int MaxAdrenalineToSpend = 100;
	public int ComboCount = 1;
	public boolean isCast = false;
	public boolean isMelee = false;
	public boolean EvoAUnlocked = false;
	public boolean EvoBUnlocked = false;
	public boolean LuckUnlocked = false;
	/**
	 * Counts up toward WaitTime, and CheckCooldown clears onCooldown once it gets there.
	 */
	public float TimeSinceCooldownStarted;
	public float WaitTime;
	/**
	 * When set, even a builder falls through to the spender check or the TimeUseable window in
	 * CanUse.
	 */
	public boolean UseRequirement = false;
	public float TimeSinceAvailable = 0f;
	public Adrenaline type;
	public School school;
	boolean canuse = true;

	public String Cooldown() {
		return GameInfo.RoundedString(SpeedCooldown(GameInfo.Hero));
	}

	public String Adrenaline() {
		return String.valueOf(AdrGain());
	}

	public int AdrGain() {
		return 0;
	}

	public String SkillDescription() {
		String description = "";
		if (UniqueEvoUnlocked()
				|| (LuckUnlocked && EvoAUnlocked)
				|| (LuckUnlocked && EvoBUnlocked)
				|| EvoAUnlocked
				|| EvoBUnlocked) {
		}
		return description;
	}

	public String EvoADescription() {
		return "";
	}

	public String EvoBDescription() {
		return "";
	}

	public String LuckDescription() {
		return "";
	}

	public String EvoAName() {
		// The name is the text before the first colon, so "Consistent: ..." gives "Consistent"; an
		// empty description gives "".
		return EvoADescription().split(":")[0];
	}

	public String EvoBName() {
		return EvoBDescription().split(":")[0];
	}

	public String LuckName() {
		return LuckDescription().split(":")[0];
	}

	public Rarity rarity = Rarity.rare;

	public TextureRegion SkillRankIcon() {
		TextureRegion region;
		// A skill the hero doesn't own shows a lock. Otherwise, luck gives rank 3 and any
		// evolution rank 2, else rank 1. The superior rarity falls to default and returns null.
		if (GameInfo.Hero.GetSkill(name) == null)
			region = new TextureRegion(Sprite.UI.findRegion("Lock"));
		else
			switch (rarity) {
			case rare:
				region = (LuckUnlocked) ? new TextureRegion(Sprite.UI
						.findRegion("SkillRank3Rare"))
						: ((EvoAUnlocked || EvoBUnlocked) ? new TextureRegion(
								Sprite.UI.findRegion("SkillRank2Rare"))
								: new TextureRegion(
										Sprite.UI
												.findRegion("SkillRank1Rare")));
				break;
			case epic:
				region = (LuckUnlocked) ? new TextureRegion(Sprite.UI
						.findRegion("SkillRank3Epic"))
						: ((EvoAUnlocked || EvoBUnlocked) ? new TextureRegion(
								Sprite.UI.findRegion("SkillRank2Epic"))
								: new TextureRegion(
										Sprite.UI
												.findRegion("SkillRank1Epic")));
				break;
			case legendary:
				region = (LuckUnlocked) ? new TextureRegion(Sprite.UI
						.findRegion("SkillRank3Legendary"))
						: ((EvoAUnlocked || EvoBUnlocked) ? new TextureRegion(
								Sprite.UI.findRegion("SkillRank2Legendary"))
								: new TextureRegion(
										Sprite.UI
												.findRegion("SkillRank1Legendary")));
				break;
			default:
				region = null;
			}
		return region;
	}

	public boolean ApplyGlobalCooldown = true;

	public void SpendAdrenaline() {
		// For example, 60 of 100 adrenaline gives 0.6; with a cap of 50 it becomes 0.5, and the
		// hero records 50 in percent.
		AdrenalineSpent = GameInfo.Hero.Adrenaline / GameInfo.Hero.MaxAdrenaline;
		if (AdrenalineSpent * 100 > MaxAdrenalineToSpend)
			AdrenalineSpent = MaxAdrenalineToSpend / 100f;
		GameInfo.Hero.AdrenalineSpent = AdrenalineSpent * 100;
	}

	public enum Adrenaline {
		Builder, Spender, Capstone, Special
	}

	public enum School {
		Assault, Fortify, Holy, Special
	}

	public enum Rarity {
		superior, rare, epic, legendary
	}

	public int MaxCombos() {
		return 1;
	}

	public int MinCombos() {
		return 1;
	}

	public int Combos() {
		return 1;
	}

	public boolean onCooldown = false;

	public boolean EvoA() {
		return EvoAUnlocked || UniqueEvoUnlocked();
	}

	public boolean EvoB() {
		return EvoBUnlocked || UniqueEvoUnlocked();
	}

	public boolean Luck() {
		return LuckUnlocked || UniqueEvoUnlocked();
	}

	public boolean UniqueEvoUnlocked() {
		// A unique weapon or shield whose UniqueUnlock equals this skill's name turns on EvoA,
		// EvoB and Luck all at once.
		return (GameInfo.Hero.Weapon.rarity == Gear.Rarity.unique && GameInfo.Hero.Weapon.UniqueUnlock
				.equals(name))
				|| (GameInfo.Hero.Shield.rarity == Gear.Rarity.unique && GameInfo.Hero.Shield.UniqueUnlock
						.equals(name));

	}

	public int EquippedSlot() {
		// Returns the first of slots 0 to 5 that holds this exact instance (compared by
		// reference), or -1 if none does.
		return (GameInfo.Hero.EquippedSkill[0] == null || GameInfo.Hero.EquippedSkill[0] != (this)) ? ((GameInfo.Hero.EquippedSkill[1] == null || GameInfo.Hero.EquippedSkill[1] != (this)) ? ((GameInfo.Hero.EquippedSkill[2] == null || GameInfo.Hero.EquippedSkill[2] != (this)) ? ((GameInfo.Hero.EquippedSkill[3] == null || GameInfo.Hero.EquippedSkill[3] != (this)) ? ((GameInfo.Hero.EquippedSkill[4] == null || GameInfo.Hero.EquippedSkill[4] != (this)) ? ((GameInfo.Hero.EquippedSkill[5] == null || GameInfo.Hero.EquippedSkill[5] != (this)) ? -1
				: 5)
				: 4)
				: 3)
				: 2)
				: 1)
				: 0;
	}

	public float TimeUseable() {
		return 0;
	}

	public void setCanUse(boolean b) {
		canuse = b;
	}

	public boolean CanUse() {
		boolean result = false;
		if(canuse)
		{
			// Builders without UseRequirement are always usable. Spenders need MinAdrenaline.
			// Other skills are usable while TimeSinceAvailable is no more than TimeUseable, which
			// is 0 here.
			if (!UseRequirement&&type==Adrenaline.Builder)
			{
				result = true;
			}
			else
			{
				if(type==Adrenaline.Spender)
				{
					result = MinAdrenaline<=GameInfo.Hero.Adrenaline;
				}
				else if(TimeSinceAvailable<=TimeUseable())
				{
					result = true;
				}
			}
		}
		return result;
	}

	public void Start() { // Can set cooldown for skills in here

	}

	public void Update() {

	}

	public void ApplyConsequences() {

	}

	public float BaseCooldown() {
		return 0;
	}

	public float SpeedCooldown(Hero hero) {
		// For example, a base cooldown of 5 with a speed factor of 0.8 gives 4 seconds.
		return BaseCooldown() * GameInfo.Hero.Animator.SpeedAnimationEffect();
	}

	public float TimeUntilOffCooldown() {
		return Math.max(WaitTime - TimeSinceCooldownStarted, 0);
	}

	public void CheckCooldown() {
		TimeSinceCooldownStarted += GameInfo.HeroElapsedGameTime();
		if (TimeSinceCooldownStarted >= WaitTime) {
			onCooldown = false;
		}
		// TimeSinceAvailable only advances while the requirement is active and the window is still
		// open.
		if (UseRequirement && TimeSinceAvailable <= TimeUseable())
			TimeSinceAvailable += GameInfo.HeroElapsedGameTime();
	}

	public void RefreshCooldown() {
		if (onCooldown) {
			// Sets this skill's remaining wait to the shortest remaining cooldown among the
			// equipped skills, itself included, and never more than 20. For example, if another
			// equipped skill has 1.5 seconds left, this one now waits 1.5.
			float lowestrefreshtime = 20;
			for (int i = 0; i < 6; i++) {
				if (GameInfo.Hero.EquippedSkill[i] != null)
					if (lowestrefreshtime > GameInfo.Hero.EquippedSkill[i]
							.TimeUntilOffCooldown())
						lowestrefreshtime = GameInfo.Hero.EquippedSkill[i]
								.TimeUntilOffCooldown();
			}
			TimeSinceCooldownStarted = 0f;
			WaitTime = lowestrefreshtime;
		}
	}

	public void onDamageTaken() {
	}

	public void onSkillUsed() {
	}

	public void onBattleOver() {
	}

	public void onEnemyMeleeBegins() {
	}
	
	public void onBeginCast(){
		
	}

	public void onCancelCast() {
	}
}
