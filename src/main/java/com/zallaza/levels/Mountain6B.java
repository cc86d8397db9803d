/*
 * A side-scrolling mountain level built from parallax layers. The constructor loads eight layer
 * regions and their scroll factors. Draw paints a tinted backdrop and the back layers, and
 * DrawTopLayer paints the foreground, obstacle courses and end buttons over them. Each frame
 * ManageTerrain recycles terrain pieces through LoopTerrain, and those wraps trigger new clouds
 * and mountains plus, once the hero has entered battle stance, a one-time cliff gap with a jump
 * obstacle. Update shows the end buttons after every spawned enemy is gone, and Continue leads to
 * Mountain6C.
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

public class Mountain6B extends Level {
	/**
	 * Set when the hero enters battle stance; AddCliff clears it after it opens the gap, so the
	 * gap needs a fresh battle stance to happen again.
	 */
	boolean addCliff = false;
	/**
	 * Camera x below which layers 1 and 2 stop recycling in levels with ordinals 35 to 40, so the
	 * widened gap is not wrapped away before the camera passes it.
	 */
	int LoopStartAgainX = 0;
	boolean up = false;
	
	public Mountain6B(){
		GameInfo.PlaySong(GameInfo.AdventureLoop);
		
		Layer1 = Sprite.Mountains1.findRegion("Layer1");
		Layer2 = Sprite.Mountains1.findRegion("Layer2");
		Layer3 = Sprite.Mountains2.findRegion("Layer3");
		Layer4 = Sprite.Mountains3.findRegion("Layer4");
		Layer5 = Sprite.Mountains3.findRegion("Layer5");
		Layer6 = Sprite.Mountains4.findRegion("Layer6");
		Layer7 = Sprite.Mountains4.findRegion("Layer7");
		Layer8 = Sprite.Mountains2.findRegion("CloudLayer");
		
		// Per-layer scroll factors; layers 3 to 6 pass theirs as the distance argument of the
		// scenery they create.
		Layer1Distance = 1;
		Layer2Distance = 1f;
		Layer3Distance = 0.2f;
		Layer4Distance = 0.15f;
		Layer5Distance = 0.1f;
		Layer6Distance = 0.05f;
		Layer7Distance = 0;
		Layer8Distance = 0.6f;
		
		LoadTerrain();
		
		GameInfo.LevelProgress = -1;
	}
	
	public Mountain6B(boolean Loot){
	}
	
	@Override
	public void Draw()
	{
		// The batch colour is copied before tinting so it can be restored; otherwise the tint
		// would colour every later draw.
		Color c = Sprite.Batch.getColor().cpy();
		Sprite.Batch.setColor(R, G, B, A);
		// Full-screen 800 by 440 backdrop tinted with the level's R, G, B and A.
		Sprite.DrawBox(0, 0, 800, 440);
		Sprite.Batch.setColor(c);
		
		// Layers are painted farthest first (9, 7, 6, 5, 4, 3, cloud layer 8, then 2) so nearer
		// ones cover farther ones; layer 1 waits for DrawTopLayer, and each piece is drawn only if
		// it overlaps the camera area.
		if (Layer9 != null){
			for (Drawable terrain : Layer9Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer9Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		
		if (Layer7 != null){
			for (Drawable terrain : Layer7Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer7Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer6 != null){
			for (Drawable terrain : Layer6Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer6Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer5 != null){
			for (Drawable terrain : Layer5Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer5Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			if (Layer5Runner != null) Layer5Runner.Draw();
		}
		if (Layer4 != null){
			for (Drawable terrain : Layer4Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer4Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			if (Layer4Runner != null) Layer4Runner.Draw();
		}
		if (Layer3 != null){
			for (Drawable terrain : Layer3Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer3Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer8 != null){
			for (Drawable terrain : Layer8Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer8Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer2 != null){
			for (Drawable terrain : Layer2Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer2Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
	}
	
	@Override
	public void ManageTerrain()
	{
		// Once armed, the flag stays set until AddCliff's other conditions are met.
		if (!addCliff){
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
				addCliff = true;
			}
		}
		
		// The result is ignored; this call only repositions layer 1.
		if (LoopTerrain(Layer1Terrain)){
		}
		
		// LoopTerrain returns true only when a piece was moved forward while the hero runs or
		// slides to a stop, so cliffs, clouds and cleanup happen only during that movement.
		if (LoopTerrain(Layer2Terrain)){
			AddCliff();
			AddLayer3Clouds();
			AddLayer4Clouds();
			AddLayer6Clouds();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer3Terrain)){
			// A new mountain is skipped while any object in this layer has zero horizontal speed;
			// cleanup runs either way.
			boolean doMountains = true;
			for (Drawable d : Layer3Objects)
				if (d.speed.x == 0) doMountains = false;
			if (doMountains) AddLayer3Mountains();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer4Terrain)){
			boolean doMountains = true;
			for (Drawable d : Layer4Objects)
				if (d.speed.x == 0) doMountains = false;
			if (doMountains) AddLayer4Mountains();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer5Terrain)){
			boolean doMountains = true;
			for (Drawable d : Layer5Objects)
				if (d.speed.x == 0) doMountains = false;
			if (doMountains) AddLayer5Mountains();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer6Terrain)){
			boolean doMountains = true;
			for (Drawable d : Layer6Objects)
				if (d.speed.x == 0) doMountains = false;
			if (doMountains) AddLayer6Mountains();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer7Terrain)){
		}
		if (LoopTerrain(Layer8Terrain)){
		}
	}
	
	public void AddCliff()
	{
		// Requires enemies still queued, no current enemy, no treasure, an armed flag, and the
		// first spawned enemy more than 1000 past the camera x.
		if (GameInfo.SpawnedEnemies.size() > 0 && GameInfo.Enemy == null && GameInfo.treasure == null && addCliff && GameInfo.SpawnedEnemies.get(0).Center.x > Camera.Location.x + 1000){
			// Pushing the second piece of layers 1 and 2 right by 400 opens a gap after the first
			// piece's end.
			Layer2Terrain.get(1).Center.x += 400;
			Layer1Terrain.get(1).Center.x += 400;
			// E.g. if the moved piece now ends at 3000, layers 1 and 2 do not recycle until the
			// camera x reaches 2200.
			LoopStartAgainX = (int)Layer2Terrain.get(1).EndX() - 800;
			// Enemies move 800 further so they stay beyond the gap.
			for (Enemy e : GameInfo.SpawnedEnemies)
				e.Center.x += 800;
			// The course runs from 225 before the gap edge to 400 past it, with a jump obstacle 20
			// past the edge.
			ObstacleCourse course = new ObstacleCourse(Layer2Terrain.get(0).EndX() - 225, Layer2Terrain.get(0).EndX() + 400);
			course.obstacles.add(new Obstacle((int)Layer2Terrain.get(0).EndX() + 20, Obstacle.EvasionType.jump));
			GameInfo.Spawn(course);
			addCliff = false;
		}
		
	}
	
	@Override
	public boolean LoopTerrain(List<Drawable> layer)
	{
		// An empty layer never loops.
		if (layer.size() == 0) return false;
		
		// For layers 1 and 2 in levels 35 to 40, recycling is held until LoopStartAgainX, and this
		// branch moves the first piece once camera x minus 150 passes its scaled end; if it does
		// not fire, the general checks below still apply.
		if (GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 && (layer == Layer1Terrain || layer == Layer2Terrain)){
			if (Camera.Location.x < LoopStartAgainX) return false;
			if (Camera.Location.x - 150 > layer.get(0).EndX() / layer.get(0).cameradisplacement){
				// The first piece is rotated to the list's tail and placed at the end x of the
				// piece that is now first.
				Drawable t = layer.get(0);
				layer.remove(0);
				t.SetLocation(layer.get(0).EndX());
				layer.add(t);
				return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
			}
		}
		if (Camera.Location.x > layer.get(0).EndX() / layer.get(0).cameradisplacement){
			Drawable t = layer.get(0);
			layer.remove(0);
			t.SetLocation(layer.get(0).EndX());
			layer.add(t);
			return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
		}else if (Camera.Location.x < layer.get(0).Location().x / layer.get(0).cameradisplacement){
			if (GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 && Camera.Location.x < LoopStartAgainX){
				return false;
			}
			Drawable t = layer.get(0);
			layer.remove(0);
			layer.add(t);
			layer.get(0).SetLocation(t.Location().x - layer.get(0).Area().width);
		}
		return false;
	}
	
	@Override
	public void DrawTopLayer()
	{
		if (Layer1 != null){
			for (Drawable terrain : Layer1Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
		}
		// Layer 1 objects are drawn even when the Layer1 region is null.
		for (Drawable object : Layer1Objects)
			if (object.Area().overlaps(Camera.Area()))
				object.Draw();
		
		for (ObstacleCourse o : GameInfo.ObstacleCourses)
			o.Draw();
		
		// The hero is drawn here only during a pit death, so he appears over the foreground
		// terrain.
		if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.pitdeath) GameInfo.Hero.Draw();
		
		if (BringInButtons){
			BackToHome.Draw();
			Continue.Draw();
			if (Gesture.UsingController()){
				// With a controller, 33 by 32 button icons are laid over the corners of the two
				// buttons.
				Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
				Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
			}
		}
		
		// The fade runs last so it covers everything drawn before it.
		HandleFadeToBlack();
	}
	
	public void AddLayer3Mountains()
	{
		Random r = new Random();
		TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Mountains1");
		
		// Left edge is the new terrain start plus 800 plus 0 to 499; adding half the region width
		// then turns it into a centre x, and y is half the height plus the atlas offset.
		float locationx = NewTerrainStartX(Layer3Terrain) + 800 + r.nextInt(500);
		// The second mountain starts 2 units before the first one's packed width ends, e.g. left
		// 2900 and width 600 give 3498, so the two overlap slightly.
		float endx = locationx + object.packedWidth - 2;
		locationx += object.getRegionWidth() / 2;
		
		Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		
		object = Sprite.Mountains2.findRegion("Layer3Mountains2");
		locationx = endx;
		locationx += object.getRegionWidth() / 2;
		
		Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
	}
	
	public void AddLayer3Clouds()
	{
		Random r = new Random();
		// Spawns in about a third of calls, moving at a speed of -0.5, -1.5 or -2.5.
		if (r.nextFloat() > 0.33f) return;
		
		TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Clouds");
		
		float locationx = NewTerrainStartX(Layer3Terrain) + 800 + r.nextInt(500);
		locationx += object.getRegionWidth() / 2;
		
		Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance, -0.5f-r.nextInt(3)));
	}
	
	public void AddLayer4Clouds()
	{
		Random r = new Random();
		// About a quarter of calls spawn a cloud, moving at a speed of -0.5 or -1.5.
		if (r.nextFloat() > 0.25f) return;
		
		TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Clouds");
		
		float locationx = NewTerrainStartX(Layer4Terrain) + 800 + r.nextInt(500);
		locationx += object.getRegionWidth() / 2;
		
		Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance, -0.5f-r.nextInt(2)));
	}
	
	public void AddLayer6Clouds()
	{
		Random r = new Random();
		// About a fifth of calls spawn a cloud, moving at a speed of -0.5 or -1.5.
		if (r.nextFloat() > 0.2f) return;
		
		TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Clouds");
		
		float locationx = NewTerrainStartX(Layer6Terrain) + 800 + r.nextInt(500);
		locationx += object.getRegionWidth() / 2;
		
		Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer6Distance, -0.5f-r.nextInt(2)));
	}
	
	public void AddLayer4Mountains()
	{
		Random r = new Random();
		TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Mountains");
		
		// One mountain, placed 800 to 1299 past the new terrain start and centred by half its
		// width.
		float locationx = NewTerrainStartX(Layer4Terrain) + 800 + r.nextInt(500);
		locationx += object.getRegionWidth() / 2;
		
		Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
	}
	
	public void AddLayer5Mountains()
	{
		Random r = new Random();
		TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer5Mountains");
		
		float locationx = NewTerrainStartX(Layer5Terrain) + 800 + r.nextInt(500);
		locationx += object.getRegionWidth() / 2;
		
		Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer5Distance));
	}
	
	public void AddLayer6Mountains()
	{
		Random r = new Random();
		TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Mountains");
		
		float locationx = NewTerrainStartX(Layer6Terrain) + 800 + r.nextInt(500);
		locationx += object.getRegionWidth() / 2;
		
		Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer6Distance));
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		// Everything below runs on each update once every spawned enemy is gone.
		if (GameInfo.SpawnedEnemies.isEmpty()){
			// Progress is raised on each such update while it stays under 32.
			if (GameInfo.Progress < 32)
				GameInfo.IncreaseGameProgress();
			
			// The buttons come in only after any treasure is gone.
			if (GameInfo.treasure == null && !BringInButtons){
				BringInButtons = true;
			}
			
			if (Gesture.UITap(BackToHome.area))
				BackToHome();
			// Continue is followed by setting the next level area and its cut-scene text.
			if (Gesture.UITap(Continue.area)){
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Mountain6C;
				GameInfo.CutSceneTransitionText = Sprite.GetText(485);
			}
		}
	}
	
	@Override
	public void SpawnEnemies(){
		// SpawnDistance rises by 1000 between groups: three spawns at the start value, then one,
		// one, and three more after three raises.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		GameInfo.SpawnDistance += 1000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
		GameInfo.SpawnDistance += 1000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
		GameInfo.SpawnDistance += 1000;
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
	}
}
