/*
 * Plays the game's scripted cutscenes, choosing the scene from GameInfo.CurrentCutScene in each of
 * its four overridden methods. PopulateLoadList queues the atlas a scene needs. RetrieveFiles
 * takes that atlas, builds the scene's text lines and layered CutsceneImage list, and resets the
 * timers. Update then advances the scene once per frame, and Draw renders the images, the text,
 * the skip button and a black fade overlay. Scenes move forward either on elapsed time or on taps
 * that step textProgress through TextLines, and several also use the global GameInfo.LevelProgress
 * as a step counter. Update and Draw share the FadeToBlack, FadeInFromBlack and BlackFadeAlpha
 * fields to run fades.
 */
package com.zallaza.GameStateHandlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.GameInfo.GameState;
import com.zallaza.GameInfo.LevelArea;
import com.zallaza.GameInfo.LevelType;
import com.zallaza.Gesture;
import com.zallaza.Handler;
import com.zallaza.Sprite;
import com.zallaza.UI.TextButton;
import com.zallaza.cutscenes.CutsceneImage;
import com.zallaza.cutscenes.CutsceneTextLine;
import com.zallaza.effects.Alert;
import com.zallaza.effects.Alert.AlertType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fills Handler's load, retrieve, update and draw hooks for every cutscene in one class. All scene
 * state lives in instance fields. RetrieveFiles reinitialises these fields, so the same fields are
 * reused with different meanings depending on which scene is playing.
 */
public class EndingHandler extends Handler {

    /**
     * time counts seconds of game time since RetrieveFiles, but several scenes reset it to 0
     * between steps so that each step is timed from its own start. FinishTime is the exit moment
     * for timed scenes. Tap-driven scenes instead set it to time plus a delay once the last line
     * is dismissed. textStartTime is how long a scene waits before showing its first line.
     */
    float time, FinishTime, textStartTime;
    /**
     * Index into TextLines of the line currently shown. -1 means no line has appeared yet.
     * TextLines.size() means the last line was just dismissed. size()+1 marks that the exit delay
     * has already been armed, so the arming block runs only once.
     */
    int textProgress;
    /**
     * Created once with the handler and shared by all scenes. Its position 670,360 sits near the
     * top-right of the 800 by 440 area that the fade box covers. Draw shows it unless a controller
     * is in use; Update checks it with Gesture.Tap or the start button.
     */
    TextButton skipButton = new TextButton("", 670, 360, TextButton.Alignment.center,
            Sprite.UI.findRegion("SkipButton"), Sprite.UI.findRegion("SkipButtonPressed"));
    /**
     * Lines of the current scene in display order. The tap-driven steppers in Update address them
     * by textProgress, so the order of the add calls in RetrieveFiles is the order the player
     * reads them.
     */
    List<CutsceneTextLine> TextLines;

    /**
     * Atlas of the current scene, taken from the loader in RetrieveFiles using the same path
     * PopulateLoadList queued for that scene.
     */
    TextureAtlas Assets;
    /**
     * Named handles to images that Update fades, moves or zooms. One field holds different regions
     * in different scenes; Hero1, for example, is a hero frame in intro but region "33" in
     * saveWife and feast. Its role therefore depends on CurrentCutScene.
     */
    CutsceneImage Hero1, Hero2, Hero3, Hero4, Hero5, Hero6, Hero7, Hero8, Hero9, Demon, Portal, Portal1, Portal2, Portal3;
    CutsceneImage Portal4, Portal5, Portal6, DemonHit, Enemies, Fire[] = new CutsceneImage[7], Light, CarthageLight;
    CutsceneImage IntroNathaniel, Embers, Wife1, Blacksmith1, Blacksmith2, Blacksmith3;
    CutsceneImage Farmer1, Farmer2, Farmer3, Drax1, Drax2, Drax3, Drax4, Drax5, Drax6, Malak1, Messenger, Balcony;
    CutsceneImage Malak2, Malak3, Malak4, Malak5, Swordsman1, Swordsman2, Swordsman3, Wife2, Wife3, Wife4, Soldier1, Soldier2, Soldier3, Soldier4, Soldier5, Soldier6;
    CutsceneImage Nate1, Nate2, Nate3, Nate4, Nate5, Nate6, Enemy1, Enemy2, Enemy3, Enemy4, Hero10, Hero11, Hero12, Background, Troops1, Troops2;
    /**
     * Particle list passed to a CutsceneImage constructor. RetrieveFiles replaces it with a fresh
     * list before building each scene's Embers image.
     */
    List<ParticleEffect> particlelist = new ArrayList<>();

    /**
     * Sequencing guard for the saveWife fight. Each blood window spawns blood only while the
     * counter holds that window's value (0, then 1, then 2) and then increments it. This keeps
     * blood from being re-added on every frame of a half-second window.
     */
    int addedBlood = 0;
    /**
     * One-shot guard so the slide sound in the saveWife fight plays once, not on every frame of
     * its half-second window.
     */
    boolean playedSlide = false;
    /**
     * Images drawn by Draw in insertion order. The order of add calls in RetrieveFiles is
     * therefore the layering: later entries are drawn over earlier ones.
     */
    List<CutsceneImage> ImagesToDraw = new ArrayList();
    /**
     * Opacity of the full-screen black box Draw paints last: 1 is solid black and 0 is no box. It
     * starts at 1 with FadeInFromBlack set, so a scene opens from black.
     */
    float BlackFadeAlpha = 1;
    /**
     * Fade requests read by Draw. Draw moves BlackFadeAlpha by 0.05 per drawn frame and clears the
     * flag when it clamps at 1 or 0. Update watches the flags or the alpha to learn when a fade
     * has finished.
     */
    boolean FadeToBlack = false, FadeInFromBlack = true;

    /**
     * Zoom per second applied by ZoomInHero. Over the three-second intro window from 20 to 23
     * seconds this adds about 0.38 × 3 = 1.14 of zoom to each affected image.
     */
    float zoomspeed = 0.38f;
    /**
     * Horizontal pixels per second for ZoomInHero. The demon, mob and portal layers use it
     * directly, while the hero frames use xspeed + 5 = -95, so the hero drifts 5 px/s right
     * relative to them.
     */
    float xspeed = -100;
    /**
     * Vertical pixels per second for PanDownHero. The hero and portal layers use 120, and the
     * demon and mob layers use yspeed - 10 = 110.
     */
    float yspeed = 120;
    /**
     * Running total of movement for MoveSaveWifeSceneRight, which stops moving once this reaches
     * 37.5.
     */
    float TotalMoved = 0;
    /**
     * Seconds since the last flicker in FlickerLight.
     */
    float flickertime = 0;
    /**
     * Delay before the next flicker. FlickerLight sets it to the same random value it uses as the
     * light alpha.
     */
    float nextflickertime = 0;

    /**
     * Runs before RetrieveFiles and adds to AtlasesToLoad the atlas path that RetrieveFiles later
     * fetches with loader.retrieveAtlas, so a path changed in one method must be changed in the
     * other. Some scenes also switch music here, so the song changes before the scene's images
     * exist.
     */
    @Override
    protected void PopulateLoadList() {
        switch (GameInfo.CurrentCutScene) {
            case intro:
                AtlasesToLoad.add("data/Images/Cutscenes/Intro/Intro.pack");
                break;
            case saveWife:
                AtlasesToLoad.add("data/Images/Cutscenes/SaveGirl/SaveGirl.pack");
                // saveWife fades out the title theme and starts the action theme at load time;
                // both the skip path and the final step in Update fade that action theme out
                // again.
                GameInfo.FadeOutSong(GameInfo.TitleTheme);
                GameInfo.PlaySong(GameInfo.ActionTheme);
                break;
            case feast:
                AtlasesToLoad.add("data/Images/Cutscenes/Speech/Speech.pack");
                GameInfo.PlaySong(GameInfo.WindAmbience);
                break;
            case malakBeforeForest:
                AtlasesToLoad.add("data/Images/Cutscenes/BeforeForest/BeforeForest.pack");
                GameInfo.PlaySong(GameInfo.MenuTheme);
                break;
            case malakBeforeCity:
                AtlasesToLoad.add("data/Images/Cutscenes/BeforeCity/BeforeCity.pack");
                break;
            case nathanAfterCity:
                AtlasesToLoad.add("data/Images/Cutscenes/BeforeCastle/BeforeCastle.pack");
                break;
            case endPrologue:
                AtlasesToLoad.add("data/Images/Cutscenes/Cozy/Cozy.pack");
                GameInfo.PlaySong(GameInfo.PleasantTheme);
                break;
            case wifeDeath:
                AtlasesToLoad.add("data/Images/Cutscenes/Climax/Climax.pack");
                // wifeDeath also queues the temple boss textures and atlases into the same lists.
                // RetrieveFiles collects them with Sprite.RetrieveTempleBossEnemyAssets(loader).
                Sprite.LoadTempleBossEnemyAssets(TexturesToLoad, AtlasesToLoad);
                break;
            // Portal reuses the intro pack, because its RetrieveFiles branch draws
            // introbackground, the portal frames, the mob and nathaniel from it.
            case Portal:
                AtlasesToLoad.add("data/Images/Cutscenes/Intro/Intro.pack");
                break;
            // Scenes with no case here queue no atlas, and their RetrieveFiles branches build only
            // text and never touch Assets.
            default:
                break;
        }
    }

    /**
     * Builds the current scene after loading. It resets the fade, the lists and the camera, then
     * fills TextLines and ImagesToDraw from the scene's atlas, hides the images that will be
     * swapped in later, and sets each scene's timing and starting step. It finishes by zeroing
     * time and setting textProgress to -1.
     */
    @Override
    protected void RetrieveFiles() {
        // Every scene starts on solid black and fades in. At 0.05 per drawn frame, the fade in
        // takes 20 frames.
        BlackFadeAlpha = 1;
        FadeToBlack = false;
        FadeInFromBlack = true;

        // Fresh lists keep no lines or images from a previously played scene. This matters because
        // the steppers in Update compare textProgress with TextLines.size().
        TextLines = new ArrayList();
        // Default wait before the first tapped line. malakBeforeForest lowers it to 2 and
        // endPrologue to 0, and wifeDeath sets it to 8.
        textStartTime = 2.5f;
        ImagesToDraw = new ArrayList();
        // The camera goes back to the origin. Scenes that open elsewhere override it afterwards,
        // for example feast at x 200, wifeDeath at x 1700 and endPrologue at y 69.
        Camera.Location.x = 0;
        Camera.Location.y = 0;
        switch (GameInfo.CurrentCutScene) {
            case intro:
                // Intro exits one second after its last line window ends, at 37.
                FinishTime = 38;

                // Lines built with two numbers are the timed kind. Update drives them with
                // t.Update(time) and never sets their state, whereas lines built from text alone
                // are advanced by taps through their state field.
                TextLines.add(new CutsceneTextLine(Sprite.GetText(1), 1, 7));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(3), 8, 18));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(4), 20, 26));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(5), 28, 37));

                Assets = loader.retrieveAtlas("data/Images/Cutscenes/Intro/Intro.pack");
                // Layer order for the intro, bottom to top: background, portal and portal frame,
                // the seven hero frames, demon, hit demon, mob, embers, and finally Nathaniel, the
                // top layer that PanTopLayer and MoveAwayTopLayer move.
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("introbackground"), -231, -377, 2 * 0.35f));
                Portal = new CutsceneImage(Assets.findRegion("portal1"), -408, -291, 2 * 0.25f);
                Portal1 = new CutsceneImage(Assets.findRegion("portalframe"), -408, -291, 2 * 0.25f);
                ImagesToDraw.add(Portal);
                ImagesToDraw.add(Portal1);
                Hero1 = new CutsceneImage(Assets.findRegion("heroframe1"), -408, -291, 2 * 0.25f);
                Hero2 = new CutsceneImage(Assets.findRegion("heroframe2"), -408, -291, 2 * 0.25f);
                Hero3 = new CutsceneImage(Assets.findRegion("heroframe3"), -408, -291, 2 * 0.25f);
                Hero4 = new CutsceneImage(Assets.findRegion("heroframe4"), -408, -291, 2 * 0.25f);
                Hero5 = new CutsceneImage(Assets.findRegion("heroframe5"), -408, -291, 2 * 0.25f);
                Hero6 = new CutsceneImage(Assets.findRegion("heroframe6"), -408, -291, 2 * 0.25f);
                Hero7 = new CutsceneImage(Assets.findRegion("heroframe7"), -408, -291, 2 * 0.25f);
                Demon = new CutsceneImage(Assets.findRegion("demonregular"), -408, -291, 2 * 0.25f);
                DemonHit = new CutsceneImage(Assets.findRegion("demonhit"), -408, -291, 2 * 0.25f);
                Enemies = new CutsceneImage(Assets.findRegion("mob"), -408, -291, 2 * 0.25f);
                ImagesToDraw.add(Hero1);
                ImagesToDraw.add(Hero2);
                ImagesToDraw.add(Hero3);
                ImagesToDraw.add(Hero4);
                ImagesToDraw.add(Hero5);
                ImagesToDraw.add(Hero6);
                ImagesToDraw.add(Hero7);
                ImagesToDraw.add(Demon);
                ImagesToDraw.add(DemonHit);
                ImagesToDraw.add(Enemies);

                particlelist = new ArrayList();
                // The libGDX copy constructor gives this scene its own copy of Sprite.BigFire, so
                // zooming, fast-forwarding and stopping Embers act on the copy.
                particlelist.add(new ParticleEffect(Sprite.BigFire));
                Embers = new CutsceneImage(particlelist, 400, 0);
                ImagesToDraw.add(Embers);

                IntroNathaniel = new CutsceneImage(Assets.findRegion("nathaniel"), -149, -104);
                ImagesToDraw.add(IntroNathaniel);

                // These frames start faded out. Update fades them in one at a time between 24 and
                // 37 seconds, so Hero1 and Demon are what the player sees first.
                DemonHit.FadeOut(1);
                Hero2.FadeOut(1);
                Hero3.FadeOut(1);
                Hero4.FadeOut(1);
                Hero5.FadeOut(1);
                Hero6.FadeOut(1);
                Hero7.FadeOut(1);

                GameInfo.PlaySong(GameInfo.IntroSong);

                break;
            // Pure dialogue: no atlas and no images, so Draw shows only the default text plate,
            // and Update returns to the home state after the last line.
            case sisterBeforePortal:
                TextLines.add(new CutsceneTextLine(Sprite.GetText(644)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(645)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(646)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(647)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(648)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(649)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(650)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(651)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(652)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(653)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(654)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(655)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(656)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(657)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(658)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(659)));
                break;
            // The scene spans two screens. Backgrounds sit at x 0 and 1000, and Update moves the
            // camera to 1000 in LevelProgress step 0 while the screen is black.
            case saveWife:
                // Resets the one-shot guards for the fight so replaying the scene adds blood and
                // plays the slide sound again.
                addedBlood = 0;
                playedSlide = false;
                Assets = loader.retrieveAtlas("data/Images/Cutscenes/SaveGirl/SaveGirl.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("savewifebg"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("Background2"), 1000, 0));
                particlelist = new ArrayList();
                particlelist.add(new ParticleEffect(Sprite.BigFire2));
                Embers = new CutsceneImage(particlelist, 1006, 163);
                ImagesToDraw.add(Embers);
                Swordsman1 = new CutsceneImage(Assets.findRegion("peasent223"), 251, 70, 1);
                // TextureRegion.flip(true, false) mirrors the region horizontally, turning the
                // figure to face the other way.
                Swordsman1.image.flip(true, false);
                Swordsman2 = new CutsceneImage(Assets.findRegion("peasent2"), 292, 75, 1);
                Swordsman2.image.flip(true, false);
                Swordsman3 = new CutsceneImage(Assets.findRegion("peasent22"), 336, -1, 1);
                Swordsman3.image.flip(true, false);
                ImagesToDraw.add(Swordsman1);
                ImagesToDraw.add(Swordsman2);
                ImagesToDraw.add(Swordsman3);
                Farmer1 = new CutsceneImage(Assets.findRegion("peasent3"), 341, -55);
                Farmer2 = new CutsceneImage(Assets.findRegion("peasent323"), 412, -53);
                Farmer3 = new CutsceneImage(Assets.findRegion("peasent32"), 520, -98);
                ImagesToDraw.add(Farmer1);
                ImagesToDraw.add(Farmer2);
                ImagesToDraw.add(Farmer3);
                Wife1 = new CutsceneImage(Assets.findRegion("wifedown"), -98, -66);
                Wife2 = new CutsceneImage(Assets.findRegion("wifeidle"), -75, -66);
                Wife3 = new CutsceneImage(Assets.findRegion("wiferun"), 772, -51);
                Wife4 = new CutsceneImage(Assets.findRegion("wifeidle"), 836, -51);
                ImagesToDraw.add(Wife1);
                ImagesToDraw.add(Wife2);
                ImagesToDraw.add(Wife3);
                ImagesToDraw.add(Wife4);
                Hero1 = new CutsceneImage(Assets.findRegion("33"), -252, -70);
                Hero2 = new CutsceneImage(Assets.findRegion("carthage1"), -167, -62);
                Hero3 = new CutsceneImage(Assets.findRegion("carthage2"), -121, -63);
                Hero4 = new CutsceneImage(Assets.findRegion("carthage3"), -45, -69);
                Hero5 = new CutsceneImage(Assets.findRegion("carthage4"), 1, -65);
                Hero6 = new CutsceneImage(Assets.findRegion("carthage7"), 45, -69);
                Hero7 = new CutsceneImage(Assets.findRegion("carthage8"), 145, -58);
                Hero8 = new CutsceneImage(Assets.findRegion("carthage7"), 191, -48);
                Hero9 = new CutsceneImage(Assets.findRegion("carthage9"), 214, -52);
                // The AtlasRegion copy constructor gives Hero10 its own region. Flipping it
                // therefore does not flip "carthage9" as Hero9 uses it.
                Hero10 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("carthage9")), 184, -63);
                Hero10.image.flip(true, false);
                Hero11 = new CutsceneImage(Assets.findRegion("carthage10"), 832, -94);
                Hero12 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("carthage9")), 858, -80);
                Hero12.image.flip(false, false);
                ImagesToDraw.add(Hero1);
                ImagesToDraw.add(Hero2);
                ImagesToDraw.add(Hero3);
                ImagesToDraw.add(Hero4);
                ImagesToDraw.add(Hero5);
                ImagesToDraw.add(Hero6);
                ImagesToDraw.add(Hero7);
                ImagesToDraw.add(Hero8);
                ImagesToDraw.add(Hero9);
                ImagesToDraw.add(Hero10);
                Soldier1 = new CutsceneImage(Assets.findRegion("soldier1"), 15, -64);
                Soldier1.image.flip(true, false);
                Soldier2 = new CutsceneImage(Assets.findRegion("soldier4"), 1, -71);
                Soldier2.image.flip(true, false);
                Soldier3 = new CutsceneImage(Assets.findRegion("soldier2"), 86, -73);
                Soldier3.image.flip(true, false);
                Soldier4 = new CutsceneImage(Assets.findRegion("soldier3"), 118, -100);
                Soldier4.image.flip(true, false);
                Soldier5 = new CutsceneImage(Assets.findRegion("soldier2"), 1095, 102);
                Soldier5.image.flip(true, false);
                Soldier6 = new CutsceneImage(Assets.findRegion("soldier2"), 1378, 86);
                Soldier6.image.flip(true, false);
                ImagesToDraw.add(Soldier1);
                ImagesToDraw.add(Soldier2);
                ImagesToDraw.add(Soldier3);
                ImagesToDraw.add(Soldier4);
                ImagesToDraw.add(Soldier5);
                ImagesToDraw.add(Soldier6);
                Drax1 = new CutsceneImage(Assets.findRegion("drax2"), 1076, -31);
                Drax2 = new CutsceneImage(Assets.findRegion("drax1"), 1055, -44);
                Drax3 = new CutsceneImage(Assets.findRegion("drax3"), 1150, -34);
                // Drax4 is a flipped copy of drax3 drawn next to the unflipped Drax3, so swapping
                // them in step 4 turns the figure around.
                Drax4 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("drax3")), 1151, -34);
                Drax4.image.flip(true, false);
                Drax5 = new CutsceneImage(Assets.findRegion("drax4"), 979, -28);
                Drax5.image.flip(true, false);
                Drax6 = new CutsceneImage(Assets.findRegion("drax5"), 772, -36);
                Drax6.image.flip(true, false);
                ImagesToDraw.add(Drax1);
                ImagesToDraw.add(Drax2);
                ImagesToDraw.add(Drax3);
                ImagesToDraw.add(Drax4);
                ImagesToDraw.add(Drax5);
                ImagesToDraw.add(Drax6);
                ImagesToDraw.add(Hero11);
                ImagesToDraw.add(Hero12);
                // Malak1 is built on a copy of MalakStanding before being flipped, so its flip
                // does not act on the atlas's own MalakStanding region.
                Malak1 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("MalakStanding")), 1445, -73);
                Malak1.image.flip(true, false);
                Malak2 = new CutsceneImage(Assets.findRegion("MalakStanding"), 1501, -83);
                Malak3 = new CutsceneImage(Assets.findRegion("MalakStanding"), 1427, -83);
                Malak3.image.flip(true, false);
                Malak4 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("MalakSurprised")), 1450, -83);
                Malak4.image.flip(true, false);
                ImagesToDraw.add(Malak1);
                ImagesToDraw.add(Malak2);
                ImagesToDraw.add(Malak3);
                ImagesToDraw.add(Malak4);
                Blacksmith1 = new CutsceneImage(Assets.findRegion("peasent1"), 305, 32, 1);
                Blacksmith1.image.flip(true, false);
                Blacksmith2 = new CutsceneImage(Assets.findRegion("peasent12"), 370, 20, 1);
                Blacksmith2.image.flip(true, false);
                Blacksmith3 = new CutsceneImage(Assets.findRegion("peasent123"), 424, -64, 1);
                Blacksmith3.image.flip(true, false);
                ImagesToDraw.add(Blacksmith1);
                ImagesToDraw.add(Blacksmith2);
                ImagesToDraw.add(Blacksmith3);
                // The balcony images are added last so they cover the figures on both screens.
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("balcony"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("balcony"), 1000, 0));
                Hero1.FadeOut(1);
                Hero2.FadeOut(1);
                Hero3.FadeOut(1);
                Hero4.FadeOut(1);
                Hero5.FadeOut(1);
                Hero6.FadeOut(1);
                Hero7.FadeOut(1);
                Hero8.FadeOut(1);
                Hero9.FadeOut(1);
                Hero10.FadeOut(1);
                Hero11.FadeOut(1);
                Hero12.FadeOut(1);
                Wife2.FadeOut(1);
                Wife3.FadeOut(1);
                Wife4.FadeOut(1);
                Malak2.FadeOut(1);
                Malak3.FadeOut(1);
                Malak4.FadeOut(1);
                Drax2.FadeOut(1);
                Drax3.FadeOut(1);
                Drax4.FadeOut(1);
                Drax5.FadeOut(1);
                Drax6.FadeOut(1);
                Soldier2.FadeOut(1);
                Soldier3.FadeOut(1);
                Soldier4.FadeOut(1);
                Soldier6.FadeOut(1);
                Swordsman2.FadeOut(1);
                Swordsman3.FadeOut(1);
                Blacksmith2.FadeOut(1);
                Blacksmith3.FadeOut(1);
                Farmer2.FadeOut(1);
                Farmer3.FadeOut(1);
                TextLines.add(new CutsceneTextLine(Sprite.GetText(107)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(108)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(109)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(110)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(111)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(112)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(113)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(114)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(115)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(2)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(116)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(117)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(118)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(119)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(120)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(121)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(122)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(123)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(124)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(125)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(126)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(127)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(128)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(129)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(130)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(131)));

                particlelist = new ArrayList();
                // Loads the sand effect file against Sprite's particle atlas, places it at 850,0
                // and advances it half a second, so particles are already spread out on the first
                // drawn frame. The list then receives a copy of this template.
                ParticleEffect Snow = new ParticleEffect();
                Snow.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
                Snow.setPosition(850, 0);
                Snow.update(0.5f);
                particlelist.add(new ParticleEffect(Snow));
                Embers = new CutsceneImage(particlelist, 850, 0);
                Embers.divideParticleSpeedBy = 1;
                ImagesToDraw.add(Embers);
                /*create particle effect for scene*/
                ParticleEffect sand = new ParticleEffect();
                // A second sand layer at 1850 mirrors the first at 850 for the second screen,
                // which lies 1000 pixels to the right just as the backgrounds do.
                sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
                sand.setPosition(1850, 0);
                sand.update(0.5f);
                List<ParticleEffect> sandtoadd = new ArrayList();
                sandtoadd.add(sand);
                ImagesToDraw.add(new CutsceneImage(sandtoadd, 1850, 0));
                // get(size - 1) is the sand image added on the previous line, which has no field
                // of its own.
                ImagesToDraw.get(ImagesToDraw.size() - 1).divideParticleSpeedBy = 1;
                GameInfo.LevelProgress = -2;
                break;
            case feast:
                TextLines.add(new CutsceneTextLine(Sprite.GetText(708)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(63)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(64)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(65)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(66)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(67)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(68)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(69)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(70)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(71)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(72)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(73)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(74)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(75)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(76)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(77)));

                Assets = loader.retrieveAtlas("data/Images/Cutscenes/Speech/Speech.pack");
                Camera.Location.x = 200;
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("background"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("king"), 0, 0));

                Drax1 = new CutsceneImage(Assets.findRegion("draxkneeling"), 0, 0);
                ImagesToDraw.add(Drax1);
                Drax2 = new CutsceneImage(Assets.findRegion("draxstanding"), 0, 0);
                ImagesToDraw.add(Drax2);

                Hero1 = new CutsceneImage(Assets.findRegion("33"), -205, 15, 0.8f);
                ImagesToDraw.add(Hero1);
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("snowmound"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("kingstage"), 0, -15));

                Hero2 = new CutsceneImage(Assets.findRegion("32"), -140, 24, 0.85f);
                ImagesToDraw.add(Hero2);

                Troops1 = new CutsceneImage(Assets.findRegion("soldierskneeling"), 0, 0);
                ImagesToDraw.add(Troops1);
                Troops2 = new CutsceneImage(Assets.findRegion("soldiersstanding"), 0, 0);
                ImagesToDraw.add(Troops2);

                Messenger = new CutsceneImage(Assets.findRegion("messenger"), 0, -55, 0.85f);
                ImagesToDraw.add(Messenger);

                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("battlements"), 0, 0));

                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("MalakStanding"), -212, -205));

                particlelist = new ArrayList();
                Snow = new ParticleEffect();
                Snow.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
                Snow.setPosition(850, 0);
                Snow.update(0.5f);
                particlelist.add(new ParticleEffect(Snow));
                Embers = new CutsceneImage(particlelist, 850, 0);
                Embers.divideParticleSpeedBy = 1;
                ImagesToDraw.add(Embers);

                Hero2.FadeOut(1);
                Troops2.FadeOut(1);
                Messenger.FadeOut(1);
                Drax2.FadeOut(1);
                break;
            case malakBeforeForest:
                FinishTime = 124;

                TextLines.add(new CutsceneTextLine(Sprite.GetText(272)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(273)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(274)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(275)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(276)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(277)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(621)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(622)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(278)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(279)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(623)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(280)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(281)));

                TextLines.add(new CutsceneTextLine(Sprite.GetText(624)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(282)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(283)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(284)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(285)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(625)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(626)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(286)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(287)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(288)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(289)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(627)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(628)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(290)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(291)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(629)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(630)));

                TextLines.add(new CutsceneTextLine(Sprite.GetText(292)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(293)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(294)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(295)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(296)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(297)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(631)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(632)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(633)));

                TextLines.add(new CutsceneTextLine(Sprite.GetText(298)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(299)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(300)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(301)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(302)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(303)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(304)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(305)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(634)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(635)));

                TextLines.add(new CutsceneTextLine(Sprite.GetText(306)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(307)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(313)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(314)));

                Assets = loader.retrieveAtlas("data/Images/Cutscenes/BeforeForest/BeforeForest.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("ForestCamp"), 0, 0));
                // Light and CarthageLight are kept as fields so FlickerLight can change their
                // alpha each flicker.
                Light = new CutsceneImage(Assets.findRegion("ForestCampLight"), 0, 0);
                ImagesToDraw.add(Light);
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("CarthageLean"), 84, -46));
                CarthageLight = new CutsceneImage(Assets.findRegion("CarthageLeanLight"), 84, -46);
                ImagesToDraw.add(CarthageLight);
                Malak1 = new CutsceneImage(Assets.findRegion("MalakDark"), 519, -28);
                Malak1.image.flip(true, false);
                Malak2 = new CutsceneImage(Assets.findRegion("MalakStanding"), 444, -73);
                Malak2.image.flip(true, false);
                ImagesToDraw.add(Malak1);
                ImagesToDraw.add(Malak2);
                // In this scene the Drax1 field holds the campfire image.
                Drax1 = new CutsceneImage(Assets.findRegion("campfire"), 403, 80);
                ImagesToDraw.add(Drax1);
                // The shared SmallFire effect is started and advanced one second so it is already
                // burning. It is placed at 441,100, near the campfire image at 403,80. Draw
                // renders it for this scene only.
                Sprite.SmallFire.start();
                Sprite.SmallFire.update(1);
                Sprite.SmallFire.setPosition(441, 100);

                Malak2.FadeOut(1);

                textStartTime = 2;
                GameInfo.FadeOutSong(GameInfo.MenuTheme);
                GameInfo.PlaySong(GameInfo.ForestTheme);
                break;
            case malakBeforeCity:
                FinishTime = 112;

                TextLines.add(new CutsceneTextLine(Sprite.GetText(330)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(331)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(636)));

                TextLines.add(new CutsceneTextLine(Sprite.GetText(308)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(309)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(310)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(637)));

                TextLines.add(new CutsceneTextLine(Sprite.GetText(311)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(312)));
                //10
                TextLines.add(new CutsceneTextLine(Sprite.GetText(332)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(333)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(334)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(335)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(336)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(337)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(338)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(339)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(340)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(341)));
                //20
                TextLines.add(new CutsceneTextLine(Sprite.GetText(342)));

                Assets = loader.retrieveAtlas("data/Images/Cutscenes/BeforeCity/BeforeCity.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("CampCity"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("CarthagePlainStanding"), 33, -63));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("MalakStanding"), 219, -63));
                // Index 2 is the MalakStanding image, after the background at 0 and Carthage at 1,
                // so this flips Malak to face the other figure.
                ImagesToDraw.get(2).image.flip(true, false);

                GameInfo.FadeOutSong(GameInfo.MenuTheme);
                GameInfo.PlaySong(GameInfo.CityTheme);
                break;
            case nathanAfterCity:
                FinishTime = 112;

                TextLines.add(new CutsceneTextLine(Sprite.GetText(377)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(638)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(378)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(379)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(380)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(381)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(382)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(383)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(639)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(384)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(385)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(386)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(387)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(388)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(389)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(390)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(391)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(392)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(393)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(394)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(395)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(396)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(397)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(398)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(399)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(400)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(401)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(402)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(403)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(404)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(405)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(406)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(407)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(408)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(409)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(410)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(411)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(412)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(413)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(414)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(415)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(416)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(417)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(418)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(419)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(640)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(420)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(641)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(421)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(422)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(423)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(424)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(425)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(426)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(427)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(428)));

                // Two screens: outside at x 0 and inside at 1600. Step 6 in Update moves the
                // camera from 300 to 1600 while the screen is black.
                Assets = loader.retrieveAtlas("data/Images/Cutscenes/BeforeCastle/BeforeCastle.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("OutsideBarraks"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("InsideBarracks"), 1600, 0));

                Nate1 = new CutsceneImage(Assets.findRegion("NateBattleStance"), 425, -91);
                Nate1.image.flip(true, false);
                Nate2 = new CutsceneImage(Assets.findRegion("NateBash"), 333, -98);
                Nate2.image.flip(true, false);
                Nate3 = new CutsceneImage(Assets.findRegion("NateStab"), 293, -82);
                Nate3.image.flip(true, false);
                Nate4 = new CutsceneImage(Assets.findRegion("NateIdle"), 467, 65, 1);
                // Nate5 is a flipped copy of NateIdle placed exactly on Nate4, so cross-fading
                // them turns the figure. Nate6 is another flipped copy on the inside screen.
                Nate5 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("NateIdle")), 467, 65, 1);
                Nate5.image.flip(true, false);
                Nate6 = new CutsceneImage(new TextureAtlas.AtlasRegion(Assets.findRegion("NateIdle")), 2001, 111, 1);
                Nate6.image.flip(true, false);

                ImagesToDraw.add(Nate1);
                ImagesToDraw.add(Nate2);
                ImagesToDraw.add(Nate3);
                ImagesToDraw.add(Nate4);
                ImagesToDraw.add(Nate5);
                ImagesToDraw.add(Nate6);

                Enemy1 = new CutsceneImage(Assets.findRegion("EnemyKnightSlash"), 175, -78);
                Enemy2 = new CutsceneImage(Assets.findRegion("EnemyKnightFlinch"), 240, -77);
                Enemy3 = new CutsceneImage(Assets.findRegion("EnemyKnightDeath1"), 151, -73);
                Enemy4 = new CutsceneImage(Assets.findRegion("EnemyKnightDeath2"), 5, -41);
                Malak1 = new CutsceneImage(Assets.findRegion("MalakStanding"), 1416, -72);

                ImagesToDraw.add(Enemy1);
                ImagesToDraw.add(Enemy2);
                ImagesToDraw.add(Enemy3);
                ImagesToDraw.add(Enemy4);
                ImagesToDraw.add(Malak1);

                // Start hidden. Update brings them in one per step of the fight, each step lasting
                // 0.75 seconds.
                Nate2.FadeOut(1); Nate3.FadeOut(1); Nate4.FadeOut(1); Nate5.FadeOut(1);
                Enemy2.FadeOut(1); Enemy3.FadeOut(1); Enemy4.FadeOut(1);
                Malak1.FadeOut(1);
                // Builds the hero's idle frame before step 4 makes GameInfo.Hero appear.
                // LevelProgress -1 is the first step of the scene's stepper.
                GameInfo.Hero.Frame.CreateIdleFrame();
                GameInfo.LevelProgress = -1;
                break;
            case endPrologue:

                // With textStartTime 0, the first line appears on the first frame where time is
                // above 0.
                textStartTime = 0;
                FinishTime = 58;
                TextLines.add(new CutsceneTextLine(Sprite.GetText(228)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(229)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(230)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(235)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(236)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(237)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(238)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(239)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(240)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(241)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(242)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(243)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(244)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(245)));

                // The camera starts 69 pixels up and Update lowers it one pixel per frame to 0.
                Camera.Location.y = 69;

                Assets = loader.retrieveAtlas("data/Images/Cutscenes/Cozy/Cozy.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("CozyScene"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("OutsideHouse"), 1600, 0));

                Wife1 = new CutsceneImage(Assets.findRegion("3"), 1600, 0);
                // This flips the region object the atlas returns for "3", not Wife1.image. Any
                // later findRegion("3") lookup on this atlas therefore returns it flipped.
                Assets.findRegion("3").flip(true, false);
                Wife1.FadeOut(1);
                Hero1 = new CutsceneImage(Assets.findRegion("1"), 1600, 0);
                Hero1.FadeOut(1);
                Hero2 = new CutsceneImage(Assets.findRegion("2"), 1600, 0);
                Hero2.image.flip(true, false);
                Hero2.FadeOut(1);

                ImagesToDraw.add(Wife1);
                ImagesToDraw.add(Hero1);
                ImagesToDraw.add(Hero2);

                GameInfo.LevelProgress = -1;
                break;
            case wifeDeath:
                // CreateWifeDeathFrame builds Frame.wifedeathframe, which Draw paints in steps 3
                // and 4. The idle frame is used once the hero reappears in step 5.
                GameInfo.Hero.Frame.CreateWifeDeathFrame();
                GameInfo.Hero.Frame.CreateIdleFrame();
                Sprite.RetrieveTempleBossEnemyAssets(loader);

                textStartTime = 8;
                TextLines.add(new CutsceneTextLine(Sprite.GetText(680)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(681)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(528)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(529)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(530)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(531)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(532)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(533)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(534)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(535)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(536)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(537)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(538)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(539)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(540)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(541)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(542)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(543)));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(544)));

                // The scene's panels lie at x 0, 800, 1700 and 2660. The camera starts on the 1700
                // panel, and the steps in Update jump it to each of the others in turn.
                Camera.Location.x = 1700;
                Assets = loader.retrieveAtlas("data/Images/Cutscenes/Climax/Climax.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("WifeDeadBackground"), 0, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("DeadAngels"), 800, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("MalakDead"), 1700, 0));
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("returntodesertportal"), 2660, 0));

                BlackFadeAlpha = 1;
                FadeInFromBlack = true;
                FadeToBlack = false;
                GameInfo.LevelProgress = -1;
                GameInfo.PlaySong(GameInfo.ClimaxAftermath);
                break;
            case Portal:
                // Portal exits one second after its last line window ends at 42.
                FinishTime = 43;

                TextLines.add(new CutsceneTextLine(Sprite.GetText(705), 1, 11));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(706), 13, 22));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(707), 23, 32));
                TextLines.add(new CutsceneTextLine(Sprite.GetText(709), 33, 42));

                Assets = loader.retrieveAtlas("data/Images/Cutscenes/Intro/Intro.pack");
                Assets = loader.retrieveAtlas("data/Images/Cutscenes/Intro/Intro.pack");
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("introbackground"), -231, -377, 2 * 0.35f));

                // Six portal frames are stacked at the same spot. Only Portal is visible at first;
                // after 10 seconds Update cross-fades them in sequence up to Portal5 and then
                // fades that one out.
                Portal = new CutsceneImage(Assets.findRegion("portal2"), -408, -291, 2 * 0.25f);
                Portal1 = new CutsceneImage(Assets.findRegion("portal3"), -408, -291, 2 * 0.25f);
                Portal2 = new CutsceneImage(Assets.findRegion("portal4"), -408, -291, 2 * 0.25f);
                Portal3 = new CutsceneImage(Assets.findRegion("portal5"), -408, -291, 2 * 0.25f);
                Portal4 = new CutsceneImage(Assets.findRegion("portal6"), -408, -291, 2 * 0.25f);
                Portal5 = new CutsceneImage(Assets.findRegion("portal7"), -408, -291, 2 * 0.25f);
                ImagesToDraw.add(Portal);
                ImagesToDraw.add(Portal1);
                ImagesToDraw.add(Portal2);
                ImagesToDraw.add(Portal3);
                ImagesToDraw.add(Portal4);
                ImagesToDraw.add(Portal5);
                ImagesToDraw.add(new CutsceneImage(Assets.findRegion("portalframe"), -408, -291, 2 * 0.25f));
                Enemies = new CutsceneImage(Assets.findRegion("mob"), -408, -291, 2 * 0.25f);
                ImagesToDraw.add(Enemies);

                particlelist = new ArrayList();
                particlelist.add(new ParticleEffect(Sprite.BigFire));
                Embers = new CutsceneImage(particlelist, 400, 0);
                ImagesToDraw.add(Embers);

                IntroNathaniel = new CutsceneImage(Assets.findRegion("nathaniel"), -149, -104);
                ImagesToDraw.add(IntroNathaniel);

                Portal1.FadeOut(1);
                Portal2.FadeOut(1);
                Portal3.FadeOut(1);
                Portal4.FadeOut(1);
                Portal5.FadeOut(1);

                GameInfo.PlaySong(GameInfo.BossTheme);
                break;
            // The only line given as literal text rather than from Sprite.GetText. It shows from
            // 0.2 to 8 seconds and the scene returns home at 9.2.
            case liteinfo:
                FinishTime = 9.2f;
                TextLines.add(new CutsceneTextLine("You've finished the Lite version of Loot Run!  Download the full version free on Android or purchase on Steam!", 0.2f, 8));
                break;
            // Short title cards: one timed line, then an adventure level. transitionToWifeIntro
            // leads to Prologue0B and transitionToGate to Prologue0E.
            case transitionToWifeIntro:
                FinishTime = 3.2f;
                TextLines.add(new CutsceneTextLine(Sprite.GetText(40), 0.2f, 3));
                break;
            case transitionToGate:
                FinishTime = 3.5f;
                TextLines.add(new CutsceneTextLine(Sprite.GetText(207), 0.2f, 3));
                break;
            // With FinishTime 0, the first Update with time above 0 switches to adventure without
            // changing CurrentLevel.
            case levelTransition:
                FinishTime = 0;
                break;
        }

        // Reset after the switch so every scene starts at time 0 with no line shown.
        time = 0;
        textProgress = -1;
    }

    /**
     * Advances the current scene by one frame. Timed scenes compare time with fixed windows. Tap
     * scenes move textProgress on Gesture.Tapped, and the longer scenes run a second stepper on
     * GameInfo.LevelProgress. A scene ends by setting GameInfo.ChangeGameState, and most scenes
     * also exit early through the skip button.
     */
    @Override
    public void Update() {
        // Game time is added once, before the switch, so every test in this frame sees the same
        // value.
        time += GameInfo.ElapsedGameTime();

        switch (GameInfo.CurrentCutScene) {
            case intro:
                for (CutsceneTextLine t : TextLines) {
                    t.Update(time);
                }
                // The strict bounds leave out exactly 0. Over the nine-second window Nathaniel
                // drifts down about 180 pixels.
                if (time > 0 && time < 9) {
                    PanTopLayer();
                }
                // Three separate tests share the 20 to 23 second window. Over those three seconds
                // Nathaniel moves about 1050 pixels left and 300 down, and the embers are zoomed
                // and fast-forwarded.
                if (time > 20 && time < 23) {
                    MoveAwayTopLayer();
                    Embers.ZoomParticles(1.04f);
                    Embers.FastForwardParticles();
                }
                if (time > 20 && time < 23) {
                    ZoomInHero();
                }
                if (time > 20 && time < 23) {
                    PanDownHero();
                }
                // From 23 to 26 seconds the hero frames drift 5 px/s right, about 15 pixels in
                // total, and the embers are stopped.
                if (time > 23 && time < 26) {
                    SlightRightHero();
                    Embers.StopParticles();
                }
                // Each one-second window cross-fades one hero frame into the next: 1 to 2 at 24, 2
                // to 3 at 25 (with the demon switching to its hit image), then 3 to 4 at 30, 4 to
                // 5 at 31, 5 to 6 at 35 and 6 to 7 at 36.
                if (time > 24 && time < 25) {
                    Hero1.FadeOut(0.1f);
                    Hero2.FadeIn(0.1f);
                }
                if (time > 25 && time < 26) {
                    Hero2.FadeOut(0.1f);
                    Hero3.FadeIn(0.1f);
                    Demon.FadeOut(0.1f);
                    DemonHit.FadeIn(0.1f);
                }
                if (time > 30 && time < 31) {
                    Hero3.FadeOut(0.1f);
                    Hero4.FadeIn(0.1f);
                }
                if (time > 31 && time < 32) {
                    Hero4.FadeOut(0.1f);
                    Hero5.FadeIn(0.1f);
                }
                if (time > 30 && time < 35) {
                    SlightLeftHero();
                }
                if (time > 35 && time < 36) {
                    Hero5.FadeOut(0.1f);
                    Hero6.FadeIn(0.1f);
                }
                if (time > 36 && time < 37) {
                    Hero6.FadeOut(0.1f);
                    Hero7.FadeIn(0.1f);
                }
                // The state change is requested on every frame after 38 seconds until the game
                // acts on it.
                if (time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.Prologue0A;
                    Sprite.ClearScreen = false;
                }
                // Skipping goes to the same level as finishing, and also fades out the intro song
                // and records SkippedIntro.
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Prologue0A;
                        Sprite.ClearScreen = false;
                        GameInfo.FadeOutSong(GameInfo.IntroSong);
                        GameInfo.SkippedIntro = true;
                    }
                }
                break;
            // The basic tap stepper. For example, with 16 lines the 16th tap sets textProgress to
            // 16, which arms FinishTime at time + 3 and moves textProgress to 17. Three seconds
            // later the game returns home.
            case sisterBeforePortal:
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                if (time > textStartTime && textProgress == -1) {
                    textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                }
                // Each tap brings in the next line, if there is one, and sends out the one before
                // it. The < size check stops further taps once the last line has been sent out.
                if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                }
                if (textProgress == TextLines.size()) {
                    FinishTime = time + 3; textProgress++;
                }
                if (textProgress > TextLines.size() && time > FinishTime) {
                    GameInfo.ChangeGameState = GameState.home;
                }
                break;
            case saveWife:
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.FadeOutSong(GameInfo.ActionTheme);
                        // Both exits choose the destination from whether the hero has the Stun
                        // skill: without it the game goes home, with it the game enters
                        // Prologue0D.
                        if (GameInfo.Hero.GetSkill("Stun") == null) {
                            GameInfo.ChangeGameState = GameInfo.GameState.home;
                            // Raises saved progress to at least -2 and saves only when it actually
                            // changed.
                            if (GameInfo.Progress < -2) {
                                GameInfo.Progress = -2;
                                GameInfo.Save();
                            }
                        } else {
                            GameInfo.CurrentLevelType = LevelType.Quest;
                            GameInfo.ChangeGameState = GameInfo.GameState.adventure;
                            GameInfo.CurrentLevel = LevelArea.Prologue0D;
                        }
                    }
                }
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                if (time > textStartTime && textProgress == -1) {
                    textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                }
                if (textProgress >= 0 && Gesture.Tapped && textProgress < 5) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                    Gesture.Tapped = false;
                }
                if (textProgress == 5) {
                    Hero1.FadeIn(0.1f);
                    if (Gesture.Tapped) {
                        textProgress++;
                        if (textProgress < TextLines.size()) {
                            TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                        }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        Gesture.Tapped = false;
                    }
                }
                if (textProgress == 6 && Gesture.Tapped) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }
                    TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                    Gesture.Tapped = false;
                }
                if (textProgress == 7 && Gesture.Tapped) {
                    textProgress++;
                    time = 0;
                }
                // The fight runs in half-second windows, each cross-fading the next hero frame and
                // an opponent. For example, at time 1.2 the third window runs: Hero3 to Hero4,
                // Soldier2 to Soldier3, plus the first blood.
                if (textProgress == 8) {
                    if (time >= 0 && time < 0.5f) {
                        Hero1.FadeOut(0.1f);
                        Hero2.FadeIn(0.1f);
                        Soldier1.FadeOut(0.1f);
                        Soldier2.FadeIn(0.1f);
                        Soldier2.changeLocationX(-0.12f);
                    }
                    if (time >= 0.5f && time < 1) {
                        Hero2.FadeOut(0.1f);
                        Hero3.FadeIn(0.1f);
                        // The slide sound plays once, on the first frame of the 0.5 to 1 second
                        // window.
                        if (!playedSlide) {
                            GameInfo.PlaySound(GameInfo.Slide);
                            playedSlide = true;
                        }
                    }
                    if (time >= 1 && time < 1.5f) {
                        Hero3.FadeOut(0.1f);
                        Hero4.FadeIn(0.1f);
                        Soldier2.FadeOut(0.1f);
                        Soldier3.FadeIn(0.1f);
                        // The first blood and its sounds fire once. addedBlood moving from 0 to 1
                        // also arms the next window's blood.
                        if (addedBlood == 0) {
                            Sprite.AddDeathBlood(new Vector2(345, 200));
                            GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1);
                            GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
                            addedBlood++;
                        }
                    }
                    if (time >= 1.5f && time < 2) {
                        Hero4.FadeOut(0.1f);
                        Hero5.FadeIn(0.1f);
                        Soldier3.FadeOut(0.1f);
                        Soldier4.FadeIn(0.1f);
                    }
                    if (time >= 2 && time < 2.5f) {
                        Hero5.FadeOut(0.1f);
                        Hero6.FadeIn(0.1f);
                        Swordsman1.FadeOut(0.1f);
                        Swordsman2.FadeIn(0.1f);
                        Blacksmith1.FadeOut(0.1f);
                        Blacksmith2.FadeIn(0.1f);
                        if (addedBlood == 1) {
                            Sprite.AddDeathBlood(new Vector2(548, 172));
                            Sprite.AddDeathBlood(new Vector2(438, 253));
                            GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1);
                            GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
                            GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1);
                            GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
                            addedBlood++;
                        }
                    }
                    if (time >= 2.5f && time < 3) {
                        Hero6.FadeOut(0.1f);
                        Hero7.FadeIn(0.1f);
                        Swordsman2.FadeOut(0.1f);
                        Swordsman3.FadeIn(0.1f);
                        Blacksmith2.FadeOut(0.1f);
                        Blacksmith3.FadeIn(0.1f);
                    }
                    if (time >= 3 && time < 3.5f) {
                        Hero7.FadeOut(0.1f);
                        Hero8.FadeIn(0.1f);
                        Farmer1.FadeOut(0.1f);
                        Farmer2.FadeIn(0.1f);
                        if (addedBlood == 2) {
                            Sprite.AddDeathBlood(new Vector2(683, 216));
                            GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1);
                            GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
                            addedBlood++;
                        }
                    }
                    if (time >= 3.5f && time < 4) {
                        Hero8.FadeOut(0.1f);
                        Hero9.FadeIn(0.1f);
                    }
                    if (time >= 4 && time < 4.5f) {
                        Hero9.FadeOut(0.1f);
                        Hero10.FadeIn(0.1f);
                        Farmer2.FadeOut(0.1f);
                        Farmer3.FadeIn(0.1f);
                    }
                    if (time >= 5) {
                        if (textProgress < TextLines.size()) {
                            TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                        }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        textProgress++;
                    }
                }
                if (textProgress == 9 && Gesture.Tapped) {
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                    textProgress++;
                    Gesture.Tapped = false;
                }
                if (textProgress == 10 && Gesture.Tapped && GameInfo.LevelProgress == -2) {
                    TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                    time = 0;
                    GameInfo.LevelProgress = -1;
                }
                // Second stepper for saveWife, starting once LevelProgress becomes -1. Steps 1 to
                // 4 are timed, 5 to 17 and 22 to 24 wait for taps, 18 to 21 are one-second frame
                // swaps, and 25 and 26 fade out and leave.
                switch (GameInfo.LevelProgress) {
                    case -1:
                        // Holds the first screen for 3 seconds before asking Draw to fade to
                        // black.
                        if (time > 3) {
                            FadeToBlack = true;
                            GameInfo.LevelProgress = 0;
                        }
                        break;
                    case 0:
                        // Waits until Draw clears FadeToBlack at full black, then moves the camera
                        // to the second screen while nothing is visible and starts the fade back
                        // in.
                        if (!FadeToBlack) {
                            Camera.Location.x = 1000;
                            FadeInFromBlack = true;
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 1:
                        // The swap waits until the fade in has finished and 1.5 seconds have
                        // passed.
                        if (!FadeInFromBlack && time > 1.5f) {
                            Drax1.FadeOut(0.1f);
                            Drax2.FadeIn(0.1f);
                            Malak1.FadeOut(0.1f);
                            Malak2.FadeIn(0.1f);
                            Soldier5.FadeOut(0.1f);
                            Soldier6.FadeIn(0.1f);
                            // Soldier6 slides right at 25 px/s during steps 1 and 2.
                            Soldier6.changeLocationX(25 * GameInfo.ElapsedGameTime());
                        }
                        if (time >= 3) {
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 2:
                        Soldier6.FadeOut(0.1f);
                        Drax2.FadeOut(0.1f);
                        Malak2.FadeOut(0.1f);
                        Drax3.FadeIn(0.1f);
                        Malak3.FadeIn(0.1f);
                        Soldier6.changeLocationX(25 * GameInfo.ElapsedGameTime());
                        if (time >= 1.5f) {
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 3:
                        Wife3.FadeIn(0.1f);
                        Hero11.FadeIn(0.1f);
                        if (time >= 1) {
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 4:
                        Wife3.FadeOut(0.1f);
                        Hero11.FadeOut(0.1f);
                        Drax3.FadeOut(0.1f);
                        Wife4.FadeIn(0.1f);
                        Hero12.FadeIn(0.1f);
                        Drax4.FadeIn(0.1f);
                        if (time >= 1) {
                            time = 0; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            textProgress++;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    // Cases 5 to 17 each show one line per tap. Only one case runs per frame, so a
                    // tap advances once. The thirteen taps take textProgress from 11 to 24.
                    case 5:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 6:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 7:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 8:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 9:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 10:
                        Malak3.FadeOut(0.1f);
                        Malak4.FadeIn(0.1f);
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 11:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 12:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 13:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 14:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 15:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 16:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                        }
                        break;
                    case 17:
                        if (Gesture.Tapped) {
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            GameInfo.LevelProgress++; textProgress++;
                            // Resetting time here lets steps 18 to 21 each wait one second from
                            // their own start.
                            time = 0;
                        }
                        break;
                    // Steps 18 to 21 play Drax's frames 4, 5 and 6 one second apart, then return
                    // Malak to his standing image.
                    case 18:
                        if (time > 1) {
                            GameInfo.LevelProgress++;
                            time = 0;
                        }
                        break;
                    case 19:
                        Drax4.FadeOut(0.1f);
                        Drax5.FadeIn(0.1f);
                        if (time > 1) {
                            GameInfo.LevelProgress++;
                            time = 0;
                        }
                        break;
                    case 20:
                        Drax5.FadeOut(0.1f);
                        Drax6.FadeIn(0.1f);
                        if (time > 1) {
                            GameInfo.LevelProgress++;
                            time = 0;
                        }
                        break;
                    case 21:
                        Drax6.FadeOut(0.1f);
                        Malak4.FadeOut(0.1f);
                        Malak3.FadeIn(0.1f);
                        if (time > 1) {
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 22:
                        if (Gesture.Tapped) {
                            GameInfo.LevelProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            textProgress++;
                        }
                        break;
                    case 23:
                        if (Gesture.Tapped) {
                            GameInfo.LevelProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            textProgress++;
                            Gesture.Tapped = false;
                        }
                        break;
                    case 24:
                        if (Gesture.Tapped) {
                            TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                            FinishTime = time + 2; textProgress++;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 25:
                        if (time > FinishTime) {
                            FadeToBlack = true;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    // Runs after Draw has finished the fade to black, then leaves by the same
                    // Stun-based rule as the skip button.
                    case 26:
                        if (!FadeToBlack) {
                            GameInfo.FadeOutSong(GameInfo.ActionTheme);
                            if (GameInfo.Hero.GetSkill("Stun") == null) {
                                GameInfo.ChangeGameState = GameInfo.GameState.home;
                                if (GameInfo.Progress < -2) {
                                    GameInfo.Progress = -2;
                                    GameInfo.Save();
                                }
                            } else {
                                GameInfo.CurrentLevelType = LevelType.Quest;
                                GameInfo.ChangeGameState = GameInfo.GameState.adventure;
                                GameInfo.CurrentLevel = LevelArea.Prologue0D;
                            }
                        }
                        break;
                }
                break;
            case feast:
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                if (textProgress == -1) {
                    textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                }
                if (Camera.Location.x > 0 && textProgress == 0) {
                    Camera.Location.x += -1 * 1;
                }
                // The camera moves in whole pixels from 200, so it lands exactly on 0 and the
                // equality test is met.
                if (time > textStartTime && textProgress == 0 && Camera.Location.x == 0) {
                    textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                }
                if (textProgress == 2) {
                    Drax1.FadeOut(0.1f);
                    Drax2.FadeIn(0.1f);
                    Troops1.FadeOut(0.1f);
                    Troops2.FadeIn(0.1f);
                    // Clearing Tapped stops the general block below from also counting this tap,
                    // since textProgress is now 3 and no longer excluded there.
                    if (Gesture.Tapped && Drax2.alpha == 1) {
                        textProgress++;
                        if (textProgress < TextLines.size()) {
                            TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                        }
                        TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        Gesture.Tapped = false;
                    }
                }
                if (textProgress == 8) {
                    Messenger.FadeIn(0.1f);
                    if (Gesture.Tapped && Messenger.alpha == 1) {
                        textProgress++;
                        if (textProgress < TextLines.size()) {
                            TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                        }
                        TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        Gesture.Tapped = false;
                    }
                }
                if (textProgress == 14) {
                    Hero2.FadeIn(0.1f);
                    Hero1.FadeOut(0.1f);
                    if (Gesture.Tapped && Hero2.alpha == 1) {
                        textProgress++;
                        if (textProgress < TextLines.size()) {
                            TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                        }
                        TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        Gesture.Tapped = false;
                    }
                }
                // The general tap step skips the three gated indices, so their images must finish
                // fading in first.
                if (textProgress > 0 && Gesture.Tapped && textProgress < TextLines.size() && textProgress != 2 && textProgress != 8 && textProgress != 14) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                }
                if (textProgress == TextLines.size()) {
                    FinishTime = time + 3; textProgress++;
                }
                // The exit fires on every frame after FinishTime until the state change takes
                // effect.
                if (textProgress > TextLines.size() && time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.Prologue0C;
                    GameInfo.FadeOutSong(GameInfo.WindAmbience);
                }
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Prologue0C;
                        GameInfo.FadeOutSong(GameInfo.WindAmbience);
                        GameInfo.SkippedIntro = true;
                    }
                }
                break;
            // Plain tap stepper over the camp-fire dialogue, with the lights flickering on every
            // frame.
            case malakBeforeForest:
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                if (time > textStartTime && textProgress == -1) {
                    textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                }
                if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                }
                if (textProgress == TextLines.size()) {
                    FinishTime = time + 3; textProgress++;
                }
                if (textProgress > TextLines.size() && time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.Forest2A;
                    GameInfo.FadeOutSong(GameInfo.MenuTheme);
                }
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Forest2A;
                        GameInfo.FadeOutSong(GameInfo.MenuTheme);
                    }
                }
                if (textProgress > 0 && textProgress < 7) {
                    Malak1.FadeOut(0.1f);
                    Malak2.FadeIn(0.1f);
                }

                FlickerLight();
                break;
            // Plain tap stepper ending in City3A. This scene has no animation.
            case malakBeforeCity:
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                if (time > textStartTime && textProgress == -1) {
                    textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                }
                if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                }
                if (textProgress == TextLines.size()) {
                    FinishTime = time + 3; textProgress++;
                }
                if (textProgress > TextLines.size() && time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.City3A;
                }
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.City3A;
                    }
                }
                break;
            // The stepper starts with a three-stage fight, 0.75 seconds each, and the dialogue
            // begins after it. Partway through, the hero appears, then a fade moves the camera
            // inside, and the scene ends at home after Malak appears.
            case nathanAfterCity:
                // The camera pans right one pixel per frame, up to x 300 (300 frames), until the
                // fade in step 6.
                if (GameInfo.LevelProgress <= 5 && Camera.Location.x < 300) {
                    Camera.Location.x += 1;
                }

                switch (GameInfo.LevelProgress) {
                    case -1:
                        // The enemy advances 2 pixels per frame for 0.75 seconds, then the armour
                        // sound plays.
                        Enemy1.changeLocationX(2);
                        if (time >= 0.75f) {
                            GameInfo.LevelProgress++; time = 0;
                            GameInfo.PlaySoundRandomPitch(GameInfo.Armor, 1);
                        }
                        break;
                    case 0:
                        // Nate bashes and the enemy flinches backwards. At the end of the step,
                        // blood is added at 300,200.
                        Nate1.FadeOut(0.1f);
                        Nate2.FadeIn(0.1f);
                        Nate2.changeLocationX(-2);
                        Enemy1.FadeOut(0.1f);
                        Enemy2.FadeIn(0.1f);
                        Enemy2.changeLocationX(-3);
                        if (time >= 0.75f) {
                            time = 0;
                            Sprite.AddDeathBlood(new Vector2(300, 200));
                            GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1);
                            GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 1:
                        Nate2.FadeOut(0.1f);
                        Nate3.FadeIn(0.1f);
                        Enemy2.FadeOut(0.1f);
                        Enemy3.FadeIn(0.1f);
                        if (time >= 0.75f) {
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 2:
                        Nate3.FadeOut(0.1f);
                        Nate4.FadeIn(0.1f);
                        Enemy3.FadeOut(0.1f);
                        Enemy4.FadeIn(0.1f);
                        if (time >= 0.75f) {
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 3:
                        if (time > 0.75f && textProgress == -1) {
                            textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 4:
                        if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }if (textProgress == 1) {
                            GameInfo.LevelProgress++;
                            GameInfo.Hero.alpha = 0; GameInfo.Hero.Appear = true;
                            GameInfo.Hero.Center.x = Camera.Location.x + 75;
                        }
                        break;
                    case 5:
                        // From here the hero is updated every frame and held on frame 33.
                        GameInfo.Hero.UpdateActing();
                        GameInfo.Hero.Animator.HoldFrame(33);
                        if (textProgress >= 2) {
                            Nate4.FadeOut(0.1f);
                            Nate5.FadeIn(0.1f);
                        }
                        if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }if (textProgress >= 6) {
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 6:
                        // A tap starts the fade to black, stops the music and sends out the
                        // current line. When Draw clamps the alpha at 1, the camera jumps from 300
                        // to 1600, the inside screen, and the hero moves to 260 + 1600 = 1860.
                        if (Gesture.Tapped && !FadeToBlack) {
                            FadeToBlack = true; FadeInFromBlack = false;
                            TextLines.get(textProgress).state = CutsceneTextLine.State.goingout;
                            GameInfo.StopMusic();
                        }if (BlackFadeAlpha >= 1) {
                            GameInfo.LevelProgress++;
                            FadeInFromBlack = true; FadeToBlack = false;
                            Camera.Location.x += 1300;
                            GameInfo.Hero.Center.x = 260 + Camera.Location.x; GameInfo.Hero.Center.y = 220;
                            GameInfo.PlaySong(GameInfo.WindAmbienceStrings);
                        }
                        break;
                    case 7:
                        // Waits for the fade in to finish, then shows the next line.
                        if (BlackFadeAlpha <= 0) {
                            textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 8:
                        if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }
                            TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }
                        if (textProgress >= 21) {
                            GameInfo.LevelProgress++;
                            GameInfo.Hero.Frame.Flip = true;
                        }
                        break;
                    case 9:
                        // Malak fades in, and after the last line the scene waits 3 seconds,
                        // unflips the hero and goes home.
                        Malak1.FadeIn(0.1f);
                        if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }
                        if (textProgress == TextLines.size()) {
                            FinishTime = time + 3; textProgress++;
                        }
                        if (textProgress > TextLines.size() && time > FinishTime) {
                            GameInfo.ChangeGameState = GameState.home;
                            GameInfo.Hero.Frame.Flip = false;
                            GameInfo.StopMusic();
                        }
                        break;
                }

                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.ChangeGameState = GameState.home;
                        GameInfo.Hero.Frame.Flip = false;
                        GameInfo.StopMusic();
                    }
                }
                // The text lines are updated after the stepper, so a state set this frame takes
                // effect at once.
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                break;
            case endPrologue:

                switch (GameInfo.LevelProgress) {
                    case -1:
                        if (time > textStartTime && textProgress == -1) {
                            textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 0:
                        if (Camera.Location.y > 0) {
                            Camera.Location.y += -1;
                        }
                        if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }
                        if (textProgress >= 2) {
                            GameInfo.LevelProgress = 4;
                        }
                        break;
                    case 4:
                        if (Gesture.Tapped && !FadeToBlack) {
                            FadeToBlack = true; FadeInFromBlack = false;
                            TextLines.get(textProgress).state = CutsceneTextLine.State.goingout;
                        }if (BlackFadeAlpha >= 1) {
                            GameInfo.LevelProgress++;
                            FadeInFromBlack = true; FadeToBlack = false;
                            // Moves to the second room while the screen is black. The camera
                            // starts 90 up so it can drop again in step 6.
                            Camera.Location.x = 1600;
                            Camera.Location.y = 90;
                        }
                        break;
                    case 5:
                        if (BlackFadeAlpha <= 0) {
                            textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 6:
                        if (Camera.Location.y > 0) {
                            Camera.Location.y += -1;
                        }
                        if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }
                        if (textProgress == 11) {
                            Hero1.FadeIn(0.1f);
                        }
                        if (textProgress >= 13) {
                            time = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 7:
                        // For the first 1.5 seconds Hero1 gives way to Hero2 and the wife fades
                        // in. After that Hero2 fades out again.
                        if (time < 1.5f) {
                            Hero1.FadeOut(0.1f);
                            Hero2.FadeIn(0.1f);
                            Wife1.FadeIn(0.1f);
                        }if (Camera.Location.y > 0) {
                            Camera.Location.y += -1;
                        }if (time >= 1.5f) {
                            Wife1.FadeIn(0.1f);
                            Hero2.FadeOut(0.1f);
                        }if (textProgress >= 0 && Gesture.Tapped && textProgress < TextLines.size()) {
                            textProgress++;
                            if (textProgress < TextLines.size()) {
                                TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                        }if (textProgress == TextLines.size()) {
                            FinishTime = time + 1.5f;
                            FadeToBlack = true; FadeInFromBlack = false;
                            textProgress++;
                        }if (textProgress > TextLines.size() && time > FinishTime) {
                            // Raises saved progress to at least 0, saving only when it changed,
                            // before going to Farm1A and reporting the prologue win.
                            if (GameInfo.Progress < 0) {
                                GameInfo.Progress = 0;
                                GameInfo.Save();
                            }GameInfo.CurrentLevelType = LevelType.Quest;
                            GameInfo.ChangeGameState = GameState.adventure;
                            GameInfo.CurrentLevel = LevelArea.Farm1A;
                            FadeToBlack = false;
                            GameInfo.FadeOutSong(GameInfo.PleasantTheme);
                            GameInfo.SubmitWinPrologue();
                            GameInfo.Alerts.add(new Alert(AlertType.achievement, "Prologue Complete!"));
                        }
                        break;
                }

                // Skipping performs the same exit as finishing, including the progress save, the
                // prologue win and its alert.
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        if (GameInfo.Progress < 0) {
                            GameInfo.Progress = 0;
                            GameInfo.Save();
                        }
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Farm1A;
                        FadeToBlack = false;
                        GameInfo.FadeOutSong(GameInfo.PleasantTheme);
                        GameInfo.SubmitWinPrologue();
                        GameInfo.Alerts.add(new Alert(AlertType.achievement, "Prologue Complete!"));
                    }
                }
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }
                break;
            // Three panels each show one line, joined by fades, then the rest of the lines are
            // tapped through on the dead-wife frame. Once all lines are done and time has reached
            // 20, a last fade brings the hero back at the portal panel before the scene returns
            // home.
            case wifeDeath:
                for (CutsceneTextLine t : TextLines) {
                    t.Update();
                }

                switch (GameInfo.LevelProgress) {
                    case -1:
                        if (time < 6 && Camera.Location.x < 1859) {
                            Camera.Location.x += 1;
                            if (textProgress == -1) {
                                textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }
                        }
                        if (time >= 6) {
                            FadeToBlack = true;
                            TextLines.get(textProgress).state = CutsceneTextLine.State.goingout;
                            FadeInFromBlack = false; GameInfo.LevelProgress++;
                        }
                        break;
                    case 0:
                        // Exact equality works because Draw clamps the alpha to exactly 1 when the
                        // fade ends.
                        if (BlackFadeAlpha == 1) {
                            FadeInFromBlack = true; FadeToBlack = false;
                            Camera.Location.x = 800;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 1:
                        if (Camera.Location.x < 900) {
                            Camera.Location.x += 1;
                            if (textProgress == 0) {
                                textProgress++; TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                            }
                        }
                        // time is not reset in this scene, so 12 means twelve seconds since the
                        // scene began.
                        if (time >= 12) {
                            FadeToBlack = true; FadeInFromBlack = false;
                            GameInfo.LevelProgress++;
                            TextLines.get(textProgress).state = CutsceneTextLine.State.goingout;
                        }
                        break;
                    case 2:
                        if (BlackFadeAlpha == 1) {
                            FadeInFromBlack = true; FadeToBlack = false;
                            Camera.Location.x = 0;
                            GameInfo.LevelProgress++;
                        }
                        break;
                    case 3:
                        // Needs both the ended dialogue (textProgress past size) and at least 20
                        // seconds of total time.
                        if (textProgress > TextLines.size() && time >= 20) {
                            FadeToBlack = true; FadeInFromBlack = false;
                            GameInfo.LevelProgress++;
                            GameInfo.Hero.GoInvisible = true;
                            GameInfo.Hero.Appear = false;
                        }
                        break;
                    case 4:
                        GameInfo.Hero.UpdateActing();
                        // At full black the camera is set to 2260, the hero is placed at 600 +
                        // 2260 + 400 = 3260, and then the camera is moved to the portal panel at
                        // 2660.
                        if (BlackFadeAlpha == 1) {
                            FadeInFromBlack = true; FadeToBlack = false;
                            Camera.Location.x = 2260;
                            GameInfo.Hero.Frame.Flip = true;
                            GameInfo.Hero.Animator.HoldFrame(33);
                            GameInfo.Hero.Center.x = 600 + Camera.Location.x + 400; GameInfo.Hero.Center.y = 220;
                            GameInfo.LevelProgress++;
                            Camera.Location.x = 2660;
                        }
                        break;
                    case 5:
                        GameInfo.Hero.UpdateActing();
                        // FinishTime was set 8 seconds after the last line. The hero reappears in
                        // the last 4 of those seconds, and the final fade starts in the last 1.
                        if (FinishTime - time < 4) {
                            GameInfo.Hero.Appear = true;
                            GameInfo.Hero.GoInvisible = false;
                        }if (FinishTime - time < 1) {
                            FadeToBlack = true; FadeInFromBlack = false;
                            GameInfo.LevelProgress++;
                        }
                        break;
                }

                if (GameInfo.LevelProgress >= 3 && Gesture.Tapped && textProgress < TextLines.size()) {
                    textProgress++;
                    if (textProgress < TextLines.size()) {
                        TextLines.get(textProgress).state = CutsceneTextLine.State.comingin;
                    }TextLines.get(textProgress - 1).state = CutsceneTextLine.State.goingout;
                }
                // 8 seconds is the time steps 3 to 5 take to fade, reposition the hero and fade
                // out before the scene goes home.
                if (textProgress == TextLines.size()) {
                    FinishTime = time + 8; textProgress++;
                }
                if (textProgress > TextLines.size() && time > FinishTime) {
                    GameInfo.ChangeGameState = GameState.home;
                    GameInfo.Hero.Frame.Flip = false;
                    GameInfo.StopMusic();
                }
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.ChangeGameState = GameState.home;
                        GameInfo.Hero.Frame.Flip = false;
                        GameInfo.StopMusic();
                    }
                }
                break;
            // Timed lines play over a pan. After 10 seconds the portal frames cross-fade in order,
            // and at 43 seconds the scene enters the Abyss level.
            case Portal:
                for (CutsceneTextLine t : TextLines) {
                    t.Update(time);
                }
                // Setting LevelProgress to 0 on every frame of the pan prepares the chain below,
                // since this scene's RetrieveFiles branch does not set it.
                if (time > 0 && time < 9) {
                    PanTopLayer();
                    GameInfo.LevelProgress = 0;
                }

                // Each step fades the current portal frame out and the next in. It moves on only
                // when the incoming alpha reaches exactly 1, and finally waits for Portal5 to
                // reach 0.
                if (time > 10) {
                    switch (GameInfo.LevelProgress) {
                        case 0: Portal.FadeOut(0.2f); Portal1.FadeIn(0.2f);
                            if (Portal1.alpha == 1) {
                                GameInfo.LevelProgress++;
                            }
                            break;
                        case 1: Portal1.FadeOut(0.2f); Portal2.FadeIn(0.2f);
                            if (Portal2.alpha == 1) {
                                GameInfo.LevelProgress++;
                            }
                            break;
                        case 2: Portal2.FadeOut(0.2f); Portal3.FadeIn(0.2f);
                            if (Portal3.alpha == 1) {
                                GameInfo.LevelProgress++;
                            }
                            break;
                        case 3: Portal3.FadeOut(0.2f); Portal4.FadeIn(0.2f);
                            if (Portal4.alpha == 1) {
                                GameInfo.LevelProgress++;
                            }
                            break;
                        case 4: Portal4.FadeOut(0.2f); Portal5.FadeIn(0.2f);
                            if (Portal5.alpha == 1) {
                                GameInfo.LevelProgress++;
                            }
                            break;
                        case 5: Portal5.FadeOut(0.2f);
                            if (Portal5.alpha == 0) {
                                GameInfo.LevelProgress++;
                            }
                            break;
                    }
                }

                if (time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.Abyss;
                }

                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Abyss;
                    }
                }
                break;
            // No skip button check here. The scene returns home after 9.2 seconds.
            case liteinfo:
                for (CutsceneTextLine t : TextLines) {
                    t.Update(time);
                }
                if (time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.home;
                }
                break;
            case transitionToWifeIntro:
                for (CutsceneTextLine t : TextLines) {
                    t.Update(time);
                }
                if (time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.Prologue0B;
                }
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Prologue0B;
                        GameInfo.SkippedIntro = true;
                    }
                }
                break;
            case transitionToGate:
                for (CutsceneTextLine t : TextLines) {
                    t.Update(time);
                }
                if (time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                    GameInfo.CurrentLevel = LevelArea.Prologue0E;
                }
                if (skipButton != null) {
                    skipButton.Update();
                    if (Gesture.Tap(skipButton.area) || Gesture.StartButtonPressed()) {
                        GameInfo.CurrentLevelType = LevelType.Quest;
                        GameInfo.ChangeGameState = GameState.adventure;
                        GameInfo.CurrentLevel = LevelArea.Prologue0E;
                    }
                }
                break;
            // No lines are added for this scene, so the loop does nothing. The switch to adventure
            // fires on the first frame with time above 0.
            case levelTransition:
                for (CutsceneTextLine t : TextLines) {
                    t.Update(time);
                }
                if (time > FinishTime) {
                    GameInfo.CurrentLevelType = LevelType.Quest;
                    GameInfo.ChangeGameState = GameState.adventure;
                }
                break;
        }
    }

    /**
     * Paints the scene in a fixed order. Images come first, then the scene's extras and text, then
     * the skip button, and last the black fade box. The fade steps also advance here, once per
     * drawn frame.
     */
    @Override
    public void Draw() {
        // Insertion order is layer order, so images added later in RetrieveFiles cover earlier
        // ones.
        for (CutsceneImage i : ImagesToDraw) {
            i.Draw();
        }
        switch (GameInfo.CurrentCutScene) {
            case intro:
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
            case saveWife:
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                // Sprite.DrawParticleEffects is called only in the two scenes whose Update adds
                // blood through Sprite.AddDeathBlood.
                Sprite.DrawParticleEffects();
                break;
            case feast:
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
            case malakBeforeForest:
                // ParticleEffect.draw with a delta both advances and draws the shared fire, so it
                // only animates while this scene is drawn.
                Sprite.SmallFire.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
            case nathanAfterCity:
                // The hero is drawn from step 5, the step in which Update starts acting it.
                if (GameInfo.LevelProgress >= 5) {
                    GameInfo.Hero.Draw();
                }Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                Sprite.DrawParticleEffects();
                break;
            case wifeDeath:
                // Steps 3 and 4 show the still hero and wife images. From step 5 the live hero is
                // drawn and the text plate is hidden.
                if (GameInfo.LevelProgress >= 3 && GameInfo.LevelProgress < 5) {
                    Sprite.Batch.draw(GameInfo.Hero.Frame.wifedeathframe, 100, -25);
                    Sprite.Batch.draw(Sprite.Wife.findRegion("dead"), 250, 115);
                }if (GameInfo.LevelProgress >= 5) {
                    GameInfo.Hero.Draw();
                }if (GameInfo.LevelProgress < 5) {
                    Sprite.DrawCutsceneTextPlate();
                }

                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
            case Portal:
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
            case transitionToWifeIntro:
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
            default:
                Sprite.DrawCutsceneTextPlate();
                for (CutsceneTextLine t : TextLines) {
                    t.Draw();
                }
                break;
        }
        // The button is hidden for controller players, who skip with the start button that Update
        // also checks.
        if (!Gesture.UsingController()) {
            skipButton.Draw();
        }
        // Adds 0.05 per frame, so a full fade takes 20 frames. The clamp sets exactly 1, which is
        // what Update's equality and >= 1 checks rely on.
        if (FadeToBlack) {
            BlackFadeAlpha += 0.05f;
            if (BlackFadeAlpha > 1) {
                BlackFadeAlpha = 1;
                FadeToBlack = false;
            }
        }
        // Float steps of 0.05 do not land exactly on 0, so the value is clamped to 0 when it drops
        // below, and the flag is cleared.
        if (FadeInFromBlack) {
            BlackFadeAlpha += -0.05f;
            if (BlackFadeAlpha < 0) {
                BlackFadeAlpha = 0;
                FadeInFromBlack = false;
            }
        }
        // Paints a black box over the 800 by 440 area at the current alpha, then restores white so
        // later batch draws are not tinted.
        if (BlackFadeAlpha > 0) {
            Sprite.Batch.setColor(0, 0, 0, BlackFadeAlpha);
            Sprite.DrawBox(0, 0, 800, 440);
            Sprite.Batch.setColor(Color.WHITE);
        }
    }

    /**
     * Moves Nathaniel down 20 px/s and zooms out 0.025 per second using libGDX's raw frame delta.
     * The intro and Portal scenes call it between 0 and 9 seconds.
     */
    void PanTopLayer() {
        IntroNathaniel.changeLocationY(-20 * Gdx.graphics.getDeltaTime());
        IntroNathaniel.ZoomOut(0.025f * Gdx.graphics.getDeltaTime());
    }

    /**
     * Sends Nathaniel off to the lower left while zooming in. Over the three-second window that is
     * about 1050 pixels left, 300 down and 1.2 of zoom.
     */
    void MoveAwayTopLayer() {
        IntroNathaniel.changeLocationX(-350 * GameInfo.ElapsedGameTime());
        IntroNathaniel.changeLocationY(-100 * GameInfo.ElapsedGameTime());
        IntroNathaniel.ZoomIn(0.4f * GameInfo.ElapsedGameTime());
    }

    /**
     * Zooms every intro layer below Nathaniel by the same amount, so they grow together.
     */
    void ZoomInHero() {
        Hero1.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Hero2.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Hero3.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Hero4.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Hero5.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Hero6.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Hero7.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Demon.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        DemonHit.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Enemies.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Portal.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());
        Portal1.ZoomIn(zoomspeed * GameInfo.ElapsedGameTime());

        // The hero frames move at -95 px/s against the others' -100, so over three seconds they
        // end about 15 pixels right of the demon and portal.
        Hero1.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Hero2.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Hero3.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Hero4.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Hero5.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Hero6.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Hero7.changeLocationX((xspeed + 5) * GameInfo.ElapsedGameTime());
        Demon.changeLocationX(xspeed * GameInfo.ElapsedGameTime());
        DemonHit.changeLocationX(xspeed * GameInfo.ElapsedGameTime());
        Enemies.changeLocationX(xspeed * GameInfo.ElapsedGameTime());
        Portal.changeLocationX(xspeed * GameInfo.ElapsedGameTime());
        Portal1.changeLocationX(xspeed * GameInfo.ElapsedGameTime());
    }

    /**
     * Moves the layers up-screen in step. The demon, hit demon and mob move 10 px/s slower, so
     * they lag about 30 pixels over the window.
     */
    void PanDownHero() {
        Hero1.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Hero2.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Hero3.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Hero4.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Hero5.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Hero6.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Hero7.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        // yspeed - 10 gives the slower 110 px/s rate of the demon layers.
        Demon.changeLocationY((yspeed - 10) * GameInfo.ElapsedGameTime());
        DemonHit.changeLocationY((yspeed - 10) * GameInfo.ElapsedGameTime());
        Enemies.changeLocationY((yspeed - 10) * GameInfo.ElapsedGameTime());
        Portal.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
        Portal1.changeLocationY(yspeed * GameInfo.ElapsedGameTime());
    }

    /**
     * Moves all seven hero frames together at 5 px/s, so whichever frame is visible keeps the same
     * position.
     */
    void SlightRightHero() {
        Hero1.changeLocationX(5 * GameInfo.ElapsedGameTime());
        Hero2.changeLocationX(5 * GameInfo.ElapsedGameTime());
        Hero3.changeLocationX(5 * GameInfo.ElapsedGameTime());
        Hero4.changeLocationX(5 * GameInfo.ElapsedGameTime());
        Hero5.changeLocationX(5 * GameInfo.ElapsedGameTime());
        Hero6.changeLocationX(5 * GameInfo.ElapsedGameTime());
        Hero7.changeLocationX(5 * GameInfo.ElapsedGameTime());
    }

    /**
     * Moves only frames 4 to 7, the ones shown from 30 seconds on, at -10 px/s, about 50 pixels
     * over the 30 to 35 second window.
     */
    void SlightLeftHero() {
        Hero4.changeLocationX(-10 * GameInfo.ElapsedGameTime());
        Hero5.changeLocationX(-10 * GameInfo.ElapsedGameTime());
        Hero6.changeLocationX(-10 * GameInfo.ElapsedGameTime());
        Hero7.changeLocationX(-10 * GameInfo.ElapsedGameTime());
    }

    /**
     * Moves Hero1 right until TotalMoved reaches 37.5 and returns true from then on. At 50 units
     * per second that takes about 0.75 seconds, and Hero1 moves 2.5 times as far, about 94 pixels.
     */
    private boolean MoveSaveWifeSceneRight() {
        if (TotalMoved >= 37.5f) {
            return true;
        } else {
            float Move = 50 * GameInfo.ElapsedGameTime();
            TotalMoved += Move;
            Hero1.changeLocationX(2.5f * Move);
        }
        return false;
    }

    /**
     * Each flicker picks a random value in [0, 1) and uses it both as the alpha of both lights and
     * as the seconds until the next flicker. A value of 0.3, for example, sets alpha 0.3 and
     * flickers again 0.3 seconds later.
     */
    public void FlickerLight() {
        flickertime += GameInfo.ElapsedGameTime();
        if (flickertime >= nextflickertime) {
            flickertime = 0;
            // A fresh Random is created on each flicker rather than kept in a field.
            Random r = new Random();
            nextflickertime = r.nextFloat();
            Light.SetAlpha(nextflickertime);
            CarthageLight.SetAlpha(nextflickertime);
        }

        // Called every frame, not only on flicker frames, so the lights keep moving toward the
        // alpha set by SetAlpha between flickers.
        Light.UpdateAlpha();
        CarthageLight.UpdateAlpha();
    }
}
