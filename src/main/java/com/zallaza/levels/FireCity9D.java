/*
 * Sets up a fire-city level. The constructor tints the scene, assigns parallax regions and
 * distances, loads terrain, starts the music and seeds ember effects. SpawnEnemies queues a fixed
 * run of roster enemies and obstacle courses. Update advances progress and handles the home and
 * continue taps once no spawned enemies remain, and makes a sister hero, when set, copy the main
 * hero's actions and follow about 148 to 150 units behind. ManageTerrain wraps each terrain layer
 * and adds fresh decorations to the matching object lists when certain layers wrap.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.Collections;

public class FireCity9D  extends Level{

	Hero sister;
	
	@Override
	public void SpawnEnemies() {
		
		// Queued in two matching rounds: a trio of roster enemies, then two obstacle courses with
		// argument 2 and one with argument 4. A final Demon and DemonWitch pair closes the run.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
	}
	
	boolean up = false;
	
	public FireCity9D()
	{
		// All three colour components end up at .2.
		R = G = .2f; B = .2f;
		
		Layer2 = Sprite.FireCity.findRegion("Layer2");
		Layer3 = Sprite.FireCity.findRegion("Layer3");
		Layer4 = Sprite.FireCity.findRegion("Layer4");
		Layer5 = Sprite.FireCity.findRegion("Layer5");
		Layer6 = Sprite.FireCity.findRegion("Layer6");
		Layer7 = Sprite.FireCity.findRegion("Layer8");

		// Distances fall from 1.2 on layer 1 to 0 on layer 7. Ember and decoration drawables reuse
		// these values, so each one matches its layer.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;	
		Layer3Distance = .8f;
		Layer4Distance = .6f;
		Layer5Distance = .4f;
		Layer6Distance = .3f;
		Layer7Distance = 0f;
				
		LoadTerrain();
		
		GameInfo.PlaySong(GameInfo.AdventureLoop);
		
		if(!Sprite.TurnOffFire)
		{
		// Starting each effect and advancing it one second means the embers already show particles
		// on the first frame. Two go into Layer1Objects at x 200 and 600, and two into
		// Layer3Objects at the same x values but with Layer2Distance.
		ParticleEffect p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer1Objects.add(new Drawable(p, new Vector2(200, 240), Layer1Distance));
		p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer1Objects.add(new Drawable(p, new Vector2(600, 240), Layer1Distance));
		p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer3Objects.add(new Drawable(p, new Vector2(200, 240), Layer2Distance));
		p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer3Objects.add(new Drawable(p, new Vector2(600, 240), Layer2Distance));
		}
		
	}
	
	/**
	 * Builds the level without regions, terrain, music or embers, so every field keeps its
	 * default.
	 */
	public FireCity9D(boolean Loot)
	{
		
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		if(GameInfo.SpawnedEnemies.isEmpty())
		{
			// Runs on every update while no spawned enemies remain, but only while Progress is
			// below 52.
			if(GameInfo.Progress < 52)
			{
				GameInfo.IncreaseGameProgress();
			}
			

			// The buttons are raised only when no treasure is pending.
			if(GameInfo.treasure == null && !BringInButtons)
				BringInButtons = true;
			
			if(Gesture.UITap(BackToHome.area))
				BackToHome();
			if(Gesture.UITap(Continue.area))
			{
				// The next area and the transition text are set right after Continue() runs.
				Continue();
				GameInfo.CurrentLevel = GameInfo.LevelArea.FireCity9E; 
				GameInfo.CutSceneTransitionText = Sprite.GetText(567);
			}
		}
		
		//sister
		if(sister != null)
		{
			sister.UpdateActing();
			
			//check slide
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop
				&& sister.Animator.currentAction != HeroAnimator.Action.slidingstop)
				sister.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
			
			// The sister copies battle stance only while LevelProgress is below 2. Slide-stop and
			// run are copied at any progress.
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance
					&& sister.Animator.currentAction != HeroAnimator.Action.battlestance
					&& GameInfo.LevelProgress < 2)
					sister.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
			
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run
					&& sister.Animator.currentAction != HeroAnimator.Action.run)
					sister.Animator.BeginNewAction(HeroAnimator.Action.run);
			
			// The two checks run in sequence, and the second sees the first one's move. With a gap
			// of 149, the first adds 2 (gap 147), then the second subtracts 1, leaving a gap of
			// 148. With a gap of 200, only the first applies (gap 198). With a gap of 100, only
			// the second applies (gap 101). Over frames the gap settles between 148 and 150.
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run
					&& sister.Animator.currentAction == HeroAnimator.Action.run
					&& GameInfo.Hero.Center.x - sister.Center.x > 148f)
					sister.Center.x+=2f;
			
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run
					&& sister.Animator.currentAction == HeroAnimator.Action.run
					&& GameInfo.Hero.Center.x - sister.Center.x < 150f)
					sister.Center.x-=1f;
			
		}
	}
	
	
	@Override
	public void ManageTerrain()
	{
		// Each block runs only when LoopTerrain returns true for its layer. Wraps on layers 2, 3
		// and 5 add decorations, run ObjectCleanup, and for layers 3 and 5 re-sort the object list
		// with ObjectYSort.
		if (LoopTerrain(Layer1Terrain)){}
		if (LoopTerrain(Layer2Terrain)){CreateLayer1Embers(); ObjectCleanup();}
		if (LoopTerrain(Layer3Terrain)){CreateLayer3Lightpost(); ObjectCleanup(); Collections.sort(Layer3Objects, new ObjectYSort());}
		if (LoopTerrain(Layer4Terrain)){}
		if (LoopTerrain(Layer5Terrain)){CreateLayer5PlugHouse(); ObjectCleanup(); Collections.sort(Layer5Objects, new ObjectYSort());}
		if (LoopTerrain(Layer6Terrain)){}
		if (LoopTerrain(Layer7Terrain)){}
		if (LoopTerrain(Layer8Terrain)){}
		if (LoopTerrain(Layer9Terrain)){}
	}
	
	private void CreateLayer1Embers()
	{
		if(!Sprite.TurnOffFire)
		{
		ParticleEffect p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		// Embers are placed 200 and 600 past the new layer-2 terrain start, matching the
		// constructor's offsets.
		Layer1Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain)+200, 240), Layer1Distance));
		p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer1Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain)+600, 240), Layer1Distance));
		p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer3Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain)+200, 240), Layer2Distance));
		p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
		Layer3Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain)+600, 240), Layer2Distance));
		}
	}
	
	private void CreateLayer3Lightpost()
	{
		// Each of the three regions gets its own coin flip, so zero to three are added. All of
		// them share one x: the new layer-3 terrain start plus half the Layer3 width. The y is
		// half the region height plus its offsetY.
		if(GearGenerator.r.nextBoolean())
		{
		TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("0");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += Layer3.getRegionWidth()/2;
		Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer3Distance));
		}
		if(GearGenerator.r.nextBoolean())
		{
		TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("2");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += Layer3.getRegionWidth()/2;
		Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer3Distance));
		}
		if(GearGenerator.r.nextBoolean())
		{
		TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("3");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += Layer3.getRegionWidth()/2;
		Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer3Distance));
		}

	}
	
	private void CreateLayer5PlugHouse()
	{
		// Two independent coin flips place zero to two objects. They use the same x and y rule as
		// the layer-3 lightposts, but with Layer5 and Layer5Terrain.
		if(GearGenerator.r.nextBoolean())
		{
		TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("1");
		float locationx = NewTerrainStartX(Layer5Terrain);
		locationx += Layer5.getRegionWidth()/2;
		Layer5Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer5Distance));
		}
		if(GearGenerator.r.nextBoolean())
		{
		TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("4");
		float locationx = NewTerrainStartX(Layer5Terrain);
		locationx += Layer5.getRegionWidth()/2;
		Layer5Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight()/2 + light.offsetY), Layer5Distance));
		}
	}
	
	private void CreateLayer6PlugHouse()
	{
		TextureAtlas.AtlasRegion house = Sprite.FireCity.findRegion("Layer6Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		// Shifts by the difference between the house and layer atlas offsets, plus half the house
		// width. For example, offsets 10 and 4 with a width of 100 give the start plus 56.
		locationx += (house.offsetX -Layer6.offsetX) + house.getRegionWidth()/2;
		Layer6Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight()/2 + house.offsetY), Layer6Distance));
	}
}
