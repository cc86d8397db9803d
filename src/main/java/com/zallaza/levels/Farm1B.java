/*
 * Builds a farm stage on the shared Level base. The constructor picks atlas regions and parallax
 * factors, loads terrain, seeds background hills and starts the farm song. Each frame,
 * ManageTerrain adds random rocks, bushes and hills whenever LoopTerrain reports that a layer's
 * terrain wrapped. Update waits for the spawned-enemy list to empty, then offers buttons that
 * return home or move on to Farm1C. SpawnEnemies queues a fixed wave of four obstacle courses and
 * eight enemies.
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

public class Farm1B extends Level {

	boolean up = false;

	/**
	 * Counts the Layer3 loops left before another Layer3Hill may appear. CreateLayer3Hill sets it
	 * to 3 after placing a hill and lowers it by one on each later loop.
	 */
	int loopsincehill = 0;

	public Farm1B() {

		Layer1 = Sprite.Farm1.findRegion("Layer1");
		Layer2 = Sprite.Farm2.findRegion("Layer2WallCrops");
		Layer3 = Sprite.Farm3.findRegion("Layer3");
		Layer5 = Sprite.Farm4.findRegion("Layer5");
		Layer6 = Sprite.Farm4.findRegion("Layer6");
		Layer7 = Sprite.Farm4.findRegion("Layer7");

		Layer1Distance = 1f;
		Layer2Distance = 1f;
		Layer3Distance = .6f;
		Layer4Distance = .15f;
		Layer5Distance = .1f;
		Layer6Distance = .05f;
		Layer7Distance = 0.0f;

		// Terrain must be loaded before CreateInitialHill, because that method reads
		// NewTerrainStartX of Layer3Terrain.
		LoadTerrain();

		CreateInitialHill();

		GameInfo.PlaySong(GameInfo.FarmTheme);
	}
	
	@Override
	public void Update() {
		super.Update();
		
		// The block runs on every frame while the list stays empty, not just once, so each step is
		// either bounded or waits for a tap.
		if (GameInfo.SpawnedEnemies.isEmpty()) {
			
			// The bound stops repeated frames from raising progress once it has reached 2.
			if (GameInfo.Progress < 2) {
				GameInfo.IncreaseGameProgress();
			}
			
			if (GameInfo.treasure == null && !BringInButtons) {
				BringInButtons = true;
			}

			if (Gesture.UITap(BackToHome.area)) {
				BackToHome();
			}

			// Continue runs first, and only then are the next level and its cut-scene text chosen.
			if (Gesture.UITap(Continue.area)) {
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Farm1C;
				GameInfo.CutSceneTransitionText = Sprite.GetText(264);
			}
		}
	}

	@Override
	public void ManageTerrain() {
		// New rocks are appended, then the whole Layer1 list is re-sorted with ObjectYSort, so the
		// rocks take their place in that order rather than staying at the end.
		if (LoopTerrain(Layer1Terrain)) {
			CreateLayer1Rocks();
			Collections.sort(Layer1Objects, new ObjectYSort());
			ObjectCleanup();
		}

		if (LoopTerrain(Layer2Terrain)) {

		}

		if (LoopTerrain(Layer3Terrain)) {
			CreateLayer4Hill();
			CreateLayer3Bush();
			CreateLayer3Hill();
			ObjectCleanup();
		}

		if (LoopTerrain(Layer4Terrain)) {

		}

		if (LoopTerrain(Layer5Terrain)) {

		}

		if (LoopTerrain(Layer6Terrain)) {

		}

		if (LoopTerrain(Layer7Terrain)) {

		}

		if (LoopTerrain(Layer8Terrain)) {

		}

		if (LoopTerrain(Layer9Terrain)) {

		}
	}

	/**
	 * Lays two hill pairs, starting 1000 before the Layer3 terrain start. The second pair begins
	 * 600 past the first hill2, not a hill2 width past it. With start 2000 and a hill1 width of
	 * 800, the x values are 1000, 1800, 2400 and 3200.
	 */
	private void CreateInitialHill() {
		TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
		TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

		float locationx = NewTerrainStartX(Layer3Terrain) - 1000;

		// The y value is half the region height, using integer division, plus offsetY. A region
		// 301 high with offsetY 10 sits at 160.
		Layer5Objects.add(new Drawable(
				hill1,
				new Vector2(locationx, (hill1.getRegionHeight() / 2) + hill1.offsetY),
				Layer4Distance));

		locationx += hill1.getRegionWidth();

		Layer5Objects.add(new Drawable(
				hill2,
				new Vector2(locationx, (hill2.getRegionHeight() / 2) + hill2.offsetY),
				Layer4Distance));

		locationx += 600;

		Layer5Objects.add(new Drawable(
				hill1,
				new Vector2(locationx, (hill1.getRegionHeight() / 2) + hill1.offsetY),
				Layer4Distance));

		locationx += hill1.getRegionWidth();

		Layer5Objects.add(new Drawable(
				hill2,
				new Vector2(locationx, (hill2.getRegionHeight() / 2) + hill2.offsetY),
				Layer4Distance));
	}

	private void CreateLayer4Hill() {
		// nextInt(3) returns 0, 1 or 2, so a hill pair is added on one loop in three, at the end
		// of the new Layer3 terrain.
		if (new Random().nextInt(3) == 1) {
			TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
			TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

			float locationx = NewTerrainEndX(Layer3Terrain);

			Layer5Objects.add(new Drawable(
					hill1,
					new Vector2(locationx, (hill1.getRegionHeight() / 2) + hill1.offsetY),
					Layer4Distance));

			locationx += hill1.getRegionWidth();

			Layer5Objects.add(new Drawable(
					hill2,
					new Vector2(locationx, (hill2.getRegionHeight() / 2) + hill2.offsetY),
					Layer4Distance));
		}
	}

	private void CreateLayer3Bush() {
		if (new Random().nextInt(4) == 1) {
			TextureAtlas.AtlasRegion bush = Sprite.Farm3.findRegion("Layer3Bush");

			float locationx = NewTerrainStartX(Layer3Terrain);

			// Shifts x by the bush's atlas offset relative to the Layer3 region's offset, plus
			// half the bush's width. With start 0, offsets 120 and 20 and width 81, x is 0 + 100 +
			// 40 = 140.
			locationx += bush.offsetX - Layer3.offsetX + (bush.getRegionWidth() / 2);

			Layer3Objects.add(new Drawable(
					bush,
					new Vector2(locationx, (bush.getRegionHeight() / 2) + bush.offsetY),
					Layer3Distance));
		}
	}

	private void CreateLayer3Hill() {
		// While the countdown is above zero, no hill is drawn. After a hill is placed, the next
		// three loops skip and the fourth may add one.
		if (loopsincehill > 0) {
			loopsincehill--;
		} else {
			Random r = new Random();
			if (r.nextInt(3) == 1) {
				TextureAtlas.AtlasRegion hill = Sprite.Farm3.findRegion("Layer3Hill");

				float locationx = NewTerrainStartX(Layer3Terrain);

				locationx += hill.offsetX - Layer3.offsetX + (hill.getRegionWidth() / 2);

				Layer3Objects.add(new Drawable(
						hill,
						new Vector2(locationx, (hill.getRegionHeight() / 2) + hill.offsetY),
						Layer3Distance));

				loopsincehill = 3;
			}
		}
	}

	private void CreateLayer1Rocks() {

		// One Random feeds four independent one-in-four draws, so a loop adds zero to four rocks,
		// all measured from the same terrain start.
		Random r = new Random();
		if (r.nextInt(4) == 1) {
			TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock1");

			float locationx = NewTerrainStartX(Layer1Terrain);

			locationx += rock.offsetX - Layer1.offsetX + (rock.getRegionWidth() / 2);

			Layer1Objects.add(new Drawable(
					rock,
					new Vector2(locationx, (rock.getRegionHeight() / 2) + rock.offsetY),
					Layer1Distance));
		}

		if (r.nextInt(4) == 1) {
			TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock2");

			float locationx = NewTerrainStartX(Layer1Terrain);

			locationx += rock.offsetX - Layer1.offsetX + (rock.getRegionWidth() / 2);

			Layer1Objects.add(new Drawable(
					rock,
					new Vector2(locationx, (rock.getRegionHeight() / 2) + rock.offsetY),
					Layer1Distance));
		}

		if (r.nextInt(4) == 1) {
			TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock3");

			float locationx = NewTerrainStartX(Layer1Terrain);

			locationx += rock.offsetX - Layer1.offsetX + (rock.getRegionWidth() / 2);

			Layer1Objects.add(new Drawable(
					rock,
					new Vector2(locationx, (rock.getRegionHeight() / 2) + rock.offsetY),
					Layer1Distance));
		}

		if (r.nextInt(4) == 1) {
			TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock4");

			float locationx = NewTerrainStartX(Layer1Terrain);

			locationx += rock.offsetX - Layer1.offsetX + (rock.getRegionWidth() / 2);

			Layer1Objects.add(new Drawable(
					rock,
					new Vector2(locationx, (rock.getRegionHeight() / 2) + rock.offsetY),
					Layer1Distance));
		}
	}

	@Override
	public void SpawnEnemies() {
		// Spawn order is the wave order: an obstacle course of 6, then Thief and Footman groups
		// split by three more courses, ending with a lone Thief.
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 6));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
	}

}
