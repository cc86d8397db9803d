/*
 * Twelve-unit debuff that cuts the current enemy's healing like SlashDOT and is typed physical
 * damage-over-time only for positive damage. Every cut also credits the prevented amount to the
 * Mortal quest.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;

public class SlashEVO extends StatusEffect {

    float HealDebuff;

    public SlashEVO(float dotdmg, float healdebuff)    {
        name = "SlashEVO";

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
            // Computed once so the quest credit matches what is removed from HealingTaken. The int
            // cast drops fractions, so 12.7 prevented counts as 12.
            float prevented = HealDebuff * GameInfo.Enemy.HealingTaken;
            GameInfo.Enemy.HealingTaken += -prevented;
            if (HealDebuff > 0) {
                // Uses the healing prevented: with 0.4 and 100 healing, healing drops to 60
                // and progress grows by 40.
                QuestTracker.GetByName("Mortal").IncreaseProgress((int) prevented);
            }
        }
    }

}
