/*
 * Runs the city hunt level on top of Level. It has nine layers whose distances step down from 1.2
 * to 0. Layers 3, 5 and 6 receive new objects whenever they append a tile. Update shows the
 * end-of-hunt buttons once no spawned enemies remain, and SpawnEnemies builds one boss or regular
 * enemy per call. After objects are added and ObjectCleanup runs, each decorated layer's object
 * list is re-sorted with ObjectYSort.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.CrazedShout;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.FireBall;
import com.zallaza.enemies.skills.Frostfire;
import com.zallaza.enemies.skills.PoisonDagger;
import com.zallaza.enemies.skills.Pound;
import com.zallaza.enemies.skills.PrimePoison;
import com.zallaza.enemies.skills.RockSkin;
import com.zallaza.enemies.skills.Stun;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.Collections;

public class HuntCity extends Level {
    boolean up = false;

    public HuntCity() {

        // Regions come from three City atlases, and only layers 2 to 9 receive a region here. All
        // regions and distances are assigned before LoadTerrain() runs.
        Layer2 = Sprite.City1.findRegion("Layer2");
        Layer3 = Sprite.City1.findRegion("Layer3");
        Layer4 = Sprite.City2.findRegion("Layer4");
        Layer5 = Sprite.City2.findRegion("Layer5");
        Layer6 = Sprite.City3.findRegion("Layer6");
        Layer7 = Sprite.City3.findRegion("Layer7");
        Layer8 = Sprite.City3.findRegion("Layer8");
        Layer9 = Sprite.City3.findRegion("Layer9");

        // Distances run 1.2, 1, 0.8, 0.6, 0.4, 0.3, 0.2, 0.1 and 0 from layer 1 to layer 9. Each
        // is passed to the Drawables of its layer.
        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.8f;
        Layer4Distance = 0.6f;
        Layer5Distance = 0.4f;
        Layer6Distance = 0.3f;
        Layer7Distance = 0.2f;
        Layer8Distance = 0.1f;
        Layer9Distance = 0f;

        LoadTerrain();
    }

    @Override
    public void Update() {
        super.Update();

        // Once every spawned enemy is gone, BackToHome's area is moved to x = -1000 and the
        // buttons are brought in. A tap on the Continue area calls BackToHome().
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            BackToHome.area.x = -1000f;
            BringInButtons = true;
            if (Gesture.UITap(BackToHome.area));
            if (Gesture.UITap(Continue.area))
                BackToHome();

        }
    }


    /**
     * Loops each of the nine layers in order. Only layers 3, 5 and 6 act on a true result: they
     * add objects for the new tile, run ObjectCleanup, and then sort that layer's objects with
     * ObjectYSort so the new object takes its place in the order.
     */
    @Override
    public void ManageTerrain() {
        if (LoopTerrain(Layer1Terrain)) {
        }
        if (LoopTerrain(Layer2Terrain)) {
        }
        if (LoopTerrain(Layer3Terrain)) {
            CreateLayer3Lightpost();
            ObjectCleanup();
            Collections.sort(Layer3Objects, new ObjectYSort());
        }
        if (LoopTerrain(Layer4Terrain)) {
        }
        if (LoopTerrain(Layer5Terrain)) {
            // Layer 5 gets both a plug house and a lightpost for each new tile, added before the
            // single cleanup and sort.
            CreateLayer5PlugHouse();
            CreateLayer5Lightpost();
            ObjectCleanup();
            Collections.sort(Layer5Objects, new ObjectYSort());
        }
        if (LoopTerrain(Layer6Terrain)) {
            CreateLayer6PlugHouse();
            ObjectCleanup();
            Collections.sort(Layer6Objects, new ObjectYSort());
        }
        if (LoopTerrain(Layer7Terrain)) {
        }
        if (LoopTerrain(Layer8Terrain)) {
        }
        if (LoopTerrain(Layer9Terrain)) {
        }
    }

    /**
     * The x is the new tile start plus half of the Layer3 tile width, not the post's own width or
     * offsets. getRegionWidth() is an int, so a width of 501 adds 250.
     */
    private void CreateLayer3Lightpost() {
        AtlasRegion light = Sprite.City1.findRegion("Layer3Object1");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += Layer3.getRegionWidth() / 2;
        Layer3Objects.add(new Drawable(light, new Vector2(locationx, light.getRegionHeight() / 2 + light.offsetY), Layer3Distance));
    }

    /**
     * Unlike the plug houses, this object's x uses only its offsetX difference from Layer5, with
     * no half-width term.
     */
    private void CreateLayer5Lightpost() {
        AtlasRegion house = Sprite.City2.findRegion("Layer5Object2");
        float locationx = NewTerrainStartX(Layer5Terrain);
        locationx += house.offsetX - Layer5.offsetX;
        Layer5Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight() / 2 + house.offsetY), Layer5Distance));
    }

    /**
     * Aligns the house by its atlas offsetX relative to Layer5, then moves it right by half its
     * own integer width.
     */
    private void CreateLayer5PlugHouse() {
        AtlasRegion house = Sprite.City2.findRegion("Layer5Object1");
        float locationx = NewTerrainStartX(Layer5Terrain);
        locationx += house.offsetX - Layer5.offsetX + house.getRegionWidth() / 2;
        Layer5Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight() / 2 + house.offsetY), Layer5Distance));
    }

    /**
     * Same placement rule as the layer-5 plug house, measured from the new layer-6 tile start and
     * Layer6's offsetX.
     */
    private void CreateLayer6PlugHouse() {
        AtlasRegion house = Sprite.City3.findRegion("Layer6Object1");
        float locationx = NewTerrainStartX(Layer6Terrain);
        locationx += house.offsetX - Layer6.offsetX + house.getRegionWidth() / 2;
        Layer6Objects.add(new Drawable(house, new Vector2(locationx, house.getRegionHeight() / 2 + house.offsetY), Layer6Distance));
    }

    /**
     * Spawns exactly one enemy. A unique hunt rarity gives the city boss; otherwise
     * GearGenerator.r.nextInt(4) yields 0 to 3 and picks one of four regulars. Current health,
     * barrier and armor start at their maxima, and the next skill and tag times are set after the
     * average waits.
     */
    @Override
    public void SpawnEnemies() {
        Enemy enemy;

        if (GameInfo.HuntRarity == Gear.Rarity.unique) {
            enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.BossCity);
            enemy.Level = 9;
            enemy.BaseStr = 150f;
            enemy.BaseDef = 150f;
            enemy.BaseInt = 150f;
            enemy.BaseSpd = 150f;
            enemy.BaseLck = 150f;

            // The boss has 20000 health plus a 10000 barrier and no armor. It is flipped and
            // marked as a boss after its skills are set.
            enemy.MaxHealth = 20000f;
            enemy.Health = enemy.MaxHealth;
            enemy.MaxBarrier = 10000f;
            enemy.Barrier = enemy.MaxBarrier;
            enemy.MaxArmor = 0f;
            enemy.Armor = enemy.MaxArmor;

            enemy.activeSkills.add(new EnemyAttack());
            enemy.tagSkills.add(new Frostfire());
            enemy.AverageSpamWait = 3.4f;
            enemy.AverageTagWait = 7.0f;
            enemy.SetNextSkillTime();
            enemy.SetNextTagTime();

            enemy.animator.Flip();
            enemy.type = Enemy.Type.boss;
        } else {

            int randomenemy = GearGenerator.r.nextInt(4);
            switch (randomenemy) {
                case 0:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedFootman);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // The footman pairs 10000 health with 10000 armor and has the longest tag wait
                    // here, 10.3.
                    enemy.MaxHealth = 10000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 0f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 10000f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new EnemyAttack());
                    enemy.tagSkills.add(new RockSkin());
                    enemy.AverageSpamWait = 3.0f;
                    enemy.AverageTagWait = 10.3f;
                    enemy.SetNextSkillTime();
                    enemy.SetNextTagTime();

                    break;
                case 1:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedThief);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // The thief has a single 15000 health pool with poison skills.
                    enemy.MaxHealth = 15000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 0f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 0f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new PoisonDagger());
                    enemy.tagSkills.add(new PrimePoison());
                    enemy.AverageSpamWait = 3.3f;
                    enemy.AverageTagWait = 7.3f;
                    enemy.SetNextSkillTime();
                    enemy.SetNextTagTime();
                    break;
                case 2:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedMage);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // The mage splits its pool into 10000 health and a 10000 barrier.
                    enemy.MaxHealth = 10000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 10000f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 0f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new FireBall());
                    enemy.tagSkills.add(new CrazedShout());
                    enemy.AverageSpamWait = 3.6f;
                    enemy.AverageTagWait = 6.0f;
                    enemy.SetNextSkillTime();
                    enemy.SetNextTagTime();
                    break;
                case 3:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.PossessedKnight);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // The knight has 10000 health plus 10000 armor. Its active skill is Stun,
                    // built with the argument 2f.
                    enemy.MaxHealth = 10000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 0f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 10000f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new Stun(2f));
                    enemy.tagSkills.add(new Pound());
                    enemy.AverageSpamWait = 4.0f;
                    enemy.AverageTagWait = 7.0f;
                    enemy.SetNextSkillTime();
                    enemy.SetNextTagTime();
                    break;

                default:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
                    break;

            }

        }
        // Every branch assigns enemy before this single spawn call.
        GameInfo.Spawn(enemy);
    }
}
