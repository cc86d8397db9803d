/*
 * Runs a city stage that sets up nine parallax layers, spawns a fixed wave of ritual enemies with
 * two obstacle courses, and then plays a scripted scene once the wave is cleared. Update first
 * lets the base level run. When GameInfo.SpawnedEnemies is empty, it moves GameInfo.LevelProgress
 * from -1 to 0, and a switch then steps through each stage of the scene. The stages are: placing
 * two acting characters, two dialogues, a scripted parry strike, a last dialogue and a timed line,
 * and finally bringing in the buttons. Each step waits on shared state, such as the hero's
 * distance, the hero's current action, or GameInfo.CurrentDialogue or CurrentDialogueTimed
 * becoming null, so the states can only be reached in order.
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
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator.Action;

import java.util.ArrayList;
import java.util.Collections;

public class City3B extends Level {
	
	/**
	 * Both stay null until case 0 of the script creates them, which is why Update, Draw and
	 * DrawTopLayer check for null first.
	 */
	Hero brother, crazy;
	boolean up = false;

	public City3B(boolean Loot) {	
		
	}
	
	/**
	 * Takes regions from three atlases and gives each layer a distance, from 1.2 for the front
	 * layer down to 0.0 for layer 9. Layer1 is not assigned here, and DrawTopLayer checks it for
	 * null before drawing its terrain.
	 */
	public City3B() {		
		Layer2 = Sprite.City1.findRegion("Layer2");
		Layer3 = Sprite.City1.findRegion("Layer3");
		Layer4 = Sprite.City2.findRegion("Layer4");
		Layer5 = Sprite.City2.findRegion("Layer5");
		Layer6 = Sprite.City3.findRegion("Layer6");
		Layer7 = Sprite.City3.findRegion("Layer7");
		Layer8 = Sprite.City3.findRegion("Layer8");
		Layer9 = Sprite.City3.findRegion("Layer9");
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.8f;
		Layer4Distance = 0.6f;
		Layer5Distance = 0.4f;
		Layer6Distance = 0.3f;
		Layer7Distance = 0.2f;
		Layer8Distance = 0.1f;
		Layer9Distance = 0.0f;
		LoadTerrain();
		
		// -1 keeps the script idle while the wave is being fought, and Update raises it to 0 only
		// once no spawned enemies remain.
		GameInfo.LevelProgress = -1;
		
		R = 0.2f;
		G = 0.2f;
		B = 0.2f;
		
		GameInfo.PlaySong(GameInfo.CityTheme);
	}
	
	public void Update(){
		super.Update();
		
		// The acting characters are updated every frame once they exist, even while enemies are
		// still alive.
		if(brother != null){
			brother.UpdateActing();
		}
		
		if(crazy != null){
			crazy.UpdateActing();
		}
		
		// This block runs on every frame while no spawned enemies remain, not just once.
		if(GameInfo.SpawnedEnemies.isEmpty()){
			
			// Only the first pass moves -1 to 0; from then on the switch below owns the value.
			if(GameInfo.LevelProgress == -1){
				GameInfo.LevelProgress++;
			}
			
			// Because this runs every frame, the cap of 14 is what stops repeated calls once
			// GameInfo.Progress reaches 14 or more.
			if(GameInfo.Progress < 14){
				GameInfo.IncreaseGameProgress();
			}
			
			if(Gesture.UITap(BackToHome.area)){
				BackToHome();
			}
			
			// Continue hands over to City3C with transition text 344.
			if(Gesture.UITap(Continue.area)){
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.City3C;
				GameInfo.CutSceneTransitionText = Sprite.GetText(344);
			}
		}
		
		// Each case either acts once and advances, or waits for a condition. After case 7 the
		// value becomes 8, which no case matches, so the script goes quiet.
		switch(GameInfo.LevelProgress){
			case -1:
				break;
			case 0:
				// Places the characters relative to the hero. With the hero at x=500, crazy goes
				// to 2450 and brother to 2650, both flipped and held on frame 1. The case advances
				// at once, so the two Hero objects are created only once.
				crazy = new Hero(Sprite.CrazyTownPerson);
				crazy.Center.x = GameInfo.Hero.Center.x + 1950;
				crazy.Center.y = 188;
				crazy.Animator.HoldFrame(1);
				crazy.Frame.Flip = true;
				crazy.UpdateActing();
				
				brother = new Hero(Sprite.Brother);
				brother.Center.x = GameInfo.Hero.Center.x + 2150;
				brother.Center.y = 183;
				brother.Animator.HoldFrame(1);
				brother.Frame.Flip = true;
				brother.UpdateActing();
				
				GameInfo.LevelProgress++;
				break;
			case 1:
				// Waits until the hero is 400 or less behind crazy. With crazy at 2450, this fires
				// when the hero's x reaches 2050. It then stops the hero and queues the first
				// eight-line dialogue.
				if(crazy.Center.x - GameInfo.Hero.Center.x <= 400){
					GameInfo.Hero.Animator.BeginNewAction(Action.slidingstop);
					lines = new ArrayList<DialogueLine>();
					lines.add(new DialogueLine(Sprite.GetText(348), crazy, false));
					lines.add(new DialogueLine(Sprite.GetText(349), brother, false));
					lines.add(new DialogueLine(Sprite.GetText(350), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(351), crazy, false));
					lines.add(new DialogueLine(Sprite.GetText(352), GameInfo.Hero, true));
					lines.add(new DialogueLine(Sprite.GetText(353), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(354), crazy, false));
					lines.add(new DialogueLine(Sprite.GetText(361), GameInfo.Hero, false));
					GameInfo.CurrentDialogue = new Dialogue(lines);
					GameInfo.LevelProgress++;
				}
				break;
			case 2:
				// Advances only after the dialogue has been cleared from GameInfo.CurrentDialogue.
				if(GameInfo.CurrentDialogue == null){
					GameInfo.LevelProgress++;
				}				
				break;
			case 3:
				// Waits for the hero's animator to return to battlestance before the second
				// dialogue starts.
				if(GameInfo.Hero.Animator.currentAction == Action.battlestance){
					lines = new ArrayList<DialogueLine>();
					lines.add(new DialogueLine(Sprite.GetText(362), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(365), crazy, false));
					lines.add(new DialogueLine(Sprite.GetText(366), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(368), crazy, false));
					GameInfo.CurrentDialogue = new Dialogue(lines);
					GameInfo.LevelProgress++;
				}	
				break;
			case 4:
				if(GameInfo.CurrentDialogue == null){
					// The strike targets crazy, and AfterParryStrike queues originleap to follow
					// it.
					GameInfo.Hero.Animator.BeginNewAction(Action.parrystrikeacting, crazy);
					GameInfo.Hero.Animator.AfterParryStrike = Action.originleap;
					GameInfo.LevelProgress++;
				}
				break;
			case 5:
				// Resetting ApplyConsequences to false here means crazy's deathacting and
				// brother's switch to frame 2 start only once, not on every frame the flag would
				// stay set.
				if(GameInfo.Hero.Animator.ApplyConsequences){
					crazy.Animator.BeginNewAction(Action.deathacting);
					GameInfo.Hero.Animator.ApplyConsequences = false;
					brother.Animator.HoldFrame(2);
				}
				// Checked independently of the strike above, so the last dialogue only begins once
				// the hero's actions have returned to battlestance.
				if(GameInfo.Hero.Animator.currentAction == Action.battlestance){
					lines = new ArrayList<DialogueLine>();
					lines.add(new DialogueLine(Sprite.GetText(369), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(370), brother, false));
					lines.add(new DialogueLine(Sprite.GetText(374), GameInfo.Hero, false));
					GameInfo.CurrentDialogue = new Dialogue(lines);
					GameInfo.LevelProgress++;
				}	
				break;
			case 6:
				if(GameInfo.CurrentDialogue == null){
					GameInfo.Hero.Animator.BeginNewAction(Action.run);
					// The timed line lasts 4.5, and case 7 waits for GameInfo.CurrentDialogueTimed
					// to become null afterwards.
					GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(376), GameInfo.Hero, true, 4.5f);
					GameInfo.LevelProgress++;
				}
				break;
			case 7:
				if(GameInfo.CurrentDialogueTimed == null){
					// The buttons are shown only at the end of the script, although taps on them
					// are checked whenever no enemies remain.
					BringInButtons = true;
					GameInfo.LevelProgress++;
				}
				break;			
		}
		
	}
	
	public void Draw(){
		super.Draw();
		// crazy is drawn with the base layers, while brother is drawn in DrawTopLayer.
		if(crazy != null){
			crazy.Draw();
		}
	}
	
	/**
	 * Draws in order: brother, obstacle courses, front terrain, front objects, buttons, and then
	 * the fade, so that each item is drawn over the ones before it.
	 */
	public void DrawTopLayer(){
		if(brother != null){
			brother.Draw();
		}
		
		for(ObstacleCourse o : GameInfo.ObstacleCourses){
			o.Draw();
		}
		
		if(Layer1 != null){
			for(Drawable terrain : Layer1Terrain){
				// Only tiles whose area overlaps the camera's area are drawn.
				if(terrain.Area().overlaps(Camera.Area())){
					terrain.Draw();
				}
			}
		}
		
		for(Drawable object : Layer1Objects){
			if(object.Area().overlaps(Camera.Area())){
				object.Draw();
			}
		}
		
		if(BringInButtons){
			BackToHome.Draw();
			Continue.Draw();
		}
		
		HandleFadeToBlack();
	}
	
	/**
	 * Only layers 3, 5 and 6 react to a new tile. They add their objects, run ObjectCleanup, and
	 * re-sort by y so the list stays ordered after an add.
	 */
	public void ManageTerrain(){
		if(LoopTerrain(Layer1Terrain)){//only if a new tile needed do we check for level specific objects
	
		}
		
		if(LoopTerrain(Layer2Terrain)){
	
		}
		
		if(LoopTerrain(Layer3Terrain)){
			CreateLayer3Lightpost();
		
			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}
		
		if(LoopTerrain(Layer4Terrain)){
	
		}
		
		if(LoopTerrain(Layer5Terrain)){
			CreateLayer5Lightpost();
		
			ObjectCleanup();
			Collections.sort(Layer5Objects, new ObjectYSort());
		}
		
		if(LoopTerrain(Layer6Terrain)){
			ObjectCleanup();
			Collections.sort(Layer6Objects, new ObjectYSort());
		}
		
		if(LoopTerrain(Layer7Terrain)){
			
		}
		
		if(LoopTerrain(Layer8Terrain)){
	
		}
		
		if(LoopTerrain(Layer9Terrain)){

		}
	}
	
	private void CreateLayer3Lightpost(){
		TextureAtlas.AtlasRegion light = Sprite.City1.findRegion("Layer3Object1");

		// The x is the new tile's start plus half the layer-3 region width. For a start of 1000
		// and a width of 800, the post lands at 1400. The y is half the light's height plus its
		// offsetY.
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += Layer3.getRegionWidth() / 2;

		Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY), Layer3Distance));
	}
	
	private void CreateLayer5Lightpost(){
		TextureAtlas.AtlasRegion light = Sprite.City2.findRegion("Layer5Object2");

		float locationx = NewTerrainStartX(Layer5Terrain);
		// Shifts the post by the difference between the light's packing offset and the layer-5
		// tile's offset.
		locationx += light.offsetX - Layer5.offsetX;

		Layer5Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY), Layer5Distance));
	}
	
	private void CreateLayer5PlugHouse(){
		TextureAtlas.AtlasRegion house = Sprite.City2.findRegion("Layer5Object1");

		float locationx = NewTerrainStartX(Layer5Terrain);
		locationx += (house.offsetX - Layer5.offsetX) + (house.getRegionWidth() / 2);

		Layer5Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY), Layer5Distance));
	}
	
	private void CreateLayer6PlugHouse(){
		TextureAtlas.AtlasRegion house = Sprite.City3.findRegion("Layer6Object1");

		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += (house.offsetX - Layer6.offsetX) + (house.getRegionWidth() / 2);
		
		Layer6Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY), Layer6Distance));
	}
	
	/**
	 * Queues ten spawns in order: two footmen, an obstacle course of 4, two mages, another course
	 * of 4, two thieves, and two knights.
	 */
	public void SpawnEnemies(){
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualFootman));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualMage));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualThief));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level3.InstantRitualKnight));
	}


}
