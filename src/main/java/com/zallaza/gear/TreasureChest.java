/*
 * Turns a dropped Gear item into a chest sprite that flies out from the enemy's position, or the
 * hero's if there is no enemy, bounces and slides to a stop, while the item's images load in the
 * background. The constructor filters weak drops, picks a chest texture by rarity, starts the load
 * and advances two zone quests. After that, Update must run each frame to drive both the loader
 * and the launching, landing, waiting motion. CheckCollision reports a pickup once the chest has
 * come down, and ReplaceGear then either stores the item in a slot or equips it in place of the
 * hero's current piece.
 */
package com.zallaza.gear;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.AsynchLoader;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TreasureChest
{
	/**
	 * Static, so one flag is shared by every chest; each chest that starts loading sets it back to
	 * false for all of them.
	 */
	public static boolean finishedLoading = false;
	public AsynchLoader loader;
	public boolean GoLeft = false;
	public boolean KillTreasure = false;
	public Vector2 Center = new Vector2();
	State currentstate = State.launching;
	/**
	 * Velocities and gravity are in units per second, since Update scales them by the elapsed
	 * time. With 800 up and 2000 gravity, the chest stops rising after 0.4 seconds.
	 */
	float heightVelocity = 800;
	float gravity = 2000;
	Random r = new Random();
	float horizontalVelocity = 850;
	float DistanceTravelled = 0;
	float groundLevel = 180;
	public Gear loot;
	TextureRegion image;
	
	public TreasureChest(Gear gear)
	{
		loot = gear;
		// A drop is discarded when it is not a key, is of a lower rarity than the piece the hero
		// wears in that slot, has a rarity ordinal below 3, and filtering is on. The early return
		// leaves a killed chest with no image, position or loader.
		if (loot.type != Gear.Type.key && loot.rarity.ordinal() < GetCorrespondingHeroGear().rarity.ordinal() && GameInfo.FilterLoot && loot.rarity.ordinal() < 3) {KillTreasure = true;return;}
		// Copies the coordinates so that moving the chest never moves the enemy or the hero.
		if (GameInfo.Enemy != null) Center = new Vector2(GameInfo.Enemy.Center.x, GameInfo.Enemy.Center.y);
		else Center = new Vector2(GameInfo.Hero.Center.x, GameInfo.Hero.Center.y);
		// A rarity with no case here leaves image null.
		switch(gear.rarity)
		{
		case common: image = new TextureRegion(Sprite.ParticleEffectAtlas.findRegion("chest")); break;
		case superior: image = new TextureRegion(Sprite.ParticleEffectAtlas.findRegion("chestgreen")); break;
		case rare: image = new TextureRegion(Sprite.ParticleEffectAtlas.findRegion("chestblue")); break;
		case epic: image = new TextureRegion(Sprite.ParticleEffectAtlas.findRegion("chestpurple")); break;
		case legendary: image = new TextureRegion(Sprite.ParticleEffectAtlas.findRegion("chestorange")); break;
		case unique: image = new TextureRegion(Sprite.ParticleEffectAtlas.findRegion("chestgold")); break;
		}
		BeginLootLoad();
		
		if (GameInfo.CurrentZone() == LevelMap.Zone.city && loot.rarity == Gear.Rarity.legendary) QuestTracker.GetByName("Legendary").IncreaseProgress();
		if (GameInfo.CurrentZone() == LevelMap.Zone.desert && loot.rarity == Gear.Rarity.unique) QuestTracker.GetByName("Unique").IncreaseProgress();
	}
	
	public Vector2 DrawLocation()
	{
		// Converts the world position to screen space by subtracting the camera origin, and
		// offsets by the whole region size. For example, Center.x 500, region width 64 and camera
		// x 100 gives a draw x of 336.
		return new Vector2(Center.x - image.getRegionWidth() - Camera.Area().x,  Center.y - image.getRegionHeight() - Camera.Area().y);
	}
	
	public void Update()
	{
		// Loading is polled only until the shared flag turns true.
		if (!finishedLoading) UpdateLootLoad();
		switch(currentstate)
		{
		case launching:
			Center.y += heightVelocity * GameInfo.ElapsedGameTime();
			if (GoLeft) Center.x += -horizontalVelocity * GameInfo.ElapsedGameTime();
			else Center.x += horizontalVelocity * GameInfo.ElapsedGameTime();
			// Counts the unsigned distance, so the 800-unit cap on horizontal travel holds in
			// either direction.
			DistanceTravelled += horizontalVelocity * GameInfo.ElapsedGameTime();
			if (DistanceTravelled > 800) horizontalVelocity = 0;
			heightVelocity += -gravity * GameInfo.ElapsedGameTime();
			// On the first ground contact, horizontal speed drops to a third and vertical speed
			// flips and drops to a third. For example, hitting the ground at -1200 bounces back up
			// at 400.
			if (Center.y <= groundLevel) 
			{
				Center.y = groundLevel;
				horizontalVelocity /= 3;
				heightVelocity /= -3;
				currentstate = State.landing;
			}
			break;
		case landing:
			Center.y += heightVelocity * GameInfo.ElapsedGameTime();
			if (GoLeft) Center.x += -horizontalVelocity * GameInfo.ElapsedGameTime();
			else Center.x += horizontalVelocity * GameInfo.ElapsedGameTime();
			heightVelocity += -gravity * GameInfo.ElapsedGameTime();
			// Once heightVelocity is zero, gravity pulls it below zero again on every frame and
			// this branch catches it. So while the chest rests, its horizontal speed halves each
			// frame before the 50 per second friction below finally reaches zero.
			if (Center.y <= groundLevel) 
			{
				Center.y = groundLevel;
				horizontalVelocity /= 2;
				heightVelocity = 0;
			}
			if (heightVelocity == 0) horizontalVelocity += -50 * GameInfo.ElapsedGameTime();
			if (horizontalVelocity <= 0) 
			{
				horizontalVelocity = 0;
				currentstate = State.waiting;
			}
			break;
		}
	}
	
	public boolean CheckCollision()
	{
		// Counts only once the chest is landing or waiting. When GoLeft is set, one of the two
		// comparisons always holds, so any landed chest counts. Otherwise the chest's x minus 20
		// must be at or left of the hero.
		if ((currentstate == State.waiting || currentstate == State.landing) && Center.x - 20 >= GameInfo.Hero.Center.x && GoLeft) return true;
		else if ((currentstate == State.waiting || currentstate == State.landing) && Center.x - 20 <= GameInfo.Hero.Center.x) return true;
		else return false;
	}
	
	public void BeginLootLoad()
	{
		// Resets the shared flag so that Update polls this new loader.
		finishedLoading = false;
    	// Collects image paths from up to four atlases in a fixed order and skips null ones.
    	List<String> PixmapsToLoad = new ArrayList<String>();
    	if (loot.atlas1 != null)
    	{
	    	for (FileHandle f: loot.atlas1.ImageLoadSources)
	    	{
	    		PixmapsToLoad.add(f.path());
	    	}
    	}
    	if (loot.atlas2 != null)
    	{
	    	for (FileHandle f: loot.atlas2.ImageLoadSources)
	    	{
	    		PixmapsToLoad.add(f.path());
	    	}
    	}
    	if (loot.atlas3 != null)
    	{
	    	for (FileHandle f: loot.atlas3.ImageLoadSources)
	    	{
	    		PixmapsToLoad.add(f.path());
	    	}
    	}
    	if (loot.atlas4 != null)
    	{
	    	for (FileHandle f: loot.atlas4.ImageLoadSources)
	    	{
	    		PixmapsToLoad.add(f.path());
	    	}
    	}

    	// Only the third list is filled, with pixmap paths; the first two are passed empty.
    	loader = new AsynchLoader(new ArrayList<String>(), new ArrayList<String>(), PixmapsToLoad);
    	loader.Load();
	}
	
	public void UpdateLootLoad()
	{
		loader.Update();
		// After completion the flag stops Update from polling, so FinishLootLoad runs once per
		// load.
		if (loader.Finished)
		{
			finishedLoading = true;
			FinishLootLoad();
		}
	}
	
	public void FinishLootLoad()
	{
    	// Walks the same atlases and sources in the same order as BeginLootLoad. Each PixmapSheet
    	// therefore gets its pixmaps appended in ImageLoadSources order.
    	if (loot.atlas1 != null)
    	{
	    	for (FileHandle f: loot.atlas1.ImageLoadSources)
	    	{
	    		loot.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
	    	}
    	}
    	if (loot.atlas2 != null)
    	{
	    	for (FileHandle f: loot.atlas2.ImageLoadSources)
	    	{
	    		loot.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
	    	}
    	}
    	if (loot.atlas3 != null)
    	{
	    	for (FileHandle f: loot.atlas3.ImageLoadSources)
	    	{
	    		loot.atlas3.PixmapSheet.add(loader.retrievePixmap(f.path()));
	    	}
    	}
    	if (loot.atlas4 != null)
    	{
	    	for (FileHandle f: loot.atlas4.ImageLoadSources)
	    	{
	    		loot.atlas4.PixmapSheet.add(loader.retrievePixmap(f.path()));
	    	}
    	}
	}
	
	/**
	 * A slot of 0 or more puts the item in storage. A negative slot equips it straight onto the
	 * hero.
	 */
	public void ReplaceGear(int slot)
	{
		if (slot >= 0)
		{
			GameInfo.StoreGear(loot, slot);
		}
		else
		{
			switch(loot.type)
			{
			case shield: 
				// The old piece is disposed with the new one passed in. The relic effect is loaded
				// only after the new shield is assigned.
				GameInfo.Hero.Shield.Dispose(loot);
				GameInfo.Hero.Shield = loot;
				if (loot.isHolyRelic) GameInfo.Hero.Shield.LoadRelicParticleEffect();
				break;
			case gloves:
				GameInfo.Hero.Gloves.Dispose(loot);
				GameInfo.Hero.Gloves = loot;
				break;
			case shoulders: 
				GameInfo.Hero.Shoulders.Dispose(loot);
				GameInfo.Hero.Shoulders = loot;
				break;
			case pants: 
				GameInfo.Hero.Pants.Dispose(loot);
				GameInfo.Hero.Pants = loot;
				break;
			case boots: 
				GameInfo.Hero.Boots.Dispose(loot);
				GameInfo.Hero.Boots = loot;
				break;
			case chest:
				GameInfo.Hero.Chest.Dispose(loot);
				GameInfo.Hero.Chest = loot; 
				break;
			case head: 
				GameInfo.Hero.Head.Dispose(loot);
				GameInfo.Hero.Head = loot;
				break;
			case weapon: 
				GameInfo.Hero.Weapon.Dispose(loot);
				GameInfo.Hero.Weapon = loot;
				break;
			}
			// Runs even when the item's type matched no case, such as a key.
			GameInfo.Hero.Frame.CreateNewFrames();
		}
	}
	
	/**
	 * Returns null for any type without a case, for example a key.
	 */
	public Gear GetCorrespondingHeroGear()
	{
		Gear gear = null;
		switch(loot.type)
		{
		case shield: 
			gear = GameInfo.Hero.Shield;
			break;
		case gloves:
			gear = GameInfo.Hero.Gloves;
			break;
		case shoulders: 
			gear = GameInfo.Hero.Shoulders;
			break;
		case pants: 
			gear = GameInfo.Hero.Pants;
			break;
		case boots: 
			gear = GameInfo.Hero.Boots;
			break;
		case chest: 
			gear = GameInfo.Hero.Chest;
			break;
		case head: 
			gear = GameInfo.Hero.Head;
			break;
		case weapon: 
			gear = GameInfo.Hero.Weapon;
			break;
		}
		return gear;
	}
	
	public void Draw()
	{
		// Hides the chest in the FireCityBoss level at progress 14 while a dialogue is shown.
		if (!(GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && GameInfo.LevelProgress == 14 && GameInfo.CurrentDialogue != null)) Sprite.Batch.draw(image, DrawLocation().x, DrawLocation().y);
	}
	
	public void Dispose()
	{
		// Disposes only the loot; the chest texture comes from a shared atlas.
		loot.Dispose();
	}
	
	enum State
	{
		launching,
		landing,
		waiting
	}
}
