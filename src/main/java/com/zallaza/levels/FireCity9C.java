/*
 * Runs the next fire-city stage, whose scenery setup matches FireCity9B except that the Layer7
 * field loads the region named "Layer8" and LevelProgress is not reset. Update also drives an
 * optional sister Hero that copies some of the player hero's actions and keeps pace while both
 * run. When GameInfo.SpawnedEnemies is empty, progress is raised up to 51 and Continue leads to
 * FireCity9D with text entry 566. SpawnEnemies queues this stage's wave.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.Collections;

public class FireCity9C extends Level
{
    Hero sister;
    boolean up = false;

    public FireCity9C() {
        R = 0.2f; G = 0.2f; B = 0.2f;

        Layer2 = Sprite.FireCity.findRegion("Layer2");
        Layer3 = Sprite.FireCity.findRegion("Layer3");
        Layer4 = Sprite.FireCity.findRegion("Layer4");
        Layer5 = Sprite.FireCity.findRegion("Layer5");
        Layer6 = Sprite.FireCity.findRegion("Layer6");
        // The Layer7 slot gets the "Layer8" region here.
        Layer7 = Sprite.FireCity.findRegion("Layer8");

        Layer1Distance = 1.20f; Layer2Distance = 1.00f; Layer3Distance = 0.80f; Layer4Distance = 0.60f;
        Layer5Distance = 0.40f; Layer6Distance = 0.30f; Layer7Distance = 0.00f;

        LoadTerrain();
        GameInfo.PlaySong(GameInfo.AdventureLoop);

        // ---------------- Embers ----------------
        if (!Sprite.TurnOffFire) {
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

    public FireCity9C(boolean Loot) {}

    public void Update()
    {
        super.Update();

        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // Progress is raised on each empty-wave frame until it reaches 51.
            if (GameInfo.Progress < 51) {GameInfo.IncreaseGameProgress();}

            // Unlike the previous stage, the buttons do not wait for LevelProgress to be -1. Only
            // a pending treasure or the flag already being set holds them back.
            if (GameInfo.treasure == null && !BringInButtons) {BringInButtons = true;}
            if (Gesture.UITap(BackToHome.area)) {BackToHome();}
            if (Gesture.UITap(Continue.area))
            {Continue(); GameInfo.CurrentLevel = GameInfo.LevelArea.FireCity9D; GameInfo.CutSceneTransitionText = Sprite.GetText(566);}
        }

        // Update the sister.
        if (sister != null)
        {
            // UpdateActing runs before the action checks below, so an action begun here takes
            // effect from the next call onward.
            sister.UpdateActing();

            // Sync the sister's action to the hero's.
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop &&
                    sister.Animator.currentAction != HeroAnimator.Action.slidingstop)
            {sister.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);}

            // Battle stance is copied only while LevelProgress is below 2. At 2 or above the
            // sister keeps her current action.
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance && sister.Animator.currentAction != HeroAnimator.Action.battlestance &&
                    GameInfo.LevelProgress < 2)
            {sister.Animator.BeginNewAction(HeroAnimator.Action.battlestance);}

            // The run check comes last, so when the hero is running the sister is switched to run
            // in the same frame and the spacing step below can act at once.
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run && sister.Animator.currentAction != HeroAnimator.Action.run)
            {sister.Animator.BeginNewAction(HeroAnimator.Action.run);}


            // Spacing is adjusted only while both are running, so sliding stops and battle stances
            // leave her position alone.
            if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run &&
                    sister.Animator.currentAction == HeroAnimator.Action.run)
            {
                // Worked example, with the hero held still: at a gap of 200 the first rule moves
                // her +2, giving 198, so she closes two units per frame. At 152 the gap becomes
                // 150 and the second rule skips. At 149 it becomes 147 and then 148. At 148 only
                // the second rule fires, giving 149. The rules test the already updated x, so the
                // gap settles between 148 and 150.
                if (GameInfo.Hero.Center.x - sister.Center.x > 148) {sister.Center.x += 2; }
                // At gaps under 148, such as 100, only this rule fires, widening the gap by one
                // unit per frame until it reaches 148.
                if (GameInfo.Hero.Center.x - sister.Center.x < 150) {sister.Center.x --; }
            }
        }
    }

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
            // Posts are sorted by ObjectYSort after cleanup so newly appended ones take their
            // place in the list order.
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
     * Embers follow the new Layer2 segment at start + 200 and start + 600. When Sprite.TurnOffFire
     * is set, nothing is added.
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
     * Each region is added on an independent coin flip from GearGenerator.r. Every post is centred
     * at the segment start plus half the Layer3 width, with y set to half its own height plus
     * offsetY.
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
    /**
     * Regions "1" and "4" each have a 50% chance, so zero to two objects land on each new Layer5
     * segment.
     */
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
     * The house x combines the house and Layer6 offsetX values with half the house width, added to
     * the Layer6 start.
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
     * Queues six obstacle courses (second arguments 2, 2, 4, 2, 2, 4), four HellHounds, three
     * DemonWitches and one Demon, in call order.
     */
    public void SpawnEnemies()
    {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
        // This middle group spawns one Demon between two DemonWitches.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.Demon));GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 4));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound)); GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
    }
}
