/*
 * Fortify spender that puts a ReflectEffect on the hero for a duration scaled by the adrenaline
 * spent. It needs a shield and no two-handed weapon. It applies in the first Update after Start
 * and then clears the hero's current skill, so it never waits on an animation.
 */
package com.zallaza.hero.activeskills;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.ReflectEffect;

public class Reflect extends HeroActiveSkill{

	public int AdrGain() {
		return 0;
	}

	public String SkillDescription() {
		return "The hero uses his shield to reflect any attacks made against him for ;4"
				+ GameInfo.RoundedString(Duration()) + ";0 seconds.  All damage is reflected and all negative status effects are reflected. This skill ignores most usage restrictions.  Must have a shield equipped to use this skill!";
	}

	@Override
	public String EvoADescription() {
		return "Mirror: Reflect the hero's heals, doubling their effectiveness.";
	}

	@Override
	public String EvoBDescription() {
		return "Magnify: All reflected damage is doubled.";
	}

	public String LuckDescription() {
		return "Energize: A lucky reflection will energize the hero's shield for 15 seconds, causing its statistics to double.  Using a shield attack will expend this energy and deal double damage.";
	}

	public float BaseCooldown() {
		return 0f;
	}

	/**
	 * Because the constructor makes this a Spender, the first alternative is always false. Past
	 * the equipment checks, the result is whether MinAdrenaline is no greater than current
	 * adrenaline: with the minimum of 25 and 30 adrenaline it returns true.
	 */
	public boolean CanUse() {
		return canuse && GameInfo.Hero.Shield.isShield && !GameInfo.Hero.Weapon.isTwoHander ?  
				!(UseRequirement || type != Adrenaline.Builder) || (type == Adrenaline.Spender ? MinAdrenaline <= GameInfo.Hero.Adrenaline : TimeSinceAvailable <= TimeUseable()) : false;
	}
	
	/**
	 * Half a second per point of AdrenalineSpent at effectiveness 1: spending 6 gives 3 seconds.
	 */
	float Duration() {
		return .5f * GameInfo.Hero.FinalFortifyEffectiveness() * AdrenalineSpent;
	}
	
	public Reflect() {
		name = "Reflect";
		isCast = true;
		type = HeroActiveSkill.Adrenaline.Spender;
		school = HeroActiveSkill.School.Fortify;
		MinAdrenaline = 25f;
		icon = Sprite.UI.findRegion("Reflect");
		AdrenalineSpent = 1f;
		rarity = Rarity.legendary;
		ApplyGlobalCooldown = false;
		onCooldown = false;
	}


	/**
	 * Unlike the animated skills, Start never sets onCooldown, so availability rests on CanUse.
	 */
	public void Start() {
		SpendAdrenaline();
		GameInfo.Hero.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;

		Sprite.AddEffect(Sprite.Reflect, new Vector2(GameInfo.Hero.DrawCenter().x, GameInfo.Hero.DrawCenter().y));
	}

	public void Update() {
		ApplyConsequences();//Completed instantly
	}

	public void ApplyConsequences() {
		GameInfo.Hero.StatusEffectsToAdd.add(new ReflectEffect(Duration(), EvoAUnlocked || UniqueEvoUnlocked(), EvoBUnlocked || UniqueEvoUnlocked(), Luck()));
		// Reset after the effect is built, so the next description and duration start from the
		// base value.
		AdrenalineSpent = 1f;
		Sprite.AddEffect(Sprite.Reflect, GameInfo.Hero.DrawCenter());
		GameInfo.Hero.CurrentSkill = null;
	}




}
