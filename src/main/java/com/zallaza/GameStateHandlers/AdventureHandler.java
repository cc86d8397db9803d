/*
 * Runs one adventure level from asset loading to its end, with almost all shared data kept in
 * static GameInfo, Sprite, Camera and UI fields rather than passed between methods.
 * PopulateLoadList queues the atlases and enemy assets for GameInfo.CurrentLevel, and
 * RetrieveFiles reads them back from the loader into Sprite fields, builds the matching Level,
 * spawns its enemies and creates the battle, loot and pause controls. Update and Draw then switch
 * each frame on the State field: the hero runs until the first spawned enemy is within 400 units,
 * slides to a stop, fights, and returns to running when the hero's animator is back at run,
 * leaving a chest if the enemy carried loot. Touching a chest either awards a key or opens the
 * loot screen, where gear is kept, taken or put into storage. Pause and dialogue save the
 * interrupted state in suspendedstate and restore it when they close, while obstacle courses and a
 * skill-upgrade prompt, offered at most once per load, run beside the main flow.
 */
package com.zallaza.GameStateHandlers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Handler;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.GearInfoDisplay;
import com.zallaza.UI.HeroInfoDisplay;
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.SkillInfoDisplay;
import com.zallaza.UI.TextButton;
import com.zallaza.UI.UI;
import com.zallaza.effects.Alert;
import com.zallaza.enemies.Enemy;
import com.zallaza.gear.Gear;
import com.zallaza.gear.TreasureChest;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.Counter;
import com.zallaza.hero.activeskills.Execute;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.hero.activeskills.Holy;
import com.zallaza.hero.activeskills.HolyLight;
import com.zallaza.hero.activeskills.Stun;
import com.zallaza.levels.Abyss;
import com.zallaza.levels.Castle4A;
import com.zallaza.levels.Castle4B;
import com.zallaza.levels.Castle4C;
import com.zallaza.levels.Castle4D;
import com.zallaza.levels.Castle4E;
import com.zallaza.levels.CastleBoss;
import com.zallaza.levels.City3A;
import com.zallaza.levels.City3B;
import com.zallaza.levels.City3C;
import com.zallaza.levels.City3D;
import com.zallaza.levels.City3E;
import com.zallaza.levels.CityBoss;
import com.zallaza.levels.Desert5A;
import com.zallaza.levels.Desert5B;
import com.zallaza.levels.Desert5C;
import com.zallaza.levels.Desert5D;
import com.zallaza.levels.Desert5E;
import com.zallaza.levels.DesertBoss;
import com.zallaza.levels.DestroyedWorld8A;
import com.zallaza.levels.DestroyedWorld8B;
import com.zallaza.levels.DestroyedWorld8C;
import com.zallaza.levels.DestroyedWorld8D;
import com.zallaza.levels.DestroyedWorld8E;
import com.zallaza.levels.DestroyedWorldBoss;
import com.zallaza.levels.Farm1A;
import com.zallaza.levels.Farm1B;
import com.zallaza.levels.Farm1C;
import com.zallaza.levels.Farm1D;
import com.zallaza.levels.Farm1E;
import com.zallaza.levels.FarmBoss;
import com.zallaza.levels.FireCity9A;
import com.zallaza.levels.FireCity9B;
import com.zallaza.levels.FireCity9C;
import com.zallaza.levels.FireCity9D;
import com.zallaza.levels.FireCity9E;
import com.zallaza.levels.FireCityBoss;
import com.zallaza.levels.Forest2A;
import com.zallaza.levels.Forest2B;
import com.zallaza.levels.Forest2C;
import com.zallaza.levels.Forest2D;
import com.zallaza.levels.Forest2E;
import com.zallaza.levels.ForestBoss;
import com.zallaza.levels.HuntCastle;
import com.zallaza.levels.HuntCity;
import com.zallaza.levels.HuntDesert;
import com.zallaza.levels.HuntDestroyedWorld;
import com.zallaza.levels.HuntFarm;
import com.zallaza.levels.HuntFireCity;
import com.zallaza.levels.HuntForest;
import com.zallaza.levels.HuntMountains;
import com.zallaza.levels.HuntTemple;
import com.zallaza.levels.Level;
import com.zallaza.levels.Mountain6A;
import com.zallaza.levels.Mountain6B;
import com.zallaza.levels.Mountain6C;
import com.zallaza.levels.Mountain6D;
import com.zallaza.levels.Mountain6E;
import com.zallaza.levels.MountainBoss;
import com.zallaza.levels.ObstacleCourse;
import com.zallaza.levels.Prologue0A;
import com.zallaza.levels.Prologue0B;
import com.zallaza.levels.Prologue0C;
import com.zallaza.levels.Prologue0D;
import com.zallaza.levels.Prologue0E;
import com.zallaza.levels.Temple7A;
import com.zallaza.levels.Temple7B;
import com.zallaza.levels.Temple7C;
import com.zallaza.levels.Temple7D;
import com.zallaza.levels.Temple7E;
import com.zallaza.levels.TempleBoss;

import java.util.ArrayList;
import java.util.List;

/**
 * One handler instance serves every adventure area; the level-specific behaviour comes from the
 * Level object built in RetrieveFiles and from the per-area cases in the load and loading-screen
 * switches.
 */
public class AdventureHandler extends Handler {
    /**
     * Current phase of the level, read by both Update and Draw to pick what runs and what overlay
     * is painted; RetrieveFiles sets it back to running for every newly loaded level.
     */
    public State state = State.running;
    /**
     * Phase to go back to when a pause or dialogue ends; CheckForPauseButtonTap and
     * CheckForDialogue write it just before switching away, and UpdatePause and UpdateDialogue
     * restore it.
     */
    State suspendedstate;
    /**
     * Null until RetrieveFiles first assigns it, and Update and Draw call into it unconditionally,
     * so RetrieveFiles has to run before the first frame of the level.
     */
    public Level level;
    /**
     * Progress through the skill-upgrade prompt; PopulateLoadList resets it to none so each newly
     * loaded level may offer the prompt again, and once it reaches finished it stays there until
     * the next load.
     */
    UpgradeSkillState currentUpgradeSkillState = UpgradeSkillState.none;
    /**
     * Equipped rare skills that have neither evolution unlocked, gathered in slot order; index i
     * here belongs to button i of UpgradeSkillButtons, which is how a tapped button finds its
     * skill.
     */
    List<HeroActiveSkill> possibleUpgrades = new ArrayList<>();
    List<TextButton> UpgradeSkillButtons = new ArrayList<>();
    /**
     * Detail view for the skill the player picked in the list; it stays null until a button is
     * tapped in chooseskill and is only updated and drawn in choosespecialization.
     */
    SkillInfoDisplay UpgradeSkillDisplay = null;
    /**
     * Returns the player from the specialization screen to the list of upgradable skills without
     * choosing anything.
     */
    TextButton DifferentSkillButton = new TextButton("Back to Skills", 520, 100, TextButton.Alignment.center);
    /**
     * Shown only for dialogues with more than one line; tapping it, or pressing Start, ends the
     * whole dialogue at once instead of stepping through the lines.
     */
    TextButton skipButton = new TextButton("", 680, 310, TextButton.Alignment.center, Sprite.UI.findRegion("SkipButton"), Sprite.UI.findRegion("SkipButtonPressed"));
    /**
     * Left panel of the loot screen: the equipped item of the loot's type while CurrentSlot is -1,
     * otherwise the gear stored in slot CurrentSlot.
     */
    GearInfoDisplay currentGearDisplay;
    GearInfoDisplay droppedLootDisplay;
    /**
     * Created in RetrieveFiles at y 20, 100 to the left of Camera.Width / 4 and of three quarters
     * of Camera.Width, which are the x positions given to the two comparison panels.
     */
    TextButton KeepCurrentGearButton;
    TextButton TakeNewLootButton;
    boolean loadingLoot = false;
    boolean switchtorunning = false;
    /**
     * Which item the new loot would replace: -1 means the equipped item, 0 and up a storage slot
     * of the loot's gear type. It is passed to ReplaceGear and picks the highlighted button,
     * CurrentSlot + 1.
     */
    int CurrentSlot = -1;
    /**
     * Loot-screen row rebuilt by CreateStorageButtons: button 0 is the equipped item, then one
     * button per existing storage slot, then an optional unlock button. In Hardcore it is never
     * built, and Draw and UpdateLoot skip it there too.
     */
    List<TextButton> storageButton;
    /**
     * Pause-screen controls made by CreatePauseScreenAssets; the three settings toggles are
     * recreated each time their setting flips so the checkmark icon matches the stored value.
     */
    TextButton resumeButton;
    TextButton filterLootButton;
    TextButton pauseButton;
    TextButton skipAllDialogueButton;
    TextButton skipPastDialogueButton;
    TextButton homeButton;
    /**
     * Used only by the skip-prologue prompt; Update creates both buttons afresh each time it opens
     * that prompt.
     */
    TextButton skipPrologueButton;
    TextButton playPrologueButton;
    /**
     * Opacity of the black cover LoadingDraw paints while Sprite.ClearScreen is set; starting at 1
     * means fully black, and each LoadingDraw call moves it by 0.1.
     */
    float LoadingAlpha = 1f;


    /**
     * First load phase: adds atlas paths to AtlasesToLoad and lets Sprite add each level's enemy
     * textures and atlases, so the loader can fetch them before RetrieveFiles reads them back
     * under the same paths. Hardcore mode calls GameInfo.KillHardcore first, and the skill-upgrade
     * prompt is reset for the new level.
     */
    @Override
    protected void PopulateLoadList() {
        if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore) {
            GameInfo.KillHardcore();
        }

        currentUpgradeSkillState = UpgradeSkillState.none;
        // Loading-screen time defaults to 9; every prologue case below changes it to 0, and
        // LoadingDraw uses the same value to time the fade of its black cover.
        TimeForLoadScreen = 9;

        // Each path added here must be retrieved with the identical string in the matching case of
        // RetrieveFiles; an area with no case here queues nothing beyond what Sprite already
        // holds.
        switch (GameInfo.CurrentLevel) {
            // Each of the five prologue cases sets TimeForLoadScreen to 0; on the loading screen
            // Prologue0A and Prologue0B draw no text, and the other prologue levels fall to the
            // default Loading text.
            case Prologue0A:
                AtlasesToLoad.add("data/SnowyMountains/SnowyMountains.pack");
                Sprite.LoadPrologue0AEnemyAssets(TexturesToLoad, AtlasesToLoad);

                TimeForLoadScreen = 0;
                break;

            case Prologue0B:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadPrologue0BEnemyAssets(TexturesToLoad, AtlasesToLoad);

                TimeForLoadScreen = 0;
                break;
            case Prologue0C:
                AtlasesToLoad.add("data/Oasis/OasisDay.pack");
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                AtlasesToLoad.add("data/SnowyMountains/SnowyMountains.pack");
                Sprite.LoadPrologue0CEnemyAssets(TexturesToLoad, AtlasesToLoad);

                TimeForLoadScreen = 0;
                break;
            case Prologue0D:
                AtlasesToLoad.add("data/Oasis/OasisNight.pack");
                AtlasesToLoad.add("data/Images/Allies/CarthagePlain.pack");
                AtlasesToLoad.add("data/Images/Cutscenes/Ancient/Ancient.pack");
                Sprite.LoadPrologue0DEnemyAssets(TexturesToLoad, AtlasesToLoad);

                TimeForLoadScreen = 0;
                break;
            case Prologue0E:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                AtlasesToLoad.add("data/Images/Allies/CarthagePlain.pack");
                Sprite.LoadPrologue0EEnemyAssets(TexturesToLoad, AtlasesToLoad);

                TimeForLoadScreen = 0;
                break;
            // The six story levels of a zone queue the same background atlases and differ only in
            // which Sprite enemy-asset loader they call, e.g. all Farm levels queue Farm1 to
            // Farm4.
            case Farm1A:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarm1AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Farm1B:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarm1BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Farm1C:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarm1CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Farm1D:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarm1DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Farm1E:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarm1EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case FarmBoss:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarmBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case Forest2A:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForest2AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Forest2B:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForest2BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Forest2C:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForest2CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Forest2D:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForest2DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Forest2E:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForest2EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case ForestBoss:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForestBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case City3A:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCity3AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case City3B:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCity3BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case City3C:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCity3CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case City3D:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCity3DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case City3E:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCity3EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case CityBoss:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCityBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case Castle4A:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastle4AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Castle4B:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastle4BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Castle4C:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastle4CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Castle4D:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastle4DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Castle4E:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastle4EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case CastleBoss:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastleBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case Desert5A:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesert5AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Desert5B:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesert5BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Desert5C:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesert5CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Desert5D:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesert5DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Desert5E:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesert5EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case DesertBoss:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesertBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case Mountain6A:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountain6AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Mountain6B:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountain6BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Mountain6C:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountain6CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Mountain6D:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountain6DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Mountain6E:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountain6EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case MountainBoss:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountainBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case Temple7A:
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                Sprite.LoadTemple7AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Temple7B:
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                Sprite.LoadTemple7BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Temple7C:
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                Sprite.LoadTemple7CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Temple7D:
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                Sprite.LoadTemple7DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case Temple7E:
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                Sprite.LoadTemple7EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            // The temple boss is the only story level that queues atlases from two zones: the two
            // temple packs plus all four mountain atlases, matched by the TempleBoss case in
            // RetrieveFiles.
            case TempleBoss:
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadTempleBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;


            case DestroyedWorld8A:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorld8AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case DestroyedWorld8B:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorld8BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case DestroyedWorld8C:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorld8CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case DestroyedWorld8D:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorld8DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case DestroyedWorld8E:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorld8EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case DestroyedWorldBoss:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorldBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;

            case FireCity9A:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCity9AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case FireCity9B:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCity9BEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case FireCity9C:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCity9CEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case FireCity9D:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCity9DEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case FireCity9E:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCity9EEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            case FireCityBoss:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCityBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;


            // The zone-named cases are hunt areas; each queues the zone's background atlases plus
            // the enemies of its first level and of its boss, and RetrieveFiles builds the
            // matching Hunt level class for them.
            case Farm:
                AtlasesToLoad.add("data/Farm/Farm1");
                AtlasesToLoad.add("data/Farm/Farm2");
                AtlasesToLoad.add("data/Farm/Farm3");
                AtlasesToLoad.add("data/Farm/Farm4");
                Sprite.LoadFarm1AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadFarmBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case Forest:
                AtlasesToLoad.add("data/Forest1");
                AtlasesToLoad.add("data/Forest2");
                AtlasesToLoad.add("data/Forest3");
                Sprite.LoadForest2AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadForestBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case Town:
                AtlasesToLoad.add("data/City1");
                AtlasesToLoad.add("data/City2");
                AtlasesToLoad.add("data/City3");
                Sprite.LoadCity3AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadCityBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case Castle:
                AtlasesToLoad.add("data/Castle1");
                AtlasesToLoad.add("data/Castle2");
                Sprite.LoadCastle4AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadCastleBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case Desert:
                AtlasesToLoad.add("data/Desert1");
                AtlasesToLoad.add("data/Desert2");
                Sprite.LoadDesert5AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadDesertBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case Mountains:
                AtlasesToLoad.add("data/Mountains1");
                AtlasesToLoad.add("data/Mountains2");
                AtlasesToLoad.add("data/Mountains3");
                AtlasesToLoad.add("data/Mountains4");
                Sprite.LoadMountain6AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadMountainBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                // Mountains is the only hunt that also queues the angel atlas, which RetrieveFiles
                // stores in Sprite.Angel.
                AtlasesToLoad.add("data/Images/Enemies/Angel/angel.pack");
                break;

            case Temple:
                // The Temple hunt adds Temple1.pack, which the temple story levels do not queue.
                AtlasesToLoad.add("data/Temple/Temple1.pack");
                AtlasesToLoad.add("data/Temple/Temple2.pack");
                AtlasesToLoad.add("data/Temple/Temple3.pack");
                Sprite.LoadTemple7AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadTempleBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case FieryMountains:
                AtlasesToLoad.add("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.LoadDestroyedWorld8AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                Sprite.LoadDestroyedWorldBossEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            case FieryTown:
                AtlasesToLoad.add("data/FireCity/FireCity.pack");
                Sprite.LoadFireCity9AEnemyAssets(TexturesToLoad, AtlasesToLoad);
                // FieryTown pairs the FireCity9A enemies with a separate hunt enemy set instead of
                // the boss set the other hunts load.
                Sprite.LoadFireCityHuntEnemyAssets(TexturesToLoad, AtlasesToLoad);

                break;

            // Abyss needs only its own atlas and enemy set.
            case Abyss:
                AtlasesToLoad.add("data/Abyss/Abyss.pack");
                Sprite.LoadAbyssEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
        }


    }

    /**
     * Second load phase: resets the hero and camera for a fresh run, copies the loaded atlases
     * into Sprite fields, constructs the Level for the area, spawns enemies, trims them in Speed
     * mode, builds the battle, loot and pause controls and leaves the handler in running state
     * with empty load lists.
     */
    @Override
    public void RetrieveFiles() {
        // Every level starts the hero at x 400, y 188; the animator origin below is taken from
        // this same point.
        GameInfo.Hero.Center.x = 400;
        GameInfo.Hero.Center.y = 188f;


        // A copy of Center, so moving the hero later does not drag the animator origin with it;
        // the camera is then placed for this start position.
        GameInfo.Hero.Animator.origin = new Vector2(GameInfo.Hero.Center);
        Camera.UpdatePosition();


        // Clears adrenaline and any pending heal carried over from the previous level, restarts
        // the run animation and makes the hero fully visible again.
        GameInfo.Hero.Adrenaline = 0;
        GameInfo.Hero.healBuffer = 0;
        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
        GameInfo.Hero.GoInvisible = false;

        GameInfo.Hero.alpha = 1f;
        // The camera follows the hero instead of an enemy, the hero faces right and the camera is
        // not moving left.
        Camera.followEnemy = null;
        Camera.followHero = GameInfo.Hero;
        GameInfo.Hero.Frame.Flip = false;
        Camera.movingLeft = false;

        // Reads back each atlas queued in PopulateLoadList into its Sprite field and creates the
        // area's Level; Sprite fields not set by a case keep whatever atlas they held before.
        switch (GameInfo.CurrentLevel) {
            case Prologue0A:
                Sprite.SnowyMountains = loader.retrieveAtlas("data/SnowyMountains/SnowyMountains.pack");
                Sprite.RetrievePrologue0AEnemyAssets(loader);


                level = new Prologue0A();
                break;
            case Prologue0B:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrievePrologue0BEnemyAssets(loader);


                level = new Prologue0B();
                break;

            case Prologue0C:
                Sprite.Oasis = loader.retrieveAtlas("data/Oasis/OasisDay.pack");
                Sprite.SnowyMountains = loader.retrieveAtlas("data/SnowyMountains/SnowyMountains.pack");
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrievePrologue0CEnemyAssets(loader);

                level = new Prologue0C();
                break;

            case Prologue0D:
                Sprite.OasisNight = loader.retrieveAtlas("data/Oasis/OasisNight.pack");
                // Prologue0D and Prologue0E give the hero animation frames from the CarthagePlain
                // ally atlas instead of the usual hero frames.
                GameInfo.Hero.Frame.FramesFromAtlas(loader.retrieveAtlas("data/Images/Allies/CarthagePlain.pack"));
                Sprite.AncientCutscene = loader.retrieveAtlas("data/Images/Cutscenes/Ancient/Ancient.pack");
                Sprite.RetrievePrologue0DEnemyAssets(loader);


                level = new Prologue0D();
                break;

            case Prologue0E:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                GameInfo.Hero.Frame.FramesFromAtlas(loader.retrieveAtlas("data/Images/Allies/CarthagePlain.pack"));
                Sprite.RetrievePrologue0EEnemyAssets(loader);


                level = new Prologue0E();
                break;

            case Farm1A:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarm1AEnemyAssets(loader);


                level = new Farm1A();
                break;

            case Farm1B:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarm1BEnemyAssets(loader);


                level = new Farm1B();
                break;

            case Farm1C:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarm1CEnemyAssets(loader);


                level = new Farm1C();
                break;
            case Farm1D:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarm1DEnemyAssets(loader);


                level = new Farm1D();
                break;

            case Farm1E:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarm1EEnemyAssets(loader);


                level = new Farm1E();
                break;

            case FarmBoss:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarmBossEnemyAssets(loader);


                level = new FarmBoss();
                break;


            case Forest2A:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForest2AEnemyAssets(loader);


                level = new Forest2A();
                break;

            case Forest2B:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForest2BEnemyAssets(loader);


                level = new Forest2B();
                break;

            case Forest2C:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForest2CEnemyAssets(loader);


                level = new Forest2C();
                break;
            case Forest2D:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForest2DEnemyAssets(loader);


                level = new Forest2D();
                break;

            case Forest2E:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForest2EEnemyAssets(loader);


                level = new Forest2E();
                break;

            case ForestBoss:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForestBossEnemyAssets(loader);


                level = new ForestBoss();
                break;


            case City3A:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCity3AEnemyAssets(loader);

                level = new City3A();
                break;

            case City3B:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCity3BEnemyAssets(loader);

                level = new City3B();
                break;

            case City3C:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCity3CEnemyAssets(loader);

                level = new City3C();
                break;

            case City3D:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCity3DEnemyAssets(loader);

                level = new City3D();
                break;

            case City3E:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCity3EEnemyAssets(loader);

                level = new City3E();
                break;

            case CityBoss:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCityBossEnemyAssets(loader);

                level = new CityBoss();
                break;

            case Castle4A:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastle4AEnemyAssets(loader);

                level = new Castle4A();
                break;

            case Castle4B:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastle4BEnemyAssets(loader);

                level = new Castle4B();
                break;

            case Castle4C:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastle4CEnemyAssets(loader);

                level = new Castle4C();
                break;

            case Castle4D:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastle4DEnemyAssets(loader);

                level = new Castle4D();
                break;

            case Castle4E:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastle4EEnemyAssets(loader);

                level = new Castle4E();
                break;

            case CastleBoss:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastleBossEnemyAssets(loader);

                level = new CastleBoss();
                break;


            case Desert5A:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesert5AEnemyAssets(loader);

                level = new Desert5A();
                break;
            case Desert5B:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesert5BEnemyAssets(loader);


                level = new Desert5B();
                break;
            case Desert5C:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesert5CEnemyAssets(loader);


                level = new Desert5C();
                break;

            case Desert5D:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesert5DEnemyAssets(loader);


                level = new Desert5D();
                break;

            case Desert5E:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesert5EEnemyAssets(loader);


                level = new Desert5E();
                break;

            case DesertBoss:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesertBossEnemyAssets(loader);


                level = new DesertBoss();
                break;


            case Mountain6A:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountain6AEnemyAssets(loader);


                level = new Mountain6A();
                break;
            case Mountain6B:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountain6BEnemyAssets(loader);


                level = new Mountain6B();
                break;

            case Mountain6C:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountain6CEnemyAssets(loader);


                level = new Mountain6C();
                break;

            case Mountain6D:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountain6DEnemyAssets(loader);


                level = new Mountain6D();
                break;

            case Mountain6E:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountain6EEnemyAssets(loader);


                level = new Mountain6E();
                break;

            case MountainBoss:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountainBossEnemyAssets(loader);


                level = new MountainBoss();
                break;

            case Temple7A:
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.RetrieveTemple7AEnemyAssets(loader);


                level = new Temple7A();
                break;

            case Temple7B:
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.RetrieveTemple7BEnemyAssets(loader);


                level = new Temple7B();
                break;

            case Temple7C:
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.RetrieveTemple7CEnemyAssets(loader);


                level = new Temple7C();
                break;
            case Temple7D:
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.RetrieveTemple7DEnemyAssets(loader);


                level = new Temple7D();
                break;
            case Temple7E:
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.RetrieveTemple7EEnemyAssets(loader);


                level = new Temple7E();
                break;
            case TempleBoss:
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveTempleBossEnemyAssets(loader);


                level = new TempleBoss();
                break;


            case DestroyedWorld8A:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorld8AEnemyAssets(loader);


                level = new DestroyedWorld8A();
                break;
            case DestroyedWorld8B:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorld8BEnemyAssets(loader);


                level = new DestroyedWorld8B();
                break;

            case DestroyedWorld8C:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorld8CEnemyAssets(loader);


                level = new DestroyedWorld8C();
                break;

            case DestroyedWorld8D:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorld8DEnemyAssets(loader);


                level = new DestroyedWorld8D();
                break;
            case DestroyedWorld8E:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorld8EEnemyAssets(loader);


                level = new DestroyedWorld8E();
                break;
            case DestroyedWorldBoss:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorldBossEnemyAssets(loader);


                level = new DestroyedWorldBoss();
                break;

            case FireCity9A:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCity9AEnemyAssets(loader);


                level = new FireCity9A();
                break;
            case FireCity9B:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCity9BEnemyAssets(loader);


                level = new FireCity9B();
                break;

            case FireCity9C:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCity9CEnemyAssets(loader);


                level = new FireCity9C();
                break;

            case FireCity9D:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCity9DEnemyAssets(loader);


                level = new FireCity9D();
                break;
            case FireCity9E:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCity9EEnemyAssets(loader);


                level = new FireCity9E();
                break;
            case FireCityBoss:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCityBossEnemyAssets(loader);


                level = new FireCityBoss();
                break;


            // Hunt areas map to Hunt level classes: Farm to HuntFarm, Town to HuntCity,
            // FieryMountains to HuntDestroyedWorld and FieryTown to HuntFireCity, with the
            // remaining zones named alike.
            case Farm:
                Sprite.Farm1 = loader.retrieveAtlas("data/Farm/Farm1");
                Sprite.Farm2 = loader.retrieveAtlas("data/Farm/Farm2");
                Sprite.Farm3 = loader.retrieveAtlas("data/Farm/Farm3");
                Sprite.Farm4 = loader.retrieveAtlas("data/Farm/Farm4");
                Sprite.RetrieveFarm1AEnemyAssets(loader);
                Sprite.RetrieveFarmBossEnemyAssets(loader);


                level = new HuntFarm();
                break;
            case Forest:
                Sprite.Forest1 = loader.retrieveAtlas("data/Forest1");
                Sprite.Forest2 = loader.retrieveAtlas("data/Forest2");
                Sprite.Forest3 = loader.retrieveAtlas("data/Forest3");
                Sprite.RetrieveForest2AEnemyAssets(loader);
                Sprite.RetrieveForestBossEnemyAssets(loader);


                level = new HuntForest();
                break;
            case Town:
                Sprite.City1 = loader.retrieveAtlas("data/City1");
                Sprite.City2 = loader.retrieveAtlas("data/City2");
                Sprite.City3 = loader.retrieveAtlas("data/City3");
                Sprite.RetrieveCity3AEnemyAssets(loader);
                Sprite.RetrieveCityBossEnemyAssets(loader);


                level = new HuntCity();
                break;
            case Castle:
                Sprite.Castle1 = loader.retrieveAtlas("data/Castle1");
                Sprite.Castle2 = loader.retrieveAtlas("data/Castle2");
                Sprite.RetrieveCastle4AEnemyAssets(loader);
                Sprite.RetrieveCastleBossEnemyAssets(loader);


                level = new HuntCastle();
                break;
            case Desert:
                Sprite.Desert1 = loader.retrieveAtlas("data/Desert1");
                Sprite.Desert2 = loader.retrieveAtlas("data/Desert2");
                Sprite.RetrieveDesert5AEnemyAssets(loader);
                Sprite.RetrieveDesertBossEnemyAssets(loader);


                level = new HuntDesert();
                break;
            case Mountains:
                Sprite.Mountains1 = loader.retrieveAtlas("data/Mountains1");
                Sprite.Mountains2 = loader.retrieveAtlas("data/Mountains2");
                Sprite.Mountains3 = loader.retrieveAtlas("data/Mountains3");
                Sprite.Mountains4 = loader.retrieveAtlas("data/Mountains4");
                Sprite.RetrieveMountain6AEnemyAssets(loader);
                Sprite.RetrieveMountainBossEnemyAssets(loader);
                // Read back only for the Mountains hunt, matching the extra atlas queued for it in
                // PopulateLoadList.
                Sprite.Angel = loader.retrieveAtlas("data/Images/Enemies/Angel/angel.pack");


                level = new HuntMountains();
                break;
            case Temple:
                Sprite.Temple1 = loader.retrieveAtlas("data/Temple/Temple1.pack");
                Sprite.Temple2 = loader.retrieveAtlas("data/Temple/Temple2.pack");
                Sprite.Temple3 = loader.retrieveAtlas("data/Temple/Temple3.pack");
                Sprite.RetrieveTemple7AEnemyAssets(loader);
                Sprite.RetrieveTempleBossEnemyAssets(loader);


                level = new HuntTemple();
                break;

            case FieryMountains:
                Sprite.DestroyedWorld1 = loader.retrieveAtlas("data/DestroyedWorld/DestroyedWorld.pack");
                Sprite.RetrieveDestroyedWorld8AEnemyAssets(loader);
                Sprite.RetrieveDestroyedWorldBossEnemyAssets(loader);


                level = new HuntDestroyedWorld();
                break;

            case FieryTown:
                Sprite.FireCity = loader.retrieveAtlas("data/FireCity/FireCity.pack");
                Sprite.RetrieveFireCity9AEnemyAssets(loader);
                Sprite.RetrieveFireCityHuntEnemyAssets(loader);


                level = new HuntFireCity();
                break;


            case Abyss:
                Sprite.Abyss = loader.retrieveAtlas("data/Abyss/Abyss.pack");
                Sprite.RetrieveAbyssEnemyAssets(loader);

                level = new Abyss();
                break;
        }


        // Both lists are global, so they are emptied before SpawnEnemies runs and nothing from the
        // previous level survives; the order SpawnEnemies gives is the order enemies are met,
        // since only index 0 is checked for proximity and battle.
        GameInfo.SpawnedEnemies.clear();
        GameInfo.ObstacleCourses.clear();
        level.SpawnEnemies();

        // Speed mode keeps only the first five spawned enemies; subList is a view backed by the
        // original list, so 8 spawned enemies become the first 5 and fewer than 6 are left
        // untouched.
        if (GameInfo.CurrentGameMode == GameInfo.GameMode.Speed) {
            if (GameInfo.SpawnedEnemies.size() > 5) {
                GameInfo.SpawnedEnemies = GameInfo.SpawnedEnemies.subList(0, 5);
            }
        }

        // The battle UI, the Keep and Take loot buttons and the pause controls are all recreated
        // for each level.
        UI.CreateBattleUI();

        KeepCurrentGearButton = new TextButton("Keep", Camera.Width / 4 - 100, 20);
        TakeNewLootButton = new TextButton("Take", Camera.Width / 4 * 3 - 100, 20);
        CreatePauseScreenAssets();

        state = State.running;

        // The queued paths have been used once retrieved, so both lists are emptied for the next
        // load.
        AtlasesToLoad.clear();
        TexturesToLoad.clear();
    }

    /**
     * Drives the prompt that lets the player spend a blue key on an equipped skill: none searches
     * for candidates, chooseskill waits for a tap on one, choosespecialization hands input to the
     * SkillInfoDisplay, and finished does nothing, so the prompt appears at most once per load.
     */
    private void UpdateUpgradeSkills() {
        switch (currentUpgradeSkillState) {
            case none:
                // Offered only while the level shows its buttons, Progress is between 0 and 5, the
                // mode is not Hardcore and at least one blue key is held; while these hold and no
                // candidate exists the list is rebuilt every frame.
                if (level.BringInButtons && GameInfo.Progress >= 0 && GameInfo.Progress <= 5 && GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore && GameInfo.CheckBlueKeys(1)) {
                    possibleUpgrades = new ArrayList<>();
                    // A skill slot qualifies when it holds a skill of rare rarity with neither
                    // evolution A nor B unlocked; the six slots are checked in order, so list
                    // order follows slot order.
                    if (GameInfo.Hero.EquippedSkill[0] != null)
                        if (!GameInfo.Hero.EquippedSkill[0].EvoAUnlocked && !GameInfo.Hero.EquippedSkill[0].EvoBUnlocked)
                            if (GameInfo.Hero.EquippedSkill[0].rarity == HeroActiveSkill.Rarity.rare)
                                possibleUpgrades.add(GameInfo.Hero.EquippedSkill[0]);

                    if (GameInfo.Hero.EquippedSkill[1] != null)
                        if (!GameInfo.Hero.EquippedSkill[1].EvoAUnlocked && !GameInfo.Hero.EquippedSkill[1].EvoBUnlocked)
                            if (GameInfo.Hero.EquippedSkill[1].rarity == HeroActiveSkill.Rarity.rare)
                                possibleUpgrades.add(GameInfo.Hero.EquippedSkill[1]);

                    if (GameInfo.Hero.EquippedSkill[2] != null)
                        if (!GameInfo.Hero.EquippedSkill[2].EvoAUnlocked && !GameInfo.Hero.EquippedSkill[2].EvoBUnlocked)
                            if (GameInfo.Hero.EquippedSkill[2].rarity == HeroActiveSkill.Rarity.rare)
                                possibleUpgrades.add(GameInfo.Hero.EquippedSkill[2]);

                    if (GameInfo.Hero.EquippedSkill[3] != null)
                        if (!GameInfo.Hero.EquippedSkill[3].EvoAUnlocked && !GameInfo.Hero.EquippedSkill[3].EvoBUnlocked)
                            if (GameInfo.Hero.EquippedSkill[3].rarity == HeroActiveSkill.Rarity.rare)
                                possibleUpgrades.add(GameInfo.Hero.EquippedSkill[3]);

                    if (GameInfo.Hero.EquippedSkill[4] != null)
                        if (!GameInfo.Hero.EquippedSkill[4].EvoAUnlocked && !GameInfo.Hero.EquippedSkill[4].EvoBUnlocked)
                            if (GameInfo.Hero.EquippedSkill[4].rarity == HeroActiveSkill.Rarity.rare)
                                possibleUpgrades.add(GameInfo.Hero.EquippedSkill[4]);

                    if (GameInfo.Hero.EquippedSkill[5] != null)
                        if (!GameInfo.Hero.EquippedSkill[5].EvoAUnlocked && !GameInfo.Hero.EquippedSkill[5].EvoBUnlocked)
                            if (GameInfo.Hero.EquippedSkill[5].rarity == HeroActiveSkill.Rarity.rare)
                                possibleUpgrades.add(GameInfo.Hero.EquippedSkill[5]);


                    // With no candidate the state stays none and the whole check repeats on the
                    // next frame.
                    if (possibleUpgrades.size() > 0) {
                        currentUpgradeSkillState = UpgradeSkillState.chooseskill;

                        UpgradeSkillButtons.clear();
                        int i = 0;
                        for (HeroActiveSkill skill : possibleUpgrades) {
                            // Button x is 400 - count * 50 + i * 100 at y 160, so two candidates
                            // sit at 300 and 400 and three at 250, 350 and 450, each showing its
                            // skill's icon.
                            UpgradeSkillButtons.add(new TextButton("", 400 - possibleUpgrades.size() * 50 + i * 100, 160, TextButton.Alignment.center, Sprite.UI.findRegion("SkillFrameBuilder"), Sprite.UI.findRegion("SkillFramePressed"), skill.icon));
                            i++;
                        }
                    }
                }
                break;
            case chooseskill:

                // With a controller the emulated cursor is updated before the buttons are tested
                // for a tap.
                if (Gesture.UsingController()) {
                    Gesture.UpdateControllerMouse();
                }

                // i counts buttons so a tapped button maps to the skill at the same index in
                // possibleUpgrades; the loop stops at the first tap.
                int i = 0;
                for (TextButton button : UpgradeSkillButtons) {
                    button.Update();
                    if (Gesture.UITap(button.area)) {
                        UpgradeSkillDisplay = new SkillInfoDisplay(possibleUpgrades.get(i));
                        currentUpgradeSkillState = UpgradeSkillState.choosespecialization;
                        break;
                    }
                    i++;
                }


                break;
            case choosespecialization:

                if (Gesture.UsingController()) {
                    Gesture.UpdateControllerMouse();
                }

                // The SkillInfoDisplay performs the actual upgrade; this state only watches for
                // the back button and for the display reporting Upgraded.
                UpgradeSkillDisplay.Update();
                DifferentSkillButton.Update();
                if (Gesture.UITap(DifferentSkillButton.area)) {
                    currentUpgradeSkillState = UpgradeSkillState.chooseskill;
                }

                // Tested after the back button, so a display reporting Upgraded in the same frame
                // still ends in finished rather than back in the skill list.
                if (UpgradeSkillDisplay.Upgraded) {
                    currentUpgradeSkillState = UpgradeSkillState.finished;
                }

                break;
            case finished:


                break;
        }

    }

    /**
     * Draws the upgrade prompt for its current step; Draw calls it last, so it covers everything
     * else on screen, and nothing is drawn in none or finished.
     */
    private void DrawUpgradeSkills() {
        switch (currentUpgradeSkillState) {
            case none:


                break;
            case chooseskill:
                // Two faded full-width bands, the prompt at y 250 and the camp hint at y 100,
                // frame the skill buttons drawn at y 160 between them.
                Sprite.DrawFadedBox(0, 250, Camera.Width, 50);
                Sprite.HeaderFontDraw("You have unused keys!  Choose a skill to upgrade:", 400, 275);

                Sprite.DrawFadedBox(0, 100, Camera.Width, 50);
                Sprite.HeaderFontDraw("You can unlock and upgrade more skills at camp!", 400, 125);


                for (TextButton button : UpgradeSkillButtons) {
                    button.Draw();
                }


                if (Gesture.UsingController()) {
                    Gesture.DrawControllerMouse();
                }
                break;

            case choosespecialization:
                // The specialization step blacks out the entire screen, then resets the batch
                // colour to white so the following draws are not tinted.
                Sprite.Batch.setColor(Color.BLACK);
                Sprite.DrawBox(0, 0, Camera.Width, Camera.Height);
                Sprite.Batch.setColor(Color.WHITE);

                DifferentSkillButton.Draw();
                UpgradeSkillDisplay.Draw();
                Sprite.DialogueFont.setColor(Color.WHITE);
                // The explanation is wrapped into a 325-wide column starting at x 460, and the
                // dialogue font is set back to black afterwards.
                Sprite.DialogueFont.drawWrapped(Sprite.Batch, "Choose a Specialization for " + UpgradeSkillDisplay.Skill.name + ".  Only one may be unlocked at a time per skill!  There are more skills to unlock at camp.  Each skill also has a Mastery that can be unlocked!",
                        460, 325, 325, 1);
                Sprite.DialogueFont.setColor(Color.BLACK);

                Sprite.Batch.draw(UpgradeSkillDisplay.Skill.icon, 565, 335);

                // Once the display shows its unlock button the hint points at the key; before that
                // it names both evolutions of the skill to choose from.
                if (UpgradeSkillDisplay.UnlockButtonVisible) {
                    Sprite.HeaderFontDraw("< Click the key to confirm!", 275, 45);
                } else {
                    Sprite.HeaderFontDraw("Choose " + UpgradeSkillDisplay.Skill.EvoAName() + " or " + UpgradeSkillDisplay.Skill.EvoBName() + "!", 225, 45);

                }

                if (Gesture.UsingController()) {
                    Gesture.DrawControllerMouse();
                }
                break;

            case finished:

                break;

        }

    }


    /**
     * Per-frame entry: applies the dialogue-skip settings, updates the battle UI, runs the routine
     * for the current state, then advances effects and any timed dialogue.
     */
    @Override
    public void Update() {
        // Skipping works by dropping the dialogue before any state routine sees it, so
        // CheckForDialogue never enters dialogue state; Speed mode skips every dialogue whatever
        // the settings say.
        if (GameInfo.SkipAllDialogue || GameInfo.CurrentGameMode == GameInfo.GameMode.Speed) {
            GameInfo.CurrentDialogue = null;
        } else if (GameInfo.SkipPastDialgoue) {
            // Skip-past clears the dialogue only when the area's ordinal minus 5 is below
            // Progress; e.g. ordinal 8 with Progress 4 gives 3 < 4 and the dialogue is dropped,
            // while Progress 3 gives 3 < 3, which is false, so it is kept.
            if (GameInfo.CurrentLevel.ordinal() - 5 < GameInfo.Progress) {
                GameInfo.CurrentDialogue = null;
            }
        }

        UI.UpdateBattleUI();

        switch (state) {
            case running: //the time when the player jumps into and around the level until sliding stop


                // With the intro skipped, Prologue0A opens the skip-prologue prompt in pause state
                // once the screen has been cleared; the return also skips the effect and
                // timed-dialogue updates for this frame.
                if (GameInfo.SkippedIntro && GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && Sprite.ClearScreen) {
                    state = State.pause;
                    skipPrologueButton = new TextButton("Skip", 325, 110);
                    playPrologueButton = new TextButton("Play", 325, 165);
                    return;
                }

                // For Progress from -4 to -1 the level gets one more update before the same prompt
                // opens.
                if (GameInfo.SkippedIntro && GameInfo.Progress < 0 && GameInfo.Progress > -5) {
                    level.Update();
                    state = State.pause;
                    skipPrologueButton = new TextButton("Skip", 325, 110);
                    playPrologueButton = new TextButton("Play", 325, 165);
                    return;
                }

                // The hero, enemies and triggers are handled first, then the level reacts, then
                // the upgrade prompt may start on top.
                UpdateRunning();
                level.Update();
                UpdateUpgradeSkills();

                break;
            case slidingstop: //the short period between sliding to a stop and the battle
                UpdateSlidingStop();
                level.Update();
                break;
            case battle:
                UpdateBattle();
                level.Update();
                break;
            // Loot and pause states do not call level.Update, so the level stands still while the
            // loot screen or pause menu is open.
            case loot:
                UpdateLoot();
                break;
            case pause:
                UpdatePause();
                break;
            case obstaclecourse:
                UpdateObstacleCourse();
                level.Update();
                break;
            // Dialogue state updates the level from inside UpdateDialogue itself.
            case dialogue:
                UpdateDialogue();
                break;
        }


        // Effects and timed dialogue keep advancing in every state, including pause and loot.
        Sprite.UpdateEffects();
        if (GameInfo.CurrentDialogueTimed != null) {
            GameInfo.CurrentDialogueTimed.Update();
        }

    } //update the adventure

    /**
     * Paints back to front: level, visible enemies, the hero and the dying enemy, the chest, the
     * level's top layer, the battle UI, then the state overlay, the loot-find badge, dialogue,
     * particles and finally the upgrade prompt.
     */
    @Override
    public void Draw() {
        // Prologue0A at LevelProgress -1 draws nothing at all for the frame.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == -1) {
            return;
        }

        // A chest that has set KillTreasure is released here, before any drawing reads it.
        if (GameInfo.treasure != null && GameInfo.treasure.KillTreasure) {
            GameInfo.treasure = null;
        }


        level.Draw();//draw the background terrain
        DrawEnemies();
        // In the DesertBoss and TempleBoss areas the dying enemy is drawn behind the hero, and
        // DesertBoss passes the level to its Draw; in every other area it is drawn in front of the
        // hero.
        if (GameInfo.DyingEnemy != null && GameInfo.CurrentLevel == GameInfo.LevelArea.DesertBoss)
            GameInfo.DyingEnemy.Draw(level);
        if (GameInfo.DyingEnemy != null && GameInfo.CurrentLevel == GameInfo.LevelArea.TempleBoss)
            GameInfo.DyingEnemy.Draw();
        GameInfo.Hero.Draw();

        if (GameInfo.DyingEnemy != null && GameInfo.CurrentLevel != GameInfo.LevelArea.DesertBoss && GameInfo.CurrentLevel != GameInfo.LevelArea.TempleBoss)
            GameInfo.DyingEnemy.Draw();

        if (GameInfo.treasure != null)
            GameInfo.treasure.Draw();
        level.DrawTopLayer();


        UI.DrawBattleUI(); //draw the ui elements to the screen
        switch (state) {
            case loot:
                // The loot screen dims everything under it and shows both comparison panels; Keep
                // and Take only appear once the chest has finished loading, with X and Y badges
                // over them when a controller is in use, matching the buttons UpdateLoot accepts.
                Sprite.DrawFadedBox(0, 0, Camera.Width, Camera.Height);
                currentGearDisplay.Draw();
                droppedLootDisplay.Draw();
                if (TreasureChest.finishedLoading) {
                    KeepCurrentGearButton.Draw();
                    TakeNewLootButton.Draw();

                    if (Gesture.UsingController()) {
                        Sprite.Batch.draw(Sprite.UI.findRegion("XButton"), KeepCurrentGearButton.area.x, KeepCurrentGearButton.area.y, 33, 32);
                    }
                    if (Gesture.UsingController()) {
                        Sprite.Batch.draw(Sprite.UI.findRegion("YButton"), TakeNewLootButton.area.x, TakeNewLootButton.area.y, 33, 32);
                    }
                }

                if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {

                    // Button 0 is the equipped item and gets no label. The last button, unless its
                    // slot is already stored (five stored slots leave no unlock button), is the
                    // unlock button and shows how many keys of its colour the player has. On
                    // Android a zero count shows the Kred image instead. Every other button is a
                    // storage slot labelled with x, which is its storage slot number plus one.
                    for (int x = 0; x < storageButton.size(); x++) {
                        storageButton.get(x).Draw();

                        if (x != 0) {
                            // An unlock button is recognised by being last while its slot x - 1
                            // does not exist yet; e.g. with two stored slots the row has four
                            // buttons and button 3 checks slot 2, which is missing, so it shows a
                            // key count.
                            if (x == storageButton.size() - 1 && !GameInfo.StorageExists(GameInfo.treasure.loot.type, x - 1)) {
                                if (storageButton.get(x).icon == Sprite.UI.findRegion("KeyOrange")) {
                                    if (Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.OrangeKeys == 0)
                                        Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), storageButton.get(x).area.x, storageButton.get(x).area.y);
                                    else
                                        Sprite.HeaderFontDraw("" + GameInfo.OrangeKeys, storageButton.get(x).area.x + storageButton.get(x).buttonImage.getRegionWidth() / 2 - 10, storageButton.get(x).area.y + storageButton.get(x).buttonImage.getRegionHeight() / 2 - 10);
                                }
                                if (storageButton.get(x).icon == Sprite.UI.findRegion("KeyPurple")) {
                                    if (Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.PurpleKeys == 0)
                                        Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), storageButton.get(x).area.x, storageButton.get(x).area.y);
                                    else
                                        Sprite.HeaderFontDraw("" + GameInfo.PurpleKeys, storageButton.get(x).area.x + storageButton.get(x).buttonImage.getRegionWidth() / 2 - 10, storageButton.get(x).area.y + storageButton.get(x).buttonImage.getRegionHeight() / 2 - 10);
                                }
                                if (storageButton.get(x).icon == Sprite.UI.findRegion("KeyBlue")) {
                                    if (Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.BlueKeys == 0)
                                        Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), storageButton.get(x).area.x, storageButton.get(x).area.y);
                                    else
                                        Sprite.HeaderFontDraw("" + GameInfo.BlueKeys, storageButton.get(x).area.x + storageButton.get(x).buttonImage.getRegionWidth() / 2 - 10, storageButton.get(x).area.y + storageButton.get(x).buttonImage.getRegionHeight() / 2 - 10);
                                    // Only the blue unlock button carries the extra caption,
                                    // placed 250 to the right of it.
                                    Sprite.HeaderFontDraw("(Unlock Storage Slot)", storageButton.get(x).area.x + 250, storageButton.get(x).area.y + 30);
                                }
                            } else
                                Sprite.HeaderFontDraw("" + (x), storageButton.get(x).area.x + storageButton.get(x).buttonImage.getRegionWidth() / 2 - 10, storageButton.get(x).area.y + storageButton.get(x).buttonImage.getRegionHeight() / 2 - 10);
                        }
                    }
                }
                // The controller cursor is drawn on the loot screen without first checking for a
                // controller.
                Gesture.DrawControllerMouse();

                break;


            case pause:
                DrawPause();
                break;
            // During an obstacle course the UI draws its arrow hints over the level.
            case obstaclecourse:
                UI.DrawObstacleArrows();

        }

        // The loot-find frame and the hero's magic find value appear in every area except the five
        // prologue levels, with the frame's top edge at y 440 and the text centred in it.
        if (GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0A &&
                GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0B &&
                GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0C &&
                GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0D &&
                GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0E) {
            Sprite.Batch.draw(Sprite.UI.findRegion("LootFindFrame"), 0, 440 - Sprite.UI.findRegion("LootFindFrame").getRegionHeight());
            Sprite.StatusStacksFontDraw(HeroInfoDisplay.magicfind(), Sprite.UI.findRegion("LootFindFrame").getRegionWidth() / 2, 440 - Sprite.UI.findRegion("LootFindFrame").getRegionHeight() / 2 - 5);
        }
        // Dialogue is drawn after the battle UI and badge so it sits above them.
        if (state == State.dialogue) {
            DrawDialogue();
        }
        if (GameInfo.CurrentDialogueTimed != null) {
            GameInfo.CurrentDialogueTimed.Draw();
        }

        Sprite.DrawParticleEffects();


        // Drawn last so the upgrade prompt covers everything, dialogue included.
        DrawUpgradeSkills();


    }




    /*STATE ACTION MACHINE*/
    //enemy update and draw handling

    private void UpdateEnemies() {

        // Every spawned enemy is updated each frame, not only the one being fought; the loop
        // rereads size on each pass.
        if (!(GameInfo.SpawnedEnemies.size() == 0)) {
            for (int i = 0; i < GameInfo.SpawnedEnemies.size(); i++) {
                GameInfo.SpawnedEnemies.get(i).Update();
            }
        }
        // The defeated enemy keeps updating until its area no longer overlaps the camera's area,
        // then it is dropped and no longer drawn.
        if (GameInfo.DyingEnemy != null) {
            GameInfo.DyingEnemy.Update();
            if (!(Camera.Area().overlaps(GameInfo.DyingEnemy.Area()))) {
                GameInfo.DyingEnemy = null;
            }
        }
    }

    private void DrawEnemies() {
        // Only enemies overlapping the camera are drawn, except that in FireCityBoss an enemy of
        // boss type is drawn wherever it is.
        if (!(GameInfo.SpawnedEnemies.size() == 0)) {
            for (int i = 0; i < GameInfo.SpawnedEnemies.size(); i++)
                if (Camera.Area().overlaps(GameInfo.SpawnedEnemies.get(i).Area()) ||
                        (GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && GameInfo.SpawnedEnemies.get(i).type == Enemy.Type.boss))
                    GameInfo.SpawnedEnemies.get(i).Draw(level);
        }
    }

    private void UpdateDialogue() {
        // A dialogue already cleared elsewhere, such as by the skip settings, returns straight to
        // the saved state.
        if(GameInfo.CurrentDialogue==null)
        {
            state = suspendedstate;

        }
        else
        {
            // Update returning false means the dialogue has run out of lines; the saved state is
            // restored and the dialogue cleared.
            if (!GameInfo.CurrentDialogue.Update()) {
                state = suspendedstate;
                GameInfo.CurrentDialogue = null;
            }

            // In Prologue0A at LevelProgress 2001 the left bumper also closes the dialogue.
            if(GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && Gesture.L_BumperPressed() && GameInfo.LevelProgress == 2001) {
                state = suspendedstate;
                GameInfo.CurrentDialogue = null;
            }

            // The world keeps moving during dialogue: the hero's acting, all enemies, the level
            // and the camera are updated.
            GameInfo.Hero.UpdateActing();
            UpdateEnemies();
            level.Update();
            Camera.UpdatePosition();

            // The null check covers a dialogue closed earlier this frame; one-line dialogues and
            // FireCityBoss at LevelProgress 9 get no skip button, otherwise a tap on it or Start
            // ends the dialogue.
            if (GameInfo.CurrentDialogue!=null && skipButton!=null && GameInfo.CurrentDialogue.lines.size() > 1 && !(GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && GameInfo.LevelProgress == 9)) {
                skipButton.Update();

                if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                    state = suspendedstate;
                    GameInfo.CurrentDialogue = null;
                }
            }



        }
    }

    private void DrawDialogue() {
        // Uses the same conditions as UpdateDialogue, so the skip button is drawn only when it can
        // be pressed.
        if (GameInfo.CurrentDialogue != null) {
            GameInfo.CurrentDialogue.Draw();
            if (skipButton != null && GameInfo.CurrentDialogue.lines.size() > 1 && !(GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && GameInfo.LevelProgress == 9))
                skipButton.Draw();
        }
    }

    private void UpdateRunning() {


        // Skipped entirely while the specialization screen is open, which freezes the hero and
        // enemies; while the skill list is showing they keep moving.
        if (currentUpgradeSkillState != UpgradeSkillState.choosespecialization) {
            CheckForSpecialSkillUse();
            GameInfo.Hero.Update();
            if (!(GameInfo.SpawnedEnemies.isEmpty())) {
                // Out-of-battle regeneration only runs while the level still has spawned enemies.
                GameInfo.Hero.OutOfBattleHealthRegen();
            }

            UpdateEnemies();

            Camera.UpdatePosition();

            // Each check below may change state, later ones overwriting earlier ones in the same
            // frame; CheckForDialogue saves whatever state is set by then, e.g. slidingstop, and
            // that is where the dialogue returns.
            CheckEnemyProximity();
            CheckForObstacleCourse();
            UpdateTreasureChest();
            CheckForPauseButtonTap();
            CheckForDialogue();
        }
    }

    private void UpdateTreasureChest() {
        if (GameInfo.treasure != null) {

            // The chest updates every frame it exists; the state != loot test below keeps the loot
            // screen from reopening, since UpdateLoot calls this method too.
            GameInfo.treasure.Update();

            if (GameInfo.treasure.CheckCollision() && state != State.loot) {
                // Keys never reach the loot screen: rare awards a blue key, epic purple, legendary
                // orange and unique a gold key counted directly, while superior awards nothing;
                // the chest is then disposed and progress saved.
                if (GameInfo.treasure.loot.type == Gear.Type.key) {
                    if (GameInfo.treasure.loot.rarity == Gear.Rarity.superior) {
                    }
                    if (GameInfo.treasure.loot.rarity == Gear.Rarity.rare) {
                        GameInfo.AwardBlueKey();
                    }
                    if (GameInfo.treasure.loot.rarity == Gear.Rarity.epic) {
                        GameInfo.AwardPurpleKey();
                    }
                    if (GameInfo.treasure.loot.rarity == Gear.Rarity.legendary) {
                        GameInfo.AwardOrangeKey();
                    }
                    if (GameInfo.treasure.loot.rarity == Gear.Rarity.unique) {
                        GameInfo.GoldKeys++;
                    }

                    GameInfo.treasure.Dispose();
                    GameInfo.treasure = null;
                    GameInfo.SaveProgress();
                } else {
                    // Any other loot switches to loot state and places the controller cursor at
                    // (100, 435) for the storage row.
                    state = State.loot;

                    Gesture.CurrentControllerY = 435;
                    Gesture.CurrentControllerX = 100;

                    // Unique loot also raises an alert carrying the item's name.
                    if (GameInfo.treasure.loot.rarity == Gear.Rarity.unique)
                        GameInfo.Alerts.add(new Alert(Alert.AlertType.unique, GameInfo.treasure.loot.name));


                    // The first comparison is against the equipped item of the loot's type, so
                    // CurrentSlot is -1 and button 0 is highlighted when the row is built.
                    currentGearDisplay = new GearInfoDisplay(GameInfo.treasure.GetCorrespondingHeroGear(), Camera.Width / 4);
                    droppedLootDisplay = new GearInfoDisplay(GameInfo.treasure.loot, Camera.Width / 4 * 3);
                    CurrentSlot = -1;
                    CreateStorageButtons();
                }
            }
        }

    }

    private void CreateStorageButtons() {
        // Rebuilds the row for the loot's gear type: the equipped item, one button per existing
        // storage slot, then an unlock button whose key colour depends on the slot count. Nothing
        // happens in Hardcore.
        if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {

            // Buttons are 65 apart starting at x 215, y 373; each new one goes at size * 65 + 215,
            // e.g. with two stored slots the unlock button is fourth, at 410.
            int buttonspacing = 65;
            int buttonsX = 215;
            int buttonsY = 373;
            storageButton = new ArrayList<>();
            storageButton.add(new TextButton("", buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("GlovesIcon")));

            // Slots 0 to 5 are each checked on their own and each existing slot adds one backpack
            // button.
            if (GameInfo.StorageExists(GameInfo.treasure.loot.type, 0))
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            if (GameInfo.StorageExists(GameInfo.treasure.loot.type, 1))
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            if (GameInfo.StorageExists(GameInfo.treasure.loot.type, 2))
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            if (GameInfo.StorageExists(GameInfo.treasure.loot.type, 3))
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            if (GameInfo.StorageExists(GameInfo.treasure.loot.type, 4))
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));
            if (GameInfo.StorageExists(GameInfo.treasure.loot.type, 5))
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("Backpack")));

            // Key colour by row size, counting button 0: none or one stored slot asks for a blue
            // key, two or three for purple, four for orange, and five stored slots add no unlock
            // button.
            if (storageButton.size() <= 2)
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyBlue")));
            else if (storageButton.size() <= 4)
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyPurple")));
            else if (storageButton.size() != 6)
                storageButton.add(new TextButton("", storageButton.size() * buttonspacing + buttonsX, buttonsY, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyOrange")));


            // Highlights the current comparison: CurrentSlot -1 lights button 0, storage slot 1
            // lights button 2.
            storageButton.get(CurrentSlot + 1).buttonImage = Sprite.UI.findRegion("IconButtonHighlight");
        }
    }

    private void CheckForDialogue() {
        // Any waiting dialogue interrupts the current state, which is saved to resume afterwards.
        if (GameInfo.CurrentDialogue != null) {
            suspendedstate = state;
            state = State.dialogue;
        }
    }

    private void CheckForObstacleCourse() {
        // Switches to obstaclecourse while the hero is strictly between a course's BeginX and
        // EndX; with overlapping courses the last match in the list becomes the current course.
        if (GameInfo.ObstacleCourses.size() > 0) {
            for (ObstacleCourse course : GameInfo.ObstacleCourses) {
                if (GameInfo.Hero.Center.x > course.BeginX) {
                    if (GameInfo.Hero.Center.x < course.EndX) {
                        state = State.obstaclecourse;
                        GameInfo.CurrentObstacleCourse = course;
                    }
                }
            }
            // Outside Prologue0A, courses ending more than one screen width left of the camera are
            // removed, walking backwards so removals do not shift unvisited indices; e.g. camera x
            // 2000 with width 800 drops courses ending before 1200.
            if (GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0A) {
                for (int x = GameInfo.ObstacleCourses.size() - 1; x >= 0; x--) {
                    if (GameInfo.ObstacleCourses.get(x).EndX < Camera.Area().x - Camera.Width) {
                        GameInfo.ObstacleCourses.remove(x);
                    }
                }
            }
        }

    }

    private void CheckEnemyProximity() {
        // Only the first spawned enemy is tested: when its x minus the hero's x is 400 or less,
        // e.g. 1200 - 850 = 350, the hero starts sliding to a stop. An enemy behind the hero gives
        // a negative gap and triggers too.
        if (GameInfo.SpawnedEnemies.size() > 0) {     //check for proximity of the nearest enemy
            if (GameInfo.SpawnedEnemies.get(0) != null) {
                if (GameInfo.SpawnedEnemies.get(0).Center.x - GameInfo.Hero.Center.x <= 400) {
                    state = State.slidingstop;
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
                }
            }
        }
    }

    private void UpdateSlidingStop() //During the slide to a stop
    {
        // While sliding the hero, enemies, camera and pause keep working, but treasure, courses
        // and dialogue are not checked; the battle begins once the animator reaches battlestance.
        CheckForSpecialSkillUse();
        GameInfo.Hero.Update();
        UpdateEnemies();
        Camera.UpdatePosition();
        CheckForPauseButtonTap();
        CheckForHeroBattle();
    }

    private void CheckForHeroBattle() {
        // The first spawned enemy becomes GameInfo.Enemy for the whole fight, skill buttons and
        // enemy info slide in, and the Flawless quest flag is set true at the start of every
        // battle.
        if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {
            GameInfo.Enemy = GameInfo.SpawnedEnemies.get(0);
            state = State.battle;
            UI.SkillButtonsIn();
            UI.EnemyInfoComeIn();

            QuestTracker.Flawless = true;
        }
    }

    private void UpdateBattle() {
        // Skill input is read before the hero updates; then only GameInfo.Enemy is updated and
        // given its AI step, the other spawned enemies stay untouched during battle.
        CheckForSkillUse();
        CheckForSpecialSkillUse();
        GameInfo.Hero.Update();

        if (GameInfo.Enemy != null) {
            GameInfo.Enemy.Update();
            GameInfo.Enemy.UpdateAI();
        }

        Camera.UpdatePosition();

        // The end check runs before pause and dialogue, so a fight ending this frame has already
        // set running before either of them saves the state.
        CheckForBattleOver();
        CheckForPauseButtonTap();
        CheckForDialogue();
    }

    private void CheckForSkillUse() {
        // Three input schemes: on platforms other than WebGL and Desktop only the on-screen
        // buttons count and key binds are not read; a slot whose button has no skill is ignored in
        // every scheme.
        if (Gdx.app.getType() != Application.ApplicationType.WebGL && Gdx.app.getType() != Application.ApplicationType.Desktop) {

            if (UI.Skillbutton1.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton1.Area)) {
                    GameInfo.Hero.UseSkill(0);
                }
            }
            if (UI.Skillbutton2.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton2.Area)) {
                    GameInfo.Hero.UseSkill(1);
                }
            }
            if (UI.Skillbutton3.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton3.Area)) {
                    GameInfo.Hero.UseSkill(2);
                }
            }
            if (UI.Skillbutton4.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton4.Area)) {
                    GameInfo.Hero.UseSkill(3);
                }
            }
            if (UI.Skillbutton5.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton5.Area)) {
                    GameInfo.Hero.UseSkill(4);
                }
            }
            if (UI.Skillbutton6.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton6.Area)) {
                    GameInfo.Hero.UseSkill(5);
                }
            }

        } else if (Gesture.UsingController()) {
            // With a controller, key binds or controller buttons fire the slots: L trigger, A, B,
            // X, Y and R trigger for slots 0 to 5, with A tested by A_ButtonDown and the rest by
            // their Pressed checks.
            if (UI.Skillbutton1.skill != null) {
                if (Gdx.input.isKeyPressed(UI.Keybinds[0]) || Gesture.L_TriggerPressed()) {
                    GameInfo.Hero.UseSkill(0);
                }
            }
            if (UI.Skillbutton2.skill != null) {
                if (Gdx.input.isKeyPressed(UI.Keybinds[1]) || Gesture.A_ButtonDown()) {
                    GameInfo.Hero.UseSkill(1);
                }
            }
            if (UI.Skillbutton3.skill != null) {
                if (Gdx.input.isKeyPressed(UI.Keybinds[2]) || Gesture.B_ButtonPressed()) {
                    GameInfo.Hero.UseSkill(2);
                }
            }
            if (UI.Skillbutton4.skill != null) {
                if (Gdx.input.isKeyPressed(UI.Keybinds[3]) || Gesture.X_ButtonPressed()) {
                    GameInfo.Hero.UseSkill(3);
                }
            }
            if (UI.Skillbutton5.skill != null) {
                if (Gdx.input.isKeyPressed(UI.Keybinds[4]) || Gesture.Y_ButtonPressed()) {
                    GameInfo.Hero.UseSkill(4);
                }
            }
            if (UI.Skillbutton6.skill != null) {
                if (Gdx.input.isKeyPressed(UI.Keybinds[5]) || Gesture.R_TriggerPressed()) {
                    GameInfo.Hero.UseSkill(5);
                }
            }

        } else {
            // On WebGL or Desktop without a controller, a touch or click on a skill button or its
            // key bind fires the slot.
            if (UI.Skillbutton1.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton1.Area) || Gdx.input.isKeyPressed(UI.Keybinds[0])) {
                    GameInfo.Hero.UseSkill(0);
                }
            }
            if (UI.Skillbutton2.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton2.Area) || Gdx.input.isKeyPressed(UI.Keybinds[1])) {
                    GameInfo.Hero.UseSkill(1);
                }
            }

            if (UI.Skillbutton3.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton3.Area) || Gdx.input.isKeyPressed(UI.Keybinds[2])) {
                    GameInfo.Hero.UseSkill(2);
                }
            }
            if (UI.Skillbutton4.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton4.Area) || Gdx.input.isKeyPressed(UI.Keybinds[3])) {
                    GameInfo.Hero.UseSkill(3);
                }
            }
            if (UI.Skillbutton5.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton5.Area) || Gdx.input.isKeyPressed(UI.Keybinds[4])) {
                    GameInfo.Hero.UseSkill(4);
                }
            }
            if (UI.Skillbutton6.skill != null) {
                if (Gesture.UITouching(UI.Skillbutton6.Area) || Gdx.input.isKeyPressed(UI.Keybinds[5])) {
                    GameInfo.Hero.UseSkill(5);
                }
            }
        }
    }

    private void CheckForSpecialSkillUse() {
        // Special 0 comes from the heal button or the left bumper, special 2 from the rush button
        // or the right bumper; touch is ignored when a controller is in use, bumpers when it is
        // not, and both specials may fire in one frame.
        if (Gesture.UITouching(UI.Healbutton.area) && !Gesture.UsingController()) {
            GameInfo.Hero.UseSpecial(0);
        } else if (Gesture.L_BumperPressed() && Gesture.UsingController()) {
            GameInfo.Hero.UseSpecial(0);
        }
        if (Gesture.UITouching(UI.Rushbutton.area) && !Gesture.UsingController()) {
            GameInfo.Hero.UseSpecial(2);
        } else if (Gesture.R_BumperPressed() && Gesture.UsingController()) {
            GameInfo.Hero.UseSpecial(2);
        }
    }

    private void CheckForBattleJump() {
        if (Gesture.SwipeUp(new Rectangle(0, 0, 800, 440))) {
            GameInfo.Hero.UseJump();
        }
    }

    private void CheckForBattleOver() {
        // The fight is over once the hero's animator is back at run: the enemy's loot, if any,
        // becomes a new chest and the battle UI slides out.
        if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run) {
            GameInfo.Hero.onBattleOver();
            state = State.running;
            if (GameInfo.Enemy.loot != null) {
                GameInfo.treasure = new TreasureChest(GameInfo.Enemy.loot);
            }
            GameInfo.Enemy = null;
            // The defeated enemy moves from index 0 of SpawnedEnemies to DyingEnemy, so the next
            // enemy becomes index 0; a previous dying enemy still on screen is replaced and no
            // longer updated or drawn.
            GameInfo.DyingEnemy = GameInfo.SpawnedEnemies.get(0);
            GameInfo.SpawnedEnemies.remove(0);

            UI.SkillButtonsOut();
            UI.EnemyCastGoOut();
            UI.EnemyInfoGoOut();


            //Update Reality Quest
            if (GameInfo.CurrentZone() == LevelMap.Zone.temple) {
                // In the temple zone a win counts toward the Reality quest only while the level's
                // flicker flag is off.
                if (!((Level) level).flicker) {
                    QuestTracker.GetByName("Reality").IncreaseProgress();
                }
            }
            //Update Flawless Quest!
            if (GameInfo.CurrentZone() == LevelMap.Zone.armageddon) {
                // Flawless progress counts only in the armageddon zone, and only if
                // QuestTracker.Flawless, set true when this battle began, is still true.
                if (QuestTracker.Flawless) {
                    QuestTracker.GetByName("Flawless").IncreaseProgress();
                }
            }

        }
    }

    private void UpdateObstacleCourse() {
        // During a course enemies are not updated and dialogue is not checked; input is read
        // before the hero moves, the course handles collisions after, and the end test runs last.
        CheckForSpecialSkillUse();
        CheckForPlayerInput();
        GameInfo.Hero.Update();
        CheckCollision();
        Camera.UpdatePosition();
        CheckForPauseButtonTap();
        UpdateTreasureChest();
        CheckForCourseEnd();
    }

    private void CheckCollision() {
        // Collision handling is left to the current course's own Update.
        GameInfo.CurrentObstacleCourse.Update();
    }

    private void CheckForPlayerInput() {
        // Up, as key code 19, W or a swipe up, jumps from run, slide or charge; down slides from
        // run or charge; right charges from run or slide. Jump is tested first, so up and down
        // together start a jump and the slide test then sees obstaclejump and does nothing.
        if (Gdx.input.isKeyPressed(19) || Gdx.input.isKeyPressed(Input.Keys.W) || Gesture.SwipeUp(new Rectangle(0, 0, 800, 440))) {
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstacleslide || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstaclecharge)
                GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.obstaclejump);
        }
        if (Gdx.input.isKeyPressed(Input.Keys.DOWN) || Gdx.input.isKeyPressed(Input.Keys.S) || Gesture.SwipeDown(new Rectangle(0, 0, 800, 440))) {
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstaclecharge)
                GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.obstacleslide);
        }
        if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D) || Gesture.SwipeRight(new Rectangle(0, 0, 800, 440))) {
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstacleslide)
                GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.obstaclecharge);
        }
    }

    private void CheckForCourseEnd() {
        // The course stays in the list after this, but CheckForObstacleCourse needs x < EndX, so
        // the hero does not re-enter it.
        if (GameInfo.Hero.Center.x >= GameInfo.CurrentObstacleCourse.EndX) {
            GameInfo.CurrentObstacleCourse = null;
            state = State.running;
        }
    }

    private void UpdateLoot() {
        // The loot screen: Keep drops the chest, Take swaps the loot in for the item at
        // CurrentSlot, and the storage row changes the compared slot or buys a new slot with a
        // key; nothing responds until the chest has finished loading.
        Gesture.UpdateControllerMouse();

        // Called in loot state too, and its state guard stops the screen from reopening.
        UpdateTreasureChest();

        if (TreasureChest.finishedLoading) {
            KeepCurrentGearButton.Update();
            TakeNewLootButton.Update();

            // Keep, by tap or X, returns to running and disposes the chest without touching the
            // hero's gear.
            if (Gesture.UITap(KeepCurrentGearButton.area) || Gesture.X_ButtonPressed()) {
                state = State.running;
                GameInfo.treasure.Dispose();
                GameInfo.treasure = null;
            }
            if (Gesture.UITap(TakeNewLootButton.area) || Gesture.Y_ButtonPressed()) {
                // In Prologue0A at LevelProgress 12 Take is refused, and the return also skips the
                // storage row for this frame.
                if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == 12)
                    return;
                state = State.running;
                // CurrentSlot -1 replaces the equipped item and any other value that storage slot;
                // the chest reference is then dropped and the equipment saved.
                GameInfo.treasure.ReplaceGear(CurrentSlot);
                GameInfo.ResetFrameTime = 2;
                GameInfo.treasure = null;
                GameInfo.SaveEquipment();

            }

            if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {
                for (int x = 0; x < storageButton.size(); x++) {
                    storageButton.get(x).Update();

                    if (Gesture.UITap(storageButton.get(x).area)) {
                        // Button 0 goes back to comparing against the equipped item and rebuilds
                        // the row to move the highlight.
                        if (x == 0) {
                            CurrentSlot = -1;
                            currentGearDisplay = new GearInfoDisplay(GameInfo.treasure.GetCorrespondingHeroGear(), Camera.Width / 4);
                            CreateStorageButtons();
                        } else if (x == storageButton.size() - 1 && !GameInfo.StorageExists(GameInfo.treasure.loot.type, x - 1)) {
                            if (storageButton.get(x).icon == Sprite.UI.findRegion("KeyOrange") && GameInfo.CheckOrangeKeys(1)) {
                                GameInfo.SpendOrangeKey();
                                GameInfo.StoreGear(GameInfo.treasure.loot, x - 1);
                                state = State.running;
                                GameInfo.Alerts.add(new Alert(Alert.AlertType.storage, "New " + GameInfo.treasure.loot.type + " Slot"));

                                GameInfo.treasure.Dispose();
                                GameInfo.treasure = null;
                            }

                            if (storageButton.get(x).icon == Sprite.UI.findRegion("KeyPurple") && GameInfo.CheckPurpleKeys(1)) {
                                GameInfo.SpendPurpleKey();
                                GameInfo.StoreGear(GameInfo.treasure.loot, x - 1);
                                state = State.running;
                                GameInfo.Alerts.add(new Alert(Alert.AlertType.storage, "New " + GameInfo.treasure.loot.type + " Slot"));

                                GameInfo.treasure.Dispose();
                                GameInfo.treasure = null;
                            }

                            if (storageButton.get(x).icon == Sprite.UI.findRegion("KeyBlue") && GameInfo.CheckBlueKeys(1)) {
                                GameInfo.SpendBlueKey();
                                GameInfo.StoreGear(GameInfo.treasure.loot, x - 1);
                                state = State.running;
                                GameInfo.Alerts.add(new Alert(Alert.AlertType.storage, "New " + GameInfo.treasure.loot.type + " Slot"));

                                GameInfo.treasure.Dispose();
                                GameInfo.treasure = null;
                            }
                        } else {
                            // Any other button compares against storage slot x - 1 and rebuilds
                            // the row so the highlight follows.
                            CurrentSlot = x - 1;
                            currentGearDisplay = new GearInfoDisplay(GameInfo.Storage(GameInfo.treasure.loot.type, x - 1), Camera.Width / 4);
                            CreateStorageButtons();
                        }
                    }
                }
            }
        }

    }

    private void CreateSettingsButtons() {
        // Builds the three toggles at x 370 and y 300, 200 and 100, adding a checkmark icon when
        // the matching setting is on; UpdatePause calls this again after each toggle.
        if (GameInfo.FilterLoot)
            filterLootButton = new TextButton("", 370, 300, TextButton.Alignment.left, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("checkmark"));
        else
            filterLootButton = new TextButton("", 370, 300, TextButton.Alignment.left, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"));

        if (GameInfo.SkipAllDialogue)
            skipAllDialogueButton = new TextButton("", 370, 200, TextButton.Alignment.left, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("checkmark"));
        else
            skipAllDialogueButton = new TextButton("", 370, 200, TextButton.Alignment.left, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"));

        if (GameInfo.SkipPastDialgoue)
            skipPastDialogueButton = new TextButton("", 370, 100, TextButton.Alignment.left, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("checkmark"));
        else
            skipPastDialogueButton = new TextButton("", 370, 100, TextButton.Alignment.left, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"));


    }

    private void CreatePauseScreenAssets() {
        // Creates the pause, resume and home controls plus the settings toggles; RetrieveFiles
        // calls this for every level.
        pauseButton = new TextButton("Pause", -130, 400, TextButton.Alignment.right);
        resumeButton = new TextButton("", 625, 10, TextButton.Alignment.left, Sprite.UI.findRegion("ContinueButton"), Sprite.UI.findRegion("ContinueButtonPressed"));
        homeButton = new TextButton("", 0, 10, TextButton.Alignment.left, Sprite.UI.findRegion("CampButton"), Sprite.UI.findRegion("CampButtonPressed"));

        CreateSettingsButtons();

    }

    private void CheckForPauseButtonTap() {
        pauseButton.Update();
        // Pausing by tap or Start is refused while the hero's death animation plays, while
        // Progress is below 0, and while the level shows its buttons; the current state is saved
        // to resume into.
        if ((Gesture.UITap(pauseButton.area) || Gesture.StartButtonPressed()) && GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.death && GameInfo.Progress >= 0 && !level.BringInButtons) {
            suspendedstate = state;
            state = State.pause;
        }
    }

    private void BackToHome() {
        // Leaves for the home screen: clears the battle globals, saves, moves the camera to the
        // origin and sends the enemy panels out, then frees level and enemy textures and stops the
        // music, saving before anything is disposed.
        GameInfo.ChangeGameState = GameInfo.GameState.home;
        GameInfo.Enemy = null;
        GameInfo.treasure = null;
        GameInfo.DyingEnemy = null;
        GameInfo.Save();
        Camera.Location = new Vector2(0, 0);
        UI.EnemyInfoY = 440;
        UI.EnemyInfoGoOut();
        UI.EnemyCastGoOut();
        Sprite.DisposeLevelTextures();
        Sprite.DisposeEnemyTextures();
        GameInfo.StopMusic();
    }

    private void UpdatePause() {
        // Pause state hosts two screens: the skip-prologue prompt while the intro was skipped and
        // Progress is below 0, the normal pause menu otherwise.
        Gesture.UpdateControllerMouse();
        if (GameInfo.SkippedIntro && GameInfo.Progress < 0) {
            skipPrologueButton.Update();
            if (Gesture.UITap(skipPrologueButton.area)) {
                // Skip goes to the endPrologue cutscene, clears the hero's status effects, and
                // teaches five skills, equipping them into slots 1 to 5.
                GameInfo.ChangeGameState = GameInfo.GameState.ending;
                GameInfo.CurrentCutScene = GameInfo.CutScene.endPrologue;

                GameInfo.Hero.StatusEffects.clear();
                GameInfo.Hero.LearnSkill(new Counter());
                GameInfo.Hero.EquipSkill("Fortify", 1);
                GameInfo.Hero.LearnSkill(new Holy());
                GameInfo.Hero.EquipSkill("Holy", 2);
                GameInfo.Hero.LearnSkill(new HolyLight());
                GameInfo.Hero.EquipSkill("Holy Light", 3);
                GameInfo.Hero.LearnSkill(new Stun());
                GameInfo.Hero.EquipSkill("Stun", 4);
                GameInfo.Hero.LearnSkill(new Execute());
                GameInfo.Hero.EquipSkill("Execute", 5);

                // Progress is reset to 0 and saved only when below -4, e.g. -5 becomes 0 while -3
                // is left unchanged.
                if (GameInfo.Progress < -4) {
                    GameInfo.Progress = 0;
                    GameInfo.Save();
                }
                GameInfo.StopMusic();
            }
            playPrologueButton.Update();
            // Play clears SkippedIntro so neither prompt check in Update fires again, resumes
            // running directly instead of suspendedstate, and in Prologue0A starts the intro song
            // at position 39.
            if (Gesture.UITap(playPrologueButton.area)) {
                GameInfo.SkippedIntro = false;
                state = State.running;
                if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A) {
                    GameInfo.PlaySong(GameInfo.IntroSong);
                    GameInfo.IntroSong.setPosition(39);
                }
                Sprite.ClearScreen = true;
            }
            // Returning here keeps the normal pause controls inactive while the prompt is shown.
            return;
        }
        resumeButton.Update();
        // Resume, by tap or Start, goes back to the state saved when pausing.
        if (Gesture.UITap(resumeButton.area) || Gesture.StartButtonPressed()) {
            state = suspendedstate;
        }

        GameInfo.UpdateAudioButton();

        filterLootButton.Update();
        // Each toggle flips its flag, rebuilds the toggle buttons so the checkmark follows, and
        // saves settings straight away.
        if (Gesture.UITap(filterLootButton.area)) {
            GameInfo.FilterLoot = !GameInfo.FilterLoot;
            CreateSettingsButtons();
            GameInfo.SaveSettings();
        }

        skipAllDialogueButton.Update();
        if (Gesture.UITap(skipAllDialogueButton.area)) {
            // Skip-all and skip-past are kept exclusive: switching one on switches the other off.
            GameInfo.SkipAllDialogue = !GameInfo.SkipAllDialogue;
            if (GameInfo.SkipAllDialogue)
                GameInfo.SkipPastDialgoue = false;
            CreateSettingsButtons();
            GameInfo.SaveSettings();
        }

        skipPastDialogueButton.Update();
        if (Gesture.UITap(skipPastDialogueButton.area)) {
            GameInfo.SkipPastDialgoue = !GameInfo.SkipPastDialgoue;
            if (GameInfo.SkipPastDialgoue)
                GameInfo.SkipAllDialogue = false;
            CreateSettingsButtons();
            GameInfo.SaveSettings();
        }

        // Hardcore offers no way home from the pause menu; elsewhere a tap on the camp button or
        // the back button leaves the level.
        if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore) {

            homeButton.Update();
            if (Gesture.UITap(homeButton.area) || Gesture.BackButtonPressed()) {

                BackToHome();
            }
        }
    }

    private void DrawPause() {
        // Draws the matching pause screen over a dimmed view; in Hardcore the return leaves out
        // the home button and the controller cursor.
        Sprite.DrawFadedBox(0, 0, Camera.Width, Camera.Height);

        if (GameInfo.SkippedIntro && GameInfo.Progress < 0) {
            Sprite.Batch.draw(Sprite.UI.findRegion("HeroSkinFrame"), 250, 50);
            Sprite.HeaderFontDraw("Skip Prologue?", 250 + Sprite.UI.findRegion("HeroSkinFrame").getRegionWidth() / 2, 50 + Sprite.UI.findRegion("HeroSkinFrame").getRegionHeight() - 70);
            Sprite.Font1.drawWrapped(Sprite.Batch, "If you skip the prologue you will be missing vital story and tutorial.  Playing it will take 5 to 15 minutes depending on your speed.  Choose wisely!", 293, 338, 275, 1);
            playPrologueButton.Draw();
            skipPrologueButton.Draw();

        } else {
            resumeButton.Draw();


                Sprite.Font1Draw("Only Loot Equal Rarity or Better (Below Epic)", 400, 380);
                Sprite.Font1Draw("Skip All Dialogue", 400, 280);
                Sprite.Font1Draw("Skip Dialogue of Completed Levels", 400, 180);

                skipAllDialogueButton.Draw();
                skipPastDialogueButton.Draw();
                filterLootButton.Draw();

                GameInfo.DrawAudioButton();

                if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore) {
                    return;
                }

            homeButton.Draw();
        }
        Gesture.DrawControllerMouse();
    }

    public void LoadingDraw() {

        // LoadingAlpha steps down while loadtime is under half a second and up once less than half
        // a second of TimeForLoadScreen remains, so the black cover fades out at the start and
        // back in at the end.
        if (loadtime < 0.5f)
            if (LoadingAlpha > 0)
                LoadingAlpha += -.1f;
        // With TimeForLoadScreen 9 the fade-in starts once loadtime passes 8.5; with 0, as in the
        // prologue, this test is always true, and in the first half second both steps run, e.g. 1
        // to 0.9 and back to 1.0, so the cover stays solid.
        if (TimeForLoadScreen - loadtime < 0.5f)
            if (LoadingAlpha < 1)
                LoadingAlpha += .1f;


        // Speed mode shows the running total time in white above the tutorial.
        if (GameInfo.CurrentGameMode == GameInfo.GameMode.Speed) {
            Sprite.HeaderFont.setColor(Color.WHITE);
            Sprite.HeaderFont.draw(Sprite.Batch, "Speed Run Time: " + GameInfo.RoundToOneDecimal(GameInfo.TotalTime, 2) + " Seconds", Camera.Width / 3, Camera.Height - 100);
        }

        // Areas with no case, such as Desert5D, most boss levels and the hunt areas, fall to
        // default and show Loading; Prologue0A and Prologue0B show nothing.
        switch (GameInfo.CurrentLevel) {
            case Prologue0A:

                break;
            case Prologue0B:

                break;
            case Farm1A:
                // Farm1A shows a different icon and text when the intro was skipped.
                if (GameInfo.SkippedIntro) {
                    DrawTutorialIcon("CampLogo");
                    DrawTutorialText(738);
                } else {
                    DrawTutorialIcon("Poison");
                    DrawTutorialText(661);
                }
                break;
            case Farm1B:
                DrawTutorialIcon("FillerGlobe");
                DrawTutorialIcon("LifeGlobe3");
                DrawTutorialText(660);
                break;
            case Farm1C:
                DrawTutorialIcon("EnemyHealthFrame");
                DrawTutorialIcon("EnemyArmorBar");
                DrawTutorialIcon("EnemyShieldBar");
                DrawTutorialIcon("EnemyHealthBar");
                DrawTutorialText(662);
                break;
            case Farm1D:
                DrawTutorialIcon("DiminishStun");
                DrawTutorialText(663);
                break;
            case Farm1E:
                DrawTutorialIcon("Fire");
                DrawTutorialText(664);
                break;
            case FarmBoss:
                DrawTutorialIcon("Shatter");
                DrawTutorialText(665);
                break;
            case Forest2A:
                DrawTutorialIcon("Stun");
                DrawTutorialText(666);
                break;
            case Forest2B:
                DrawTutorialIcon("CleanseIcon");
                DrawTutorialText(667);
                break;
            case Forest2C:
                DrawTutorialIcon("FillerGlobeAdr");
                DrawTutorialIcon("AdrGlobe3");
                DrawTutorialText(668);
                break;
            case Forest2D:
                DrawTutorialIcon("LootFindFrame");
                DrawTutorialText(669);
                break;
            case Forest2E:
                DrawTutorialIcon("MenuButton");
                DrawTutorialIcon("CampButtonHeroIcon");
                DrawTutorialText(670);
                break;
            case ForestBoss:
                DrawTutorialIcon("TreasureChest");
                DrawTutorialText(671);
                break;
            case City3A:
                DrawTutorialIcon("KeyOrange");
                DrawTutorialText(672);
                break;
            case City3B:
                DrawTutorialIcon("Skills");
                DrawTutorialText(673);
                break;
            case City3C:
                DrawTutorialIcon("Assail");
                DrawTutorialText(674);
                break;
            case City3D:
                DrawTutorialIcon("IconButtonPressed");
                DrawTutorialIcon("TwoHanderIcon");
                DrawTutorialText(675);
                break;
            case City3E:
                DrawTutorialIcon("FillerGlobeAdr");
                DrawTutorialIcon("AdrGlobe3");
                DrawTutorialText(676);
                break;
            case CityBoss:
                DrawTutorialIcon("Chill");
                DrawTutorialText(677);
                break;
            case Castle4A:
                DrawTutorialIcon("TutorialArrow");
                DrawTutorialText(678);
                break;
            case Castle4B:
                DrawTutorialIcon("BuffFrame");
                DrawTutorialIcon("Courage");
                DrawTutorialText(679);
                break;
            case Castle4C:
                DrawTutorialIcon("Dice");
                DrawTutorialText(723);
                break;
            case Castle4D:
                DrawTutorialIcon("threeguys");
                DrawTutorialText(724);
                break;
            case Castle4E:
                DrawTutorialIcon("AdrenalineSlider");
                DrawTutorialIcon("AdrenalineSliderBar");
                DrawTutorialText(802);
                break;
            case Desert5A:
                DrawTutorialIcon("DebuffFrame");
                DrawTutorialIcon("Fatigue");
                DrawTutorialText(688);
                break;
            case Desert5B:
                DrawTutorialIcon("RushIcon");
                DrawTutorialText(722);
                break;
            case Desert5C:
                DrawTutorialIcon("Vengeance");
                DrawTutorialText(725);
                break;
            case Mountain6A:
                DrawTutorialText(728);
                break;
            case Mountain6B:
                DrawTutorialIcon("Regen");
                DrawTutorialText(726);
                break;
            case Mountain6C:
                DrawTutorialIcon("ReflectMelee");
                DrawTutorialText(727);
                break;
            case Temple7A:
                DrawTutorialIcon("Penance");
                DrawTutorialText(729);
                break;
            case Temple7B:
                DrawTutorialIcon("DebuffFrame");
                DrawTutorialIcon("MindTrap");
                DrawTutorialText(730);
                break;
            case Temple7C:
                DrawTutorialIcon("DebuffFrame");
                DrawTutorialIcon("Headshot");
                DrawTutorialText(731);
                break;
            case DestroyedWorld8A:
                DrawTutorialIcon("DebuffFrame");
                DrawTutorialIcon("Plague");
                DrawTutorialText(732);
                break;
            case Abyss:
                DrawTutorialIcon("Possessed");
                DrawTutorialText(805);
                break;
            default:

                Sprite.HeaderFont.setColor(Color.WHITE);
                Sprite.HeaderFontDraw("Loading...", Camera.Width / 2, Camera.Height / 2 - 100);
                break;
        }

        // The black cover is drawn only while Sprite.ClearScreen is set, and the batch colour is
        // reset to white afterwards.
        if (Sprite.ClearScreen) {
            Sprite.Batch.setColor(0, 0, 0, LoadingAlpha);
            Sprite.DrawBox(0, 0, 800, 440);
            Sprite.Batch.setColor(Color.WHITE);
        }


    }

    private void DrawTutorialIcon(String regionName) {
        // Centres the region on the screen; several calls draw at the same centre, later ones on
        // top, as with the enemy health frame followed by its bars for Farm1C.
        Sprite.Batch.draw(Sprite.UI.findRegion(regionName), Camera.Width / 2 - Sprite.UI.findRegion(regionName).getRegionWidth() / 2, Camera.Height / 2 - Sprite.UI.findRegion(regionName).getRegionHeight() / 2);
    }

    private void DrawTutorialText(int reference) {
        // Draws the referenced text in white, wrapped to 400 wide from (200, 140), then sets Font1
        // back to black.
        Sprite.Font1.setColor(Color.WHITE);
        Sprite.Font1.drawWrapped(Sprite.Batch, Sprite.GetText(reference), 200, 140, 400, 1);
        Sprite.Font1.setColor(Color.BLACK);
    }


    /*OTHER HANDLERS*/

    //upgrade skills

    enum UpgradeSkillState {
        /**
         * Moves forward from none to finished, with the back button as the only step back, from
         * choosespecialization to chooseskill; only PopulateLoadList returns it to none.
         */
        none,
        chooseskill,
        choosespecialization,
        finished
    }


    //state
    public enum State {
        /**
         * running can lead to slidingstop, battle via slidingstop, obstaclecourse, loot, dialogue
         * or pause; battle, loot and obstaclecourse return to running, and pause and dialogue
         * return to whatever suspendedstate holds.
         */
        running,
        slidingstop,
        battle,
        loot,
        pause,
        obstaclecourse,
        dialogue,
    }
}
