/*
 * Runs the forest boss encounter as a state machine keyed on GameInfo.LevelProgress, which the
 * constructor sets to -3. The boss from SpawnEnemies is expected at index 0 of
 * GameInfo.SpawnedEnemies. Update walks through the boss approach, a first dialogue, the boss
 * leaping away, a seven-course gauntlet, the boss's return beside a tunnel, a second dialogue and
 * finally the buttons. TunnelAdjustX ties the camera cap to the tunnel's position. Terrain
 * decoration matches the Forest2E stage, but with fewer trees.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ForestBoss extends Level
{
    ParticleEffect Leaves;
    /**
     * The starting value is so large that the camera cap in Update has no effect until case -1
     * moves this to the boss position.
     */
    float TunnelAdjustX = 5000000f;
    boolean up = false;
    public ForestBoss()
    {
        Layer1 = Sprite.Forest1.findRegion("Layer1");
        Layer2 = Sprite.Forest1.findRegion("Layer2");
        Layer3 = Sprite.Forest2.findRegion("Layer3");
        Layer4 = Sprite.Forest3.findRegion("Layer4");
        Layer5 = Sprite.Forest3.findRegion("Layer5");
        Layer6 = Sprite.Forest3.findRegion("Layer6");
        Layer7 = Sprite.Forest3.findRegion("Layer7");

        Layer1Distance = 1.2f;
        Layer2Distance = 1f;
        Layer3Distance = 0.8f;
        Layer4Distance = 0.6f;
        Layer5Distance = 0.4f;
        Layer6Distance = 0.2f;
        Layer7Distance = 0.05f;

        LoadTerrain();
        // -3 is the entry state of the switch in Update.
        GameInfo.LevelProgress = -3;
        GameInfo.PlaySong(GameInfo.BossTheme);
        CreateFallingLeaves();
    }
    private void CreateFallingLeaves()
    {
        Leaves = new ParticleEffect();
        Leaves.load(Gdx.files.internal("data/effects/Leaves"), Sprite.UI);
        Leaves.setPosition(0f,0f);
        Leaves.update(5f);
        Layer1Objects.add(new Drawable(Leaves,new Vector2(Layer1Terrain.get(1).Center.x,220f),Layer1Distance));
    }
    public ForestBoss(boolean Loot)
    {}
    @Override
    public void Update()
    {
        super.Update();
        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // Progress is raised only while it is below 12.
            if (GameInfo.Progress < 12)
            {
                GameInfo.IncreaseGameProgress();
            }
            if (Gesture.UITap(BackToHome.area))
            {
            }
            // A tap on the Continue area here calls BackToHome().
            if (Gesture.UITap(Continue.area))
            {
                BackToHome();
            }
        }
        // The camera is kept at least 360 left of TunnelAdjustX. For example, with the tunnel at
        // 2200, the camera x is capped at 1840.
        if (Camera.Location.x > TunnelAdjustX - 360)
        {
            Camera.Location.x = TunnelAdjustX - 360;
        }
        switch (GameInfo.LevelProgress)
        {
            // hero slides to a stop once close to the boss
            case -3:
                // The gap is measured from the hero centre to the centre of SpawnedEnemies.get(0),
                // so that list must be non-empty in this state and the three states after it.
                if (GameInfo.SpawnedEnemies.get(0).Center.x-GameInfo.Hero.Center.x < 575)
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.slidingstop);
                    GameInfo.LevelProgress++;
                }
                break;
            case -2:
                // The state waits until the slide has ended in battlestance before starting the
                // five-line exchange between the boss and the hero.
                if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
                {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(682), GameInfo.SpawnedEnemies.get(0), false));
                    lines.add(new DialogueLine(Sprite.GetText(683), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(684), GameInfo.SpawnedEnemies.get(0), false));
                    lines.add(new DialogueLine(Sprite.GetText(685), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(686), GameInfo.SpawnedEnemies.get(0), false));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    // -5000 and -5001 are side states outside the -3 to 2 run; -5001 later jumps
                    // back to -1.
                    GameInfo.LevelProgress = -5000;
                }
                break;
            case -5000:
                // A null CurrentDialogue marks the end of the exchange.
                if (GameInfo.CurrentDialogue == null)
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
                    // The leap origin is set 400 beyond the boss's current x, and originleap is
                    // begun after that.
                    GameInfo.SpawnedEnemies.get(0).animator.origin = new Vector2(400+GameInfo.SpawnedEnemies.get(0).Center.x, GameInfo.SpawnedEnemies.get(0).Center.y);
                    GameInfo.SpawnedEnemies.get(0).animator.BeginNewAction(EnemyAnimator.Action.originleap);
                    GameInfo.LevelProgress = -5001;
                }
                break;
            case -5001:
                if (GameInfo.SpawnedEnemies.get(0).animator.currentAction == EnemyAnimator.Action.battlestance)
                {
                    // When the boss lands, it is parked at x 5000000. Case -1 tests for this exact
                    // value to know the boss has not yet come back.
                    GameInfo.SpawnedEnemies.get(0).Center.x = 5000000f;
                    // Seven obstacle courses make up the gauntlet, and QuestTracker.Gauntlet is
                    // set true at the same moment as the move to -1.
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 3));
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 12));
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 6));
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 3));
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 1));
                    GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance, 2));
                    GameInfo.LevelProgress = -1;
                    QuestTracker.Gauntlet = true;
                }
                break;
            case -1:
                // the boss gauntlet is over
                if (GameInfo.ObstacleCourses.size() == 0 && GameInfo.SpawnedEnemies.get(0).Center.x == 5000000f)
                {
                    // Moving the boss off the parked value means this block runs only once. For
                    // example, with the hero at 1000, the boss is placed at 2200 and TunnelAdjustX
                    // becomes 2200.
                    GameInfo.SpawnedEnemies.get(0).Center.x = GameInfo.Hero.Center.x + 1200;
                    TunnelAdjustX = GameInfo.SpawnedEnemies.get(0).Center.x;
                    TextureAtlas.AtlasRegion object = Sprite.Forest1.findRegion("TunnelTop");
                    // The tunnel top is placed 285 past TunnelAdjustX plus half its width. With
                    // the tunnel at 2200 and a width of 200, its centre is at 2585.
                    float locationx = (float)TunnelAdjustX + 285;
                    locationx += object.getRegionWidth()/2;
                    Layer1Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2+3),Layer2Distance));
                    object = Sprite.Forest1.findRegion("TunnelBottom");
                    // The bottom piece shifts left by a third of its own width using integer
                    // division. With a width of 300, the centre moves from 2585 to 2485.
                    locationx += -object.getRegionWidth()/3;
                    Layer3Objects.add(new Drawable(object, new Vector2(locationx, object.getRegionHeight()/2+84),Layer2Distance));

                    // Quest progress is credited only if the Gauntlet flag is still true when the
                    // courses are finished.
                    if (QuestTracker.Gauntlet)
                    {
                        QuestTracker.GetByName("Gauntlet").IncreaseProgress();
                    }
                }
                // the hero stopped running
                if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
                {
                    // This check can pass in the same frame as the tunnel block. It builds eight
                    // lines alternating between GameInfo.Enemy and the hero, then moves to state
                    // 0.
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(321), GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(322), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(323), GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(324), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(325), GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(326), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(327), GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(328), GameInfo.Hero, false));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    GameInfo.LevelProgress++;
                }
                break;
            case 0:
                // The state advances once no treasure is pending, no enemies remain and the hero's
                // current action has run for more than 2 time units.
                if (GameInfo.treasure == null && GameInfo.SpawnedEnemies.isEmpty() && GameInfo.Hero.Animator.timeSinceActionStarted > 2)
                {
                    GameInfo.LevelProgress++;
                }
                break;
            case 1:
                // The buttons are brought in only after any timed dialogue has ended.
                if (GameInfo.CurrentDialogueTimed == null)
                {
                    BringInButtons = true;
                    GameInfo.LevelProgress++;
                }
                break;
            case 2:
                // In the final state, BackToHome.area.x is forced to -1000 on every frame.
                BackToHome.area.x = -1000;
                break;
        }

    }
    @Override
    public void ManageTerrain()
    {
        // This follows the same loop-and-decorate order as the Forest2E stage: vines and leaves on
        // Layer1, trees on Layer3, each followed by cleanup and a y-sort.
        if (LoopTerrain(Layer1Terrain))
        {
            CreateLayer1Vines();
            CreateFallingLeaves();
            ObjectCleanup();
            Collections.sort(Layer1Objects, new Level.ObjectYSort());
        }
        LoopTerrain(Layer2Terrain);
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
        // One to three distinct vine types are picked. For example, nextInt giving 0 with a
        // shuffle of [2,0,3,1] yields only Layer1Object3.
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
            Layer1Objects.add(new Drawable(vine, new Vector2(locationx+vine.getRegionWidth()/2, vine.getRegionHeight()/2+vine.offsetY),Layer1Distance,detail));
        }
    }
    private void CreateLayer3Trees()
    {
        Random r = new Random();
        // Only zero to two trees are made per stretch here, compared with up to five in the
        // Forest2E stage.
        int NumberOfTrees = r.nextInt(3);
        for(int i = 0; i < NumberOfTrees; i++)
        {
            TextureAtlas.AtlasRegion tree;
            TextureAtlas.AtlasRegion detail;
            int locationx = r.nextInt(Layer3.getRegionWidth());
            locationx += NewTerrainStartX(Layer3Terrain);
            tree= Sprite.Forest2.findRegion("Layer3Object1");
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
            Layer3Objects.add(new Drawable(tree, new Vector2(locationx+tree.getRegionWidth()/2, tree.getRegionHeight()/2+tree.offsetY+r.nextInt(50)),Layer3Distance,detail));
        }
    }
    @Override
    public void SpawnEnemies()
    {
        // A single boss is the only spawn, and the switch in Update finds it at index 0.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level2.Boss));
    }
}
