/*
 * Shows a battle number that pops out above a point, arcs under gravity and fades after half a
 * second of game time, colored by Type. It removes itself from Sprite.Effects once it has faded
 * out.
 */
package com.zallaza.effects;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

import java.util.Random;

public class FloatingNumber extends Effect {

	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 0.5f;
	float timesinceCreated = 0;
	
	public static enum Type
	{
		heal, damage, DOTdamage
	}
	
	Type type;
	
	String number;
	
	Vector2 direction = new Vector2();
	float gravity = 0.03f;
	
	Random r = new Random();
	
	public FloatingNumber(Type Type, float value, Vector2 center)
	{
		this.type = Type;
		
		// Truncates toward zero and floors at 1, so 0.4 or any negative value shows as 1 and 12.9
		// shows as 12.
		int removedecimal = Math.max((int) value, 1);
		
		number = String.valueOf(removedecimal);
		this.Center = new Vector2(center.x, center.y + 50);
		direction.y = 5f;
		// Random x from -4 to 4 against y 5, normalized; x=4 gives about (0.62, 0.78), a mostly
		// upward launch with some sideways spread.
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
		if (alpha <= 0f)
		{
			Sprite.Effects.remove(this);
		}
		
		Center.x += (direction.x * 3);
		Center.y += (direction.y * 3);
		// Gravity lowers only the y speed, so starting from 0.78 to 1 the number turns downward
		// after roughly 26 to 33 updates.
		direction.y += -gravity;
	}
	
	public void Draw()
	{		
		
		switch(type)
		{
		case damage:
			Sprite.BattleNumbers.setColor(1f, 0f, 0f, alpha);
			break;
		case heal:
			Sprite.BattleNumbers.setColor(0f, 1f, 0f, alpha);
			break;
		case DOTdamage:
			Sprite.BattleNumbers.setColor(0.7f, 0f, 0.4f, alpha);
			break;
		}
		Sprite.BattleNumbersDraw(number, DrawCenter().x, DrawCenter().y);
		Sprite.BattleNumbers.setColor(1f,  1f,  1f, 1f);
	}
}
