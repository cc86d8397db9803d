/*
 * Runs a castle level whose layer-3 backdrop switches between indoor and outdoor stretches. The
 * constructor loads the atlas regions, sets the parallax distances, builds the terrain, starts
 * with a dark tint and plays the castle theme. ManageTerrain scrolls each layer. Whenever
 * LoopLayer3Terrain appends a layer-3 tile, it places a pillar and scenery that match isOutside.
 * Each indoor/outdoor flip also adds a door pair and a charge obstacle course where the new tile
 * starts. Once no spawned enemies remain, Update shows the end buttons and handles them,
 * DrawTopLayer draws them, and Draw paints a tinted backdrop followed by layers 9 to 2.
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

public class Castle4D extends Level{

	boolean up = false;
	/**
	 * Picks which region LoopLayer3Terrain appends and which decorations ManageTerrain adds
	 * (curtain and lamp outside, window wall and banner inside).
	 */
	boolean isOutside = false;
	/**
	 * Counts layer-3 tiles left before the scenery flips; it starts at 10 and is later reset to a
	 * random value from 4 to 11.
	 */
	int ChangeSceneryCountdown = 10;
	TextureAtlas.AtlasRegion Layer3Outside;
	
	public Castle4D(){	
		Layer1 = Sprite.Castle1.findRegion("Layer1");
		
		Layer2 = Sprite.Castle1.findRegion("Layer2");
		
		Layer3 = Sprite.Castle2.findRegion("Layer3");
		Layer3Outside = Sprite.Castle2.findRegion("Layer3Outside");
		
		Layer4 = Sprite.Castle2.findRegion("Layer4");
		
		Layer1Distance = 1f;
		Layer2Distance = 1f;
		Layer3Distance = 1f;
		Layer4Distance = .4f;
		
		LoadTerrain();
		
		//start very dark
		R = .2f;
		G = .2f; 
		B = .2f;
		
		GameInfo.PlaySong(GameInfo.CastleTheme);
	}
	public Castle4D(boolean Loot){}
	
	@Override
	public void Update() {
		super.Update();
		
		// Everything below runs on every Update call once the spawned enemy list is empty, so
		// IncreaseGameProgress is called on each such call while Progress is below 22.
		if(GameInfo.SpawnedEnemies.isEmpty()){
			if(GameInfo.Progress < 22)
				GameInfo.IncreaseGameProgress();
			
			if(GameInfo.treasure == null && !BringInButtons){
				BringInButtons = true;
			}
			
			if(Gesture.UITap(BackToHome.area)){
				BackToHome();
			}
			
			// After Continue runs, the level is set to Castle4E and the cutscene transition text
			// is assigned.
			if(Gesture.UITap(Continue.area)){
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.Castle4E;
				GameInfo.CutSceneTransitionText = Sprite.GetText(432);
			}
		}

	}
		
	@Override
	public void ManageTerrain() {
		
		if(LoopTerrain(Layer1Terrain)){
			
		}
		
		// Layer 2 wrapping triggers ObjectCleanup, but the results for layers 1 and 4 are ignored.
		if(LoopTerrain(Layer2Terrain)){ 
			ObjectCleanup();
		}
	
		// This is true only when a tile was appended. isOutside has already flipped by then, so
		// the decorations match the new tile. A pillar is added for every new tile.
		if(LoopLayer3Terrain(Layer3Terrain)){
			
			CreateLayer2Pillar();
			
			if(isOutside){
				AddLayer3Curtain();
				CreateLayer3Lamp();
			}
			
			if(!isOutside){
				CreateLayer3WindowWall();
				CreateLayer3Banner();
			}
			
			ObjectCleanup();
		}
		
		if(LoopTerrain(Layer4Terrain)){
			
		}
		
	}
	
	private void AddLayer3Curtain(){
		TextureAtlas.AtlasRegion curtain = Sprite.Castle2.findRegion("Layer3OutsideCurtain");
		// Centres the curtain half its width to the right of the last layer-3 tile's Location x.
		// For example, x 1600 with a 200-wide curtain gives 1700.
		float locationx = Layer3Terrain.get(Layer3Terrain.size()-1).Location().x + (curtain.getRegionWidth() / 2);
		Layer3Objects.add(new Drawable(curtain, new Vector2(locationx,curtain.getRegionHeight() / 2 + curtain.offsetY),Layer3Distance));
	}

	public boolean LoopLayer3Terrain(List<Drawable> layer){
		boolean isTransition = false;
		
		// An empty layer appends nothing and removes nothing.
		if(layer.size() == 0)	return false;
		
		//append a new tile once the last one has scrolled into view; switch between inside and outside when the countdown runs out
		if(layer.get(layer.size()-1).DrawLocation().x < 800){
			
			// The countdown drops once per appended tile. Starting from 10, the tenth appended
			// tile is the first of the other kind, and then the countdown resets to nextInt(8)+4.
			ChangeSceneryCountdown--;
			if(ChangeSceneryCountdown <= 0){
				ChangeSceneryCountdown = new Random().nextInt(8) + 4;
				isOutside = !isOutside;
				isTransition = true;
			}
			
			if(!isOutside){
				
				// The previous last tile's EndX is read before adding, so SetLocation butts the
				// new tile against it.
				float endx = Layer3Terrain.get(Layer3Terrain.size()-1).EndX();
				
				Layer3Terrain.add(new Drawable(Layer3,new Vector2(0,Layer3.getRegionHeight() / 2 + Layer3.offsetY),Layer3Distance));
				
				Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
			}else{
				
				float endx = Layer3Terrain.get(Layer3Terrain.size()-1).EndX();
				Layer3Terrain.add(new Drawable(Layer3Outside,new Vector2(0,Layer3Outside.getRegionHeight() / 2 + Layer3Outside.offsetY),Layer3Distance));
				Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
			}
			
			if(isTransition){
				
				TextureAtlas.AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
				TextureAtlas.AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");
				// The two doors' offsetX values differ, so the layer-1 door is shifted by that
				// difference from beginX to line up with the layer-2 door.
				float offset = Layer1Door.offsetX - Layer2Door.offsetX;
				
				float beginX = NewTerrainStartX(Layer3Terrain);
				
				Layer1Objects.add(new Drawable(Layer1Door,new Vector2(beginX + offset,Layer1Door.getRegionHeight() / 2 + Layer1Door.offsetY),Layer1Distance));
				
				Drawable l2door = new Drawable(Layer2Door,new Vector2(beginX,Layer2Door.getRegionHeight() / 2 + Layer2Door.offsetY),Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));
				// The course covers 300 units on each side of beginX. Its single charge obstacle
				// uses the layer-2 door and that door's detail x.
				ObstacleCourse course = new ObstacleCourse(beginX - 300, beginX + 300);
				course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));
				GameInfo.Spawn(course);
				
				FixSpatialOverlap(NewTerrainStartX(Layer3Terrain),400);
			}
			
			return true;
		} 
		else if(Camera.Location.x - 800 > layer.get(0).EndX() / layer.get(0).cameradisplacement)	{
			layer.remove(0);
		}
		
		
		return false;
	}
	
	private void CreateLayer3WindowWall(){
		Random r = new Random();
		// Inverting nextBoolean gives each new indoor tile about a one-in-two chance of a window
		// wall; the banner and lamp use the same test.
		if(!r.nextBoolean()){
			
			TextureAtlas.AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");
			float locationx = NewTerrainStartX(Layer3Terrain);
			// The x is the new tile's start, shifted by the wall's offsetX relative to Layer3's
			// offsetX, plus half the wall's width so that its centre is used.
			locationx += wall.offsetX - Layer3.offsetX + wall.getRegionWidth() / 2;
			
			Layer3Objects.add(new Drawable(wall, new Vector2(locationx,wall.getRegionHeight() / 2 + wall.offsetY),Layer3Distance));
		}
	}
	
	private void CreateLayer3Banner(){
		Random r = new Random();
		if(!r.nextBoolean()){
			
			TextureAtlas.AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += banner.offsetX - Layer3.offsetX + banner.getRegionWidth() / 2;
			
			Layer3Objects.add(new Drawable(banner, new Vector2(locationx,banner.getRegionHeight() / 2 + banner.offsetY),Layer3Distance));
		}
	}

	private void CreateLayer2Pillar(){
		TextureAtlas.AtlasRegion pillar = Sprite.Castle1.findRegion("Layer2Pillar");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += pillar.offsetX - Layer3.offsetX + pillar.getRegionWidth() / 2;
		
		Layer2Objects.add(new Drawable(pillar,new Vector2(locationx,pillar.getRegionHeight() / 2 + pillar.offsetY),Layer2Distance));
	}
	
	private void CreateLayer3Lamp(){
		Random r = new Random();
		if(!r.nextBoolean()){
			
			TextureAtlas.AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += lamp.offsetX - Layer3.offsetX + lamp.getRegionWidth() / 2;
			
			Layer3Objects.add(new Drawable(lamp, new Vector2(locationx,lamp.getRegionHeight() / 2 + lamp.offsetY),Layer3Distance));
		}
	}
	
	@Override
	public void Draw() {
		
		// Copies the batch colour, fills the full 800 by 440 view with the level's R, G, B, A
		// tint, and then restores the colour so later drawing is untinted.
		Color c = Sprite.Batch.getColor().cpy();
		Sprite.Batch.setColor(R, G, B, A);
		Sprite.DrawBox(0, 0, 800, 440);
		Sprite.Batch.setColor(c);
		
		// Layers are drawn from farthest (9) to nearest (2), skipping any whose region is null.
		// Only items whose Area overlaps the camera are drawn.
		if(Layer9 != null){	
			for(Drawable terrain: Layer9Terrain){
				if(terrain.Area().overlaps(Camera.Area()))		terrain.Draw();
			}
			for(Drawable object: Layer9Objects){
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}

		if(Layer8 != null){
			for(Drawable terrain: Layer8Terrain){
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
			for(Drawable object: Layer8Objects){
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}
										
		if(Layer7 != null){
			for(Drawable terrain: Layer7Terrain){
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
			for(Drawable object: Layer7Objects){
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}
										
		if(Layer6 != null){
			for(Drawable terrain: Layer6Terrain){
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
			for(Drawable object: Layer6Objects){
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}
										
		if(Layer5 != null){
			for(Drawable terrain: Layer5Terrain){
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
			
			for(Drawable object: Layer5Objects){
				
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}
										
		if(Layer4 != null){
			for(Drawable terrain: Layer4Terrain){
				
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
			for(Drawable object: Layer4Objects){
				
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}
										
		if(Layer3 != null){
			for(Drawable terrain: Layer3Terrain){
				
				if(terrain.Area().overlaps(Camera.Area()))		terrain.Draw();
			}
			for(Drawable object: Layer3Objects){
				
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}							
		}
										
		if(Layer2 != null){
			for(Drawable terrain: Layer2Terrain){
				
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
			for(Drawable object: Layer2Objects){
				
				if(object.Area().overlaps(Camera.Area())) 		object.Draw();
			}	
			// Obstacle courses are drawn after the layer-2 objects, and only when Layer2 exists.
			for(ObstacleCourse o: GameInfo.ObstacleCourses){
				o.Draw();
			}
		}
		
		
	}

	@Override
	public void DrawTopLayer(){

		if(Layer1 != null){
			for(Drawable terrain: Layer1Terrain){
				
				if(terrain.Area().overlaps(Camera.Area())) 		terrain.Draw();
			}
		}
		
		// Layer-1 objects, such as the doors, are drawn even if Layer1 itself is null.
		for(Drawable object: Layer1Objects){
			
			if(object.Area().overlaps(Camera.Area())) 		object.Draw();
		}
		
		if(BringInButtons){
			BackToHome.Draw();
			Continue.Draw();
			
			// With a controller, button glyphs of 33 by 32 are drawn at each button's corner.
			if(Gesture.UsingController()){
				Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"),BackToHome.area.x,BackToHome.area.y,33,32);
				Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"),Continue.area.x,Continue.area.y,33,32);
			}
		}
		// The fade is drawn last, so it covers everything drawn before it, buttons included.
		HandleFadeToBlack();
	}
	
	@Override
	public void SpawnEnemies(){
		// Spawns eight enemies: three Assassins, three Liches and two Dark Paladins. Update's
		// end-of-level handling waits until the spawned list is empty.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
	}
}
