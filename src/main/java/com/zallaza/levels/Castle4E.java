/*
 * Runs a scrolling castle stage with four parallax layers and twelve enemies; once no enemies
 * remain, it lets the player go home or continue to the castle boss. On each ManageTerrain pass
 * the layers loop. Layer 3 uses its own loop, which appends indoor or outdoor wall segments. After
 * a random number of segments it switches between the two and places a door with a charge obstacle
 * at the seam. The decoration methods then read isOutside after that loop may have flipped it, so
 * their pieces match the new segment.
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
import com.zallaza.enemies.EnemyRoster;

import java.util.List;
import java.util.Random;

public class Castle4E extends Level {

	boolean up = false;
	/* Whether the "outside" layer 3 terrain is active */
	boolean isOutside = false;
	/**
	 * Number of layer 3 appends left before the scenery flips, so the first flip happens on the
	 * tenth append and that tenth segment is outdoor.
	 */
	int ChangeSceneryCountdown = 10;
	
		TextureAtlas.AtlasRegion Layer3Outside;
	
	public Castle4E() {
		Layer1 = Sprite.Castle1.findRegion("Layer1");
		Layer2 = Sprite.Castle1.findRegion("Layer2");
		Layer3 = Sprite.Castle2.findRegion("Layer3");
			Layer3Outside = Sprite.Castle2.findRegion("Layer3Outside");
		Layer4 = Sprite.Castle2.findRegion("Layer4");
		
		// Layers 1 to 3 scroll at full camera speed, while layer 4 moves at 0.40 of it.
		Layer1Distance = 1.00f;
		Layer2Distance = 1.00f;
		Layer3Distance = 1.00f;
		Layer4Distance = 0.40f;
		
		LoadTerrain();
		
		// Dark grey tint for the full-screen backdrop fill in Draw.
		R = 0.2f;
		G = 0.2f;
		B = 0.2f;
		
		GameInfo.PlaySong(GameInfo.CastleTheme);
	}
	/**
	 * Loads no regions, terrain or music; only field initialisers and the implicit superclass
	 * constructor run.
	 */
	public Castle4E(boolean Loot) { }
	
	@Override
	public void Update() {
		// This block runs on every frame that has no enemies left, and super.Update() runs after
		// it either way.
		if (GameInfo.SpawnedEnemies.isEmpty()) {
			// Checked every such frame, so progress rises one step per frame until it reaches 23.
			if (GameInfo.Progress < 23)
				GameInfo.IncreaseGameProgress();

			if (GameInfo.treasure == null && !BringInButtons)
				BringInButtons = true;
			
			if (Gesture.UITap(BackToHome.area))
				BackToHome();
			
			if (Gesture.UITap(Continue.area)) {
				Continue();
				// Continuing leads to the castle boss stage, with transition text taken from entry
				// 433 of Sprite.GetText.
				GameInfo.CurrentLevel = GameInfo.LevelArea.CastleBoss;
				GameInfo.CutSceneTransitionText = Sprite.GetText(433);
			}
		}
		
		super.Update();
	}
	@Override
	public void ManageTerrain() {
		//Layer1
		if (LoopTerrain(Layer1Terrain)) {
		}
		//Layer2
		if (LoopTerrain(Layer2Terrain))
			ObjectCleanup();
		
		//Layer3
		if (LoopLayer3Terrain(Layer3Terrain)) {
			// A pillar goes on layer 2 for every new layer 3 segment; curtain and lamp decorate
			// outdoor segments, window wall and banner indoor ones.
			CreateLayer2Pillar();
			if (isOutside) {
				AddLayer3Curtain();
				CreateLayer3Lamp();
			}
			if (!isOutside) {
				CreateLayer3WindowWall();
				CreateLayer3Banner();
			}
			
			ObjectCleanup();
		}
		
		//Layer4
		if (LoopTerrain(Layer4Terrain)) {
		}
	}
	private void AddLayer3Curtain() {
		TextureAtlas.AtlasRegion curtain = Sprite.Castle2.findRegion("Layer3OutsideCurtain");
		// The last segment is the one just appended, so the curtain sits half its width past that
		// segment's Location().x; integer division drops an odd half pixel.
		float locationx = Layer3Terrain.get(Layer3Terrain.size() - 1).Location().x + curtain.getRegionWidth() / 2;
		Layer3Objects.add(new Drawable(curtain, new Vector2(locationx, (curtain.getRegionHeight() / 2) + curtain.offsetY), Layer3Distance));
	}
	public boolean LoopLayer3Terrain(List<Drawable> layer) {
		// With no segments there is nothing to extend, so nothing is appended.
		if (layer.size() == 0)
			return false;
		else {
			boolean isTransition = false;
			// A new segment is appended once the last one's draw x falls below 800, the width of
			// the backdrop box.
			if (layer.get(layer.size() - 1).DrawLocation().x < 800) {
				ChangeSceneryCountdown--;
				if (ChangeSceneryCountdown <= 0) {
					// nextInt(8) yields 0 to 7, so the next run lasts 4 to 11 segments; a draw of
					// 3 sets the countdown to 7.
					ChangeSceneryCountdown = new Random().nextInt(8) + 4;
					isOutside = !isOutside;
					isTransition = true;
				}
				float endx;
				
				// Appends to Layer3Terrain rather than the layer argument, reading the old last
				// segment's EndX before adding so the new one starts exactly where it ended.
				if (!isOutside) {
					endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
					Layer3Terrain.add(new Drawable(Layer3, new Vector2(0, (Layer3.getRegionHeight() / 2) + Layer3.offsetY), Layer3Distance));
					Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
				}
				else {
					endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
					Layer3Terrain.add(new Drawable(Layer3Outside, new Vector2(0, (Layer3Outside.getRegionHeight() / 2) + Layer3Outside.offsetY), Layer3Distance));
					Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
				}
				
				if (isTransition) {				
					TextureAtlas.AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
					TextureAtlas.AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");
					// Shifting the layer 1 door by the difference of the two doors' atlas x
					// offsets lines it up with the layer 2 door at beginX.
					float offset = Layer1Door.offsetX - Layer2Door.offsetX;
					float beginX = NewTerrainStartX(Layer3Terrain);
					Layer1Objects.add(new Drawable(Layer1Door, new Vector2(beginX + offset, (Layer1Door.getRegionHeight() / 2) + Layer1Door.offsetY), Layer1Distance));
					Drawable l2door = new Drawable(Layer2Door, new Vector2(beginX, (Layer2Door.getRegionHeight() / 2) + Layer2Door.offsetY), Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));
					// The course spans 300 units either side of the door and holds one charge
					// obstacle tied to the layer 2 door and its detail x.
					ObstacleCourse course = new ObstacleCourse(beginX - 300, beginX + 300);
					course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));
					GameInfo.Spawn(course);
					
					FixSpatialOverlap(NewTerrainStartX(Layer3Terrain), 400);
				}
				return true;
			}
			else {
				// The oldest segment is dropped once camera x minus 800 passes its EndX scaled by
				// its cameradisplacement; at most one is removed per call.
				if (Camera.Location.x - 800 > layer.get(0).EndX() / layer.get(0).cameradisplacement)
					layer.remove(0);
		
				return false;
			}
		}
		
	}
	private void CreateLayer3WindowWall() {
		Random r = new Random();
		// Half the segments get a window wall; its x is the segment start plus its atlas offsetX
		// relative to Layer3's, plus half its width.
		if (!r.nextBoolean()) {
			TextureAtlas.AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += wall.offsetX - Layer3.offsetX + (wall.getRegionWidth() / 2);
			Layer3Objects.add(new Drawable(wall, new Vector2(locationx, (wall.getRegionHeight() / 2) + wall.offsetY), Layer3Distance));
		}
	}
	private void CreateLayer3Banner() {
		Random r = new Random();
		if (!r.nextBoolean()) {
			TextureAtlas.AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += banner.offsetX - Layer3.offsetX + (banner.getRegionWidth() / 2);
			Layer3Objects.add(new Drawable(banner, new Vector2(locationx, (banner.getRegionHeight() / 2) + banner.offsetY), Layer3Distance));
		}
	}
	private void CreateLayer2Pillar() {
			// The only decoration with no random check, so every new segment gets one.
			TextureAtlas.AtlasRegion pillar = Sprite.Castle1.findRegion("Layer2Pillar");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += pillar.offsetX - Layer3.offsetX + (pillar.getRegionWidth() / 2);
			Layer2Objects.add(new Drawable(pillar, new Vector2(locationx, (pillar.getRegionHeight() / 2) + pillar.offsetY), Layer2Distance));
	}
	private void CreateLayer3Lamp() {
		Random r = new Random();
		if (!r.nextBoolean()) {
			TextureAtlas.AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += lamp.offsetX - Layer3.offsetX + (lamp.getRegionWidth() / 2);
			Layer3Objects.add(new Drawable(lamp, new Vector2(locationx, (lamp.getRegionHeight() / 2) + lamp.offsetY), Layer3Distance));
		}
	}
	@Override
	public void Draw() {
		// The current tint is copied and restored after the fill, so the layers are not drawn with
		// R, G, B.
		Color c = Sprite.Batch.getColor().cpy();
		Sprite.Batch.setColor(R, G, B, A);
		Sprite.DrawBox(0, 0, 800, 440);
		Sprite.Batch.setColor(c);
		
		// Layers are drawn from 9 down to 2, far to near, each one's terrain before its objects,
		// skipping anything whose area misses the camera area.
		if (Layer9 != null) {
			for (Drawable terrain : Layer9Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer9Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer8 != null) {
			for (Drawable terrain : Layer8Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer8Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer7 != null) {
			for (Drawable terrain : Layer7Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer7Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer6 != null) {
			for (Drawable terrain : Layer6Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer6Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer5 != null) {
			for (Drawable terrain : Layer5Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer5Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer4 != null) {
			for (Drawable terrain : Layer4Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer4Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer3 != null) {
			for (Drawable terrain : Layer3Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer3Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
		}
		if (Layer2 != null) {
			for (Drawable terrain : Layer2Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			for (Drawable object : Layer2Objects)
				if (object.Area().overlaps(Camera.Area()))
					object.Draw();
			// Obstacle courses draw after the layer 2 objects, and only when Layer2 is set.
			for (ObstacleCourse o : GameInfo.ObstacleCourses)
				o.Draw();
		}
		
	}
	@Override
	public void DrawTopLayer() {
		if (Layer1 != null)  {
			for (Drawable terrain : Layer1Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
		}
		// Layer 1 objects, including the doors placed at scenery changes, are drawn even when
		// Layer1 is null.
		for (Drawable object : Layer1Objects)
			if (object.Area().overlaps(Camera.Area()))
				object.Draw();
		
		if (BringInButtons) {
			BackToHome.Draw();
			Continue.Draw();
			if (Gesture.UsingController()) {
				// With a controller, 33 by 32 back and start icons are drawn at each button's
				// corner.
				Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
				Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
			}
		}
		// The fade comes last so it covers everything else this method paints.
		HandleFadeToBlack();
	}
	@Override
	public void SpawnEnemies() {
		// Spawns four each of three kinds; Update treats the level as cleared once
		// GameInfo.SpawnedEnemies is empty.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
	}
	
}
