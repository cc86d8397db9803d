/*
 * Plays the first story level from the camp with simulated touches. playFrame fights by pressing
 * the three skill buttons in turn and taps through dialogue. The test runs frames until one fight
 * has ended and the hero is running again. It then checks that a hurt hero heals while running but
 * not in the next fight with no skill used. Last, it applies Soul Leach to the current enemy and
 * checks the hero gains that status effect.
 */
package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.UI.UI;
import com.zallaza.enemies.skills.SoulLeach;
import com.zallaza.gear.TreasureChest;

public class StoryLevelTest {

	/** One frame of play: taps dialogue on, holds the skill buttons in turn during a fight. */
	static void playFrame(int i) {
		AdventureHandler a = GameInfo.CurrentAdventureHandler;
		// Touch is cleared every frame, so a press lasts only while the branches below keep
		// setting it.
		GameHarness.input.touched = false;
		if (a.state == AdventureHandler.State.battle) {
			// The buttons rotate every 30 frames. For example, at i = 65, 65 / 30 = 2 selects the
			// third button.
			Rectangle r = new Rectangle[] { UI.Skillbutton1.Area, UI.Skillbutton2.Area, UI.Skillbutton3.Area }[i / 30 % 3];
			GameHarness.input.x = (int) r.x + 10;
			// Input y counts the other way from the rectangle's y, so it is flipped against 440.
			// The point sits 10 pixels inside the button's corner.
			GameHarness.input.y = (int) (440 - r.y - 10);
			// Each button is pressed for 20 frames and released for 10, so each press ends before
			// the next begins.
			GameHarness.input.touched = i % 30 < 20;
		} else if (a.state == AdventureHandler.State.dialogue && i % 60 == 0) {
			GameHarness.input.x = 400;
			GameHarness.input.y = 220;
			GameHarness.input.touched = true;
		}
		GameHarness.frame();
	}

	@Test
	public void campContinuePlaysFarm1AsFirstFightThenTheHeroHealsOnlyWhileRunning() {
		GameHarness.toCamp(0);
		GameHarness.tap(650, 50); // Continue
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 3000, "Farm1A loaded");
		assertEquals(GameInfo.LevelArea.Farm1A, GameInfo.CurrentLevel);

		int enemies = GameInfo.SpawnedEnemies.size();
		boolean fought = false;
		// The loop allows up to 7200 frames (60 × 120). It stops only once a battle has been seen
		// and the state is running again.
		for (int i = 0; i < 60 * 120 && !(fought && GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.running); i++) {
			fought |= GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.battle;
			playFrame(i);
		}
		assertTrue("the first fight ended", fought && GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.running);
		// Exactly one enemy leaves the list in the first fight.
		assertEquals(enemies - 1, GameInfo.SpawnedEnemies.size());
		assertEquals(GameInfo.GameState.adventure, GameInfo.CurrentGameState);

		// Running on to the next fight, a hurt hero heals back to full.
		float max = GameInfo.Hero.MaxHealth();
		GameInfo.Hero.Health = max - 1;
		// healBuffer is zeroed along with the health drop before any rise is measured.
		GameInfo.Hero.healBuffer = 0;
		GameHarness.frames(10);
		assertTrue("health rises while running", GameInfo.Hero.Health > max - 1);
		GameHarness.until(() -> GameInfo.Hero.Health == max, 60, "healed to full while running");
		assertEquals(AdventureHandler.State.running, GameInfo.CurrentAdventureHandler.state);

		// In the next fight, with no skill used, it doesn't rise.
		for (int i = 0; i < 60 * 60 && GameInfo.CurrentAdventureHandler.state != AdventureHandler.State.battle; i++) {
			// A loot screen may come between fights. Keep dismisses it once the chest has finished
			// loading.
			if (GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.loot && TreasureChest.finishedLoading)
				GameHarness.tap(150, 45); // Keep
			else GameHarness.frame();
		}
		// Each of the next 60 frames must stay in battle with health never above the frame before.
		GameInfo.Hero.Health = max / 2;
		for (int i = 0; i < 60; i++) {
			float health = GameInfo.Hero.Health;
			GameHarness.frame();
			assertTrue("no regen in a fight", GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.battle && GameInfo.Hero.Health <= health);
		}

		// An enemy's Soul Leach locks a skill slot, shown by its icon on the battle UI.
		new SoulLeach().ApplyConsequences(GameInfo.Enemy);
		// Two frames run before the hero's status effects are checked.
		GameHarness.frames(2);
		assertTrue(GameInfo.Hero.CheckForStatusEffect("SoulLeachEffect"));
	}
}
