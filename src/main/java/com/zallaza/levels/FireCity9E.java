/*
 * A scripted fire-city level. The constructor sets a dim background tint, the parallax layer
 * regions and their depth factors, loads terrain, keeps the adventure loop playing and seeds ember
 * particles. Each Update runs the base level logic, raises game progress while no spawned enemies
 * remain, and steps a LevelProgress state machine: it places two characters far ahead of the hero,
 * stops the hero when he gets near, plays three dialogues in turn and then returns home.
 * ManageTerrain adds embers and random props whenever a layer's terrain loops, and SpawnEnemies
 * queues a fixed mix of demons, witches and obstacle courses.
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

import java.util.ArrayList;
import java.util.Collections;

public class FireCity9E extends Level {

	/**
	 * Both stay null until state -1 creates them, which is why Update and Draw test them before
	 * use; states 0 and later use nathaniel directly because they can only be reached after state
	 * -1 has set it.
	 */
	Hero nathaniel, sister;
	boolean up = false;

	public FireCity9E() {

		// Colors
		R = .2f;
		G = .2f;
		B = .2f;

		Layer2 = Sprite.FireCity.findRegion("Layer2");
		Layer3 = Sprite.FireCity.findRegion("Layer3");
		Layer4 = Sprite.FireCity.findRegion("Layer4");
		Layer5 = Sprite.FireCity.findRegion("Layer5");
		Layer6 = Sprite.FireCity.findRegion("Layer6");
		Layer7 = Sprite.FireCity.findRegion("Layer8");

		// Depth factors fall from 1.2 for layer 1 down to 0.0 for layer 7, and each Drawable below
		// is built with one of these factors.
		Layer1Distance = 1.2f;
		Layer2Distance = 1.0f;
		Layer3Distance = 0.8f;
		Layer4Distance = 0.6f;
		Layer5Distance = 0.4f;
		Layer6Distance = 0.3f;
		Layer7Distance = 0.0f;

		LoadTerrain();

		// Set initial level progress
		GameInfo.LevelProgress = -1;

		// Continue the music
		GameInfo.PlaySong(GameInfo.AdventureLoop);

		// Start embers going
		if (!Sprite.TurnOffFire) {
			// Each ember effect is started and then advanced by one second with update(1) before
			// it is placed, so particles are already in flight on the first frame. Two go into the
			// layer 1 list at x 200 and 600, and two go into the layer 3 list with the layer 2
			// factor, all at height 240.
			ParticleEffect Ember1 = new ParticleEffect(Sprite.Embers);
			Ember1.start();
			Ember1.update(1);
			Layer1Objects.add(new Drawable(Ember1, new Vector2(200, 240), Layer1Distance));
			ParticleEffect Ember2 = new ParticleEffect(Sprite.Embers);
			Ember2.start();
			Ember2.update(1);
			Layer1Objects.add(new Drawable(Ember2, new Vector2(600, 240), Layer1Distance));
			ParticleEffect Ember3 = new ParticleEffect(Sprite.Embers);
			Ember3.start();
			Ember3.update(1);
			Layer3Objects.add(new Drawable(Ember3, new Vector2(200, 240), Layer2Distance));
			ParticleEffect Ember4 = new ParticleEffect(Sprite.Embers);
			Ember4.start();
			Ember4.update(1);
			Layer3Objects.add(new Drawable(Ember4, new Vector2(600, 240), Layer2Distance));
		}

	}

	@SuppressWarnings("unused")
	public FireCity9E(boolean Loot) {

	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public void Update() {

		super.Update();

		// Wait for all the enemies to be dead
		if (GameInfo.SpawnedEnemies.isEmpty()) {

			// Progress the game
			if (GameInfo.Progress < 53) {
				// Once Progress reaches 53, the guard stops further calls, even though this branch
				// runs on every frame with no enemies.
				GameInfo.IncreaseGameProgress();
			}

			if (GameInfo.treasure == null && !BringInButtons) {
			}

			if (Gesture.UITap(BackToHome.area)) {
			}

			if (Gesture.UITap(Continue.area)) {
			}

		}

		// Update hero activities
		if (nathaniel != null) {
			// The characters act every frame before the script below, whichever state it is in.
			nathaniel.UpdateActing();
		}
		if (sister != null) {
			sister.UpdateActing();
		}

		// Scripted scene
		switch (GameInfo.LevelProgress) {

		// Nothing happens in this state until no enemies remain and no treasure is pending.
		// Example with the hero at x 500: nathaniel goes to 2500 at y 188, sister to 2535 at y
		// 155, and the barracks to 2500 + 200 + 80 = 2780.
		case -1: // Initialize
			if (GameInfo.SpawnedEnemies.isEmpty() && GameInfo.treasure == null) {
				// Create Nathaniel
				nathaniel = new Hero(Sprite.Nathaniel);
				nathaniel.Center.x = GameInfo.Hero.Center.x + 2000;
				nathaniel.Center.y = 188;
				nathaniel.Animator.HoldFrame(32);
				nathaniel.Frame.Flip = true;

				// Create sister
				sister = new Hero(Sprite.KingdomSoldierInjured);
				sister.Center.x = GameInfo.Hero.Center.x + 2035;
				sister.Center.y = 155;
				sister.Animator.HoldFrame(18);
				sister.Frame.Flip = true;
				// The per-frame UpdateActing calls above ran while sister was still null on this
				// frame, so she is acted once here; nathaniel gets no such call until the next
				// frame.
				sister.UpdateActing();

				// Create barracks in the distance
				float locationx;
				locationx = nathaniel.Center.x + 200;
				TextureAtlas.AtlasRegion Barracks = Sprite.FireCity.findRegion("Layer1Barracks");
				// The barracks goes into the layer 1 list but uses the layer 2 depth factor; its y
				// is half the region height, so a 300-pixel region gets y 150.
				Layer1Objects.add(new Drawable(Barracks, new Vector2(locationx + 80, Barracks.getRegionHeight() / 2),
						Layer2Distance));

				// Proceed to next objective
				GameInfo.LevelProgress++;
			}
			break;

		case 0: // Wait for the hero to approach
			// The state advances once the gap closes to 400 or less, for example with the hero at
			// 2100 and nathaniel at 2500.
			if (nathaniel.Center.x - GameInfo.Hero.Center.x <= 400) {
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				GameInfo.LevelProgress++;
			}
			break;

		case 1: // Wait for the hero to reach a battle stance
			// The state stays here on every frame until the hero's current action is battlestance.
			// If that action is never reached, the scene does not go on.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {
				// Prepare dialogue
				lines = new ArrayList<DialogueLine>();
				// The lines use text indices 581 to 584. The third argument is true only for the
				// hero's first line.
				lines.add(new DialogueLine(Sprite.GetText(581), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(582), GameInfo.Hero, true));
				lines.add(new DialogueLine(Sprite.GetText(583), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(584), nathaniel, false));

				// Show the dialogue
				GameInfo.CurrentDialogue = new Dialogue(lines);

				// Proceed to next objective
				GameInfo.LevelProgress++;
			}
			break;

		case 2: // Wait for battle stance dialogue to complete
			// A null CurrentDialogue is taken as the end of the previous dialogue, so this state
			// needs the dialogue to clear that field when it closes.
			if (GameInfo.CurrentDialogue == null) {
				// Prepare dialogue
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(585), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(586), GameInfo.Hero, false));

				// Change Nathaniel's pose
				nathaniel.Animator.HoldFrame(31);

				// Show the dialogue
				GameInfo.CurrentDialogue = new Dialogue(lines);

				// Proceed to next objective
				GameInfo.LevelProgress++;
			}
			break;

		// States 3 and 4 each only add one, so they pass on two frames in a row with no condition.
		// The dialogue from state 2 is still open when state 5 begins waiting on it.
		case 3:
			GameInfo.LevelProgress++;
			break;

		case 4:
			GameInfo.LevelProgress++;
			break;

		case 5: // Longer dialogue with Nathaniel
			// These 18 lines use indices 589 to 606 in order.
			if (GameInfo.CurrentDialogue == null) {

				// Prepare dialogue
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(589), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(590), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(591), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(592), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(593), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(594), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(595), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(596), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(597), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(598), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(599), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(600), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(601), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(602), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(603), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(604), nathaniel, false));
				lines.add(new DialogueLine(Sprite.GetText(605), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(606), nathaniel, false));

				// Show the dialogue
				GameInfo.CurrentDialogue = new Dialogue(lines);

				// Change Nathaniel's pose
				nathaniel.Animator.HoldFrame(32);

				// Change the hero's pose
				GameInfo.Hero.Frame.CreateIdleFrame();
				// CreateIdleFrame runs before HoldFrame(33), so the held frame is applied to the
				// idle frame just created.
				GameInfo.Hero.Animator.HoldFrame(33);

				// Proceed to next objective
				GameInfo.LevelProgress++;
			}
			break;

		case 6: // Return home once the dialogue ends
			if (GameInfo.CurrentDialogue == null) {
				// State 6 is never advanced, so BackToHome is the last step of the script.
				BackToHome();
			}
			break;
		}

	}

	@Override
	public void Draw() {
		// The characters are drawn after the base level, so they appear over everything it draws.
		super.Draw();

		if (nathaniel != null) {
			nathaniel.Draw();
		}
		if (sister != null) {
			sister.Draw();
		}
	}

	@Override
	public void ManageTerrain() {

		// When LoopTerrain returns true for a layer, new props are made for the layer's new tile,
		// ObjectCleanup runs, and the layer's list is re-sorted with ObjectYSort.
		if (LoopTerrain(Layer1Terrain)) {
		}

		if (LoopTerrain(Layer2Terrain)) {
			// Embers for both the layer 1 and layer 3 lists are made when layer 2 loops, so they
			// line up with layer 2's new start.
			CreateLayer1Embers();
			ObjectCleanup();
		}

		if (LoopTerrain(Layer3Terrain)) {
			CreateLayer3Lightpost();
			ObjectCleanup();
			Collections.sort(Layer3Objects, new ObjectYSort());
		}

		if (LoopTerrain(Layer4Terrain)) {
		}

		if (LoopTerrain(Layer5Terrain)) {
			CreateLayer5PlugHouse();
			ObjectCleanup();
			Collections.sort(Layer5Objects, new ObjectYSort());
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
	 * Repeats the constructor's four embers, shifted by the new layer 2 start; a start of 1600
	 * gives x 1800 and 2200.
	 */
	private void CreateLayer1Embers() {
		if (!Sprite.TurnOffFire) {
			ParticleEffect Ember1 = new ParticleEffect(Sprite.Embers);
			Ember1.start();
			Ember1.update(1);
			Layer1Objects
					.add(new Drawable(Ember1, new Vector2(NewTerrainStartX(Layer2Terrain) + 200, 240), Layer1Distance));
			ParticleEffect Ember2 = new ParticleEffect(Sprite.Embers);
			Ember2.start();
			Ember2.update(1);
			Layer1Objects
					.add(new Drawable(Ember2, new Vector2(NewTerrainStartX(Layer2Terrain) + 600, 240), Layer1Distance));
			ParticleEffect Ember3 = new ParticleEffect(Sprite.Embers);
			Ember3.start();
			Ember3.update(1);
			Layer3Objects
					.add(new Drawable(Ember3, new Vector2(NewTerrainStartX(Layer2Terrain) + 200, 240), Layer2Distance));
			ParticleEffect Ember4 = new ParticleEffect(Sprite.Embers);
			Ember4.start();
			Ember4.update(1);
			Layer3Objects
					.add(new Drawable(Ember4, new Vector2(NewTerrainStartX(Layer2Terrain) + 600, 240), Layer2Distance));
		}
	}

	/**
	 * Three separate coin flips each add one of the regions "0", "2" and "3", so a tile gets 0 to
	 * 3 props, all at the same x. Example: a start of 2000 with a Layer3 width of 800 gives x
	 * 2400, and the integer division turns width 801 into 400. The y is half the region height
	 * plus offsetY.
	 */
	private void CreateLayer3Lightpost() {
		// Maybe spawn a Layer3 object
		if (GearGenerator.r.nextBoolean()) {
			TextureAtlas.AtlasRegion LightPost = Sprite.FireCity.findRegion("0");
			float locationx;
			locationx = NewTerrainStartX(Layer3Terrain);
			locationx += Layer3.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(LightPost,
					new Vector2(locationx, LightPost.getRegionHeight() / 2 + LightPost.offsetY), Layer3Distance));
		}

		// Maybe spawn a Layer3 object
		if (GearGenerator.r.nextBoolean()) {
			TextureAtlas.AtlasRegion LightPost = Sprite.FireCity.findRegion("2");
			float locationx;
			locationx = NewTerrainStartX(Layer3Terrain);
			locationx += Layer3.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(LightPost,
					new Vector2(locationx, LightPost.getRegionHeight() / 2 + LightPost.offsetY), Layer3Distance));
		}

		// Maybe spawn a Layer3 object
		if (GearGenerator.r.nextBoolean()) {
			TextureAtlas.AtlasRegion LightPost = Sprite.FireCity.findRegion("3");
			float locationx;
			locationx = NewTerrainStartX(Layer3Terrain);
			locationx += Layer3.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(LightPost,
					new Vector2(locationx, LightPost.getRegionHeight() / 2 + LightPost.offsetY), Layer3Distance));
		}
	}

	/**
	 * Two coin flips each add region "1" or "4" at the middle of the new layer 5 tile, so a tile
	 * gets 0 to 2 such props.
	 */
	private void CreateLayer5PlugHouse() {
		// Maybe spawn a Layer5 object
		if (GearGenerator.r.nextBoolean()) {
			TextureAtlas.AtlasRegion PlugHouse = Sprite.FireCity.findRegion("1");
			float locationx = NewTerrainStartX(Layer5Terrain);
			locationx += Layer5.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(PlugHouse,
					new Vector2(locationx, PlugHouse.getRegionHeight() / 2 + PlugHouse.offsetY), Layer5Distance));
		}

		// Maybe spawn a Layer5 object
		if (GearGenerator.r.nextBoolean()) {
			TextureAtlas.AtlasRegion PlugHouse = Sprite.FireCity.findRegion("4");
			float locationx = NewTerrainStartX(Layer5Terrain);
			locationx += Layer5.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(PlugHouse,
					new Vector2(locationx, PlugHouse.getRegionHeight() / 2 + PlugHouse.offsetY), Layer5Distance));
		}
	}

	private void CreateLayer6PlugHouse() {
		TextureAtlas.AtlasRegion PlugHouse = Sprite.FireCity.findRegion("Layer6Object1");
		float locationx = NewTerrainStartX(Layer6Terrain);
		locationx += PlugHouse.offsetX - Layer6.offsetX + PlugHouse.getRegionWidth() / 2;
		Layer6Objects.add(new Drawable(PlugHouse,
				new Vector2(locationx, PlugHouse.getRegionHeight() / 2 + PlugHouse.offsetY), Layer6Distance));
	}

	@Override
	public void SpawnEnemies() {

		// Makes 21 calls in this fixed order: 8 Demon, 4 DemonWitch and 9 ObstacleCourse. Each
		// course is built with GameInfo.SpawnDistance and a second argument of 2 or 4.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));

		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));

		GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));

	}

}
