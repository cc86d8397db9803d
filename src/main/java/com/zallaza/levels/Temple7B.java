/*
 * Runs a scrolling temple stage with two matching sets of scenery, showing the alternate set while
 * the inherited flicker flag is set. There is no script: Update calls HandleFlicker on every
 * frame, and once no spawned enemies remain it raises progress, brings in the buttons and lets
 * Continue lead to Temple7C. ManageTerrain picks random decorations when layer 2 loops and keeps
 * the choices in fields, so layer 3 can repeat them and add blood.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.Random;

public class Temple7B extends Level
{
	/**
	 * One random source drives every decoration and blood coin flip in this level.
	 */
	Random random;
	public Temple7B()
	{
		Layer2 = Sprite.Temple2.findRegion("Layer2");
		Layer3 = Sprite.Temple3.findRegion("Layer2b"); 
		Layer1Distance = 0f;
		Layer2Distance = 1f;
		Layer3Distance = 1f;
		Layer4Distance = .8f;
		Layer5Distance = .6f;
		Layer6Distance = .0f;
		
		random = new Random();
		// LevelProgress is not set here; nothing in this level reads it.
		LoadTerrain();		
		GameInfo.PlaySong(GameInfo.TempleTheme);
		
	}
	
	public Temple7B(boolean Loot)
	{
		
	}

	@Override
	public void Update()
	{
		super.Update();
		
		// This block runs on every frame once the enemy list is empty, so everything in it must
		// cope with being repeated.
		if (GameInfo.SpawnedEnemies.isEmpty())
		{
			// The guard stops this per-frame call once Progress reaches 38.
			if (GameInfo.Progress < 38)
			GameInfo.IncreaseGameProgress();
			
			if (GameInfo.treasure == null && !BringInButtons)
			{
				BringInButtons = true;
			}
			
			if (Gesture.UITap(BackToHome.area))
				BackToHome();
			
			// Continue() runs first, then the next level and the cut-scene text are set to lead
			// into Temple7C.
			if (Gesture.UITap(Continue.area))
			{
				Continue();
				
				GameInfo.CurrentLevel = GameInfo.LevelArea.Temple7C;
				GameInfo.CutSceneTransitionText = Sprite.GetText(505);
			}
		}
		
		// Called every frame no matter what the enemies are doing, so flicker runs for the whole
		// stage.
		HandleFlicker();
		
	} 
	
	@Override
	public void Draw()
	{
		// Fills the screen box with the level's tint, then resets the colour so the layers after
		// it are drawn untinted.
		Sprite.Batch.setColor(R, G, B, A);
		
		Sprite.DrawBox(0, 0, 800, 440);
		
		Sprite.Batch.setColor(1f, 1f, 1f, 1f);
		
		// While flickering, the alternate layer replaces the normal one
		if (flicker)
		{
			// Only drawables whose area overlaps the camera area are drawn; the same check is used
			// in every loop here.
			for (Drawable terrain: Layer3Terrain)
			{
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for (Drawable object: Layer3Objects)
			{
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
			
		}
		
		if (!flicker)
		{
			for (Drawable terrain: Layer2Terrain)
			{
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
		
			for (Drawable object: Layer2Objects)
			{
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		
	}
	
	@Override
	public void DrawTopLayer()
	{
		for (ObstacleCourse o: GameInfo.ObstacleCourses)
			o.Draw();
		
		
		// With flicker, the layer-1 scenery, the Temple animation, the buttons and the fade are
		// drawn in that order; without it, only the buttons are drawn.
		if (!flicker)
		{
			if (BringInButtons)
			{
				BackToHome.Draw();
				Continue.Draw();
			}
		
		}
		else
		{
			if (Layer1 != null)
			{
				for (Drawable terrain: Layer1Terrain)
				{
					if (terrain.Area().overlaps(Camera.Area()))
						terrain.Draw();
				}
			}		
			
			for (Drawable object: Layer1Objects)
			{
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
			
			// This is drawn before the buttons, so the buttons stay on top of it.
			Sprite.Temple.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

			if (BringInButtons)
			{
				BackToHome.Draw();
				Continue.Draw();
			}
			
			HandleFadeToBlack();
			
			
		}
		
	}

	/**
	 * These fields keep the last layer-2 choices so the layer-3 branch can repeat them, even on a
	 * later call.
	 */
	boolean newPillar, newLeftDragon, newRightDragon, newWoman, up = false; 
	
	@Override
	public void ManageTerrain()
	{
		// Four independent coin flips, so a new segment gets anywhere from none to all four
		// decorations.
		if (LoopTerrain(Layer2Terrain))
		{
			newPillar = random.nextBoolean(); 
			newLeftDragon = random.nextBoolean();
			newRightDragon = random.nextBoolean();
			newWoman = random.nextBoolean();
			
			if (newPillar) AddLayer2Pillar();
			if (newLeftDragon) AddLayer2LeftDragon();
			if (newRightDragon) AddLayer2RightDragon();
			if (newWoman) AddLayer2Woman();
			
			ObjectCleanup();
		}
		
		// The alternate layer repeats the decorations chosen for layer 2
		if (LoopTerrain(Layer3Terrain))
		{
			if (newPillar) AddLayer3Pillar();
			if (newLeftDragon) AddLayer3LeftDragon();
			if (newRightDragon) AddLayer3RightDragon();
			if (newWoman) AddLayer3Woman();
			
			// Blood goes only onto layer 3, after the mirrored decorations.
			AddLayer3Blood();
			ObjectCleanup();
		}
		
	}
	
	/**
	 * Four independent coin flips add zero to four blood regions, each placed from the newest
	 * layer-3 segment's start.
	 */
	private void AddLayer3Blood()
	{
		if (random.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood1");
			
			// X is the segment start, plus the offset relative to Layer3, plus half the width by
			// integer division. For example, start 800, offsetX 50, Layer3.offsetX 10 and width 91
			// give 800 + 40 + 45 = 885.
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
			
			// Y is half the region height plus its offsetY; for example, height 120 and offsetY 8
			// give 68.
			Layer3Objects.add
			(
				new Drawable
				(
					region,
					new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
					Layer3Distance
				)
			);
		}
		
		if (random.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood2");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
			
			Layer3Objects.add
			(
				new Drawable
				(
					region,
					new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
					Layer3Distance
				)
			);
		}
		
		if (random.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood3");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
			
			Layer3Objects.add
			(
				new Drawable
				(
					region,
					new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
					Layer3Distance
				)
				);
		}
		
		
		if (random.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood4");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
			
			Layer3Objects.add
			(
				new Drawable
				(
					region,
					new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
					Layer3Distance
				)
				);
		}
	}

	
	private void AddLayer3Woman()
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("womanb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
		
		Layer3Objects.add
		(
			new Drawable
			(
				region,
				new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
				Layer3Distance
			)
		);
	}

	
	private void AddLayer3RightDragon()
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("rightdragonb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
		
		Layer3Objects.add
		(
			new Drawable
			(
				region,
				new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
				Layer3Distance
			)
		);
	}

	
	private void AddLayer3LeftDragon()
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("leftdragonb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
		
		Layer3Objects.add
		(
			new Drawable
			(
				region,
				new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
				Layer3Distance
			)
		);
	}

	
	/**
	 * Uses the same placement as the other layer-3 objects, against layer 3's segment start and
	 * base offset.
	 */
	private void AddLayer3Pillar()
	{
		TextureAtlas.AtlasRegion pillar = Sprite.Temple3.findRegion("pillarb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (pillar.offsetX - Layer3.offsetX) + pillar.getRegionWidth() / 2;
		
		Layer3Objects.add
		( 
			new Drawable
			( 
				pillar,
				new Vector2(locationx, 0 + (pillar.getRegionHeight() / 2) + pillar.offsetY),
				Layer3Distance
			)
		);
	}

	private void AddLayer2Woman()
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("woman");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		locationx += (region.offsetX - Layer2.offsetX) + region.getRegionWidth() / 2;
		
		Layer2Objects.add
		(
			new Drawable
			(
				region,
				new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
				Layer2Distance
			)
		);
		
		
	}

	
	private void AddLayer2RightDragon()
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("rightdragon");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		locationx += (region.offsetX - Layer2.offsetX) + region.getRegionWidth() / 2;
		
		Layer2Objects.add
		(
			new Drawable
			(
				region,
				new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
				Layer2Distance
			)
		);
		
		
	}
	
	private void AddLayer2LeftDragon()
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("leftdragon");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		locationx += (region.offsetX - Layer2.offsetX) + region.getRegionWidth() / 2;
		
		Layer2Objects.add
		(
			new Drawable
			(
				region,
				new Vector2(locationx, 0 + (region.getRegionHeight() / 2) + region.offsetY),
				Layer2Distance
			)
		);
		
		
	}

	private void AddLayer2Pillar()
	{
		TextureAtlas.AtlasRegion pillar = Sprite.Temple2.findRegion("pillar");
		
		// The layer-2 helpers use Layer2Terrain and Layer2's offset, so each decoration lines up
		// with its own layer's base region.
		float locationx = NewTerrainStartX(Layer2Terrain);
		locationx += (pillar.offsetX - Layer2.offsetX) + pillar.getRegionWidth() / 2;
		
		Layer2Objects.add
		(
			new Drawable
			(
				pillar,
				new Vector2(locationx, 0 + (pillar.getRegionHeight() / 2) + pillar.offsetY),
				Layer2Distance
			)
		);
	}

	@Override
	public void SpawnEnemies()
	{
		// Eight enemies are spawned, including a Deceiver in the third slot.
		// GameInfo.SpawnDistance is not assigned here, so spawning uses whatever value it already
		// holds.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
		
	}

}
