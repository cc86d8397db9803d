/*
 * Sets up a desert hunt level. The constructor assigns texture regions and distance values to the
 * seven layers inherited from Level, calls LoadTerrain, then shifts the first Layer5 and Layer6
 * terrain pieces by random amounts. ManageTerrain adds the scenery: when LoopTerrain returns true
 * for Layer2, Layer3 or Layer4 terrain, a set of Create methods may each add one rock or ruin
 * Drawable at that terrain's new start, then ObjectCleanup runs. Update brings in the return
 * buttons once GameInfo.SpawnedEnemies is empty, and SpawnEnemies builds one Enemy, a boss on
 * unique rarity, and hands it to GameInfo.Spawn.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.TestOfWill;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.BreakTheWeak;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.FallOfPride;
import com.zallaza.enemies.skills.Lacerate;
import com.zallaza.enemies.skills.ManipulateWill;
import com.zallaza.enemies.skills.PoisonDagger;
import com.zallaza.enemies.skills.PredatorStrike;
import com.zallaza.enemies.skills.RagingShout;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.Random;

public class HuntDesert extends Level {
	boolean up = false;
	
	public HuntDesert(){
		// Layer1 to Layer3 come from the Desert1 atlas and Layer4 to Layer7 from Desert2; each
		// layer's distance value below is later passed to the Drawables created for that layer.
		Layer1 = Sprite.Desert1.findRegion("Layer1");
		Layer2 = Sprite.Desert1.findRegion("Layer2");
		Layer3 = Sprite.Desert1.findRegion("Layer3");
		Layer4 = Sprite.Desert2.findRegion("Layer4");
		Layer5 = Sprite.Desert2.findRegion("Layer5");
		Layer6 = Sprite.Desert2.findRegion("Layer5");
		Layer7 = Sprite.Desert2.findRegion("Layer6");
		Layer1Distance = 1.2f;
		Layer2Distance = 1f;
		Layer3Distance = 0.5f;
		Layer4Distance = 0.2f;
		Layer5Distance = 0.02f;
		Layer6Distance = 0.01f;
		Layer7Distance = 0f;
		// LoadTerrain runs after all regions and distances are assigned. The two get(0) calls
		// below depend on it having put at least one piece in Layer5Terrain and in Layer6Terrain,
		// because get(0) on an empty list throws.
		LoadTerrain();
		Random r = new Random();
		// nextInt(150) gives 0 to 149, so the first Layer5 piece lands at 20 to 169 and the first
		// Layer6 piece at -20 to -169. A draw of 0 gives 20 and -20; a draw of 149 gives 169 and
		// -169.
		Layer5Terrain.get(0).SetLocation(r.nextInt(150) + 20);
		Layer6Terrain.get(0).SetLocation(-r.nextInt(150) - 20);
	}
	
	public void Update(){
		super.Update();
		// This runs on every Update while no enemy remains: BackToHome's area is moved to x =
		// -1000, BringInButtons is set, and a tap inside Continue's area calls BackToHome().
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
	 * Every layer's LoopTerrain is called each pass, but only a true result for Layer2, Layer3 or
	 * Layer4 terrain leads to new scenery. ObjectCleanup runs right after each such batch of
	 * Create calls.
	 */
	public void ManageTerrain(){
		if (LoopTerrain(Layer1Terrain)){
		}
		if (LoopTerrain(Layer2Terrain)){
			CreateLayer2Ruins1();
			CreateLayer3Rock1();
			CreateLayer3Rock2();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer3Terrain)){
			CreateLayer4Rock1();
			CreateLayer4Rock2();
			CreateLayer4Rock3();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer4Terrain)){
			CreateLayer5Object1();
			CreateLayer5Object2();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer5Terrain)){
			
		}
		if (LoopTerrain(Layer6Terrain)){
			
		}
		if (LoopTerrain(Layer7Terrain)){
			
		}
		if (LoopTerrain(Layer8Terrain)){
			
		}
		if (LoopTerrain(Layer9Terrain)){
			
		}
	}
	
	/**
	 * new Random().nextInt(10) yields 0 to 9, so the >= 9 test passes only on 9, about one call in
	 * ten. x is Layer2Terrain's NewTerrainStartX plus the ruin's offsetX, minus Layer2's offsetX,
	 * plus half the region width. For a start of 1000, offsetX 40, Layer2.offsetX 10 and width
	 * 200, that is 1000 + 40 - 10 + 100 = 1130.
	 */
	private void CreateLayer2Ruins1(){
		if (new Random().nextInt(10) >= 9){
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			// getRegionWidth()/2 and getRegionHeight()/2 are integer divisions, so an odd width of
			// 201 contributes 100, not 100.5.
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer2Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
		}
	}
	
	/**
	 * Passes when nextInt(10) is 7, 8 or 9, about three calls in ten. It uses the same placement
	 * formula as CreateLayer2Ruins1, with Layer2Terrain's start and Layer2Distance, but adds the
	 * Drawable to Layer3Objects.
	 */
	private void CreateLayer3Rock1(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer3Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
		}
	}
	
	/**
	 * Same roll and placement as CreateLayer3Rock1 with the Layer3Rock2 region. Both rolls can
	 * pass in one pass, adding two Drawables anchored to the same terrain start and separated only
	 * by their own offsets and widths.
	 */
	private void CreateLayer3Rock2(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer3Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
		}
	}

	/**
	 * Three-in-ten roll with x anchored to Layer3Terrain's new start. The offset term subtracts
	 * Layer2.offsetX as in every Create method here, and the Drawable gets Layer3Distance.
	 */
	private void CreateLayer4Rock1(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer4Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock2(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer4Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock3(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer4Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		}
	}
	
	/**
	 * Draws Layer5Rock1 from Desert2 on a three-in-ten roll, anchors x to Layer4Terrain's new
	 * start, and adds the Drawable to Layer5Objects with Layer4Distance.
	 */
	private void CreateLayer5Object1(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer5Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
		}
	}
	
	/**
	 * Same as CreateLayer5Object1 but with the Layer5Rock2 region; the two rolls are independent,
	 * so a pass can add none, one or both.
	 */
	private void CreateLayer5Object2(){
		if (new Random().nextInt(10) >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx = locationx + object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer5Objects.add( new Drawable(object, new Vector2(locationx,
					object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
		}
	}
	

	
	/**
	 * Builds exactly one Enemy per call and passes it to GameInfo.Spawn. Only GameInfo.HuntRarity
	 * decides the branch, so only a unique hunt yields the boss.
	 */
	public void SpawnEnemies(){
		Enemy e;
		if (GameInfo.HuntRarity == Gear.Rarity.unique){
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.BossDesert);
			e.Level = 9;
			e.BaseStr = 40;
			e.BaseDef = 40;
			e.BaseInt = 40;
			e.BaseSpd = 80;
			e.BaseLck = 40;
			e.MaxHealth = 30000;
			// Health is copied from MaxHealth after MaxHealth is set, so the enemy starts at full
			// health; swapping the two lines would copy the earlier value instead.
			e.Health = e.MaxHealth;
			e.activeSkills.add(new FallOfPride());
			e.activeSkills.add(new BreakTheWeak());
			e.tagSkills.add(new ManipulateWill());
			e.StatusEffects.add(new TestOfWill());
			e.AverageSpamWait = 4f;
			e.AverageTagWait = 12f;
			e.SetNextSkillTime();
			e.isAltar = true;
			e.type = Enemy.Type.boss;
			e.animator.Flip();
		
		}else{
			// GearGenerator.r.nextInt(3) returns 0, 1 or 2, picking the civilian, lion or dog
			// about one time in three each. The three share level 9, base stats of 150, and zero
			// barrier and armor. They differ in health, skills and wait averages, and only the
			// lion's animator is flipped.
			int randomenemy = GearGenerator.r.nextInt(3);
			switch(randomenemy){
				case 0:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedCivilian);
					e.Level = 9;
					e.BaseStr = 150;
					e.BaseDef = 150;
					e.BaseInt = 150;
					e.BaseSpd = 150;
					e.BaseLck = 150;
					e.MaxHealth = 15000;
					e.Health = e.MaxHealth;
					// Barrier and Armor are copied from maxima set to 0, so these enemies start
					// with neither.
					e.MaxBarrier = 0;
					e.Barrier = e.MaxBarrier;
					e.MaxArmor = 0;
					e.Armor = e.MaxArmor;
					e.activeSkills.add(new PredatorStrike());
					e.activeSkills.add(new PoisonDagger());
					e.tagSkills.add(new Lacerate());
					e.AverageSpamWait = 1.2f;
					e.SetNextSkillTime();
					e.AverageTagWait = 10f;
					break;
				case 1:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedLion);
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
					e.activeSkills.add(new PredatorStrike());
					e.tagSkills.add(new RagingShout());
					e.AverageSpamWait = 4f;
					e.AverageTagWait = 8f;
					e.SetNextSkillTime();
					e.animator.Flip();
					break;
				case 2:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedDog);
					e.Level = 9;
					e.BaseStr = 150;
					e.BaseDef = 150;
					e.BaseInt = 150;
					e.BaseSpd = 150;
					e.BaseLck = 150;
					e.MaxHealth = 15000;
					e.Health = e.MaxHealth;
					e.MaxBarrier = 0;
					e.Barrier = e.MaxBarrier;
					e.MaxArmor = 0;
					e.Armor = e.MaxArmor;
					e.activeSkills.add(new EnemyAttack());
					e.tagSkills.add(new Lacerate());
					e.AverageSpamWait = 2.5f;
					e.AverageTagWait = 6f;
					e.SetNextSkillTime();
					break;
				default:
					e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
					break;
			}
		}
		GameInfo.Spawn(e);
	}

}
