/*
 * Plays the camp's Continue at Progress 6 through the malakBeforeForest cut scene into Forest2A,
 * tapping through its lines until the game asks for the adventure state.
 */
package com.zallaza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CutsceneTest {

	@Test
	public void campContinueAtTheForestPlaysMalaksSceneIntoForest2A() {
		GameHarness.toCamp(6);
		GameHarness.tap(650, 50); // Continue
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.ending, 3000, "cutscene loaded");
		assertEquals(GameInfo.CutScene.malakBeforeForest, GameInfo.CurrentCutScene);

		// Each tap away from the skip button brings in the next line.
		for (int i = 0; i < 100 && GameInfo.ChangeGameState == GameInfo.GameState.ending; i++) {
			GameHarness.tap(300, 300);
			GameHarness.frames(30);
		}
		// ChangeGameState is the requested state; CurrentGameState follows only once Forest2A has
		// loaded, hence the wait below.
		assertEquals(GameInfo.GameState.adventure, GameInfo.ChangeGameState);
		assertEquals(GameInfo.LevelArea.Forest2A, GameInfo.CurrentLevel);
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 3000, "Forest2A loaded");
		// Two seconds of the level at the harness's 1/60 s frames.
		GameHarness.frames(120);
	}
}
