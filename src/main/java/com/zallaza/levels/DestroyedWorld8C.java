/*
 * Runs the next destroyed-world stage, built the same way as the stage before it. The constructor
 * prepares music, layers and fire, and SpawnEnemies queues hounds mixed with three obstacle
 * courses. After the wave is cleared, Update plays a two-line monologue by advancing the shared
 * LevelProgress from -1 to 0. Closing the dialogue moves it to 1, which raises the buttons.
 * ManageTerrain keeps fire coming on the layer-4 strip, and Continue leads to DestroyedWorld8D.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.ArrayList;

public class DestroyedWorld8C extends Level
{

    public DestroyedWorld8C()
    {
        GameInfo.PlaySong(GameInfo.ArmageddonTheme);
        Layer1Distance = 1;
        Layer2Distance = 1f;
        Layer3Distance = 0f;
        // Set before AddNewFire(0), which places its Drawables at this layer distance.
        Layer4Distance = 0.8f;
        Layer5Distance = 0.6f;
        Layer6Distance = 0.2f;
        Layer7Distance = 0f;

        Layer2 = Sprite.DestroyedWorld1.findRegion("Layer2");
        Layer3 = Sprite.DestroyedWorld1.findRegion("Layer3");
        Layer4 = Sprite.DestroyedWorld1.findRegion("Layer4");
        Layer5 = Sprite.DestroyedWorld1.findRegion("Layer5");
        Layer6 = Sprite.DestroyedWorld1.findRegion("Layer6");
        Layer7 = Sprite.DestroyedWorld1.findRegion("Layer7");
        // Runs only once all six layer regions above are assigned.
        LoadTerrain();
        AddNewFire(0);
        GameInfo.LevelProgress = -1;
    }
    boolean up = false;


    @Override
    public void Update()
    {
        super.Update();
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            // Below 45, each Update with no enemies left calls IncreaseGameProgress, and at 45 or
            // above the global progress is left alone.
            if (GameInfo.Progress <45)
                GameInfo.IncreaseGameProgress();
            // Both LevelProgress being 1 and the dialogue being closed are needed before
            // BringInButtons is set.
            if (GameInfo.LevelProgress==1 && GameInfo.CurrentDialogue==null) {
                if (!BringInButtons)
                    BringInButtons=true;
            }
            // Both taps are tested on every Update in which SpawnedEnemies is empty.
            if (Gesture.UITap(BackToHome.area)) {
                BackToHome();
            }
            if (Gesture.UITap(Continue.area)) {
                Continue();
                // DestroyedWorld8D becomes the current area only after Continue() has run.
                GameInfo.CurrentLevel = GameInfo.LevelArea.DestroyedWorld8D;
                GameInfo.CutSceneTransitionText = Sprite.GetText(561);

            }
        }

        //Cutscenes
        switch (GameInfo.LevelProgress) {
            case -1:
                // The treasure check holds the monologue back while GameInfo.treasure is still
                // set.
                if (GameInfo.SpawnedEnemies.isEmpty() && GameInfo.treasure == null) {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(550), GameInfo.Hero, true));
                    lines.add(new DialogueLine(Sprite.GetText(551), GameInfo.Hero, true));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    // Moving to 0 at once keeps this case from creating a second Dialogue on the
                    // next Update.
                    GameInfo.LevelProgress++;
                }
                break;

            case 0:
                // Waits for the dialogue to be cleared before the stage counts as finished.
                if (GameInfo.CurrentDialogue ==null)
                    GameInfo.LevelProgress++;
                break;

        }

    }
    /**
     * Places a pair of BigFire3 effects 1000 units apart on layer 4, starting at x, unless fire is
     * turned off.
     */
    private void AddNewFire(float x)
    {
        if (!Sprite.TurnOffFire) {
            ParticleEffect p = new ParticleEffect(Sprite.BigFire3);
            p.start();
            // Starts the effect one second in, so it does not appear from nothing.
            p.update(1);
            Layer4Objects.add(new Drawable(p, new Vector2(x, 0), Layer4Distance));
            ParticleEffect p1 = new ParticleEffect(Sprite.BigFire3);
            p1.start();
            p1.update(1);
            Layer4Objects.add(new Drawable(p1, new Vector2(1000f + x, 0), Layer4Distance));
        }
    }

    @Override
    public void ManageTerrain() {
        if (Layer1 !=null)
            LoopTerrain(Layer1Terrain);
        if (Layer2 !=null)
            if (LoopTerrain(Layer2Terrain)) {
            }
        if (Layer3 !=null)
            LoopTerrain(Layer3Terrain);
        if (Layer4 !=null) {
            if (LoopTerrain(Layer4Terrain)) {
                // The new fires follow the second layer-4 piece, so a piece at x 1500 gives fires
                // at 1500 and 2500, and ObjectCleanup runs only after they are added.
                AddNewFire(Layer4Terrain.get(1).Area().x);
                ObjectCleanup();
            }
        }

        if (Layer5 !=null)
            LoopTerrain(Layer5Terrain);


        if (Layer6 !=null)
            LoopTerrain(Layer6Terrain);
        if (Layer7 !=null)
            LoopTerrain(Layer7Terrain);
        if (Layer8 !=null)
            LoopTerrain(Layer8Terrain);
        if (Layer9 !=null)
            LoopTerrain(Layer9Terrain);
    }
    @Override
    public void SpawnEnemies()
    {
        // Spawn order is kept: eight hounds, with ObstacleCourse entries second, sixth and tenth.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.HellHound));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 11));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.HellHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PoisonHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PoisonHound));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 11));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PlagueHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.PlagueHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.FrostHound));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 11));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.FrostHound));


    }

    /**
     * Leaves music, layers, terrain, fire and LevelProgress untouched, unlike the no-argument
     * constructor.
     */
    public DestroyedWorld8C(boolean Loot)
    {
    }
}
