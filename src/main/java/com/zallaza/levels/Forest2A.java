/*
 * The opening forest level. The constructor takes parallax regions from three forest atlases, sets
 * depth factors from 1.2 down to 0.05, loads terrain, plays the forest theme and adds a
 * falling-leaves effect. Update raises game progress while no spawned enemies remain, brings in
 * the buttons once no treasure is pending, and handles taps: Back to Home leaves the level, and
 * Continue switches the current level to Forest2B with a transition text. A single timed hero line
 * is shown shortly after the start. ManageTerrain adds vines, leaves and trees as layers loop, and
 * SpawnEnemies queues a fixed sequence.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Forest2A extends Level {

	// Particle effects
	ParticleEffect Leaves;

	@SuppressWarnings("unused")
	boolean up = false;

	public Forest2A() {

		// Get the level animation frames
		Layer1 = Sprite.Forest1.findRegion("Layer1");
		Layer2 = Sprite.Forest1.findRegion("Layer2");
		Layer3 = Sprite.Forest2.findRegion("Layer3");
		Layer4 = Sprite.Forest3.findRegion("Layer4");
		Layer5 = Sprite.Forest3.findRegion("Layer5");
		Layer6 = Sprite.Forest3.findRegion("Layer6");
		Layer7 = Sprite.Forest3.findRegion("Layer7");

		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.8f;
		Layer4Distance = 0.6f;
		Layer5Distance = 0.4f;
		Layer6Distance = 0.2f;
		Layer7Distance = 0.05f;

		// Create the terrain layers
		LoadTerrain();

		// Create the music
		GameInfo.PlaySong(GameInfo.ForestTheme);

		// Set initial level progress
		GameInfo.LevelProgress = -1;

		// Falling leaves
		CreateFallingLeaves();
	}

	/**
	 * The effect is loaded against the UI atlas and advanced by 5 seconds, so leaves are already
	 * falling when it appears. Its x comes from the second layer 1 tile, so Layer1Terrain must
	 * hold at least two entries; the constructor therefore calls this only after LoadTerrain.
	 */
	private void CreateFallingLeaves() {
		Leaves = new ParticleEffect();
		Leaves.load(Gdx.files.internal("data/effects/Leaves"), Sprite.UI);
		Leaves.setPosition(0, 0);
		Leaves.update(5);
		Layer1Objects.add(new Drawable(Leaves, new Vector2(Layer1Terrain.get(1).Center.x, 220), Layer1Distance));
	}

	@SuppressWarnings("unused")
	public Forest2A(boolean Loot) {

	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public void Update() {

		super.Update();

		// Wait for all the enemies to be dead
		if (GameInfo.SpawnedEnemies.isEmpty()) {

			// Progress the game
			if (GameInfo.Progress < 7) {
				GameInfo.IncreaseGameProgress();
			}

			if (GameInfo.treasure == null && !BringInButtons) {
				BringInButtons = true;
			}

			if (Gesture.UITap(BackToHome.area)) {
				BackToHome();
			}

			// Continue() runs before CurrentLevel and the transition text are set.
			if (Gesture.UITap(Continue.area)) {
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Forest2B;
				GameInfo.CutSceneTransitionText = Sprite.GetText(315);
			}

		}

		// Dialogue
		switch (GameInfo.LevelProgress) {

		// Waits until the hero's current action has run for 0.25, then shows text 320 as a timed
		// line with a duration argument of 4.50. LevelProgress then becomes 0, which has no case,
		// so the switch does nothing after that.
		case -1: // Create the dialogue: initial trek through the woods
					if (GameInfo.Hero.Animator.timeSinceActionStarted >= 0.25f) {
						GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(320), GameInfo.Hero, true,
								4.50f);
						GameInfo.LevelProgress++;
					}
			break;

		}

	}

	@Override
	public void ManageTerrain() {

		// Each time layer 1 loops, it gets new vines and another leaves effect before cleanup and
		// sorting.
		if (LoopTerrain(Layer1Terrain)) {
			CreateLayer1Vines();
			CreateFallingLeaves();
			ObjectCleanup();
			Collections.sort(Layer1Objects, new ObjectYSort());
		}

		if (LoopTerrain(Layer2Terrain)) {

		}

		if (LoopTerrain(Layer3Terrain)) {
			CreateLayer3Trees();
			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}

		if (LoopTerrain(Layer4Terrain)) {
		}

		if (LoopTerrain(Layer5Terrain)) {
		}

		if (LoopTerrain(Layer6Terrain)) {
		}

		if (LoopTerrain(Layer7Terrain)) {
		}
	}

	private void CreateLayer1Vines() {
		Random r = new Random();
		// nextInt(3) yields 0 to 2, and one more than that of the four shuffled indices is used. This
		// gives 1 to 3 vines with distinct indices, so no region repeats within one tile.
		int NumberOfVines = r.nextInt(3);
		List<Integer> Vines = new ArrayList<Integer>();

		// Add each position to the array
		for (int i = 0; i <= 3; i++) {
			Vines.add(i);
		}

		// Shuffle the vines in the collection
		Collections.shuffle(Vines);

		// Create each vine
		for (int i : Vines.subList(0, NumberOfVines + 1)) {
			// Determine location
			int locationx = r.nextInt(Layer1.getRegionWidth());
			locationx += NewTerrainStartX(Layer1Terrain);
			TextureAtlas.AtlasRegion Vine = null;
			TextureAtlas.AtlasRegion Detail = null;

			// Choose which vine to spawn
			if (i == 0) {
				Vine = Sprite.Forest1.findRegion("Layer1Object1");
			} else if (i == 1) {
				Vine = Sprite.Forest1.findRegion("Layer1Object2");
			} else if (i == 2) {
				Vine = Sprite.Forest1.findRegion("Layer1Object3");
			} else {
				Vine = Sprite.Forest1.findRegion("Layer1Object4");
				// Only vine index 3 can get a detail, with even odds.
				if (r.nextBoolean()) {
					Detail = Sprite.Forest1.findRegion("Layer1Object4Detail1");
				}
			}

			// Spawn vine
			Layer1Objects.add(new Drawable(Vine,
					new Vector2((float) locationx + Vine.getRegionWidth() / 2, Vine.getRegionHeight() / 2 + Vine.offsetY),
					Layer1Distance, Detail));
		}
	}

	/**
	 * Makes 0 to 2 trees, all of the same region, so unlike the vines they may overlap. Half of
	 * them get a detail, split evenly between the two detail regions, so each appears with odds of
	 * one in four. The y is raised by a random 0 to 49, for example half height 100 plus offsetY
	 * 10 plus 30 gives 140.
	 */
	private void CreateLayer3Trees() {
		Random r = new Random();
		int NumberOfTrees = r.nextInt(3);

		// Create each tree
		for (int i = 0; i < NumberOfTrees; i++) {
			// Determine location
			int locationx = r.nextInt(Layer3.getRegionWidth());
			locationx += NewTerrainStartX(Layer3Terrain);
			TextureAtlas.AtlasRegion Tree = null;
			TextureAtlas.AtlasRegion Detail = null;

			// Choose which tree to spawn
			Tree = Sprite.Forest2.findRegion("Layer3Object1");

			// Choose which variation to spawn
			if (r.nextBoolean()) {
				if (r.nextBoolean())
					Detail = Sprite.Forest2.findRegion("Layer3Object1Detail1");
				else
					Detail = Sprite.Forest2.findRegion("Layer3Object1Detail2");
			}

			// Spawn tree
			Layer3Objects.add(new Drawable(Tree,
					new Vector2((float) locationx + Tree.getRegionWidth() / 2,
							Tree.getRegionHeight() / 2 + Tree.offsetY + r.nextInt(50)),
					Layer3Distance, Detail));
		}
	}

	@Override
	public void SpawnEnemies() {

		// Makes 14 calls in this order: 8 enemies (two each of RitualFootman, Thief and Mage, one
		// Knight and one Footman) and 6 obstacle courses, each with a second argument of 1.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualFootman));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Knight));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Footman));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Mage));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualFootman));
	}

}
