/*
 * Twelve-unit debuff that cuts the current enemy's healing by the HealDebuff fraction, and is
 * typed as a physical damage-over-time effect only when its damage is positive.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class SlashDOT extends StatusEffect {

    float HealDebuff;

    public SlashDOT(float dotdmg, float healdebuff)    {
        name = "SlashDOT";

        if (dotdmg > 0)
            type.add(Type.PhysicalDot);

        type.add(Type.debuff);

        Duration = 12;
        TimeSinceApplied = 0;

        HealDebuff = healdebuff;

        DoTamount = dotdmg;

        Icon = Sprite.UI.findRegion("Slash");
    }


    public void affectHealingTaken()   {
        if (GameInfo.Enemy != null) {
            // Subtracts a fraction of the existing healing: 0.5 with 80 healing leaves 40.
            GameInfo.Enemy.HealingTaken += -(HealDebuff * GameInfo.Enemy.HealingTaken);
        }
    }
}
