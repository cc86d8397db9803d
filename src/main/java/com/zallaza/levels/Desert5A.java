/*
 * Builds and runs a desert stage with seven parallax layers, a sand particle effect and a fixed
 * wave of Level5 foes. The constructor sets the layer regions and depths, calls LoadTerrain, then
 * shifts two layers and primes the sand effect. Each frame ManageTerrain calls LoopTerrain on
 * every terrain list, and a true result rolls random scenery that the Create methods place at
 * NewTerrainStartX of the list just looped. Update first runs the base update, then waits for
 * SpawnedEnemies to empty before it raises progress, shows the buttons and moves on to Desert5B
 * when Continue is tapped.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.Random;

public class Desert5A extends Level
{
	boolean up = false;
	/**
	 * Built in the constructor and drawn over the top layer by DrawTopLayer on each frame.
	 */
	ParticleEffect Sand;

	public Desert5A()
	{
		Layer1 = Sprite.Desert1.findRegion("Layer1");
		Layer2 = Sprite.Desert1.findRegion("Layer2");
		Layer3 = Sprite.Desert1.findRegion("Layer3");
		Layer4 = Sprite.Desert2.findRegion("Layer4");
		Layer5 = Sprite.Desert2.findRegion("Layer5");
		Layer6 = Sprite.Desert2.findRegion("Layer5");
		Layer7 = Sprite.Desert2.findRegion("Layer6");
		// Depth factors paired with the layers above, falling from 1.2 for the first layer to 0.0
		// for the seventh; the Create methods pass them to each Drawable they add.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.5f;
		Layer4Distance = 0.2f;
		Layer5Distance = 0.02f;
		Layer6Distance = 0.01f;
		Layer7Distance = 0.0f;

		// Layer5Terrain and Layer6Terrain are read just below, so this has to run after the
		// regions are set and before the shifts.
		LoadTerrain();

		// Randomize the starting positions of the fifth and sixth layers
		Random r = new Random();
		// nextInt(150) yields 0 to 149, so the fifth layer starts 20 to 169 units to the right and
		// the sixth 20 to 169 to the left; even a roll of 0 moves each by 20.
		Layer5Terrain.get(0).SetLocation(r.nextInt(150) + 20);
		Layer6Terrain.get(0).SetLocation(-r.nextInt(150) - 20);
		
		GameInfo.PlaySong(GameInfo.DesertTheme);
		
		Sand = new ParticleEffect();
		// The effect file comes from internal assets, and its images come from the shared particle
		// atlas.
		Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
		
		Sand.setPosition(850, 0);
		
		// Advancing half a second here means the first drawn frame shows the effect partway in
		// rather than at its first emission.
		Sand.update(0.5f);
		
	}
	
	@Override
	public void DrawTopLayer()
	{
		super.DrawTopLayer();
		
		// Drawn after super.DrawTopLayer, so the sand sits above the top layer.
		Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
	}

	@Override
	public void Update()
	{
		super.Update();
		
		// Nothing below runs while any spawned enemy remains; each frame with none left, progress
		// is raised while it is below 25, the cap for this stage.
		if (GameInfo.SpawnedEnemies.isEmpty())
		{
			// So long as all enemies in the level have been defeated...
			
			if (GameInfo.Progress < 25) GameInfo.IncreaseGameProgress();
			
			// This code only sets the flag, never clears it, and only once no treasure is pending.
			if (GameInfo.treasure == null && !BringInButtons)
				BringInButtons = true;

			// Button taps are read only here, after the wave is cleared.
			if (Gesture.UITap(BackToHome.area))
				BackToHome();
			
			if (Gesture.UITap(Continue.area))
			{				
				Continue();
				// Continue runs first, then the next area is set to Desert5B and the cut-scene
				// text is taken from text id 468.
				GameInfo.CurrentLevel = GameInfo.LevelArea.Desert5B;
				GameInfo.CutSceneTransitionText = Sprite.GetText(468);
			}
		}
	}
	
	/**
	 * Does none of the other constructor's setup: no layers, terrain, music or Sand effect.
	 */
	public Desert5A(boolean Loot)	{}
	
	@Override
	public void ManageTerrain()
	{	
		// All nine lists are looped on every frame, even those whose bodies are empty; only a true
		// result triggers scenery rolls.
		if (LoopTerrain(Layer1Terrain))
		{
			
		}
		
		// A loop of the second list rolls scenery for layers 2 and 3, all placed from
		// Layer2Terrain's new start; ObjectCleanup follows each batch of additions.
		if (LoopTerrain(Layer2Terrain))
		{
			CreateLayer2Ruins1();
			
			CreateLayer3Rock1();
			CreateLayer3Rock2();
			
			ObjectCleanup();
		}
		
		// The third list feeds layer 4 rocks and the fourth list feeds layer 5 rocks, each with
		// its own cleanup.
		if (LoopTerrain(Layer3Terrain))
		{		
			CreateLayer4Rock1();
			CreateLayer4Rock2();
			CreateLayer4Rock3();
			
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer4Terrain))
		{
			CreateLayer5Object1();
			CreateLayer5Object2();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer5Terrain))
		{
		}

		if (LoopTerrain(Layer6Terrain))
		{
			
		}

		if (LoopTerrain(Layer7Terrain))
		{
			
		}
		
		if (LoopTerrain(Layer8Terrain))
		{
			
		}
		
		if (LoopTerrain(Layer9Terrain))
		{
			
		}	
	}
	
	/**
	 * nextInt(10) >= 9 passes only on 9, a 1 in 10 chance per loop. X is the new terrain start,
	 * adjusted by the atlas offsets and pushed right by half the region width. For a start of
	 * 1000, offsetX 4, Layer2 offsetX 0 and width 121, that is 1000 + 4 + 60 = 1064, because the
	 * int halving drops the remainder. Y is half the height plus offsetY.
	 */
	private void CreateLayer2Ruins1()
	{
		if (new Random().nextInt(10) >= 9)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;

			Layer2Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
		}
	}
	
	/**
	 * Passes on 7, 8 or 9, a 3 in 10 chance, rolled apart from the other objects because each call
	 * makes its own Random.
	 */
	private void CreateLayer3Rock1()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));

		}
	}
	
	private void CreateLayer3Rock2()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));

		}
	}
	
	/**
	 * The same placement as the ruins, but taken from Layer3Terrain's start with Layer3Distance
	 * and the Desert2 atlas; every layer 4 roll has 3 in 10 odds.
	 */
	private void CreateLayer4Rock1()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock2()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock3()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
		}
	}
	
	/**
	 * Layer 5 rocks take their start from Layer4Terrain and use Layer4Distance.
	 */
	private void CreateLayer5Object1()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
		}
	}
	
	private void CreateLayer5Object2()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
		}
	}

	/**
	 * Spawn order is the wave order: 8 Bandits in all, split by three ObstacleCourse entries built
	 * with 5, 6 and 8.
	 */
	@Override
	public void SpawnEnemies() 
	{
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 5));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 6));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
	}

}
