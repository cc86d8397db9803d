/*
 * Holds the game's shared global state as public static fields and the static methods that act on
 * it. Gameplay code reads and writes these fields directly: the hero, current enemy, level, spawn
 * lists, alert queue, slow-motion factors, audio handles, key counts and stored gear. Initialize
 * must run first; it loads or creates the saved game, then creates the enemy skill list and the
 * empty spawn lists. Progress, skills, equipment, settings, quests and hardcore runs are written
 * as comma- and semicolon-separated strings to three libGDX Preferences stores, most of them
 * Base64-encoded through Encrypt and Decrypt. If the save store fails to load, AlertedNoSaves is
 * set and most save and load methods return without doing anything.
 */
package com.zallaza;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.utils.Base64Coder;
import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.StatusEffects.Chill;
import com.zallaza.StatusEffects.Fatigue;
import com.zallaza.StatusEffects.FireBallEffect;
import com.zallaza.StatusEffects.Plague;
import com.zallaza.StatusEffects.PoisonDaggerEffect;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.TextButton;
import com.zallaza.UI.UI;
import com.zallaza.effects.Alert;
import com.zallaza.effects.KeyDrop;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.ChillingBlow;
import com.zallaza.enemies.skills.EnemyActiveSkill;
import com.zallaza.enemies.skills.FrostStrike;
import com.zallaza.enemies.skills.FuriousHack;
import com.zallaza.enemies.skills.Infect;
import com.zallaza.enemies.skills.PlagueStrike;
import com.zallaza.enemies.skills.RagingShout;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;
import com.zallaza.gear.TreasureChest;
import com.zallaza.hero.Hero;
import com.zallaza.hero.activeskills.Accuse;
import com.zallaza.hero.activeskills.Assail;
import com.zallaza.hero.activeskills.Assault;
import com.zallaza.hero.activeskills.Bash;
import com.zallaza.hero.activeskills.BleedOut;
import com.zallaza.hero.activeskills.CheapShot;
import com.zallaza.hero.activeskills.Cleanse;
import com.zallaza.hero.activeskills.Counter;
import com.zallaza.hero.activeskills.Courage;
import com.zallaza.hero.activeskills.Critical;
import com.zallaza.hero.activeskills.DefensiveBlow;
import com.zallaza.hero.activeskills.Demolish;
import com.zallaza.hero.activeskills.Execute;
import com.zallaza.hero.activeskills.Expose;
import com.zallaza.hero.activeskills.Flurry;
import com.zallaza.hero.activeskills.Frenzy;
import com.zallaza.hero.activeskills.HarvestSoul;
import com.zallaza.hero.activeskills.Headshot;
import com.zallaza.hero.activeskills.Heal;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.hero.activeskills.Holy;
import com.zallaza.hero.activeskills.HolyLight;
import com.zallaza.hero.activeskills.HolySlash;
import com.zallaza.hero.activeskills.IronBarricade;
import com.zallaza.hero.activeskills.Judge;
import com.zallaza.hero.activeskills.Knockout;
import com.zallaza.hero.activeskills.Lightning;
import com.zallaza.hero.activeskills.Overpower;
import com.zallaza.hero.activeskills.Paladin;
import com.zallaza.hero.activeskills.Reflect;
import com.zallaza.hero.activeskills.Renew;
import com.zallaza.hero.activeskills.Revive;
import com.zallaza.hero.activeskills.Rush;
import com.zallaza.hero.activeskills.Shatter;
import com.zallaza.hero.activeskills.Shock;
import com.zallaza.hero.activeskills.Slash;
import com.zallaza.hero.activeskills.Strike;
import com.zallaza.hero.activeskills.Stun;
import com.zallaza.hero.activeskills.Taunt;
import com.zallaza.hero.activeskills.Vengeance;
import com.zallaza.levels.Dialogue;
import com.zallaza.levels.DialogueLine;
import com.zallaza.levels.ObstacleCourse;

import de.golfgl.gdxgamesvcs.IGameServiceClient;
import de.golfgl.gdxgamesvcs.IGameServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All information regarding public state and static resources of the game
 */

public class GameInfo {
    // keep track of where the ground level is
    public static float GroundLevel = 188;

    // keep track of how far away the next encounter should be
    public static int SpawnDistance = 1600;

    public static boolean SkippedIntro = false;
    // queued alerts of various events
    public static List<Alert> Alerts = new ArrayList<>();

    /**
     * The one hero that all systems share. LoadProgress, LoadHardcore, NewHardcore, NewSpeedRun
     * and InitializeNoSaves each replace it with a new Hero, so any reference cached from before
     * such a call points at the old object.
     */
    public static Hero Hero;

    // Reference to background music
    public static Music TitleTheme;
    public static Music MenuTheme;

    public static Music IntroSong;
    public static Music AdventureLoop;
    public static Music ActionTheme;
    public static Music BossTheme;
    public static Music DraxTheme;
    public static Music PleasantTheme;
    public static Music WindAmbience;
    public static Music WindAmbienceStrings;
    public static Music ClimaxMoment;
    public static Music ClimaxAftermath;
    public static Music AnoraTheme;
    public static Music CastleTheme;
    public static Music FarmTheme;
    public static Music ForestTheme;
    public static Music TempleTheme;
    public static Music CityTheme;
    public static Music DesertTheme;
    public static Music ArmageddonTheme;
    public static Music HeartBeat;

    public static Dialogue CurrentDialogue;
    public static DialogueLine CurrentDialogueTimed;
    public static boolean SkipAllDialogue = false;
    public static boolean SkipPastDialgoue = false;
    public static Alert CurrentAlert;

    //toggles hidden text effect
    public static float SecretTextAlpha = 0;

    public static GameState CurrentGameState = GameState.loading;
    public static GameState ChangeGameState = GameState.LoadGame;
    /**
     * Story progress counter. It starts at -5, so reaching 0 means the prologue is done
     * (SubmitWinPrologue fires at 0 or more). Each region then adds 6 steps, and 54 or more counts
     * as the story being won.
     */
    public static int Progress = -5;
    /**
     * Days survived in the Abyss. The score submitted to the game service is this value plus
     * Progress.
     */
    public static int AbyssProgress = 0;
    public static int LevelProgress;
    public static boolean HideHelmet = false;

    public static GameMode CurrentGameMode = GameMode.Story;
    public static LevelArea CurrentLevel = LevelArea.Farm;
    public static LevelType CurrentLevelType = LevelType.Quest;
    public static Enemy Enemy;
    public static Enemy DyingEnemy;
    public static TextButton audioButton;
    public static TreasureChest treasure;
    /**
     * Both lists stay null until Initialize creates them, so calling Spawn or GroupSpawn before
     * then throws.
     */
    public static List<ObstacleCourse> ObstacleCourses;
    public static List<Enemy> SpawnedEnemies;
    public static Gear.Rarity HuntRarity;
    public static Gear.Type HuntType;

    /**
     * MasterHeroSkillList is filled by PopulateHeroSkillList, which Initialize does not call.
     * LoadSkills, NewHardcore and NewSpeedRun read this list, so it must be populated before any
     * of them run.
     */
    public static List<EnemyActiveSkill> MasterEnemySkillList;
    public static List<HeroActiveSkill> MasterHeroSkillList;

    //adventure handling
    public static AdventureHandler CurrentAdventureHandler;
    public static CutScene CurrentCutScene;
    public static ObstacleCourse CurrentObstacleCourse;
    public static String CutSceneTransitionText = "";

    // SlowMotion support
    public static boolean isSlowMotion = false;
    public static boolean endSlowMotion = false;
    /**
     * While this is above zero and slow motion is off, ElapsedGameTime and HeroElapsedGameTime
     * return 0, which freezes game time.
     */
    public static int ResetFrameTime = 0;
    public static float SlowMotionModifier = 1; // elapsed time divided by this value
    public static float HeroSlowMoModifier = 1; // elapsed time divided by this value
    /**
     * Counts real frame time, not slowed time, so a slow-motion period always lasts SlowMotionTime
     * seconds of wall clock.
     */
    public static float TimeSinceSlowMotion = 0;
    public static float SlowMotionTime = 0;

    public static float TotalTime = 0;

    // game services
    public static IGameServiceClient gsClient;
    public static IGameServiceListener gsListener;

    /**
     * The y value is the literal 188, not GroundLevel, so changing GroundLevel does not move
     * spawns.
     */
    public static Vector2 SpawnLocation() {
        return new Vector2(SpawnDistance, 188);
    }

    /**
     * Each solo spawn pushes the next spawn 1600 units further out. For example, with
     * SpawnDistance at 1600, spawning two enemies leaves it at 4800.
     */
    public static void Spawn(Enemy e) {
        // add to the list with proper distance from previous spawn
        SpawnedEnemies.add(e);
        SpawnDistance += 1600;
    }

    /**
     * Group members are packed at half the solo spacing, and their loot is cleared before they are
     * listed.
     */
    public static void GroupSpawn(Enemy e) {
        e.loot = null; // no loot from group spawns
        SpawnedEnemies.add(e);
        SpawnDistance += 800; // spawn closer if a group
    }

    /**
     * An obstacle course reserves its own length plus a 1000-unit gap. A course of length 2400
     * advances SpawnDistance by 3400.
     */
    public static void Spawn(ObstacleCourse o) {
        ObstacleCourses.add(o);
        SpawnDistance += o.Length() + 1000;
    }

    // submit game service events
    public static void SubmitLoaded() {
        // Every Submit method calls gsClient directly, so gsClient must be assigned before any of
        // them run, including the ones InitializeSavedGame makes.
        gsClient.submitEvent("loaded", 1);
    }

    public static void SubmitWinPrologue() {
        gsClient.submitEvent("winprologue", 1);
    }

    /**
     * UnlockSkin returns early if the skin is already unlocked, so calling this again on each load
     * adds no repeat alert.
     */
    public static void SubmitWinStory() {
        UnlockSkin(Skins.Possessed);
        gsClient.submitEvent("winstory", 1);
    }

    public static void SubmitWinHardcore() {
        gsClient.submitEvent("winhardcore", 1);
    }

    public static void SubmitAbyssStory() {
        // The submitted value is AbyssProgress plus Progress. For example, 12 Abyss days after
        // finishing the story at 54 submits 66.
        gsClient.submitEvent("abyssstory", (AbyssProgress + Progress));
    }

    public static void SubmitAbyssHardcore() {
        gsClient.submitEvent("abysshardcore", (AbyssProgress + Progress));
    }

    public static void SubmitEnemyDefeated() {
        // Credits the Executioner quest only when the hero's current skill at the time of the kill
        // is named Execute; a null current skill skips the check.
        if (GameInfo.Hero.CurrentSkill != null)
            if (GameInfo.Hero.CurrentSkill.name.equals("Execute")) {
                QuestTracker.GetByName("Executioner").IncreaseProgress();
            }

        gsClient.submitEvent("enemiesdefeated", 1);
    }

    public static void SubmitObstacleEvaded() {
        QuestTracker.GetByName("Evade!").IncreaseProgress();
        // In the armageddon zone, an evade counts toward Worth It only while the hero carries a
        // Chill effect with exactly 5 stacks.
        if(CurrentZone() == LevelMap.Zone.armageddon)
        {
            for(StatusEffect s : Hero.StatusEffects)
            {
                if(s.name.equals("Chill"))
                    if(s.Stacks == 5){
                        QuestTracker.GetByName("Worth It").IncreaseProgress();
                    }
            }
        }
        if(CurrentZone() == LevelMap.Zone.firecity)
        {
            // Only increases that bring Focused to a multiple of 10 are announced; the others are
            // silent. Progress 19 gives (19-9)%10 == 0, so it shows. Progress 14 gives 5, so it is
            // silent.
            if((QuestTracker.GetByName("Focused").QuestProgress-9)%10==0)
                QuestTracker.GetByName("Focused").IncreaseProgress();
            else
                QuestTracker.GetByName("Focused").IncreaseProgressSilent();
        }
        gsClient.submitEvent("obstaclesevaded", 1);
    }

    // rules for showing alerts on screen
    public static void UpdateAlerts() {
        // Alerts are neither advanced nor drawn during the ending state, so any queued alerts
        // wait.
        if (CurrentGameState == GameState.ending) return;

        // show the next alert in the queue (one at a time)
        if (CurrentAlert == null)
            if (Alerts.size() > 0) {
                // Alerts play first in, first out, and each one starts 2 seconds of slow motion
                // with world and hero time both divided by 10.
                CurrentAlert = Alerts.remove(0);
                StartSlowMotion(2, 10, 10);
            }

        // alerts update
        if (CurrentAlert != null) {
            CurrentAlert.Update();
            // Clearing CurrentAlert lets the next queued alert start on a later call.
            if (CurrentAlert.isFinished())
                CurrentAlert = null;
        }
    }

    // draw alerts on screen
    public static void DrawAlerts() {
        if (CurrentGameState == GameState.ending) return;

        if (CurrentAlert != null)
            CurrentAlert.Draw();

    }

    public static void UpdateSecretTextAlpha() {

        // After a touch or the A button has been held for more than 2 seconds, the alpha climbs
        // with hold time and is capped at 0.65. A touch held for 2.3 seconds gives 0.3.
        if (Gdx.input.isTouched() && Gesture.timeSinceTouchDown > 2) {
            SecretTextAlpha = Math.min(.65f, Gesture.timeSinceTouchDown - 2);
        } else if (Gesture.A_ButtonDown() && Gesture.timeSinceAButtonDown > 2) {
            SecretTextAlpha = Math.min(.65f, Gesture.timeSinceAButtonDown - 2);
        } else {
            // After release, the alpha fades by one frame of game time per call, so it fades more
            // slowly during slow motion. The clamp below keeps it from going negative.
            if (SecretTextAlpha > 0)
                SecretTextAlpha += -ElapsedGameTime();
        }
        if (SecretTextAlpha < 0)
            SecretTextAlpha = 0;
    }

    public static float SecretTextColor() {
        // Returns the colour as packed float bits for the batch: near-black text on adventure
        // screens and near-white text everywhere else, both with the current secret alpha.
        if (CurrentGameState == GameState.adventure)
            return new Color(.0f, .01f, .02f, SecretTextAlpha).toFloatBits();
        else
            return new Color(.99f, .98f, .97f, SecretTextAlpha).toFloatBits();
    }

    public static void PopulateHeroSkillList() {
        // Builds a new list with one instance of each skill. LoadSkills adds these same instances
        // to the hero's known skills, so changes made through either list appear in both.
        MasterHeroSkillList = new ArrayList<>();
        MasterHeroSkillList.add(new Assault());
        MasterHeroSkillList.add(new Taunt());
        MasterHeroSkillList.add(new Holy());
        MasterHeroSkillList.add(new Slash());
        MasterHeroSkillList.add(new Shatter());
        MasterHeroSkillList.add(new Counter());
        MasterHeroSkillList.add(new Strike());
        MasterHeroSkillList.add(new DefensiveBlow());
        MasterHeroSkillList.add(new Shock());
        MasterHeroSkillList.add(new HolyLight());
        MasterHeroSkillList.add(new Bash());
        MasterHeroSkillList.add(new Critical());
        MasterHeroSkillList.add(new Courage());
        MasterHeroSkillList.add(new Stun());
        MasterHeroSkillList.add(new Knockout());
        MasterHeroSkillList.add(new Expose());
        MasterHeroSkillList.add(new CheapShot());
        MasterHeroSkillList.add(new Demolish());
        MasterHeroSkillList.add(new Frenzy());
        MasterHeroSkillList.add(new Execute());
        MasterHeroSkillList.add(new Accuse());
        MasterHeroSkillList.add(new Paladin());
        MasterHeroSkillList.add(new Renew());
        MasterHeroSkillList.add(new Judge());
        MasterHeroSkillList.add(new HolySlash());
        MasterHeroSkillList.add(new Overpower());
        MasterHeroSkillList.add(new Headshot());
        MasterHeroSkillList.add(new Vengeance());
        MasterHeroSkillList.add(new HarvestSoul());
        MasterHeroSkillList.add(new Revive());
        MasterHeroSkillList.add(new IronBarricade());
        MasterHeroSkillList.add(new Flurry());
        MasterHeroSkillList.add(new Assail());
        MasterHeroSkillList.add(new BleedOut());
        MasterHeroSkillList.add(new Reflect());
        MasterHeroSkillList.add(new Lightning());
    }

    public static void RefreshHeroSkillList() {
        for (HeroActiveSkill s : GameInfo.Hero.KnownActiveSkills) {
            for (HeroActiveSkill a : MasterHeroSkillList) {
                if (s.name.equals(a.name)) {
                }
            }
        }


    }

    public static void PopulateEnemySkillList() {
        // Builds a new list each call, so any references to the old list's skill objects become
        // detached from it.
        MasterEnemySkillList = new ArrayList<>();
        MasterEnemySkillList.add(new FuriousHack());
        MasterEnemySkillList.add(new RagingShout());
        MasterEnemySkillList.add(new PlagueStrike());
        MasterEnemySkillList.add(new Infect());
        MasterEnemySkillList.add(new ChillingBlow());
        MasterEnemySkillList.add(new FrostStrike());

    }

    public static void Initialize() {
        // Save data is loaded before the screen setup and lists are created. Any exception inside
        // InitializeSavedGame is caught there and switches the game into no-saves mode instead of
        // stopping Initialize.
        InitializeSavedGame();
        Sprite.SetScreen();

        PopulateEnemySkillList();

        // empty lists for enemies and obstacles
        SpawnedEnemies = new ArrayList<Enemy>();
        ObstacleCourses = new ArrayList<ObstacleCourse>();
    }

    public static void IncreaseGameProgress() {
        Progress++;

        if (CurrentGameMode != GameMode.Hardcore) {
            // Outside Hardcore, each region completion queues an alert every 6 steps of Progress,
            // from 6 (Farm) up to 48 (Armageddon).
            if (Progress == 6)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Farm Complete!"));
            if (Progress == 12)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Forest Complete!"));
            if(Progress == 18)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Capital Complete!"));
            if(Progress == 24)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Castle Complete!"));
            if(Progress == 30)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Wastes Complete!"));
            if(Progress == 36)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Eternal Realm Complete!"));
            if(Progress == 42)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Temple Complete!"));
            if(Progress == 48)
                Alerts.add(new Alert(Alert.AlertType.achievement, "Armageddon Complete!"));
        }
        // SaveProgress does nothing in Hardcore and Speed modes, so only story progress is written
        // here. The score is then submitted under the mode's own event.
        SaveProgress();

        if (CurrentGameMode == GameMode.Hardcore)
            SubmitAbyssHardcore();
        else
            SubmitAbyssStory();
    }

    public static float CurrentAbyssProgress()
    {
        return (float)AbyssProgress;
    }

    public static float AbyssScalingPercent()
    {
        // Fixed at 4% of scaling per Abyss unit; the gear variant divides this by 13, giving about
        // 0.0031.
        return .04f;
    }

    public static float AbyssGearScalingPercent()
    {
        return AbyssScalingPercent()/13;
    }

    public static void AddSurvivalDay() {
        // The day is saved before the score is submitted. Speed mode has no case in the switch, so
        // it saves nothing and submits nothing.
        AbyssProgress++;
        SaveProgress();

        switch (CurrentGameMode)
        {
            case Hardcore:
                SubmitAbyssHardcore();
                break;
            case Story:
                SubmitAbyssStory();
                break;
        }
    }

    public static LevelMap.Zone CurrentZone()
    {
        // Maps a level to a zone by its ordinal in LevelArea, six levels per zone: 5 to 10 is
        // farm, 11 to 16 forest, and so on through 53 to 58 for firecity. Desert's range, 29 to
        // 34, is tested after the others, but the ranges do not overlap. Prologue levels 0 to 4,
        // and the named areas after Abyss, fall through to none. Reordering LevelArea changes
        // these results.
        return CurrentLevel.ordinal() >=5 && CurrentLevel.ordinal() <=10      ? LevelMap.Zone.farm :
                CurrentLevel.ordinal() >=11 && CurrentLevel.ordinal() <=16     ? LevelMap.Zone.forest :
                        CurrentLevel.ordinal() >=17 && CurrentLevel.ordinal() <=22    ? LevelMap.Zone.city :
                                CurrentLevel.ordinal() >=23 && CurrentLevel.ordinal() <=28    ? LevelMap.Zone.castle :
                                        CurrentLevel.ordinal() >=35 && CurrentLevel.ordinal() <=40    ? LevelMap.Zone.mountains :
                                                CurrentLevel.ordinal() >=41 && CurrentLevel.ordinal() <=46     ? LevelMap.Zone.temple :
                                                        CurrentLevel.ordinal() >=47 && CurrentLevel.ordinal() <=52     ? LevelMap.Zone.armageddon :
                                                                CurrentLevel.ordinal() >=53 && CurrentLevel.ordinal() <=58    ? LevelMap.Zone.firecity :
                                                                        CurrentLevel.ordinal() >=29 && CurrentLevel.ordinal() <=34    ? LevelMap.Zone.desert :
                                                                                CurrentLevel == LevelArea.Abyss                            ? LevelMap.Zone.abyss :
                                                                                        LevelMap.Zone.none;
    }

    /**
     * Restarts the timer and overwrites both divisors right away, even if a slow motion is already
     * running or winding down.
     */
    public static void StartSlowMotion(float time, float dividespeedby, float divideherospeedby) {
        GameInfo.isSlowMotion = true;
        GameInfo.SlowMotionTime = time;
        GameInfo.SlowMotionModifier = dividespeedby;
        GameInfo.HeroSlowMoModifier = divideherospeedby;
        GameInfo.TimeSinceSlowMotion = 0;
    }

    public static void UpdateSlowMotion() {
        // Once the timer passes SlowMotionTime, endSlowMotion latches, and the divisors ease back
        // to normal instead of snapping.
        GameInfo.TimeSinceSlowMotion += Gdx.graphics.getDeltaTime();

        if (GameInfo.TimeSinceSlowMotion > GameInfo.SlowMotionTime)
            GameInfo.endSlowMotion = true;

        if (endSlowMotion) {
            // Each call lowers a divisor by 0.3 while it is above 1, and sets it to exactly 1 once
            // it is not. Starting from 10, this takes roughly thirty frames.
            if (GameInfo.SlowMotionModifier > 1f)
                SlowMotionModifier += -.3f;
            else
                SlowMotionModifier = 1f;
            if (HeroSlowMoModifier > 1f)
                HeroSlowMoModifier += -.3f;
            else
                HeroSlowMoModifier = 1f;

            // Slow motion ends only when both divisors have returned to exactly 1.
            if (SlowMotionModifier == 1 && HeroSlowMoModifier == 1) {
                endSlowMotion = false;
                isSlowMotion = false;
            }
        }
    }

    public static float ElapsedGameTime() {

        float deltaTime = Gdx.graphics.getDeltaTime();

        // Slow motion takes precedence over the ResetFrameTime freeze. With a divisor of 10, a
        // 0.016 s frame becomes 0.0016 s.
        if (isSlowMotion)
            deltaTime /= SlowMotionModifier;
        else if (ResetFrameTime > 0) {
            deltaTime = 0;
        }

        return deltaTime;
    }

    public static float HeroElapsedGameTime() {

        // The hero's step is capped at 0.05 s before slowing, so a 0.2 s hitch counts as 0.05 s,
        // or 0.005 s under a divisor of 10. World time from ElapsedGameTime has no such cap.
        float deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 0.05f);

        if (isSlowMotion)
            deltaTime /= HeroSlowMoModifier;
        else if (ResetFrameTime > 0) {
            deltaTime = 0;
        }

        return deltaTime;
    }

    public static void BeginSpeedRun() {
        // Only resets the clock; nothing in this class advances TotalTime.
        TotalTime = 0;
    }

    //AUDIO
    public static Sound Stun;
    public static Sound Clang;
    public static Sound Scrape;
    public static Sound Electricity;
    public static Sound HolyAttackBig;
    public static Sound HolyAttack;
    public static Sound HealSmall;
    public static Sound HealBig;
    public static Sound BuffBig;
    public static Sound Buff2;
    public static Sound Buff;
    public static Sound BlastHuge;
    public static Sound BlastBig;
    public static Sound BlastSmall;
    public static Sound MenuStartGame;
    public static Sound Barrier;
    public static Sound Whoosh;
    public static Sound StepStone;
    public static Sound StepDirt;
    public static Sound StepGrass;
    public static Sound Slide;
    public static Sound Jump;
    public static Sound HeroFlinch;
    public static Sound HeroDeath;
    public static Sound Flesh;
    public static Sound DeathBlood;
    public static Sound ChargeSmash;
    public static Sound Armor;
    public static Sound Horn;
    public static Sound ButtonDown;
    public static Sound ButtonUp;
    public static Sound SloMoIN;
    public static Sound SloMoOUT;

    public static List<Music> AllSongs = new ArrayList<Music>();
    public static List<Sound> AllSounds = new ArrayList<Sound>();


    /**
     * The pitch is offset by up to plus or minus 0.1 around 1, giving 0.9 to 1.1, with centre pan.
     * When muted, nothing is played.
     */
    public static void PlaySoundRandomPitch(Sound s, float volume) {
        if (!AudioMuted) {
            float adjustPitch = (GearGenerator.r.nextFloat() - 0.5f) * 0.2f;
            s.play(volume, 1+adjustPitch, 0);
        }
    }

    public static void LoadAudio() {
        // Each sound is loaded, played once at volume 0 so it makes no sound, and added to
        // AllSounds.
        Stun = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundStun.ogg"));
        Stun.play(0);
        AllSounds.add(Stun);

        Electricity = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundElectricity.ogg"));
        Electricity.play(0);
        AllSounds.add(Electricity);

        Clang = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundClang.ogg"));
        Clang.play(0);
        AllSounds.add(Clang);

        Scrape = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundScrape.ogg"));
        Scrape.play(0);
        AllSounds.add(Scrape);

        HolyAttackBig = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundHolyAttackBig.ogg"));
        HolyAttackBig.play(0);
        AllSounds.add(HolyAttackBig);

        HolyAttack = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundHolyAttack.ogg"));
        HolyAttack.play(0);
        AllSounds.add(HolyAttack);

        HealSmall = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundHealSmall.ogg"));
        HealSmall.play(0);
        AllSounds.add(HealSmall);

        HealBig = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundHealBig.ogg"));
        HealBig.play(0);
        AllSounds.add(HealBig);

        BuffBig = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBuffBig.ogg"));
        BuffBig.play(0);
        AllSounds.add(BuffBig);

        Buff2 = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBuff2.ogg"));
        Buff2.play(0);
        AllSounds.add(Buff2);

        Buff = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBuff.ogg"));
        Buff.play(0);
        AllSounds.add(Buff);

        BlastHuge = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBlastHuge.ogg"));
        BlastHuge.play(0);
        AllSounds.add(BlastHuge);

        BlastBig = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBlastBig.ogg"));
        BlastBig.play(0);
        AllSounds.add(BlastBig);

        BlastSmall = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBlastSmall.ogg"));
        BlastSmall.play(0);
        AllSounds.add(BlastSmall);

        MenuStartGame = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/MenuStartGame.ogg"));
        MenuStartGame.play(0);
        AllSounds.add(MenuStartGame);

        Barrier = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundBarrier.ogg"));
        Barrier.play(0);
        AllSounds.add(Barrier);

        Whoosh = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundWhoosh.ogg"));
        Whoosh.play(0);
        AllSounds.add(Whoosh);

        StepStone = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundStepStone.ogg"));
        StepStone.play(0);
        AllSounds.add(StepStone);

        StepGrass = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundStepGrass.ogg"));
        StepGrass.play(0);
        AllSounds.add(StepGrass);

        StepDirt = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundStepDirt.ogg"));
        StepDirt.play(0);
        AllSounds.add(StepDirt);

        Slide = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundSlide.ogg"));
        Slide.play(0);
        AllSounds.add(Slide);

        Jump = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundJump.ogg"));
        Jump.play(0);
        AllSounds.add(Jump);

        HeroFlinch = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundHeroFlinch.ogg"));
        HeroFlinch.play(0);
        AllSounds.add(HeroFlinch);

        HeroDeath = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundHeroDeath.ogg"));
        HeroDeath.play(0);
        AllSounds.add(HeroDeath);

        Flesh = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundFlesh.ogg"));
        Flesh.play(0);
        AllSounds.add(Flesh);

        DeathBlood = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundDeathBlood.ogg"));
        DeathBlood.play(0);
        AllSounds.add(DeathBlood);

        ChargeSmash = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundChargeSmash.ogg"));
        ChargeSmash.play(0);
        AllSounds.add(ChargeSmash);

        Armor = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SoundArmor.ogg"));
        Armor.play(0);
        AllSounds.add(Armor);

        Horn = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/Horn.ogg"));
        Horn.play(0);
        AllSounds.add(Horn);

        ButtonDown = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/ButtonDown.ogg"));
        ButtonDown.play(0);
        AllSounds.add(ButtonDown);

        ButtonUp = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/ButtonUp.ogg"));
        ButtonUp.play(0);
        AllSounds.add(ButtonUp);

        SloMoIN = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SloMoIn.ogg"));
        SloMoIN.play(0);
        AllSounds.add(SloMoIN);

        SloMoOUT = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Sound/SloMoOut.ogg"));
        SloMoOUT.play(0);
        AllSounds.add(SloMoOUT);


        // Songs are added to AllSongs so that MuteAudio, UnmuteAudio and StopMusic reach them.
        // Most of them loop; the two climax tracks are set not to loop.
        CastleTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/castle.ogg"));
        CastleTheme.setLooping(true);
        AllSongs.add(CastleTheme);

        ClimaxMoment = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/climax.ogg"));
        ClimaxMoment.setLooping(false);
        AllSongs.add(ClimaxMoment);

        ClimaxAftermath = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/climaxaftermath.ogg"));
        ClimaxAftermath.setLooping(false);
        AllSongs.add(ClimaxAftermath);

        DraxTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/drax.ogg"));
        DraxTheme.setLooping(true);
        AllSongs.add(DraxTheme);

        TitleTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/title.ogg"));
        TitleTheme.setLooping(true);
        AllSongs.add(TitleTheme);

        MenuTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/menu.ogg"));
        MenuTheme.setLooping(true);
        AllSongs.add(MenuTheme);

        // IntroSong never has setLooping called, so it keeps libGDX's default of not looping.
        IntroSong = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/intro.ogg"));
        AllSongs.add(IntroSong);

        AdventureLoop = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/adventure.ogg"));
        AdventureLoop.setLooping(true);
        AllSongs.add(AdventureLoop);

        BossTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/boss.ogg"));
        BossTheme.setLooping(true);
        AllSongs.add(BossTheme);

        PleasantTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/pleasant.ogg"));
        PleasantTheme.setLooping(true);
        AllSongs.add(PleasantTheme);

        WindAmbience = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/wind.ogg"));
        WindAmbience.setLooping(true);
        AllSongs.add(WindAmbience);

        WindAmbienceStrings = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/windstrings.ogg"));
        WindAmbienceStrings.setLooping(true);
        AllSongs.add(WindAmbienceStrings);

        ActionTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/action.ogg"));
        ActionTheme.setLooping(true);
        AllSongs.add(ActionTheme);

        FarmTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/farm.ogg"));
        FarmTheme.setLooping(true);
        AllSongs.add(FarmTheme);

        ForestTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/forest.ogg"));
        ForestTheme.setLooping(true);
        AllSongs.add(ForestTheme);

        TempleTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/temple.ogg"));
        TempleTheme.setLooping(true);
        AllSongs.add(TempleTheme);

        CityTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/city.ogg"));
        CityTheme.setLooping(true);
        AllSongs.add(CityTheme);

        DesertTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/desert.ogg"));
        DesertTheme.setLooping(true);
        AllSongs.add(DesertTheme);

        ArmageddonTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/armageddon.ogg"));
        ArmageddonTheme.setLooping(true);
        AllSongs.add(ArmageddonTheme);

        AnoraTheme = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/anora.ogg"));
        AnoraTheme.setLooping(true);
        AllSongs.add(AnoraTheme);

        HeartBeat = Gdx.audio.newMusic(Gdx.files.internal("data/Audio/heartbeat.ogg"));
        HeartBeat.setLooping(true);
        AllSongs.add(HeartBeat);
    }

    /**
     * Sound effects check this flag each time they play. Songs are muted by setting their volume
     * to 0 instead. The value is saved as the first field of the settings string.
     */
    static boolean AudioMuted = false;

    public static void CreateAudioButton() {

        // When muted, the button gets a third region, the crossed note; otherwise it shows only
        // the plain note.
        if (AudioMuted)
            audioButton = new TextButton("", 760, 390, TextButton.Alignment.center, Sprite.UI.findRegion("MusicNote"), Sprite.UI.findRegion("MusicNote"), Sprite.UI.findRegion("MusicNoteX"));
        else
            audioButton = new TextButton("", 760, 390, TextButton.Alignment.center, Sprite.UI.findRegion("MusicNote"), Sprite.UI.findRegion("MusicNote"));
    }

    public static void UpdateAudioButton() {
        audioButton.Update();

        // A tap flips the mute state and rebuilds the button so the icon matches, then saves the
        // settings so the choice survives a restart.
        if (Gesture.UITap(audioButton.area)) {
            if (AudioMuted) {
                UnmuteAudio();
                CreateAudioButton();
            } else {
                MuteAudio();
                CreateAudioButton();
            }
            SaveSettings();
        }

    }

    public static void DrawAudioButton() {
        audioButton.Draw();
    }


    /**
     * Songs being faded out. UpdateAudio lowers them each frame, and PlaySong takes a song back
     * out of this list.
     */
    static List<Music> MusicFadingOut = new ArrayList<>();

    public static void UpdateAudio() {
        for (Music m : MusicFadingOut) {
            // Volume drops by 0.01 per call, so a song at full volume takes 100 frames to fade.
            m.setVolume(Math.max(0, m.getVolume() - 0.01f));
        }

        // Walks backward so removing an entry does not skip the one after it.
        for (int x = MusicFadingOut.size() - 1; x >= 0; x--) {
            if (MusicFadingOut.get(x).getVolume() <= 0) {
                MusicFadingOut.get(x).stop();
                // After stopping, the volume is reset to 1 unless muted, so the next play is not
                // silent.
                if (!AudioMuted) MusicFadingOut.get(x).setVolume(1f);
                MusicFadingOut.remove(x);
            }
        }

    }

    public static void MuteAudio() {

        // Only songs are silenced here. Sound effects are silenced because PlaySound and
        // PlaySoundRandomPitch check AudioMuted.
        for (Music music : AllSongs) {
            music.setVolume(0);
        }
        AudioMuted = true;
    }

    public static void UnmuteAudio() {
        for (Music music : AllSongs) {
            music.setVolume(1);
        }
        AudioMuted = false;
    }

    public static void FadeOutSong(Music m) {
        // A song that is not playing is never queued, so StopMusic only fades the songs that are
        // actually sounding.
        if (m.isPlaying())
            MusicFadingOut.add(m);
    }

    public static void PlaySong(Music song) {
        // Pulling the song out of the fade list stops UpdateAudio from lowering it and stopping it
        // again right after it is played.
        Music musictoremove = null;

        // stop fading out a song that is played again
        for (Music m : MusicFadingOut)
            if (m == song) musictoremove = song;
        if (musictoremove != null)
            MusicFadingOut.remove(musictoremove);

        // A song that is already playing is not restarted. Its volume is then forced to match the
        // mute state, which also undoes a partial fade.
        if (!song.isPlaying())
            song.play();
        if (!AudioMuted)
            song.setVolume(1);
        else
            song.setVolume(0);
    }

    public static void StopMusic() {
        // Fades out every playing song instead of stopping them at once; the actual stop happens
        // in UpdateAudio.
        for (Music m : AllSongs) {
            FadeOutSong(m);
        }
    }

    public static void PlaySound(Sound sound) {
        if (!AudioMuted)
            sound.play();
    }

    public static String RoundedString(float f) {
        // Rounds to two decimals. 3.14159 becomes 314.159, which rounds to 314, giving "3.14".
        // Trailing zeros are not padded, so 2.5 stays "2.5".
        int precision = 2;
        int decimal_pow = (int) Math.pow(10, precision);
        return String.valueOf((double) Math.round(decimal_pow * f) / decimal_pow);
    }

    public static float getPercent(int i) {
        // Converts a whole-number percentage to a fraction: 25 becomes 0.25.
        return i / 100f;
    }

    // SAVED GAME SYSTEM
    static Preferences SavedProgress;
    static Preferences SavedSkills;
    static Preferences SavedEquipment;
    public static boolean HardcoreInProgress = false;
    public static boolean AlertedNoSaves = false;
    /**
     * Indexed by Skins ordinal, with 1 meaning unlocked and 0 meaning locked. It is saved as a
     * comma-separated list under "skinsunlocked".
     */
    public static int[] SkinsUnlocked;

    /**
     * Fallback used when the save store cannot be used. It sets default keybinds 1 to 6, locks
     * every skin, and creates a new hero with its special skills.
     */
    static void InitializeNoSaves()
    {

        UI.Keybinds[0] = Keys.NUM_1;
        UI.Keybinds[1] = Keys.NUM_2;
        UI.Keybinds[2] = Keys.NUM_3;
        UI.Keybinds[3] = Keys.NUM_4;
        UI.Keybinds[4] = Keys.NUM_5;
        UI.Keybinds[5] = Keys.NUM_6;


        // Every skin locked, as a new save's "skinsunlocked" holds.
        SkinsUnlocked = new int[Skins.values().length];

        GameInfo.Hero = new Hero();
        Hero.LoadSpecialSkills();
    }

    public static void InitializeQuests()
    {
        // Quests are created fresh, and a save is attempted, when saving is unavailable or no
        // "quests" entry exists. Otherwise the saved quest string is decoded and loaded.
        if(AlertedNoSaves || SavedProgress.getString("quests",  "null").equals("null")) {
            QuestTracker.InitializeQuests();
            SaveQuests();
        }
        else{
            LoadQuests();
        }
    }

    public static void InitializeSavedGame() {
        try {
            // On WebGL, the inventory-check flag is raised at start-up so the inventory is checked
            // once.
            if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
                CheckKongregateInventory = true;
            }
            SavedProgress = Gdx.app.getPreferences("SavedProgress");
            // Keybinds are stored as plain text, not Base64. A missing entry is replaced with the
            // defaults, the NUM_1 to NUM_6 keys.
            if (SavedProgress.getString("keybinds", "null").equals("null")) {
                UI.Keybinds[0] = Keys.NUM_1;
                UI.Keybinds[1] = Keys.NUM_2;
                UI.Keybinds[2] = Keys.NUM_3;
                UI.Keybinds[3] = Keys.NUM_4;
                UI.Keybinds[4] = Keys.NUM_5;
                UI.Keybinds[5] = Keys.NUM_6;

                SaveKeybinds();
            } else {
                LoadKeybinds();
            }

            // When no settings entry exists, the current in-memory defaults are written; otherwise
            // they are read back.
            if(SavedProgress.getString("settings", "null").equals("null"))
            {
                SaveSettings();
            }else{
                LoadSettings();
            }

            // A new store gets one "0," per skin. String.split drops trailing empty strings, so
            // with 6 skins "0,0,0,0,0,0," splits back into 6 entries.
            if (SavedProgress.getString("skinsunlocked", "null").equals("null")) {
                String skinvalues = "";
                for (int x = 0; x < Skins.values().length; x++) {
                    skinvalues += "0,";
                }
                SavedProgress.putString("skinsunlocked", Encrypt(skinvalues));
            } else {
                String temp = Decrypt(SavedProgress.getString("skinsunlocked"));
                String[] ss = temp.split(",");
                // When the saved list's length differs from the number of skins, the saved values
                // are copied into a new array sized to Skins and the list is rewritten. Added
                // skins start locked.
                if (ss.length != Skins.values().length) {
                    SkinsUnlocked = new int[Skins.values().length];

                    for (int x = 0; x < ss.length; x++) {
                        SkinsUnlocked[x] = Integer.parseInt(ss[x]);
                    }

                    String skinvalues = "";

                    for (int x = 0; x < Skins.values().length; x++) {
                        skinvalues += SkinsUnlocked[x] + ",";

                    }
                    SavedProgress.putString("skinsunlocked", Encrypt(skinvalues));
                    SavedProgress.flush();
                }

            }

            if (SavedProgress.getString("hardcore", "null").equals("null")) {
                SavedProgress.putString("hardcore", Encrypt("DEAD"));
                SavedProgress.flush();
            }

            // The "hardcore" entry holds DEAD when no run is active. Any other decoded value means
            // a run can be resumed.
            if (!Decrypt(SavedProgress.getString("hardcore")).equals("DEAD"))
                HardcoreInProgress = true;


            // A missing progress file is written with Progress -5, the new hero's level and
            // experience, and zeros for the keys, Abyss days and the three special-skill counts.
            // It is then loaded back so every field is set the same way on both paths.
            if (SavedProgress.getString("progressfile", "null").equals("null")) {
                GameInfo.Hero = new Hero();
                SavedProgress.putString("progressfile", Encrypt("-5," + Hero.Level + "," + Hero.experience + ",0,0,0,0,0,0,0"));
                SavedProgress.flush();

                GameInfo.LoadProgress();

            } else {
                // An existing save loads progress and then the equipment. The stores are fetched
                // here because LoadEquipment reads SavedEquipment.
                GameInfo.LoadProgress();

                SavedSkills = Gdx.app.getPreferences("SavedSkills");
                SavedEquipment = Gdx.app.getPreferences("SavedEquipment");
                GameInfo.LoadEquipment();
            }

            SavedProgress.flush();

            // Fetching the stores again covers the new-save path. SaveEquipment then writes the
            // current gear, which for a new hero creates the first equipment and storage entries.
            SavedSkills = Gdx.app.getPreferences("SavedSkills");
            SavedEquipment = Gdx.app.getPreferences("SavedEquipment");
            GameInfo.SaveEquipment();

            // Achievements are resubmitted from saved progress on every start: prologue at 0 or
            // more, and story at 54 or more.
            if (Progress >= 0) {
                SubmitWinPrologue();
            }
            if (Progress >= 54)
                SubmitWinStory();

        } catch (Exception e) {
            // Any failure above switches to no-saves mode. From then on, the methods that check
            // AlertedNoSaves skip their reads and writes.
            GameInfo.AlertedNoSaves = true;
            InitializeNoSaves();


        }
    }


    public static void Save() {
        // Hardcore writes its own single record. Story writes progress, skills and equipment.
        // Speed runs and no-saves mode write nothing.
        if (!AlertedNoSaves && CurrentGameMode != GameMode.Speed) {
            if (CurrentGameMode == GameMode.Hardcore)
                SaveHardcore();
            else {
                SaveProgress();
                SaveSkills();
                SaveEquipment();
            }

        }
    }

    public static void SaveScreenSetting(String screensize)
    {
        SavedProgress.putString("screen", screensize);
        SavedProgress.flush();

    }

    public static String GetScreenSetting()
    {
        // Returns "FULL" when no screen size has been saved.
        return SavedProgress.getString("screen", "null").equals("null") ? "FULL" : SavedProgress.getString("screen");

    }

    public static void SaveProgress() {
        // The progress record has 10 comma-separated fields, in order: progress, level,
        // experience, blue, purple and orange keys, Abyss days, and the heal, rush and cleanse
        // counts. LoadProgress reads them by position, so the order must match.
        if (!AlertedNoSaves && CurrentGameMode != GameMode.Speed && CurrentGameMode != GameMode.Hardcore) {
            SavedProgress.putString("progressfile", Encrypt(Progress + ","
                    + Hero.Level + ","
                    + Hero.experience + ","
                    + BlueKeys + ","
                    + PurpleKeys + ","
                    + OrangeKeys + ","
                    + AbyssProgress + "," +
                    (Hero.HealCount) + "," +
                    (Hero.RushCount) + "," +
                    (Hero.CleanseCount)
            ));
            // Writes one value per Skins entry, so SkinsUnlocked must hold at least that many
            // elements.
            String skinvalues = "";
            for (int x = 0; x < GameInfo.Skins.values().length; x++) {
                skinvalues += SkinsUnlocked[x] + ",";
            }
            SavedProgress.putString("skinsunlocked", Encrypt(skinvalues));

            try {
                // A flush failure queues a single nosave alert, and only if no alert is already
                // waiting, so repeated failures do not flood the queue.
                SavedProgress.flush();
            } catch (Exception e) {
                if (Alerts.isEmpty())
                    Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));
            }
        }
    }


    public static void SaveSkills() {
        if (!AlertedNoSaves) {
            // Each skill is written as name;EvoA;EvoB;luck;slot;max adrenaline, followed by a
            // comma. Unlike SaveProgress, this method does not check the game mode.
            String write = "";
            for (HeroActiveSkill s : GameInfo.Hero.KnownActiveSkills) {
                write += s.name + ";" + s.EvoA() + ";" + s.EvoB() + ";" + s.LuckUnlocked + ";" + s.EquippedSlot() + ";" + s.MaxAdrenalineToSpend + ",";
            }
            SavedSkills.putString("skillsfile", Encrypt(write));
            try {
                SavedSkills.flush();
            } catch (Exception e) {
                if (Alerts.isEmpty())
                    Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));

            }
        }
    }

    public static void SaveEquipment() {
        // Hardcore stores its gear inside its own record, so it and Speed mode are skipped here.
        if (!AlertedNoSaves && CurrentGameMode != GameMode.Speed && CurrentGameMode != GameMode.Hardcore) {
            String write = "";
            write += Hero.Boots.WriteSave();
            write += Hero.Chest.WriteSave();
            write += Hero.Gloves.WriteSave();
            write += Hero.Head.WriteSave();
            write += Hero.Pants.WriteSave();
            write += Hero.Shield.WriteSave();
            write += Hero.Shoulders.WriteSave();
            write += Hero.Weapon.WriteSave();

            SavedEquipment.putString("equipmentfile", Encrypt(write));



            // Storage is written as 48 comma-separated entries in StoredGear order, with EMPTY for
            // a free slot. Only the last entry has no trailing comma; for gear this is controlled
            // by the WriteSave(useComma) argument.
            write = "";
            for (int x = 0; x <= 47; x++) {
                if (StoredGear[x] == null) {
                    write += "EMPTY";
                    if (x != 47)
                        write += ",";
                } else {
                    boolean useComma = true;
                    if (x == 47)
                        useComma = false;
                    write += StoredGear[x].WriteSave(useComma);
                }
            }
            SavedEquipment.putString("storage", Encrypt(write));



            try {
                SavedEquipment.flush();
            } catch (Exception e) {
                if (Alerts.isEmpty())
                    Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));
            }
        }
    }

    public static void SaveKeybinds() {
        if (!AlertedNoSaves) {
            // Six key codes in plain text, in slot order, read back by LoadKeybinds.
            SavedProgress.putString("keybinds", UI.Keybinds[0] + "," + UI.Keybinds[1] + "," + UI.Keybinds[2] + "," + UI.Keybinds[3] + "," + UI.Keybinds[4] + "," + UI.Keybinds[5]);
            try {
                SavedProgress.flush();
            } catch (Exception e) {
                if (Alerts.isEmpty())
                    Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));
            }
        }
    }


    public static void Load() {
        if (!AlertedNoSaves) {
            GameInfo.LoadProgress();
            GameInfo.LoadSkills();
            GameInfo.LoadEquipment();

        }
    }

    public static void LoadProgress() {

        if (!AlertedNoSaves) {
            // Starts from a new hero and levels it up to the saved level, so per-level gains are
            // recalculated, not read from the save.
            Hero = new Hero();

            String[] p = Decrypt(SavedProgress.getString("progressfile")).split(",");
            Progress = Integer.parseInt(p[0]);
            float level = Float.parseFloat(p[1]);
            // LevelUp repeats until the hero's level is at least the saved value, so a saved level
            // below the new hero's level leaves it unchanged.
            while (Hero.Level < level) {
                Hero.LevelUp();
            }
            Hero.experience = Float.parseFloat(p[2]);
            BlueKeys = Integer.parseInt(p[3]);
            PurpleKeys = Integer.parseInt(p[4]);
            OrangeKeys = Integer.parseInt(p[5]);
            AbyssProgress = Integer.parseInt(p[6]);
            SubmitAbyssStory();
            // Fields 7-9 are optional. A 7-field record, as older saves hold, leaves the heal, rush
            // and cleanse counts at the new Hero's values.
            if (p.length > 7) {
                Hero.HealCount = Integer.parseInt(p[7]);
                Hero.RushCount = Integer.parseInt(p[8]);
                Hero.CleanseCount = Integer.parseInt(p[9]);
            }


            // The array is sized from the saved list, not from Skins. InitializeSavedGame has
            // already resized that list to match Skins.
            String skins = Decrypt(SavedProgress.getString("skinsunlocked"));
            String[] ss = skins.split(",");
            SkinsUnlocked = new int[ss.length];

            for (int x = 0; x < ss.length; x++) {
                SkinsUnlocked[x] = Integer.parseInt(ss[x]);
            }




        }
    }

    /**
     * Reloads the three key counts from the stored progress file, replacing the in-memory values.
     * Each spend, award and purchase check calls this first. For example, with 3 blue keys stored,
     * SpendBlueKey reads 3, decrements to 2, and SaveProgress writes 2.
     */
    public static void CheckIntegrity()
    {
        if (!AlertedNoSaves) {
            String[] p = Decrypt(SavedProgress.getString("progressfile")).split(",");
            BlueKeys = Integer.parseInt(p[3]);
            PurpleKeys = Integer.parseInt(p[4]);
            OrangeKeys = Integer.parseInt(p[5]);
        }
    }

    public static void LoadEquipment() {

        if (!AlertedNoSaves) {

            // The eight equipped pieces are read by position in the same order SaveEquipment
            // writes them: boots, chest, gloves, head, pants, shield, shoulders, weapon. The two
            // faces are not saved and are always created new.
            String[] equip = Decrypt(SavedEquipment.getString("equipmentfile")).split(",");

            Hero.Boots = new Gear(equip[0]);
            Hero.Chest = new Gear(equip[1]);
            Hero.Gloves = new Gear(equip[2]);
            Hero.Head = new Gear(equip[3]);
            Hero.Pants = new Gear(equip[4]);
            Hero.Shield = new Gear(equip[5]);
            Hero.Shoulders = new Gear(equip[6]);
            Hero.Weapon = new Gear(equip[7]);
            Hero.HeroFace = new Gear(Gear.Type.face);
            Hero.PossessedFace = new Gear(Gear.Type.possessedface);


            // A missing storage entry clears all 48 slots and puts an all-EMPTY list, which is
            // written to disk by the next flush.
            if (SavedEquipment.getString("storage", "null").equals("null")) {
                String equippedgear = "";
                for (int x = 0; x <= 47; x++) {
                    StoredGear[x] = null;
                    equippedgear += "EMPTY";
                    if (x != 47)
                        equippedgear += ",";
                }
                SavedEquipment.putString("storage", Encrypt(equippedgear));

            } else {
                String[] gear = Decrypt(SavedEquipment.getString("storage")).split(",");

                // The index advances for every token, so an empty token leaves its slot unchanged
                // but still uses up a position.
                int x = 0;
                for (String s : gear) {
                    if (s.equals("EMPTY"))
                        StoredGear[x] = null;
                    else if (!s.equals(""))
                        StoredGear[x] = new Gear(s);

                    x++;
                }
            }


        }
    }

    public static void LoadSkills() {
        if (!AlertedNoSaves) {
            // Clears the known skills first, so loading twice does not add duplicate entries.
            Hero.KnownActiveSkills.clear();

            String skills = SavedSkills.getString("skillsfile", "null");
            if (skills.equals("null")) {
                // With no saved skills, the hero's default skill set is loaded and written out
                // right away.
                Hero.LoadSkills();
                SaveSkills();

            } else {
                String[] sk = Decrypt(skills).split(",");

                for (String s : sk) {
                    String[] readskill = s.split(";");

                    // Restores unlock flags onto the shared master instance and adds that instance
                    // to the known skills. An equipped slot of -1 means not equipped.
                    for (HeroActiveSkill has : MasterHeroSkillList) {
                        if (readskill[0].equals(has.name)) {
                            has.EvoAUnlocked = Boolean.parseBoolean(readskill[1]);
                            has.EvoBUnlocked = Boolean.parseBoolean(readskill[2]);
                            has.LuckUnlocked = Boolean.parseBoolean(readskill[3]);

                            Hero.KnownActiveSkills.add(has);

                            if (Integer.parseInt(readskill[4]) > -1)
                                Hero.EquipSkill(has.name, Integer.parseInt(readskill[4]));
                            // The sixth field is optional; records with only five fields keep the
                            // skill's current MaxAdrenalineToSpend.
                            if (readskill.length >= 6) has.MaxAdrenalineToSpend = Integer.parseInt(readskill[5]);
                        }
                    }
                }

                // The special skills are set to new Heal, Cleanse and Rush objects only when saved
                // skills exist. The default path leaves them as they were.
                Hero.SpecialSkill[0] = new Heal();
                Hero.SpecialSkill[1] = new Cleanse();
                Hero.SpecialSkill[2] = new Rush();
            }
        }
    }

    public static void LoadKeybinds() {
        if (!AlertedNoSaves) {
            // Reads the six key codes by position; a list with fewer than six entries throws.
            String[] keybinds = SavedProgress.getString("keybinds").split(",");
            UI.Keybinds[0] = Integer.parseInt(keybinds[0]);
            UI.Keybinds[1] = Integer.parseInt(keybinds[1]);
            UI.Keybinds[2] = Integer.parseInt(keybinds[2]);
            UI.Keybinds[3] = Integer.parseInt(keybinds[3]);
            UI.Keybinds[4] = Integer.parseInt(keybinds[4]);
            UI.Keybinds[5] = Integer.parseInt(keybinds[5]);

        }
    }

    public static void LoadHardcore() {
        if (!AlertedNoSaves) {
            // The mode is set first so that saves made during the load take the hardcore path.
            // Skills are loaded before the record so EquipSkill can find them by name.
            GameInfo.CurrentGameMode = GameInfo.GameMode.Hardcore;
            Hero = new Hero();
            LoadSkills();
            // The record has two parts split on "_". The first holds 18 stats, or 21 with the
            // three special-skill counts. The second holds the eight gear pieces in the same order
            // as the story equipment file.
            String[] parts = Decrypt(SavedProgress.getString("hardcore")).split("_");
            String[] p = parts[0].split(",");
            Progress = Integer.parseInt(p[0]);
            // Level is restored by levelling a new hero, as in LoadProgress. Health and adrenaline
            // are then set afterwards, so levelling does not overwrite them.
            while (Hero.Level < Float.parseFloat(p[1])) {
                Hero.LevelUp();
            }
            Hero.experience = Float.parseFloat(p[2]);
            AbyssProgress = Integer.parseInt(p[3]);

            // Fields 4 to 9 are the skill names for slots 0 to 5.
            Hero.EquipSkill(p[4], 0);
            Hero.EquipSkill(p[5], 1);
            Hero.EquipSkill(p[6], 2);
            Hero.EquipSkill(p[7], 3);
            Hero.EquipSkill(p[8], 4);
            Hero.EquipSkill(p[9], 5);

            Hero.Health = Float.parseFloat(p[10]);
            Hero.Adrenaline = Float.parseFloat(p[11]);

            // Fields 12 to 16 are stack counts for fire, poison, chill, plague and fatigue. Each
            // stack becomes one new effect queued in StatusEffectsToAdd. For example, 3 chill
            // stacks queue three Chill objects.
            for (int stacks = Integer.parseInt(p[12]); stacks > 0; stacks--)
                Hero.StatusEffectsToAdd.add(new FireBallEffect());
            for (int stacks = Integer.parseInt(p[13]); stacks > 0; stacks--)
                Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());
            for (int stacks = Integer.parseInt(p[14]); stacks > 0; stacks--)
                Hero.StatusEffectsToAdd.add(new Chill());
            for (int stacks = Integer.parseInt(p[15]); stacks > 0; stacks--)
                Hero.StatusEffectsToAdd.add(new Plague());
            for (int stacks = Integer.parseInt(p[16]); stacks > 0; stacks--)
                Hero.StatusEffectsToAdd.add(new Fatigue());

            Hero.SpecialKillCount = Float.parseFloat(p[17]);
            // Fields 18 to 20 are optional; a shorter record keeps the new hero's counts.
            if (p.length > 18) {
                Hero.HealCount = Integer.parseInt(p[18]);
                Hero.RushCount = Integer.parseInt(p[19]);
                Hero.CleanseCount = Integer.parseInt(p[20]);
            }


            // Gear is restored from the second part of the record, so this layout must stay in
            // step with SaveHardcore.
            String[] equip = parts[1].split(",");
            Hero.Boots = new Gear(equip[0]);
            Hero.Chest = new Gear(equip[1]);
            Hero.Gloves = new Gear(equip[2]);
            Hero.Head = new Gear(equip[3]);
            Hero.Pants = new Gear(equip[4]);
            Hero.Shield = new Gear(equip[5]);
            Hero.Shoulders = new Gear(equip[6]);
            Hero.Weapon = new Gear(equip[7]);
            Hero.HeroFace = new Gear(Gear.Type.face);
            Hero.PossessedFace = new Gear(Gear.Type.possessedface);
            Hero.LoadSpecialSkills();

            if (Progress >= 54) SubmitWinHardcore();

            SubmitAbyssHardcore();
        }
    }

    public static void SaveHardcore() {
        if (!AlertedNoSaves) {
            // Builds the two-part record that LoadHardcore reads: 21 comma-separated fields, then
            // "_", then the eight gear saves.
            String HardcoreSave = "";

            HardcoreSave += Progress + ",";
            HardcoreSave += Hero.Level + ",";
            HardcoreSave += Hero.experience + ",";
            HardcoreSave += AbyssProgress + ",";
            HardcoreSave += Hero.EquippedSkill[0].name + ",";
            HardcoreSave += Hero.EquippedSkill[1].name + ",";
            HardcoreSave += Hero.EquippedSkill[2].name + ",";
            HardcoreSave += Hero.EquippedSkill[3].name + ",";
            HardcoreSave += Hero.EquippedSkill[4].name + ",";
            HardcoreSave += Hero.EquippedSkill[5].name + ",";
            HardcoreSave += Hero.Health + ",";
            HardcoreSave += Hero.Adrenaline + ",";
            // Status effects are counted by name here and rebuilt from the same positions in
            // LoadHardcore, so the Fire, Poison, Chill, Plague, Fatigue order must match on both
            // sides.
            HardcoreSave += Hero.GetStacks("Fire") + ",";
            HardcoreSave += Hero.GetStacks("Poison") + ",";
            HardcoreSave += Hero.GetStacks("Chill") + ",";
            HardcoreSave += Hero.GetStacks("Plague") + ",";
            HardcoreSave += Hero.GetStacks("Fatigue") + ",";
            HardcoreSave += Hero.SpecialKillCount + ",";
            HardcoreSave += Hero.HealCount + ",";
            HardcoreSave += Hero.RushCount + ",";
            HardcoreSave += Hero.CleanseCount;
            // Nothing follows the cleanse count, so the first part never ends with a comma before
            // the separator.
            HardcoreSave += "_";

            HardcoreSave += Hero.Boots.WriteSave();
            HardcoreSave += Hero.Chest.WriteSave();
            HardcoreSave += Hero.Gloves.WriteSave();
            HardcoreSave += Hero.Head.WriteSave();
            HardcoreSave += Hero.Pants.WriteSave();
            HardcoreSave += Hero.Shield.WriteSave();
            HardcoreSave += Hero.Shoulders.WriteSave();
            HardcoreSave += Hero.Weapon.WriteSave();


            SavedProgress.putString("hardcore", Encrypt(HardcoreSave));
            // Marks the run as in progress in memory; the stored value is already a live record,
            // not DEAD.
            HardcoreInProgress = true;

            // SaveProgress does nothing in Hardcore, so this is where key counts are persisted
            // during a hardcore run. Story fields 0-2, 6 and, when present, 7-9 are copied from the
            // stored file unchanged.
            String[] p = Decrypt(SavedProgress.getString("progressfile")).split(",");

            SavedProgress.putString("progressfile", Encrypt(p[0] + "," + p[1] + "," + p[2] + "," + BlueKeys + "," + PurpleKeys + "," + OrangeKeys + "," + p[6]
                    + (p.length > 7 ? "," + p[7] + "," + p[8] + "," + p[9] : "")));

            try {
                SavedProgress.flush();
            } catch (Exception e) {
                if (Alerts.isEmpty())
                    Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));
            }
            SaveSkills();
            SubmitAbyssHardcore();
        }
    }

    /**
     * The final score is submitted even without saves. "DEAD" ends the run, so the menu no longer
     * offers to continue it.
     */
    public static void KillHardcore() {
        SubmitAbyssHardcore();
        if (!AlertedNoSaves) {
            SavedProgress.putString("hardcore", Encrypt("DEAD"));
            HardcoreInProgress = false;

            try {
                SavedProgress.flush();
            } catch (Exception e) {
                if (Alerts.isEmpty())
                    Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));
            }
        }
    }

    public static void NewHardcore() {
        // Progress starts at 0, so a hardcore run skips the prologue range from -5. The first
        // SaveHardcore both creates the record and marks the run as in progress.
        GameInfo.CurrentGameMode = GameInfo.GameMode.Hardcore;

        Hero = new Hero();
        Hero.LoadSpecialSkills();
        Progress = 0;
        AbyssProgress = 0;

        // Loads the hero's skill set from the story save, or the default set if none exists, so a
        // new run has skills to equip.
        LoadSkills();

        SaveHardcore();
    }

    public static void NewSpeedRun() {

        // Set up like a new hardcore run but nothing is saved. In Speed mode, Save, SaveProgress
        // and SaveEquipment all return without writing.
        GameInfo.CurrentGameMode = GameInfo.GameMode.Speed;

        Hero = new Hero();
        Hero.LoadSpecialSkills();
        Progress = 0;
        AbyssProgress = 0;

        LoadSkills();

    }

    public static void SaveSettings()
    {
        if (!AlertedNoSaves) {
            // Four booleans in plain text: muted, loot filter, skip all dialogue, and
            // SkipPastDialgoue. LoadSettings reads them by the same positions.
            String settings = "";
            settings += AudioMuted + ",";
            settings += FilterLoot + ",";
            settings += SkipAllDialogue + ",";
            settings += SkipPastDialgoue;
            SavedProgress.putString("settings", settings);

            SavedProgress.flush();
        }
    }

    public static void LoadSettings()
    {
        if (!AlertedNoSaves) {
            String[] settings = SavedProgress.getString("settings").split(",");
            AudioMuted = Boolean.valueOf(settings[0]);
            FilterLoot = Boolean.valueOf(settings[1]);
            SkipAllDialogue = Boolean.valueOf(settings[2]);
            SkipPastDialgoue = Boolean.valueOf(settings[3]);

        }
    }

    public static void SaveQuests()
    {
        if (!AlertedNoSaves) {
            // The quest string comes from QuestTracker and is stored Base64-encoded, like the
            // progress file.
            SavedProgress.putString("quests", Encrypt(QuestTracker.WriteQuestsToSave()));
            SavedProgress.flush();
        }
    }

    public static void LoadQuests()
    {
        if (!AlertedNoSaves) {
            String s = Decrypt(SavedProgress.getString("quests"));
            QuestTracker.LoadQuests(s);
        }
    }

    /**
     * Encrypt and Decrypt are inverses: Base64Coder turns the string into Base64 text and back.
     * Every "file" entry except keybinds, settings and screen goes through them.
     */
    public static String Encrypt(String s) {
        return Base64Coder.encodeString(s);
    }

    public static String Decrypt(String s) {
        return Base64Coder.decodeString(s);
    }

    public static boolean SkinIsAcheivement(GameInfo.Skins skin)
    {
        // These two skins are unlocked by play: Possessed by winning the story, and Survival by
        // surviving 100 Abyss days.
        return skin == Skins.Possessed || skin == Skins.Survival;
    }

    // TREASURE
    public static int BlueKeys = 0;
    public static int PurpleKeys = 0;
    public static int OrangeKeys = 0;
    public static int GoldKeys = 0;
    public static boolean FilterLoot = false;

    /**
     * Forty-eight storage slots in blocks of six per gear type, in the order used by Storage,
     * StoreGear and StorageExists.
     */
    public static Gear[] StoredGear = new Gear[48];
    /**
     * Adds the type's block offset to a slot from 0 to 5: 0 for any type not listed, 6 for
     * shoulders, 12 gloves, 18 chest, 24 pants, 30 boots, 36 shield and 42 weapon. For example,
     * gloves slot 2 maps to index 14. The same table appears in StoreGear and StorageExists, so
     * all three must change together.
     */
    public static Gear Storage(Gear.Type type, int slot) {
        if (type == Gear.Type.shoulders)
            slot += 6;
        if (type == Gear.Type.gloves)
            slot += 12;
        if (type == Gear.Type.chest)
            slot += 18;
        if (type == Gear.Type.pants)
            slot += 24;
        if (type == Gear.Type.boots)
            slot += 30;
        if (type == Gear.Type.shield)
            slot += 36;
        if (type == Gear.Type.weapon)
            slot += 42;

        return StoredGear[slot] == null ? null : StoredGear[slot];
    }

    /**
     * Storing saves the equipment right away, so in story mode a deposit survives a crash.
     */
    public static void StoreGear(Gear g, int slot) {
        if (g.type == Gear.Type.shoulders)
            slot += 6;
        if (g.type == Gear.Type.gloves)
            slot += 12;
        if (g.type == Gear.Type.chest)
            slot += 18;
        if (g.type == Gear.Type.pants)
            slot += 24;
        if (g.type == Gear.Type.boots)
            slot += 30;
        if (g.type == Gear.Type.shield)
            slot += 36;
        if (g.type == Gear.Type.weapon)
            slot += 42;

        StoredGear[slot] = g;
        GameInfo.SaveEquipment();
    }

    /**
     * Uses the same offsets as Storage and reports whether the mapped slot holds gear.
     */
    public static boolean StorageExists(Gear.Type type, int slot) {
        if (type == Gear.Type.shoulders)
            slot += 6;
        if (type == Gear.Type.gloves)
            slot += 12;
        if (type == Gear.Type.chest)
            slot += 18;
        if (type == Gear.Type.pants)
            slot += 24;
        if (type == Gear.Type.boots)
            slot += 30;
        if (type == Gear.Type.shield)
            slot += 36;
        if (type == Gear.Type.weapon)
            slot += 42;

        return StoredGear[slot] != null;
    }

    /**
     * Ordinals index SkinsUnlocked and the saved list, so new skins must be added at the end.
     * Reordering would move saved unlocks onto other skins.
     */
    public enum Skins
    {
        Possessed,
        Commander,
        Ghost,
        Ninja,
        Commando,
        Survival

    }

    public static void UnlockSkin(Skins skin)
    {
        // Refreshes the key counts first, so the SaveProgress call below writes the stored counts
        // and not stale in-memory ones.
        CheckIntegrity();

        //already have the skin, don't need the alert
        if(SkinsUnlocked[skin.ordinal()] == 1)
            return;

        // The alert reads, for example, "Possessed Skin", using the enum's name.
        SkinsUnlocked[skin.ordinal()] = 1;

        SaveProgress();

        Alerts.add(new Alert(Alert.AlertType.skin, skin + " Skin"));
    }

    public static void SpendBlueKey()
    {
        // Each spend or award reloads the stored count, changes it by one and saves. The spend
        // methods do not check for zero here, so callers check first, for example with
        // CheckBlueKeys.
        CheckIntegrity();
        BlueKeys--;
        SaveProgress();
    }

    public static void SpendPurpleKey()
    {
        CheckIntegrity();
        PurpleKeys--;
        SaveProgress();
    }

    public static void SpendOrangeKey()
    {
        CheckIntegrity();
        OrangeKeys--;
        SaveProgress();
    }

    public static void AwardBlueKey()
    {
        CheckIntegrity();
        BlueKeys++;
        SaveProgress();
        // Each award also shows a key-drop effect at a fixed screen point, coloured by rarity:
        // rare for blue, epic for purple, legendary for orange.
        Sprite.Effects.add(new KeyDrop(new Vector2(400, 220), Gear.Rarity.rare));
    }

    public static void AwardPurpleKey() {
        CheckIntegrity();
        PurpleKeys++;
        SaveProgress();
        Sprite.Effects.add(new KeyDrop(new Vector2(400, 220), Gear.Rarity.epic));
    }

    public static void AwardOrangeKey() {
        CheckIntegrity();
        OrangeKeys++;
        SaveProgress();
        Sprite.Effects.add(new KeyDrop(new Vector2(400, 220), Gear.Rarity.legendary));
    }

    public static void AwardRareChest() {

        // A rare chest is five separate key rolls by GearGenerator.
        GearGenerator.RollForChestKey();
        GearGenerator.RollForChestKey();
        GearGenerator.RollForChestKey();
        GearGenerator.RollForChestKey();
        GearGenerator.RollForChestKey();
    }

    public static void AwardEpicChest()
    {
        // Epic and legendary chests give one guaranteed key of their colour on top of the five
        // rolls of a rare chest.
        AwardPurpleKey();
        AwardRareChest();
    }

    public static void AwardLegendaryChest() {
        AwardOrangeKey();
        AwardRareChest();
    }

    public static void onKongregatePurchase()
    {
        CheckKongregateInventory = true;
    }
    public static boolean CheckKongregateInventory = false; // signals that the Kongregate inventory should be checked
    public static void CheckKongregateInventory() { CheckKongregateInventory = false;  }

    /**
     * Returns true when the refreshed count covers the cost. Otherwise, on Android, it starts a
     * store purchase and returns false right away, so callers must not assume the keys have
     * arrived when it returns.
     */
    public static boolean CheckBlueKeys(int cost)
    {
        CheckIntegrity();
        if (BlueKeys >= cost)
            return true;

            if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            }

            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                PurchaseSystem.purchase("blue_chest");
            }
        return false;
    }

    public static boolean CheckPurpleKeys(int cost)
    {
        CheckIntegrity();
        if (PurpleKeys >= cost)
            return true;
            if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            }

            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                PurchaseSystem.purchase("purple_chest");
            }
        return false;
    }

    public static boolean CheckOrangeKeys(int cost)
    {
        CheckIntegrity();
        if (OrangeKeys >= cost)
            return true;
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
        }

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            PurchaseSystem.purchase("orange_chest");
        }
        return false;
    }

    public static String RoundToOneDecimal(float f, int precision)
    {
        // Despite the name, the precision argument sets the number of decimals. With precision 1,
        // 2.46 becomes 24.6, rounds to 25, and gives "2.5".
        int decimal_pow = (int) Math.pow(10, precision);
        return String.valueOf((double) Math.round(decimal_pow * f) / decimal_pow);
    }

    public enum GearAttribute{
        strength,defense,intelligence,speed,luck,adrenaline,assault,fortify,holy,increasedhealing
    }

    /**
     * Every gear piece gets the five base attributes. At item level 5 or more it also gets
     * adrenaline, assault, fortify and holy, making nine. Below level 5, a rarity with ordinal 3
     * or more adds only adrenaline. Increased healing is never added here.
     */
    public static List<GearAttribute> GetAttributeList(Gear g)
    {
        List<GearAttribute> list = new ArrayList<GearAttribute>();
        list.add(GearAttribute.strength);
        list.add(GearAttribute.defense);
        list.add(GearAttribute.intelligence);
        list.add(GearAttribute.speed);
        list.add(GearAttribute.luck);

        if(g.ItemLevel >= 5) {
            list.add(GearAttribute.adrenaline);
            list.add(GearAttribute.assault);
            list.add(GearAttribute.fortify);
            list.add(GearAttribute.holy);
        }else if(g.rarity.ordinal() >= 3)
            list.add(GearAttribute.adrenaline);

        return list;
    }

    /**
     * Picks the prize for an Abyss day, checked in this order: exactly 100 unlocks the Survival
     * skin, multiples of 10 give an orange key, multiples of 5 give a purple key, and any other
     * day gives a blue key. Day 15 gives purple, day 20 and day 200 give orange. With receivePrize
     * false, nothing is awarded and only the prize's name is returned.
     */
    public static String AwardAbyssPrize(int progress, boolean receivePrize)
    {
        String key = "";

        if(progress == 100) {
            if (receivePrize) {
                UnlockSkin(Skins.Survival);
                Alerts.add(new Alert(Alert.AlertType.achievement, "100 Days Survived!"));
            }
            key = Skins.Survival.toString();
        }
        else if(progress % 10 == 0) {
            if (receivePrize) {
                AwardOrangeKey();
                Alerts.add(new Alert(Alert.AlertType.achievement, progress + " Days Survived!"));
            }
            key = "KeyOrange";
        }
        else if(progress % 5 == 0) {
            if (receivePrize)
                AwardPurpleKey();
            key = "KeyPurple";
        }
        else{ // standard blue key
            if(receivePrize) {
                AwardBlueKey();
            }
            key = "KeyBlue";
        }

        return key;
    }

    public enum GetGear{
        CommanderShoulder,BarbarianShoulder
    }

    public enum GameMode
    {
        Story, Speed, Hardcore
    }
    // current game state
    public enum GameState
    {
        LoadGame,
        menu,
        home,
        adventure,
        dungeon,
        ending,
        loading
    }

    // current area of the conquest
    public enum LevelArea
    {
        /**
         * CurrentZone depends on these ordinals. Five prologue levels come first, then nine zones
         * of six levels each (five stages and a boss). Entries can only be added after the zone
         * blocks, or CurrentZone's ranges must be updated too.
         */
        Prologue0A, Prologue0B, Prologue0C, Prologue0D, Prologue0E,
        Farm1A, Farm1B, Farm1C, Farm1D, Farm1E, FarmBoss,
        Forest2A, Forest2B, Forest2C, Forest2D, Forest2E, ForestBoss,
        City3A, City3B, City3C, City3D, City3E, CityBoss,
        Castle4A, Castle4B, Castle4C, Castle4D, Castle4E, CastleBoss,
        Desert5A, Desert5B, Desert5C, Desert5D, Desert5E, DesertBoss,
        Mountain6A, Mountain6B, Mountain6C, Mountain6D, Mountain6E, MountainBoss,
        Temple7A, Temple7B, Temple7C, Temple7D, Temple7E, TempleBoss,
        DestroyedWorld8A, DestroyedWorld8B, DestroyedWorld8C, DestroyedWorld8D, DestroyedWorld8E, DestroyedWorldBoss,
        FireCity9A, FireCity9B, FireCity9C, FireCity9D, FireCity9E, FireCityBoss,
        Abyss, Farm, Forest, Town, Castle, Desert, Mountains, Temple, FieryMountains, FieryTown
    }

    public enum LevelType
    {
        Quest,
        Loot
    }

    public enum CutScene
    {
        liteinfo,
        intro,
        transitionToWifeIntro,
        feast,
        saveWife,
        transitionToGate,
        endPrologue,
        levelTransition,
        malakBeforeForest,
        malakBeforeCity,
        nathanAfterCity,
        wifeDeath,
        sisterBeforePortal,
        Portal
    }
}
