package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.zallaza.GameStateHandlers.HomeHandler;

/** Once the story is won (Progress 54), the abyss waits at the top of the level map. */
public class MapAbyssTest {

	@Test
	public void theAbyssIsEnteredFromTheTopOfTheMap() {
		toCamp(54);
		tap(150, 310); // Map
		assertEquals(HomeHandler.State.map, game.home.state);
		Object map = field(game.home, "map");

		// Held, the down arrow scrolls up zone after zone, to the abyss above the last city.
		input.held.add(Keys.DOWN);
		until(() -> field(map, "CurrentZone").toString().equals("abyss"), 400, "abyss zone");
		input.held.remove(Keys.DOWN);
		frames(10);
		tap(625, 175); // Survive!
		assertEquals(GameInfo.LevelArea.Abyss, GameInfo.CurrentLevel);
		until(() -> GameInfo.CurrentGameState == GameInfo.GameState.adventure, 3000, "abyss loaded");
		frames(60);
		assertEquals(GameInfo.LevelArea.Abyss, GameInfo.CurrentLevel);
	}
}
