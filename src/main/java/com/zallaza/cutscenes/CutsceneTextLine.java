/*
 * Fades one line of dialogue text in and out by 0.05 alpha per update. It follows either a
 * timeline, through Update(time) with ComeIn and GoOut thresholds, or the State machine, through
 * setting state and calling Update(). Draw writes the line in black inside a fixed wrapped box,
 * then sets the font back to white.
 */
package com.zallaza.cutscenes;

import com.badlogic.gdx.graphics.Color;
import com.zallaza.Sprite;

public class CutsceneTextLine {
	public State state;
	String text;
	float ComeIn;
	float GoOut;
	float alpha = 0f;
	
	public static enum State
	{
		goingout, comingin, out, in
	}
	
	public CutsceneTextLine(String text)
	{
		this.text = text;
		this.state = State.out;
	}
	
	/**
	 * This constructor leaves state null, so a switch in Update() on this object would throw; only
	 * Update(time) fits it.
	 */
	public CutsceneTextLine(String text, float ComeIn, float GoOut)
	{
		this.text = text;
		this.ComeIn = ComeIn;
		this.GoOut = GoOut;
	}

	public void Update(float time)
	{
		// GoOut is checked first, so once time passes GoOut the line fades out even if it never
		// finished fading in.
		if (time >= GoOut)
		{
			alpha += -0.05f;
			if (alpha < 0f)
			{
				alpha = 0f;
			}
		}
		else if (time >= ComeIn)
		{
			alpha += 0.05f;
			if (alpha > 1f)
			{
				alpha = 1f;
			}
		}
	}
	
	public void Update()
	{
		switch(state)
		{
			case in:
				break;
			case comingin:
				alpha += 0.05f;
				if (alpha > 1f)
				{
					alpha = 1f;
					this.state = State.in;
				}
				break;
			case goingout:
				alpha += -0.05f;
				if (alpha < 0f)
				{
					alpha = 0f;
					this.state = State.out;
				}
				break;
			case out:
				break;
		}
	}
	
	public void Draw()
	{
		// Exact zero is reliable here because both fade paths clamp to 0.
		if (alpha == 0f)
		{
			return;
		}
		
		Sprite.DialogueFont.setColor(Color.BLACK);
		Sprite.DialogueFont.drawWrapped(Sprite.Batch, text, 75, 43, 650, alpha);
		Sprite.DialogueFont.setColor(Color.WHITE);
	}
}
