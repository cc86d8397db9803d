/*
 * Runs the desert boss level as a state machine on the shared GameInfo.LevelProgress: the
 * constructor sets up parallax layers, music and a sand effect, SpawnEnemies places the Altar boss
 * and fixed scenery, and each Update advances one scripted step. The sequence is taunt, fight with
 * health-triggered boss lines, lightning, Malak's arrival, dialogue, a joint leap and a fade home.
 * ManageTerrain scatters random rocks whenever a terrain layer wraps, and DrawTopLayer paints
 * Malak, the altar, the foreground, the sand and the fade over the base drawing. SpawnEnemies must
 * run before Update reaches state 1 or DrawTopLayer runs, since both dereference Altar.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Random;

//This is the boss of the desert world.
//The hero is immortal (lightning), and an NPC ally comes.

public class DesertBoss extends Level{

	
	
	public DesertBoss(){

		Layer1 = Sprite.Desert1.findRegion("Layer1");
		Layer2 = Sprite.Desert1.findRegion("Layer2");
		Layer3 = Sprite.Desert1.findRegion("Layer3");
		// Layer1 to Layer3 come from the Desert1 atlas and Layer4 to Layer7 from Desert2.
		Layer4 = Sprite.Desert2.findRegion("Layer4");
		Layer5 = Sprite.Desert2.findRegion("Layer5");
		Layer6 = Sprite.Desert2.findRegion("Layer5");
		Layer7 = Sprite.Desert2.findRegion("Layer6");
		
		// Each distance is passed with its layer's Drawables; the layers run from 1.2 for Layer1
		// down to 0 for Layer7.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.5f;
		Layer4Distance = 0.2f;
		Layer5Distance = 0.02f;
		Layer6Distance = 0.01f;
		Layer7Distance = 0.0f;
		
		
		// Runs after every LayerN region is assigned, so the terrain is built from these regions.
		LoadTerrain();
		
		Random r = new Random();
		// nextInt(150) gives 0 to 149, so Layer5's first piece starts 20 to 169 right and Layer6's
		// 20 to 169 left; for example, a roll of 40 puts Layer5 at 60.
		Layer5Terrain.get(0).SetLocation(r.nextInt(150)+20);
		Layer6Terrain.get(0).SetLocation(-r.nextInt(150)-20);
		
		// Starts the script at state -3, the pre-fight taunt.
		GameInfo.LevelProgress = -3;
		GameInfo.PlaySong(GameInfo.BossTheme);
		
		Sand = new ParticleEffect();
		Sand.load(Gdx.files.internal("data/effects/Sand"),Sprite.ParticleEffectAtlas);
		
		Sand.setPosition(850, 0);
		// Advancing the effect by half a second puts sand already in the air when it is first
		// drawn.
		Sand.update(0.5f);
	}
	
	/**
	 * Set by SpawnEnemies; its Lightning and EternalRealmAlpha drive states 1, 7 and -538.
	 */
	Enemy Altar;
	/**
	 * Created only in state 2, so every state from 3 on assumes it exists.
	 */
	Hero Malak;
	ParticleEffect Sand;
	boolean up = false;
	
	public DesertBoss(boolean Loot){
		
	}
	
	@Override
	public void Update() {
		super.Update();

		// Checked on every update, so IncreaseGameProgress keeps being called while the field is
		// empty and Progress is below 30.
		if (GameInfo.SpawnedEnemies.isEmpty() && GameInfo.Progress < 30){
			GameInfo.IncreaseGameProgress();
		}

		// Malak is not in SpawnedEnemies, so its acting animation is advanced here, before the
		// switch can change its action.
		if (Malak != null)
			Malak.UpdateActing();
		
		switch(GameInfo.LevelProgress){
		
		case -538://WAIT FOR ALTAR LIGHTNING, THEN FADE IN THE ETERNAL REALM
			// The fade waits for the lightning effect to finish. At 0.05 per update, alpha needs
			// 20 updates to go from 0 to 1.
			if (Altar.Lightning.isComplete()){
				Altar.EternalRealmAlpha += 0.05f;
				if (Altar.EternalRealmAlpha >= 1f){
					Altar.EternalRealmAlpha = 1f;
				}
			}
			// Checked outside the completion test, so the move to state 8 happens on the same
			// update in which alpha reaches 1.
			if (Altar.EternalRealmAlpha >= 1f){
				GameInfo.LevelProgress = 8;
			}
			break;
		case -500://BOSS SPEAKS BELOW 60% HEALTH
			// The health checks come before the scripted finish. A line fires at below 60% of
			// MaxHealth, for example under 600 of 1000, and the next at below 30%, under 300.
			if (GameInfo.Enemy != null && GameInfo.Enemy.Health < GameInfo.Enemy.MaxHealth * 0.6f){
				GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(711),GameInfo.Enemy,true,4f);
				GameInfo.LevelProgress = -499;
			}
			break;
		case -499://BOSS SPEAKS BELOW 30% HEALTH
			if (GameInfo.Enemy != null && GameInfo.Enemy.Health < GameInfo.Enemy.MaxHealth * 0.3f){
				GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(712),GameInfo.Enemy,true,4f);
				GameInfo.LevelProgress = -1;
			}
			break;
		case -3:
			// The taunt waits until the hero has settled into battle stance.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(643),GameInfo.Hero,false));
				lines.add(new DialogueLine(Sprite.GetText(710),GameInfo.Enemy,true));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				
				// Moves -3 to -2. The Willpower flag is raised here and read in state -1.
				GameInfo.LevelProgress++;
				QuestTracker.Willpower = true;
			}
			break;
		case -2://WAIT FOR DIALOGUES, THEN BEGIN MONOLOGUE
			
			if (GameInfo.CurrentDialogue == null){
				// Jumps to the health-watch states -500 and -499, which lead to -1.
				GameInfo.LevelProgress = -500;
			}
			
			break;
		case -1://WAIT FOR TREASURE TO MOVE, GO TO SLOW MOTION, THEN LIGHTNING ANIMATION
			// A non-null treasure marks the boss's defeat. The treasure is sent left and slow
			// motion starts before moving to state 0.
			if (GameInfo.treasure !=null){
				GameInfo.treasure.GoLeft = true;
				GameInfo.StartSlowMotion(2, 4, 4);
				GameInfo.LevelProgress++;
				if (QuestTracker.Willpower)
					QuestTracker.GetByName("Willpower").IncreaseProgress();
				
			}
			break;
			
		case 0://BEGIN ORIGIN LEAP
			// The leap starts only once the hero is running, which follows the slow motion.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.originleap);
				GameInfo.LevelProgress++;
			}			
			
			break;
		case 1://HERO FLOATS, LIGHTNING ON HERO AND ALTAR
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
				// Waits for both the end of the leap (battle stance) and the treasure being gone
				// before the hero floats under lightning.
				if (GameInfo.treasure == null){
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinchingfloat);
					Sprite.HeroImmortalLightning(new Vector2(400,220));
					// Both altar lightning strikes are placed 30 units left of and below the
					// altar's draw center.
					Altar.Lightning = Sprite.AltarLightningGreen(new Vector2(Altar.DrawCenter().x-30, Altar.DrawCenter().y-30));

					GameInfo.LevelProgress++;
				}
			}
			break;
		case 2://CREATE MALAK, RUNS TOWARD HERO
			// Runs on one update only. Malak spawns 1000 units left of the hero at y 186 and runs
			// in.
			Malak = new Hero(Sprite.Malak);
			Malak.Center.x = GameInfo.Hero.Center.x-1000;
			Malak.Center.y = 186;
			Malak.Animator.BeginNewAction(HeroAnimator.Action.run);
			Malak.AdjustBattleStanceFrames=false;
			GameInfo.LevelProgress++;
			break;
		case 3://Malak reaches hero, begins battle stance
			// Malak stops 150 units short of the hero; with the hero at x 2000 that is x 1850.
			if (Malak.Center.x >= GameInfo.Hero.Center.x - 150){
				Malak.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				GameInfo.LevelProgress++;
			}
			break;
		case 4://HERO BEGINS KNEELING
			// Timed from Malak's battle stance, so the hero kneels 1.5 seconds after Malak stops.
			if (Malak.Animator.timeSinceActionStarted >= 1.5f){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.kneel);
				GameInfo.LevelProgress++;
			}
			break;
		case 5:
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.kneel && GameInfo.Hero.Animator.timeSinceActionStarted >=1.5f){
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(473),Malak,false));
				
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress++;
			}
			break;
		case 6://DIALOGUE, HERO BEGINS BATTLE STANCE
			// States 6 and 7 each wait for the previous Dialogue to close, which clears
			// CurrentDialogue to null.
			if (GameInfo.CurrentDialogue == null){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(474),GameInfo.Hero,false));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress++;
			}
			break;
		case 7://DIALOGUE, HERO BEGINS LIGHTNING TREATMENT, AWAIT COMPLETION
			if (GameInfo.CurrentDialogue == null){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.attackcast);
				Altar.Lightning = Sprite.AltarLightningGreen(new Vector2(Altar.DrawCenter().x-30, Altar.DrawCenter().y-30));
				// Leaves the numeric order to fade in the eternal realm at -538, which then
				// returns to 8.
				GameInfo.LevelProgress=-538;
			}
			break;
		case 8://DIALOGUE WITH MALAK
			// The nine-line exchange waits for the hero's cast to end in battle stance.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(475),Malak,false));
				lines.add(new DialogueLine(Sprite.GetText(476),GameInfo.Hero,false));
				lines.add(new DialogueLine(Sprite.GetText(477),Malak,false));
				lines.add(new DialogueLine(Sprite.GetText(478),GameInfo.Hero,false));
				lines.add(new DialogueLine(Sprite.GetText(479),Malak,false));
				lines.add(new DialogueLine(Sprite.GetText(480),GameInfo.Hero,false));
				lines.add(new DialogueLine(Sprite.GetText(481),Malak,false));
				lines.add(new DialogueLine(Sprite.GetText(482),GameInfo.Hero,false));
				lines.add(new DialogueLine(Sprite.GetText(483),Malak,false));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress++;
			}
			break;
		case 9://RUN UP TO ENEMY, FOLLOW ENEMY DEATH
			if (GameInfo.CurrentDialogue == null){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
				Malak.Animator.BeginNewAction(HeroAnimator.Action.run);
				// The camera follows the dying boss while both runners move to it.
				Camera.followEnemy = GameInfo.DyingEnemy;
				Camera.movingLeft = true;
				GameInfo.LevelProgress++;
			}
			break;
		case 10: //LEAP TOGETHER INTO LIGHT
			// Each runner starts the jump attack once when it passes the boss's x, and the action
			// check stops restarts. Past x+25, for example 525 for a boss at 500, each starts
			// fading out.
			if (GameInfo.Hero.Center.x >= GameInfo.DyingEnemy.Center.x){
				if (GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.jumpattackacting){
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattackacting);				
				}
			}
			if (Malak.Center.x >= GameInfo.DyingEnemy.Center.x){
				if (Malak.Animator.currentAction != HeroAnimator.Action.jumpattackacting){
					Malak.Animator.BeginNewAction(HeroAnimator.Action.jumpattackacting);	
				}
			}
			if (GameInfo.Hero.Center.x >= GameInfo.DyingEnemy.Center.x+25){
				GameInfo.Hero.GoInvisible = true;
				GameInfo.Hero.Appear = false;
			}
			if (Malak.Center.x >= GameInfo.DyingEnemy.Center.x+25){
				Malak.GoInvisible = true;
				Malak.Appear = false;
			}
			// Only Malak's alpha is tested; both stop once it reaches 0.
			if (Malak.alpha <= 0){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				Malak.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				GameInfo.LevelProgress++;
			}
			break;
		case 11: //FADE TO BLACK
			// Set on one update only; HandleFadeToBlack in DrawTopLayer raises BlackFadeAlpha.
			FadeToBlack = true;
			GameInfo.LevelProgress++;
			
			break;
		case 12:
			if (BlackFadeAlpha >= 1f){
				// Visibility and alpha are reset and the camera follow is cleared before leaving
				// for home.
				GameInfo.Hero.GoInvisible = false;
				GameInfo.Hero.alpha = 1;
				Malak.GoInvisible = false;
				Malak.alpha = 1;
				Camera.followEnemy = null;
				BackToHome();
			}
			break;
		
		}	
	}
	
	@Override
	public void Draw(){
		super.Draw();
	}
	
	@Override
	public void DrawTopLayer(){
		
		// Drawn in order Malak, altar top layer, foreground, sand and buttons, then the fade.
		// Later draws cover earlier ones, so the fade covers everything.
		if (Malak != null)
			Malak.Draw();
		
		Altar.DrawAltarTopLayer();
		
		if (Layer1 != null){
			for (Drawable terrain : Layer1Terrain){
				// Pieces outside the camera area are skipped.
				if (terrain.Area().overlaps(Camera.Area())){
					terrain.Draw();
				}
			}
		}
		
		for (Drawable object : Layer1Objects){
			if (object.Area().overlaps(Camera.Area())){
				object.Draw();
			}
		}
		
		// Drawing with the elapsed game time also advances the sand effect.
		Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		if (BringInButtons){
			BackToHome.Draw();
			Continue.Draw();
		}
		
		HandleFadeToBlack();

	}
	
	@Override
	public void ManageTerrain(){
				
		if (LoopTerrain(Layer1Terrain)){
			
		}
			
		
		// LoopTerrain returns true when a layer wraps. Scenery is then rolled at the new piece,
		// and ObjectCleanup runs after the new objects are added.
		if (LoopTerrain(Layer2Terrain)){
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
	
	private void CreateLayer2Ruins1(){
		Random r = new Random();
		// Only a roll of 9 out of 0 to 9 passes, a 10% chance. The rock creators accept 7, 8 or 9,
		// 30%.
		if (r.nextInt(10) >= 9){
			AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			// The x is the new piece's start plus the region's offsetX minus Layer2's offsetX plus
			// half the width; for example 1000 + 10 - 0 + 100 = 1110. The y is half the height
			// plus offsetY.
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer2Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer2Distance));
		}
	}
	
	private void CreateLayer3Rock1(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
			// Uses Layer2's terrain start and distance even though the object goes in
			// Layer3Objects.
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer2Distance));
		}
	}
	
	private void CreateLayer3Rock2(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer2Distance));
		}
	}
	
	private void CreateLayer4Rock1(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
			// Layer4 rocks use Layer3's terrain and distance.
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock2(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock3(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer3Distance));
		}
	}
	
	private void CreateLayer5Object1(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
			// Layer5 objects use Layer4's terrain and distance.
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer4Distance));
		}
	}
	
	private void CreateLayer5Object2(){
		Random r = new Random();
		if (r.nextInt(10) >= 7){
			AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer4Distance));
		}
	}
	
	@Override
	public void SpawnEnemies(){		
		// Altar must be assigned here before Update reaches state 1 or DrawTopLayer runs.
		Altar = EnemyRoster.Get(EnemyRoster.Level5.Boss);
		GameInfo.Spawn(Altar);
		
		// Raised 130 units after spawning.
		Altar.Center.y += 130;
		
		AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
		// Fixed scenery is placed at set distances behind the altar (1500, 2500, 1500 and 7500
		// units) instead of rolled.
		float locationx = Altar.Center.x-1500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
		Layer2Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer2Distance));
		
		object = Sprite.Desert2.findRegion("Layer4Rock1");
		locationx = Altar.Center.x-2500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
		Layer4Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer3Distance));
				
		object = Sprite.Desert2.findRegion("Layer5Rock1");
		locationx = Altar.Center.x-1500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
		Layer5Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer4Distance));
		
		object = Sprite.Desert2.findRegion("Layer4Rock3");
		locationx = Altar.Center.x-7500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth()/2;
		Layer4Objects.add(new Drawable(object, new Vector2(locationx,object.getRegionHeight()/2+object.offsetY),Layer3Distance));
	}
}
