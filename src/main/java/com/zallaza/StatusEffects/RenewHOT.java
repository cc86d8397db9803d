/*
 * Healing-over-time buff whose removal carries extra effects chosen by three constructor flags.
 * When EvoA is set, Remove strips one random debuff from the hero. When EvoB is set, it restarts
 * the elapsed time of the hero's other heal-over-time effects. When Luck is set and the hero's
 * luck roll succeeds, it restarts this buff instead of removing it.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.effects.LuckProc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RenewHOT extends StatusEffect{

    boolean EvoA, EvoB, Luck;

    public RenewHOT(int heal, float duration, boolean evoA, boolean evoB, boolean luck)  {
        name = "RenewHOT";

        type.add(Type.buff);
        type.add(Type.hot);

        EvoA = evoA;
        EvoB = evoB;
        Luck = luck;

        Duration = duration;
        TimeSinceApplied = 0;
        HoTamount = heal;

        Icon = Sprite.UI.findRegion("Renew");
    }

    @Override
    public void Remove(List<StatusEffect> statusEffects)    {


        if (EvoA)   {
            // Debuffs are gathered into a separate list first, so the random removal below does
            // not change the hero list while it is being iterated.
            List<StatusEffect> debuffs = new ArrayList<StatusEffect>();

            for (StatusEffect s : GameInfo.Hero.StatusEffects)  {
                if (s.isType(Type.debuff))   {
                    debuffs.add(s);
                    if (GameInfo.CurrentZone() == LevelMap.Zone.desert) {
                        // Counts every Fatigue present in the desert, not only the one that may be
                        // removed.
                        if (s.name.equals("Fatigue")) {
                            QuestTracker.GetByName("Renewed").IncreaseProgress();
                        }
                    }
                }
            }

            Random r = new Random();
            if (debuffs.size() > 0) {
                // With three debuffs, nextInt(3) picks index 0 to 2, and that debuff's own Remove
                // runs so any cleanup it defines happens.
                debuffs.get(r.nextInt(debuffs.size())).Remove(GameInfo.Hero.StatusEffects);
            }

            debuffs.clear();
        }
        if (EvoB) {
            for (StatusEffect s : GameInfo.Hero.StatusEffects) {
                // The match is by name, so other RenewHOT instances are not refreshed.
                if (s.isType(Type.hot) && ! s.name.equals("RenewHOT")) {
                    s.TimeSinceApplied = 0;
                }
            }
        }

        if (Luck && GameInfo.Hero.LuckChance())   {
            // Resetting the elapsed time keeps the buff for another full duration, after the EvoA
            // and EvoB effects above have already fired.
            TimeSinceApplied = 0;
            Sprite.Effects.add(new LuckProc());
        }
        else {
            statusEffects.remove(this);
        }
    }



}
