package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

/** Once the story is won (Progress 54), a key buys a gear hunt from the level map. */
public class HuntTest {

	@Test
	public void blueKeyHuntInTheEternalRealmFightsItsAngel() {
		GameHarness.toCamp(54);
		GameHarness.tap(150, 316); // Map
		for (int zone = 0; zone < 5; zone++) { // farm -> forest -> capital -> castle -> wastes -> eternal realm
			GameHarness.key(Input.Keys.DOWN);
			GameHarness.frames(40);
		}
		GameHarness.tap(760, 340); // blue key: the hunt panel slides in
		GameHarness.frames(30);
		GameHarness.tap(750, 360); // the chest
		GameHarness.tap(555, 175); // Hunt! without a key: nothing starts
		assertEquals(GameInfo.GameState.home, GameInfo.ChangeGameState);

		GameInfo.AwardBlueKey(); // earned in earlier play
		// The hunt's random spawn picks its case 2, the plain angel.
		Random random = GearGenerator.r;
		GearGenerator.r = new Random() {
			@Override public int nextInt(int bound) { return Math.min(2, bound - 1); }
		};
		GameHarness.tap(555, 175); // Hunt!
		assertEquals(0, GameInfo.BlueKeys);
		assertEquals(Gear.Rarity.rare, GameInfo.HuntRarity);
		assertEquals(Gear.Type.chest, GameInfo.HuntType);
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 3000, "hunt loaded");
		GearGenerator.r = random;
		assertEquals(GameInfo.LevelArea.Mountains, GameInfo.CurrentLevel);
		assertNotNull(Sprite.Angel);
		assertEquals(Sprite.Angel, GameInfo.SpawnedEnemies.get(0).texture);

		GameHarness.until(() -> GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.battle, 1200, "the fight");
		GameHarness.frames(300);
		assertEquals(GameInfo.GameState.adventure, GameInfo.CurrentGameState);
	}
}
