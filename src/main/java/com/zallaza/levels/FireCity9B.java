/*
 * Runs a fire-city scrolling level. The constructor picks atlas regions for the backdrop layers,
 * sets the layer distances, loads terrain, starts the adventure song and seeds four ember effects.
 * ManageTerrain adds new scenery at NewTerrainStartX for a layer whenever LoopTerrain returns true
 * for it. SpawnEnemies queues obstacle courses and level-9 enemies through GameInfo.Spawn. Update
 * waits for GameInfo.SpawnedEnemies to be empty before raising progress and handling the home and
 * continue buttons, and continue leads to FireCity9C.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;

import java.util.Collections;

public class FireCity9B extends Level
{
    Hero sister, brother;
    Enemy demon;
    boolean up = false;

    public FireCity9B() {
        R = 0.2f; G = 0.2f; B = 0.2f;

        Layer2 = Sprite.FireCity.findRegion("Layer2");
        Layer3 = Sprite.FireCity.findRegion("Layer3");
        Layer4 = Sprite.FireCity.findRegion("Layer4");
        Layer5 = Sprite.FireCity.findRegion("Layer5");
        Layer6 = Sprite.FireCity.findRegion("Layer6");
        Layer7 = Sprite.FireCity.findRegion("Layer7");

        // Each value becomes the distance of every Drawable made for the matching layer, stepping
        // down from 1.20 for Layer1 to 0.00 for Layer7.
        Layer1Distance = 1.20f; Layer2Distance = 1.00f; Layer3Distance = 0.80f; Layer4Distance = 0.60f;
        Layer5Distance = 0.40f; Layer6Distance = 0.30f; Layer7Distance = 0.00f;

        LoadTerrain();
        // Update only sets BringInButtons while LevelProgress is still this -1.
        GameInfo.LevelProgress = -1;
        GameInfo.PlaySong(GameInfo.AdventureLoop);

        // ---------------- Embers ----------------
        if (!Sprite.TurnOffFire)
        {
            // update(1f) advances the new effect by one second, so particles already exist on the
            // first frame drawn. Embers go at x 200 and 600, y 240, in Layer1Objects and again in
            // Layer3Objects, and the Layer3 pair uses Layer2Distance.
            ParticleEffect p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
            Layer1Objects.add(new Drawable(p, new Vector2(200, 240), Layer1Distance));

            p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
            Layer1Objects.add(new Drawable(p, new Vector2(600, 240), Layer1Distance));

            p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
            Layer3Objects.add(new Drawable(p, new Vector2(200, 240), Layer2Distance));

            p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
            Layer3Objects.add(new Drawable(p, new Vector2(600, 240), Layer2Distance));
        }
    }

    public FireCity9B(boolean Loot) {}

    public void Update()
    {
        super.Update();

        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // This check runs on every frame of the empty-wave state, so the Progress < 50 test is
            // what stops further increases.
            if (GameInfo.Progress < 50) {GameInfo.IncreaseGameProgress();}

            // The buttons are raised once, only when no treasure is pending and LevelProgress has
            // not moved from -1.
            if (GameInfo.treasure == null && !BringInButtons && GameInfo.LevelProgress == -1) {BringInButtons = true;}
            if (Gesture.UITap(BackToHome.area)) {BackToHome();}
            // Only reachable while the wave is empty: this chains to FireCity9C and takes the
            // cut-scene text from entry 565.
            if (Gesture.UITap(Continue.area))
            {Continue(); GameInfo.CurrentLevel = GameInfo.LevelArea.FireCity9C; GameInfo.CutSceneTransitionText = Sprite.GetText(565);}
        }

        // Update Action.
        if (sister != null) {sister.UpdateActing();} if (brother != null) {brother.UpdateActing();}
        if (demon != null) {demon.Update();}
    }

    /**
     * The actors are drawn after super.Draw() so they appear over the layers, and each one is
     * skipped while null.
     */
    public void Draw() {super.Draw(); if (sister != null) {sister.Draw();} if (brother != null) {brother.Draw();}
        if (demon != null) {demon.Draw();}}

    public void ManageTerrain()
    {
        if (LoopTerrain(Layer1Terrain))
        {
        }
        if (LoopTerrain(Layer2Terrain))
        {
            // Create more embers.
            CreateLayer1Embers(); ObjectCleanup();
        }
        if (LoopTerrain(Layer3Terrain))
        {
            // Re-sorting with ObjectYSort after appending keeps Layer3Objects in that comparator's
            // order.
            CreateLayer3Lightpost(); ObjectCleanup(); Collections.sort(Layer3Objects, new Level.ObjectYSort());
        }
        if (LoopTerrain(Layer4Terrain))
        {
        }
        if (LoopTerrain(Layer5Terrain))
        {
            CreateLayer5PlugHouse(); ObjectCleanup(); Collections.sort(Layer5Objects, new Level.ObjectYSort());
        }
        if (LoopTerrain(Layer6Terrain))
        {
        }
        if (LoopTerrain(Layer7Terrain))
        {
        }
        if (LoopTerrain(Layer8Terrain))
        {
        }
        if (LoopTerrain(Layer9Terrain))
        {
        }
    }
    /**
     * Repeats the constructor's ember layout, shifted to the new Layer2 segment: a start x of 1600
     * puts the effects at 1800 and 2200.
     */
    private void CreateLayer1Embers()
    {
        if (!Sprite.TurnOffFire) {
        ParticleEffect p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
        Layer1Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain) + 200, 240), Layer1Distance));

        p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
        Layer1Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain) + 600, 240), Layer1Distance));

        p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
        Layer3Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain) + 200, 240), Layer2Distance));

        p = new ParticleEffect(Sprite.Embers); p.start(); p.update(1f);
        Layer3Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain) + 600, 240), Layer2Distance)); }
    }
    /**
     * Each of the three regions is added independently on a GearGenerator.r coin flip, so a
     * segment gets zero to three posts. All share one x: the segment start plus half the Layer3
     * width, using integer division, so a width of 801 adds 400. The y is half the post's own
     * height plus its offsetY.
     */
    private void CreateLayer3Lightpost()
    {
        if (GearGenerator.r.nextBoolean())
        {
            TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("0");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += Layer3.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2 + light.offsetY)), Layer3Distance));
        }

        if (GearGenerator.r.nextBoolean())
        {
            TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("2");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += Layer3.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2 + light.offsetY)), Layer3Distance));
        }

        if (GearGenerator.r.nextBoolean())
        {
            TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("3");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += Layer3.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2 + light.offsetY)), Layer3Distance));
        }
    }
    private void CreateLayer5PlugHouse()
    {
        if (GearGenerator.r.nextBoolean())
        {
            TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("1");
            float locationx = NewTerrainStartX(Layer5Terrain);
            locationx += Layer5.getRegionWidth() / 2;
            Layer5Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2 + light.offsetY)), Layer5Distance));
        }

        if (GearGenerator.r.nextBoolean())
        {
            TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("4");
            float locationx = NewTerrainStartX(Layer5Terrain);
            locationx += Layer5.getRegionWidth() / 2;
            Layer5Objects.add(new Drawable(light, new Vector2(locationx, (light.getRegionHeight() / 2 + light.offsetY)), Layer5Distance));
        }
    }
    /**
     * The x allows for the trim offsets of both the house region and the Layer6 region before
     * adding half the house width.
     */
    private void CreateLayer6PlugHouse()
    {
        // Find the region.
        TextureAtlas.AtlasRegion house = Sprite.FireCity.findRegion("Layer6Object1");
        float locationx = NewTerrainStartX(Layer6Terrain);
        locationx += house.offsetX - Layer6.offsetX + house.getRegionWidth() / 2;
        // Create the drawable.
        Layer6Objects.add(new Drawable(house, new Vector2(locationx, (house.getRegionHeight() / 2 + house.offsetY)), Layer6Distance));
    }
    /**
     * Queues seven obstacle courses (second arguments 10, 2, 2, 4, 2, 2, 4), five HellHounds, two
     * Demons and one DemonWitch, in call order.
     */
    public void SpawnEnemies()
    {
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 10));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));
    }
}
