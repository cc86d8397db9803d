/*
 * Floats a "Level Up!" label from 50 above a given point, arcing under gravity with a random
 * sideways tilt. It fades by 0.05 per update after half a second of game time and removes itself
 * from Sprite.Effects at zero alpha.
 */
package com.zallaza.effects;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.Random;

public class LevelUp extends Effect {

	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 0.5f;
	float timesinceCreated = 0;

	String number;

	Vector2 direction = new Vector2();
	float gravity = 0.03f;

	Random r = new Random();

	public LevelUp(Vector2 center)
	{
		number = "Level Up!";
		this.Center = new Vector2(center.x, center.y + 50);
		direction.y = 5f;
		direction.x = (r.nextInt(9) - 4);
		direction.nor();
	}

	@Override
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
		if (alpha <= 0f)
		{
			// The rest of Update still runs after removal, moving Center one more time.
			Sprite.Effects.remove(this);
		}

		Center.x += (direction.x * 3);
		Center.y += (direction.y * 3);
		direction.y += -gravity;
	}

	@Override
	public void Draw()
	{
		// White text at the fading alpha; the font goes back to opaque white afterwards.
		Sprite.BattleNumbers.setColor(1f, 1f, 1f, alpha);
		Sprite.BattleNumbersDraw(number, DrawCenter().x, DrawCenter().y);
		Sprite.BattleNumbers.setColor(1f, 1f, 1f, 1f);
	}
}
