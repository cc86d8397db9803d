/*
 * Sets up the next forest stage, which shares Forest2B's layers, decoration and music and runs its
 * own enemy wave before passing to Forest2D. The constructor loads the layer regions and terrain,
 * starts the forest theme and adds a leaf effect. ManageTerrain loops every layer and, when layer
 * 1 or 3 wraps, scatters vines or trees, prunes objects and re-sorts them by Y. Update checks each
 * frame for a cleared wave and then handles progress, buttons and the Home or Continue taps.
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

public class Forest2C extends Level{
	
	/**
	 * Holds only the latest leaf effect; older ones remain drawn through Layer1Objects.
	 */
	ParticleEffect Leaves;
	
	boolean up = false;

	public Forest2C()
	{
		// Regions come from three atlases, and Layer1 and Layer3 widths bound the random x of
		// vines and trees.
		Layer1 =  Sprite.Forest1.findRegion("Layer1");
		Layer2 =  Sprite.Forest1.findRegion("Layer2");
		Layer3 =  Sprite.Forest2.findRegion("Layer3");
		Layer4 = Sprite.Forest3.findRegion("Layer4");
		Layer5 = Sprite.Forest3.findRegion("Layer5");
		Layer6 = Sprite.Forest3.findRegion("Layer6");
		Layer7 = Sprite.Forest3.findRegion("Layer7");
		
		// Every Drawable placed on a layer gets that layer's factor, from 1.2 at the front down to
		// 0.05 at the back.
		Layer1Distance = 1.2f;
		Layer2Distance =1f;
		Layer3Distance = 0.8f;
		Layer4Distance = 0.6f;
		Layer5Distance = 0.4f;
		Layer6Distance = 0.2f;
		Layer7Distance = 0.05f;
		
		// Has to precede CreateFallingLeaves, which reads Layer1Terrain's second entry.
		LoadTerrain();
		
		// Unlike Forest2B, the theme is started here with no level check.
		GameInfo.PlaySong(GameInfo.ForestTheme);
		CreateFallingLeaves();
	}
	
	private void CreateFallingLeaves() //adds a falling leaves effect to the foreground
	{
		Leaves = new ParticleEffect();
		Leaves.load(Gdx.files.internal("data/effects/Leaves"), Sprite.UI);
		Leaves.setPosition(0, 0);
		// The five-second step fills the effect with particles before its first draw.
		Leaves.update(5);
		
		// Layer1Terrain needs at least two entries, since the anchor x is taken from the second.
		Layer1Objects.add(new Drawable(Leaves,  new Vector2(Layer1Terrain.get(1).Center.x, 220), Layer1Distance));
	}
	
	
	/**
	 * Leaves every field at its default and skips the setup done by the no-argument constructor.
	 */
	public Forest2C(boolean Loot)
	{
	}

	@Override
	public void Update()
	{
		super.Update();
		// Runs on every frame while no enemies remain, so every check below repeats until it takes
		// effect.
		if (GameInfo.SpawnedEnemies.isEmpty())
		{
			// This stage caps the calls to IncreaseGameProgress at a Progress of 9.
			if (GameInfo.Progress < 9) GameInfo.IncreaseGameProgress();
			// Buttons are brought in only when no treasure is waiting.
			if (GameInfo.treasure == null && BringInButtons == false) BringInButtons = true;
			if (Gesture.UITap(BackToHome.area)) BackToHome();
			if (Gesture.UITap(Continue.area)) 
			{
				// Continue leads on to Forest2D with transition text 317.
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Forest2D;
				GameInfo.CutSceneTransitionText = Sprite.GetText(317);
			}
		}
	}
	
	@Override
	public void ManageTerrain()
	{
		// Only layers 1 and 3 get new objects when they loop; after each, ObjectCleanup runs and
		// that list is sorted by Y.
		if (LoopTerrain(Layer1Terrain))
		{
			CreateLayer1Vines();
			CreateFallingLeaves();
			ObjectCleanup();
			Collections.sort(Layer1Objects, new Level.ObjectYSort());
		}
		LoopTerrain(Layer2Terrain);
		if (LoopTerrain(Layer3Terrain))
		{
			CreateLayer3Trees();
			ObjectCleanup();
			Collections.sort(Layer3Objects, new Level.ObjectYSort());
		}
		
		LoopTerrain(Layer4Terrain);
		LoopTerrain(Layer5Terrain);
		LoopTerrain(Layer6Terrain);
		LoopTerrain(Layer7Terrain);
	}
	
	private void CreateLayer1Vines()
	{
		Random r = new Random();
		// One to three vines, since nextInt(3) is 0 to 2 and one more than that is taken.
		int NumberOfVines = r.nextInt(3);
		
		List<Integer> Vines = new ArrayList<Integer>(); 
		// Each vine draws a different index from the shuffled 0 to 3, so textures never repeat
		// within one call.
		for (int i = 0; i <= 3; i++) Vines.add(i); //add all possible textures
		Collections.shuffle(Vines); //shuffle list
		
		for (int i :  Vines.subList(0, NumberOfVines + 1))
		{
			int locationx = r.nextInt(Layer1.getRegionWidth()); //location of a texture across the x of the terrain region
			// With a random 120 and a terrain start of 2048, the left edge is 2168, before half
			// the texture width is added for the center.
			locationx +=  NewTerrainStartX(Layer1Terrain); //moves the location to the right x, no matter where along the current viewport the texture region is
			
			TextureAtlas.AtlasRegion texture = null;
			TextureAtlas.AtlasRegion detail = null;
			
			if (i == 0) texture = Sprite.Forest1.findRegion("Layer1Object1");
			else if (i == 1) texture = Sprite.Forest1.findRegion("Layer1Object2");
			else if (i == 2) texture = Sprite.Forest1.findRegion("Layer1Object3");
			else 
			{
				texture = Sprite.Forest1.findRegion("Layer1Object4");
				// The fourth texture alone can take a detail, with a one-in-two chance.
				if (r.nextBoolean()) detail = Sprite.Forest1.findRegion("Layer1Object4Detail1");
			}
			
			// The center y is half the region height plus offsetY, so the atlas offset sets how
			// high the vine sits.
			Layer1Objects.add(new Drawable(texture, new Vector2(locationx + texture.getRegionWidth() / 2, texture.getRegionHeight() / 2 + texture.offsetY), Layer1Distance, detail));
		}
	}
	
	private void CreateLayer3Trees()
	{
		Random r = new Random();
		// Any count from zero to five, so some loops add no trees.
		int NumberOfTrees = r.nextInt(6);
		
		for (int i = 0; i < NumberOfTrees; i++)
		{
			int locationx = r.nextInt(Layer3.getRegionWidth()); //location of tree along x axis
			locationx +=  NewTerrainStartX(Layer3Terrain);
			
			TextureAtlas.AtlasRegion texture = Sprite.Forest2.findRegion("Layer3Object1");
			TextureAtlas.AtlasRegion detail = null;
			
			// Half the trees get a detail, split evenly between the two detail regions.
			if (r.nextBoolean()) //add a detail
			{
				if (r.nextBoolean()) detail = Sprite.Forest2.findRegion("Layer3Object1Detail1");
				else detail = Sprite.Forest2.findRegion("Layer3Object1Detail2");
			}
			
			// A random 0 to 49 is added to y so the trees sit at uneven heights.
			Layer3Objects.add(new Drawable(texture, new Vector2(locationx + texture.getRegionWidth() / 2, texture.getRegionHeight() / 2 + texture.offsetY + r.nextInt(50)), Layer3Distance, detail));
		}
	}
	
	@Override
	public void SpawnEnemies()
	{
		// Eight enemies and six obstacle courses are queued in call order; RitualMage is followed
		// by Mage without a course between.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualKnight));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Knight));
	}
}
