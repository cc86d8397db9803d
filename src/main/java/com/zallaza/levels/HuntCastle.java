/*
 * Runs the castle hunt level on top of Level. The constructor loads the layer regions and
 * distances. ManageTerrain extends each terrain layer and decorates newly appended layer-3 tiles,
 * Update offers the end-of-hunt buttons once no spawned enemies remain, and SpawnEnemies builds
 * one enemy per call. Layer 3 uses its own LoopLayer3Terrain, which switches between indoor and
 * outdoor tiles after a random number of appended tiles. Each switch also places matching doors on
 * layers 1 and 2 and spawns an ObstacleCourse there. The isOutside flag is shared by tile
 * generation and the decoration methods, so decorations match the tile just appended.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.skills.ChillingBlow;
import com.zallaza.enemies.skills.DarkStun;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.Frostfire;
import com.zallaza.enemies.skills.PoisonDagger;
import com.zallaza.enemies.skills.PrimePoison;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;

import java.util.List;
import java.util.Random;

public class HuntCastle extends Level {
    boolean up = false;
    /**
     * True while layer 3 is producing outdoor tiles. It is flipped only inside LoopLayer3Terrain,
     * and ManageTerrain reads it to choose decorations.
     */
    boolean isOutside = false;
    /**
     * Number of layer-3 appends left before the scenery flips. It starts at 10, so the first
     * switch happens on the tenth append. After that it is redrawn to a value from 4 to 11.
     */
    int ChangeSceneryCountdown = 10;
    /**
     * Outdoor counterpart of Layer3, appended in its place while isOutside is true.
     */
    AtlasRegion Layer3Outside;

    public HuntCastle() {

        // Layers 1 and 2 come from the Castle1 atlas and layers 3 and 4 from Castle2. All regions
        // and distances are assigned before LoadTerrain() runs.
        Layer1 = Sprite.Castle1.findRegion("Layer1");
        Layer2 = Sprite.Castle1.findRegion("Layer2");
        Layer3 = Sprite.Castle2.findRegion("Layer3");
        Layer3Outside = Sprite.Castle2.findRegion("Layer3Outside");
        Layer4 = Sprite.Castle2.findRegion("Layer4");

        // Each distance factor is passed to every Drawable built for that layer. The three front
        // layers share 1, while layer 4 uses 0.4.
        Layer1Distance = 1f;
        Layer2Distance = 1f;
        Layer3Distance = 1f;
        Layer4Distance = 0.4f;

        LoadTerrain();

    }

    @Override
    public void Update() {
        super.Update();


        // Once every spawned enemy is gone, the end-of-hunt buttons are brought in, and a tap on
        // the Continue area calls BackToHome().
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            // Moves the BackToHome button area to x = -1000 before the tap checks below.
            BackToHome.area.x = -1000f;
            BringInButtons = true;
            if (Gesture.UITap(BackToHome.area));
            if (Gesture.UITap(Continue.area))
                BackToHome();

        }
    }


    /**
     * Advances all four layers in order. Layer 3 goes through LoopLayer3Terrain so its tiles can
     * alternate. Only a true result, meaning a tile was appended, triggers new objects and
     * ObjectCleanup.
     */
    @Override
    public void ManageTerrain() {
        if (LoopTerrain(Layer1Terrain)) {
        }
        if (LoopTerrain(Layer2Terrain)) {
            ObjectCleanup();
        }
        if (LoopLayer3Terrain(Layer3Terrain)) {
            // Runs after LoopLayer3Terrain, so isOutside already reflects the tile just appended.
            // A layer-2 pillar is always added. Outdoors adds a curtain and possibly a lamp;
            // indoors possibly adds a window wall and a banner.
            CreateLayer2Pillar();
            if (isOutside)
                AddLayer3Curtain();
            if (!isOutside) {
                CreateLayer3WindowWall();
                CreateLayer3Banner();
            }
            if (isOutside) {
                CreateLayer3Lamp();
            }
            ObjectCleanup();
        }
        if (LoopTerrain(Layer4Terrain)) {
        }

    }

    /**
     * Places the curtain half its own width to the right of the newest layer-3 tile's
     * Location().x. getRegionWidth() is an int, so an odd width such as 301 contributes 150.
     */
    private void AddLayer3Curtain() {
        AtlasRegion curtain = Sprite.Castle2.findRegion("Layer3OutsideCurtain");
        float locationx = Layer3Terrain.get(Layer3Terrain.size() - 1).Location().x + curtain.getRegionWidth() / 2;
        // The y value, region height / 2 + offsetY, is used for every drawable in this class; it
        // raises the centre by the region's atlas offset.
        Layer3Objects.add(new Drawable(curtain, new Vector2(locationx, curtain.getRegionHeight() / 2 + curtain.offsetY), Layer3Distance));
    }


    /**
     * Appends one layer-3 tile when the newest tile's draw x drops below 800; otherwise it may
     * drop the oldest tile once it is far enough behind the camera. Returns true only when a tile
     * was appended. An empty list returns false and changes nothing.
     */
    public boolean LoopLayer3Terrain(List<Drawable> layer) {
        if (layer.size() == 0)
            return false;

        boolean isTransition = false;

        if (layer.get(layer.size() - 1).DrawLocation().x < 800f) {
            // Counts appended tiles down. At zero the countdown is redrawn as nextInt(8) + 4,
            // which gives 4 to 11 (a draw of 3 gives 7), and the scenery flips.
            ChangeSceneryCountdown--;
            if (ChangeSceneryCountdown <= 0) {
                ChangeSceneryCountdown = (new Random()).nextInt(8) + 4;
                isOutside = !isOutside;
                isTransition = true;
            }

            // The flip happens before the append, so the tile placed at a transition already uses
            // the new scenery. Each new tile is created at x 0 and then moved by SetLocation to
            // the previous last tile's EndX, so it follows directly after it.
            if (isOutside == false) {
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain
                        .add(new Drawable(Layer3, new Vector2(0f, Layer3.getRegionHeight() / 2 + Layer3.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
            }

            if (isOutside == true) {
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain
                        .add(new Drawable(Layer3Outside, new Vector2(0f, Layer3Outside.getRegionHeight() / 2 + Layer3Outside.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
            }

            // On a transition, both doors are placed at the new tile's start. The layer-1 door is
            // shifted by the difference of the two doors' atlas offsetX values; for example,
            // offsets 40 and 10 give +30.
            if (isTransition) {
                //CreateDoor
                AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
                AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");

                float offset = Layer1Door.offsetX - Layer2Door.offsetX;
                float beginX = NewTerrainStartX(Layer3Terrain);
                Layer1Objects.add(new Drawable(Layer1Door, new Vector2(beginX + offset, Layer1Door.getRegionHeight() / 2 + Layer1Door.offsetY), Layer1Distance));

                Drawable l2door = new Drawable(Layer2Door, new Vector2(beginX, Layer2Door.getRegionHeight() / 2 + Layer2Door.offsetY), Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));

                // The course spans 300 units on each side of the door and holds one charge
                // obstacle tied to the layer-2 door and its detail location. It is handed to
                // GameInfo.Spawn and not kept in this class.
                ObstacleCourse course = new ObstacleCourse(beginX - 300, 300 + beginX);
                course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));
                GameInfo.Spawn(course);


                // Called with the new tile's start and 400f, after the door objects and course
                // have been created.
                FixSpatialOverlap(NewTerrainStartX(Layer3Terrain), 400f);
            }

            return true;
        } else {
            // The oldest tile is removed once the camera x minus 800 passes its EndX divided by
            // its cameradisplacement. At most one tile is removed per call.
            if (Camera.Location.x - 800f > layer.get(0).EndX() / layer.get(0).cameradisplacement)
                layer.remove(0);
        }

        return false;
    }

    /**
     * With a 1-in-2 chance, adds a window wall. Its x is the new tile start, shifted by the wall's
     * offsetX relative to Layer3's offsetX, plus half the wall's integer width.
     */
    private void CreateLayer3WindowWall() {
        Random random = new Random();
        if (!random.nextBoolean()) {
            AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += wall.offsetX - Layer3.offsetX + wall.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(
                    wall,
                    new Vector2(locationx, wall.getRegionHeight() / 2 + wall.offsetY),
                    Layer3Distance));
        }
    }

    /**
     * Same placement rule as the window wall, with an independent 1-in-2 chance for the banner.
     */
    private void CreateLayer3Banner() {
        Random random = new Random();
        if (!random.nextBoolean()) {
            AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += banner.offsetX - Layer3.offsetX + banner.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(
                    banner,
                    new Vector2(locationx, banner.getRegionHeight() / 2 + banner.offsetY),
                    Layer3Distance));
        }
    }

    /**
     * Always adds a pillar, but to Layer2Objects at Layer2Distance. Its x still comes from the new
     * layer-3 tile start and Layer3's offsetX.
     */
    private void CreateLayer2Pillar() {
        AtlasRegion pillar = Sprite.Castle1.findRegion("Layer2Pillar");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += pillar.offsetX - Layer3.offsetX + pillar.getRegionWidth() / 2;
        Layer2Objects.add(new Drawable(
                pillar,
                new Vector2(locationx, pillar.getRegionHeight() / 2 + pillar.offsetY),
                Layer2Distance));
    }


    /**
     * Outdoor-only lamp, with a 1-in-2 chance and the same offset-plus-half-width placement as the
     * indoor objects.
     */
    private void CreateLayer3Lamp() {
        Random random = new Random();
        if (!random.nextBoolean()) {
            AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += lamp.offsetX - Layer3.offsetX + lamp.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(
                    lamp,
                    new Vector2(locationx, lamp.getRegionHeight() / 2 + lamp.offsetY),
                    Layer3Distance));
        }
    }

    /**
     * Creates and spawns exactly one enemy. A unique hunt rarity gives the boss; otherwise
     * GearGenerator.r.nextInt(3) yields 0 to 2 and picks one of three regulars. Each current value
     * is set right after its maximum, so enemies start full, and SetNextSkillTime and
     * SetNextTagTime run only after the average waits are assigned.
     */
    @Override
    public void SpawnEnemies() {
        Enemy enemy;

        if (GameInfo.HuntRarity == Gear.Rarity.unique) {
            enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.BossCastle);
            enemy.Level = 9;
            enemy.BaseStr = 150f;
            enemy.BaseDef = 32f;
            enemy.BaseInt = 32f;
            enemy.BaseSpd = 32f;
            enemy.BaseLck = 32f;

            // The boss has 30000 health and no barrier or armor. Its base stats other than
            // strength are lower than the regulars' 150.
            enemy.MaxHealth = 30000f;
            enemy.Health = enemy.MaxHealth;
            enemy.MaxBarrier = 0f;
            enemy.Barrier = enemy.MaxBarrier;
            enemy.MaxArmor = 0f;
            enemy.Armor = enemy.MaxArmor;

            enemy.activeSkills.add(new EnemyAttack());
            enemy.tagSkills.add(new DarkStun());
            enemy.AverageSpamWait = 3.5f;
            enemy.AverageTagWait = 7.35f;
            enemy.SetNextSkillTime();
            enemy.SetNextTagTime();

            // Marks the enemy as a boss and flips its animator. The regular branches leave type
            // and facing unchanged.
            enemy.type = Enemy.Type.boss;
            enemy.animator.Flip();
        } else {
            int randomenemy = GearGenerator.r.nextInt(3);
            switch (randomenemy) {
                case 0:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.Assassin);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // Assassin: a single 15000 health pool with no barrier or armor, paired with
                    // poison skills.
                    enemy.MaxHealth = 15000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 0f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 0f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new PoisonDagger());
                    enemy.tagSkills.add(new PrimePoison());
                    enemy.AverageSpamWait = 3.3f;
                    enemy.AverageTagWait = 6.3f;
                    enemy.SetNextSkillTime();
                    enemy.SetNextTagTime();
                    break;
                case 1:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.Lich);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // The lich splits its pool into 10000 health plus a 10000 barrier.
                    enemy.MaxHealth = 10000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 10000f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 0f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new ChillingBlow());
                    enemy.tagSkills.add(new Frostfire());
                    enemy.AverageSpamWait = 3.6f;
                    enemy.AverageTagWait = 6.0f;
                    enemy.SetNextSkillTime();
                    enemy.SetNextTagTime();
                    break;
                case 2:
                    enemy = new Enemy(GameInfo.SpawnLocation(), Sprite.DarkPaladin);
                    enemy.Level = 9;
                    enemy.BaseStr = 150f;
                    enemy.BaseDef = 150f;
                    enemy.BaseInt = 150f;
                    enemy.BaseSpd = 150f;
                    enemy.BaseLck = 150f;

                    // The dark paladin has 10000 health plus 10000 armor and uses the same skill
                    // pair as the boss.
                    enemy.MaxHealth = 10000f;
                    enemy.Health = enemy.MaxHealth;
                    enemy.MaxBarrier = 0f;
                    enemy.Barrier = enemy.MaxBarrier;
                    enemy.MaxArmor = 10000f;
                    enemy.Armor = enemy.MaxArmor;

                    enemy.activeSkills.add(new EnemyAttack());
                    enemy.tagSkills.add(new DarkStun());
                    enemy.AverageSpamWait = 3.6f;
                    enemy.AverageTagWait = 7.35f;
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
