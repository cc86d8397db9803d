/*
 * Base for short-lived visual effects: it wraps a ParticleEffect whose position Update refreshes
 * from Center, and Draw advances it by elapsed game time. Subclasses override Update and Draw
 * while reusing Center and DrawCenter for their own positioning.
 */
package com.zallaza.effects;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class Effect {
	public ParticleEffect particle;
	public Vector2 Center = new Vector2();
	boolean UseCam = true; 
	
	/**
	 * With UseCam true it converts a world Center to screen space by subtracting the corner of the
	 * camera area; otherwise it returns Center unchanged.
	 */
	public Vector2 DrawCenter()
	{
		if (UseCam == false)
		{
			return Center;
		}
		else
		{
			return new Vector2(Center.x - Camera.Area().x, Center.y - Camera.Area().y);
		}
	}
	
	public Vector2 DrawLocation()
	{
		return new Vector2();
	}
	
	public Effect()
	{
		
	}
	
	public Effect (ParticleEffect effect, Vector2 center)
	{
		this.particle = effect;
		this.Center = center;
		// allowCompletion comes before start, so the effect stops emitting after its duration
		// instead of looping.
		particle.allowCompletion();
		particle.start();
	}
	
	public Effect (ParticleEffect effect, Vector2 center, boolean UseCam)
	{
		this.particle = effect;
		this.Center = center;
		particle.allowCompletion();
		particle.start();
		this.UseCam = UseCam;
	}
	
	public void Update()
	{
		particle.setPosition(DrawCenter().x, DrawCenter().y);
	}
	
	public void Draw()
	{
		 particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
	}
}
