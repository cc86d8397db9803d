package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.StatusEffects.DemolishEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.gear.Gear;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.Accuse;
import com.zallaza.hero.activeskills.Courage;
import com.zallaza.hero.activeskills.HarvestSoul;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.hero.activeskills.IronBarricade;
import com.zallaza.hero.activeskills.Judge;
import com.zallaza.hero.activeskills.Lightning;
import com.zallaza.hero.activeskills.Reflect;
import com.zallaza.hero.activeskills.Shock;
import com.zallaza.hero.activeskills.Taunt;

/** Skill effects and gear as Hero applies them frame by frame. */
public class FightRulesTest {

	@Test
	public void courageSteadfastSpendsAdrenalineForTheHit() {
		GameHarness.toMenu();
		Hero h = GameInfo.Hero;
		h.StatusEffects.clear();
		h.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
		Courage courage = new Courage();
		courage.EvoBUnlocked = true;
		courage.ApplyConsequences();
		h.Update();
		h.Adrenaline = 50;
		float health = h.Health;
		h.DamageTaken = h.MaxHealth() * 0.1f / (1 - h.DamageReduction()); // lands as 10% of max health
		h.Update();
		h.Update();
		assertEquals(health, h.Health, 0.01f);
		assertEquals(30, h.Adrenaline, 0.01f); // 2 adrenaline per percent

		// 10 adrenaline absorbs 5% of max health, and the rest of the hit lands.
		h.Health = h.MaxHealth() / 2;
		h.Adrenaline = 10;
		h.DamageTaken = h.MaxHealth() * 0.1f / (1 - h.DamageReduction());
		h.Update();
		h.Update();
		assertEquals(h.MaxHealth() * 0.45f, h.Health, 0.01f);
		assertEquals(0, h.Adrenaline, 0.01f);
	}

	@Test
	public void whenTheEnemyIsGoneALungeOrAHealCastEndsAndCastsLandOnNothing() {
		GameHarness.toMenu();
		Hero h = GameInfo.Hero;
		GameInfo.Enemy = null; // killed by a bleed, or taken away by a level's script
		for (HeroAnimator.Action action : new HeroAnimator.Action[] { HeroAnimator.Action.lungeattack, HeroAnimator.Action.healcast }) {
			h.Animator.BeginNewAction(action);
			for (int i = 0; i < 120; i++) h.Update();
			assertNotEquals(action, h.Animator.currentAction);
		}
		for (HeroActiveSkill cast : new HeroActiveSkill[] { new Accuse(), new Judge(), new Shock(), new Lightning(), new HarvestSoul(), new Taunt() })
			cast.ApplyConsequences();
	}

	@Test
	public void reflectEnergizeDoublesTheShieldFor15Seconds() {
		GameHarness.toMenu();
		Hero h = GameInfo.Hero;
		h.StatusEffects.clear();
		h.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
		GameInfo.SpawnedEnemies.add(new Enemy(new Vector2(2000, 200), null)); // effects tick in a fight
		Reflect reflect = new Reflect();
		reflect.EvoAUnlocked = true; // mirrored heals
		reflect.LuckUnlocked = true; // a lucky reflection energizes the shield
		reflect.AdrenalineSpent = 40;
		reflect.ApplyConsequences();
		h.StatusEffectsToAdd.add(new DemolishEffect()); // the next luck check is lucky
		h.Update();
		h.HealingTaken = 10;
		h.Update();
		h.Update();
		assertTrue(h.CheckForStatusEffect("ReflectEnergize"));
		assertTrue(h.Shield.isEnergized);
		for (int i = 0; i < 16 * 60; i++) h.Update();
		assertFalse(h.CheckForStatusEffect("ReflectEnergize"));
		assertFalse(h.Shield.isEnergized);
		GameInfo.SpawnedEnemies.clear();
	}

	@Test
	public void uniqueWeaponGrantsLastStandItsBonus() {
		GameHarness.toMenu();
		GameInfo.CurrentLevel = GameInfo.LevelArea.Mountain6A; // uniques here are the fortify weapon
		IronBarricade lastStand = new IronBarricade();
		boolean granted = false;
		for (int i = 0; i < 100 && !granted; i++) { // its unlock is one of four, at random
			GameInfo.Hero.EquipGear(new Gear(Gear.Rarity.unique));
			granted = lastStand.EvoA() && lastStand.EvoB() && lastStand.Luck();
		}
		assertTrue(granted);
	}
}
