/*
 * A mountain level that draws a tinted backdrop and then parallax strips back to front. It
 * recycles terrain tiles as the camera moves and spawns three groups of angels. The constructor
 * loads atlas regions and parallax factors before LoadTerrain runs. ManageTerrain calls
 * LoopTerrain for each strip, and a wrap seen while the hero runs adds new scenery and may open a
 * cliff gap. The addCliff and LoopStartAgainX fields link ManageTerrain, AddCliff and LoopTerrain.
 * Update waits for the enemy list to empty and then offers the home and continue buttons.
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

public class Mountain6D extends Level
{		
	@Override
	public void Draw()
	{
		// The copy matters because libGDX's getColor returns the batch's own Color, which setColor
		// changes in place; without cpy the restore below would put back the new tint.
		Color c = Sprite.Batch.getColor().cpy();
		Sprite.Batch.setColor(R,G,B,A);
		// The R,G,B,A tint fills an 800 by 440 box at the origin under every strip; the old tint
		// is restored before the strips draw.
		Sprite.DrawBox(0,0,800,440);
		Sprite.Batch.setColor(c);
		
		// Later blocks paint over earlier ones, so the order 9, 7, 6, 5, 4, 3, 8, 2 sets depth,
		// and a block is skipped when its region is null.
		if(Layer9 != null)
		{
			for(Drawable terrain : Layer9Terrain)
			{
				// Only terrain whose Area overlaps the camera's area is drawn, and this same
				// culling test is used for every strip.
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer9Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		
		if(Layer7 != null)
		{
			for(Drawable terrain : Layer7Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer7Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		
		if(Layer6 != null)
		{
			for(Drawable terrain : Layer6Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer6Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		
		if(Layer5 != null)
		{
			for(Drawable terrain : Layer5Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer5Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
			
			// The runner is drawn after its strip's terrain and objects, so it sits in front of
			// them.
			if(Layer5Runner != null)
				Layer5Runner.Draw();
		}
		
		if(Layer4 != null)
		{
			for(Drawable terrain : Layer4Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer4Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}

			if(Layer4Runner != null)
				Layer4Runner.Draw();
		}
		
		if(Layer3 != null)
		{
			for(Drawable terrain : Layer3Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer3Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}

		// The cloud strip is drawn after strip 3 and before strip 2, so it covers the distant
		// mountains but stays behind the near ground; strip 1 is drawn later by DrawTopLayer.
		if(Layer8 != null)
		{
			for(Drawable terrain : Layer8Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			
			for(Drawable object : Layer8Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		
		if(Layer2 != null)
		{
			for(Drawable terrain : Layer2Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}

			for(Drawable object : Layer2Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
	}
	
	@Override
	public void SpawnEnemies()
	{
		// SpawnDistance goes up by 1000 between groups, so the eight spawns form a group of one,
		// then four, then three, each made with a larger SpawnDistance.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
		GameInfo.SpawnDistance += 1000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));	
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		GameInfo.SpawnDistance += 1000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));	
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
	}
	
	public Mountain6D(boolean Loot)
	{
		
	}
	
	public Mountain6D()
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
		// Factor 1 moves strips 1 and 2 with the camera, smaller factors move the far strips more
		// slowly, and strip 7 gets 0.
		Layer1Distance = 1;
		Layer2Distance = 1;		
		Layer3Distance = .2f;
		Layer4Distance = .15f;
		Layer5Distance = .1f;
		Layer6Distance = .05f;
		Layer7Distance = 0;
		Layer8Distance = 0.6f;
		// LoadTerrain is called after every region and factor above has been assigned.
		LoadTerrain();
		GameInfo.LevelProgress = -1;
	}
	
	/**
	 * Set by ManageTerrain once the hero enters battlestance, and cleared by AddCliff after it
	 * opens a gap.
	 */
	boolean addCliff = false;
	/**
	 * Camera x below which strips 1 and 2 stop wrapping on levels with ordinals 35 to 40; it
	 * starts at 0 and AddCliff moves it.
	 */
	int LoopStartAgainX = 0;
	boolean up = false;
	@Override
	public void ManageTerrain()
	{
		if(!addCliff && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
			addCliff = true;
		if(LoopTerrain(Layer1Terrain))
		{
		}
		// LoopTerrain returns true only when a tile wrapped while the hero was running or sliding
		// to a stop, so scenery and the cliff are added only then.
		if(LoopTerrain(Layer2Terrain))
		{
			AddCliff();
			AddLayer3Clouds();
			AddLayer4Clouds();
			AddLayer6Clouds();
			ObjectCleanup();
		}
		if(LoopTerrain(Layer3Terrain))
		{
			boolean doMountains = true;
			// A new mountain is skipped while any object in the strip has zero horizontal speed.
			for(Drawable d : Layer3Objects)
			{
				if(d.speed.x == 0)
					doMountains = false;
			}
			if(doMountains)
				AddLayer3Mountains();
			ObjectCleanup();
		}
		if(LoopTerrain(Layer4Terrain))
		{
			boolean doMountains = true;
			for(Drawable d : Layer4Objects)
			{
				if(d.speed.x == 0)
					doMountains = false;
			}
			if(doMountains)
				AddLayer4Mountains();
			ObjectCleanup();
		}
		if(LoopTerrain(Layer5Terrain))
		{
			boolean doMountains = true;
			for(Drawable d : Layer5Objects)
			{
				if(d.speed.x == 0)
					doMountains = false;
			}
			if(doMountains)
				AddLayer5Mountains();
			ObjectCleanup();
		}
		if(LoopTerrain(Layer6Terrain))
		{
			boolean doMountains = true;
			for(Drawable d : Layer6Objects)
			{
				if(d.speed.x == 0)
					doMountains = false;
			}
			if(doMountains)
			AddLayer6Mountains();
			ObjectCleanup();
		}
		if(LoopTerrain(Layer7Terrain))
		{
		}
		if(LoopTerrain(Layer8Terrain))
		{
		}
	}
	
	public void AddCliff()
	{
		// A gap opens only when enemies are queued, none is engaged, no treasure is out, the flag
		// is armed and the first queued enemy is more than 1000 past the camera.
		if(GameInfo.SpawnedEnemies.size() > 0 && GameInfo.Enemy == null && GameInfo.treasure == null && addCliff && GameInfo.SpawnedEnemies.get(0).Center.x > Camera.Location.x + 1000)
		{
			// Pushing the second tile of strips 1 and 2 forward by 400 opens a gap after the first
			// tile.
			Layer2Terrain.get(1).Center.x+= 400;
			Layer1Terrain.get(1).Center.x+= 400;
			// Wrapping of the front strips then waits until the camera is within 800 of the moved
			// tile's end.
			LoopStartAgainX = (int)Layer2Terrain.get(1).EndX() - 800;
			for(Enemy e : GameInfo.SpawnedEnemies)
			{
				// Each queued enemy moves 800 further on so it stays past the gap.
				e.Center.x +=800;
			}
			
			// If the first tile ends at 3000, the course spans 2775 to 3400 and the jump obstacle
			// sits at 3020.
			ObstacleCourse course = new ObstacleCourse(Layer2Terrain.get(0).EndX() - 225, Layer2Terrain.get(0).EndX() + 400);
			course.obstacles.add(new Obstacle((int)Layer2Terrain.get(0).EndX() + 20, Obstacle.EvasionType.jump));
			
			GameInfo.Spawn(course);
			addCliff = false;
		}
	}
	
	@Override
	public boolean LoopTerrain(List<Drawable> layer)
	{
		// An empty list can't wrap, and returning early keeps get(0) from failing.
		if(layer.size() == 0)
			return false;
		
		//on loop levels the front layers wait until the camera passes the loop restart point
		if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 && (layer==Layer1Terrain || layer ==Layer2Terrain))
		{
			if(Camera.Location.x < LoopStartAgainX)
				return false;
			
			// With a first-tile EndX of 2000 and a factor of 1, the tile wraps once the camera
			// passes 2150; if it doesn't, the normal check below still runs.
			if(Camera.Location.x - 150 > layer.get(0).EndX() / layer.get(0).cameradisplacement)
			{
				Drawable t = layer.get(0);
				layer.remove(0);
				// The wrapped tile goes to the end of the tile that is now first; with two tiles,
				// that is the tile it used to lead.
				t.SetLocation(layer.get(0).EndX());
				layer.add(t);	
				return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
			}
		}
		
		// The tile's end is divided by its camera factor, so tiles on slow strips wrap at a larger
		// camera x than their world position.
		if(Camera.Location.x > layer.get(0).EndX() / layer.get(0).cameradisplacement)
		{
			Drawable t = layer.get(0);
			layer.remove(0);
			t.SetLocation(layer.get(0).EndX());
			layer.add(t);	
			return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
		}
		
		//Slide the first item back to the end
		if(Camera.Location.x < layer.get(0).Location().x / layer.get(0).cameradisplacement)
		{
			if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 && Camera.Location.x < LoopStartAgainX)
				return false;
			Drawable t = layer.get(0);
			layer.remove(0);
			layer.add(t);
			// When backing up, the first tile goes to the back of the list and the new first tile
			// is placed one tile width to its left; this path always returns false.
			layer.get(0).SetLocation(t.Location().x - layer.get(0).Area().width);
		}

		return false;
	}
	
	@Override 
	public void DrawTopLayer()
	{
		if(Layer1 != null)
		{
			for(Drawable terrain : Layer1Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
		}
		
		// Strip 1's objects are drawn even when Layer1 is null, because this loop is outside that
		// check.
		for(Drawable object : Layer1Objects)
		{
			if(object.Area().overlaps(Camera.Area()))
				object.Draw();
		}
		
		for(ObstacleCourse o : GameInfo.ObstacleCourses)
		{
			o.Draw();
		}
		
		// During a pit death the hero is drawn again here, so it shows in front of the front
		// ground.
		if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.pitdeath)
			GameInfo.Hero.Draw();
		
		if(BringInButtons)
		{
			BackToHome.Draw();
			Continue.Draw();
			if(Gesture.UsingController())
			{
				// With a controller, 33 by 32 button glyphs are drawn at the lower-left corner of
				// each button's area.
				Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y,33,32);
				Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y,33,32);
			}
		}
		
		// The fade is handled last so it covers everything drawn before it.
		HandleFadeToBlack();
	}
	
	public void AddLayer3Mountains()
	{
		Random r = new Random();
		TextureAtlas.AtlasRegion object;
		
		object = Sprite.Mountains2.findRegion("Layer3Mountains1");
		// The left edge is 800 plus a random 0 to 499 past the strip's new terrain start;
		// locations are centres, so half the region width is then added.
		float locationx = NewTerrainStartX(Layer3Terrain) +800 + r.nextInt(500);
		// The second piece starts two pixels before the first one's packed width ends, so the two
		// overlap; with a left edge of 5920 and a width of 600, it starts at 6518.
		float endx = locationx + object.packedWidth -2;
		
		locationx += object.getRegionWidth() /2;		
		// The y value puts the region's centre half its height up, moved by the atlas offsetY.
		Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer3Distance));
		
		object = Sprite.Mountains2.findRegion("Layer3Mountains2");
		locationx = endx;
		locationx += object.getRegionWidth() /2;		
		Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer3Distance));
	}
	

	public void AddLayer3Clouds()
	{
		Random r = new Random();
		// The early return means a cloud is added on about one wrap in three.
		if(r.nextFloat() > 0.33f)
			return;

		TextureAtlas.AtlasRegion object;
		object = Sprite.Mountains2.findRegion("Layer3Clouds");
		float locationx = NewTerrainStartX(Layer3Terrain) +800 + r.nextInt(500);	
		locationx += object.getRegionWidth() /2;
		// nextInt(3) gives a speed of -0.5, -1.5 or -2.5.
		Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer3Distance, -0.5f - r.nextInt(3)));	
	}
	
	public void AddLayer4Clouds()
	{
		Random r = new Random();
		// About one wrap in four adds a cloud; its speed is -0.5 or -1.5.
		if(r.nextFloat() > 0.25f)
			return;

		TextureAtlas.AtlasRegion object;
		object = Sprite.Mountains3.findRegion("Layer4Clouds");
		float locationx = NewTerrainStartX(Layer4Terrain) +800 + r.nextInt(500);	
		locationx += object.getRegionWidth() /2;
		Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer4Distance, -0.5f - r.nextInt(2)));	
	}
	
	public void AddLayer6Clouds()
	{
		Random r = new Random();
		// About one wrap in five adds a cloud, with the same two speeds as strip 4.
		if(r.nextFloat() > 0.2f)
			return;

		TextureAtlas.AtlasRegion object;
		object = Sprite.Mountains4.findRegion("Layer6Clouds");
		float locationx = NewTerrainStartX(Layer6Terrain) +800 + r.nextInt(500);	
		locationx += object.getRegionWidth() /2;
		Layer6Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer6Distance, -0.5f - r.nextInt(2)));	
	}
	
	public void AddLayer4Mountains()
	{
		Random r = new Random();

		TextureAtlas.AtlasRegion object;
		object = Sprite.Mountains3.findRegion("Layer4Mountains");
		float locationx = NewTerrainStartX(Layer4Terrain) +800 + r.nextInt(500);	
		locationx += object.getRegionWidth() /2;
		Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer4Distance));	
	}
	
	public void AddLayer5Mountains()
	{
		Random r = new Random();

		TextureAtlas.AtlasRegion object;
		object = Sprite.Mountains3.findRegion("Layer5Mountains");
		float locationx = NewTerrainStartX(Layer5Terrain) +800 + r.nextInt(500);	
		locationx += object.getRegionWidth() /2;
		Layer5Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer5Distance));	
	}
	
	public void AddLayer6Mountains()
	{
		Random r = new Random();

		TextureAtlas.AtlasRegion object;
		object = Sprite.Mountains4.findRegion("Layer6Mountains");
		float locationx = NewTerrainStartX(Layer6Terrain) +800 + r.nextInt(500);	
		locationx += object.getRegionWidth() /2;
		Layer6Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight()/2) + object.offsetY), Layer6Distance));	
	}
	
	@Override
	public void Update() 
	{
		super.Update();
		if(GameInfo.SpawnedEnemies.isEmpty())
		{
			// While no enemies remain, IncreaseGameProgress is called on every update until
			// Progress reaches 34.
			if(GameInfo.Progress < 34)
				GameInfo.IncreaseGameProgress();
			
			// The buttons appear only after any treasure is gone.
			if(GameInfo.treasure == null && !BringInButtons)
				BringInButtons = true;

			if(Gesture.UITap(BackToHome.area))
				BackToHome();
			
			if(Gesture.UITap(Continue.area))
			{
				Continue();
				// Continue runs first, then the next level is set to Mountain6E and the transition
				// text is taken from text entry 487.
				GameInfo.CurrentLevel = GameInfo.LevelArea.Mountain6E;
				GameInfo.CutSceneTransitionText = Sprite.GetText(487);
			}
		}
	}
}
