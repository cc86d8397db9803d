/*
 * Runs a boss stage: the constructor plays the boss theme, sets the layer distances and regions,
 * loads terrain and places the first fires, and SpawnEnemies puts a single level 8 boss into play.
 * Update moves GameInfo.LevelProgress from -1 to 0 to 1. At -1 it times the fight until no enemies
 * and no treasure remain, then queues three hero thought lines; at 0 it waits for that dialogue to
 * close; at 1 it brings in the buttons, and either button returns home. ManageTerrain adds more
 * fires each time the fourth layer's terrain loops.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.ArrayList;

public class DestroyedWorldBoss extends Level {
    /**
     * Sums GameInfo.ElapsedGameTime() on each update while LevelProgress is -1; it is read once,
     * on the first update with no enemies left.
     */
    float TimeToKillBoss;
    /**
     * Set on the first update with no enemies, so the DPS quest gets at most one increase per
     * level instance.
     */
    boolean up = false;
    public DestroyedWorldBoss() {
        GameInfo.PlaySong(GameInfo.BossTheme);

        Layer1Distance = 1.0f;
        Layer2Distance = 1.0f;
        Layer3Distance = 0.0f;
        Layer4Distance = 0.8f;
        Layer5Distance = 0.6f;
        Layer6Distance = 0.2f;
        Layer7Distance = 0.0f;

        Layer2 = Sprite.DestroyedWorld1.findRegion("Layer2");
        Layer3 = Sprite.DestroyedWorld1.findRegion("Layer3");
        Layer4 = Sprite.DestroyedWorld1.findRegion("Layer4");
        Layer5 = Sprite.DestroyedWorld1.findRegion("Layer5");
        Layer6 = Sprite.DestroyedWorld1.findRegion("Layer6");
        Layer7 = Sprite.DestroyedWorld1.findRegion("Layer7");

        // Terrain is loaded before AddNewFire, which places fire at x 0 and 1000 on the fourth
        // layer.
        LoadTerrain();
        AddNewFire(0);
        // -1 opens the timed stage of the switch in Update.
        GameInfo.LevelProgress = -1;
        TimeToKillBoss = 0;
    }
    public DestroyedWorldBoss(boolean Loot) {
    }
    @Override
    public void Update() {
        super.Update();
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            // Called on every update with no enemies while Progress is below 48.
            if (GameInfo.Progress < 48) GameInfo.IncreaseGameProgress();
            if (!up){
                // A boss killed at 45 counts toward the quest; one killed at 61 does not.
                if(TimeToKillBoss<=60)QuestTracker.GetByName("DPS").IncreaseProgress();

                up =true;
            }
            // Waits for stage 1 and for any timed dialogue line to finish, so the buttons do not
            // appear over a bubble.
            if (GameInfo.LevelProgress == 1 && GameInfo.CurrentDialogueTimed == null && !BringInButtons) BringInButtons = true;
            if (Gesture.UITap(BackToHome.area)) BackToHome();
            // Both buttons lead to BackToHome.
            if (Gesture.UITap(Continue.area)) BackToHome();
        }
        switch (GameInfo.LevelProgress) {
            case -1:
                TimeToKillBoss +=GameInfo.ElapsedGameTime();
                // Waiting for treasure to be null as well delays the closing lines until no
                // treasure is left on screen.
                if (GameInfo.SpawnedEnemies.isEmpty() && GameInfo.treasure == null) {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(556),GameInfo.Hero,true));
                    lines.add(new DialogueLine(Sprite.GetText(557),GameInfo.Hero,true));
                    lines.add(new DialogueLine(Sprite.GetText(558),GameInfo.Hero,true));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    GameInfo.LevelProgress++;
                }
                break;

            case 0:
                // CurrentDialogue is cleared outside this class; this stage only watches for that.
                if (GameInfo.CurrentDialogue == null) GameInfo.LevelProgress++;
                break;
        }
    }
    /**
     * Adds two BigFire3 effects 1000 apart starting at x, or none when TurnOffFire is set. Each
     * effect is advanced one second after start so it shows already burning.
     */
    private void AddNewFire(float x) {
        if (!Sprite.TurnOffFire) {
            ParticleEffect p = new ParticleEffect(Sprite.BigFire3);
            p.start();
            p.update(1);
            Layer4Objects.add(new Drawable(p, new Vector2(x, 0), Layer4Distance));

            ParticleEffect p1 = new ParticleEffect(Sprite.BigFire3);
            p1.start();
            p1.update(1);
            Layer4Objects.add(new Drawable(p1, new Vector2(1000 + x, 0), Layer4Distance));
        }
    }
    @Override
    public void ManageTerrain() {
        if (Layer1 != null)LoopTerrain(Layer1Terrain);
        if (Layer2 != null)if (LoopTerrain(Layer2Terrain));
        if (Layer3 != null)LoopTerrain(Layer3Terrain);
        // When the fourth layer loops, fire is placed at the x of its second terrain piece, and
        // ObjectCleanup runs after that.
        if (Layer4 != null)if (LoopTerrain(Layer4Terrain)) {
            AddNewFire(Layer4Terrain.get(1).Area().x);
            ObjectCleanup();
        }
        if (Layer5 != null)LoopTerrain(Layer5Terrain);
        if (Layer6 != null)LoopTerrain(Layer6Terrain);
        if (Layer7 != null)LoopTerrain(Layer7Terrain);
        if (Layer8 != null)LoopTerrain(Layer8Terrain);
        if (Layer9 != null)LoopTerrain(Layer9Terrain);
    }
    @Override
    public void SpawnEnemies() {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level8.Boss));
    }
}
