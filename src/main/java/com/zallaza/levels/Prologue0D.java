/*
 * Scripts a night-time prologue level as a state machine keyed on GameInfo.LevelProgress. The
 * constructor builds the parallax backdrop, places the wife beside a campfire, teaches Stun, and
 * starts the script at -1. Each Update copies the hero's action onto the wife and then runs one
 * step of the script: a long conversation with fading cutscene images, three soldier encounters,
 * and a closing exchange that ends the level. The negative states spawn soldiers once the current
 * line closes, and states 1002–1005 watch the final battle for a stun-and-leap before moving on.
 * DrawTopLayer paints the wife and the cutscene images using fade values that Update changes.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator.Action;
import com.zallaza.hero.activeskills.Stun;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Prologue0D extends Level {
		
	/**
	 * Second Hero instance driven only by this script: Update copies the player hero's action onto
	 * it, and DrawTopLayer draws it.
	 */
	Hero wife;
	
	/**
	 * Scratch list rebuilt for each multi-line conversation and handed to a new Dialogue; single
	 * lines go through AddOneLiner instead.
	 */
	List<DialogueLine> lines;
	
	/**
	 * Holds the most recent firefly effect; ManageTerrain replaces it each time the first layer
	 * loops, while earlier effects stay in Layer1Objects.
	 */
	ParticleEffect fireflies;
	
	public Prologue0D() {
		// -1 is the first script state: Update waits there until the hero's held pose has lasted
		// two seconds, then opens the conversation.
		GameInfo.LevelProgress = -1;
		
		Layer1 = Sprite.OasisNight.findRegion("Layer1");
		Layer2 = Sprite.OasisNight.findRegion("Layer2");
		Layer3 = Sprite.OasisNight.findRegion("Layer3");
		Layer4 = Sprite.OasisNight.findRegion("Layer4");
		Layer5 = Sprite.OasisNight.findRegion("Layer5");
		Layer6 = Sprite.OasisNight.findRegion("Layer6");
		
		// Parallax factors handed to the Drawables created for each layer; Layer1 and Layer2 share
		// 1f, falling to 0f for Layer6.
		Layer1Distance = 1f;
		Layer2Distance = 1f;
		Layer3Distance = 0.6f;
		Layer4Distance = 0.4f;
		Layer5Distance = 0.2f;
		Layer6Distance = 0f;
		
		LoadTerrain();
		
		wife = new Hero(Sprite.Wife);
		// The wife starts 300 units left of the hero, and the campfire goes at her x + 150, so it
		// sits midway between them; e.g. hero at 1000 puts the wife at 700 and the fire at 850.
		wife.Center.x = GameInfo.Hero.Center.x-300;
		wife.Center.y = 170;
		// Freezes both characters on a fixed frame until a script state begins a new action.
		wife.Animator.HoldFrame(69);
		wife.AdjustBattleStanceFrames = false;
		
		GameInfo.Hero.Animator.HoldFrame(35);
		// Flipped so the hero faces left toward the wife during the conversation; state 1 clears
		// the flip when the fight starts, and state 3 stops the camera moving left.
		GameInfo.Hero.Frame.Flip = true;
		
		Camera.movingLeft = true;
		Camera.CenterOnHero();
		
		// Stun is taught and equipped in slot 4 here because states 5, 8 and 1002–1005 advance
		// when the enemy is Stunned while the hero is in originleap.
		GameInfo.Hero.LearnSkill(new Stun());
		GameInfo.Hero.EquipSkill("Stun", 4);
		UI.RefreshSkillButtons();
		
		//-- Campfire at the end for wife to stand at
		Layer2Objects.add(new Drawable(
				Sprite.OasisNight.findRegion("campfire"),
				Sprite.SmallFire,
				new Vector2(wife.Center.x+150, 125),
				1f));
		
		//--Fireflies for center back layer
		fireflies = new ParticleEffect();
        fireflies.load(Gdx.files.internal("data/effects/Firefly"), Sprite.ParticleEffectAtlas);
        // First firefly effect sits at x 400, y 220 on the back layer; ManageTerrain adds more as
        // that layer loops.
        Layer1Objects.add(new Drawable(fireflies, new Vector2(400, 220), Layer1Distance));
		Sprite.SmallFire.update(0.75f);
		
		GameInfo.PlaySong(GameInfo.WindAmbienceStrings);
	}
	
	/**
	 * Performs none of the setup above, leaving wife, lines and fireflies null; Update and
	 * DrawTopLayer check wife for null before using it.
	 */
	public Prologue0D(boolean Loot) {
	}
	
	boolean up = false;
	
	float Ancient1Alpha1 = 0f;
	float Ancient1Alpha2 = 0f;
	float Ancient1Alpha3 = 0f;
	/**
	 * Horizontal offsets of the three cutscene images; state 500 drifts them left while they are
	 * visible, and DrawTopLayer draws each at its offset with y 0.
	 */
	float Ancient1X = 0;
	float Ancient2X = -20;
	float Ancient3X = 0;
	
	/**
	 * Wraps a single line in a fresh Dialogue and replaces GameInfo.CurrentDialogue, discarding
	 * anything still showing; the following state usually waits for CurrentDialogue to become null
	 * again.
	 */
	private void AddOneLiner(DialogueLine d) {
		List<DialogueLine> list = new ArrayList<>();
		list.add(d);
		GameInfo.CurrentDialogue = new Dialogue(list);
	}
	
	@Override
	public void Update() {
		
		// Whenever Health is below 10, MaxHealth() - 10 is added to HealingTaken; e.g. MaxHealth
		// 100 queues 90 more healing. This repeats on every Update until Health is back at 10 or
		// more.
		if (GameInfo.Hero.Health < 10) {
			GameInfo.Hero.HealingTaken += GameInfo.Hero.MaxHealth()-10;
		}
		
		if (wife != null) {
			wife.UpdateActing();
			
			// Each pairing starts the wife's matching action only when hers differs, so her
			// animation is not restarted on every frame.
			if (GameInfo.Hero.Animator.currentAction == Action.slidingstop && wife.Animator.currentAction != Action.wifewalk) {
				wife.Animator.BeginNewAction(Action.wifewalk);
			}

			if (GameInfo.Hero.Animator.currentAction == Action.battlestance && wife.Animator.currentAction != Action.wifebattle) {
				wife.Animator.BeginNewAction(Action.wifebattle);
			}
			
			if (GameInfo.Hero.Animator.currentAction == Action.run && wife.Animator.currentAction != Action.wiferun) {
				wife.Animator.BeginNewAction(Action.wiferun);
			}
			
			// While both are running and the wife trails by more than 200 units, she is pushed 2
			// units forward per Update on top of her own movement, closing the gap until it is
			// back to 200.
			if (GameInfo.Hero.Animator.currentAction == Action.run && wife.Animator.currentAction == Action.wiferun && (GameInfo.Hero.Center.x - wife.Center.x) > 200) {
				wife.Center.x += 2;
			}
			
		}
		
		switch (GameInfo.LevelProgress) {
			
			//-- Spawn soldiers ahead once the current line is done
			case -53:
				if (GameInfo.CurrentDialogue == null) {
					// Soldiers are spawned 1500 units ahead of the hero; the three queued here are
					// the final battle, and states 18–21 count them down through
					// SpawnedEnemies.size().
					GameInfo.SpawnDistance = (int) GameInfo.Hero.Center.x + 1500;
					GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.KingdomSoldier));
					GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.KingdomSoldier));
					GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.KingdomSoldier));
					GameInfo.LevelProgress = 18;
				}
				break;
			case -52:
				if (GameInfo.CurrentDialogue == null) {
					GameInfo.SpawnDistance = (int) GameInfo.Hero.Center.x + 1500;
					GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.KingdomSoldier));
					// One soldier for the second encounter; state 7 then waits for the hero's
					// battlestance before the exchange with it.
					GameInfo.LevelProgress = 7;
				}
				break;
			case -51:
				if (GameInfo.CurrentDialogue == null) {
					GameInfo.SpawnDistance = (int) GameInfo.Hero.Center.x + 1500;
					GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level0.KingdomSoldier));
					// One soldier for the first encounter; state 4 opens the dialogue with it.
					GameInfo.LevelProgress = 4;
				}
				break;
			
			//-- Fade in, then start the conversation
			case -1:
				// Waits two seconds into the hero's current action before the conversation is
				// built.
				if (GameInfo.Hero.Animator.timeSinceActionStarted >= 2) {
					GameInfo.LevelProgress++;	
				}
				break;
				
			//------WIFE CONVERSATION---- 
			//-- Generate the dialogue
			case 0:
				// 37 lines. The long run of consecutive wife lines near the end is what state
				// 500's currentLine windows 19–27 fade the cutscene images over, so adding or
				// removing lines earlier in the list shifts which lines show which image.
				lines = new ArrayList<>();
				lines.add(new DialogueLine(Sprite.GetText(132), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(133), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(134), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(135), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(136), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(137), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(138), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(139), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(140), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(141), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(142), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(143), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(144), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(145), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(146), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(147), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(148), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(149), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(150), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(151), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(152), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(153), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(154), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(155), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(156), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(157), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(158), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(159), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(160), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(161), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(162), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(163), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(164), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(165), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(166), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(167), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(168), wife, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				// The conversation plays under state 500, which drives the image fades and moves
				// to state 1 only when the dialogue has closed.
				GameInfo.LevelProgress = 500;
				break;
				
			case 1:
				GameInfo.Hero.Frame.Flip = false;
				// Ends the conversation pose: the hero turns to face right and takes battlestance,
				// and the wind ambience gives way to the adventure loop.
				GameInfo.Hero.Animator.BeginNewAction(Action.battlestance);
				GameInfo.LevelProgress++;
				GameInfo.FadeOutSong(GameInfo.WindAmbienceStrings);
				GameInfo.PlaySong(GameInfo.AdventureLoop);
				break;
			
			case 2:
				// Half a second into battlestance, the wife speaks; state 3 then waits for that
				// line to close.
				if (GameInfo.Hero.Animator.timeSinceActionStarted >= 0.5f) {
					AddOneLiner(new DialogueLine(Sprite.GetText(169), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			
			case 3:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(170), GameInfo.Hero, false));
					// Both characters start running and the camera stops moving left; -51 then
					// spawns the first soldier once this line closes.
					GameInfo.Hero.Animator.BeginNewAction(Action.run);
					wife.Animator.BeginNewAction(Action.wiferun);
					Camera.movingLeft = false;
					GameInfo.LevelProgress = -51;
				}
				break;
				
			//----HIT IT HARD BRO--
			
			case 4:
				// Requires both that the previous line has closed and that the hero is in
				// battlestance, since the exchange uses GameInfo.Enemy as a speaker.
				if (GameInfo.CurrentDialogue == null && GameInfo.Hero.Animator.currentAction == Action.battlestance) {
					lines = new ArrayList<>();
					lines.add(new DialogueLine(Sprite.GetText(171), wife, false));
					lines.add(new DialogueLine(Sprite.GetText(172), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(173), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(174), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(175), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(176), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(177), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(612), GameInfo.Hero, true));
					GameInfo.CurrentDialogue = new Dialogue(lines);
					GameInfo.LevelProgress++;
				}
				break;
			case 5:
				// Two ways forward. Either the hero is already running again, or the enemy is
				// stunned while the hero is in originleap. The second way pins stuntime at 99,
				// slows time, switches the hero to run and clears CurrentSkill.
				if (GameInfo.Hero.Animator.currentAction == Action.run) {
					AddOneLiner(new DialogueLine(Sprite.GetText(178), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
					
				} else {
					if (GameInfo.Enemy != null && GameInfo.Enemy.Stunned && GameInfo.Hero.Animator.currentAction == Action.originleap) {
						GameInfo.Enemy.stuntime = 99;
						AddOneLiner(new DialogueLine(Sprite.GetText(178), GameInfo.Hero, false));
						GameInfo.LevelProgress++;
						GameInfo.StartSlowMotion(0.75f,3,3);
						GameInfo.Hero.Animator.BeginNewAction(Action.run);
						GameInfo.Hero.CurrentSkill = null;
					} 
				}
				break;
			case 6:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(179), wife, false));
					GameInfo.LevelProgress = -52;
				}
				break;
				
			//---AND AGAIN!!!
				
			case 7:
				if (GameInfo.CurrentDialogue == null && GameInfo.Hero.Animator.currentAction == Action.battlestance) {
					lines = new ArrayList<>();
					lines.add(new DialogueLine(Sprite.GetText(180), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(181), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(182), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(183), GameInfo.Hero, false));
					lines.add(new DialogueLine(Sprite.GetText(184), GameInfo.Enemy, false));
					lines.add(new DialogueLine(Sprite.GetText(185), GameInfo.Hero, false));
					GameInfo.CurrentDialogue = new Dialogue(lines);
					GameInfo.LevelProgress++;
				}
				break;
			case 8:
				// Same two exits as state 5, but the running exit also needs a full second of
				// running, and the stun exit has no slow motion.
				if (GameInfo.Hero.Animator.currentAction == Action.run && GameInfo.Hero.Animator.timeSinceActionStarted >= 1f) {
					AddOneLiner(new DialogueLine(Sprite.GetText(186), wife, false));
					GameInfo.LevelProgress++;
				} else {
					if (GameInfo.Enemy != null && GameInfo.Enemy.Stunned && GameInfo.Hero.Animator.currentAction == Action.originleap) {
						GameInfo.Enemy.stuntime = 99;
						AddOneLiner(new DialogueLine(Sprite.GetText(186), wife, false));
						GameInfo.LevelProgress++;
						GameInfo.Hero.Animator.BeginNewAction(Action.run);
						GameInfo.Hero.CurrentSkill = null;
					} 
				}
				break;
			case 9:
				// States 9–17 form a chain of single lines alternating between the hero and the
				// wife; each one waits for the previous line to close, and 17 hands off to -53 to
				// spawn the final three soldiers.
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(187), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 10:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(188), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 11:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(189), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 12:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(190), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 13:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(191), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 14:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(192), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 15:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(193), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 16:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(194), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 17:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(195), GameInfo.Hero, false));
					GameInfo.LevelProgress = -53;
				}
				break;
			
			//--FINAL BATTLE	
				
			//Did they retreat for more?
			case 18:
				// The final battle is gated on how many spawned enemies remain: three for 18, two
				// for 19, one for 20 and 21. Each state has the current enemy speak a line, then
				// hands off to a 1000-range state that watches the fight.
				if (GameInfo.SpawnedEnemies.size() == 3 && GameInfo.Hero.Animator.currentAction == Action.battlestance && GameInfo.Enemy != null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(196), GameInfo.Enemy, false));
					GameInfo.LevelProgress = 1002;
				}
				break;
			case 19:
				if (GameInfo.SpawnedEnemies.size() == 2 && GameInfo.Hero.Animator.currentAction == Action.battlestance && GameInfo.Enemy != null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(197), GameInfo.Enemy, false));
					GameInfo.LevelProgress = 1003;
				}
				break;
			case 20:
				if (GameInfo.SpawnedEnemies.size() == 1 && GameInfo.Hero.Animator.currentAction == Action.battlestance && GameInfo.Enemy != null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(198), GameInfo.Enemy, false));
					GameInfo.LevelProgress = 1004;
				}
				break;
			case 21:
				// Also checks for one enemy, so it runs only when 1004 has fallen back here
				// because GameInfo.Enemy was null.
				if (GameInfo.SpawnedEnemies.size() == 1 && GameInfo.Hero.Animator.currentAction == Action.battlestance && GameInfo.Enemy != null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(199), GameInfo.Enemy, false));
					GameInfo.LevelProgress = 1005;
				}
				break;
			
			//---GO!
				
			case 22:
				// After a second of running past the final battle, the closing exchange of states
				// 23–28 begins, each line waiting for the last to close.
				if (GameInfo.Hero.Animator.currentAction == Action.run && GameInfo.Hero.Animator.timeSinceActionStarted >= 1f) {
					AddOneLiner(new DialogueLine(Sprite.GetText(200), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 23:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(201), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 24:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(202), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 25:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(203), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 26:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(204), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 27:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(205), wife, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 28:
				if (GameInfo.CurrentDialogue == null) {
					AddOneLiner(new DialogueLine(Sprite.GetText(206), GameInfo.Hero, false));
					GameInfo.LevelProgress++;
				}
				break;
			case 29:
				// The wife walks 1 unit per Update and the level ends once she passes the hero's
				// x; if the hero stands still, a 30-unit gap takes 31 updates, since a difference
				// of exactly 0 does not count.
				wife.Center.x += 1;
				if (wife.Center.x - GameInfo.Hero.Center.x > 0) {
					
					// Hands off to the gate cutscene. LevelProgress becomes 30, which matches no
					// case, so the script stops here.
					GameInfo.ChangeGameState = GameInfo.GameState.ending;
					GameInfo.CurrentCutScene = GameInfo.CutScene.transitionToGate;
					GameInfo.Hero.Frame.RemoveSkin();
					GameInfo.LevelProgress++;
					GameInfo.CurrentDialogue = null;
					GameInfo.Hero.StatusEffects.clear();
					// Saves only when stored Progress is below -1, so progress already reached is
					// never lowered.
					if (GameInfo.Progress < -1) {
						GameInfo.Progress = -1;
						GameInfo.Save();
					}
					GameInfo.FadeOutSong(GameInfo.ActionTheme);
				}
				break;
				
			//--Ancient Cubes-------------
				
			case 500:				
				
				if (GameInfo.CurrentDialogue != null) {
					// Each image fades in by 0.01 per Update while currentLine is inside its
					// window, reaching full opacity after 100 updates, and fades out at the same
					// rate outside it.
					if (GameInfo.CurrentDialogue.currentLine <= 21 && GameInfo.CurrentDialogue.currentLine >= 19) {
						Ancient1Alpha1 += 0.01f;
						if (Ancient1Alpha1 > 1) Ancient1Alpha1 = 1;
						// The drift is 0.1 per Update, clamped: image 1 goes from 0 to -80 in 800
						// updates, and image 2 from -20 to -130 in 1100.
						Ancient1X += -0.1f;
						if (Ancient1X < -80) Ancient1X = -80;
					} else {
						Ancient1Alpha1 += -0.01f;
						if (Ancient1Alpha1 < 0) Ancient1Alpha1 = 0;
					}
					
					if (GameInfo.CurrentDialogue.currentLine <= 24 && GameInfo.CurrentDialogue.currentLine >= 22) {
						Ancient1Alpha2 += 0.01f;
						if (Ancient1Alpha2 > 1) Ancient1Alpha2 = 1;
						Ancient2X += -0.1f;
						if (Ancient2X < -130) Ancient2X = -130;
					} else {
						Ancient1Alpha2 += -0.01f;
						if (Ancient1Alpha2 < 0) Ancient1Alpha2 = 0;
					}
					
					if (GameInfo.CurrentDialogue.currentLine <= 27 && GameInfo.CurrentDialogue.currentLine >= 25) {
						Ancient1Alpha3 += 0.01f;
						if (Ancient1Alpha3 > 1) Ancient1Alpha3 = 1;
						Ancient3X += -0.1f;
						if (Ancient3X < -80) Ancient3X = -80;
					} else {
						Ancient1Alpha3 += -0.01f;
						if (Ancient1Alpha3 < 0) Ancient1Alpha3 = 0;
					}
					
				}
				
				// Once the conversation closes, the fades are zeroed outright so the images vanish
				// at once instead of fading out.
				if (GameInfo.CurrentDialogue == null) {
					GameInfo.LevelProgress = 1;
					GameInfo.PlaySoundRandomPitch(GameInfo.Scrape, 1f);
					Ancient1Alpha1 = 0f;
					Ancient1Alpha2 = 0f;
					Ancient1Alpha3 = 0f;
				}
				break;
				
			//---Monitor for retreat---------------------------------	
			case 1002:
				
				if (GameInfo.Enemy == null) { //edge case, good to fall back to next state
					GameInfo.LevelProgress = 19;
					break;
				}
				
				// A stunned enemy while the hero is in originleap ends this monitor: stuntime is
				// pinned at 99, the hero starts running, and the skill is cleared before state 19
				// waits for two enemies.
				if (GameInfo.Enemy.Stunned && GameInfo.Hero.Animator.currentAction == Action.originleap) {
					GameInfo.Enemy.stuntime = 99;
					GameInfo.LevelProgress = 19;
					GameInfo.Hero.Animator.BeginNewAction(Action.run);
					GameInfo.Hero.CurrentSkill = null;
				} 
				break;
			case 1003:
				if (GameInfo.Enemy == null) { //edge case, good to fall back to next state
					GameInfo.LevelProgress = 20;
					break;
				}
				
				if (GameInfo.Enemy.Stunned && GameInfo.Hero.Animator.currentAction == Action.originleap) {
					GameInfo.Enemy.stuntime = 99;
					GameInfo.LevelProgress = 20;
					GameInfo.Hero.Animator.BeginNewAction(Action.run);
					GameInfo.Hero.CurrentSkill = null;
				} 
				break;
			case 1004:
				if (GameInfo.Enemy == null) { //edge case, good to fall back to next state
					GameInfo.LevelProgress = 21;
					break;
				}
				
				if (GameInfo.Enemy.Stunned && GameInfo.Hero.Animator.currentAction == Action.originleap) {
					GameInfo.Enemy.stuntime = 99;
					// The stun path here jumps to 1005, skipping state 21, while the null-enemy
					// path above goes to 21, which needs one enemy before it also reaches 1005.
					GameInfo.LevelProgress = 1005;
					GameInfo.Hero.Animator.BeginNewAction(Action.run);
					GameInfo.Hero.CurrentSkill = null;
				} 
				break;
			case 1005:
				if (GameInfo.Enemy == null) { //edge case, good to fall back to next state
					GameInfo.LevelProgress = 22;
					break;
				}
				
				// Unlike 1002–1004, this exit leaves stuntime unchanged and goes straight to state
				// 22's closing run.
				if (GameInfo.Enemy.Stunned && GameInfo.Hero.Animator.currentAction == Action.originleap) {
					GameInfo.LevelProgress = 22;
					GameInfo.Hero.Animator.BeginNewAction(Action.run);
					GameInfo.Hero.CurrentSkill = null;
				} 
				break;
		};
		
		
		// The base level update runs after the script, so it sees any dialogue, action or state
		// set above in the same frame.
		super.Update();
	}
	
	@Override
	public void Draw() {
		
		super.Draw();
	}	
	
	@Override
	public void DrawTopLayer() {
		
		// The wife is drawn before the base top layer, so that layer draws over her; the cutscene
		// images come last and cover both.
		if (wife != null)
			wife.Draw();
		
		super.DrawTopLayer();
		
		if (Ancient1Alpha1 > 0) {
			// The image's alpha is applied as a batch tint, so a fade of 0.5 draws it half
			// transparent.
			Sprite.Batch.setColor(1f,1f,1f,Ancient1Alpha1);
			Sprite.Batch.draw(Sprite.AncientCutscene.findRegion("1"), Ancient1X, 0);
		}
		
		if (Ancient1Alpha2 > 0) {
			Sprite.Batch.setColor(1f,1f,1f,Ancient1Alpha2);
			Sprite.Batch.draw(Sprite.AncientCutscene.findRegion("2"), Ancient2X, 0);
		}
		
		if (Ancient1Alpha3 > 0) {
			Sprite.Batch.setColor(1f,1f,1f,Ancient1Alpha3);
			Sprite.Batch.draw(Sprite.AncientCutscene.findRegion("3"), Ancient3X, 0);
		}
		
		// Resets the batch tint so later draws are not faded by the last image's alpha.
		Sprite.Batch.setColor(Color.WHITE);
	}
	
	@Override
	public void ManageTerrain() {
		// When the first layer loops, a new firefly effect is placed at the center x of the second
		// terrain piece in that layer, which requires at least two pieces.
		if (LoopTerrain(Layer1Terrain)) {
			
			//--Fireflies for center back layer
			fireflies = new ParticleEffect();
	        fireflies.load(Gdx.files.internal("data/effects/Firefly"), Sprite.ParticleEffectAtlas);
	        Layer1Objects.add(new Drawable(fireflies, new Vector2(Layer1Terrain.get(1).Center.x, 220), Layer1Distance));
		}
        
        // The remaining layers loop without adding objects.
        if (LoopTerrain(Layer2Terrain)) {
        }
        if (LoopTerrain(Layer3Terrain)) {
        }
        if (LoopTerrain(Layer4Terrain)) {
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
	 * Adds the ruin with a 1-in-10 chance, since nextInt(10) yields 0–9 and only 9 passes. x is
	 * the new terrain start plus the region's offsetX, minus Layer2.offsetX, plus half its width;
	 * e.g. offsetX 12, Layer2 offset 4 and width 200 give start + 108. y is half the height plus
	 * offsetY, using integer division.
	 */
	private void CreateLayer2Ruins1() {
		Random r = new Random();
		if (r.nextInt(10) >= 9) {
			AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");

			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer2Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer2Distance));
		}
	}	
	
	private void CreateLayer3Rock1() {
		Random r = new Random();
		// A 3-in-10 chance, since 7, 8 and 9 of nextInt(10)'s 0–9 pass; placement follows the same
		// formula as CreateLayer2Ruins1.
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");

			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer3Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer2Distance));
		}
	}
	
	private void CreateLayer3Rock2() {
		Random r = new Random();
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");

			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer3Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer2Distance));
		}
	}
	
	private void CreateLayer4Rock1() {
		Random r = new Random();
		// A 3-in-10 chance. The x is measured from Layer3Terrain's new start with the same offset
		// formula, and the object uses Layer3Distance.
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");

			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer4Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock2() {
		Random r = new Random();
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");

			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer4Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer4Rock3() {
		Random r = new Random();
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");

			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer4Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer5Object1() {
		Random r = new Random();
		// A 3-in-10 chance. The x is measured from Layer4Terrain's new start, and the object uses
		// Layer4Distance.
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");

			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer5Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer4Distance));
		}
	}
	
	private void CreateLayer5Object2() {
		Random r = new Random();
		if (r.nextInt(10) >= 7) {
			AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");

			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);
			Layer5Objects.add(new Drawable(object, new Vector2(locationx,(object.getRegionHeight()/2) + object.offsetY), Layer4Distance));
		}
	}
	
	@Override
	public void SpawnEnemies() {
	}
	
	

}
