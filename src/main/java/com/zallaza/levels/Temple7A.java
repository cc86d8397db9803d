/*
 * Runs a scrolling temple stage that plays a short scripted exchange, keeps two matching sets of
 * scenery and swaps between them whenever the inherited flicker flag is set. The constructor sets
 * GameInfo.LevelProgress to -1, and Update then steps through a switch on it: each step waits for
 * a hero animation state or for earlier dialogue to end, queues new dialogue, and moves to the
 * next step. ManageTerrain picks random decorations when layer 2 loops and stores the choices in
 * fields, so layer 3 can repeat them and add blood. Once no spawned enemies remain, the home and
 * continue buttons appear, and Continue leads to Temple7B.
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
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Random;

public class Temple7A extends Level
{
	/**
	 * One random source is shared by ManageTerrain and all the Add helpers; each decoration on a
	 * new terrain segment is decided by a coin flip from it.
	 */
	Random random;
	public Temple7A()
	{
		Layer2 = Sprite.Temple2.findRegion("Layer2");
		Layer3 = Sprite.Temple3.findRegion("Layer2b"); 
		// Layer 2 and its alternate layer 3 get the same distance, and each Drawable added below
		// carries its own layer's value, so mirrored decorations on the two layers are built with
		// identical values.
		Layer1Distance = 0f;
		Layer2Distance = 1f;
		Layer3Distance = 1f;
		Layer4Distance = .8f;
		Layer5Distance = .6f;
		Layer6Distance = .0f;
		
		random = new Random();
		LoadTerrain();
		
		// Starts the script in Update at its first case; every case moves it forward by exactly
		// one.
		GameInfo.LevelProgress = -1;
		
		GameInfo.PlaySong(GameInfo.TempleTheme);
		
	}
	
	public Temple7A(boolean Loot)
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
			// The guard stops this per-frame call once Progress reaches 37.
			if (GameInfo.Progress < 37)
			GameInfo.IncreaseGameProgress();
			
			// The buttons only come in while no treasure is pending; once set, the flag stays true
			// and DrawTopLayer keeps drawing them.
			if (GameInfo.treasure == null && !BringInButtons)
			{
				BringInButtons = true;
			}
			
			if (Gesture.UITap(BackToHome.area))
				BackToHome();
			
			// Continue() runs first, then the next level and the cut-scene text are set to lead
			// into Temple7B.
			if (Gesture.UITap(Continue.area))
			{
				Continue();
				
				GameInfo.CurrentLevel = GameInfo.LevelArea.Temple7B;
				GameInfo.CutSceneTransitionText = Sprite.GetText(504);
			}
		}
		
		// Each case waits on its own condition, queues dialogue and then increments LevelProgress,
		// so each case's dialogue is queued once.
		switch (GameInfo.LevelProgress)
		{
			case -1:
			{
				// Waits until the hero's current action has run for 1.5 seconds, then shows the
				// first timed line for 5 seconds.
				if (GameInfo.Hero.Animator.timeSinceActionStarted >= 1.5)
				{
					GameInfo.CurrentDialogueTimed = 
							new DialogueLine(Sprite.GetText(509), GameInfo.Hero, true, 5f);
					
					GameInfo.LevelProgress++;
				}
			}
			break;	
			
			case 0:
			{
				// Both checks are needed: the timed line from case -1 must have cleared to null,
				// and the hero must be in battle stance.
				if ((GameInfo.CurrentDialogueTimed == null) && (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance))
				{
					lines = new ArrayList<DialogueLine>();
					
					lines.add(new DialogueLine(Sprite.GetText(510), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(511), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(512), GameInfo.Hero, true));
					
					GameInfo.CurrentDialogue = new Dialogue(lines);
					
					GameInfo.LevelProgress++;
					
					// The flicker counters are reset here, one step before case 2 first calls
					// HandleFlicker, so flickering starts from these values.
					timeUntilNextFlicker = 0;
					shortFlickers = 6;
				}
			}
			break;
			
			case 1:
			{
				// Waits for the three-line dialogue from case 0 to finish before queuing four more
				// lines.
				if ((GameInfo.CurrentDialogue == null))
				{
					lines = new ArrayList<DialogueLine>();
					
					lines.add(new DialogueLine(Sprite.GetText(513), GameInfo.Hero, true));
					lines.add(new DialogueLine(Sprite.GetText(514), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(515), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(516), GameInfo.Hero, false));
					
					GameInfo.CurrentDialogue = new Dialogue(lines);
					
					GameInfo.LevelProgress++;
				}
			}
			break;
			
			case 2:
			{
				// HandleFlicker runs on every frame of this case and of case 3; case 3 never
				// changes LevelProgress, so flicker keeps being handled from then on.
				HandleFlicker();

				// The hero starting to run ends this step with a timed line shown for 6 seconds.
				if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run)
				{
					GameInfo.CurrentDialogueTimed = 
							new DialogueLine(Sprite.GetText(517), GameInfo.Hero, true, 6f);
					
					GameInfo.LevelProgress++;
				}
			}
			break;
			
			case 3:
			{
				HandleFlicker();
			}
			break;
		}  
	} 
	
	@Override
	public void Draw()
	{
		// Fills the screen box with the level's tint, then resets the batch colour to white so the
		// layers drawn after it are not tinted.
		Sprite.Batch.setColor(R, G, B, A);
		
		Sprite.DrawBox(0, 0, 800, 440);
		
		Sprite.Batch.setColor(1f, 1f, 1f, 1f);
		
		// While flickering, the alternate layer replaces the normal one
		if (flicker)
		{
			// Only drawables whose area overlaps the camera area are drawn; every loop in these
			// draw methods uses the same check.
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
		
		// Without flicker, only the buttons are drawn. With flicker, the layer-1 scenery, the
		// buttons, the Temple animation and the fade are drawn, in that order.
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
			// Layer1 is checked for null before its terrain is drawn, but Layer1Objects is drawn
			// either way.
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
			
			
						
			if (BringInButtons)
			{
				BackToHome.Draw();
				Continue.Draw();
			}
			
			// This is drawn after the buttons, so it covers them where they overlap; its frame is
			// chosen from elapsed game time.
			Sprite.Temple.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
			
			HandleFadeToBlack();
						
		}
	}

	/**
	 * These fields keep the last layer-2 choices between calls, so the layer-3 branch can repeat
	 * them. If layer 3 loops on a call where layer 2 did not, it reuses the earlier choices.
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
	 * Four independent coin flips add zero to four blood regions. Each one is placed from the
	 * start of the newest layer-3 segment using its own offsets.
	 */
	private void AddLayer3Blood()
	{
		if (random.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood1");
			
			// X is the segment start, plus the region's offset relative to Layer3, plus half the
			// region's width. For example, start 1600, offsetX 120, Layer3.offsetX 20 and width
			// 200 give 1600 + 100 + 100 = 1800. The halving is integer division, so a width of 201
			// also adds 100.
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += (region.offsetX - Layer3.offsetX) + region.getRegionWidth() / 2;
			
			// Y is half the region height plus its offsetY; for example, height 300 and offsetY 40
			// give 190.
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

	
	private void AddLayer3Pillar()
	{
		// Uses the same placement as the blood regions, measured against layer 3's segment start
		// and its base region's offset.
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
		
		// The layer-2 helpers measure against Layer2Terrain and Layer2's offset, so each version
		// of a decoration lines up with its own layer's base region.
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
		// Eight enemies are spawned, the same four kinds twice. Update treats the stage as cleared
		// only once GameInfo.SpawnedEnemies is empty.
		GameInfo.SpawnDistance = 4000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
	}

}
