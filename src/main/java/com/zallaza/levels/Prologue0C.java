/*
 * Runs a scripted desert prologue: the constructor builds the parallax layers, lines up a
 * companion and four soldiers behind the hero, starts everyone running and loads music and a sand
 * particle effect. Each Update advances a state machine kept in GameInfo.LevelProgress. Steps -2
 * to 20 mostly chain by incrementing, while steps 999 to 1008 are tutorial detours that jump back
 * into that chain at 15, 16 or 18. Dialogue steps wait for GameInfo.CurrentDialogue to become null
 * before queueing the next line. Draw paints layers 9 down to 2 and then the background
 * characters, and DrawTopLayer paints the front characters, foreground, sand, buttons and fade.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.enemies.skills.Lacerate;
import com.zallaza.enemies.skills.ManipulateWill;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Prologue0C extends Level {
	Hero malak;
	Hero king;
	float time = 0;
	boolean up = false;
	/**
	 * Set by CreateLayer4Stairs after placing stairs, so the next successful roll clears it
	 * instead of placing a second stairs in a row.
	 */
	boolean justDidStairs = false;
	
	
	Hero drax;
	Hero soldier1;
	Hero soldier2;
	Hero soldier3;
	Hero soldier4;
	
	ParticleEffect Sand;
	
	public Prologue0C() {
		// Resets the camera's x so the level scrolls from the origin.
		Camera.Location.x = 0;
		Layer2 = Sprite.Oasis.findRegion("Layer2");
		Layer4 = Sprite.Oasis.findRegion("Layer4");
		Layer5 = Sprite.Oasis.findRegion("Layer5");
		Layer6 = Sprite.Oasis.findRegion("Layer6");
		Layer7 = Sprite.Oasis.findRegion("Layer7");
		Layer8 = Sprite.Oasis.findRegion("Layer8");
		Layer9 = Sprite.Oasis.findRegion("Layer9");
		Layer2Distance = 1f;
		Layer3Distance = .8f;
		Layer4Distance = .7f;
		Layer5Distance = .6f;
		Layer6Distance = .5f;
		Layer7Distance = .3f;
		Layer8Distance = .2f;
		Layer9Distance = 0f;
		LoadTerrain();
		
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
		
		//Spawn everyone
		int adjustSoldier = -30;
		drax = new Hero(Sprite.Drax);
		drax.Center.x = GameInfo.Hero.Center.x - 175;
		drax.Center.y = 180;
		// The shadow offset is lowered for the characters placed lower on screen (y 180 or 170).
		drax.shadowY += -40;
		drax.Animator.BeginNewAction(HeroAnimator.Action.run);
		
		soldier1 = new Hero(Sprite.KingdomSoldier);
		soldier1.Center.x = GameInfo.Hero.Center.x - 275 + adjustSoldier;
		soldier1.Center.y = 200;
		soldier1.Animator.BeginNewAction(HeroAnimator.Action.run);
		
		soldier2 = new Hero(Sprite.KingdomSoldier);
		soldier2.Center.x = GameInfo.Hero.Center.x - 325 + adjustSoldier;
		soldier2.Center.y = 170;
		soldier2.shadowY += -30;
		soldier2.Animator.BeginNewAction(HeroAnimator.Action.run);
		
		soldier3 = new Hero(Sprite.KingdomSoldier);
		soldier3.Center.x = GameInfo.Hero.Center.x - 450 + adjustSoldier;
		soldier3.Center.y = 200;
		soldier3.Animator.BeginNewAction(HeroAnimator.Action.run);
		
		soldier4 = new Hero(Sprite.KingdomSoldier);
		soldier4.Center.x = GameInfo.Hero.Center.x - 500 + adjustSoldier;
		soldier4.Center.y = 170;
		soldier4.shadowY += -30;
		soldier4.Animator.BeginNewAction(HeroAnimator.Action.run);
		
		// Staggers each character's start time in its run cycle, so the group does not animate in
		// lockstep.
		soldier1.Animator.timeSinceActionStarted = .2f;
		soldier2.Animator.timeSinceActionStarted = .1f;
		soldier3.Animator.timeSinceActionStarted = .32f;
		soldier4.Animator.timeSinceActionStarted = .39f;
		drax.Animator.timeSinceActionStarted = .06f;
		
		// Replaces the hero's frames with the HeroCommander atlas for this level.
		GameInfo.Hero.Frame.FramesFromAtlas(Sprite.HeroCommander);
		
		//Get hero runnin
		Camera.movingLeft = true;
		Camera.followHero = GameInfo.Hero;
		Camera.CenterOnHero();
		// Refills health, and sets progress to -2 so the first Update runs the Malak spawn step.
		GameInfo.Hero.Health = GameInfo.Hero.MaxHealth();
		GameInfo.LevelProgress = -2;
		GameInfo.PlaySong(GameInfo.DesertTheme);
		GameInfo.PlaySong(GameInfo.WindAmbience);
		
		// The sand effect is placed at (850, 0) and advanced 0.5 seconds, so it is already in
		// motion on its first draw.
		Sand = new ParticleEffect();
		Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
		Sand.setPosition(850,0);
		Sand.update(.5f);
	}
	
	/**
	 * Sets up nothing: no layers, characters or sand effect are created, and Loot is never read.
	 */
	public Prologue0C(boolean Loot) {

	}
	
	/**
	 * Wraps one line in a new Dialogue that replaces any current one; the script then waits for
	 * CurrentDialogue to turn null before moving on.
	 */
	private void AddOneLiner(DialogueLine line) {
		List<DialogueLine> dialogue = new ArrayList<DialogueLine>();
		dialogue.add(line);
		GameInfo.CurrentDialogue = new Dialogue(dialogue);
	}

	@Override
	public void Update() {
		//Heal the hero back up whenever health drops below ten
		if (GameInfo.Hero.Health < 10) {
			// Each frame the hero's health is below 10, MaxHealth - 10 is added to HealingTaken;
			// with a max of 100 that adds 90.
			GameInfo.Hero.HealingTaken += GameInfo.Hero.MaxHealth() - 10;
		}
		// The null checks are needed because king and malak are created only later by the script;
		// the others are created in the main constructor.
		if (king != null) {
			king.UpdateActing();
		}
		if (drax != null) {
			drax.UpdateActing();
		}
		if (soldier1 != null) {
			soldier1.UpdateActing();
		}
		if (soldier2 != null) {
			soldier2.UpdateActing();
		}
		if (soldier3 != null) {
			soldier3.UpdateActing();
		}
		if (soldier4 != null) {
			soldier4.UpdateActing();
		}
		if (malak != null) {
			malak.UpdateActing();
		}
		switch (GameInfo.LevelProgress) {
		// Runs once, because progress is incremented first. Malak appears 3000 units ahead of the
		// hero, flipped to face him and already in battle stance.
		case -2:
			GameInfo.LevelProgress++;
			//Add Malak
			malak = new Hero(Sprite.Malak);
			malak.Center.x = GameInfo.Hero.Center.x + 3000;
			malak.Center.y = 188;
			
			malak.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
			malak.Frame.Flip = true;
			malak.AdjustBattleStanceFrames = false;
			break;
		case -1:
			//Wait solely for Malak's approach
			if (malak != null && malak.Center.x - GameInfo.Hero.Center.x <= 400) {
				// The trigger fires when the gap is 400 units or less. The hero and drax do a
				// sliding stop, while the soldiers just freeze on frame 12.
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				drax.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				soldier1.Animator.HoldFrame(12);
				soldier2.Animator.HoldFrame(12);
				soldier3.Animator.HoldFrame(12);
				soldier4.Animator.HoldFrame(12);
				Camera.movingLeft = false;
				
				GameInfo.LevelProgress++;
			}
			break;
		case 0:
			// Waits until the hero's current action has become battlestance before the first line
			// of the exchange.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {
				AddOneLiner(new DialogueLine(Sprite.GetText(78), GameInfo.Hero, false));
				GameInfo.LevelProgress++;
				drax.Animator.HoldFrame(33);
				GameInfo.Hero.Animator.HoldFrame(33);
			}
			break;
		case 1:
			// Cases 1 to 10 share one pattern: wait for the shown line to be dismissed
			// (CurrentDialogue null), queue the next line and advance by one, so lines never
			// overlap.
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(79), malak, false));
				GameInfo.LevelProgress++;
			}
			break;
		case 2:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(80), GameInfo.Hero, false));
				GameInfo.LevelProgress++;
			}
			break;
		case 3:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(81), malak, false));
				GameInfo.LevelProgress++;
			}
			break;
		case 4:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(82), GameInfo.Hero, false));
				GameInfo.LevelProgress++;
			}
			
			break;
		case 5:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(83), malak, false));
				GameInfo.LevelProgress++;
			}
			break;
		case 6:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(84), GameInfo.Hero, false));
				GameInfo.LevelProgress++;
			}			
			break;
		case 7:
			if (GameInfo.CurrentDialogue == null) {
				//Add the king
				king = new Hero(Sprite.King);
				king.Center.x = GameInfo.Hero.Center.x - 300;
				king.Center.y = drax.Center.y - 20;
				
				king.Animator.BeginNewAction(HeroAnimator.Action.kneel);
				
				AddOneLiner(new DialogueLine(Sprite.GetText(85), king, false));
				GameInfo.LevelProgress++;
			}
			break;
		case 8:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(86), king, false));
				// Turns the hero and drax around, holding the hero on frame 33, while the king's
				// second line plays.
				Camera.movingLeft = true;
				GameInfo.LevelProgress++;
				GameInfo.Hero.Frame.Flip = true;
				GameInfo.Hero.Animator.HoldFrame(33);
				drax.Frame.Flip = true;
			}			
			break;
		case 9:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(87), GameInfo.Hero, false));
				
				GameInfo.LevelProgress++;
			}			
			break;
		case 10:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(88), GameInfo.Hero, false));
				GameInfo.LevelProgress++;
			}			
			break;
		case 11:
			if (GameInfo.CurrentDialogue == null) {
				GameInfo.Hero.Frame.Flip = false;
				// The hero, drax and soldiers 1 and 2 run again, with the hero's BaseSpd at 20.
				// Soldiers 3 and 4 stay frozen on frame 12 from case -1.
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
				Camera.movingLeft = false;
				GameInfo.Hero.BaseSpd = 20f;
				
				drax.Frame.Flip = false;
				drax.Animator.BeginNewAction(HeroAnimator.Action.run);
				
				soldier1.Animator.BeginNewAction(HeroAnimator.Action.run);
				soldier2.Animator.BeginNewAction(HeroAnimator.Action.run);
				
				GameInfo.LevelProgress++;
			}			
			break;
		case 12:
			// Pushes the hero 2 units per Update. Malak turns and runs once the hero is 250 units
			// past him.
			GameInfo.Hero.Center.x += 2f;
			if (GameInfo.Hero.Center.x - malak.Center.x >= 250) {
				malak.Frame.Flip = false;
				malak.Animator.BeginNewAction(HeroAnimator.Action.run);
				
				GameInfo.LevelProgress++;
			}
			break;
		case 13:
			GameInfo.Hero.Center.x += 2f;
			// Ends 4 seconds after the hero's run began in case 11. The hero slows to BaseSpd 5
			// and the allies take battle stance.
			if (GameInfo.Hero.Animator.timeSinceActionStarted >= 4f) {
				GameInfo.Hero.BaseSpd = 5f;
				malak.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				drax.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				soldier1.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				soldier2.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				
				// SpawnDistance is set before each Spawn call. With hero x 1000 the values are
				// 2520, 2720, 2870 and then 2720 for the last four calls, so seven enemies are
				// spawned in all.
				GameInfo.SpawnDistance = (int)GameInfo.Hero.Center.x + 380 * 4;
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.PossessedCivilian));
				GameInfo.SpawnDistance += 200;
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.PossessedCivilian));
				GameInfo.SpawnDistance += 150;
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.PossessedDog));
				GameInfo.SpawnDistance -= 150;
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.PossessedCivilian));
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.PossessedCivilian));
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.PossessedDog));
				GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.KingdomSoldier));
				
				GameInfo.LevelProgress++;
			}
			break;
		case 14:
			// Keeps moving the hero only while he is still running.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run) {
				GameInfo.Hero.Center.x += 2f;
			}
			// Fires when all seven spawned enemies remain, the hero is in battle stance and an
			// enemy is targeted. The huge skill delay stops that enemy's skills during the talk,
			// and 999 starts a tutorial detour.
			if (GameInfo.SpawnedEnemies.size() == 7 && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && GameInfo.Enemy != null) {
				List<DialogueLine> enemyspeech = new ArrayList<DialogueLine>();
				enemyspeech.add(new DialogueLine(Sprite.GetText(89), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(90), GameInfo.Enemy, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(91), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(92), GameInfo.Enemy, false));
				
				GameInfo.CurrentDialogue = new Dialogue(enemyspeech);
				
				GameInfo.Enemy.TimeUntilNextSkillUse = 99999f;
				GameInfo.LevelProgress = 999;
			}
			break;
		case 15:
			// Fires at six remaining enemies and hands over to the rush tutorial at 1000.
			if (GameInfo.SpawnedEnemies.size() == 6 && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && GameInfo.Enemy != null) {
				List<DialogueLine> enemyspeech = new ArrayList<DialogueLine>();
				enemyspeech.add(new DialogueLine(Sprite.GetText(93), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(94), GameInfo.Enemy, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(95), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(96), GameInfo.Enemy, false));
				
				GameInfo.CurrentDialogue = new Dialogue(enemyspeech);
				
				GameInfo.LevelProgress = 1000;
			}
			break;
		case 16:
			// Fires at four remaining enemies and moves on to 17.
			if (GameInfo.SpawnedEnemies.size() == 4 && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && GameInfo.Enemy != null) {
				List<DialogueLine> enemyspeech = new ArrayList<DialogueLine>();
				enemyspeech.add(new DialogueLine(Sprite.GetText(97), GameInfo.Enemy, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(98), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(99), GameInfo.Enemy, false));
				
				GameInfo.CurrentDialogue = new Dialogue(enemyspeech);
				
				GameInfo.LevelProgress++;
			}
			break;
		case 17:
			// Fires at three remaining enemies and hands over to the cast tutorial at 1005.
			if (GameInfo.SpawnedEnemies.size() == 3 && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && GameInfo.Enemy != null) {
				List<DialogueLine> enemyspeech = new ArrayList<DialogueLine>();
				enemyspeech.add(new DialogueLine(Sprite.GetText(100), GameInfo.Enemy, false));
				GameInfo.CurrentDialogue = new Dialogue(enemyspeech);
				
				GameInfo.LevelProgress = 1005;
			}
			break;
		case 18:
			// Fires at one remaining enemy and plays five alternating lines.
			if (GameInfo.SpawnedEnemies.size() == 1 && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && GameInfo.Enemy != null) {
				List<DialogueLine> enemyspeech = new ArrayList<DialogueLine>();
				enemyspeech.add(new DialogueLine(Sprite.GetText(101), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(102), GameInfo.Enemy, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(103), GameInfo.Hero, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(104), GameInfo.Enemy, false));
				enemyspeech.add(new DialogueLine(Sprite.GetText(105), GameInfo.Hero, false));
				
				GameInfo.CurrentDialogue = new Dialogue(enemyspeech);
				
				GameInfo.LevelProgress++;
			}
			break;
		case 19:
			// Waits until every enemy is gone and the hero has reached the last SpawnDistance set
			// in case 13, then starts the fade.
			if (GameInfo.SpawnedEnemies.size() == 0 && GameInfo.Hero.Center.x >= GameInfo.SpawnDistance) {
				FadeToBlack = true;
				GameInfo.LevelProgress++;
			}
			break;
		case 20:
			// Runs once FadeToBlack is false again. It switches to the ending state and cutscene
			// and fades both songs; progress 21 has no case, so the script stops.
			if (!FadeToBlack) {
				GameInfo.ChangeGameState = GameInfo.GameState.ending;
				GameInfo.CurrentCutScene = GameInfo.CutScene.saveWife;
				
				GameInfo.LevelProgress++;
				
				GameInfo.FadeOutSong(GameInfo.WindAmbience);
				GameInfo.FadeOutSong(GameInfo.DesertTheme);
			}
			break;
		case 999:
			if (GameInfo.CurrentDialogue == null) {
				// Shows a single line built with the true flag, then returns to case 15.
				AddOneLiner(new DialogueLine(Sprite.GetText(733), GameInfo.Hero, true));
				GameInfo.LevelProgress = 15;
			}
			break;
		case 1000:
			if (GameInfo.CurrentDialogue == null) {
				AddOneLiner(new DialogueLine(Sprite.GetText(734), GameInfo.Hero, true));
				// Grants a rush only if the hero has none. Adrenaline is zeroed so that case 1001
				// can detect new gain.
				if (GameInfo.Hero.RushCount == 0) {
					GameInfo.Hero.AddRushCount();
				}
				GameInfo.Hero.Adrenaline = 0;
				GameInfo.LevelProgress++;
			}
			break;
		case 1001:
			// Resumes the main chain at 16 as soon as any adrenaline is earned.
			if (GameInfo.Hero.Adrenaline > 0) {
				GameInfo.LevelProgress = 16;
			}
			break;
		case 1005:
			// Once the targeted enemy falls below 20 health, it starts casting ManipulateWill with
			// its CastTime set to 30.
			if (GameInfo.Enemy != null && GameInfo.Enemy.Health < 20) {
				AddOneLiner(new DialogueLine(Sprite.GetText(735), GameInfo.Hero, true));
				GameInfo.Enemy.BeginCasting(new ManipulateWill());
				GameInfo.Enemy.CastTime = 30;
				GameInfo.LevelProgress = 1006;
			}
			break;
		case 1006:
			// At two remaining enemies in battle stance, the targeted enemy casts Lacerate.
			if (GameInfo.SpawnedEnemies.size() == 2 && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && GameInfo.Enemy != null) {
				GameInfo.Enemy.BeginCasting(new Lacerate());
				GameInfo.LevelProgress++;
			}
			break;
		case 1007:
			// Waits for the enemy's animation to return to battle stance, then grants a cleanse
			// only if the hero has none.
			if (GameInfo.Enemy != null && GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance) {
				AddOneLiner(new DialogueLine(Sprite.GetText(736), GameInfo.Hero, true));
				if (GameInfo.Hero.CleanseCount == 0) {
					GameInfo.Hero.AddCleanseCount();
				}				
				GameInfo.LevelProgress++;
			}
			break;
		case 1008:
			if (GameInfo.Enemy != null) {
				// Resumes at 18 once the hero carries no debuffs, or at once if no enemy is
				// targeted.
				if (GameInfo.Hero.DebuffCount() == 0) {
					GameInfo.LevelProgress = 18;
				}
			} else {
				GameInfo.LevelProgress = 18;
			}
			
			break;
		}
		
		// Base level update runs after the script step for this frame.
		super.Update();
	}

	@Override
	public void Draw() {
		// Draws back to front, layer 9 down to 2. For each layer it draws terrain, then objects,
		// and only pieces whose area overlaps the camera; a layer with a null region is skipped
		// entirely.
		if (Layer9 != null) {
			for (Drawable t: Layer9Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer9Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer8 != null) {
			for (Drawable t: Layer8Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer8Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer7 != null) {
			for (Drawable t: Layer7Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer7Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer6 != null) {
			for (Drawable t: Layer6Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer6Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer5 != null) {
			for (Drawable t: Layer5Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer5Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer4 != null) {
			for (Drawable t: Layer4Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer4Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer3 != null) {
			for (Drawable t: Layer3Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer3Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
		}
		if (Layer2 != null) {
			for (Drawable t: Layer2Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
			for (Drawable o : Layer2Objects) {
				if (o.Area().overlaps(Camera.Area())) {
					o.Draw();
				}
			}
			// Obstacle courses are drawn with layer 2 and only when Layer2 is set.
			for (ObstacleCourse o: GameInfo.ObstacleCourses) {
				o.Draw();
			}
		}
		
		// Resets the batch tint before the characters. Malak and the soldiers are drawn here,
		// while drax and the king are drawn in DrawTopLayer instead.
		Sprite.Batch.setColor(Color.WHITE);
		if (malak != null) {
			malak.Draw();
		}
		if (soldier1 != null) {
			soldier1.Draw();
		}
		if (soldier2 != null) {
			soldier2.Draw();
		}
		if (soldier3 != null) {
			soldier3.Draw();
		}
		if (soldier4 != null) {
			soldier4.Draw();
		}
	}
	
	@Override
	public void DrawTopLayer() {
		if (drax != null) {
			drax.Draw();
		}		
		if (king != null) {
			king.Draw();
		}
		if (Layer1 != null) {
			for (Drawable t: Layer1Terrain) {
				if (t.Area().overlaps(Camera.Area())) {
					t.Draw();
				}
			}
		}
		// Layer 1 objects are drawn only past x 6000 and when on screen, whether or not Layer1 is
		// set.
		for (Drawable o : Layer1Objects) {
			if (o.Area().overlaps(Camera.Area()) && o.Area().x > 6000) {
				o.Draw();
			}
		}
		// ParticleEffect.draw with a delta both advances and renders the sand, using the game's
		// elapsed time.
		Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		
		

		// Resets the tint again before the buttons. HandleFadeToBlack runs last so the fade covers
		// everything drawn before it.
		Sprite.Batch.setColor(Color.WHITE);
		if (BringInButtons) {
			BackToHome.Draw();
			Continue.Draw();
		}

		HandleFadeToBlack();
	}
	
	@Override
	public void ManageTerrain() {
		// Recycles each layer's terrain from 1 to 9; only layer 4 acts on a true result, by
		// possibly adding stairs.
		if (LoopTerrain(Layer1Terrain)) {
			
		}
		if (LoopTerrain(Layer2Terrain)) {
			
		}
		if (LoopTerrain(Layer3Terrain)) {
			
		}
		if (LoopTerrain(Layer4Terrain)) {
			CreateLayer4Stairs();
		}
		if (LoopTerrain(Layer5Terrain)) {
			
		}
		if (LoopTerrain(Layer6Terrain)) {
			
		}
		if (LoopTerrain(Layer7Terrain)) {
			
		}
		if (LoopTerrain(Layer8Terrain)) {
			
		}
		if (LoopTerrain(Layer9Terrain)) {
			
		}
	}
	
	/**
	 * Returns false for an empty layer; flag is not read.
	 */
	public boolean LoopTerrain(List<Drawable> layer, boolean flag) {
		boolean changed = false;
		if (layer.size() == 0) {
			return changed;
		}
		// Moves the first tile once the camera passes its end scaled by its displacement; for
		// example, with EndX 1000 and displacement 0.5 that happens when the camera x exceeds
		// 2000.
		if (Camera.Location.x > layer.get(0).EndX() / layer.get(0).cameradisplacement) {
			//Update the terrain areas
			Drawable add = layer.get(0);
			layer.remove(0);
			if (layer == Layer4Terrain) {				
				// The moved tile is placed at the end of the tile that is now first, with a
				// 150-unit gap on layer 4.
				add.SetLocation(layer.get(0).EndX() + 150);
			} else {
				add.SetLocation(layer.get(0).EndX());
			}
			layer.add(add);
			
			// Reports a change only while the hero runs or slides to a stop, so stairs are added
			// only during those actions.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop) {
				changed = true;
			}
		} else if (Camera.Location.x < layer.get(0).Location().x / layer.get(0).cameradisplacement && Camera.Location.x > 20000) {
			if (layer == Layer4Terrain) {
				
			} else {
				Drawable add = layer.get(0);
				layer.remove(0);
				layer.add(add);
				layer.get(0).SetLocation(add.Location().x - layer.get(0).Area().width);
			}
		}
		return changed;
	}

	@Override
	public void SpawnEnemies() {
	}
	private void CreateLayer2Ruins1() {
		Random GenerateIt = new Random();
		// nextInt(10) >= 9 gives a 1 in 10 chance; x is the new terrain start plus the offset
		// difference plus half the region width.
		if (GenerateIt.nextInt(10) >= 9) {
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
		
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			
			Layer2Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));

		}
	}
	private void CreateLayer3Rock1() {
		Random GenerateIt = new Random();
		// 3 in 10 chance; x is taken from Layer2Terrain's new start and the object is placed at
		// Layer2Distance.
		if (GenerateIt.nextInt(10) >= 7) {
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
		
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			
				Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
		
		}
	}
	private void CreateLayer3Rock2() {
		Random GenerateIt = new Random();
		// 3 in 10 chance, computed the same way as CreateLayer3Rock1.
		if (GenerateIt.nextInt(10) >= 7) {
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
		
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
		}
	}
	private void CreateLayer4Stairs() {
		Random GenerateIt = new Random();
		// 2 in 10 chance. Because justDidStairs flips on each success, successful rolls alternate
		// between placing stairs and only clearing the flag.
		if (GenerateIt.nextInt(10) >= 8) {
			if (justDidStairs) {
				justDidStairs = false;
			} else {
				TextureAtlas.AtlasRegion object = Sprite.Oasis.findRegion("Layer3");
			
				float locationx = NewTerrainStartX(Layer4Terrain);
				// The Oasis "Layer3" region is placed half its width past the new layer 4 start,
				// with no offset correction.
				locationx += object.getRegionWidth() / 2;
				
				Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
				
				justDidStairs = true;
			}
		}
	}
	private void CreateLayer4Rock2() {
		Random GenerateIt = new Random();
		// 3 in 10 chance, positioned from Layer3Terrain at Layer3Distance.
		if (GenerateIt.nextInt(10) >= 7) {
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
		
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock3() {
		Random GenerateIt = new Random();
		// 3 in 10 chance, computed the same way as CreateLayer4Rock2.
		if (GenerateIt.nextInt(10) >= 7) {
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
		
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer5Object1() {
		Random GenerateIt = new Random();
		// 3 in 10 chance, positioned from Layer4Terrain at Layer4Distance.
		if (GenerateIt.nextInt(10) >= 7) {
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
		
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
		}
		
	}
	
	private void CreateLayer5Object2() {
		Random GenerateIt = new Random();
		// 3 in 10 chance, computed the same way as CreateLayer5Object1.
		if (GenerateIt.nextInt(10) >= 7) {
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
		
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
		}
	}
}
