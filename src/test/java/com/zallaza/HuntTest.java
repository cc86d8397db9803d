package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.gear.GearGenerator;

public class HuntTest {

	@Test
	public void blueKeyHuntInTheEternalRealmFightsItsAngel() {
		GameHarness.toMenu();
		GameInfo.Progress = 54;
		GameInfo.AwardBlueKey();
		GameHarness.tap(350, 120); // Play
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.home, 3000, "camp");
		GameHarness.tap(150, 316); // Map
		for (int zone = 0; zone < 5; zone++) { // farm -> forest -> capital -> castle -> wastes -> eternal realm
			GameHarness.key(Input.Keys.DOWN);
			GameHarness.frames(40);
		}
		GameHarness.tap(760, 340); // blue key: the hunt panel slides in
		GameHarness.frames(30);

		// The hunt's random spawn picks its case 2, the plain angel.
		Random random = GearGenerator.r;
		GearGenerator.r = new Random() {
			@Override public int nextInt(int bound) { return Math.min(2, bound - 1); }
		};
		GameHarness.tap(555, 175); // Hunt!
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 3000, "hunt loaded");
		GearGenerator.r = random;
		assertEquals(GameInfo.LevelArea.Mountains, GameInfo.CurrentLevel);
		assertEquals(0, GameInfo.BlueKeys);
		assertNotNull(Sprite.Angel);
		assertEquals(Sprite.Angel, GameInfo.SpawnedEnemies.get(0).texture);

		GameHarness.until(() -> GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.battle, 1200, "the fight");
		GameHarness.frames(300);
		assertEquals(GameInfo.GameState.adventure, GameInfo.CurrentGameState);
	}
}
