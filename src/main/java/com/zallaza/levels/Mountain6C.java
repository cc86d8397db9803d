/*
 * Runs a mountain stage made of eight scrolling background layers, a terrain strip that repeats as
 * the camera moves, and three waves of enemies. ManageTerrain moves terrain pieces forward through
 * LoopTerrain, and each time the main ground layer moves forward it may add a cliff, clouds and
 * mountains. When the hero first enters battle stance, AddCliff is armed: it opens a gap in the
 * ground, holds back terrain looping until LoopStartAgainX, and places a jump obstacle. Once every
 * enemy is gone, Update shows the Home and Continue buttons; Continue leads to Mountain6D.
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
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.List;
import java.util.Random;

public class Mountain6C extends Level {
    /**
     * Set when the hero enters battle stance and cleared once AddCliff has opened the gap, so at
     * most one cliff is pending at a time.
     */
    boolean addCliff = false;
    /**
     * Camera x below which layers 1 and 2 do not loop in levels with ordinals 35 to 40, so the
     * opened gap stays on screen.
     */
    int LoopStartAgainX = 0;
    boolean up = false;
    
    /**
     * Loads the stage: music, the eight layer regions, their scroll factors and the starting
     * terrain.
     */
    public Mountain6C() {
        //Load Song
        GameInfo.PlaySong(GameInfo.AdventureLoop);
                
        //Set the background
        Layer1 = Sprite.Mountains1.findRegion("Layer1");
        Layer2 = Sprite.Mountains1.findRegion("Layer2");
        Layer3 = Sprite.Mountains2.findRegion("Layer3");
        Layer4 = Sprite.Mountains3.findRegion("Layer4");
        Layer5 = Sprite.Mountains3.findRegion("Layer5");
        Layer6 = Sprite.Mountains4.findRegion("Layer6");
        Layer7 = Sprite.Mountains4.findRegion("Layer7");
        Layer8 = Sprite.Mountains2.findRegion("CloudLayer");
        
        // Distance is the share of camera movement a layer follows: 1 scrolls with the ground, 0
        // stays fixed, and 0.05 to 0.2 give slow far hills.
        Layer1Distance = 1;
        Layer2Distance = 1;
        Layer3Distance = 0.2f;
        Layer4Distance = 0.15f;
        Layer5Distance = 0.1f;
        Layer6Distance = 0.05f;
        Layer7Distance = 0;
        Layer8Distance = 0.6f;
        
        //Initialize the location of the Terrain
        LoadTerrain();
                
        //Set Game Information
        GameInfo.LevelProgress = -1;
    }
    
    /**
     * Sets nothing up: no song, layer regions or terrain are loaded here.
     */
    public Mountain6C(boolean Loot) {
        
    }
    
    @Override
    public void ManageTerrain() {
        // Arms the cliff only on the first battle-stance frame; AddCliff clears the flag once the
        // cliff has been placed.
        if (addCliff == false && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {
            addCliff = true;
        }
        
        if (LoopTerrain(Layer1Terrain)) {
        }
        
        // LoopTerrain is true only when a ground piece moved forward while the hero was running or
        // sliding to a stop, so scenery is added only while the hero advances.
        if (LoopTerrain(Layer2Terrain)) {
            AddCliff();
            AddLayer3Clouds();
            AddLayer4Clouds();
            AddLayer6Clouds();
            ObjectCleanup();
        }
        
        if (LoopTerrain(Layer3Terrain)) {
            boolean doMountains = true;
            // A layer object with zero horizontal speed blocks new mountains on this layer until
            // ObjectCleanup removes it; objects with any nonzero speed do not block them.
            for (Drawable d : Layer3Objects) {
                if (d.speed.x == 0) {
                    doMountains = false;
                }
            }
            if (doMountains) {
                AddLayer3Mountains();
            }
            ObjectCleanup();
        }
        
        if (LoopTerrain(Layer4Terrain)) {
            boolean doMountains = true;
            for (Drawable d : Layer4Objects) {
                if (d.speed.x == 0) {
                    doMountains = false;
                }
            }
            if (doMountains) {
                AddLayer4Mountains();
            }
            ObjectCleanup();
        }
        
        if (LoopTerrain(Layer5Terrain)) {
            boolean doMountains = true;
            for (Drawable d : Layer5Objects) {
                if (d.speed.x == 0) {
                    doMountains = false;
                }
            }
            if (doMountains) {
                AddLayer5Mountains();
            }
            ObjectCleanup();
        }
        
        if (LoopTerrain(Layer6Terrain)) {
            boolean doMountains = true;
            for (Drawable d : Layer6Objects) {
                if (d.speed.x == 0) {
                    doMountains = false;
                }
            }
            if (doMountains) {
                AddLayer6Mountains();
            }
            ObjectCleanup();
        }
        
        if (LoopTerrain(Layer7Terrain)) {
        }
        
        if (LoopTerrain(Layer8Terrain)) {
        }
    }
    
    public void AddCliff() {
        // Needs enemies still waiting, no current enemy or treasure, and an armed cliff.
        if (GameInfo.SpawnedEnemies.size() > 0 && GameInfo.Enemy == null && GameInfo.treasure == null && addCliff == true) {
            
            // Acts only while the first waiting enemy is more than 1000 units ahead of the camera,
            // so the gap is opened off screen.
            if (GameInfo.SpawnedEnemies.get(0).Center.x > Camera.Location.x + 1000) {
                // Moving the second piece of layers 1 and 2 forward by 400 leaves a 400-wide hole
                // after the first piece.
                Layer2Terrain.get(1).Center.x+= 400;
                Layer1Terrain.get(1).Center.x+= 400;
                // Looping resumes 800 before the moved piece ends; for example, an end of 5000
                // gives 4200.
                LoopStartAgainX = (int) Layer2Terrain.get(1).EndX() - 800;
                
                // Moves every waiting enemy 800 further on, so none of them lands in the gap.
                for (Enemy e : GameInfo.SpawnedEnemies) {
                    e.Center.x+= 800;
                }
                
                // The course runs from 225 before the gap to 400 past its start, and its only
                // obstacle, a jump, sits 20 units into the hole.
                ObstacleCourse course = new ObstacleCourse(Layer2Terrain.get(0).EndX() - 225, Layer2Terrain.get(0).EndX() + 400);

                course.obstacles.add(new Obstacle((int) Layer2Terrain.get(0).EndX() + 20, Obstacle.EvasionType.jump));
                
                GameInfo.Spawn(course);
                
                addCliff = false;
            }
        }
    }
    
    @Override
    public boolean LoopTerrain(List<Drawable> Layer) {
        // An empty layer never loops.
        if (Layer.size() == 0) {
            return false;
        }
        
        // In levels with ordinals 35 to 40, layers 1 and 2 are frozen until the camera passes
        // LoopStartAgainX.
        if ((GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40) && (Layer == Layer1Terrain || Layer == Layer2Terrain)) {
            if (Camera.Location.x < LoopStartAgainX) {
                //We don't want to scroll through the cliff
                return false;
            }
            
            // Dividing by cameradisplacement turns the piece's layer position into camera
            // position; with EndX 1000 and displacement 1, this branch moves the piece once the
            // camera passes 1150.
            if (Camera.Location.x - 150 > Layer.get(0).EndX() / Layer.get(0).cameradisplacement) {
                Drawable t = Layer.get(0);
                Layer.remove(0);
                // The removed piece is placed at the end of the piece now at index 0 and added to
                // the end of the list.
                t.SetLocation(Layer.get(0).EndX());
                Layer.add(t);
                return (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop);
            }
        }
        
        //Test whether the terrain has passed off the screen
        if (Camera.Location.x > Layer.get(0).EndX() / Layer.get(0).cameradisplacement) {
            Drawable t = Layer.get(0);
            Layer.remove(0);
            t.SetLocation(Layer.get(0).EndX());
            Layer.add(t);
            return (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop);
        }

        //Test whether the camera moved to the left to see previous elements
        if (Camera.Location.x < Layer.get(0).Location().x / Layer.get(0).cameradisplacement) {
            if ((GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40) && Camera.Location.x < LoopStartAgainX) {
                //We don't want to scroll through the cliff
                return false;
            }
            
            Drawable t = Layer.get(0);
            Layer.remove(0);
            Layer.add(t);
            Layer.get(0).SetLocation(t.Location().x - Layer.get(0).Area().width);
            return false;
        }
        return false;
    }
    
    
    @Override
    public void DrawTopLayer() {
        // Layer 1 and its objects are drawn here, after Draw, so they appear in front of the other
        // layers.
        if (Layer1 != null) {
            for (Drawable terrain : Layer1Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
        }
        for (Drawable object : Layer1Objects) {
            if (object.Area().overlaps(Camera.Area())) {
                object.Draw();
            }
        }
        for (ObstacleCourse o : GameInfo.ObstacleCourses) {
            o.Draw();
        }
        
        // During a pit death the hero is drawn again on top of the foreground, so the fall shows
        // over the ground.
        if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.pitdeath) {
            GameInfo.Hero.Draw();
        }
        
        if (BringInButtons) {
            BackToHome.Draw();
            Continue.Draw();
            // With a controller, button icons are drawn on the buttons' corners to show which
            // input presses each one.
            if (Gesture.UsingController()) {
                Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
            }
        }
        
        HandleFadeToBlack();
    }
    
    public void AddLayer3Mountains() {
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Mountains1");
        // New pieces start 800 to 1299 past the layer's new terrain start, since nextInt(500)
        // gives 0 to 499.
        float locationx = NewTerrainStartX(Layer3Terrain) + 800 + (float) r.nextInt(500);
        // The end is taken from the left edge before centering; packedWidth minus 2 makes the
        // second piece overlap the first by 2 pixels, so no seam shows. With a left edge of 2900
        // and a packedWidth of 600, the end is 3498.
        float endx = locationx + object.packedWidth - 2;
        // Drawable takes a center point, so half the width is added to the left edge; y is
        // likewise half the height plus the atlas offset.
        locationx += object.getRegionWidth() / 2;
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer3Distance));  
        
        //The second piece starts where the first one ends
        object = Sprite.Mountains2.findRegion("Layer3Mountains2");
        locationx = endx + (float) (object.getRegionWidth() / 2);
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer3Distance));  
    }
    
    public void AddLayer3Clouds() {
        Random r = new Random();
        // Adds a cloud about one time in three; otherwise returns early.
        if (r.nextFloat() > 0.33f) {
            return;
        }
        
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Clouds");
        float locationx = NewTerrainStartX(Layer3Terrain) + 800 + (float) r.nextInt(500);
        locationx += object.getRegionWidth() / 2;
        // The last argument is the cloud's drift, -0.5, -1.5 or -2.5, from nextInt(3).
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer3Distance, -0.5f - r.nextInt(3)));  
    }
    
    public void AddLayer4Clouds() {
        Random r = new Random();
        // 0.5 minus 0.25 gives a 25 percent chance of a cloud on this layer.
        if (r.nextFloat() > 0.5f - 0.25f) {
            return;
        }
        
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Clouds");
        float locationx = NewTerrainStartX(Layer4Terrain) + 800 + (float) r.nextInt(500);
        locationx += object.getRegionWidth() / 2;
        // Drift is -0.5 or -1.5.
        Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer4Distance, -0.5f - r.nextInt(2)));  
    }
    
    public void AddLayer6Clouds() {
        Random r = new Random();
        // Adds a cloud 20 percent of the time; drift is again -0.5 or -1.5.
        if (r.nextFloat() > 0.2f) {
            return;
        }
        
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Clouds");
        float locationx = NewTerrainStartX(Layer6Terrain) + 800 + (float) r.nextInt(500);
        locationx += object.getRegionWidth() / 2;
        Layer6Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer6Distance, -0.5f - r.nextInt(2)));  
    }
    
    public void AddLayer4Mountains() {
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Mountains");
        float locationx = NewTerrainStartX(Layer4Terrain) + 800 + (float) r.nextInt(500);
        locationx += object.getRegionWidth() / 2;
        Layer4Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer4Distance));  
    }
    
    public void AddLayer5Mountains() {
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer5Mountains");
        float locationx = NewTerrainStartX(Layer5Terrain) + 800 + (float) r.nextInt(500);
        locationx += object.getRegionWidth() / 2;
        Layer5Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer5Distance));  
    }
    
    public void AddLayer6Mountains() {
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Mountains");
        float locationx = NewTerrainStartX(Layer6Terrain) + 800 + (float) r.nextInt(500);
        locationx += object.getRegionWidth() / 2;
        Layer6Objects.add(new Drawable(object, new Vector2(locationx, (object.getRegionHeight())/2 + object.offsetY), Layer6Distance));  
    }
    
    
    @Override
    public void Update() {
        super.Update();
        
        if (GameInfo.SpawnedEnemies.isEmpty()) {
            // Runs every frame while no enemies remain, raising progress step by step until it
            // reaches 33.
            if (GameInfo.Progress < 33) {
                GameInfo.IncreaseGameProgress();
            }
            
            // Buttons appear only after any treasure has been dealt with.
            if (GameInfo.treasure == null && !BringInButtons) {
                BringInButtons = true;
            }
            
            if (Gesture.UITap(BackToHome.area)) {
                BackToHome();
            }
            
            if (Gesture.UITap(Continue.area)) {
                    Continue();
                    // Continue is called before the level and cutscene text change, so the next
                    // stage is set after it.
                    GameInfo.CurrentLevel = GameInfo.LevelArea.Mountain6D;
                    GameInfo.CutSceneTransitionText = Sprite.GetText(486);
                    
            }
        }
    }
    
    @Override
    public void Draw() {
        // The batch colour is copied so that the setColor tint below cannot change the value being
        // restored.
        Color c = Sprite.Batch.getColor().cpy();        
        Sprite.Batch.setColor(R, G, B, A);
        
        // Fills the 800x440 screen with the level's tint as the backmost backdrop.
        Sprite.DrawBox(0, 0, 800, 440);
        
        Sprite.Batch.setColor(c);
        
        // Layers are drawn back to front: 9, 7, 6, 5, 4, 3, then the clouds on layer 8, then
        // ground layer 2; layer 1 waits for DrawTopLayer.
        if (Layer9 != null) {
            for (Drawable terrain : Layer9Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer9Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
        }
                
        if (Layer7 != null) {
            for (Drawable terrain : Layer7Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer7Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
        }
        
        if (Layer6 != null) {
            for (Drawable terrain : Layer6Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer6Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
        }
        
        if (Layer5 != null) {
            for (Drawable terrain : Layer5Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer5Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
            // Runners on layers 5 and 4 are drawn after that layer's scenery and before the nearer
            // layers.
            if (Layer5Runner != null) {
                Layer5Runner.Draw();
            }
        }
        
        if (Layer4 != null) {
            for (Drawable terrain : Layer4Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer4Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
            if (Layer4Runner != null) {
                Layer4Runner.Draw();
            }
        }
        
        if (Layer3 != null) {
            for (Drawable terrain : Layer3Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer3Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
        }
        
        if (Layer8 != null) {
            for (Drawable terrain : Layer8Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer8Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
        }

        if (Layer2 != null) {
            for (Drawable terrain : Layer2Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
            for (Drawable object : Layer2Objects) {
                if (object.Area().overlaps(Camera.Area())) {
                    object.Draw();
                }
            }
        }
        
    }
    
    @Override
    public void SpawnEnemies() {
        // Three waves: three angels here, three more after SpawnDistance grows by 1000, and two
        // Vengeance angels after another 1000.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
        GameInfo.SpawnDistance+= 1000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
        GameInfo.SpawnDistance+= 1000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfVengeance));
        
    }
}
