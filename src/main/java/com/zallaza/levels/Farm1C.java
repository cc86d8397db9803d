/*
 * Builds the next farm stage. It uses the same layer setup, scenery generation and hill seeding as
 * the previous stage, with a plainer wall region. Update advances progress up to 3 once no spawned
 * enemies remain. It then lets the player return home or continue to Farm1D. SpawnEnemies queues
 * five Thieves and three Mages, with three single-unit obstacle courses between the groups.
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

public class Farm1C extends Level {

	boolean up = false;

	/**
	 * Holds the Layer3Hill cooldown in loops. It starts at 0, so the first Layer3 wrap can already
	 * place a hill.
	 */
	int loopsincehill = 0;

	public Farm1C() {

		Layer1 = Sprite.Farm1.findRegion("Layer1");
		Layer2 = Sprite.Farm2.findRegion("Layer2Wall");
		Layer3 = Sprite.Farm3.findRegion("Layer3");
		Layer5 = Sprite.Farm4.findRegion("Layer5");
		Layer6 = Sprite.Farm4.findRegion("Layer6");
		Layer7 = Sprite.Farm4.findRegion("Layer7");

		// Depth factors fall from 1 for the front layers to 0 for Layer7. The Drawable objects
		// made below reuse them, so hills take Layer4Distance and bushes take Layer3Distance.
		Layer1Distance = 1f;
		Layer2Distance = 1f;
		Layer3Distance = .6f;
		Layer4Distance = .15f;
		Layer5Distance = .1f;
		Layer6Distance = .05f;
		Layer7Distance = 0.0f;

		LoadTerrain();

		CreateInitialHill();

		GameInfo.PlaySong(GameInfo.FarmTheme);
	}
	
	@Override
	public void Update() {
		super.Update();
		
		if (GameInfo.SpawnedEnemies.isEmpty()) {
			
			// Because this check runs every frame while no enemies remain, the bound keeps
			// progress from being raised past 3.
			if (GameInfo.Progress < 3) {
				GameInfo.IncreaseGameProgress();
			}
			
			// The home and continue buttons are only brought in while no treasure is pending. Once
			// set, the flag is never cleared here.
			if (GameInfo.treasure == null && !BringInButtons) {
				BringInButtons = true;
			}

			if (Gesture.UITap(BackToHome.area)) {
				BackToHome();
			}

			// Continue is called before the target becomes Farm1D, which fixes the order of those
			// two steps.
			if (Gesture.UITap(Continue.area)) {
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Farm1D;
				GameInfo.CutSceneTransitionText = Sprite.GetText(265);
			}
		}
	}

	@Override
	public void ManageTerrain() {
		if (LoopTerrain(Layer1Terrain)) {
			CreateLayer1Rocks();
			Collections.sort(Layer1Objects, new ObjectYSort());
			ObjectCleanup();
		}

		if (LoopTerrain(Layer2Terrain)) {

		}

		// All three scenery makers run on the same Layer3 wrap, each with its own random draw, so
		// one loop can gain none, some or all of them.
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

	private void CreateInitialHill() {
		TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
		TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

		// Sets the first hill 1000 units before the start of the new Layer3 terrain. Each hill2
		// then follows its hill1 by exactly hill1's width, so the pair meets edge to edge.
		float locationx = NewTerrainStartX(Layer3Terrain) - 1000;

		Layer5Objects.add(new Drawable(
				hill1,
				new Vector2(locationx, (hill1.getRegionHeight() / 2) + hill1.offsetY),
				Layer4Distance));

		locationx += hill1.getRegionWidth();

		Layer5Objects.add(new Drawable(
				hill2,
				new Vector2(locationx, (hill2.getRegionHeight() / 2) + hill2.offsetY),
				Layer4Distance));

		// Leaves a fixed 600 step after the first hill2 before the second pair begins.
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
		if (new Random().nextInt(3) == 1) {
			TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
			TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

			// Unlike the bush and the Layer3 hill, this pair is anchored to the end of the Layer3
			// terrain rather than its start.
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

			// Moves x by the bush's offset minus the Layer3 offset, plus half the bush's width in
			// integer division. Offsets of 50 and 10 with a width of 200 add 40 + 100 = 140.
			locationx += bush.offsetX - Layer3.offsetX + (bush.getRegionWidth() / 2);

			Layer3Objects.add(new Drawable(
					bush,
					new Vector2(locationx, (bush.getRegionHeight() / 2) + bush.offsetY),
					Layer3Distance));
		}
	}

	private void CreateLayer3Hill() {
		if (loopsincehill > 0) {
			loopsincehill--;
		} else {
			Random r = new Random();
			// A hill appears on one eligible loop in three. On a miss the countdown stays at 0, so
			// the very next loop tries again.
			if (r.nextInt(3) == 1) {
				TextureAtlas.AtlasRegion hill = Sprite.Farm3.findRegion("Layer3Hill");

				float locationx = NewTerrainStartX(Layer3Terrain);

				locationx += hill.offsetX - Layer3.offsetX + (hill.getRegionWidth() / 2);

				Layer3Objects.add(new Drawable(
						hill,
						new Vector2(locationx, (hill.getRegionHeight() / 2) + hill.offsetY),
						Layer3Distance));

				// Blocks Layer3 hills for the next three Layer3 loops, keeping two hills at least
				// four loops apart.
				loopsincehill = 3;
			}
		}
	}

	private void CreateLayer1Rocks() {

		Random r = new Random();
		// Each rock region gets its own one-in-four draw from one shared Random, so several rocks
		// can land near the same terrain start on one loop.
		if (r.nextInt(4) == 1) {
			TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock1");

			float locationx = NewTerrainStartX(Layer1Terrain);

			// Applies the same offset shift as the bush, but measured against the Layer1 region's
			// offset instead.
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
		// The wave opens with a Thief and a Mage, and each group is separated by a single-unit
		// obstacle course. It ends with a lone Mage.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Mage));
	}

}
