/*
 * Fifteen-unit debuff that locks one skill at a time and moves the lock every 2 units. For the
 * hero, DrawIcon marks the locked button in pink and lets a cleanse charge remove the debuff, by
 * tapping the icon or pressing the right stick on the selected debuff. Using the locked skill
 * cancels it, deals 22.3 percent of max health, forces a flinch and ends the debuff; on the hero
 * it also heals the current enemy by a fifth of its max health.
 */
package com.zallaza.StatusEffects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.Random;

public class SoulLeachEffect extends StatusEffect {

    /**
     * Index into the six hero skill slots, or, for an enemy, into activeSkills or tagSkills
     * depending on isEnemySpamSkill.
     */
    int TrappedSkillIndex = 0;

    boolean isEnemySpamSkill = true;

    float TimeSinceSkillChanged, TimeBetweenSkillChanged;


    Random r = new Random();

    public SoulLeachEffect() {
        name = "SoulLeachEffect";
        type.add(Type.debuff);

        // Starting the timer at the interval makes the first Update pick a lock at once, instead
        // of leaving slot 0 locked for two units.
        TimeBetweenSkillChanged = TimeSinceSkillChanged = 2;

        Duration = 15;
        TimeSinceApplied = 0;
        // The skill-lock icon that SkillTrapEffect shows.
        Icon = Sprite.UI.findRegion("MindTrap");
    }

    public void Update(Hero hero) {
        // This overload runs on hero time and handles expiry itself, removing the debuff once
        // elapsed time exceeds Duration.
        TimeSinceApplied += GameInfo.HeroElapsedGameTime();
        TimeSinceSkillChanged += GameInfo.HeroElapsedGameTime();

        // periodically move the lock to another equipped skill
        if (TimeSinceSkillChanged >= TimeBetweenSkillChanged) {
            // Rerolls until it lands on an equipped slot, so an empty button is never locked.
            do { TrappedSkillIndex = r.nextInt(6); }
            while (GameInfo.Hero.EquippedSkill[TrappedSkillIndex] == null);

            TimeSinceSkillChanged = 0;
        }

        UpdateTics(hero);

        if (TimeSinceApplied > Duration)  Remove(hero.StatusEffects);
    }

    @Override
    public void Update(Enemy enemy) {
        TimeSinceApplied += GameInfo.ElapsedGameTime();
        TimeSinceSkillChanged += GameInfo.ElapsedGameTime();

        if (TimeSinceSkillChanged >= TimeBetweenSkillChanged) {

            isEnemySpamSkill = r.nextBoolean();

            if (isEnemySpamSkill)
                TrappedSkillIndex = r.nextInt(enemy.activeSkills.size());
            else
                TrappedSkillIndex = r.nextInt(enemy.tagSkills.size());

            TimeSinceSkillChanged = 0;
        }

        UpdateTics(enemy);

        if (TimeSinceApplied > Duration)  Remove(enemy.StatusEffects);
    }


    Rectangle SkillLocked() {
        Rectangle skilllocked = new Rectangle();

        // Any index outside 0 to 5 falls through and returns an empty rectangle at the origin.
        switch (TrappedSkillIndex) {
            case 0: skilllocked =  new Rectangle(UI.Skillbutton1.Area); break;
            case 1: skilllocked =  new Rectangle(UI.Skillbutton2.Area); break;
            case 2: skilllocked =  new Rectangle(UI.Skillbutton3.Area); break;
            case 3: skilllocked =  new Rectangle(UI.Skillbutton4.Area); break;
            case 4: skilllocked =  new Rectangle(UI.Skillbutton5.Area); break;
            case 5: skilllocked =  new Rectangle(UI.Skillbutton6.Area); break;
        }
        return skilllocked;
    }

    public void DrawIcon(Vector2 location, int id) {
        Sprite.Batch.draw(Icon, location.x, location.y, 30, 30);

        // The shade grows with elapsed time: at 7.5 of 15 units it covers 15 of the icon's 30
        // pixels.
        Sprite.DrawFadedBox(location.x, location.y, 30, (TimeSinceApplied/Duration) * 30 );

        Sprite.DrawFadedColorBox(SkillLocked().x, SkillLocked().y, SkillLocked().width, SkillLocked().height, Color.PINK );

        // The tap area, 52 by 40, is larger than the drawn 30 by 30 icon.
        if (Gesture.Tap(new Rectangle( location.x, location.y, 52, 40) )) {
            if (GameInfo.Hero.CleanseCount > 0) {
                GameInfo.Hero.CleanseCount--;
                this.Remove(GameInfo.Hero.StatusEffects);
                Sprite.AddUIEffect(Sprite.CleanseEffect, new Vector2(location.x + 26, location.y + 20  ));
                QuestTracker.GetByName("Consumable").IncreaseProgress();
            }
        }
        // On a controller, only the debuff whose icon id matches the selected debuff index is
        // cleansed.
        if (Gesture.R_Stick_Pressed() && UI.SelectedDebuff > -1) {
            if (GameInfo.Hero.CleanseCount > 0 && id == UI.SelectedDebuff) {
                GameInfo.Hero.CleanseCount--;
                this.Remove(GameInfo.Hero.StatusEffects);
                Sprite.AddUIEffect(Sprite.CleanseEffect, new Vector2(location.x + 26, location.y + 20  ));
                QuestTracker.GetByName("Consumable").IncreaseProgress();
            }
        }
    }


    public void beforeSkillUsed(int skillIndex) {
        if (skillIndex == TrappedSkillIndex) {  //cancel the skill and make you flinch
            GameInfo.Hero.CancelHeroSkill = true;
            // With 1000 max health the hero loses 223, and an enemy with 500 max health gains 100
            // healing.
            GameInfo.Hero.DamageTaken +=  (GameInfo.Hero.MaxHealth() * .223f);
            GameInfo.Enemy.HealingTaken += GameInfo.Enemy.MaxHealth * .2f;
            GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
            this.Remove(GameInfo.Hero.StatusEffects);
        }
    }

    public void beforeSkillUsed(Enemy enemy, int skillIndex) {


        if (skillIndex == TrappedSkillIndex) {  //cancel the skill and make the enemy flinch
            enemy.CancelSkillUsed = true;
            enemy.DamageTaken +=  (enemy.MaxHealth * .223f);
            enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
            this.Remove(enemy.StatusEffects);
        }
    }

}
