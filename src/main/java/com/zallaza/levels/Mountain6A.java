/*
 * Runs a side-scrolling mountain level. The constructor loads eight parallax layer regions, their
 * distances and the terrain. ManageTerrain recycles terrain tiles as the camera moves. When ground
 * layer 2 wraps while the hero runs, it adds clouds and mountains and, once armed by battle
 * stance, a cliff gap with a jump obstacle. Draw paints a colour fill and the layers from back to
 * front, and DrawTopLayer paints the foreground and buttons. Update starts a dialogue at battle
 * stance and offers home or Mountain6B once no spawned enemies remain; shared state sits in
 * GameInfo statics.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Mountain6A extends Level{

    /**
     * Armed on any ManageTerrain call made while the hero is in battle stance, and disarmed by
     * AddCliff once it has opened a gap, so it can be re-armed later.
     */
    boolean addCliff = false;
    /**
     * Camera x below which LoopTerrain stops recycling layers 1 and 2 for level ordinals 35 to 40;
     * it stays 0 until AddCliff sets it.
     */
    int LoopStartAgainX = 0;
    boolean up = false;

    public Mountain6A(){
        super();
        GameInfo.PlaySong(GameInfo.AdventureLoop);
        Layer1 = Sprite.Mountains1.findRegion("Layer1");
        Layer2 = Sprite.Mountains1.findRegion("Layer2");
        Layer3 = Sprite.Mountains2.findRegion("Layer3");
        Layer4 = Sprite.Mountains3.findRegion("Layer4");
        Layer5 = Sprite.Mountains3.findRegion("Layer5");
        Layer6 = Sprite.Mountains4.findRegion("Layer6");
        Layer7 = Sprite.Mountains4.findRegion("Layer7");
        Layer8 = Sprite.Mountains2.findRegion("CloudLayer");
        // Layers 1 and 2 get 1.0, the farther mountain layers get smaller values down to 0 for
        // Layer7, and the cloud layer Layer8 gets .6; Draw paints Layer8 in front of the mountains
        // and behind Layer2.
        Layer1Distance = 1.0f;
        Layer2Distance = 1.0f;
        Layer3Distance = .2f;
        Layer4Distance = .15f;
        Layer5Distance = .1f;
        Layer6Distance = 0.05f;
        Layer7Distance = 0.0f;
        Layer8Distance = .6f;
        LoadTerrain();

        // -1 is the state that Update's switch waits on to start the pre-battle dialogue.
        GameInfo.LevelProgress = -1;
    }

    /**
     * Only the implicit superclass constructor runs: no regions, distances, terrain, music or
     * level progress are set.
     */
    public Mountain6A(boolean Loot){ }

    @Override
    public void ManageTerrain(){
        // Checked every call, so the cliff is armed from the first frame of battle stance and
        // waits for AddCliff's other conditions.
        if(!addCliff && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance){
            addCliff = true;
        }
        // The result is ignored, but the call still keeps the Layer1 tiles recycled.
        if(LoopTerrain(Layer1Terrain)){
        }
        // Scenery and the cliff are added only when a ground tile wraps forward while the hero
        // runs or slides to a stop, which is what LoopTerrain returns true for.
        if(LoopTerrain(Layer2Terrain)){
            AddCliff();
            AddLayer3Clouds();
            AddLayer4Clouds();
            AddLayer6Clouds();
            ObjectCleanup();
        }
        if(LoopTerrain(Layer3Terrain)){
            // New mountains are added only if no object already in the layer has zero horizontal
            // speed.
            boolean doMountains = true;
            for(Drawable d : Layer3Objects){
                if(d.speed.x == 0)
                    doMountains = false;
            }
            if(doMountains)
                AddLayer3Mountains();
            ObjectCleanup();
        }
        if(LoopTerrain(Layer4Terrain)){
            boolean doMountains = true;
            for(Drawable d : Layer4Objects){
                if(d.speed.x == 0)
                    doMountains = false;
            }
            if(doMountains)
                AddLayer4Mountains();
            ObjectCleanup();
        }
        if(LoopTerrain(Layer5Terrain)){
            boolean doMountains = true;
            for(Drawable d : Layer5Objects){
                if(d.speed.x == 0)
                    doMountains = false;
            }
            if(doMountains)
                AddLayer5Mountains();
            ObjectCleanup();
        }
        if(LoopTerrain(Layer6Terrain)){
            boolean doMountains = true;
            for(Drawable d : Layer6Objects){
                if(d.speed.x == 0)
                    doMountains = false;
            }
            if(doMountains)
                AddLayer6Mountains();
            ObjectCleanup();
        }
        if(LoopTerrain(Layer7Terrain)){
        }
        if(LoopTerrain(Layer8Terrain)){
        }
    }

    /**
     * All five conditions must hold: enemies exist, GameInfo.Enemy and GameInfo.treasure are null,
     * the cliff is armed, and the first spawned enemy is more than 1000 right of the camera.
     */
    public void AddCliff(){
        if(GameInfo.SpawnedEnemies.size() > 0 && GameInfo.Enemy == null && GameInfo.treasure == null && addCliff && GameInfo.SpawnedEnemies.get(0).Center.x > Camera.Location.x + 1000){
                // open a gap in the ground, push the enemies past it and add a jump obstacle
                Layer2Terrain.get(1).Center.x += 400;
                // Both ground layers move by the same amount so the foreground tile stays level
                // with the walkable tile.
                Layer1Terrain.get(1).Center.x += 400;
                // If tile 1 now ends at 3400, recycling of the ground stays frozen until the
                // camera reaches 2600.
                LoopStartAgainX =  (int)Layer2Terrain.get(1).EndX() - 800;
                // Enemies move 800, twice the gap width, so they stay beyond the far side of the
                // gap.
                for(Enemy e : GameInfo.SpawnedEnemies){
                    e.Center.x += 800;
                }
                // If tile 0 ends at 2000, the course spans 1775 to 2400 and its jump obstacle sits
                // at 2020, just past the start of the gap.
                ObstacleCourse course = new ObstacleCourse(Layer2Terrain.get(0).EndX() -225, Layer2Terrain.get(0).EndX() + 400);
                course.obstacles.add(new Obstacle((int)Layer2Terrain.get(0).EndX() + 20, Obstacle.EvasionType.jump));
                GameInfo.Spawn(course);
                // Disarming here stops a second gap from being cut on the next wrap.
                addCliff = false;
        }
    }

    @Override
    public boolean LoopTerrain(List<Drawable> layer){
        if(layer.size() == 0){
            return false;
        }
        // For level ordinals 35 to 40, the two ground layers are held in place while the camera is
        // left of LoopStartAgainX.
        if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40
            && (layer == Layer1Terrain || layer == Layer2Terrain)){
            if(Camera.Location.x < LoopStartAgainX){
                return false;
            }
            if(Camera.Location.x - 150 > layer.get(0).EndX()/layer.get(0).cameradisplacement){
                Drawable t = layer.get(0);
                layer.remove(0);
                // The removed tile is placed at the end x of what is now the first tile and
                // appended, so in a two-tile layer the tiles leapfrog.
                t.SetLocation(layer.get(0).EndX());
                layer.add(t);
                return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run
                        || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
            }
        }
        // Forward wrap: the camera has passed the scaled end of the first tile.
        if (Camera.Location.x > layer.get(0).EndX()/layer.get(0).cameradisplacement){
            Drawable t = layer.get(0);
            layer.remove(0);
            t.SetLocation(layer.get(0).EndX());
            layer.add(t);
            return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run
                    || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
        }
        else if(Camera.Location.x < layer.get(0).Location().x/layer.get(0).cameradisplacement){
            // The same freeze as above also blocks backward wraps of any layer in these levels.
            if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40
                    && Camera.Location.x < LoopStartAgainX){
                return false;
            }
            Drawable t = layer.get(0);
            layer.remove(0);
            layer.add(t);
            layer.get(0).SetLocation(t.Location().x - layer.get(0).Area().width);
        }
        return false;
    }

    @Override
    public void DrawTopLayer(){
        if(Layer1 != null) {
            for (Drawable terrain : Layer1Terrain) {
                if (terrain.Area().overlaps(Camera.Area())) {
                    terrain.Draw();
                }
            }
        }
        for(Drawable object : Layer1Objects) {
            if (object.Area().overlaps(Camera.Area())) {
                object.Draw();
            }
        }
        for(ObstacleCourse o : GameInfo.ObstacleCourses){
            o.Draw();
        }
        // During a pit death the hero is drawn again after the foreground ground, so he shows over
        // it while falling.
        if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.pitdeath){
            GameInfo.Hero.Draw();
        }
        if(BringInButtons){
            BackToHome.Draw();
            Continue.Draw();
            // With a controller, button glyphs are drawn over the home and continue buttons at 33
            // by 32.
            if(Gesture.UsingController()) {
                Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33f, 32f);
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33f, 32f);
            }
        }
        HandleFadeToBlack();
    }

    /**
     * Builds a two-piece mountain 800 to 1299 past NewTerrainStartX. The second piece starts
     * packedWidth - 2 after the first's left edge, so the pieces overlap by 2. With a start of
     * 1000, a random 200 and a packedWidth of 600, the first piece's left edge is at 2000 and the
     * second's at 2598.
     */
    public void AddLayer3Mountains(){
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Mountains1");
        float locationx = NewTerrainStartX(Layer3Terrain) + 800 + r.nextInt(500);
        float endx = locationx + object.packedWidth - 2;
        // Changes the left-edge x into a centre x; getRegionWidth()/2 is integer division, so odd
        // widths lose half a unit.
        locationx += (float)(object.getRegionWidth()/2);
        // A y of half the height plus offsetY puts the region's bottom edge at offsetY.
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
        object = Sprite.Mountains2.findRegion("Layer3Mountains2");
        locationx = endx + (float)(object.getRegionWidth()/2);
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
    }

    public void AddLayer3Clouds(){
        Random r = new Random();
        // Returns early when the float is above .33, so clouds are added on about a third of the
        // calls.
        if(r.nextFloat() > 0.33f){
            return;
        }
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Clouds");
        float locationx = NewTerrainStartX(Layer3Terrain) + 800 + r.nextInt(500);
        locationx += (float)(object.getRegionWidth()/2);
        // The last argument is -.5, -1.5 or -2.5, since nextInt(3) gives 0 to 2.
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance, -.5f - r.nextInt(3)));
    }

    public void AddLayer4Clouds(){
        Random r = new Random();
        // Adds clouds on about a quarter of calls, with -.5 or -1.5 as the last argument.
        if(r.nextFloat() > 0.25f){
            return;
        }
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Clouds");
        float locationx = NewTerrainStartX(Layer4Terrain) + 800 + r.nextInt(500);
        locationx += (float)(object.getRegionWidth()/2);
        Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance , -.5f - r.nextInt(2)));
    }

    public void AddLayer6Clouds(){
        Random r = new Random();
        // Adds clouds on about a fifth of calls, with the same two last-argument values as Layer4.
        if(r.nextFloat() > 0.2f){
            return;
        }
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Clouds");
        float locationx = NewTerrainStartX(Layer6Terrain) + 800 + r.nextInt(500);
        locationx += (float)(object.getRegionWidth()/2);
        Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer6Distance , -.5f - r.nextInt(2)));
    }

    /**
     * A single mountain region, placed 800 to 1299 past the layer's new terrain start and centred
     * the same way as Layer3.
     */
    public void AddLayer4Mountains(){
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Mountains");
        float locationx = NewTerrainStartX(Layer4Terrain) + 800 + r.nextInt(500);
        locationx += (float)(object.getRegionWidth()/2);
        Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance));
    }

    public void AddLayer5Mountains(){
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer5Mountains");
        float locationx = NewTerrainStartX(Layer5Terrain) + 800 + r.nextInt(500);
        locationx += (float)(object.getRegionWidth()/2);
        Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer5Distance));
    }

    public void AddLayer6Mountains(){
        Random r = new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Mountains");
        float locationx = NewTerrainStartX(Layer6Terrain) + 800 + r.nextInt(500);
        locationx += (float)(object.getRegionWidth()/2);
        Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer6Distance));
    }

    @Override
    public void Draw(){
        // The batch colour is copied before the fill is tinted with the level's RGBA, and restored
        // afterwards so later draws are not tinted.
        Color c = Sprite.Batch.getColor().cpy();
        Sprite.Batch.setColor(R,G,B,A);
        // Paints an 800 by 440 backdrop before any layer.
        Sprite.DrawBox(0,0,800,440);
        Sprite.Batch.setColor(c);
        // Layers are painted back to front: 9, 7, 6, 5, 4, 3, the Layer8 clouds, then ground layer
        // 2; each tile and object is culled against the camera area.
        if(Layer9 != null) {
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
        }if(Layer7 != null) {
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
        }if(Layer6 != null) {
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
        if(Layer5 != null) {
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
            // The layer runners are drawn after their layer's objects, so they appear in front of
            // them.
            if (Layer5Runner != null)
                Layer5Runner.Draw();
        }if(Layer4 != null) {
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
            if (Layer4Runner != null)
                Layer4Runner.Draw();
        }if(Layer3 != null) {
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
        if(Layer8 != null) {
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
        if(Layer2 != null) {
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
    public void Update(){
        // The base update runs first, so the checks below see this frame's state.
        super.Update();

        // Runs on every update once no spawned enemies remain.
        if(GameInfo.SpawnedEnemies.isEmpty()){
            // GameInfo.IncreaseGameProgress is called on each such update while GameInfo.Progress
            // is below 31.
            if(GameInfo.Progress < 31)
                GameInfo.IncreaseGameProgress();
            // Buttons appear only when no treasure is pending.
            if(GameInfo.treasure == null && !BringInButtons)
                BringInButtons = true;
            if (Gesture.UITap(BackToHome.area))
                BackToHome();
            if (Gesture.UITap(Continue.area)) {
                Continue();
                // The next level is set after Continue() returns, with text 484 as the transition
                // caption.
                GameInfo.CurrentLevel = GameInfo.LevelArea.Mountain6B;
                GameInfo.CutSceneTransitionText = Sprite.GetText(484);
            }
        }
        switch(GameInfo.LevelProgress) {
            case -1:
                // At least one spawned enemy is needed here, since the dialogue gives lines to
                // SpawnedEnemies.get(0).
                if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {
                    lines = new ArrayList<>();
                    lines.add(new DialogueLine(Sprite.GetText(489), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(490), GameInfo.SpawnedEnemies.get(0), false));
                    lines.add(new DialogueLine(Sprite.GetText(491), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(492), GameInfo.SpawnedEnemies.get(0), false));
                    lines.add(new DialogueLine(Sprite.GetText(493), GameInfo.Hero, false));
                    GameInfo.CurrentDialogue =  new Dialogue(lines);
                    // Moving to 0 means the default branch handles every later update, so the
                    // dialogue starts only once.
                    GameInfo.LevelProgress++;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void SpawnEnemies() {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.SpawnDistance += 1000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.SpawnDistance += 1000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.SpawnDistance += 1000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfRestoration));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
        GameInfo.SpawnDistance += 1000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.AngelOfWar));
    }
}
