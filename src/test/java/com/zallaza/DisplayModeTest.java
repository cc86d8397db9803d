package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Application.ApplicationType;

public class DisplayModeTest {

	/** A click at a window pixel (y down), as the mouse gives it. */
	static void click(float x, float y) {
		input.x = (int) x;
		input.y = (int) y;
		input.touched = true;
		frame();
		input.touched = false;
		frame();
	}

	static void assertWindow(int w, int h, boolean full) {
		assertEquals(w, graphics.width);
		assertEquals(h, graphics.height);
		assertEquals(full, graphics.fullscreen);
		game.resize(w, h); // as the backend does after the change
	}

	@Test
	public void displayButtonsChangeTheWindowAndClicksStillLand() {
		appType = ApplicationType.Desktop;
		graphics.displayWidth = 1600;
		graphics.displayHeight = 1000;
		toMenu();
		// The default setting is full screen: game units x 0..800, y -30..470 fill 1600x1000.
		// The mode buttons (40x40 placeholders) sit at x 605, 655, 705 and y 390.
		assertWindow(1600, 1000, true);

		click(625 * 2, (470 - 410) * 2); // 2x, the first button (3x is the display's width)
		assertWindow(1200, 660, false);
		assertEquals("2X", GameInfo.GetScreenSetting());

		click(675 * 1.5f, 30 * 1.5f); // 3x, now second after Full
		assertWindow(1600, 880, false);

		click(625 * 2, 30 * 2); // Full
		assertWindow(1600, 1000, true);
		assertEquals("FULL", GameInfo.GetScreenSetting());
	}
}
