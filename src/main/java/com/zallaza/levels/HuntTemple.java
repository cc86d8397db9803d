/*
 * Runs a temple hunt level that scrolls two alternate backdrop layers, swaps between them on a
 * random flicker timer, and spawns a single enemy chosen by hunt rarity. Update advances the timer
 * and sets the flicker flag. Draw shows the Layer3 set while flickering and the Layer2 set
 * otherwise, and DrawTopLayer adds the Layer1 foreground only while flickering. ManageTerrain
 * rolls which decorations to add when Layer2 loops and reuses those same rolls when Layer3 loops,
 * so the alternate layers carry matching pieces. SpawnEnemies builds one configured enemy and
 * hands it to GameInfo.Spawn.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.AngelReflectEffect;
import com.zallaza.StatusEffects.Enrage;
import com.zallaza.StatusEffects.Penance;
import com.zallaza.StatusEffects.Regen;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.ConfusingBlow;
import com.zallaza.enemies.skills.DarkStun;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.EnemyCastPain;
import com.zallaza.enemies.skills.FireBall;
import com.zallaza.enemies.skills.Frostfire;
import com.zallaza.enemies.skills.SkillTrap;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.Random;

public class HuntTemple extends Level
{
	/**
	 * Decoration rolls made when Layer2 loops. They are kept as fields so the Layer3 pass can
	 * repeat the same choices, and they keep their last values if Layer3 loops on a call where
	 * Layer2 does not.
	 */
	boolean newPillar;
	boolean newLeftDragon;
	boolean newRightDragon;
	boolean newWoman;
	boolean up=false;
	/**
	 * True while the Layer3 and Layer1 art is shown. Update recomputes it each frame from the
	 * three timer fields below.
	 */
	boolean flicker=false;
	/**
	 * Flicker timer in elapsed hero game time: the flicker lasts flickerTime at the start of each
	 * cycle of length timeUntilNextFlicker, so the first cycle is 10 on, then 5 off.
	 */
	float flickerTime = 10;
	float timeUntilNextFlicker = 15;
	float timeSinceFlicker = 0;
	/**
	 * Per-level Random used for the flicker timer and the decoration rolls.
	 */
	Random r;
	
	public HuntTemple()
	{
		// Each layer's base region is kept so the decoration helpers can subtract its offsetX when
		// placing pieces.
		Layer1=Sprite.Temple1.findRegion("Layer1");
		Layer2=Sprite.Temple2.findRegion("Layer2");
		Layer3=Sprite.Temple3.findRegion("Layer2b");
		
		// Distance values passed to every Drawable created for that layer. Layer2 and Layer3 share
		// the same value, matching their use as alternates drawn in place of each other.
		Layer1Distance = 0;;
		Layer2Distance = 1;;
		Layer3Distance = 1;
		Layer4Distance = .8f; 
		Layer5Distance = .6f;
		Layer6Distance = 0;
		
		r = new Random();
		
		// Called last, once the layer regions and distances above are assigned.
		LoadTerrain();
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		// With no spawned enemies left the hunt is over: BackToHome's tap area is moved off screen
		// to x -1000 and the end-of-hunt buttons are brought in.
		if(GameInfo.SpawnedEnemies.isEmpty())
		{
			BackToHome.area.x = -1000;
			
			BringInButtons = true;
			
			if(Gesture.UITap(BackToHome.area))
			{
			}
			
			// Tapping Continue is what leaves the level here, through BackToHome().
			if(Gesture.UITap(Continue.area))
			{
				BackToHome();
			}
		}
		
		// Flicker is decided from the time before this frame's increment, so it trails the timer
		// by one frame.
		if(timeSinceFlicker <=flickerTime)
		{
			flicker = true;
		}
		else
		{
			flicker = false;
		}
		
		timeSinceFlicker += GameInfo.HeroElapsedGameTime();
		
		// At the end of a cycle, pick a new length from 0 to 14 and flicker for a third of it. For
		// example, if nextInt returns 12, flickerTime is 4, so the next cycle flickers from 0 to 4
		// and then shows Layer2 until 12. Float division keeps fractions, so 10 gives about 3.33.
		if(timeSinceFlicker>=timeUntilNextFlicker)
		{
			timeSinceFlicker = 0;
			timeUntilNextFlicker = r.nextInt(15);
			flickerTime = timeUntilNextFlicker/3;
		}
	}
	@Override
	public void Draw()
	{
		// Fills the 800 by 440 backdrop with the level tint, then resets the batch colour to white
		// so later draws are not tinted.
		Sprite.Batch.setColor(R,G,B,A);
		Sprite.DrawBox(0,0,800,440);
		Sprite.Batch.setColor(1,1,1,1);

		// Only one of the two middle layers is drawn per frame, and each piece is culled against
		// the camera area before drawing.
		if(flicker)
		{
			for(Drawable terrain : Layer3Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
				{
					terrain.Draw();
				}
			}
			
			for(Drawable object : Layer3Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
				{
					object.Draw();
				}
			}
		}
		
		if(!flicker)
		{
			for(Drawable terrain : Layer2Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
				{
					terrain.Draw();
				}
			}
			
			for(Drawable object : Layer2Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
				{
					object.Draw();
				}
			}	
		}

	}
	@Override
	public void DrawTopLayer()
	{

		// Obstacle courses are drawn every frame, before the foreground, so the Layer1 art lands
		// over them while flickering.
		for(ObstacleCourse o : GameInfo.ObstacleCourses)
		{
			o.Draw();
		}
		
		if(flicker)
		{
			// Layer1 terrain is skipped when its region is null, but Layer1 objects are still
			// drawn.
			if(Layer1 != null)
			{
				for(Drawable terrain : Layer1Terrain)
				{
					if(terrain.Area().overlaps(Camera.Area()))
					{
						terrain.Draw();
					}
				}
			}
			
			for(Drawable object : Layer1Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
				{
					object.Draw();
				}
			}
		}
	}
	
	@Override
	public void ManageTerrain()
	{
		// When Layer2 terrain loops, four independent coin flips choose which of the pillar, left
		// dragon, right dragon and woman to add. Each has a 50% chance, so from zero to four
		// pieces appear.
		if(LoopTerrain(Layer2Terrain))
		{
			newPillar = r.nextBoolean();
			newLeftDragon = r.nextBoolean();
			newRightDragon = r.nextBoolean();
			newWoman = r.nextBoolean();
			if(newPillar)AddLayer2Pillar();
			if(newLeftDragon)AddLayer2LeftDragon();
			if(newRightDragon)AddLayer2RightDragon();
			if(newWoman)AddLayer2Woman();
			ObjectCleanup();
		}
		// Layer3 repeats the Layer2 choices with its b variants, plus random blood, so both
		// alternate layers hold matching decorations.
		if(LoopTerrain(Layer3Terrain))
		{
			if(newPillar)AddLayer3Pillar();
			if(newLeftDragon)AddLayer3LeftDragon();
			if(newRightDragon)AddLayer3RightDragon();
			if(newWoman)AddLayer3Woman();
			AddLayer3Blood();
			ObjectCleanup();
		}	
	}
	/**
	 * Four separate 50% rolls give from zero to four blood decals, all measured from the same new
	 * terrain start x.
	 */
	private void AddLayer3Blood() 
	{
		if(r.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood1");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			
			// Places the region's centre at start x plus its offsetX, minus the layer's offsetX,
			// plus half its width. For example, start 1600, offsetX 40, layer offsetX 10 and width
			// 101 give 1600+40-10+50 = 1680, since the int width halves down. The y value is
			// likewise half the height plus offsetY.
			locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
			
			Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
		}
		if(r.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood2");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			
			locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
			
			Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
		}
		if(r.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood3");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			
			locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
			
			Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
		}
		if(r.nextBoolean())
		{
			TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood4");
			
			float locationx = NewTerrainStartX(Layer3Terrain);
			
			locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
			
			Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
		}
	}
	/**
	 * Same placement rule as the blood decals, using womanb from the Temple3 atlas.
	 */
	private void AddLayer3Woman() 
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("womanb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		
		locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
		
		Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
	}
	private void AddLayer3RightDragon() 
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("rightdragonb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		
		locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
		
		Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
	}
	private void AddLayer3LeftDragon() 
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("leftdragonb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		
		locationx+= region.offsetX-Layer3.offsetX+region.getRegionWidth()/2;
		
		Layer3Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer3Distance));
	}
	private void AddLayer3Pillar() 
	{
		TextureAtlas.AtlasRegion pillar = Sprite.Temple3.findRegion("pillarb");
		
		float locationx = NewTerrainStartX(Layer3Terrain);
		
		locationx+= pillar.offsetX-Layer3.offsetX+pillar.getRegionWidth()/2;
		
		Layer3Objects.add(new Drawable(pillar,new Vector2(locationx,pillar.getRegionHeight()/2+pillar.offsetY),Layer3Distance));
	}
	/**
	 * The Layer2 helpers measure from Layer2Terrain and subtract Layer2's offsetX instead of
	 * Layer3's.
	 */
	private void AddLayer2Woman() 
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("woman");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		
		locationx+= region.offsetX-Layer2.offsetX+region.getRegionWidth()/2;
		
		Layer2Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer2Distance));
	}
	private void AddLayer2RightDragon() 
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("rightdragon");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		
		locationx+= region.offsetX-Layer2.offsetX+region.getRegionWidth()/2;
		
		Layer2Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer2Distance));
	}
	private void AddLayer2LeftDragon() 
	{
		TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("leftdragon");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		
		locationx+= region.offsetX-Layer2.offsetX+region.getRegionWidth()/2;
		
		Layer2Objects.add(new Drawable(region,new Vector2(locationx,region.getRegionHeight()/2+region.offsetY),Layer2Distance));
	}
	private void AddLayer2Pillar()
	{
		TextureAtlas.AtlasRegion pillar = Sprite.Temple2.findRegion("pillar");
		
		float locationx = NewTerrainStartX(Layer2Terrain);
		
		locationx+= pillar.offsetX-Layer2.offsetX+pillar.getRegionWidth()/2;
		
		Layer2Objects.add(new Drawable(pillar,new Vector2(locationx,pillar.getRegionHeight()/2+pillar.offsetY),Layer2Distance));	
	}
	@Override
	public void SpawnEnemies()
	{
		Enemy e;
		// Unique-rarity hunts always get the Witch with three active skills and no armor assigned
		// here. Other rarities pick one of five enemies.
		if (GameInfo.HuntRarity == Gear.Rarity.unique)
		{
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.Witch);
			e.Level = 9;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 200;
			e.BaseSpd = 200;
			e.BaseLck = 150;
			e.MaxHealth = 10000;
			// Health and barrier are set from their maxima so the enemy starts full.
			e.Health = e.MaxHealth;
			e.MaxBarrier = 10000;
			e.Barrier = e.MaxBarrier;
			e.activeSkills.add(new Frostfire());
			e.activeSkills.add(new DarkStun());
			e.activeSkills.add(new EnemyCastPain());
			
			e.AverageSpamWait = 3;
			
			e.AverageTagWait = 25.2f;
			
			// SetNextSkillTime is called after the wait averages are assigned, here and in every
			// case below.
			e.SetNextSkillTime();
		}
		else
		{
		// Uses GearGenerator's shared Random, not this level's r. nextInt(5) yields 0 to 4, one
		// case each.
		int randomenemy = GearGenerator.r.nextInt(5);
		switch (randomenemy)
		{
		case (0):
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.HolyAngel);
			e.Level = 9;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			e.MaxHealth = 10000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 10000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 10000;
			e.Armor = e.MaxArmor;
			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new Regen());
			
			e.AverageSpamWait = 3;
			e.SetNextSkillTime();
			// templeEvil is given a sprite per enemy: Demon for three of the angels, Witch for the
			// plain Angel, and the Deceiver keeps its own.
			e.templeEvil = Sprite.Demon;
			break;
		case (1):
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.FortAngel);
			e.Level = 9;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			e.MaxHealth = 10000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 10000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 10000;
			e.Armor = e.MaxArmor;
			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new AngelReflectEffect());
			
			e.AverageSpamWait = 3;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Demon;
			break;
		case (2):
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.Angel);
			e.Level = 9;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			e.MaxHealth = 10000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 10000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 10000;
			e.Armor = e.MaxArmor;
			e.activeSkills.add(new FireBall(5));
			e.StatusEffects.add(new Penance());
			
			e.AverageSpamWait = 3;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Witch;
			break;
		case (3):
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.WarAngel);
			e.Level = 9;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			e.MaxHealth = 10000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 10000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 10000;
			e.Armor = e.MaxArmor;
			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new Enrage());
			
			e.AverageSpamWait = 3;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Demon;
			break;
		case (4):
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.Deceiver);
			e.Level = 9;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			// The Deceiver trades barrier and armor for double health, 20000 in total against
			// 30000 for each angel. It is also the only one here with a tag skill, with an average
			// wait of 7.
			e.MaxHealth = 20000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			e.activeSkills.add(new SkillTrap());
			e.tagSkills.add(new ConfusingBlow());
			
			e.AverageSpamWait = 3.2f;
			e.AverageTagWait = 7;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Deceiver;
			break;	
		default:
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
			break;
		}
		}
		// Exactly one enemy is spawned per call, and the Update check on SpawnedEnemies ends the
		// hunt once that list is empty.
		GameInfo.Spawn(e);
	}
}
