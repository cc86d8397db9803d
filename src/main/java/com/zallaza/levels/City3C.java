/*
 * Runs the next city stage, with the same nine parallax layers and lightposts as the stage before
 * it, and no scripted scene. Update lets the base level run, and once every spawned enemy is gone
 * it raises game progress up to a cap of 15. It shows the buttons after any treasure is cleared
 * and, on Continue, moves on to City3D. ManageTerrain adds lightposts when layers 3 and 5 need a
 * new tile and keeps the object lists for layers 3, 5 and 6 sorted by y.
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

public class City3C extends Level {

	boolean up = false;

	public City3C(boolean Loot) {

	}

	/**
	 * Sets the regions and distances first, then LoadTerrain, the city theme and the 0.2 values
	 * for R, G and B.
	 */
	public City3C() {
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

		R = 0.2f;
		G = 0.2f;
		B = 0.2f;
	}
	
	public void Update(){
		super.Update();
		
		// This block runs every frame while no enemies remain, so each action inside it is guarded
		// against repeating.
		if (GameInfo.SpawnedEnemies.isEmpty()) {
			
			// The cap of 15 stops repeated IncreaseGameProgress calls once GameInfo.Progress is 15
			// or more.
			if (GameInfo.Progress < 15) {
				GameInfo.IncreaseGameProgress();
			}

			// The buttons wait until GameInfo.treasure is null, and the BringInButtons check makes
			// the assignment happen only once.
			if (GameInfo.treasure == null && !BringInButtons) {
				BringInButtons = true;
			}

			if (Gesture.UITap(BackToHome.area)) {
				BackToHome();
			}

			// Continue sets City3D as the next level, with transition text 345.
			if (Gesture.UITap(Continue.area)) {
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.City3D;
				GameInfo.CutSceneTransitionText = Sprite.GetText(345);
			}
		}

	}

	/**
	 * Only layers 3, 5 and 6 act when LoopTerrain reports a new tile. They add posts on layers 3
	 * and 5, run ObjectCleanup, then re-sort the list by y.
	 */
	public void ManageTerrain() {
		if (LoopTerrain(Layer1Terrain)) {// only if a new tile needed do we
											// check for level specific objects

			
		}
		
		if (LoopTerrain(Layer2Terrain)) {

		}
		
		if (LoopTerrain(Layer3Terrain)) {
			CreateLayer3Lightpost();

			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}

		if (LoopTerrain(Layer4Terrain)) {

		}

		if (LoopTerrain(Layer5Terrain)) {
			CreateLayer5Lightpost();

			ObjectCleanup();
			Collections.sort(Layer5Objects, new ObjectYSort());
		}

		if (LoopTerrain(Layer6Terrain)) {
			ObjectCleanup();
			Collections.sort(Layer6Objects, new ObjectYSort());
		}

		if (LoopTerrain(Layer7Terrain)) {

		}

		if (LoopTerrain(Layer8Terrain)) {

		}

		if (LoopTerrain(Layer9Terrain)) {

		}
	}

	private void CreateLayer3Lightpost() {
		TextureAtlas.AtlasRegion light = Sprite.City1.findRegion("Layer3Object1");

		// The post's x is the tile start plus half the layer-3 width, so a start of 1000 and a
		// width of 800 gives 1400.
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += Layer3.getRegionWidth() / 2;

		Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY),
				Layer3Distance));
	}

	private void CreateLayer5Lightpost() {
		TextureAtlas.AtlasRegion light = Sprite.City2.findRegion("Layer5Object2");

		float locationx = NewTerrainStartX(Layer5Terrain);
		// Aligns the post using the difference between its packing offset and the layer-5 tile's
		// offset.
		locationx += light.offsetX - Layer5.offsetX;

		Layer5Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY),
				Layer5Distance));
	}

	private void CreateLayer5PlugHouse() {
		TextureAtlas.AtlasRegion house = Sprite.City2.findRegion("Layer5Object1");

		float locationx = NewTerrainStartX(Layer5Terrain);
		locationx += (house.offsetX - Layer5.offsetX) + (house.getRegionWidth() / 2);

		Layer5Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY),
				Layer5Distance));
	}

	private void CreateLayer6PlugHouse() {
		TextureAtlas.AtlasRegion house = Sprite.City3.findRegion("Layer6Object1");

		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += (house.offsetX - Layer6.offsetX) + (house.getRegionWidth() / 2);

		Layer6Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY),
				Layer6Distance));
	}

	/**
	 * Queues ten spawns in order: three footmen, an obstacle course of 6, three mages, another
	 * course of 6, and two thieves.
	 */
	public void SpawnEnemies() {
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));	
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 6));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));	
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 6));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
	}

}
