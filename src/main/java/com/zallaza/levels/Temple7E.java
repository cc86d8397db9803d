/*
 * Runs a temple stage that scrolls two interchangeable background layers, spawns a fixed group of
 * enemies, and offers Home and Continue buttons once every spawned enemy is gone. Update checks
 * for the cleared state each frame, and Continue sends the game to the temple boss area. Draw and
 * DrawTopLayer pick what to render from the inherited flicker flag. ManageTerrain must see layer 2
 * loop before layer 3, because layer 2 rolls the random decoration flags and layer 3 reuses them.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.Random;

public class Temple7E extends Level {
    boolean up =false;
    /**
     * Set when layer 2 terrain loops and read again when layer 3 loops, so both layers get the
     * same pillar, dragon and woman choices; all four start false.
     */
    boolean newPillar;
    boolean newLeftDragon;
    boolean newRightDragon;
    boolean newWoman;
    Random r;
    public Temple7E() {
        // The Add methods read offsetX from Layer2 and Layer3, so these regions must be set before
        // ManageTerrain runs.
        Layer2=Sprite.Temple2.findRegion("Layer2");

        Layer3=Sprite.Temple3.findRegion("Layer2b");
        Layer1Distance=0.0f;
        Layer2Distance=1.0f;
        Layer3Distance=1.0f;
        // These distance fields are passed into every Drawable the Add methods create.
        Layer4Distance=.8f;
        Layer5Distance=.6f;
        Layer6Distance=0.0f;
        r=new Random();
        LoadTerrain();


        GameInfo.PlaySong(GameInfo.TempleTheme);
    }
    /**
     * Does no setup, so r, the layer regions and the distances keep their Java defaults.
     */
    public Temple7E(boolean Loot) {}

    @Override
    public void Update() {
       super.Update();
        // Runs every frame while no enemies remain. Progress rises once per frame until it reaches
        // 41, so starting at 39 it takes two frames (40, then 41) and then stays.
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            if (GameInfo.Progress<41) GameInfo.IncreaseGameProgress();
            // The buttons appear only when no treasure is pending.
            if (GameInfo.treasure==null&&!BringInButtons) BringInButtons=true;
            if(Gesture.UITap(BackToHome.area))BackToHome();
            // Continue() runs first, then the next area and the transition text (id 508) are set.
            if(Gesture.UITap(Continue.area)){
                Continue();
                GameInfo.CurrentLevel= GameInfo.LevelArea.TempleBoss;
                GameInfo.CutSceneTransitionText= Sprite.GetText(508);
            }
        }
        HandleFlicker();
    }

    public void Draw(){
       // Fills the full 800x440 box with the R,G,B,A tint, then resets to white so later draws are
       // not tinted.
       Sprite.Batch.setColor(R,G,B,A);
       Sprite.DrawBox(0,0,800,440);
       Sprite.Batch.setColor(1,1,1,1);

       // The flicker flag shows exactly one of layer 3 or layer 2 each frame, and each drawable is
       // drawn only if its area overlaps the camera.
       if(flicker) {
           for (Drawable d : Layer3Terrain) if(d.Area().overlaps(Camera.Area())) d.Draw();
           for (Drawable d : Layer3Objects) if(d.Area().overlaps(Camera.Area())) d.Draw();
       }
       if(!flicker) {
           for (Drawable d : Layer2Terrain) if(d.Area().overlaps(Camera.Area())) d.Draw();
           for (Drawable d : Layer2Objects) if(d.Area().overlaps(Camera.Area())) d.Draw();
       }
    }

    public void DrawTopLayer(){
        for(ObstacleCourse o:GameInfo.ObstacleCourses)o.Draw();



        // The buttons are drawn in both branches. Layer 1, the temple animation and the fade to
        // black are drawn only while flicker is true.
        if(!flicker) {
            if (BringInButtons) {
                BackToHome.Draw();
                Continue.Draw();
            }
        }
        if(flicker) {
            // The null check on Layer1 guards only the terrain loop; Layer1Objects is always
            // iterated.
            if (Layer1!=null) for (Drawable d : Layer1Terrain)if(d.Area().overlaps(Camera.Area()))  d.Draw();
            for (Drawable d : Layer1Objects) if(d.Area().overlaps(Camera.Area()))d.Draw();
            Sprite.Temple.draw(Sprite.Batch,GameInfo.ElapsedGameTime());
            if (BringInButtons) {
                BackToHome.Draw();
                Continue.Draw();
            }
            HandleFadeToBlack();
        }
    }

    public void ManageTerrain(){
        // Each of the four decorations gets an independent 50% roll. The results stay in the
        // fields for the next layer 3 loop.
        if(LoopTerrain(Layer2Terrain)){

            newPillar = r.nextBoolean();
            newLeftDragon = r.nextBoolean();
            newRightDragon = r.nextBoolean();
            newWoman =r.nextBoolean();

            if(newPillar)AddLayer2Pillar();
            if(newLeftDragon)AddLayer2LeftDragon();
            if(newRightDragon)AddLayer2RightDragon();
            if(newWoman)AddLayer2Woman();

            // Runs after the new objects are added, on each loop of either layer.
            ObjectCleanup();
        }

        if(LoopTerrain(Layer3Terrain)){
            if(newPillar)AddLayer3Pillar();
            if(newLeftDragon)AddLayer3LeftDragon();
            if(newRightDragon)AddLayer3RightDragon();
            if(newWoman)AddLayer3Woman();
            AddLayer3Blood();
            ObjectCleanup();
        }
    }

    /**
     * Four independent coin flips, so each loop adds between zero and four blood regions.
     */
    private void AddLayer3Blood() {
        if(r.nextBoolean()) {
            TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("blood1");
            float PiTx = NewTerrainStartX(Layer3Terrain);
            // This places the decoration's centre relative to the new terrain start. With start
            // 1600, region offsetX 40, Layer3.offsetX 0 and width 200, x = 1600 + 40 - 0 + 100 =
            // 1740. Halving the width is integer division, so a width of 201 adds 100.
            PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
            // The y coordinate is half the region height plus its offsetY, which lifts the
            // region's bottom edge to offsetY.
            Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));
        }
        if(r.nextBoolean()) {
            TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("blood2");
            float PiTx = NewTerrainStartX(Layer3Terrain);
            PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));
        }
        if(r.nextBoolean()) {
            TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("blood3");
            float PiTx = NewTerrainStartX(Layer3Terrain);
            PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));
        }
        if(r.nextBoolean()) {
            TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("blood4");
            float PiTx = NewTerrainStartX(Layer3Terrain);
            PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));
        }


    }

    /**
     * The layer 3 Add methods mirror their layer 2 counterparts. They use the "b" regions from
     * Temple3, Layer3's offset and Layer3Distance.
     */
    private void AddLayer3Woman() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("womanb");
        float PiTx = NewTerrainStartX(Layer3Terrain);
        PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
        Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));

    }

    private void AddLayer3RightDragon() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("rightdragonb");
        float PiTx = NewTerrainStartX(Layer3Terrain);
        PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
        Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));

    }

    private void AddLayer3LeftDragon() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("leftdragonb");
        float PiTx = NewTerrainStartX(Layer3Terrain);
        PiTx += PiT.offsetX - Layer3.offsetX + PiT.getRegionWidth() / 2;
        Layer3Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer3Distance));

    }

    private void AddLayer3Pillar() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple3.findRegion("pillarb");
        float PiTx = NewTerrainStartX(Layer3Terrain);
        PiTx += PiT.offsetX-Layer3.offsetX+PiT.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(PiT,new Vector2(PiTx,PiT.getRegionHeight()/2+PiT.offsetY), Layer3Distance));
    }

    /**
     * Like the other layer 2 Add methods, this places the region at the start of the newest layer
     * 2 terrain, using the same x and y formula as layer 3.
     */
    private void AddLayer2Woman() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple2.findRegion("woman");
        float PiTx = NewTerrainStartX(Layer2Terrain);
        PiTx += PiT.offsetX - Layer2.offsetX + PiT.getRegionWidth() / 2;
        Layer2Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer2Distance));
    }

    private void AddLayer2RightDragon() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple2.findRegion("rightdragon");
        float PiTx = NewTerrainStartX(Layer2Terrain);
        PiTx += PiT.offsetX - Layer2.offsetX + PiT.getRegionWidth() / 2;
        Layer2Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer2Distance));
    }

    private void AddLayer2LeftDragon() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple2.findRegion("leftdragon");
        float PiTx = NewTerrainStartX(Layer2Terrain);
        PiTx += PiT.offsetX - Layer2.offsetX + PiT.getRegionWidth() / 2;
        Layer2Objects.add(new Drawable(PiT, new Vector2(PiTx, PiT.getRegionHeight() / 2 + PiT.offsetY), Layer2Distance));
    }

    private void AddLayer2Pillar() {
        TextureAtlas.AtlasRegion PiT = Sprite.Temple2.findRegion("pillar");
        float PiTx = NewTerrainStartX(Layer2Terrain);
        PiTx += PiT.offsetX-Layer2.offsetX+PiT.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(PiT,new Vector2(PiTx,PiT.getRegionHeight()/2+PiT.offsetY), Layer2Distance));
    }

    /**
     * Spawns twelve enemies in a fixed order: four Deceivers and eight Angels of Penance. Update
     * treats the stage as cleared only once all of them have left SpawnedEnemies.
     */
    public void SpawnEnemies(){
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));
    }
}
