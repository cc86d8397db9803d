package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.zallaza.GameStateHandlers.HomeHandler;
import com.zallaza.gear.Gear;

/** Once the story is won (Progress 54), a key buys a gear hunt from the level map. */
public class MapHuntTest {

	@Test
	public void aKeyBuysAHuntForTheChosenGear() {
		toCamp(54);
		tap(150, 310); // Map
		assertEquals(HomeHandler.State.map, game.home.state);
		frames(20);

		// The blue key brings the hunt panel in; the chest is chosen.
		tap(760, 350);
		frames(30);
		tap(750, 360);
		// Without a key the hunt does not start.
		tap(550, 175);
		assertEquals(GameInfo.GameState.home, GameInfo.ChangeGameState);

		GameInfo.AwardBlueKey(); // earned in earlier play
		tap(550, 175);
		assertEquals(0, GameInfo.BlueKeys);
		assertEquals(Gear.Rarity.rare, GameInfo.HuntRarity);
		assertEquals(Gear.Type.chest, GameInfo.HuntType);
		assertEquals(GameInfo.LevelArea.Farm, GameInfo.CurrentLevel);
		until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 3000, "hunt loaded");
		frames(60);
		assertEquals("HuntFarm", GameInfo.CurrentAdventureHandler.level.getClass().getSimpleName());
	}
}
