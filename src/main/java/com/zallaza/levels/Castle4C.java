/*
 * Runs a scrolling castle stage that builds four parallax layers from two atlases, tints the
 * background and plays the castle theme. Each frame, ManageTerrain extends every layer as the
 * camera advances. Layer 3 uses its own loop that switches between indoor and outdoor wall
 * segments on a random countdown and puts a door obstacle at each switch. After the last spawned
 * enemy is gone, Update advances progress, shows the buttons and routes Continue to Castle4D. Draw
 * paints the tinted box and then layers back to front; DrawTopLayer paints layer 1 and the buttons
 * over them.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;

import java.util.List;
import java.util.Random;

public class Castle4C extends Level
{

    boolean up = false;
    /**
     * Picks which region the next layer 3 segment uses. LoopLayer3Terrain flips it before
     * ManageTerrain reads it, so the decorations match the segment just appended.
     */
    boolean isOutside = false;
    /**
     * Drops by one for each appended layer 3 segment. Starting at 10, the first indoor/outdoor
     * switch comes on the tenth segment.
     */
    int ChangeSceneryCountdown = 10;

    // Castle 2
    TextureAtlas.AtlasRegion Layer3Outside;

    public Castle4C()
    {
        Layer1 = Sprite.Castle1.findRegion("Layer1");
        Layer2 = Sprite.Castle1.findRegion("Layer2");

        Layer3 = Sprite.Castle2.findRegion("Layer3");
        Layer3Outside = Sprite.Castle2.findRegion("Layer3Outside");
        Layer4 = Sprite.Castle2.findRegion("Layer4");

        // The three front layers use factor 1 and the far layer uses 0.4. These are set before
        // LoadTerrain runs.
        Layer1Distance = 1f;
        Layer2Distance = 1f;
        Layer3Distance = 1f;
        Layer4Distance = 0.4f;

        LoadTerrain();

        R = 0.2f;
        G = .2f;
        B = .2f;

        GameInfo.PlaySong(GameInfo.CastleTheme);
    }

    /**
     * Does none of the atlas, terrain, tint or music setup that the no-argument constructor does.
     */
    public Castle4C(boolean Loot)
    {

    }

    @Override
    public void Update()
    {
        super.Update();

        // Update runs every frame, so while the list stays empty progress rises once per frame
        // until it reaches 21. For example, 19 becomes 20 and then 21 over two frames, then stays
        // there.
        if(GameInfo.SpawnedEnemies.isEmpty())
        {
            if(GameInfo.Progress < 21)
                GameInfo.IncreaseGameProgress();

            // The buttons appear only when no treasure is pending.
            if(GameInfo.treasure == null)
                if(!BringInButtons)
                    BringInButtons = true;

            if(Gesture.UITap(BackToHome.area))
                BackToHome();

            if(Gesture.UITap(Continue.area))
            {
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.Castle4D;
                GameInfo.CutSceneTransitionText = Sprite.GetText(431);
            }
        }
    }

    @Override
    public void ManageTerrain()
    {
        if(LoopTerrain(Layer1Terrain))
        {

        }

        if(LoopTerrain(Layer2Terrain))
            ObjectCleanup();

        // A true result means a new layer 3 segment was appended. A pillar is always placed, then
        // outdoor or indoor decorations are chosen by the already updated isOutside.
        if(LoopLayer3Terrain(Layer3Terrain))
        {
            CreateLayer2Pillar();

            if(isOutside)
            {
                AddLayer3Curtain();
                CreateLayer3Lamp();
            }
            if(!isOutside)
            {
                CreateLayer3WindowWall();
                CreateLayer3Banner();
            }

            ObjectCleanup();
        }

        if(LoopTerrain(Layer4Terrain))
        {

        }
    }

    /**
     * Centres the curtain half its width past the last segment's x. For example, a segment at x
     * 1200 with a 100-wide curtain gives 1250. Its y centres the region at half its height plus
     * offsetY.
     */
    private void AddLayer3Curtain()
    {
        TextureAtlas.AtlasRegion curtain = Sprite.Castle2.findRegion("Layer3OutsideCurtain");
        float locationx = Layer3Terrain.get(Layer3Terrain.size() - 1).Location().x + curtain.getRegionWidth()/ 2;
        Layer3Objects.add(new Drawable(curtain, new Vector2(locationx, curtain.getRegionHeight() / 2 + curtain.offsetY), Layer3Distance));
    }

    /**
     * Returns true only when a segment was appended, and false on an empty list or when nothing
     * was added.
     */
    public boolean LoopLayer3Terrain(List<Drawable> layer)
    {
        if(layer.size() == 0)
            return false;

        boolean isTransition = false;

        //add more terrain when player approaches edge
        if(layer.get(layer.size() - 1).DrawLocation().x < 800)
        {
            // The countdown moves only when a segment is appended, not on every frame.
            ChangeSceneryCountdown--;
            if(ChangeSceneryCountdown <= 0)
            {
                // nextInt(8) + 4 yields 4 to 11 segments before the next switch.
                ChangeSceneryCountdown = new Random().nextInt(8) + 4;
                isOutside = !isOutside;
                isTransition = true;
            }

            if(!isOutside)
            {
                // The new segment is built at x 0 and then moved to the previous segment's end, so
                // segments tile with no gap.
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain.add(new Drawable(Layer3, new Vector2(0, Layer3.getRegionHeight() / 2 + Layer3.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
            }
            else
            {
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain.add(new Drawable(Layer3Outside, new Vector2(0, Layer3Outside.getRegionHeight() / 2 + Layer3Outside.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
            }

            // Each switch gets a door pair. The layer 1 door is shifted by the difference of the
            // two regions' offsetX values so its art lines up with the layer 2 door.
            if(isTransition)
            {
                TextureAtlas.AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
                TextureAtlas.AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");
                float offset = Layer1Door.offsetX - Layer2Door.offsetX;
                float beginX = NewTerrainStartX(Layer3Terrain);
                Layer1Objects.add(new Drawable(Layer1Door,
                        new Vector2(beginX + offset, Layer1Door.getRegionHeight() / 2 + Layer1Door.offsetY),
                        Layer1Distance));

                Drawable l2door = new Drawable(Layer2Door, new Vector2(beginX, Layer2Door.getRegionHeight() / 2 + Layer2Door.offsetY), Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));
                // The course spans 300 either side of the door. For example, beginX 2400 gives
                // 2100 to 2700. Its single charge obstacle sits at the door detail's x.
                ObstacleCourse course = new ObstacleCourse(beginX - 300f, 300f + beginX);
                course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));
                GameInfo.Spawn(course);

                FixSpatialOverlap(NewTerrainStartX(Layer3Terrain), 400f);
            }

            return true;
        }
        else
        {
            // At most one segment is dropped per call. It is dropped once the camera is 800 past
            // the first segment's end divided by its displacement; an end of 1000 with
            // displacement 1 is dropped when the camera's x exceeds 1800.
            if(Camera.Location.x - 800f > (layer.get(0).EndX() / layer.get(0).cameradisplacement))
                layer.remove(0);
            return false;
        }

    }

    private void CreateLayer3WindowWall()
    {
        Random r = new Random();
        // There is a 50% chance of a window wall.
        if(!r.nextBoolean())
        {
            TextureAtlas.AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");
            float locationx = NewTerrainStartX(Layer3Terrain);
            // Shifting by the region's offsetX relative to Layer3's offsetX and by half its width
            // puts the object where it sits in the segment art. The pillar, banner and lamp use
            // the same formula.
            locationx += (wall.offsetX - Layer3.offsetX) + wall.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(wall, new Vector2(locationx, wall.getRegionHeight() / 2 + wall.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer3Banner()
    {
        Random r = new Random();
        // The banner flips its own coin, so an indoor segment can get a wall, a banner, both or
        // neither.
        if(!r.nextBoolean())
        {
            TextureAtlas.AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += (banner.offsetX - Layer3.offsetX) + banner.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(banner, new Vector2(locationx, banner.getRegionHeight() / 2 + banner.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer2Pillar()
    {
        // Unlike the wall, banner and lamp, the pillar is placed on every new segment.
        TextureAtlas.AtlasRegion pillar= Sprite.Castle1.findRegion("Layer2Pillar");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += (pillar.offsetX - Layer3.offsetX) + pillar.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(pillar, new Vector2(locationx, pillar.getRegionHeight() / 2 + pillar.offsetY), Layer2Distance));
    }

    private void CreateLayer3Lamp()
    {
        Random r = new Random();

        // Lamps appear on half of the outdoor segments on average, while the curtain is added to
        // each one.
        if(!r.nextBoolean())
        {
            TextureAtlas.AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += (lamp.offsetX - Layer3.offsetX) + lamp.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(lamp, new Vector2(locationx, lamp.getRegionHeight() / 2 + lamp.offsetY), Layer3Distance));
        }
    }

    @Override
    public void Draw()
    {
        // The batch's current color is copied before setColor changes it, so the original tint can
        // be restored after the box.
        Color c = Sprite.Batch.getColor().cpy();
        Sprite.Batch.setColor(R, G, B, A);
        // An 800 by 440 box filled with this level's R, G, B, A is the backdrop drawn first.
        Sprite.DrawBox(0f, 0f, 800f, 440f);
        Sprite.Batch.setColor(c);

        // Layers go from 9 down to 2 so that nearer layers overdraw farther ones. Null layers are
        // skipped; this level sets only layers 1 to 4. Each item is drawn only if its area
        // overlaps the camera.
        if(Layer9 != null)
        {
            for(Drawable terrain : Layer9Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer9Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer8 != null)
        {
            for(Drawable terrain : Layer8Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer8Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer7 != null)
        {
            for(Drawable terrain : Layer7Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer7Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer6 != null)
        {
            for(Drawable terrain : Layer6Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer6Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer5 != null)
        {
            for(Drawable terrain : Layer5Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer5Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer4 != null)
        {
            for(Drawable terrain : Layer4Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer4Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer3 != null)
        {
            for(Drawable terrain : Layer3Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer3Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
        }

        if(Layer2 != null)
        {
            for(Drawable terrain : Layer2Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            for(Drawable object : Layer2Objects)
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();

            // Obstacle courses, including the doors, are drawn after layer 2 objects and before
            // layer 1, and only when Layer2 is set.
            for(ObstacleCourse o : GameInfo.ObstacleCourses)
                o.Draw();
        }
    }

    @Override
    public void DrawTopLayer()
    {
        // Layer 1 terrain is checked for null, but layer 1 objects are drawn regardless.
        if(Layer1 != null)
            for(Drawable terrain : Layer1Terrain)
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();

        for(Drawable object : Layer1Objects)
            if(object.Area().overlaps(Camera.Area()))
                object.Draw();

        if(BringInButtons)
        {
            BackToHome.Draw();
            Continue.Draw();

            // Controller Support
            if(Gesture.UsingController())
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
            }
        }
        // The fade runs last so it covers everything drawn before it.
        HandleFadeToBlack();
    }

    @Override
    public void SpawnEnemies()
    {
        // Eight enemies spawn in a fixed order: four Assassins, two DarkPaladins and two Liches.
        // Update's completion branch runs only once SpawnedEnemies is empty.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
    }
}
