/*
 * Runs the temple boss encounter as a scripted scene driven by GameInfo.LevelProgress: the
 * constructor builds the parallax layers and scenery, SpawnEnemies places the boss, and Update
 * advances one step of a state machine each frame. The machine waits for the hero's battle stance,
 * plays a dialogue and a timed series of hero lines, then starts a forward stab. The animator's
 * ApplyConsequences flag can force the kill step from any earlier step. The kill step moves the
 * enemy into GameInfo.DyingEnemy and keeps a flipped "stab" region, which DrawTopLayer draws from
 * step 7 on. It also starts an eight-second timer that hands control to the ending cut scene.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Random;

public class TempleBoss extends Level {

    public TempleBoss(){
        // Layer2 uses the inside-temple backdrop while layers 4 to 7 reuse mountain regions, and
        // each layer's distance factor is set to go with it.
        Layer2 = Sprite.Mountains1.findRegion("Layer2InsideTemple");
        Layer4 = Sprite.Mountains3.findRegion("Layer4");
        Layer5 = Sprite.Mountains3.findRegion("Layer5");
        Layer6 = Sprite.Mountains4.findRegion("Layer6");
        Layer7 = Sprite.Mountains4.findRegion("Layer7");
        Layer1Distance = 0;
        Layer2Distance = 1;
        Layer3Distance = 1;
        Layer4Distance = 0.15f;
        Layer5Distance = 0.10f;
        Layer6Distance = 0.05f;
        Layer7Distance = 0f;
        r = new Random();
        LoadTerrain();
        // Starts the state machine at -1, the step that waits for the hero's battle stance before
        // any dialogue.
        GameInfo.LevelProgress = -1;
        Decorate();
        // flicker stays true until the stab at step 6; DrawTopLayer draws the foreground only
        // while it is set.
        flicker = true;
        GameInfo.PlaySong(GameInfo.WindAmbience);
    }
    /**
     * Set at step 6 from the enemy's "stab" region and flipped horizontally; read by DrawTopLayer
     * once LevelProgress is 7 or more, so it is null before then.
     */
    TextureRegion wifebloody;
    /**
     * Does no setup: layers, terrain, decoration and LevelProgress are left untouched and the Loot
     * argument is ignored.
     */
    public TempleBoss(boolean Loot){}
    @Override
    public void Update() {
        super.Update();
        // Calls IncreaseGameProgress on every update while no enemies are spawned, stopping once
        // Progress reaches 42.
        if (GameInfo.SpawnedEnemies.isEmpty() && GameInfo.Progress < 42)
            GameInfo.IncreaseGameProgress();
        // Forces the kill step whenever the animator raises ApplyConsequences, skipping any
        // dialogue still pending; step 6 clears the flag, so this jump happens once per raise.
        if (GameInfo.Hero.Animator.ApplyConsequences) GameInfo.LevelProgress = 6;
        switch(GameInfo.LevelProgress) {
            // Builds the six-line exchange only once, because LevelProgress moves on in the same
            // frame; lines alternate enemy and hero, using texts 518 to 523.
            case -1:
                if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) {
                    lines = new ArrayList<>();
                    lines.add(new DialogueLine(Sprite.GetText(518),GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(519),GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(520),GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(521),GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(522),GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(523),GameInfo.Hero, false));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    GameInfo.LevelProgress++;
                }
                break;
            case 0:
                // The dialogue counts as finished once something else clears
                // GameInfo.CurrentDialogue back to null.
                if (GameInfo.CurrentDialogue == null) {
                    GameInfo.LevelProgress++;
                }
                break;
            case 1:
                timeSinceDialogue += GameInfo.ElapsedGameTime();
                if (timeSinceDialogue >= 1.5) {
                    GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText( 524),GameInfo.Hero,true,5);
                    timeSinceDialogue = 0;
                    GameInfo.LevelProgress++;
                }
                break;
            case 2:
                timeSinceDialogue += GameInfo.ElapsedGameTime();
                if (timeSinceDialogue >= 10) {
                    GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText( 525),GameInfo.Hero,true,5);
                    timeSinceDialogue = 0;
                    GameInfo.LevelProgress++;
                }
                break;
            case 3:
                timeSinceDialogue += GameInfo.ElapsedGameTime();
                if (timeSinceDialogue >= 10) {
                    GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText( 526),GameInfo.Hero,true,5);
                    timeSinceDialogue = 0;
                    GameInfo.LevelProgress++;
                }
                break;
            case 4:
                timeSinceDialogue += GameInfo.ElapsedGameTime();
                if (timeSinceDialogue >= 10) {
                    GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText( 527),GameInfo.Hero,true,5);
                    timeSinceDialogue = 0;
                    GameInfo.LevelProgress++;
                }
                break;
            case 5:
                timeSinceDialogue += GameInfo.ElapsedGameTime();
                if (timeSinceDialogue >= 1.5) {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.forwardstab);
                    GameInfo.LevelProgress++;
                    QuestTracker.GetByName("Patience").IncreaseProgress();
                }
                break;
            case 6:
                if (GameInfo.Hero.Animator.ApplyConsequences) {
                    GameInfo.Hero.Animator.ApplyConsequences = false;
                    GameInfo.Hero.Animator.HoldFrame(23);
                    GameInfo.Enemy.animator.HoldFrame(11);
                    // Blood is placed 25 px right of and 15 px above the enemy's center, and its
                    // shadow shifts 26 px right.
                    GameInfo.Enemy.Blood = Sprite.DeathBlood(new Vector2(GameInfo.Enemy.Center.x + 25, GameInfo.Enemy.Center.y + 15));
                    GameInfo.Enemy.shadowX += 26;
                    wifebloody = GameInfo.Enemy.texture.findRegion("stab");
                    wifebloody.flip(true,false);
                    timeSinceDialogue = 0;
                    GameInfo.LevelProgress++;
                    FadeToBlack = true;
                    flicker =false;
                    GameInfo.DyingEnemy = GameInfo.Enemy;
                    GameInfo.Enemy = null;
                    GameInfo.SpawnedEnemies.remove(0);
                }
                break;
            case 7:
                // Unlike steps 1 to 5, this wait uses the raw frame delta from libGDX rather than
                // GameInfo.ElapsedGameTime.
                timeSinceDialogue += Gdx.graphics.getDeltaTime();
                if (timeSinceDialogue >= 8) {
                    GameInfo.ChangeGameState = GameInfo.GameState.ending;
                    GameInfo.CurrentCutScene = GameInfo.CutScene.wifeDeath;
                    if (GameInfo.Progress < 42)
                        GameInfo.IncreaseGameProgress();
                    // Moving to step 8, which no case handles, makes the state change and cut
                    // scene fire only once.
                    GameInfo.LevelProgress++;
                }
                break;
        }
    }

    @Override
    public void DrawTopLayer() {
        for (ObstacleCourse o : GameInfo.ObstacleCourses)
            o.Draw();
        // From step 7 the flipped bloody region is drawn at the dying enemy's draw location,
        // shifted by the atlas offsets of its "stab" region.
        if (GameInfo.LevelProgress >= 7)
            Sprite.Batch.draw(wifebloody, GameInfo.DyingEnemy.DrawLocation().x + GameInfo.DyingEnemy.texture.findRegion("stab").offsetX,
                GameInfo.DyingEnemy.DrawLocation().y + GameInfo.DyingEnemy.texture.findRegion("stab").offsetY);
        // The terrain, objects, temple animation, buttons and fade handling below are all skipped
        // once the stab clears flicker.
        if (flicker) {
            // Layer1 terrain is drawn only when a Layer1 region exists; objects are checked
            // against the camera so that off-screen ones are not drawn.
            if (Layer1 != null)
                for (Drawable terrain : Layer1Terrain)
                    if (terrain.Area().overlaps(Camera.Area()))
                        terrain.Draw();
            for (Drawable object : Layer1Objects)
                if (object.Area().overlaps(Camera.Area()))
                    object.Draw();
            Sprite.Temple.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
            if (BringInButtons) {
                BackToHome.Draw();
                Continue.Draw();
            }
            HandleFadeToBlack();
        }
    }
    /**
     * Adds fixed mountains on layers 3 to 6 and a chance of clouds on layers 3, 4 and 6, then
     * calls ObjectCleanup.
     */
    public void Decorate() {
        AddLayer3Mountains();
        AddLayer4Mountains();
        AddLayer5Mountains();
        AddLayer6Mountains();
        AddLayer3Clouds();
        AddLayer4Clouds();
        AddLayer6Clouds();
        ObjectCleanup();
    }
    /**
     * Each of the four blood pieces is added on its own 50% coin flip, so anywhere from zero to
     * four may appear.
     */
    private void AddLayer3Blood() {
        if (r.nextBoolean()) {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood1");
            float locationx = NewTerrainStartX(Layer3Terrain);
            // Converts the free terrain start into a center x. It adds the region's trim offset,
            // subtracts the layer's offset and adds half the width, rounded down by integer
            // division. For example, a start of 1000, offsets 10 and 4, and width 61 give 1000 +
            // 10 - 4 + 30 = 1036.
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
            // The y value is also a center: half the region height plus its offsetY.
            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }
        if (r.nextBoolean()) {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood2");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }
        if (r.nextBoolean()) {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood3");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }
        if (r.nextBoolean()) {
            TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("blood4");
            float locationx = NewTerrainStartX(Layer3Terrain);
            locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
            Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
        }
    }
    private void AddLayer3Woman() {
        // Placed the same way as the blood pieces, at the next free x from NewTerrainStartX on
        // Layer3Terrain, but always added.
        TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("womanb");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
    }
    private void AddLayer3RightDragon() {
        TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("rightdragonb");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
    }
    private void AddLayer3LeftDragon() {
        TextureAtlas.AtlasRegion region = Sprite.Temple3.findRegion("leftdragonb");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += region.offsetX - Layer3.offsetX + region.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer3Distance));
    }
    private void AddLayer3Pillar() {
        TextureAtlas.AtlasRegion pillar = Sprite.Temple3.findRegion("pillarb");
        float locationx = NewTerrainStartX(Layer3Terrain);
        locationx += pillar.offsetX - Layer3.offsetX + pillar.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(pillar, new Vector2(locationx,pillar.getRegionHeight()/2 + pillar.offsetY), Layer3Distance));
    }
    private void AddLayer2Woman() {
        // The Layer2 helpers mirror the Layer3 ones but take Temple2 regions and use Layer2's
        // offset, terrain and distance.
        TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("woman");
        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += region.offsetX - Layer2.offsetX + region.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer2Distance));
    }
    private void AddLayer2RightDragon() {
        TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("rightdragon");
        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += region.offsetX - Layer2.offsetX + region.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer2Distance));
    }
    private void AddLayer2LeftDragon() {
        TextureAtlas.AtlasRegion region = Sprite.Temple2.findRegion("leftdragon");
        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += region.offsetX - Layer2.offsetX + region.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(region, new Vector2(locationx, region.getRegionHeight()/2 + region.offsetY), Layer2Distance));
    }
    private void AddLayer2Pillar() {
        TextureAtlas.AtlasRegion pillar = Sprite.Temple2.findRegion("pillar");
        float locationx = NewTerrainStartX(Layer2Terrain);
        locationx += pillar.offsetX - Layer2.offsetX + pillar.getRegionWidth()/2;
        Layer2Objects.add(new Drawable(pillar, new Vector2(locationx,pillar.getRegionHeight()/2 + pillar.offsetY), Layer2Distance));
    }

    public void AddLayer3Mountains() {
        new Random();
        //Mountains 1
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Mountains1");
        float locationx = 150;
        // endx is where the first range ends less 2 px, so the second range overlaps it by 2 px.
        // For example, a packedWidth of 400 gives endx 548.
        float endx = locationx + object.packedWidth-2;
        locationx += object.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
        //Mountains 2
        object = Sprite.Mountains2.findRegion("Layer3Mountains2");
        locationx = endx;
        locationx += object.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance));
    }
    public void AddLayer3Clouds() {
        // This local Random shadows the field r.
        Random r = new Random();
        // Clouds are added only when nextFloat is at most 0.33, so about a third of the time. The
        // last Drawable argument is -0.5, -1.5 or -2.5.
        if (r.nextFloat() > .33f) return;
        TextureAtlas.AtlasRegion object = Sprite.Mountains2.findRegion("Layer3Clouds");
        float locationx = 500;
        locationx += object.getRegionWidth()/2;
        Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer3Distance, -0.5f - r.nextInt(3)));
    }
    public void AddLayer4Clouds() {
        Random r = new Random();
        // The chance is 25% here, and the last argument is -0.5 or -1.5.
        if (r.nextFloat() > .25f) return;
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Clouds");
        float locationx = 800;
        locationx += object.getRegionWidth()/2;
        Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance, -0.5f - r.nextInt(2)));
    }
    public void AddLayer6Clouds() {
        Random r = new Random();
        // The chance is 20% here, and the last argument is -0.5 or -1.5.
        if (r.nextFloat() > .20f) return;
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Clouds");
        float locationx = 600;
        locationx += object.getRegionWidth()/2;
        Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer6Distance, -0.5f - r.nextInt(2)));
    }


    public void AddLayer4Mountains() {
        new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer4Mountains");
        // Fixed left edges (380 here, 300 and 275 below) are shifted by half the region width to
        // give the center x that Drawable is given.
        float locationx = 380;
        locationx += object.getRegionWidth()/2;
        Layer4Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer4Distance ));
    }
    public void AddLayer5Mountains() {
        new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains3.findRegion("Layer5Mountains");
        float locationx = 300;
        locationx += object.getRegionWidth()/2;
        Layer5Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer5Distance ));
    }

    public void AddLayer6Mountains() {
        new Random();
        TextureAtlas.AtlasRegion object = Sprite.Mountains4.findRegion("Layer6Mountains");
        float locationx = 275;
        locationx += object.getRegionWidth()/2;
        Layer6Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2 + object.offsetY), Layer6Distance));
    }

    /**
     * Shared countdown for the timed steps; it is reset each time a timed step advances and again
     * at step 6.
     */
    float timeSinceDialogue = 0;
    @Override
    public void SpawnEnemies() {
        // Spawns the level-7 boss from the roster, then has the hero's frame build its wife-kill
        // frame.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level7.Boss));
        GameInfo.Hero.Frame.CreateHeroKillsWifeFrame();
    }
    boolean up = false;
    boolean newWoman;
    boolean newLeftDragon;
    boolean newRightDragon;
    boolean newPillar;
    /**
     * Used only by the blood placement coin flips; the cloud helpers create their own Random.
     */
    Random r;
}
