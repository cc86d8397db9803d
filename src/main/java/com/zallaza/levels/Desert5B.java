/*
 * Builds and runs a desert stage with the same seven parallax layers, sand effect and random
 * scenery as Desert5A, but with its own wave of Bandits and Pests. The constructor sets the layer
 * regions and depth factors, calls LoadTerrain, offsets two layers at random and pre-advances the
 * sand. Each frame ManageTerrain asks LoopTerrain about every terrain list, and a true result
 * triggers chance-based scenery placed at that list's NewTerrainStartX. Update runs the base
 * update first, and once SpawnedEnemies is empty it raises progress up to 26, brings in the
 * buttons and sends a Continue tap on to Desert5C.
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

public class Desert5B extends Level
{
	boolean up = false;
	/**
	 * Created by the constructor, then drawn above the top layer by DrawTopLayer on each frame.
	 */
	ParticleEffect Sand;

	public Desert5B()
	{
		Layer1 = Sprite.Desert1.findRegion("Layer1");
		Layer2 = Sprite.Desert1.findRegion("Layer2");
		Layer3 = Sprite.Desert1.findRegion("Layer3");
		Layer4 = Sprite.Desert2.findRegion("Layer4");
		Layer5 = Sprite.Desert2.findRegion("Layer5");
		Layer6 = Sprite.Desert2.findRegion("Layer5");
		Layer7 = Sprite.Desert2.findRegion("Layer6");
		// One depth factor per layer region above, from 1.2 down to 0.0; the Create methods hand
		// these to the Drawables they build.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.5f;
		Layer4Distance = 0.2f;
		Layer5Distance = 0.02f;
		Layer6Distance = 0.01f;
		Layer7Distance = 0.0f;

		// Must follow the region setup, and must come before the Layer5Terrain and Layer6Terrain
		// shifts just below.
		LoadTerrain();

		// Randomize the starting positions of the fifth and sixth layers
		Random r = new Random();
		// With nextInt(150) in 0 to 149, the fifth layer moves right by 20 to 169 and the sixth
		// left by 20 to 169, never by less than 20.
		Layer5Terrain.get(0).SetLocation(r.nextInt(150) + 20);
		Layer6Terrain.get(0).SetLocation(-r.nextInt(150) - 20);
		
		GameInfo.PlaySong(GameInfo.DesertTheme);
		
		Sand = new ParticleEffect();
		// Loaded from internal assets, with images from the shared particle atlas.
		Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
		
		Sand.setPosition(850, 0);
		
		// A half-second head start, so the first frame drawn catches the effect midway instead of
		// at its first emission.
		Sand.update(0.5f);
		
	}
	
	@Override
	public void DrawTopLayer()
	{
		super.DrawTopLayer();
		
		// Placed after super.DrawTopLayer so the sand covers the top layer.
		Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
	}

	@Override
	public void Update()
	{
		super.Update();
		
		// Skipped while any spawned enemy is left; once the list is empty, each frame raises
		// progress while it is under 26, the cap for this stage.
		if (GameInfo.SpawnedEnemies.isEmpty())
		{
			// So long as all enemies in the level have been defeated...

			if (GameInfo.Progress < 26) GameInfo.IncreaseGameProgress();
			
			// Set only when no treasure is pending, and never cleared here.
			if (GameInfo.treasure == null && !BringInButtons)
				BringInButtons = true;

			// Taps on the two buttons are checked only once the wave is gone.
			if (Gesture.UITap(BackToHome.area))
				BackToHome();
			
			if (Gesture.UITap(Continue.area))
			{				
				Continue();
				// After Continue runs, the next area becomes Desert5C and the transition text is
				// text id 469.
				GameInfo.CurrentLevel = GameInfo.LevelArea.Desert5C;
				GameInfo.CutSceneTransitionText = Sprite.GetText(469);
			}
		}
	}
	
	/**
	 * Skips all the setup done by the no-argument constructor, so Sand and the layers are left
	 * unset.
	 */
	public Desert5B(boolean Loot)	{}
	
	@Override
	public void ManageTerrain()
	{	
		// LoopTerrain is called for all nine lists each frame, including those with empty bodies;
		// only a true return leads to scenery rolls.
		if (LoopTerrain(Layer1Terrain))
		{
			
		}
		
		// Layer 2 and layer 3 objects are both placed from Layer2Terrain's new start, and
		// ObjectCleanup runs after each batch.
		if (LoopTerrain(Layer2Terrain))
		{
			CreateLayer2Ruins1();
			
			CreateLayer3Rock1();
			CreateLayer3Rock2();
			
			ObjectCleanup();
		}
		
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
	 * Passes only on a roll of 9, 1 in 10. X is shifted from the terrain start by the offsets plus
	 * half the width: for a start of 500, offsetX 0, Layer2 offsetX 0 and width 80, X is 540. Y is
	 * half the height plus offsetY.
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
	 * A 3 in 10 roll (7, 8 or 9) from a fresh Random, independent of the other objects.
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
	 * Uses Layer3Terrain's start, Layer3Distance and the Desert2 atlas, and is kept with a 3 in 10
	 * chance.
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
	 * Placed from Layer4Terrain's start with Layer4Distance.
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
	 * Spawn calls set the wave order: 5 Bandits and 3 Pests, split by three ObstacleCourse entries
	 * that are each built with 8.
	 */
	@Override
	public void SpawnEnemies() 
	{
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
	}

}
