/*
 * Animates a dropped key: a Center launched from 50 above a point falls under lighter gravity than
 * the number effects and carries a shiny particle effect with it. It fades after 3 seconds of game
 * time and removes itself from Sprite.Effects at zero alpha. Draw picks the key image by rarity
 * and draws it at Center with no camera offset, scaling the batch alpha and then restoring the
 * batch's previous color.
 */
package com.zallaza.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.gear.Gear;

import java.util.Random;

public class KeyDrop extends Effect {

	float alpha = 1;
	float scale = 0.01f;
	float Lifetime = 3f;
	float timesinceCreated = 0;
	
	Gear.Rarity rarity;
	
	
	String number;
	
	Vector2 direction = new Vector2();
	float gravity = 0.02f;
	
	Random r = new Random();
	
	ParticleEffect shiny;
	Color color;
	
	public KeyDrop(Vector2 center, Gear.Rarity rarity)
	{
		switch(rarity)
		{
		case epic:
			color = Color.MAGENTA;
			break;
		case legendary:
			color = Color.ORANGE;
			break;
		case rare:
			color = Color.BLUE;
			break;
		case superior:
			color = Color.GREEN;
			break;
		case unique:
			color = Color.YELLOW;
			break;
		// Rarities matched only by default leave color null.
		default:
			break;
		}
		this.rarity = rarity;
		
		number = "KEY!";
		this.Center = new Vector2(center.x, center.y + 50);
		direction.y = 7f;
		// x from -20 to 19 against y 7 spreads wider than the number effects; x=-20 normalizes to
		// about (-0.94, 0.33), a shallow sideways throw.
		direction.x = (r.nextInt(40) - 20);
		direction.nor();
		
		shiny = new ParticleEffect(Sprite.ShinyEffect);
		shiny.setPosition(Center.x, Center.y);
		
		shiny.start();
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
		shiny.setPosition(Center.x, Center.y);
		direction.y += -gravity;
	}
	
	public void Draw()
	{
		shiny.draw(Sprite.Batch, Gdx.graphics.getDeltaTime());
		
		// Copied because getColor returns the batch's own Color object, which setColor would
		// overwrite before the restore.
		Color previous = Sprite.Batch.getColor().cpy();
		// Math.max guards against the slightly negative alpha that the last fade step can leave.
		Sprite.Batch.setColor(previous.r, previous.g, previous.b, previous.a * Math.max(0f, alpha));
		if (rarity == Gear.Rarity.legendary)
		{
			Sprite.Batch.draw(Sprite.UI.findRegion("KeyOrange"), Center.x - Sprite.UI.findRegion("KeyOrange").getRegionWidth()/2, Center.y - Sprite.UI.findRegion("KeyOrange").getRegionHeight()/2);
		}
		else if (rarity == Gear.Rarity.epic)
		{
			Sprite.Batch.draw(Sprite.UI.findRegion("KeyPurple"), Center.x - Sprite.UI.findRegion("KeyPurple").getRegionWidth()/2, Center.y - Sprite.UI.findRegion("KeyPurple").getRegionHeight()/2);
		}
		else
		{
			// Every rarity other than legendary and epic, including rare, superior and unique,
			// uses the blue key.
			Sprite.Batch.draw(Sprite.UI.findRegion("KeyBlue"), Center.x - Sprite.UI.findRegion("KeyBlue").getRegionWidth()/2, Center.y - Sprite.UI.findRegion("KeyBlue").getRegionHeight()/2);
		}
		Sprite.Batch.setColor(previous);
	}
}
