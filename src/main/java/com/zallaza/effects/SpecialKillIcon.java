/*
 * Icon counterpart of SpecialKill, flying a UI icon out from a fixed screen position chosen by
 * kill type. It moves, falls and fades like SpecialKill, but lives twice as long under lighter
 * gravity.
 */
package com.zallaza.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.Random;

public class SpecialKillIcon extends Effect 
{
	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 2;
	float timesinceCreated = 0;
	Vector2 direction = new Vector2();
	float gravity = 0.02f;
	Random r = new Random();
	String number; 
	TextureRegion icon;
	public SpecialKill.Type type;
	
	public SpecialKillIcon(SpecialKill.Type t) 
	{
		type = t;
	    switch (type) 
	    {
        case OverKill:
        	icon = Sprite.UI.findRegion("HealIcon");
    		Center = new Vector2(16,51);
    		// nextInt(5) is 0..4, so this icon drifts right or straight up.
    		direction.x = r.nextInt(5);
            break;
        case FlawlessKill:
        	icon = Sprite.UI.findRegion("RushIcon");
    		Center = new Vector2(788,51);
    		// Here the range is -4..0, so the icon starting at x 788 drifts left or straight up.
    		direction.x = r.nextInt(5) - 4;
            break;
        case ControlledKill:
        	icon = Sprite.UI.findRegion("CleanseIcon");
    		Center = new Vector2(16,220);

    		direction.x = r.nextInt(5);
            break;
        default:
            break;
    }

		
		direction.y = 5;
		direction.nor();
		
	}

	@Override
	public void Update() 
	{
		if(scale < 1)
			scale += 0.01f;
		timesinceCreated += GameInfo.ElapsedGameTime();
		if( timesinceCreated >= Lifetime)
		{
			alpha += -0.05f;
		}
		if(alpha <= 0)
		{
			Sprite.Effects.remove(this);
		}
		Center.x += direction.x * 3;
		Center.y += direction.y * 3;
		direction.y += -gravity; 

		
	}

	@Override
	public void Draw() 
	{
		Sprite.Batch.setColor(1,1,1,alpha);
		// Offsets by half the region size so Center is the icon's middle.
		Sprite.Batch.draw(icon,Center.x - icon.getRegionWidth() / 2  ,Center.y  - icon.getRegionHeight() / 2);
		Sprite.Batch.setColor(1,1,1,1);
	
	}

}
