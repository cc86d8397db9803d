/*
 * Draws one equip-slot button on a skill bar, slides it up and down between a shown and a hidden
 * height, and shows its skill's icon with a cooldown overlay. The constructor picks a frame from
 * the skill's type and places it by slot. Update must be called each frame to move the button
 * after ComeIn or GoOut changes state. Draw reads live cooldown and usability values from the
 * skill and the hero, then leaves the batch and Font1 colours white.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.hero.activeskills.HeroActiveSkill;

public class SkillButton
{
    /**
     * Screen rectangle sized to the frame texture; its y is the only value animated, between -10
     * (shown) and -80 (hidden).
     */
    public Rectangle Area = new Rectangle();
    public SkillButton.State state = State.out;
    /**
     * Vertical slide rate, multiplied by GameInfo.ElapsedGameTime() each Update.
     */
    private float speed = 175;

    public HeroActiveSkill skill;
    int Slot;
    public TextureRegion icon;
    public TextureRegion frame;

    /**
     * out and in are resting states; goingout and comingin move Area.y until the matching resting
     * height is reached.
     */
    enum State {in, out, goingout, comingin}

    public SkillButton(int slot, HeroActiveSkill _skill, SkillButton.State _startstate)
    {
        skill = _skill;
        Slot = slot;
        state = _startstate;

        // With no skill the generic frame is used; with a skill, only the Builder and Spender
        // types set a frame here.
        if (skill != null)
            switch (skill.type)
            {
                case Builder:
                    frame = new TextureRegion(Sprite.UI.findRegion("SkillFrameBuilder"));
                    break;
                case Spender:
                    frame = new TextureRegion(Sprite.UI.findRegion("SkillFrameSpender"));
                    break;
            }
        else
            frame = new TextureRegion(Sprite.UI.findRegion("SkillFrameGeneric"));

        Area.width = frame.getRegionWidth();
        Area.height = frame.getRegionHeight();
        // Slot 4 sits at half of Camera.Width minus 8, and each slot step moves by the frame width
        // minus 14, so neighbouring frames overlap by 14 pixels; slot 3 is one such step left of
        // slot 4.
        Area.x = (Camera.Width / 2) - 8 + ((Slot - 4) * (frame.getRegionWidth() - 14));
        if (_startstate == State.in)
            Area.y = -10;
        else
            Area.y = -80;


        if (skill == null)
            icon = null;
        else
            icon = new TextureRegion(skill.icon);
    }

    public Vector2 Center()
    {
        return new Vector2(Area.x + Area.width / 2, Area.y + Area.height / 2);
    }

    /**
     * Height shrinks with cooldown progress: with r = TimeSinceCooldownStarted / WaitTime, a
     * 50-high box at r = 0.5 gives 25, and the value is clamped at 0 once r passes 1. An empty
     * slot gets a zero rectangle.
     */
    public Rectangle cooldownbox()
    {
        if (skill == null)
            return new Rectangle(0, 0, 0, 0);

        return new Rectangle(whitebox().x, whitebox().y, whitebox().width, Math.max(0, whitebox().height - (((skill.TimeSinceCooldownStarted) / skill.WaitTime) * whitebox().height)));
    }

    /**
     * Fixed 66x50 inner box; slots left of slot 4 are offset 18 across, the others 19, to match
     * the frame art on each side.
     */
    public Rectangle whitebox()
    {
        if (Slot < 4)
            return new Rectangle((Area.x + 18), Area.y + 14.0f, 66, 50);
        else
            return new Rectangle((Area.x + 19), Area.y + 14.0f, 66, 50);
    }


    public void Update()
    {
        switch (state)
        {
            case out:
                break;
            case in:
                break;
            case comingin:
                // Rises until it reaches -10, then snaps to exactly -10 so overshoot from a large
                // time step is removed. Rising the full 70 from -80 at 175 per unit of elapsed
                // time takes 0.4 of that unit.
                if (Area.y < -10)
                    Area.y += speed * GameInfo.ElapsedGameTime();
                else
                {
                    Area.y = -10;
                    state = State.in;
                }
                break;
            case goingout:
                // Falls while above -80; the last step may carry it below -80, and it is left
                // there when the state turns to out.
                if (Area.y > -80)
                    Area.y += (-speed) * GameInfo.ElapsedGameTime();
                else
                    state = State.out;
                break;
        }
    }

    public void ComeIn()
    {
        // An empty slot only slides in while the game is in the home state.
        if (skill != null || GameInfo.CurrentGameState == GameInfo.GameState.home)
            state = State.comingin;
    }

    public void GoOut()
    {
        state = State.goingout;
    }

    /**
     * With r = TimeSinceCooldownStarted / WaitTime, the strip starts (1 - r) * 60 rows into the
     * icon and is min(80, 21 + r * 60) rows tall: r = 0 gives offset 60 and height 21, r = 0.5
     * gives 30 and 51, r = 1 gives 0 and 80.
     */
    private TextureRegion CooldownRegion(TextureRegion t)
    {
        return new TextureRegion(t, 0, Math.max(0, (int) ((1 - (skill.TimeSinceCooldownStarted / skill.WaitTime)) * 60)), t.getRegionWidth(), (int)(Math.min(80, 21 + ((skill.TimeSinceCooldownStarted / skill.WaitTime) * 60))));
    }

    public void Draw()
    {
        // The frame is opaque outside adventure mode, or when the skill is usable and not on
        // cooldown; otherwise, and for empty slots, it is drawn at half alpha.
        if (skill != null)
            if (GameInfo.CurrentGameState != GameInfo.GameState.adventure)
                Sprite.Batch.setColor(1, 1, 1, 1.0f);
            else if (skill.CanUse() && !skill.onCooldown)
                Sprite.Batch.setColor(1, 1, 1, 1.0f);
            else
                Sprite.Batch.setColor(1, 1, 1, 0.5f);
        else
            Sprite.Batch.setColor(1, 1, 1, 0.5f);

        Sprite.Batch.draw(frame, Area.x, Area.y);

        if (GameInfo.CurrentGameState == GameInfo.GameState.adventure)
        {

            if (skill != null)
            {
                // In adventure mode the whole icon is drawn faint at 0.25 alpha, tinted red when
                // the skill cannot be used; the cooldown strip below is then drawn over it.
                if (!skill.CanUse())
                    Sprite.Batch.setColor(1, 0.75f, 0.75f, 0.25f);
                else if (skill.TimeUntilOffCooldown() > GameInfo.Hero.FinalGlobalCooldown())
                    Sprite.Batch.setColor(1, 1, 1, 0.25f);
                else
                    Sprite.Batch.setColor(1, 1, 1, 0.25f);
            }
            if (icon != null)
                Sprite.Batch.draw(icon, Area.x, Area.y);

            if (skill != null)
            {
                // The strip is dark grey while the skill is unusable, or while its remaining
                // cooldown is longer than the hero's global cooldown; otherwise it is drawn at
                // full colour.
                if (!skill.CanUse() && GameInfo.CurrentGameState == GameInfo.GameState.adventure)
                    Sprite.Batch.setColor(0.2f, 0.2f, 0.2f, 1.0f);
                else if (skill.onCooldown && GameInfo.CurrentGameState == GameInfo.GameState.adventure)
                {
                    if (skill.TimeUntilOffCooldown() > GameInfo.Hero.FinalGlobalCooldown())
                        Sprite.Batch.setColor(0.2f, 0.2f, 0.2f, 1.0f);
                    else
                        Sprite.Batch.setColor(1, 1, 1, 1.0f);

                }
                else
                    Sprite.Batch.setColor(1, 1, 1, 1.0f);

            }
            if (icon != null && skill != null)
                Sprite.Batch.draw(CooldownRegion(icon), Area.x, Area.y - 2);

        }
        else if (icon != null && skill != null)
            Sprite.Batch.draw(icon, Area.x, Area.y);


        // Resets shared colours so later draws on the same batch and font are not tinted.
        Sprite.Font1.setColor(Color.WHITE);
        Sprite.Batch.setColor(Color.WHITE);
    }
}
