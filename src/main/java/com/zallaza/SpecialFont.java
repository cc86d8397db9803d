package com.zallaza;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

/**
 * A BitmapFont that reads the game's inline colour codes: ";0" goes back to the font's colour,
 * ";1" to ";6" mark the stats and schools (Strength, Assault, Defense, Fortify, Intelligence,
 * Holy) and ";b", ";p", ";o" the blue, purple and orange key counts.
 */
public class SpecialFont extends BitmapFont {

	// The keys take the colours of the chest rarities they open (GearInfoDisplay's rare, epic
	// and legendary names).
	static final String[] CODES = { "1", "2", "3", "4", "5", "6", "b", "p", "o" };
	static final Color[] COLORS = { new Color(1f, .4f, .4f, 1), new Color(1f, .6f, .45f, 1),
			new Color(.45f, .65f, 1f, 1), new Color(.6f, .85f, 1f, 1), new Color(1f, 1f, .4f, 1),
			new Color(1f, .95f, .7f, 1), new Color(.47058f, .87450f, .99607f, 1),
			new Color(.93333334f, .14901f, 1f, 1), new Color(1f, .74117f, .19607f, 1) };

	final GlyphLayout layout = new GlyphLayout();

	public SpecialFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		super(fontFile, region, flip);
		getData().markupEnabled = true;
	}

	/** Turns the colour codes into libGDX colour markup. */
	String markup(CharSequence text) {
		String s = text.toString().replace("[", "[[").replace(";0", "[#" + getColor() + "]");
		for (int i = 0; i < CODES.length; i++)
			s = s.replace(";" + CODES[i], "[#" + COLORS[i] + "]");
		return s;
	}

	@Override
	public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
		return super.draw(batch, markup(str), x, y);
	}

	public GlyphLayout drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth, float alpha) {
		getCache().clear();
		GlyphLayout drawn = getCache().addText(markup(str), x, y, wrapWidth, Align.left, true);
		getCache().draw(batch, alpha);
		return drawn;
	}

	public GlyphLayout getBounds(CharSequence str) {
		layout.setText(this, markup(str));
		return layout;
	}

	public GlyphLayout getWrappedBounds(CharSequence str, float wrapWidth) {
		layout.setText(this, markup(str), getColor(), wrapWidth, Align.left, true);
		return layout;
	}
}
