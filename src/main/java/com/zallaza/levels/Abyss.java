/*
 * A boss-music level that spawns eight random Level10 roster enemies, each with an even chance of
 * an obstacle course after it. The constructor sets the parallax layers and copies AbyssProgress
 * into LevelProgress. Update compares the two once all enemies are gone and grants the survival
 * day and the abyss prize once per level instance, guarded by AwardedProgress. The home button is
 * the only way out.
 */
package com.zallaza.levels;

import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.gear.GearGenerator;

public class Abyss extends Level{

    boolean up=false;
    boolean AwardedProgress=false;

    public Abyss(){
        Layer1Distance=1.2f;

        Layer2Distance=1.0f;

        Layer3Distance=0.75f;

        Layer4Distance=0.6f;

        Layer5Distance=0.03f;

        Layer6Distance=0;

        Layer1=Sprite.Abyss.findRegion("Layer1");
        Layer2=Sprite.Abyss.findRegion("Layer2");
        Layer3=Sprite.Abyss.findRegion("Layer3");
        Layer4=Sprite.Abyss.findRegion("Layer4");
        Layer5=Sprite.Abyss.findRegion("Layer5");
        Layer6=Sprite.Abyss.findRegion("Layer6");
        LoadTerrain();

        GameInfo.LevelProgress=GameInfo.AbyssProgress;

        GameInfo.PlaySong(GameInfo.BossTheme);
    }

    public void Update(){


        super.Update();

        if(GameInfo.SpawnedEnemies.isEmpty()) {
            // AwardedProgress makes this fire only once, even though Update keeps running every
            // frame while no enemies remain.
            if(GameInfo.AbyssProgress == GameInfo.LevelProgress&&!AwardedProgress) {
                GameInfo.AddSurvivalDay();
                GameInfo.AwardAbyssPrize(GameInfo.AbyssProgress, true);
                AwardedProgress=true;
            }
            if (!BringInButtons)
                BringInButtons = true;

            if (Gesture.UITap(BackToHome.area)){
                StatusEffect toRemove=null;
                // Only the last Confused effect found is removed before returning home.
                for(StatusEffect s : GameInfo.Hero.StatusEffects){
                    if (s.name.equals("Confused"))
                        toRemove=s;
                    }
                if (toRemove!=null)
                    toRemove.Remove(GameInfo.Hero.StatusEffects);
                BackToHome();
            }

            // The continue button is moved off screen; the abyss can only be left via home
            Continue.area.x=8000;
            if (Gesture.UITap(Continue.area)){
            }
        }
    }

    public void SpawnEnemies(){
        int x=0;
        int i = GameInfo.AbyssProgress/20+8;
        // Runs eight passes; when an obstacle course is spawned, its second argument is a random
        // value from 1 to 10.
        while(x<8) {
            ++x;

            int y = GearGenerator.r.nextInt(EnemyRoster.Level10.values().length);
            GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level10.values()[y]));
            if(GearGenerator.r.nextBoolean())
                GameInfo.Spawn(new ObstacleCourse(GameInfo.SpawnDistance,GearGenerator.r.nextInt(10)+1));
        }
    }
}
