package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.zallaza.GameInfo.GameState;
import com.zallaza.GameInfo.LevelArea;
import com.zallaza.GameStateHandlers.AdventureHandler.State;
import com.zallaza.UI.LevelMap;
import com.zallaza.gear.TreasureChest;

/** A boss stage entered from the level map of a won story (Progress 54). */
public class BossStageTest {

	/** Plays on, loot kept and dialogue skipped, until done. */
	static void play(BooleanSupplier done, String what) {
		for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
			State state = GameInfo.CurrentAdventureHandler.state;
			if (state == State.loot && TreasureChest.finishedLoading) tap(150, 45); // Keep
			else if (state == State.dialogue) { frames(30); tap(730, 360); } // Skip
			else frame();
		}
		assertTrue(what, done.getAsBoolean());
	}

	@Test
	public void theWastesBossEndsOnTheCampButton() {
		toCamp(54);
		tap(150, 310); // Map
		((LevelMap) field(game.home, "map")).GoToLevel(LevelArea.DestroyedWorldBoss);
		until(() -> GameInfo.CurrentGameState == GameState.adventure, 3000, "the boss stage");
		play(() -> GameInfo.CurrentAdventureHandler.state == State.battle, "the fight");
		GameInfo.Enemy.Health = 0;
		play(() -> GameInfo.CurrentAdventureHandler.level.BringInButtons, "the end buttons");
		frames(60); // they slide in
		tap(20, 310); // Camp
		until(() -> GameInfo.CurrentGameState == GameState.home, 3000, "camp");
	}
}
