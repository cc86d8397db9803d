/*
 * Runs a city stage with eight parallax layers and a fixed set of enemy groups, then offers a
 * return home or continuation to City3B. ManageTerrain adds lightposts whenever new Layer3 or
 * Layer5 segments are appended and keeps those object lists sorted by Y. Update opens the buttons
 * once the enemies and treasure are gone.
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

public class City3A extends Level
{
	public City3A()
	{		
		Layer2 = Sprite.City1.findRegion("Layer2");
		Layer3 = Sprite.City1.findRegion("Layer3");
		
		Layer4 = Sprite.City2.findRegion("Layer4");
		Layer5 = Sprite.City2.findRegion("Layer5");
		
		Layer6 = Sprite.City3.findRegion("Layer6");
		Layer7 = Sprite.City3.findRegion("Layer7");
		Layer8 = Sprite.City3.findRegion("Layer8");
		Layer9 = Sprite.City3.findRegion("Layer9");
		
		// Scroll factors fall from 1.2 in front to 0 for Layer9, which doesn't scroll with the
		// camera.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = .8f;
		Layer4Distance = .6f;
		Layer5Distance = .4f;
		Layer6Distance = .3f;
		Layer7Distance = .2f;
		Layer8Distance = .1f;
		Layer9Distance = 0;
		
		LoadTerrain();
		
		GameInfo.PlaySong(GameInfo.CityTheme);
		
		R = .2f;
		G = .2f;
		B = .2f;
	}
	
	public City3A (boolean Loot)
	{
		
	}
	
	
	boolean up = false;
	 
	@Override
	public void Update()
	{
		super.Update();
		
		// Button taps are only checked while no enemies remain, and Progress is raised on each
		// such update while it is below 13.
		if(GameInfo.SpawnedEnemies.isEmpty())
		{

			if(GameInfo.Progress < 13)
				GameInfo.IncreaseGameProgress();
			
			if (GameInfo.treasure == null && BringInButtons == false)
			{
				BringInButtons = true;
			}
			
			if(Gesture.UITap(BackToHome.area))
			{
				BackToHome();
			}
			
			// Continue runs first, then the next area is set to City3B along with the transition
			// text.
			if(Gesture.UITap(Continue.area))
			{
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.City3B;
				GameInfo.CutSceneTransitionText = Sprite.GetText(343);
			}
		}
	}

	@Override
	public void ManageTerrain() 
	{
		if (LoopTerrain(Layer1Terrain)){}
		if (LoopTerrain(Layer2Terrain)){}
		
		if (LoopTerrain(Layer3Terrain))
		{
			CreateLayer3Lightpost();
			ObjectCleanup();
			// Sorting by Y sets draw order, so the hero is drawn behind lower objects and in front
			// of higher ones.
			Collections.sort(Layer3Objects,new Level.ObjectYSort()); // Hero is behind objects less than him, in front of other higher objects;
		}
		
		if (LoopTerrain(Layer4Terrain)){}
		
		if (LoopTerrain(Layer5Terrain))
		{
			CreateLayer5Lightpost();
			ObjectCleanup();
			Collections.sort(Layer5Objects,new Level.ObjectYSort()); // Hero is behind objects less than him, in front of other higher objects;
		}
		// No objects are added to Layer6 here, but cleanup and sorting still run when a segment is
		// appended.
		if (LoopTerrain(Layer6Terrain))
		{
			ObjectCleanup();
			Collections.sort(Layer6Objects,new Level.ObjectYSort()); // Hero is behind objects less than him, in front of other higher objects;
		}
		if (LoopTerrain(Layer7Terrain)){}
		if (LoopTerrain(Layer8Terrain)){}
		if (LoopTerrain(Layer9Terrain)){}
	}

	private void CreateLayer3Lightpost() 
	{	
		TextureAtlas.AtlasRegion light = Sprite.City1.findRegion("Layer3Object1");
		float locationx = NewTerrainStartX(Layer3Terrain);
		// Places the lightpost half the Layer3 region width past the new segment's start.
		locationx+= Layer3.getRegionWidth()/2;
		Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer3Distance));
	}
	
	private void CreateLayer5Lightpost() 
	{	
		TextureAtlas.AtlasRegion light = Sprite.City2.findRegion("Layer5Object2");
		float locationx = NewTerrainStartX(Layer5Terrain);
		// Only the offset difference is added here, with no half-width term as in the other
		// placements.
		locationx+= (light.offsetX - Layer5.offsetX);
		
		Layer5Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer5Distance));
	}
	
	
	private void CreateLayer5PlugHouse() 
	{	
		TextureAtlas.AtlasRegion house = Sprite.City2.findRegion("Layer5Object1");
		float locationx = NewTerrainStartX(Layer5Terrain);
		// Shifts by the house's atlas offset relative to Layer5's offset plus half its width, as
		// CreateLayer6PlugHouse does for Layer6.
		locationx+= (house.offsetX - Layer5.offsetX + house.getRegionWidth()/2);
		
		Layer5Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight()/2 + house.offsetY), Layer5Distance));
	}
	
	
	private void CreateLayer6PlugHouse() 
	{	
		TextureAtlas.AtlasRegion house = Sprite.City3.findRegion("Layer6Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx+= (house.offsetX - Layer6.offsetX + house.getRegionWidth()/2);
		
		Layer6Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight()/2 + house.offsetY), Layer6Distance));
	}

	@Override
	public void SpawnEnemies() 
	{
		// Three obstacle courses at the spawn distance, with 10, 2 and 2 as their second argument.
		// Each is followed by its group of ritual enemies: four, then three, then a single knight.
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance + 0, 10));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance + 0, 2));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance + 0, 2));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
	}
}
