/*
 * Shows one hero active skill in a panel with four views (the base skill, two specializations and
 * a mastery). Players switch views by tapping frames, set how much adrenaline a spender skill may
 * use with a slider, and spend a key of the rarity's colour to unlock the upgrade in view. Update
 * handles input, changes state and calls UnlockPressed, which writes to GameInfo.Hero, saves, and
 * replaces UI.SkillInfo with a fresh display. Draw renders from that state. Update and Draw test
 * the same per-state conditions, so the unlock button is handled exactly when it is drawn. Update
 * returns true on the call where an unlock was attempted, so the caller can refresh its upgrade
 * view.
 */
package com.zallaza.UI;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.effects.Alert;
import com.zallaza.hero.activeskills.HeroActiveSkill;


/**
 * Holds per-panel UI state (view, slider width, flags) while the skill's real progress lives on
 * GameInfo.Hero's copy of the skill, looked up by name.
 */
public class SkillInfoDisplay {

    /**
     * A new display always starts at skill. Taps on the three frames in Update move it to evoA,
     * evoB or luck, and nothing in this class sets it back to skill.
     */
    public enum State
    {
        skill,
        evoA,
        evoB,
        luck
    }

    /**
     * Fraction of adrenaline a spender skill may use, mirrored into Skill.AdrenalineSpent. The
     * constructor derives it from MaxAdrenalineToSpend / 100, and Update keeps it between 0.25 and
     * 1.
     */
    float AdrSpent = 1;
    public State state = State.skill;

    /**
     * Set true after a successful base or specialization unlock; a mastery unlock leaves it
     * unchanged.
     */
    public boolean Upgraded = false;

    /**
     * Recomputed by every Draw: cleared first, then set only if the unlock button was drawn for
     * the current state.
     */
    public boolean UnlockButtonVisible = false;

    /**
     * One-shot flag raised at the end of UnlockPressed and cleared by Update when it returns true.
     */
    boolean refreshUpgradeMap = false;

    public HeroActiveSkill Skill;

    String skilltype;

    /**
     * Both come from Skill.SkillRankIcon(). The constructor flips the right one horizontally so
     * the pair mirror each other around the title.
     */
    TextureRegion SkillRankLeft;
    TextureRegion SkillRankRight;

    TextureRegion AdrSlider;
    TextureRegion AdrSliderBar;

    /**
     * Width in pixels of the filled slider bar. Draw recuts AdrSliderBar to this width each frame,
     * and Update sets it from the pointer, never below 70.
     */
    int SliderBarRegionWidth;

    TextureRegion EvoAFrame;
    TextureRegion EvoBFrame;
    TextureRegion LuckFrame;

    public TextButton unlockButton;

    public SkillInfoDisplay(HeroActiveSkill skill)
    {
        Skill = skill;

        // Any type other than Builder gets the spender label.
        if(Skill.type == HeroActiveSkill.Adrenaline.Builder)
        {
            skilltype = "Adrenaline Builder";
        }
        else
        {
            skilltype = "Adrenaline Spender";
        }

        SkillRankLeft = Skill.SkillRankIcon();
        SkillRankRight = Skill.SkillRankIcon();
        SkillRankRight.flip(true,false);

        // Maps a percentage onto the bar: a MaxAdrenalineToSpend of 50 gives 0.5 and a width of 25
        // + 178 * 0.5 = 114 pixels.
        AdrSpent = Skill.MaxAdrenalineToSpend / 100f;

        AdrSlider = Sprite.UI.findRegion("AdrenalineSlider");
        AdrSliderBar = new TextureRegion(Sprite.UI.findRegion("AdrenalineSliderBar"), 0, 0, (int)(25 + 178*AdrSpent), AdrSlider.getRegionHeight());

        // This must come after AdrSliderBar is assigned, because it reads its width. The
        // initial width uses the same 25 + 178 * fraction mapping.
        SliderBarRegionWidth = AdrSliderBar.getRegionWidth();

        // Push the fraction to the skill at once so it agrees with the slider before any touch.
        Skill.AdrenalineSpent = AdrSpent;

        EvoAFrame = new TextureRegion(Sprite.UI.findRegion("SkillSpecialization"));
        EvoBFrame = new TextureRegion(Sprite.UI.findRegion("SkillSpecialization"));
        LuckFrame = new TextureRegion(Sprite.UI.findRegion("SkillMastery"));

        // Only the key icon differs: orange for legendary, purple for epic, blue for every other
        // rarity.
        if(skill.rarity == HeroActiveSkill.Rarity.legendary)
        {
            unlockButton = new TextButton("",20,10, TextButton.Alignment.center,
                    Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyOrange"));
        }
        else if(skill.rarity == HeroActiveSkill.Rarity.epic)
        {
            unlockButton = new TextButton("",20,10, TextButton.Alignment.center,
                    Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyPurple"));
        }
        else
        {
            unlockButton = new TextButton("",20,10, TextButton.Alignment.center,
                    Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyBlue"));
        }
    }

    Rectangle SliderArea()
    {
        // Centred on the info frame, whose centre is half its width plus the 8 px offset Draw uses
        // for the frame. A new Rectangle is built on each call, and Update and Draw both use it.
        return new Rectangle(Sprite.UI.findRegion("SkillInfoFrame").getRegionWidth()/2 + 8 - AdrSlider.getRegionWidth()/2, 308, AdrSlider.getRegionWidth(), AdrSlider.getRegionHeight());
    }

    Rectangle EvoAArea()
    {
        // The evo and mastery areas sit at fixed positions sized to their frame regions. Update
        // hit tests taps against them, and Draw draws the frames at their origins.
        return new Rectangle(20,103, EvoAFrame.getRegionWidth(), EvoAFrame.getRegionHeight());
    }

    Rectangle EvoBArea()
    {
        return new Rectangle(140,103, EvoBFrame.getRegionWidth(), EvoBFrame.getRegionHeight());
    }

    Rectangle LuckArea()
    {
        return new Rectangle(261,88, LuckFrame.getRegionWidth(), LuckFrame.getRegionHeight());
    }

    boolean hasSkill()
    {
        // Linear search matched by name rather than by object, so a different instance with the
        // same name counts as known.
        for(HeroActiveSkill s : GameInfo.Hero.KnownActiveSkills)
        {
            if(s.name.equals(Skill.name))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * When the displayed skill is not known, the skill case returns false.
     */
    boolean isUnlocked()
    {
        // Upgrade states read the flag from the hero's copy via GetSkill, not from the displayed
        // Skill object.
        switch(state)
        {
            case skill:
                return hasSkill();
            case evoA:
                return GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked;
            case evoB:
                return GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked;
            case luck:
                return GameInfo.Hero.GetSkill(Skill.name).LuckUnlocked;
        }
        return false;
    }

    public boolean Update()
    {
        // The slider only reacts for spender skills and only while the pointer is inside its
        // rectangle.
        if(Skill.type == HeroActiveSkill.Adrenaline.Spender && Gesture.Touching(SliderArea()))
        {
            // Controller and touch report the pointer in different fields. Either way the bar
            // width is the pointer's offset from the slider's left edge.
            if(Gesture.UsingController())
            {
                SliderBarRegionWidth = (int)(Gesture.CurrentControllerX - SliderArea().x);
            }
            else
            {
                SliderBarRegionWidth = (int)(Gesture.currentX - SliderArea().x);
            }

            // A 70 px floor keeps the bar visible. (70 - 25) / 178 is about 0.253, so the leftmost
            // touch still gives a fraction just above 0.25.
            if(SliderBarRegionWidth < 70)
            {
                SliderBarRegionWidth = 70;
            }

            // Inverse of the constructor mapping: an offset of 114 gives (114 - 25) / 178 = 0.5.
            // Offsets beyond 203 exceed 1 and are clamped below.
            AdrSpent = (SliderBarRegionWidth - 25f)/178f;
            if(AdrSpent < .25f)
            {
                AdrSpent = .25f;
            }
            if(AdrSpent > 1)
            {
                AdrSpent = 1f;
            }
            // Truncated to int, so a fraction of 0.253 stores 25.
            Skill.MaxAdrenalineToSpend = (int)(AdrSpent * 100);

            Skill.AdrenalineSpent = AdrSpent;
        }

        // Checked in the order evoA, evoB, luck, so the last matching tap in a frame decides the
        // state.
        if(Gesture.Tap(EvoAArea()))
        {
            state = State.evoA;
        }
        if(Gesture.Tap(EvoBArea()))
        {
            state = State.evoB;
        }
        if(Gesture.Tap(LuckArea()))
        {
            state = State.luck;
        }

        // The base skill can be bought only while unknown. A specialization needs a known skill
        // whose branch is not already active. Mastery needs a known skill, mastery still locked,
        // and at least one active specialization.
        switch(state)
        {
            case skill:
                if(!hasSkill())
                {
                    unlockButton.Update();
                    if(Gesture.UITap(unlockButton.area))
                    {
                        UnlockPressed();
                    }
                }
                break;
            case evoA:
                if(hasSkill() && !GameInfo.Hero.GetSkill(Skill.name).EvoA())
                {
                    unlockButton.Update();
                    if(Gesture.UITap(unlockButton.area))
                    {
                        UnlockPressed();
                    }
                }
                break;
            case evoB:
                if(hasSkill() && !GameInfo.Hero.GetSkill(Skill.name).EvoB())
                {
                    unlockButton.Update();
                    if(Gesture.UITap(unlockButton.area))
                    {
                        UnlockPressed();
                    }
                }
                break;
            case luck:
                // GetSkill is called only after hasSkill succeeds, thanks to short-circuit
                // evaluation.
                if(hasSkill() && !GameInfo.Hero.GetSkill(Skill.name).LuckUnlocked && (GameInfo.Hero.GetSkill(Skill.name).EvoA() || GameInfo.Hero.GetSkill(Skill.name).EvoB()))
                {
                    unlockButton.Update();

                    if(Gesture.UITap(unlockButton.area))
                    {
                        UnlockPressed();
                    }
                }
                break;

        }

        // UnlockPressed runs inside this method, so an unlock attempt is reported by this same
        // call. Clearing the flag makes the next call return false.
        if(refreshUpgradeMap)
        {
            refreshUpgradeMap = false;
            return true;
        }
        return false;
    }

    /**
     * Checks for one key of the rarity's colour (blue rare, purple epic, orange legendary). Only
     * if it is there does it change the hero's skill, spend the key, swap UI.SkillInfo for a new
     * display, save and post an alert. The list refresh and refreshUpgradeMap at the end run even
     * when no key was available or the rarity matched no case.
     */
    private void UnlockPressed()
    {
        switch(state)
        {
            case skill:
                switch(Skill.rarity)
                {
                    case rare:
                        if(GameInfo.CheckBlueKeys(1))
                        {
                            // Adds the displayed object itself, so later hasSkill checks find it
                            // by name.
                            GameInfo.Hero.KnownActiveSkills.add(Skill);
                            GameInfo.SpendBlueKey();
                            // The replacement is a fresh instance in the skill view with its
                            // slider rebuilt from MaxAdrenalineToSpend. This instance still
                            // finishes the current Update.
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "New Skill: " + Skill.name));
                            Upgraded = true;

                        }
                        break;
                    case epic:
                        if(GameInfo.CheckPurpleKeys(1))
                        {
                            GameInfo.Hero.KnownActiveSkills.add(Skill);
                            GameInfo.SpendPurpleKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "New Skill: " + Skill.name));
                            Upgraded = true;
                        }
                        break;
                    case legendary:
                        if(GameInfo.CheckOrangeKeys(1))
                        {
                            GameInfo.Hero.KnownActiveSkills.add(Skill);
                            GameInfo.SpendOrangeKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "New Skill: " + Skill.name));
                            Upgraded = true;
                        }
                        break;
                }
                break;
            case evoA:
                switch(Skill.rarity)
                {
                    case rare:
                        if(GameInfo.CheckBlueKeys(1))
                        {
                            // Specializations are exclusive: unlocking A clears B, so switching
                            // back to B costs another key.
                            GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked = true;
                            GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked = false;
                            GameInfo.SpendBlueKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Specialization: " + Skill.EvoAName()));
                            Upgraded = true;
                        }
                        break;
                    case epic:
                        if(GameInfo.CheckPurpleKeys(1))
                        {
                            GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked = true;
                            GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked = false;
                            GameInfo.SpendPurpleKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Specialization: " + Skill.EvoAName()));
                            Upgraded = true;
                        }
                        break;
                    case legendary:
                        if(GameInfo.CheckOrangeKeys(1))
                        {
                            GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked = true;
                            GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked = false;
                            GameInfo.SpendOrangeKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Specialization: " + Skill.EvoAName()));
                            Upgraded = true;
                        }
                        break;
                }
                break;
            case evoB:
                switch(Skill.rarity)
                {
                    case rare:
                        if(GameInfo.CheckBlueKeys(1))
                        {
                            // Mirror of evoA: B is set and A is cleared.
                            GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked = true;
                            GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked = false;
                            GameInfo.SpendBlueKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Specialization: " + Skill.EvoBName()));
                            Upgraded = true;
                        }
                        break;
                    case epic:
                        if(GameInfo.CheckPurpleKeys(1))
                        {
                            GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked = true;
                            GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked = false;
                            GameInfo.SpendPurpleKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Specialization: " + Skill.EvoBName()));
                            Upgraded = true;
                        }
                        break;
                    case legendary:
                        if(GameInfo.CheckOrangeKeys(1))
                        {
                            GameInfo.Hero.GetSkill(Skill.name).EvoBUnlocked = true;
                            GameInfo.Hero.GetSkill(Skill.name).EvoAUnlocked = false;
                            GameInfo.SpendOrangeKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Specialization: " + Skill.EvoBName()));
                            Upgraded = true;
                        }
                        break;
                }
                break;
            case luck:
                switch(Skill.rarity)
                {
                    case rare:
                        if(GameInfo.CheckBlueKeys(1))
                        {
                            // Mastery keeps both specialization flags and does not set Upgraded.
                            GameInfo.Hero.GetSkill(Skill.name).LuckUnlocked = true;
                            GameInfo.SpendBlueKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Mastery: " + Skill.LuckName()));
                        }
                        break;
                    case epic:
                        if(GameInfo.CheckPurpleKeys(1))
                        {
                            GameInfo.Hero.GetSkill(Skill.name).LuckUnlocked = true;
                            GameInfo.SpendPurpleKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Mastery: " + Skill.LuckName()));
                        }
                        break;
                    case legendary:
                        if(GameInfo.CheckOrangeKeys(1))
                        {
                            GameInfo.Hero.GetSkill(Skill.name).LuckUnlocked = true;
                            GameInfo.SpendOrangeKey();
                            UI.SkillInfo = new SkillInfoDisplay(Skill);
                            GameInfo.SaveSkills();
                            GameInfo.Alerts.add(new Alert(Alert.AlertType.skill, "Mastery: " + Skill.LuckName()));
                        }
                        break;
                }
                break;
        }
        // Runs after every attempt, whether or not a key was spent.
        GameInfo.RefreshHeroSkillList();
        refreshUpgradeMap = true;
    }

    public void Draw()
    {
        Sprite.Font1.setColor(Color.WHITE);
        Sprite.HeaderFont.setColor(Color.WHITE);

        // Drawn in layer order: frame, title and rank icons, type line, stats or slider,
        // description, the three upgrade frames, then the unlock button on top.
        Sprite.Batch.draw(Sprite.UI.findRegion("SkillInfoFrame"), 8, 80);

        //Draws name and rank

        Sprite.HeaderFontDraw(Skill.name, Sprite.UI.findRegion("SkillInfoFrame").getRegionWidth()/2 + 8, 409);

        //Draw the rank icons on both sides
        Sprite.Batch.draw(SkillRankLeft, Sprite.UI.findRegion("SkillInfoFrame").getRegionWidth()/2 + 8 - Sprite.Font1.getBounds("Adrenaline Builder").width/2 - SkillRankLeft.getRegionWidth() - 15, 404 - SkillRankLeft.getRegionHeight()/2);
        // Both icons are placed 15 px outside the Font1 width of the fixed text "Adrenaline
        // Builder", not the skill name, so their spacing is the same for every skill. Both icons
        // are centred on y 404 using the left icon's height.
        Sprite.Batch.draw(SkillRankRight, Sprite.UI.findRegion("SkillInfoFrame").getRegionWidth()/2 + 8 + Sprite.Font1.getBounds("Adrenaline Builder").width/2 + 15,  404 - SkillRankLeft.getRegionHeight()/2);

        Sprite.Font1Draw(skilltype, Sprite.UI.findRegion("SkillInfoFrame").getRegionWidth()/2 + 8, 385);

        // Builders show cooldown and gain as plain text, while spenders get the interactive slider
        // instead.
        if(Skill.type == HeroActiveSkill.Adrenaline.Builder)
        {
            Sprite.Font1.draw(Sprite.Batch, "Cooldown:", 20, 340);
            Sprite.Font1.draw(Sprite.Batch, GameInfo.RoundedString(Skill.SpeedCooldown(GameInfo.Hero)), 140, 340);

            Sprite.Font1.draw(Sprite.Batch, "Adrenaline:", 250, 340);
            Sprite.Font1.draw(Sprite.Batch, "+" + Skill.AdrGain(), 365, 340);
        }
        else
        {
            Sprite.Batch.draw(AdrSlider, SliderArea().x, SliderArea().y);
            // Recut every frame so the bar follows the width Update set, then drawn 2 px above the
            // slider's base.
            AdrSliderBar = new TextureRegion(Sprite.UI.findRegion("AdrenalineSliderBar"), 0, 0, SliderBarRegionWidth, AdrSlider.getRegionHeight());
            Sprite.Batch.draw(AdrSliderBar, SliderArea().x, SliderArea().y + 2);
            Sprite.Font1Draw("Max Spend", SliderArea().x + SliderArea().getWidth()/2, SliderArea().y + 31);
        }

        String SpecializationWarning = "";
        // Warns when one specialization is in view while the other is already unlocked on the
        // displayed Skill, because unlocking clears the other.
        if(state == State.evoA && Skill.EvoBUnlocked)
        {
            SpecializationWarning = " ;2(Unlocking will remove " + Skill.EvoBName() + "!);0";
        }
        if(state == State.evoB && Skill.EvoAUnlocked)
        {
            SpecializationWarning = " ;2(Unlocking will remove " + Skill.EvoAName() + "!);0";
        }

        switch(state)
        {
            case skill:
                Sprite.Font1.drawWrapped(Sprite.Batch, Skill.SkillDescription(), 20, 300, 400, 1);
                break;
            case evoA:
                Sprite.Font1.drawWrapped(Sprite.Batch, Skill.EvoADescription() + SpecializationWarning, 20, 300, 400, 1);
                break;
            case evoB:
                Sprite.Font1.drawWrapped(Sprite.Batch, Skill.EvoBDescription() + SpecializationWarning, 20, 300, 400, 1);
                break;
            case luck:
                Sprite.Font1.drawWrapped(Sprite.Batch, Skill.LuckDescription(), 20, 300, 400, 1);
                break;
        }

        // The heading sits 15 px above the EvoB frame's top, shifted 3 px left.
        Sprite.Font1Draw("Specialization", EvoBArea().x - 3, EvoBArea().y + EvoBArea().height + 15);

        // Active upgrades draw fully opaque. The selected but inactive one has opaque text over a
        // frame at 30% alpha. All others have both text and frame at 30%. The same scheme repeats
        // for evoB and mastery.
        if(Skill.EvoA())
        {
            Sprite.Font1.setColor(Color.WHITE);
            Sprite.Batch.setColor(Color.WHITE);
        }
        else if(state == State.evoA)
        {
            Sprite.Font1.setColor(1,1,1,1);
            Sprite.Batch.setColor(1,1,1,.3f);
        }
        else
        {
            Sprite.Font1.setColor(1,1,1,.3f);
            Sprite.Batch.setColor(1,1,1,.3f);
        }

        Sprite.Batch.draw(EvoAFrame, EvoAArea().x, EvoAArea().y);

        Sprite.Font1Draw(Skill.EvoAName(), EvoAArea().getCenter(new Vector2()).x, EvoAArea().getCenter(new Vector2()).y + 2);

        if(Skill.EvoB())
        {
            Sprite.Font1.setColor(Color.WHITE);
            Sprite.Batch.setColor(Color.WHITE);
        }
        else if(state == State.evoB)
        {
            Sprite.Font1.setColor(1,1,1,1);
            Sprite.Batch.setColor(1,1,1,.3f);
        }
        else
        {
            Sprite.Font1.setColor(1,1,1,.3f);
            Sprite.Batch.setColor(1,1,1,.3f);
        }

        Sprite.Batch.draw(EvoBFrame, EvoBArea().x, EvoBArea().y);

        Sprite.Font1Draw(Skill.EvoBName(), EvoBArea().getCenter(new Vector2()).x, EvoBArea().getCenter(new Vector2()).y + 2);

        Sprite.Font1.setColor(Color.WHITE);
        // Uses the EvoB frame's top for height so both headings line up.
        Sprite.Font1Draw("Mastery", LuckArea().x + LuckArea().width/2, EvoBArea().y + EvoBArea().height + 15);

        if(Skill.Luck())
        {
            Sprite.Font1.setColor(Color.WHITE);
            Sprite.Batch.setColor(Color.WHITE);
        }
        else if(state == State.luck)
        {
            Sprite.Font1.setColor(1,1,1,1);
            Sprite.Batch.setColor(1,1,1,.3f);
        }
        else
        {
            Sprite.Font1.setColor(1,1,1,.3f);
            Sprite.Batch.setColor(1,1,1,.3f);
        }

        Sprite.Batch.draw(LuckFrame, LuckArea().x, LuckArea().y);

        Sprite.Font1Draw(Skill.LuckName(), LuckArea().getCenter(new Vector2()).x, LuckArea().getCenter(new Vector2()).y + 2);

        // Reset every tint so the unlock button and key count draw at full opacity.
        Sprite.HeaderFont.setColor(Color.WHITE);
        Sprite.Font1.setColor(Color.WHITE);
        Sprite.Batch.setColor(Color.WHITE);
        UnlockButtonVisible = false;
        // Same conditions as in Update, so UnlockButtonVisible is true exactly when the button can
        // be pressed.
        switch(state)
        {
            case skill:
                if(!hasSkill())
                {
                    unlockButton.Draw();
                    UnlockButtonVisible = true;
                    DrawKeyCount();
                }
                break;
            case evoA:
                if(hasSkill() && !GameInfo.Hero.GetSkill(Skill.name).EvoA())
                {
                    unlockButton.Draw();
                    UnlockButtonVisible = true;
                    DrawKeyCount();
                }
                break;
            case evoB:
                if(hasSkill() && !GameInfo.Hero.GetSkill(Skill.name).EvoB())
                {
                    unlockButton.Draw();
                    UnlockButtonVisible = true;
                    DrawKeyCount();
                }
                break;
            case luck:
                if(hasSkill() && !GameInfo.Hero.GetSkill(Skill.name).LuckUnlocked && (GameInfo.Hero.GetSkill(Skill.name).EvoA() || GameInfo.Hero.GetSkill(Skill.name).EvoB()))
                {
                    unlockButton.Draw();
                    UnlockButtonVisible = true;
                    DrawKeyCount();
                }
                break;

        }

    }

    private void DrawKeyCount()
    {
        // On Android, when the player holds no keys of the rarity's colour, the Kred region is
        // drawn over the button. Otherwise the count is written 5 px right of and 10 px below the
        // button image's centre.
        switch(Skill.rarity)
        {
            case rare:
                if(Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.BlueKeys == 0)
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), unlockButton.area.x, unlockButton.area.y);
                }
                else
                {
                    Sprite.HeaderFontDraw(";b" + GameInfo.BlueKeys + ";0", unlockButton.area.x + unlockButton.buttonImage.getRegionWidth()/2 + 5, unlockButton.area.y + unlockButton.buttonImage.getRegionHeight()/2 - 10);
                }
                break;
            case epic:
                if(Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.PurpleKeys == 0)
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), unlockButton.area.x, unlockButton.area.y);
                }
                else
                {
                    Sprite.HeaderFontDraw(";p" + GameInfo.PurpleKeys + ";0", unlockButton.area.x + unlockButton.buttonImage.getRegionWidth()/2 + 5, unlockButton.area.y + unlockButton.buttonImage.getRegionHeight()/2 - 10);
                }
                break;
            case legendary:
                if(Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.OrangeKeys == 0)
                {
                    Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), unlockButton.area.x, unlockButton.area.y);
                }
                else
                {
                    Sprite.HeaderFontDraw(";o" + GameInfo.OrangeKeys + ";0", unlockButton.area.x + unlockButton.buttonImage.getRegionWidth()/2 + 5, unlockButton.area.y + unlockButton.buttonImage.getRegionHeight()/2 - 10);
                }
                break;
        }
        // Restores the batch colour for whatever draws next.
        Sprite.Batch.setColor(Color.WHITE);
    }
}
