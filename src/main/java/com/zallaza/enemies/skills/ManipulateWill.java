/*
 * Flips the enemy's TestOfWill status between its pain-gaining mode and its other mode. It also
 * keeps an altar lightning sprite over the enemy whose colour matches the mode: red when
 * isGainPain is true, yellow otherwise. Start applies the flip at once instead of waiting for an
 * animator flag, then returns the enemy to battle stance with no current skill. The first flip
 * made by an instance also shows a timed hero dialogue line, and Update replaces the lightning
 * whenever the previous one has completed.
 */
package com.zallaza.enemies.skills;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.levels.DialogueLine;

import java.util.List;

public class ManipulateWill extends EnemyActiveSkill {
    /**
     * Becomes true on the first flip, so each instance shows the dialogue line only once.
     */
    boolean HeroThought = false;
    public ManipulateWill(){
        this.name = "Manipulate";
        this.BaseCooldown = 1.5f;
        this.type = Type.tag;

    }

    @Override
    public void Start(Enemy e) {
        // Cleared rather than set to this skill, since the whole effect is applied inside Start.
        e.CurrentSkill = null;
        TimeSinceCooldownStarted = 0;
        onCooldown = true;
        WaitTime = BaseCooldown;
        ApplyConsequences(e);
        e.animator.BeginNewAction(EnemyAnimator.Action.battlestance);



    }

    @Override
    public void Update(Enemy e) {
        for (StatusEffect s : e.StatusEffects){
            if (s.name.equals("TestOfWill")){
                // The sprite is rebuilt only after the current one completes, so an animation in
                // progress is not restarted; it is placed 30 left and 30 below the enemy's draw
                // centre.
                if (s.isGainPain && e.Lightning.isComplete()){
                    e.Lightning = Sprite.AltarLightningRed(new Vector2(e.DrawCenter().x - 30, e.DrawCenter().y - 30));
                }
                else if (e.Lightning.isComplete()) {
                    e.Lightning = Sprite.AltarLightningYellow(new Vector2(e.DrawCenter().x - 30, e.DrawCenter().y - 30));
                }
            }
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        for (StatusEffect s : e.StatusEffects){
            if (s.name.equals("TestOfWill")){
                // Each cast inverts the mode, so two casts restore the starting mode; if the enemy
                // carries no TestOfWill status, nothing happens.
                s.isGainPain = !s.isGainPain;
                if (!HeroThought){
                    HeroThought = true;
                    GameInfo.CurrentDialogueTimed =
                            new DialogueLine(Sprite.GetText(719), GameInfo.Hero, true, 4);
                }
                if (s.isGainPain){
                    e.Lightning = Sprite.AltarLightningRed(new Vector2(e.DrawCenter().x - 30, e.DrawCenter().y - 30));
                }
                else {
                    e.Lightning = Sprite.AltarLightningYellow(new Vector2(e.DrawCenter().x - 30, e.DrawCenter().y - 30));

                }
            }
        }

    }

    @Override
    public boolean isAvailable(Enemy e) {
        return true;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l) {
        l.add(new ManipulateWill());
    }
}
