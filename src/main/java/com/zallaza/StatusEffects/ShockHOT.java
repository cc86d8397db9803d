/*
 * Three-unit buff granting a 5 percent speed bonus, typed only as a buff and not as
 * heal-over-time.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class ShockHOT extends StatusEffect {

    public ShockHOT()  {
        name = "ShockHOT";
        type.add(Type.buff);
        Duration = 3;
        TimeSinceApplied = 0;
        SpdBuffPercent = 5f;
        Icon = Sprite.UI.findRegion("Shock");
    }


}
