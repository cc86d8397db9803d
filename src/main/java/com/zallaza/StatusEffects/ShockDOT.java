/*
 * Ten-unit debuff typed as a magic damage-over-time effect, with its damage amount taken from the
 * constructor argument.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class ShockDOT extends StatusEffect {

    public ShockDOT(float amount)  {
        name = "ShockDOT";
        type.add(Type.debuff);
        type.add(Type.MagicDot);
        Duration = 10;
        TimeSinceApplied = 0;

        DoTamount = amount;

        Icon = Sprite.UI.findRegion("Shock");
    }




}
