/*
 * Builds and runs a forest stage. The constructor picks seven atlas regions and their distance
 * values, loads terrain, starts the forest song and adds a leaf particle effect. ManageTerrain
 * decorates each newly looped stretch of Layer1 and Layer3 with random vines, leaves and trees,
 * then cleans up and y-sorts those object lists. SpawnEnemies queues a fixed wave. Once the
 * spawned list is empty, Update raises game progress, brings in the buttons and, on a Continue
 * tap, moves on to the ForestBoss level.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Forest2E extends Level
{
    /**
     * Holds only the effect from the latest CreateFallingLeaves call; earlier effects were already
     * added to Layer1Objects and this field no longer refers to them.
     */
    ParticleEffect Leaves;
    boolean up = false;
    public Forest2E()
    {
        Layer1 = Sprite.Forest1.findRegion("Layer1");
        Layer2 = Sprite.Forest1.findRegion("Layer2");
        Layer3 = Sprite.Forest2.findRegion("Layer3");
        Layer4 = Sprite.Forest3.findRegion("Layer4");
        Layer5 = Sprite.Forest3.findRegion("Layer5");
        Layer6 = Sprite.Forest3.findRegion("Layer6");
        Layer7 = Sprite.Forest3.findRegion("Layer7");

        // Distance values fall from 1.2 for Layer1 to 0.05 for Layer7, and each Drawable below
        // takes the value of the layer it is placed with.
        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.8f;
        Layer4Distance = 0.6f;
        Layer5Distance = 0.4f;
        Layer6Distance = 0.2f;
        Layer7Distance = 0.05f;

        // CreateFallingLeaves reads Layer1Terrain.get(1), so it has to run after LoadTerrain, and
        // Layer1Terrain must then hold at least two entries.
        LoadTerrain();
        GameInfo.PlaySong(GameInfo.ForestTheme);
        CreateFallingLeaves();
    }
    private void CreateFallingLeaves()
    {
        Leaves = new ParticleEffect();
        // The effect definition is read from an internal file, and its images come from the
        // Sprite.UI atlas.
        Leaves.load(Gdx.files.internal("data/effects/Leaves"), Sprite.UI);
        Leaves.setPosition(0f,0f);
        // Advancing the simulation by five seconds means the effect is already full of leaves when
        // first drawn, not starting empty.
        Leaves.update(5f);
        // The effect is set at (0,0) and then carried by a Drawable at the centre x of the second
        // Layer1 terrain entry, at height 220.
        Layer1Objects.add(new Drawable(Leaves,new Vector2(Layer1Terrain.get(1).Center.x,220f),Layer1Distance));
    }
    public Forest2E(boolean Loot)
    {}
    @Override
    public void Update()
    {
        super.Update();
        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // GameInfo.Progress is raised only while it is below 11, so a player replaying this
            // level after passing that point gets no further increase.
            if (GameInfo.Progress < 11)
            {
                GameInfo.IncreaseGameProgress();
            }

            // The buttons are brought in only when no treasure is pending.
            if (GameInfo.treasure == null)
            {
                if (!BringInButtons)
                {
                    BringInButtons = true;
                }
            }
            if (Gesture.UITap(BackToHome.area))
            {
                BackToHome();
            }
            if (Gesture.UITap(Continue.area))
            {
                // Continue() runs first, and then the next level and the cut-scene text are set.
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.ForestBoss;
                GameInfo.CutSceneTransitionText = Sprite.GetText(319);
            }
        }
    }
    @Override
    public void ManageTerrain()
    {
        // When LoopTerrain returns true for Layer1, the new stretch gets vines and a fresh leaf
        // effect, and the list is re-sorted with ObjectYSort so draw order follows y.
        if (LoopTerrain(Layer1Terrain))
        {
            CreateLayer1Vines();
            CreateFallingLeaves();
            ObjectCleanup();
            Collections.sort(Layer1Objects, new Level.ObjectYSort());
        }
        LoopTerrain(Layer2Terrain);
        // Layer3 is handled the same way with trees; Layer2 and Layers 4 to 7 only loop.
        if (LoopTerrain(Layer3Terrain))
        {
            CreateLayer3Trees();

            ObjectCleanup();
            Collections.sort(Layer3Objects, new Level.ObjectYSort());
        }
        LoopTerrain(Layer4Terrain);
        LoopTerrain(Layer5Terrain);
        LoopTerrain(Layer6Terrain);
        LoopTerrain(Layer7Terrain);
    }
    private void CreateLayer1Vines()
    {
        Random r = new Random();
        // nextInt(3) gives 0 to 2, and one more than that is taken from the four shuffled indices,
        // so 1 to 3 vines are made. Each has a distinct index, so no vine type appears twice in
        // one stretch.
        int NumberOfVines = r.nextInt(3);
        List<Integer> Vines = new ArrayList<Integer>();
        for(int i = 0; i <= 3; i++)
        {
            Vines.add(i);
        }
        Collections.shuffle(Vines);
        for(int i : Vines.subList(0, NumberOfVines + 1))
        {
            TextureAtlas.AtlasRegion vine;
            TextureAtlas.AtlasRegion detail = null;
            // The x position is a random offset within one Layer1 region width, added to the start
            // of the new stretch. For example, with width 800 and a start of 3200, x falls between
            // 3200 and 3999.
            int locationx = r.nextInt(Layer1.getRegionWidth());
            locationx += NewTerrainStartX(Layer1Terrain);
            if (i==0)
            {
                vine = Sprite.Forest1.findRegion("Layer1Object1");
            }
            else if(i == 1)
            {
                vine = Sprite.Forest1.findRegion("Layer1Object2");
            }
            else if(i==2)
            {
                vine = Sprite.Forest1.findRegion("Layer1Object3");
            }
            else
            {
                vine = Sprite.Forest1.findRegion("Layer1Object4");
                if (r.nextBoolean())
                {
                    detail = Sprite.Forest1.findRegion("Layer1Object4Detail1");
                }
            }
            // Adding half the region width puts the left edge at locationx. Adding half the height
            // plus offsetY sets the vertical placement. The halves use integer division, so a
            // width of 101 adds 50.
            Layer1Objects.add(new Drawable(vine, new Vector2(locationx+vine.getRegionWidth()/2, vine.getRegionHeight()/2+vine.offsetY),Layer1Distance,detail));
        }
    }
    private void CreateLayer3Trees()
    {
        Random r = new Random();
        // Zero to five trees are made per stretch, so some stretches have none.
        int NumberOfTrees = r.nextInt(6);
        for(int i = 0; i < NumberOfTrees; i++)
        {
            TextureAtlas.AtlasRegion tree;
            TextureAtlas.AtlasRegion detail;
            int locationx = r.nextInt(Layer3.getRegionWidth());
            locationx += NewTerrainStartX(Layer3Terrain);
            tree= Sprite.Forest2.findRegion("Layer3Object1");
            // Each tree has a one-half chance of no detail and a one-quarter chance of each of the
            // two detail regions.
            if (r.nextBoolean())
            {
                if (r.nextBoolean())
                {
                    detail = Sprite.Forest2.findRegion("Layer3Object1Detail1");
                }
                else
                {
                    detail = Sprite.Forest2.findRegion("Layer3Object1Detail2");
                }
            }
            else
            {
                detail = null;
            }
            // A further random 0 to 49 is added to y, so trees in one stretch sit at slightly
            // different heights.
            Layer3Objects.add(new Drawable(tree, new Vector2(locationx+tree.getRegionWidth()/2, tree.getRegionHeight()/2+tree.offsetY+r.nextInt(50)),Layer3Distance,detail));
        }
    }
    @Override
    public void SpawnEnemies()
    {
        // The wave is spawned in this fixed order. It holds six Thief, six RitualThief and six
        // ObstacleCourse entries, all of the courses with argument 1.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,1));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Thief));
        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.RitualThief));
    }
}
