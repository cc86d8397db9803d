/*
 * Shows a full-screen notice: a faded overlay, a colored particle burst at a fixed screen point, a
 * title chosen by AlertType, and a description supplied by the caller. The constructor also
 * changes game state for some types. Update fades the text in by 0.2 per call, then switches to
 * fading out after 2.3 seconds of summed frame time. The alert counts as finished only when its
 * particle effect completes, whatever the text alpha is.
 */
package com.zallaza.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;

public class Alert extends Effect{
	ParticleEffect p;
	float alpha;
	float time;
	boolean fadeIN = true;
	boolean fadeOUT = false;
	Vector2 center = new Vector2(400, 220);
	String title;
	String description;

	public static enum AlertType
	{
		skill, level, skin, achievement, hardcoredeath, storage, unique, nosound, nosave, settingschanged, quest, speedrun;
	}
	
	public boolean isFinished()
	{
		return p.isComplete();
	}
	
	/**
	 * Every case assigns p, which the code after the switch dereferences.
	 */
	public Alert (AlertType type, String text)
	{
		switch(type)
		{
		case skill:
			p = new ParticleEffect(Sprite.UnlockBlue);
			this.title = "Skill Unlock!";
			
			// Building a skill alert advances the "Learning" quest, so creating this object is not
			// free of side effects.
			QuestTracker.GetByName("Learning").IncreaseProgress();
			
			break;
			
		case level:
			p = new ParticleEffect(Sprite.UnlockWhite);
			this.title = "Level Up!";
			break;
			
		case skin:
			p = new ParticleEffect(Sprite.UnlockGreen);
			this.title = "Skin Unlock!";
			break;
			
		case achievement:
			p = new ParticleEffect(Sprite.UnlockYellow);
			this.title = "Achievement!";
			break;
			
		case hardcoredeath:
			p = new ParticleEffect(Sprite.UnlockRed);
			this.title = "Hardcore Death!";
			break;
			
		case storage:
			p = new ParticleEffect(Sprite.UnlockGreen);
			this.title = "Storage Unlock!";
			break;

		case unique:
			p = new ParticleEffect(Sprite.UnlockYellow);
			this.title = "Unique!";
			break;
			
		case nosound:
			p = new ParticleEffect(Sprite.UnlockRed);
			this.title = "Audio Unavailable!";
			break;
			
		case nosave:
			p = new ParticleEffect(Sprite.UnlockRed);
			this.title = "Unable To Save!";
			// Records that the save-failure alert has been shown.
			GameInfo.AlertedNoSaves = true;
			break;
			
		case settingschanged:
			p = new ParticleEffect(Sprite.UnlockRed);
			this.title = "Settings Changed!";
			break;
			
		case quest:
			p = new ParticleEffect(Sprite.UnlockWhite);
			this.title = "Quest Complete!";
			break;
			
		case speedrun:
			p = new ParticleEffect(Sprite.UnlockYellow);
			this.title = "Run Complete!";
			break;
		}
		
		p.setPosition(center.x, center.y);
		p.start();
		
		this.description = text;
	}
	
	@Override
	public void Update()
	{
		// Uses the real frame delta rather than GameInfo.ElapsedGameTime, so the 2.3 s display
		// time follows rendered frames.
		time += Gdx.graphics.getDeltaTime();
		
		// Both fades clamp: fade-in reaches 1 after five calls, and fade-out reaches 0 five calls
		// after the 2.3 s mark.
		if (fadeIN)
		{
			alpha += 0.2f;
			if (alpha > 1f)
			{
				alpha = 1f;
			}
		}
		
		if (fadeOUT)
		{
			alpha += -0.2f;
			if (alpha < 0f)
			{
				alpha = 0f;
			}
		}
		
		if (time > 2.3f)
		{
			fadeIN = false;
			fadeOUT = true;
		}	
	}
	
	@Override
	public void Draw()
	{
		// Covers the whole camera view; center (400, 220) is in screen space, so nothing here
		// subtracts the camera position.
		Sprite.DrawFadedBox(0, 0, Camera.Width, Camera.Height);
		p.draw(Sprite.Batch, Gdx.graphics.getDeltaTime());
		Sprite.HeaderFont.setColor(1f, 1f, 1f, alpha);
		Sprite.HeaderFontDraw(title, center.x, center.y + 20);
		Sprite.DialogueFont.setColor(0f, 0f, 0f, alpha);
		Sprite.DialogueFontDraw(description, center.x, center.y - 15);
		// Resets the fonts to white and black after drawing with the alert's alpha.
		Sprite.HeaderFont.setColor(Color.WHITE);
		Sprite.DialogueFont.setColor(Color.BLACK);
	}
}
