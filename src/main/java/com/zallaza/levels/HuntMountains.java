/*
 * Builds a seven-layer scrolling mountain backdrop and spawns the enemies for a hunt in that
 * setting. The constructor fills the inherited layer regions and distances, then calls
 * LoadTerrain. ManageTerrain checks each layer's terrain with LoopTerrain and, when it returns
 * true, may add clouds or mountain pieces a random distance past that layer's new terrain start,
 * then calls ObjectCleanup. Update shows the end-of-hunt buttons once no spawned enemies remain.
 * SpawnEnemies adds one enemy per call: a boss for unique-rarity hunts, otherwise one of four
 * angels.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.AngelReflectEffect;
import com.zallaza.StatusEffects.Enrage;
import com.zallaza.StatusEffects.Penance;
import com.zallaza.StatusEffects.Regen;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.BlindingLight;
import com.zallaza.enemies.skills.CrazedShout;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.HolyStrike;
import com.zallaza.enemies.skills.Pound;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.Random;

public class HuntMountains extends Level {

    boolean up = false;

    /**
     * Layer regions come from four atlases, and distances fall from 1 for the two nearest layers
     * to 0 for the farthest. Both are assigned before LoadTerrain is called.
     */
    public HuntMountains(){

        Layer1 = Sprite.Mountains1.findRegion("Layer1");
        Layer2 = Sprite.Mountains1.findRegion("Layer2");
        Layer3 = Sprite.Mountains2.findRegion("Layer3");
        Layer4 = Sprite.Mountains3.findRegion("Layer4");
        Layer5 = Sprite.Mountains3.findRegion("Layer5");
        Layer6 = Sprite.Mountains4.findRegion("Layer6");
        Layer7 = Sprite.Mountains4.findRegion("Layer7");

        Layer1Distance = 1;
        Layer2Distance = 1;
        Layer3Distance = 0.2f;
        Layer4Distance = 0.15f;
        Layer5Distance = 0.1f;
        Layer6Distance = 0.05f;
        Layer7Distance = 0;

        LoadTerrain();

        // Progress starts at -1 whenever this level is built.
        GameInfo.LevelProgress = -1;

    }

    /**
     * Layers 3 to 6 follow one pattern: new mountains are added only if no object already in that
     * layer has speed.x exactly 0. A single such object blocks mountains for that pass, and an
     * empty layer always gets them. Clouds for layers 3, 4 and 6 are rolled only when layer 2
     * returns true, not when their own layers do.
     */
    public void ManageTerrain(){

        if (LoopTerrain(Layer1Terrain)){

        }

        if (LoopTerrain(Layer2Terrain)) {

            AddLayer3Clouds();
            AddLayer4Clouds();
            AddLayer6Clouds();
            ObjectCleanup();

        }

        if (LoopTerrain(Layer3Terrain)){

            boolean doMountains = true;

            for (Drawable d : Layer3Objects){

                if (d.speed.x == 0){
                    doMountains = false;
                }
            }

            if (doMountains){
                AddLayer3Mountains();
            }
            ObjectCleanup();

        }

        if (LoopTerrain(Layer4Terrain)){

            boolean doMountains = true;

            for (Drawable d : Layer4Objects){

                if (d.speed.x == 0){
                    doMountains = false;
                }
            }

            if (doMountains){
                AddLayer4Mountains();
            }
            ObjectCleanup();

        }

        if (LoopTerrain(Layer5Terrain)){

            boolean doMountains = true;

            for (Drawable d : Layer5Objects){

                if (d.speed.x == 0){
                    doMountains = false;
                }
            }

            if (doMountains){
                AddLayer5Mountains();
            }
            ObjectCleanup();

        }

        if (LoopTerrain(Layer6Terrain)){

            boolean doMountains = true;

            for (Drawable d : Layer6Objects){

                if (d.speed.x == 0){
                    doMountains = false;
                }
            }

            if (doMountains){
                AddLayer6Mountains();
            }
            ObjectCleanup();

        }

        if (LoopTerrain(Layer7Terrain)){

        }

    }

    /**
     * Places two mountain pieces side by side. endx is computed from the left x before it becomes
     * a center, so the second piece starts 2 pixels before the first one's packed width ends.
     * Example: left x 1000 and packedWidth 700 give endx 1698; a 400-wide second region is then
     * centered at 1898.
     */
    public void AddLayer3Mountains(){

        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Mountains1");
        // Left edge lands 800 to 1299 units past the terrain start, because nextInt(500) returns 0
        // to 499.
        float locationx = NewTerrainStartX(Layer3Terrain) + 800 + r.nextInt(500);
        float endx = object.packedWidth + locationx - 2;

        // Drawable positions are centers, so half the width is added. getRegionWidth returns an
        // int, so a 601-wide region adds 300.
        locationx = locationx + object.getRegionWidth() / 2;

        // Vertical center is half the region height plus the atlas offsetY, so the piece's base
        // sits at the region's packed offset.
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));

        object = Sprite.Mountains2.findRegion("Layer3Mountains2");

        locationx = endx;

        locationx = locationx + object.getRegionWidth() / 2;

        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));

    }

    /**
     * Runs about one time in three, since the method returns whenever nextFloat is above 0.33.
     */
    public void AddLayer3Clouds(){

        Random r = new Random();

        if (r.nextFloat() > 0.33f){
            return;
        }

        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Clouds");

        float locationx = NewTerrainStartX(Layer3Terrain) + 800 + r.nextInt(500);

        locationx = locationx + object.getRegionWidth() / 2;

        // The extra argument is -0.5, -1.5 or -2.5, since nextInt(3) returns 0 to 2. Because it is
        // never 0, the value differs from the zero speed.x that ManageTerrain tests.
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance, -0.5f - r.nextInt(3)));

    }

    /**
     * Runs about one time in four. Its extra argument is -0.5 or -1.5.
     */
    public void AddLayer4Clouds(){

        Random r = new Random();

        if (r.nextFloat() > 0.25f){
            return;
        }

        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Clouds");

        float locationx = NewTerrainStartX(Layer4Terrain) + 800 + r.nextInt(500);

        locationx = locationx + object.getRegionWidth() / 2;

        Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance, -0.5f - r.nextInt(2)));

    }

    /**
     * Runs about one time in five. Its extra argument is -0.5 or -1.5.
     */
    public void AddLayer6Clouds(){

        Random r = new Random();

        if (r.nextFloat() > 0.2f){
            return;
        }

        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Clouds");

        float locationx = NewTerrainStartX(Layer6Terrain) + 800 + r.nextInt(500);

        locationx = locationx + object.getRegionWidth() / 2;

        Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer6Distance, -0.5f - r.nextInt(2)));

    }

    /**
     * One mountain region per call, using the same 800 to 1299 offset and center maths as
     * AddLayer3Mountains.
     */
    public void AddLayer4Mountains(){

        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Mountains");
        float locationx = NewTerrainStartX(Layer4Terrain) + 800 + r.nextInt(500);

        locationx = locationx + object.getRegionWidth() / 2;

        Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));

    }

    public void AddLayer5Mountains(){

        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer5Mountains");
        float locationx = NewTerrainStartX(Layer5Terrain) + 800 + r.nextInt(500);

        locationx = locationx + object.getRegionWidth() / 2;

        Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer5Distance));

    }

    public void AddLayer6Mountains(){

        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Mountains");
        float locationx = NewTerrainStartX(Layer6Terrain) + 800 + r.nextInt(500);

        locationx = locationx + object.getRegionWidth() / 2;

        Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight() / 2 + object.offsetY), Layer6Distance));

    }

    /**
     * The base update runs first. The block below is evaluated every frame while the spawned-enemy
     * list is empty, so its assignments are repeated each frame.
     */
    public void Update(){

        super.Update();

        if (GameInfo.SpawnedEnemies.isEmpty()){

            // Moves the BackToHome tap area to x = -1000.
            BackToHome.area.x = -1000;

            BringInButtons = true;

            if (Gesture.UITap(BackToHome.area)){

            }

            // Tapping Continue is what calls BackToHome().
            if (Gesture.UITap(Continue.area)){
                BackToHome();
            }
        }

    }

    /**
     * Spawns exactly one enemy per call, at GameInfo.SpawnLocation(), and hands it to
     * GameInfo.Spawn.
     */
    public void SpawnEnemies(){

        Enemy e;

        // Unique-rarity hunts always get the boss and return early, so no angel is rolled.
        if (GameInfo.HuntRarity == Gear.Rarity.unique){

            e = new Enemy(GameInfo.SpawnLocation(), Sprite.BossMountains);

            e.Level = 9;

            e.BaseStr = 150;
            e.BaseDef = 150;
            e.BaseInt = 150;
            e.BaseSpd = 150;
            e.BaseLck = 150;

            // The boss has 20000 health, double an angel's, with the same 10000 barrier and armor.
            // Each current value starts equal to its maximum.
            e.MaxHealth = 20000;
            e.Health = e.MaxHealth;
            e.MaxBarrier = 10000;
            e.Barrier = e.MaxBarrier;
            e.MaxArmor = 10000;
            e.Armor = e.MaxArmor;

            // Only the boss fills both skill lists, with two active skills and two tag skills.
            e.activeSkills.add(new HolyStrike());
            e.activeSkills.add(new CrazedShout());

            e.tagSkills.add(new BlindingLight());
            e.tagSkills.add(new Pound());

            // Both average waits are set before SetNextSkillTime runs, so they are in place when
            // it is called.
            e.AverageSpamWait = 3.9f;
            e.AverageTagWait = 7.3f;

            e.SetNextSkillTime();

            // Flips the animator and marks the enemy type as boss. The angel branches do neither.
            e.animator.Flip();

            e.type = Enemy.Type.boss;

            GameInfo.Spawn(e);
            return;

        }

        // Uses the shared GearGenerator random. nextInt(4) returns 0 to 3, so each of the four
        // angel cases has a one-in-four chance.
        int randomenemy = GearGenerator.r.nextInt(4);

        switch (randomenemy) {

            // Cases 0, 1 and 3 share stats, the basic attack and a 3-second spam wait. They differ
            // only in their sprite and their single status effect: Regen, AngelReflectEffect or
            // Enrage.
            case 0:

                e = new Enemy(GameInfo.SpawnLocation(), Sprite.HolyAngel);

                e.Level = 9;

                e.BaseStr = 150;
                e.BaseDef = 150;
                e.BaseInt = 150;
                e.BaseSpd = 150;
                e.BaseLck = 150;

                e.MaxHealth = 10000;
                e.Health = e.MaxHealth;
                e.MaxBarrier = 10000;
                e.Barrier = e.MaxBarrier;
                e.MaxArmor = 10000;
                e.Armor = e.MaxArmor;

                e.activeSkills.add(new EnemyAttack());

                e.StatusEffects.add(new Regen());

                e.AverageSpamWait = 3f;

                e.SetNextSkillTime();

                break;

            case 1:

                e = new Enemy(GameInfo.SpawnLocation(), Sprite.FortAngel);

                e.Level = 9;

                e.BaseStr = 150;
                e.BaseDef = 150;
                e.BaseInt = 150;
                e.BaseSpd = 150;
                e.BaseLck = 150;

                e.MaxHealth = 10000;
                e.Health = e.MaxHealth;
                e.MaxBarrier = 10000;
                e.Barrier = e.MaxBarrier;
                e.MaxArmor = 10000;
                e.Armor = e.MaxArmor;

                e.activeSkills.add(new EnemyAttack());

                e.StatusEffects.add(new AngelReflectEffect());

                e.AverageSpamWait = 3f;

                e.SetNextSkillTime();

                break;

            // Like the boss, this angel uses HolyStrike with 3.9 and 7.3 waits. Its tag list stays
            // empty, and it carries Penance.
            case 2:

                e = new Enemy(GameInfo.SpawnLocation(), Sprite.Angel);

                e.Level = 9;

                e.BaseStr = 150;
                e.BaseDef = 150;
                e.BaseInt = 150;
                e.BaseSpd = 150;
                e.BaseLck = 150;

                e.MaxHealth = 10000;
                e.Health = e.MaxHealth;
                e.MaxBarrier = 10000;
                e.Barrier = e.MaxBarrier;
                e.MaxArmor = 10000;
                e.Armor = e.MaxArmor;

                e.activeSkills.add(new HolyStrike());

                e.StatusEffects.add(new Penance());

                e.AverageSpamWait = 3.9f;
                e.AverageTagWait = 7.3f;

                e.SetNextSkillTime();

                break;

            case 3:

                e = new Enemy(GameInfo.SpawnLocation(), Sprite.WarAngel);

                e.Level = 9;

                e.BaseStr = 150;
                e.BaseDef = 150;
                e.BaseInt = 150;
                e.BaseSpd = 150;
                e.BaseLck = 150;

                e.MaxHealth = 10000;
                e.Health = e.MaxHealth;
                e.MaxBarrier = 10000;
                e.Barrier = e.MaxBarrier;
                e.MaxArmor = 10000;
                e.Armor = e.MaxArmor;

                e.activeSkills.add(new EnemyAttack());

                e.StatusEffects.add(new Enrage());

                e.AverageSpamWait = 3f;

                e.SetNextSkillTime();

                break;

            // Gives e a value in every branch, which the compiler needs before e is used by Spawn
            // below.
            default:
                e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);


        }

        GameInfo.Spawn(e);

    }

}
