/*
 * Runs a scripted desert prologue cutscene rather than a combat level. The constructor loads the
 * parallax layers and places the wife, the altar boss and a few fixed props. It also starts the
 * theme song and a sand particle effect. Update drives a state machine keyed on
 * GameInfo.LevelProgress, where each state waits for a dialogue to close, an animation or fade
 * value, or a timer before moving to the next. ManageTerrain scatters random rocks whenever a
 * terrain layer loops.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Prologue0E extends Level
{
	List<DialogueLine> lines;
	boolean up = false;
	/**
	 * Accumulates ElapsedGameTime on every Update; state 4 resets it so state 5 measures the wait
	 * after the wife starts walking away.
	 */
	float time = 0;
	Hero wife;
	Enemy Altar;
	ParticleEffect Sand;
	
	public Prologue0E(boolean Loot)
	{
		
	}
	
	public Prologue0E()
	{
		// -1 is the state Update starts in.
		GameInfo.LevelProgress = -1;
		Layer1 = Sprite.Desert1.findRegion("Layer1");
		Layer2 = Sprite.Desert1.findRegion("Layer2");
		Layer3 = Sprite.Desert1.findRegion("Layer3");
		Layer4 = Sprite.Desert2.findRegion("Layer4");
		Layer5 = Sprite.Desert2.findRegion("Layer5");
		Layer6 = Sprite.Desert2.findRegion("Layer5");
		Layer7 = Sprite.Desert2.findRegion("Layer6");

		Layer1Distance = (1.2f);
		Layer2Distance = (1);
		Layer3Distance = (.5f);
		Layer4Distance = (.2f);
		Layer5Distance = (.02f);
		Layer6Distance = (.01f);
		Layer7Distance = (0);

		// Must run before the next lines, which read element 0 of Layer5Terrain and Layer6Terrain.
		LoadTerrain();
		
		//Randomly offset the first Layer5 and Layer6 terrain pieces
		Random r = new Random();
		// Shifts the first Layer5 piece right by 20 to 169 and the first Layer6 piece left by 20
		// to 169.
		Layer5Terrain.get(0).SetLocation(r.nextInt(150) + 20);
		Layer6Terrain.get(0).SetLocation(-r.nextInt(150) - 20);
		
		wife = new Hero(Sprite.Wife);
		// The wife starts 250 to the right of the hero and runs until state -1 sees her reach x
		// 3000.
		wife.Center.x = GameInfo.Hero.Center.x + 250;
		wife.Center.y = 168;
		wife.shadowXflip = 230;
		wife.shadowY = 70;
		wife.shadowX = 190;
		wife.Animator.BeginNewAction(HeroAnimator.Action.wiferun);
		wife.AdjustBattleStanceFrames = false;
		
		// The camera follows the hero until state -1 switches it to the altar.
		Camera.followHero = GameInfo.Hero;
		Camera.CenterOnHero();
		
		Altar = EnemyRoster.Get(EnemyRoster.Level5.Boss);
		Altar.Center.x = 3200;
		Altar.Center.y = 328;
		Altar.Update();
		
		TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
		// Props are placed relative to the altar with the same formula as the Create methods:
		// anchor plus region offsetX minus Layer2.offsetX plus half the region width. For example,
		// anchor 1700, offsetX 40, Layer2.offsetX 10 and width 200 give 1830.
		float locationx = Altar.Center.x - 1500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
		Layer2Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer2Distance));

		object = Sprite.Desert2.findRegion("Layer4Rock1");
		locationx = Altar.Center.x - 2500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
		Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer3Distance));
		
		object = Sprite.Desert2.findRegion("Layer5Rock1");
		locationx = Altar.Center.x - 1500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
		Layer5Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer4Distance));

		object = Sprite.Desert2.findRegion("Layer4Rock3");
		locationx = Altar.Center.x - 7500;
		locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
		Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer3Distance));

		GameInfo.PlaySong(GameInfo.AnoraTheme);
		
		Sand = new ParticleEffect();
		Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
		Sand.setPosition(850, 0);
		// Advancing the effect by half a second before the first draw means it does not start from
		// an empty emitter.
		Sand.update(.5f);
	}

	@Override
	public void SpawnEnemies()
	{

	}

	@Override
	public void Update()
	{
		if (Altar != null)
			Altar.Update();

		if (wife != null)
			wife.UpdateActing();
		
		time += GameInfo.ElapsedGameTime();
		
		// The states run in the order -1, 0, -530, -529, 1, 2, 3, 4, 5, 6, 7 and end at 8, which
		// matches no case, so the script then stops.
		switch (GameInfo.LevelProgress)
		{
		// 0-530 is just -530. It waits for the green lightning set in state 0 to finish, then
		// starts fading in the eternal realm.
		case 0-530: 
			if (Altar.Lightning.isComplete())
			{
				GameInfo.LevelProgress = 0-529;
				Altar.FadeInEternalRealm = true;
			}
			break;
		// Waits until EternalRealmAlpha is exactly 1f, then turns the wife around and jumps to
		// state 1.
		case 0-529: 
			if (Altar.EternalRealmAlpha == 1f)
			{
				wife.Animator.BeginNewAction(HeroAnimator.Action.wifeidle);
				wife.Frame.Flip = true;
				GameInfo.LevelProgress = 1;
			}
			break;
		case -1: 
			// Once the wife reaches the altar, the camera pans left to the altar, the hero slides
			// to a stop and the first exchange of alternating lines opens; += 1 moves to state 0.
			if (wife.Center.x >= 3000)
			{
				wife.Animator.BeginNewAction(HeroAnimator.Action.wifeidle);
				wife.Frame.Flip = true;
				Camera.movingLeft = true;
				Camera.followEnemy = Altar;
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(208), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(209), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(210), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(211), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(212), wife, false));
				lines.add(new DialogueLine(Sprite.GetText(213), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(214), wife, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress += 1;
			}
			break;
			
		case 0: 
			// The hero is held on frame 33 of the battle stance every frame while the dialogue is
			// open.
			if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
				GameInfo.Hero.Animator.HoldFrame(33);
			if (GameInfo.CurrentDialogue == null)
			{
				wife.Frame.Flip = false;
				wife.Animator.BeginNewAction(HeroAnimator.Action.wifebattle);
				GameInfo.LevelProgress = 0-530;
				// The lightning appears 30 left of and 30 below the altar's draw center.
				Altar.Lightning = Sprite.AltarLightningGreen(new Vector2(Altar.DrawCenter().x - 30, Altar.DrawCenter().y - 30));
			}
			break;
			
		case 1: 
			// Runs for a single frame: it opens one line and moves straight to state 2.
			lines = new ArrayList<DialogueLine>();
			lines.add(new DialogueLine(Sprite.GetText(215), GameInfo.Hero, false));
			GameInfo.CurrentDialogue = new Dialogue(lines);
			GameInfo.LevelProgress += 1;
			break;
		case 2: 					
			if (GameInfo.CurrentDialogue == null)
			{
				// The fade-in flag is cleared before the fade-out flag is set, so only one of them
				// is true at a time.
				Altar.FadeInEternalRealm = false;
				Altar.FadeOutEternalRealm = true;
				GameInfo.LevelProgress += 1;
			}
			break;
		case 3: 
			// Opens a twelve-line dialogue in a single frame and then waits in state 4 for it to
			// close.
			lines = new ArrayList<DialogueLine>();
			lines.add(new DialogueLine(Sprite.GetText(216), wife, false));
			lines.add(new DialogueLine(Sprite.GetText(217), wife, false));
			lines.add(new DialogueLine(Sprite.GetText(218), GameInfo.Hero, false));
			lines.add(new DialogueLine(Sprite.GetText(219), wife, false));
			lines.add(new DialogueLine(Sprite.GetText(220), GameInfo.Hero, false));
			lines.add(new DialogueLine(Sprite.GetText(221), wife, false));
			lines.add(new DialogueLine(Sprite.GetText(222), GameInfo.Hero, false));
			lines.add(new DialogueLine(Sprite.GetText(223), wife, false));
			lines.add(new DialogueLine(Sprite.GetText(224), GameInfo.Hero, false));
			lines.add(new DialogueLine(Sprite.GetText(225), wife, false));
			lines.add(new DialogueLine(Sprite.GetText(226), GameInfo.Hero, false));
			lines.add(new DialogueLine(Sprite.GetText(227), wife, false));
			GameInfo.CurrentDialogue = new Dialogue(lines);
			GameInfo.LevelProgress += 1;
			break;
		case 4: 
			if (GameInfo.CurrentDialogue == null)
			{
				wife.Animator.BeginNewAction(HeroAnimator.Action.wifewalkleft);
				time = 0;
				GameInfo.LevelProgress += 1;
			}
			break;
		case 5: 
			// Three units of accumulated time after the wife leaves, the hero turns and speaks.
			if (time > 3)
			{
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(642), GameInfo.Hero, false));
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.Hero.Frame.Flip = true;
				GameInfo.LevelProgress += 1;
			}
			break;
		case 6: 
			if (GameInfo.CurrentDialogue == null)
			{
				FadeToBlack = true;
				GameInfo.LevelProgress += 1;
			}
			break;
		case 7: 
			// Waits for the fade to reach full black, then strips the hero's skin, hands off to
			// the ending cutscene and fades out the song.
			if (BlackFadeAlpha == 1f)
			{
				GameInfo.Hero.Frame.RemoveSkin();
				GameInfo.Hero.Animator.HoldFrame(1);
				GameInfo.ChangeGameState = GameInfo.GameState.ending;
				GameInfo.CurrentCutScene = GameInfo.CutScene.endPrologue;
				GameInfo.FadeOutSong(GameInfo.AnoraTheme);
				GameInfo.LevelProgress += 1;
			}
			break;
			
		}

		// The base level update runs after the script on every frame.
		super.Update();
	}

	@Override
	public void Draw()
	{
		super.Draw();
		
		// The altar is drawn after the base layers so it sits in front of them.
		if (Altar != null)
			Altar.Draw();
	}
	
	@Override
	public void DrawTopLayer()
	{
		// The wife and the altar's top part are drawn before the Layer1 terrain and objects, so
		// that foreground covers them. Sand, buttons and the fade come last, so the black fade
		// covers everything.
		if (wife != null)
			wife.Draw();
		
		Altar.DrawAltarTopLayer();
		
		if (Layer1 != null)
			for (Drawable terrain : Layer1Terrain)
				if (terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
		
		for (Drawable object : Layer1Objects)
			if (object.Area().overlaps(Camera.Area()))
				object.Draw();
		
		Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

		if (BringInButtons)
		{
			BackToHome.Draw();
			Continue.Draw();
		}
		
		HandleFadeToBlack();
	}
	
	@Override
	public void ManageTerrain()
	{
		if (LoopTerrain(Layer1Terrain)) { }

		// When a layer's terrain loops, objects for the next layer back are spawned at the start
		// of the new piece, and ObjectCleanup then runs.
		if (LoopTerrain(Layer2Terrain))	
		{ 
			CreateLayer3Rock1();
			CreateLayer3Rock2();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer3Terrain))
		{
			CreateLayer4Rock1();
			CreateLayer4Rock2();
			CreateLayer4Rock3();
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer4Terrain))
		{
			CreateLayer5Object1();
			CreateLayer5Object2();
			ObjectCleanup();
		}

		if (LoopTerrain(Layer5Terrain))	{ }
		if (LoopTerrain(Layer6Terrain))	{ }
		if (LoopTerrain(Layer7Terrain))	{ }
		if (LoopTerrain(Layer8Terrain))	{ }
		if (LoopTerrain(Layer9Terrain))	{ }
	}
	
	@SuppressWarnings("unused")
	private void CreateLayer2Ruins1()
	{
		// nextInt(10) >= 9 passes only on 9, a 1 in 10 chance.
		if (new Random().nextInt(10) >= 9)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer2Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer2Distance));
		}
	}

	private void CreateLayer3Rock1()
	{
		// Passes on 7, 8 or 9, a 3 in 10 chance; the x position uses the start of the newest
		// Layer2 piece.
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer2Distance));
		}
	}
	
	private void CreateLayer3Rock2()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
			float locationx = NewTerrainStartX(Layer2Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer2Distance));
		}
	}
	
	private void CreateLayer4Rock1()
	{
		// Layer4 rocks are anchored to the newest Layer3 terrain piece.
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer3Distance));
		}
	}

	private void CreateLayer4Rock2()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer3Distance));
		}
	}

	private void CreateLayer4Rock3()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
			float locationx = NewTerrainStartX(Layer3Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer3Distance));
		}
	}
	
	private void CreateLayer5Object1()
	{
		// Layer5 rocks are anchored to the newest Layer4 terrain piece, with the same 3 in 10
		// chance.
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
			float locationx = NewTerrainStartX(Layer4Terrain);
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer4Distance));
		}
	}
	
	private void CreateLayer5Object2()
	{
		if (new Random().nextInt(10) >= 7)
		{
			TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
			float locationx = NewTerrainStartX(Layer4Terrain);
			// getRegionWidth() / 2 is integer division, so a width of 201 adds 100.
			locationx += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
			Layer5Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight() / 2) + object.offsetY), Layer4Distance));
		}
	}
}
