/*
 * Runs the title screen. It loads the title atlas and ten cloud particle effects, then each frame
 * Update reads taps, keys and controller buttons, and Draw paints a layered backdrop with the menu
 * on top. Two flags, ShowHardcoreInfo and ShowSpeedRunInfo, act as modal overlays: while one is
 * set, Update handles only the back and confirm buttons, and Draw dims the screen and shows that
 * mode's rules. With no overlay open, Play routes the player by GameInfo.Progress through
 * DetermineContinueLoadPoint. On desktop, the display-mode buttons resize the window and rebuild
 * themselves. PopulateLoadList and RetrieveFiles must run before Draw, because Draw dereferences
 * the atlas and every cloud effect.
 */
package com.zallaza.GameStateHandlers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Handler;
import com.zallaza.Sprite;
import com.zallaza.Sprite.ScreenState;
import com.zallaza.UI.TextButton;
import com.zallaza.UI.TextButton.Alignment;
import com.zallaza.effects.Alert;

public class MenuHandler extends Handler
{
    //variables
    TextureAtlas TitleTextures;

    TextureRegion background;

    TextButton audioButton;

    /**
     * Seconds each cloud effect is advanced right after it starts, so the clouds are already
     * spread across the sky when the title first shows instead of emitting from nothing.
     */
    float CloudsUpdateTime=5;

    /**
     * Draw paints these in four depth bands: the Layer4 effects are deepest, behind TitleLayer1,
     * and the Layer1 effects are frontmost, just under the logo. Layer4Clouds1 and Layer4Clouds2
     * load the Layer5Clouds definition, not Layer4Clouds.
     */
    ParticleEffect Layer1Clouds1;
    ParticleEffect Layer1Clouds2;
    ParticleEffect Layer2Clouds1;
    ParticleEffect Layer2Clouds2;
    ParticleEffect Layer3Clouds1;
    ParticleEffect Layer3Clouds2;
    ParticleEffect Layer4Clouds1;
    ParticleEffect Layer4Clouds2;
    ParticleEffect Layer4Clouds3;
    ParticleEffect Layer4Clouds4;

    /**
     * Overlay flags. Update tests the hardcore flag before the speed-run flag, so if both were
     * set, only the hardcore overlay would respond.
     */
    boolean ShowHardcoreInfo=false;
    boolean ShowSpeedRunInfo=false;
    /**
     * These initializers call findRegion on Sprite.UI during construction, so that atlas must
     * already be loaded before a MenuHandler is created. This button has no label, only art, and
     * opens the hardcore overlay.
     */
    TextButton NewQuest = new TextButton("", 680,35,Alignment.center, Sprite.UI.findRegion("CampLogoHardcore"),Sprite.UI.findRegion("CampLogoHardcore"));
    TextButton ContinueQuest = new TextButton("Play", 300,70,Alignment.center, Sprite.UI.findRegion("BossButton"),Sprite.UI.findRegion("BossButtonPressed"));
    /**
     * backButton closes whichever overlay is open, and hardcoreButton is the confirm button for
     * both the hardcore and the speed-run overlays. SpeedRun stays null unless it is created in
     * the constructor.
     */
    TextButton backButton;
    TextButton hardcoreButton;
    TextButton SpeedRun;

    /**
     * A field is null when its mode is the current one, and Update and Draw skip null buttons.
     */
    TextButton DisplayModeFull;
    TextButton DisplayMode1600;
    TextButton DisplayMode1200;
    TextButton DisplayMode800;

    //constructor
    public MenuHandler()
    {
        //initialize
        if (Gdx.app.getType()== Application.ApplicationType.Desktop)
        CreateDisplayModeButton();
        // Shared by both overlays and placed at the same spot as NewQuest, so it appears where the
        // player just tapped.
        backButton = new TextButton("No Thanks", 680,35,Alignment.right, Sprite.UI.findRegion("RedX"),Sprite.UI.findRegion("RedX"));
        // RetrieveFiles replaces this button using the same HardcoreInProgress test plus a
        // separate desktop branch, so a change to its look belongs in both places.
        if (GameInfo.HardcoreInProgress)
            hardcoreButton = new TextButton("", 375,0,Alignment.right, Sprite.UI.findRegion("ContinueButton"),Sprite.UI.findRegion("ContinueButtonPressed"));
        else
            hardcoreButton = new TextButton("", 400,10,Alignment.right, Sprite.UI.findRegion("WhiteGlow"),Sprite.UI.findRegion("WhiteGlow"),    Sprite.UI.findRegion("KeyOrange"));

        // The Speed Run button is decided once, at construction. If Progress is below 54 at that
        // moment, SpeedRun stays null for this handler's lifetime, even if Progress rises later.
        if (GameInfo.Progress>=54)
            SpeedRun = new TextButton("Speed Run", 60,30,Alignment.center, Sprite.UI.findRegion("Haste"),Sprite.UI.findRegion("Haste"));
    }

    /**
     * Rebuilds the row of display-mode buttons so that only modes other than the current one are
     * offered, placed left to right from x=605 at 50-pixel steps. Example: windowed at width 1200
     * gives Full at 605, 3x at 655 and 1x at 705, with 2x omitted.
     */
    public void CreateDisplayModeButton()
    {
        // Clearing all four first ensures that, after a mode switch, the button for the newly
        // active mode disappears instead of keeping its old instance.
        DisplayModeFull = null;
        DisplayMode1600 = null;
        DisplayMode1200 = null;
        DisplayMode800 = null;
        int x = 605;

        // Fullscreen is detected through Sprite.CurrentScreenState, while the windowed sizes below
        // are detected by comparing Gesture.ViewportWidth.
        if (Sprite.CurrentScreenState != ScreenState.Full)
        {
        DisplayModeFull = new TextButton("", x, 390, Alignment.center, Sprite.UI.findRegion("fullscreen"),Sprite.UI.findRegion("fullscreen"));
        x+=50;
        }

        if (Gesture.ViewportWidth != 1600)
        {
            DisplayMode1600 = new TextButton("3x", x, 390, Alignment.center, Sprite.UI.findRegion("windowed"), Sprite.UI.findRegion("windowed"));
            x+=50;
        }
        if (Gesture.ViewportWidth != 1200)
        {
        DisplayMode1200 = new TextButton("2x", x, 390, Alignment.center, Sprite.UI.findRegion("windowed"),Sprite.UI.findRegion("windowed"));
        x+=50;
        }
        if (Gesture.ViewportWidth != 800)
        {
        DisplayMode800 = new TextButton("1x", x, 390, Alignment.center, Sprite.UI.findRegion("windowed"),Sprite.UI.findRegion("windowed"));
        }
    }




    //load assets into asset list
    @Override
    public void PopulateLoadList()
    {
        // The path must match the one passed to retrieveAtlas in RetrieveFiles, because the loader
        // looks the atlas up by this string.
        AtlasesToLoad.add("data/Images/Cutscenes/Title/Title.pack");
    }

    //retrieve files from asset manager
    @Override
    public void RetrieveFiles()
    {
        // The atlas also supplies the particle images that each ParticleEffect.load below resolves
        // by name.
        TitleTextures = loader.retrieveAtlas("data/Images/Cutscenes/Title/Title.pack");

        // Each effect is built in the same order: load its definition with the title atlas, start
        // it, position it, optionally scale it, then pre-advance it by CloudsUpdateTime.
        Layer4Clouds1 = new ParticleEffect();
        Layer4Clouds1.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer5Clouds"), TitleTextures);
        Layer4Clouds1.start();
        Layer4Clouds1.setPosition(264,395);
        Layer4Clouds1.update(CloudsUpdateTime);

        Layer4Clouds2 = new ParticleEffect();
        Layer4Clouds2.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer5Clouds"), TitleTextures);
        Layer4Clouds2.start();
        Layer4Clouds2.setPosition(956,433);
        Layer4Clouds2.update(CloudsUpdateTime);

        Layer4Clouds3 = new ParticleEffect();
        Layer4Clouds3.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer4Clouds"), TitleTextures);
        Layer4Clouds3.start();
        Layer4Clouds3.setPosition(345,313);
        Layer4Clouds3.update(CloudsUpdateTime);

        Layer4Clouds4 = new ParticleEffect();
        Layer4Clouds4.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer4Clouds"), TitleTextures);
        Layer4Clouds4.start();
        Layer4Clouds4.setPosition(1020,344);
        Layer4Clouds4.update(CloudsUpdateTime);

        Layer3Clouds1 = new ParticleEffect();
        Layer3Clouds1.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer3Clouds"), TitleTextures);
        Layer3Clouds1.start();
        Layer3Clouds1.setPosition(368,209);
        Layer3Clouds1.update(CloudsUpdateTime);

        Layer3Clouds2 = new ParticleEffect();
        Layer3Clouds2.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer3Clouds"), TitleTextures);
        Layer3Clouds2.start();
        Layer3Clouds2.setPosition(984,253);
        Layer3Clouds2.update(CloudsUpdateTime);

        Layer2Clouds1 = new ParticleEffect();
        Layer2Clouds1.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer2Clouds"), TitleTextures);
        Layer2Clouds1.start();
        Layer2Clouds1.setPosition(323,69);
        // Layer2 effects are scaled to half size and Layer1 effects to 0.8. The scale is applied
        // before the pre-advance, so the spawned particles already have the scaled size.
        Layer2Clouds1.scaleEffect(0.5f);
        Layer2Clouds1.update(CloudsUpdateTime);

        Layer2Clouds2 = new ParticleEffect();
        Layer2Clouds2.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer2Clouds"), TitleTextures);
        Layer2Clouds2.start();
        Layer2Clouds2.setPosition(971,130);
        Layer2Clouds2.scaleEffect(0.5f);
        Layer2Clouds2.update(CloudsUpdateTime);

        Layer1Clouds1 = new ParticleEffect();
        Layer1Clouds1.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer1Clouds"), TitleTextures);
        Layer1Clouds1.start();
        Layer1Clouds1.setPosition(449,20);
        Layer1Clouds1.scaleEffect(0.8f);
        Layer1Clouds1.update(CloudsUpdateTime);

        Layer1Clouds2 = new ParticleEffect();
        Layer1Clouds2.load(Gdx.files.internal("data/Images/Cutscenes/Title/Layer1Clouds"), TitleTextures);
        Layer1Clouds2.start();
        Layer1Clouds2.setPosition(947,67);
        Layer1Clouds2.scaleEffect(0.8f);
        Layer1Clouds2.update(CloudsUpdateTime);

        // Three looks for the confirm button: a continue button when a hardcore run exists, a
        // checkmark on desktop where a new run is free, and an orange-key icon elsewhere, where
        // starting a run costs a key in Update.
        if (GameInfo.HardcoreInProgress)
            hardcoreButton = new TextButton("", 375,0,Alignment.right, Sprite.UI.findRegion("ContinueButton"),Sprite.UI.findRegion("ContinueButtonPressed"));
        else if (Gdx.app.getType()== Application.ApplicationType.Desktop)
            hardcoreButton = new TextButton("", 400,10,Alignment.right, Sprite.UI.findRegion("IconButton"),Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("checkmark"));
        else
            hardcoreButton = new TextButton("", 400,10,Alignment.right, Sprite.UI.findRegion("WhiteGlow"),Sprite.UI.findRegion("WhiteGlow"), Sprite.UI.findRegion("KeyOrange"));



        // The check keeps the theme from restarting when the menu is re-entered while it is still
        // playing.
        if (!GameInfo.TitleTheme.isPlaying())
            GameInfo.PlaySong(GameInfo.TitleTheme);

        // Queues the no-save alert each time assets are retrieved while GameInfo.AlertedNoSaves is
        // true.
        if (GameInfo.AlertedNoSaves)
            GameInfo.Alerts.add(new Alert(Alert.AlertType.nosave, "Enable Cookies!"));
    }


    /**** Loop when state is active  ****/
    @Override
    // receive touch inputs and buttons pressed and use them to update the game
    public void Update()
    {
        //escape key quits on desktop
        if (Gdx.app.getType()== Application.ApplicationType.Desktop && Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
        {
                Gdx.app.exit();
        }


        // Runs every frame, whatever overlay is open, so the audio toggle is always live.
        GameInfo.UpdateAudioButton();
        // While this overlay is open, the main-menu buttons are not updated, so taps on them under
        // the dimmed box do nothing.
        if (ShowHardcoreInfo)
        {
            backButton.Update();
            hardcoreButton.Update();
            // There is no else between the back and confirm checks, so both are evaluated in the
            // same frame.
            if (Gesture.UITap(backButton.area)||Gesture.B_ButtonPressed())
            {
                ShowHardcoreInfo=false;
            }
            if (Gesture.UITap(hardcoreButton.area)||Gesture.StartButtonPressed())
            {
                // Continuing an existing hardcore run loads it and costs nothing on any platform.
                if (GameInfo.HardcoreInProgress)
                {
                    GameInfo.LoadHardcore();
                    GameInfo.ChangeGameState = GameInfo.GameState.home;
                    ShowHardcoreInfo=false;
                    GameInfo.StopMusic();
                    GameInfo.MenuStartGame.play();
                }
                else
                {
                    // A new run is free on desktop. Elsewhere it needs CheckOrangeKeys(1) to pass
                    // and then spends one key. If the check fails, nothing happens and the overlay
                    // stays open.
                    if (Gdx.app.getType()==Application.ApplicationType.Desktop)
                    {
                        GameInfo.NewHardcore();
                        GameInfo.ChangeGameState = GameInfo.GameState.home;
                        ShowHardcoreInfo=false;
                        GameInfo.StopMusic();
                        GameInfo.MenuStartGame.play();
                    }
                    else if (GameInfo.CheckOrangeKeys(1))
                    {
                        GameInfo.SpendOrangeKey();
                        GameInfo.NewHardcore();
                        GameInfo.ChangeGameState = GameInfo.GameState.home;
                        ShowHardcoreInfo=false;
                        GameInfo.StopMusic();
                        GameInfo.MenuStartGame.play();
                    }
                }
            }
        }
        else if (ShowSpeedRunInfo)
        {
            // Reuses hardcoreButton as the confirm button. This branch does not check
            // HardcoreInProgress, so confirming always starts a new speed run.
            backButton.Update();
            hardcoreButton.Update();
            if (Gesture.UITap(backButton.area)||Gesture.B_ButtonPressed())
            {
                ShowSpeedRunInfo=false;
            }
            // Same key rule as a new hardcore run: free on desktop, otherwise one orange key spent
            // after CheckOrangeKeys(1) passes.
            if (Gesture.UITap(hardcoreButton.area)||Gesture.StartButtonPressed())
            {
                if (Gdx.app.getType()==Application.ApplicationType.Desktop)
                {
                    GameInfo.NewSpeedRun();
                    GameInfo.ChangeGameState = GameInfo.GameState.home;
                    ShowSpeedRunInfo=false;
                    GameInfo.StopMusic();
                    GameInfo.MenuStartGame.play();
                }
                else if (GameInfo.CheckOrangeKeys(1))
                {
                    GameInfo.SpendOrangeKey();
                    GameInfo.NewSpeedRun();
                    GameInfo.ChangeGameState = GameInfo.GameState.home;
                    ShowSpeedRunInfo=false;
                    GameInfo.StopMusic();
                    GameInfo.MenuStartGame.play();
                }
            }
        }
        else
        {
            //continue Quest
            ContinueQuest.Update();
            // The Start button maps to Play only in this branch, so it cannot also trigger an
            // overlay's confirm in the same frame.
            if (Gesture.UITap(ContinueQuest.area)||Gesture.StartButtonPressed())
            {
                // DetermineContinueLoadPoint only sets the next state. The theme fades out rather
                // than stopping abruptly.
                DetermineContinueLoadPoint();
                GameInfo.FadeOutSong(GameInfo.TitleTheme);
                GameInfo.MenuStartGame.play();
            }

            // Handled before the Progress check below, so display modes can be changed even during
            // the prologue.
            UpdateDisplayButtons();


            // With a negative Progress, the New Quest and Speed Run buttons are neither updated
            // nor drawn. The early return also skips the back-button exit check at the end of
            // Update for that frame.
            if (GameInfo.Progress<0) return;
            NewQuest.Update();
            if (Gesture.UITap(NewQuest.area)||Gesture.Y_ButtonPressed())
            {
                ShowHardcoreInfo=true;
            }
            // Null when Progress was below 54 at construction.
            if (SpeedRun!=null)
            {
                SpeedRun.Update();
                if (Gesture.UITap(SpeedRun.area)||Gesture.X_ButtonPressed())
                {
                    ShowSpeedRunInfo=true;
                }
            }
        }

        // Reached from either overlay or the main menu, except when the Progress early return
        // above fires.
        if (Gesture.BackButtonPressed())
            Gdx.app.exit();

    }

    /**
     * Desktop only. A tap switches the screen mode, rebuilds the button row and saves the setting:
     * Full saves "FULL", 3x is 1600 by 880 and saves "3X", 2x is 1200 by 660 and saves "2X", and
     * 1x is 800 by 440 and saves "1X".
     */
    private void UpdateDisplayButtons()
    {
        if (Gdx.app.getType()!= Application.ApplicationType.Desktop)
            return;

        if (DisplayModeFull != null)
        {
            DisplayModeFull.Update();
            if (Gesture.UITap(DisplayModeFull.area))
            {
                // Each branch returns right after CreateDisplayModeButton, because the fields it
                // just replaced would otherwise be updated and tested in the same frame.
                Sprite.goFullScreen();
                CreateDisplayModeButton();
                GameInfo.SaveScreenSetting("FULL");
                return;
            }
        }

        if (DisplayMode1600 != null)
        {
            DisplayMode1600.Update();
            if (Gesture.UITap(DisplayMode1600.area))
            {
                Sprite.goWindowed(1600,880);
                CreateDisplayModeButton();
                GameInfo.SaveScreenSetting("3X");
                return;
            }
        }

        if (DisplayMode1200!=null )
        {
            DisplayMode1200.Update();
            if (Gesture.UITap(DisplayMode1200.area))
            {
                Sprite.goWindowed(1200, 660);
                CreateDisplayModeButton();
                GameInfo.SaveScreenSetting("2X");
                return;
            }
        }

        if (DisplayMode800 != null)
        {
            DisplayMode800.Update();
            if (Gesture.UITap(DisplayMode800.area))
            {
                Sprite.goWindowed(800,440);
                CreateDisplayModeButton();
                GameInfo.SaveScreenSetting("1X");
            }
        }


    }

    /**
     * Paints back to front: the TitleBG backdrop, Layer4 clouds, TitleLayer1 to TitleLayer3,
     * Layer3 clouds, TitleLayer4, Layer2 clouds, TitleLayer5, Layer1 clouds, and then the logo
     * stretched to 400 by 215. Passing the elapsed time to each effect's draw advances its
     * particles, so the clouds animate from Draw, not Update.
     */
    @Override
    // what to draw
    public void Draw()
    {
        //backdrop
        Sprite.Batch.draw(TitleTextures.findRegion("TitleBG"), 0,0);

        Layer4Clouds1.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        Layer4Clouds2.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        Layer4Clouds3.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        Layer4Clouds4.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

        Sprite.Batch.draw(TitleTextures.findRegion("TitleLayer1"), 0,41);
        Sprite.Batch.draw(TitleTextures.findRegion("TitleLayer2"), 0,0);
        Sprite.Batch.draw(TitleTextures.findRegion("TitleLayer3"), 0,0);

        Layer3Clouds1.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        Layer3Clouds2.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

        Sprite.Batch.draw(TitleTextures.findRegion("TitleLayer4"), 0,-47);

        Layer2Clouds1.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        Layer2Clouds2.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

        Sprite.Batch.draw(TitleTextures.findRegion("TitleLayer5"), 0,-108);

        Layer1Clouds1.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        Layer1Clouds2.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

        Sprite.Batch.draw(TitleTextures.findRegion("Title"), 210,188,400,215);


        if (Gdx.app.getType()== Application.ApplicationType.Desktop)
        {
        if (DisplayModeFull != null) DisplayModeFull.Draw();
        if (DisplayMode1600 != null) DisplayMode1600.Draw();
        if (DisplayMode1200 != null) DisplayMode1200.Draw();
        if (DisplayMode800 != null) DisplayMode800.Draw();
        }


        // Matches Update: New Quest and Speed Run are hidden during either overlay and while
        // Progress is negative.
        if (!ShowHardcoreInfo)
        {
            if (GameInfo.Progress>=0 && !ShowSpeedRunInfo)
            {
                NewQuest.Draw();
                // Controller hints are 33 by 32 glyphs drawn over the lower-left corner of the
                // button they trigger.
                if (Gesture.UsingController())
                Sprite.Batch.draw(Sprite.UI.findRegion("YButton"), NewQuest.area.x,NewQuest.area.y,33,32);
                if (SpeedRun!=null)
                    SpeedRun.Draw();
            }
        }
        // The WebGL build shows a FullVersion badge everywhere except under the hardcore overlay.
        if (!ShowHardcoreInfo && Gdx.app.getType()== Application.ApplicationType.WebGL)
            Sprite.Batch.draw(Sprite.UI.findRegion("FullVersion"), 10,10);



        // Play is always drawn, and when an overlay is open, the faded box drawn after it dims it.
        ContinueQuest.Draw();
        if (Gesture.UsingController())
        Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), ContinueQuest.area.x,ContinueQuest.area.y,33,32);


        if (ShowHardcoreInfo)
        {
            Sprite.DrawFadedBox(0,0, Camera.Width,Camera.Height);
            Sprite.Batch.draw(Sprite.UI.findRegion("HeroSkinFrame"),250,50);
            // Centres the header on the frame: x is 250 plus half the frame's width, and y is 70
            // pixels below the frame's top edge.
            Sprite.HeaderFontDraw("Hardcore Mode", 250+Sprite.UI.findRegion("HeroSkinFrame").getRegionWidth()/2,50+Sprite.UI.findRegion("HeroSkinFrame").getRegionHeight()-70);
            Sprite.Font1.drawWrapped(Sprite.Batch,  "Death is permanent.  Failure to finish a level for" +
                    " any reason is the same as death.  " +
                    "Continue rules apply.  You may change skills" +
                    " after each boss.  No access to stored gear.  " +
                    "Skill unlocks are shared with Normal mode.  Good luck!", 293,325,275,1);

            backButton.Draw();
            if (Gesture.UsingController())
                Sprite.Batch.draw(Sprite.UI.findRegion("BButton"), backButton.area.x,backButton.area.y-25,33,32);
            hardcoreButton.Draw();
            if (Gesture.UsingController())
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), hardcoreButton.area.x,hardcoreButton.area.y,33,32);
            // Cost indicator for a new run only. Android with zero keys shows Kred, other
            // non-desktop platforms print the key count beside the button, and desktop shows
            // nothing because a run is free there.
            if (!GameInfo.HardcoreInProgress)
            {
                if (GameInfo.OrangeKeys==0 && Gdx.app.getType()== Application.ApplicationType.Android)
                    Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), hardcoreButton.area.x,hardcoreButton.area.y);
                else if (Gdx.app.getType()!= Application.ApplicationType.Desktop)
                    Sprite.HeaderFontDraw(";o"+GameInfo.OrangeKeys+";0", hardcoreButton.area.x+33,hardcoreButton.area.y+15);
            }
        }
        else if (ShowSpeedRunInfo)
        {
            Sprite.DrawFadedBox(0,0, Camera.Width,Camera.Height);
            Sprite.Batch.draw(Sprite.UI.findRegion("HeroSkinFrame"),250,50);
            Sprite.HeaderFontDraw("Speed Run", 250+Sprite.UI.findRegion("HeroSkinFrame").getRegionWidth()/2,50+Sprite.UI.findRegion("HeroSkinFrame").getRegionHeight()-70);
            Sprite.Font1.drawWrapped(Sprite.Batch,  "Start from the beginning on a timed Run." +
                    "  Skill unlocks are shared with Normal mode.  Less enemies per stage." +
                    "  Keys do not drop.  No saving.", 293,325,275,1);

            backButton.Draw();
            if (Gesture.UsingController())
                Sprite.Batch.draw(Sprite.UI.findRegion("BButton"), backButton.area.x,backButton.area.y-25,33,32);

            hardcoreButton.Draw();
            if (Gesture.UsingController())
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), hardcoreButton.area.x,hardcoreButton.area.y,33,32);

            // Same platform rules for the cost indicator as the hardcore overlay above.
            if (!GameInfo.HardcoreInProgress)
            {
                if (GameInfo.OrangeKeys==0 && Gdx.app.getType()== Application.ApplicationType.Android)
                    Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), hardcoreButton.area.x,hardcoreButton.area.y);
                else if (Gdx.app.getType()!= Application.ApplicationType.Desktop)
                    Sprite.HeaderFontDraw(";o"+GameInfo.OrangeKeys+";0", hardcoreButton.area.x+33,hardcoreButton.area.y+15);
            }
        }
        // Drawn last so the audio button stays above the dimmed overlay box.
        GameInfo.DrawAudioButton();
    }


    /**
     * Maps the negative Progress values, -5 through -1, to a fixed prologue step: a cutscene shown
     * through the ending state for -5 and -3, and a Quest-type prologue level in the adventure
     * state for -4, -2 and -1. Any other value, including zero and above, goes to the home state.
     * Only state fields are set here, and the actual switch happens wherever ChangeGameState is
     * consumed.
     */
    private void DetermineContinueLoadPoint()
    {
        switch(GameInfo.Progress)
        {
            case -5: GameInfo.ChangeGameState = GameInfo.GameState.ending; GameInfo.CurrentCutScene= GameInfo.CutScene.intro; break;
            case -4: GameInfo.CurrentLevelType= GameInfo.LevelType.Quest; GameInfo.ChangeGameState = GameInfo.GameState.adventure; GameInfo.CurrentLevel= GameInfo.LevelArea.Prologue0B; break;
            case -3: GameInfo.ChangeGameState = GameInfo.GameState.ending; GameInfo.CurrentCutScene= GameInfo.CutScene.feast; break;
            case -2: GameInfo.CurrentLevelType= GameInfo.LevelType.Quest; GameInfo.ChangeGameState = GameInfo.GameState.adventure;GameInfo.CurrentLevel= GameInfo.LevelArea.Prologue0D; break;
            case -1: GameInfo.CurrentLevelType= GameInfo.LevelType.Quest; GameInfo.ChangeGameState = GameInfo.GameState.adventure; GameInfo.CurrentLevel= GameInfo.LevelArea.Prologue0E; break;
            default: GameInfo.ChangeGameState = GameInfo.GameState.home;break;
        }
    }



}
