/*
 * Floats a text label upward from 100 units below the enemy's center and fades it after half a
 * second of game time. Once alpha reaches zero it removes itself from Sprite.Effects, though that
 * Update still moves Center once more.
 */
package com.zallaza.effects;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.Random;

public class EnemySkillUsed extends Effect{

	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 0.5f;
	float timesinceCreated = 0;
	
	String number;
	
	Vector2 direction = new Vector2();
	float gravity = 0.03f;
	
	Random r = new Random();
	
	public EnemySkillUsed (String value)
	{
		number = value;
		this.Center = new Vector2(GameInfo.Enemy.Center.x, GameInfo.Enemy.Center.y - 100);
		direction.y = 0.1f;
		// Normalizing (0, 0.1) gives a unit upward vector, so the label rises one unit per update
		// with no sideways drift.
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
		if (alpha <= 0f)
		{
			Sprite.Effects.remove(this);
		}
		
		Center.x += (direction.x * 3);
		Center.y += (direction.y);
	}
	
	public void Draw()
	{
		Sprite.BattleNumbers.setColor(1f, 1f, 1f, alpha);
		Sprite.BattleNumbersDraw(number, DrawCenter().x, DrawCenter().y);
		Sprite.BattleNumbers.setColor(1f,  1f,  1f, 1f);
	}
}
