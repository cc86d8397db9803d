/*
 * Holds a 117x109 screen rectangle for a special skill and works out a cooldown box whose height
 * shrinks linearly as the skill's cooldown passes.
 */
package com.zallaza.UI;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.hero.activeskills.HeroActiveSkill;

public class SpecialButton {
    public Rectangle area = new Rectangle();
    public HeroActiveSkill skill;

    public SpecialButton(HeroActiveSkill _skill, float x, float y) {
        skill = _skill;

        area.width = 117;
        area.height = 109;
        area.x = x;
        area.y = y;
    }

    public Vector2 center() {
        return new Vector2(area.x + area.getWidth() / 2, area.y + area.getHeight() / 2);
    }

    public Rectangle cooldownbox() {
        // Halfway through WaitTime the height is 54.5, and it is clamped at 0 once the cooldown
        // time passes WaitTime.
        return new Rectangle(area.x, area.y, area.width, Math.max(0, area.height - (((skill.TimeSinceCooldownStarted) / skill.WaitTime) * area.height)));
    }

    public void Draw() {
    }
}
