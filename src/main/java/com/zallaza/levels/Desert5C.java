/*
 * Runs one desert stage. The constructor loads seven background regions and their distance values,
 * builds the terrain with LoadTerrain, shifts two far layers sideways at random, starts the desert
 * song and warms up a sand particle effect. On each pass ManageTerrain lets layers 2 to 4 roll
 * random ruins and rocks onto their newly started terrain, and DrawTopLayer draws the sand above
 * the base top layer. SpawnEnemies queues a fixed list of eleven spawns through GameInfo. Update
 * acts only once GameInfo.SpawnedEnemies is empty, advancing progress and handling the home and
 * continue buttons.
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

public class Desert5C extends Level {

    boolean up = false;
    /**
     * Created once in the no-argument constructor and advanced on every DrawTopLayer call, so it
     * keeps running for the life of the level.
     */
    ParticleEffect Sand;

    public Desert5C() {
        // Layer1 to Layer3 come from Sprite.Desert1 and the rest from Sprite.Desert2; the props
        // created later are looked up in the same two atlases.
        Layer1 = Sprite.Desert1.findRegion("Layer1");
        Layer2 = Sprite.Desert1.findRegion("Layer2");
        Layer3 = Sprite.Desert1.findRegion("Layer3");
        Layer4 = Sprite.Desert2.findRegion("Layer4");
        Layer5 = Sprite.Desert2.findRegion("Layer5");
        Layer6 = Sprite.Desert2.findRegion("Layer5");
        Layer7 = Sprite.Desert2.findRegion("Layer6");

        // Distances fall from 1.2 for Layer1 to 0 for Layer7; each prop reuses the distance of the
        // terrain it is placed on.
        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.5f;
        Layer4Distance = .2f;
        Layer5Distance = 0.02f;
        Layer6Distance = 0.01f;
        Layer7Distance = 0f;

        // The lines below read element 0 of Layer5Terrain and Layer6Terrain, so those lists need
        // at least one entry once this returns.
        LoadTerrain();

        Random r = new Random();
        // nextInt(150) gives 0 to 149, so Layer5's first piece lands between 20 and 169 and
        // Layer6's, negated, between -169 and -20; a new Random on each construction gives a new
        // offset per visit.
        Layer5Terrain.get(0).SetLocation(r.nextInt(150)+20);
        Layer6Terrain.get(0).SetLocation(-r.nextInt(150)-20);

        GameInfo.PlaySong(GameInfo.DesertTheme);

        Sand = new ParticleEffect();
        Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
        Sand.setPosition(850, 0);
        // Advancing the effect half a second before the first draw means particles are already in
        // flight when the level appears, rather than starting from an empty emitter.
        Sand.update(0.5f);
    }

    public Desert5C(boolean Loot){
    }

    @Override
    public void DrawTopLayer(){
        super.DrawTopLayer();
        // Drawn after the base top layer so the sand sits above it; draw with a delta also
        // advances the effect by GameInfo.ElapsedGameTime() on every call.
        Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
    }

    @Override
    public void Update() {
        super.Update();
        if (GameInfo.SpawnedEnemies.isEmpty()) {

            // This runs on every frame with no enemies, so the bound stops the call once Progress
            // is 27 or higher, and a save that is further along is left unchanged.
            if (GameInfo.Progress < 27) {
                GameInfo.IncreaseGameProgress();
            }

            // The flag is raised only while GameInfo.treasure is null and is not cleared here; the
            // tap checks below run whether or not it is set.
            if (GameInfo.treasure == null && !BringInButtons) {
                BringInButtons = true;
            }

            if (Gesture.UITap(BackToHome.area)) {
                BackToHome();
            }

            // Continue() runs first, and only then are the next level set to Desert5D and the
            // transition text set to entry 470 from Sprite.GetText.
            if (Gesture.UITap(Continue.area)) {
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.Desert5D;
                GameInfo.CutSceneTransitionText = Sprite.GetText(470);
            }
        }
    }

    @Override
    public void ManageTerrain() {
        // LoopTerrain is called for every layer on each pass, even where the body is empty; only a
        // true result from layers 2, 3 or 4 adds props, and ObjectCleanup runs after each batch.
        if (LoopTerrain(Layer1Terrain)) {
        }

        // A true result here places ruins into Layer2Objects and rocks into Layer3Objects, all
        // positioned from Layer2Terrain's new start.
        if (LoopTerrain(Layer2Terrain)) {
            CreateLayer2Ruins1();
            CreateLayer3Rock1();
            CreateLayer3Rock2();
            ObjectCleanup();
        }

        // Three separate rolls, so zero to three rocks can be added to Layer4Objects on one loop.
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
        // nextInt(10) returns 0 to 9 and only 9 passes, so ruins appear on about one loop in ten.
        if (r.nextInt(odds) >= odds - 1){
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
            float locationx = NewTerrainStartX(Layer2Terrain);
            // X is the new terrain start plus the region's offsetX relative to Layer2's, plus half
            // its width in integer division; for example, start 1000, offsetX 40, Layer2.offsetX 0
            // and width 301 give 1000 + 40 + 150 = 1190.
            locationx += object.offsetX - Layer2.offsetX + (object.getRegionWidth()/2);

            // Y is half the region height plus its offsetY, so a region 200 tall with offsetY 10
            // is placed at 110.
            Layer2Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer2Distance));
        }
    }

    private void CreateLayer3Rock1(){
        int odds = 10;
        Random r = new Random();
        // Values 7, 8 and 9 pass, giving three chances in ten; each call makes its own Random, so
        // every prop rolls separately.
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
        // Same three-in-ten roll as the layer 3 rocks, but placed from Layer3Terrain's start and
        // given Layer3Distance.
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
        // Layer 5 props use the same roll, are positioned from Layer4Terrain and are given
        // Layer4Distance.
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
    public void SpawnEnemies() {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        // Each ObstacleCourse is built new with the current GameInfo.SpawnDistance and 8, so the
        // three courses are separate objects.
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Bandit));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 8));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Pest));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level5.Predator));
    }
}
