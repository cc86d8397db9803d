/*
 * Shows a floating text banner announcing one of three special kill kinds above a point. The
 * constructor picks the label from the type and launches the banner upward with a random sideways
 * tilt. Each Update moves it along that direction, bends the path down with gravity, and fades it
 * once Lifetime is reached, removing it from Sprite.Effects at zero alpha. Draw tints the text per
 * type and raises each type by a different amount.
 */
package com.zallaza.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.Random;

public class SpecialKill extends Effect 
{
	TextureRegion icon;
	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 1;
	float timesinceCreated = 0;
	Vector2 direction = new Vector2();
	float gravity = 0.03f;
	Random r = new Random();
	String number; 

	public enum Type
	{
		OverKill,
		FlawlessKill,
		ControlledKill
	}
	public Type type;
	public SpecialKill(Vector2 center,Type t) 
	{
		type = t;
	    switch (type) 
	    {
        case OverKill:
        	number = "OVER KILL!";
            break;
        case FlawlessKill:
        	number = "FLAWLESS KILL!";
            break;
        case ControlledKill:
        	number = "CONTROL KILL!";
            break;
        default:
            break;
    }

		Center = new Vector2(center.x,center.y+50);
		direction.y = 5;
		// nextInt(9) - 4 gives -4..4; with y = 5, x = 4 normalizes to about (0.62, 0.78).
		direction.x = r.nextInt(9) - 4;
		direction.nor();
		
	}
	
	
	@Override
	public void Update() 
	{	
		if(scale < 1)
			scale += 0.01f;
		timesinceCreated += GameInfo.ElapsedGameTime();
		if(timesinceCreated >= Lifetime)
		{
			// Fading takes 20 updates from alpha 1 to 0.
			alpha += -0.05f;
		}
		if(alpha <= 0)
		{
			Sprite.Effects.remove(this);
		}
		// The direction is unit length at launch, so the first step covers 3 units.
		Center.x += direction.x * 3;
		Center.y += direction.y * 3;
		direction.y += -gravity; 
		
	}

	@Override
	public void Draw() 
	{
		

	    switch (type) 
	    {
          case OverKill:
        	  Sprite.BattleNumbers.setColor(.96f, .6f, .6f, alpha);
  			  Sprite.BattleNumbersDraw(number,DrawCenter().x,DrawCenter().y );
              break;
          case FlawlessKill:
        	  Sprite.BattleNumbers.setColor(.96f, .96f, .6f, alpha);
  			  Sprite.BattleNumbersDraw(number,DrawCenter().x,DrawCenter().y - 40);
              break;
          case ControlledKill:
        	  Sprite.BattleNumbers.setColor(.6f, .96f, .6f, alpha);
  			  Sprite.BattleNumbersDraw(number,DrawCenter().x,DrawCenter().y  - 80);
              break;
          default:
              break;
      }
		// Restores white so later BattleNumbers text is not left tinted.
		Sprite.BattleNumbers.setColor(1,1,1,1);
		
	}

}
