/*
 * Sets up a hunt level with burning fires. The constructor assigns Layer2 through Layer7 from one
 * atlas, sets each layer's distance, calls LoadTerrain, places an initial row of fire particle
 * effects and sets GameInfo.LevelProgress to -1. ManageTerrain loops only layers whose region is
 * non-null. Each time LoopTerrain returns true for Layer4, it adds another row of fires anchored
 * to the second Layer4 terrain piece and calls ObjectCleanup. Update and SpawnEnemies follow the
 * HuntDesert pattern, with a boss hound on unique rarity and otherwise one of four hound variants.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.enemies.skills.HellHowl;
import com.zallaza.enemies.skills.Hellbite;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

public class HuntDestroyedWorld extends Level{
	boolean up = false;
	
	public HuntDestroyedWorld(){
		Layer1Distance = 1f;
		Layer2Distance = 1f;
		Layer3Distance = 0f;
		Layer4Distance = 0.8f;
		Layer5Distance = 0.6f;
		Layer6Distance = 0.2f;
		Layer7Distance = 0.0f;
		Layer2 = Sprite.DestroyedWorld1.findRegion("Layer2");
		Layer3 = Sprite.DestroyedWorld1.findRegion("Layer3");
		Layer4 = Sprite.DestroyedWorld1.findRegion("Layer4");
		Layer5 = Sprite.DestroyedWorld1.findRegion("Layer5");
		Layer6 = Sprite.DestroyedWorld1.findRegion("Layer6");
		Layer7 = Sprite.DestroyedWorld1.findRegion("Layer7");
		LoadTerrain();
		// AddNewFire needs Layer4Distance already set, since each fire Drawable is created with
		// it. With x = 300 the fires sit at x 0, 400, 600, 1000 and 1300, all at y 100.
		AddNewFire(300);
		GameInfo.LevelProgress = -1;
	}
	
	public void Update(){
		super.Update();
		// Same end-of-fight handling as HuntDesert: while no enemy remains, BackToHome's area
		// moves to x = -1000, BringInButtons is set, and a tap on Continue's area calls
		// BackToHome().
		if (GameInfo.SpawnedEnemies.isEmpty()){
			BackToHome.area.x = -1000;
			BringInButtons = true;
			if (Gesture.UITap(BackToHome.area)){
			
			}if (Gesture.UITap(Continue.area)){
				BackToHome();
			}
		}
	}
	
	/**
	 * Creates five copies of the Sprite.BigFire effect at offsets -300, +100, +300, +700 and +1000
	 * from x, and adds them to Layer4Objects. Each copy is started and then advanced by
	 * update(1.0f), one second of simulation, so it first appears with particles already emitted.
	 */
	private void AddNewFire(float x){
		ParticleEffect p = new ParticleEffect(Sprite.BigFire);
		
		p.start();
		p.update(1.0f);
		Layer4Objects.add(new Drawable(p, new Vector2(x - 300,100),Layer4Distance));
		ParticleEffect p1 = new ParticleEffect(Sprite.BigFire);
		
		p1.start();
		p1.update(1.0f);
		Layer4Objects.add(new Drawable(p1, new Vector2(x + 100,100),Layer4Distance));
		ParticleEffect p2 = new ParticleEffect(Sprite.BigFire);

		p2.start();
		p2.update(1.0f);
		Layer4Objects.add(new Drawable(p2, new Vector2(x+ 300,100),Layer4Distance));
		ParticleEffect p3 = new ParticleEffect(Sprite.BigFire);

		p3.start();
		p3.update(1.0f);
		Layer4Objects.add(new Drawable(p3, new Vector2(700f + x,100),Layer4Distance));
		ParticleEffect p4 = new ParticleEffect(Sprite.BigFire);

		p4.start();
		p4.update(1.0f);
		Layer4Objects.add(new Drawable(p4, new Vector2(1000f + x,100),Layer4Distance));
	
	}
	
	/**
	 * Each layer is null-checked before LoopTerrain, so a layer whose region is null, such as
	 * Layer1 when nothing else sets it, is skipped. For Layer2 and Layer4 the && short-circuits,
	 * so LoopTerrain is never called for a null region.
	 */
	public void ManageTerrain(){
		if (Layer1 != null){
			LoopTerrain(Layer1Terrain);
		}
		if (Layer2 != null && LoopTerrain(Layer2Terrain)){
		}
		if (Layer3 != null){
			LoopTerrain(Layer3Terrain);
		}
		
		if (Layer4 != null && LoopTerrain(Layer4Terrain)){
			// The second Layer4 terrain piece's Area().x becomes the new fire anchor, so
			// Layer4Terrain must hold at least two pieces when this runs.
			AddNewFire(Layer4Terrain.get(1).Area().x);
			ObjectCleanup();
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
	
	public void SpawnEnemies(){
		Enemy e;
		// The boss carries all four HellHowl variants as tag skills, while each regular hound gets
		// one.
		if (GameInfo.HuntRarity == Gear.Rarity.unique){
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.BossDestroyedWorld);
			e.Level = 9;
			e.BaseStr = 100;
			e.BaseDef = 100;
			e.BaseInt = 100;
			e.BaseSpd = 100;
			e.BaseLck = 100;
			e.MaxHealth = 25000;
			e.Health = e.MaxHealth;
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Venomous"));
			e.tagSkills.add(new HellHowl("Hell"));
			e.tagSkills.add(new HellHowl("Frost"));
			e.tagSkills.add(new HellHowl("Plagued"));
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4f;
			e.SetNextSkillTime();
			e.type = Enemy.Type.boss;
			e.animator.Flip();
			// HoundAdjustY is added after construction, shifting the Center placed by
			// GameInfo.SpawnLocation(). Every hound here, boss or not, gets the same shift.
			e.Center.y += EnemyRoster.HoundAdjustY;
		}else{
			// nextInt(4) yields 0 to 3, choosing one of four HellHound builds that match except
			// for the HellHowl argument: Hell, Frost, Plagued or Venomous. For example, a roll of
			// 2 gives a hound with 20000 health, Hellbite and HellHowl("Plagued").
			int randomenemy = GearGenerator.r.nextInt(4);
			switch(randomenemy){
				case 0:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.HellHound);
					e.Level = 9;
					e.BaseStr = 150;
					e.BaseDef = 150;
					e.BaseInt = 150;
					e.BaseSpd = 150;
					e.BaseLck = 150;
					e.MaxHealth = 20000;
					e.Health = e.MaxHealth;
					e.MaxBarrier = 0;
					e.Barrier = e.MaxBarrier;
					e.MaxArmor = 0;
					e.Armor = e.MaxArmor;
					e.activeSkills.add(new Hellbite());
					e.tagSkills.add(new HellHowl("Hell"));
					e.AverageSpamWait = 2.45f;
					e.AverageTagWait = 7.2f;
					e.SetNextSkillTime();
					e.animator.Flip();
					e.Center.y += EnemyRoster.HoundAdjustY;
					break;
				case 1:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.HellHound);
					e.Level = 9;
					e.BaseStr = 150;
					e.BaseDef = 150;
					e.BaseInt = 150;
					e.BaseSpd = 150;
					e.BaseLck = 150;
					e.MaxHealth = 20000;
					e.Health = e.MaxHealth;
					e.MaxBarrier = 0;
					e.Barrier = e.MaxBarrier;
					e.MaxArmor = 0;
					e.Armor = e.MaxArmor;
					e.activeSkills.add(new Hellbite());
					e.tagSkills.add(new HellHowl("Frost"));
					e.AverageSpamWait = 2.45f;
					e.AverageTagWait = 7.2f;
					e.SetNextSkillTime();
					e.animator.Flip();
					e.Center.y += EnemyRoster.HoundAdjustY;
					break;
				case 2:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.HellHound);
					e.Level = 9;
					e.BaseStr = 150;
					e.BaseDef = 150;
					e.BaseInt = 150;
					e.BaseSpd = 150;
					e.BaseLck = 150;
					e.MaxHealth = 20000;
					e.Health = e.MaxHealth;
					e.MaxBarrier = 0;
					e.Barrier = e.MaxBarrier;
					e.MaxArmor = 0;
					e.Armor = e.MaxArmor;
					e.activeSkills.add(new Hellbite());
					e.tagSkills.add(new HellHowl("Plagued"));
					e.AverageSpamWait = 2.45f;
					e.AverageTagWait = 7.2f;
					e.SetNextSkillTime();
					e.animator.Flip();
					e.Center.y += EnemyRoster.HoundAdjustY;
					break;
				case 3:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.HellHound);
					e.Level = 9;
					e.BaseStr = 150;
					e.BaseDef = 150;
					e.BaseInt = 150;
					e.BaseSpd = 150;
					e.BaseLck = 150;
					e.MaxHealth = 20000;
					e.Health = e.MaxHealth;
					e.MaxBarrier = 0;
					e.Barrier = e.MaxBarrier;
					e.MaxArmor = 0;
					e.Armor = e.MaxArmor;
					e.activeSkills.add(new Hellbite());
					e.tagSkills.add(new HellHowl("Venomous"));
					e.AverageSpamWait = 2.45f;
					e.AverageTagWait = 7.2f;
					e.SetNextSkillTime();
					e.animator.Flip();
					e.Center.y += EnemyRoster.HoundAdjustY;
					break;
				default:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
					break;
			}
		}
		GameInfo.Spawn(e);
	}
}
