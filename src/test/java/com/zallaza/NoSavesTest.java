package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

/** Saves that can't be read: the game falls back to defaults and the camp still opens. */
public class NoSavesTest {

	@Test
	public void campOpensOnTheNoSaveFallback() {
		GameHarness.beforeGame = () -> Gdx.app.getPreferences("SavedProgress").putString("progressfile", "%unreadable%").flush();
		GameHarness.toMenu();
		assertTrue(GameInfo.AlertedNoSaves);

		GameInfo.Progress = 0; // past the prologue, Continue leads to the camp
		GameHarness.tap(350, 120);
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.home, 2000, "camp");
		GameHarness.frames(30);

		GameInfo.UnlockSkin(GameInfo.Skins.Commander);
		assertEquals(1, GameInfo.SkinsUnlocked[GameInfo.Skins.Commander.ordinal()]);
	}
}
