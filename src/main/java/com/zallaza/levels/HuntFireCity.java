/*
 * Runs the fire city hunt level. The constructor loads six FireCity regions and a distance for
 * each layer, then calls LoadTerrain. ManageTerrain adds an ember particle effect on each layer 2
 * loop, a lightpost on each layer 3 loop and a house on each layer 5 loop, all without random
 * rolls. ObjectCleanup follows each of these, and for layers 3 and 5 a sort by ObjectYSort comes
 * after it. SpawnEnemies creates one enemy per call, an ArchDemon boss for unique hunts or one of
 * three regular types, and Update offers the exit buttons when no spawned enemies remain.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Enrage;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.enemies.skills.CrazedShout;
import com.zallaza.enemies.skills.DarkStun;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.EnemyCastPain;
import com.zallaza.enemies.skills.Frostfire;
import com.zallaza.enemies.skills.HellHowl;
import com.zallaza.enemies.skills.Hellbite;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;

import java.util.Collections;

public class HuntFireCity extends Level {

    Hero sister;
    boolean up = false;

    public HuntFireCity() {

        // Layer1 gets no region here, and layer 1 loops add nothing, although Layer1Distance is
        // still set.
        Layer2 = Sprite.FireCity.findRegion("Layer2");
        Layer3 = Sprite.FireCity.findRegion("Layer3");
        Layer4 = Sprite.FireCity.findRegion("Layer4");
        Layer5 = Sprite.FireCity.findRegion("Layer5");
        Layer6 = Sprite.FireCity.findRegion("Layer6");
        Layer7 = Sprite.FireCity.findRegion("Layer7");

        // Distances fall from 1.2 for layer 1 to 0.0 for layer 7; each Create method passes its
        // own layer's value to the Drawable.
        Layer1Distance = 1.2f;
        Layer2Distance = 1.0f;
        Layer3Distance = 0.8f;
        Layer4Distance = 0.6f;
        Layer5Distance = 0.4f;
        Layer6Distance = 0.3f;
        Layer7Distance = 0.0f;

        LoadTerrain();
    }

    @Override
    public void Update() {
        super.Update();

        // While SpawnedEnemies is empty, each Update moves BackToHome's area to x -1000 and sets
        // BringInButtons, and a tap on Continue calls BackToHome.
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            BackToHome.area.x = (-1000);
            BringInButtons = true;

            if (Gesture.UITap(BackToHome.area)) {

            }

            if (Gesture.UITap(Continue.area)) {
                BackToHome();
            }
        }

    }

    @Override
    public void ManageTerrain() {
        //Layer 1-------------------------------------------------
        if (LoopTerrain(Layer1Terrain)) {

        }
        //Layer 2-------------------------------------------------
        if (LoopTerrain(Layer2Terrain)) {
            // The embers follow layer 2's loop but are stored in Layer1Objects with
            // Layer2Distance, and no sort follows.
            CreateLayer1Embers();
            ObjectCleanup();
        }
        //Layer 3-------------------------------------------------
        if (LoopTerrain(Layer3Terrain)) {
            // Here ObjectCleanup runs before the sort, the reverse of the farm's layer 1 order, so
            // only the objects that remain are sorted.
            CreateLayer3Lightpost();
            ObjectCleanup();
            Collections.sort(Layer3Objects, new ObjectYSort());
        }
        //Layer 4-------------------------------------------------
        if (LoopTerrain(Layer4Terrain)) {
        }
        //Layer 5-------------------------------------------------
        if (LoopTerrain(Layer5Terrain)) {
            CreateLayer5PlugHouse();
            ObjectCleanup();
            Collections.sort(Layer5Objects, new ObjectYSort());
        }
        //Layer 6-------------------------------------------------
        if (LoopTerrain(Layer6Terrain)) {
        }
        //Layer 7-------------------------------------------------
        if (LoopTerrain(Layer7Terrain)) {
        }
        //Layer 8-------------------------------------------------
        if (LoopTerrain(Layer8Terrain)) {
        }
        //Layer 9-------------------------------------------------
        if (LoopTerrain(Layer9Terrain)) {
        }
    }

    /**
     * Each call builds a new ParticleEffect from Sprite.Embers, starts it and advances it by one
     * second. It is then placed at y 240 over the start of the new layer 2 terrain.
     */
    private void CreateLayer1Embers() {
        ParticleEffect p = new ParticleEffect(Sprite.Embers);
        p.start();
        p.update(1);
        Layer1Objects.add(new Drawable(p, new Vector2(NewTerrainStartX(Layer2Terrain), 240), Layer2Distance));
    }

    /**
     * Centers the post over the terrain tile: x is the layer 3 start plus half of Layer3's width,
     * so a start of 800 and a width of 1024 give 1312. Unlike the farm objects, the post's own
     * offsetX is not used.
     */
    private void CreateLayer3Lightpost() {
        TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("Layer3Object1");

        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += Layer3.getRegionWidth() / 2;

        Layer3Objects.add(new Drawable(light, new Vector2(locationx, (float) (light.getRegionHeight() / 2 + light.offsetY)), Layer3Distance));
    }

    /**
     * Aligns by the difference between offsetX values only, with no half width added, so x follows
     * the region's atlas offset relative to Layer5.
     */
    private void CreateLayer5Lightpost() {
        TextureAtlas.AtlasRegion light = Sprite.FireCity.findRegion("Layer5Object2");

        float locationx = NewTerrainStartX(Layer5Terrain);
        locationx += light.offsetX - Layer5.offsetX;

        Layer5Objects.add(new Drawable(light, new Vector2(locationx, (float) (light.getRegionHeight() / 2 + light.offsetY)), Layer5Distance));
    }

    /**
     * Adds a fixed 150 to the offset-plus-half-width placement: start 0, house offsetX 60, Layer5
     * offsetX 10 and width 300 give 50 + 150 + 150 = 350.
     */
    private void CreateLayer5PlugHouse() {
        TextureAtlas.AtlasRegion house = Sprite.FireCity.findRegion("Layer5Object1");

        float locationx = NewTerrainStartX(Layer5Terrain);
        locationx += house.offsetX - Layer5.offsetX + house.getRegionWidth() / 2 + 150;

        Layer5Objects.add(new Drawable(house, new Vector2(locationx, (float) (house.getRegionHeight() / 2 + house.offsetY)), Layer5Distance));
    }

    /**
     * Uses the same offset-plus-half-width placement as the farm objects, measured against
     * Layer6Terrain and Layer6's offsetX.
     */
    private void CreateLayer6PlugHouse() {
        TextureAtlas.AtlasRegion house = Sprite.FireCity.findRegion("Layer6Object1");

        float locationx = NewTerrainStartX(Layer6Terrain);
        locationx += house.offsetX - Layer6.offsetX + house.getRegionWidth() / 2;

        Layer6Objects.add(new Drawable(house, new Vector2(locationx, (float) (house.getRegionHeight() / 2 + house.offsetY)), Layer6Distance));
    }

    /**
     * Passes one enemy per call to GameInfo.Spawn. Unique hunts get the ArchDemon; other hunts get
     * one of three types chosen by GearGenerator.r.nextInt(3).
     */
    @Override
    public void SpawnEnemies() {

        Enemy e;

        //spawns the level boss for a unique hunt
        if (GameInfo.HuntRarity == Gear.Rarity.unique) {
            // The boss has lower base stats (100) than the regular demon but 30000 health. No
            // armor or barrier is set here, and it starts with an Enrage status effect alongside
            // its skills.
            e = new Enemy(GameInfo.SpawnLocation(), Sprite.ArchDemon);
            e.Level = 9;
            e.BaseStr = 100;
            e.BaseDef = 100;
            e.BaseInt = 100;
            e.BaseSpd = 100;
            e.BaseLck = 100;
            e.MaxHealth = 30000;
            e.Health = e.MaxHealth;

            e.activeSkills.add(new EnemyAttack());
            e.tagSkills.add(new CrazedShout());
            e.StatusEffects.add(new Enrage());
            e.AverageSpamWait = 3.5f;
            e.AverageTagWait = 7.2f;
            e.SetNextSkillTime();

        } else {
            //assign an enemy based on randomnum
            int randomenemy = GearGenerator.r.nextInt(3);
            switch (randomenemy) {
                case 0:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Demon);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 150;
                    e.BaseSpd = 150;
                    e.BaseLck = 150;
                    e.MaxHealth = 15000;
                    e.Health = e.MaxHealth;
                    e.MaxArmor = 10000;
                    e.Armor = e.MaxArmor;
                    e.activeSkills.add(new EnemyAttack());
                    e.tagSkills.add(new CrazedShout());
                    e.StatusEffects.add(new Enrage());
                    e.AverageSpamWait = 3.5f;
                    e.AverageTagWait = 7.2f;
                    e.SetNextSkillTime();
                    break;
                case 1:
                    // The hound is flipped through its animator, and its Center.y is shifted by
                    // EnemyRoster.HoundAdjustY away from the spawn location. It also has the
                    // shortest average spam wait, 2.45.
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.HellHound);
                    e.Level = 9;
                    e.BaseStr = 100;
                    e.BaseDef = 100;
                    e.BaseInt = 100;
                    e.BaseSpd = 100;
                    e.BaseLck = 100;
                    e.MaxHealth = 15000;
                    e.Health = e.MaxHealth;
                    e.activeSkills.add(new Hellbite());
                    e.tagSkills.add(new HellHowl("Hell"));
                    e.AverageSpamWait = 2.45f;
                    e.AverageTagWait = 7.2f;
                    e.SetNextSkillTime();
                    e.animator.Flip();
                    e.Center.y += EnemyRoster.HoundAdjustY;
                    break;
                case 2:
                    // The witch gets raised Int and Spd (200) and a 10000 barrier, and Frostfire,
                    // DarkStun and EnemyCastPain all go into activeSkills.
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Witch);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 200;
                    e.BaseSpd = 200;
                    e.BaseLck = 150;
                    e.MaxHealth = 15000;
                    e.Health = e.MaxHealth;
                    e.MaxBarrier = 10000;
                    e.Barrier = e.MaxBarrier;
                    e.activeSkills.add(new Frostfire());
                    e.activeSkills.add(new DarkStun());
                    e.activeSkills.add(new EnemyCastPain());
                    e.AverageSpamWait = 3f;
                    e.AverageTagWait = 25.2f;
                    e.SetNextSkillTime();
                    break;
                default:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
                    break;
            }
        }
        GameInfo.Spawn(e);
    }

}
