package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.gear.Gear;
import com.zallaza.gear.TreasureChest;

/** The loot screen's storage buttons in a story level. */
public class LootScreenTest {

	/** Opens the loot screen on a new pair of gloves and returns them. */
	static Gear loot() {
		Gear loot = new Gear(Gear.Type.gloves);
		GameInfo.treasure = new TreasureChest(loot);
		GameInfo.treasure.GoLeft = true; // lands behind the hero
		GameHarness.until(() -> GameInfo.CurrentAdventureHandler.state == AdventureHandler.State.loot && TreasureChest.finishedLoading, 600, "loot screen");
		return loot;
	}

	@Test
	public void fifthStorageSlotIsUnlockedThenCanBeChosenAndReplaced() {
		GameHarness.toMenu();
		GameInfo.Progress = 6;
		GameInfo.SkipAllDialogue = true;
		for (int slot = 0; slot < 4; slot++) GameInfo.StoreGear(new Gear(Gear.Type.gloves), slot);
		GameInfo.CurrentLevelType = GameInfo.LevelType.Quest;
		GameInfo.CurrentLevel = GameInfo.LevelArea.Farm1A;
		GameInfo.ChangeGameState = GameInfo.GameState.adventure;
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 2000, "level");

		// Four stored slots: button 5 (x 540..640) is the orange key that unlocks the fifth.
		GameInfo.AwardOrangeKey();
		Gear first = loot();
		GameHarness.tap(600, 420);
		assertSame(first, GameInfo.Storage(Gear.Type.gloves, 4));
		assertEquals(0, GameInfo.OrangeKeys);

		// Five stored slots: button 5 is the fifth slot, and Take replaces it.
		Gear second = loot();
		GameHarness.tap(600, 420);
		GameHarness.tap(550, 60); // Take
		assertSame(second, GameInfo.Storage(Gear.Type.gloves, 4));
		assertNotSame(second, GameInfo.Hero.Gloves);
	}
}
