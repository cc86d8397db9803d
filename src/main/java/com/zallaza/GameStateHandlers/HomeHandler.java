/*
 * Runs the camp screen shown between levels. Loading happens in two phases. PopulateLoadList
 * queues the zone background atlas and the equipped gear image paths, both chosen from
 * GameInfo.Progress. RetrieveFiles then pulls the loaded files back by the same paths, rebuilds
 * the hero and resets the camp. After that, Update and Draw run each frame and switch on the
 * shared `state` field. Each screen (main menu, hero inspect, skills, skill upgrades, gear, map,
 * quests and a scripted tutorial) has an update and draw pair that share the button, map and
 * selection fields below. Draw finishes every frame with a black fade overlay driven by
 * BlackFadeAlpha.
 */
package com.zallaza.GameStateHandlers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Handler;
import com.zallaza.Quests.Quest;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.GearInfoDisplay;
import com.zallaza.UI.HeroInfoDisplay;
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.SkinMap;
import com.zallaza.UI.SurvivalMap;
import com.zallaza.UI.TextButton;
import com.zallaza.UI.UI;
import com.zallaza.UI.UpgradeSkillMap;
import com.zallaza.cutscenes.CutsceneImage;
import com.zallaza.gear.Gear;
import com.zallaza.gear.TreasureChest;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.hero.activeskills.Stun;
import com.zallaza.levels.Dialogue;
import com.zallaza.levels.DialogueLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.zallaza.UI.TextButton.Alignment.center;
import static com.zallaza.UI.TextButton.Alignment.left;

/**
 * Handler subclass for the camp. Field initializers such as the school tab buttons and the menu
 * buttons run before the constructor body, so they can call MapButtonX and MapButtonY before any
 * constructor code.
 */
public class HomeHandler extends Handler {

    /**
     * Camp images built in RetrieveFiles each time the camp is entered. Light and CarthageLight
     * have their alpha changed by FlickerLight.
     */
    CutsceneImage Fire;
    CutsceneImage Carthage;
    CutsceneImage CarthageLight;
    CutsceneImage Light;
    CutsceneImage Background;
    /**
     * Camp holds the campfire and Carthage regions. ZoneBG is one zone atlas picked by
     * GameInfo.Progress and supplies the "bg", "light" and optional "bg2" regions.
     */
    TextureAtlas Camp;
    TextureAtlas ZoneBG;
    /**
     * Only created when Progress is 42 to 47, and Draw only iterates it in that same range.
     */
    List<ParticleEffect> BigFire;

    SkinMap skinsMap;
    TextButton skinsButton;
    TextButton statsButton;

    /**
     * Selects which update and draw pair runs. RetrieveFiles resets it to main, or to tutorial
     * when Progress is -2.
     */
    public State state = State.main;
    /**
     * Flicker timer. `time` accumulates elapsed game time until it reaches `nextflickertime`, then
     * both are reset by FlickerLight.
     */
    float time = 0;
    float nextflickertime = 0;

    /**
     * Starts fully black with a fade-in pending, so the camp fades in from black on entry. Draw
     * moves the alpha by 0.05 per call.
     */
    float BlackFadeAlpha = 1f;
    boolean FadeToBlack = false;
    boolean FadeInFromBlack = true;

    //inspect
    int holdframe = 33;

    /**
     * Index into ToolTips picked by the stat row under the pointer in HandleInspectButtons. `none`
     * means no tooltip, and in that case the hero is drawn instead.
     */
    ToolTips ToolTipState;

    InspectState CurrentInspectState;
    /**
     * Layout of the inspect tooltip: wrapped body text at (475, 300) in a 250-wide column, with
     * its header at (600, 350).
     */
    int tooltipx = 475;
    int tooltipy = 300;
    int tooltipwidth = 250;
    int headerX = 600;
    int headerY = 350;

    //skills
    boolean BindingKey = false;
    /**
     * Which of the six UI.Keybinds entries (0 to 5) is being rebound while BindingKey is true.
     */
    int SkillButtonToBind = 0;
    
    //gear
    Gear.Type SelectedGearType = null;
    /**
     * Info panel for the equipped piece, drawn at a quarter of the camera width.
     */
    GearInfoDisplay gearInfo;
    /**
     * Info panel for the stored piece, drawn at three quarters of the camera width.
     */
    GearInfoDisplay storageInfo;
    /**
     * Present only while a storage slot is selected. Tapping it swaps the stored piece with the
     * equipped one.
     */
    TextButton equipButton;
    /**
     * List position of the selected storage button. -1 means no slot is selected.
     */
    int CurrentSlot = -1;
    /**
     * Backpack buttons for the selected gear type. Rebuilt by CreateStorageButtons and left unset
     * in Hardcore mode.
     */
    List<TextButton> storageButton;
    /**
     * Horizontal gap between backpack buttons. Slot k sits at x = 160 + 75·k.
     */
    int StorageButtonSpacing = 75;
    
    //quest
    LevelMap.Zone CurrentQuestZone = LevelMap.Zone.none;
    /**
     * Unselected zone buttons are placed 20 units left of x 0. The selected zone's button sits at
     * 0, so it stands out by 20.
     */
    float OffsetX = -20;
    /**
     * Quest whose large frame is shown. Cleared whenever the zone buttons are rebuilt.
     */
    Quest SelectedQuest;
    
    
    //survival
    SurvivalMap survivalMap;
    
    /**
     * Builds buttons whose layout does not depend on the save: the inspect tabs, the eight gear
     * slot buttons, the level map and the quest zone buttons.
     */
    public HomeHandler()
    {
        
        

        // Stats starts highlighted (the same image for normal and pressed) to match the initial
        // InspectState.stats.
        statsButton = new TextButton("", 30, 5, center, Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("Stats"));
        skinsButton = new TextButton("", 100, 5, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("SkinsIcon"));

        ToolTipState = ToolTips.none;
        CurrentInspectState = InspectState.stats;
        
        //gear
        int GearButtonsY = 372;
        // Gear slot buttons share the row y 372 at 70-unit steps from x 210 to 700. On screen the
        // order is head, shoulders, chest (350), hands (420), legs, feet, shield, weapon.
        headButton = new TextButton("", 210, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("HeadIcon"));
        shoulderButton = new TextButton("", 280, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("ShoulderIcon"));
        handsButton = new TextButton("", 420, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("GlovesIcon"));
        chestButton = new TextButton("", 350, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("ChestIcon"));
        legsButton = new TextButton("", 490, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("PantsIcon"));
        feetButton = new TextButton("", 560, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("BootsIcon"));
        shieldButton = new TextButton("", 630, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("ShieldIcon"));
        weaponButton = new TextButton("", 700, GearButtonsY, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("TwoHanderIcon"));
        
        // The map gets this handler. Continue and the tutorial use it to start levels and cut
        // scenes.
        map = new LevelMap(this);
        
        
        // CurrentQuestZone is none at this point, so every zone button is built at the offset
        // position.
        CreateZoneSelectButtons();

    }

    /**
     * Queues files for the loader. RetrieveFiles must ask for exactly these paths.
     */
    @Override
    public void PopulateLoadList()
    {

        AtlasesToLoad.add("data/Images/Cutscenes/Camp/Camp.pack");
        // Highest thresholds are tested first, so the first match wins. For example, Progress 50
        // fails >= 54 and == 53 but passes >= 48, giving DestroyedCity. 53 is matched by equality
        // before >= 48 can take it. -2 loads Oasis plus CarthagePlain. Any other value below 6,
        // such as 0 or 5, falls to Farm.
        if (GameInfo.Progress >= 54) {
            AtlasesToLoad.add("data/Images/Cutscenes/Abyss/Abyss.pack");
        } else if (GameInfo.Progress == 53) {
            AtlasesToLoad.add("data/Images/Cutscenes/BeforeCastle/BeforeCastle.pack");
        } else if (GameInfo.Progress >= 48) {
            AtlasesToLoad.add("data/Images/Cutscenes/DestroyedCity/DestroyedCity.pack");
        } else if (GameInfo.Progress >= 42) {
            AtlasesToLoad.add("data/Images/Cutscenes/DestroyedWorld/DestroyedWorld.pack");
        } else if (GameInfo.Progress >= 36) {
            AtlasesToLoad.add("data/Images/Cutscenes/Temple/Temple.pack");
        } else if (GameInfo.Progress >= 30) {
            AtlasesToLoad.add("data/Images/Cutscenes/Mountains/Mountains.pack");
        } else if (GameInfo.Progress >= 24) {
            AtlasesToLoad.add("data/Images/Cutscenes/Desert/Desert.pack");
        } else if (GameInfo.Progress >= 18) {
            AtlasesToLoad.add("data/Images/Cutscenes/Castle/Castle.pack");
        } else if (GameInfo.Progress >= 12) {
            AtlasesToLoad.add("data/Images/Cutscenes/City/City.pack");
        } else if (GameInfo.Progress >= 6) {
            AtlasesToLoad.add("data/Images/Cutscenes/Forest/Forest.pack");
        } else if (GameInfo.Progress == -2) {
            AtlasesToLoad.add("data/Images/Cutscenes/Oasis/Oasis.pack");
            AtlasesToLoad.add("data/Images/Allies/CarthagePlain.pack");
        } else {
            AtlasesToLoad.add("data/Images/Cutscenes/Farm/Farm.pack");
        }

        // For each equipped piece, every non-null atlas adds its image paths. Chest has two
        // atlases, Pants four, Gloves, Boots and Shoulders two each, and the others one. Null
        // atlases are skipped.
        if (GameInfo.Hero.Chest.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Chest.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }
        if (GameInfo.Hero.Chest.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Chest.atlas2.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Pants.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }
        if (GameInfo.Hero.Pants.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas2.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }
        if (GameInfo.Hero.Pants.atlas3 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas3.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }
        if (GameInfo.Hero.Pants.atlas4 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas4.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Weapon.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Weapon.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Head.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Head.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Gloves.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Gloves.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Gloves.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Gloves.atlas2.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Boots.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Boots.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Boots.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Boots.atlas2.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Shoulders.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Shoulders.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Shoulders.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Shoulders.atlas2.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.Shield.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Shield.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

        if (GameInfo.Hero.HeroFace.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.HeroFace.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }
        if (GameInfo.Hero.PossessedFace.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.PossessedFace.atlas1.ImageLoadSources) {
                PixmapsToLoad.add(f.path());
            }
        }

    }

    /**
     * Second loading phase. It fills each gear atlas's PixmapSheet with the loaded pixmaps in
     * ImageLoadSources order, then rebuilds frames and skill maps. It heals and cleans the hero
     * unless the camp menu is disabled, and resets camera, fade and state. Finally it creates the
     * backgrounds from the same Progress chain as PopulateLoadList.
     */
    @Override
    public void RetrieveFiles()
    {

        // Retrieves pixmaps by the same paths and null checks used when queuing, so each
        // PixmapSheet grows in ImageLoadSources order.
        if (GameInfo.Hero.Chest.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Chest.atlas1.ImageLoadSources) {
                GameInfo.Hero.Chest.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }
        if (GameInfo.Hero.Chest.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Chest.atlas2.ImageLoadSources) {
                GameInfo.Hero.Chest.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Pants.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas1.ImageLoadSources) {
                GameInfo.Hero.Pants.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }
        if (GameInfo.Hero.Pants.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas2.ImageLoadSources) {
                GameInfo.Hero.Pants.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }
        if (GameInfo.Hero.Pants.atlas3 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas3.ImageLoadSources) {
                GameInfo.Hero.Pants.atlas3.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }
        if (GameInfo.Hero.Pants.atlas4 != null) {
            for (FileHandle f : GameInfo.Hero.Pants.atlas4.ImageLoadSources) {
                GameInfo.Hero.Pants.atlas4.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Weapon.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Weapon.atlas1.ImageLoadSources) {
                GameInfo.Hero.Weapon.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Head.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Head.atlas1.ImageLoadSources) {
                GameInfo.Hero.Head.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Boots.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Boots.atlas1.ImageLoadSources) {
                GameInfo.Hero.Boots.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Boots.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Boots.atlas2.ImageLoadSources) {
                GameInfo.Hero.Boots.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Gloves.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Gloves.atlas1.ImageLoadSources) {
                GameInfo.Hero.Gloves.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }
        if (GameInfo.Hero.Gloves.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Gloves.atlas2.ImageLoadSources) {
                GameInfo.Hero.Gloves.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Shoulders.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Shoulders.atlas1.ImageLoadSources) {
                GameInfo.Hero.Shoulders.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Shoulders.atlas2 != null) {
            for (FileHandle f : GameInfo.Hero.Shoulders.atlas2.ImageLoadSources) {
                GameInfo.Hero.Shoulders.atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        if (GameInfo.Hero.Shield.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.Shield.atlas1.ImageLoadSources) {
                GameInfo.Hero.Shield.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
            // The relic particle effect is loaded only when the shield has an atlas and is flagged
            // as a holy relic.
            if (GameInfo.Hero.Shield.isHolyRelic) {
                GameInfo.Hero.Shield.LoadRelicParticleEffect();
            }
        }

        if (GameInfo.Hero.HeroFace.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.HeroFace.atlas1.ImageLoadSources) {
                GameInfo.Hero.HeroFace.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }
        if (GameInfo.Hero.PossessedFace.atlas1 != null) {
            for (FileHandle f : GameInfo.Hero.PossessedFace.atlas1.ImageLoadSources) {
                GameInfo.Hero.PossessedFace.atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
            }
        }

        // Runs after every PixmapSheet above is filled, so the hero frames are built from the
        // complete gear images.
        GameInfo.Hero.Frame.CreateNewFrames();

        // On the first entry activeSkillMap is null, so fresh per-school maps are built. On later
        // entries they are rebuilt from the existing ones.
        RefreshSkillMaps();
        RefreshUpgradeMaps();

        // Skipped when DisableCampMenu is true (Hardcore between checkpoints). In that case status
        // effects, kill count and health carry over into the next level.
        if (!DisableCampMenu()) {

            //remove confusion
            StatusEffect toRemove = null;
            // Keeps the last effect named "Confused". It is handed to its own Remove with the live
            // list before the list is cleared below.
            for (StatusEffect s : GameInfo.Hero.StatusEffects) {
                if (s.name.equals("Confused")) {
                    toRemove = s;
                }
            }
            if (toRemove != null) {

                toRemove.Remove(GameInfo.Hero.StatusEffects);
            }

            // Drops every remaining status effect after the Confused one has run its removal.
            GameInfo.Hero.StatusEffects.clear();

            //reset special kill count
            GameInfo.Hero.SpecialKillCount = 0;
            //heal hero
            GameInfo.Hero.Health = GameInfo.Hero.MaxHealth();

        }

        // Camp art is drawn in screen coordinates, so the camera goes back to the origin.
        Camera.Location = new Vector2(0, 0);
        GameInfo.Hero.SetSkillsCanUse();
    
        // Re-arms the fade-in on every entry, starting fully black, and returns to the main menu.
        // The tutorial branch below may override this.
        BlackFadeAlpha = 1f;
        FadeToBlack = false;
        FadeInFromBlack = true;
        state = State.main;

        Camp = loader.retrieveAtlas("data/Images/Cutscenes/Camp/Camp.pack");

        // Must mirror the chain in PopulateLoadList. A branch that differs would ask the loader
        // for an atlas it never queued.
        if (GameInfo.Progress >= 54) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Abyss/Abyss.pack");
        } else if (GameInfo.Progress == 53) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/BeforeCastle/BeforeCastle.pack");
        } else if (GameInfo.Progress >= 48) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/DestroyedCity/DestroyedCity.pack");
        } else if (GameInfo.Progress >= 42) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/DestroyedWorld/DestroyedWorld.pack");

            // A single fire effect is started and advanced 2 seconds so it is already burning on
            // the first frame.
            BigFire = new ArrayList<>();
            BigFire.add(new ParticleEffect(Sprite.BigFire3));

            BigFire.get(0).setPosition(0, 0);
            BigFire.get(0).start();
            BigFire.get(0).update(2);

        } else if (GameInfo.Progress >= 36) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Temple/Temple.pack");
        } else if (GameInfo.Progress >= 30) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Mountains/Mountains.pack");
        } else if (GameInfo.Progress >= 24) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Desert/Desert.pack");
        } else if (GameInfo.Progress >= 18) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Castle/Castle.pack");
        } else if (GameInfo.Progress >= 12) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/City/City.pack");
        } else if (GameInfo.Progress >= 6) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Forest/Forest.pack");
        } else if (GameInfo.Progress == -2) {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Oasis/Oasis.pack");
            // Tutorial setup. It starts the scripted steps at -1, places the hero at (650, 160)
            // with the CarthagePlain frames, flipped and held on frame 35, and moves the
            // controller cursor 100 units down.
            state = State.tutorial;
            GameInfo.LevelProgress = -1;
            GameInfo.Hero.Center = new Vector2(650, 160);
            GameInfo.Hero.Frame.FramesFromAtlas(loader.retrieveAtlas("data/Images/Allies/CarthagePlain.pack"));
            GameInfo.Hero.Frame.Flip = true;
            GameInfo.Hero.Animator.HoldFrame(35);
            Gesture.CurrentControllerY -= 100;
        } else {
            ZoneBG = loader.retrieveAtlas("data/Images/Cutscenes/Farm/Farm.pack");
        }
        
         // From Progress 42 on, Carthage is shown standing, before that sitting. The dark and
         // light variants sit at the same spot (528, 71) so the light one can flicker over the
         // dark.
         if (GameInfo.Progress >= 42) {
            CarthageLight = new CutsceneImage(Camp.findRegion("CarthageStandingLight"), 528, 71);
            Carthage = new CutsceneImage(Camp.findRegion("CarthageStandingDark"), 528, 71);
        } else {
            CarthageLight = new CutsceneImage(Camp.findRegion("CarthageSittingLight"), 528, 71);
            Carthage = new CutsceneImage(Camp.findRegion("CarthageSittingDark"), 528, 71);
        }

        Fire = new CutsceneImage(Camp.findRegion("campfire"), 403, 80);

        // Default background and light regions of the zone atlas. Progress 53 replaces both with
        // the barracks regions just below.
        Background = new CutsceneImage(ZoneBG.findRegion("bg"), 0, 0);
        Light = new CutsceneImage(ZoneBG.findRegion("light"), 0, 0);
        
        if (GameInfo.Progress == 53)
        {
            Background = new CutsceneImage(ZoneBG.findRegion("InsideBarracks"), 0, 0);
            Light = new CutsceneImage(ZoneBG.findRegion("barrackslighting"), 0, 0);
        }

        // SmallFire is a shared effect. It is restarted, pre-advanced 1 second and placed at (441,
        // 100) over the campfire drawn at (403, 80).
        Sprite.SmallFire.start();
        Sprite.SmallFire.update(1);
        Sprite.SmallFire.setPosition(441, 100);

        GameInfo.PlaySong(GameInfo.MenuTheme);
        
        // Fresh skin and survival maps on each entry, so they reflect the state loaded above.
        skinsMap = new SkinMap();
        survivalMap = new SurvivalMap();
    }

    /**
     * Only records an ending-state request and the chosen cut scene in GameInfo. Nothing changes
     * on screen here.
     */
    private void GoToCutScene(GameInfo.CutScene scene)
    {
        GameInfo.ChangeGameState = GameInfo.GameState.ending;
        GameInfo.CurrentCutScene = scene;
    }

    /**
     * Each frame the controller cursor is updated first, so gestures tested by the screen code use
     * this frame's position. Then one screen's update runs, and the battle UI and light flicker
     * run whatever the state.
     */
    @Override
    public void Update()
    {

        Gesture.UpdateControllerMouse();

        switch (state) {

            case quest:
                UpdateQuest();
                break;
            case main:
                UpdateMain();
                break;
            case inspect:
                UpdateInspect();
                break;
            case skills:
                UpdateSkills();
                break;
            case skillunlock:
                UpdateUnlockSkills();
                break;
            case gear:
                UpdateGear();
                break;
            case map:
                UpdateMap();
                break;
            case tutorial:
                // Scripted tutorial. Each step waits for one input and then increments
                // GameInfo.LevelProgress. Draw shows the screen for the same step.
                switch (GameInfo.LevelProgress) {
                    case -1:
                        // Step -1 queues a one-line speech by the hero and moves on in the same
                        // frame.
                        AddOneLiner(new DialogueLine(Sprite.GetText(614), GameInfo.Hero, true));
                        GameInfo.LevelProgress++;
                        break;
                    case 0:
                        // Step 0 waits until the dialogue's Update returns false.
                        if (!GameInfo.CurrentDialogue.Update()) {
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 1:
                        // Step 1 reacts only to the Skills button and slides the skill buttons in,
                        // as UpdateMain does.
                        skillsbutton.Update();
                        if (Gesture.UITap(skillsbutton.area)) {
                            GameInfo.LevelProgress++;
                            UI.SkillButtonsIn();
                        }
                        break;
                    case 2:
                        FortifyButton.Update();
                        // Step 2 accepts only the Fortify tab. It selects the Fortify map and
                        // rebuilds all three tabs so Fortify shows its blue highlight.
                        if (Gesture.UITap(FortifyButton.area)) {
                            activeSkillMap = fortifySkillMap;
                            FortifyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Fortify), MapButtonY(), left, Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("FortifySmall"));
                            AssaultButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Assault), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("AssaultSmall"));
                            HolyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Holy), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("GreenGlow"), Sprite.UI.findRegion("HolySmall"));
                            GameInfo.LevelProgress++;

                        }
                        break;
                    case 3:
                        activeSkillMap.Update();
                        // Step 3 waits until the player selects the skill named "Stun" in the
                        // active map.
                        if (activeSkillMap.selectedSkill != null && activeSkillMap.selectedSkill.name == "Stun") {
                            GameInfo.LevelProgress++;

                        }
                        break;
                    case 4:
                        // Step 4 runs the skill info panel, refreshing maps when it reports a
                        // change. Tapping its unlock button teaches a new Stun.
                        if (UI.SkillInfo != null) {
                            if (UI.SkillInfo.Update()) {
                                RefreshSkillMaps();
                                RefreshUpgradeMaps();
                            }
                        }

                        if (Gesture.UITap(UI.SkillInfo.unlockButton.area)) {
                            GameInfo.Hero.LearnSkill(new Stun());
                            GameInfo.LevelProgress++;

                        }
                        break;
                    case 5:
                        activeSkillMap.Update();

                        // Step 5 scans the equipped slots and advances once a slot holds a skill
                        // named "Stun".
                        for (HeroActiveSkill s : GameInfo.Hero.EquippedSkill) {
                            if (s != null && s.name == "Stun") {
                                GameInfo.LevelProgress++;
                            }
                        }

                        break;
                    case 6:
                        backButton.Update();

                        // Step 6 runs key rebinding only on desktop and WebGL. The back tap or B
                        // button is ignored while a key is being bound.
                        if (Gdx.app.getType() == Application.ApplicationType.Desktop || Gdx.app.getType() == Application.ApplicationType.WebGL) {
                            UpdateKeyBinding();
                        }

                        if (!BindingKey) {
                            if (Gesture.UITap(backButton.area) || Gesture.B_ButtonPressed()) {
                                GameInfo.LevelProgress++;

                            }
                        }
                        break;
                    case 7:
                        continuebutton.Update();

                        if (Gesture.Tap(continuebutton.area)
                                || Gesture.StartButtonPressed()) {
                            // Step 7 runs with Progress -2, so the level index is -2 + 5 = 3. The
                            // borrowed CarthagePlain skin is removed and the skill buttons slide
                            // out.
                            map.GoToLevel(GameInfo.LevelArea.values()[GameInfo.Progress + 5]);
                            
                            GameInfo.Hero.Frame.RemoveSkin();
                           
                            UI.SkillButtonsOut();
                        }
                        break;

                }
                break;
        }

        UI.UpdateBattleUI();

        FlickerLight();
    }

    /**
     * Wraps one line in a new Dialogue and makes it the current one, replacing any dialogue
     * already there.
     */
    private void AddOneLiner(DialogueLine d)
    {
        List<DialogueLine> list = new ArrayList<>();
        list.add(d);
        GameInfo.CurrentDialogue = new Dialogue(list);
    }

    /**
     * Progress 42 to 47 has no flicker and returns at once. Otherwise, once the timer passes its
     * threshold a new random value in [0, 1) is drawn. That value is used both as the next wait
     * and as the target alpha: a draw of 0.3 sets alpha 0.3 and waits 0.3 time units before the
     * next change.
     */
    public void FlickerLight()
    {
        
        if (GameInfo.Progress >= 42 && GameInfo.Progress <= 47)
        return;

        time += GameInfo.ElapsedGameTime();

        if (time >= nextflickertime) {
            time = 0;
            Random r = new Random();
            nextflickertime = r.nextFloat();
            Light.SetAlpha(nextflickertime);
            CarthageLight.SetAlpha(nextflickertime);
        }

        // Called every frame, not only when a new alpha is chosen.
        Light.UpdateAlpha();
        CarthageLight.UpdateAlpha();
    }

    /**
     * Draws the background layers back to front, then the current screen, then the controller
     * cursor, and last the fade overlay so it covers everything.
     */
    @Override
    public void Draw()
    {

        // Progress 42 to 47 shows the burning scene. The fire effects advance at a third of
        // elapsed time, Carthage is tinted black as a silhouette, and the optional "bg2"
        // foreground goes on top.
        if (GameInfo.Progress >= 42 && GameInfo.Progress <= 47) {
            
            Background.Draw();
            
            for (ParticleEffect p : BigFire) {
                        p.draw(Sprite.Batch, GameInfo.ElapsedGameTime()/3);
                    }
            
            // The tutorial hides the zone light and the seated Carthage, because the hero is drawn
            // there in that pose instead.
            if (state != State.tutorial)
                Light.Draw();
            
            Carthage.SetColor(0f, 0f, 0f);
            if (state != State.tutorial)
                Carthage.Draw();
            // Restores white so the shared image is not left tinted black.
            Carthage.SetColor(1f, 1f, 1f);
            
            if (ZoneBG.findRegion("bg2") != null)
                Sprite.Batch.draw(ZoneBG.findRegion("bg2"), 0, 0);
            
            
        }
        else
        {
            // Usual order: background, flickering light, campfire, Carthage dark then light, the
            // small fire, and the optional foreground "bg2" last.
            Background.Draw();
            if (state != State.tutorial)
                Light.Draw();
            Fire.Draw();
            if (state != State.tutorial)
                Carthage.Draw();
            if (state != State.tutorial)
                CarthageLight.Draw();
            Sprite.SmallFire.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
            
            if (ZoneBG.findRegion("bg2") != null)
                Sprite.Batch.draw(ZoneBG.findRegion("bg2"), 0, 0);
            
        }

        switch (state) {

            case quest:
                DrawQuest();
                break;
            case main:
                DrawMain();
                break;
            case inspect:
                DrawInspect();
                break;
            case skills:
                DrawSkills();
                break;
            case skillunlock:
                DrawUnlockSkills();
                break;
            case gear:
                DrawGear();
                break;
            case map:
                DrawMap();
                break;
            case tutorial:
                // The tutorial draws an extra region from the zone atlas at (150, 70). The atlas
                // is the Oasis one, since only Progress -2 enters this state.
                Sprite.Batch.draw(ZoneBG.findRegion("wife"), 150, 70);

                // Each tutorial step draws the screen its update step listens to. From step 0 on
                // the hero is drawn too, since Carthage is hidden.
                switch (GameInfo.LevelProgress) {
                    case -1:
                        DrawMain();
                        break;
                    case 0:
                        GameInfo.Hero.Draw();
                        DrawMain();
                        GameInfo.CurrentDialogue.Draw();
                        break;
                    case 1:
                        GameInfo.Hero.Draw();
                        DrawMain();
                        break;
                    case 2:
                        GameInfo.Hero.Draw();
                        DrawSkills();
                        break;
                    case 3:
                        GameInfo.Hero.Draw();
                        DrawSkills();
                        break;
                    case 4:
                        GameInfo.Hero.Draw();
                        DrawSkills();
                        break;
                    case 5:
                        GameInfo.Hero.Draw();
                        DrawSkills();
                        // Hint text on a faded strip 20 high at y 80, above the skill buttons.
                        Sprite.DrawFadedBox(0, 80, Camera.Width, 20);
                        Sprite.Font1Draw("Drag the skill to the open place below!", 400, 90);
                        break;
                    case 6:
                        GameInfo.Hero.Draw();
                        DrawSkills();

                        if (Gdx.app.getType() == Application.ApplicationType.Desktop || Gdx.app.getType() == Application.ApplicationType.WebGL) {
                            // The rebinding hint only appears on desktop or WebGL without a
                            // controller. While binding, the whole screen is dimmed behind a
                            // framed prompt.
                            if (!Gesture.UsingController()) {
                                Sprite.DrawFadedBox(0, 80, Camera.Width, 20);
                                Sprite.Font1Draw("Change skill keybinds by pressing the desired key!", 400, 90);

                                if (BindingKey) {
                                    Sprite.DrawFadedBox(0, 0, Camera.Width, Camera.Height);
                                    Sprite.Batch.draw(Sprite.UI.findRegion("AcheivementFrame"), 400 - Sprite.UI.findRegion("AcheivementFrame").getRegionWidth() / 2, 220 - Sprite.UI.findRegion("AcheivementFrame").getRegionHeight() / 2);
                                    Sprite.HeaderFontDraw("Press Key to Bind!", 400, 220);
                                }
                            }
                        }

                        break;
                    case 7:
                        GameInfo.Hero.Draw();
                        DrawMain();
                        break;

                }
                break;
        }

        Gesture.DrawControllerMouse();

        // The fade is stepped per Draw call rather than by elapsed time. From alpha 1 it takes
        // about 20 calls to reach 0, and the value is clamped before the flag turns off.
        if (FadeToBlack) {
            BlackFadeAlpha += 0.05f;
            if (BlackFadeAlpha > 1f) {
                BlackFadeAlpha = 1f;
                FadeToBlack = false;
            }
        }

        if (FadeInFromBlack) {
            BlackFadeAlpha += -0.05f;
            if (BlackFadeAlpha < 0f) {
                BlackFadeAlpha = 0;
                FadeInFromBlack = false;
            }
        }

        // Black box over the 800×440 view at the current alpha. The batch colour is then reset to
        // white so later drawing is not tinted.
        if (BlackFadeAlpha > 0) {
            Sprite.Batch.setColor(0f, 0f, 0f, BlackFadeAlpha);
            Sprite.DrawBox(0, 0, 800, 440);
            Sprite.Batch.setColor(Color.WHITE);

        }
    }

    //MAIN
    boolean DisableCampMenu()
    {
        // True only in Hardcore when Progress is below 54 and is not one of 0, 6, 12, 18, 24, 30,
        // 36, 42 or 48. For example, Hardcore at 7 gives true, at 12 false and at 60 false. Story
        // and other modes always give false.
        return GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore && GameInfo.Progress != 0 && GameInfo.Progress != 6 && GameInfo.Progress != 12 && GameInfo.Progress != 18 && GameInfo.Progress != 24 && GameInfo.Progress != 30 && GameInfo.Progress != 36 && GameInfo.Progress != 42 && GameInfo.Progress != 48 && GameInfo.Progress < 54;
    }
    /**
     * School tabs. The selected tab uses its own colour glow for both images; the others show
     * white with the colour when pressed. Assault starts selected to match activeSkillMap
     * defaulting to the Assault map.
     */
    TextButton AssaultButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Assault), MapButtonY(), left, Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("AssaultSmall"));
    TextButton FortifyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Fortify), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("FortifySmall"));
    TextButton HolyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Holy), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("GreenGlow"), Sprite.UI.findRegion("HolySmall"));

    /**
     * Polls the main menu buttons one after another each frame. Continue may start a speed run
     * first, then plays a cut scene or starts the next level. Other taps change `state` or return
     * to the game menu.
     */
    private void UpdateMain()
    {
        continuebutton.Update();
        if (Gesture.UITap(continuebutton.area) || Gesture.StartButtonPressed()) {
            // A speed run starts only from Progress 0 in Speed mode with zero experience, that is,
            // a new run.
            if (GameInfo.Progress == 0 && GameInfo.CurrentGameMode == GameInfo.GameMode.Speed && GameInfo.Hero.experience == 0) {
                GameInfo.BeginSpeedRun();
            }
            // Outside Hardcore, Progress 6 and 12 play a cut scene first. 54 goes to the Abyss,
            // and anything else to LevelArea index Progress + 5. For example, Progress 18 starts
            // values()[23].
            if (GameInfo.Progress == 6 && GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {
                map.GoToCutScene(GameInfo.CutScene.malakBeforeForest);
            } else if (GameInfo.Progress == 12 && GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {
                map.GoToCutScene(GameInfo.CutScene.malakBeforeCity);
            } else if (GameInfo.Progress == 54) {
                map.GoToLevel(GameInfo.LevelArea.Abyss);
            } else {
                map.GoToLevel(GameInfo.LevelArea.values()[GameInfo.Progress + 5]);
            }
        }

        menubutton.Update();
        // Back to the menu. Mode resets to Story and the save is reloaded. Both gear panels are
        // dropped so a later visit does not show stale gear.
        if (Gesture.UITap(menubutton.area)) {
            GameInfo.ChangeGameState = GameInfo.GameState.menu;
            GameInfo.CurrentGameMode = GameInfo.GameMode.Story;
            GameInfo.Load();
            GameInfo.StopMusic();
            gearInfo = null;
            storageInfo = null;
        }
        questbutton.Update();
        if (Gesture.UITap(questbutton.area)) {
            state = State.quest;
        }

        inspectbutton.Update();
        // Poses the hero for inspection at (600, 225) on the current holdframe, without a shadow,
        // and shows the stats panel. HandleInspectButtons undoes the shadow and panel on back.
        if (Gesture.UITap(inspectbutton.area)) {
            state = State.inspect;

            GameInfo.Hero.Animator.HoldFrame(holdframe);
            GameInfo.Hero.Center.x = 600;
            GameInfo.Hero.Center.y = 225;
            GameInfo.Hero.Animator.origin = new Vector2(GameInfo.Hero.Center.x, GameInfo.Hero.Center.y);
            GameInfo.Hero.DrawShadow = false;
            HeroInfoDisplay.Visible = true;

        }

        skillsbutton.Update();
        if (Gesture.UITap(skillsbutton.area)) {
            state = State.skills;
            UI.SkillButtonsIn();

        }
        gearbutton.Update();
        if (Gesture.UITap(gearbutton.area)) {
            state = State.gear;

        }

        // The survival map and the Map button only work when the camp menu is enabled and the mode
        // is not Hardcore.
        if (!DisableCampMenu() && GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {

            survivalMap.Update();
            adventurebutton.Update();
            if (Gesture.UITap(adventurebutton.area)) {
                state = State.map;

                // At each six-step boundary from 6 to 48, opening the map points it at the
                // matching zone and fades out the zone buttons.
                if (GameInfo.Progress == 6) {
                    map.TargetZone = LevelMap.Zone.forest;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 12) {
                    map.TargetZone = LevelMap.Zone.city;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 18) {
                    map.TargetZone = LevelMap.Zone.castle;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 24) {
                    map.TargetZone = LevelMap.Zone.desert;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 30) {
                    map.TargetZone = LevelMap.Zone.mountains;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 36) {
                    map.TargetZone = LevelMap.Zone.temple;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 42) {
                    map.TargetZone = LevelMap.Zone.armageddon;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 48) {
                    map.TargetZone = LevelMap.Zone.firecity;
                    map.FadeOutZoneButtons();
                }
                if (GameInfo.Progress == 54) {
                }

            }

        }
    }

    /**
     * Hardcore uses a different logo. Continue, menu and quests are always drawn. The survival map
     * appears from Progress 54. The other menu buttons are drawn only while the camp menu is
     * enabled, and Map is also hidden in Hardcore.
     */
    private void DrawMain()
    {
        if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore) {
            Sprite.Batch.draw(Sprite.UI.findRegion("CampLogoHardcore"), 700, 350);
        } else {
            Sprite.Batch.draw(Sprite.UI.findRegion("CampLogo"), 700, 350);
        }

        continuebutton.Draw();
        menubutton.Draw();
        questbutton.Draw();

        if (GameInfo.Progress >= 54)
            survivalMap.Draw();
        
        if (!DisableCampMenu()) {

            inspectbutton.Draw();
            skillsbutton.Draw();
            gearbutton.Draw();
            if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore)
                adventurebutton.Draw();

        }

    }
    
    //BUTTONS


    TextButton menubutton = new TextButton("", 5, 400, left, Sprite.UI.findRegion("MainMenuButton"), Sprite.UI.findRegion("MainMenuButtonPressed"));

    /**
     * One back button, shared by every sub-screen and the tutorial.
     */
    TextButton backButton = new TextButton("", 665, 0, left, Sprite.UI.findRegion("CampButton"), Sprite.UI.findRegion("CampButtonPressed"));

    TextButton continuebutton = new TextButton("", 600, 0, left, Sprite.UI.findRegion("ContinueButton"), Sprite.UI.findRegion("ContinueButtonPressed"));

    /**
     * The menu column at x 100 is spaced 75 apart: Quests 341, Map 266, Hero 191, Gear 116, Skills
     * 41.
     */
    TextButton questbutton = new TextButton("Quests", 100, 341, center, Sprite.UI.findRegion("MenuButton"), Sprite.UI.findRegion("MenuButtonPressed"));

    TextButton inspectbutton = new TextButton("Hero", 100, 191, center, Sprite.UI.findRegion("MenuButton"), Sprite.UI.findRegion("MenuButtonPressed"));

    TextButton skillsbutton = new TextButton("Skills", 100, 41, center, Sprite.UI.findRegion("MenuButton"), Sprite.UI.findRegion("MenuButtonPressed"));

    TextButton gearbutton = new TextButton("Gear", 100, 116, center, Sprite.UI.findRegion("MenuButton"), Sprite.UI.findRegion("MenuButtonPressed"));    

    TextButton adventurebutton = new TextButton("Map", 100, 266, center, Sprite.UI.findRegion("MenuButton"), Sprite.UI.findRegion("MenuButtonPressed"));
    
    //INSPECT
    
    private void HandleInspectButtons()
    {
        // Handles the inspect screen: back, the two tabs, frame cycling and stat tooltips.
        backButton.Update();
        // Leaving inspect undoes what entering did in UpdateMain: the stats panel is hidden and
        // the shadow restored.
        if (Gesture.UITap(backButton.area) || Gesture.B_ButtonPressed()) {
            state = State.main;
            HeroInfoDisplay.Visible = false;
            GameInfo.Hero.DrawShadow = true;
        }

        statsButton.Update();
        // Tabs are rebuilt rather than toggled so that only the active tab carries the highlight
        // image. Choosing skins also clears any tooltip.
        if (Gesture.UITap(statsButton.area)) {
            CurrentInspectState = InspectState.stats;
            statsButton = new TextButton("", 30, 5, center, Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("Stats"));
            skinsButton = new TextButton("", 100, 5, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("SkinsIcon"));

        }
        skinsButton.Update();
        if (Gesture.UITap(skinsButton.area)) {

            CurrentInspectState = InspectState.skins;
            ToolTipState = ToolTips.none;
            statsButton = new TextButton("", 30, 5, center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Stats"));
            skinsButton = new TextButton("", 100, 5, center, Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("SkinsIcon"));
        }

        // Any tap cycles the held animation frame through 1 to 32. The first tap from the initial
        // 33 goes to 1, 32 wraps to 1, and 5 goes to 6.
        if (Gesture.Tapped) {
            if (holdframe >= 32) {
                holdframe = 1;
            } else {
                holdframe += 1;
            }
            GameInfo.Hero.Animator.HoldFrame(holdframe);
        }
        
        // Rows 0 to 11 are 22 high at y = 325 − 20·i, so row 0 is at 325 and row 11 at 105.
        // Setting i to 13 ends the loop at the first touched row, and lower rows win where
        // neighbours overlap by 2. If no row matches, i reaches 12 and the tooltip is cleared. Row
        // i maps to ToolTips ordinal i.
        if (CurrentInspectState == InspectState.stats) {
            for (int i = 0; i <= 12; i++) {
                if (i == 12) {
                    ToolTipState = ToolTips.none;
                    i = 13;
                    continue;
                }
                if (Gesture.UITouching(new Rectangle(40, i * -20 + 325, 360, 22))) {
                    ToolTipState = ToolTips.values()[i];
                    i = 13;
                }
            }
        }
    }

    
    /**
     * Hero Update keeps the posed hero animating. The skin map is only updated while the skins tab
     * is active.
     */
    private void UpdateInspect()
    {
        HandleInspectButtons();

        GameInfo.Hero.Update();
        
        
        switch (CurrentInspectState)
        {
            case stats:
                
                break;
            case skins:
                skinsMap.Update();
                break;   
        }
        
    }

    private void DrawInspect()
    {

        // Resets the batch colour to opaque white before drawing the frame.
        Sprite.Batch.setColor(1f, 1f, 1f, 1f);
        Sprite.Batch.draw(Sprite.UI.findRegion("HeroSkinFrame"), 420, 57);

        // A tooltip takes the hero's place: the hero is only drawn when ToolTipState is none.
        switch (ToolTipState) {
            case strength:
                Sprite.HeaderFontDraw("Strength", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(740), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case defense:
                Sprite.HeaderFontDraw("Defense", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(741), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case intelligence:
                Sprite.HeaderFontDraw("Intelligence", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(742), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case speed:
                Sprite.HeaderFontDraw("Speed", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(743), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case luck:
                Sprite.HeaderFontDraw("Luck", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(744), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case adrenaline:
                Sprite.HeaderFontDraw("Adrenaline", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(745), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case assault:
                Sprite.HeaderFontDraw("Assault", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(746), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case fortify:
                Sprite.HeaderFontDraw("Fortify", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(747), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case holy:
                Sprite.HeaderFontDraw("Holy", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(748), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case damage:
                Sprite.HeaderFontDraw("Damage Increase", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(749), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case damagereduction:
                Sprite.HeaderFontDraw("Damage Reduction", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(750), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case magicfind:
                Sprite.HeaderFontDraw("Loot Find", headerX, headerY);
                Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(751), tooltipx, tooltipy, tooltipwidth, 1f);
                break;
            case none:
                GameInfo.Hero.Draw();
                break;
        }

        
        switch (CurrentInspectState)
        {
            case stats:
                if (HeroInfoDisplay.Visible) {
                    HeroInfoDisplay.Draw();
                }
                break;
            case skins:
                skinsMap.Draw();
                break;    
        

        }

        statsButton.Draw();
        skinsButton.Draw();
        
        backButton.Draw();

    }
    
    //SKILLS
    
    private float MapButtonX(HeroActiveSkill.School s)
    {
        // Tab x for each school: Assault 500, Fortify 600, Holy 700. Any other school gets 0.
        float x = 0;
        switch (s) {
            case Assault:
                x = 500;
                break;
            case Fortify:
                x = 600;
                break;
            case Holy:
                x = 700;
                break;
        }
        return x;
    }

    private float MapButtonY()
    {
        // Every school tab shares y 385.
        return 385;
    }

    UpgradeSkillMap assaultSkillMap;
    UpgradeSkillMap fortifySkillMap;
    UpgradeSkillMap holySkillMap;

    /**
     * Points at one of the three maps above and decides which one UpdateSkills and DrawSkills use.
     */
    UpgradeSkillMap activeSkillMap;

    /**
     * After the first build, each school map is rebuilt through the constructor taking the
     * previous map, and the active one is re-pointed to the rebuilt map of the same school so the
     * open tab stays. On the first call, fresh maps are built per school with Assault active.
     */
    private void RefreshSkillMaps()
    {
        if (activeSkillMap != null) {

            HeroActiveSkill.School s = activeSkillMap.school;

            assaultSkillMap = new UpgradeSkillMap(assaultSkillMap);
            fortifySkillMap = new UpgradeSkillMap(fortifySkillMap);
            holySkillMap = new UpgradeSkillMap(holySkillMap);

            switch (s) {
                case Assault:
                    activeSkillMap = assaultSkillMap;
                    break;
                case Fortify:
                    activeSkillMap = fortifySkillMap;
                    break;
                case Holy:
                    activeSkillMap = holySkillMap;
                    break;
            }
        } else {
            assaultSkillMap = new UpgradeSkillMap(HeroActiveSkill.School.Assault);
            fortifySkillMap = new UpgradeSkillMap(HeroActiveSkill.School.Fortify);
            holySkillMap = new UpgradeSkillMap(HeroActiveSkill.School.Holy);
            activeSkillMap = assaultSkillMap;
        }

    }

    /**
     * Two modes. While idle, pressing a slot's current key starts rebinding it, but only for slots
     * holding a skill; if several keys are pressed in one frame, the highest slot wins. While
     * binding, the next typed key (> -1) is applied and saved.
     */
    private void UpdateKeyBinding() {
        if (BindingKey) {
            if (Gesture.TypedKey > -1) {

                // Any slot already using the typed key takes the old key of the slot being
                // rebound, so keys are swapped rather than duplicated. For example, with slot 0 =
                // Q and slot 1 = W, rebinding slot 0 to W gives slot 1 Q and slot 0 W.
                if (UI.Keybinds[0] == Gesture.TypedKey)
                    UI.Keybinds[0] = UI.Keybinds[SkillButtonToBind];
                
                if (UI.Keybinds[1] == Gesture.TypedKey)
                    UI.Keybinds[1] = UI.Keybinds[SkillButtonToBind];
                
                if (UI.Keybinds[2] == Gesture.TypedKey)
                    UI.Keybinds[2] = UI.Keybinds[SkillButtonToBind];
                
                if (UI.Keybinds[3] == Gesture.TypedKey)
                    UI.Keybinds[3] = UI.Keybinds[SkillButtonToBind];
                
                if (UI.Keybinds[4] == Gesture.TypedKey)
                    UI.Keybinds[4] = UI.Keybinds[SkillButtonToBind];
                
                if (UI.Keybinds[5] == Gesture.TypedKey)
                    UI.Keybinds[5] = UI.Keybinds[SkillButtonToBind];
                
                
                UI.Keybinds[SkillButtonToBind] = Gesture.TypedKey;
                BindingKey = false;
                GameInfo.SaveKeybinds();
            }
        } else {
            if (UI.Skillbutton1.skill != null && Gdx.input.isKeyJustPressed(UI.Keybinds[0])) {
                SkillButtonToBind = 0;
                BindingKey = true;
            }

            if (UI.Skillbutton2.skill != null && Gdx.input.isKeyJustPressed(UI.Keybinds[1])) {
                SkillButtonToBind = 1;
                BindingKey = true;
            }

            if (UI.Skillbutton3.skill != null && Gdx.input.isKeyJustPressed(UI.Keybinds[2])) {
                SkillButtonToBind = 2;
                BindingKey = true;
            }

            if (UI.Skillbutton4.skill != null && Gdx.input.isKeyJustPressed(UI.Keybinds[3])) {
                SkillButtonToBind = 3;
                BindingKey = true;
            }

            if (UI.Skillbutton5.skill != null && Gdx.input.isKeyJustPressed(UI.Keybinds[4])) {
                SkillButtonToBind = 4;
                BindingKey = true;
            }
            if (UI.Skillbutton6.skill != null && Gdx.input.isKeyJustPressed(UI.Keybinds[5])) {
                SkillButtonToBind = 5;
                BindingKey = true;
            }
        }

    }
    
    /**
     * Runs the skills screen in order: key binding, the skill info panel (refreshing both map sets
     * when it reports a change), the active map, then the school tabs and back.
     */
    private void UpdateSkills() {

        UpdateKeyBinding();

        if (UI.SkillInfo != null)
        {
            if (UI.SkillInfo.Update())
            {
                RefreshSkillMaps();
                RefreshUpgradeMaps();
            }
        }
        
        activeSkillMap.Update();


        // Tapping a tab switches the active map and rebuilds all three tabs so only the chosen one
        // shows its colour.
        AssaultButton.Update();
        if (Gesture.UITap(AssaultButton.area)) {
            activeSkillMap = assaultSkillMap;
            AssaultButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Assault), MapButtonY(), left, Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("AssaultSmall"));
            FortifyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Fortify), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("FortifySmall"));
            HolyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Holy), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("GreenGlow"), Sprite.UI.findRegion("HolySmall"));
        }

        FortifyButton.Update();
        if (Gesture.UITap(FortifyButton.area)) {
            activeSkillMap = fortifySkillMap;
            FortifyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Fortify), MapButtonY(), left, Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("FortifySmall"));
            AssaultButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Assault), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("AssaultSmall"));
            HolyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Holy), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("GreenGlow"), Sprite.UI.findRegion("HolySmall"));
        }

        HolyButton.Update();
        if (Gesture.UITap(HolyButton.area)) {
            activeSkillMap = holySkillMap;
            HolyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Holy), MapButtonY(), left, Sprite.UI.findRegion("GreenGlow"), Sprite.UI.findRegion("GreenGlow"), Sprite.UI.findRegion("HolySmall"));
            AssaultButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Assault), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("RedGlow"), Sprite.UI.findRegion("AssaultSmall"));
            FortifyButton = new TextButton("", MapButtonX(HeroActiveSkill.School.Fortify), MapButtonY(), left, Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("BlueGlow"), Sprite.UI.findRegion("FortifySmall"));
        }

        backButton.Update();

        // Leaving hides the skill buttons and saves the skill setup.
        if (Gesture.UITap(backButton.area) || Gesture.B_ButtonPressed()) {
            state = State.main;
           
           
            UI.SkillButtonsOut();
            GameInfo.SaveSkills();
        }
    }

    /**
     * The info panel and skill buttons are drawn under the map and tabs. The binding overlay comes
     * last so it dims everything.
     */
    private void DrawSkills() {

        if (UI.SkillInfo != null)
        {
            UI.SkillInfo.Draw();
        }
        UI.DrawSkillButtons();
        activeSkillMap.Draw();

        AssaultButton.Draw();
        FortifyButton.Draw();
        HolyButton.Draw();
        
        backButton.Draw();
        
        UI.DrawSkillKeybinds();
        
        if (BindingKey) {
            Sprite.DrawFadedBox(0, 0, Camera.Width, Camera.Height);
            
            Sprite.Batch.draw(Sprite.UI.findRegion("AcheivementFrame"), 400 - Sprite.UI.findRegion("AcheivementFrame").getRegionWidth() / 2, 220 - Sprite.UI.findRegion("AcheivementFrame").getRegionHeight() / 2);
            Sprite.HeaderFontDraw("Press Key to Bind!", 400, 220);
        }


    }

    /**
     * Separate per-school maps for the upgrade screen, rebuilt from scratch on every refresh.
     */
    UpgradeSkillMap assaultUpgradeMap;
    UpgradeSkillMap fortifyUpgradeMap;
    UpgradeSkillMap holyUpgradeMap;

    UpgradeSkillMap activeUpgradeMap;

    /**
     * Each refresh also resets the upgrade screen to the Assault map.
     */
    private void RefreshUpgradeMaps() {

        assaultUpgradeMap = new UpgradeSkillMap(HeroActiveSkill.School.Assault);
        fortifyUpgradeMap = new UpgradeSkillMap(HeroActiveSkill.School.Fortify);
        holyUpgradeMap = new UpgradeSkillMap(HeroActiveSkill.School.Holy);

        activeUpgradeMap = assaultUpgradeMap;
    }

    /**
     * Same pattern as UpdateSkills but for upgrades. The tabs only switch the upgrade map and are
     * not rebuilt, so their highlight does not change here.
     */
    private void UpdateUnlockSkills() {

        
        if (UI.SkillUpgrade != null)
        {
            if ( UI.SkillUpgrade.Update())
            {
                RefreshSkillMaps();
                RefreshUpgradeMaps();
            }
        }
        
        activeUpgradeMap.Update();
        
        
        AssaultButton.Update();
        if (Gesture.UITap(AssaultButton.area)) {
            activeUpgradeMap = assaultUpgradeMap;
        }

        FortifyButton.Update();
        if (Gesture.UITap(FortifyButton.area)) {
            activeUpgradeMap = fortifyUpgradeMap;
        }

        HolyButton.Update();
        if (Gesture.UITap(HolyButton.area)) {
            activeUpgradeMap = holyUpgradeMap;
        }

        backButton.Update();
        // Leaving saves skills but does not slide skill buttons out, since this screen does not
        // slide them in.
        if (Gesture.UITap(backButton.area) || Gesture.B_ButtonPressed()) {
            state = State.main;
            GameInfo.SaveSkills();
        }
    }

    private void DrawUnlockSkills() {
        Sprite.Batch.setColor(1f, 1f, 1f, 1f);

        Sprite.Batch.setColor(1f, 1f, 1f, 1f);
        
        if (UI.SkillUpgrade != null) {
            UI.SkillUpgrade.Draw();
        }
        
        
        activeUpgradeMap.Draw();

        AssaultButton.Draw();
        FortifyButton.Draw();
        HolyButton.Draw();
        
        
        backButton.Draw();
    }
    
    //GEAR

    private void CreateStorageButtons()
    {
        // Not built in Hardcore. Otherwise the list is rebuilt with one backpack button per
        // existing storage slot 0 to 5, placed by slot number. For example, slot 2 sits at 160 +
        // 75·2 = 310 even if slot 1 is absent.
        if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore)
        {
            storageButton = new ArrayList<>();
            if (GameInfo.StorageExists(SelectedGearType, 0)) {
            storageButton.add(new TextButton("", 160, 5, center, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            }
            if (GameInfo.StorageExists(SelectedGearType, 1)) {
                storageButton.add(new TextButton("", 160 + StorageButtonSpacing, 5, center, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            }
            if (GameInfo.StorageExists(SelectedGearType, 2)) {
                storageButton.add(new TextButton("", 160 + StorageButtonSpacing * 2, 5, center, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            }
            if (GameInfo.StorageExists(SelectedGearType, 3)) {
                storageButton.add(new TextButton("", 160 + StorageButtonSpacing * 3, 5, center, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            }
            if (GameInfo.StorageExists(SelectedGearType, 4)) {
                storageButton.add(new TextButton("", 160 + StorageButtonSpacing * 4, 5, center, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            }
            if (GameInfo.StorageExists(SelectedGearType, 5)) {
                storageButton.add(new TextButton("", 160 + StorageButtonSpacing * 5, 5, center, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            }
            // Marks the button at list position CurrentSlot with the highlight image, so the
            // tapped backpack stays lit after a rebuild.
            if (CurrentSlot > -1)
            storageButton.get(CurrentSlot).buttonImage = Sprite.UI.findRegion("IconButtonHighlight");
        }
    }


    /**
     * Equipped-slot buttons built in the constructor.
     */
    TextButton headButton;
    TextButton shoulderButton;
    TextButton handsButton;
    TextButton chestButton;
    TextButton legsButton;
    TextButton feetButton;
    TextButton shieldButton;
    TextButton weaponButton;

    /**
     * Runs the gear screen. A slot tap opens that equipped piece, a backpack tap opens a stored
     * piece, and the equip tap swaps them.
     */
    private void HandleGearButtons() {
        headButton.Update();
        if (Gesture.UITap(headButton.area)) {
            // Each slot tap shows the equipped piece on the left, hides the hero panel and records
            // the gear type. It drops any storage selection and rebuilds the backpacks for that
            // type.
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Head, Camera.Width / 4);
           
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.head;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        shoulderButton.Update();
        if (Gesture.UITap(shoulderButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Shoulders, Camera.Width / 4);
           
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.shoulders;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        handsButton.Update();
        if (Gesture.UITap(handsButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Gloves, Camera.Width / 4);
           
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.gloves;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        chestButton.Update();
        if (Gesture.UITap(chestButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Chest, Camera.Width / 4);

            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.chest;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        legsButton.Update();
        if (Gesture.UITap(legsButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Pants, Camera.Width / 4);
           
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.pants;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        feetButton.Update();
        if (Gesture.UITap(feetButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Boots, Camera.Width / 4);
           
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.boots;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        shieldButton.Update();
        if (Gesture.UITap(shieldButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Shield, Camera.Width / 4);
           
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.shield;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        weaponButton.Update();
        if (Gesture.UITap(weaponButton.area)) {
            gearInfo = new GearInfoDisplay(GameInfo.Hero.Weapon, Camera.Width / 4);
            
            HeroInfoDisplay.Visible = false;
            SelectedGearType = Gear.Type.weapon;
            storageInfo = null;
            equipButton = null;
            CurrentSlot = -1;
            CreateStorageButtons();
        }
        backButton.Update();

        // Leaving clears the storage selection and rebuilds the backpack list so no highlight
        // remains on return.
        if (Gesture.UITap(backButton.area) || Gesture.B_ButtonPressed()) {
            state = State.main;
            CurrentSlot = -1;
            storageInfo = null;
            equipButton = null;
            CreateStorageButtons();
        }
        if (storageButton != null)
        for (int x = 0; x < storageButton.size(); x++)
        {
            storageButton.get(x).Update();
            if (Gesture.UITap(storageButton.get(x).area)) {
            // The list position x is passed as the storage index. The stored piece opens on the
            // right with an equip button at (347, 175), and the list is rebuilt to highlight it.
            storageInfo = new GearInfoDisplay(GameInfo.Storage(SelectedGearType, x), Camera.Width * 3 / 4);
            equipButton = new TextButton("", 347, 175, center, Sprite.UI.findRegion("Back"), Sprite.UI.findRegion("Back"));
            CurrentSlot = x;
            CreateStorageButtons();
        }
        }
        if (equipButton != null)
        {
            equipButton.Update();
            if (Gesture.UITap(equipButton.area)) {
            // Swap: the currently equipped piece is kept, the stored one is equipped, and the old
            // piece goes into the same storage slot.
            Gear temp = GameInfo.Hero.GetGear(SelectedGearType);
            GameInfo.Hero.EquipGear(storageInfo.gear);
            GameInfo.StoreGear(temp, CurrentSlot);
            
            // The new piece's images are loaded through a TreasureChest whose loader is pumped in
            // a blocking loop until Finished. This ensures CreateNewFrames runs with the new
            // images present; the chest is dropped afterwards.
            GameInfo.treasure = new TreasureChest(GameInfo.Hero.GetGear(SelectedGearType));
                GameInfo.treasure.BeginLootLoad();

                while (!GameInfo.treasure.loader.Finished) {
                    GameInfo.treasure.UpdateLootLoad();
                }
                GameInfo.Hero.Frame.CreateNewFrames();
                GameInfo.treasure = null;

                // The left panel now shows the piece just equipped, and the storage selection is
                // cleared.
                gearInfo = new GearInfoDisplay(storageInfo.gear, Camera.Width / 4);
                storageInfo = null;
                equipButton = null;
                CurrentSlot = -1;
                CreateStorageButtons();
            }
        }
    }

    private void UpdateGear() {
        HandleGearButtons();
    }

    /**
     * Draws the header, both info panels, the equip button, the eight slot buttons and back.
     * Storage appears only when the selected type has a slot 0 and the mode is not Hardcore.
     */
    private void DrawGear() {
        Sprite.HeaderFontDraw("Equipment:", 100, 405);

        if (gearInfo != null) {
            gearInfo.Draw();
        }

        if (storageInfo != null)
        {
            storageInfo.Draw();
        }
        
        if (equipButton != null)
        {
            equipButton.Draw();
        }
        
        headButton.Draw();
        shoulderButton.Draw();
        handsButton.Draw();
        chestButton.Draw();
        legsButton.Draw();
        feetButton.Draw();
        shieldButton.Draw();
        weaponButton.Draw();
        backButton.Draw();

        if (GameInfo.StorageExists(SelectedGearType, 0) && GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {
            Sprite.HeaderFontDraw("Storage:", 80, 35);
            int x = 1;
            if (storageButton != null)
            {
                for (TextButton b : storageButton)
                {
                b.Draw();
                // Backpack numbers run 1, 2, 3 in list order. Each is drawn at the button origin
                // plus half its image size minus 10, near the centre.
                Sprite.HeaderFontDraw("" + x, b.area.x + b.buttonImage.getRegionWidth() / 2 - 10, b.area.y + b.buttonImage.getRegionHeight() / 2 - 10);
                x++;
            }
            }
            
        }
    }
    
    //MAP
    
    LevelMap map;
    
    private void UpdateMap() {
        map.Update();
    }

    private void DrawMap() {
        
        map.Draw();
        
    }
    
    //QUEST
    
   
    TextButton GeneralQuestsButton;
    /**
     * One button per zone. The general list has no button and is shown when CurrentQuestZone is
     * none.
     */
    TextButton FarmQuestsButton;
    TextButton ForestQuestsButton;
    TextButton CityQuestsButton;
    TextButton CastleQuestsButton;
    TextButton DesertQuestsButton;
    TextButton MountainsQuestsButton;
    TextButton TempleQuestsButton;
    TextButton ArmageddonQuestsButton;
    TextButton FireCityQuestsButton;
    TextButton AbyssQuestsButton;
    
    
    /**
     * Rebuilt on every zone change. The current zone's button sits at x 0 and the rest at OffsetX.
     * The y of each comes from its atlas region's offsetY, so the vertical layout follows the
     * packed quest atlas.
     */
    private void CreateZoneSelectButtons() {

        if (CurrentQuestZone == LevelMap.Zone.farm)
        FarmQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen farm").offsetY, center, Sprite.QuestUI.findRegion("quest screen farm"), Sprite.QuestUI.findRegion("quest screen farm"));
        else
        FarmQuestsButton = new TextButton("", 0 + OffsetX, Sprite.QuestUI.findRegion("quest screen farm").offsetY, center, Sprite.QuestUI.findRegion("quest screen farm"), Sprite.QuestUI.findRegion("quest screen farm"));
        
        if (CurrentQuestZone == LevelMap.Zone.forest)
        ForestQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen forest").offsetY, center, Sprite.QuestUI.findRegion("quest screen forest"), Sprite.QuestUI.findRegion("quest screen forest"));
        else
            ForestQuestsButton = new TextButton("", 0 + OffsetX, Sprite.QuestUI.findRegion("quest screen forest").offsetY, center, Sprite.QuestUI.findRegion("quest screen forest"), Sprite.QuestUI.findRegion("quest screen forest"));
        if (CurrentQuestZone == LevelMap.Zone.city)
        CityQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen city").offsetY, center, Sprite.QuestUI.findRegion("quest screen city"), Sprite.QuestUI.findRegion("quest screen city"));
        else
            CityQuestsButton = new TextButton("", 0 + OffsetX, Sprite.QuestUI.findRegion("quest screen city").offsetY, center, Sprite.QuestUI.findRegion("quest screen city"), Sprite.QuestUI.findRegion("quest screen city"));
        
        if (CurrentQuestZone == LevelMap.Zone.castle)
        CastleQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen castle").offsetY, center, Sprite.QuestUI.findRegion("quest screen castle"), Sprite.QuestUI.findRegion("quest screen castle"));
        else
            CastleQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen castle").offsetY, center, Sprite.QuestUI.findRegion("quest screen castle"), Sprite.QuestUI.findRegion("quest screen castle"));
        
        if (CurrentQuestZone == LevelMap.Zone.desert)
        DesertQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen desert").offsetY, center, Sprite.QuestUI.findRegion("quest screen desert"), Sprite.QuestUI.findRegion("quest screen desert"));
        else
        DesertQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen desert").offsetY, center, Sprite.QuestUI.findRegion("quest screen desert"), Sprite.QuestUI.findRegion("quest screen desert"));
        
        if (CurrentQuestZone == LevelMap.Zone.mountains)
        MountainsQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen mountains").offsetY, center, Sprite.QuestUI.findRegion("quest screen mountains"), Sprite.QuestUI.findRegion("quest screen mountains"));
        else
            MountainsQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen mountains").offsetY, center, Sprite.QuestUI.findRegion("quest screen mountains"), Sprite.QuestUI.findRegion("quest screen mountains"));
        
        if (CurrentQuestZone == LevelMap.Zone.temple)
        TempleQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen temple").offsetY, center, Sprite.QuestUI.findRegion("quest screen temple"), Sprite.QuestUI.findRegion("quest screen temple"));
        else
            TempleQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen temple").offsetY, center, Sprite.QuestUI.findRegion("quest screen temple"), Sprite.QuestUI.findRegion("quest screen temple"));
        
        if (CurrentQuestZone == LevelMap.Zone.armageddon)
        ArmageddonQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen armageddon").offsetY, center, Sprite.QuestUI.findRegion("quest screen armageddon"), Sprite.QuestUI.findRegion("quest screen armageddon"));
        else
            ArmageddonQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen armageddon").offsetY, center, Sprite.QuestUI.findRegion("quest screen armageddon"), Sprite.QuestUI.findRegion("quest screen armageddon"));
        
        if (CurrentQuestZone == LevelMap.Zone.firecity)
        FireCityQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen destroyed city").offsetY, center, Sprite.QuestUI.findRegion("quest screen destroyed city"), Sprite.QuestUI.findRegion("quest screen destroyed city"));
        else
            FireCityQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen destroyed city").offsetY, center, Sprite.QuestUI.findRegion("quest screen destroyed city"), Sprite.QuestUI.findRegion("quest screen destroyed city"));
        
        if (CurrentQuestZone == LevelMap.Zone.abyss)
        AbyssQuestsButton = new TextButton("", 0, Sprite.QuestUI.findRegion("quest screen abyss").offsetY, center, Sprite.QuestUI.findRegion("quest screen abyss"), Sprite.QuestUI.findRegion("quest screen abyss"));
        else
            AbyssQuestsButton = new TextButton("", 0+ OffsetX, Sprite.QuestUI.findRegion("quest screen abyss").offsetY, center, Sprite.QuestUI.findRegion("quest screen abyss"), Sprite.QuestUI.findRegion("quest screen abyss"));
        
        
        // Cleared so the large frame of a quest from the previous zone is not shown under the new
        // list.
        SelectedQuest = null;
    }

    /**
     * Each zone button toggles. Tapping the selected zone returns to none (the general list), and
     * tapping another selects it. Buttons are rebuilt after every change to move the highlight.
     */
    private void UpdateZoneSelectButtons() {
        FarmQuestsButton.Update();
        if (Gesture.UITap(FarmQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.farm)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.farm;
            
            CreateZoneSelectButtons();
        }
        ForestQuestsButton.Update();
        if (Gesture.UITap(ForestQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.forest)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.forest;
            
            CreateZoneSelectButtons();
        }
        CityQuestsButton.Update();
        if (Gesture.UITap(CityQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.city)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.city;
            
            CreateZoneSelectButtons();
        }
        CastleQuestsButton.Update();
        if (Gesture.UITap(CastleQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.castle)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.castle;
            
            CreateZoneSelectButtons();
        }
        DesertQuestsButton.Update();
        if (Gesture.UITap(DesertQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.desert)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.desert;
            
            CreateZoneSelectButtons();
        }
        MountainsQuestsButton.Update();
        if (Gesture.UITap(MountainsQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.mountains)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.mountains;
            
            CreateZoneSelectButtons();
        }
        TempleQuestsButton.Update();
        if (Gesture.UITap(TempleQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.temple)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.temple;
            
            CreateZoneSelectButtons();
        }
        ArmageddonQuestsButton.Update();
        if (Gesture.UITap(ArmageddonQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.armageddon)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.armageddon;
            
            CreateZoneSelectButtons();
        }
        FireCityQuestsButton.Update();
        if (Gesture.UITap(FireCityQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.firecity)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.firecity;
            
            CreateZoneSelectButtons();
        }
        AbyssQuestsButton.Update();
        if (Gesture.UITap(AbyssQuestsButton.area)) {
            if (CurrentQuestZone == LevelMap.Zone.abyss)
            CurrentQuestZone = LevelMap.Zone.none;
            else
            CurrentQuestZone = LevelMap.Zone.abyss;
            
            CreateZoneSelectButtons();
        }
        
        
        
        
    }
    private void DrawZoneSelectButtons() {
        FarmQuestsButton.Draw();
        ForestQuestsButton.Draw();
        CityQuestsButton.Draw();
        CastleQuestsButton.Draw();
        DesertQuestsButton.Draw();
        MountainsQuestsButton.Draw();
        TempleQuestsButton.Draw();
        ArmageddonQuestsButton.Draw();
        FireCityQuestsButton.Draw();
        AbyssQuestsButton.Draw();
    }

    /**
     * Selection follows touch. The quest whose small frame area at its list position is touched
     * becomes selected and stays so after the touch ends. If areas overlap, the later quest in the
     * list wins.
     */
    private void UpdateQuestSelect() {

        int index = 0;
        for (Quest q : QuestTracker.GetZoneQuests(CurrentQuestZone)) {
            
            if (Gesture.UITouching(q.SmallFrameArea(index))) {
                SelectedQuest = q;
            }
            index++;
        }
    }

    /**
     * Frames are drawn in the same index order used for hit testing, so each frame's area matches
     * its picture.
     */
    private void DrawQuestSelect() {

        int index = 0;
        for (Quest q : QuestTracker.GetZoneQuests(CurrentQuestZone)) {
            q.DrawSmallFrame(index);
            index++;
        }
        if (SelectedQuest != null)
        SelectedQuest.DrawLargeFrame();
    }

    /**
     * Back returns to main, but the zone and quest checks still run for the rest of this frame.
     */
    private void UpdateQuest()
    {
        backButton.Update();

        if (Gesture.UITap(backButton.area) || Gesture.B_ButtonPressed()) {
            state = State.main;
        }

        UpdateZoneSelectButtons();
        UpdateQuestSelect();
    }

    private void DrawQuest()
    {
        // A faded strip at the bottom right behind the zone title, which is drawn at (520, 20).
        Sprite.DrawFadedBox(400, 0, 400, 35);
        
        Sprite.Batch.draw(Sprite.QuestUI.findRegion("quest screen background"), 0, 0);
        backButton.Draw();
        
        DrawZoneSelectButtons();
        DrawQuestSelect();
        

        int ZoneX = 520;
        int ZoneY = 20;

        switch (CurrentQuestZone) {
            case none:
                Sprite.HeaderFontDraw("General", ZoneX, ZoneY);
                break;
            case farm:
                Sprite.HeaderFontDraw("Farm", ZoneX, ZoneY);
                break;
            case forest:
                Sprite.HeaderFontDraw("Forest", ZoneX, ZoneY);
                break;
            case city:
                Sprite.HeaderFontDraw("Capital", ZoneX, ZoneY);
                break;
            case castle:
                Sprite.HeaderFontDraw("Castle", ZoneX, ZoneY);
                break;
            case desert:
                Sprite.HeaderFontDraw("Wastes", ZoneX, ZoneY);
                break;
            case mountains:
                Sprite.HeaderFontDraw("Eternal Realm", ZoneX, ZoneY);
                break;
            case temple:
                Sprite.HeaderFontDraw("Temple", ZoneX, ZoneY);
                break;
            case armageddon:
                Sprite.HeaderFontDraw("Armageddon", ZoneX, ZoneY);
                break;
            case firecity:
                Sprite.HeaderFontDraw("Last Stand", ZoneX, ZoneY);
                break;
            case abyss:
                Sprite.HeaderFontDraw("Abyss", ZoneX, ZoneY);
                break;
        }

    }

    /**
     * Order matters. Ordinal i is stat row i in HandleInspectButtons, which checks rows 0 to 11
     * and treats 12 as none. Adding or reordering values shifts which tooltip each row shows.
     */
    enum ToolTips {

        strength,

        defense,

        intelligence,

        speed,

        luck,

        adrenaline,

        assault,

        fortify,

        holy,

        damage,
        damagereduction,
        magicfind,
        none,

    }

    /**
     * Inspect tab: the stats panel with tooltips, or the skin map.
     */
    enum InspectState {

        stats,
        skins
        
    }

    /**
     * Each value except tutorial has its own update and draw methods. The tutorial's steps are
     * handled inline in Update and Draw.
     */
    public enum State {

        main,
        inspect,
        skills,
        skillunlock,
        gear,
        map,
        tutorial,
        quest,

    }
}
