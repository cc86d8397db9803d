/*
 * Builds a seven-layer forest stage that scrolls, decorates and runs one fixed enemy wave, then
 * hands off to Forest2C. The constructor loads the layer regions and terrain, then adds a
 * falling-leaf effect. Each time ManageTerrain loops layer 1 or layer 3, it scatters new vines or
 * trees over the new terrain, prunes old objects and re-sorts them by Y. Update watches for the
 * wave to be cleared, then raises progress, brings in the buttons and reacts to the Home or
 * Continue taps.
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

public class Forest2B extends Level{
	
	/**
	 * Points at the newest leaf effect only; each CreateFallingLeaves call replaces it, while
	 * earlier effects stay in Layer1Objects.
	 */
	ParticleEffect Leaves;
	
	boolean up = false;

	public Forest2B()
	{
		// Layers 1 and 2 come from the Forest1 atlas, layer 3 from Forest2 and layers 4 to 7 from
		// Forest3; the widths of Layer1 and Layer3 later bound where vines and trees are placed.
		Layer1 =  Sprite.Forest1.findRegion("Layer1");
		Layer2 =  Sprite.Forest1.findRegion("Layer2");
		Layer3 =  Sprite.Forest2.findRegion("Layer3");
		Layer4 = Sprite.Forest3.findRegion("Layer4");
		Layer5 = Sprite.Forest3.findRegion("Layer5");
		Layer6 = Sprite.Forest3.findRegion("Layer6");
		Layer7 = Sprite.Forest3.findRegion("Layer7");
		
		// Factors fall from 1.2 for the front layer to 0.05 for the back one, and every Drawable
		// added to a layer's object list is given that same layer factor.
		Layer1Distance = 1.2f;
		Layer2Distance =1f;
		Layer3Distance = 0.8f;
		Layer4Distance = 0.6f;
		Layer5Distance = 0.4f;
		Layer6Distance = 0.2f;
		Layer7Distance = 0.05f;
		
		// Must come before CreateFallingLeaves, which reads the second entry of Layer1Terrain.
		LoadTerrain();
		
		// The forest theme starts here unless the current level is Prologue0C.
		if (GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0C) GameInfo.PlaySong(GameInfo.ForestTheme);
		
		CreateFallingLeaves();
	}
	
	private void CreateFallingLeaves() //adds a falling leaves effect to the foreground
	{
		Leaves = new ParticleEffect();
		Leaves.load(Gdx.files.internal("data/effects/Leaves"), Sprite.UI);
		Leaves.setPosition(0, 0);
		// Advances the effect by five seconds at once, so particles are already in flight the
		// first time it is drawn.
		Leaves.update(5);
		
		// Anchored at the center x of Layer1Terrain's second entry, 220 up, so the list needs at
		// least two entries.
		Layer1Objects.add(new Drawable(Leaves,  new Vector2(Layer1Terrain.get(1).Center.x, 220), Layer1Distance));
	}
	
	
	/**
	 * Does none of the layer, terrain, music or leaf setup done by the no-argument constructor and
	 * ignores its argument.
	 */
	public Forest2B(boolean Loot)
	{
	}
	
	@Override
	public void BlankDraw()
	{
		super.BlankDraw();
	}
	@Override
	public void BlankUpdate()
	{
		// Runs the base Update only, so the cleared-wave checks in this class's Update are
		// skipped.
		super.Update();
	}
	
	@Override
	public void Update()
	{
		super.Update();
	
		// The block runs on every frame while no enemies remain, so each check inside repeats
		// until it is satisfied.
		if (GameInfo.SpawnedEnemies.isEmpty())
		{
			// IncreaseGameProgress is called only while Progress is below 8, the cap for this
			// stage.
			if (GameInfo.Progress < 8) GameInfo.IncreaseGameProgress();
			// Buttons come in only once no treasure is pending.
			if (GameInfo.treasure == null && BringInButtons == false) BringInButtons = true;
			if (Gesture.UITap(BackToHome.area)) BackToHome();
			if (Gesture.UITap(Continue.area))
			{
				// Continue leads on to Forest2C, with transition text 316.
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Forest2C;
				GameInfo.CutSceneTransitionText = Sprite.GetText(316);
			}
		}
	}
	
	@Override
	public void ManageTerrain()
	{
		// A true result from LoopTerrain on layer 1 or 3 triggers new decoration, then
		// ObjectCleanup and a Y sort so the draw order fits the new objects.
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
		// nextInt(3) gives 0 to 2 and one more than that is taken from the four shuffled textures,
		// so one to three vines are made, each with its own texture.
		int NumberOfVines = r.nextInt(3);
		
		// Taking indices from a shuffled list of 0 to 3 means no vine texture is used twice in one
		// call.
		List<Integer> Vines = new ArrayList<Integer>(); 
		for (int i = 0; i <= 3; i++) Vines.add(i); //add all possible textures
		Collections.shuffle(Vines); //shuffle list
		
		for (int i :  Vines.subList(0, NumberOfVines + 1))
		{
			int locationx = r.nextInt(Layer1.getRegionWidth()); //location of a texture across the x of the terrain region
			// For example, a random 50 with a new terrain start of 1000 gives 1050; adding half of
			// a 200-wide texture later gives a center x of 1150.
			locationx +=  NewTerrainStartX(Layer1Terrain); //moves the location to the right x, no matter where along the current viewport the texture region is
			
			TextureAtlas.AtlasRegion texture = null;
			TextureAtlas.AtlasRegion detail = null;
			
			if (i == 0) texture = Sprite.Forest1.findRegion("Layer1Object1");
			else if (i == 1) texture = Sprite.Forest1.findRegion("Layer1Object2");
			else if (i == 2) texture = Sprite.Forest1.findRegion("Layer1Object3");
			else 
			{
				texture = Sprite.Forest1.findRegion("Layer1Object4");
				// Only the fourth vine can get a detail, on half of its draws.
				if (r.nextBoolean()) detail = Sprite.Forest1.findRegion("Layer1Object4Detail1");
			}
			
			// Y is half the region height plus its atlas offsetY, and the integer halving drops an
			// odd pixel.
			Layer1Objects.add(new Drawable(texture, new Vector2(locationx + texture.getRegionWidth() / 2, texture.getRegionHeight() / 2 + texture.offsetY), Layer1Distance, detail));
		}
	}
	
	private void CreateLayer3Trees()
	{
		Random r = new Random();
		// Zero to five trees, so a loop may add none.
		int NumberOfTrees = r.nextInt(6);
		
		for (int i = 0; i < NumberOfTrees; i++)
		{
			int locationx = r.nextInt(Layer3.getRegionWidth()); //location of tree along x axis
			locationx +=  NewTerrainStartX(Layer3Terrain);
			
			TextureAtlas.AtlasRegion texture = Sprite.Forest2.findRegion("Layer3Object1");
			TextureAtlas.AtlasRegion detail = null;
			
			if (r.nextBoolean()) //add a detail
			{
				if (r.nextBoolean()) detail = Sprite.Forest2.findRegion("Layer3Object1Detail1");
				else detail = Sprite.Forest2.findRegion("Layer3Object1Detail2");
			}
			
			// Same centering as the vines, plus a random 0 to 49 lift on y so trees do not share
			// one baseline.
			Layer3Objects.add(new Drawable(texture, new Vector2(locationx + texture.getRegionWidth() / 2, texture.getRegionHeight() / 2 + texture.offsetY + r.nextInt(50)), Layer3Distance, detail));
		}
	}
	
	@Override
	public void SpawnEnemies()
	{
		// Queues eight enemies and six obstacle courses in call order; RitualMage and Knight
		// follow each other with no course between.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Knight));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualKnight));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Mage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Knight));
	}
}
