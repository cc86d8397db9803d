/*
 * Runs the city boss fight as a state machine on GameInfo.LevelProgress, which starts at -2. The
 * constructor builds the same terrain as City3E and prepares three Level2 roster enemies parked at
 * x -2000, which are updated and drawn on every frame. Update plays a dialogue when the first
 * enemy appears. At 75%, 50% and 25% boss health it swaps one parked enemy in as GameInfo.Enemy
 * while the boss leaps away and casts, then puts the boss back behind a slide obstacle. Stage 8
 * flags the boss dead once the spawn list empties, and Continue then switches to the ending
 * cutscene.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Collections;

public class CityBoss extends Level{
	
	
	public CityBoss()
	{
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
		
		// Starting at -2 makes the switch in Update open with the dialogue stage.
		GameInfo.LevelProgress = -2;
		
		e1 = EnemyRoster.Get(EnemyRoster.Level2.Footman);
		e2 = EnemyRoster.Get(EnemyRoster.Level2.Thief);
		e3 = EnemyRoster.Get(EnemyRoster.Level2.Mage);
		
    	// The three start far to the left at x -2000 until a health stage moves one in front of
    	// the camera.
    	e1.Center.x = -2000.0f;
    	e2.Center.x = -2000.0f;
    	e3.Center.x = -2000.0f;
    	
    	// These three are updated here and on every frame in Update, even while they are parked.
    	e1.Update();
    	e2.Update();
    	e3.Update();
    	
		GameInfo.PlaySong(GameInfo.BossTheme);
		
		R = .2f;
		G = .2f;
		B = .2f;
	}
	
	/**
	 * Builds an instance without regions, terrain, music or the three parked enemies; the argument
	 * is never read.
	 */
	public CityBoss(boolean Loot){}

	boolean up = false;
	
	/**
	 * Set only in SpawnEnemies. Stage -1 moves on only when GameInfo.Enemy is this boss, so every
	 * later stage that dereferences it runs after spawning.
	 */
	Enemy boss;
	Enemy e1;
	Enemy e2;
	Enemy e3;
	
	/**
	 * Set only by stage 8 and never cleared, so the end-of-level block runs on every frame from
	 * then on.
	 */
	boolean bossdead = false;
	
	@Override
	public void Update() {
		super.Update();
		
		if(bossdead == true)
		{
			// The guard stops the call once Progress reaches 18.
			if(GameInfo.Progress < 18)
				GameInfo.IncreaseGameProgress();
			
			if(GameInfo.treasure == null && BringInButtons == false)
			{
				BringInButtons = true;
				
				// This sits inside the one-time BringInButtons branch, so the Frosty quest gains
				// progress once, and only if stage -2 has set the flag.
				if(QuestTracker.Frosty)
				{
					QuestTracker.GetByName("Frosty").IncreaseProgress();
				}
			}
			if(Gesture.UITap(BackToHome.area))
			{
			}
			if(Gesture.UITap(Continue.area))
			{
				// Continue leaves the level for the ending state with the post-city cutscene,
				// instead of loading another level.
				GameInfo.ChangeGameState = GameInfo.GameState.ending;
				GameInfo.CurrentCutScene = GameInfo.CutScene.nathanAfterCity;
			}
			
			// The home button's tap area is moved to x -1000 on every frame after the boss dies.
			BackToHome.area.x = -1000;
		}
		
		// All three are updated on every frame, whatever the stage, so their positions and
		// animations keep advancing while they are parked.
		e1.Update();
		e2.Update();
		e3.Update();
		
		// Stages run -2 dialogue, then three rounds of: a health check that swaps in a parked
		// enemy (-1, 2, 5), a wait for the boss to settle and cast (0, 3, 6), and a wait for the
		// hero to run before the boss returns (1, 4, 7). Stage 8 ends the fight.
		switch(GameInfo.LevelProgress)
		{
		case(-2):
			// Waits for any engaged enemy, then builds six lines (texts 713 to 718) that alternate
			// enemy and hero, and sets the Frosty flag that the end block reads.
			if(GameInfo.Enemy != null)
			{
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(713), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(714), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(715), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(716), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(717), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(718), GameInfo.Hero, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress++;
				QuestTracker.Frosty = true;
			}
			break;
		case(-1):
			if(GameInfo.Enemy != null && GameInfo.Enemy == boss)
			{
				// All three must hold: for example, health 300 of 400 gives 0.75 and passes, but
				// only while both the boss and the hero are in battlestance.
				if((GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth) <= .75f &&
						GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance
						&& GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
				{
					GameInfo.Enemy = null;
					GameInfo.Enemy = e1;
					// The enemy enters 650 to the right of camera centre, for example at 1850 when
					// the centre is at 1200, and charges in.
					GameInfo.Enemy.Center.x = Camera.Center().x + 650;
					GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.chargein);
					GameInfo.Enemy.Update();
					

					// The boss leaps toward a point 800 to its right and so leaves the fight while
					// the enemy swapped in takes over.
					boss.animator.origin = new Vector2(boss.Center.x + 800,boss.Center.y);
					boss.animator.BeginNewAction(EnemyAnimator.Action.originleap);
					
					GameInfo.LevelProgress++;	
				}
			}
			break;
		case(0):
			// The boss is not GameInfo.Enemy in these stages, so it is updated here directly.
			boss.Update();
			
			if(boss.animator.currentAction == EnemyAnimator.Action.battlestance)
			{
				// Once the leap ends in battlestance, the boss starts its cast and the stage moves
				// on so that this happens only once.
				boss.animator.BeginNewAction(EnemyAnimator.Action.chargecast);
				GameInfo.LevelProgress++;	
			}
			break;
		case(1):
			boss.Update();
			
			// Treasure is cleared on every frame of this stage.
			if(GameInfo.treasure != null)
				GameInfo.treasure = null;
			
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run)
			{
				// The course spans 200 units ending 400 left of the boss, with one slide obstacle
				// between: boss x 3000 gives 2400 to 2600 with the obstacle at 2500, cut to an
				// int.
				ObstacleCourse course = new ObstacleCourse(boss.Center.x - 600, boss.Center.x - 400);
				course.obstacles.add(new Obstacle((int) boss.Center.x - 500, Obstacle.EvasionType.slide));
				GameInfo.Spawn(course);
				
				
				// The boss leaps 400 back to the right, beyond the obstacle.
				boss.animator.origin = new Vector2(boss.Center.x + 400,boss.Center.y);
				boss.animator.BeginNewAction(EnemyAnimator.Action.originleap);
				
				// The boss is added straight to SpawnedEnemies, which keeps the list non-empty
				// until it is defeated again; stage 8 depends on that.
				GameInfo.SpawnedEnemies.add(boss);
				GameInfo.LevelProgress++;
			}
			break;
		case(2):
			if(GameInfo.Enemy != null && GameInfo.Enemy == boss)
			{
				// Same swap as stage -1 at the 50% mark, with the second parked enemy.
				if((GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth) <= .50f &&
						GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance
						&& GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
				{
					GameInfo.Enemy = null;
					GameInfo.Enemy = e2;
					GameInfo.Enemy.Center.x = Camera.Center().x + 650;
					GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.chargein);
					GameInfo.Enemy.Update();

					boss.animator.origin = new Vector2(boss.Center.x + 800,boss.Center.y);
					boss.animator.BeginNewAction(EnemyAnimator.Action.originleap);
					
					GameInfo.LevelProgress++;	
				}
			}
			break;
		case(3):
			boss.Update();
			
			if(boss.animator.currentAction == EnemyAnimator.Action.battlestance)
			{
				boss.animator.BeginNewAction(EnemyAnimator.Action.chargecast);
				GameInfo.LevelProgress++;	
			}
			break;
		case(4):
			boss.Update();
	
			if(GameInfo.treasure != null)
				GameInfo.treasure = null;
			
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run)
			{
				ObstacleCourse course = new ObstacleCourse(boss.Center.x - 600, boss.Center.x - 400);
				course.obstacles.add(new Obstacle((int) boss.Center.x - 500, Obstacle.EvasionType.slide));
				GameInfo.Spawn(course);
				
				
				boss.animator.origin = new Vector2(boss.Center.x + 400,boss.Center.y);
				boss.animator.BeginNewAction(EnemyAnimator.Action.originleap);
				
				GameInfo.SpawnedEnemies.add(boss);
				GameInfo.LevelProgress++;
			}
			break;
		case(5):
			if(GameInfo.Enemy != null && GameInfo.Enemy == boss)
			{		
				// Same swap at the 25% mark, with the third parked enemy; after stage 7 no further
				// threshold is checked.
				if((GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth) <= .25f &&
						GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance
						&& GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
				{
					GameInfo.Enemy = null;
					GameInfo.Enemy = e3;
					GameInfo.Enemy.Center.x = Camera.Center().x + 650;
					GameInfo.Enemy.animator.BeginNewAction(EnemyAnimator.Action.chargein);
					GameInfo.Enemy.Update();
					
					boss.animator.origin = new Vector2(boss.Center.x + 800,boss.Center.y);
					boss.animator.BeginNewAction(EnemyAnimator.Action.originleap);
					
					GameInfo.LevelProgress++;
				}
			}
			break;
		case(6):
			boss.Update();
			
			if(boss.animator.currentAction == EnemyAnimator.Action.battlestance)
			{
				boss.animator.BeginNewAction(EnemyAnimator.Action.chargecast);
				GameInfo.LevelProgress++;
			}
			break;
		case(7):
			boss.Update();
			if(GameInfo.treasure != null)
				GameInfo.treasure = null;
			
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run)
			{
				ObstacleCourse course = new ObstacleCourse(boss.Center.x - 600, boss.Center.x - 400);
				course.obstacles.add(new Obstacle((int) boss.Center.x - 500, Obstacle.EvasionType.slide));
				GameInfo.Spawn(course);
				
				
				boss.animator.origin = new Vector2(boss.Center.x + 400,boss.Center.y);
				boss.animator.BeginNewAction(EnemyAnimator.Action.originleap);
				
				GameInfo.SpawnedEnemies.add(boss);
				GameInfo.LevelProgress++;
			}
			break;
		case(8):
			// The fight ends only when everything spawned, including the boss added back in stage
			// 7, is gone.
			if(GameInfo.SpawnedEnemies.isEmpty())
			{
				bossdead = true;
			}
			break;
		}
	}
	
	@Override
	public void Draw()
	{
		super.Draw();		
	}
	
	@Override
	public void DrawTopLayer()
	{		
		// The parked enemies are drawn before the base top layer, so that layer is painted over
		// them.
		e1.Draw();
		e2.Draw();
		e3.Draw();
		super.DrawTopLayer();
	}
	
	@Override
	public void ManageTerrain() 
	{
		// Same terrain upkeep as City3E: a layer that loops adds its lightpost, then cleanup runs
		// and the objects are sorted by Y.
		if(LoopTerrain(Layer1Terrain)) {}
		if(LoopTerrain(Layer2Terrain)) {}
		if(LoopTerrain(Layer3Terrain)) 
		{
			CreateLayer3Lightpost();
			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}
		if(LoopTerrain(Layer4Terrain)) 
		{}
		if(LoopTerrain(Layer5Terrain)) 
		{
			CreateLayer5Lightpost();
			ObjectCleanup();
			Collections.sort(Layer5Objects, new ObjectYSort());
		}
		if(LoopTerrain(Layer6Terrain)) 
		{
			ObjectCleanup();
			Collections.sort(Layer6Objects, new ObjectYSort());
		}
		if(LoopTerrain(Layer7Terrain)) {}
		if(LoopTerrain(Layer8Terrain)) {}
		if(LoopTerrain(Layer9Terrain)) {}
	}
	
	private void CreateLayer3Lightpost()
	{
		TextureAtlas.AtlasRegion light = Sprite.City1.findRegion("Layer3Object1");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += Layer3.getRegionWidth() / 2;
		Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY), Layer3Distance));	
	}
	
	private void CreateLayer5Lightpost()
	{
		TextureAtlas.AtlasRegion light = Sprite.City2.findRegion("Layer5Object2");
		float locationx = NewTerrainStartX(Layer5Terrain);
		locationx += light.offsetX - Layer5.offsetX;
		Layer5Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2) + light.offsetY), Layer5Distance));	
	}
	
	private void CreateLayer5PlugHouse()
	{
		TextureAtlas.AtlasRegion house = Sprite.City2.findRegion("Layer5Object1");
		float locationx = NewTerrainStartX(Layer5Terrain);
		locationx += (house.offsetX - Layer5.offsetX) + (house.getRegionWidth() / 2);
		Layer5Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY), Layer5Distance));	
	}
	
	private void CreateLayer6PlugHouse()
	{
		TextureAtlas.AtlasRegion house = Sprite.City3.findRegion("Layer6Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += (house.offsetX - Layer6.offsetX) + (house.getRegionWidth() / 2);
		Layer6Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2) + house.offsetY), Layer6Distance));	
	}

	@Override
	public void SpawnEnemies()
	{
		// The boss is kept in a field before spawning so that the Update stages can compare it
		// with GameInfo.Enemy and drive it directly.
		boss = EnemyRoster.Get(EnemyRoster.Level3.Boss);
		GameInfo.Spawn(boss);
	}
}
