/*
 * Runs a scrolling mountain level with parallax scenery. The constructor loads eight background
 * layers and ManageTerrain recycles their terrain tiles as the camera moves, adding clouds,
 * mountains or a cliff when a tile wraps. Draw paints the far layers back to front, and
 * DrawTopLayer paints the nearest layer, obstacle courses and end-of-level buttons over them.
 * Update watches the spawned enemy list; once it is empty it shows the buttons, and Continue moves
 * on to the MountainBoss area. The addCliff flag and LoopStartAgainX connect AddCliff to
 * LoopTerrain: the cliff shifts tiles and sets the camera x below which layers 1 and 2 stop
 * looping.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.List;
import java.util.Random;

public class Mountain6E extends Level
{
	public Mountain6E()
	{
		GameInfo.PlaySong(GameInfo.AdventureLoop);
		
		Layer1 = Sprite.Mountains1.findRegion("Layer1");
		Layer2 = Sprite.Mountains1.findRegion("Layer2");
		Layer3 = Sprite.Mountains2.findRegion("Layer3");
		Layer4 = Sprite.Mountains3.findRegion("Layer4");
		Layer5 = Sprite.Mountains3.findRegion("Layer5");
		Layer6 = Sprite.Mountains4.findRegion("Layer6");
		Layer7 = Sprite.Mountains4.findRegion("Layer7");
		Layer8 = Sprite.Mountains2.findRegion("CloudLayer");
		
		// Each distance is passed to the Drawables built for its layer, so layers 1 and 2 use 1,
		// the cloud layer .6 and Layer7 0.
		Layer1Distance = 1;
		Layer2Distance = 1;
		Layer3Distance = .2f;
		Layer4Distance = .15f;
		Layer5Distance = .1f;
		Layer6Distance = .05f;
		Layer7Distance = 0;
		Layer8Distance = .6f;
		
		LoadTerrain();
		
		// Update shows the opening dialogue only while this is -1 and then increments it, so the
		// line is shown once.
		GameInfo.LevelProgress = -1;
	}
	
	public Mountain6E(boolean Loot)
	{
		
	}
	
	@Override
	public void ManageTerrain()
	{
		// The flag is armed the first time the hero is in battle stance; AddCliff clears it after
		// building the cliff, so each arming yields at most one cliff.
		if(!addCliff && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
			addCliff = true;
		if (LoopTerrain(Layer1Terrain) == true)
		{
		}
		
		// LoopTerrain returns true only for a forward wrap while the hero runs or slides to a
		// stop, so scenery is not spawned on backward wraps or while standing.
		if (LoopTerrain(Layer2Terrain) == true)
		{
			AddCliff();
			
			AddLayer3Clouds();
			AddLayer4Clouds();
			AddLayer6Clouds();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer3Terrain) == true)
		{
			// Any object in the layer with zero x speed blocks a new mountain batch for this wrap;
			// ObjectCleanup runs either way.
			boolean doMountains = true;
			for(Drawable d : Layer3Objects)
				if(d.speed.x == 0)
					doMountains = false;
			if(doMountains)
				AddLayer3Mountains();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer4Terrain) == true)
		{
			boolean doMountains = true;
			for(Drawable d : Layer4Objects)
				if(d.speed.x == 0)
					doMountains = false;
			if(doMountains)
				AddLayer4Mountains();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer5Terrain) == true)
		{
			boolean doMountains = true;
			for(Drawable d : Layer5Objects)
				if(d.speed.x == 0)
					doMountains = false;
			if(doMountains)
				AddLayer5Mountains();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer6Terrain) == true)
		{
			boolean doMountains = true;
			for(Drawable d : Layer6Objects)
				if(d.speed.x == 0)
					doMountains = false;
			if(doMountains)
				AddLayer6Mountains();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer7Terrain) == true)
		{
		}
		
		if (LoopTerrain(Layer8Terrain) == true)
		{
		}
	}
	boolean addCliff = false;
	/**
	 * Camera x below which layers 1 and 2 are not recycled in levels with ordinal 35 to 40; it
	 * stays 0 until AddCliff sets it.
	 */
	int LoopStartAgainX = 0;
	public void AddCliff()
	{
		// A cliff is built only while enemies remain, no enemy is engaged, no treasure exists and
		// the flag is armed.
		if(GameInfo.SpawnedEnemies.size() > 0 && GameInfo.Enemy == null && GameInfo.treasure == null && addCliff)
			if(GameInfo.SpawnedEnemies.get(0).Center.x > Camera.Location.x + 1000)
			{
				// Pushing the second tile of layers 1 and 2 forward by 400 opens a 400-unit gap
				// after the first tile.
				Layer2Terrain.get(1).Center.x += 400;
				Layer1Terrain.get(1).Center.x += 400;
				// Example: if the shifted tile now ends at 5000, looping of layers 1 and 2 resumes
				// once the camera passes 4200.
				LoopStartAgainX = (int)Layer2Terrain.get(1).EndX() - 800;
				// Enemies move 800 forward so they stay past the stretched ground.
				for(Enemy e : GameInfo.SpawnedEnemies)
					e.Center.x += 800;
				// The course spans 225 before the gap to 400 after it, with one jump obstacle 20
				// units into the gap.
				ObstacleCourse course = new ObstacleCourse(Layer2Terrain.get(0).EndX() - 225, Layer2Terrain.get(0).EndX() + 400);
				course.obstacles.add(new Obstacle((int)Layer2Terrain.get(0).EndX() + 20, Obstacle.EvasionType.jump));
				GameInfo.Spawn(course);
				addCliff = false;
			}
	}
	
	boolean up = false;
	@Override
	public boolean LoopTerrain(List<Drawable> layer)
	{
		
		if (layer.size() == 0)
			return false;
		
		// In levels with ordinal 35 to 40, layers 1 and 2 wrap only once the camera is 150 past
		// the scaled tile end; with an end of 3000 and displacement 1 that is x above 3150 rather
		// than 3000.
		if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 && (layer == Layer1Terrain || layer == Layer2Terrain))
		{
			
			if(Camera.Location.x < LoopStartAgainX)
				return false;
			if (Camera.Location.x -150 > layer.get(0).EndX() / layer.get(0).cameradisplacement)
			{					
				Drawable moved = layer.get(0);
				layer.remove(0);
				
				// After removal, get(0) is the former second tile, so the moved tile is placed at
				// that tile's end and then appended.
				moved.SetLocation(layer.get(0).EndX());
				
				layer.add(moved);
				
				return (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop);
					
			}
		}
		
		// The tile end is divided by its camera displacement; with EndX 400 and displacement .2
		// the tile wraps once the camera passes 2000.
		if (Camera.Location.x > layer.get(0).EndX() / layer.get(0).cameradisplacement)
		{					
			Drawable moved = layer.get(0);
			layer.remove(0);
			
			moved.SetLocation(layer.get(0).EndX());
			
			layer.add(moved);
			
			return (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop);
				
		}
		else if(Camera.Location.x < layer.get(0).Location().x / layer.get(0).cameradisplacement)
		{
			// Behind LoopStartAgainX these levels also skip backward wraps, so the cliff layout is
			// not reshuffled.
			if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 && Camera.Location.x < LoopStartAgainX)
				return false;
			Drawable moved = layer.get(0);
			layer.remove(0);
			
			layer.add(moved);
			
			layer.get(0).SetLocation(moved.Location().x - layer.get(0).Area().width);
			
			// Backward wraps never report true, so no new scenery is spawned.
			return false;
		}
		
		return false;
	}


	@Override
	public void DrawTopLayer()
	{
		// Terrain is drawn only when the region was loaded, but layer 1 objects are drawn
		// regardless.
		if (Layer1 != null)
		{
			for (Drawable terrain : Layer1Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
		}
		
		for(Drawable object : Layer1Objects)
		{
			if(object.Area().overlaps(Camera.Area()))
				object.Draw();
		}
		
		for(ObstacleCourse o : GameInfo.ObstacleCourses)
			o.Draw();
		
		// During a pit death the hero is drawn again here so it shows over the foreground terrain.
		if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.pitdeath)
			GameInfo.Hero.Draw();
		
		if(BringInButtons)
		{
			BackToHome.Draw();
			Continue.Draw();
			// With a controller, the button icons are drawn 33 by 32 at each button's corner.
			if(Gesture.UsingController())
			{
				Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
				Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
			}
		}
		
		HandleFadeToBlack();
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		if(GameInfo.SpawnedEnemies.isEmpty())
		{
			// Called on each update while no enemies remain and Progress is under 35.
			if(GameInfo.Progress < 35)
				GameInfo.IncreaseGameProgress();
			
			if(GameInfo.treasure == null)
			{
				if(!BringInButtons)
					BringInButtons = true;
			}
			
			if(Gesture.UITap(BackToHome.area))
			{
				BackToHome();
			}
			if(Gesture.UITap(Continue.area))
			{
				Continue();
				// The level and transition text are set right after Continue is called.
				GameInfo.CurrentLevel = GameInfo.LevelArea.MountainBoss;
				GameInfo.CutSceneTransitionText = Sprite.GetText(488);
			}
		}
		
		// The dialogue waits until the hero's current action has run for more than 1.
		if(GameInfo.LevelProgress == -1 && GameInfo.Hero.Animator.timeSinceActionStarted > 1)
		{
			GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(687), GameInfo.Hero, true, 5);
			
			GameInfo.LevelProgress++;
		}
	}

	@Override
	public void Draw()
	{
		// The batch color is copied and restored so the background tint used for the full-screen
		// box does not affect later drawing.
		Color c = Sprite.Batch.getColor().cpy();
		Sprite.Batch.setColor(R, G, B, A);
		Sprite.DrawBox(0, 0, 800, 440);
		Sprite.Batch.setColor(c);
		
		// Layers are painted from farthest to nearest: 9, 7, 6, 5, 4, 3, the cloud layer 8, then
		// 2; layer 1 is left to DrawTopLayer.
		if (Layer9 != null)
		{
			for (Drawable terrain : Layer9Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			
			for (Drawable object : Layer9Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		
		if (Layer7 != null)
		{
			for (Drawable terrain : Layer7Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			
			for (Drawable object : Layer7Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		
		if (Layer6 != null)
		{
			for (Drawable terrain : Layer6Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			
			for (Drawable object : Layer6Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		
		if (Layer5 != null)
		{
			for (Drawable terrain : Layer5Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
	
			for (Drawable object : Layer5Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			
			if(Layer5Runner != null)
				Layer5Runner.Draw();
		}
		
		if (Layer4 != null)
		{
			for (Drawable terrain : Layer4Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
	
			for (Drawable object : Layer4Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			
			if(Layer4Runner != null)
				Layer4Runner.Draw();
		}
		
		if (Layer3 != null)
		{
			for (Drawable terrain : Layer3Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
	
			for (Drawable object : Layer3Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		
		if (Layer8 != null)
		{
			for (Drawable terrain : Layer8Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
	
			for (Drawable object : Layer8Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		
		if (Layer2 != null)
		{
			for (Drawable terrain : Layer2Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
	
			for (Drawable object : Layer2Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();

		}
	}
	
	public void AddLayer3Mountains()
	{
		// Two mountain pieces are placed back to back, the first 800 to 1299 units past the new
		// terrain start.
		Random rand = new Random();
		
		//Mountains
		TextureAtlas.AtlasRegion region = Sprite.Mountains2.findRegion("Layer3Mountains1");

		//Seperate mountains from each other for parallax scrolling
		float locationx = NewTerrainStartX(Layer3Terrain) + 800 + (rand.nextInt(500));
		// Drawables are positioned by centre, hence the added half width; the second piece starts
		// 2 units before the first one's packed end. Example: start 1000, random 100 and width 600
		// give a centre at 2200 and the next piece starting at 2498.
		float endx = region.packedWidth + locationx - 2;
		locationx += region.getRegionWidth() / 2;
		
		Layer3Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer3Distance));
		
		region = Sprite.Mountains2.findRegion("Layer3Mountains2");

		locationx = endx;
		locationx += region.getRegionWidth() / 2;
		
		Layer3Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer3Distance));
	}
	
	public void AddLayer3Clouds()
	{
		Random rand = new Random();
		
		// Clouds appear on about a third of wraps here, a quarter for layer 4 and a fifth for
		// layer 6.
		if(rand.nextFloat() > 0.33f) return;
		
		TextureAtlas.AtlasRegion region = Sprite.Mountains2.findRegion("Layer3Clouds");

		float locationx = NewTerrainStartX(Layer3Terrain) + 800 + (rand.nextInt(500));
		locationx += region.getRegionWidth() / 2;
		
		// The last argument is -.5 minus 0 to 2, giving -.5, -1.5 or -2.5; layers 4 and 6 use only
		// -.5 or -1.5.
		Layer3Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer3Distance, -.5f - rand.nextInt(3)));
	}
	
	public void AddLayer4Clouds()
	{
		Random rand = new Random();
		
		if(rand.nextFloat() > 0.25f) return;
		
		TextureAtlas.AtlasRegion region = Sprite.Mountains3.findRegion("Layer4Clouds");

		float locationx = NewTerrainStartX(Layer4Terrain) + 800 + (rand.nextInt(500));
		locationx += region.getRegionWidth() / 2;
		
		Layer4Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer4Distance, -.5f - rand.nextInt(2)));
	}
	
	public void AddLayer6Clouds()
	{
		Random rand = new Random();
		
		if(rand.nextFloat() > 0.2f) return;
		
		TextureAtlas.AtlasRegion region = Sprite.Mountains4.findRegion("Layer6Clouds");

		float locationx = NewTerrainStartX(Layer6Terrain) + 800 + (rand.nextInt(500));
		locationx += region.getRegionWidth() / 2;
		
		Layer6Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer6Distance, -.5f - rand.nextInt(2)));
	}

	public void AddLayer4Mountains()
	{
		Random rand = new Random();
		
		//Mountains
		TextureAtlas.AtlasRegion region = Sprite.Mountains3.findRegion("Layer4Mountains");

		float locationx = NewTerrainStartX(Layer4Terrain) + 800 + (rand.nextInt(500));
		locationx += region.getRegionWidth() / 2;
		
		Layer4Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer4Distance));
	}
	
	public void AddLayer5Mountains()
	{
		Random rand = new Random();
		
		//Mountains
		TextureAtlas.AtlasRegion region = Sprite.Mountains3.findRegion("Layer5Mountains");

		float locationx = NewTerrainStartX(Layer5Terrain) + 800 + (rand.nextInt(500));
		locationx += region.getRegionWidth() / 2;
		
		Layer5Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer5Distance));
	}

	public void AddLayer6Mountains()
	{
		Random rand = new Random();
		
		//Mountains
		TextureAtlas.AtlasRegion region = Sprite.Mountains4.findRegion("Layer6Mountains");

		float locationx = NewTerrainStartX(Layer6Terrain) + 800 + (rand.nextInt(500));
		locationx += region.getRegionWidth() / 2;
		
		Layer6Objects.add(new Drawable(region,
										new Vector2(locationx, region.getRegionHeight() / 2 + region.offsetY),
										Layer6Distance));
	}
	
	@Override
	public void SpawnEnemies()
	{
		// Twelve angels are queued; AddCliff measures against the first one in the spawned list.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		// Raising the spawn distance by 1000 before the last call places the final angel farther
		// out.
		GameInfo.SpawnDistance += 1000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
	}

}
