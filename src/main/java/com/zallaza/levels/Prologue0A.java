/*
 * Scripts a side-scrolling prologue level as a state machine driven by the value of
 * GameInfo.LevelProgress. The constructor sets up a snowy backdrop, an opening strike and three
 * companion heroes. Each frame, Update runs one step, which advances when its condition is met: a
 * closed dialogue, a distance, an animation flag, or an enemy's health or death. Companions trail
 * the player on fixed lanes and fight their own scripted duels through the three battle handlers,
 * which share attack timers and the BattleOver flag with Update. Steps are not numbered in play
 * order; jumps such as 9 to -59, 20 to 1002 and 23 to 5000 route the story through duels,
 * tutorials, obstacle runs and a boss fight to an ending cut scene. Draw and DrawTopLayer read the
 * same progress value to layer companions, obstacles, a white flash and snow.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.UI;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.Assault;
import com.zallaza.hero.activeskills.Counter;
import com.zallaza.hero.activeskills.Execute;
import com.zallaza.hero.activeskills.Holy;
import com.zallaza.hero.activeskills.HolyLight;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Inherits from Level the layer regions, terrain and object lists and colour fields it assigns and
 * reads, and calls Level's Update, BlankDraw and DrawTopLayer.
 */
public class Prologue0A extends Level {

	/**
	 * Horizontal gap Drax keeps behind the player while running; Update only moves him while his x
	 * is below player x minus this value, so with the player at 1000 he stops near 925.
	 */
	int DraxTrailDistance = 75;
	/**
	 * Drax's fixed lane; his shadow sits at DraxY - 140 and his charge-course obstacle is built on
	 * this y.
	 */
	int DraxY = 250;
	/**
	 * Applied to Drax and to every enemy he duels, so each pair is drawn at the same size.
	 */
	float DraxScale = 0.93f;
	/**
	 * Nathaniel trails further back on a higher lane and Malak furthest on the highest; Draw
	 * paints higher lanes first so lower lanes overlap them.
	 */
	int NathanielTrailDistance = 175;
	int NathanielY = 280;
	float NathanielScale = 0.93f;
	int MalakTrailDistance = 240;
	int MalakY = 310;
	float MalakScale = 0.93f;
	boolean up = false;
	/**
	 * Opacity of the full-screen white overlay DrawTopLayer paints during steps -1 and 0; it ramps
	 * from 0 to 1 and then fades back.
	 */
	float WhiteAlpha = 0.0f;
	/**
	 * Set once the intro song passes position 120, so the switch to AdventureLoop happens a single
	 * time.
	 */
	boolean StartedBarbLoop = false;
	/**
	 * Shared by the three battle handlers: while true, a companion's next landed hit kills its
	 * enemy instead of making it flinch.
	 */
	boolean BattleOver = false;
	/**
	 * Which side strikes next in Drax's duel: true means Drax lunges, false means his enemy does.
	 */
	boolean DraxAttack = true;
	/**
	 * Drax's first exchange waits 0.5 s; every later one waits 1.5 s.
	 */
	float nextDraxAttack = 0.5f;
	float timeSinceDraxAttack = 0.0f;
	float timeSinceNathanielAttack = 0.0f;
	/**
	 * Starts at 0, so Nathaniel lunges on the first battle frame; Malak's timer below works the
	 * same way.
	 */
	float nextNathanielAttack = 0.0f;
	boolean NathanielAttack = true;
	float timeSinceMalakAttack = 0.0f;
	float nextMalakAttack = 0.0f;
	boolean MalakAttack = true;
	
	/**
	 * Barbarian posed mid-lunge for the opening strike; set to null at step 1, after which it is
	 * neither updated nor drawn.
	 */
	Enemy firstKill;
	Hero Nathaniel;
	Hero Drax;
	Hero Malak;
	
	/**
	 * Per-companion opponents and obstacles are kept outside GameInfo's lists; this class alone
	 * updates and draws them, and each stays null until its spawning step.
	 */
	Enemy NathanielEnemy;
	Obstacle NathanielObstacle;
	Enemy DraxEnemy;
	Obstacle DraxObstacle;
	Enemy MalakEnemy;
	Obstacle MalakObstacle;

	/**
	 * Snow is drawn in front of everything by DrawTopLayer, Snow2 behind the actors at the end of
	 * Draw.
	 */
	ParticleEffect Snow;
	ParticleEffect Snow2;
	
	public Prologue0A(){
		// -1 is the first scripted step: the white flash over the opening kill.
		GameInfo.LevelProgress = -1;
		Layer2 = Sprite.SnowyMountains.findRegion("Layer2");
		Layer3 = Sprite.SnowyMountains.findRegion("Layer3");
		Layer4 = Sprite.SnowyMountains.findRegion("Layer4");
		Layer5 = Sprite.SnowyMountains.findRegion("Layer5");
		Layer6 = Sprite.SnowyMountains.findRegion("Layer6");
		Layer7 = Sprite.SnowyMountains.findRegion("Layer7");
		Layer8 = Sprite.SnowyMountains.findRegion("Layer8");
		Layer9 = Sprite.SnowyMountains.findRegion("Layer9");
		// Per-layer factors, falling from 1 for Layer2 to 0 for Layer9; CreateLayer2Ruins1 hands
		// Layer2Distance to each rampart it adds.
		Layer2Distance = 1f;
		Layer3Distance = 0.35f;
		Layer4Distance = 0.30f;
		Layer5Distance = 0.20f;
		Layer6Distance = 0.10f;
		Layer7Distance = 0.05f;
		Layer8Distance= 0.005f;
		Layer9Distance = 0f;		
		LoadTerrain();
		Random r = new Random();
		// The opening kill: a barbarian already lunging, updated once so its first drawn frame
		// shows that pose.
		firstKill = new Enemy(new Vector2(850, 188), Sprite.Barbarian);
		firstKill.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
		firstKill.Update();
		// Companions start off-screen left (x -280 or -225) in the run action, and Update's
		// trailing logic pulls them up behind the player. Shadows sit a fixed amount below each
		// lane; for example, Nathaniel's is at 280 - 115 = 165.
		Nathaniel = new Hero(Sprite.Nathaniel);
		Nathaniel.Center.x = -280;
		Nathaniel.Center.y = NathanielY;
		Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.run);
		Nathaniel.Frame.Scale = NathanielScale;
		Nathaniel.shadowY = NathanielY-115;
		Drax = new Hero(Sprite.Drax);
		Drax.Center.x = -280;
		Drax.Center.y = DraxY;
		Drax.Animator.BeginNewAction(HeroAnimator.Action.run);
		Drax.Frame.Scale = DraxScale;
		Drax.shadowY = DraxY-140;
		Malak = new Hero(Sprite.Malak);
		Malak.Center.x = -225;
		Malak.Center.y = MalakY;
		Malak.Animator.BeginNewAction(HeroAnimator.Action.run);
		Malak.Frame.Scale = MalakScale;
		Malak.shadowY = MalakY-110;
		Malak.AdjustBattleStanceFrames = false;
		// The player starts with the commander frames, already in a jump attack to match the
		// barbarian's lunge; one animator update settles the first frame.
		GameInfo.Hero.Frame.FramesFromAtlas(Sprite.HeroCommander);
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.jumpattackacting);
		GameInfo.Hero.Animator.Update(GameInfo.Hero);
		// No fade from black at the start; the white flash of step -1 opens the level instead.
		this.BlackFadeAlpha = 0f;
		this.FadeInFromBlack = false;
		// Snow is advanced half a second up front so flakes already fill the screen on the first
		// frame, while Snow2 starts empty.
		Snow = new ParticleEffect();
		Snow.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
		Snow.setPosition(850, 0);
		Snow.update(0.5f);
		Snow2 = new ParticleEffect();
		Snow2.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
		Snow2.setPosition(850, 100);
		
		// Makes sure slot 0 holds Assault, which step 1000 waits for the player to use; a filled
		// slot is left as it is.
		if(GameInfo.Hero.EquippedSkill[0] == null){
			GameInfo.Hero.LearnSkill(new Assault());
			GameInfo.Hero.EquipSkill("Assault", 0);
		}
		
		GameInfo.Hero.Health = GameInfo.Hero.MaxHealth();
	}
	public Prologue0A(boolean Loot){
		
	}
	
	/**
	 * Replaces any current dialogue with one holding just this line. A step that calls it then
	 * advances, and the next step waits for GameInfo.CurrentDialogue to be null again, so the
	 * script stays put until the line is dismissed.
	 */
	private void AddOneLiner(DialogueLine line){
		List<DialogueLine> list = new ArrayList<DialogueLine>();
		list.add(line);
		GameInfo.CurrentDialogue = new Dialogue(list);
	}
	
	/**
	 * Runs only the base level update, skipping companion movement, the music switch and the
	 * script step.
	 */
	public void BlankUpdate(){
		super.Update();	
	}
	/**
	 * Called once per frame. In order it props up the player's health, moves the companions,
	 * switches the music, runs one script step and then the base update; because companions move
	 * first, a step sees their positions for this frame.
	 */
	public void Update(){
		// Whenever health is under 10, healing of MaxHealth minus 10 is queued into HealingTaken;
		// with MaxHealth 200 that adds 190.
		if(GameInfo.Hero.Health < 10)
			GameInfo.Hero.HealingTaken += GameInfo.Hero.MaxHealth() - 10;
		// Movement below applies only while the companion's action is run, so a companion in
		// stance, sliding or jumping holds its x.
		Nathaniel.UpdateActing();
		// The check is written twice, so a lagging companion gains up to twice 100 units per
		// second of game time, and the second check halts it once it reaches its trail spot.
		// Example: with the player at 1000 and Nathaniel at 700 with distance 175, he moves until
		// x reaches 825.
		if(Nathaniel.Center.x < GameInfo.Hero.Center.x-NathanielTrailDistance && Nathaniel.Animator.currentAction == HeroAnimator.Action.run)
			Nathaniel.Center.x += 100*GameInfo.ElapsedGameTime();
		if(Nathaniel.Center.x < GameInfo.Hero.Center.x-NathanielTrailDistance && Nathaniel.Animator.currentAction == HeroAnimator.Action.run)
			Nathaniel.Center.x += 100*GameInfo.ElapsedGameTime();
		Drax.UpdateActing();
		if(Drax.Center.x < GameInfo.Hero.Center.x-DraxTrailDistance && Drax.Animator.currentAction == HeroAnimator.Action.run)
			Drax.Center.x += 100*GameInfo.ElapsedGameTime();
		if(Drax.Center.x < GameInfo.Hero.Center.x-DraxTrailDistance && Drax.Animator.currentAction == HeroAnimator.Action.run)
			Drax.Center.x += 100*GameInfo.ElapsedGameTime();
		Malak.UpdateActing();
		if(Malak.Center.x < GameInfo.Hero.Center.x-MalakTrailDistance && Malak.Animator.currentAction == HeroAnimator.Action.run)
			Malak.Center.x += 100*GameInfo.ElapsedGameTime();
		if(Malak.Center.x < GameInfo.Hero.Center.x-MalakTrailDistance && Malak.Animator.currentAction == HeroAnimator.Action.run)
			Malak.Center.x += 100*GameInfo.ElapsedGameTime();
		
		if(GameInfo.IntroSong.getPosition() >= 120 && !StartedBarbLoop){
			GameInfo.PlaySong(GameInfo.AdventureLoop);
			StartedBarbLoop = true;
		}

		
		// Progress values are not in play order; the value each case hands over to tells what runs
		// next.
		switch(GameInfo.LevelProgress){
			// -65 spawns the final duel set: an honor guard for the player and one for each
			// companion on his lane, at 725, 625 and 560 ahead of the player, then hands over to
			// 35.
			case -65: // Barbarian Honor Guard introduction
		        if(GameInfo.CurrentDialogue == null){
		        	// SpawnDistance is assigned just before each roster entry is added to
		        	// SpawnedEnemies.
		        	GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 800;
		        	GameInfo.SpawnedEnemies.add(EnemyRoster.Get(EnemyRoster.Level0.BarbarianHonorGuard));
					DraxEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+725, Drax.Center.y), Sprite.BarbarianHonorGaurd);
					DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					DraxEnemy.Update();
					NathanielEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+625, Nathaniel.Center.y), Sprite.BarbarianHonorGaurd);
					NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					NathanielEnemy.Update();
					MalakEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+560, Malak.Center.y), Sprite.BarbarianHonorGaurd);
					MalakEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					MalakEnemy.Update();
					NathanielEnemy.Scale = NathanielScale;
					DraxEnemy.Scale = DraxScale;
					MalakEnemy.Scale = MalakScale;
					// Enemy shadows use a flat 105 below the enemy's centre rather than the
					// companion's own offset.
					NathanielEnemy.shadowY = NathanielEnemy.Center.y - 105f;
					DraxEnemy.shadowY = DraxEnemy.Center.y - 105f;
					MalakEnemy.shadowY = MalakEnemy.Center.y - 105f;
					GameInfo.LevelProgress = 35;
		        }
		        break;
			// -63 starts the obstacle run: a slide course 800 ahead of the player, plus one
			// private obstacle per companion 1600 past that companion, then 26.
			case -63: // Obstacle Course #2
				if(GameInfo.CurrentDialogue == null){
					GameInfo.Spawn(new ObstacleCourse((int)GameInfo.Hero.Center.x + 800, Obstacle.EvasionType.slide));
					DraxObstacle = new Obstacle((int) Drax.Center.x + 1600, Drax);
	        		MalakObstacle = new Obstacle((int) Malak.Center.x + 1600, Malak);
	        		NathanielObstacle = new Obstacle((int) Nathaniel.Center.x + 1600, Nathaniel);
	        		GameInfo.LevelProgress = 26;
				}
				break;
			// -61 stages the third practice duel for Drax and Nathaniel; it leads to 19, which
			// only waits for both battle stances.
			case -61: // Barbarian introduction
		        if(GameInfo.CurrentDialogue == null){
		        	GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 800;
		        	GameInfo.SpawnedEnemies.add(EnemyRoster.Get(EnemyRoster.Level0.Barbarian));
		        	DraxEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+725, Drax.Center.y), Sprite.Barbarian);
					DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					DraxEnemy.Update();
					NathanielEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+625, Nathaniel.Center.y), Sprite.Barbarian);
					NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					NathanielEnemy.Update();
					NathanielEnemy.Scale = NathanielScale;
					DraxEnemy.Scale = DraxScale;
					NathanielEnemy.shadowY = NathanielEnemy.Center.y - 105f;
					DraxEnemy.shadowY = DraxEnemy.Center.y - 105f;
					GameInfo.LevelProgress = 19;
		        }
		        break;
			// -60 repeats the -59 setup and also adds skills for slot 1 before going to 15.
			case -60: // Counter battle with Barbarian Practice Warrior
		        if(GameInfo.CurrentDialogue == null){
		        	GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 800;
		        	GameInfo.SpawnedEnemies.add(EnemyRoster.Get(EnemyRoster.Level0.Barbarian));
		        	DraxEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+725, Drax.Center.y), Sprite.Barbarian);
					DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					DraxEnemy.Update();
					NathanielEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+625, Nathaniel.Center.y), Sprite.Barbarian);
					NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					NathanielEnemy.Update();
					NathanielEnemy.Scale = NathanielScale;
					DraxEnemy.Scale = DraxScale;
					NathanielEnemy.shadowY = NathanielEnemy.Center.y - 105f;
					DraxEnemy.shadowY = DraxEnemy.Center.y - 105f;
					GameInfo.Hero.LearnSkill(new Counter());
					GameInfo.Hero.EquipSkill("Fortify", 1);
					GameInfo.LevelProgress = 15;
		        }
		        break;
			// -59 stages the first practice duel: a barbarian for the player plus one each for
			// Drax (725 ahead) and Nathaniel (625 ahead) on their lanes, then 10.
			case -59: // Battle with Barbarian Practice Warrior
		        if(GameInfo.CurrentDialogue == null){
		        	GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 800;
		        	GameInfo.SpawnedEnemies.add(EnemyRoster.Get(EnemyRoster.Level0.Barbarian));
					DraxEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+725, Drax.Center.y), Sprite.Barbarian);
					DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					DraxEnemy.Update();
					NathanielEnemy = new Enemy(new Vector2(GameInfo.Hero.Center.x+625, Nathaniel.Center.y), Sprite.Barbarian);
					NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
					NathanielEnemy.Update();
					NathanielEnemy.Scale = NathanielScale;
					DraxEnemy.Scale = DraxScale;
					NathanielEnemy.shadowY = NathanielEnemy.Center.y - 105f;
					DraxEnemy.shadowY = DraxEnemy.Center.y - 105f;
					GameInfo.LevelProgress = 10;
		        }
		        break;
			// WhiteAlpha follows how long the opening jump attack has run, reaching 1 at 0.15 s;
			// at 0.075 s it is 0.5. Once past 0.15 s, slow motion starts and the step moves to 0.
			case -1: // Flash white, then start slow motion
				WhiteAlpha = Math.min(1, GameInfo.Hero.Animator.timeSinceActionStarted / 0.15f);
				if(GameInfo.Hero.Animator.timeSinceActionStarted > 0.15f){
					GameInfo.StartSlowMotion(1.0f, 7, 7);
					Sprite.ClearScreen = true;
					GameInfo.LevelProgress++;
				}
				break;
			case 0: // Fade white out
				// firstKill is updated only here and in step 1, so its death animation plays out
				// while the player lands.
				firstKill.Update();
				// Fades by a fixed 0.05 per frame, not per second, so full white clears in 20
				// frames.
				WhiteAlpha = Math.max(0, WhiteAlpha - (0.05f));
				// The barbarian's death starts on the attack's second frame; the action check
				// keeps it from restarting every frame.
				if(GameInfo.Hero.Animator.frame == HeroAnimator.Frame.frame2 && firstKill.animator.currentAction != EnemyAnimator.Action.death)
					firstKill.animator.BeginNewAction(EnemyAnimator.Action.death);
				// The animator raises ApplyConsequences; this step consumes it by clearing it,
				// puts the player back into running and moves on.
				if(GameInfo.Hero.Animator.ApplyConsequences){
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
					GameInfo.Hero.Animator.ApplyConsequences = false;
					GameInfo.LevelProgress++;
				}
				break;
			case 1: // Check to see if we are far enough away
				firstKill.Update();
			    // Waits until the player reaches x 1000, then drops firstKill so it is neither
			    // updated nor drawn again.
			    if(GameInfo.Hero.Center.x >= 1000){
			    	firstKill = null;
					AddOneLiner(new DialogueLine(Sprite.GetText(6), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
			    }
			    break;
			// Steps 2 to 5 form a plain dialogue chain, each waiting for the previous line to
			// close.
			case 2: //Nathaniel dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(7), Nathaniel, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 3: // Drax Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(8), Drax, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 4: // Hero Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(9), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 5: //Malak Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(10), Malak, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			// Once step 5's line closes, Malak runs at 300 units per second until his draw centre
			// is 200 past the player's, then leaps off screen.
			case 6: // Malak jumps
		        if(GameInfo.CurrentDialogue == null){
			    	if(Malak.DrawCenter().x < GameInfo.Hero.DrawCenter().x + 200)
			    		Malak.Center.x += GameInfo.ElapsedGameTime() * 300;
			    	else{
			    		Malak.Animator.BeginNewAction(HeroAnimator.Action.jumpoffscreen);
			    		GameInfo.LevelProgress++;
			    	}
		        }
			    break;
			case 7: // Nathaniel Dialogue
				// Waits for Malak's jump to raise ApplyConsequences and clears it so it is seen
				// only once.
				if(Malak.Animator.ApplyConsequences){
					Malak.Animator.ApplyConsequences = false;
					AddOneLiner(new DialogueLine(Sprite.GetText(11), Nathaniel, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 8: //Hero Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(12), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 9: //Nathaniel Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(13), Nathaniel, false));
					// After this line the script jumps to -59 to spawn the first duel.
					GameInfo.LevelProgress = -59;
		        }
		        break;
			// A companion within 400 of its enemy begins a sliding stop unless already stopping or
			// in stance. For example, with DraxEnemy at 1725, Drax stops once he passes 1325. Both
			// companions must reach battle stance before the tutorial line and the wait at 1000.
			case 10: // Heroes settle into battle stance
				DraxEnemy.Update();
				NathanielEnemy.Update();
				if(DraxEnemy.Center.x - Drax.Center.x <= 400 && Drax.Animator.currentAction != HeroAnimator.Action.slidingstop && Drax.Animator.currentAction != HeroAnimator.Action.battlestance)
					Drax.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(NathanielEnemy.Center.x - Nathaniel.Center.x <= 400 && Nathaniel.Animator.currentAction != HeroAnimator.Action.slidingstop && Nathaniel.Animator.currentAction != HeroAnimator.Action.battlestance)
						Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(Drax.Animator.currentAction == HeroAnimator.Action.battlestance && Nathaniel.Animator.currentAction == HeroAnimator.Action.battlestance){
					GameInfo.LevelProgress = 1000;
			        AddOneLiner(new DialogueLine(Sprite.GetText(608), GameInfo.Hero, true));
				}
				break;
			// Companion duels run while the player fights. When GameInfo.Enemy starts dying, both
			// companions begin a parry strike, and BattleOver lets that strike kill their own
			// enemies. The step ends when both are back in run, which resets BattleOver for later
			// duels.
			case 11:
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				if(GameInfo.Enemy != null && GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death){
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, NathanielEnemy);
					Drax.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, DraxEnemy);
					BattleOver = true;
				}
				if(Drax.Animator.currentAction == HeroAnimator.Action.run && Nathaniel.Animator.currentAction == HeroAnimator.Action.run){
					BattleOver = false;
					GameInfo.LevelProgress++;
				}
				break;
			case 12: // Drax Dialogue
				DraxEnemy.Update();
				NathanielEnemy.Update();
		        // Waits until Drax is within 3 units of his trail spot before he speaks.
		        if(Drax.DrawCenter().x >= GameInfo.Hero.DrawCenter().x - DraxTrailDistance - 3){
		        	AddOneLiner(new DialogueLine(Sprite.GetText(14), Drax, false));
		        	GameInfo.LevelProgress++;
		        }
		        break;
			case 13: // Hero Dialogue
				if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(15), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 14: // Drax Dialogue
				if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(16), Drax, false));
					// Hands over to -60 for the second duel.
					GameInfo.LevelProgress = -60;
				}
				break;
			// Same stance wait as step 10, but with a different tutorial line and straight on to
			// 16.
			case 15:
				DraxEnemy.Update();
				NathanielEnemy.Update();
				if(DraxEnemy.Center.x - Drax.Center.x <= 400 && Drax.Animator.currentAction != HeroAnimator.Action.slidingstop && Drax.Animator.currentAction != HeroAnimator.Action.battlestance)
					Drax.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(NathanielEnemy.Center.x - Nathaniel.Center.x <= 400 && Nathaniel.Animator.currentAction != HeroAnimator.Action.slidingstop && Nathaniel.Animator.currentAction != HeroAnimator.Action.battlestance)
						Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(Drax.Animator.currentAction == HeroAnimator.Action.battlestance && Nathaniel.Animator.currentAction == HeroAnimator.Action.battlestance){
					AddOneLiner(new DialogueLine(Sprite.GetText(610), GameInfo.Hero, true));
					GameInfo.LevelProgress++;
				}
				break;
			// Like step 11, but the kill is played in slow motion and slot 0 is enabled again once
			// the companions run.
			case 16:
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				if(GameInfo.Enemy != null && GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death){
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, NathanielEnemy);
					Drax.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, DraxEnemy);
					GameInfo.StartSlowMotion(0.5f, 3, 3);
					BattleOver = true;
				}
				if(Drax.Animator.currentAction == HeroAnimator.Action.run && Nathaniel.Animator.currentAction == HeroAnimator.Action.run){
					BattleOver = false;
					// EquippedSkill[0] is filled here because the constructor puts Assault in slot
					// 0 when it is empty.
					GameInfo.Hero.EquippedSkill[0].setCanUse(true);
					GameInfo.LevelProgress++;
				}
				break;
			case 17: // Nathaniel Dialogue
				DraxEnemy.Update();
				NathanielEnemy.Update();
		        if(Nathaniel.DrawCenter().x >= GameInfo.Hero.DrawCenter().x - NathanielTrailDistance - 3){
		        	AddOneLiner(new DialogueLine(Sprite.GetText(17), Nathaniel, false));
		        	GameInfo.LevelProgress++;
		        }
		        break;
			case 18: //Hero Dialogue
				DraxEnemy.Update();
				NathanielEnemy.Update();
				if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(18), GameInfo.Hero, false));
					// Hands over to -61 for the third duel.
					GameInfo.LevelProgress = -61;
				}
				break;
			// Waits only for both battle stances; no tutorial line is shown here.
			case 19:
				DraxEnemy.Update();
				NathanielEnemy.Update();
				if(DraxEnemy.Center.x - Drax.Center.x <= 400 && Drax.Animator.currentAction != HeroAnimator.Action.slidingstop && Drax.Animator.currentAction != HeroAnimator.Action.battlestance)
					Drax.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(NathanielEnemy.Center.x - Nathaniel.Center.x <= 400 && Nathaniel.Animator.currentAction != HeroAnimator.Action.slidingstop && Nathaniel.Animator.currentAction != HeroAnimator.Action.battlestance)
						Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(Drax.Animator.currentAction == HeroAnimator.Action.battlestance && Nathaniel.Animator.currentAction == HeroAnimator.Action.battlestance){
					GameInfo.LevelProgress++;
				}
				break;
			// Duels keep running; once any open dialogue closes, Nathaniel speaks and 1002 starts
			// watching the enemy's health.
			case 20: // Nathaniel dialogue
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(19), Nathaniel, false));
					GameInfo.LevelProgress = 1002;
				}
				break;
			// When the player's enemy starts dying, Nathaniel finishes his foe, while Malak is
			// placed 300 left of DraxEnemy to kill it and the camera follows him. Drax gets no
			// parry strike, and HandleDraxBattle skips its BattleOver branch at this step, so his
			// exchange continues until Malak's action returns to run. That moment also re-enables
			// slots 0 and 1, which were locked at 1002.
			case 21: // Malak kills the enemy
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				if(GameInfo.Enemy != null && GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death){
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, NathanielEnemy);
					Malak.Center.x = DraxEnemy.Center.x - 300;
					Malak.Animator.BeginNewAction(HeroAnimator.Action.malakkillacting, DraxEnemy);
					GameInfo.StartSlowMotion(1.0f, 3, 3);
					BattleOver = true;
					Camera.followHero = Malak;
				}
				if(Malak.Animator.currentAction == HeroAnimator.Action.run){
					BattleOver = false;
					Drax.Animator.BeginNewAction(HeroAnimator.Action.run);
					GameInfo.Hero.EquippedSkill[0].setCanUse(true);
					GameInfo.Hero.EquippedSkill[1].setCanUse(true);
					GameInfo.LevelProgress++;
				}
				break;
			case 22: // Drax Dialogue
				DraxEnemy.Update();
				NathanielEnemy.Update();
				// Both companions creep forward 1 unit per frame; once Drax is within 3 units of
				// his trail spot he speaks and the camera returns to the player.
				Drax.Center.x += 1f; Nathaniel.Center.x += 1f;
		        if(Drax.DrawCenter().x >= GameInfo.Hero.DrawCenter().x - DraxTrailDistance - 3){
		        	AddOneLiner(new DialogueLine(Sprite.GetText(20), Drax, false));
		        	GameInfo.LevelProgress++;
		        	Camera.followHero = GameInfo.Hero;
		        }
		        break;
			case 23: //Malak Dialogue
				DraxEnemy.Update();
				NathanielEnemy.Update();
				if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(21), Malak, false));
					// Routes through 5000 for an extra Malak line before 24.
					GameInfo.LevelProgress = 5000;
				}
				break;
			case 24: // Drax Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(22), Drax, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 25: // Hero Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(23), GameInfo.Hero, false));
					// Hands over to -63 and the obstacle run.
					GameInfo.LevelProgress = -63;
		        }
		        break;
			// Each companion starts its slide once it is within 50 units before its obstacle's
			// CollisionX; the action check stops a restart mid-slide and the upper bound stops one
			// after passing. When the player comes within 150 of the first obstacle of course 0,
			// step 1003 takes over.
			case 26: // Slide Obstacle Course
		        if(Drax.Center.x >= DraxObstacle.CollisionX - 50 && Drax.Animator.currentAction != HeroAnimator.Action.obstacleslide && Drax.Center.x <= DraxObstacle.CollisionX)
		        	Drax.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX - 50 && Nathaniel.Animator.currentAction != HeroAnimator.Action.obstacleslide && Nathaniel.Center.x <= NathanielObstacle.CollisionX)
		        	Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
		        if(Malak.Center.x >= MalakObstacle.CollisionX - 50 && Malak.Animator.currentAction != HeroAnimator.Action.obstacleslide && Malak.Center.x <= MalakObstacle.CollisionX)
		        	Malak.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
		        if(GameInfo.Hero.Center.x >= GameInfo.ObstacleCourses.get(0).obstacles.get(0).CollisionX - 150){
		        	GameInfo.LevelProgress = 1003;
		        }
		        break;
			// Same pattern with jumps. While the player is within 150 of course 1's first obstacle
			// and has not yet jumped, slow motion gives time to react. Once all three companion
			// obstacles are more than 300 left of the camera, a charge course and new companion
			// obstacles on the fixed lanes spawn, and 1005 follows.
			case 27: // Jump Obstacle Course
		        if(Drax.Center.x >= DraxObstacle.CollisionX - 50 && Drax.Animator.currentAction != HeroAnimator.Action.obstaclejump && Drax.Center.x <= DraxObstacle.CollisionX)
		        	Drax.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX - 50 && Nathaniel.Animator.currentAction != HeroAnimator.Action.obstaclejump && Nathaniel.Center.x <= NathanielObstacle.CollisionX)
		        	Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
		        if(Malak.Center.x >= MalakObstacle.CollisionX - 50 && Malak.Animator.currentAction != HeroAnimator.Action.obstaclejump && Malak.Center.x <= MalakObstacle.CollisionX)
		        	Malak.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
		        if(GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.obstaclejump && GameInfo.ObstacleCourses.get(1).obstacles.get(0).CollisionX - GameInfo.Hero.Center.x < 150 && GameInfo.Hero.Center.x < GameInfo.ObstacleCourses.get(1).obstacles.get(0).CollisionX)
		        	GameInfo.StartSlowMotion(0.1f, 20, 20);
		        if(MalakObstacle.EndX() < Camera.Location.x - 300 && DraxObstacle.EndX() < Camera.Location.x - 300 && NathanielObstacle.EndX() < Camera.Location.x - 300){
		        	GameInfo.Spawn(new ObstacleCourse((int)GameInfo.Hero.Center.x + 800, Obstacle.EvasionType.charge));
		        	DraxObstacle = new Obstacle((int) GameInfo.Hero.Center.x + 1600, Obstacle.EvasionType.charge, DraxY);
	        		MalakObstacle = new Obstacle((int) GameInfo.Hero.Center.x + 1600, Obstacle.EvasionType.charge, MalakY);
	        		NathanielObstacle = new Obstacle((int) GameInfo.Hero.Center.x + 1600, Obstacle.EvasionType.charge, NathanielY);
	        		GameInfo.LevelProgress = 1005;
		        }
		        break;
			// Charges. When a companion passes its obstacle's CollisionX, that obstacle gets a
			// wood-burst particle and stops drawing; the doDraw check means the burst starts only
			// once.
			case 28: // Charge Obstacle Course
		        if(Drax.Center.x >= DraxObstacle.CollisionX - 50 && Drax.Animator.currentAction != HeroAnimator.Action.obstaclecharge && Drax.Center.x <= DraxObstacle.CollisionX)
		        	Drax.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX - 50 && Nathaniel.Animator.currentAction != HeroAnimator.Action.obstaclecharge && Nathaniel.Center.x <= NathanielObstacle.CollisionX)
		        	Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
		        if(Malak.Center.x >= MalakObstacle.CollisionX - 50 && Malak.Animator.currentAction != HeroAnimator.Action.obstaclecharge && Malak.Center.x <= MalakObstacle.CollisionX)
		        	Malak.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
		        if(GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.obstaclecharge && GameInfo.ObstacleCourses.get(2).obstacles.get(0).CollisionX - GameInfo.Hero.Center.x < 150 && GameInfo.Hero.Center.x < GameInfo.ObstacleCourses.get(2).obstacles.get(0).CollisionX)
		        	GameInfo.StartSlowMotion(0.1f, 20, 20);
		        if(Malak.Center.x >= MalakObstacle.CollisionX && MalakObstacle.doDraw){
		        	MalakObstacle.image.particle = new ParticleEffect(Sprite.WoodExplode);
		        	MalakObstacle.doDraw = false;
		        }
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX && NathanielObstacle.doDraw){
		        	NathanielObstacle.image.particle = new ParticleEffect(Sprite.WoodExplode);
		        	NathanielObstacle.doDraw = false;
		        }
		        if(Drax.Center.x >= DraxObstacle.CollisionX && DraxObstacle.doDraw){
		        	DraxObstacle.image.particle = new ParticleEffect(Sprite.WoodExplode);
		        	DraxObstacle.doDraw = false;
		        }
		        // When all companion obstacles are 300 left of the camera, the run ends and
		        // dialogue resumes.
		        if(MalakObstacle.EndX() < Camera.Location.x - 300 && DraxObstacle.EndX() < Camera.Location.x - 300 && NathanielObstacle.EndX() < Camera.Location.x - 300){
		        	AddOneLiner(new DialogueLine(Sprite.GetText(24), Nathaniel, false));
		        	GameInfo.LevelProgress++;
		        }
		        break;
			case 29: // Malak Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(25), Malak, false));
					// Routes through 5001 for a Malak line before 30.
					GameInfo.LevelProgress = 5001;
		        }
		        break;
			case 30: // Drax Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(26), Drax, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 31: // Malak Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(27), Malak, false));
					// Routes through 5002 for a Malak line before 32.
					GameInfo.LevelProgress = 5002;
		        }
		        break;
			case 32: // Drax Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(28), Drax, false));
					GameInfo.LevelProgress++;
		        }
		        break;
			case 33: // Hero Dialogue, learn Holy
		        // Holy goes into slot 2 while this line plays.
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(29), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
					GameInfo.Hero.LearnSkill(new Holy());
					GameInfo.Hero.EquipSkill("Holy", 2);
		        }
		        break;
			case 34: //Nathaniel Dialogue
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(30), Nathaniel, false));
					// Hands over to -65 for the last duel.
					GameInfo.LevelProgress = -65;
		        }
		        break;
			// The stance wait now covers all three companions before the tutorial line and step
			// 36.
			case 35: // Heroes settle into battle stance
				DraxEnemy.Update();
				NathanielEnemy.Update();
				MalakEnemy.Update();
				if(DraxEnemy.Center.x - Drax.Center.x <= 400 && Drax.Animator.currentAction != HeroAnimator.Action.slidingstop && Drax.Animator.currentAction != HeroAnimator.Action.battlestance)
					Drax.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(NathanielEnemy.Center.x - Nathaniel.Center.x <= 400 && Nathaniel.Animator.currentAction != HeroAnimator.Action.slidingstop && Nathaniel.Animator.currentAction != HeroAnimator.Action.battlestance)
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(MalakEnemy.Center.x - Malak.Center.x <= 400 && Malak.Animator.currentAction != HeroAnimator.Action.slidingstop && Malak.Animator.currentAction != HeroAnimator.Action.battlestance)
					Malak.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				if(Drax.Animator.currentAction == HeroAnimator.Action.battlestance && Nathaniel.Animator.currentAction == HeroAnimator.Action.battlestance && Malak.Animator.currentAction == HeroAnimator.Action.battlestance){
					GameInfo.LevelProgress++;
					AddOneLiner(new DialogueLine(Sprite.GetText(613), GameInfo.Hero, true));
				}
				break;
			// Below half of the enemy's health (for example, under 200 of 400) a timed line is set
			// through CurrentDialogueTimed instead of the blocking dialogue, and the fight carries
			// on.
			case 36: // Malak dialogue at half enemy health
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				MalakEnemy.Update();
				HandleMalakBattle();
				if(GameInfo.Enemy != null && GameInfo.Enemy.Health < GameInfo.Enemy.MaxHealth * .50f){
					GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(31), Malak, false, 4);
					GameInfo.LevelProgress++;
				}
				break;
			// Same at 30 percent, for example under 120 of 400, with a timed value of 3.
			case 37: // Drax Dialogue
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				MalakEnemy.Update();
				HandleMalakBattle();
				if(GameInfo.Enemy.Health < GameInfo.Enemy.MaxHealth * .30f){
					GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(32), Drax, false, 3);
					GameInfo.LevelProgress++;
				}
				break;
			// Only Nathaniel and Drax get parry strikes when the player's enemy dies. Once both
			// run again, Drax and Malak take stance, an honor guard and the king are queued, and
			// Holy Light goes into slot 3.
			case 38:
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				MalakEnemy.Update();
				HandleMalakBattle();
				if(GameInfo.Enemy != null && GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death){
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, NathanielEnemy);
					Drax.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, DraxEnemy);
					BattleOver = true;
				}
				if(Drax.Animator.currentAction == HeroAnimator.Action.run && Nathaniel.Animator.currentAction == HeroAnimator.Action.run){
					BattleOver = false;
					GameInfo.LevelProgress++;
					Drax.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
					Malak.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
					GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 800;
		        	GameInfo.SpawnedEnemies.add(EnemyRoster.Get(EnemyRoster.Level0.BarbarianHonorGuard));
		        	// SpawnDistance is set afresh before each add: 800 ahead for the guard, 2200
		        	// ahead for the king.
		        	GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 2200;
		        	GameInfo.SpawnedEnemies.add(EnemyRoster.Get(EnemyRoster.Level0.BarbarianKing));
		        	GameInfo.Hero.LearnSkill(new HolyLight());
					GameInfo.Hero.EquipSkill("Holy Light", 3);
				}
				break;
			// When the player makes a sliding stop with no dialogue open, a two-line dialogue
			// starts. When the guard starts dying, Nathaniel is moved 425 left of the second
			// queued enemy, stunned for 99999, and the boss theme replaces the adventure loop;
			// SpawnedEnemies needs at least two entries here.
			case 39: // Nathaniel battle stance and Dialogue
				DraxEnemy.Update();
				NathanielEnemy.Update();
				MalakEnemy.Update();
		        if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop && GameInfo.CurrentDialogue == null){
					List<DialogueLine> lines = new ArrayList<DialogueLine>();
			        lines.add(new DialogueLine(Sprite.GetText(607), GameInfo.Hero, false));
			        lines.add(new DialogueLine(Sprite.GetText(803), GameInfo.Hero, true));
					GameInfo.CurrentDialogue = new Dialogue(lines);
		        }
				if(GameInfo.Enemy != null && GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death){
					Nathaniel.Center.x = GameInfo.SpawnedEnemies.get(1).Center.x - 425;
					Nathaniel.Center.y = GameInfo.Enemy.Center.y;
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
					Nathaniel.BeginStun(99999);
					Nathaniel.shadowY = Nathaniel.Center.y - 105f;
					GameInfo.FadeOutSong(GameInfo.AdventureLoop);
					GameInfo.PlaySong(GameInfo.BossTheme);
					GameInfo.LevelProgress++;
				}
				break;
			// Waits for the player's stance, queues a five-line exchange and holds frame 33 while
			// it plays. During this step Draw skips Nathaniel and DrawTopLayer paints him on top.
			case 40: // Hero dialogue
				if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
					List<DialogueLine> lines = new ArrayList<DialogueLine>();
			        lines.add(new DialogueLine(Sprite.GetText(33), Nathaniel, false));
			        lines.add(new DialogueLine(Sprite.GetText(804), GameInfo.Hero, false));
			        lines.add(new DialogueLine(Sprite.GetText(34), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(35), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(36), GameInfo.Hero, false));
					GameInfo.CurrentDialogue = new Dialogue(lines);
					GameInfo.Hero.Animator.HoldFrame(33);
					GameInfo.LevelProgress = 1999;
				}
				break;
			// DyingEnemy becoming non-null marks the final kill. The player leaps, slow motion
			// runs, the boss song fades and a blue key is awarded once, since the step moves on
			// right away.
			case 41: // Final enemy dies
				if(GameInfo.DyingEnemy != null){
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.originleap);
					GameInfo.StartSlowMotion(6.0f, 10, 10);
					GameInfo.LevelProgress++;
					GameInfo.FadeOutSong(GameInfo.BossTheme);
					GameInfo.AwardBlueKey();
				}
				break;
			// After the leap ends in stance, the game switches to the ending state and the next
			// cut scene, and status effects are cleared. Progress is saved as -4 only if the
			// stored value is lower, so a later stage is not overwritten. The step moves to 43,
			// which no case handles, so the script idles.
			case 42: // Transition to the next cut scene
				if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
	    			GameInfo.ChangeGameState = GameInfo.GameState.ending;
					GameInfo.CurrentCutScene = GameInfo.CutScene.transitionToWifeIntro;
					GameInfo.LevelProgress++;
					GameInfo.Hero.StatusEffects.clear();
					if(GameInfo.Progress < -4){
						GameInfo.Progress = -4;
						GameInfo.Save();
			        }
				}
				break;
			// Stays here, with the duels running, until the player's current skill is named
			// Assault, then goes to duel step 11.
			case 1000: // Wait for the hero to use Assault
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
	        	if(GameInfo.Hero.CurrentSkill != null && GameInfo.Hero.CurrentSkill.name == "Assault")
	        		GameInfo.LevelProgress = 11;
		        break;
			// When the enemy's health ratio is at or below 0.25 (for example, 100 of 400), slots 0
			// and 1 are locked and Execute goes into slot 5. Every status effect's
			// TimeSinceApplied is pushed to 999, the skill buttons are rebuilt with the sixth
			// sliding in, and a tutorial line opens before step 21.
			case 1002: // At low enemy health, learn Execute
				DraxEnemy.Update();
				HandleDraxBattle();
				NathanielEnemy.Update();
				HandleNathanielBattle();
				if(GameInfo.Enemy.Health/GameInfo.Enemy.MaxHealth <= 0.25f){
					GameInfo.Hero.EquippedSkill[0].setCanUse(false);
					GameInfo.Hero.EquippedSkill[1].setCanUse(false);
					GameInfo.Hero.LearnSkill(new Execute());
					GameInfo.Hero.EquipSkill("Execute", 5);
					for(StatusEffect e : GameInfo.Hero.StatusEffects)
						e.TimeSinceApplied = 999;
					UI.RefreshSkillButtons();
					UI.Skillbutton6.ComeIn();
					AddOneLiner(new DialogueLine(Sprite.GetText(611), GameInfo.Hero, true));
					GameInfo.LevelProgress = 21;
				}
				break;
			// Continues the slide handling from 26 and slows time while the player has not slid
			// and is still short of the first obstacle. When all companion obstacles are 300 left
			// of the camera, a jump course spawns 800 ahead with companion obstacles 1600 ahead at
			// each companion's current y, then 1004.
			case 1003: // Slide Obstacle Course, then spawn the jump course
		        if(Drax.Center.x >= DraxObstacle.CollisionX - 50 && Drax.Animator.currentAction != HeroAnimator.Action.obstacleslide && Drax.Center.x <= DraxObstacle.CollisionX)
		        	Drax.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX - 50 && Nathaniel.Animator.currentAction != HeroAnimator.Action.obstacleslide && Nathaniel.Center.x <= NathanielObstacle.CollisionX)
		        	Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
		        if(Malak.Center.x >= MalakObstacle.CollisionX - 50 && Malak.Animator.currentAction != HeroAnimator.Action.obstacleslide && Malak.Center.x <= MalakObstacle.CollisionX)
		        	Malak.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
		        if(GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.obstacleslide && GameInfo.Hero.Center.x < GameInfo.ObstacleCourses.get(0).obstacles.get(0).CollisionX)
		        	GameInfo.StartSlowMotion(0.1f, 20, 20);
		        if(MalakObstacle.EndX() < Camera.Location.x - 300 && DraxObstacle.EndX() < Camera.Location.x - 300 && NathanielObstacle.EndX() < Camera.Location.x - 300){
		        	GameInfo.Spawn(new ObstacleCourse((int)GameInfo.Hero.Center.x + 800, Obstacle.EvasionType.jump));
		        	DraxObstacle = new Obstacle((int) GameInfo.Hero.Center.x + 1600, Obstacle.EvasionType.jump, (int)Drax.Center.y);
	        		MalakObstacle = new Obstacle((int) GameInfo.Hero.Center.x + 1600, Obstacle.EvasionType.jump, (int)Malak.Center.y);
	        		NathanielObstacle = new Obstacle((int) GameInfo.Hero.Center.x + 1600, Obstacle.EvasionType.jump, (int)Nathaniel.Center.y);
	        		GameInfo.LevelProgress = 1004;
		        }
		        break;
			// 1004 and 1005 keep companions reacting to their obstacles, and hand over to 27 and
			// 28 once the player is within 150 of the named course's first obstacle.
			case 1004: // Approach Jump Obstacle Course
		        if(Drax.Center.x >= DraxObstacle.CollisionX - 50 && Drax.Animator.currentAction != HeroAnimator.Action.obstaclejump && Drax.Center.x <= DraxObstacle.CollisionX)
		        	Drax.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX - 50 && Nathaniel.Animator.currentAction != HeroAnimator.Action.obstaclejump && Nathaniel.Center.x <= NathanielObstacle.CollisionX)
		        	Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
		        if(Malak.Center.x >= MalakObstacle.CollisionX - 50 && Malak.Animator.currentAction != HeroAnimator.Action.obstaclejump && Malak.Center.x <= MalakObstacle.CollisionX)
		        	Malak.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
		        if(GameInfo.Hero.Center.x >= GameInfo.ObstacleCourses.get(0).obstacles.get(0).CollisionX - 150){
		        	GameInfo.LevelProgress = 27;
		        }
		        break;
			case 1005: // Approach Charge Obstacle Course
		        if(Drax.Center.x >= DraxObstacle.CollisionX - 50 && Drax.Animator.currentAction != HeroAnimator.Action.obstaclecharge && Drax.Center.x <= DraxObstacle.CollisionX)
		        	Drax.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
		        if(Nathaniel.Center.x >= NathanielObstacle.CollisionX - 50 && Nathaniel.Animator.currentAction != HeroAnimator.Action.obstaclecharge && Nathaniel.Center.x <= NathanielObstacle.CollisionX)
		        	Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
		        if(Malak.Center.x >= MalakObstacle.CollisionX - 50 && Malak.Animator.currentAction != HeroAnimator.Action.obstaclecharge && Malak.Center.x <= MalakObstacle.CollisionX)
		        	Malak.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
		        if(GameInfo.Hero.Center.x >= GameInfo.ObstacleCourses.get(1).obstacles.get(0).CollisionX - 150){
		        	GameInfo.LevelProgress = 28;
		        }
		        break;
			// When the five-line exchange closes, the player takes battle stance and the boss
			// fight begins.
			case 1999: // Hero battle stance
				if(GameInfo.CurrentDialogue == null){
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
					GameInfo.LevelProgress = 2000;
				}
				break;
			// If the player is below 75 percent health with no dialogue open, and the enemy is in
			// stance and not countered, a heal tutorial line appears and one heal charge is
			// granted if none remain; 140 of 200 gives 0.7, which qualifies. If GameInfo.Enemy is
			// gone, the tutorial is skipped and 41 follows.
			case 2000:
				if(GameInfo.Enemy != null && (GameInfo.Hero.Health/GameInfo.Hero.MaxHealth() < 0.75f ) && GameInfo.CurrentDialogue == null){
					if(GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance && !GameInfo.Enemy.animator.isCountered){
						AddOneLiner(new DialogueLine(Sprite.GetText(737), GameInfo.Hero, true));
						GameInfo.LevelProgress = 2001;
						if(GameInfo.Hero.HealCount == 0)
							GameInfo.Hero.AddHealCount();
					}
				}
				else if(GameInfo.Enemy == null)
					GameInfo.LevelProgress = 41;
				break;
			// While no enemy is dying and health stays under 75 percent, a tap inside the heal
			// button uses special 0; otherwise the step falls through to 41 without a heal.
			case 2001: //heal button appears
				if(GameInfo.DyingEnemy == null && (GameInfo.Hero.Health/GameInfo.Hero.MaxHealth() < 0.75f )){
					if(Gesture.UITap(UI.Healbutton.area)){
						GameInfo.Hero.UseSpecial(0);
						GameInfo.LevelProgress = 41;
					}
				}
				else
					GameInfo.LevelProgress = 41;
				break;
			// 5000 to 5002 are single Malak lines, each returning to the number after the step
			// that routed here.
			case 5000: // Malak dialogue, then continue at 24
				DraxEnemy.Update();
				NathanielEnemy.Update();
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(618), Malak, false));
					GameInfo.LevelProgress = 24;
		        }
		        break;
			case 5001: // Malak dialogue, then continue at 30
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(619), Malak, false));
					GameInfo.LevelProgress = 30;
		        }
		        break;
			case 5002: // Malak dialogue, then continue at 32
		        if(GameInfo.CurrentDialogue == null){
					AddOneLiner(new DialogueLine(Sprite.GetText(620), Malak, false));
					GameInfo.LevelProgress = 32;
		        }
		        break;
		}
		// The base update runs after the script step on every frame, whatever the step.
		super.Update();
	}

	/**
	 * Outside BattleOver, a timer fed by the player's elapsed game time alternates Drax's lunge
	 * and his enemy's lunge. Whichever side's animator raises ApplyConsequences makes the other
	 * flinch, and the flag is cleared so each hit counts once. During BattleOver (except at step
	 * 21), Drax's next flagged hit kills DraxEnemy instead.
	 */
	private void HandleDraxBattle(){
		if(BattleOver && GameInfo.LevelProgress != 21){
			if(Drax.Animator.ApplyConsequences){
				DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.death);
				Drax.Animator.ApplyConsequences = false;
			}
		}
		else{
			// Example: after 1.5 s with DraxAttack true, Drax lunges and the flag flips, so his
			// enemy lunges 1.5 s after that.
			timeSinceDraxAttack += GameInfo.HeroElapsedGameTime();
			if(timeSinceDraxAttack >= nextDraxAttack){
				if(DraxAttack){
					DraxAttack = false;
					Drax.Animator.BeginNewAction(HeroAnimator.Action.lungeattackacting);
					timeSinceDraxAttack = 0.0f; nextDraxAttack = 1.5f;
				}
				else{
					DraxAttack = true;
					DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
					timeSinceDraxAttack = 0.0f; nextDraxAttack = 1.5f;
				}
			}
			if(Drax.Animator.ApplyConsequences){
				DraxEnemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
				Drax.Animator.ApplyConsequences = false;
			}
			if(DraxEnemy.animator.ApplyConsequences){
				Drax.Animator.BeginNewAction(HeroAnimator.Action.flinch);
				DraxEnemy.animator.ApplyConsequences = false;
			}
		}
	}
	
	/**
	 * Same exchange as HandleDraxBattle for Nathaniel, except that BattleOver always switches to
	 * the killing branch.
	 */
	private void HandleNathanielBattle(){
		if(BattleOver){
			if(Nathaniel.Animator.ApplyConsequences){
				NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.death);
				Nathaniel.Animator.ApplyConsequences = false;
			}
		}
		else{
			timeSinceNathanielAttack += GameInfo.HeroElapsedGameTime();
			if(timeSinceNathanielAttack >= nextNathanielAttack){
				if(NathanielAttack){
					NathanielAttack = false;
					Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.lungeattackacting);
					timeSinceNathanielAttack = 0.0f; nextNathanielAttack = 1.5f;
				}
				else{
					NathanielAttack = true;
					NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
					timeSinceNathanielAttack = 0.0f; nextNathanielAttack = 1.5f;
				}
			}
			if(Nathaniel.Animator.ApplyConsequences){
				NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
				Nathaniel.Animator.ApplyConsequences = false;
			}
			if(NathanielEnemy.animator.ApplyConsequences){
				Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.flinch);
				NathanielEnemy.animator.ApplyConsequences = false;
			}
		}
	}

	/**
	 * Same exchange for Malak; Update calls it only in steps 36 to 38, once MalakEnemy exists.
	 */
	private void HandleMalakBattle(){
		if(BattleOver){
			if(Malak.Animator.ApplyConsequences){
				MalakEnemy.animator.BeginNewAction(EnemyAnimator.Action.death);
				Malak.Animator.ApplyConsequences = false;
			}
		}
		else{
			timeSinceMalakAttack += GameInfo.HeroElapsedGameTime();
			if(timeSinceMalakAttack >= nextMalakAttack){
				if(MalakAttack){
					MalakAttack = false;
					Malak.Animator.BeginNewAction(HeroAnimator.Action.lungeattackacting);
					timeSinceMalakAttack = 0.0f; nextMalakAttack = 1.5f;
				}
				else{
					MalakAttack = true;
					MalakEnemy.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
					timeSinceMalakAttack = 0.0f; nextMalakAttack = 1.5f;
				}
			}
			if(Malak.Animator.ApplyConsequences){
				MalakEnemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
				Malak.Animator.ApplyConsequences = false;
			}
			if(MalakEnemy.animator.ApplyConsequences){
				Malak.Animator.BeginNewAction(HeroAnimator.Action.flinch);
				MalakEnemy.animator.ApplyConsequences = false;
			}
		}
	}
	/**
	 * Draws only the base level, without companions, obstacles or snow.
	 */
	public void BlankDraw(){
		super.BlankDraw();
	}
	/**
	 * Paints the backdrop colour, then layers 9 down to 2, skipping anything outside the camera
	 * area. The lane actors are painted inside the Layer2 block, so none of them appear if Layer2
	 * is null.
	 */
	public void Draw(){
		
		//Start with drawing the backgrounds and terrain
		Sprite.Batch.setColor(R, G, B, A);
		// R, G, B and A tint the backdrop box; the batch is reset to white afterwards so later
		// draws are untinted.
		Sprite.DrawBox(0, 0, 800, 440);
		Sprite.Batch.setColor(1f, 1f, 1f, 1f);
		if(Layer9 != null){
			for(Drawable terrain : Layer9Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer9Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer8 != null){
			for(Drawable terrain : Layer8Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer8Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer7 != null){
			for(Drawable terrain : Layer7Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer7Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer6 != null){
			for(Drawable terrain : Layer6Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer6Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer5 != null){
			for(Drawable terrain : Layer5Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer5Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer4 != null){
			for(Drawable terrain : Layer4Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer4Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer3 != null){
			for(Drawable terrain : Layer3Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer3Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
		}
		if(Layer2 != null){
			for(Drawable terrain : Layer2Terrain){
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer2Objects){
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
			// Lanes are painted back to front: Malak's (y 310), Nathaniel's (280), then Drax's
			// (250). Within a lane the enemy goes first, then the companion, then his obstacle, so
			// an obstacle covers its runner.
			if(MalakEnemy != null){
				MalakEnemy.Draw();
			}
			Malak.Draw();
			if(MalakObstacle != null){
				MalakObstacle.Draw();
			}
			if(NathanielEnemy != null){
				NathanielEnemy.Draw();
			}
			// At step 40 Nathaniel is left out here and painted by DrawTopLayer instead.
			if(GameInfo.LevelProgress != 40)
				Nathaniel.Draw();
			if(NathanielObstacle != null){
				NathanielObstacle.Draw();
			}
			if(DraxEnemy != null){
				DraxEnemy.Draw();
			}
			Drax.Draw();
			if(DraxObstacle != null){
				DraxObstacle.Draw();
			}
			// Malak is drawn again on top while performing his kill
			if(GameInfo.LevelProgress == 21 && Malak.Animator.currentAction == HeroAnimator.Action.malakkillacting){
				Malak.Draw();
			}
		}
		
		// ParticleEffect.draw with a delta also advances the effect, and game time is used, so
		// slow motion slows the snow too.
		Snow2.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		if(firstKill != null)
			firstKill.Draw();
	}
	/**
	 * Draws over the actors: Nathaniel at step 40, every obstacle course, the base top layer, the
	 * white flash during steps -1 and 0, and the front snow last.
	 */
	public void DrawTopLayer(){
		if(GameInfo.LevelProgress == 40)
			Nathaniel.Draw();
		for(ObstacleCourse o : GameInfo.ObstacleCourses)
			o.Draw();
		super.DrawTopLayer();
		if(GameInfo.LevelProgress == 0 || GameInfo.LevelProgress == -1){
			// The overlay alpha comes from WhiteAlpha, and the colour is restored so the snow
			// drawn after it is not faded.
			Sprite.Batch.setColor(1f, 1f, 1f, WhiteAlpha);
			Sprite.Batch.draw(Sprite.whitebox, 0, 0, 800, 440);
			Sprite.Batch.setColor(1f, 1f, 1f, 1f);
		}
		Snow.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
	}
	
	/**
	 * allowCompletion lets the front snow's live particles finish without emitting new ones, so it
	 * thins out rather than vanishing; Snow2 keeps going.
	 */
	public void StopSnow(){
		Snow.allowCompletion();
	}
	
	/**
	 * LoopTerrain is called for layers 1 through 9; only a true result for layer 2 adds anything,
	 * a rampart.
	 */
	public void ManageTerrain() {
		//Remove and add terrain
		if(LoopTerrain(Layer1Terrain)){}
		if(LoopTerrain(Layer2Terrain)){
			CreateLayer2Ruins1();
		}
		if(LoopTerrain(Layer3Terrain)){}
		if(LoopTerrain(Layer4Terrain)){}
		if(LoopTerrain(Layer5Terrain)){}
		if(LoopTerrain(Layer6Terrain)){}
		if(LoopTerrain(Layer7Terrain)){}
		if(LoopTerrain(Layer8Terrain)){}
		if(LoopTerrain(Layer9Terrain)){}
	}
	/**
	 * Adds a rampart only while progress is from 6 to 21. Its x starts at layer 2's new terrain
	 * start, shifted by the region's offset relative to Layer2 plus half its width; for example,
	 * start 3000, offsets 20 and 0 and width 400 give 3220. Its y is half its height plus its
	 * offsetY.
	 */
	private void CreateLayer2Ruins1(){
		if(GameInfo.LevelProgress >= 6 && GameInfo.LevelProgress < 22){
			TextureAtlas.AtlasRegion object = Sprite.SnowyMountains.findRegion("Ramparts");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer2Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
		}
	}
	/**
	 * Adds a Layer3 rock with 3-in-10 odds: nextInt(10) yields 0 to 9 and only 7, 8 or 9 pass.
	 * Placement uses layer 2's terrain start and the Layer2 factor, centred the same way as the
	 * ramparts.
	 */
	private void CreateLayer3Rock1(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
			float locationx = (NewTerrainStartX(Layer2Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
		}
	}
	/**
	 * Same as CreateLayer3Rock1 with the second rock region.
	 */
	private void CreateLayer3Rock2(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
			float locationx = (NewTerrainStartX(Layer2Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
		}
	}
	/**
	 * The Layer4 rocks use layer 3's terrain start and the Layer3 factor, with the same 30 percent
	 * odds and centring.
	 */
	private void CreateLayer4Rock1(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
			float locationx = (NewTerrainStartX(Layer3Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		}
	}
	private void CreateLayer4Rock2(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
			float locationx = (NewTerrainStartX(Layer3Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		}
	}
	private void CreateLayer4Rock3(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
			float locationx = (NewTerrainStartX(Layer3Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
		}
	}
	/**
	 * The Layer5 objects use layer 4's terrain start and the Layer4 factor, again with 30 percent
	 * odds.
	 */
	private void CreateLayer5Object1(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
			float locationx = (NewTerrainStartX(Layer4Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
		}
	}
	private void CreateLayer5Object2(){
		Random r = new Random();
		int rand = r.nextInt(10);
		if(rand >= 7){
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
			float locationx = (NewTerrainStartX(Layer4Terrain));
			locationx += (object.offsetX-Layer2.offsetX) + object.getRegionWidth()/2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
		}
	}
	/**
	 * Left empty, so this level's enemies come from the scripted steps in Update that fill
	 * GameInfo.SpawnedEnemies.
	 */
	public void SpawnEnemies() { } // Turn off
}
