/*
 * Builds and runs a forest hunt level. The constructor takes seven background layer regions from
 * three forest atlases, gives each a distance factor and loads terrain. ManageTerrain loops each
 * layer's terrain, and whenever LoopTerrain reports true for layer 1 or layer 3, it scatters new
 * vines or trees over the new stretch, cleans up objects and re-sorts that layer by y.
 * SpawnEnemies puts one enemy into GameInfo: a boss when the hunt rarity is unique, otherwise one
 * of four elite kinds. Update watches GameInfo.SpawnedEnemies and brings in the end-of-hunt
 * buttons once it is empty.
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
import com.zallaza.enemies.skills.Stun;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HuntForest extends Level {

    boolean up = false;

    public HuntForest()
    {
        // Layers 1 and 2 come from Forest1, layer 3 from Forest2 and layers 4 to 7 from Forest3;
        // the vines and trees created later are taken from their own layer's atlas.
        Layer1 = Sprite.Forest1.findRegion("Layer1");
        Layer2 = Sprite.Forest1.findRegion("Layer2");

        Layer3 = Sprite.Forest2.findRegion("Layer3");

        Layer4 = Sprite.Forest3.findRegion("Layer4");
        Layer5 = Sprite.Forest3.findRegion("Layer5");
        Layer6 = Sprite.Forest3.findRegion("Layer6");
        Layer7 = Sprite.Forest3.findRegion("Layer7");

        // Factors fall from 1.2 on Layer1 to 0.05 on Layer7. The Layer1 and Layer3 factors are
        // also passed to every vine and tree Drawable, so those objects share their layer's
        // factor.
        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.8f;
        Layer4Distance = 0.6f;
        Layer5Distance = 0.4f;
        Layer6Distance = 0.2f;
        Layer7Distance = 0.05f;

        // Called last, after every region and factor above has been assigned.
        LoadTerrain();
    }
   
    public void Update()
    {
        super.Update();
        // An empty list means no enemy from SpawnEnemies is left, so the hunt's end buttons are
        // brought in; this block repeats on every Update call while the list stays empty.
        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // The BackToHome hit area's x is set to -1000 on every such call, placing it far left
            // of zero.
            BackToHome.area.x = -1000;
            BringInButtons = true;
            if (Gesture.UITap(BackToHome.area))
            {
            }
            // A tap on the Continue area is what calls BackToHome() here.
            if (Gesture.UITap(Continue.area))
            {
                BackToHome();
            }
        }
    }

    public void ManageTerrain()
    {
        // LoopTerrain runs for all seven layers on each call, but only layers 1 and 3 use its true
        // result. They add objects, run ObjectCleanup and re-sort with ObjectYSort, so the newly
        // appended objects take their place in y order.
        if (LoopTerrain(Layer1Terrain))
        {
            CreateLayer1Vines();
            ObjectCleanup();
            Collections.sort(Layer1Objects, new ObjectYSort());
        }
        LoopTerrain(Layer2Terrain);
        if (LoopTerrain(Layer3Terrain))
        {
            CreateLayer3Trees();
            ObjectCleanup();
            Collections.sort(Layer3Objects, new ObjectYSort());
        }
        LoopTerrain(Layer4Terrain);
        LoopTerrain(Layer5Terrain);
        LoopTerrain(Layer6Terrain);
        LoopTerrain(Layer7Terrain);
    }

    /**
     * Adds one to three distinct vines, chosen from four kinds, to Layer1Objects across the newest
     * layer 1 terrain stretch.
     */
    private void CreateLayer1Vines()
    {
        Random r = new Random();
        // nextInt(3) yields 0 to 2, and one more is taken below, so the count is one to
        // three.
        int NumberOfVines = r.nextInt(3);

        // Indices 0 to 3, one per vine kind, so any prefix of the shuffled list never repeats a
        // kind.
        List<Integer> Vines = new ArrayList<Integer>();
        for (int i = 0; i <= 3; i++)
        {
            Vines.add(i);
        }
        // The shuffle picks which vines are added. Layer1Objects is sorted by y
        // afterwards in ManageTerrain.
        Collections.shuffle(Vines);

        // For example, NumberOfVines 1 takes the first two shuffled indices, such as 3 and 0.
        for (int i : Vines.subList(0, NumberOfVines + 1))
        {
            // The roll is in [0, layer width) and is shifted by NewTerrainStartX, so each vine
            // lands within one layer width of the new terrain's start; width 800, start 1600 and
            // roll 250 give 1850.
            int locationx = r.nextInt(Layer1.getRegionWidth());
            locationx += NewTerrainStartX(Layer1Terrain);

            TextureAtlas.AtlasRegion vine;
            TextureAtlas.AtlasRegion detail = null;
            if (i == 0)
                vine = Sprite.Forest1.findRegion("Layer1Object1");
            else if (i == 1)
                vine = Sprite.Forest1.findRegion("Layer1Object2");
            else if (i == 2)
                vine = Sprite.Forest1.findRegion("Layer1Object3");
            else
            {
                vine = Sprite.Forest1.findRegion("Layer1Object4");
                // Only kind 3 can get a detail, with a one-in-two chance; every other kind keeps
                // detail null.
                if (r.nextBoolean())
                {
                    detail = Sprite.Forest1.findRegion("Layer1Object4Detail1");
                }
            }
            // x adds half the vine width to locationx, and y is half the height plus offsetY. Both
            // halves use int division, so a 101-pixel width adds 50.
            Layer1Objects.add(new Drawable(vine, new Vector2(locationx+(vine.getRegionWidth()/2), (vine.getRegionHeight()/2) + vine.offsetY), Layer1Distance, detail));
        }
    }

    /**
     * Adds zero to five trees, all of the single Layer3Object1 kind. Unlike vines, nothing stops
     * two trees from landing at the same x.
     */
    private void CreateLayer3Trees()
    {
        Random r = new Random();
        int NumberOfTrees = r.nextInt(6);

        for (int i = 0; i < NumberOfTrees; i++)
        {
            int locationx = r.nextInt(Layer3.getRegionWidth());
            locationx += NewTerrainStartX(Layer3Terrain);

            TextureAtlas.AtlasRegion tree = Sprite.Forest2.findRegion("Layer3Object1");

            TextureAtlas.AtlasRegion detail = null;
            // Half of the trees get no detail, a quarter get Detail1 and a quarter get Detail2.
            if (r.nextBoolean())
            {
                if (r.nextBoolean()) {
                    detail = Sprite.Forest2.findRegion("Layer3Object1Detail1");
                }
                else
                {
                    detail = Sprite.Forest2.findRegion("Layer3Object1Detail2");
                }
            }

            // The trees are centred the same way as the vines, plus a random 0 to 49 added to y so
            // they stand at varied heights; height 300, offsetY 10 and roll 20 give y 180.
            Layer3Objects.add(new Drawable(tree, new Vector2(locationx + (tree.getRegionWidth() / 2), (tree.getRegionHeight() / 2) + tree.offsetY + r.nextInt(50)), Layer3Distance, detail));
        }
    }

    /**
     * Builds one enemy and hands it to GameInfo.Spawn; Update then waits for
     * GameInfo.SpawnedEnemies to be empty.
     */
    public void SpawnEnemies()
    {
        Enemy e = null;
        // A unique-rarity hunt always gets the boss, and any other rarity rolls an elite.
        if (GameInfo.HuntRarity == Gear.Rarity.unique)
        {
            e = new Enemy(GameInfo.SpawnLocation(), Sprite.BossForest);
            e.Level = 9;
            e.BaseStr = 150;
            e.BaseDef = 150;
            e.BaseInt = 150;
            e.BaseSpd = 150;
            e.BaseLck = 150;
            e.MaxHealth = 20000;
            // Health, barrier and armor are each set from the maximum just assigned, so the enemy
            // starts full; the boss has no barrier or armor, only 20000 health.
            e.Health = e.MaxHealth;
            e.MaxBarrier = 0;
            e.Barrier = e.MaxBarrier;
            e.MaxArmor = 0f;
            e.Armor = e.MaxArmor;

            // The boss carries PoisonDagger as an active skill, whereas the elite thief's
            // PoisonDagger(2) is a tag skill.
            e.activeSkills.add(new PoisonDagger());

            // Wait averages are assigned before the SetNext calls, an order every branch keeps.
            e.AverageSpamWait = 2.4f;
            e.AverageTagWait = 7f;
            e.SetNextSkillTime();
            e.SetNextTagTime();

            e.type = Enemy.Type.boss;
        }
        else {
            // nextInt(8) gives 0 to 7, and each elite kind has two identical cases, so footman,
            // thief, mage and knight each come up with chance 2/8, a quarter.
            int randomenemy = GearGenerator.r.nextInt(8);

            switch (randomenemy) {
                // Footman: 10000 health behind 10000 armor and a basic attack only, with no tag
                // skill or tag timer.
                case 0:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteFootman);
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

                    e.AverageSpamWait = 3.4f;
                    e.SetNextSkillTime();
                    break;
                case 1:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteFootman);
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

                    e.AverageSpamWait = 3.4f;
                    e.SetNextSkillTime();
                    break;
                // Thief: 15000 health with no armor or barrier, plus PoisonDagger(2) as a tag
                // skill on an 8-second average wait.
                case 2:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteThief);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 150;
                    e.BaseSpd = 150;
                    e.BaseLck = 150;
                    e.MaxHealth = 15000;
                    e.Health = e.MaxHealth;
                    e.MaxBarrier = 0;
                    e.Barrier = e.MaxBarrier;
                    e.MaxArmor = 0f;
                    e.Armor = e.MaxArmor;

                    e.activeSkills.add(new EnemyAttack());

                    e.tagSkills.add(new PoisonDagger(2));

                    e.AverageSpamWait = 3.4f;
                    e.AverageTagWait = 8f;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                case 3:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteThief);
                    e.Level = 9;
                    e.BaseStr = 150;
                    e.BaseDef = 150;
                    e.BaseInt = 150;
                    e.BaseSpd = 150;
                    e.BaseLck = 150;
                    e.MaxHealth = 15000;
                    e.Health = e.MaxHealth;
                    e.MaxBarrier = 0;
                    e.Barrier = e.MaxBarrier;
                    e.MaxArmor = 0f;
                    e.Armor = e.MaxArmor;

                    e.activeSkills.add(new EnemyAttack());

                    e.tagSkills.add(new PoisonDagger(2));

                    e.AverageSpamWait = 3.4f;
                    e.AverageTagWait = 8f;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                // Mage: 10000 barrier instead of armor, Blast as its active skill and FireBall(2)
                // as a tag skill; its 3.6 spam wait is the longest among the elites.
                case 4:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteMage);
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

                    e.tagSkills.add(new FireBall(2));

                    e.AverageSpamWait = 3.6f;
                    e.AverageTagWait = 7f;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                case 5:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteMage);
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

                    e.tagSkills.add(new FireBall(2));

                    e.AverageSpamWait = 3.6f;
                    e.AverageTagWait = 7f;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                // Knight: the footman's stats plus Stun(2f) as a tag skill on a 7-second average
                // wait.
                case 6:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteKnight);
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

                    e.tagSkills.add(new Stun(2f));

                    e.AverageSpamWait = 3.4f;
                    e.AverageTagWait = 7f;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                case 7:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.EliteKnight);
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

                    e.tagSkills.add(new Stun(2f));

                    e.AverageSpamWait = 3.4f;
                    e.AverageTagWait = 7f;
                    e.SetNextSkillTime();
                    e.SetNextTagTime();
                    break;
                default:
                    e = new Enemy(GameInfo.SpawnLocation(), Sprite.Thug);
                    break;
            }
        }
        // Spawns whichever enemy the branches above built.
        GameInfo.Spawn(e);
    }
}
