/*
 * Holds one cutscene element, either an atlas image or a list of particle effects, with a world
 * position, scale, alpha and tint, and draws it through the shared Sprite.Batch offset by
 * Camera.Location. The move, zoom and fade methods change fields directly on each call, so a
 * caller steps them once per frame. SetAlpha only records a target, which UpdateAlpha then
 * approaches in fixed steps. Draw skips everything once alpha is zero or less, and it resets the
 * batch color to opaque white after drawing the image.
 */
package com.zallaza.cutscenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.List;

public class CutsceneImage {
	public TextureAtlas.AtlasRegion image;
	public Vector2 location;
	float scale = 1f;
	public float alpha = 1f;
	float targetAlpha = 1f;
	public List<ParticleEffect> particle;
	public float divideParticleSpeedBy = 3f;
	
	// Own copy so SetColor does not change the shared Color.WHITE constant
	protected Color color = new Color(Color.WHITE);
	
	/**
	 * Center of the unscaled image, using integer halves of originalWidth and originalHeight;
	 * location (100, 50) with a 64x32 image gives (132, 66). A particle-only element returns the
	 * location object itself, so a caller that changes the result moves the element.
	 */
	public Vector2 DrawCenter()
	{
		if (image == null)
		{
			return location;
		}
		else
		{
			return new Vector2(location.x + image.originalWidth / 2, location.y + image.originalHeight / 2);
		}
	}
	
	/**
	 * Keeps the image centered while it scales: it starts at the unscaled center, backs off half
	 * the scaled original size, then adds the scaled atlas trim offset. With location (0,0), width
	 * 64, offsetX 0 and scale 2, x = 32 - 64 = -32.
	 */
	Vector2 DrawLocation()
	{
		if (image == null)
		{
			return location;
		}
		else
		{
			float DrawLocX = DrawCenter().x;
			DrawLocX += -(image.originalWidth / 2 * scale);
			DrawLocX += image.offsetX * scale;
			float DrawLocY = DrawCenter().y;
			DrawLocY += -(image.originalHeight / 2 * scale);
			DrawLocY += image.offsetY * scale;
			return new Vector2(DrawLocX, DrawLocY);
		}
	}
	
	public CutsceneImage(TextureAtlas.AtlasRegion textureRegion, float x, float y)
	{
		this.image = textureRegion;
		this.location = new Vector2(x, y);
	}
	
	public CutsceneImage(TextureAtlas.AtlasRegion textureRegion, float x, float y, float newScale)
	{
		this.image = textureRegion;
		this.location = new Vector2(x, y);
		this.scale = newScale;
	}
	
	/**
	 * Each effect is started and advanced by 3 seconds up front, so it already has live particles
	 * at its first draw.
	 */
	public CutsceneImage (List<ParticleEffect> particle, float x, float y)
	{
		this.particle = particle;
		
		for (ParticleEffect p : this.particle)
		{
			p.start();
			p.update(3);
		}
		
		this.location = new Vector2(x, y);
	}
	
	/**
	 * Changes only the RGB of this element's own Color; transparency comes from the alpha field
	 * instead.
	 */
	public void SetColor (float r, float g, float b)
	{
		this.color.r = r;
		this.color.g = g;
		this.color.b = b;
	}
	
	/**
	 * Each effect finishes its current particles instead of emitting continuously.
	 */
	public void StopParticles()
	{
		if (particle != null)
		{
			for (ParticleEffect p : this.particle)
			{
				p.allowCompletion();
			}
		}
	}
	
	/**
	 * Requires particle to be non-null, and advances each effect by a fixed 0.025 s per call
	 * whatever the frame time.
	 */
	public void FastForwardParticles()
	{
		for (ParticleEffect effect : this.particle)
		{
			effect.update(0.025f);
		}
	}
	
	/**
	 * Repeated calls compound, because each one rescales the effects' current values.
	 */
	public void ZoomParticles (float x)
	{
		if (particle != null)
		{
			for (ParticleEffect p : particle)
			{
				p.scaleEffect(x);
			}
		}
	}
	
	public void setX(float x)
	{
		location.x = x;
	}
	
	public void changeLocationX(float amount)
	{
		location.x += amount;
	}
	
	public void changeLocationY(float amount)
	{
		location.y += amount;
	}
	
	/**
	 * Scaling is multiplicative, so ZoomOut(0.1) followed by ZoomIn(0.1) leaves scale at 0.99, not
	 * 1.
	 */
	public void ZoomOut(float amount)
	{
		scale *= 1f - amount;
	}
	
	public void ZoomIn(float amount)
	{
		scale *= 1f + amount;
	}
	
	public void FadeOut(float amount)
	{
		this.alpha += -amount;
		// Clamps at 0 so that Draw's alpha <= 0 check hides the element.
		if (this.alpha < 0f)
		{
			this.alpha  = 0f;
		}
	}
	
	public void FadeIn(float amount)
	{
		this.alpha += amount;
		if (this.alpha > 1f)
		{
			this.alpha = 1f;
		}
	}
	
	public void SetAlpha(float target)
	{
		targetAlpha = target;
	}
	
	/**
	 * Going from 0 toward a target of 0.2 gives 0.075, then 0.15, then exactly 0.2 on the third
	 * call.
	 */
	public void UpdateAlpha()
	{
		if (alpha < targetAlpha)
		{
			// Moves 0.075 per call toward targetAlpha and stops exactly on the target.
			alpha = Math.min(alpha + 3f/40f, targetAlpha);
		}
		else if (alpha > targetAlpha)
		{
			alpha = Math.max(alpha - 3f/40f, targetAlpha);
		}
	}
	
	public void Draw()
	{
		if (alpha <= 0f)
		{
			return;
		}
		
		if (image != null)
		{
			Sprite.Batch.setColor(color.r, color.g, color.b, alpha);
			// Width and height use the packed region size while DrawLocation uses the original
			// size plus the trim offset; together they put a trimmed region where it sat in the
			// untrimmed image.
			Sprite.Batch.draw(this.image, DrawLocation().x - Camera.Location.x, DrawLocation().y - Camera.Location.y, image.getRegionWidth() * scale, image.getRegionHeight() * scale);
			Sprite.Batch.setColor(1f, 1f, 1f, 1f);
		}
		
		if (particle != null)
		{
			for (ParticleEffect p : particle)
			{
				p.setPosition(location.x - Camera.Location.x, location.y - Camera.Location.y);
				// Particles sit at location itself rather than at a center, and they advance by
				// elapsed game time over divideParticleSpeedBy, so the default of 3 runs them at a
				// third of normal speed.
				p.draw(Sprite.Batch, GameInfo.ElapsedGameTime() / divideParticleSpeedBy);
			}
		}
	}
}
