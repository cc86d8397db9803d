package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Application.ApplicationType;
import com.zallaza.GameInfo.GameMode;
import com.zallaza.GameInfo.GameState;

public class HardcoreRunTest {

	@Test
	public void hardcoreRunStartsContinuesAndEndsInDeath() {
		appType = ApplicationType.Desktop; // a new run is free on the desktop
		toMenu();
		// A story save past the prologue, with six skills equipped, so the menu offers New Quest.
		GameInfo.Progress = 0;
		GameInfo.SaveProgress();
		for (int i = 0; i < 6; i++) {
			GameInfo.Hero.LearnSkill(GameInfo.MasterHeroSkillList.get(i));
			GameInfo.Hero.EquipSkill(GameInfo.MasterHeroSkillList.get(i).name, i);
		}
		GameInfo.SaveSkills();

		tap(730, 85); // New Quest: the hardcore overlay
		tap(450, 60); // start a new run
		until(() -> GameInfo.CurrentGameState == GameState.home, 3000, "camp");
		assertEquals(GameMode.Hardcore, GameInfo.CurrentGameMode);

		tap(55, 420); // camp's menu button
		until(() -> GameInfo.CurrentGameState == GameState.menu, 3000, "menu");
		assertTrue("the run just started is offered to continue", GameInfo.HardcoreInProgress);
		tap(730, 85);
		tap(450, 60); // continue the run
		until(() -> GameInfo.CurrentGameState == GameState.home, 3000, "camp");
		assertEquals(GameMode.Hardcore, GameInfo.CurrentGameMode);

		tap(650, 50); // camp's continue: the first level
		until(() -> GameInfo.CurrentGameState == GameState.adventure, 3000, "level");
		GameInfo.Hero.Health = 0;
		until(() -> GameInfo.CurrentGameState == GameState.menu, 3000, "menu after death");
		assertFalse("a dead run is not offered to continue", GameInfo.HardcoreInProgress);

		tap(730, 85);
		tap(450, 60); // a new run, not a load of the dead one
		until(() -> GameInfo.CurrentGameState == GameState.home, 3000, "camp");
		assertEquals(GameMode.Hardcore, GameInfo.CurrentGameMode);
		assertEquals(0, GameInfo.Progress);
	}
}
