/*
 * Runs the ninth fire city stage (part A). It sets a dim 0.2 colour level, layers the city
 * backdrop, and seeds ember particle effects unless Sprite.TurnOffFire is set. ManageTerrain adds
 * new embers, lightposts and plug houses each time LoopTerrain reports true for layers 2, 3 or 5,
 * then prunes old objects and, for layers 3 and 5, re-sorts by y. SpawnEnemies queues hell hounds,
 * obstacle courses and demon witches in sequence. Update watches for the enemy list to empty, then
 * shows the buttons and either returns home or moves on to FireCity9B.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.gear.GearGenerator;

import java.util.Collections;

public class FireCity9A extends Level
{
    boolean up = false;

    /**
     * The R, G and B fields are each set to 0.2f.
     */
    public FireCity9A()
    {
        R = 0.2f;
        G = 0.2f;
        B = .2f;

        Layer2 = Sprite.FireCity.findRegion("Layer2");
        Layer3 = Sprite.FireCity.findRegion("Layer3");
        Layer4 = Sprite.FireCity.findRegion("Layer4");
        Layer5 = Sprite.FireCity.findRegion("Layer5");
        Layer6 = Sprite.FireCity.findRegion("Layer6");
        Layer7 = Sprite.FireCity.findRegion("Layer7");

        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.8f;
        Layer4Distance = 0.6f;
        Layer5Distance = 0.4f;
        Layer6Distance = 0.3f;
        Layer7Distance = 0f;

        LoadTerrain();

        if (!Sprite.TurnOffFire)
        {
            // start() followed by update(1f) advances each effect by one simulated second, so the
            // embers are already in flight when first drawn. The same pattern is used in
            // CreateLayer1Embers.
            ParticleEffect p = new ParticleEffect(Sprite.Embers);
            p.start();
            p.update(1f);
            Layer1Objects.add(new Drawable(p, new Vector2(200, 240), Layer1Distance));

            ParticleEffect p1 = new ParticleEffect(Sprite.Embers);
            p1.start();
            p1.update(1f);
            Layer1Objects.add(new Drawable(p1, new Vector2(600, 240), Layer1Distance));


            ParticleEffect p2 = new ParticleEffect(Sprite.Embers);
            p2.start();
            p2.update(1f);
            // These two effects go into Layer3Objects but take Layer2Distance. The layer-1 pair
            // above takes Layer1Distance.
            Layer3Objects.add(new Drawable(p2, new Vector2(200, 240), Layer2Distance));

            ParticleEffect p3 = new ParticleEffect(Sprite.Embers);
            p3.start();
            p3.update(1f);
            Layer3Objects.add(new Drawable(p3, new Vector2(600, 240), Layer2Distance));
        }
        GameInfo.PlaySong(GameInfo.AdventureLoop);
    }

    public FireCity9A(boolean Loot)
    {

    }

    public void Update()
    {
        super.Update();

        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // Game progress is only raised while below 49, which caps what this stage can
            // contribute.
            if (GameInfo.Progress < 49)
            {
                GameInfo.IncreaseGameProgress();
            }

            // The buttons come in only after the treasure has been cleared, and the flag is set
            // once rather than on every frame.
            if (GameInfo.treasure == null && !BringInButtons)
            {
                BringInButtons = true;
            }

            if (Gesture.UITap(BackToHome.area))
            {
                BackToHome();
            }
            if (Gesture.UITap(Continue.area))
            {
                // The next level and its transition text are assigned after Continue() returns.
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.FireCity9B;
                GameInfo.CutSceneTransitionText = Sprite.GetText(564);
            }
        }
    }

    public void ManageTerrain()
    {
        if (LoopTerrain(Layer1Terrain))
        {
            //does nothing
        }
        // Embers are tied to layer 2's loop, and the TurnOffFire check means no new ember effects
        // are added when fire is off. ObjectCleanup still runs either way.
        if (LoopTerrain(Layer2Terrain))
        {
            if (!Sprite.TurnOffFire)
            {
                CreateLayer1Embers();
            }
            ObjectCleanup();
        }
        if (LoopTerrain(Layer3Terrain))
        {
            CreateLayer3Lightpost();
            ObjectCleanup();
            // Layer 3 is sorted after cleanup, so removed objects are not part of the sort.
            Collections.sort(Layer3Objects, new ObjectYSort());
        }
        if (LoopTerrain(Layer4Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer5Terrain))
        {
            CreateLayer5PlugHouse();
            ObjectCleanup();
            Collections.sort(Layer5Objects, new ObjectYSort());
        }
        if (LoopTerrain(Layer6Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer7Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer8Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer9Terrain))
        {
            //does nothing
        }
    }

    private void CreateLayer1Embers()
    {
        // The flag is checked again inside the method, so it adds nothing when fire is off
        // whichever caller reaches it.
        if (!Sprite.TurnOffFire)
        {
            ParticleEffect p = new ParticleEffect(Sprite.Embers);
            p.start();
            p.update(1f);
            // The offsets 200 and 600 from the new layer 2 segment's start repeat the x positions
            // used in the constructor for the first segment.
            Layer1Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain) + 200, 240), Layer1Distance));

            ParticleEffect p1 = new ParticleEffect(Sprite.Embers);
            p1.start();
            p1.update(1f);
            Layer1Objects.add(new Drawable(p1, new Vector2(NewTerrainStartX(Layer2Terrain) + 600, 240), Layer1Distance));


            ParticleEffect p2 = new ParticleEffect(Sprite.Embers);
            p2.start();
            p2.update(1f);
            Layer3Objects.add(new Drawable(p2, new Vector2(NewTerrainStartX(Layer2Terrain) + 200, 240), Layer2Distance));

            ParticleEffect p3 = new ParticleEffect(Sprite.Embers);
            p3.start();
            p3.update(1f);
            Layer3Objects.add(new Drawable(p3, new Vector2(NewTerrainStartX(Layer2Terrain) + 600, 240), Layer2Distance));
        }
    }

    /**
     * Three independent coin flips on the shared GearGenerator.r can add zero to three of these
     * regions. They all sit at the same x: the segment start plus half of Layer3's width, using
     * integer division. For example, a start of 1600 and a width of 1024 give 2112.
     */
    private void CreateLayer3Lightpost()
    {
        if (GearGenerator.r.nextBoolean())
        {
            AtlasRegion light = Sprite.FireCity.findRegion("0");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += (Layer3.getRegionWidth() / 2);
            Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight() / 2 + light.offsetY), Layer3Distance));
        }
        if (GearGenerator.r.nextBoolean())
        {
            AtlasRegion light = Sprite.FireCity.findRegion("2");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += (Layer3.getRegionWidth() / 2);
            Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight() / 2 + light.offsetY), Layer3Distance));
        }
        if (GearGenerator.r.nextBoolean())
        {
            AtlasRegion light = Sprite.FireCity.findRegion("3");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += (Layer3.getRegionWidth() / 2);
            Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight() / 2 + light.offsetY), Layer3Distance));
        }
    }

    /**
     * Works like CreateLayer3Lightpost, but with two coin flips. It places at layer 5's segment
     * start plus half of Layer5's width.
     */
    private void CreateLayer5PlugHouse()
    {
        if (GearGenerator.r.nextBoolean())
        {
            AtlasRegion light = Sprite.FireCity.findRegion("1");

            float locationx = NewTerrainStartX(Layer5Terrain);
            locationx += (Layer5.getRegionWidth() / 2);
            Layer5Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight() / 2 + light.offsetY), Layer5Distance));
        }
        if (GearGenerator.r.nextBoolean())
        {
            AtlasRegion light = Sprite.FireCity.findRegion("4");

            float locationx = NewTerrainStartX(Layer5Terrain);
            locationx += (Layer5.getRegionWidth() / 2);
            Layer5Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight() / 2 + light.offsetY), Layer5Distance));
        }
    }

    /**
     * Unlike the coin-flip methods, this always places one object. It is offset by the house's
     * atlas offsetX minus Layer6's, plus half the house's width.
     */
    private void CreateLayer6PlugHouse()
    {
        AtlasRegion house = Sprite.FireCity.findRegion("Layer6Object1");

        float locationx = NewTerrainStartX(Layer6Terrain);
        locationx += house.offsetX - Layer6.offsetX + house.getRegionWidth() / 2;
        Layer6Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight() / 2 + house.offsetY), Layer6Distance));
    }

    /**
     * Queues six hell hounds, six obstacle courses and two demon witches in the order called. All
     * obstacle courses start at GameInfo.SpawnDistance, with second arguments of 2, 2 and 4 in
     * each group.
     */
    public void SpawnEnemies()
    {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));

        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,4));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));

        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,2));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,4));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.HellHound));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level9.DemonWitch));
    }
}
