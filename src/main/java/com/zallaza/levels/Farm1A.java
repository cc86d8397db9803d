/*
 * Builds a farm level whose constructor sets up parallax background regions, per-layer distance
 * factors, terrain and starting hills, then puts the hero kneeling at full health with the farm
 * song playing. Each frame, Update runs a scripted intro as a state machine keyed on
 * GameInfo.LevelProgress, and it offers home and continue buttons once SpawnedEnemies is empty.
 * ManageTerrain adds random rocks, bushes and hills whenever a terrain layer loops. SpawnEnemies
 * queues the enemy wave and creates a separate soldier that only this class updates and draws.
 * SpawnEnemies must run before Update reaches step -1, which reads the soldier without a null
 * check.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Farm1A extends Level
{
    public Farm1A(boolean Loot)
    {

    }

    public Farm1A()
    {
        Layer1 = Sprite.Farm1.findRegion("Layer1");

        Layer2 = Sprite.Farm2.findRegion("Layer2");

        Layer3 = Sprite.Farm3.findRegion("Layer3");

        Layer5 = Sprite.Farm4.findRegion("Layer5");

        Layer6 = Sprite.Farm4.findRegion("Layer6");

        Layer7 = Sprite.Farm4.findRegion("Layer7");

        // Values fall from 1 for the nearest layers to 0 for Layer7. Layer4Distance is also the
        // factor given to the hill drawables that go into Layer5Objects.
        Layer1Distance = 1f;

        Layer2Distance = 1f;

        Layer3Distance = .60f;

        Layer4Distance = .15f;

        Layer5Distance = .10f;

        Layer6Distance = .05f;

        Layer7Distance = 0f;

        // Runs before CreateInitialHill, which places its hills relative to
        // NewTerrainStartX(Layer3Terrain).
        LoadTerrain();

        CreateInitialHill();

        // Step -1 is the first case of the intro switch in Update, which waits on the soldier's
        // action timer.
        GameInfo.LevelProgress = -1;

        GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.kneel);

        GameInfo.Hero.Frame.Flip = false;

        GameInfo.PlaySong(GameInfo.FarmTheme);

        GameInfo.Hero.Health = GameInfo.Hero.MaxHealth();
    }

    /**
     * A Footman built in SpawnEnemies that is never added to SpawnedEnemies, so Update and Draw
     * here drive it directly. It stays null until SpawnEnemies runs.
     */
    Enemy soldier;

    public void Update()
    {
        super.Update();

        // Runs on every frame while no spawned enemies remain. The Progress < 1 guard stops
        // IncreaseGameProgress from being called again once Progress reaches 1.
        if(GameInfo.SpawnedEnemies.isEmpty())
        {
            if(GameInfo.Progress < 1)
            {
                GameInfo.IncreaseGameProgress();
            }

            // The buttons are brought in only when no treasure is pending.
            if(GameInfo.treasure == null)
            {
                if(!BringInButtons)
                {
                    BringInButtons = true;
                }
            }

            if(Gesture.UITap(BackToHome.area))
            {
                BackToHome();
            }

            // Continuing sets the next area to Farm1B and stores transition text 263 for the cut
            // scene.
            if(Gesture.UITap(Continue.area))
            {
                Continue();

                GameInfo.CurrentLevel = GameInfo.LevelArea.Farm1B;

                GameInfo.CutSceneTransitionText = Sprite.GetText(263);
            }
        }

        // The soldier is outside SpawnedEnemies, so it gets no update unless it gets one here.
        if(soldier != null)
        {
            soldier.Update();
        }

        // Scripted intro sequence, advanced step by step through LevelProgress
        switch(GameInfo.LevelProgress)
        {
            // Waits for 1.5 s of soldier action time. SpawnEnemies pre-advances that timer by
            // 1.45, so the first dialogue starts about 0.05 s after spawning, with lines
            // alternating between the soldier and the first spawned enemy.
            case -1:

                if(soldier.animator.timeSinceActionStarted >= 1.5f)
                {
                    lines = new ArrayList<DialogueLine>();

                    lines.add(new DialogueLine(Sprite.GetText(246), soldier, false));
                    lines.add(new DialogueLine(Sprite.GetText(247), GameInfo.SpawnedEnemies.get(0), false));
                    lines.add(new DialogueLine(Sprite.GetText(248), soldier, false));
                    lines.add(new DialogueLine(Sprite.GetText(249), GameInfo.SpawnedEnemies.get(0), false));

                    GameInfo.CurrentDialogue = new Dialogue(lines);

                    GameInfo.LevelProgress++;

                    // A skipped intro has its skin removed once here, and the flag is cleared so
                    // the removal does not repeat.
                    if(GameInfo.SkippedIntro)
                    {
                        GameInfo.Hero.Frame.RemoveSkin();
                        GameInfo.SkippedIntro = false;
                    }
                }

                break;
            case 0:

                // Moves on only after the dialogue closes while the camera still follows an enemy
                // (set in SpawnEnemies). It releases the camera and detours to 550, which waits
                // for the camera to stop before step 1.
                if(GameInfo.CurrentDialogue == null)
                {
                    if(Camera.followEnemy != null)
                    {
                        Camera.followEnemy = null;

                        GameInfo.LevelProgress = 550;
                    }
                }

                break;
            case 1:

                // Waits for half a second of the hero's current action, which is the battlestance
                // begun in step 550.
                if(GameInfo.Hero.Animator.timeSinceActionStarted >= 0.5f)
                {
                    lines = new ArrayList<DialogueLine>();

                    lines.add(new DialogueLine(Sprite.GetText(250), GameInfo.Hero, true));

                    GameInfo.CurrentDialogue = new Dialogue(lines);

                    GameInfo.LevelProgress++;
                }

                break;
            case 2:

                // After the hero's line, the hero runs and the camera follows the first enemy
                // again.
                if(GameInfo.CurrentDialogue == null)
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);

                    Camera.followEnemy = GameInfo.SpawnedEnemies.get(0);

                    GameInfo.LevelProgress++;
                }

                break;

            case 3:

                // The three-line exchange starts only when the camera has settled on the first
                // enemy.
                if(Camera.isStopped())
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.battlestance);

                    lines = new ArrayList<DialogueLine>();

                    lines.add(new DialogueLine(Sprite.GetText(251), soldier, false));
                    lines.add(new DialogueLine(Sprite.GetText(252), GameInfo.SpawnedEnemies.get(0), false));
                    lines.add(new DialogueLine(Sprite.GetText(253), soldier, false));

                    GameInfo.CurrentDialogue = new Dialogue(lines);

                    GameInfo.LevelProgress++;
                }

                break;
            case 4:

                // Once that exchange closes, the first enemy starts its attack and its animator is
                // flipped.
                if(GameInfo.CurrentDialogue == null)
                {
                    GameInfo.SpawnedEnemies.get(0).animator.BeginNewAction(EnemyAnimator.Action.attackright);
                    GameInfo.SpawnedEnemies.get(0).animator.Flip();

                    GameInfo.LevelProgress++;
                }

                break;
            case 5:

                // When the attacking enemy's animator raises ApplyConsequences, the flag is
                // cleared here so the soldier's death action begins only once.
                if(GameInfo.SpawnedEnemies.get(0).animator.ApplyConsequences)
                {
                    GameInfo.SpawnedEnemies.get(0).animator.ApplyConsequences = false;

                    soldier.animator.BeginNewAction(EnemyAnimator.Action.death);
                }

                // Once the enemy returns to battlestance, a timed line shows for 4.5 s, and the
                // hero is moved 1000 units left and set running so it runs back into view.
                if(GameInfo.SpawnedEnemies.get(0).animator.currentAction == EnemyAnimator.Action.battlestance)
                {
                    GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(254), GameInfo.SpawnedEnemies.get(0), false, 4.5f);

                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
                    GameInfo.Hero.Center.x -= 1000;

                    GameInfo.LevelProgress++;
                }

                break;
            case 6:

                // The hero reaching slidingstop ends its run. The camera is released and the enemy
                // is flipped back.
                if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop)
                {
                    Camera.followEnemy = null;

                    GameInfo.SpawnedEnemies.get(0).animator.Flip();

                    GameInfo.LevelProgress++;
                }

                break;
            case 7:

                // Requires both the hero in battlestance and the 4.5 s timed line to be gone, so
                // the next dialogue never overlaps it.
                if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
                {
                    if(GameInfo.CurrentDialogueTimed == null)
                    {
                        lines = new ArrayList<DialogueLine>();

                        lines.add(new DialogueLine(Sprite.GetText(255), GameInfo.SpawnedEnemies.get(0), false));
                        lines.add(new DialogueLine(Sprite.GetText(256), GameInfo.Hero, false));
                        lines.add(new DialogueLine(Sprite.GetText(257), GameInfo.SpawnedEnemies.get(0), false));

                        GameInfo.CurrentDialogue = new Dialogue(lines);

                        GameInfo.LevelProgress++;
                    }
                }

                break;
            case 8:

                // Fires on a frame when the list holds exactly five entries and the hero is in
                // battlestance.
                if(GameInfo.SpawnedEnemies.size() == 5)
                {
                    if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
                    {
                        lines = new ArrayList<DialogueLine>();

                        lines.add(new DialogueLine(Sprite.GetText(258), GameInfo.Hero, true));

                        GameInfo.CurrentDialogue = new Dialogue(lines);

                        GameInfo.LevelProgress++;
                    }
                }

                break;

            case 9:

                // The same check at exactly four entries. This exchange uses GameInfo.Enemy rather
                // than a list entry as the other speaker.
                if(GameInfo.SpawnedEnemies.size() == 4)
                {
                    if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
                    {
                        lines = new ArrayList<DialogueLine>();

                        lines.add(new DialogueLine(Sprite.GetText(259), GameInfo.Enemy, false));
                        lines.add(new DialogueLine(Sprite.GetText(260), GameInfo.Hero, false));
                        lines.add(new DialogueLine(Sprite.GetText(261), GameInfo.Enemy, false));
                        lines.add(new DialogueLine(Sprite.GetText(262), GameInfo.Hero, true));

                        GameInfo.CurrentDialogue = new Dialogue(lines);

                        GameInfo.LevelProgress++;
                    }
                }

                break;

            // A detour state kept outside the 1 to 9 numbering, reached only from step 0. After
            // the horn it resumes at 1. After step 9 moves LevelProgress to 10, no case matches
            // and the script stays idle.
            case 550:

                if(Camera.isStopped())
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.battlestance);

                    GameInfo.PlaySound(GameInfo.Horn);

                    GameInfo.LevelProgress = 1;
                }

                break;
        }
    }

    public void Draw()
    {
        // The soldier is drawn after the base level, so it appears over whatever super.Draw
        // renders.
        super.Draw();

        if(soldier != null)
        {
            soldier.Draw();
        }
    }

    boolean up = false;

    /**
     * Counts the Layer3 loops left before another Layer3 hill may be rolled. It is set to 3 after
     * each hill.
     */
    int loopsincehill = 0;

    public void ManageTerrain()
    {
        // New rocks are added first, then Layer1Objects is re-sorted with ObjectYSort, so the
        // additions take their place in draw order before cleanup.
        if(LoopTerrain(Layer1Terrain))
        {
            CreateLayer1Rocks();

            Collections.sort(Layer1Objects, new ObjectYSort());

            ObjectCleanup();
        }

        if(LoopTerrain(Layer2Terrain))
        {

        }

        // A single Layer3 loop feeds the layer-4 hills as well as the layer-3 bush and hill.
        if(LoopTerrain(Layer3Terrain))
        {
            CreateLayer4Hill();

            CreateLayer3Bush();

            CreateLayer3Hill();

            ObjectCleanup();
        }

        if(LoopTerrain(Layer4Terrain))
        {

        }

        if(LoopTerrain(Layer5Terrain))
        {

        }

        if(LoopTerrain(Layer6Terrain))
        {

        }

        if(LoopTerrain(Layer7Terrain))
        {

        }

        if(LoopTerrain(Layer8Terrain))
        {

        }

        if(LoopTerrain(Layer9Terrain))
        {

        }
    }

    private void CreateInitialHill()
    {
        TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
        TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

        // Starts 1000 units left of the new Layer3 start. The y value is half the region height by
        // integer division plus offsetY, so height 301 with offsetY 20 gives 150 + 20 = 170.
        float locationx = NewTerrainStartX(Layer3Terrain) - 1000;

        Layer5Objects.add(new Drawable(hill1,
                new Vector2(locationx,
                        hill1.getRegionHeight() / 2 + hill1.offsetY),
                Layer4Distance));

        // Each piece advances x by the previous region's width. With a start of 500, a hill1 width
        // of 800 and the 600 gap, the pieces land at 500, 1300, 1900 and 2700.
        locationx += hill1.getRegionWidth();

        Layer5Objects.add(new Drawable(hill2,
                new Vector2(locationx,
                        hill2.getRegionHeight() / 2 + hill2.offsetY),
                Layer4Distance));

        locationx += 600;

        Layer5Objects.add(new Drawable(hill1,
                new Vector2(locationx,
                        hill1.getRegionHeight() / 2 + hill1.offsetY),
                Layer4Distance));

        locationx += hill1.getRegionWidth();

        Layer5Objects.add(new Drawable(hill2,
                new Vector2(locationx,
                        hill2.getRegionHeight() / 2 + hill2.offsetY),
                Layer4Distance));
    }

    private void CreateLayer4Hill()
    {
        // A fresh Random is built per call. nextInt(3) == 1 gives a one-in-three chance on each
        // loop.
        Random r = new Random();

        if(r.nextInt(3) == 1)
        {
            TextureAtlas.AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
            TextureAtlas.AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

            // This pair is anchored at the end of the new terrain, unlike the bush, hill and
            // rocks, which use its start.
            float locationx = NewTerrainEndX(Layer3Terrain);

            Layer5Objects.add(new Drawable(hill1,
                    new Vector2(locationx,
                            hill1.getRegionHeight() / 2 + hill1.offsetY),
                    Layer4Distance));

            locationx += hill1.getRegionWidth();

            Layer5Objects.add(new Drawable(hill2,
                    new Vector2(locationx,
                            hill2.getRegionHeight() / 2 + hill2.offsetY),
                    Layer4Distance));
        }
    }

    private void CreateLayer3Bush()
    {
        Random r = new Random();

        if(r.nextInt(4) == 1)
        {
            TextureAtlas.AtlasRegion bush = Sprite.Farm3.findRegion("Layer3Bush");

            float locationx = NewTerrainStartX(Layer3Terrain);

            // Shifts x by the bush's atlas offset relative to Layer3's plus half its width.
            // Offsets of 120 and 20 with width 200 give start + 200.
            locationx += (bush.offsetX - Layer3.offsetX) + (bush.getRegionWidth()/2);

            Layer3Objects.add(new Drawable(bush,
                    new Vector2(locationx,
                            bush.getRegionHeight() / 2 + bush.offsetY),
                    Layer3Distance));
        }
    }

    private void CreateLayer3Hill()
    {
        // After a hill, the next three Layer3 loops skip the roll entirely. After that, each loop
        // has a one-in-three chance.
        if(loopsincehill > 0)
        {
            loopsincehill--;
        }
        else
        {
            Random r = new Random();

            if(r.nextInt(3) == 1)
            {
                TextureAtlas.AtlasRegion hill = Sprite.Farm3.findRegion("Layer3Hill");

                float locationx = NewTerrainStartX(Layer3Terrain);

                locationx += (hill.offsetX - Layer3.offsetX) + (hill.getRegionWidth()/2);

                Layer3Objects.add(new Drawable(hill,
                        new Vector2(locationx,
                                hill.getRegionHeight() / 2 + hill.offsetY),
                        Layer3Distance));

                loopsincehill = 3;
            }
        }
    }

    private void CreateLayer1Rocks()
    {
        // Four independent one-in-four rolls share one Random, so a loop can add anywhere from
        // zero to four rocks.
        Random r = new Random();

        if(r.nextInt(4) == 1)
        {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock1");

            float locationx = NewTerrainStartX(Layer1Terrain);

            locationx += (rock.offsetX - Layer1.offsetX) + (rock.getRegionWidth()/2);

            Layer1Objects.add(new Drawable(rock,
                    new Vector2(locationx,
                            rock.getRegionHeight()/2 + rock.offsetY),
                    Layer1Distance));
        }

        if(r.nextInt(4) == 1)
        {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock2");

            float locationx = NewTerrainStartX(Layer1Terrain);

            locationx += (rock.offsetX - Layer1.offsetX) + (rock.getRegionWidth()/2);

            Layer1Objects.add(new Drawable(rock,
                    new Vector2(locationx,
                            rock.getRegionHeight()/2 + rock.offsetY),
                    Layer1Distance));
        }

        if(r.nextInt(4) == 1)
        {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock3");

            float locationx = NewTerrainStartX(Layer1Terrain);

            locationx += (rock.offsetX - Layer1.offsetX) + (rock.getRegionWidth()/2);

            Layer1Objects.add(new Drawable(rock,
                    new Vector2(locationx,
                            rock.getRegionHeight()/2 + rock.offsetY),
                    Layer1Distance));
        }

        if(r.nextInt(4) == 1)
        {
            TextureAtlas.AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock4");

            float locationx = NewTerrainStartX(Layer1Terrain);

            locationx += (rock.offsetX - Layer1.offsetX) + (rock.getRegionWidth()/2);

            Layer1Objects.add(new Drawable(rock,
                    new Vector2(locationx,
                            rock.getRegionHeight()/2 + rock.offsetY),
                    Layer1Distance));
        }

    }

    /**
     * SpawnDistance is set before any spawn and is also passed to each ObstacleCourse.
     */
    public void SpawnEnemies()
    {
        GameInfo.SpawnDistance = 2000;
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));

        // The first Spawn call must already have added to SpawnedEnemies. The soldier stands 200
        // units right of that enemy at y 188.
        soldier = new Enemy(new Vector2(GameInfo.SpawnedEnemies.get(0).Center.x + 200, 188), Sprite.Footman);

        soldier.animator.BeginNewAction(EnemyAnimator.Action.battlestance);

        Camera.followEnemy = GameInfo.SpawnedEnemies.get(0);

        Camera.movingLeft = false;

        Camera.CenterOnHero();

        // One update first, then the timer is pushed ahead by 1.45. The double is narrowed back to
        // float by the compound assignment, leaving step -1 about 0.05 s of its 1.5 s wait.
        soldier.Update();

        soldier.animator.timeSinceActionStarted += 1.45;

        GameInfo.SpawnedEnemies.get(0).Update();

        // The rest of the wave is pairs of footmen separated by obstacle courses, ending with a
        // thief.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));

        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));

        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Footman));

        GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));

        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Thief));
    }
}
