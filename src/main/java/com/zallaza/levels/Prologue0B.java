/*
 * Runs a scripted desert cutscene rather than a playable fight. The constructor builds the
 * parallax backdrop, places the wife, the altar and a few fixed scenery pieces, and sets
 * GameInfo.LevelProgress to -4. Each frame, Update then advances a state machine keyed on that
 * value through an altar vision, a walk with a dog, a crazed-dog encounter and a soldier ambush.
 * Most steps wait for GameInfo.CurrentDialogue to become null after AddOneLiner, for an animator
 * timer or the local time counter, or for an actor to reach an x position. Actors other than the
 * wife and altar stay null until a step creates them, which is why Update and Draw null-check
 * them. Draw and DrawTopLayer render back to front, ManageTerrain scatters random scenery as
 * terrain loops, and the final step hands off to the feast ending and saves progress.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Prologue0B extends Level
{
    /**
     * dog first holds the tame dog created in step -1000 and is replaced by a CrazedDog in step 9;
     * soldier1 and soldier2 appear in step 12 and soldier3 in step 25.
     */
    Hero dog, soldier1, soldier2, soldier3;
    /**
     * Background crazed dogs added from step 29 onward, capped at 30 and kept sorted by Y so Draw
     * can render them in list order.
     */
    List<Hero> DogArmy = new ArrayList<Hero>();
    boolean up = false;
    /**
     * Accumulated elapsed game time; steps -1 and -690 reset it so the thresholds in -690 and 0
     * count from when those steps began.
     */
    float time = 0;
    Hero wife;
    /**
     * A level-5 boss taken from the roster, used here only as scenery: its lightning, its eternal
     * realm fade and its top-layer drawing drive the opening steps.
     */
    Enemy Altar;
    ParticleEffect Sand;

    public Prologue0B()
    {
        // -4 is the entry step of the state machine in Update; the constructor must set it because
        // Update reads the shared GameInfo value, not a field of this level.
        GameInfo.LevelProgress = -4;
        Layer1 = Sprite.Desert1.findRegion("Layer1");
        Layer2 = Sprite.Desert1.findRegion("Layer2");
        Layer3 = Sprite.Desert1.findRegion("Layer3");
        Layer4 = Sprite.Desert2.findRegion("Layer4");
        Layer5 = Sprite.Desert2.findRegion("Layer5");
        Layer6 = Sprite.Desert2.findRegion("Layer5");
        Layer7 = Sprite.Desert2.findRegion("Layer6");
        // Each distance factor is handed to the Drawables of its layer, running from 1.2 for
        // Layer1, drawn in DrawTopLayer as foreground, down to 0.0 for Layer7.
        Layer1Distance = 1.2f;
        Layer2Distance = 1.0f;
        Layer3Distance = 0.5f;
        Layer4Distance = 0.2f;
        Layer5Distance = 0.02f;
        Layer6Distance = 0.01f;
        Layer7Distance = 0.0f;
        LoadTerrain();
        // nextInt(150) yields 0..149, so the first Layer5 piece lands between 20 and 169 and the
        // first Layer6 piece between -169 and -20.
        Random r = new Random();
        Layer5Terrain.get(0).SetLocation(r.nextInt(150) + 20);
        Layer6Terrain.get(0).SetLocation(-r.nextInt(150) - 20);
        // The wife starts at x 800 with alpha 0, so she is invisible until step -1 sets Appear
        // once she walks below x 640.
        wife = new Hero(Sprite.Wife);
        wife.Center.x = 800;
        wife.Center.y = 250;
        wife.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
        wife.Frame.Flip = true;
        wife.AdjustBattleStanceFrames = false;
        wife.shadowXflip = 230;
        wife.shadowY = 142;
        wife.shadowX = 190;
        wife.alpha = 0.0f;
        Altar = EnemyRoster.Get(EnemyRoster.Level5.Boss);
        Altar.Center.x = 600;
        Altar.Center.y = 328;
        // The lightning is centred 30 units left of and below the altar's draw center; step -4
        // waits for this effect to complete before the realm fades in.
        Altar.Lightning = Sprite.AltarLightningGreen(new Vector2(Altar.DrawCenter().x - 30, Altar.DrawCenter().y - 30));
        Altar.Update();
        TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
        // Worked example: with the altar at x 600 the base is -900; adding the region's offsetX,
        // subtracting Layer2's offsetX and adding half the region width (integer division on the
        // int width) gives the Drawable's center x, while y is half the height plus offsetY. The
        // CreateLayer methods use the same formula.
        float location = Altar.Center.x - 1500;
        location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
        Layer2Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
        // This rock goes into Layer4Objects with Layer3Distance, the same pairing
        // CreateLayer4Rock1 uses, at base x 600 - 2500 = -1900.
        object = Sprite.Desert2.findRegion("Layer4Rock1");
        location = Altar.Center.x - 2500;
        location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
        Layer4Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
        object = Sprite.Desert2.findRegion("Layer5Rock1");
        location = Altar.Center.x - 1500;
        location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
        Layer5Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
        object = Sprite.Desert2.findRegion("Layer4Rock3");
        // Placed at base x 600 - 7500 = -6900, far along the leftward path the wife and camera
        // later travel.
        location = Altar.Center.x - 7500;
        location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
        Layer4Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
        // The camera starts on the altar while scrolling left; step 1 hands it over to the wife.
        Camera.followEnemy = Altar;
        Camera.movingLeft = true;
        Camera.CenterOnHero();
        GameInfo.Hero.Center.x = 3000;
        GameInfo.PlaySong(GameInfo.AnoraTheme);
        // Sand is loaded with the shared particle atlas, and the 0.5 update advances it before the
        // first draw so particles are already spread out when the scene opens; DrawTopLayer
        // advances it further each frame.
        Sand = new ParticleEffect();
        Sand.load(Gdx.files.internal("data/effects/Sand"), Sprite.ParticleEffectAtlas);
        Sand.setPosition(850, 0);
        Sand.update(0.5f);
    }

    public Prologue0B(boolean Loot) { }

        /**
         * Replaces whatever dialogue is showing with a one-line Dialogue. Steps that wait on
         * CurrentDialogue == null move on once this line is gone, and step 6 clears it directly to
         * cut a line short.
         */
        private void AddOneLiner(DialogueLine d)
    {
        List<DialogueLine> list = new ArrayList<DialogueLine>();
        list.add(d);
        GameInfo.CurrentDialogue = new Dialogue(list);
    }

    @Override
    public void Update()
    {
        // Actors are updated before the switch, so the position and timer checks below see this
        // frame's movement.
        time += GameInfo.ElapsedGameTime();
        if (wife != null) { wife.UpdateActing(); }
        if (Altar != null) { Altar.Update(); }
        if (dog != null) { dog.UpdateActing(); }
        if (soldier1 != null) { soldier1.UpdateActing(); }
        if (soldier2 != null) { soldier2.UpdateActing(); }
        if (soldier3 != null) { soldier3.UpdateActing(); }
        // Steps run in this order: -4, -3, -2, -1, -690, 0, 1, 2, -1000, 3 through 7, -5000, 8
        // through 33. After 33 the value becomes 34, which no case matches, so only the dog army
        // and super.Update keep running.
        switch (GameInfo.LevelProgress)
        {
            // Reached from step 7. The wife's walk-left timer started there keeps running, so the
            // threshold 2 here and 11 in step 8 are both measured from that same walk.
            case -5000: if (wife.Animator.timeSinceActionStarted >= 2)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(44), wife, false));
                            GameInfo.LevelProgress = 8;
                        }
                        break;
            // The tame dog spawns 1200 units left of the wife, walking, and step 3 waits for the
            // gap between them to close.
            case -1000: if (GameInfo.CurrentDialogue == null)
                        {
                            dog = new Hero(Sprite.Dog);
                            dog.Center.x = wife.Center.x - 1200;
                            dog.Center.y = wife.Center.y;
                            dog.Animator.BeginNewAction(HeroAnimator.Action.dogwalk);
                            dog.AdjustBattleStanceFrames = false;
                            dog.shadowX = 200;
                            GameInfo.LevelProgress = 3;
                        }
                        break;
            // The wife turns around after 1.0 of elapsed time and freezes on frame 68 at 1.75;
            // time is reset so step 0 counts from zero again.
            case -690:  if (time > 1.0f)
                        {
                            wife.Frame.Flip = false;
                        }
                        if (time > 1.75f)
                        {
                            wife.Animator.HoldFrame(68);
                            GameInfo.LevelProgress = 0;
                            time = 0;
                        }
                        break;
            // The eternal realm only starts fading in once the altar lightning has finished.
            case   -4:  if (Altar.Lightning.isComplete())
                        {
                            GameInfo.LevelProgress++;
                            Altar.FadeInEternalRealm = true;
                        }
                        break;
            // The comparison is exact, so this step waits until the altar reports an alpha of
            // exactly 1.0f before the wife starts walking.
            case   -3:  if (Altar.EternalRealmAlpha == 1.0f)
                        {
                        wife.Animator.BeginNewAction(HeroAnimator.Action.wifewalkleft);
                        GameInfo.LevelProgress++;
                        }
                        break;
            // A one-frame pass-through from -2 to -1.
            case   -2:  GameInfo.LevelProgress++;
                        break;
            // Walking left from x 800, the wife becomes visible below 640. Below 545 she also
            // descends 2 per frame together with her shadow; once y drops under 180, y and shadowY
            // are pinned to 180 and 82.
            case   -1:  if (wife.Center.x < 640) { wife.Appear = true; }
                        if (wife.Center.x < 545) { wife.Center.y += -2;
                                                                wife.shadowY += -2;
                                                                if (wife.Center.y < 180)
                                                                {
                                                                    wife.Center.y = 180;
                                                                    wife.shadowY = 82;
                                                                }}
                        // At x below 415 she stops. The y clamp repeats here in case she reached
                        // 415 before finishing the descent, so she always ends at y 180 with
                        // shadowY 82.
                        if (wife.Center.x < 415)
                        {
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifeidle);
                            if (wife.Center.y > 180)
                            {
                                wife.Center.y = 180;
                                wife.shadowY = 82;
                            }
                            GameInfo.LevelProgress = -690;
                            time = 0;
                        }
                break;
            // One unit of time after she freezes she speaks, and the realm switches from fading in
            // to fading out.
            case    0:  if (time > 1.0f)
                        {
                        AddOneLiner(new DialogueLine(Sprite.GetText(37), wife, false));
                        Altar.FadeInEternalRealm = false;
                        Altar.FadeOutEternalRealm = true;
                        GameInfo.LevelProgress++;
                        }
                        break;
            // Once she has spoken she turns and walks left, and the camera now follows her instead
            // of the altar.
            case    1:  if (GameInfo.CurrentDialogue == null)
                        {
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifewalkleft);
                            wife.Frame.Flip = true;
                            Camera.followHero = wife;
                            Camera.followEnemy = null;
                            GameInfo.LevelProgress++;
                        }
                        break;
            // Step 2 waits for her to pass x -1200, then hands off to step -1000 after her line.
            case    2:  if (wife.Center.x < -1200)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(38), wife, false));
                            GameInfo.LevelProgress = -1000;
                        }
                        break;
            // The dog walks right toward her, and both stop when she is at most 85 units to its
            // right.
            case    3:  if (wife.Center.x - dog.Center.x <= 85)
                        {
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifeidle);
                            dog.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
                            AddOneLiner(new DialogueLine(Sprite.GetText(39), wife, false));
                            GameInfo.LevelProgress++;
                        }
                        break;
            // Frame 68 is held on the wife while the dog plays its petting action.
            case    4:  if (GameInfo.CurrentDialogue == null)
                        {
                        AddOneLiner(new DialogueLine(Sprite.GetText(41), wife, false));
                            wife.Animator.HoldFrame(68);
                            dog.Animator.BeginNewAction(HeroAnimator.Action.dogpet);
                            GameInfo.LevelProgress++;
                        }
                        break;
            // The dog's line passes an extra argument of 3.0f. The camera stops scrolling left as
            // the dog runs off to the right.
            case    5:  if (GameInfo.CurrentDialogue == null) { AddOneLiner(new DialogueLine(Sprite.GetText(42), dog, false, 3.0f));
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifeidle);
                            wife.Frame.Flip = false;
                            Camera.movingLeft = false;
                        dog.Animator.BeginNewAction(HeroAnimator.Action.dogrun);
                        GameInfo.LevelProgress++; }
                        break;
            // Once the dog is more than 1050 units right of the camera location, its line is
            // dropped, so the wife's next line can start even if the dog's line has not ended.
            case    6:  if (dog.Center.x > Camera.Location.x + 1050) { GameInfo.CurrentDialogue = null; }
                        if (GameInfo.CurrentDialogue == null) { AddOneLiner(new DialogueLine(Sprite.GetText(43), wife, false));
                        GameInfo.LevelProgress++; }
                        break;
            // The wife resumes walking left, and the camera scrolls left again.
            case    7:  if (GameInfo.CurrentDialogue == null) {
                        wife.Frame.Flip = true;
                        Camera.movingLeft = true;
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifewalkleft);
                            GameInfo.LevelProgress = -5000; }
                        break;
            // With the timer shared from step 7, this fires 11 units after the walk began, about 9
            // after the line in step -5000.
            case    8:  if (wife.Animator.timeSinceActionStarted >= 11)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(45), wife, false));
                            GameInfo.LevelProgress++;
                        }
                        break;
            case    9:  if (GameInfo.CurrentDialogue == null)
                        {
                            // The crazed dog appears 305 units right of the wife, facing her. Its
                            // UpdateActing runs at once so its stance is applied before the first
                            // draw, and the calm theme starts fading out.
                            dog = new Hero(Sprite.CrazedDog);
                            dog.Center.x = wife.Center.x + 305;
                            dog.Center.y = wife.Center.y;
                            dog.Frame.Flip = true;
                            dog.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
                            dog.UpdateActing();
                            dog.AdjustBattleStanceFrames = false;
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifebattle);
                            AddOneLiner(new DialogueLine(Sprite.GetText(46), dog, false));
                            GameInfo.FadeOutSong(GameInfo.AnoraTheme);
                            GameInfo.LevelProgress++;
                        }
                        break;
            case   10:  if (GameInfo.CurrentDialogue == null)
                        {
                            Camera.movingLeft = false;
                            AddOneLiner(new DialogueLine(Sprite.GetText(47), wife, false));
                            GameInfo.LevelProgress++;
                            wife.Frame.Flip = false;
                        }
                        break;
            // The wife flees left with the dog chasing, and the action theme starts.
            case   11:  if (GameInfo.CurrentDialogue == null)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(48), dog, false));
                            wife.Frame.Flip = true;
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wiferunleft);
                            dog.Animator.BeginNewAction(HeroAnimator.Action.dogrunleft);
                            GameInfo.LevelProgress++;
                            GameInfo.PlaySong(GameInfo.ActionTheme);
                        }
                        break;
            // After 6 units of running, two soldiers are placed 3000 and 3300 units ahead on the
            // left, and the camera jumps ahead to soldier1 while scrolling left.
            case   12:  if (wife.Animator.timeSinceActionStarted >= 6)
                        {
                            soldier1 = new Hero(Sprite.KingdomSoldier);
                            soldier1.Center.x = wife.Center.x - 3000;
                            soldier1.Center.y = wife.Center.y;
                            soldier1.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
                            soldier1.AdjustBattleStanceFrames = false;
                            soldier1.shadowY += -20;
                            Camera.followHero = soldier1;
                            Camera.movingLeft = true;
                            soldier2 = new Hero(Sprite.KingdomSoldier);
                            soldier2.Center.x = wife.Center.x - 3300;
                            // soldier2 sits 10 units higher, with a shadow 30 below the wife's.
                            soldier2.Center.y = wife.Center.y - 10;
                            soldier2.shadowY = wife.shadowY - 30;
                            soldier2.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
                            soldier2.AdjustBattleStanceFrames = false;
                            // Starting soldier2's timer at 0.25 keeps its stance animation out of
                            // step with soldier1's.
                            soldier2.Animator.timeSinceActionStarted = 0.25f;
                            GameInfo.LevelProgress++;
                        }
                        break;
            // Step 13 waits for the camera to finish travelling to soldier1 before the soldiers
            // speak.
            case   13:  if (Camera.isStopped())
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(49), soldier1, false));
                            dog.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifebattle);
                            GameInfo.LevelProgress++;
                        }
                        break;
            // Steps 14 to 16 alternate lines between the two soldiers, each waiting for the
            // previous line to close.
            case   14:  if (GameInfo.CurrentDialogue == null)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(50), soldier2, false));
                            GameInfo.LevelProgress++;
                        }
                        break;
            case   15:  if (GameInfo.CurrentDialogue == null)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(51), soldier1, false));
                            GameInfo.LevelProgress++;
                        }
                        break;
            case   16:  if (GameInfo.CurrentDialogue == null)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(52), soldier2, false));
                            GameInfo.LevelProgress++;
                        }
                        break;
            // soldier2 runs off left, and the camera stops scrolling so it stays on soldier1.
            case   17:  if (GameInfo.CurrentDialogue == null)
                        { Camera.movingLeft = false;
                            soldier2.Animator.BeginNewAction(HeroAnimator.Action.runleft);
                            soldier2.Frame.Flip = true;
                            GameInfo.LevelProgress++;
                        }
                        break;
            // Step 18 measures 3 units from the start of soldier2's run.
            case   18:  if (soldier2.Animator.timeSinceActionStarted >= 3)
                        {
                            AddOneLiner(new DialogueLine(Sprite.GetText(53), soldier1, false));
                            GameInfo.LevelProgress++;
                        }
                        break;
            case   19:  if (GameInfo.CurrentDialogue == null)
                        { AddOneLiner(new DialogueLine(Sprite.GetText(54), soldier1, false));
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wiferunleft);
                            // The wife and dog are teleported back into the chase, 800 and 1400
                            // units right of soldier1, so both arrive on screen running left.
                            wife.Center.x = soldier1.Center.x + 800;
                            dog.Animator.BeginNewAction(HeroAnimator.Action.dogrunleft);
                            dog.Center.x = soldier1.Center.x + 1400;
                            GameInfo.LevelProgress++; }
                        break;
            case   20:  //dog walk to soldier
                        // The wife runs past soldier1 and turns to face right at 250 units beyond
                        // it. The action checks make sure each transition fires once.
                        if (wife.Center.x <= soldier1.Center.x - 250
                            && wife.Animator.currentAction != HeroAnimator.Action.wifebattle)
                        {
                            wife.Animator.BeginNewAction(HeroAnimator.Action.wifebattle);
                            wife.Frame.Flip = false;
                        }
                        // When the dog comes within 250 units of soldier1, it starts a strike on
                        // soldier1, followed by an originleap.
                        if (dog.Center.x <= soldier1.Center.x + 250
                            && dog.Animator.currentAction != HeroAnimator.Action.parrystrikeacting)
                        {
                            dog.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, soldier1);
                            dog.Animator.AfterParryStrike = HeroAnimator.Action.originleap;
                        }
                        // ApplyConsequences marks the moment the strike lands. It is cleared here
                        // so the next check does not see it again.
                        if (dog.Animator.ApplyConsequences)
                        { soldier1.Animator.BeginNewAction(HeroAnimator.Action.flinch);
                            // The very long stun keeps soldier1 out of action for the rest of the
                            // scene.
                            soldier1.BeginStun(100000f);
                            GameInfo.PlaySoundRandomPitch(GameInfo.Armor, 1f);
                            dog.Animator.ApplyConsequences = false;
                            GameInfo.LevelProgress++; }
                        break;
            // Step 21 starts its line without waiting, then moves on the same frame.
            case   21:  AddOneLiner(new DialogueLine(Sprite.GetText(55), soldier1, false));
                        GameInfo.LevelProgress++; break;
            // A second strike on soldier1; step 23 kills soldier1 when it lands and returns the
            // camera to the wife.
            case   22:  if (GameInfo.CurrentDialogue == null)
                        {  dog.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, soldier1);
                            GameInfo.LevelProgress++; }
                        break;
            case   23:  if (dog.Animator.ApplyConsequences) { soldier1.Animator.BeginNewAction(HeroAnimator.Action.deathacting);
                            Camera.followHero = wife; GameInfo.LevelProgress++; }
                        break;
            case   24: AddOneLiner(new DialogueLine(Sprite.GetText(56), wife, false)); GameInfo.LevelProgress++; break;
            // soldier3 appears 200 units left of the wife. It and the dog start strikes on each
            // other, and the camera follows soldier3.
            case   25:  if (GameInfo.CurrentDialogue == null) { soldier3 = new Hero(Sprite.KingdomSoldier);
                        soldier3.Center.x = wife.Center.x - 200;
                        soldier3.Center.y = wife.Center.y;
                        soldier3.shadowY += -20;
                        soldier3.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, dog);
                            soldier3.Animator.AfterParryStrike = HeroAnimator.Action.battlestance;
                            soldier3.AdjustBattleStanceFrames = false;
                            dog.Animator.BeginNewAction(HeroAnimator.Action.parrystrikeacting, soldier3);
                            // Setting the dog's BaseSpd to 1 affects how the mutual strike plays
                            // out before soldier3's lands in step 26.
                            dog.BaseSpd = 1f;
                            GameInfo.LevelProgress++; Camera.followHero = soldier3; }
                        break;
            // soldier3's strike landing kills the dog; its flag is cleared so it is not handled
            // twice.
            case   26:  if (soldier3.Animator.ApplyConsequences)
                        {
            dog.Animator.BeginNewAction(HeroAnimator.Action.deathacting);
            soldier3.Animator.ApplyConsequences = false;
            GameInfo.LevelProgress++;
            }
                        break;
            // soldier3 returns to battlestance through AfterParryStrike. Only then does soldier2
            // re-enter from 400 units left of the wife, running right.
            case   27:  if (soldier3.Animator.currentAction == HeroAnimator.Action.battlestance)
                        { soldier2.Center.x = wife.Center.x - 400;
                            soldier2.Animator.BeginNewAction(HeroAnimator.Action.run);
                            soldier2.Frame.Flip = false;
                            AddOneLiner(new DialogueLine(Sprite.GetText(57), soldier3, false));
                            GameInfo.LevelProgress++; }
                        break;
            // soldier2 stops 300 units right of soldier3, and its line only starts after
            // soldier3's line from step 27 has closed.
            case   28:  if (soldier2.Center.x >= soldier3.Center.x + 300
                            && soldier2.Animator.currentAction != HeroAnimator.Action.battlestance)
                        { soldier2.Animator.BeginNewAction(HeroAnimator.Action.battlestance); }
                        if (GameInfo.CurrentDialogue == null
                            && soldier2.Animator.currentAction == HeroAnimator.Action.battlestance)
                        { AddOneLiner(new DialogueLine(Sprite.GetText(58), soldier2, false));
                            GameInfo.LevelProgress++; }
                        break;
            case   29: if (GameInfo.CurrentDialogue == null) {
            AddOneLiner(new DialogueLine(Sprite.GetText(59), soldier3, false)); GameInfo.LevelProgress++; }
                        break;
            // soldier2 runs off left, and the camera scrolls left again.
            case   30: if (GameInfo.CurrentDialogue == null) {
            AddOneLiner(new DialogueLine(Sprite.GetText(60), soldier2, false));
                            soldier2.Frame.Flip = true;
                            soldier2.Animator.BeginNewAction(HeroAnimator.Action.runleft);
                            Camera.movingLeft = true; GameInfo.LevelProgress++; }
                        break;
            case   31: if (GameInfo.CurrentDialogue == null) {
            AddOneLiner(new DialogueLine(Sprite.GetText(61), soldier3, false));
                            soldier3.Frame.Flip = true;
            GameInfo.LevelProgress++; }
                        break;
            case   32: if (GameInfo.CurrentDialogue == null) { AddOneLiner(new DialogueLine(Sprite.GetText(62), wife, false));
            GameInfo.LevelProgress++; }
                        break;
            // The last step fades out the music, requests the ending state with the feast
            // cutscene, and leaves LevelProgress at 34.
            case   33: if (GameInfo.CurrentDialogue == null)
                        { GameInfo.FadeOutSong(GameInfo.ActionTheme);
                            GameInfo.ChangeGameState = GameInfo.GameState.ending;
                            GameInfo.CurrentCutScene = GameInfo.CutScene.feast;
                            GameInfo.LevelProgress++;
                            // The saved progress is only raised, never lowered: any value below -3
                            // becomes -3 and is saved, while a higher one is left as it is.
                            if (GameInfo.Progress < -3)
                            {
                                GameInfo.Progress = -3;
                                GameInfo.Save();
                            }
                        }
                        break;
        }
        // From step 29, one dog is added per frame until there are 30. Because dogs are removed
        // below, the list keeps refilling into a steady stream.
        if (GameInfo.LevelProgress >= 29 && DogArmy.size() < 30)
        {
            Hero doggies = new Hero(Sprite.CrazedDog);
            // The x lies 900 to 2099 units right of the wife, and y lies from 350 to 374; the
            // small scale and the missing shadow make the dogs read as distant.
            doggies.Center.x = wife.Center.x + 900 + GearGenerator.r.nextInt(1200);
            doggies.Center.y = GearGenerator.r.nextInt(25) + 350;
            doggies.Frame.Flip = true;
            doggies.Animator.BeginNewAction(HeroAnimator.Action.dogslowrunleft);
            doggies.Frame.Scale = 0.4f;
            doggies.UpdateActing();
            doggies.DrawShadow = false;
            DogArmy.add(doggies);
            // Re-sorting after each add keeps the list in Y order for the draw loop in Draw.
            Collections.sort(DogArmy, new Level.HeroYSort());
        }
        // Iterating from the end lets a dog be removed without skipping the next one. A dog is
        // dropped once it is more than 200 units left of the camera area.
        for (int x = DogArmy.size() - 1; x >= 0; x--)
        {
            DogArmy.get(x).UpdateActing();
            if (DogArmy.get(x).Center.x < Camera.Area().x - 200)
            {
                DogArmy.remove(DogArmy.get(x));
            }
        }
        // The base update runs last, after this level's actors and progress changes.
        super.Update();
    }

    @Override
    public void Draw()
    {
        // A full 800 by 440 box tinted with the level's R, G, B, A colour is drawn first as the
        // sky, and the colour is then reset to white for everything after it.
        Sprite.Batch.setColor(R, G, B, A); Sprite.DrawBox(0, 0, 800, 440); Sprite.Batch.setColor(1, 1, 1, 1);
        // Layers are drawn from 9 down to 2, each as terrain then objects, skipping any Drawable
        // that does not overlap the camera area.
        if (Layer9 != null)
        {
            for (Drawable terrain : Layer9Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer9Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        if (Layer8 != null)
        {
            for (Drawable terrain : Layer8Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer8Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        if (Layer7 != null)
        {
            for (Drawable terrain : Layer7Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer7Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        if (Layer6 != null)
        {
            for (Drawable terrain : Layer6Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer6Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        if (Layer5 != null)
        {
            for (Drawable terrain : Layer5Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer5Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        if (Layer4 != null)
        {
            for (Drawable terrain : Layer4Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer4Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        if (Layer3 != null)
        {
            for (Drawable terrain : Layer3Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer3Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
            // The dog army is drawn right after Layer3, so it appears in front of the distant
            // layers but behind Layer2 and every actor.
            for (Hero d : DogArmy) { d.Draw(); }
        }
        if (Layer2 != null)
        {
            for (Drawable terrain : Layer2Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
            for (Drawable object : Layer2Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        }
        // The altar and actors follow all layers, so they appear in front of the scenery.
        if (Altar != null)
        {
            Altar.Draw();
        }
        if (wife != null) { wife.Draw(); }
        // a dying dog is drawn behind the soldiers, a living one in front of them
        if (dog != null && dog.Animator.currentAction == HeroAnimator.Action.deathacting) { dog.Draw(); }
        if (soldier1 != null) { soldier1.Draw(); }
        if (soldier3 != null) { soldier3.Draw(); }
        if (dog != null && dog.Animator.currentAction != HeroAnimator.Action.deathacting) { dog.Draw(); }
        if (soldier2 != null) { soldier2.Draw(); }
    }

    @Override
    public void DrawTopLayer()
    {
        // DrawTopLayer draws in front of Draw: obstacle courses, the altar's top layer, then the
        // Layer1 foreground.
        for (ObstacleCourse o : GameInfo.ObstacleCourses) { o.Draw(); }
        Altar.DrawAltarTopLayer();
        if (Layer1 != null)
        {
            for (Drawable terrain : Layer1Terrain) { if (terrain.Area().overlaps(Camera.Area())) { terrain.Draw(); } }
        }
        // Layer1 objects are drawn even when Layer1 itself is null, unlike the other layers.
        for (Drawable object : Layer1Objects) { if (object.Area().overlaps(Camera.Area())) { object.Draw(); } }
        // This call both advances the sand effect by the frame time and draws it.
        Sand.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
        // The buttons and the fade to black come last, so they cover everything else.
        if (BringInButtons) { BackToHome.Draw(); Continue.Draw(); }
        HandleFadeToBlack();
    }

    @Override
    public void ManageTerrain()
    {
        // Layers whose LoopTerrain result has an empty body only loop their terrain. Layers 2 to 4
        // also scatter new objects and then run ObjectCleanup when LoopTerrain returns true.
        if (LoopTerrain(Layer1Terrain)) { }
        // Each group of objects is positioned from the terrain of the layer one step nearer:
        // Layer3 objects use Layer2Terrain and Layer2Distance, Layer4 objects use Layer3, and
        // Layer5 objects use Layer4.
        if (LoopTerrain(Layer2Terrain))
        {
            CreateLayer2Ruins1();
            CreateLayer3Rock1();
            CreateLayer3Rock2();
            ObjectCleanup();
        }
        if (LoopTerrain(Layer3Terrain))
        {
            CreateLayer4Rock1();
            CreateLayer4Rock2();
            CreateLayer4Rock3();
            ObjectCleanup();
        }
        if (LoopTerrain(Layer4Terrain))
        {
            CreateLayer5Object1();
            CreateLayer5Object2();
            ObjectCleanup();
        }
        if (LoopTerrain(Layer5Terrain)) { }
        if (LoopTerrain(Layer6Terrain)) { }
        if (LoopTerrain(Layer7Terrain)) { }
        if (LoopTerrain(Layer8Terrain)) { }
        if (LoopTerrain(Layer9Terrain)) { }
    }

    /**
     * nextInt(10) >= 9 holds only for 9, so the ruin appears on about 1 in 10 loops. The rock
     * methods below use >= 7 (7, 8 or 9) for about 3 in 10.
     */
    private void CreateLayer2Ruins1()
    {
        if (new Random().nextInt(10) >= 9)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer2Ruins1");
            // NewTerrainStartX gives the start of the newly looped piece, and the same centring
            // formula as the constructor is applied to it. Every method subtracts Layer2's
            // offsetX, whatever layer it fills.
            float location = NewTerrainStartX(Layer2Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer2Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
        }
    }

    /**
     * Adds Layer3Rock1 to Layer3Objects, positioned from Layer2Terrain with Layer2Distance.
     */
    private void CreateLayer3Rock1()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock1");
            float location = NewTerrainStartX(Layer2Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
        }
    }

    /**
     * Same as CreateLayer3Rock1, using the Layer3Rock2 region.
     */
    private void CreateLayer3Rock2()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert1.findRegion("Layer3Rock2");
            float location = NewTerrainStartX(Layer2Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer3Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer2Distance));
        }
    }

    /**
     * The three Layer4 rock methods differ only in region name; each adds to Layer4Objects from
     * Layer3Terrain with Layer3Distance.
     */
    private void CreateLayer4Rock1()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock1");
            float location = NewTerrainStartX(Layer3Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer4Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer4Rock2()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock2");
            float location = NewTerrainStartX(Layer3Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer4Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
        }
    }

    private void CreateLayer4Rock3()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer4Rock3");
            float location = NewTerrainStartX(Layer3Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer4Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer3Distance));
        }
    }

    /**
     * Both Layer5 methods add to Layer5Objects from Layer4Terrain with Layer4Distance.
     */
    private void CreateLayer5Object1()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock1");
            float location = NewTerrainStartX(Layer4Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer5Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
        }
    }

    private void CreateLayer5Object2()
    {
        if (new Random().nextInt(10) >= 7)
        {
            TextureAtlas.AtlasRegion object = Sprite.Desert2.findRegion("Layer5Rock2");
            float location = NewTerrainStartX(Layer4Terrain);
            location += object.offsetX - Layer2.offsetX + object.getRegionWidth() / 2;
            Layer5Objects.add(new Drawable(object, new Vector2(location, object.getRegionHeight() / 2 + object.offsetY), Layer4Distance));
        }
    }

    /**
     * No enemies are spawned; every actor in this scene is created by the steps in Update.
     */
    @Override
    public void SpawnEnemies() { }
}
