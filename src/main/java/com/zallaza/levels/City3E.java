/*
 * Runs one city level with a fixed enemy wave. The constructor takes layer regions 2 to 9 from the
 * three city atlases, sets per-layer distances that fall from 1.2 for layer 1 to 0.0 for layer 9,
 * loads terrain and starts the city theme. SpawnEnemies queues twelve roster enemies with an
 * ObstacleCourse after the fifth. Once GameInfo.SpawnedEnemies is empty, each Update raises game
 * progress up to 17, brings in the buttons and sends Continue taps on to the CityBoss level.
 * ManageTerrain adds lightposts to layers 3 and 5 whenever their terrain loops.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.Collections;

public class City3E extends Level{
	
	
	public City3E()
	{
		Layer2 = Sprite.City1.findRegion("Layer2");
		Layer3 = Sprite.City1.findRegion("Layer3");
		Layer4 = Sprite.City2.findRegion("Layer4");
		Layer5 = Sprite.City2.findRegion("Layer5");
		Layer6 = Sprite.City3.findRegion("Layer6");
		Layer7 = Sprite.City3.findRegion("Layer7");
		Layer8 = Sprite.City3.findRegion("Layer8");
		Layer9 = Sprite.City3.findRegion("Layer9");
		
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.8f;
		Layer4Distance = 0.6f;
		Layer5Distance = 0.4f;
		Layer6Distance = 0.3f;
		Layer7Distance = 0.2f;
		Layer8Distance = 0.1f;
		Layer9Distance = 0.0f;
		
		LoadTerrain();
		
		GameInfo.PlaySong(GameInfo.CityTheme);
		
		R = .2f;
		G = .2f;
		B = .2f;
	}
	
	/**
	 * Builds an instance without loading regions, terrain or music; the argument is never read.
	 */
	public City3E(boolean Loot){}

	boolean up = false;
	@Override
	public void Update() {
		super.Update();
		
		if(GameInfo.SpawnedEnemies.isEmpty())
		{
			// This runs on every frame the spawn list is empty, so the guard is what stops the
			// call once Progress reaches 17.
			if(GameInfo.Progress < 17)
				GameInfo.IncreaseGameProgress();
			
			
			// BringInButtons is set only once and only after any treasure is gone, but the taps
			// below are checked whether or not it is set.
			if(GameInfo.treasure == null && BringInButtons == false)
			{
				BringInButtons = true;
			}
			if(Gesture.UITap(BackToHome.area))
			{
				BackToHome();
			}
			if(Gesture.UITap(Continue.area))
			{
				// Continue() runs before CurrentLevel is switched to CityBoss and text 347 is set
				// as the transition caption.
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.CityBoss;
				GameInfo.CutSceneTransitionText = Sprite.GetText(347);
			}
		}
	}
	
	@Override
	public void ManageTerrain() 
	{
		// Every layer is passed to LoopTerrain even when nothing follows; a true result is what
		// triggers new objects, cleanup and a fresh Y sort.
		if(LoopTerrain(Layer1Terrain)) {}
		if(LoopTerrain(Layer2Terrain)) {}
		if(LoopTerrain(Layer3Terrain)) 
		{
			CreateLayer3Lightpost();
			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}
		if(LoopTerrain(Layer4Terrain)) 
		{}
		if(LoopTerrain(Layer5Terrain)) 
		{
			CreateLayer5Lightpost();
			ObjectCleanup();
			Collections.sort(Layer5Objects, new ObjectYSort());
		}
		if(LoopTerrain(Layer6Terrain)) 
		{
			ObjectCleanup();
			Collections.sort(Layer6Objects, new ObjectYSort());
		}
		if(LoopTerrain(Layer7Terrain)) {}
		if(LoopTerrain(Layer8Terrain)) {}
		if(LoopTerrain(Layer9Terrain)) {}
	}
	
	private void CreateLayer3Lightpost()
	{
		TextureAtlas.AtlasRegion light = Sprite.City1.findRegion("Layer3Object1");
		float locationx = NewTerrainStartX(Layer3Terrain);
		// The lightpost sits half a layer-3 region past the new terrain start: start 1000 with
		// width 801 gives 1400, since the int division drops the odd pixel.
		locationx += Layer3.getRegionWidth() / 2;
		// Y is half the light's height plus its offsetY, which rests its base at the region's
		// packed offset.
		Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY), Layer3Distance));	
	}
	
	private void CreateLayer5Lightpost()
	{
		TextureAtlas.AtlasRegion light = Sprite.City2.findRegion("Layer5Object2");
		float locationx = NewTerrainStartX(Layer5Terrain);
		// Only the difference of the two offsetX values is added, with no half width: light
		// offsetX 300 and layer offsetX 100 put it at start + 200.
		locationx += light.offsetX - Layer5.offsetX;
		Layer5Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY), Layer5Distance));	
	}
	
	private void CreateLayer5PlugHouse()
	{
		TextureAtlas.AtlasRegion house = Sprite.City2.findRegion("Layer5Object1");
		float locationx = NewTerrainStartX(Layer5Terrain);
		// Adds the offset difference and half the house width: offsets 300 and 100 with width 120
		// give start + 260.
		locationx += (house.offsetX - Layer5.offsetX) + (house.getRegionWidth() / 2);
		Layer5Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY), Layer5Distance));	
	}
	
	private void CreateLayer6PlugHouse()
	{
		TextureAtlas.AtlasRegion house = Sprite.City3.findRegion("Layer6Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += (house.offsetX - Layer6.offsetX) + (house.getRegionWidth() / 2);
		Layer6Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY), Layer6Distance));	
	}

	@Override
	public void SpawnEnemies()
	{
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		// The course starts at GameInfo.SpawnDistance and is given 14 as its second argument.
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 14));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
	}
}
