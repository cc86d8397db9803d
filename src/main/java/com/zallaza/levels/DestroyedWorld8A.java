/*
 * Runs the burning-world hound fight: the constructor sets up parallax layers and fire, and
 * SpawnEnemies queues hounds around an obstacle course. Update moves through states -1, 0 and 1,
 * with the hero's two closing lines after the field and treasure clear. Once the dialogue ends, it
 * shows the home and continue buttons and handles their taps.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.ArrayList;

//Hound fight in the burning world; afterwards the hero speaks and the continue/home buttons appear.

public class DestroyedWorld8A extends Level{

	
	
	public DestroyedWorld8A(){
		
		GameInfo.PlaySong(GameInfo.ArmageddonTheme);
		Layer1Distance = 1;
		Layer2Distance = 1;
		// No Layer1 region is set, so ManageTerrain's null checks skip that layer.
		Layer3Distance = 0;
		Layer4Distance = 0.8f;
		Layer5Distance = 0.6f;
		Layer6Distance = 0.2f;
		Layer7Distance = 0f;
		
		
		Layer2 = Sprite.DestroyedWorld1.findRegion("Layer2");
		Layer3 = Sprite.DestroyedWorld1.findRegion("Layer3");
		Layer4 = Sprite.DestroyedWorld1.findRegion("Layer4");
		Layer5 = Sprite.DestroyedWorld1.findRegion("Layer5");
		Layer6 = Sprite.DestroyedWorld1.findRegion("Layer6");
		Layer7 = Sprite.DestroyedWorld1.findRegion("Layer7");
		
		LoadTerrain();
		AddNewFire(0);		
		// Starts at state -1, which waits for the fight to end.
		GameInfo.LevelProgress = -1;
	}
	
	boolean up = false;
	
	public DestroyedWorld8A(boolean Loot){
		
	}
	
	@Override
	public void Update() {
		super.Update();
		
		
		if (GameInfo.SpawnedEnemies.isEmpty()){
			// Called on every update while no enemies remain, until Progress reaches 43.
			if (GameInfo.Progress<43){
				GameInfo.IncreaseGameProgress();
			}
			// The buttons appear only in state 1, after the closing dialogue is dismissed.
			if (GameInfo.LevelProgress == 1 && GameInfo.CurrentDialogue == null && BringInButtons == false){
				BringInButtons = true;
			}
			if (Gesture.UITap(BackToHome.area)){
				BackToHome();
			}
			if (Gesture.UITap(Continue.area)){
				Continue();
				// CurrentLevel and the transition text are set after Continue() returns.
				GameInfo.CurrentLevel = GameInfo.LevelArea.DestroyedWorld8B;
				GameInfo.CutSceneTransitionText = Sprite.GetText(559);
			}
		}
		
		switch(GameInfo.LevelProgress){
		
		case -1:
			// Waits for both the empty enemy list and a collected treasure.
			if (GameInfo.SpawnedEnemies.isEmpty() && GameInfo.treasure==null){
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(545),GameInfo.Hero,true));
				lines.add(new DialogueLine(Sprite.GetText(546),GameInfo.Hero,true));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress++;
			}
			break;

		case 0:
			if (GameInfo.CurrentDialogue==null){
				GameInfo.LevelProgress++;
			}
			break;
		
		}	
	}
	
	private void AddNewFire(float x){
		// With fire turned off, no fire objects are added.
		if (Sprite.TurnOffFire)
			return;
		
		ParticleEffect p = new ParticleEffect(Sprite.BigFire3);
		p.start();
		// Each copy of the BigFire3 template is started and advanced one second so it is already
		// burning when seen.
		p.update(1f);		
		Layer4Objects.add(new Drawable(p, new Vector2(x,0), Layer4Distance));		
		
		ParticleEffect p1 = new ParticleEffect(Sprite.BigFire3);
		p1.start();
		p1.update(1f);		
		// The second fire is 1000 units right of the first.
		Layer4Objects.add(new Drawable(p1, new Vector2(1000f+x,0), Layer4Distance));		
	}
			
	@Override
	public void ManageTerrain(){
		
		if (Layer1 != null){
			LoopTerrain(Layer1Terrain);
		}
		
		
		if (Layer2 != null){
			if (LoopTerrain(Layer2Terrain)){
				
			}
		}
		
		if (Layer3 != null){
			LoopTerrain(Layer3Terrain);
		}
		
		if (Layer4 != null){
			if (LoopTerrain(Layer4Terrain)){
				// Each wrap of Layer4 adds a fire pair at the x of the piece at index 1.
				AddNewFire(Layer4Terrain.get(1).Area().x);
				ObjectCleanup();
	
			}
			
		}
		
		if (Layer5 != null){
			LoopTerrain(Layer5Terrain);
		}
		
		if (Layer6 != null){
			LoopTerrain(Layer6Terrain);
		}
		
		if (Layer7 != null){
			LoopTerrain(Layer7Terrain);
		}
		
		if (Layer8 != null){
			LoopTerrain(Layer8Terrain);
		}
		
		if (Layer9 != null){
			LoopTerrain(Layer9Terrain);
		}
		
	}
	
	@Override
	public void SpawnEnemies(){			
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.HellHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PlagueHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PoisonHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.HellHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PlagueHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PoisonHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.HellHound));
		
		// Seven hounds spawn, then the obstacle course, then the last hound.
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,15));
		
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PlagueHound));
		
	}
}
