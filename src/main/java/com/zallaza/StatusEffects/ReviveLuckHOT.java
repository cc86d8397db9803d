/*
 * Stackable healing-over-time buff, up to 10 stacks, lasting 20 time units, with its heal amount
 * supplied by the caller.
 */
package com.zallaza.StatusEffects;

import com.zallaza.Sprite;

public class ReviveLuckHOT extends StatusEffect{

    public ReviveLuckHOT(float healamount)  {
        name = "ReviveLuckHOT";

        type.add(Type.buff);
        type.add(Type.hot);

        Duration = 20;
        MaximumStacks = 10;
        TimeSinceApplied = 0;
        HoTamount = healamount;

        Icon = Sprite.UI.findRegion("Refresh");
    }


}
