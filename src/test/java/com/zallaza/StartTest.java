/*
 * Starts the game to the title menu and checks that fonts and text lookup are ready. It also
 * checks that Font1 treats ";" colour codes as colour changes with no width. GetText(805) is
 * expected to return "Text 805" here.
 */
package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class StartTest {

	@Test
	public void startReachesTitleMenu() {
		GameHarness.toMenu();
		GameHarness.frames(30);
		assertEquals(GameInfo.GameState.menu, GameInfo.CurrentGameState);
		assertNotNull(Sprite.Font1);
		assertEquals("Text 805", Sprite.GetText(805));
	}

	@Test
	public void colourCodesChangeColourAndAreNotPrinted() {
		GameHarness.toMenu();
		// The plain string's width is the baseline. Codes such as ;1, ;0, ;o, ;b and ;p must add
		// nothing to it, within 0.01.
		float plain = Sprite.Font1.getBounds("Strength: 12 [x]").width;
		assertEquals(plain, Sprite.Font1.getBounds(";1Strength:;0 12 [x]").width, 0.01f);
		assertEquals(plain, Sprite.Font1.getBounds(";oStrength:;b 12 ;p[x];0").width, 0.01f);
		Sprite.Font1.setColor(Color.WHITE);
		// The font is set to white first, so ";0" has a known colour to return to.
		GlyphLayout layout = Sprite.Font1.getWrappedBounds(";bKeys;0 left", 300);
		// Pairs of glyph index and colour: blue keys, then back to the font's white.
		assertEquals(4, layout.colors.size);
		// Entry 1 is the colour of the first run and entry 3 the colour after ";0".
		assertNotEquals(Color.WHITE.toIntBits(), layout.colors.get(1));
		assertEquals(Color.WHITE.toIntBits(), layout.colors.get(3));
	}
}
