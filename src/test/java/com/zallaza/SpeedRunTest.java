package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo.GameMode;
import com.zallaza.GameInfo.GameState;
import com.zallaza.enemies.Enemy;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

public class SpeedRunTest {

	@Test
	public void speedRunStartsFromTheMenu() {
		appType = ApplicationType.Desktop; // a speed run is free on the desktop
		toMenu();
		// A save with the story won; the menu offers the speed run from the next start.
		GameInfo.Progress = 54;
		GameInfo.SaveProgress();
		GameInfo.ChangeGameState = GameState.LoadGame; // the game's start sequence again
		frame();
		until(() -> GameInfo.CurrentGameState == GameState.menu, 3000, "title menu");

		tap(110, 80); // Speed Run: its overlay
		tap(450, 60); // start
		until(() -> GameInfo.CurrentGameState == GameState.home, 3000, "camp");
		assertEquals(GameMode.Speed, GameInfo.CurrentGameMode);
		assertEquals(0, GameInfo.Progress);

		tap(650, 50); // camp's continue: the first level
		until(() -> GameInfo.CurrentGameState == GameState.adventure, 3000, "first level");
		assertEquals(GameInfo.LevelArea.Farm1A, GameInfo.CurrentLevel);

		// A key from an earlier story drop does not make every speed run drop a key.
		GearGenerator.type = Gear.Type.key;
		assertNotEquals(Gear.Type.key, GearGenerator.drop(new Enemy(new Vector2(2000, 200), null)).type);
	}
}
