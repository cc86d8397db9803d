/*
 * A castle level whose layer 3 background alternates between indoor wall segments and outdoor
 * segments, with a door and a charge obstacle spawned at each switch. ManageTerrain extends each
 * parallax layer. When LoopLayer3Terrain appends a segment, ManageTerrain decorates it with a
 * pillar and then either a curtain and lamp (outside) or a window wall and banner (inside), using
 * the isOutside state that LoopLayer3Terrain has just set. Draw paints a tinted backdrop and
 * layers 9 to 2 from back to front, and DrawTopLayer paints layer 1, the buttons and the fade.
 * Once its eight enemies are cleared, Continue moves on to Castle4B.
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

public class Castle4A extends Level{

    boolean up=false;
    boolean isOutside=false;
    /**
     * Counts the layer 3 segments left before the scenery flips. It starts at 10 and is then reset
     * to a random value from 4 to 11.
     */
    int ChangeSceneryCountdown=10;
    TextureAtlas.AtlasRegion Layer3Outside;
    public Castle4A(){

        Layer1=Sprite.Castle1.findRegion("Layer1");
        Layer2=Sprite.Castle1.findRegion("Layer2");
        Layer3=Sprite.Castle2.findRegion("Layer3");
        Layer3Outside=Sprite.Castle2.findRegion("Layer3Outside");
        Layer4=Sprite.Castle2.findRegion("Layer4");


        Layer1Distance=1.0f;
        Layer2Distance=1.0f;
        Layer3Distance=1.0f;
        Layer4Distance=0.4f;
        LoadTerrain();

        // A dark grey tint that Draw uses for the full-screen backdrop box.
        R=0.2f;
        G=0.2f;
        B=0.2f;

        GameInfo.PlaySong(GameInfo.CastleTheme);
    }

    public Castle4A(boolean Loot){

    }

    public void Update(){
        if(GameInfo.SpawnedEnemies.isEmpty()) {
            // IncreaseGameProgress is called on every frame while the field is clear and Progress
            // is below 19.
            if (GameInfo.Progress < 19)
                GameInfo.IncreaseGameProgress();

            // The buttons wait until no treasure remains.
            if (GameInfo.treasure==null&&!BringInButtons) {
                BringInButtons = true;
            }

            if (Gesture.UITap(BackToHome.area))
                BackToHome();
            if (Gesture.UITap(Continue.area)){
                Continue();
                GameInfo.CurrentLevel = GameInfo.LevelArea.Castle4B;
                GameInfo.CutSceneTransitionText=Sprite.GetText(429);
            }
        }

        super.Update();
    }

    public void ManageTerrain() {
        if (LoopTerrain(Layer1Terrain)) {
        }
        if (LoopTerrain(Layer2Terrain)) {
            ObjectCleanup();
        }
        // A true result means a new layer 3 segment has just been appended, so the decorations
        // below are placed relative to that segment.
        if (LoopLayer3Terrain(Layer3Terrain)) {
            CreateLayer2Pillar();
            if(isOutside) {
                AddLayer3Curtain();
                CreateLayer3Lamp();
            }
            if(!isOutside) {
                CreateLayer3WindowWall();
                CreateLayer3Banner();
            }
            ObjectCleanup();
        }
        if (LoopTerrain(Layer4Terrain)) {
        }
    }

    private void AddLayer3Curtain(){
        TextureAtlas.AtlasRegion curtain= Sprite.Castle2.findRegion("Layer3OutsideCurtain");
        // Centers the curtain half its width to the right of the last layer 3 segment's location
        // x; that segment is the one just appended.
        float locationx=Layer3Terrain.get(Layer3Terrain.size()-1).Location().x+curtain.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(curtain, new Vector2(locationx, curtain.getRegionHeight()/2+ curtain.offsetY), Layer3Distance));
    }

    // Extends layer 3 with indoor or outdoor wall segments, switching between them after a random
    // number of segments and placing a door obstacle at each switch.
    public boolean LoopLayer3Terrain(List<Drawable> layer){
        // An empty layer has nothing to extend from, so nothing is added and nothing is removed.
        if(layer.size()==0)
            return false;
        boolean isTransition=false;
        // A segment is added only once the last one's draw position drops below 800, the width of
        // the backdrop box painted in Draw.
        if(layer.get(layer.size()-1).DrawLocation().x<800){
            --ChangeSceneryCountdown;
            if(ChangeSceneryCountdown<=0){
                // nextInt(8)+4 gives 4 to 11 segments before the next flip. Starting from 10, the
                // tenth segment added is the first of the new kind.
                ChangeSceneryCountdown=new Random().nextInt(8)+4;
                isOutside=!isOutside;
                isTransition=true;
            }
            if(!isOutside) {
                // Each new segment is placed at the previous segment's end x so the strip stays
                // continuous.
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain.add(new Drawable(Layer3, new Vector2(0, Layer3.getRegionHeight() / 2 + Layer3.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
            }else{
                float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
                Layer3Terrain.add(new Drawable(Layer3Outside, new Vector2(0, Layer3Outside.getRegionHeight() / 2 + Layer3Outside.offsetY), Layer3Distance));
                Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
            }
            if(isTransition){
                TextureAtlas.AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
                TextureAtlas.AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");
                // Shifts the layer 1 door by the difference between the two atlas offsets so both
                // door parts line up.
                float offset = Layer1Door.offsetX - Layer2Door.offsetX;

                float beginX=NewTerrainStartX(Layer3Terrain);
                Layer1Objects.add(new Drawable(Layer1Door, new Vector2(beginX+offset, Layer1Door.getRegionHeight() / 2 + Layer1Door.offsetY), Layer1Distance));
                Drawable l2door = new Drawable(Layer2Door,new Vector2(beginX, Layer2Door.getRegionHeight() / 2 + Layer2Door.offsetY), Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));
                // The course spans 300 units on either side of the door. Its single charge
                // obstacle sits at the door and is tied to the layer 2 door drawable and that
                // drawable's detail location.
                ObstacleCourse course=new ObstacleCourse(beginX-300,beginX+300);

                course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));
                GameInfo.Spawn(course);

                FixSpatialOverlap(NewTerrainStartX(Layer3Terrain), 400);
            }
            return true;
        }else{
            // Removes at most one segment per call, and only on calls that add none. It does so
            // once the camera is more than 800 past the first segment's end divided by its camera
            // displacement.
            if(Camera.Location.x-800>layer.get(0).EndX()/layer.get(0).cameradisplacement){
                layer.remove(0);
            }
        }
        return false;
    }


    /**
     * Half the time, adds a window wall to the new segment.
     */
    private void CreateLayer3WindowWall(){
        Random r = new Random();
        if(!r.nextBoolean()) {
            TextureAtlas.AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");
            float locationx = NewTerrainStartX(Layer3Terrain);
            // The center x is the new segment's start, plus the wall's atlas offset relative to
            // the layer 3 texture's offset, plus half the wall's width. The banner, pillar and
            // lamp use the same formula.
            locationx+=wall.offsetX-Layer3.offsetX+wall.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(wall, new Vector2(locationx, wall.getRegionHeight() / 2 + wall.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer3Banner(){
        Random r = new Random();
        if(!r.nextBoolean()) {
            TextureAtlas.AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx+=banner.offsetX-Layer3.offsetX+banner.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(banner, new Vector2(locationx, banner.getRegionHeight() / 2 + banner.offsetY), Layer3Distance));
        }
    }

    /**
     * Unlike the other decorations, a pillar is added for every new layer 3 segment, and it goes
     * on layer 2.
     */
    private void CreateLayer2Pillar(){
        TextureAtlas.AtlasRegion pillar= Sprite.Castle1.findRegion("Layer2Pillar");
        float locationx=NewTerrainStartX(Layer3Terrain);
        locationx+=pillar.offsetX-Layer3.offsetX+pillar.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(pillar, new Vector2(locationx, pillar.getRegionHeight()/2+ pillar.offsetY), Layer2Distance));
    }

    private void CreateLayer3Lamp(){
        Random r = new Random();
        if(!r.nextBoolean()) {
            TextureAtlas.AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += lamp.offsetX - Layer3.offsetX + lamp.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(lamp, new Vector2(locationx, lamp.getRegionHeight() / 2 + lamp.offsetY), Layer3Distance));
        }
    }

    public void Draw(){

        // The batch color is copied so it can be restored after the tinted backdrop; otherwise
        // every layer would be drawn with the tint.
        Color c=Sprite.Batch.getColor().cpy();
        Sprite.Batch.setColor(R,G,B,A);
        Sprite.DrawBox(0,0,800,440);
        Sprite.Batch.setColor(c);

        // Layers are drawn farthest first so nearer ones cover them. Each layer draws its terrain
        // and then its objects, skipping any whose area misses the camera.
        if(Layer9!=null) {
            for (Drawable terrain : Layer9Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer9Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer8!=null) {
            for (Drawable terrain : Layer8Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer8Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer7!=null) {
            for (Drawable terrain : Layer7Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer7Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer6!=null) {
            for (Drawable terrain : Layer6Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer6Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer5!=null) {
            for (Drawable terrain : Layer5Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer5Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer4!=null) {
            for (Drawable terrain : Layer4Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer4Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer3!=null) {
            for (Drawable terrain : Layer3Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer3Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
        }

        if(Layer2!=null) {
            for (Drawable terrain : Layer2Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
            for (Drawable object : Layer2Objects) {
                if(object.Area().overlaps(Camera.Area()))
                    object.Draw();
            }
            // Obstacle courses are drawn with layer 2, only when layer 2 exists, and so they
            // appear behind layer 1.
            for(ObstacleCourse o : GameInfo.ObstacleCourses)
                o.Draw();
        }
    }


    public void DrawTopLayer(){
        if(Layer1!=null) {
            for (Drawable terrain : Layer1Terrain) {
                if(terrain.Area().overlaps(Camera.Area()))
                    terrain.Draw();
            }
        }
        // Layer 1 objects are drawn even when Layer1 is null.
        for (Drawable object : Layer1Objects) {
            if(object.Area().overlaps(Camera.Area()))
                object.Draw();
        }
        if(BringInButtons) {
            BackToHome.Draw();
            Continue.Draw();
            // With a controller, button glyphs are overlaid at each button's position.
            if(Gesture.UsingController()) {
                Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y, 33, 32);
                Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y, 33, 32);
            }
        }
        // The fade is drawn last so it covers everything else.
        HandleFadeToBlack();
    }

    public void SpawnEnemies(){
        // Spawns eight enemies, alternating Assassin and Lich.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Assassin));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Lich));
    }
}
