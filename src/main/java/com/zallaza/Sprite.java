/*
 * Central static rendering store for the game. It owns the shared sprite batch, the texture
 * atlases, the particle-effect templates and the fonts, and it sizes the drawable area for
 * full-screen, windowed and cinematic modes. Initialize must run before any drawing, LoadResources
 * needs SplashScreenImages already assigned, and LoadParticleEffects needs the effect and UI
 * atlases, because each reads state set earlier. The effect helpers copy a template and start the
 * copy, then either put it into one of two static lists that UpdateEffects and DrawEffects walk
 * each frame, or return it to the caller. Character atlases load in two phases per level: a Load
 * method queues pack paths, and once the loader holds them the matching Retrieve method assigns
 * the static fields by the same path strings; the Dispose methods later free whichever of those
 * fields are non-null.
 */
package com.zallaza;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.effects.Effect;

import java.util.ArrayList;
import java.util.List;

public class Sprite
{
	/**
	 * The three display modes the go methods switch between; each of goFullScreen, goWindowed and
	 * goCinematic writes the matching value after it has set the game-area fields.
	 */
	public static enum ScreenState { Full, Window, Cinematic };
	/**
	 * Starts as Full before any mode method has run, so it can disagree with the real window until
	 * SetScreen or a go method is called.
	 */
	public static ScreenState CurrentScreenState = ScreenState.Full;
	
	/**
	 * A one-texel region built by LoadResources that every box helper stretches over a rectangle
	 * and tints with the batch colour; DrawBox, the DrawFaded methods and DrawBlackBars all need
	 * it set first.
	 */
	public static TextureRegion whitebox;
	
	/**
	 * Most of these are filled by the Retrieve methods below or by code elsewhere, and each stays
	 * null until its group has been loaded, which is why both Dispose methods test for null before
	 * disposing.
	 */
	public static TextureAtlas Assassin, AncientCutscene, Barbarian, BarbarianHonorGaurd, BarbarianKing, BossAbyss, BossCastle, BossCity, BossDesert, BossDestroyedWorld, BossFarm, BossForest,
	BossMountains, BossTemple, BossFireCity, Soldier, Dog, CrazedDog, Thug, Wife, KingdomSoldier, KingdomSoldierInjured, Runner, Angel, ArchDemon, Brother, Castle1, Castle2, City1,
	City2, City3, CommandoCarthage, CrazyTownPerson, Demon, Deceiver, DarkPaladin, Desert1, Desert2, DestroyedWorld1, Dialogue, Drax, EliteFootman, EliteKnight, EliteMage, EliteThief, FireCity, Footman, Forest1, Forest2, Forest3,
	FortAngel, GhostCarthage, HeroCommander, HellHound, HolyAngel, Abyss, King, Knight, Lich, Mage, Malak, Map, Mountains1, Mountains2, Mountains3, Mountains4, Nathaniel, NathanielInjured, NinjaCarthage, Oasis,
	OasisNight, Obstacles, PossessedLion, PossessedCivilian, Witch, Farm1, Farm2, Farm3, Farm4, PossessedKnight, PossessedFootman, PossessedMage, PossessedThief, PossessedCarthage, PossessedDog, QuestUI, Sacrifice, Sister, SnowyMountains, SurvivalCarthage,
	 Temple1, Temple2, Temple3, Thief, WarAngel, ParticleEffectAtlas, UI;

	public static Texture SplashScreenImages, BattleEffects;

	public static NinePatch ChatBubble, ChatBubbleFlip, ThinkBubble, ThinkBubbleFlip;
	
	//PARTICLE EFFECTS
	public static ParticleEffect LungeAttack, ArmaThornsExplode, ShieldBash, Accuse, ArmorHit, Assail, Backstab, Barricade, BarrierBlueBar, BarrierGreenBar, Bash, Bite, Bleedout, CheapShot, Courage,
	Critical, DefensiveBlow, Demolish, EnemyArmor, EnemyHeal, EnemyKnockout, EnemyStun, Execute, Expose, Fortify, ForwardStab, Fatigue, HarvestSoul, Frenzy,
	Headshot, Holy, HolyLight, HolySlash, HouseFire, Ice, Judgement, JumpAttack, Knockout, Lightning, Overpower,Paladin,  ParryStrike, Poison, Reflect, Refresh,
	Renew, Shock, Shatter, Slash, SpeedBuff, Stun, Taunt, Vengeance, Confuse, Howl, Penance, Plague, SoulTrap, StrengthBuff, HealEffect, RushEffect,
	CleanseEffect, FireEnemySkill, DragonBlood, ShinyEffect, Temple, UnlockYellow, UnlockWhite, UnlockGreen, UnlockRed, UnlockBlue, RelicBlue, RelicGreen, RelicWhite, RelicPurple, RelicOrange, IceBolt, FireBolt, 
	BigLightning, BigLightningRed, BigLightningYellow, AltarLightningYellow, AltarLightningRed, AltarLightningGreen, BigFire, BigBlood, Blood, TreesExplode, Embers, WoodExplode, BonesExplode, SmallFire, BigFire2, BigFire3, CratesExplode, ThornsExplode, 
	TempleGoodExplode, TempleBadExplode, SacrificeLightning, SacrificeObstacle, MindTrapEffect;
	
	public static SpecialFont Font1, StatusStacksFont, DialogueFont, HeaderFont, BattleNumbers;
	
	public static boolean TurnOffFire = false;

	//FULL SCREEN SIZES
	public static int FullScreenWidth, FullScreenHeight, FullScreenX, FullScreenY;

	/**
	 * Effects that are updated and drawn from the last index to the first; nothing in DrawEffects
	 * removes entries from this list when they complete.
	 */
	public static List<Effect> Effects = new ArrayList<Effect>();
	/**
	 * One-shot copies made by the Add and lightning helpers; DrawEffects drops each one after its
	 * particle reports isComplete.
	 */
	public static List<Effect> SingleParticleEffects = new ArrayList<Effect>();
	
	public static boolean ClearScreen = true;
	
	/**
	 * Created by Initialize and used by every draw helper here, all of which assume the caller has
	 * already called begin, since SpriteBatch.draw throws IllegalStateException otherwise.
	 */
	public static Batch Batch;
	
	 /**
	  * Display resolution in pixels, recorded by SetScreen from the current display mode.
	  */
	 static int ScreenWidth, ScreenHeight;

	/**
	 * Changes only the window's pixel size; the game-area fields are set separately by goWindowed,
	 * which calls this after updating them.
	 */
	static void SetWindowSizeSmall(int width,int height)
    {
		Gdx.graphics.setWindowedMode(width, height);
    }	
	
	static void SetWindowSizeFull()
    {
		Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
    }
	
	/**
	 * Must run before any draw helper. The orthographic projection maps batch coordinates from
	 * (0,0) at the bottom left to Camera.Width and Camera.Height, so drawing code works in game
	 * units whatever the window's pixel size.
	 */
	public static void Initialize()
	{

		Batch = new SpriteBatch();
		Batch.getProjectionMatrix().setToOrtho2D(0, 0, Camera.Width, Camera.Height);
	}
	/**
	 * Picks the display mode from the platform and, on desktop, from the saved screen setting; it
	 * also records the display resolution first.
	 */
	public static void SetScreen()
	{
		Sprite.ScreenWidth = Gdx.graphics.getDisplayMode().width;
		Sprite.ScreenHeight = Gdx.graphics.getDisplayMode().height;
		
		// Browser builds are always windowed at the 800 by 440 base size, whatever the saved
		// setting.
		if(Gdx.app.getType().equals(Application.ApplicationType.WebGL))
		{
			goWindowed(800,440);
		}
		else if(Gdx.app.getType().equals(Application.ApplicationType.Android) || Gdx.app.getType().equals(Application.ApplicationType.iOS))
		{
			// Android and iOS builds always use full screen.
			goFullScreen();
		}
		else
		{
			// Desktop setting strings map as FULL to full screen, 3X to 1600 by 880, 2X to 1200 by
			// 660 and 1X to 800 by 440; any other value falls through to full screen.
			// GetScreenSetting is called anew for each comparison and must not return null, or
			// equals throws NullPointerException.
			if(GameInfo.GetScreenSetting().equals("FULL"))
				goFullScreen();
			else if(GameInfo.GetScreenSetting().equals("3X"))
				goWindowed(800 * 2, 440*2);
			else if(GameInfo.GetScreenSetting().equals("2X"))
				goWindowed(1200, 660);
			else if(GameInfo.GetScreenSetting().equals("1X"))
				goWindowed(800, 440);
			else //default
				goFullScreen();

		}

		
	}
	/**
	 * Builds a game area with the display's aspect ratio that still contains the whole 800 by 440
	 * base area, growing exactly one axis and centring the base area inside it.
	 */
	public static void goFullScreen()
    {


        // Height over width; for example a 1920 by 1080 display gives 0.5625 and a 2560 by 1080
        // display gives 0.421875.
        float AspectRatio = (float)Gdx.graphics.getDisplayMode().height / (float) Gdx.graphics.getDisplayMode().width;
		// A ratio below .55 means the display is wider than the base shape, so height stays 440
		// and width grows: for 2560 by 1080, (int)(440 / 0.421875) = 1042.
		if (AspectRatio < .55f) //squish it
		{
			FullScreenHeight = 440;
			FullScreenWidth = (int) (FullScreenHeight / AspectRatio);
		}
		else //extend the width
		{
			// Otherwise width stays 800 and height grows: for 1920 by 1080, (int)(800 * 0.5625) =
			// 450.
			FullScreenWidth = 800;
			FullScreenHeight = (int) (FullScreenWidth  * AspectRatio);
		}
			

		// Offsets centre the base area: width 1042 gives X = -(242)/2 = -121, and height 450 gives
		// Y = -(10)/2 = -5. Integer division truncates toward zero, so an odd excess loses half a
		// unit.
		FullScreenX = - (FullScreenWidth -  800) / 2;
		FullScreenY = -(FullScreenHeight -440) / 2;
		// Switches to full screen at the display's current mode only after the sizes are set, so
		// the game-area fields are already consistent when the mode changes.
		SetFullScreen();	
		CurrentScreenState = ScreenState.Full;
	}
	static void SetFullScreen()
    {
		Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
    }
	/**
	 * Resets the game area to exactly 800 by 440, which makes both offsets zero and makes
	 * DrawBlackBars draw nothing; the window's pixel size comes only from the arguments, and the
	 * projection set in Initialize scales the base area to it.
	 */
	public static void goWindowed(int width, int height)
	{
		float f = (float)Gdx.graphics.getDisplayMode().height / (float) Gdx.graphics.getDisplayMode().width;

        FullScreenHeight = 440;
        FullScreenWidth = 800;

		FullScreenX = - (FullScreenWidth -  800) / 2;
		FullScreenY = - (FullScreenHeight -  440) / 2;

        SetWindowSizeSmall(width,height);

		CurrentScreenState = ScreenState.Window;
	}
	/**
	 * Uses the raw display resolution as the game area, with no aspect fitting: a 1920 by 1080
	 * display gives X = -(1120)/2 = -560 and Y = -(640)/2 = -320.
	 */
	public static void goCinematic()
    	{
    		FullScreenHeight = (int)(Gdx.graphics.getDisplayMode().height * 1f);
    		
    		FullScreenWidth = (int)(Gdx.graphics.getDisplayMode().width * 1f);
    		FullScreenX = - (FullScreenWidth -  800) / 2;
    		FullScreenY = -(FullScreenHeight -  440) / 2;
    		// Enters full screen at the display's current mode, the same call goFullScreen makes.
    		SetWindowSizeFull();

    		CurrentScreenState = ScreenState.Cinematic;


    	}
	/**
	 * Returns a new Rectangle on each call, built from whatever the last go method stored, so
	 * callers may change it without affecting these fields.
	 */
	public static Rectangle FullScreenGameArea()
	{
		return new Rectangle(FullScreenX,FullScreenY,FullScreenWidth,FullScreenHeight);
	}

	/**
	 * Covers the strips of the game area that lie outside the 800 by 440 base area with black, and
	 * does nothing when the area equals the base, as in windowed mode. The batch must already be
	 * begun, and the colour is left opaque white afterwards.
	 */
	public static void DrawBlackBars()
	{
		if(FullScreenWidth != 800 || FullScreenHeight != 440)
		{
			int BarHeight, BarWidth, Bar1X, Bar2X, Bar1Y, Bar2Y;
			
			if(FullScreenHeight != 440)
			{
				// With height 450 and offset -5 the excess is split evenly: BarHeight = 5, and
				// each bar spans the full width of 800.
				BarHeight = (FullScreenHeight - 440) / 2;
				BarWidth = FullScreenWidth;
				Bar1X =  FullScreenX;
				Bar2X =  FullScreenX;
				Bar1Y =  FullScreenY;
				// For height 450 this is 450 - 10 = 440, the top edge of the base area, so the two
				// bars cover y -5 to 0 and 440 to 445.
				Bar2Y =  FullScreenHeight - (BarHeight * 2);
			
				Batch.setColor(Color.BLACK);
                DrawBox(Bar1X, Bar1Y, BarWidth, BarHeight);
				DrawBox(Bar2X, Bar2Y, BarWidth, BarHeight);
				// Resetting to white here matters because DrawBox uses whatever colour the batch
				// currently has, and every later draw would otherwise stay black.
				Batch.setColor(Color.WHITE);
			}
			if(FullScreenWidth != 800)
			{
				// For width 1042 and offset -121 this gives BarWidth = 121; Bar2X = 1042 - 242 =
				// 800, so the bars cover x -121 to 0 and 800 to 921, each 440 tall from y 0.
				BarWidth = (FullScreenWidth - 800) / 2;
				BarHeight = FullScreenHeight;
				Bar1X =  FullScreenX;
				Bar2X =  FullScreenWidth - (BarWidth * 2);
				Bar1Y =  0;
				Bar2Y =  0;
			
				Batch.setColor(Color.BLACK);
                DrawBox(Bar1X, Bar1Y, BarWidth, BarHeight);
				DrawBox(Bar2X, Bar2Y, BarWidth, BarHeight);

				Batch.setColor(Color.WHITE);
			}
		}
	}
	
	/**
	 * SplashScreenImages must be assigned before this runs; the region is one texel at pixel (2,2)
	 * of that texture.
	 */
	public static void LoadResources()
	{
		whitebox = new TextureRegion(SplashScreenImages,2,2,1,1);

	}
	
	/**
	 * Advances both effect lists once per frame. The first loop uses a for-each, so an Update must
	 * not add to or remove from SingleParticleEffects while it runs, or the iterator throws
	 * ConcurrentModificationException; finished one-shot effects are removed in DrawEffects
	 * instead.
	 */
	public static void UpdateEffects()
	{
		for(Effect p : SingleParticleEffects)
		{
			p.Update();
		}
		
		// Walking from the end means that if an Update removes its own entry, every lower index
		// still gets visited without being skipped.
		for(int i = Effects.size() -1 ;i >=0 ;i--)
		{
			Effects.get(i).Update();
		}
	}
	
	/**
	 * Draws in a fixed order, later layers covering earlier ones: one-shot effects, then the
	 * hero's status effects, then the enemy's, then the Effects list. GameInfo.Hero must be
	 * non-null; GameInfo.Enemy is checked.
	 */
	public static void DrawEffects()
	{
		for(Effect p : SingleParticleEffects)
		{
			p.Draw();
				
		}
		
		// Removal runs backward so deleting index i does not shift entries not yet checked. An
		// effect that completes this frame has already been drawn once above, and only copies with
		// allowCompletion set can reach isComplete if their emitters are continuous.
		for(int i = SingleParticleEffects.size()-1 ; i>=0;i--)
		{
			if(SingleParticleEffects.get(i).particle.isComplete())
				SingleParticleEffects.remove(i);
		}
		
		for(StatusEffect s: GameInfo.Hero.StatusEffects)
		{
			s.DrawEffects();
		}
			
		if(GameInfo.Enemy != null)
		{
			for(StatusEffect s: GameInfo.Enemy.StatusEffects)
			{
				s.DrawEffects();
			}
		}
		
		// Back to front by index: with three entries, index 2 is drawn first and index 0 last, so
		// the earliest added entry ends up on top.
		for(int i = Effects.size() -1 ;i >=0 ;i--)
		{
			Effects.get(i).Draw();
		}
	}
	
	public static void DrawParticleEffects()
	{
	}

	public static void DisposeOverlapScene()
	{
	}
	/**
	 * ParticleEffectAtlas and UI must be assigned before this runs, because each load looks up the
	 * emitters' images in the atlas it is given. Apart from Temple, the templates are only loaded,
	 * not started.
	 */
	public static void LoadParticleEffects()
	{
		HealEffect = new ParticleEffect();
		HealEffect.load(Gdx.files.internal("data/effects/Heal"), ParticleEffectAtlas);
		
		
		RushEffect = new ParticleEffect();
		RushEffect.load(Gdx.files.internal("data/effects/Rush"), ParticleEffectAtlas);
		
		CleanseEffect = new ParticleEffect();
		CleanseEffect.load(Gdx.files.internal("data/effects/Cleanse"), ParticleEffectAtlas);
		
		UnlockYellow = new ParticleEffect();
		// The five Unlock effects take their images from the UI atlas rather than the effects
		// atlas.
		UnlockYellow.load(Gdx.files.internal("data/effects/UnlockYellow"), UI);
		
		UnlockBlue = new ParticleEffect();
		UnlockBlue.load(Gdx.files.internal("data/effects/UnlockBlue"), UI);
		
		UnlockGreen = new ParticleEffect();
		UnlockGreen.load(Gdx.files.internal("data/effects/UnlockGreen"), UI);
		
		UnlockRed = new ParticleEffect();
		UnlockRed.load(Gdx.files.internal("data/effects/UnlockRed"), UI);
		
		UnlockWhite = new ParticleEffect();
		UnlockWhite.load(Gdx.files.internal("data/effects/UnlockWhite"), UI);
		
		DragonBlood = new ParticleEffect();
		DragonBlood.load(Gdx.files.internal("data/effects/DragonBlood"), ParticleEffectAtlas);
		
		Slash = new ParticleEffect();
		Slash.load(Gdx.files.internal("data/effects/SlashDownRight"), ParticleEffectAtlas);
		
		BigLightning = new ParticleEffect();
		BigLightning.load(Gdx.files.internal("data/effects/BigLightning"), ParticleEffectAtlas);
		
		SacrificeLightning = new ParticleEffect();
		SacrificeLightning.load(Gdx.files.internal("data/effects/SacrificeLightning"), ParticleEffectAtlas);

		SacrificeObstacle = new ParticleEffect();
		SacrificeObstacle.load(Gdx.files.internal("data/effects/SacrificeObstacle"), ParticleEffectAtlas);

		RelicBlue = new ParticleEffect();
		RelicBlue.load(Gdx.files.internal("data/effects/RelicBlue"), ParticleEffectAtlas);
		
		RelicWhite = new ParticleEffect();
		RelicWhite.load(Gdx.files.internal("data/effects/RelicWhite"), ParticleEffectAtlas);
		
		RelicGreen = new ParticleEffect();
		RelicGreen.load(Gdx.files.internal("data/effects/RelicGreen"), ParticleEffectAtlas);
		
		RelicPurple = new ParticleEffect();
		RelicPurple.load(Gdx.files.internal("data/effects/RelicPurple"), ParticleEffectAtlas);

		RelicOrange = new ParticleEffect();
		RelicOrange.load(Gdx.files.internal("data/effects/RelicOrange"), ParticleEffectAtlas);
		
		BigBlood = new ParticleEffect();
		BigBlood.load(Gdx.files.internal("data/effects/BigBlood"), ParticleEffectAtlas);
		
		Blood = new ParticleEffect();
		Blood.load(Gdx.files.internal("data/effects/Blood"), ParticleEffectAtlas);
		
		BigFire = new ParticleEffect();
		BigFire.load(Gdx.files.internal("data/effects/BigFire2"), ParticleEffectAtlas);
		
		BigFire2 = new ParticleEffect();
		BigFire2.load(Gdx.files.internal("data/effects/BigFire"), ParticleEffectAtlas);
		
		HouseFire = new ParticleEffect();
		HouseFire.load(Gdx.files.internal("data/effects/HouseFire"), ParticleEffectAtlas);
		
		BigFire3 = new ParticleEffect();
		BigFire3.load(Gdx.files.internal("data/effects/BigFire3"), ParticleEffectAtlas);
		
		SmallFire = new ParticleEffect();
		SmallFire.load(Gdx.files.internal("data/effects/SmallFire"), ParticleEffectAtlas);
		
		MindTrapEffect = new ParticleEffect();
		MindTrapEffect.load(Gdx.files.internal("data/effects/Trap"), ParticleEffectAtlas);
		
		Embers = new ParticleEffect();
		Embers.load(Gdx.files.internal("data/effects/Embers"), ParticleEffectAtlas);

		WoodExplode = new ParticleEffect();
		WoodExplode.load(Gdx.files.internal("data/effects/WoodExplode"), ParticleEffectAtlas);
		
		BonesExplode = new ParticleEffect();
		BonesExplode.load(Gdx.files.internal("data/effects/BonesExplode"), ParticleEffectAtlas);
		
		TreesExplode = new ParticleEffect();
		TreesExplode.load(Gdx.files.internal("data/effects/TreeExplode"), ParticleEffectAtlas);
		
		ShinyEffect = new ParticleEffect();
		ShinyEffect.load(Gdx.files.internal("data/effects/ShinyEffect"), ParticleEffectAtlas);
		
		CratesExplode = new ParticleEffect();
		CratesExplode.load(Gdx.files.internal("data/effects/barrelcrateparticle"), ParticleEffectAtlas);
		
		ThornsExplode = new ParticleEffect();
		ThornsExplode.load(Gdx.files.internal("data/effects/ThornsExplode"), ParticleEffectAtlas);

		ArmaThornsExplode = new ParticleEffect();
		ArmaThornsExplode.load(Gdx.files.internal("data/effects/ArmaThornExplode"), ParticleEffectAtlas);
		
		TempleGoodExplode = new ParticleEffect();
		TempleGoodExplode.load(Gdx.files.internal("data/effects/GoodTempleDoorExplode"), ParticleEffectAtlas);
		
		TempleBadExplode = new ParticleEffect();
		TempleBadExplode.load(Gdx.files.internal("data/effects/TempleDoorExplodeBad"), ParticleEffectAtlas);
		
		AltarLightningRed = new ParticleEffect();
		AltarLightningRed.load(Gdx.files.internal("data/effects/AltarLightningRed"), ParticleEffectAtlas);
		
		AltarLightningYellow = new ParticleEffect();
		AltarLightningYellow.load(Gdx.files.internal("data/effects/AltarLightningYellow"), ParticleEffectAtlas);
		
		BigLightningRed = new ParticleEffect();
		BigLightningRed.load(Gdx.files.internal("data/effects/BigLightningRed"), ParticleEffectAtlas);
		
		BigLightningYellow = new ParticleEffect();
		BigLightningYellow.load(Gdx.files.internal("data/effects/BigLightningYellow"), ParticleEffectAtlas);
		
		AltarLightningGreen = new ParticleEffect();
		AltarLightningGreen.load(Gdx.files.internal("data/effects/AltarLightningGreen"), ParticleEffectAtlas);

		// Unlike the other templates, this one is positioned and started here.
		Temple = new ParticleEffect();
		Temple.load(Gdx.files.internal("data/effects/Temple"), ParticleEffectAtlas);
		Temple.setPosition(0, -50);
		Temple.start();
		// A single two-second step, so the effect already has particles in flight when it is first
		// drawn.
		Temple.update(2.0f);
		
		
        IceBolt = new ParticleEffect();
        IceBolt.load(Gdx.files.internal("data/effects/IceBolt"), ParticleEffectAtlas);

        FireBolt = new ParticleEffect();
        FireBolt.load(Gdx.files.internal("data/effects/FireBall"), ParticleEffectAtlas);
        
        Accuse = new ParticleEffect();
		Accuse.load(Gdx.files.internal("data/effects/Accuse"), ParticleEffectAtlas);
		
		ArmorHit = new ParticleEffect();
		ArmorHit.load(Gdx.files.internal("data/effects/ArmorHit"), ParticleEffectAtlas);

		
		Assail = new ParticleEffect();
		Assail.load(Gdx.files.internal("data/effects/Assail"), ParticleEffectAtlas);
		
		Backstab = new ParticleEffect();
		Backstab.load(Gdx.files.internal("data/effects/Backstab"), ParticleEffectAtlas);
		
		Barricade = new ParticleEffect();
		// Its images come from the UI atlas, not the effects atlas.
		Barricade.load(Gdx.files.internal("data/effects/Barricade"), UI);
		
		BarrierBlueBar = new ParticleEffect();
		BarrierBlueBar.load(Gdx.files.internal("data/effects/BarrierBlueBar"), ParticleEffectAtlas);
		
		BarrierGreenBar = new ParticleEffect();
		BarrierGreenBar.load(Gdx.files.internal("data/effects/BarrierGreenBar"), ParticleEffectAtlas);
		
		Bash = new ParticleEffect();
		Bash.load(Gdx.files.internal("data/effects/Bash"), ParticleEffectAtlas);
		
		Bite = new ParticleEffect();
		Bite.load(Gdx.files.internal("data/effects/Bite"), ParticleEffectAtlas);

		Bleedout = new ParticleEffect();
		Bleedout.load(Gdx.files.internal("data/effects/Bleedout"), ParticleEffectAtlas);
		
		
		CheapShot = new ParticleEffect();
		CheapShot.load(Gdx.files.internal("data/effects/CheapShot"), ParticleEffectAtlas);
		
		Courage = new ParticleEffect();
		Courage.load(Gdx.files.internal("data/effects/Courage"), ParticleEffectAtlas);
		
		Critical = new ParticleEffect();
		Critical.load(Gdx.files.internal("data/effects/Critical"), ParticleEffectAtlas);
		
		DefensiveBlow = new ParticleEffect();
		DefensiveBlow.load(Gdx.files.internal("data/effects/DefensiveBlow"), ParticleEffectAtlas);
		
		
		Demolish = new ParticleEffect();
		Demolish.load(Gdx.files.internal("data/effects/Demolish"), ParticleEffectAtlas);
		 
		EnemyArmor = new ParticleEffect();
		EnemyArmor.load(Gdx.files.internal("data/effects/EnemyArmor"), ParticleEffectAtlas);

		EnemyHeal = new ParticleEffect();
		EnemyHeal.load(Gdx.files.internal("data/effects/EnemyHeal"), ParticleEffectAtlas);

		EnemyKnockout = new ParticleEffect();
		EnemyKnockout.load(Gdx.files.internal("data/effects/EnemyKnockout"), ParticleEffectAtlas);

		EnemyStun = new ParticleEffect();
		EnemyStun.load(Gdx.files.internal("data/effects/EnemyStun"), ParticleEffectAtlas);
		
		Execute = new ParticleEffect();
		Execute.load(Gdx.files.internal("data/effects/Execute"), ParticleEffectAtlas);
		
		Expose = new ParticleEffect();
		Expose.load(Gdx.files.internal("data/effects/Expose"), ParticleEffectAtlas);
		
		Fatigue = new ParticleEffect();
		Fatigue.load(Gdx.files.internal("data/effects/Fatigue"), ParticleEffectAtlas);
		
		FireEnemySkill = new ParticleEffect();
		FireEnemySkill.load(Gdx.files.internal("data/effects/FireEnemySkill"), ParticleEffectAtlas);
		
		Fortify = new ParticleEffect();
		Fortify.load(Gdx.files.internal("data/effects/fortify"), ParticleEffectAtlas);
		
		ForwardStab = new ParticleEffect();
		ForwardStab.load(Gdx.files.internal("data/effects/ForwardStab"), ParticleEffectAtlas);
		
		Frenzy = new ParticleEffect();
		Frenzy.load(Gdx.files.internal("data/effects/Frenzy"), ParticleEffectAtlas);
		
		HarvestSoul = new ParticleEffect();
		HarvestSoul.load(Gdx.files.internal("data/effects/HarvestSoul"), ParticleEffectAtlas);
		
		Headshot = new ParticleEffect();
		Headshot.load(Gdx.files.internal("data/effects/Headshot"), ParticleEffectAtlas);
		
		Holy = new ParticleEffect();
		Holy.load(Gdx.files.internal("data/effects/Holy"), ParticleEffectAtlas);
		
		HolyLight = new ParticleEffect();
		HolyLight.load(Gdx.files.internal("data/effects/HolyLight"), ParticleEffectAtlas);

		HolySlash = new ParticleEffect();
		HolySlash.load(Gdx.files.internal("data/effects/HolySlash"), ParticleEffectAtlas);
		
		Ice = new ParticleEffect();
		Ice.load(Gdx.files.internal("data/effects/Ice"), ParticleEffectAtlas);
		
		
		
		Judgement = new ParticleEffect();
		Judgement.load(Gdx.files.internal("data/effects/Judgement"), ParticleEffectAtlas);
		
		JumpAttack = new ParticleEffect();
		JumpAttack.load(Gdx.files.internal("data/effects/JumpAttack"), ParticleEffectAtlas);

		Knockout = new ParticleEffect();
		Knockout.load(Gdx.files.internal("data/effects/Knockout"), ParticleEffectAtlas);
		
		Lightning = new ParticleEffect();
		Lightning.load(Gdx.files.internal("data/effects/Lightning"), ParticleEffectAtlas);
		
		LungeAttack = new ParticleEffect();
		LungeAttack.load(Gdx.files.internal("data/effects/LungeAttack"), ParticleEffectAtlas);
		
		Overpower = new ParticleEffect();
		Overpower.load(Gdx.files.internal("data/effects/Overpower"), ParticleEffectAtlas);
		
		Paladin = new ParticleEffect();
		Paladin.load(Gdx.files.internal("data/effects/Paladin"), ParticleEffectAtlas);
		
		ParryStrike = new ParticleEffect();
		ParryStrike.load(Gdx.files.internal("data/effects/ParryStrike"), ParticleEffectAtlas);
		
		Poison = new ParticleEffect();
		Poison.load(Gdx.files.internal("data/effects/Poison"), ParticleEffectAtlas);
		
		Reflect = new ParticleEffect();
		Reflect.load(Gdx.files.internal("data/effects/Reflect"), ParticleEffectAtlas);
		
		Refresh = new ParticleEffect();
		Refresh.load(Gdx.files.internal("data/effects/Refresh"), ParticleEffectAtlas);

		Renew = new ParticleEffect();
		Renew.load(Gdx.files.internal("data/effects/Renew"), ParticleEffectAtlas);
		
		Shatter = new ParticleEffect();
		Shatter.load(Gdx.files.internal("data/effects/Shatter"), ParticleEffectAtlas);
		
		ShieldBash = new ParticleEffect();
		ShieldBash.load(Gdx.files.internal("data/effects/ShieldBash"), ParticleEffectAtlas);
		
		Shock = new ParticleEffect();
		Shock.load(Gdx.files.internal("data/effects/Shock"), ParticleEffectAtlas);
		
		Slash = new ParticleEffect();
		Slash.load(Gdx.files.internal("data/effects/Slash"), ParticleEffectAtlas);
		
		SpeedBuff = new ParticleEffect();
		SpeedBuff.load(Gdx.files.internal("data/effects/SpeedBuff"), ParticleEffectAtlas);
		
		Stun = new ParticleEffect();
		Stun.load(Gdx.files.internal("data/effects/Stun"), ParticleEffectAtlas);
		
		Taunt = new ParticleEffect();
		Taunt.load(Gdx.files.internal("data/effects/Taunt"), ParticleEffectAtlas);
		
		Vengeance = new ParticleEffect();
		Vengeance.load(Gdx.files.internal("data/effects/Vengeance"), ParticleEffectAtlas);
		
		
		Confuse = new ParticleEffect();
		Confuse.load(Gdx.files.internal("data/effects/Confuse"), ParticleEffectAtlas);
		
		Howl = new ParticleEffect();
		Howl.load(Gdx.files.internal("data/effects/Howl"), ParticleEffectAtlas);
		
		Penance = new ParticleEffect();
		Penance.load(Gdx.files.internal("data/effects/Penance"), ParticleEffectAtlas);
		
		Plague = new ParticleEffect();
		Plague.load(Gdx.files.internal("data/effects/Plague"), ParticleEffectAtlas);
		
		SoulTrap = new ParticleEffect();
		SoulTrap.load(Gdx.files.internal("data/effects/SoulTrap"), ParticleEffectAtlas);
		
		StrengthBuff = new ParticleEffect();
		StrengthBuff.load(Gdx.files.internal("data/effects/StrengthBuff"), ParticleEffectAtlas);
		

	}
	
	/**
	 * Copies the template so the template stays unstarted. allowCompletion lets continuous
	 * emitters run out, so isComplete eventually becomes true and DrawEffects drops the entry. The
	 * particle sits at the given location while the Effect receives x shifted by
	 * Camera.Location.x: location (100,50) with camera x 300 puts the particle at (100,50) and
	 * gives the Effect (400,50).
	 */
	public static void AddEffect(ParticleEffect p, Vector2 location)
	{

		ParticleEffect effect = new ParticleEffect(p);

		effect.setPosition(location.x, location.y);
		effect.allowCompletion();
		effect.start();
		SingleParticleEffects.add(new Effect(effect, new Vector2(location.x + Camera.Location.x, location.y)));
	}

	/**
	 * Same copy-and-start steps as AddEffect, but the result goes into Effects with no camera
	 * shift, and DrawEffects does not remove entries from that list on completion.
	 */
	public static void AddUIEffect(ParticleEffect p, Vector2 location)
	{
		ParticleEffect effect = new ParticleEffect(p);
		effect.setPosition(location.x, location.y);
		effect.allowCompletion();
		effect.start();
		Effects.add(new Effect(effect, location,false));
	}
	
	
	/**
	 * Uses the LungeAttack template. The particle is placed 50 units right of the camera-relative
	 * point: location (500,120) with camera x 300 gives the particle (250,120) and the Effect
	 * (200,120).
	 */
	public static void SlashEffectRightDown(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(LungeAttack);

		p.setPosition(location.x - Camera.Location.x + 50, location.y);
		p.allowCompletion();
		p.start();
		
		SingleParticleEffects.add(new Effect(p, new Vector2(location.x - Camera.Location.x, location.y)));
	}

    /**
     * Copies BigLightning, plays the Electricity sound through GameInfo and queues the copy like
     * AddEffect, with the Effect's x shifted by Camera.Location.x.
     */
    public static void HeroImmortalLightning(Vector2 location)
    {
        ParticleEffect p = new ParticleEffect(BigLightning);
        p.setPosition(location.x, location.y);
        p.allowCompletion();
        p.start();
        GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 1f);

        SingleParticleEffects.add(new Effect(p, new Vector2(location.x + Camera.Location.x, location.y)));
    }
	
	/**
	 * The copy is returned rather than queued, so the caller must update and draw it. No
	 * allowCompletion is called here, so any continuous emitter in it is not told to finish.
	 */
	public static ParticleEffect AltarLightningRed(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(AltarLightningRed);
		p.setPosition(location.x, location.y);
		p.start();

		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 0.5f);
		return p;
	}
	
	/**
	 * Same as AltarLightningRed with the yellow template: returned to the caller, and not set to
	 * complete.
	 */
	public static ParticleEffect AltarLightningYellow(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(AltarLightningYellow);
		p.setPosition(location.x, location.y);
		p.start();

		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 0.5f);
		
		return p;
	}
	
	/**
	 * Differs from the red and yellow versions only in calling allowCompletion, so this copy can
	 * reach isComplete.
	 */
	public static ParticleEffect AltarLightningGreen(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(AltarLightningGreen);
		p.setPosition(location.x,location.y);
		p.allowCompletion();
		p.start();

		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 0.5f);
		
		return p;
	}
	/**
	 * Same steps as HeroImmortalLightning using the red template; the copy is queued in
	 * SingleParticleEffects.
	 */
	public static void BigLightningRed(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(BigLightningRed);
		p.setPosition(location.x, location.y);
		p.allowCompletion();
		p.start();
		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 1f);

		SingleParticleEffects.add(new Effect(p, new Vector2(location.x + Camera.Location.x, location.y)));
	}
	
	/**
	 * Same steps as BigLightningRed using the yellow template.
	 */
	public static void BigLightningYellow(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(BigLightningYellow);
		p.setPosition(location.x, location.y);
		p.allowCompletion();
		p.start();
		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 1f);

		SingleParticleEffects.add(new Effect(p, new Vector2(location.x + Camera.Location.x, location.y)));
	}
	
	/**
	 * Copies the SacrificeLightning template, set to complete, and returns it for the caller to
	 * update and draw.
	 */
	public static ParticleEffect SacrificeLightning(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(SacrificeLightning);
		p.setPosition(location.x, location.y);
		p.allowCompletion();
		p.start();
		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 1f);

		return p;
	}
	
	/**
	 * Unlike the other helpers, it reads the effect file and resolves its images from
	 * ParticleEffectAtlas on every call instead of copying a loaded template, so each call pays
	 * the file and parse cost.
	 */
	public static ParticleEffect Electrocute(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect();
		p.load(Gdx.files.internal("data/effects/Electrocute"), ParticleEffectAtlas);
		p.setPosition(location.x, location.y);
		p.allowCompletion();
		p.start();
		GameInfo.PlaySoundRandomPitch( GameInfo.Electricity, 0.5f);

		return p;
	}
	
	/**
	 * Places the copy in camera-relative x, location.x minus Camera.Location.x, and returns it
	 * with the DeathBlood sound played; the caller updates and draws it.
	 */
	public static ParticleEffect DeathBlood(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(BigBlood);
		p.setPosition(location.x - Camera.Location.x, location.y);
		p.allowCompletion();
		p.start();
		GameInfo.PlaySoundRandomPitch( GameInfo.DeathBlood, 1f);

		return p;
	}
	
	/**
	 * Copies the Blood template and queues it in SingleParticleEffects, shifting the Effect's x by
	 * Camera.Location.x as AddEffect does.
	 */
	public static void AddDeathBlood(Vector2 location)
	{
		ParticleEffect p = new ParticleEffect(Blood);
		p.setPosition(location.x, location.y);
		p.allowCompletion();
        p.getEmitters().get(0).update(0.5f);
		p.start();

		SingleParticleEffects.add(new Effect(p, new Vector2(location.x + Camera.Location.x, location.y)));
		
	}

	/**
	 * Half-transparent black over the rectangle. The colour is set to opaque white afterwards
	 * rather than restored, so any tint the caller set before is lost.
	 */
	public static void DrawFadedBox(float x, float y, float width, float height)
	{
		Batch.setColor(0,0,0,0.5f);
		Batch.draw(whitebox, x, y, width, height);
		Batch.setColor(1,1,1,1);
	}
	
	/**
	 * Half-transparent white, with the same reset to opaque white afterwards.
	 */
	public static void DrawFadedWhiteBox(float x, float y, float width, float height)
	{
		Batch.setColor(1,1,1,0.5f);
		Batch.draw(whitebox, x, y, width, height);
		Batch.setColor(1,1,1,1);
	}
	
	public static void DrawFadedColorBox(float x, float y, float width, float height, Color color)
	{
		// This draws the caller's colour at 0.5 alpha without changing the caller's Color
		// object, so shared constants such as Color.RED keep their own alpha.
		Batch.setColor(color.r, color.g, color.b, 0.5f);
		Batch.draw(whitebox, x, y, width, height);
		Batch.setColor(1,1,1,1);
	}
	
	/**
	 * No colour change here: the box takes the batch's current tint, which DrawBlackBars relies on
	 * when it sets black first.
	 */
	public static void DrawBox(float x, float y, float width, float height)
	{
		Batch.draw(whitebox, x, y, width, height);
	}
	
	/**
	 * Draws the UI region at its own size with its corner at the origin; findRegion returns null
	 * for an unknown name, so the region must exist in the UI atlas.
	 */
	public static void DrawCutsceneTextPlate()
	{
		Batch.draw(UI.findRegion("CutsceneTextPlate"), 0, 0);
	}

	/**
	 * In adventure every listed level gets opaque white except the DestroyedWorld levels and
	 * FieryMountains, which get opaque black; because the batch tint multiplies texture colours,
	 * black draws everything as silhouettes. Outside adventure, black is used only in the ending
	 * state during the wifeDeath cutscene once LevelProgress is 5 or more. The colour stays until
	 * the next setColor.
	 */
	public static void SetLevelColorTint()
	{
	if(GameInfo.CurrentGameState == GameInfo.GameState.adventure)
    {
        switch(GameInfo.CurrentLevel)
        {
            //PROLOG
            case Prologue0A:
                Batch.setColor(1,1,1,1);
                break;
            case Prologue0B:
                Batch.setColor(1,1,1,1);
                break;
            case Prologue0C:
                Batch.setColor(1,1,1,1);
                break;
            case Prologue0D:
                Batch.setColor(1,1,1,1);
                break;
            case Prologue0E:
                Batch.setColor(1,1,1,1);
                break;
            //FARM
            case Farm1A:
                Batch.setColor(1,1,1,1);
                break;
            case Farm1B:
                Batch.setColor(1,1,1,1);
                break;
            case Farm1C:
                Batch.setColor(1,1,1,1);
                break;
            case Farm1D:
                Batch.setColor(1,1,1,1);
                break;
            case Farm1E:
                Batch.setColor(1,1,1,1);
                break;
            case FarmBoss:
                Batch.setColor(1,1,1,1);
                break;
                
            //FOREST
            case Forest2A:
                Batch.setColor(1,1,1,1);
                break;
            case Forest2B:
                Batch.setColor(1,1,1,1);
                break;
            case Forest2C:
                Batch.setColor(1,1,1,1);
                break;
            case Forest2D:
                Batch.setColor(1,1,1,1);
                break;
            case Forest2E:
                Batch.setColor(1,1,1,1);
                break;
            case ForestBoss:
                Batch.setColor(1,1,1,1);
                break;
            //CITY
            case City3A:
                Batch.setColor(1,1,1,1);
                break;
            case City3B:
                Batch.setColor(1,1,1,1);
                break;
            case City3C:
                Batch.setColor(1,1,1,1);
                break;
            case City3D:
                Batch.setColor(1,1,1,1);
                break;
            case City3E:
                Batch.setColor(1,1,1,1);
                break;
            case CityBoss:
                Batch.setColor(1,1,1,1);
                break;
                
            //CASTLE
            case Castle4A:
                Batch.setColor(1,1,1,1);
                break;
            case Castle4B:
                Batch.setColor(1,1,1,1);
                break;
            case Castle4C:
                Batch.setColor(1,1,1,1);
                break;
            case Castle4D:
                Batch.setColor(1,1,1,1);
                break;
            case Castle4E:
                Batch.setColor(1,1,1,1);
                break;
            case CastleBoss:
                Batch.setColor(1,1,1,1);
                break;
                
            //DESERT
            case Desert5A:
                Batch.setColor(1,1,1,1);
                break;
            case Desert5B:
                Batch.setColor(1,1,1,1);
                break;
            case Desert5C:
                Batch.setColor(1,1,1,1);
                break;
            case Desert5D:
                Batch.setColor(1,1,1,1);
                break;
            case Desert5E:
                Batch.setColor(1,1,1,1);
                break;
            case DesertBoss:
                Batch.setColor(1,1,1,1);
                break;

            //MOUNTAINS
            case Mountain6A:
                Batch.setColor(1,1,1,1);
                break;
            case Mountain6B:
                Batch.setColor(1,1,1,1);
                break;
            case Mountain6C:
                Batch.setColor(1,1,1,1);
                break;
            case Mountain6D:
                Batch.setColor(1,1,1,1);
                break;
            case Mountain6E:
                Batch.setColor(1,1,1,1);
                break;
            case MountainBoss:
                Batch.setColor(1,1,1,1);
                break;
            //TEMPLE
            case Temple7A:
                Batch.setColor(1,1,1,1);
                break;
            case Temple7B:
                Batch.setColor(1,1,1,1);
                break;
            case Temple7C:
                Batch.setColor(1,1,1,1);
                break;
            case Temple7D:
                Batch.setColor(1,1,1,1);
                break;
            case Temple7E:
                Batch.setColor(1,1,1,1);
                break;
            case TempleBoss:
                Batch.setColor(1,1,1,1);
                break;
            // DESTROYED

            case DestroyedWorld8A:
                // Every DestroyedWorld level, including its boss, uses a black tint.
                Batch.setColor(0,0,0,1);
                break;
            case DestroyedWorld8B:
                Batch.setColor(0,0,0,1);
                break;
            case DestroyedWorld8C:
                Batch.setColor(0,0,0,1);
                break;
            case DestroyedWorld8D:
                Batch.setColor(0,0,0,1);
                break;
            case DestroyedWorld8E:
                Batch.setColor(0,0,0,1);
                break;
            case DestroyedWorldBoss:
                Batch.setColor(0,0,0,1);
                break;

            // FieryMountains shares the black tint of the DestroyedWorld levels.
            case FieryMountains:
                Batch.setColor(0,0,0,1);
                break;
            // FIRECITY
            case FireCity9A:
                Batch.setColor(1,1,1,1);
                break;
            case FireCity9B:
                Batch.setColor(1,1,1,1);
                break;
            case FireCity9C:
                Batch.setColor(1,1,1,1);
                break;
            case FireCity9D:
                Batch.setColor(1,1,1,1);
                break;
            case FireCity9E:
                Batch.setColor(1,1,1,1);
                break;
            case FireCityBoss:
                Batch.setColor(1,1,1,1);
                break;
            // Any level not listed falls back to opaque white.
            default:
                Batch.setColor(1,1,1,1);
                break;
        }
    }
	else if(GameInfo.CurrentCutScene == GameInfo.CutScene.wifeDeath && GameInfo.LevelProgress >= 5 && GameInfo.CurrentGameState == GameInfo.GameState.ending)
	Batch.setColor(0,0,0,1);
	else
	Batch.setColor(1,1,1,1);
	}

	/**
	 * Turns a centre point into the draw position: subtract half the text width from x and add
	 * half its height to y, so the arithmetic treats the draw y as the top of the text. Text 60
	 * wide and 12 high centred at (400,220) is drawn at (370,226).
	 */
	public static Vector2 DialogueFontDrawLocationFromCenter(String text, float x, float y)
	{
		return new Vector2(x - (DialogueFont.getBounds(text).width / 2), (DialogueFont.getBounds(text).height / 2) + y);
	}
	
	/**
	 * Draws with the shared batch at the position the centring method returns, so (x,y) is the
	 * text's centre.
	 */
	public static void DialogueFontDraw(String txt, float x, float y)
	{
		DialogueFont.draw(Batch, txt, DialogueFontDrawLocationFromCenter(txt,x,y).x,DialogueFontDrawLocationFromCenter(txt,x,y).y);
	}

	/**
	 * Same centring as the dialogue font, measured with Font1.
	 */
	public static Vector2 Font1DrawLocationFromCenter(String text, float x, float y)
	{
		return new Vector2(x - (Font1.getBounds(text).width / 2), (Font1.getBounds(text).height / 2) + y);
	}
	
	/**
	 * Draws Font1 text centred on (x,y) with the shared batch.
	 */
	public static void Font1Draw(String txt, float x, float y)
	{
		Font1.draw(Batch, txt, Font1DrawLocationFromCenter(txt,x,y).x,Font1DrawLocationFromCenter(txt,x,y).y);
	}

	/**
	 * Same centring, measured with the status-stacks font.
	 */
	public static Vector2 StatusStacksFontDrawLocationFromCenter(String text, float x, float y)
	{
		return new Vector2(x - (StatusStacksFont.getBounds(text).width / 2), (StatusStacksFont.getBounds(text).height / 2) + y);
	}

	/**
	 * Draws status-stack text centred on (x,y) with the shared batch.
	 */
	public static void StatusStacksFontDraw(String txt, float x, float y)
	{
		StatusStacksFont.draw(Batch, txt, StatusStacksFontDrawLocationFromCenter(txt,x,y).x,StatusStacksFontDrawLocationFromCenter(txt,x,y).y);
	}
	
	/**
	 * Same centring, measured with the header font.
	 */
	public static Vector2 HeaderFontDrawLocationFromCenter(String text, float x, float y)
	{
		return new Vector2(x - (HeaderFont.getBounds(text).width / 2), (HeaderFont.getBounds(text).height / 2) + y);
	}
	
	/**
	 * Draws header text centred on (x,y) with the shared batch.
	 */
	public static void HeaderFontDraw(String txt, float x, float y)
	{
		HeaderFont.draw(Batch, txt, HeaderFontDrawLocationFromCenter(txt,x,y).x,HeaderFontDrawLocationFromCenter(txt,x,y).y);
	}
	
	/**
	 * Same centring, measured with the battle-numbers font.
	 */
	public static Vector2 BattleNumbersDrawLocationFromCenter(String text, float x, float y)
	{
		return new Vector2(x - (BattleNumbers.getBounds(text).width / 2), (BattleNumbers.getBounds(text).height / 2) + y);
	}

	/**
	 * Draws battle-number text centred on (x,y) with the shared batch.
	 */
	public static void BattleNumbersDraw(String txt, float x, float y)
	{
		BattleNumbers.draw(Batch, txt, BattleNumbersDrawLocationFromCenter(txt,x,y).x,BattleNumbersDrawLocationFromCenter(txt,x,y).y);
	}
	
	/**
	 * Text strings filled elsewhere and read by GetText.
	 */
	public static String[] Text;
	
	/**
	 * Ids are 1-based: GetText(1) returns Text[0]. An id of 0, a negative id or one past the array
	 * length throws ArrayIndexOutOfBoundsException.
	 */
	public static String GetText(int x)
	{
		return Text[x -1];
	}

	/**
	 * Frees the environment atlases that have been assigned. The fields still hold the disposed
	 * atlases afterwards, so each one must be reassigned before it is drawn from again.
	 */
	public static void DisposeLevelTextures()
    {
        if(Forest1 != null) {Forest1.dispose();}
        if(Forest2 != null) {Forest2.dispose();}
        if(Forest3 != null) {Forest3.dispose();}
        if(Farm1 != null) {Farm1.dispose();}
        if(Farm2 != null) {Farm2.dispose();}
        if(Farm3 != null) {Farm3.dispose();}
        if(Farm4 != null) {Farm4.dispose();}
        if(City1 != null) {City1.dispose();}
        if(City2 != null) {City2.dispose();}
        if(City3 != null) {City3.dispose();}
        if(Desert1 != null) {Desert1.dispose();}
        if(Desert2 != null) {Desert2.dispose();}
        if(Castle1 != null) {Castle1.dispose();}
        if(Castle2 != null) {Castle2.dispose();}
        if(Mountains1 != null) {Mountains1.dispose();}
        if(Mountains2 != null) {Mountains2.dispose();}
        if(Mountains3 != null) {Mountains3.dispose();}
        if(Mountains4 != null) {Mountains4.dispose();}
        if(Temple1 != null) {Temple1.dispose();}
        if(Temple2 != null) {Temple2.dispose();}
        if(Temple3 != null) {Temple3.dispose();}
        if(DestroyedWorld1 != null) {DestroyedWorld1.dispose();}
        if(FireCity != null) {FireCity.dispose();}
		if(Oasis != null) {Oasis.dispose();}
		if(OasisNight != null) {OasisNight.dispose();}
		if(SnowyMountains != null) {SnowyMountains.dispose();}
		if(Abyss != null) {Abyss.dispose();}
		if(AncientCutscene != null){ AncientCutscene.dispose();}
		
    }
	
	/**
	 * Looks up the UI region named by the skin's toString text; findRegion returns null when no
	 * region has that name.
	 */
	public static TextureAtlas.AtlasRegion GetSkinIcon(GameInfo.Skins skin)
	{
		return UI.findRegion(skin.toString());
	}

	/**
	 * Maps six skins to their atlases; any other value returns null, so callers must handle a null
	 * atlas. The atlases are set by RetrieveSkinFiles and stay null before it runs.
	 */
	public static TextureAtlas GetSkin(GameInfo.Skins skin)
    {
		TextureAtlas atlas;
        switch(skin)
        {
			case Possessed:
				atlas = PossessedCarthage;
				break;
			case Commander:
				atlas = HeroCommander;
				break;
			case Ghost:
				atlas = GhostCarthage;
				break;
			case Ninja:
				atlas = NinjaCarthage;
				break;
			case Commando:
				atlas = CommandoCarthage;
				break;
			case Survival:
				atlas = SurvivalCarthage;
				break;
			default:
				atlas = null;
				break;
        }
       return atlas;
    }

    /**
     * Queues the six skin pack paths. RetrieveSkinFiles reads them back with the same strings, so
     * a path changed here must be changed there too.
     */
    public static void PopulateSkinLoadList(List<String> atlases)
    {
        atlases.add("data/Images/Allies/PossessedCarthage.pack");
		atlases.add("data/Images/Allies/herocommander.pack");
		atlases.add("data/Images/Allies/GhostCarthage.pack");
		atlases.add("data/Images/Allies/NinjaCarthage.pack");
		atlases.add("data/Images/Allies/CommandoCarthage.pack");
		atlases.add("data/Images/Allies/SurvivalCarthage.pack");
    }

	/**
	 * Call only after the loader holds the paths queued by PopulateSkinLoadList; each field is
	 * assigned from the same path string.
	 */
	public static void RetrieveSkinFiles(AsynchLoader loader)
	{
		PossessedCarthage = loader.retrieveAtlas("data/Images/Allies/PossessedCarthage.pack");
		HeroCommander = loader.retrieveAtlas("data/Images/Allies/herocommander.pack");
		GhostCarthage = loader.retrieveAtlas("data/Images/Allies/GhostCarthage.pack");
		NinjaCarthage = loader.retrieveAtlas("data/Images/Allies/NinjaCarthage.pack");
		CommandoCarthage = loader.retrieveAtlas("data/Images/Allies/CommandoCarthage.pack");
		SurvivalCarthage = loader.retrieveAtlas("data/Images/Allies/SurvivalCarthage.pack");
	}


	/**
	 * Frees every assigned character atlas, enemies, bosses and allies alike. Skin atlases, UI,
	 * Map and the effect atlas are not touched here, and the fields keep their disposed atlases
	 * until a Retrieve method replaces them.
	 */
	public static void DisposeEnemyTextures()
	{
		if(Soldier != null) { Soldier.dispose(); }
		if(Barbarian != null) { Barbarian.dispose(); }
		if(BarbarianHonorGaurd != null) { BarbarianHonorGaurd.dispose(); }
		if(BarbarianKing != null) { BarbarianKing.dispose(); }
		if(Thug != null) { Thug.dispose(); }
		if(EliteFootman != null) { EliteFootman.dispose(); }
        if(Footman != null) { Footman.dispose(); }
		if(EliteThief != null) { EliteThief.dispose(); }
        if(Thief != null) { Thief.dispose(); }
		if(EliteMage != null) { EliteMage.dispose(); }
        if(Mage != null) { Mage.dispose(); }
		if(EliteKnight != null) { EliteKnight.dispose(); }
        if(Knight != null) { Knight.dispose(); }
        if(PossessedKnight != null) { PossessedKnight.dispose(); }
        if(PossessedFootman != null) { PossessedFootman.dispose(); }
        if(PossessedMage != null) { PossessedMage.dispose(); }
        if(PossessedThief != null) { PossessedThief.dispose(); }
        if(Assassin != null) { Assassin.dispose(); }
        if(Lich != null) { Lich.dispose(); }
        if(DarkPaladin != null) { DarkPaladin.dispose(); }
        if(PossessedDog != null) { PossessedDog.dispose(); }
        if(PossessedLion != null) { PossessedLion.dispose(); }
        if(PossessedCivilian != null) { PossessedCivilian.dispose(); }
        //Angel
        if(Angel != null) { Angel.dispose(); }
        if(WarAngel != null) { WarAngel.dispose(); }
        if(FortAngel != null) { FortAngel.dispose(); }
        if(HolyAngel != null) { HolyAngel.dispose(); }
        //Demon
        if(Deceiver != null) { Deceiver.dispose(); }
        if(Witch != null) { Witch.dispose(); }
        if(Demon != null) { Demon.dispose(); }
        if(HellHound != null) { HellHound.dispose(); }
        if(ArchDemon != null) { ArchDemon.dispose(); }
        //Boss
        if(BossFarm != null) { BossFarm.dispose(); }
        if(BossForest != null) { BossForest.dispose(); }
        if(BossCity != null) { BossCity.dispose(); }
        if(BossCastle != null) { BossCastle.dispose(); }
        if(BossDesert != null) { BossDesert.dispose(); }
        if(BossMountains != null) { BossMountains.dispose(); }
        if(BossTemple != null) { BossTemple.dispose(); }
        if(BossDestroyedWorld != null) { BossDestroyedWorld.dispose(); }
        if(BossFireCity != null) { BossFireCity.dispose(); }
		if(BossAbyss != null) { BossAbyss.dispose(); }
        //Allies
        if(Drax != null) { Drax.dispose(); }
        if(Malak != null) { Malak.dispose(); }
        if(Nathaniel != null) { Nathaniel.dispose(); }
        if(Wife != null) { Wife.dispose(); }
        if(Dog != null) { Dog.dispose(); }
        if(CrazedDog != null) { CrazedDog.dispose(); }
        if(KingdomSoldier != null) { KingdomSoldier.dispose(); }
        if(King != null) { King.dispose(); }
        if(CrazyTownPerson != null) { CrazyTownPerson.dispose(); }
        if(Brother != null) { Brother.dispose(); }
        if(Runner != null) { Runner.dispose(); }
        if(Sacrifice != null) { Sacrifice.dispose(); }
        if(NathanielInjured != null) { NathanielInjured.dispose(); }
        if(KingdomSoldierInjured != null) { KingdomSoldierInjured.dispose(); }

		
	}

    /**
     * First half of each level's load pair: it appends pack paths to atlases, and the paths list
     * is not written. The matching Retrieve method must be called after loading, with identical
     * strings.
     */
    public static void LoadPrologue0AEnemyAssets(List<String> paths, List<String> atlases)
    {
        atlases.add("data/Images/Enemies/Barbarian/barbarian.pack");
        atlases.add("data/Images/Enemies/BarbarianHonorGuard/barbarianhonorguard.pack");
        atlases.add("data/Images/Enemies/BarbarianKing/barbarianking.pack");
        atlases.add("data/Images/Allies/nathaniel.pack");
        atlases.add("data/Images/Allies/Drax.pack");
        atlases.add("data/Images/Allies/malak.pack");
    }

	/**
	 * Second half of the pair for Prologue0A: assigns three enemy and three ally atlases from the
	 * loader by the paths queued above.
	 */
	public static void RetrievePrologue0AEnemyAssets(AsynchLoader loader)
	{
        Barbarian = loader.retrieveAtlas("data/Images/Enemies/Barbarian/barbarian.pack");
		BarbarianHonorGaurd = loader.retrieveAtlas("data/Images/Enemies/BarbarianHonorGuard/barbarianhonorguard.pack");
		BarbarianKing = loader.retrieveAtlas("data/Images/Enemies/BarbarianKing/barbarianking.pack");
		Nathaniel = loader.retrieveAtlas("data/Images/Allies/nathaniel.pack");
        Drax = loader.retrieveAtlas("data/Images/Allies/Drax.pack");
        Malak = loader.retrieveAtlas("data/Images/Allies/malak.pack");
	}

    /**
     * Prologue0B queues four ally packs and the desert boss pack.
     */
    public static void LoadPrologue0BEnemyAssets(List<String> paths, List<String> atlases)
    {
        atlases.add("data/Images/Allies/Wife.pack");
        atlases.add("data/Images/Allies/Dog.pack");
        atlases.add("data/Images/Allies/CrazedDog.pack");
        atlases.add("data/Images/Allies/KingdomSoldier.pack");
        atlases.add("data/Images/Enemies/BossDesert/bossdesert.pack");
    }

    /**
     * Assigns the fields for the five paths queued by LoadPrologue0BEnemyAssets.
     */
    public static void RetrievePrologue0BEnemyAssets(AsynchLoader loader)
    {
        Wife = loader.retrieveAtlas("data/Images/Allies/Wife.pack");
        Dog = loader.retrieveAtlas("data/Images/Allies/Dog.pack");
        CrazedDog = loader.retrieveAtlas("data/Images/Allies/CrazedDog.pack");
        KingdomSoldier = loader.retrieveAtlas("data/Images/Allies/KingdomSoldier.pack");
        BossDesert = loader.retrieveAtlas("data/Images/Enemies/BossDesert/bossdesert.pack");
    }

    /**
     * Prologue0C queues three enemy packs and four ally packs; some ally paths repeat those queued
     * by other prologue stages.
     */
    public static void LoadPrologue0CEnemyAssets(List<String> paths, List<String> atlases)
    {
        atlases.add("data/Images/Enemies/Soldier/soldier.pack");
        atlases.add("data/Images/Enemies/PossessedDog/possesseddog.pack");
        atlases.add("data/Images/Enemies/PossessedCivilian/possessedcivilian.pack");
        atlases.add("data/Images/Allies/KingdomSoldier.pack");
        atlases.add("data/Images/Allies/Drax.pack");
        atlases.add("data/Images/Allies/malak.pack");
        atlases.add("data/Images/Allies/King.pack");
    }

    /**
     * Assigns the seven fields for the paths queued by LoadPrologue0CEnemyAssets.
     */
    public static void RetrievePrologue0CEnemyAssets(AsynchLoader loader)
    {
        Soldier = loader.retrieveAtlas("data/Images/Enemies/Soldier/soldier.pack");
        PossessedDog = loader.retrieveAtlas("data/Images/Enemies/PossessedDog/possesseddog.pack");
        PossessedCivilian = loader.retrieveAtlas("data/Images/Enemies/PossessedCivilian/possessedcivilian.pack");
        KingdomSoldier = loader.retrieveAtlas("data/Images/Allies/KingdomSoldier.pack");
        Drax = loader.retrieveAtlas("data/Images/Allies/Drax.pack");
        Malak = loader.retrieveAtlas("data/Images/Allies/malak.pack");
        King = loader.retrieveAtlas("data/Images/Allies/King.pack");
    }

    /**
     * Prologue0D needs one enemy pack and one ally pack.
     */
    public static void LoadPrologue0DEnemyAssets(List<String> paths, List<String> atlases)
    {
        atlases.add("data/Images/Enemies/Soldier/soldier.pack");
        atlases.add("data/Images/Allies/Wife.pack");
    }

    public static void RetrievePrologue0DEnemyAssets(AsynchLoader loader)
    {
        Soldier = loader.retrieveAtlas("data/Images/Enemies/Soldier/soldier.pack");
        Wife = loader.retrieveAtlas("data/Images/Allies/Wife.pack");
    }

    /**
     * Prologue0E queues an ally pack and the desert boss pack, the same pair Prologue0B also
     * includes.
     */
    public static void LoadPrologue0EEnemyAssets(List<String> paths, List<String> atlases)
    {
        atlases.add("data/Images/Allies/Wife.pack");
        atlases.add("data/Images/Enemies/BossDesert/bossdesert.pack");
    }

    public static void RetrievePrologue0EEnemyAssets(AsynchLoader loader)
    {
        Wife = loader.retrieveAtlas("data/Images/Allies/Wife.pack");
        BossDesert = loader.retrieveAtlas("data/Images/Enemies/BossDesert/bossdesert.pack");
    }

	/**
	 * Every Farm stage from 1A to 1E queues the same four enemy packs, so each Load and Retrieve
	 * pair in this group is interchangeable.
	 */
	public static void LoadFarm1AEnemyAssets(List<String> paths, List<String> atlases)
    {
        atlases.add("data/Images/Enemies/Footman/footman.pack");
        atlases.add("data/Images/Enemies/Thief/thief.pack");
        atlases.add("data/Images/Enemies/Mage/mage.pack");
        atlases.add("data/Images/Enemies/Knight/knight.pack");
    }

	/**
	 * Assigns the four farm enemy fields from the loader.
	 */
	public static void RetrieveFarm1AEnemyAssets(AsynchLoader loader)
	{
        Footman = loader.retrieveAtlas("data/Images/Enemies/Footman/footman.pack");
		Thief = loader.retrieveAtlas("data/Images/Enemies/Thief/thief.pack");
		Mage = loader.retrieveAtlas("data/Images/Enemies/Mage/mage.pack");
		Knight = loader.retrieveAtlas("data/Images/Enemies/Knight/knight.pack");
	}


	public static void LoadFarm1BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Footman/footman.pack");
		atlases.add("data/Images/Enemies/Thief/thief.pack");
		atlases.add("data/Images/Enemies/Mage/mage.pack");
		atlases.add("data/Images/Enemies/Knight/knight.pack");
	}

	public static void RetrieveFarm1BEnemyAssets(AsynchLoader loader)
	{
		Footman = loader.retrieveAtlas("data/Images/Enemies/Footman/footman.pack");
		Thief = loader.retrieveAtlas("data/Images/Enemies/Thief/thief.pack");
		Mage = loader.retrieveAtlas("data/Images/Enemies/Mage/mage.pack");
		Knight = loader.retrieveAtlas("data/Images/Enemies/Knight/knight.pack");
	}

	public static void LoadFarm1CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Footman/footman.pack");
		atlases.add("data/Images/Enemies/Thief/thief.pack");
		atlases.add("data/Images/Enemies/Mage/mage.pack");
		atlases.add("data/Images/Enemies/Knight/knight.pack");
	}
	
	public static void RetrieveFarm1CEnemyAssets(AsynchLoader loader)
	{
		Footman = loader.retrieveAtlas("data/Images/Enemies/Footman/footman.pack");
		Thief = loader.retrieveAtlas("data/Images/Enemies/Thief/thief.pack");
		Mage = loader.retrieveAtlas("data/Images/Enemies/Mage/mage.pack");
		Knight = loader.retrieveAtlas("data/Images/Enemies/Knight/knight.pack");
	}

	public static void LoadFarm1DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Footman/footman.pack");
		atlases.add("data/Images/Enemies/Thief/thief.pack");
		atlases.add("data/Images/Enemies/Mage/mage.pack");
		atlases.add("data/Images/Enemies/Knight/knight.pack");
	}

	public static void RetrieveFarm1DEnemyAssets(AsynchLoader loader)
	{
		Footman = loader.retrieveAtlas("data/Images/Enemies/Footman/footman.pack");
		Thief = loader.retrieveAtlas("data/Images/Enemies/Thief/thief.pack");
		Mage = loader.retrieveAtlas("data/Images/Enemies/Mage/mage.pack");
		Knight = loader.retrieveAtlas("data/Images/Enemies/Knight/knight.pack");
	}

	public static void LoadFarm1EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Footman/footman.pack");
		atlases.add("data/Images/Enemies/Thief/thief.pack");
		atlases.add("data/Images/Enemies/Mage/mage.pack");
		atlases.add("data/Images/Enemies/Knight/knight.pack");
	}
	
	public static void RetrieveFarm1EEnemyAssets(AsynchLoader loader)
	{
		Footman = loader.retrieveAtlas("data/Images/Enemies/Footman/footman.pack");
		Thief = loader.retrieveAtlas("data/Images/Enemies/Thief/thief.pack");
		Mage = loader.retrieveAtlas("data/Images/Enemies/Mage/mage.pack");
		Knight = loader.retrieveAtlas("data/Images/Enemies/Knight/knight.pack");
	}

	/**
	 * The farm boss stage needs only its boss pack.
	 */
	public static void LoadFarmBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossFarm/bossfarm.pack");
	}
	
	public static void RetrieveFarmBossEnemyAssets(AsynchLoader loader)
	{
		BossFarm = loader.retrieveAtlas("data/Images/Enemies/BossFarm/bossfarm.pack");
	}

	/**
	 * Each Forest stage from 2A to 2E queues the same nine packs: four elite, four possessed and
	 * one more.
	 */
	public static void LoadForest2AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/EliteFootman/elitefootman.pack");
		atlases.add("data/Images/Enemies/EliteMage/elitemage.pack");
		atlases.add("data/Images/Enemies/EliteThief/elitethief.pack");
		atlases.add("data/Images/Enemies/EliteKnight/eliteknight.pack");
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	/**
	 * Assigns the nine forest fields; the order differs from the queue order only in the first two
	 * lines, and each lookup goes by its own path string.
	 */
	public static void RetrieveForest2AEnemyAssets(AsynchLoader loader)
	{
		EliteMage = loader.retrieveAtlas("data/Images/Enemies/EliteMage/elitemage.pack");
		EliteFootman = loader.retrieveAtlas("data/Images/Enemies/EliteFootman/elitefootman.pack");
		EliteThief = loader.retrieveAtlas("data/Images/Enemies/EliteThief/elitethief.pack");
		EliteKnight = loader.retrieveAtlas("data/Images/Enemies/EliteKnight/eliteknight.pack");
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Sacrifice = loader.retrieveAtlas("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	public static void LoadForest2BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/EliteFootman/elitefootman.pack");
		atlases.add("data/Images/Enemies/EliteMage/elitemage.pack");
		atlases.add("data/Images/Enemies/EliteThief/elitethief.pack");
		atlases.add("data/Images/Enemies/EliteKnight/eliteknight.pack");
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}
	
	public static void RetrieveForest2BEnemyAssets(AsynchLoader loader)
	{
		EliteMage = loader.retrieveAtlas("data/Images/Enemies/EliteMage/elitemage.pack");
		EliteFootman = loader.retrieveAtlas("data/Images/Enemies/EliteFootman/elitefootman.pack");
		EliteThief = loader.retrieveAtlas("data/Images/Enemies/EliteThief/elitethief.pack");
		EliteKnight = loader.retrieveAtlas("data/Images/Enemies/EliteKnight/eliteknight.pack");
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Sacrifice = loader.retrieveAtlas("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	public static void LoadForest2CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/EliteFootman/elitefootman.pack");
		atlases.add("data/Images/Enemies/EliteMage/elitemage.pack");
		atlases.add("data/Images/Enemies/EliteThief/elitethief.pack");
		atlases.add("data/Images/Enemies/EliteKnight/eliteknight.pack");
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}
	
	public static void RetrieveForest2CEnemyAssets(AsynchLoader loader)
	{
		EliteMage = loader.retrieveAtlas("data/Images/Enemies/EliteMage/elitemage.pack");
		EliteFootman = loader.retrieveAtlas("data/Images/Enemies/EliteFootman/elitefootman.pack");
		EliteThief = loader.retrieveAtlas("data/Images/Enemies/EliteThief/elitethief.pack");
		EliteKnight = loader.retrieveAtlas("data/Images/Enemies/EliteKnight/eliteknight.pack");
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Sacrifice = loader.retrieveAtlas("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	public static void LoadForest2DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/EliteFootman/elitefootman.pack");
		atlases.add("data/Images/Enemies/EliteMage/elitemage.pack");
		atlases.add("data/Images/Enemies/EliteThief/elitethief.pack");
		atlases.add("data/Images/Enemies/EliteKnight/eliteknight.pack");
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	public static void RetrieveForest2DEnemyAssets(AsynchLoader loader)
	{
		EliteMage = loader.retrieveAtlas("data/Images/Enemies/EliteMage/elitemage.pack");
		EliteFootman = loader.retrieveAtlas("data/Images/Enemies/EliteFootman/elitefootman.pack");
		EliteThief = loader.retrieveAtlas("data/Images/Enemies/EliteThief/elitethief.pack");
		EliteKnight = loader.retrieveAtlas("data/Images/Enemies/EliteKnight/eliteknight.pack");
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Sacrifice = loader.retrieveAtlas("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	public static void LoadForest2EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/EliteFootman/elitefootman.pack");
		atlases.add("data/Images/Enemies/EliteMage/elitemage.pack");
		atlases.add("data/Images/Enemies/EliteThief/elitethief.pack");
		atlases.add("data/Images/Enemies/EliteKnight/eliteknight.pack");
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}
	
	public static void RetrieveForest2EEnemyAssets(AsynchLoader loader)
	{
		EliteMage = loader.retrieveAtlas("data/Images/Enemies/EliteMage/elitemage.pack");
		EliteFootman = loader.retrieveAtlas("data/Images/Enemies/EliteFootman/elitefootman.pack");
		EliteThief = loader.retrieveAtlas("data/Images/Enemies/EliteThief/elitethief.pack");
		EliteKnight = loader.retrieveAtlas("data/Images/Enemies/EliteKnight/eliteknight.pack");
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Sacrifice = loader.retrieveAtlas("data/Images/Enemies/Sacrifice/sacrifice.pack");
	}

	/**
	 * The forest boss stage needs only its boss pack.
	 */
	public static void LoadForestBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossForest/bossforest.pack");
	}

	public static void RetrieveForestBossEnemyAssets(AsynchLoader loader)
	{
		BossForest = loader.retrieveAtlas("data/Images/Enemies/BossForest/bossforest.pack");
	}

	/**
	 * City stages queue the four possessed packs plus an ally pack, with 3B adding two more
	 * allies.
	 */
	public static void LoadCity3AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Allies/Runner.pack");
	}

	public static void RetrieveCity3AEnemyAssets(AsynchLoader loader)
	{
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Runner = loader.retrieveAtlas("data/Images/Allies/Runner.pack");
	}

	/**
	 * City 3B is the only city stage with seven packs.
	 */
	public static void LoadCity3BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Allies/Brother.pack");
		atlases.add("data/Images/Allies/CrazyTownPerson.pack");
		atlases.add("data/Images/Allies/Runner.pack");
	}

	public static void RetrieveCity3BEnemyAssets(AsynchLoader loader)
	{
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Brother = loader.retrieveAtlas("data/Images/Allies/Brother.pack");
		CrazyTownPerson = loader.retrieveAtlas("data/Images/Allies/CrazyTownPerson.pack");
		Runner = loader.retrieveAtlas("data/Images/Allies/Runner.pack");
	}

	public static void LoadCity3CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Allies/Runner.pack");
	}

	public static void RetrieveCity3CEnemyAssets(AsynchLoader loader)
	{
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Runner = loader.retrieveAtlas("data/Images/Allies/Runner.pack");
	}

	public static void LoadCity3DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Allies/Runner.pack");
	}

	public static void RetrieveCity3DEnemyAssets(AsynchLoader loader)
	{
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Runner = loader.retrieveAtlas("data/Images/Allies/Runner.pack");
	}

	public static void LoadCity3EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Allies/Runner.pack");
	}

	public static void RetrieveCity3EEnemyAssets(AsynchLoader loader)
	{
		PossessedFootman = loader.retrieveAtlas("data/Images/Enemies/PossessedFootman/possessedfootman.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Runner = loader.retrieveAtlas("data/Images/Allies/Runner.pack");
	}

	/**
	 * The city boss stage reuses three elite enemy packs alongside the boss and an ally pack.
	 */
	public static void LoadCityBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossCity/bosscity.pack");
		atlases.add("data/Images/Enemies/EliteFootman/elitefootman.pack");
		atlases.add("data/Images/Enemies/EliteMage/elitemage.pack");
		atlases.add("data/Images/Enemies/EliteThief/elitethief.pack");
		atlases.add("data/Images/Allies/Runner.pack");
	}

	public static void RetrieveCityBossEnemyAssets(AsynchLoader loader)
	{
		BossCity = loader.retrieveAtlas("data/Images/Enemies/BossCity/bosscity.pack");
		EliteMage = loader.retrieveAtlas("data/Images/Enemies/EliteMage/elitemage.pack");
		EliteFootman = loader.retrieveAtlas("data/Images/Enemies/EliteFootman/elitefootman.pack");
		EliteThief = loader.retrieveAtlas("data/Images/Enemies/EliteThief/elitethief.pack");
		Runner = loader.retrieveAtlas("data/Images/Allies/Runner.pack");
	}

	/**
	 * Every Castle stage from 4A to 4E queues the same three enemy packs.
	 */
	public static void LoadCastle4AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Lich/lich.pack");
		atlases.add("data/Images/Enemies/Assassin/assassin.pack");
		atlases.add("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void RetrieveCastle4AEnemyAssets(AsynchLoader loader)
	{
		Lich = loader.retrieveAtlas("data/Images/Enemies/Lich/lich.pack");
		Assassin = loader.retrieveAtlas("data/Images/Enemies/Assassin/assassin.pack");
		DarkPaladin = loader.retrieveAtlas("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void LoadCastle4BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Lich/lich.pack");
		atlases.add("data/Images/Enemies/Assassin/assassin.pack");
		atlases.add("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void RetrieveCastle4BEnemyAssets(AsynchLoader loader)
	{
		Lich = loader.retrieveAtlas("data/Images/Enemies/Lich/lich.pack");
		Assassin = loader.retrieveAtlas("data/Images/Enemies/Assassin/assassin.pack");
		DarkPaladin = loader.retrieveAtlas("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void LoadCastle4CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Lich/lich.pack");
		atlases.add("data/Images/Enemies/Assassin/assassin.pack");
		atlases.add("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}
	
	public static void RetrieveCastle4CEnemyAssets(AsynchLoader loader)
	{
		Lich = loader.retrieveAtlas("data/Images/Enemies/Lich/lich.pack");
		Assassin = loader.retrieveAtlas("data/Images/Enemies/Assassin/assassin.pack");
		DarkPaladin = loader.retrieveAtlas("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void LoadCastle4DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Lich/lich.pack");
		atlases.add("data/Images/Enemies/Assassin/assassin.pack");
		atlases.add("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void RetrieveCastle4DEnemyAssets(AsynchLoader loader)
	{
		Lich = loader.retrieveAtlas("data/Images/Enemies/Lich/lich.pack");
		Assassin = loader.retrieveAtlas("data/Images/Enemies/Assassin/assassin.pack");
		DarkPaladin = loader.retrieveAtlas("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	public static void LoadCastle4EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/Lich/lich.pack");
		atlases.add("data/Images/Enemies/Assassin/assassin.pack");
		atlases.add("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}
	
	public static void RetrieveCastle4EEnemyAssets(AsynchLoader loader)
	{
		Lich = loader.retrieveAtlas("data/Images/Enemies/Lich/lich.pack");
		Assassin = loader.retrieveAtlas("data/Images/Enemies/Assassin/assassin.pack");
		DarkPaladin = loader.retrieveAtlas("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
	}

	/**
	 * The castle boss stage queues the boss pack and one ally pack.
	 */
	public static void LoadCastleBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossCastle/bosscastle.pack");
		atlases.add("data/Images/Allies/malak.pack");
	}
	
	public static void RetrieveCastleBossEnemyAssets(AsynchLoader loader)
	{
		BossCastle = loader.retrieveAtlas("data/Images/Enemies/BossCastle/bosscastle.pack");
		Malak = loader.retrieveAtlas("data/Images/Allies/malak.pack");
	}

	/**
	 * Every Desert stage from 5A to 5E queues the same three packs.
	 */
	public static void LoadDesert5AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		atlases.add("data/Images/Enemies/PossessedDog/possesseddog.pack");
		atlases.add("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void RetrieveDesert5AEnemyAssets(AsynchLoader loader)
	{
		PossessedLion = loader.retrieveAtlas("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		PossessedDog = loader.retrieveAtlas("data/Images/Enemies/PossessedDog/possesseddog.pack");
		PossessedCivilian = loader.retrieveAtlas("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void LoadDesert5BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		atlases.add("data/Images/Enemies/PossessedDog/possesseddog.pack");
		atlases.add("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void RetrieveDesert5BEnemyAssets(AsynchLoader loader)
	{
		PossessedLion = loader.retrieveAtlas("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		PossessedDog = loader.retrieveAtlas("data/Images/Enemies/PossessedDog/possesseddog.pack");
		PossessedCivilian = loader.retrieveAtlas("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void LoadDesert5CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		atlases.add("data/Images/Enemies/PossessedDog/possesseddog.pack");
		atlases.add("data/Images/Enemies/Thug/Thug.pack");
	}
	
	public static void RetrieveDesert5CEnemyAssets(AsynchLoader loader)
	{
		PossessedLion = loader.retrieveAtlas("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		PossessedDog = loader.retrieveAtlas("data/Images/Enemies/PossessedDog/possesseddog.pack");
		PossessedCivilian = loader.retrieveAtlas("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void LoadDesert5DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		atlases.add("data/Images/Enemies/PossessedDog/possesseddog.pack");
		atlases.add("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void RetrieveDesert5DEnemyAssets(AsynchLoader loader)
	{
		PossessedLion = loader.retrieveAtlas("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		PossessedDog = loader.retrieveAtlas("data/Images/Enemies/PossessedDog/possesseddog.pack");
		PossessedCivilian = loader.retrieveAtlas("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void LoadDesert5EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		atlases.add("data/Images/Enemies/PossessedDog/possesseddog.pack");
		atlases.add("data/Images/Enemies/Thug/Thug.pack");
	}

	public static void RetrieveDesert5EEnemyAssets(AsynchLoader loader)
	{
		PossessedLion = loader.retrieveAtlas("data/Images/Enemies/PossessedLion/PossessedLion.pack");
		PossessedDog = loader.retrieveAtlas("data/Images/Enemies/PossessedDog/possesseddog.pack");
		PossessedCivilian = loader.retrieveAtlas("data/Images/Enemies/Thug/Thug.pack");
	}

	/**
	 * The desert boss stage queues the boss pack and one ally pack.
	 */
	public static void LoadDesertBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossDesert/bossdesert.pack");
		atlases.add("data/Images/Allies/malak.pack");
	}

	public static void RetrieveDesertBossEnemyAssets(AsynchLoader loader)
	{
		BossDesert = loader.retrieveAtlas("data/Images/Enemies/BossDesert/bossdesert.pack");
		Malak = loader.retrieveAtlas("data/Images/Allies/malak.pack");
	}

	/**
	 * Every Mountain stage from 6A to 6E queues the same three angel packs.
	 */
	public static void LoadMountain6AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
		
	}
	
	/**
	 * Assigns the three angel fields for the paths queued by LoadMountain6AEnemyAssets.
	 */
	public static void RetrieveMountain6AEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
	}

	public static void LoadMountain6BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
	}

	public static void RetrieveMountain6BEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
	}

	public static void LoadMountain6CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
	}
	
	public static void RetrieveMountain6CEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
	}

	public static void LoadMountain6DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
	}

	public static void RetrieveMountain6DEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
	}

	public static void LoadMountain6EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
	}

	public static void RetrieveMountain6EEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
	}

	/**
	 * The mountain boss stage queues the boss pack and one ally pack.
	 */
	public static void LoadMountainBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossMountains/bossmountains.pack");
		atlases.add("data/Images/Allies/malak.pack");
	}

	public static void RetrieveMountainBossEnemyAssets(AsynchLoader loader)
	{
		BossMountains = loader.retrieveAtlas("data/Images/Enemies/BossMountains/bossmountains.pack");
		Malak = loader.retrieveAtlas("data/Images/Allies/malak.pack");
	}

	/**
	 * Every Temple stage from 7A to 7E queues the same seven packs, combining the three mountain
	 * angel packs with four more.
	 */
	public static void LoadTemple7AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
		atlases.add("data/Images/Enemies/Angel/angel.pack");
		atlases.add("data/Images/Enemies/Deceiver/deceiver.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}
	
	/**
	 * Assigns the seven fields for the paths queued by LoadTemple7AEnemyAssets.
	 */
	public static void RetrieveTemple7AEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		Angel = loader.retrieveAtlas("data/Images/Enemies/Angel/angel.pack");
		Deceiver = loader.retrieveAtlas("data/Images/Enemies/Deceiver/deceiver.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void LoadTemple7BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
		atlases.add("data/Images/Enemies/Angel/angel.pack");
		atlases.add("data/Images/Enemies/Deceiver/deceiver.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void RetrieveTemple7BEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		Angel = loader.retrieveAtlas("data/Images/Enemies/Angel/angel.pack");
		Deceiver = loader.retrieveAtlas("data/Images/Enemies/Deceiver/deceiver.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void LoadTemple7CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
		atlases.add("data/Images/Enemies/Angel/angel.pack");
		atlases.add("data/Images/Enemies/Deceiver/deceiver.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}
	
	public static void RetrieveTemple7CEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		Angel = loader.retrieveAtlas("data/Images/Enemies/Angel/angel.pack");
		Deceiver = loader.retrieveAtlas("data/Images/Enemies/Deceiver/deceiver.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void LoadTemple7DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
		atlases.add("data/Images/Enemies/Angel/angel.pack");
		atlases.add("data/Images/Enemies/Deceiver/deceiver.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void RetrieveTemple7DEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		Angel = loader.retrieveAtlas("data/Images/Enemies/Angel/angel.pack");
		Deceiver = loader.retrieveAtlas("data/Images/Enemies/Deceiver/deceiver.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void LoadTemple7EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/AngelWar/AngelWar.pack");
		atlases.add("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		atlases.add("data/Images/Enemies/AngelFort/AngelFort.pack");
		atlases.add("data/Images/Enemies/Angel/angel.pack");
		atlases.add("data/Images/Enemies/Deceiver/deceiver.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}
	
	public static void RetrieveTemple7EEnemyAssets(AsynchLoader loader)
	{
		WarAngel = loader.retrieveAtlas("data/Images/Enemies/AngelWar/AngelWar.pack");
		FortAngel = loader.retrieveAtlas("data/Images/Enemies/AngelFort/AngelFort.pack");
		HolyAngel = loader.retrieveAtlas("data/Images/Enemies/AngelHoly/AngelHoly.pack");
		Angel = loader.retrieveAtlas("data/Images/Enemies/Angel/angel.pack");
		Deceiver = loader.retrieveAtlas("data/Images/Enemies/Deceiver/deceiver.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	/**
	 * The temple boss stage queues two packs from the same boss folder.
	 */
	public static void LoadTempleBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossTemple/bosstemple.pack");
		atlases.add("data/Images/Enemies/BossTemple/bosstemplebad.pack");
	}

	public static void RetrieveTempleBossEnemyAssets(AsynchLoader loader)
	{
		Wife = loader.retrieveAtlas("data/Images/Enemies/BossTemple/bosstemple.pack");
		BossTemple = loader.retrieveAtlas("data/Images/Enemies/BossTemple/bosstemplebad.pack");
	}



	/**
	 * Every DestroyedWorld stage from 8A to 8E queues the black hound pack; its Retrieve stores it
	 * in HellHound, the same field the FireCity stages fill from a different pack, so the field
	 * holds whichever was retrieved last.
	 */
	public static void LoadDestroyedWorld8AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	/**
	 * Assigns HellHound from the black hound pack.
	 */
	public static void RetrieveDestroyedWorld8AEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void LoadDestroyedWorld8BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void RetrieveDestroyedWorld8BEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void LoadDestroyedWorld8CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}
	
	public static void RetrieveDestroyedWorld8CEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void LoadDestroyedWorld8DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void RetrieveDestroyedWorld8DEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void LoadDestroyedWorld8EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	public static void RetrieveDestroyedWorld8EEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHoundBlack/HellHoundBlack.pack");
	}

	/**
	 * The destroyed-world boss stage needs only its boss pack.
	 */
	public static void LoadDestroyedWorldBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/BossDestroyedWorld/bossdestroyedworld.pack");
	}

	public static void RetrieveDestroyedWorldBossEnemyAssets(AsynchLoader loader)
	{
		BossDestroyedWorld = loader.retrieveAtlas("data/Images/Enemies/BossDestroyedWorld/bossdestroyedworld.pack");
	}

	/**
	 * Fire City stages share three packs, with 9B adding one ally and 9E adding two.
	 */
	public static void LoadFireCity9AEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHound/HellHound.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}

	/**
	 * Assigns HellHound from the regular hound pack, replacing any black hound atlas a
	 * DestroyedWorld stage stored there.
	 */
	public static void RetrieveFireCity9AEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHound/HellHound.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	/**
	 * Fire City 9B adds an ally pack ahead of the three shared enemy packs.
	 */
	public static void LoadFireCity9BEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Allies/Brother.pack");
		atlases.add("data/Images/Enemies/HellHound/HellHound.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void RetrieveFireCity9BEnemyAssets(AsynchLoader loader)
	{
		Brother = loader.retrieveAtlas("data/Images/Allies/Brother.pack");
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHound/HellHound.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void LoadFireCity9CEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHound/HellHound.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}
	
	public static void RetrieveFireCity9CEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHound/HellHound.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}


	public static void LoadFireCity9DEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/HellHound/HellHound.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}
	
	public static void RetrieveFireCity9DEnemyAssets(AsynchLoader loader)
	{
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHound/HellHound.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	/**
	 * Fire City 9E adds two ally packs ahead of the three shared enemy packs.
	 */
	public static void LoadFireCity9EEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Allies/nathanielinjured.pack");
		atlases.add("data/Images/Allies/KingdomSoldierInjured.pack");
		atlases.add("data/Images/Enemies/HellHound/HellHound.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
	}

	public static void RetrieveFireCity9EEnemyAssets(AsynchLoader loader)
	{
		Nathaniel = loader.retrieveAtlas("data/Images/Allies/nathanielinjured.pack");
		KingdomSoldierInjured = loader.retrieveAtlas("data/Images/Allies/KingdomSoldierInjured.pack");
		HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHound/HellHound.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
	}

	/**
	 * The largest set: eleven packs mixing allies, possessed enemies, castle enemies, a demon and
	 * the Fire City boss.
	 */
	public static void LoadFireCityBossEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Allies/nathanielinjured.pack");
		atlases.add("data/Images/Allies/KingdomSoldier.pack");
		atlases.add("data/Images/Allies/KingdomSoldierInjured.pack");
		atlases.add("data/Images/Enemies/PossessedThief/possessedthief.pack");
		atlases.add("data/Images/Enemies/PossessedMage/possessedmage.pack");
		atlases.add("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		atlases.add("data/Images/Enemies/Lich/lich.pack");
		atlases.add("data/Images/Enemies/Assassin/assassin.pack");
		atlases.add("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/BossFireCity/bossfirecity.pack");
	}
	
	/**
	 * Assigns the eleven fields for the paths queued by LoadFireCityBossEnemyAssets.
	 */
	public static void RetrieveFireCityBossEnemyAssets(AsynchLoader loader)
	{
		NathanielInjured = loader.retrieveAtlas("data/Images/Allies/nathanielinjured.pack");
		KingdomSoldier = loader.retrieveAtlas("data/Images/Allies/KingdomSoldier.pack");
		KingdomSoldierInjured = loader.retrieveAtlas("data/Images/Allies/KingdomSoldierInjured.pack");
		PossessedThief = loader.retrieveAtlas("data/Images/Enemies/PossessedThief/possessedthief.pack");
		PossessedMage = loader.retrieveAtlas("data/Images/Enemies/PossessedMage/possessedmage.pack");
		PossessedKnight = loader.retrieveAtlas("data/Images/Enemies/PossessedKnight/possessedknight.pack");
		Assassin = loader.retrieveAtlas("data/Images/Enemies/Assassin/assassin.pack");
		Lich = loader.retrieveAtlas("data/Images/Enemies/Lich/lich.pack");
		DarkPaladin = loader.retrieveAtlas("data/Images/Enemies/DarkPaladin/darkpaladin.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		BossFireCity = loader.retrieveAtlas("data/Images/Enemies/BossFireCity/bossfirecity.pack");
	}

	/**
	 * The hunt stage needs only the arch demon pack.
	 */
	public static void LoadFireCityHuntEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/ArchDemon/archdemon.pack");
	}

	public static void RetrieveFireCityHuntEnemyAssets(AsynchLoader loader)
	{
		ArchDemon = loader.retrieveAtlas("data/Images/Enemies/ArchDemon/archdemon.pack");
	}

	/**
	 * The abyss queues five demonic packs, including the regular hound pack.
	 */
	public static void LoadAbyssEnemyAssets(List<String> paths, List<String> atlases)
	{
		atlases.add("data/Images/Enemies/ArchDemon/archdemon.pack");
		atlases.add("data/Images/Enemies/Demon/Demon.pack");
		atlases.add("data/Images/Enemies/Witch/Witch.pack");
		atlases.add("data/Images/Enemies/HellHound/HellHound.pack");
		atlases.add("data/Images/Enemies/Deceiver/deceiver.pack");
		
	}
	
	/**
	 * Assigns the five fields for the paths queued by LoadAbyssEnemyAssets; HellHound again takes
	 * the regular hound atlas.
	 */
	public static void RetrieveAbyssEnemyAssets(AsynchLoader loader)
	{
		ArchDemon = loader.retrieveAtlas("data/Images/Enemies/ArchDemon/archdemon.pack");
		Demon = loader.retrieveAtlas("data/Images/Enemies/Demon/Demon.pack");
		Witch = loader.retrieveAtlas("data/Images/Enemies/Witch/Witch.pack");
        HellHound = loader.retrieveAtlas("data/Images/Enemies/HellHound/HellHound.pack");
        Deceiver = loader.retrieveAtlas("data/Images/Enemies/Deceiver/deceiver.pack");
	}

}
