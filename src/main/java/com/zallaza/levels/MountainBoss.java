/*
 * Runs a scripted mountain boss fight. The constructor sets up seven background layers and temple
 * props. ManageTerrain adds clouds and mountains to those layers as their terrain loops.
 * SpawnEnemies places the boss and Malak, a second Hero used as an acting character. Update then
 * steps a script through GameInfo.LevelProgress from -1 to 7, and each step waits on shared
 * GameInfo state (Hero animation, CurrentDialogue, treasure) before advancing. Script steps from
 * -1 to 4 read Malak and SpawnedEnemies.get(0), so SpawnEnemies must run before the hero reaches
 * battle stance.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.PoisonDaggerEffect;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.HeroAnimator.Action;

import java.util.ArrayList;
import java.util.Random;

public class MountainBoss extends Level{

    /**
     * Starts the boss theme, assigns the seven layer regions and their distances, loads terrain,
     * and places two temples on layer 1 and one on layer 2.
     */
    public MountainBoss()
    {
        GameInfo.PlaySong(GameInfo.BossTheme);

        Layer1 = Sprite.Mountains1.findRegion("Layer1");
        Layer2 = Sprite.Mountains1.findRegion("Layer2");
        Layer3 = Sprite.Mountains2.findRegion("Layer3");
        Layer4 = Sprite.Mountains3.findRegion("Layer4");
        Layer5 = Sprite.Mountains3.findRegion("Layer5");
        Layer6 = Sprite.Mountains4.findRegion("Layer6");
        Layer7 = Sprite.Mountains4.findRegion("Layer7");

        // Each value is passed to every Drawable on its layer; layer 1 gets 1.05 and the values
        // fall to 0 for layer 7.
        Layer1Distance = .05F + 1;
        Layer2Distance = 1;
        Layer3Distance = .2F;
        Layer4Distance = .15F;
        Layer5Distance = .1F;
        Layer6Distance = .05F;
        Layer7Distance = 0;
        LoadTerrain();
        // -1 is the first script step in Update, which waits for the hero's battle stance.
        GameInfo.LevelProgress = -1;
        Random r = new Random();

        TextureAtlas.AtlasRegion region = Sprite.Mountains1.findRegion("Layer1Temple");
        // Positions hold the region centre: left edge plus half the width, using integer division.
        // A region 201 wide at 960 gives 960 + 100 = 1060. Y is half the height plus offsetY.
        float locationX = 960;
        locationX+=region.getRegionWidth()/2;
        Layer1Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer1Distance));

        region = Sprite.Mountains1.findRegion("Layer1Temple");
        locationX = 1850;
        locationX+=region.getRegionWidth()/2;
        Layer1Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer1Distance));

        region = Sprite.Mountains1.findRegion("Layer2Temple");
        locationX = 1420;
        locationX+=region.getRegionWidth()/2;
        // The layer 2 temple sits 100 higher than its plain centre height.
        Layer2Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY + 100),Layer2Distance));

    }

    /**
     * Does no setup: no song, layers, terrain or LevelProgress change.
     */
    public MountainBoss(boolean Loot)
    {
    }

    Vector2 HeroOrigin;
    /**
     * Null until SpawnEnemies creates it; Update and Draw check for null before acting on it or
     * drawing it.
     */
    Hero Malak;
    boolean up = false;


    /**
     * LoopTerrain is called for all seven layers, even where nothing is added, and layers 3 to 6
     * then run ObjectCleanup. A layer 2 loop may add clouds on layers 3, 4 and 6.
     */
    @Override
    public void ManageTerrain()
    {
        if (LoopTerrain(Layer1Terrain))
        {
        }

        if (LoopTerrain(Layer2Terrain))
        {
            AddLayer3Clouds();
            AddLayer4Clouds();
            AddLayer6Clouds();
            ObjectCleanup();
        }

        if (LoopTerrain(Layer3Terrain))
        {
            boolean doMountains = true;
            // Any object on the layer with speed.x of exactly 0 blocks new mountains, so mountains
            // are added only when every object there has a nonzero horizontal speed.
            for 	(Drawable d: Layer3Objects)
            {
                if (d.speed.x == 0)
                {
                    doMountains = false;
                }
            }

            if (doMountains)
            {
                AddLayer3Mountains();
            }
            ObjectCleanup();
        }

        if (LoopTerrain(Layer4Terrain))
        {
            boolean doMountains = true;
            for 	(Drawable d: Layer4Objects)
            {
                if (d.speed.x == 0)
                {
                    doMountains = false;
                }
            }

            if (doMountains)
            {
                AddLayer4Mountains();
            }
            ObjectCleanup();
        }

        if (LoopTerrain(Layer5Terrain))
        {
            boolean doMountains = true;
            for 	(Drawable d: Layer5Objects)
            {
                if (d.speed.x == 0)
                {
                    doMountains = false;
                }
            }

            if (doMountains)
            {
                AddLayer5Mountains();
            }
            ObjectCleanup();
        }

        if (LoopTerrain(Layer6Terrain))
        {
            boolean doMountains = true;
            for 	(Drawable d: Layer6Objects)
            {
                if (d.speed.x == 0)
                {
                    doMountains = false;
                }
            }

            if (doMountains)
            {
                AddLayer6Mountains();
            }
            ObjectCleanup();
        }

        if (LoopTerrain(Layer7Terrain))
        {
        }
    }

    /**
     * Places two mountain regions side by side. The first starts 800 to 1299 past
     * NewTerrainStartX, because nextInt(500) gives 0 to 499. The second starts 2 pixels before the
     * first's packed width ends. For a start of 1000 and a packedWidth of 600, the second left
     * edge is 1598.
     */
    public void AddLayer3Mountains()
    {
        Random r = new Random();
        TextureAtlas.AtlasRegion region = Sprite.Mountains2.findRegion("Layer3Mountains1");
        float locationX = NewTerrainStartX(Layer3Terrain)+800 + r.nextInt(500);
        float endx = locationX + region.packedWidth - 2;
        locationX+=region.getRegionWidth()/2;

        Layer3Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer3Distance));

        region = Sprite.Mountains2.findRegion("Layer3Mountains2");
        locationX = endx;
        locationX+=region.getRegionWidth()/2;

        Layer3Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer3Distance));

    }

    public void AddLayer3Clouds()
    {
        Random r = new Random();
        // The early return leaves roughly a one-in-three chance of adding a cloud.
        if 	(r.nextFloat() > .33F)
            return;

        TextureAtlas.AtlasRegion region = Sprite.Mountains2.findRegion("Layer3Clouds");
        float locationX = NewTerrainStartX(Layer3Terrain)+800 + r.nextInt(500);
        locationX+=region.getRegionWidth()/2;
        // The speed argument is -0.5 minus 0, 1 or 2, so -0.5, -1.5 or -2.5.
        Layer3Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer3Distance,-.5F-r.nextInt(3)));
    }

    public void AddLayer4Clouds()
    {
        Random r = new Random();
        // Adds a cloud about a quarter of the time, with speed -0.5 or -1.5.
        if 	(r.nextFloat() > .25F)
            return;

        TextureAtlas.AtlasRegion region = Sprite.Mountains3.findRegion("Layer4Clouds");
        float locationX = NewTerrainStartX(Layer4Terrain)+800 + r.nextInt(500);
        locationX+=region.getRegionWidth()/2;
        Layer4Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer4Distance,-.5F-r.nextInt(2)));
    }

    public void AddLayer6Clouds()
    {
        Random r = new Random();
        // Adds a cloud about a fifth of the time, with speed -0.5 or -1.5.
        if 	(r.nextFloat() > .2F)
            return;

        TextureAtlas.AtlasRegion region = Sprite.Mountains4.findRegion("Layer6Clouds");
        float locationX = NewTerrainStartX(Layer6Terrain)+800 + r.nextInt(500);
        locationX+=region.getRegionWidth()/2;
        Layer6Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer6Distance,-.5F-r.nextInt(2)));
    }

    /**
     * Places one region 800 to 1299 past the layer's new terrain start, centred the same way as
     * the layer 3 mountains.
     */
    public void AddLayer4Mountains()
    {
        Random r = new Random();

        TextureAtlas.AtlasRegion region = Sprite.Mountains3.findRegion("Layer4Mountains");
        float locationX = NewTerrainStartX(Layer4Terrain)+800 + r.nextInt(500);
        locationX+=region.getRegionWidth()/2;
        Layer4Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer4Distance));
    }

    public void AddLayer5Mountains()
    {
        Random r = new Random();
        TextureAtlas.AtlasRegion region = Sprite.Mountains3.findRegion("Layer5Mountains");
        float locationX = NewTerrainStartX(Layer5Terrain)+800 + r.nextInt(500);
        locationX+=region.getRegionWidth()/2;
        Layer5Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer5Distance));
    }

    public void AddLayer6Mountains()
    {
        Random r = new Random();
        TextureAtlas.AtlasRegion region = Sprite.Mountains4.findRegion("Layer6Mountains");
        float locationX = NewTerrainStartX(Layer6Terrain)+800 + r.nextInt(500);
        locationX+=region.getRegionWidth()/2;
        Layer6Objects.add(new Drawable(region,new Vector2(locationX,region.getRegionHeight()/2+region.offsetY),Layer6Distance));
    }

    @Override
    public void Update()
    {
        // The base update runs first, so the script below sees this frame's state.
        super.Update();
        // Once no enemies remain, Progress is raised while below 36, except on WebGL, and the
        // Continue button becomes active.
        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            if (GameInfo.Progress < 36 && Gdx.app.getType() != Application.ApplicationType.WebGL)
                GameInfo.IncreaseGameProgress();

            if (Gesture.UITap(Continue.area))
            {
                // WebGL builds switch to the ending state with the liteinfo cutscene instead of
                // returning home.
                if (Gdx.app.getType() == Application.ApplicationType.WebGL)
                {
                    GameInfo.ChangeGameState = GameInfo.GameState.ending;
                    GameInfo.CurrentCutScene = GameInfo.CutScene.liteinfo;
                }
                else
                {
                    BackToHome();
                }
            }
        }

        if (Malak != null)
        {
            Malak.UpdateActing();
        }

        // Each case waits for one condition, starts the next scene, then raises LevelProgress by
        // exactly one. Case 7 never raises it.
        switch (GameInfo.LevelProgress)
        {
            case -1:
                // Once the hero reaches battle stance, seven dialogue lines alternate hero and
                // Malak. The last line is spoken by the first spawned enemy.
                if 	(GameInfo.Hero.Animator.currentAction == Action.battlestance)
                {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(494),GameInfo.Hero,false));
                    lines.add(new DialogueLine(Sprite.GetText(495),Malak,false));
                    lines.add(new DialogueLine(Sprite.GetText(496),GameInfo.Hero,false));
                    lines.add(new DialogueLine(Sprite.GetText(497),Malak,false));
                    lines.add(new DialogueLine(Sprite.GetText(498),GameInfo.Hero,false));
                    lines.add(new DialogueLine(Sprite.GetText(499),Malak,false));
                    lines.add(new DialogueLine(Sprite.GetText(500),GameInfo.SpawnedEnemies.get(0),false));

                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    // Stores a reference to the hero's Center vector, not a copy of its values.
                    HeroOrigin = GameInfo.Hero.Center;
                    GameInfo.LevelProgress++;
                }
                break;

            case 0:
                // Malak attacks only while no dialogue is open.
                if 	(GameInfo.CurrentDialogue == null)
                {
                    UpdateMalakAI();
                }

                // When a treasure exists, it is sent left, slow motion starts and the script moves
                // on.
                if 	(GameInfo.treasure != null)
                {
                    GameInfo.treasure.GoLeft = true;
                    GameInfo.LevelProgress++;
                    GameInfo.StartSlowMotion(2, 4, 4);

                }
                break;

            case 1:
                // The hero's run is replaced by an origin leap.
                if 	(GameInfo.Hero.Animator.currentAction == Action.run)
                {
                    GameInfo.Hero.Animator.BeginNewAction(Action.originleap);
                    GameInfo.LevelProgress++;
                }
                break;

            case 2:
                // Malak's closing line waits until the hero is back in battle stance and the
                // treasure is gone.
                if 	(GameInfo.Hero.Animator.currentAction == Action.battlestance && GameInfo.treasure == null)
                {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(501),Malak,false));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    GameInfo.LevelProgress++;
                }
                break;

            case 3:
                if 	(GameInfo.CurrentDialogue == null)
                {
                    // Malak and the hero play the paired parry strike together. parryStrikeTarget
                    // points the hero's animation at Malak.
                    Malak.Animator.BeginNewAction(Action.parrystrikeacting, GameInfo.Hero.Center);
                    GameInfo.Hero.Animator.BeginNewAction(Action.parrystrike);
                    GameInfo.Hero.Animator.parryStrikeTarget = Malak;
                    GameInfo.StartSlowMotion(3, 4, 4);
                    GameInfo.LevelProgress++;
                }
                break;

            case 4:
                // The flag is cleared as soon as it is read, so Malak's death starts only once.
                if 	(GameInfo.Hero.Animator.ApplyConsequences)
                {
                    GameInfo.Hero.Animator.ApplyConsequences = false;
                    Malak.Animator.BeginNewAction(Action.deathacting);
                    GameInfo.LevelProgress++;
                }
                break;

            case 5:
                // After the strike, the hero's two closing lines play once he is back in battle
                // stance.
                if 	(GameInfo.Hero.Animator.currentAction == Action.battlestance)
                {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(502), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(503),GameInfo.Hero,false));
                    GameInfo.CurrentDialogue = new Dialogue(lines);
                    GameInfo.LevelProgress++;
                }
                break;

            case 6:
                if 	(GameInfo.CurrentDialogue == null)
                {
                    // The hero runs off while the screen fades.
                    GameInfo.Hero.Animator.BeginNewAction(Action.run);
                    FadeToBlack = true;
                    GameInfo.LevelProgress++;
                }
                break;

            case 7:
                // Returns home once the fade is fully opaque.
                if (BlackFadeAlpha >= 1)
                {
                    BackToHome();
                }
                break;
        }
    }

    /**
     * Game time before the first attack. Later gaps are 5, 6 or 7, since nextInt(3) gives 0 to 2.
     */
    float NextMalakAttack = 5;
    float timeSinceMalakAttack = 0;
    /**
     * Adds elapsed game time to the timer and launches a jump attack at the hero's centre when it
     * passes the threshold. The timer is then reset and a new gap is drawn.
     */
    private void UpdateMalakAI()
    {
        timeSinceMalakAttack+= GameInfo.ElapsedGameTime();
        if 	(timeSinceMalakAttack >= NextMalakAttack)
        {
            //perform jump attack on hero.
            Malak.Animator.BeginNewAction(Action.jumpattackmalak, GameInfo.Hero.Center);
            timeSinceMalakAttack = 0;
            NextMalakAttack = new Random().nextInt(3) + 5;
        }

        // The flag is consumed here so each attack lands once.
        if (Malak.Animator.ApplyConsequences)
        {
            Malak.Animator.ApplyConsequences = false;
            // A hero in battle stance takes the hit: flinch, 25 damage and two poison effects. Any
            // other action counts as a dodge for the Vacate quest.
            if 	(GameInfo.Hero.Animator.currentAction == Action.battlestance)
            {
                //hurt hero
                GameInfo.Hero.Animator.BeginNewAction(Action.flinch);
                GameInfo.Hero.DamageTaken+= 25;
                GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());
                GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());
            }
            else
            {
                //avoid attack
                QuestTracker.GetByName("Vacate").IncreaseProgress();
            }
        }
    }

    @Override
    public void Draw()
    {

        // Malak is drawn after the base level, so it appears on top of it.
        super.Draw();
        if (Malak != null)
            Malak.Draw();
    }

    @Override
    public void SpawnEnemies()
    {
        // Spawns the boss. The entry at index 0 of SpawnedEnemies is then used as the anchor for
        // Malak's position.
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level6.Boss));
        Malak = new Hero(Sprite.Malak);
        // Malak stands 170 to the right of that enemy, at height 210, facing flipped, in battle
        // stance.
        Malak.Center.x = GameInfo.SpawnedEnemies.get(0).Center.x + 170;
        Malak.Center.y = 210;
        Malak.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
        Malak.Frame.Flip = true;
        Malak.AdjustBattleStanceFrames = false;
    }

}
