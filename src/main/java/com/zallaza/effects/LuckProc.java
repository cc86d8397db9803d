/*
 * Pops a "Lucky!" label from 50 above the hero's center and moves it like the other floating
 * labels: a normalized random launch, gravity of 0.03 per update, and a fade by 0.05 once half a
 * second of game time has passed.
 */
package com.zallaza.effects;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.Random;

public class LuckProc extends Effect{

	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 0.5f;
	float timesinceCreated = 0;
	
	String number;
	
	Vector2 direction = new Vector2();
	float gravity = 0.03f;
	
	Random r = new Random();
	
	public LuckProc ()
	{
		number = "Lucky!";
		// The hero's position is copied at creation, so the label does not follow the hero
		// afterwards.
		this.Center = new Vector2(GameInfo.Hero.Center.x, GameInfo.Hero.Center.y + 50);
		direction.y = 5f;
		direction.x = (r.nextInt(9) - 4);
		direction.nor();
	}
	
	public void Update()
	{
		if (scale < 1f)
		{
			scale += 0.01f;
		}
		
		timesinceCreated += (GameInfo.ElapsedGameTime());
		if (timesinceCreated >= Lifetime)
		{
			alpha += -0.05f;
		}
		// Alpha reaches zero about 20 updates after fading starts (1 / 0.05), and the effect then
		// removes itself.
		if (alpha <= 0f)
		{
			Sprite.Effects.remove(this);
		}
		
		Center.x += (direction.x * 3);
		Center.y += (direction.y * 3);
		direction.y += -gravity;
	}
	
	public void Draw()
	{
		// Yellow, at the fading alpha.
		Sprite.BattleNumbers.setColor(1f, 1f, 0f, alpha);
		Sprite.BattleNumbersDraw(number, DrawCenter().x, DrawCenter().y);
		Sprite.BattleNumbers.setColor(1f,  1f,  1f, 1f);
	}
}
