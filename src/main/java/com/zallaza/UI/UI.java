/*
 * Holds the battle HUD as static state and draws it each frame: six skill buttons, heal and rush
 * special buttons, health and adrenaline globes, hero and enemy status icons with stack counts, a
 * selectable debuff column for cleansing, and a right-aligned enemy panel with health, armor,
 * barrier and cast bars. CreateBattleUI must run before DrawBattleUI, because DrawBattleUI draws
 * the globes without a null check. Each frame UpdateBattleUI steps the debuff selection, globes
 * and buttons, and DrawBattleUI draws in a fixed layer order; along the way DrawEnemyCastBar also
 * advances the enemy panel and cast bar slide animations. DrawTutorialIcons and DrawObstacleArrows
 * draw bouncing pointers chosen from the current level, game state and LevelProgress, all moving
 * in step through BouncingArrowOffset. All of it reads shared game state from GameInfo and draws
 * through Sprite.Batch.
 */
package com.zallaza.UI;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;

public class UI
{

    public static HeroInfoDisplay HeroInfo;
    public static SkillInfoDisplay SkillInfo;
    public static SkillInfoDisplay SkillUpgrade;

    /**
     * Indexed by a button's Slot minus one, so slot 1 reads Keybinds[0]; each entry is a key code
     * that DrawSkillKeybinds turns into a printable name with Input.Keys.toString.
     */
    public static int[] Keybinds = new int[6];//The keys to activate buttons 1-6

    /**
     * Rebuilt by RefreshSkillButtons; every loop over them skips null entries, but
     * DrawTutorialIcons dereferences specific buttons directly and needs them built first.
     */
    public static SkillButton Skillbutton1, Skillbutton2, Skillbutton3, Skillbutton4, Skillbutton5, Skillbutton6;

    /**
     * Healbutton and Rushbutton are only assigned in RefreshSkillButtons, and only when the
     * matching special skill exists.
     */
    public static SpecialButton Healbutton, Rushbutton, Cleansebutton;

    /**
     * Created together by CreateBattleUI; UpdateBattleUI checks them for null, but DrawBattleUI
     * does not.
     */
    public static ResourceGlobe healthglobe;
    public static ResourceGlobe adrenalineglobe;

    /**
     * Rebuilds all six skill buttons from the hero's EquippedSkill array, slot n taking
     * EquippedSkill[n - 1]. A button is created fresh each time, so a skill change shows at once,
     * yet its animation state carries over from the old button. Only the first build starts in
     * State.out.
     */
    public static void RefreshSkillButtons()
    {
        // Reusing the previous button's state keeps a button that is mid-slide or already in from
        // jumping back to the out position when skills are refreshed during a battle.
        if (Skillbutton1 == null) Skillbutton1 = new SkillButton(1, GameInfo.Hero.EquippedSkill[0], SkillButton.State.out);
        else Skillbutton1 = new SkillButton(1, GameInfo.Hero.EquippedSkill[0], Skillbutton1.state);

        if (Skillbutton2 == null) Skillbutton2 = new SkillButton(2, GameInfo.Hero.EquippedSkill[1], SkillButton.State.out);
        else Skillbutton2 = new SkillButton(2, GameInfo.Hero.EquippedSkill[1], Skillbutton2.state);

        if (Skillbutton3 == null) Skillbutton3 = new SkillButton(3, GameInfo.Hero.EquippedSkill[2], SkillButton.State.out);
        else Skillbutton3 = new SkillButton(3, GameInfo.Hero.EquippedSkill[2], Skillbutton3.state);

        if (Skillbutton4 == null) Skillbutton4 = new SkillButton(4, GameInfo.Hero.EquippedSkill[3], SkillButton.State.out);
        else Skillbutton4 = new SkillButton(4, GameInfo.Hero.EquippedSkill[3], Skillbutton4.state);

        if (Skillbutton5 == null) Skillbutton5 = new SkillButton(5, GameInfo.Hero.EquippedSkill[4], SkillButton.State.out);
        else Skillbutton5 = new SkillButton(5, GameInfo.Hero.EquippedSkill[4], Skillbutton5.state);

        if (Skillbutton6 == null) Skillbutton6 = new SkillButton(6, GameInfo.Hero.EquippedSkill[5], SkillButton.State.out);
        else Skillbutton6 = new SkillButton(6, GameInfo.Hero.EquippedSkill[5], Skillbutton6.state);

        // Heal sits at the bottom-left corner (0, 0) and rush at x = 683 on the bottom edge.
        // SpecialSkill[1] is not read here, and when a slot is null the old button object is left
        // in place rather than cleared.
        if (GameInfo.Hero.SpecialSkill[0] != null) Healbutton = new SpecialButton(GameInfo.Hero.SpecialSkill[0], 0, 0);

        if (GameInfo.Hero.SpecialSkill[2] != null) Rushbutton = new SpecialButton(GameInfo.Hero.SpecialSkill[2], 683, 0);
    }

    /**
     * Draws in slot order, skipping any button that has not been built yet.
     */
    public static void DrawSkillButtons()
    {
        if (Skillbutton1 != null) Skillbutton1.Draw();
        if (Skillbutton2 != null) Skillbutton2.Draw();
        if (Skillbutton3 != null) Skillbutton3.Draw();
        if (Skillbutton4 != null) Skillbutton4.Draw();
        if (Skillbutton5 != null) Skillbutton5.Draw();
        if (Skillbutton6 != null) Skillbutton6.Draw();

    }

    /**
     * Labels each skill button with its input: controller glyphs when a controller is in use,
     * otherwise key names, but only on WebGL or desktop builds; other platforms get no label. In
     * adventure mode it also prints the heal, rush and cleanse counts.
     */
    public static void DrawSkillKeybinds()
    {
        Sprite.Font1.setColor(Color.WHITE);

        // Glyphs are 33 by 32, placed 10 right of and 30 below each button centre. The fixed
        // mapping is slot 1 left trigger, slots 2 to 5 the A, B, X and Y buttons, and slot 6 right
        // trigger.
        if (Gesture.UsingController())
        {
            if (Skillbutton1 != null) Sprite.Batch.draw(Sprite.UI.findRegion("LeftTrigger"), Skillbutton1.Center().x + 10, Skillbutton1.Center().y - 30, 33, 32);
            if (Skillbutton2 != null) Sprite.Batch.draw(Sprite.UI.findRegion("AButton"), Skillbutton2.Center().x + 10, Skillbutton2.Center().y - 30, 33, 32);
            if (Skillbutton3 != null) Sprite.Batch.draw(Sprite.UI.findRegion("BButton"), Skillbutton3.Center().x + 10, Skillbutton3.Center().y - 30, 33, 32);
            if (Skillbutton4 != null) Sprite.Batch.draw(Sprite.UI.findRegion("XButton"), Skillbutton4.Center().x + 10, Skillbutton4.Center().y - 30, 33, 32);
            if (Skillbutton5 != null) Sprite.Batch.draw(Sprite.UI.findRegion("YButton"), Skillbutton5.Center().x + 10, Skillbutton5.Center().y - 30, 33, 32);
            if (Skillbutton6 != null) Sprite.Batch.draw(Sprite.UI.findRegion("RightTrigger"), Skillbutton6.Center().x + 10, Skillbutton6.Center().y - 30, 33, 32);
        }
        else
        {
            // Key names go 22 right of and 17 below each button centre, using Keybinds[Slot - 1],
            // so rebinding Keybinds changes the label without rebuilding the buttons.
            if (Skillbutton1 != null && (Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop))
            {
                Sprite.Font1Draw(Input.Keys.toString(Keybinds[Skillbutton1.Slot - 1]) + "", Skillbutton1.Center().x + 22, Skillbutton1.Center().y - 17);
            }
            if (Skillbutton2 != null && (Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop)) Sprite.Font1Draw(Input.Keys.toString(Keybinds[Skillbutton2.Slot - 1]) + "", Skillbutton2.Center().x + 22, Skillbutton2.Center().y - 17);
            if (Skillbutton3 != null && (Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop)) Sprite.Font1Draw(Input.Keys.toString(Keybinds[Skillbutton3.Slot - 1]) + "", Skillbutton3.Center().x + 22, Skillbutton3.Center().y - 17);
            if (Skillbutton4 != null && (Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop)) Sprite.Font1Draw(Input.Keys.toString(Keybinds[Skillbutton4.Slot - 1]) + "", Skillbutton4.Center().x + 22, Skillbutton4.Center().y - 17);
            if (Skillbutton5 != null && (Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop)) Sprite.Font1Draw(Input.Keys.toString(Keybinds[Skillbutton5.Slot - 1]) + "", Skillbutton5.Center().x + 22, Skillbutton5.Center().y - 17);
            if (Skillbutton6 != null && (Gdx.app.getType() == Application.ApplicationType.WebGL || Gdx.app.getType() == Application.ApplicationType.Desktop)) Sprite.Font1Draw(Input.Keys.toString(Keybinds[Skillbutton6.Slot - 1]) + "", Skillbutton6.Center().x + 22, Skillbutton6.Center().y - 17);
        }

        // A count is printed only once it reaches 3 and only while GameInfo.Progress is not
        // negative. The positions are fixed: heal at (7, 38), rush at (793, 38), cleanse at (7,
        // 208).
        if (GameInfo.CurrentGameState == GameInfo.GameState.adventure)
        {
            if (GameInfo.Hero.HealCount > 2 && GameInfo.Progress >= 0) Sprite.Font1Draw(GameInfo.Hero.HealCount + "", 7, 38);
            if (GameInfo.Hero.RushCount > 2 && GameInfo.Progress >= 0) Sprite.Font1Draw(GameInfo.Hero.RushCount + "", 793, 38);
            if (GameInfo.Hero.CleanseCount > 2 && GameInfo.Progress >= 0) Sprite.Font1Draw(GameInfo.Hero.CleanseCount + "", 7, 208);
        }
    }

    public static void DrawSpecialButtons()
    {
    }

    /**
     * Must run before the first DrawBattleUI. It builds the buttons first, then replaces both
     * globes with new ones each time it is called.
     */
    public static void CreateBattleUI()
    {
        RefreshSkillButtons();
        healthglobe = new ResourceGlobe(ResourceGlobe.Type.health);
        adrenalineglobe = new ResourceGlobe(ResourceGlobe.Type.adrenaline);
    }

    /**
     * Per-frame logic step for the HUD, separate from drawing; null checks let it run before
     * CreateBattleUI without failing.
     */
    public static void UpdateBattleUI()
    {
        // Runs first so that the clamped SelectedDebuff is already current when
        // DrawHeroStatusIcons draws the selection overlay and reacts to a stick press this frame.
        UpdateSelectedDebuff();

        if (adrenalineglobe != null) adrenalineglobe.Update();
        if (healthglobe != null) healthglobe.Update();

        if (Skillbutton1 != null) Skillbutton1.Update();
        if (Skillbutton2 != null) Skillbutton2.Update();
        if (Skillbutton3 != null) Skillbutton3.Update();
        if (Skillbutton4 != null) Skillbutton4.Update();
        if (Skillbutton5 != null) Skillbutton5.Update();
        if (Skillbutton6 != null) Skillbutton6.Update();
    }

    /**
     * Starts every built button's exit animation; SkillButtonsIn is the reverse, and either can be
     * called with some slots still unbuilt.
     */
    public static void SkillButtonsOut()
    {
        if (Skillbutton1 != null) Skillbutton1.GoOut();
        if (Skillbutton2 != null) Skillbutton2.GoOut();
        if (Skillbutton3 != null) Skillbutton3.GoOut();
        if (Skillbutton4 != null) Skillbutton4.GoOut();
        if (Skillbutton5 != null) Skillbutton5.GoOut();
        if (Skillbutton6 != null) Skillbutton6.GoOut();
    }

    public static void SkillButtonsIn()
    {
        if (Skillbutton1 != null) Skillbutton1.ComeIn();
        if (Skillbutton2 != null) Skillbutton2.ComeIn();
        if (Skillbutton3 != null) Skillbutton3.ComeIn();
        if (Skillbutton4 != null) Skillbutton4.ComeIn();
        if (Skillbutton5 != null) Skillbutton5.ComeIn();
        if (Skillbutton6 != null) Skillbutton6.ComeIn();
    }

    /**
     * Maps the fractional part of GameInfo.TotalTime to a rise-and-fall height that repeats every
     * whole unit: 1, 3, 6, 8, 9, 9, 8, 6, 3 across the tenths, then 1 again for the last tenth
     * because no branch matches there and the initial value stands. Callers add it to or subtract
     * it from a fixed coordinate, so every hint bobs by up to 9 units and all of them move
     * together.
     */
    static int BouncingArrowOffset()
    {
        int Bouncearrowinc = 1;
        // For TotalTime 12.35 the remainder is about 0.35; it fails the 0.1, 0.2 and 0.3 tests and
        // returns 8. A negative time gives a negative remainder, which passes the first test and
        // returns 1.
        if (GameInfo.TotalTime % 1 < 0.1F)
        {
            Bouncearrowinc = 1;
        }
        else if (GameInfo.TotalTime % 1 < 0.2F)
        {
            Bouncearrowinc = 3;
        }
        else if (GameInfo.TotalTime % 1 < 0.3F)
        {
            Bouncearrowinc = 6;
        }
        else if (GameInfo.TotalTime % 1 < 0.4F)
        {
            Bouncearrowinc = 8;
        }
        else if (GameInfo.TotalTime % 1 < 0.5F)
        {
            Bouncearrowinc = 9;
        }
        else if (GameInfo.TotalTime % 1 < 0.6F)
        {
            Bouncearrowinc = 9;
        }
        else if (GameInfo.TotalTime % 1 < 0.7F)
        {
            Bouncearrowinc = 8;
        }
        else if (GameInfo.TotalTime % 1 < 0.8F)
        {
            Bouncearrowinc = 6;
        }
        else if (GameInfo.TotalTime % 1 < 0.9F)
        {
            Bouncearrowinc = 3;
        }

        return Bouncearrowinc;
    }

    /**
     * Draws scripted hint pointers by matching level, game state and LevelProgress; each block
     * checks its own conditions, so several could draw in one frame. Most blocks also wait until
     * no dialogue is open. The skill-button hints read Skillbutton1 to Skillbutton6 without null
     * checks, so those buttons must exist whenever these steps are reached.
     */
    public static void DrawTutorialIcons()
    {
        // Prologue steps 1000 and 11 point at slot 1.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && (GameInfo.LevelProgress == 1000 || GameInfo.LevelProgress == 11) &&
                GameInfo.CurrentDialogue == null)
        {
            // The finger is drawn at half its region size with origin (0, 0) and rotated -90
            // degrees. That turns it clockwise about its bottom-left corner so it hangs below y. x
            // starts half a region width left of the button centre plus 14, and y is 115 minus the
            // bounce, so it moves between 106 and 114.
            Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                    Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                    115 - BouncingArrowOffset(),
                    0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                    1, 1, -90);
        }

        // At step 16 the hint points at slot 2 until the hero carries CounterEffect, then moves to
        // slot 1; step 1002 below repeats this choice.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == 16 &&
                GameInfo.CurrentDialogue == null)
        {
            if (!GameInfo.Hero.CheckForStatusEffect("CounterEffect"))
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton2.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
        }

        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A)
        {
            // Step 21 points at slot 6 and step 1002 repeats the slot 2 or slot 1 choice from step
            // 16; both wait for dialogue to close.
            if (GameInfo.LevelProgress == 21 && GameInfo.CurrentDialogue == null)
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton6.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (GameInfo.LevelProgress == 1002 && GameInfo.CurrentDialogue == null)
            {
                if (!GameInfo.Hero.CheckForStatusEffect("CounterEffect"))
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton2.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
                else
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
            }
        }

        // Step 1003 asks for a downward input and does not wait for dialogue.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == 1003)
        {
            // Touch platforms get the localised text 616 at (450, 200); WebGL and desktop get a
            // fixed English prompt at (400, 150) that names both the key and the drag.
            if (Gdx.app.getType() != Application.ApplicationType.WebGL && Gdx.app.getType() != Application.ApplicationType.Desktop)
            {
                Sprite.BattleNumbersDraw(Sprite.GetText(616), 450, 200);
            }
            else Sprite.HeaderFontDraw("Press Down Key or Drag Down!", 400, 150);

            // Same placement as the slide arrow in DrawObstacleArrows: full region size, rotated
            // -90 about its corner at x = 160, bobbing down from y = 290.
            Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 160, 290 - BouncingArrowOffset(),
                    0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                    1, 1, -90);
        }

        // Step 27 only shows while slow motion is on; the arrow matches the jump arrow, rotated 90
        // and bobbing up from y = 200.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == 27 && GameInfo.isSlowMotion)
        {
            if (Gdx.app.getType() != Application.ApplicationType.WebGL && Gdx.app.getType() != Application.ApplicationType.Desktop)
            {
                Sprite.BattleNumbersDraw(Sprite.GetText(616), 450, 200);
            }
            else Sprite.HeaderFontDraw("Press Up Key or Drag Up!", 400, 150);

            Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 290, BouncingArrowOffset() + 200,
                    0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                    1, 1, 90);
        }

        // Step 28 also needs slow motion; the arrow is unrotated and slides right from x = 150,
        // matching the charge arrow.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == 28 && GameInfo.isSlowMotion)
        {
            if (Gdx.app.getType() != Application.ApplicationType.WebGL && Gdx.app.getType() != Application.ApplicationType.Desktop)
            {
                Sprite.BattleNumbersDraw(Sprite.GetText(616), 450, 200);
            }
            else Sprite.HeaderFontDraw("Press Right Key or Drag Right!", 400, 150);

            Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), BouncingArrowOffset() + 150, 190,
                    0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                    1, 1, 0);
        }

        // Hint priority: use slot 6 when the enemy is below 22% health and Adrenaline exceeds 70
        // (for example 20/100 = 0.2). Otherwise use slot 3 if HolyHOT is missing, then slot 2 if
        // CounterEffect is missing, else slot 1.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress >= 36 && GameInfo.LevelProgress <= 38
                && GameInfo.Enemy != null && GameInfo.CurrentDialogue == null)
        {
            if (GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth < 0.22F && GameInfo.Hero.Adrenaline > 70)
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton6.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (!GameInfo.Hero.CheckForStatusEffect("HolyHOT"))
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton3.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (!GameInfo.Hero.CheckForStatusEffect("CounterEffect"))
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton2.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
        }

        // Same priority as steps 36–38, with an extra step: when Adrenaline exceeds 70 but the
        // enemy is not yet low, point at slot 4.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.LevelProgress == 39 && GameInfo.Enemy != null && GameInfo.CurrentDialogue == null)
        {
            if (GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth < 0.22F && GameInfo.Hero.Adrenaline > 70)
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton6.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (GameInfo.Hero.Adrenaline > 70)
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton4.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (!GameInfo.Hero.CheckForStatusEffect("HolyHOT"))
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton3.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (!GameInfo.Hero.CheckForStatusEffect("CounterEffect"))
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton2.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
        }

        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A)
        {
            // Step 2001 points 80 units left of slot 1's centre instead of 14 right, and unlike
            // the other button hints it does not wait for dialogue.
            if (GameInfo.LevelProgress == 2001)
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 - 80,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                        1, 1, -90);
            }
            else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A && GameInfo.Enemy != null && GameInfo.LevelProgress == 41)
            {
                // Step 41 uses the same priority as step 39, including the slot 4 hint at high
                // adrenaline, but draws even while dialogue is open.
                if (GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth < 0.22F && GameInfo.Hero.Adrenaline > 70)
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton6.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
                else if (GameInfo.Hero.Adrenaline > 70)
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton4.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
                else if (!GameInfo.Hero.CheckForStatusEffect("HolyHOT"))
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton3.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
                else if (!GameInfo.Hero.CheckForStatusEffect("CounterEffect"))
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton2.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
                else
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                            Skillbutton1.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 14,
                            115 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                            1, 1, -90);
                }
            }
        }

        // Prologue0C step 1001 offsets the finger 115 right of slot 6's centre and 10 units higher
        // than the other button hints.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C && GameInfo.LevelProgress == 1001
                && GameInfo.CurrentDialogue == null)
        {
            Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                    Skillbutton6.Center().x - Sprite.UI.findRegion("Finger").getRegionWidth() / 2 + 115,
                    125 - BouncingArrowOffset(),
                    0, 0, Sprite.UI.findRegion("Finger").getRegionWidth() / 2, Sprite.UI.findRegion("Finger").getRegionHeight() / 2,
                    1, 1, -90);
        }
        // Step 1008 needs the finger mirrored. The flip is applied to the region object itself,
        // which every later lookup of "Finger" returns, so flipped guards it to one flip.
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C && GameInfo.LevelProgress == 1008
                && GameInfo.CurrentDialogue == null)
        {

            if (!flipped)
            {
                Sprite.UI.findRegion("Finger").flip(true, false);
                flipped = true;
            }
            // Passing the full region size with scale 0.5 gives the same half size as the rotated
            // hints, which halve width and height instead. With no rotation the finger lies flat
            // and bobs left from x = 90.
            Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                    90 - BouncingArrowOffset(),
                    118,
                    0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                    0.5F, 0.5F, 0);
        }

        // Home-screen guided steps, active only while GameInfo.Progress is -2; LevelProgress 1 to
        // 7 each place one half-size finger. With a controller the finger is drawn at half alpha.
        if (GameInfo.CurrentGameState == GameInfo.GameState.home && GameInfo.Progress == -2)
        {
            if (GameInfo.LevelProgress == 1)
            {
                // Step 1 wants the mirrored finger and step 2 the normal one; each flips only if
                // flipped says the region is in the other orientation.
                if (!flipped)
                {
                    Sprite.UI.findRegion("Finger").flip(true, false);
                    flipped = true;
                }
                // Batch color is shared with everything drawn after this, so each step must
                // restore it after the half-alpha draw.
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        325 - BouncingArrowOffset(),
                        20,
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, 0);
                // Step 1 restores white unconditionally; steps 2 to 7 restore only when they
                // dimmed, which leaves the colour unchanged otherwise.
                Sprite.Batch.setColor(Color.WHITE);
            }
            if (GameInfo.LevelProgress == 2)
            {
                if (flipped)
                {
                    Sprite.UI.findRegion("Finger").flip(true, false);
                    flipped = false;
                }
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        685,
                        322 + BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, 90);
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 1);
            }

            if (GameInfo.LevelProgress == 3)
            {
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                // Step 3 reuses whatever orientation step 2 left, which is unflipped, and bobs
                // right from x = 610.
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        610 + BouncingArrowOffset(),
                        142,
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, 0);
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 1);
            }
            if (GameInfo.LevelProgress == 4)
            {
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        -10,
                        115 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, -90);
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 1);
            }

            if (GameInfo.LevelProgress == 5)
            {
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                // Rotated -135, the finger moves diagonally by 7 and 5 times the bounce. At a
                // bounce of 9 it sits at (587, 160); at 1 it sits at (643, 200).
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        650 - BouncingArrowOffset() * 7,
                        205 - BouncingArrowOffset() * 5,
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, -135);
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 1);
            }

            if (GameInfo.LevelProgress == 6)
            {
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        690,
                        130 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, -90);
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 1);
            }

            if (GameInfo.LevelProgress == 7)
            {
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 0.5F);
                Sprite.Batch.draw(Sprite.UI.findRegion("Finger"),
                        640,
                        130 - BouncingArrowOffset(),
                        0, 0, Sprite.UI.findRegion("Finger").getRegionWidth(), Sprite.UI.findRegion("Finger").getRegionHeight(),
                        0.5F, 0.5F, -90);
                if (Gesture.UsingController()) Sprite.Batch.setColor(1, 1, 1, 1);
            }

        }
    }

    /**
     * True while the shared "Finger" region is mirrored. It must stay in step with the region's
     * real orientation, or the next flip would leave the finger facing the wrong way.
     */
    static boolean flipped = false;

    /**
     * Draws input arrows during adventure mode: first the one the current obstacle course asks
     * for, then scripted arrows for the FireCityBoss level. The placements match the tutorial
     * prompts, so all slide arrows look alike.
     */
    public static void DrawObstacleArrows()
    {
        if (GameInfo.CurrentGameState == GameInfo.GameState.adventure &&
                GameInfo.CurrentObstacleCourse != null && GameInfo.CurrentObstacleCourse.ArrowToDraw() != null)
        {
            // slide gets the -90 arrow at x = 160, jump the 90 arrow at x = 290, and charge the
            // unrotated arrow at y = 190; any other value draws nothing.
            switch (GameInfo.CurrentObstacleCourse.ArrowToDraw())
            {
                case slide:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 160, 290 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, -90);
                    break;
                case jump:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 290, BouncingArrowOffset() + 200,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 90);
                    break;
                case charge:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), BouncingArrowOffset() + 150, 190,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 0);
                    break;
            }
        }

        if (GameInfo.CurrentGameState == GameInfo.GameState.adventure && GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss)
        {
            // Steps not listed draw no arrow. 17 and 24 use the jump arrow, 18 and 21 the slide
            // arrow, and 22 and 27 the charge arrow.
            switch (GameInfo.LevelProgress)
            {
                case 17:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 290, BouncingArrowOffset() + 200,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 90);
                    break;
                case 18:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 160, 290 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, -90);
                    break;
                case 19:
                    // Step 19 turns the arrow 180 degrees about its corner at y = 240. That is 50
                    // units above the charge arrow, because the rotation swings the image below
                    // its origin.
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), BouncingArrowOffset() + 150, 240,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 180);
                    break;
                case 21:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 160, 290 - BouncingArrowOffset(),
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, -90);
                    break;
                case 22:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), BouncingArrowOffset() + 150, 190,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 0);
                    break;
                case 24:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), 290, BouncingArrowOffset() + 200,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 90);
                    break;
                case 27:
                    Sprite.Batch.draw(Sprite.UI.findRegion("TutorialArrow"), BouncingArrowOffset() + 150, 190,
                            0, 0, Sprite.UI.findRegion("TutorialArrow").getRegionWidth(), Sprite.UI.findRegion("TutorialArrow").getRegionHeight(),
                            1, 1, 0);
                    break;
            }
        }

    }

    /**
     * Layer order matters: status icons first, then globes and buttons, the enemy panel, effects,
     * then stack counts over the icons and key labels over the buttons.
     */
    public static void DrawBattleUI()
    {
        DrawHeroStatusIcons();
        DrawEnemyStatusIcons();

        // Throws if CreateBattleUI has not run, since neither globe is null-checked here.
        healthglobe.Draw();
        adrenalineglobe.Draw();
        DrawSkillButtons();
        DrawSpecialButtons();
        // Also advances the enemy panel and cast bar animations by one step per call, so their
        // speed depends on how often DrawBattleUI is called.
        DrawEnemyCastBar();
        Sprite.DrawEffects();
        // Stacks are drawn after the icons and effects so the numbers stay visible on top of them.
        DrawHeroStatusStacks();
        DrawEnemyStatusStacks();
        DrawSkillKeybinds();
    }

    /**
     * Index into the hero's debuff column, counting a stun as row 0 when present; -1 means there
     * is nothing to select.
     */
    public static int SelectedDebuff = -1;

    /**
     * Recounts debuffs every call, so the selection follows the list as effects come and go.
     */
    private static void UpdateSelectedDebuff()
    {
        int DebuffCount = 0;

        // A stun is not a StatusEffect but occupies the first debuff row, so it is counted to keep
        // indexes in step with DrawHeroStatusIcons.
        if (GameInfo.Hero.Stunned) DebuffCount += 1;
        for (StatusEffect s : GameInfo.Hero.StatusEffects)
        {
            if (s.isType(StatusEffect.Type.debuff)) DebuffCount += 1;
        }

        // With no debuffs the selection is cleared, and with exactly one it is fixed at 0 without
        // reading the stick.
        if (DebuffCount == 0) SelectedDebuff = -1;
        else if (DebuffCount == 1) SelectedDebuff = 0;

        else
        {
            // With 3 debuffs and selection 2, stick up gives 3, which the clamp below pulls back
            // to 2. If the count then drops to 2, the same clamp moves it to 1, so the index
            // always stays within the rows that exist.
            if (Gesture.R_Stick_Up_Pressed()) SelectedDebuff += 1;
            if (Gesture.R_Stick_Down_Pressed()) SelectedDebuff -= 1;

            //Make sure this value is not too high or low
            if (SelectedDebuff > DebuffCount - 1) SelectedDebuff = DebuffCount - 1;
            if (SelectedDebuff < 0) SelectedDebuff = 0;
        }
    }

    /**
     * Lays out the hero's buffs in a row at y = 65 from x = 110 and debuffs in a column at x = 32
     * from y = 152, 32 units apart, with a stun taking the first column slot. It also handles
     * cleansing a stun and draws the selection overlay and cleanse indicators.
     */
    private static void DrawHeroStatusIcons()
    {
        int buffCount = 0;
        int debuffCount = 0;

        // The stun slot is a 52 by 40 frame at (32, 152). A tap on that box or a right-stick press
        // with row 0 selected spends one cleanse, ends the stun by zeroing stuntime and plays the
        // cleanse effect at (56, 172).
        if (GameInfo.Hero.Stunned && debuffCount == 0)
        {
            Sprite.Batch.draw(Sprite.UI.findRegion("DebuffFrame"), 32, 152, 52, 40);
            if (Gesture.Tap(new Rectangle(32, 152, 52, 40)) && GameInfo.Hero.CleanseCount > 0)
            {
                GameInfo.Hero.CleanseCount -= 1;
                GameInfo.Hero.stuntime = 0;
                Sprite.AddUIEffect(Sprite.CleanseEffect, new Vector2(56, 172));
            }
            if (Gesture.R_Stick_Pressed() && SelectedDebuff > -1 && GameInfo.Hero.CleanseCount > 0 && SelectedDebuff == 0)
            {
                GameInfo.Hero.CleanseCount -= 1;
                GameInfo.Hero.stuntime = 0;
                Sprite.AddUIEffect(Sprite.CleanseEffect, new Vector2(56, 172));
            }
            Sprite.Batch.draw(Sprite.UI.findRegion("Stun"), 32, 152, 52, 40);
            // Skips the timer overlay when stuntime is 0, which the cleanse above may have just
            // set. Otherwise the box fills in proportion to timesincestun over stuntime, up to 25
            // units tall.
            if (GameInfo.Hero.stuntime != 0)
                Sprite.DrawFadedBox(46, 164, 25, 25 * (GameInfo.Hero.timesincestun / GameInfo.Hero.stuntime));

            debuffCount += 1;
        }

        // Any effect that is not a buff goes in the debuff column. Its row comes after the stun,
        // so with a stun the first debuff effect sits at y = 184.
        for (int i = 0; i < GameInfo.Hero.StatusEffects.size(); i++)
        {
            if (GameInfo.Hero.StatusEffects.get(i).isType(StatusEffect.Type.buff))
            {
                GameInfo.Hero.StatusEffects.get(i).DrawIcon(new Vector2(buffCount * 32 + 110, 65), buffCount);
                buffCount += 1;
            }
            else
            {
                GameInfo.Hero.StatusEffects.get(i).DrawIcon(new Vector2(32, debuffCount * 32 + 152), debuffCount);
                debuffCount += 1;
            }
        }

        //Draw the selected overlay
        if (SelectedDebuff > -1 && (Gesture.UsingController() || Gdx.app.getType() == Application.ApplicationType.Desktop))
        {
            // The overlay sits 33 units right of the column at y = 157 plus 32 per row. It shows
            // only with a controller or on desktop, where stick selection applies.
            Sprite.Batch.draw(Sprite.UI.findRegion("Back"), 65, SelectedDebuff * 32 + 157, 30, 30);
        }

        // Hidden in the four listed prologue levels. A count of 1 shows Cleanse2, and any other
        // non-zero count shows Cleanse3, vertically centred on y = 220 at the left edge.
        if (GameInfo.Hero.CleanseCount != 0 && GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0A && GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0B && GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0D && GameInfo.CurrentLevel != GameInfo.LevelArea.Prologue0E)
        {

            if (GameInfo.Hero.CleanseCount == 1)
                Sprite.Batch.draw(Sprite.UI.findRegion("Cleanse2"), 0, 220 - Sprite.UI.findRegion("Cleanse2").getRegionHeight() / 2);
            else Sprite.Batch.draw(Sprite.UI.findRegion("Cleanse3"), 0, 220 - Sprite.UI.findRegion("Cleanse3").getRegionHeight() / 2);


        }

        // The right-stick glyph at (0, 180) appears only when a controller can actually cleanse: a
        // debuff is selected and at least one cleanse remains.
        if (GameInfo.Progress > -4 && SelectedDebuff > -1
                && Gesture.UsingController() && GameInfo.Hero.CleanseCount > 0)
            Sprite.Batch.draw(Sprite.UI.findRegion("RightStick"), 0,
                    180, 33, 32);
    }

    /**
     * Mirrors the hero layout for the enemy: debuffs in a column at x = 680 from y = 152, and
     * buffs in a row at y = 65 growing leftward from x = 600. A stun takes the first column slot.
     */
    private static void DrawEnemyStatusIcons()
    {
        if (GameInfo.Enemy != null)
        {
            int buffCount = 0;
            int debuffCount = 0;

            if (GameInfo.Enemy.Stunned && debuffCount == 0)
            {
                Sprite.Batch.draw(Sprite.UI.findRegion("DebuffFrame"), 680, 152, 52, 40);
                Sprite.Batch.draw(Sprite.UI.findRegion("Stun"), 680, 152, 52, 40);
                // Unlike the hero's stun timer, this divides by stuntime with no zero check.
                Sprite.DrawFadedBox(694, 164, 25, GameInfo.Enemy.timesincestun / GameInfo.Enemy.stuntime * 25);
                debuffCount += 1;
            }

            for (int i = 0; i < GameInfo.Enemy.StatusEffects.size(); i++)
            {

                if (GameInfo.Enemy.StatusEffects.get(i).Icon != null)
                {

                }
                // Only debuff-type effects go in the column; every other effect goes in the buff
                // row, so the slot count after the loop gives the next free buff x.
                if (GameInfo.Enemy.StatusEffects.get(i).isType(StatusEffect.Type.debuff))
                {
                    GameInfo.Enemy.StatusEffects.get(i).DrawIcon(new Vector2(680, debuffCount * 32 + 152), debuffCount);
                    debuffCount += 1;
                }
                else
                {
                    GameInfo.Enemy.StatusEffects.get(i).DrawIcon(new Vector2(600 - buffCount * 32, 65), buffCount);
                    buffCount += 1;
                }
            }

            // The stun-diminish icon takes the next free buff slot. With two buffs it sits at x =
            // 536, and its faded box fills with timesincestundiminish over totalstundiminishcycle.
            if (GameInfo.Enemy.StunDiminish > 0)
            {

                Sprite.Batch.draw(Sprite.UI.findRegion("DebuffFrame"), 600 - buffCount * 32, 65, 52, 40);
                Sprite.Batch.draw(Sprite.UI.findRegion("DiminishStun"), 600 - buffCount * 32, 65, 52, 40);

                Sprite.DrawFadedBox(600 - buffCount * 32 + 14, 77, 25, GameInfo.Enemy.timesincestundiminish / GameInfo.Enemy.totalstundiminishcycle * 25);

            }
        }
    }

    /**
     * Draws each hero effect's stack count using the same slot order as DrawHeroStatusIcons, so a
     * count lands on its own icon.
     */
    private static void DrawHeroStatusStacks()
    {
        int buffCount = 0;
        int debuffCount = 0;

        // Counting the stun first shifts the debuff rows exactly as the icon pass does.
        if (GameInfo.Hero.Stunned) debuffCount += 1;

        for (int i = 0; i < GameInfo.Hero.StatusEffects.size(); i++)
        {
            if (GameInfo.Hero.StatusEffects.get(i).isType(StatusEffect.Type.buff))
            {
                GameInfo.Hero.StatusEffects.get(i).DrawStacks(new Vector2(buffCount * 32 + 110, 65));
                buffCount += 1;
            }
            else
            {
                // Debuff stacks sit 8 units higher than their icons (160 against 152); buff stacks
                // use the icon position unchanged.
                GameInfo.Hero.StatusEffects.get(i).DrawStacks(new Vector2(32, debuffCount * 32 + 160));
                debuffCount += 1;
            }
        }
    }

    /**
     * Enemy counterpart of DrawHeroStatusStacks. Here the split tests for buff first, while the
     * icon pass tests for debuff first.
     */
    private static void DrawEnemyStatusStacks()
    {
        if (GameInfo.Enemy != null)
        {
            int buffCount = 0;
            int debuffCount = 0;

            if (GameInfo.Enemy.Stunned) debuffCount += 1;

            for (int i = 0; i < GameInfo.Enemy.StatusEffects.size(); i++)
            {
                if (GameInfo.Enemy.StatusEffects.get(i).isType(StatusEffect.Type.buff))
                {
                    GameInfo.Enemy.StatusEffects.get(i).DrawStacks(new Vector2(600 - buffCount * 32, 65));
                    buffCount += 1;
                }
                else
                {
                    GameInfo.Enemy.StatusEffects.get(i).DrawStacks(new Vector2(680, debuffCount * 32 + 160));
                    debuffCount += 1;
                }
            }

            // The diminish count is printed only from 2 upward, 37 units right of its icon's x in
            // the slot after the last buff.
            if (GameInfo.Enemy.StunDiminish > 1)
            {
                Sprite.Font1Draw(GameInfo.Enemy.StunDiminish + "", 600 - buffCount * 32 + 37, 83);
            }
        }
    }

    /**
     * Bottom y of the enemy panel. 440 is the out position, and 440 minus the frame height is the
     * in position, which puts the frame's top edge at 440.
     */
    public static int EnemyInfoY = 440;

    /**
     * Right-aligns the panel at x = 800 using the frame's size; a frame 230 wide starts at x =
     * 570. Recomputed on every call, so it follows EnemyInfoY as it slides.
     */
    private static Rectangle EnemyInfoArea()
    {
        return new Rectangle(800 - EnemyHealthFrame().getRegionWidth(), EnemyInfoY, EnemyHealthFrame().getRegionWidth(), EnemyHealthFrame().getRegionHeight());
    }

    /**
     * Direction flags for the panel slide. GoOut and ComeIn each set one and clear the other, and
     * UpdateEnemyInfo clears a flag on arrival.
     */
    private static boolean EnemyInfoGoingOut = false;
    private static boolean EnemyInfoComingIn = false;

    public static void EnemyInfoGoOut()
    {
        EnemyInfoGoingOut = true;
        EnemyInfoComingIn = false;
    }

    public static void EnemyInfoComeIn()
    {
        EnemyInfoGoingOut = false;
        EnemyInfoComingIn = true;
    }

    /**
     * Centres the cast frame under the panel's horizontal centre, with y = panel y plus
     * EnemyCastYOffset, so the cast bar moves with the panel as well as on its own.
     */
    private static Rectangle EnemyCastArea()
    {
        return new Rectangle(EnemyInfoArea().getCenter(new Vector2()).x - EnemyCastFrame().getRegionWidth() / 2,
                EnemyInfoArea().y + EnemyCastYOffset, EnemyCastFrame().getRegionWidth(), EnemyCastFrame().getRegionHeight());
    }

    private static TextureRegion EnemyCastFrame()
    {
        return Sprite.UI.findRegion("EnemyCastFrame");
    }

    /**
     * Crops the bar region from its left edge to the current progress width, so it fills left to
     * right.
     */
    private static TextureRegion EnemyCastBar()
    {
        return new TextureRegion(Sprite.UI.findRegion("EnemyCastBar"), 0, 0, EnemyCastBarWidth(),
                Sprite.UI.findRegion("EnemyCastBar").getRegionHeight());
    }

    /**
     * Progress is TimeSinceStartedCast over CastTime, scaled to the cast frame width. At 1.5 of 3
     * with a 200-wide frame that is 100. The result is clamped to between 0 and the frame width.
     */
    private static int EnemyCastBarWidth()
    {
        int width = (int) (GameInfo.Enemy.TimeSinceStartedCast / GameInfo.Enemy.CastTime * EnemyCastArea().width);
        if (width > EnemyCastArea().width) width = (int) EnemyCastArea().width;
        else if (width < 0) width = 0;
        return width;
    }

    /**
     * Offset of the cast bar from the panel bottom. 7 is out, tucked up into the panel, and -23 is
     * in, showing below it; UpdateEnemyInfo moves it 4 units per call between them.
     */
    private static int EnemyCastYOffset = 7;

    private static boolean EnemyCastGoingOut = false;
    private static boolean EnemyCastComingIn = false;

    public static void EnemyCastGoOut()
    {
        EnemyCastGoingOut = true;
        EnemyCastComingIn = false;
    }

    public static void EnemyCastComeIn()
    {
        EnemyCastComingIn = true;
        EnemyCastGoingOut = false;
    }

    /**
     * Steps both slide animations once per call. The panel moves 1 unit a step and stops where its
     * bounds test first passes. The cast bar moves 4 units a step and is clamped to 7 or -23.
     */
    private static void UpdateEnemyInfo()
    {
        // Going out, the panel rises 1 unit per call until it is back at 440; the coming-in flag
        // is cleared on every step.
        if (EnemyInfoGoingOut)
        {
            EnemyInfoY += 1;
            if (EnemyInfoY >= 440) EnemyInfoGoingOut = false;
            EnemyInfoComingIn = false;
        }

        // Coming in, it descends 1 unit per call until it reaches 440 minus the frame height. A
        // 40-high frame takes 40 calls.
        if (EnemyInfoComingIn)
        {
            EnemyInfoY -= 1;
            if (EnemyInfoY <= 440 - EnemyInfoArea().height) EnemyInfoComingIn = false;
        }

        if (EnemyCastGoingOut)
        {
            EnemyCastYOffset += 4;
            if (EnemyCastYOffset >= 7)
            {
                EnemyCastYOffset = 7;
                EnemyCastGoingOut = false;
            }
        }

        // From 7, coming in gives 3, -1, and so on down to -25 on the eighth call, which is
        // clamped to -23; going out takes the same eight steps back.
        if (EnemyCastComingIn)
        {
            EnemyCastYOffset -= 4;
            if (EnemyCastYOffset <= -23)
            {
                EnemyCastYOffset = -23;
                EnemyCastComingIn = false;
            }
        }

        //Only one can be true at a time
        if (EnemyCastComingIn && EnemyCastGoingOut) EnemyCastComingIn = false;

        //While the enemy info is between its resting positions and the cast bar is idle, send the cast bar out
        if (!EnemyCastComingIn && !EnemyCastGoingOut && EnemyInfoY < 440 && EnemyInfoY > 440 - EnemyInfoArea().height)
        {
            EnemyCastGoingOut = true;
        }

    }

    private static TextureRegion EnemyHealthFrame()
    {
        return Sprite.UI.findRegion("EnemyHealthFrame");
    }

    /**
     * 180 units scale with the health fraction, plus a fixed 25, so full health gives 205 and half
     * gives 115. The bar never drops below 25 while health is not negative, and the max with 0
     * keeps the crop width valid.
     */
    private static int EnemyHealthBarWidth()
    {
        return Math.max((int) (180 * GameInfo.Enemy.Health / GameInfo.Enemy.MaxHealth + 25), 0);
    }

    private static TextureRegion EnemyHealthBar()
    {
        return new TextureRegion(Sprite.UI.findRegion("EnemyHealthBar"), 0, 0, EnemyHealthBarWidth(), (int) EnemyInfoArea().height);
    }

    /**
     * Same 180 plus 25 scale for armor; there is no lower bound here, but DrawEnemyCastBar draws
     * it only while Armor is above 0.
     */
    private static int EnemyArmorBarWidth()
    {
        return (int) (180 * GameInfo.Enemy.Armor / GameInfo.Enemy.MaxArmor + 25);
    }

    private static TextureRegion EnemyArmorBar()
    {
        return new TextureRegion(Sprite.UI.findRegion("EnemyArmorBar"), 0, 0, EnemyArmorBarWidth(), (int) EnemyInfoArea().height);
    }

    /**
     * Barrier uses the same scale and is likewise drawn only while Barrier is above 0.
     */
    private static int EnemyShieldBarWidth()
    {
        return (int) (180 * GameInfo.Enemy.Barrier / GameInfo.Enemy.MaxBarrier + 25);
    }

    private static TextureRegion EnemyShieldBar()
    {
        return new TextureRegion(Sprite.UI.findRegion("EnemyShieldBar"), 0, 0, EnemyShieldBarWidth(), (int) EnemyInfoArea().height);
    }

    /**
     * Advances the panel and cast animations, then draws the enemy panel. The frame is drawn even
     * with no enemy, so the panel can still slide and show between fights.
     */
    private static void DrawEnemyCastBar()
    {
        UpdateEnemyInfo();
        if (GameInfo.Enemy != null)
        {
            // The cast bar is tinted a warm yellow; the colour is set back to white before the
            // frame so the frame is not tinted.
            Sprite.Batch.setColor(0.98F, 0.8F, 0.49F, 1);

            Sprite.Batch.draw(EnemyCastBar(), EnemyCastArea().x, EnemyCastArea().y);
            Sprite.Batch.setColor(Color.WHITE);
            Sprite.Batch.draw(EnemyCastFrame(), EnemyCastArea().x, EnemyCastArea().y);

            if (GameInfo.Enemy.SkillToCast != null)
            {
                Sprite.Font1.setColor(Color.WHITE);
                // The skill name is drawn at the cast frame's centre, 6 units below, over the bar
                // and frame.
                Sprite.Font1Draw(GameInfo.Enemy.SkillToCast.name, EnemyCastArea().getCenter(new Vector2()).x,
                        EnemyCastArea().getCenter(new Vector2()).y - 6);
                Sprite.Font1.setColor(Color.WHITE);
            }
        }
        // The health frame goes over the cast bar. Where they overlap, for example at offset 7,
        // the frame hides the bar.
        Sprite.Batch.draw(EnemyHealthFrame(), EnemyInfoArea().x, EnemyInfoArea().y);

        if (GameInfo.Enemy != null)
        {
            // Armor, then barrier, then health are drawn over the frame from the same origin, so
            // the health bar ends up on top and the wider armor or barrier shows past its end.
            if (GameInfo.Enemy.Armor > 0)
            {
                Sprite.Batch.draw(EnemyArmorBar(), EnemyInfoArea().x, EnemyInfoArea().y);
            }
            if (GameInfo.Enemy.Barrier > 0)
            {
                Sprite.Batch.draw(EnemyShieldBar(), EnemyInfoArea().x, EnemyInfoArea().y);
            }

            Sprite.Batch.draw(EnemyHealthBar(), EnemyInfoArea().x, EnemyInfoArea().y);
            // Resets the batch colour after the enemy bars so later HUD draws start from opaque
            // white.
            Sprite.Batch.setColor(1, 1, 1, 1);
        }
    }

}
