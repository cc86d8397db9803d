/*
 * Runs the farm stage that is played after Farm1D: the constructor picks the farm atlas regions
 * and layer distance factors, loads terrain, places two starting hill pairs and starts the farm
 * theme. Each time ManageTerrain finds that a terrain layer has looped, it randomly scatters rocks
 * on layer 1 and hills and bushes on layer 3. SpawnEnemies queues a fixed wave. Update waits for
 * that wave to be cleared, then shows the buttons and moves on to Farm1E when Continue is tapped.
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
import java.util.Random;

public class Farm1D extends Level {

	boolean up = false;
	
	/**
	 * Counts Layer3Terrain loops still to skip before CreateLayer3Hill may roll again; it is set
	 * to 3 after a hill is placed.
	 */
	int loopsincehill = 0;
	
	public Farm1D() {
		//Set the layers for this level
		Layer1 = Sprite.Farm1.findRegion("Layer1");
		Layer2 = Sprite.Farm2.findRegion("Layer2");
		Layer3 = Sprite.Farm3.findRegion("Layer3");
		Layer5 = Sprite.Farm4.findRegion("Layer5");
		Layer6 = Sprite.Farm4.findRegion("Layer6");
		Layer7 = Sprite.Farm4.findRegion("Layer7");
		
		//Set the distances for this level
		Layer1Distance = 1f;
		Layer2Distance = 1f;
		Layer3Distance = 0.6f;
		Layer4Distance = 0.15f;
		Layer5Distance = 0.10f;
		Layer6Distance = 0.05f;
		Layer7Distance = 0f;
		
		// CreateInitialHill reads Layer3Terrain through NewTerrainStartX, so LoadTerrain is called
		// before it.
		LoadTerrain();
		CreateInitialHill();
		GameInfo.PlaySong(GameInfo.FarmTheme);
	}

	@Override
	public void Update() {
		//Update the level
		super.Update();

		// The level counts as cleared only once every entity queued by SpawnEnemies, including
		// obstacle courses, is gone from SpawnedEnemies.
		if (GameInfo.SpawnedEnemies.isEmpty()) {

			//Increase progress
			if (GameInfo.Progress < 4) {
				// This runs on every Update while the list is empty, but only while Progress is
				// below 4.
				GameInfo.IncreaseGameProgress();
			}

			//Bring in buttons
			if (GameInfo.treasure == null && !BringInButtons) {
				// The buttons are not brought in while a treasure is still set.
				BringInButtons = true;
			}
			
			//Tapping button?
			if (Gesture.UITap(BackToHome.area)) {
				BackToHome();
			}
			
			// Continue() runs first, and only then are the next level (Farm1E) and its transition
			// text set.
			if (Gesture.UITap(Continue.area)) {
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Farm1E;
				GameInfo.CutSceneTransitionText = Sprite.GetText(266);
			}
		}
		
	}
	
	@Override
	public void ManageTerrain() {
		//Layer 1
		if (LoopTerrain(Layer1Terrain)) {
			CreateLayer1Rocks();
			// Rocks are added at the end of the list, so Layer1Objects is sorted again with
			// ObjectYSort after each batch.
			Collections.sort(Layer1Objects, new ObjectYSort());
			ObjectCleanup();
		}
		//Layer 2
		if (LoopTerrain(Layer2Terrain)) {
			
		}
		//Layer 3
		if (LoopTerrain(Layer3Terrain)) {
			// All three placements key off Layer3Terrain looping, even though the hill pairs go
			// into Layer5Objects.
			CreateLayer4Hill();
			CreateLayer3Bush();
			CreateLayer3Hill();
			ObjectCleanup();
		}
		//Layer 4
		if (LoopTerrain(Layer4Terrain)) {
			
		}
		//Layer 5
		if (LoopTerrain(Layer5Terrain)) {
			
		}
		//Layer 6
		if (LoopTerrain(Layer6Terrain)) {
			
		}
		//Layer 7
		if (LoopTerrain(Layer7Terrain)) {
			
		}
		//Layer 8
		if (LoopTerrain(Layer8Terrain)) {
			
		}
		//Layer 9
		if (LoopTerrain(Layer9Terrain)) {
			
		}
	}
	
	private void CreateInitialHill() {
		TextureAtlas.AtlasRegion Hill1 = Sprite.Farm3.findRegion("Layer4-1");
		TextureAtlas.AtlasRegion Hill2 = Sprite.Farm3.findRegion("Layer4-2");
		
		//First hill
		float locationx = NewTerrainStartX(Layer3Terrain)-1000;
		// Example: with a start x of 0 and a Hill1 width of 800, the pieces land at -1000 and
		// -200, then at 400 and 1200.
		Layer5Objects.add(new Drawable(Hill1,new Vector2(locationx,Hill1.getRegionHeight()/2 + Hill1.offsetY), Layer4Distance));
		locationx += Hill1.getRegionWidth();
		Layer5Objects.add(new Drawable(Hill2,new Vector2(locationx,Hill2.getRegionHeight()/2 + Hill2.offsetY), Layer4Distance));
		
		//Next hill
		locationx += 600;
		// The 600 gap is measured from Hill2's x, because locationx is never advanced by Hill2's
		// width.
		Layer5Objects.add(new Drawable(Hill1,new Vector2(locationx,Hill1.getRegionHeight()/2 + Hill1.offsetY), Layer4Distance));
		locationx += Hill1.getRegionWidth();
		Layer5Objects.add(new Drawable(Hill2,new Vector2(locationx,Hill2.getRegionHeight()/2 + Hill2.offsetY), Layer4Distance));
		
	}
	
	private void CreateLayer4Hill() {
		Random r = new Random();
		// nextInt(3) returns 0 to 2, so the check against 1 succeeds on one loop in three on
		// average.
		int n = r.nextInt(3); //33%
		if (n == 1) {
			TextureAtlas.AtlasRegion Hill1 = Sprite.Farm3.findRegion("Layer4-1");
			TextureAtlas.AtlasRegion Hill2 = Sprite.Farm3.findRegion("Layer4-2");
			// This placement starts at NewTerrainEndX, while the bush, hill and rocks start at
			// NewTerrainStartX.
			float locationx = NewTerrainEndX(Layer3Terrain);
			Layer5Objects.add(new Drawable(Hill1,new Vector2(locationx,Hill1.getRegionHeight()/2 + Hill1.offsetY), Layer4Distance));
			locationx += Hill1.getRegionWidth();
			Layer5Objects.add(new Drawable(Hill2,new Vector2(locationx,Hill2.getRegionHeight()/2 + Hill2.offsetY), Layer4Distance));
		}
	}
	
	private void CreateLayer3Bush() {
		Random r = new Random();
		int n = r.nextInt(4); //25%
		if (n == 1) {
			TextureAtlas.AtlasRegion Bush = Sprite.Farm3.findRegion("Layer3Bush");
			float locationx = NewTerrainStartX(Layer3Terrain);
			// getRegionWidth()/2 is integer division. For example, a start of 2048, bush offsetX
			// 300, Layer3 offsetX 0 and width 201 give 2048+300-0+100 = 2448.
			locationx += Bush.offsetX - Layer3.offsetX + Bush.getRegionWidth()/2;
			Layer3Objects.add(new Drawable(Bush,new Vector2(locationx,Bush.getRegionHeight()/2 + Bush.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer3Hill() {
		// After a hill, the next three Layer3 loops only decrement the counter (3, 2, 1 to 0), and
		// the fourth loop rolls again.
		if (loopsincehill > 0) {
			loopsincehill--;
		} else {
			Random r = new Random();
			int n = r.nextInt(3); //33%
			if (n == 1) {
				TextureAtlas.AtlasRegion Hill = Sprite.Farm3.findRegion("Layer3Hill");
				float locationx = NewTerrainStartX(Layer3Terrain);
				locationx += Hill.offsetX - Layer3.offsetX + Hill.getRegionWidth()/2;
				Layer3Objects.add(new Drawable(Hill,new Vector2(locationx,Hill.getRegionHeight()/2 + Hill.offsetY), Layer3Distance));
				loopsincehill = 3;
			}	
		}
	}

	private void CreateLayer1Rocks() {
		//Rock 1
		Random r = new Random();
		// The four rolls share one Random and are independent, each succeeding one time in four,
		// so a loop adds between zero and four rocks (about one on average).
		int n = r.nextInt(4); //25%
		if (n == 1) {
			TextureAtlas.AtlasRegion Rock = Sprite.Farm1.findRegion("Layer1Rock1");
			float locationx = NewTerrainStartX(Layer1Terrain);
			locationx += Rock.offsetX - Layer1.offsetX + Rock.getRegionWidth()/2;
			Layer1Objects.add(new Drawable(Rock,new Vector2(locationx,Rock.getRegionHeight()/2 + Rock.offsetY), Layer1Distance));
		}
		//Rock 2
		n = r.nextInt(4); //25%
		if (n == 1) {
			TextureAtlas.AtlasRegion Rock = Sprite.Farm1.findRegion("Layer1Rock2");
			float locationx = NewTerrainStartX(Layer1Terrain);
			locationx += Rock.offsetX - Layer1.offsetX + Rock.getRegionWidth()/2;
			Layer1Objects.add(new Drawable(Rock,new Vector2(locationx,Rock.getRegionHeight()/2 + Rock.offsetY), Layer1Distance));
		}
		//Rock 3
		n = r.nextInt(4); //25%
		if (n == 1) {
			TextureAtlas.AtlasRegion Rock = Sprite.Farm1.findRegion("Layer1Rock3");
			float locationx = NewTerrainStartX(Layer1Terrain);
			locationx += Rock.offsetX - Layer1.offsetX + Rock.getRegionWidth()/2;
			Layer1Objects.add(new Drawable(Rock,new Vector2(locationx,Rock.getRegionHeight()/2 + Rock.offsetY), Layer1Distance));
		}
		//Rock 4
		n = r.nextInt(4); //25%
		if (n == 1) {
			TextureAtlas.AtlasRegion Rock = Sprite.Farm1.findRegion("Layer1Rock4");
			float locationx = NewTerrainStartX(Layer1Terrain);
			locationx += Rock.offsetX - Layer1.offsetX + Rock.getRegionWidth()/2;
			Layer1Objects.add(new Drawable(Rock,new Vector2(locationx,Rock.getRegionHeight()/2 + Rock.offsetY), Layer1Distance));
		}
	}
	
	@Override
	public void SpawnEnemies() {
		// Twelve spawns in sequence: three Thieves, four Mages, three ObstacleCourses of 1 and one
		// of 2, and finally a Knight.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,2));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Knight));
	}

}
