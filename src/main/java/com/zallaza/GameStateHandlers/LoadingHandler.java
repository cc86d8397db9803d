/*
 * Shows a fading splash image while queuing and then collecting the game's startup assets.
 * PopulateLoadList runs first: it loads the splash texture directly, then fills the inherited
 * AtlasesToLoad and PixmapsToLoad lists with fixed atlas paths and the image sources of each
 * equipped hero part. RetrieveFiles later takes each of those paths back from the inherited loader
 * into static Sprite and GameInfo fields, so every path it asks for must have been queued earlier.
 * Update and Draw share the time and alpha fields: Update turns elapsed time into a fade value,
 * and Draw applies it to the splash image.
 */
package com.zallaza.GameStateHandlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zallaza.GameInfo;
import com.zallaza.Handler;
import com.zallaza.SpecialFont;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;

public class LoadingHandler extends Handler
{
	/**
	 * time counts seconds since the first Update; alpha is the splash opacity written by Update
	 * and read by Draw.
	 */
	float time = 0, alpha = 0;
	/**
	 * Selects which splash region Draw shows; nothing in this class changes it from 0.
	 */
	int index = 0;
	TextureRegion[] splash = new TextureRegion[2];
	/**
	 * Becomes true once Update has seen more than 9 seconds pass.
	 */
	public boolean splashFinished = false;
	
	protected void PopulateLoadList()
	{
		// Matches the 9 seconds the splash runs in Update, which resets this to 0 when it ends.
		TimeForLoadScreen = 9f;
		
		// Built directly rather than queued, so the splash texture exists right away, before any
		// loader work is done.
		Sprite.SplashScreenImages = new Texture(Gdx.files.internal("data/SplashScreens.png"));
		Sprite.SplashScreenImages.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Sprite.LoadResources();
		// Each region takes the 1600x880 area at the texture's top-left corner; Draw renders it at
		// 800x440, half size on each axis.
		splash[0] = new TextureRegion(Sprite.SplashScreenImages, 0, 0, 1600, 880);
		splash[1] = new TextureRegion(Sprite.SplashScreenImages, 0, 0, 1600, 880);

		GameInfo.Initialize();
		GameInfo.LoadAudio();
		
		// These four atlases are fixed, but their paths must match the retrieveAtlas calls in
		// RetrieveFiles exactly.
		AtlasesToLoad.add("data/UI.pack");
		AtlasesToLoad.add("data/QuestUI.pack");
		AtlasesToLoad.add("data/Obstacles.pack");
		AtlasesToLoad.add("data/effects/particleatlas.atlas");
		
		// Each equipped part may have up to four atlases; a null one is skipped, and a non-null
		// one queues every image source path as a pixmap. The same null checks are repeated in
		// RetrieveFiles, so an atlas queued here is collected there.
		if(GameInfo.Hero.Chest.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Chest.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Chest.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Chest.atlas2.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Pants.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Pants.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas2.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Pants.atlas3 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas3.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Pants.atlas4 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas4.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Weapon.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Weapon.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Head.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Head.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Gloves.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Gloves.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Gloves.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Gloves.atlas2.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Boots.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Boots.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Boots.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Boots.atlas2.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Shoulders.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Shoulders.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Shoulders.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Shoulders.atlas2.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.Shield.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Shield.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.HeroFace.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.HeroFace.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		if(GameInfo.Hero.PossessedFace.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.PossessedFace.atlas1.ImageLoadSources)
			{
				PixmapsToLoad.add(f.path());
			}
		}
		
		AtlasesToLoad.add("data/Fonts/Fonts.pack");
		AtlasesToLoad.add("data/Dialogue/Dialogue.pack");
		AtlasesToLoad.add("data/Map/map.pack");
		
		// Appends skin atlas paths to the same list; they are collected by
		// Sprite.RetrieveSkinFiles in RetrieveFiles.
		Sprite.PopulateSkinLoadList(AtlasesToLoad);
	}
	
	protected void RetrieveFiles()
	{
		// Everything below reads from the loader, so this method can only run once the paths
		// queued in PopulateLoadList have loaded.
		Sprite.RetrieveSkinFiles(loader);
		Sprite.Map = loader.retrieveAtlas("data/Map/map.pack");
		Sprite.UI = loader.retrieveAtlas("data/UI.pack");
		Sprite.QuestUI = loader.retrieveAtlas("data/QuestUI.pack");
		Sprite.Obstacles = loader.retrieveAtlas("data/Obstacles.pack");

		Sprite.ParticleEffectAtlas = loader.retrieveAtlas("data/effects/particleatlas.atlas");
		// Runs after ParticleEffectAtlas is assigned on the line above, and before the shield's
		// relic effect is loaded further down.
		Sprite.LoadParticleEffects();
		
		Sprite.Dialogue = loader.retrieveAtlas("data/Dialogue/Dialogue.pack");
		// Nine-patches for the speech and thought bubbles are cut from named regions of the
		// dialogue atlas, in normal and flipped forms.
		Sprite.ChatBubble = Sprite.Dialogue.createPatch("chatbubble");
		Sprite.ChatBubbleFlip = Sprite.Dialogue.createPatch("chatbubbleflip");
		Sprite.ThinkBubble = Sprite.Dialogue.createPatch("thinkbubble");
		Sprite.ThinkBubbleFlip = Sprite.Dialogue.createPatch("thinkbubbleflip");
		
		// Fills each non-null atlas's PixmapSheet in the order of its ImageLoadSources. Pixmaps
		// are fetched by path, so the order of the parts here does not have to match the queuing
		// order (Boots and Gloves are swapped).
		if(GameInfo.Hero.Chest.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Chest.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Chest.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Chest.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Chest.atlas2.ImageLoadSources)
			{
				GameInfo.Hero.Chest.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Pants.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Pants.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Pants.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas2.ImageLoadSources)
			{
				GameInfo.Hero.Pants.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Pants.atlas3 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas3.ImageLoadSources)
			{
				GameInfo.Hero.Pants.atlas3.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Pants.atlas4 != null)
		{
			for(FileHandle f : GameInfo.Hero.Pants.atlas4.ImageLoadSources)
			{
				GameInfo.Hero.Pants.atlas4.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Weapon.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Weapon.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Weapon.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Head.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Head.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Head.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Boots.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Boots.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Boots.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Boots.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Boots.atlas2.ImageLoadSources)
			{
				GameInfo.Hero.Boots.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Gloves.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Gloves.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Gloves.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Gloves.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Gloves.atlas2.ImageLoadSources)
			{
				GameInfo.Hero.Gloves.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Shoulders.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Shoulders.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Shoulders.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Shoulders.atlas2 != null)
		{
			for(FileHandle f : GameInfo.Hero.Shoulders.atlas2.ImageLoadSources)
			{
				GameInfo.Hero.Shoulders.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.Shield.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.Shield.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.Shield.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
			// A holy relic shield also gets its particle effect, but only when the shield has an
			// atlas.
			if(GameInfo.Hero.Shield.isHolyRelic)
				GameInfo.Hero.Shield.LoadRelicParticleEffect();
		}
		if(GameInfo.Hero.HeroFace.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.HeroFace.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.HeroFace.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}
		if(GameInfo.Hero.PossessedFace.atlas1 != null)
		{
			for(FileHandle f : GameInfo.Hero.PossessedFace.atlas1.ImageLoadSources)
			{
				GameInfo.Hero.PossessedFace.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
			}
		}

		// Each font pairs a .fnt file read straight from internal storage with a named region of
		// the one Fonts.pack atlas.
		Sprite.DialogueFont = new SpecialFont(Gdx.files.internal("data/Fonts/DialogueFont.fnt"), loader.retrieveAtlas("data/Fonts/Fonts.pack").findRegion("DialogueFont"), false);
		Sprite.BattleNumbers = new SpecialFont(Gdx.files.internal("data/Fonts/BattleNumbers.fnt"), loader.retrieveAtlas("data/Fonts/Fonts.pack").findRegion("BattleNumbers"), false);
		Sprite.Font1 = new SpecialFont(Gdx.files.internal("data/Fonts/Font1.fnt"), loader.retrieveAtlas("data/Fonts/Fonts.pack").findRegion("Font1"), false);
		Sprite.HeaderFont = new SpecialFont(Gdx.files.internal("data/Fonts/Header.fnt"), loader.retrieveAtlas("data/Fonts/Fonts.pack").findRegion("NewHeader"), false);
		Sprite.StatusStacksFont = new SpecialFont(Gdx.files.internal("data/Fonts/StatusStacksFont.fnt"), loader.retrieveAtlas("data/Fonts/Fonts.pack").findRegion("StatusStacksFont"), false);
		
		FileHandle handle = Gdx.files.internal("data/english.txt");
		// Splitting on an optional carriage return before each newline accepts both Windows and
		// Unix line endings, so each entry is one line of the text file.
		Sprite.Text = handle.readString().split("\\r?\\n");

		// The skill list is built, loaded, saved and refreshed before the skill buttons are
		// refreshed from it.
		GameInfo.PopulateHeroSkillList();
		GameInfo.LoadSkills();
		GameInfo.SaveSkills();
		GameInfo.RefreshHeroSkillList();
		UI.RefreshSkillButtons();
		
		// The title theme starts as soon as the files have been retrieved, while the splash may
		// still be fading.
		GameInfo.PlaySong(GameInfo.TitleTheme);
		GameInfo.Hero.Frame.CreateNewFrames();
		GameInfo.CreateAudioButton();
		GameInfo.InitializeQuests();
	}
	
	public void Update()
	{
		// Delta time accumulates every frame, so the splash timing follows real elapsed seconds.
		time += Gdx.graphics.getDeltaTime();
		
		// Fade in over the first two seconds, fade out between seconds 7 and 9
		if(time <= 2)
			alpha = time / 2f;
		
		// Between 2 and 7 seconds neither branch runs, so alpha keeps the value from the last
		// fade-in frame, about 1. For example, time 8 gives (9 - 8) / 2 = 0.5.
		if(time >= 7 && time <= 9)
			alpha = (9f - time) / 2f;
		
		// After 9 seconds alpha is no longer updated and keeps the last fade-out value, near 0.
		if(time > 9)
		{
			splashFinished = true;
			TimeForLoadScreen = 0;
		}
	}
	
	public void Draw()
	{
		// Tinting the batch with alpha fades the splash; the colour is reset to opaque white
		// afterwards so later draws through the shared batch are not faded.
		Sprite.Batch.setColor(1, 1, 1, alpha);
		Sprite.Batch.draw(splash[index], 0, 0, 800, 440);
		Sprite.Batch.setColor(1, 1, 1, 1);
	}
}
