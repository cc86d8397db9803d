/*
 * Runs the farm hunt level. The constructor loads the farm atlas layers, sets a distance factor
 * for each layer, loads terrain and lays out a starting set of hills, then sets
 * GameInfo.LevelProgress to -1. Whenever LoopTerrain returns true for layer 1 or layer 3,
 * ManageTerrain lets the matching Create methods add Drawables at the new terrain's x, and
 * ObjectCleanup runs afterwards. Random rolls decide most placements, and loopsincehill carries a
 * cooldown between layer 3 hills from one call to the next. SpawnEnemies builds one enemy per
 * call, a boss for unique hunts and otherwise one of four types, and Update offers the exit
 * buttons once no spawned enemies remain.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.Blast;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.FireBall;
import com.zallaza.enemies.skills.PoisonDagger;
import com.zallaza.enemies.skills.RockSkin;
import com.zallaza.enemies.skills.Stun;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.Collections;
import java.util.Random;

public class HuntFarm extends Level {

    boolean up = false;

    public HuntFarm() {

        // Layer4 gets no region in this constructor; its hills are taken from Farm3 regions and
        // stored in Layer5Objects.
        Layer1 = Sprite.Farm1.findRegion("Layer1");
        Layer2 = Sprite.Farm2.findRegion("Layer2");
        Layer3 = Sprite.Farm3.findRegion("Layer3");
        Layer5 = Sprite.Farm4.findRegion("Layer5");
        Layer6 = Sprite.Farm4.findRegion("Layer6");
        Layer7 = Sprite.Farm4.findRegion("Layer7");

        // Each value is passed to every Drawable made for that layer; layers 1 and 2 share 1.0,
        // and the values fall to 0.0 for layer 7.
        Layer1Distance = 1.0f;
        Layer2Distance = 1.0f;
        Layer3Distance = 0.6f;
        Layer4Distance = 0.15f;
        Layer5Distance = 0.1f;
        Layer6Distance = 0.05f;
        Layer7Distance = 0.0f;

        // CreateInitialHill reads Layer3Terrain through NewTerrainStartX, and it is called only
        // after LoadTerrain has run.
        LoadTerrain();
        CreateInitialHill();
        GameInfo.LevelProgress = -1;
    }

    @Override
    public void Update() {
        super.Update();

        // This branch runs on every Update call while SpawnedEnemies is empty, so the button
        // position and BringInButtons are set again each time; only a tap on Continue leaves,
        // through BackToHome.
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            // In this state BackToHome's tap area is placed at x -1000, and Continue is the
            // control that exits.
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
            // Rocks are added first and the list is sorted afterwards, so new rocks take their
            // place in the layer 1 ObjectYSort order before ObjectCleanup runs.
            CreateLayer1Rocks();
            Collections.sort(Layer1Objects, new ObjectYSort());
            ObjectCleanup();
        }
        //Layer 2-------------------------------------------------
        if (LoopTerrain(Layer2Terrain)) {
        }
        //Layer 3-------------------------------------------------
        if (LoopTerrain(Layer3Terrain)) {
            // One layer 3 loop makes three separate placement attempts: the hill pair goes to
            // Layer5Objects, while the bush and hill go to Layer3Objects, which is not re-sorted
            // here.
            CreateLayer4Hill();
            CreateLayer3Bush();
            CreateLayer3Hill();
            ObjectCleanup();
        }
        //Layer 4-------------------------------------------------
        if (LoopTerrain(Layer4Terrain)) {
        }
        //Layer 5-------------------------------------------------
        if (LoopTerrain(Layer5Terrain)) {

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
     * Places two hill1+hill2 pairs, the first starting 1000 before the new layer 3 start. Example:
     * if NewTerrainStartX gives 2000 and hill1 is 400 wide, the x values are 1000, 1400, 2000 (600
     * past the first hill2) and 2400. Y is half the region height by integer division plus
     * offsetY, so a region 301 high with offsetY 10 sits at 160.
     */
    private void CreateInitialHill() {
        TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
        TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

        float locationx = NewTerrainStartX(Layer3Terrain) - 1000f;
        Layer5Objects.add(new Drawable(hill1, new Vector2(locationx, (float) (hill1.getRegionHeight() / 2 + hill1.offsetY)), Layer4Distance));
        locationx += (float) hill1.getRegionWidth();
        Layer5Objects.add(new Drawable(hill2, new Vector2(locationx, (float) (hill2.getRegionHeight() / 2 + hill2.offsetY)), Layer4Distance));

        locationx += 600;
        Layer5Objects.add(new Drawable(hill1, new Vector2(locationx, (float) (hill1.getRegionHeight() / 2 + hill1.offsetY)), Layer4Distance));
        locationx += (float) hill1.getRegionWidth();
        Layer5Objects.add(new Drawable(hill2, new Vector2(locationx, (float) (hill2.getRegionHeight() / 2 + hill2.offsetY)), Layer4Distance));
    }

    /**
     * nextInt(3) returns 0, 1 or 2, so the pair appears on about one layer 3 loop in three. It
     * starts at NewTerrainEndX instead of the start, and hill2 sits exactly hill1's width to the
     * right of hill1.
     */
    private void CreateLayer4Hill() {
        Random r = new Random();
        if (r.nextInt(3) == 1) {
            TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
            TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

            float locationx = NewTerrainEndX(Layer3Terrain);
            Layer5Objects.add(new Drawable(hill1, new Vector2(locationx, (float) (hill1.getRegionHeight() / 2 + hill1.offsetY)), Layer4Distance));
            locationx += (float) hill1.getRegionWidth();
            Layer5Objects.add(new Drawable(hill2, new Vector2(locationx, (float) (hill2.getRegionHeight() / 2 + hill2.offsetY)), Layer4Distance));
        }
    }

    /**
     * One-in-four roll. x is shifted by the bush's atlas offsetX relative to Layer3's offsetX,
     * plus half the width: start 500, bush offsetX 120, Layer3 offsetX 20 and width 81 give 500 +
     * 100 + 40 = 640, since 81/2 uses integer division.
     */
    private void CreateLayer3Bush() {
        Random r = new Random();
        if (r.nextInt(4) == 1) {
            TextureAtlas.AtlasRegion bush = Sprite.Farm3.findRegion("Layer3Bush");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += bush.offsetX - Layer3.offsetX + bush.getRegionWidth() / 2;

            Layer3Objects.add(new Drawable(bush, new Vector2(locationx, (float) (bush.getRegionHeight() / 2 + bush.offsetY)), Layer3Distance));
        }
    }

    /**
     * loopsincehill works as a cooldown. After a hill is placed it is set to 3, so the next three
     * calls only count down, and the fourth call rolls again with a one-in-three chance. While no
     * hill is placed the counter stays at 0 and every call rolls.
     */
    private void CreateLayer3Hill() {
        if (loopsincehill > 0) {
            loopsincehill--;
        } else {
            Random r = new Random();
            if (r.nextInt(3) == 1) {
                TextureAtlas.AtlasRegion hill = Sprite.Farm3.findRegion("Layer3Hill");

                float locationx = NewTerrainStartX(Layer3Terrain);
                locationx += hill.offsetX - Layer3.offsetX + hill.getRegionWidth() / 2;

                Layer3Objects.add(new Drawable(hill, new Vector2(locationx, (float) (hill.getRegionHeight() / 2 + hill.offsetY)), Layer3Distance));
                loopsincehill = 3;
            }
        }
    }

    /**
     * Starts at 0, so the first layer 3 loop can already roll for a hill; only CreateLayer3Hill
     * reads or writes it.
     */
    int loopsincehill = 0;

    /**
     * Makes four independent one-in-four rolls from one Random, one roll per rock region. Zero to
     * four rocks can therefore be added on the same loop, all measured from the same
     * NewTerrainStartX but each with its own offsetX and width.
     */
    private void CreateLayer1Rocks() {
        Random r = new Random();
        //may place each rock at the start of the new terrain
        if (r.nextInt(4) == 1) {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock1");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;

            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, (float) (rock.getRegionHeight() / 2 + rock.offsetY)), Layer1Distance));
        }
        if (r.nextInt(4) == 1) {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock2");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;

            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, (float) (rock.getRegionHeight() / 2 + rock.offsetY)), Layer1Distance));
        }
        if (r.nextInt(4) == 1) {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock3");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;

            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, (float) (rock.getRegionHeight() / 2 + rock.offsetY)), Layer1Distance));
        }
        if (r.nextInt(4) == 1) {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock4");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;

            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, (float) (rock.getRegionHeight() / 2 + rock.offsetY)), Layer1Distance));
        }

    }


    /**
     * Builds exactly one enemy per call and passes it to GameInfo.Spawn. A unique hunt rarity
     * takes the boss path; any other rarity takes a random regular type.
     */
    @Override
    public void SpawnEnemies() {

        Enemy e;

        //spawns the level boss for a unique hunt
        if (GameInfo.HuntRarity == Gear.Rarity.unique) {
            // The boss has both active skills (EnemyAttack, Stun(1)) and a RockSkin tag skill, so
            // both SetNextSkillTime and SetNextTagTime are called once the averages are filled in.
            e = new Enemy(GameInfo.SpawnLocation(), Sprite.BossFarm);
            e.Level = 9;
            e.BaseStr = 150;
            e.BaseDef = 150;
            e.BaseInt = 150;
            e.BaseSpd = 150;
            e.BaseLck = 150;
            e.MaxHealth = 10000;
            // Health and Armor are copied from their maxima after those are set, so the enemy
            // starts at full values.
            e.Health = e.MaxHealth;
            e.MaxArmor = 10000;
            e.Armor = e.MaxArmor;

            e.activeSkills.add(new EnemyAttack());
            e.activeSkills.add(new Stun(1));
            e.tagSkills.add(new RockSkin());
            e.AverageSpamWait = 3.9f;
            e.AverageTagWait = 14f;
            e.SetNextSkillTime();
            e.SetNextTagTime();
            // Only this path marks the enemy as a boss; the other enemies keep the type Enemy
            // starts with.
            e.type = Enemy.Type.boss;

        } else {
            //assign an enemy based on randomnum
            int randomenemy = GearGenerator.r.nextInt(4);
            // GearGenerator.r.nextInt(4) returns 0 to 3, one value for each case below.
            switch (randomenemy) {
                case 0:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Footman);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 150;
                    e.BaseSpd = 150;
                    e.BaseLck = 150;
                    e.MaxHealth = 10000;
                    e.Health = e.MaxHealth;
                    e.MaxArmor = 10000;
                    e.Armor = e.MaxArmor;

                    e.activeSkills.add(new EnemyAttack());
                    e.AverageSpamWait = 3.4f;
                    e.SetNextSkillTime();
                    break;
                case 1:
                    // The thief trades armor for health: 15000 health, 0 armor, and PoisonDagger
                    // with an average tag wait of 7.
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thief);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 150;
                    e.BaseSpd = 150;
                    e.BaseLck = 150;
                    e.MaxHealth = 15000;
                    e.Health = e.MaxHealth;
                    e.MaxArmor = 0;
                    e.Armor = e.MaxArmor;

                    e.activeSkills.add(new EnemyAttack());
                    e.tagSkills.add(new PoisonDagger());
                    e.AverageSpamWait = 3.4f;
                    e.AverageTagWait = 7;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                case 2:
                    // The mage is the only farm enemy given a barrier (10000), and it uses Blast
                    // and FireBall in place of EnemyAttack.
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Mage);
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
                    e.MaxArmor = 0;
                    e.Armor = e.MaxArmor;

                    e.activeSkills.add(new Blast());
                    e.tagSkills.add(new FireBall());
                    e.AverageSpamWait = 3.6f;
                    e.AverageTagWait = 7;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                case 3:
                    // The knight sets barrier to 0 and armor to 10000, and it carries Stun(1) as a
                    // tag skill, while the boss has Stun(1) among its active skills.
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Knight);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 150;
                    e.BaseSpd = 150;
                    e.BaseLck = 150;
                    e.MaxHealth = 10000;
                    e.Health = e.MaxHealth;
                    e.MaxBarrier = 0;
                    e.Barrier = e.MaxBarrier;
                    e.MaxArmor = 10000;
                    e.Armor = e.MaxArmor;

                    e.activeSkills.add(new EnemyAttack());
                    e.tagSkills.add(new Stun(1));
                    e.AverageSpamWait = 3.4f;
                    e.AverageTagWait = 7;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                default:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
                    break;
            }
        }
        GameInfo.Spawn(e);
    }
}
