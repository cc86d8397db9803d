/*
 * Enemy cast skill with a 1.5-second interruptible cast. On the animator's consequence flag it
 * restores a third of the enemy's maximum armor, capped at that maximum, and shows an armor
 * sprite. Start resets an 8-second cooldown. isAvailable returns false whatever the enemy's state,
 * and addSkill appends a new instance to the given list.
 */
package com.zallaza.enemies.skills;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;

import java.util.List;

public class RockSkin extends EnemyActiveSkill {
    public RockSkin(){
        this.name = "Armor";
        this.BaseCooldown = 8f;
        this.type = Type.tag;
        this.CastTime = 1.5f;
        this.isInterruptible = true;
        this.isMelee = false;
    }

    @Override
    public void Start(Enemy e) {
        e.animator.BeginNewAction(EnemyAnimator.Action.cast);
        e.CurrentSkill = this;
        TimeSinceCooldownStarted = 0f;
        onCooldown = true;
        WaitTime = BaseCooldown;

    }

    @Override
    public void Update(Enemy e) {
        if (e.animator.ApplyConsequences){
            ApplyConsequences(e);
            e.animator.ApplyConsequences = false;
        }
    }

    @Override
    public void ApplyConsequences(Enemy e) {
        // Example: MaxArmor 300 and armor 250 gives 250 plus 99, which is 349 and is capped to
        // 300.
        e.Armor += (e.MaxArmor * .33f);
        if (e.Armor > e.MaxArmor){
            e.Armor = e.MaxArmor;
        }
        // The sprite's position comes from GameInfo.Enemy's draw centre, not from the e argument.
        Sprite.AddEffect(Sprite.EnemyArmor, GameInfo.Enemy.DrawCenter());

    }

    @Override
    public boolean isAvailable(Enemy e) {
        return false;
    }

    @Override
    public void addSkill(List<EnemyActiveSkill> l){
        l.add(new RockSkin());
    }
}
