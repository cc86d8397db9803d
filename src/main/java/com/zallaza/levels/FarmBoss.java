/*
 * Runs the farm boss fight: it builds a parallax farm backdrop with a burning house, spawns a
 * single boss, and drives a short scripted sequence through the shared GameInfo.LevelProgress
 * counter. The constructor sets the counter to -1. Update then steps it from -1 to -2 when the
 * hero enters battle stance. It moves to 0 once the first dialogue closes, and then up to 3 after
 * the fight ends. ManageTerrain is the hook for scenery: whenever LoopTerrain reports true for
 * layer 1 or layer 3, it adds random rocks, bushes and hills at the new segment's x position and
 * prunes old objects.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FarmBoss extends Level
{
    boolean up = false;

    /**
     * Each object's y is half its region height plus the region's offsetY. Integer division
     * applies, so a region 301 pixels high with offsetY 10 sits at 150 + 10 = 160. The later
     * Create methods use the same formula.
     */
    public FarmBoss()
    {
        Layer1 = Sprite.Farm1.findRegion("Layer1");
        Layer2 = Sprite.Farm2.findRegion("Layer2");
        Layer3 = Sprite.Farm3.findRegion("Layer3");
        Layer5 = Sprite.Farm4.findRegion("Layer5");
        Layer6 = Sprite.Farm4.findRegion("Layer6");
        Layer7 = Sprite.Farm4.findRegion("Layer7");

        Layer1Distance = 1f;
        Layer2Distance = 1f;
        Layer3Distance = 0.6f;
        Layer4Distance = 0.15f;
        Layer5Distance = 0.1f;
        Layer6Distance = 0.05f;
        Layer7Distance = 0f;

        // LoadTerrain runs before CreateInitialHill because the hill placement reads
        // NewTerrainStartX(Layer3Terrain).
        LoadTerrain();

        CreateInitialHill();

        AtlasRegion hill = Sprite.Farm3.findRegion("Layer3Hill");
        Layer3Objects.add(new Drawable(hill, new Vector2(1000, hill.getRegionHeight() / 2 + hill.offsetY), Layer3Distance));

        AtlasRegion house = Sprite.Farm3.findRegion("Layer3HouseBurnt");

        Drawable FireHouse = new Drawable(house, Sprite.HouseFire, new Vector2(1050, 340), Layer3Distance);

        Layer3Objects.add(FireHouse);

        // -1 is the entry state of the dialogue switch in Update, so the scene waits for battle
        // stance before any dialogue starts.
        GameInfo.LevelProgress = -1;
        GameInfo.PlaySong(GameInfo.BossTheme);
    }

    public FarmBoss(boolean Loot)
    {

    }

    public void Update()
    {
        super.Update();

        // Everything in this block repeats on each frame while no enemies remain, not just once
        // after the boss dies.
        if (GameInfo.SpawnedEnemies.isEmpty())
        {
            // Requires MagicFind() of at least 11. For example, 11.0 gives (10 × 100) = 1000 and
            // counts, while 10.5 gives 950 and does not. The cast truncates toward zero.
            if ((int) ((GameInfo.Hero.MagicFind() - 1f) * 100f) >= 1000)
            {
                QuestTracker.GetByName("Lucky").IncreaseProgress();

            }

            // Game progress is only pushed while it is below 6, so this level cannot raise it past
            // that point.
            if (GameInfo.Progress < 6)
            {
                GameInfo.IncreaseGameProgress();
            }

            if (Gesture.UITap(BackToHome.area))
            {
            }
            if (Gesture.UITap(Continue.area))
            {
                BackToHome();
            }
        }

        //handle dialogue
        switch (GameInfo.LevelProgress)
        {
            // After the battle-stance dialogue, this state waits until something elsewhere sets
            // CurrentDialogue back to null. It then hands over to state 0.
            case -2:
                if (GameInfo.CurrentDialogue == null)
                {
                    GameInfo.LevelProgress = 0;
                }
                break;
            // The counter is decremented here, so the opening dialogue moves the state to -2
            // rather than forward.
            case -1:
                //if hero draws his sword
                if (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
                {
                    lines = new ArrayList<DialogueLine>();
                    lines.add(new DialogueLine(Sprite.GetText(268), GameInfo.Hero, false));
                    lines.add(new DialogueLine(Sprite.GetText(269), GameInfo.Enemy, false));
                    lines.add(new DialogueLine(Sprite.GetText(270), GameInfo.Hero, false));

                    GameInfo.CurrentDialogue = new Dialogue(lines);

                    GameInfo.LevelProgress--;
                }
                break;
            // Waits for both the treasure to be cleared and the enemy list to be empty before the
            // hero kneels.
            case 0://when all enemies die, play some dialogue
                if (GameInfo.treasure == null && GameInfo.SpawnedEnemies.isEmpty())
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.kneel);
                    GameInfo.LevelProgress++;
                }
                break;
            case 1:
                // timeSinceActionStarted belongs to the kneel started in state 0, so the closing
                // line appears 1.2 seconds into the kneel.
                if (GameInfo.Hero.Animator.timeSinceActionStarted >= 1.2f)
                {

                    lines = new ArrayList<DialogueLine>();
                    // This is the only line built with the third constructor argument set to true;
                    // the battle-stance lines use false.
                    lines.add(new DialogueLine(Sprite.GetText(271), GameInfo.Hero, true));

                    GameInfo.CurrentDialogue = new Dialogue(lines);

                    GameInfo.LevelProgress++;
                }
                break;
            // Once the closing line is dismissed, the hero starts running and the end-of-level
            // buttons are requested.
            case 2:
                if (GameInfo.CurrentDialogue == null)
                {
                    GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.run);
                    BringInButtons = true;
                    GameInfo.LevelProgress++;
                }
                break;
            case 3:
                // Reassigned on every frame in the last state, so any code that moves the home
                // button's area back between frames is overridden.
                BackToHome.area.x = -1000;
                break;
        }
    }

    public void ManageTerrain()
    {
        // Rocks are sorted by y right after being added, so new rocks take their proper place in
        // layer 1's draw order.
        if (LoopTerrain(Layer1Terrain))
        {
            CreateLayer1Rocks();
            Collections.sort(Layer1Objects, new ObjectYSort());
            ObjectCleanup();
        }
        if (LoopTerrain(Layer2Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer3Terrain))
        {
            // The layer 4 hill is chained to layer 3's loop and uses Layer3Terrain's end x,
            // although it goes into Layer5Objects with Layer4Distance.
            CreateLayer4Hill();
            CreateLayer3Bush();
            CreateLayer3Hill();
            ObjectCleanup();
        }
        if (LoopTerrain(Layer4Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer5Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer6Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer7Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer8Terrain))
        {
            //does nothing
        }
        if (LoopTerrain(Layer9Terrain))
        {
            //does nothing
        }
    }

    /**
     * Places two hill pairs, starting 1000 units before the first layer 3 segment. Within each
     * pair, hill2 starts at hill1's x plus hill1's width. The second pair then begins 600 units
     * after the first pair's hill2.
     */
    private void CreateInitialHill()
    {
        AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
        AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

        float locationx = NewTerrainStartX(Layer3Terrain) - 1000;
        Layer5Objects.add(new Drawable(hill1, new Vector2(locationx, hill1.getRegionHeight() / 2 + hill1.offsetY), Layer4Distance));
        locationx += hill1.getRegionWidth();
        Layer5Objects.add(new Drawable(hill2, new Vector2(locationx, hill2.getRegionHeight() / 2 + hill2.offsetY), Layer4Distance));
        locationx += 600;
        Layer5Objects.add(new Drawable(hill1, new Vector2(locationx, hill1.getRegionHeight() / 2 + hill1.offsetY), Layer4Distance));
        locationx += hill1.getRegionWidth();
        Layer5Objects.add(new Drawable(hill2, new Vector2(locationx, hill2.getRegionHeight() / 2 + hill2.offsetY), Layer4Distance));
    }

    /**
     * nextInt(3) == 1 gives a one-in-three chance per layer 3 loop of adding a hill pair at the
     * end of the new segment.
     */
    private void CreateLayer4Hill()
    {
        Random r = new Random();

        if (r.nextInt(3) == 1)
        {
            AtlasRegion hill1 = Sprite.Farm3.findRegion("Layer4-1");
            AtlasRegion hill2 = Sprite.Farm3.findRegion("Layer4-2");

            float locationx = NewTerrainEndX(Layer3Terrain);
            Layer5Objects.add(new Drawable(hill1, new Vector2(locationx, hill1.getRegionHeight() / 2 + hill1.offsetY), Layer4Distance));
            locationx += hill1.getRegionWidth();
            Layer5Objects.add(new Drawable(hill2, new Vector2(locationx, hill2.getRegionHeight() / 2 + hill2.offsetY), Layer4Distance));
        }
    }

    /**
     * This is a cooldown counted in layer 3 loops. After a hill is placed it is set to 3, so the
     * next three loops skip the roll and the fourth rolls again.
     */
    int loopsincehill = 0;
    private void CreateLayer3Bush()
    {
        Random r = new Random();
        if (r.nextInt(4) == 1)
        {
            AtlasRegion bush = Sprite.Farm3.findRegion("Layer3Bush");

            float locationx = NewTerrainStartX(Layer3Terrain);
            // Shifts by the bush's atlas offset relative to the layer's, plus half its width. For
            // example, a start of 2000, bush offsetX 120, Layer3 offsetX 20 and width 80 give 2000
            // + 100 + 40 = 2140.
            locationx += bush.offsetX - Layer3.offsetX + bush.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(bush, new Vector2(locationx, bush.getRegionHeight() / 2 + bush.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer3Hill()
    {
        if (loopsincehill > 0)
        {
            loopsincehill--;
        } else
        {
            Random r = new Random();
            if (r.nextInt(3) == 1)
            {
                AtlasRegion hill = Sprite.Farm3.findRegion("Layer3Hill");

                float locationx = NewTerrainStartX(Layer3Terrain);
                locationx += hill.offsetX - Layer3.offsetX + hill.getRegionWidth() / 2;
                Layer3Objects.add(new Drawable(hill, new Vector2(locationx, hill.getRegionHeight() / 2 + hill.offsetY), Layer3Distance));

                loopsincehill = 3;
            }
        }
    }

    /**
     * Four independent one-in-four rolls share one Random, so a single loop can add anywhere from
     * zero to four rocks at the same segment start.
     */
    private void CreateLayer1Rocks()
    {
        Random r = new Random();

        if (r.nextInt(4) == 1)
        {
            AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock1");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;
            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, rock.getRegionHeight() / 2 + rock.offsetY), Layer1Distance));
        }
        if (r.nextInt(4) == 1)
        {
            AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock2");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;
            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, rock.getRegionHeight() / 2 + rock.offsetY), Layer1Distance));
        }
        if (r.nextInt(4) == 1)
        {
            AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock3");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;
            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, rock.getRegionHeight() / 2 + rock.offsetY), Layer1Distance));
        }
        if (r.nextInt(4) == 1)
        {
            AtlasRegion rock = Sprite.Farm1.findRegion("Layer1Rock4");

            float locationx = NewTerrainStartX(Layer1Terrain);
            locationx += rock.offsetX - Layer1.offsetX + rock.getRegionWidth() / 2;
            Layer1Objects.add(new Drawable(rock, new Vector2(locationx, rock.getRegionHeight() / 2 + rock.offsetY), Layer1Distance));
        }
    }

    /**
     * Spawns only the first level's boss. Update's enemy-empty checks therefore fire once this one
     * enemy is gone.
     */
    public void SpawnEnemies()
    {
        GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level1.Boss));
    }
}
