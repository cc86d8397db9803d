package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest {

	@Test
	public void startReachesTitleMenu() {
		GameHarness.toMenu();
		GameHarness.frames(30);
		assertEquals(GameInfo.GameState.menu, GameInfo.CurrentGameState);
		assertNotNull(Sprite.Font1);
		assertEquals("Text 805", Sprite.GetText(805));
	}
}
