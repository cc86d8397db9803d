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

import java.util.Random;

/**
 * Desert level with seven scrolling layers and a blowing sand effect. Once every spawned enemy is
 * gone it offers the buttons that lead on to the desert boss.
 */
public class Desert5E extends Level {		

	boolean up = false;
	ParticleEffect Sand;
	
	public Desert5E(){
		 
		Layer1 = Sprite.Desert1.findRegion("Layer1");
		Layer2 = Sprite.Desert1.findRegion("Layer2");
		Layer3 = Sprite.Desert1.findRegion("Layer3");
		
		Layer4 = Sprite.Desert2.findRegion("Layer4");		
		Layer5 = Sprite.Desert2.findRegion("Layer5");
		Layer6 = Sprite.Desert2.findRegion("Layer5");		
		Layer7 = Sprite.Desert2.findRegion("Layer6");
			
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.5f;		
				
		Layer4Distance = 0.2f;
		Layer5Distance = 0.02f;
		Layer6Distance = 0.01f;
		Layer7Distance = 0.0f;
		
		// Must run before the two lines below, which read the first terrain piece of layers 5 and
		// 6.
		LoadTerrain();
		
		//randomize the starting positions of layers 5 and 6
		Random r = new Random();
					
		// nextInt(150) gives 0 to 149, so layer 5 starts between 20 and 169 and layer 6 between
		// -20 and -169, never at 0.
		Layer5Terrain.get(0).SetLocation(r.nextInt(150)+20);
		Layer6Terrain.get(0).SetLocation(-r.nextInt(150)-20);
		
		GameInfo.PlaySong(GameInfo.DesertTheme);
		
		Sand = new ParticleEffect();
		Sand.load(Gdx.files.internal("data/effects/Sand"),Sprite.ParticleEffectAtlas);
		Sand.setPosition(850,0);
		// Advancing the effect by half a second means the sand is already blowing on the first
		// frame instead of starting from nothing.
		Sand.update(0.5f);
	}
	
	public Desert5E(boolean Loot){
		
	}
	
	@Override
	public void Update(){
		super.Update();		
				
		// Progress, the buttons and both taps are only handled once every spawned enemy has been
		// cleared.
		if(!GameInfo.SpawnedEnemies.isEmpty()){ //get out if there are still enemies
			return;
		}
		
		// Progress is no longer increased once it reaches 29, however many frames pass.
		if(GameInfo.Progress < 29){
			GameInfo.IncreaseGameProgress();
		}
		
		//bring in the buttons once there is no treasure left to pick up
		if (GameInfo.treasure == null && BringInButtons == false) {
			BringInButtons = true;
		}

		if (Gesture.UITap(BackToHome.area))
			BackToHome();

		// Continue leads to the desert boss, with text 472 shown during the cut scene transition.
		if (Gesture.UITap(Continue.area)){
			Continue();
			GameInfo.CurrentLevel = GameInfo.LevelArea.DesertBoss;
			GameInfo.CutSceneTransitionText = Sprite.GetText(472);
		}		
	}
	
	//handles generating new and removing terrain objects
	@Override
	public void ManageTerrain(){

		// A true result from LoopTerrain is when new objects are placed for that layer. Each
		// create call rolls its own chance, and ObjectCleanup runs after them. Layers with empty
		// blocks loop with no extra objects.
		if(LoopTerrain(Layer1Terrain)){//background sky

		}

		if(LoopTerrain(Layer2Terrain)){//mountains
			CreateLayer2Ruins1();
			CreateLayer3Rock1();
			CreateLayer3Rock2();
			ObjectCleanup();
		}

		if(LoopTerrain(Layer3Terrain)){//foreground		
			CreateLayer4Rock1();
			CreateLayer4Rock2();
			CreateLayer4Rock3();
			ObjectCleanup();		
		}	
		
		if(LoopTerrain(Layer4Terrain)){		
			CreateLayer5Object1();
			CreateLayer5Object2();
			ObjectCleanup();
		}

		if(LoopTerrain(Layer5Terrain)){

		}

		if(LoopTerrain(Layer6Terrain)){

		}

		if(LoopTerrain(Layer7Terrain)){

		}
	
		if(LoopTerrain(Layer8Terrain)){

		}	

		if(LoopTerrain(Layer9Terrain)){

		}		
	}
	
	@Override
	public void DrawTopLayer(){
		super.DrawTopLayer();
		
		// Drawn after the base top layer, so the sand covers everything else.
		Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());	
	}
	
	private void CreateLayer2Ruins1(){
		// Returns on rolls 0 to 8, so ruins appear on only 1 loop in 10.
		if(new Random().nextInt(10) < 9){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
		float locationx = NewTerrainStartX(Layer2Terrain);
		// Integer halving drops the odd pixel. For example, offsetX 10, Layer2.offsetX 4 and width
		// 201 add 10 - 4 + 100 = 106.
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer2Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer2Distance));
	}
	
	private void CreateLayer3Rock1(){
		// Returns on rolls 0 to 6, so each rock appears on 3 loops in 10. The rock and object
		// methods below use the same 3 in 10 roll.
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
		float locationx = NewTerrainStartX(Layer2Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer3Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer2Distance));
	}
	
	private void CreateLayer3Rock2(){
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
		float locationx = NewTerrainStartX(Layer2Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer3Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer2Distance));
	}
	
	private void CreateLayer4Rock1(){
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer4Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer3Distance));
	}
	
	private void CreateLayer4Rock2(){
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer4Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer3Distance));
	}
	
	private void CreateLayer4Rock3(){
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer4Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer3Distance));
	}
	
	private void CreateLayer5Object1(){
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
		float locationx = NewTerrainStartX(Layer4Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer5Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer4Distance));
	}
	
	private void CreateLayer5Object2(){
		if(new Random().nextInt(10) < 7){
			return;
		}		
		
		TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
		float locationx = NewTerrainStartX(Layer4Terrain);
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;	//make adjustment that accounts for the position of the image compared to the loaded positions when setting the drawable objects locations						
		Layer5Objects.add(new Drawable(object , new Vector2(locationx  , object.getRegionHeight()/2 + object.offsetY) , Layer4Distance));
	}
	
	@Override
	public void SpawnEnemies(){			
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,8));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));						
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,8));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));						
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,8));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));	
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));	
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));	
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));						
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,8));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));						
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,8));						
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));	
					
	}
}
