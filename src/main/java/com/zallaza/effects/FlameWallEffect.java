/*
 * Scrolls an obstacle sprite left 5 units per update. When its midpoint passes the hero's center
 * x, it checks once whether the hero is within 50 units of ground level, and if so adds 5 damage.
 * It removes itself once it is 100 units left of the camera area.
 */
package com.zallaza.effects;

import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class FlameWallEffect extends Effect{

	boolean PassedHero = false;
	float LocationX;
	
	public FlameWallEffect (float locationX)
	{
		this.LocationX = locationX;
	}
	
	float DrawLocationX()
	{
		return LocationX - Camera.Location.x;
	}
	
	@Override
	public void Update()
	{
		LocationX += -5f;
		
		if (!PassedHero)
		{
			if (LocationX + Sprite.Obstacles.findRegion("ObstacleCharge").getRegionWidth()/2 <= GameInfo.Hero.Center.x)
			{
				if (GameInfo.Hero.Center.y <= GameInfo.GroundLevel + 50)
				{
					GameInfo.Hero.DamageTaken += 5;
				}
				// Set whether or not damage was dealt, so a hero who jumped over it is never hit
				// later by the same wall.
				PassedHero = true;
			}
		}
		
		if (LocationX < Camera.Area().x - 100)
		{
			Sprite.Effects.remove(this);
		}
	}
	
	@Override
	public void Draw()
	{
		Sprite.Batch.draw(Sprite.Obstacles.findRegion("ObstacleCharge"), DrawLocationX(), -150);
	}
}
