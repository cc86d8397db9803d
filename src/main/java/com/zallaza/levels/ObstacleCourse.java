/*
 * Builds a run of obstacles along the x axis and tracks the span they cover, from BeginX to EndX.
 * Obstacles are placed left to right at random gaps with a random evasion type. Each frame, Update
 * runs every obstacle's collision check and Draw renders them, while ArrowToDraw tells the HUD
 * which move the next close obstacle needs.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.zallaza.GameInfo;
import com.zallaza.gear.GearGenerator;

import java.util.ArrayList;
import java.util.List;

public class ObstacleCourse {
	public List<Obstacle> obstacles = new ArrayList<Obstacle>();
	public int BeginX;
	public int EndX;

	public int Length()
	{
		return EndX - BeginX;
	}
	
	/**
	 * The first obstacle goes 400 past BeginX; each later one starts 600 to 899 past the previous
	 * obstacle's EndX, e.g. a previous EndX of 2000 gives 2600 to 2899.
	 */
	private int NextSpawnLocation()
	{
		if (obstacles.size() == 0)
			return BeginX + 400;
		else
			return obstacles.get(obstacles.size() - 1).EndX() + 600 + GearGenerator.r.nextInt(300);
	}
	
	private Obstacle.EvasionType NextType()
	{
		Obstacle.EvasionType Type = null;
		// nextInt(3) yields only 0, 1 or 2, so each type is equally likely and null is never
		// returned.
		switch (GearGenerator.r.nextInt(3))
		{
		case 0: Type = Obstacle.EvasionType.charge;
				break;
		case 1: Type = Obstacle.EvasionType.jump;
				break;
		case 2: Type = Obstacle.EvasionType.slide;
				break;
		}
		return Type;
	}
	
	public Obstacle.EvasionType ArrowToDraw()
	{
		// Returns the type of the first obstacle in list order whose CollisionX is ahead of the
		// hero by less than 450, or null when none is.
		for (Obstacle o : obstacles)
		{
			if (o.CollisionX > GameInfo.Hero.Center.x)
			{
				if (o.CollisionX - GameInfo.Hero.Center.x < 450)
					return o.Type;
			}
		}
		return null;
	}
	
	public ObstacleCourse(int begX, int obstacleCount)
	{
		BeginX = begX;
		for (int i = 0; i < obstacleCount; i++)
		{
			obstacles.add(new Obstacle(NextSpawnLocation(), NextType()));
		}
		// Needs obstacleCount of at least 1; with 0, get(-1) throws IndexOutOfBoundsException.
		EndX = obstacles.get(obstacles.size() - 1).EndX();
	}
	public ObstacleCourse(int begX, Obstacle.EvasionType type)
	{
		BeginX = begX;
		obstacles.add(new Obstacle(BeginX + 800, type));
		EndX = obstacles.get(obstacles.size() - 1).EndX();
	}
	public ObstacleCourse(int begX, Obstacle.EvasionType type, ParticleEffect p)
	{
		BeginX = begX;
		obstacles.add(new Obstacle(BeginX + 800, type, p));
		EndX = obstacles.get(obstacles.size() - 1).EndX();
	}
	/**
	 * Makes an empty course over the given span; the casts truncate toward zero.
	 */
	public ObstacleCourse(float begX, float endX)
	{
		BeginX = (int)begX;
		EndX = (int)endX;
	}
	
	public void Update()
	{
		for (Obstacle o : obstacles)
		{
			o.isCollision();
		}
	}
	
	public void Draw()
	{
		for (Obstacle o : obstacles)
		{
			o.Draw();
		}
	}
}
