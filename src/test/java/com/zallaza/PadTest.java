/*
 * Drives the title menu and the camp with a polled gamepad. Controllers.preferredManager names
 * StandInControllerManager before GameHarness.toMenu, so its single connected pad is the one the
 * game reads. The test then sets that pad's button and axis entries and lets frames pass. Start
 * acts as Play does and leads to the camp. The left stick moves Gesture's cursor into the top left
 * corner, where A taps the Main Menu button.
 */
package com.zallaza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.controllers.ControllerMapping;
import com.badlogic.gdx.controllers.Controllers;
import com.zallaza.stubs.StandInControllerManager;

public class PadTest {

	@Test
	public void startContinuesAndStickWithAButtonTaps() {
		// This must be set before toMenu, because the manager is picked when Controllers is first
		// used.
		Controllers.preferredManager = StandInControllerManager.class.getName();
		GameHarness.toMenu();
		StandInControllerManager.Pad pad = (StandInControllerManager.Pad) Controllers.getControllers().first();
		ControllerMapping map = pad.getMapping();

		// A save past the prologue: Continue leads to the camp.
		GameInfo.Progress = 0;
		// Start is held for one frame. The assert reads ChangeGameState, the requested state,
		// before the camp has loaded.
		pad.buttons[map.buttonStart] = true;
		GameHarness.frame();
		pad.buttons[map.buttonStart] = false;
		assertEquals("Start continues as Play does", GameInfo.GameState.home, GameInfo.ChangeGameState);
		GameHarness.until(() -> GameInfo.CurrentGameState == GameInfo.GameState.home, 3000, "camp");

		// The camp's Main Menu button lies at the top left, at x 5 and y 400 and up.
		pad.axes[map.axisLeftX] = -1;
		// An axis at -1 moves the cursor left a little each frame, for up to 100 frames.
		GameHarness.until(() -> Gesture.CurrentControllerX <= 20, 100, "cursor moved left");
		pad.axes[map.axisLeftX] = 0;
		// Pushing Y to -1 raises Gesture's Y, as the check for 420 and above shows.
		pad.axes[map.axisLeftY] = -1;
		GameHarness.until(() -> Gesture.CurrentControllerY >= 420, 100, "cursor moved up");
		pad.axes[map.axisLeftY] = 0;
		// A is held for two frames, and one more frame runs after release, before the check.
		pad.buttons[map.buttonA] = true;
		GameHarness.frames(2);
		pad.buttons[map.buttonA] = false;
		GameHarness.frame();
		assertEquals("A taps the Main Menu button under the cursor", GameInfo.GameState.menu, GameInfo.ChangeGameState);
	}
}
