/*
 * Runs the fire-city final boss stage as one scripted sequence keyed on GameInfo.LevelProgress,
 * drawn over a looping multi-layer parallax backdrop. Update moves the counter forward one step
 * when a dialogue closes, a side battle starts or ends, an animation frame is reached or a swipe
 * is made. Stages 0 to 9 alternate a companion's duel with his own escort foe and dialogue, 10 and
 * 11 are the boss fight with companion buttons, and 15 to 29 are a fall and an obstacle run
 * against a pile of enemies and E1 to E5. Draw, DrawTopLayer and LoopTerrain read the same counter
 * to pick what is drawn and which layers keep recycling. Stages 0 to 9 rely on
 * GameInfo.SpawnedEnemies index 0 and NathanielEnemy, which SpawnEnemies and HandleNathanielBattle
 * create.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.TextButton;
import com.zallaza.UI.UI;
import com.zallaza.effects.Alert;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.enemies.Skirmish;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Level subclass whose fields carry the state shared between Update, the helper methods, Draw and
 * DrawTopLayer across frames.
 */
public class FireCityBoss extends Level {
	/**
	 * Companion attack buttons, built once at stage 10; they stay null before that, so
	 * DrawTopLayer checks for null before drawing them.
	 */
	TextButton NathanielSlash, NathanielBash;
	/**
	 * NathanielTrailDistance is the gap in pixels the companion keeps behind the hero; NathanielY
	 * is the fixed ground y for him and his escort foe, whose shadows sit 105 px lower.
	 */
	int NathanielTrailDistance = 100, NathanielY = 215;
	float NathanielScale = 0.99f;
	/**
	 * Duel timer in seconds and the wait until the next exchange; the wait starts at 0, so the
	 * first exchange fires on the first frame of a side battle.
	 */
	float timeSinceNathanielAttack = 0, nextNathanielAttack = 0;
	/**
	 * NathanielAttack holds whose turn is next (true means the companion lunges); BattleOver marks
	 * that the player's foe is dying and the companion is finishing his escort.
	 */
	boolean NathanielAttack = true, BattleOver = false;
	Hero Nathaniel;
	/**
	 * NathanielEnemy is the live escort the companion duels; NathanielDyingEnemy is a copy that
	 * plays the death animation in place after the live one is replaced.
	 */
	Enemy NathanielEnemy, NathanielDyingEnemy;
	/**
	 * Background skirmishes added when layers 4 and 5 recycle; Draw updates, draws and prunes
	 * them.
	 */
	List<Skirmish> Layer4Skirmishes = new ArrayList<Skirmish>(),
			Layer5Skirmishes = new ArrayList<Skirmish>();
	/**
	 * NathanInBattle is set when the escort comes within 400 px and cleared once the escort is
	 * replaced; the story stages 1, 2, 4, 5, 7 and 8 poll it.
	 */
	boolean up = false, NathanInBattle = false, DefeatedFinalBoss = false;
	/**
	 * Obstacle-run enemies built at the end of stage 15 and updated from stage 16; each is met at
	 * its own stage: E1 at 18, E2 at 19, E3 at 22 after its bolt at 20 and 21, E4 at 24, E5 at 27.
	 */
	private Enemy E1;
	private Enemy E2;
	private Enemy E3;
	private Enemy E4;
	private Enemy E5;
	/**
	 * Set by the correct input during an obstacle stage and read when that obstacle resolves; each
	 * stage resets it to false, so the next obstacle starts unsolved, and DrawTopLayer shows the
	 * arrow hints only while it is false.
	 */
	private boolean ObstacleSuccess = false;
	/**
	 * Ten enemies posed in a pile below the hero at stage 15 and thrown at stage 17.
	 */
	List<Enemy> EnemyPile;
	/**
	 * World x of E3's ice bolt; stages 21 to 23 move it left and DrawObstacleEnemies turns it into
	 * a screen x by subtracting the camera's x.
	 */
	float MagicLocX;
	/**
	 * Companion's stopping x, set 200 px ahead of him at stage 14; the hero's cliff jump fires 175
	 * px past it.
	 */
	int NathanielStopX;
	ParticleEffect E3MagicCast;
	/**
	 * Random gap between bursts of ambient battle sounds and the time since the last burst.
	 */
	float timeUntilNextSound = 1, timeSinceLastSound = 0;
	/**
	 * Vertical offset handed to the layer draws; stage 16 lowers it from 0 to -800 to show the
	 * fall.
	 */
	float HeroAltitude = 0;

	/**
	 * Sets the backdrop tint, assigns the atlas regions and distance factors for seven layers,
	 * builds the terrain, starts the script at stage -1, places the running companion and starts
	 * the boss music.
	 */
	public FireCityBoss() {

		// R, G and B tint the full-screen box that Draw paints behind every layer.
		R = .2f;
		G = .2f;
		B = .2f;
		Layer2 = Sprite.FireCity.findRegion("Layer2");
		Layer1 = Sprite.FireCity.findRegion("Layer1");
		Layer3 = Sprite.FireCity.findRegion("dirt");
		Layer4 = Sprite.FireCity.findRegion("Layer3");
		Layer5 = Sprite.FireCity.findRegion("Layer4");
		Layer6 = Sprite.FireCity.findRegion("Layer5");
		Layer7 = Sprite.FireCity.findRegion("Layer8");

		// Distance factors passed to every Drawable built for that layer here, in LoadTerrain and
		// in the object helpers.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 1.0f;
		Layer4Distance = 1f;
		Layer5Distance = 1f;
		Layer6Distance = 0.4f;
		Layer7Distance = 0f;
		// Must follow the region assignments; a layer whose region is null is left with empty
		// lists.
		LoadTerrain();
		// -1 is the first case of the stage switch in Update.
		GameInfo.LevelProgress = -1;

		Nathaniel = new Hero(Sprite.NathanielInjured);

		// 100 px behind the hero matches NathanielTrailDistance, so neither trail check in Update
		// moves him on the first frame.
		Nathaniel.Center.x = GameInfo.Hero.Center.x - 100;
		Nathaniel.Center.y = NathanielY;
		Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.run);
		Nathaniel.Frame.Scale = NathanielScale;
		// Shadow 105 px below his center, the same offset used for every enemy in this level.
		Nathaniel.shadowY = NathanielY - 105;

		GameInfo.PlaySong(GameInfo.BossTheme);
		if (!Sprite.TurnOffFire) {
			// Each ember effect is started and advanced by one second so it shows as already
			// burning; two go into front layer 1 at x 200 and 600 and two into layer 3's objects
			// with layer 2's factor.
			ParticleEffect p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer1Objects.add(new Drawable(p, new Vector2(200, 240),
					Layer1Distance));
			p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer1Objects.add(new Drawable(p, new Vector2(600, 240),
					Layer1Distance));

			p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer3Objects.add(new Drawable(p, new Vector2(200, 240),
					Layer2Distance));
			p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer3Objects.add(new Drawable(p, new Vector2(600, 240),
					Layer2Distance));
		}

	}

	/**
	 * Runs the companion's side duel each frame while NathanInBattle holds, in three phases. When
	 * the player's foe starts dying, the companion begins a finishing parry strike; when that
	 * strike hits, his escort is replaced by a dying copy and the next foe is spawned 1200 px
	 * ahead, a Demon with a new escort 100 px before it, or from stage 8 the ArchDemon alone.
	 * Otherwise the two trade lunges every 1.5 seconds and flinch on each other's hits.
	 */
	private void HandleNathanielBattle() {

		// BattleOver gates this branch, so the finishing strike starts only once per kill.
		if ((GameInfo.DyingEnemy != null) && (!BattleOver)) {
			Nathaniel.Animator.BeginNewAction(
					HeroAnimator.Action.parrystrikeacting, NathanielEnemy);
			BattleOver = true;
		} else if (BattleOver) {
			// The animator raises ApplyConsequences at the hit moment; clearing it here consumes
			// the hit so the replacement runs once.
			if (Nathaniel.Animator.ApplyConsequences) {
				// The copy keeps the escort's position and atlas, so the death plays where it
				// stood while NathanielEnemy is reassigned below.
				NathanielDyingEnemy = new Enemy(NathanielEnemy.Center,
						NathanielEnemy.texture);
				NathanielDyingEnemy.shadowY = NathanielEnemy.shadowY;
				NathanielDyingEnemy.animator
						.BeginNewAction(EnemyAnimator.Action.death);
				NathanielDyingEnemy.Update();
				Nathaniel.Animator.ApplyConsequences = false;

				// The next foe is placed 1200 px ahead of the hero.
				GameInfo.SpawnDistance = (int) GameInfo.Hero.Center.x + 1200;

				// Stage 8 is the last companion fight: the ArchDemon comes alone and
				// NathanielEnemy becomes null, which stops Update from starting another side
				// battle.
				if (GameInfo.LevelProgress >= 8) {
					GameInfo.SpawnedEnemies.add(EnemyRoster
							.Get(EnemyRoster.Level9.ArchDemon));
					// Index 0 is the enemy just added only when the list was empty before the add.
					GameInfo.SpawnedEnemies.get(0).Update();
					NathanielEnemy = null;

				} else {
					GameInfo.SpawnedEnemies.add(EnemyRoster
							.Get(EnemyRoster.Level9.Demon));
					NathanielEnemy = new Enemy(new Vector2(
							GameInfo.SpawnedEnemies.get(0).Center.x - 100,
							NathanielY), Sprite.Assassin);
					NathanielEnemy.animator
							.BeginNewAction(EnemyAnimator.Action.battlestance);
					NathanielEnemy.Update();
					NathanielEnemy.Scale = NathanielScale;
					NathanielEnemy.shadowY = NathanielEnemy.Center.y - 105;

				}
				// Clearing both flags ends the side battle; the stage switch then sees
				// NathanInBattle false and moves on to dialogue.
				BattleOver = false;
				NathanInBattle = false;
			}

		} else {
			timeSinceNathanielAttack += GameInfo.HeroElapsedGameTime();
			// Turns alternate on a 1.5 second clock; for example the companion lunges on the first
			// frame, the escort at 1.5 s, the companion again at 3.0 s.
			if (timeSinceNathanielAttack >= nextNathanielAttack) {
				if (NathanielAttack) {
					NathanielAttack = false;
					Nathaniel.Animator
							.BeginNewAction(HeroAnimator.Action.lungeattackacting);
					timeSinceNathanielAttack = 0;
					nextNathanielAttack = 1.5f;
				} 
				else {
					NathanielAttack = true;
					NathanielEnemy.animator
							.BeginNewAction(EnemyAnimator.Action.lungeattack);
					timeSinceNathanielAttack = 0;
					nextNathanielAttack = 1.5f;
				}
			}
			// The companion's lunge landed, so the escort flinches; clearing the flag stops it
			// repeating next frame.
			if (Nathaniel.Animator.ApplyConsequences) {
				NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
				Nathaniel.Animator.ApplyConsequences = false;
			} 
			// The escort's lunge landed, so the companion flinches.
			if (NathanielEnemy.animator.ApplyConsequences) {
				Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.flinch);
				NathanielEnemy.animator.ApplyConsequences = false;
			}
		}
	}

	@Override
	public void Update() {
		if (GameInfo.LevelProgress < 10) {

			Nathaniel.UpdateActing();

			// These three checks are identical, so a lagging companion gains up to 3 px per frame
			// but drifts back only 1; for example at hero.x - 110 he moves to hero.x - 107 in one
			// frame if the hero stands still. They apply only while he is running.
			if ((Nathaniel.Center.x < GameInfo.Hero.Center.x
					- NathanielTrailDistance - 1)
					&& (Nathaniel.Animator.currentAction == HeroAnimator.Action.run))
				Nathaniel.Center.x += 1;

			if ((Nathaniel.Center.x < GameInfo.Hero.Center.x
					- NathanielTrailDistance - 1)
					&& (Nathaniel.Animator.currentAction == HeroAnimator.Action.run))
				Nathaniel.Center.x += 1;
			
			if ((Nathaniel.Center.x < GameInfo.Hero.Center.x
					- NathanielTrailDistance - 1)
					&& (Nathaniel.Animator.currentAction == HeroAnimator.Action.run))
				Nathaniel.Center.x += 1;

			// Ahead of the trail point he drifts back 1 px per frame; between hero.x - 101 and
			// hero.x - 100 neither rule moves him.
			if ((Nathaniel.Center.x > GameInfo.Hero.Center.x
					- NathanielTrailDistance)
					&& (Nathaniel.Animator.currentAction == HeroAnimator.Action.run))
				Nathaniel.Center.x += -1;
			
			if (NathanielEnemy != null)
				NathanielEnemy.Update();
			if (NathanielDyingEnemy != null)
				NathanielDyingEnemy.Update();

			// Within 400 px of his escort the companion slides to a stop; the duel starts only
			// once that slide animation has ended.
			if ((NathanielEnemy!=null)&&(NathanielEnemy.Center.x - Nathaniel.Center.x <= 400)
					&& (!NathanInBattle)) {
				Nathaniel.Animator
						.BeginNewAction(HeroAnimator.Action.slidingstop);
				NathanInBattle = true;
			}

			if ((NathanInBattle)
					&& (Nathaniel.Animator.currentAction != HeroAnimator.Action.slidingstop) && (NathanielEnemy!=null)) {
				HandleNathanielBattle();
			}

			// Ambient clash sounds play through every stage below 10.
			UpdateBattleSounds();

		}
		
		switch (GameInfo.LevelProgress) {
		// Stage -1: one opening line from the companion as soon as he is not fighting.
		case -1:
			if (!NathanInBattle) {
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(689), Nathaniel, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);

				GameInfo.LevelProgress += 1;
			}
			break;
		// Stages 0, 3 and 6 hold the escort at +1100 and the foe at +1200 from the hero while
		// dialogue is open, so they stay ahead until play resumes.
		case 0:
			NathanielEnemy.Center.x = GameInfo.Hero.Center.x + 1100;
			GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			if (GameInfo.CurrentDialogue == null) {
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stages 1, 4 and 7 wait for the next side battle to begin.
		case 1:
			if (NathanInBattle) {
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stages 2 and 5 keep the next pair pinned after the side battle ends, and start the
		// dialogue only once GameInfo.treasure is also null.
		case 2:
			if (!NathanInBattle) {
				NathanielEnemy.Center.x = GameInfo.Hero.Center.x + 1100;
				GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			}

			if ((!NathanInBattle) && (GameInfo.treasure == null)) {
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(690), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(691), Nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(692), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(693), Nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(694), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(695), Nathaniel, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);

				GameInfo.LevelProgress += 1;
			}
			break;
		case 3:
			NathanielEnemy.Center.x = GameInfo.Hero.Center.x + 1100;
			GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			if (GameInfo.CurrentDialogue == null) {
				GameInfo.LevelProgress += 1;
			}
			break;
		case 4:
			if (NathanInBattle) {
				GameInfo.LevelProgress += 1;
			}
			break;
		case 5:
			if (!NathanInBattle) {
				NathanielEnemy.Center.x = GameInfo.Hero.Center.x + 1100;
				GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			}

			if ((!NathanInBattle) && (GameInfo.treasure == null)) {
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(696), Nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(697), GameInfo.Hero, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);

				GameInfo.LevelProgress += 1;
			}
			break;
		// After the dialogue, an end piece is placed past the newest layer 6 tile; its center is
		// the NewTerrainStartX result plus the tile width plus half the end width. For example,
		// with 2000, 800 and 300 the center is 2950. LoopTerrain stops recycling layer 6 from
		// stage 7, so the end piece stays in place.
		case 6:
			NathanielEnemy.Center.x = GameInfo.Hero.Center.x + 1100;
			GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			if (GameInfo.CurrentDialogue == null) {
				TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("Layer6End");
				float locationx = NewTerrainStartX(Layer6Terrain);
				locationx += Sprite.FireCity.findRegion("Layer6")
						.getRegionWidth();
				locationx += (Sprite.FireCity.findRegion("Layer6End")
						.getRegionWidth() / 2);
				Layer6Objects.add(new Drawable(light, new Vector2(locationx,
						(light.getRegionHeight() / 2)), Layer6Distance));

				// Re-sorted with ObjectYSort after the add so the layer keeps its draw order.
				Collections.sort(Layer6Objects, new ObjectYSort());
				GameInfo.LevelProgress += 1;
			}
			break;
		case 7:
			if (NathanInBattle) {
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 8: only the ArchDemon remains with no escort, so only index 0 is pinned; end
		// pieces go onto layers 4 and 5, which stop recycling from stage 9.
		case 8:
			if (!NathanInBattle) {

				GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			}

			if ((!NathanInBattle) && (GameInfo.treasure == null)) {
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(698), Nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(699), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(700), Nathaniel, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);

				TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("Layer4End");
				float locationx = NewTerrainStartX(Layer4Terrain);
				locationx += Sprite.FireCity.findRegion("Layer4")
						.getRegionWidth();
				locationx += (Sprite.FireCity.findRegion("Layer4End")
						.getRegionWidth() / 2);
				Layer4Objects.add(new Drawable(light, new Vector2(locationx,
						(light.getRegionHeight() / 2)), Layer4Distance));

				light = Sprite.FireCity.findRegion("Layer5End");
				locationx = NewTerrainStartX(Layer5Terrain);
				locationx += Sprite.FireCity.findRegion("Layer5")
						.getRegionWidth();
				locationx += (Sprite.FireCity.findRegion("Layer5End")
						.getRegionWidth() / 2);
				Layer5Objects.add(new Drawable(light, new Vector2(locationx,
						(light.getRegionHeight() / 2)), Layer5Distance));

				GameInfo.LevelProgress += 1;

			}
			break;
		// After the dialogue the ArchDemon moves to 457 px past the end of the second layer 2
		// tile; layer 2 stops recycling from stage 10, so that tile holds its place.
		case 9:
			GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
			if (GameInfo.CurrentDialogue == null) {
				GameInfo.SpawnedEnemies.get(0).Center.x = (Layer2Terrain.get(1)
						.EndX() + 437 + 20);
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 10: the companion slides to a stop within 500 px of the boss; the battlestance
		// check keeps the slide from restarting once it has ended.
		case 10:
			Nathaniel.UpdateActing();
			if (((GameInfo.SpawnedEnemies.get(0).Center.x - Nathaniel.Center.x) < 500)
					&& (Nathaniel.Animator.currentAction != HeroAnimator.Action.slidingstop)
					&& (Nathaniel.Animator.currentAction != HeroAnimator.Action.battlestance)) {
				Nathaniel.Animator
						.BeginNewAction(HeroAnimator.Action.slidingstop);
			}
			// LevelProgress moves on in the same frame, so the buttons are built once.
			if (Nathaniel.Animator.currentAction == HeroAnimator.Action.battlestance) {
				NathanielSlash = new TextButton(
						"",
						30,
						300,
						TextButton.Alignment.left,
						Sprite.UI.findRegion("TransparentButton"),
						Sprite.UI.findRegion("TransparentButtonPressed"),
						Sprite.UI.findRegion("Assault"));

				NathanielBash = new TextButton(
						"",
						125,
						300,
						TextButton.Alignment.left,
						Sprite.UI.findRegion("TransparentButton"),
						Sprite.UI.findRegion("TransparentButtonPressed"),
						Sprite.UI.findRegion("Bash"));
				GameInfo.LevelProgress += 1;
				// Prideful is read at stage 12 to credit that quest.
				QuestTracker.Prideful = true;
			}
			break;
		// Stage 11: the boss fight runs until GameInfo.treasure is set; the treasure is then sent
		// left and slow motion starts.
		case 11:
			HandleBossFight();
			if (GameInfo.treasure != null) {
				GameInfo.treasure.GoLeft = true;
				GameInfo.StartSlowMotion(2f, 4f, 4);
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 12: once the hero runs again he makes the leap, and the Prideful quest gains
		// progress if the flag is still set.
		case 12:
			Nathaniel.UpdateActing();
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run) {
				GameInfo.Hero.Animator
						.BeginNewAction(HeroAnimator.Action.originleap);
				GameInfo.LevelProgress += 1;
				if (QuestTracker.Prideful) {
					QuestTracker.GetByName("Prideful").IncreaseProgress();
				}
			}
			break;
		// Stage 13: the four closing lines start only when both the hero and the companion stand
		// in battle stance.
		case 13:
			Nathaniel.UpdateActing();
			if ((GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
					&& (Nathaniel.Animator.currentAction == HeroAnimator.Action.battlestance)) {

				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(701), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(702), Nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(703), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(704), Nathaniel, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);

				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 14: after the dialogue both run again and the companion's stop point is fixed 200
		// px ahead of him.
		case 14:
			Nathaniel.UpdateActing();
			if (GameInfo.CurrentDialogue == null) {
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
				Nathaniel.Animator.BeginNewAction(HeroAnimator.Action.run);
				NathanielStopX = (int) Nathaniel.Center.x + 200;
				GameInfo.LevelProgress += 1;
			}
			break;
		case 15:
			Nathaniel.UpdateActing();
			
			// The holdframe check makes HoldFrame start once instead of restarting every frame.
			if ((Nathaniel.Center.x >= NathanielStopX)
					&& (Nathaniel.Animator.currentAction != HeroAnimator.Action.holdframe)) {
				Nathaniel.Animator.HoldFrame(32);
			}
			
			// The hero jumping 175 px past the companion's stop point starts the fall, switches
			// music and builds every actor of the obstacle run 802 px below the ground.
			if (GameInfo.Hero.Center.x >= NathanielStopX + 175) {
				GameInfo.Hero.Animator
						.BeginNewAction(HeroAnimator.Action.cliffjump);
				GameInfo.Hero.DrawShadow = false;
				GameInfo.StartSlowMotion(3f, 3f, 3);
				GameInfo.LevelProgress += 1;
				GameInfo.StopMusic();
				GameInfo.PlaySong(GameInfo.HeartBeat);
				EnemyPile = new ArrayList<Enemy>();
				// All pile x offsets move 50 px left; the pairs mirror each other and the false
				// flag turns one of each pair around. For example the first enemy lands at hero.x
				// + 375 + 65 - 50 = hero.x + 390, y -802 + 25 + 188 = -589.
				float adjustPileEnemyX = -50;
				EnemyPile.add(CreatePileEnemy(65+adjustPileEnemyX, 25,true));
				EnemyPile.add(CreatePileEnemy(-65+adjustPileEnemyX, 25,false));
				EnemyPile.add(CreatePileEnemy(10+adjustPileEnemyX, 15,true));
				EnemyPile.add(CreatePileEnemy(-10+adjustPileEnemyX, 15,false));
				EnemyPile.add(CreatePileEnemy(120+adjustPileEnemyX, -5,true));
				EnemyPile.add(CreatePileEnemy(-120+adjustPileEnemyX, -5,false));
				EnemyPile.add(CreatePileEnemy(200+adjustPileEnemyX, -15,true));
				EnemyPile.add(CreatePileEnemy(-200+adjustPileEnemyX, -15,false));
				EnemyPile.add(CreatePileEnemy(-90+adjustPileEnemyX, -25,false));
				EnemyPile.add(CreatePileEnemy(90+adjustPileEnemyX, -25,true));
				// Obstacles are spaced along the run: E1 at +775, E2 at +350, E3 at +2000, E4 at
				// +2400, E5 at +3100 from the hero, most at y -614 and E4 at -632.
				E1 = new Enemy(new Vector2(GameInfo.Hero.Center.x + 775, -802
						+ 188), Sprite.Demon);
				E1.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
				E1.Update();
				E1.shadowY = E1.Center.y - 105;

				E2 = new Enemy(new Vector2(GameInfo.Hero.Center.x + 400
						+adjustPileEnemyX, -802 + 188), Sprite.Demon);
				E2.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
				E2.Update();
				E2.shadowY = E2.Center.y - 105;
				E2.animator.Flip();

				E3 = new Enemy(new Vector2(GameInfo.Hero.Center.x + 2000, -802
						+ 188), Sprite.Lich);
				// E3 is held on frame 7 instead of a stance; stage 22 holds frame 8 on a hit or
				// plays death on a kill.
				E3.animator.HoldFrame(7);
				E3.Update();
				E3.shadowY = E3.Center.y - 105;

				E4 = new Enemy(new Vector2(GameInfo.Hero.Center.x + 2400, -810
						+ 178), Sprite.Assassin);
				E4.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
				E4.Update();
				E4.shadowY = E4.Center.y - 105;
				
				E5 = new Enemy(new Vector2(GameInfo.Hero.Center.x + 3100, -802
						+ 188), Sprite.Demon);
				E5.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
				E5.Update();
				E5.shadowY = E5.Center.y - 105;

			}
			break;
		// Stage 16 is the fall. While the hero's animation is in frame2, HeroAltitude drops 500 px
		// per second and every other actor rises by the same amount, so the world slides up past
		// the hero, who also moves 1 px right per frame.
		case 16:
			Nathaniel.UpdateActing();
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			if ((Nathaniel.Center.x >= NathanielStopX)
					&& (Nathaniel.Animator.currentAction != HeroAnimator.Action.holdframe)) {
				Nathaniel.Animator.HoldFrame(32);
			}
			if (GameInfo.Hero.Animator.frame == HeroAnimator.Frame.frame2) {
				HeroAltitude +=
						GameInfo.ElapsedGameTime() * -500;
				Nathaniel.Center.y +=
						GameInfo.ElapsedGameTime() * 500;
				Nathaniel.shadowY +=
						GameInfo.ElapsedGameTime() * 500;
				if (GameInfo.DyingEnemy != null) {
					GameInfo.DyingEnemy.Center.y +=
							GameInfo.ElapsedGameTime() * 500;
				}
				for (Enemy e : EnemyPile) {
					e.Center.y +=
							GameInfo.ElapsedGameTime() * 500;
					e.shadowY +=
							GameInfo.ElapsedGameTime() * 500;
				}
				E1.Center.y +=
						GameInfo.ElapsedGameTime() * 500;
				E1.shadowY +=
						GameInfo.ElapsedGameTime() * 500;
				E2.Center.y +=
						GameInfo.ElapsedGameTime() * 500;
				E2.shadowY +=
						GameInfo.ElapsedGameTime() * 500;
				E3.Center.y +=
						GameInfo.ElapsedGameTime() * 500;
				E3.shadowY +=
						GameInfo.ElapsedGameTime() * 500;
				E4.Center.y +=
						GameInfo.ElapsedGameTime() * 500;
				E4.shadowY +=
						GameInfo.ElapsedGameTime() * 500;
				E5.Center.y +=
						GameInfo.ElapsedGameTime() * 500;
				E5.shadowY +=
						GameInfo.ElapsedGameTime() * 500;
				GameInfo.Hero.Center.x += 1;

				// If ElapsedGameTime returned 0.016 each frame, each step would be 8 px and -800
				// would be reached on the 100th frame in frame2; the clamp keeps the layer offset
				// exactly -800 before the hero takes the possessed atlas and shows his shadow
				// again.
				if (HeroAltitude <= -800) {
					HeroAltitude = -800;
					GameInfo.LevelProgress += 1;
					GameInfo.Hero.Frame.FramesFromAtlas(Sprite.PossessedCarthage);
					GameInfo.Hero.DrawShadow = true;
				}
			}
			break;
		// Stage 17: Up key or an upward swipe throws the pile; Perfect is set true here and any
		// failed obstacle after it sets it false.
		case 17:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			// The swipe rectangle matches the 800 by 440 box Draw fills.
			if ((Gdx.input.isKeyPressed(Keys.UP))
					|| Gesture.SwipeUp(new Rectangle(0, 0, 800, 440))) {
				LaunchEnemyPile();
				GameInfo.Hero.Animator
						.BeginNewAction(HeroAnimator.Action.finalethrowenemies);
				E1.animator.HoldFrame(15);
				E2.animator.HoldFrame(5);
				GameInfo.LevelProgress += 1;
				QuestTracker.Perfect = true;
			}
			break;
		// Stage 18: E1 walks 1 px left per frame; Down or a downward swipe solves it and zeroes
		// SlowMotionTime, and the result is applied only when the hero is in frame2 and slow
		// motion is over.
		case 18:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			
			E1.Center.x += -1;
			
			if (Gdx.input.isKeyPressed(Keys.DOWN)|| Gesture.SwipeDown(new Rectangle(0, 0, 800, 440))) {
				GameInfo.SlowMotionTime = 0;
				ObstacleSuccess = true;
			}
			if (GameInfo.Hero.Animator.frame == HeroAnimator.Frame.frame2) {
				if (!GameInfo.isSlowMotion) {
					if (!ObstacleSuccess) {
						GameInfo.Hero.Frame.TempHoldFrame(27, 0.5f);
						// A failure adds a fifth of maximum health to DamageTaken; for example
						// MaxHealth 500 adds 100. Every later obstacle uses the same amount.
						GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*0.20f;
						E1.animator.HoldFrame(16);
						QuestTracker.Perfect = false;
					} 
					else {
						E1.animator
								.BeginNewAction(EnemyAnimator.Action.death);
					}
					GameInfo.StartSlowMotion(2f, 4f, 4);
					GameInfo.LevelProgress += 1;
					ObstacleSuccess = false;
				}
			}
			break;
		// Stage 19: E2 moves right 200 px per second and a left swipe solves it; it resolves once
		// hero.x - E2.x drops below 100. For example hero at 5000 and E2 at 4905 gives 95.
		case 19:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			
			E2.Center.x += (200 * GameInfo.ElapsedGameTime());
			
			if (Gesture.SwipeLeft(new Rectangle(0, 0, 800, 440))) {
				GameInfo.SlowMotionTime = 0;
				ObstacleSuccess = true;
			}
			if ((GameInfo.Hero.Center.x - E2.Center.x) < 100) {
				if (!ObstacleSuccess) {
					GameInfo.Hero.Frame.TempHoldFrame(27, 0.5f);
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*0.20f;
					E2.animator.HoldFrame(6);
					QuestTracker.Perfect = false;
				} else {
					E2.animator.BeginNewAction(EnemyAnimator.Action.death);
					GameInfo.Hero.Frame.TempHoldFrame(22, 0.3f);
				}
				GameInfo.Hero.Animator.HoldFrame(1);
				GameInfo.LevelProgress += 1;
				ObstacleSuccess = false;
				GameInfo.StartSlowMotion(2f, 4f, 4);
			}
			break;
		// Stage 20: a dying E2 slides 2 px left per frame in its first death frame; when the
		// hero's drawn frame returns to 0 he runs again and E3's ice bolt is launched.
		case 20:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			if ((E2.animator.frame == EnemyAnimator.Frame.frame1)
					&& (E2.animator.currentAction == EnemyAnimator.Action.death))
				E2.Center.x += -2;
			if (GameInfo.Hero.Frame.getFrameToDraw() == 0) {
				GameInfo.SlowMotionTime = 0;
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
				GameInfo.LevelProgress += 1;
				// The bolt starts 75 px left of E3 at screen y 250.
				MagicLocX = E3.Center.x - 75;
				E3MagicCast = new ParticleEffect(Sprite.IceBolt);
				E3MagicCast
						.setPosition(MagicLocX - Camera.Area().x, 250);
				E3MagicCast.start();
			}
			break;
		// Stage 21: the bolt closes at 300 px per second. A downward swipe sets success, and the
		// slide check above it runs first, so the slide starts on the next frame once the bolt is
		// within 100 px ahead. The stage resolves when the bolt reaches the hero's x.
		case 21:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			MagicLocX += -300 * GameInfo.ElapsedGameTime();
			if (((MagicLocX - GameInfo.Hero.Center.x) <= 100) && (ObstacleSuccess)) {
				if (GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.obstacleslide) {
					GameInfo.Hero.Animator
							.BeginNewAction(HeroAnimator.Action.obstacleslide);
				}
			}
			if (Gesture.SwipeDown(new Rectangle(0, 0, 800, 440))) {
				ObstacleSuccess = true;
			}
			if ((MagicLocX - GameInfo.Hero.Center.x) <= 0) {
				GameInfo.StartSlowMotion(2f, 4f, 4);
				if (!ObstacleSuccess) {
					GameInfo.Hero.Frame.TempHoldFrame(27, 0.5f);
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*0.20f;
					QuestTracker.Perfect = false;
				}
				ObstacleSuccess = false;
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 22: the bolt keeps moving at 250 px per second; a right swipe solves E3, which
		// resolves once it is within 125 px ahead, with the hero held on frame 32.
		case 22:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			MagicLocX += -250 * GameInfo.ElapsedGameTime();
			
			if (Gesture.SwipeRight(new Rectangle(0, 0, 800, 440))) {
				ObstacleSuccess = true;
				GameInfo.SlowMotionTime = 0;
			}
			if (E3.Center.x - GameInfo.Hero.Center.x < 125) {
				GameInfo.Hero.Animator.HoldFrame(32);
				if (!ObstacleSuccess) {
					GameInfo.Hero.Frame.TempHoldFrame(27, 0.5f);
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*0.20f;
					E3.animator.HoldFrame(8);
					QuestTracker.Perfect = false;
				} else {
					E3.animator.BeginNewAction(EnemyAnimator.Action.death);
					GameInfo.Hero.Frame.TempHoldFrame(25, 0.5f);
				}
				ObstacleSuccess = false;
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 23: when the hero's drawn frame reaches 31 he starts the throw action with any
		// pending hit cleared, and E4 starts its jump attack.
		case 23:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			MagicLocX += -250 * GameInfo.ElapsedGameTime();
			
			if (GameInfo.Hero.Frame.getFrameToDraw() == 31) {
				GameInfo.Hero.Animator
						.BeginNewAction(HeroAnimator.Action.finalethrowenemies);
				GameInfo.Hero.Animator.ApplyConsequences = false;
				GameInfo.StartSlowMotion(3f, 4f, 4);
				E4.animator
						.BeginNewAction(EnemyAnimator.Action.jumpattackacting);
				GameInfo.LevelProgress += 1;

			}
			break;
		// Stage 24: an upward swipe solves E4, which resolves within 50 px; a failure holds the
		// hero's hit frame for 3 and E4's for 10, and a success plays the lunge effect, blood and
		// sound.
		case 24:
			UpdateEnemyPile();
			UpdateObstacleEnemies();
			
			if (Gesture.SwipeUp(new Rectangle(0, 0, 800, 440))) {
				ObstacleSuccess = true;
			}
			if (E4.Center.x - GameInfo.Hero.Center.x < 50) {
				if (!ObstacleSuccess) {
					GameInfo.Hero.Frame.TempHoldFrame(27, 3);
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*0.20f;
					E4.animator.TempHoldFrame(16, 10);
					QuestTracker.Perfect = false;
				} else {
					GameInfo.Hero.Frame.TempHoldFrame(20, 3);
					Sprite.AddEffect(Sprite.LungeAttack,
							GameInfo.Hero.DrawCenter());
					E4.Blood = new ParticleEffect(Sprite.DragonBlood);
					GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1);
					E4.Blood.start();
					E4.animator.TempHoldFrame(13, 0.5f);
				}
				GameInfo.LevelProgress += 1;
				ObstacleSuccess = false;
			}
			break;
		// From stage 25 the pile is no longer updated; the hero returns to running once in frame2.
		case 25:
			UpdateObstacleEnemies();
			
			
			if (GameInfo.Hero.Animator.frame == HeroAnimator.Frame.frame2) {
				GameInfo.Hero.Animator.ApplyConsequences = false;
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
				GameInfo.Hero.Frame.TempHoldFrame(1, 0);
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 26: within 350 px of E5 the hero lunges under slow motion.
		case 26:
			UpdateObstacleEnemies();
			
			if (E5.Center.x - GameInfo.Hero.Center.x < 350) {
				GameInfo.Hero.Animator
						.BeginNewAction(HeroAnimator.Action.lungeattackacting);
				GameInfo.StartSlowMotion(2f, 6, 6);
				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 27: a right swipe must come before the lunge's hit flag; the Perfect quest gains
		// progress only on success with no earlier failure. Either way a speedrun alert shows
		// GameInfo.TotalTime.
		case 27:
			UpdateObstacleEnemies();
			if (Gesture.SwipeRight(new Rectangle(0, 0, 800, 440))) {
				ObstacleSuccess = true;
			}
			if (GameInfo.Hero.Animator.ApplyConsequences) {
				GameInfo.Hero.Animator.ApplyConsequences = false;
				if (!ObstacleSuccess) {
					GameInfo.Hero.Frame.TempHoldFrame(27, 0.25f);
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*0.20f;
					E5.animator.HoldFrame(16);
					QuestTracker.Perfect = false;
				} else {
					Sprite.SlashEffectRightDown(GameInfo.Hero.Center);
					E5.Blood = new ParticleEffect(Sprite.Blood);
					E5.Blood.start();
					E5.animator.HoldFrame(16);
					if (QuestTracker.Perfect){
						QuestTracker.GetByName("Perfect").IncreaseProgress();
					}
				}
				GameInfo.LevelProgress += 1;
				ObstacleSuccess = false;
				GameInfo.Alerts.add(new Alert(Alert.AlertType.speedrun, 
						"Finished in "+GameInfo.RoundToOneDecimal(GameInfo.TotalTime,2)+" Seconds"));
			}
			break;
		// Stage 28: once back in battle stance the hero makes a jump attack under a long slow
		// motion.
		case 28:

			UpdateObstacleEnemies();
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {

				GameInfo.Hero.Animator
						.BeginNewAction(HeroAnimator.Action.jumpattackacting);
				GameInfo.StartSlowMotion(1, 8, 8);

				GameInfo.LevelProgress += 1;
			}
			break;
		// Stage 29: when slow motion ends the fade to black starts and the script jumps to stage
		// 100.
		case 29:
			UpdateObstacleEnemies();
			if (GameInfo.endSlowMotion) {
				FadeToBlack = true;
				FadeInFromBlack = false;
				GameInfo.LevelProgress = 100;
			}
			break;
		// Stage 100: once the fade is fully opaque the game switches to the ending state and the
		// portal cutscene. Game progress and the win are submitted only while GameInfo.Progress
		// equals 53, and only Hardcore and Story modes submit a win.
		case 100:
			UpdateObstacleEnemies();
			if (BlackFadeAlpha >= 1) {
				GameInfo.ChangeGameState = GameInfo.GameState.ending;
				GameInfo.CurrentCutScene = GameInfo.CutScene.Portal;
				GameInfo.StopMusic();
				if (GameInfo.Progress == 53) {
					GameInfo.IncreaseGameProgress();
					switch (GameInfo.CurrentGameMode) {
					case Hardcore:
						GameInfo.SubmitWinHardcore();
						break;
					case Story:
						GameInfo.SubmitWinStory();
						break;
					}
				}
			}
			break;
		
		}
		// The base Level update runs after the script on every frame.
		super.Update();
	}

	/**
	 * Flings each pile enemy with flyback: the x part points away from the hero with size in [0,
	 * 1), and the y part lies in [0.25, 1.25). Each enemy draws one boolean from GearGenerator.r
	 * before its direction.
	 */
	private void LaunchEnemyPile() {
		for (Enemy e : EnemyPile) {
			if (GearGenerator.r.nextBoolean()) {
				if (e.Center.x < GameInfo.Hero.Center.x) {
					e.animator.BeginNewAction(EnemyAnimator.Action.flyback,
							new Vector2(-GearGenerator.r.nextFloat(), GearGenerator.r.nextFloat() + 0.25f));
				} else {
					e.animator.BeginNewAction(EnemyAnimator.Action.flyback,
							new Vector2(GearGenerator.r.nextFloat(), GearGenerator.r.nextFloat() + 0.25f));
				}
			} else {
				if (e.Center.x < GameInfo.Hero.Center.x) {
					e.animator.BeginNewAction(EnemyAnimator.Action.flyback,
							new Vector2(-GearGenerator.r.nextFloat(), GearGenerator.r.nextFloat() + 0.25f));
				} else {
					e.animator.BeginNewAction(EnemyAnimator.Action.flyback,
							new Vector2(GearGenerator.r.nextFloat(), GearGenerator.r.nextFloat() + 0.25f));
				}
			}
		}

	}

	/**
	 * EnemyPile exists only from the end of stage 15, and every caller runs at stage 16 or later.
	 */
	private void UpdateEnemyPile() {
		for (Enemy e : EnemyPile) {
			e.Update();
		}
	}

	/**
	 * Every burst plays each of three sounds with even odds, so a burst can be silent, then picks
	 * a new gap in [0.1, 1.1); for example nextFloat 0.45 gives 0.55 s.
	 */
	private void UpdateBattleSounds() {
		timeSinceLastSound += GameInfo.ElapsedGameTime();
		if (timeSinceLastSound >= timeUntilNextSound) {
			if (GearGenerator.r.nextBoolean()){
				GameInfo.PlaySoundRandomPitch(GameInfo.Clang, 0.5f);
			}
			if (GearGenerator.r.nextBoolean()){
				GameInfo.PlaySoundRandomPitch(GameInfo.Scrape, 0.5f);
			}
			if (GearGenerator.r.nextBoolean()){
				GameInfo.PlaySoundRandomPitch(GameInfo.Armor, 0.5f);
			}
			timeSinceLastSound = 0;
			timeUntilNextSound = GearGenerator.r.nextFloat()+0.1f;
		}
	}

	/**
	 * E1 to E5 are built at the end of stage 15; callers run from stage 16 on.
	 */
	private void UpdateObstacleEnemies() {
		E1.Update();
		E2.Update();
		E3.Update();
		E4.Update();
		E5.Update();
	}

	/**
	 * The bolt's screen position is recomputed every draw because the camera moves, and drawing it
	 * also advances it by ElapsedGameTime.
	 */
	private void DrawObstacleEnemies() {
		E1.Draw();
		E2.Draw();
		E3.Draw();
		if (E3MagicCast != null) {
			E3MagicCast.setPosition(MagicLocX - Camera.Area().x, 250);
			E3MagicCast.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		}
		E4.Draw();
		E5.Draw();
		

	}

	/**
	 * The atlas depends on the pile's current size, so call order sets each enemy's look; x is
	 * added to hero.x + 375 and y to -614, and flip false turns the enemy around.
	 */
	private Enemy CreatePileEnemy(float x, float y, boolean flip) {
		TextureAtlas atlas = Sprite.Assassin;
		TextureAtlas t;
		switch(EnemyPile.size()){
		case 0: t = Sprite.Assassin;
		break;
		case 1: t = Sprite.PossessedKnight;
		break;
		case 2: t = Sprite.Lich;
		break;
		case 3: t = Sprite.Demon;
		break;
		case 4: t = Sprite.PossessedMage;
		break;
		case 5: t = Sprite.PossessedKnight;
		break;
		case 6: t = Sprite.PossessedThief;
		break;
		case 7: t = Sprite.PossessedMage;
		break;
		case 8: t = Sprite.PossessedKnight;
		break;
		default: t = Sprite.PossessedMage;
		break;
		}
		Enemy e = new Enemy(new Vector2(GameInfo.Hero.Center.x + 375 + x, -802 + y
				+ 188), t);
		e.animator.BeginNewAction(EnemyAnimator.Action.loopattack);
		
		e.Update();
		e.shadowY = e.Center.y - 105;
		if (!flip){
			e.animator.Flip();
		}
		
		return e;
	}

	/**
	 * Companion buttons act only when the boss is absent, in battle stance or charge-casting, and
	 * the companion is not stunned and stands in battle stance; a tap or the left stick left gives
	 * slash, a tap or the left stick right gives bash.
	 */
	private void HandleNathanielButtons() {
		NathanielSlash.Update();
		NathanielBash.Update();
		if ((GameInfo.Enemy == null || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.chargecast)
				&& !Nathaniel.Stunned && (Nathaniel.Animator.currentAction==HeroAnimator.Action.battlestance)) {
			if (Gesture.Tap(NathanielSlash.area) || Gesture.L_Stick_Left()) {
				Nathaniel.Animator
						.BeginNewAction(HeroAnimator.Action.nathanielslash);
			}
			if (Gesture.Tap(NathanielBash.area) || Gesture.L_Stick_Right()) {
				Nathaniel.Animator
						.BeginNewAction(HeroAnimator.Action.nathanielbash);
			}
		}

	}

	/**
	 * When the boss's armor or barrier hits 0 it is stunned and a timed line is shown; after that
	 * both values regain 75 per frame, capped at max. For example a MaxArmor of 300 refills from 0
	 * in four frames. The stun clears only once both values are full.
	 */
	private void HandleBossFight() {
		Nathaniel.UpdateActing();
		HandleNathanielButtons();
		if (GameInfo.Enemy != null) {
			if ((GameInfo.Enemy.Armor == 0 || GameInfo.Enemy.Barrier == 0)
					&& !GameInfo.Enemy.isRecharge) {
				GameInfo.Enemy.isRecharge = true;
				// The stun lasts until the refill below zeroes stuntime.
				GameInfo.Enemy.BeginStun(999999);
				GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(720),
						GameInfo.Hero, false, 3.0f);
			}
			if (GameInfo.Enemy.isRecharge) {
				GameInfo.Enemy.Armor += 75;
				GameInfo.Enemy.Barrier += 75;
				if (GameInfo.Enemy.Armor > GameInfo.Enemy.MaxArmor) {
					GameInfo.Enemy.Armor = GameInfo.Enemy.MaxArmor;
				}
				if (GameInfo.Enemy.Barrier > GameInfo.Enemy.MaxBarrier) {
					GameInfo.Enemy.Barrier = GameInfo.Enemy.MaxBarrier;
				}
				if ((GameInfo.Enemy.Armor == GameInfo.Enemy.MaxArmor)
						&& (GameInfo.Enemy.Barrier == GameInfo.Enemy.MaxBarrier)) {
					GameInfo.Enemy.isRecharge = false;
					GameInfo.Enemy.stuntime = 0;
					GameInfo.Enemy.StunDiminish = 0;
				}
			}
		}

	}

	/**
	 * Each layer gets two copies of its region: the first centered at half its width so it spans
	 * from 0, the second moved to the first's end. Layers 1 and 3 sit 800 px lower, and a null
	 * region leaves that layer's lists empty, which LoopTerrain and Draw handle.
	 */
	@Override
	public void LoadTerrain() {
		Layer1Terrain = new ArrayList<Drawable>();
		Layer1Objects = new ArrayList<Drawable>();
		if (Layer1 != null) {
			Layer1Terrain.add(new Drawable(Layer1, new Vector2(Layer1
					.getRegionWidth() / 2, (Layer1.getRegionHeight() / 2)
					+ Layer1.offsetY - 800), Layer1Distance));
			// The x of 0 is replaced by SetLocation on the next line.
			Layer1Terrain.add(new Drawable(Layer1, new Vector2(0, (Layer1
					.getRegionHeight() / 2)
					+ Layer1.offsetY - 800), Layer1Distance));
			Layer1Terrain.get(1).SetLocation(Layer1Terrain.get(0).EndX());
		}
		Layer2Terrain = new ArrayList<Drawable>();
		Layer2Objects = new ArrayList<Drawable>();
		if (Layer2 != null) {
			Layer2Terrain.add(new Drawable(Layer2, new Vector2(Layer2
					.getRegionWidth() / 2, (Layer2.getRegionHeight() / 2)
					+ Layer2.offsetY), Layer2Distance));
			Layer2Terrain.add(new Drawable(Layer2, new Vector2(0, (Layer2
					.getRegionHeight() / 2)
					+ Layer2.offsetY), Layer2Distance));
			Layer2Terrain.get(1).SetLocation(Layer2Terrain.get(0).EndX());
		}
		Layer3Terrain = new ArrayList<Drawable>();
		Layer3Objects = new ArrayList<Drawable>();
		if (Layer3 != null) {
			Layer3Terrain.add(new Drawable(Layer3, new Vector2(Layer3
					.getRegionWidth() / 2, (Layer3.getRegionHeight() / 2)
					+ Layer3.offsetY - 800), Layer3Distance));
			Layer3Terrain.add(new Drawable(Layer3, new Vector2(0, (Layer3
					.getRegionHeight() / 2)
					+ Layer3.offsetY - 800), Layer3Distance));
			Layer3Terrain.get(1).SetLocation(Layer3Terrain.get(0).EndX());

		}

		Layer4Terrain = new ArrayList<Drawable>();
		Layer4Objects = new ArrayList<Drawable>();
		if (Layer4 != null) {
			Layer4Terrain.add(new Drawable(Layer4, new Vector2(Layer4
					.getRegionWidth() / 2, (Layer4.getRegionHeight() / 2)
					+ Layer4.offsetY), Layer4Distance));
			Layer4Terrain.add(new Drawable(Layer4, new Vector2(0, (Layer4
					.getRegionHeight() / 2)
					+ Layer4.offsetY), Layer4Distance));
			Layer4Terrain.get(1).SetLocation(Layer4Terrain.get(0).EndX());

		}

		Layer5Terrain = new ArrayList<Drawable>();
		Layer5Objects = new ArrayList<Drawable>();
		if (Layer5 != null) {
			Layer5Terrain.add(new Drawable(Layer5, new Vector2(Layer5
					.getRegionWidth() / 2, (Layer5.getRegionHeight() / 2)
					+ Layer5.offsetY), Layer5Distance));
			Layer5Terrain.add(new Drawable(Layer5, new Vector2(0, (Layer5
					.getRegionHeight() / 2)
					+ Layer5.offsetY), Layer5Distance));
			Layer5Terrain.get(1).SetLocation(Layer5Terrain.get(0).EndX());

		}

		Layer6Terrain = new ArrayList<Drawable>();
		Layer6Objects = new ArrayList<Drawable>();
		if (Layer6 != null) {
			Layer6Terrain.add(new Drawable(Layer6, new Vector2(Layer6
					.getRegionWidth() / 2, (Layer6.getRegionHeight() / 2)
					+ Layer6.offsetY), Layer6Distance));
			Layer6Terrain.add(new Drawable(Layer6, new Vector2(0, (Layer6
					.getRegionHeight() / 2)
					+ Layer6.offsetY), Layer6Distance));
			Layer6Terrain.get(1).SetLocation(Layer6Terrain.get(0).EndX());

		}

		Layer7Terrain = new ArrayList<Drawable>();
		Layer7Objects = new ArrayList<Drawable>();
		if (Layer7 != null) {
			Layer7Terrain.add(new Drawable(Layer7, new Vector2(Layer7
					.getRegionWidth() / 2, (Layer7.getRegionHeight() / 2)
					+ Layer7.offsetY), Layer7Distance));
			Layer7Terrain.add(new Drawable(Layer7, new Vector2(0, (Layer7
					.getRegionHeight() / 2)
					+ Layer7.offsetY), Layer7Distance));
			Layer7Terrain.get(1).SetLocation(Layer7Terrain.get(0).EndX());

		}

		Layer8Terrain = new ArrayList<Drawable>();
		Layer8Objects = new ArrayList<Drawable>();
		if (Layer8 != null) {
			Layer8Terrain.add(new Drawable(Layer8, new Vector2(Layer8
					.getRegionWidth() / 2, (Layer8.getRegionHeight() / 2)
					+ Layer8.offsetY), Layer8Distance));
			Layer8Terrain.add(new Drawable(Layer8, new Vector2(0, (Layer8
					.getRegionHeight() / 2)
					+ Layer8.offsetY), Layer8Distance));
			Layer8Terrain.get(1).SetLocation(Layer8Terrain.get(0).EndX());

		}

		Layer9Terrain = new ArrayList<Drawable>();
		Layer9Objects = new ArrayList<Drawable>();
		if (Layer9 != null) {
			Layer9Terrain.add(new Drawable(Layer9, new Vector2(Layer9
					.getRegionWidth() / 2, (Layer9.getRegionHeight() / 2)
					+ Layer9.offsetY), Layer9Distance));
			Layer9Terrain.add(new Drawable(Layer9, new Vector2(0, (Layer9
					.getRegionHeight() / 2)
					+ Layer9.offsetY), Layer9Distance));
			Layer9Terrain.get(1).SetLocation(Layer9Terrain.get(0).EndX());

		}

	}

	@Override
	public void ManageTerrain() {
		if (LoopTerrain(Layer1Terrain)) {
		}
		if (LoopTerrain(Layer2Terrain)) {
			CreateLayer1Embers();
			ObjectCleanup();
		}
		if (LoopTerrain(Layer3Terrain)) {
		}
		if (LoopTerrain(Layer4Terrain)) {
			CreateLayer4Skirmish();
			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}
		if (LoopTerrain(Layer5Terrain)) {
			CreateLayer5Skirmish();
			ObjectCleanup();
			Collections.sort(Layer5Objects, new ObjectYSort());
		}
		if (LoopTerrain(Layer6Terrain)) {
			Collections.sort(Layer6Objects, new ObjectYSort());
		}
		if (LoopTerrain(Layer7Terrain)) {
		}
		if (LoopTerrain(Layer8Terrain)) {
		}
		if (LoopTerrain(Layer9Terrain)) {
		}
	}

	@Override
	public boolean LoopTerrain(List<Drawable> layer) {
		if (layer.size() == 0) {
			return false;
		} else if ((GameInfo.LevelProgress >= 10) && (layer == Layer2Terrain)) {
			return false;
		} else if ((GameInfo.LevelProgress >= 7) && (layer == Layer6Terrain)) {
			return false;
		} else if ((GameInfo.LevelProgress >= 9)
				&& ((layer == Layer4Terrain) || (layer == Layer5Terrain))) {
			return false;
		} else if (Camera.Location.x > (layer.get(0).EndX() / layer.get(0).cameradisplacement)) {

			Drawable t = layer.get(0);
			layer.remove(0);
			t.SetLocation(layer.get(0).EndX());
			layer.add(t);
			return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run
					|| GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
		} else if (Camera.Location.x < (layer.get(0).Location().x / layer
				.get(0).cameradisplacement)) {
			// Moving left: the first tile goes to the end and the other, now first, is placed one
			// tile width before it.
			Drawable t = layer.get(0);
			layer.remove(0);
			layer.add(t);
			layer.get(0).SetLocation(
					t.Location().x - layer.get(0).Area().width);
			return false;
		}

		return false;
	}

	/**
	 * Adds the same four embers as the constructor, at 200 and 600 past the newest layer 2 tile.
	 */
	private void CreateLayer1Embers() {
		if (!Sprite.TurnOffFire) {
			ParticleEffect p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer1Objects
					.add(new Drawable(p, new Vector2(
							(NewTerrainStartX(Layer2Terrain) + 200), 240),
							Layer1Distance));
			p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer1Objects
					.add(new Drawable(p, new Vector2(
							(NewTerrainStartX(Layer2Terrain) + 600), 240),
							Layer1Distance));

			p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer3Objects
					.add(new Drawable(p, new Vector2(
							(NewTerrainStartX(Layer2Terrain) + 200), 240),
							Layer2Distance));
			p = new ParticleEffect(Sprite.Embers);
			p.start();
			p.update(1);
			Layer3Objects
					.add(new Drawable(p, new Vector2(
							(NewTerrainStartX(Layer2Terrain) + 600), 240),
							Layer2Distance));
		}
	}

	/**
	 * Before stage 14, places a lightpost at the center of the newest layer 3 tile.
	 */
	private void CreateLayer3Lightpost() {
		if (GameInfo.LevelProgress < 14) {
			TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("Layer3Object1");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += Layer3.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(light, new Vector2(locationx,
					(light.getRegionHeight() / 2) + light.offsetY),
					Layer3Distance));
		}
	}

	/**
	 * Before stage 8, adds two skirmishes to layer 5 with the given arguments.
	 */
	private void CreateLayer5Skirmish() {
		if (GameInfo.LevelProgress < 8) {
			Layer5Skirmishes.add(new Skirmish(0.5f, 315));
			Layer5Skirmishes.add(new Skirmish(0.5f, 310));
		}
	}

	/**
	 * Before stage 8, adds one skirmish to layer 4.
	 */
	private void CreateLayer4Skirmish() {
		if (GameInfo.LevelProgress < 8) {
			Layer4Skirmishes.add(new Skirmish(0.75f, 265));
		}
	}

	/**
	 * The house x is offset by the atlas offsets, half its width and a further 150 px past the
	 * newest layer 6 tile start.
	 */
	private void CreateLayer5PlugHouse() {
		TextureAtlas.AtlasRegion house = Sprite.FireCity
				.findRegion("Layer5Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += (house.offsetX - Layer6.offsetX + (house.getRegionWidth() / 2))+150;
		Layer6Objects.add(new Drawable(house, new Vector2(locationx,
				(house.getRegionHeight() / 2) + house.offsetY), Layer6Distance));
	}

	/**
	 * Same placement as the layer 5 house without the extra 150 px.
	 */
	private void CreateLayer6PlugHouse() {
		TextureAtlas.AtlasRegion house = Sprite.FireCity
				.findRegion("Layer6Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += (house.offsetX - Layer6.offsetX + (house.getRegionWidth() / 2));
		Layer6Objects.add(new Drawable(house, new Vector2(locationx,
				(house.getRegionHeight() / 2) + house.offsetY), Layer6Distance));
	}

	@Override
	public void Draw() {
		// The batch color is copied and restored so the tint affects only the box.
		Color c = Sprite.Batch.getColor().cpy();
		Sprite.Batch.setColor(R, G, B, A);
		Sprite.DrawBox(0, 0, 800, 440);
		Sprite.Batch.setColor(c);

		if (Layer9 != null) {
			for (Drawable terrain : Layer9Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw();
				}
			}
			for (Drawable object : Layer9Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw();
				}
			}
		}

		if (Layer8 != null) {
			for (Drawable terrain : Layer8Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw();
				}
			}
			for (Drawable object : Layer8Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw();
				}
			}
		}

		if (Layer7 != null) {
			for (Drawable terrain : Layer7Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw();
				}
			}
			for (Drawable object : Layer7Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw();
				}
			}
		}

		if (Layer6 != null) {
			for (Drawable terrain : Layer6Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw(HeroAltitude);
				}
			}
			for (Drawable object : Layer6Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw(HeroAltitude);
				}
			}

		}

		if (Layer5 != null) {
			for (Drawable terrain : Layer5Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw(HeroAltitude);
				}
			}
			for (Drawable object : Layer5Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw(HeroAltitude);
				}
			}

			for (Skirmish s : Layer5Skirmishes) {
				s.Update();
				s.Draw();
			}

			// Removing from the end backwards keeps the indices of unchecked entries valid.
			for (int x = Layer5Skirmishes.size() - 1; x >= 0; x--) {
				if (Layer5Skirmishes.get(x).isFinished()) {
					Layer5Skirmishes.remove(x);
				}
			}
		}

		if (Layer4 != null) {
			for (Drawable terrain : Layer4Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw(HeroAltitude);
				}
			}
			for (Drawable object : Layer4Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw(HeroAltitude);
				}
			}

			for (Skirmish s : Layer4Skirmishes) {
				s.Update();
				s.Draw();
			}

			for (int x = Layer4Skirmishes.size() - 1; x >= 0; x--) {
				if (Layer4Skirmishes.get(x).isFinished()) {
					Layer4Skirmishes.remove(x);
				}
			}

		}

		if (Layer3 != null) {
			for (Drawable terrain : Layer3Terrain) {
				terrain.Draw(HeroAltitude);
			}
			for (Drawable object : Layer3Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw(HeroAltitude);
				}
			}
		}

		if (Layer2 != null) {
			for (Drawable terrain : Layer2Terrain) {
				if (terrain.Area().overlaps(Camera.Area())) {
					terrain.Draw(HeroAltitude);
				}
			}
			for (Drawable object : Layer2Objects) {
				if (object.Area().overlaps(Camera.Area())) {
					object.Draw(HeroAltitude);
				}
			}
		}

		if (NathanielEnemy != null) {
			NathanielEnemy.Draw();
		}
		if (NathanielDyingEnemy != null) {
			NathanielDyingEnemy.Draw();
		}

		Nathaniel.Draw();

		// The portal is drawn 170 px left of E5 at screen y 40, converted from world x by the
		// camera.
		if (E5!=null)
			Sprite.Batch.draw(Sprite.FireCity.findRegion("portal"), E5.Center.x
				- Camera.Location.x - 170, 40);
		
		if (GameInfo.LevelProgress>=18){
			for (Enemy e : EnemyPile) {
				e.Draw();
			}
		}
	}

	@Override
	public void DrawTopLayer() {
		if (GameInfo.LevelProgress >= 16) {
			DrawObstacleEnemies();
		}
		if ((GameInfo.LevelProgress >= 16) && (GameInfo.LevelProgress <= 17)) {
			for (Enemy e : EnemyPile) {
				e.Draw();
			}
		}

		if ((GameInfo.LevelProgress >= 10) && (GameInfo.LevelProgress <= 15)) {
			Nathaniel.Draw();
			GameInfo.Hero.Draw();
		}
		// During the fall the hero is drawn here only while HeroAltitude is still 0.
		if ((GameInfo.LevelProgress == 16) && (HeroAltitude == 0)) {
			GameInfo.Hero.Draw();
		}
		if (GameInfo.LevelProgress == 16) {
			Nathaniel.Draw();
		}

		if ((GameInfo.Enemy != null)
				&& (GameInfo.Enemy.type == Enemy.Type.boss))
			GameInfo.Enemy.DrawOverHero();

		for (ObstacleCourse o : GameInfo.ObstacleCourses) {
			o.Draw();
		}

		if (Layer1 != null) {
			for (Drawable terrain : Layer1Terrain) {
				terrain.Draw(HeroAltitude);
			}
		}
		for (Drawable object : Layer1Objects) {
			if (object.Area().overlaps(Camera.Area())) {
				object.Draw(HeroAltitude);
			}
		}

		if (BringInButtons) {
			BackToHome.Draw();
			Continue.Draw();
		}

		// The companion buttons are hidden from stage 14 on, when the boss fight is over.
		if ((NathanielBash != null) && (GameInfo.LevelProgress < 14)) {
			NathanielBash.Draw();
			if (Gesture.UsingController()) {
				Sprite.Batch.draw(Sprite.UI.findRegion("LeftStick"),
						NathanielBash.area.x - 15, NathanielBash.area.y + 30,
						33, 32);
			}
		}

		if ((NathanielSlash != null) && (GameInfo.LevelProgress < 14)) {
			NathanielSlash.Draw();
		}

		if (!ObstacleSuccess){
			UI.DrawObstacleArrows();
		}
		HandleFadeToBlack();
	}

	@Override
	public void SpawnEnemies() {
		GameInfo.SpawnDistance = (int) GameInfo.Hero.Center.x + 1200;

		GameInfo.SpawnedEnemies
				.add(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		NathanielEnemy = new Enemy(new Vector2(
				GameInfo.SpawnedEnemies.get(0).Center.x - 100, NathanielY),
				Sprite.Assassin);
		NathanielEnemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
		NathanielEnemy.Update();
		NathanielEnemy.Scale = NathanielScale;
		NathanielEnemy.shadowY = NathanielEnemy.Center.y - 105;

	}

}
