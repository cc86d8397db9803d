/*
 * Ten-unit buff that makes the hero immune to new debuffs and stuns. Before queued effects are
 * applied it drops each pending debuff, counting Poison toward the Immune quest, and any stun is
 * ended at once.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;

public class ReviveLuckEffect extends StatusEffect {

    public ReviveLuckEffect() {
        name = "ReviveLuckEffect";
        type.add(StatusEffect.Type.buff);
        Duration = 10;
        TimeSinceApplied = 0;

        Icon = Sprite.UI.findRegion("Refresh");
    }


    public void beforeStatusEffectsAdded()  {
        // Iterates backward so removing entry i does not shift entries still to be checked.
        for (int i = GameInfo.Hero.StatusEffectsToAdd.size() - 1; i >= 0; i--) {
            if (GameInfo.Hero.StatusEffectsToAdd.get(i).isType(Type.debuff))    {
                if (GameInfo.Hero.StatusEffectsToAdd.get(i).name.equals("Poison")) {
                    QuestTracker.GetByName("Immune").IncreaseProgress();
                }
                GameInfo.Hero.StatusEffectsToAdd.remove(i);
            }
        }

    }

    public void onStun()    {
        GameInfo.Hero.Stunned = false;
        // Setting the elapsed stun time to the full stun time marks the stun as already over.
        GameInfo.Hero.timesincestun = GameInfo.Hero.stuntime;
    }
}
