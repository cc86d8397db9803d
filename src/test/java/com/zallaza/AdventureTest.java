package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.zallaza.GameInfo.GameState;
import com.zallaza.GameStateHandlers.AdventureHandler.State;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;
import com.zallaza.gear.TreasureChest;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator.Action;
import com.zallaza.levels.Obstacle;

/**
 * The jobs of a level (AdventureHandler), played on Farm1A as a new player reaches it on the
 * desktop: title Play, skip the intro, skip the prologue, skip its closing scene.
 */
public class AdventureTest {

	static State state() { return GameInfo.CurrentAdventureHandler.state; }
	static Hero hero() { return GameInfo.Hero; }

	@Test
	public void farmLevelPlayedByKeysAndButtons() {
		appType = ApplicationType.Desktop;
		toMenu();
		tap(350, 120); // Play
		until(() -> GameInfo.CurrentGameState == GameState.ending, 2000, "intro");
		tap(720, 410); // skip the intro
		until(() -> GameInfo.CurrentGameState == GameState.adventure && state() == State.pause, 3000, "skip-prologue prompt");
		tap(375, 130); // Skip
		until(() -> GameInfo.CurrentGameState == GameState.ending, 2000, "end of prologue");
		tap(720, 410); // skip the scene
		GearGenerator.r.setSeed(7); // the three obstacle courses of Farm1A come out jump, slide, charge
		until(() -> GameInfo.CurrentGameState == GameState.adventure, 3000, "Farm1A");
		assertEquals(GameInfo.LevelArea.Farm1A, GameInfo.CurrentLevel);

		// Dialogue: space brings the next line, the skip button ends it.
		until(() -> state() == State.dialogue, 300, "opening dialogue");
		assertEquals(4, GameInfo.CurrentDialogue.lines.size());
		frames(50);
		key(Keys.SPACE);
		until(() -> GameInfo.CurrentDialogue.currentLine == 1, 120, "second line");
		frames(50);
		tap(730, 360);
		assertNull(GameInfo.CurrentDialogue);
		assertEquals(State.running, state());

		// Pause: loot filter, the two dialogue skips (each turns the other off), mute, resume.
		until(() -> GameInfo.LevelProgress == 1, 600, "hero stands up");
		tap(20, 420);
		assertEquals(State.pause, state());
		tap(420, 350);
		assertTrue(GameInfo.FilterLoot);
		tap(420, 350);
		assertFalse(GameInfo.FilterLoot);
		tap(420, 150);
		assertTrue(GameInfo.SkipPastDialgoue);
		tap(420, 250);
		assertTrue(GameInfo.SkipAllDialogue);
		assertFalse(GameInfo.SkipPastDialgoue);
		tap(780, 420);
		assertTrue(GameInfo.AudioMuted);
		tap(675, 60);
		assertEquals(State.running, state());

		// Fight: skip-all keeps the later dialogue away; skills 1 to 6 by keys, Rush and Heal by
		// their buttons (charges as earned by special kills), and the kill brings a level-up.
		until(() -> state() == State.battle, 1500, "first battle");
		assertNull(GameInfo.CurrentDialogue);
		hero().RushCount = 1;
		hero().HealCount = 1;
		tap(740, 50);
		frames(2);
		assertEquals(0, hero().RushCount);
		assertEquals(hero().MaxAdrenaline, hero().Adrenaline, 0.01f);
		int[] keys = { Keys.NUM_1, Keys.NUM_2, Keys.NUM_3, Keys.NUM_4, Keys.NUM_5, Keys.NUM_6 };
		// Each unused skill once it can go (spenders first, while adrenaline lasts), else the
		// builders without damage for adrenaline; when all six have gone, Assault to the end.
		int[] order = { 4, 3, 5, 1, 2, 0, 1, 2 };
		boolean[] used = new boolean[6];
		hero().experience = hero().ExpNeeded() - 1;
		float maxHealth = hero().MaxHealth();
		for (int i = 0, n = 0; i < 3000 && state() == State.battle; i++) {
			int pick = n == 6 ? 0 : -1;
			for (int j = 0; j < order.length && pick < 0 && hero().CurrentSkill == null; j++)
				if ((j >= 6 || !used[order[j]]) && hero().EquippedSkill[order[j]].CanUse() && !hero().EquippedSkill[order[j]].onCooldown)
					pick = order[j];
			if (pick >= 0) key(keys[pick]); else frame();
			for (int k = 0; k < 6; k++)
				if (!used[k] && hero().CurrentSkill == hero().EquippedSkill[k]) { used[k] = true; n++; }
			if (hero().HealCount > 0 && hero().Health < maxHealth) {
				float before = hero().Health;
				tap(50, 50);
				frames(2);
				assertTrue("healed", hero().Health > before);
			}
		}
		for (int k = 0; k < 6; k++) assertTrue("skill key " + (k + 1), used[k]);
		assertEquals("heal button", 0, hero().HealCount);
		assertEquals(State.running, state());
		assertEquals(7, GameInfo.SpawnedEnemies.size());
		assertEquals(2, (int) hero().Level);
		assertEquals(hero().MaxHealth(), hero().Health, 0.01f);
		assertTrue(hero().MaxHealth() > maxHealth);

		// On through the level: loot screens (Keep once, Take once), the three obstacle courses
		// cleared by their keys, the fights won with Assault.
		Set<Obstacle.EvasionType> cleared = EnumSet.noneOf(Obstacle.EvasionType.class);
		boolean kept = false, taken = false;
		int courses = 0;
		for (int i = 0; i < 30000 && (courses < 3 || !taken); i++) {
			assertNotEquals("dialogue though skip-all is on", State.dialogue, state());
			assertNotEquals("hit by an obstacle", Action.obstacleflinch, hero().Animator.currentAction);
			if (state() == State.loot && TreasureChest.finishedLoading) {
				Gear loot = GameInfo.treasure.loot;
				Gear old = GameInfo.treasure.GetCorrespondingHeroGear();
				if (!kept) {
					tap(150, 45);
					assertNull(GameInfo.treasure);
					assertSame(old, hero().GetGear(loot.type));
					kept = true;
				} else {
					tap(550, 45);
					assertNull(GameInfo.treasure);
					assertSame(loot, hero().GetGear(loot.type));
					taken = true;
				}
				assertEquals(State.running, state());
			} else if (state() == State.obstaclecourse) {
				Obstacle o = GameInfo.CurrentObstacleCourse.obstacles.get(0); // one to a course here
				if (o.CollisionX - hero().Center.x < 120 && hero().Animator.currentAction == Action.run) {
					key(o.Type == Obstacle.EvasionType.jump ? Keys.UP : o.Type == Obstacle.EvasionType.slide ? Keys.DOWN : Keys.RIGHT);
					cleared.add(o.Type);
				} else frame();
				if (state() == State.running) courses++;
			} else if (state() == State.battle && hero().CurrentSkill == null) {
				key(Keys.NUM_1);
			} else frame();
		}
		assertTrue(kept && taken);
		assertEquals(3, courses);
		assertEquals(EnumSet.allOf(Obstacle.EvasionType.class), cleared);

		// Death: the next enemy's hit ends the hero, who wakes at camp healed.
		until(() -> state() == State.battle, 3000, "next battle");
		hero().Health = 1;
		until(() -> GameInfo.CurrentGameState == GameState.home, 2000, "camp after death");
		assertEquals(hero().MaxHealth(), hero().Health, 0.01f);
	}
}
