package com.zallaza;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.gear.Gear;
import com.zallaza.gear.TreasureChest;

/** The loot screen's storage buttons in a story level. */
public class LootScreenTest {

	@Test
	public void fifthStorageSlotCanBeChosenAndReplaced() {
		GameHarness.toMenu();
		GameInfo.Progress = 6;
		GameInfo.SkipAllDialogue = true;
		for (int slot = 0; slot < 5; slot++) GameInfo.StoreGear(new Gear(Gear.Type.gloves), slot); // all five slots
		GameInfo.CurrentLevelType = GameInfo.LevelType.Quest;
		GameInfo.CurrentLevel = GameInfo.LevelArea.Farm1A;
		GameInfo.ChangeGameState = GameInfo.GameState.adventure;
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 2000, "level");

		Gear loot = new Gear(Gear.Type.gloves);
		GameInfo.treasure = new TreasureChest(loot);
		GameInfo.treasure.GoLeft = true; // lands behind the hero
		GameHarness.until(() -> GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.loot && TreasureChest.finishedLoading, 600, "loot screen");

		GameHarness.tap(600, 420); // storage button 5 (x 540..640): the fifth slot
		GameHarness.tap(550, 60); // Take
		assertSame(loot, GameInfo.Storage(Gear.Type.gloves, 4));
		assertNotSame(loot, GameInfo.Hero.Gloves);
	}
}
