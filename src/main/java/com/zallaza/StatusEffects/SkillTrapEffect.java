/*
 * Debuff lasting 4.5 time units that locks one of six skill slots, chosen at random when it is
 * constructed. A particle effect plays over the matching button and is drawn by DrawEffects. Using
 * the trapped slot cancels the skill, deals a quarter of max health and stuns for 4, on the hero
 * or on an enemy depending on the overload.
 */
package com.zallaza.StatusEffects;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

import java.util.Random;

public class SkillTrapEffect extends StatusEffect {

    ParticleEffect particle;
    int TrappedSkillIndex = 0;

    public SkillTrapEffect() {
        name = "SkillTrapEffect";
        type.add(Type.debuff);
        Duration = 4.5f;
        TimeSinceApplied = 0;

        // nextInt(6) yields 0 to 5, matching the six buttons below, and the slot stays fixed for
        // the buff's life.
        TrappedSkillIndex = new Random().nextInt(6);

        Icon = Sprite.UI.findRegion("MindTrap");


        particle = new ParticleEffect(Sprite.MindTrapEffect);

        Vector2 location;

        if (TrappedSkillIndex == 0)
            location = UI.Skillbutton1.Center();
        else if (TrappedSkillIndex == 1)
            location = UI.Skillbutton2.Center();
        else if (TrappedSkillIndex == 2)
            location = UI.Skillbutton3.Center();
        else if (TrappedSkillIndex == 3)
            location = UI.Skillbutton4.Center();
        else if (TrappedSkillIndex == 4)
            location = UI.Skillbutton5.Center();
        else
            location = UI.Skillbutton6.Center();

        particle.setPosition(location.x, location.y + 20);
        particle.start();
    }

   public void DrawEffects() {


        // Passing elapsed game time as the delta both advances and draws the particle.
        particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime());

    }


    public void beforeSkillUsed(int skillIndex) {


        if (skillIndex == TrappedSkillIndex) {  //cancel the skill and stun you
            GameInfo.Hero.CancelHeroSkill = true;
            Hero hero = GameInfo.Hero;
            // With 400 max health the hero takes 100 extra damage.
            hero.DamageTaken +=  (GameInfo.Hero.MaxHealth() * .25);
            GameInfo.Hero.BeginStun(4);
        }
    }

    public void beforeSkillUsed(Enemy enemy, int skillIndex) {


        if (skillIndex == TrappedSkillIndex) {  //cancel the skill and stun the enemy
            enemy.CancelSkillUsed = true;
            enemy.DamageTaken +=  (enemy.MaxHealth * .25);
            enemy.BeginStun(4);

        }
    }

}
