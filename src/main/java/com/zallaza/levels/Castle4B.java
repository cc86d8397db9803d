/*
 * Runs one castle stage as a Level subclass. The constructor loads four layer regions and the
 * starting terrain. ManageTerrain extends each layer as the camera advances, and layer 3
 * alternates between indoor and outdoor segments, placing a door obstacle course at each switch.
 * Update reacts once no spawned enemies remain: it raises progress, reveals the buttons when no
 * treasure is pending, and routes Continue to Castle4C. Draw paints a flat background, then layers
 * 9 down to 2 and the obstacle courses; DrawTopLayer paints layer 1, the buttons and the fade.
 * isOutside and ChangeSceneryCountdown link LoopLayer3Terrain to the decoration choices in
 * ManageTerrain.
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

public class Castle4B extends Level
{
    
    boolean up = false;
    
    /**
     * Kind of layer-3 segment being appended; starts false so the stage opens indoors, and only
     * LoopLayer3Terrain flips it.
     */
    boolean isOutside = false;
    
    /**
     * Appends left before the scenery flips: the first flip happens on the tenth appended segment,
     * and each later one after a random 4 to 11 appends.
     */
    int ChangeSceneryCountdown = 10;
    
    /**
     * Outdoor variant appended in place of Layer3 while isOutside is true.
     */
    TextureAtlas.AtlasRegion Layer3Outside;
    
    
    /**
     * Castle4B constructor; loads the layers and terrain, sets the background color and starts the castle theme.
     *
     */
    public Castle4B()
    {
        // Layers 1 and 2 come from the Castle1 atlas; layers 3 and 4 and the outdoor variant come
        // from Castle2.
        Layer1 = Sprite.Castle1.findRegion("Layer1");
        Layer2 = Sprite.Castle1.findRegion("Layer2");
        Layer3 = Sprite.Castle2.findRegion("Layer3");
        Layer3Outside = Sprite.Castle2.findRegion("Layer3Outside");
        Layer4 = Sprite.Castle2.findRegion("Layer4");
        
        // Layers 2 and 3 share the value 1, so a layer-2 pillar placed at layer-3 x coordinates
        // uses the same distance as the segment it sits on.
        Layer1Distance = 1;
        Layer2Distance = 1;
        Layer3Distance = 1;
        Layer4Distance = .4f;
        
        // The regions and distances above are assigned before this call.
        LoadTerrain();

        // Draw uses R, G and B to tint the background box dark gray.
        R = .2f;
        G = .2f;
        B = .2f;

        GameInfo.PlaySong(GameInfo.CastleTheme);
    }


    /**
     * Level constructor; sets nothing up.
     *
     * @param Loot just needed to differentiate constructors
     */
    public Castle4B(boolean Loot)
    {

    }
    
    @Override
    public void Update()
    {
        // Base update runs first; the rest only acts once the spawned-enemy list is empty, and it
        // repeats on every such frame.
        super.Update();

        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // IncreaseGameProgress is called on each cleared frame while Progress is below 20.
            if (GameInfo.Progress < 20)
            {
                GameInfo.IncreaseGameProgress();
            }
        
            // Buttons are revealed only after no treasure is left pending; the flag is never
            // cleared here.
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
                Continue();
    
                // Continue() runs first, then the next area and its cut-scene text are set.
                GameInfo.CurrentLevel = GameInfo.LevelArea.Castle4C;
                GameInfo.CutSceneTransitionText = Sprite.GetText(430);
            }
        }
    }
    
    @Override
    public void ManageTerrain()
    {
        if (LoopTerrain(Layer1Terrain))
        {
        
        }
        
        if (LoopTerrain(Layer2Terrain))
        {
            // Cleanup runs whenever layer 2 gains a segment.
            ObjectCleanup();
        }
        
        // When a layer-3 segment was appended, isOutside already describes it, because
        // LoopLayer3Terrain flips the flag before it appends.
        if (LoopLayer3Terrain(Layer3Terrain))
        {
            // Every new layer-3 segment gets a pillar; the other decorations depend on the
            // scenery.
            CreateLayer2Pillar();
            
            if (isOutside)
            {
                AddLayer3Curtain();
                CreateLayer3Lamp();
            }
            
            if (!isOutside)
            {
                CreateLayer3WindowWall();
                CreateLayer3Banner();
            }

            ObjectCleanup();
        }
        
        if (LoopTerrain(Layer4Terrain))
        {
        }
    }

    private void AddLayer3Curtain()
    {
        TextureAtlas.AtlasRegion curtain = Sprite.Castle2.findRegion("Layer3OutsideCurtain");

        // Centered half a width to the right of the last layer-3 segment's x; with x 1000 and
        // width 201, the int division gives 1000 + 100 = 1100.
        float locationx = Layer3Terrain.get(Layer3Terrain.size() - 1).Location().x + (curtain.getRegionWidth() / 2);

        Layer3Objects.add(new Drawable(curtain, new Vector2(locationx, (curtain.getRegionHeight() / 2) + curtain.offsetY), Layer3Distance));
    }

    /**
     * Appends an inside or outside segment once the last one comes on screen, switching scenery
     * (with a door obstacle) when the countdown runs out; otherwise drops segments far behind the camera.
     *
     * @return true if a new segment was added
     */
    public boolean LoopLayer3Terrain(List<Drawable> layer)
    {
        // An empty list returns false without consuming the countdown.
        if (layer.size() == 0)
        {
            return false;
        }

        boolean isTransition = false;

        // A segment is appended once the last one's draw x falls below 800, the width of the
        // background box.
        if(layer.get(layer.size()-1).DrawLocation().x < 800)
        {
            // The countdown drops only on appends, so it counts segments, not frames.
            ChangeSceneryCountdown--;
            if (ChangeSceneryCountdown <= 0)
            {
                // nextInt(8) yields 0 to 7, so the next stretch lasts 4 to 11 segments.
                ChangeSceneryCountdown = new Random().nextInt(8) + 4;
                isOutside = !isOutside;
                isTransition = true;
            }
            if(!isOutside)
            {
                // endx is read before add, because afterwards the last element is the new segment;
                // the segment is built at x 0 and then moved to endx.
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain.add(new Drawable(Layer3, new Vector2(0, (Layer3.getRegionHeight() / 2) + Layer3.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size()-1).SetLocation(endx);
            }
            else
            {
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain.add(new Drawable(Layer3Outside, new Vector2(0, (Layer3Outside.getRegionHeight() / 2) + Layer3Outside.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size()-1).SetLocation(endx);
            }

            if (isTransition)
            {
                TextureAtlas.AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
                TextureAtlas.AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");

                // The difference of the two doors' atlas offsets shifts the layer-1 door so that
                // it lines up with the layer-2 door drawn at beginX.
                float offset = Layer1Door.offsetX - Layer2Door.offsetX;

                // beginX is the start of the segment just appended, the first one with the new
                // scenery.
                float beginX = NewTerrainStartX(Layer3Terrain);

                Layer1Objects.add(new Drawable(Layer1Door, new Vector2(beginX + offset, (Layer1Door.getRegionHeight() / 2) + Layer1Door.offsetY), Layer1Distance));

                // Only the layer-2 door carries a detail region, and the obstacle below takes that
                // detail's x.
                Drawable l2door = new Drawable(Layer2Door, new Vector2(beginX, (Layer2Door.getRegionHeight() / 2) + Layer2Door.offsetY), Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));

                // The course spans 300 units on each side of the door; with beginX 2000 it covers
                // 1700 to 2300.
                ObstacleCourse course = new ObstacleCourse(beginX - 300, 300 + beginX);

                course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));

                GameInfo.Spawn(course);

                FixSpatialOverlap(NewTerrainStartX(Layer3Terrain), 400);
            }

            return true;
        }
        else
        {
            // Runs only when nothing was appended and removes at most one segment per call. With
            // camera x 3000 and a first segment ending at 2000 with displacement 1, 2200 > 2000,
            // so that segment is removed.
            if(Camera.Location.x - 800 > layer.get(0).EndX() / layer.get(0).cameradisplacement)
            {
                layer.remove(0);
            }
            
            return false;
        }
    }

    private void CreateLayer3WindowWall()
    {
        Random r = new Random();

        // Half of indoor segments get a window wall.
        if (r.nextBoolean() == false)
        {

            TextureAtlas.AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");

            float locationx = NewTerrainStartX(Layer3Terrain);

            // x is the segment start, plus the wall's atlas offset relative to Layer3, plus half
            // the wall's width. With start 1600, offsets 40 and 10, and width 100: 1600 + 30 + 50
            // = 1680.
            locationx += (wall.offsetX - Layer3.offsetX) + (wall.getRegionWidth() / 2);

            Layer3Objects.add(new Drawable(wall, new Vector2(locationx, (wall.getRegionHeight() / 2) + wall.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer3Banner()
    {
        Random r = new Random();

        // Half of indoor segments get a banner, placed with the same offset formula as the window
        // wall.
        if (r.nextBoolean() == false)
        {
            TextureAtlas.AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");

            float locationx = NewTerrainStartX(Layer3Terrain);

            locationx += (banner.offsetX - Layer3.offsetX) + (banner.getRegionWidth() / 2);

            Layer3Objects.add(new Drawable(banner, new Vector2(locationx, (banner.getRegionHeight() / 2) + banner.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer2Pillar()
    {
        TextureAtlas.AtlasRegion pillar = Sprite.Castle1.findRegion("Layer2Pillar");

        float locationx = NewTerrainStartX(Layer3Terrain);

        // Uses layer-3 coordinates even though the pillar is added to layer 2.
        locationx += (pillar.offsetX - Layer3.offsetX) + (pillar.getRegionWidth() / 2);

        Layer2Objects.add(new Drawable(pillar, new Vector2(locationx, (pillar.getRegionHeight() / 2) + pillar.offsetY), Layer2Distance));
    }

    private void CreateLayer3Lamp()
    {
        Random r = new Random();

        // Outdoor segments get a lamp half the time, next to the curtain that always comes with
        // them.
        if (r.nextBoolean() == false)
        {
            TextureAtlas.AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");

            float locationx = NewTerrainStartX(Layer3Terrain);

            locationx += (lamp.offsetX - Layer3.offsetX) + (lamp.getRegionWidth() / 2);

            Layer3Objects.add(new Drawable(lamp, new Vector2(locationx, (lamp.getRegionHeight() / 2) + lamp.offsetY), Layer3Distance));
        }
    }

    @Override
    public void Draw()
    {
        // The batch color is copied so the background tint can be restored before the layers are
        // drawn.
        Color c = Sprite.Batch.getColor().cpy();

        Sprite.Batch.setColor(R, G, B, A);

        // The box covers 800 by 440 from the origin and is drawn before every layer.
        Sprite.DrawBox(0, 0, 800, 440);

        Sprite.Batch.setColor(c);

        // Layers are drawn from 9 down to 2 so that nearer ones cover farther ones; a null region
        // skips its layer, and only items whose area overlaps the camera are drawn.
        if (Layer9 != null)
        {
            for (Drawable terrain : Layer9Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer9Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer8 != null)
        {
            for (Drawable terrain : Layer8Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer8Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer7 != null)
        {
            for (Drawable terrain : Layer7Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer7Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer6 != null)
        {
            for (Drawable terrain : Layer6Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer6Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer5 != null)
        {
            for (Drawable terrain : Layer5Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer5Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer4 != null)
        {
            for (Drawable terrain : Layer4Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer4Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer3 != null)
        {
            for (Drawable terrain : Layer3Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer3Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }
        }

        if (Layer2 != null)
        {
            for (Drawable terrain : Layer2Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }

            for (Drawable object : Layer2Objects)
            {
                if (object.Area().overlaps(Camera.Area()))
                {
                    object.Draw();
                }
            }

            //draw our obstacle courses
            for (ObstacleCourse o : GameInfo.ObstacleCourses)
            {
                // Courses are drawn inside the layer-2 block, after layer-2 objects and before
                // layer 1, and only when Layer2 is set.
                o.Draw();
            }
        }

    }

    @Override
    public void DrawTopLayer()
    {
        if (Layer1 != null)
        {
            for (Drawable terrain : Layer1Terrain)
            {
                if (terrain.Area().overlaps(Camera.Area()))
                {
                    terrain.Draw();
                }
            }
        }

        // Layer-1 objects, such as the doors placed at scenery changes, are drawn even when Layer1
        // itself is null.
        for (Drawable object : Layer1Objects)
        {
            if (object.Area().overlaps(Camera.Area()))
            {
                object.Draw();
            }
        }

        if(BringInButtons)
        {
            BackToHome.Draw();
            Continue.Draw();
            if (Gesture.UsingController())
            {
                // With a controller, the button glyphs are drawn at 33 by 32 on the lower-left
                // corner of each button area.
                Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
            }
        }

        // The fade runs last so that it covers everything drawn in this pass.
        HandleFadeToBlack();
    }

    @Override
    public void SpawnEnemies()
    {
        // Eight enemies cycle through Assassin, Lich and DarkPaladin: three Assassins, three
        // Liches and two DarkPaladins.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.DarkPaladin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
    }

}
