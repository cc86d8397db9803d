package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.zallaza.GameStateHandlers.HomeHandler;
import com.zallaza.UI.UI;

/** The first visit to the camp, at Progress -2: the tutorial that teaches equipping Stun. */
public class CampTutorialTest {

	@Test
	public void tutorialWaitsForStunOnTheSkillBar() {
		toMenu();
		// Where the saveWife cut scene sends a hero without Stun.
		GameInfo.Progress = -2;
		GameInfo.ChangeGameState = GameInfo.GameState.home;
		until(() -> GameInfo.CurrentGameState == GameInfo.GameState.home, 3000, "camp");
		assertEquals(HomeHandler.State.tutorial, game.home.state);

		// The opening line is dismissed with a key or a tap.
		frames(60);
		key(Keys.SPACE);
		until(() -> GameInfo.LevelProgress == 1, 200, "line dismissed");
		tap(150, 60); // Skills
		tap(650, 420); // the Fortify tab
		assertEquals(3, GameInfo.LevelProgress);
		tap(700, 200); // Stun, the Fortify tab's third spender
		assertEquals(4, GameInfo.LevelProgress);
		tap(50, 50); // the key button: the tutorial gives Stun for free
		assertNotNull(GameInfo.Hero.GetSkill("Stun"));
		assertEquals(5, GameInfo.LevelProgress);

		// It waits for the drag: taps elsewhere do not move it on.
		frames(40);
		tap(715, 50);
		assertEquals(5, GameInfo.LevelProgress);
		drag(700, 200, 280, 40, 20);
		assertEquals("Stun", GameInfo.Hero.EquippedSkill[1].name);
		assertSame(GameInfo.Hero.EquippedSkill[1], UI.Skillbutton2.skill);
		assertEquals(6, GameInfo.LevelProgress);

		tap(715, 50); // back
		assertEquals(7, GameInfo.LevelProgress);
		tap(630, 50); // continue: on to the prologue's next level
		assertEquals(GameInfo.GameState.adventure, GameInfo.ChangeGameState);
		assertEquals(GameInfo.LevelArea.Prologue0D, GameInfo.CurrentLevel);
	}
}
