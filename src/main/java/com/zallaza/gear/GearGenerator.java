/*
 * Rolls random loot: drop picks either a key or a piece of gear for a killed enemy, hunt builds
 * gear of a given type with a minimum rarity, and RollForChestKey awards a colored key. The rolls
 * share static fields: enemy is set first, then RollType, RollRarity and RolliLevel write type,
 * rarity and iLevel, which the Gear constructor reads next. These steps must therefore run in that
 * order, and each call overwrites the previous one's results. Rarity thresholds are cumulative
 * percentages shifted by the hero's magic find.
 */
package com.zallaza.gear;

import com.zallaza.GameInfo;
import com.zallaza.enemies.Enemy;

import java.util.Random;

public class GearGenerator {
	/**
	 * Shared by every roll here and also used by Suicide to pick its obstacle.
	 */
	public static Random r = new Random();
    
	/**
	 * Peon rarity weights in percent; common starts at 100 and loses whatever magic find adds to
	 * the higher tiers.
	 */
	static float PeonCommonChance = 100;
	static float PeonSuperiorChance = 15;
	static float PeonRareChance = 5;
	static float PeonEpicChance = 1;
	static float PeonLegendaryChance = .1f;
	
	/**
	 * Boss tables have no common tier; the boss rarity weights, the peon level weights and the
	 * boss level weights each sum to 100.
	 */
	static float BossSuperiorChance = 58.9f;
	static float BossRareChance = 30;
	static float BossEpicChance = 10;
	static float BossLegendaryChance = 1.1f;
	
	static float PeonMinusOneChance = 50;
	static float PeonEqualChance = 45f;
	static float PeonPlusOneChance = 4.9f;
	static float PeonPlusTwoChance = .1f;
	
	static float BossEqualChance = 50;
	static float BossPlusOneChance = 45f;
	static float BossPlusTwoChance = 5f;
	
	/**
	 * The enemy whose drop is being rolled; null makes RollRarity use the peon table.
	 */
	static Enemy enemy;
	
	public static Gear drop(Enemy e){
		enemy = e;
		// Reset first so a key from an earlier drop doesn't carry over; in Speed mode the key roll
		// is skipped and drop always yields non-key gear.
		type = null;
		if (GameInfo.CurrentGameMode != GameInfo.GameMode.Speed){
			RollForKey();
		}
		Gear gear;
		// A key keeps the rarity RollForKey chose and skips the type, rarity and level rolls.
		if (type != null && type == Gear.Type.key){
			gear = new Gear(rarity);
		}
		else{
			RollType();
			RollRarity();
			RolliLevel();
			boolean isShield = false;
			boolean isHolyRelic = false;
			boolean isTwoHander = false;
			// Shield slots split evenly between a plain shield and a holy relic.
			if (type == Gear.Type.shield){
				switch (r.nextInt(2)){
				case 0:
					isShield = true;
					break;
				case 1:
					isHolyRelic = true;
					break;
				}
			}
			// Unique gear is built from its rarity alone, ignoring the rolled type and level.
			if (rarity == Gear.Rarity.unique){
				gear = new Gear(rarity);
			}
			else{
				gear = new Gear(type, rarity, iLevel, isShield, isHolyRelic, isTwoHander);
			}
		}
		return gear;
	}
	
	public static Gear hunt(Gear.Rarity gearrarity, Gear.Type geartype){
		// Hunted gear ignores any enemy level: rolls up to 50 give item level 8 and all others
		// give 9.
		float iLevelRoll = r.nextFloat() * 100;
		if (iLevelRoll <= FinalPeonMinusOneChance()){
			iLevel = 8;
		}
		else if (iLevelRoll <= FinalPeonEqualChance()){
			iLevel = 9;
		}
		else if (iLevelRoll <= FinalPeonPlusOneChance()){
			iLevel = 9;
		}
		else{
			iLevel = 9;
		}
		boolean isShield = false;
		boolean isHolyRelic = false;
		boolean isTwoHander = false;
		if (geartype == Gear.Type.shield){
			switch (r.nextInt(2)){
			case 0:
				isShield = true;
				break;
			case 1:
				isHolyRelic = true;
				break;
			}
		}
		// Nulling enemy makes RollRarity use the peon table with the hero's magic find.
		enemy = null;
		RollRarity();
		// Raises the rolled rarity to the requested floor by enum order, e.g. a common roll with a
		// rare floor becomes rare.
		if (rarity.ordinal() < gearrarity.ordinal()){
			rarity = gearrarity;
		}
		// Legendary results, including ones raised by the floor, get a further 1% chance to become
		// unique.
		if (rarity == Gear.Rarity.legendary && r.nextFloat() >= .99f){
			rarity = Gear.Rarity.unique;
		}
		Gear g;
		if (rarity == Gear.Rarity.unique){
			g = new Gear(rarity);
		}
		else{
			g = new Gear(geartype, rarity, iLevel, isShield, isHolyRelic, isTwoHander);
		}
		return g;
	}
	
	public static void RollForChestKey(){
		// Gives orange 1%, purple 9% and blue the remaining 90% of the time.
		float roll = r.nextFloat() * 100;
		if (roll < 1){
			GameInfo.AwardOrangeKey();
		}
		else if (roll < 10){
			GameInfo.AwardPurpleKey();
		}
		else{
			GameInfo.AwardBlueKey();
		}
	}
	
	private static void RollForKey(){
		// About 95.2% of calls stop here with no key; the other 4.8% give a key that is legendary
		// 1%, epic 9% or rare 90% of the time.
		if (r.nextFloat() <= .952f){
			type = null;
			return;
		}
		type = Gear.Type.key;
		float roll = r.nextFloat() * 100;
		if (roll < 1){
			rarity = Gear.Rarity.legendary;
		}
		else if (roll < 10){
			rarity = Gear.Rarity.epic;
		}
		else{
			rarity = Gear.Rarity.rare;
		}
	}
	
	private static void RollType(){
		// Each of the eight slots has an equal 1 in 8 chance.
		switch (r.nextInt(8)){
		case 0:
			type = Gear.Type.boots;
			break;
		case 1:
			type = Gear.Type.chest;
			break;
		case 2:
			type = Gear.Type.gloves;
			break;
		case 3:
			type = Gear.Type.head;
			break;
		case 4:
			type = Gear.Type.pants;
			break;
		case 5:
			type = Gear.Type.shield;
			break;
		case 6:
			type = Gear.Type.shoulders;
			break;
		case 7:
			type = Gear.Type.weapon;
			break;
		}
	}
	
	/**
	 * Each Final peon threshold adds one tier's magic-find weight to the threshold before it. With
	 * magic find 0 every threshold is 100, so every peon roll is common; with magic find 1 they
	 * are 78.9, 93.9, 98.9 and 99.9.
	 */
	static float FinalPeonCommonChance(){
		return PeonCommonChance - PeonSuperiorMF() - PeonRareMF() - PeonEpicMF() - PeonLegendaryMF();
	}
	static float PeonSuperiorMF(){
		return PeonSuperiorChance * GameInfo.Hero.MagicFind();
	}
	static float FinalPeonSuperiorChance(){
		return FinalPeonCommonChance() + PeonSuperiorMF();
	}
	static float PeonRareMF(){
		return PeonRareChance * GameInfo.Hero.MagicFind();
	}
	static float FinalPeonRareChance(){
		return FinalPeonSuperiorChance() + PeonRareMF();
	}
	static float PeonEpicMF(){
		return PeonEpicChance * GameInfo.Hero.MagicFind();
	}
	static float FinalPeonEpicChance(){
		return FinalPeonRareChance() + PeonEpicMF();
	}
	static float PeonLegendaryMF(){
		return PeonLegendaryChance * GameInfo.Hero.MagicFind();
	}
	static float FinalPeonLegendaryChance(){
		return FinalPeonEpicChance() + PeonLegendaryMF();
	}
	
	/**
	 * Superior loses all higher-tier bonuses, then each later tier adds back its base and bonus,
	 * so the legendary threshold stays at 100. With boss magic find 0 the thresholds are 58.9,
	 * 88.9 and 98.9; with 1 they are 17.8, 77.8 and 97.8.
	 */
	static float FinalBossSuperiorChance(){
		return BossSuperiorChance - BossRareMF() - BossEpicMF() - BossLegendaryMF();
	}
	static float BossRareMF(){
		return BossRareChance * GameInfo.Hero.BossMagicFind();
	}
	static float FinalBossRareChance(){
		return BossRareChance + FinalBossSuperiorChance() + BossRareMF();
	}
	static float BossEpicMF(){
		return BossEpicChance * GameInfo.Hero.BossMagicFind();
	}
	static float FinalBossEpicChance(){
		return BossEpicChance + FinalBossRareChance() + BossEpicMF();
	}
	static float BossLegendaryMF(){
		return BossLegendaryChance * GameInfo.Hero.BossMagicFind();
	}
	static float FinalBossLegendaryChance(){
		return BossLegendaryChance + FinalBossEpicChance() + BossLegendaryMF();
	}
	
	/**
	 * Uses the peon table when enemy is null or a peon and the boss table otherwise, where no roll
	 * comes out common.
	 */
	private static void RollRarity(){
		if (enemy == null){
			float roll = r.nextFloat() * 100;
			if (roll <= FinalPeonCommonChance()){
                rarity = Gear.Rarity.common;
            }
            else if (roll <= FinalPeonSuperiorChance()){
                rarity = Gear.Rarity.superior;
            }
            else if (roll <= FinalPeonRareChance()){
                rarity = Gear.Rarity.rare;
            }
            else if (roll <= FinalPeonEpicChance()){
                rarity = Gear.Rarity.epic;
            }
            else{
                rarity = Gear.Rarity.legendary;
            }
		}
		else if (enemy.type == Enemy.Type.peon){
			float roll = r.nextFloat() * 100;
			if (roll <= FinalPeonCommonChance()){
                rarity = Gear.Rarity.common;
            }
            else if (roll <= FinalPeonSuperiorChance()){
                rarity = Gear.Rarity.superior;
            }
            else if (roll <= FinalPeonRareChance()){
                rarity = Gear.Rarity.rare;
            }
            else if (roll <= FinalPeonEpicChance()){
                rarity = Gear.Rarity.epic;
            }
            else{
                rarity = Gear.Rarity.legendary;
            }
		}
		else{
            float roll = r.nextFloat() * 100;
            if (roll <= FinalBossSuperiorChance()){
                rarity = Gear.Rarity.superior;
            }
            else if (roll <= FinalBossRareChance()){
                rarity = Gear.Rarity.rare;
            }
            else if (roll <= FinalBossEpicChance()){
                rarity = Gear.Rarity.epic;
            }
            else{
                rarity = Gear.Rarity.legendary;
            }
		}
        // Any legendary result then has a 2.5% chance to become unique.
        if (rarity == Gear.Rarity.legendary && r.nextFloat() > .975f){
        	rarity = Gear.Rarity.unique;
        }
	}
	
	static float FinalPeonMinusOneChance(){
        return PeonMinusOneChance;
    }
    static float FinalPeonEqualChance(){
        return PeonEqualChance + FinalPeonMinusOneChance();
    }
    static float FinalPeonPlusOneChance(){
        return PeonPlusOneChance + FinalPeonEqualChance();
    }
    static float FinalPeonPlusTwoChance(){
        return PeonPlusTwoChance + FinalPeonPlusOneChance();
    }
    
    static float FinalBossEqualChance(){
        return BossEqualChance;
    }
    static float FinalBossPlusOneChance(){
        return BossPlusOneChance + FinalBossEqualChance();
    }
    static float FinalBossPlusTwoChance(){
        return BossPlusTwoChance + FinalBossPlusOneChance();
    }
	/**
	 * Item level written by RolliLevel or hunt and read when the gear is constructed.
	 */
	public static int iLevel;
    /**
     * Needs enemy to be non-null, so only drop calls it. Peon rolls up to 95 keep the enemy's
     * level and higher rolls add one, while bosses always add one. The level is truncated, e.g. a
     * peon of level 3.7 gives 3 or 4.
     */
    private static void RolliLevel(){
        if (enemy.type == Enemy.Type.peon){
            float iLevelRoll = r.nextFloat() * 100;
            if (iLevelRoll <= FinalPeonMinusOneChance()){
                iLevel = (int)enemy.Level;
            }
            else if (iLevelRoll <= FinalPeonEqualChance()){
                iLevel = (int)enemy.Level;
            }
            else if (iLevelRoll <= FinalPeonPlusOneChance()){
                iLevel = (int)(enemy.Level + 1);
            }
            else{
                iLevel = (int)(enemy.Level + 1);
            }
        }
        else{
        	float iLevelRoll = r.nextFloat() * 100;
        	if (iLevelRoll <= FinalBossEqualChance()){
                iLevel = (int)(enemy.Level + 1);
            }
            else if (iLevelRoll <= FinalBossPlusOneChance()){
                iLevel = (int)(enemy.Level + 1);
            }
            else{
                iLevel = (int)(enemy.Level + 1);
            }	
        }
        // The result is clamped to 1..10, e.g. a boss of level 10 would give 11 and is cut to 10.
        if (iLevel <= 0){
            iLevel = 1;
        }
        if (iLevel > 10){
        	iLevel = 10;
        }
    }
	public static Gear.Rarity rarity;
	public static Gear.Type type;
}
