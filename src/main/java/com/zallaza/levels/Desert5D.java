/*
 * Runs the desert stage that follows Desert5C, with the same layered background, sand effect and
 * terrain props but a different spawn list and exit. The constructor sets regions and distances,
 * fills the terrain with LoadTerrain, shifts layers 5 and 6 at random, starts the desert song and
 * pre-warms the sand. ManageTerrain adds random ruins and rocks whenever layers 2 to 4 report a
 * loop. Once GameInfo.SpawnedEnemies is empty, Update raises progress up to a cap and handles the
 * two buttons, with Continue leading to Desert5E. All shared state lives in GameInfo statics and
 * fields inherited from Level.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.Random;

public class Desert5D extends Level {

    boolean up = false;
    /**
     * Loaded in the no-argument constructor and advanced by each DrawTopLayer call.
     */
    ParticleEffect Sand;

    public Desert5D() {
        // Layers 1 to 3 use the Sprite.Desert1 atlas and layers 4 to 7 use Sprite.Desert2.
        Layer1 = Sprite.Desert1.findRegion("Layer1");
        Layer2 = Sprite.Desert1.findRegion("Layer2");
        Layer3 = Sprite.Desert1.findRegion("Layer3");
        Layer4 = Sprite.Desert2.findRegion("Layer4");
        Layer5 = Sprite.Desert2.findRegion("Layer5");
        Layer6 = Sprite.Desert2.findRegion("Layer5");
        Layer7 = Sprite.Desert2.findRegion("Layer6");

        // Distance values run from 1.2 at the nearest layer down to 0 at Layer7; props copy the
        // value of the terrain they are placed on.
        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.5f;
        Layer4Distance = .2f;
        Layer5Distance = 0.02f;
        Layer6Distance = 0.01f;
        Layer7Distance = 0f;

        // Element 0 of Layer5Terrain and Layer6Terrain is read right after this, so both lists
        // need an entry by then.
        LoadTerrain();

        Random r = new Random();
        // Layer5 gets 20 to 169 and Layer6 gets -169 to -20, since nextInt(150) yields 0 to 149
        // before the shift and sign.
        Layer5Terrain.get(0).SetLocation(r.nextInt(150)+20);
        Layer6Terrain.get(0).SetLocation(-r.nextInt(150)-20);

        GameInfo.PlaySong(GameInfo.DesertTheme);

        Sand = new ParticleEffect();
        Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
        Sand.setPosition(850, 0);
        // A half-second head start, so the sand is already blowing on the first frame.
        Sand.update(0.5f);
    }

    public Desert5D(boolean Loot){
    }

    @Override
    public void Update() {
        super.Update();
        if (GameInfo.SpawnedEnemies.isEmpty()) {

            // Checked on every enemy-free frame; the cap of 28 means no further calls once
            // Progress reaches it, and a higher value is left alone.
            if (GameInfo.Progress < 28) {
                GameInfo.IncreaseGameProgress();
            }

            // Set only while no treasure is held in GameInfo.treasure, and never cleared here.
            if (GameInfo.treasure == null && !BringInButtons) {
                BringInButtons = true;
            }

            // Button taps are tested on every enemy-free frame through Gesture.UITap on each
            // button's area.
            if (Gesture.UITap(BackToHome.area)) {
                BackToHome();
            }

            // After Continue() the next area becomes Desert5E and the transition text becomes
            // entry 471.
            if (Gesture.UITap(Continue.area)) {
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.Desert5E;
                GameInfo.CutSceneTransitionText = Sprite.GetText(471);
            }
        }
    }

    @Override
    public void ManageTerrain() {
        // Each layer's LoopTerrain runs on every pass; only layers 2, 3 and 4 act on a true
        // result, each finishing with ObjectCleanup.
        if (LoopTerrain(Layer1Terrain)) {
        }

        // Layer2Terrain's loop feeds both Layer2Objects (ruins) and Layer3Objects (two rocks).
        if (LoopTerrain(Layer2Terrain)) {
            CreateLayer2Ruins1();
            CreateLayer3Rock1();
            CreateLayer3Rock2();
            ObjectCleanup();
        }

        // Layer3Terrain's loop rolls three rocks into Layer4Objects, so zero to three may appear.
        if (LoopTerrain(Layer3Terrain)) {
            CreateLayer4Rock1();
            CreateLayer4Rock2();
            CreateLayer4Rock3();
            ObjectCleanup();
        }

        if (LoopTerrain(Layer4Terrain)) {
            CreateLayer5Object1();
            CreateLayer5Object2();
            ObjectCleanup();
        }

        if (LoopTerrain(Layer5Terrain)) {

        }

        if (LoopTerrain(Layer6Terrain)) {
            //Nothing here
        }

        if (LoopTerrain(Layer7Terrain)) {
        }

        if (LoopTerrain(Layer8Terrain)) {
        }

        if (LoopTerrain(Layer9Terrain)) {
        }
    }

    private void CreateLayer2Ruins1(){
        int odds = 10;
        Random r = new Random();
        // Only a roll of 9 out of 0 to 9 passes, about one chance in ten.
        if (r.nextInt(odds) >= odds - 1){
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
            float locationx = NewTerrainStartX(Layer2Terrain);
            // For example, start 500, offsetX 12, Layer2.offsetX 4 and width 80 give 500 + 12 - 4
            // + 40 = 548.
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            // Y is half the height plus offsetY, for example 60 / 2 + 5 = 35.
            Layer2Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
        }
    }

    private void CreateLayer3Rock1(){
        int odds = 10;
        Random r = new Random();
        // Rolls of 7, 8 or 9 pass, three in ten, with a new Random each call.
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
            float locationx = NewTerrainStartX(Layer2Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
        }
    }

    private void CreateLayer3Rock2(){
        int odds = 10;
        Random r = new Random();
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
            float locationx = NewTerrainStartX(Layer2Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
        }
    }

    private void CreateLayer4Rock1(){
        int odds = 10;
        Random r = new Random();
        // Positioned from Layer3Terrain and given Layer3Distance, one index below the object list
        // it joins.
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer4Rock2(){
        int odds = 10;
        Random r = new Random();
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer4Rock3(){
        int odds = 10;
        Random r = new Random();
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer5Object1(){
        int odds = 10;
        Random r = new Random();
        // Positioned from Layer4Terrain and given Layer4Distance, with the same three-in-ten roll.
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
            float locationx = NewTerrainStartX(Layer4Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
        }
    }

    private void CreateLayer5Object2(){
        int odds = 10;
        Random r = new Random();
        if (r.nextInt(odds) >= odds - 3){
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
            float locationx = NewTerrainStartX(Layer4Terrain);
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
        }
    }

    @Override
    public void DrawTopLayer(){
        // The base top layer is drawn first, then the sand, which draw also advances by
        // GameInfo.ElapsedGameTime().
        super.DrawTopLayer();
        Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
    }

    @Override
    public void SpawnEnemies() {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        // Each course is a new ObstacleCourse taking the current GameInfo.SpawnDistance and 8.
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));
    }
}
