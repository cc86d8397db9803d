/*
 * Runs one temple stage. It builds two alternating backdrop layers of tiled terrain with random
 * decorations and spawns a fixed group of eight enemies. Once every enemy is gone, it shows
 * buttons that return home or continue to Temple7D. Each frame, Update runs the base level logic
 * and the clear check. Draw paints a tinted backdrop plus either the second or the third layer,
 * chosen by the inherited flicker flag, and DrawTopLayer adds obstacle courses, the first layer,
 * an animation and the buttons. ManageTerrain ties the two layers together: decoration choices
 * rolled when the second layer loops are kept in fields and reused when the third layer loops.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.Random;

public class Temple7C extends Level
{
    /**
     * Last coin-flip results from a second-layer loop. ManageTerrain reuses them on the next
     * third-layer loop so both layers get the same kinds of decoration. They start false, so a
     * third-layer loop before any second-layer loop adds only blood.
     */
    boolean newPillar;
    boolean newLeftDragon;
    boolean newRightDragon;
    boolean newWoman;

    /**
     * Source of every decoration and blood roll; it is created only by the no-argument
     * constructor.
     */
    Random random;

    public Temple7C()
    {
        // Layer2 and Layer3 are read later for their offsetX when decorations are placed, so they
        // must be set before ManageTerrain adds anything.
        Layer2 = Sprite.Temple2.findRegion("Layer2");
        Layer3 = Sprite.Temple3.findRegion("Layer2b");

        // Both backdrop layers use distance 1, and every Drawable created below is given one of
        // these two values.
        Layer1Distance = 0;
        Layer2Distance = 1f;
        Layer3Distance = 1f;
        Layer4Distance = .8f;
        Layer5Distance = .6f;
        Layer6Distance = .0f;

        random = new Random();
        // The regions, distances and random are assigned first, so they are already set when
        // LoadTerrain runs.
        LoadTerrain();
        GameInfo.PlaySong(GameInfo.TempleTheme);
    }

    public Temple7C(boolean Loot)
    {

    }

    boolean up = false;

    @Override
    public void Update()
    {
        // The inherited per-frame logic runs before the clear check below.
        super.Update();

        // The stage counts as cleared once no spawned enemies remain; everything in this block
        // then repeats on every cleared frame.
        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // IncreaseGameProgress is called on each cleared frame while Progress is below 39, and
            // no longer once Progress is 39 or more.
            if(GameInfo.Progress < 39)
            {
                GameInfo.IncreaseGameProgress();
            }

            // Buttons appear only once treasure is null; this class only sets the flag and never
            // resets it.
            if (GameInfo.treasure == null && !BringInButtons)
            {
                BringInButtons = true; // Ready to move to next level
            }

            // Both tap checks sit inside the cleared block, so neither button reacts while enemies
            // remain.
            if (Gesture.UITap(BackToHome.area))
            {
                BackToHome();
            }

            if (Gesture.UITap(Continue.area))
            {
                // Continue() runs before the next area and its cut-scene text (entry 506) are set;
                // Temple7D is the stage that follows.
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.Temple7D;
                GameInfo.CutSceneTransitionText = Sprite.GetText(506);
            }
        }

        // Flicker is updated after the clear check, and its flag decides which layers Draw and
        // DrawTopLayer paint.
        HandleFlicker();
    }

    @Override
    public void Draw()
    {
        // Fills the 800 by 440 box with the inherited R,G,B,A tint, then resets the batch colour
        // to white so the layers drawn after it are not tinted.
        Sprite.Batch.setColor(R,G,B,A);
        Sprite.DrawBox(0,0,800,440);
        Sprite.Batch.setColor(1,1,1,1);

        // The flicker flag picks exactly one backdrop layer: true paints the third layer, false
        // paints the second. Each piece is drawn only if its area overlaps the camera area.
        if(flicker)
        {
            for(Drawable terrain : Layer3Terrain)
            {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }

            for(Drawable object : Layer3Objects)
            {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(!flicker)
        {
            for(Drawable terrain : Layer2Terrain)
            {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }

            for(Drawable object : Layer2Objects)
            {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }
    }

    @Override
    public void DrawTopLayer()
    {
        // Obstacle courses are drawn in both flicker states, before anything else on the top
        // layer.
        for (ObstacleCourse obstacleCourse : GameInfo.ObstacleCourses)
        {
            obstacleCourse.Draw();
        }

        // Without flicker, only the buttons (once brought in) are drawn over the courses.
        if(!flicker)
        {
            if(BringInButtons)
            {
                BackToHome.Draw();
                Continue.Draw();
            }
        }
        else
        {
            // First-layer terrain is drawn only when Layer1 is set, while first-layer objects
            // below are drawn either way.
            if(Layer1 != null)
            {
                for (Drawable terrain : Layer1Terrain)
                {
                    if (terrain.Area().overlaps(Camera.Area()))
                        terrain.Draw();
                }
            }

            for(Drawable object : Layer1Objects)
            {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }

            // Draws Sprite.Temple at the elapsed game time, after the first layer and before the
            // buttons so the buttons stay above it.
            Sprite.Temple.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

            if(BringInButtons)
            {
                BackToHome.Draw();
                Continue.Draw();
            }

            // Fade handling runs last, and only in the flicker branch.
            HandleFadeToBlack();
        }
    }

    @Override
    public void ManageTerrain()
    {
        // When the second layer loops, four independent 50% rolls decide its decorations. For
        // example, true, false, true, false adds a pillar and a right dragon. The rolls stay in
        // the fields for the third layer.
        if(LoopTerrain(Layer2Terrain))
        {
            newPillar = random.nextBoolean();
            newLeftDragon = random.nextBoolean();
            newRightDragon = random.nextBoolean();
            newWoman = random.nextBoolean();

            if(newPillar) { AddLayer2Pillar(); }
            if(newLeftDragon) { AddLayer2LeftDragon(); }
            if(newRightDragon) { AddLayer2RightDragon(); }
            if(newWoman) { AddLayer2Woman(); }

            // ObjectCleanup follows each batch of additions to a layer.
            ObjectCleanup();
        }

        // A third-layer loop repeats the latest second-layer choices using the b regions, then
        // rolls blood on its own.
        if(LoopTerrain(Layer3Terrain))
        {
            if(newPillar) { AddLayer3Pillar(); }
            if(newLeftDragon) { AddLayer3LeftDragon(); }
            if(newRightDragon) { AddLayer3RightDragon(); }
            if(newWoman) { AddLayer3Woman(); }
            AddLayer3Blood();

            ObjectCleanup();
        }
    }

    /**
     * Each of the four blood regions is added on its own 50% roll, so a loop adds from zero to
     * four stains, with a one in sixteen chance of none.
     */
    private void AddLayer3Blood()
    {
        if(random.nextBoolean())
        {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood1");

            float locationx = NewTerrainStartX(Layer3Terrain);
            // Placement starts at the new terrain's start x, shifts by the region's atlas offset
            // minus the layer's offset, then adds half the width using integer division. A start
            // of 1600, offsets of 40 and 10 and a width of 201 give 1600+40-10+100 = 1730.
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

            // The y value is half the height (integer division) plus offsetY: a height of 300 and
            // an offsetY of 20 give 170.
            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }

        if(random.nextBoolean())
        {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood2");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }

        if(random.nextBoolean())
        {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood3");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }

        if(random.nextBoolean())
        {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood4");

            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }
    }

    /**
     * Uses the same placement rule with the womanb region; called only when newWoman is true.
     */
    private void AddLayer3Woman() {
        TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("womanb");

        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

        Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
    }

    private void AddLayer3RightDragon()
    {
        TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("rightdragonb");

        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

        Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
    }

    private void AddLayer3LeftDragon()
    {
        TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("leftdragonb");

        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;

        Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
    }

    /**
     * The pillar uses the same rule with pillarb, measured from the start of the newest
     * third-layer terrain.
     */
    private void AddLayer3Pillar()
    {
        TextureAtlas.AtlasRegion pillar = Sprite.Temple3.findRegion("pillarb");

        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += pillar.offsetX - Layer3.offsetX + pillar.getRegionWidth()/2;

        Layer3Objects.add(new Drawable(pillar, new Vector2(locationx, pillar.getRegionHeight()/2 + pillar.offsetY), Layer3Distance));
    }

    /**
     * Second-layer variant: positions are measured from NewTerrainStartX(Layer2Terrain), offset by
     * Layer2.offsetX, and the pieces use Layer2Distance.
     */
    private void AddLayer2Woman()
    {
        TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("woman");

        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += region.offsetX - Layer2.offsetX + region.getRegionWidth()/2;

        Layer2Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer2Distance));
    }

    private void AddLayer2RightDragon()
    {
        TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("rightdragon");

        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += region.offsetX - Layer2.offsetX + region.getRegionWidth()/2;

        Layer2Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer2Distance));
    }

    private void AddLayer2LeftDragon()
    {
        TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("leftdragon");

        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += region.offsetX - Layer2.offsetX + region.getRegionWidth()/2;

        Layer2Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer2Distance));
    }

    private void AddLayer2Pillar()
    {
        TextureAtlas.AtlasRegion pillar = Sprite.Temple2.findRegion("pillar");

        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += pillar.offsetX - Layer2.offsetX + pillar.getRegionWidth()/2;

        Layer2Objects.add(new Drawable(pillar, new Vector2(locationx, pillar.getRegionHeight()/2 + pillar.offsetY), Layer2Distance));
    }

    @Override
    public void SpawnEnemies()
    {
        // Spawns eight enemies in the listed order: two Deceivers, two each of Restoration and
        // Penance, and one each of War and Vengeance. Update waits for all of them to be gone.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfRestoration));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Deceiver));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfWar));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfRestoration));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfVengeance));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.AngelOfPenance));
    }
}
