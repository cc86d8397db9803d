/*
 * Builds fully configured Enemy objects for each stage of the game. Each Get overload switches on
 * one stage enum and creates an Enemy at GameInfo.SpawnLocation(); one Level7 case uses a fixed
 * point instead. It then fills in the level, base stats, health, barrier and armor pools, skills,
 * status effects and average waits, and schedules the first skill timing. Most boss cases set the
 * boss type and, outside Hardcore mode, shrink their pools by ModifyEasyBosses. The two-argument
 * overloads store a dialogue index in the static DialogueIndex field and delegate; the
 * one-argument overloads attach a DialogueSkill for a positive index and then reset the field. The
 * Level10 overload also scales every result by the abyss progress multipliers defined at the end
 * of the class.
 */
package com.zallaza.enemies;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.AngelReflectEffect;
import com.zallaza.StatusEffects.Enrage;
import com.zallaza.StatusEffects.Penance;
import com.zallaza.StatusEffects.Regen;
import com.zallaza.StatusEffects.TestOfWill;
import com.zallaza.enemies.skills.Attack;
import com.zallaza.enemies.skills.Blast;
import com.zallaza.enemies.skills.BlindingLight;
import com.zallaza.enemies.skills.BlisteringSacrifice;
import com.zallaza.enemies.skills.BreakTheWeak;
import com.zallaza.enemies.skills.Cataclysm;
import com.zallaza.enemies.skills.ChillingBlow;
import com.zallaza.enemies.skills.ConfusingBlow;
import com.zallaza.enemies.skills.CrazedShout;
import com.zallaza.enemies.skills.DarkStun;
import com.zallaza.enemies.skills.DialogueSkill;
import com.zallaza.enemies.skills.EnemyAttack;
import com.zallaza.enemies.skills.EnemyCastPain;
import com.zallaza.enemies.skills.FallOfPride;
import com.zallaza.enemies.skills.FireBall;
import com.zallaza.enemies.skills.Frostfire;
import com.zallaza.enemies.skills.HardenedSacrifice;
import com.zallaza.enemies.skills.HellHowl;
import com.zallaza.enemies.skills.Hellbite;
import com.zallaza.enemies.skills.HolyStrike;
import com.zallaza.enemies.skills.Lacerate;
import com.zallaza.enemies.skills.ManipulateWill;
import com.zallaza.enemies.skills.PoisonDagger;
import com.zallaza.enemies.skills.Pound;
import com.zallaza.enemies.skills.PredatorStrike;
import com.zallaza.enemies.skills.PrimePoison;
import com.zallaza.enemies.skills.PutridSacrifice;
import com.zallaza.enemies.skills.RagingShout;
import com.zallaza.enemies.skills.RitualSacrifice;
import com.zallaza.enemies.skills.RockSkin;
import com.zallaza.enemies.skills.SkillTrap;
import com.zallaza.enemies.skills.Stun;
import com.zallaza.gear.GearGenerator;

/**
 * Holds only static state: the boss easing factor, the pending dialogue index and the hound
 * offset. None of these is final, so changing one affects only enemies built after the change.
 */
public class EnemyRoster {
	// Scales boss health, barrier and armor outside Hardcore mode
	static float ModifyEasyBosses = .7f;
	
	/**
	 * Each enum selects one case in the matching Get overload. Constants with no case of their
	 * own, such as Random in most levels, fall through to that overload's default branch.
	 */
	public enum Level0 {Barbarian,BarbarianHonorGuard,BarbarianKing,PossessedCivilian,PossessedDog,KingdomSoldier};
	public enum Level1 {Random,Thug,Footman,Thief,Mage,Knight,Boss};
	public enum Level2 {Random,Footman,Thief,Mage,Knight,RitualThief,RitualMage,RitualKnight,RitualFootman,Boss};
	public enum Level3 {Random,InstantRitualFootman,InstantRitualThief,InstantRitualMage,InstantRitualKnight,Boss};
	public enum Level4 {Random,Assassin,Lich, DarkPaladin, Boss};
	public enum Level5 {Random,Bandit,Predator,Pest,Boss};
	public enum Level6 {Random,AngelOfRestoration, AngelOfVengeance,AngelOfPenance,AngelOfWar,Boss};
	public enum Level7 {Random,AngelOfRestoration, AngelOfVengeance,AngelOfPenance,AngelOfWar, Deceiver, Boss};
	public enum Level8 {Random, HellHound,FrostHound,PlagueHound,PoisonHound, Boss};
	public enum Level9 {Random, Demon,HellHound, ArchDemon, DemonWitch};
	public enum Level10 {Deceiver, Witch,Demon,ArchDemon, HellHound};

	// Dialogue to attach to the next enemy built by a Get overload; reset after use
	private static int DialogueIndex = 0;
	
	/**
	 * Builds the stage 0 enemies and returns them without consulting DialogueIndex, so these
	 * enemies never carry dialogue.
	 */
	public static Enemy Get(Level0 name){
		Enemy e;
		// Switching on a null enum throws NullPointerException, so every overload needs a non-null
		// level argument.
		switch (name){

		case Barbarian:
			// The brace after the constructor only opens a scope for the case body. Health is
			// assigned right after MaxHealth, and the same holds for Barrier and Armor, so each
			// enemy starts with full pools.
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Barbarian);{
			e.Level = 1;
			e.BaseStr = 3;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 60;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.7f;
			// Every configured case assigns AverageSpamWait before it calls SetNextSkillTime. Keep
			// that order when adding enemies.
			e.SetNextSkillTime();
			break;
		}
		case BarbarianHonorGuard:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BarbarianHonorGaurd);{
			e.Level = 1;
			e.BaseStr = 3;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 200;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.7f;
			e.SetNextSkillTime();
			break;
		}
		case BarbarianKing:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BarbarianKing);{
			e.Level = 1;
			e.BaseStr = 11;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 500;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.7f;
			e.SetNextSkillTime();
			// The king's sprite is flipped, like several bosses and hounds further down.
			e.animator.Flip();
			break;
		}
		case PossessedCivilian:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedCivilian);{
			e.Level = 1;
			e.BaseStr = 6;
			e.BaseDef = 8;
			e.BaseInt = 8;
			// This is the only stage 0 enemy with speed 25 rather than 8, and it pairs that with a
			// shorter 2.0 spam wait.
			e.BaseSpd = 25;
			e.BaseLck = 8;
			e.MaxHealth = 40;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.0f;
			e.SetNextSkillTime();
			break;
		}
		case PossessedDog:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedDog);{
			e.Level = 1;
			e.BaseStr = 3;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 40;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.0f;
			e.SetNextSkillTime();
			break;
		}
		case KingdomSoldier:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Soldier);{
			e.Level = 1;
			e.BaseStr = 8;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 200;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.7f;
			e.SetNextSkillTime();

			// The offsets nudge this sprite's shadow: 32 to the right normally, 32 the other way
			// when flipped, and 5 up.
			e.shadowX += 32;
			e.shadowXflip += -32;
			e.shadowY+=-5;
			break;
		}
		// The default branch creates a Thug and sets none of its fields, so every stat comes from
		// the Enemy constructor.
		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		return e;
	}
	/**
	 * Passes the dialogue index to the one-argument overload through the shared static field
	 * rather than as a parameter. An index of zero or less means no dialogue is attached.
	 */
	public static Enemy Get(Level1 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 1 enemies. Random has no case here, so it yields an unconfigured Thug from the
	 * default branch. Any pending dialogue is attached after the switch.
	 */
	public static Enemy Get(Level1 Level){
		Enemy e;
		switch (Level){
		
		case Thug:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			e.Level = 1;
			e.BaseStr = 3;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 40;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.7f;
			e.SetNextSkillTime();
			break;
		}
		case Footman:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Footman);{
			e.Level = 1;
			e.BaseStr = 5;
			e.BaseDef = 3;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 30;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 1.8f;
			e.SetNextSkillTime();
			break;
		}
		case Thief:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thief);{
			e.Level = 1;
			e.BaseStr = 3;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 100;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			// An enemy that has tag skills also gets AverageTagWait and a SetNextTagTime call in
			// this level, alongside the spam timer.
			e.tagSkills.add(new PoisonDagger());
			e.AverageSpamWait = 2.8f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case Mage:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Mage);{
			e.Level = 1;
			e.BaseStr = 8;
			e.BaseDef = .1f;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 100;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 100;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new Blast());
			e.tagSkills.add(new FireBall());
			e.AverageSpamWait = 3.6f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}case Knight:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Knight);{
			e.Level = 1;
			e.BaseStr = 8;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 150;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 100;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			// Knights carry Stun as a timed tag skill, while the boss below puts Stun among its
			// active skills.
			e.tagSkills.add(new Stun(1));
			e.AverageSpamWait = 3.4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		// The farm boss is worked through here. In Hardcore it keeps 1000 health and 400 armor. In
		// other modes the block below multiplies them by 0.7f, giving about 700 health and 280
		// armor, while its 0 barrier stays 0.
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossFarm);{
			e.Level = 1;
			e.BaseStr = 10;
			e.BaseDef = 8;
			e.BaseInt = 8;
			e.BaseSpd = 8;
			e.BaseLck = 8;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 400;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.activeSkills.add(new Stun(1));
			e.tagSkills.add(new RockSkin());
			e.AverageSpamWait = 3.9f;
			e.AverageTagWait = 14f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			e.type = Enemy.Type.boss;
			// Any mode other than Hardcore gets the easing. Each pool is scaled first and its
			// current value is then reset to the new maximum, so the boss still starts full.
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			break;
		}default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		// Only a positive index attaches dialogue. Resetting it to 0 keeps a later plain Get call
		// from reusing the same dialogue.
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		
		return e;
	}
	/**
	 * Same pass-through as the stage 1 version. The stored index is consumed by the Level2
	 * overload below.
	 */
	public static Enemy Get(Level2 Level, int dialogueIndex){
		DialogueIndex= dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 2 elites and ritual variants. The ritual variants share sprites with their
	 * plain versions but add a sacrifice skill and a separate Sacrifice enemy.
	 */
	public static Enemy Get(Level2 Level){
		Enemy e;
		switch (Level){

		case Footman:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteFootman);{
			e.Level = 2;
			e.BaseStr = 10;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 150;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 150;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.AverageSpamWait = 2.5f;
			e.SetNextSkillTime();
			break;
		}
		case RitualFootman:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteFootman);{
			e.Level = 2;
			e.BaseStr = 10;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 150;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 150;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new HardenedSacrifice(false));
			// The Sacrifice enemy is placed 140 units to the right of this enemy's center at the
			// same height. It must be created after e, because it reads e.Center. Each ritual
			// variant passes false to its sacrifice skill.
			e.Sacrifice = new Enemy(new Vector2(e.Center.x+140,e.Center.y), Sprite.Sacrifice );
			e.AverageSpamWait = 2.5f;
			e.SetNextSkillTime();
			break;
		}
		case Thief:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteThief);{
			e.Level = 2;
			e.BaseStr = 6;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 200;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new PoisonDagger(2));
			e.AverageSpamWait = 3.4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case RitualThief:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteThief);{
			e.Level = 2;
			e.BaseStr = 6;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			// RitualThief doubles the plain thief's 200 health to 400 and adds a second tag skill.
			e.MaxHealth = 400;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new PoisonDagger(2));
			e.tagSkills.add(new PutridSacrifice(false));
			e.Sacrifice = new Enemy(new Vector2(e.Center.x+140,e.Center.y), Sprite.Sacrifice );
			e.AverageSpamWait = 3.3f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case Mage:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteMage);{
			e.Level = 2;
			e.BaseStr = 16;
			e.BaseDef = .1f;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 300;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 150;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new Blast());
			e.tagSkills.add(new FireBall(2));
			e.AverageSpamWait = 3.6f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case RitualMage:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteMage);{
			e.Level = 2;
			e.BaseStr = 16;
			e.BaseDef = .1f;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 500;
			e.Health = e.MaxHealth;
			// RitualMage raises the barrier from 150 to 200 and health from 300 to 500 compared
			// with the plain elite mage.
			e.MaxBarrier = 200;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new Blast());
			e.tagSkills.add(new FireBall(2));
			e.tagSkills.add(new BlisteringSacrifice(false));
			e.Sacrifice = new Enemy(new Vector2(e.Center.x+140,e.Center.y), Sprite.Sacrifice );			
			e.AverageSpamWait = 3.6f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}case Knight:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteKnight);{
			e.Level = 2;
			e.BaseStr = 16;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 300;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 200;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new Stun(2));
			e.AverageSpamWait = 3.4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case RitualKnight:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.EliteKnight);{
			e.Level = 2;
			e.BaseStr = 16;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 16;
			e.BaseLck = 16;
			e.MaxHealth = 500;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 300;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new Stun(2));
			e.tagSkills.add(new RitualSacrifice(false));
			e.Sacrifice = new Enemy(new Vector2(e.Center.x+140,e.Center.y), Sprite.Sacrifice );			
			e.AverageSpamWait = 3.4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossForest);{
			e.Level = 2;
			e.BaseStr = 14;
			e.BaseDef = 16;
			e.BaseInt = 16;
			e.BaseSpd = 24;
			e.BaseLck = 16;
			// Without Hardcore, this boss's 2500 health becomes about 1750. It has no armor or
			// barrier to scale, and it uses PoisonDagger as its only active skill.
			e.MaxHealth = 2500;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new PoisonDagger());
			e.AverageSpamWait = 2.4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			e.animator.Flip();
			e.type = Enemy.Type.boss;
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			break;
		}
		// Random has an explicit case here, but it builds the same unconfigured Thug as the
		// default branch.
		case Random:
			
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	
	public static Enemy Get(Level3 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 3 possessed enemies. Each one pairs a single active skill with a single tag
	 * skill, and both timers are scheduled.
	 */
	public static Enemy Get(Level3 Level){
		Enemy e;
		switch (Level){

		case InstantRitualFootman:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedFootman);{
			e.Level = 3;
			e.BaseStr = 12;
			e.BaseDef = 24;
			e.BaseInt = 24;
			e.BaseSpd = 24;
			e.BaseLck = 24;
			e.MaxHealth = 350;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 300;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new RockSkin());
			e.AverageSpamWait = 3f;
			e.AverageTagWait = 10.3f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case InstantRitualThief:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedThief);{
			e.Level = 3;
			e.BaseStr = 9;
			e.BaseDef = 24;
			e.BaseInt = 24;
			e.BaseSpd = 24;
			e.BaseLck = 24;
			e.MaxHealth = 350;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new PoisonDagger());
			e.tagSkills.add(new PrimePoison());
			e.AverageSpamWait = 3.3f;
			e.AverageTagWait = 7.3f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case InstantRitualMage:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedMage);{
			e.Level = 3;
			e.BaseStr = 24;
			e.BaseDef = .1f;
			e.BaseInt = 24;
			e.BaseSpd = 24;
			e.BaseLck = 24;
			e.MaxHealth = 400;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 220;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new FireBall());
			e.tagSkills.add(new CrazedShout());
			e.AverageSpamWait = 3.6f;
			e.AverageTagWait = 6f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}case InstantRitualKnight:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedKnight);{
			e.Level = 3;
			e.BaseStr = 24;
			e.BaseDef = 24;
			e.BaseInt = 24;
			e.BaseSpd = 24;
			e.BaseLck = 24;
			e.MaxHealth = 400;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 300;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new Stun(2));
			e.tagSkills.add(new Pound());
			e.AverageSpamWait = 4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossCity);{
			e.Level = 3;
			e.BaseStr = 24;
			e.BaseDef = 24;
			e.BaseInt = 24;
			e.BaseSpd = 24;
			e.BaseLck = 24;
			// Without Hardcore, the city boss's 4000 health and 2000 barrier become about 2800 and
			// 1400.
			e.MaxHealth = 4000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 2000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new Frostfire());
			e.AverageSpamWait = 3.4f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			e.animator.Flip();
			e.type = Enemy.Type.boss;
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			break;
		}
		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	public static Enemy Get(Level4 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 4 enemies. Unmatched constants, here only Random, fall to the default Thug.
	 */
	public static Enemy Get(Level4 Level){
		Enemy e;
		switch (Level){

		case Assassin:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Assassin);{
			e.Level = 4;
			e.BaseStr = 12;
			e.BaseDef = 32;
			e.BaseInt = 32;
			e.BaseSpd = 32;
			e.BaseLck = 32;
			e.MaxHealth = 600;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new PoisonDagger());
			e.tagSkills.add(new PrimePoison());
			e.AverageSpamWait = 3.3f;
			e.AverageTagWait = 6.3f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		case Lich:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Lich);{
			e.Level = 4;
			e.BaseStr = 32;
			e.BaseDef = .1f;
			e.BaseInt = 32;
			e.BaseSpd = 32;
			e.BaseLck = 32;
			e.MaxHealth = 700;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 500;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new ChillingBlow());
			e.tagSkills.add(new Frostfire());
			e.AverageSpamWait = 3.6f;
			e.AverageTagWait = 6f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}case DarkPaladin:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.DarkPaladin);{
			e.Level = 4;
			e.BaseStr = 32;
			e.BaseDef = 32;
			e.BaseInt = 32;
			e.BaseSpd = 32;
			e.BaseLck = 32;
			e.MaxHealth = 750;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 450;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new DarkStun());
			e.AverageSpamWait = 3.6f;
			e.AverageTagWait = 7.35f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			break;
		}
		
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossCastle);{
			e.Level = 4;
			e.BaseStr = 60;
			e.BaseDef = 32;
			e.BaseInt = 32;
			e.BaseSpd = 32;
			e.BaseLck = 32;
			// Without Hardcore, this boss's 5000 health becomes about 3500. Its strength of 60 is
			// nearly double the other stage 4 stats.
			e.MaxHealth = 5000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.activeSkills.add(new ConfusingBlow());
			e.tagSkills.add(new DarkStun());
			e.AverageSpamWait = 3.5f;
			e.AverageTagWait = 7.35f;
			e.SetNextSkillTime();
			e.SetNextTagTime();
			e.type = Enemy.Type.boss;
			e.animator.Flip();
			
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			break;
		}default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	
	public static Enemy Get(Level5 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 5 enemies. Several cases here never assign barrier or armor, so those pools
	 * keep whatever the Enemy constructor gave them.
	 */
	public static Enemy Get(Level5 Level){
		Enemy e;
		switch (Level){

		case Bandit:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedCivilian);{
			e.Level = 5;
			e.BaseStr = 20;
			e.BaseDef = 30;
			e.BaseInt = 30;
			e.BaseSpd = 30;
			e.BaseLck = 30;
			e.MaxHealth = 700;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 0;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 0;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new PredatorStrike());
			e.activeSkills.add(new PoisonDagger());
			e.tagSkills.add(new Lacerate());
			// The Bandit has two active skills and the shortest spam wait in the file, 1.2.
			e.AverageSpamWait = 1.2f;
			e.SetNextSkillTime();
			e.AverageTagWait = 10f;
			break;
		}
		case Predator:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedLion);{
			e.Level = 5;
			e.BaseStr = 40;
			e.BaseDef = 40;
			e.BaseInt = 40;
			e.BaseSpd = 40;
			e.BaseLck = 40;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;

			e.activeSkills.add(new PredatorStrike());
			e.tagSkills.add(new RagingShout());
			e.AverageSpamWait = 4;
			e.AverageTagWait = 8f;
			e.SetNextSkillTime();
			e.animator.Flip();
			break;
		}
		case Pest:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.PossessedDog);{
			e.Level = 5;
			e.BaseStr = 20;
			e.BaseDef = 40;
			e.BaseInt = 40;
			e.BaseSpd = 40;
			e.BaseLck = 40;
			e.MaxHealth = 800;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new Lacerate());
			e.AverageSpamWait = 2.5f;
			e.AverageTagWait = 6f;
			e.SetNextSkillTime();
			break;
		}
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossDesert);{
			e.Level = 5;
			e.BaseStr = 40;
			e.BaseDef = 40;
			e.BaseInt = 40;
			e.BaseSpd = 80;
			e.BaseLck = 40;
			e.MaxHealth = 7500;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new FallOfPride());
			e.activeSkills.add(new BreakTheWeak());
			// ManipulateWill is added only in Hardcore mode, so the easier modes also drop this
			// tag skill as well as getting reduced pools.
			if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore){
				e.tagSkills.add(new ManipulateWill());
			}			
			// TestOfWill is attached as a status effect at creation, before the boss ever acts.
			e.StatusEffects.add(new TestOfWill());
			e.AverageSpamWait = 4f;
			e.AverageTagWait = 12f;
			e.SetNextSkillTime();

			// isAltar is set only on this boss in this class.
			e.isAltar = true;
			
			e.type = Enemy.Type.boss;
			e.animator.Flip();
			// Health goes from 7500 to about 5250. The barrier and armor never assigned in this
			// case are multiplied from their constructor values, and their current values are
			// reset to match.
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			break;
		}
		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}public static Enemy Get(Level6 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 6 angels. Each angel gets its own starting status effect: Regen,
	 * AngelReflectEffect, Penance or Enrage.
	 */
	public static Enemy Get(Level6 Level){
		Enemy e;
		switch (Level){

		case AngelOfRestoration:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HolyAngel);{
			e.Level = 6;
			e.BaseStr = 40;
			e.BaseDef = 50;
			e.BaseInt = 50;
			e.BaseSpd = 50;
			e.BaseLck = 50;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1000;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new Regen());
			e.AverageSpamWait = 4;
			e.SetNextSkillTime();
			break;
		}
		case AngelOfVengeance:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.FortAngel);{
			e.Level = 6;
			e.BaseStr = 40;
			e.BaseDef = 70;
			e.BaseInt = 50;
			e.BaseSpd = 50;
			e.BaseLck = 50;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1000;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new AngelReflectEffect());
			e.AverageSpamWait = 4;
			e.SetNextSkillTime();
			break;
		}
		case AngelOfPenance:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Angel);{
			e.Level = 6;
			e.BaseStr = 50;
			e.BaseDef = 50;
			e.BaseInt = 50;
			e.BaseSpd = 50;
			e.BaseLck = 50;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1000;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new HolyStrike());
			e.StatusEffects.add(new Penance());
			e.AverageSpamWait = 4.9f;
			// A tag wait is set here, but no tag skill is added in this case and only the skill
			// timer is scheduled.
			e.AverageTagWait = 7.3f;
			e.SetNextSkillTime();
			break;
		}case AngelOfWar:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.WarAngel);{
			e.Level = 6;
			e.BaseStr = 50;
			e.BaseDef = 50;
			e.BaseInt = 50;
			e.BaseSpd = 50;
			e.BaseLck = 50;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1000;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new Enrage());
			e.AverageSpamWait = 4f;
			e.SetNextSkillTime();

			break;
		}
		
		// Without Hardcore, the mountain boss's 10000 health and 5000 barrier and armor become
		// about 7000, 3500 and 3500. The boss also starts with Regen.
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossMountains);{
			e.Level = 6;
			e.BaseStr = 50;
			e.BaseDef = 50;
			e.BaseInt = 50;
			e.BaseSpd = 50;
			e.BaseLck = 50;
			e.MaxHealth = 10000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 5000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 5000;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new HolyStrike());
			e.tagSkills.add(new BlindingLight());	
			e.StatusEffects.add(new Regen());
			e.AverageSpamWait = 3.9f;
			e.AverageTagWait = 7.3f;
			e.SetNextSkillTime();

			e.animator.Flip();
			e.type = Enemy.Type.boss;
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			
			break;
		}default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Angel);{
			// Only Random reaches this branch in stage 6, and it gets an unconfigured Angel sprite
			// instead of the Thug used by the other levels.
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	public static Enemy Get(Level7 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 7 enemies. Each case also records a second sprite in templeEvil: Demon for
	 * three of the angels, Witch for the Angel of Penance, Deceiver for the Deceiver and
	 * BossTemple for the boss.
	 */
	public static Enemy Get(Level7 Level){
		Enemy e;
		switch (Level){

		case AngelOfRestoration:
			e = new Enemy(GameInfo.SpawnLocation(), Sprite.HolyAngel);{
			e.Level = 7;
			e.BaseStr = 45;
			e.BaseDef = 60;
			e.BaseInt = 60;
			e.BaseSpd = 60;
			e.BaseLck = 60;
			e.MaxHealth = 1300;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1300;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1300;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new Regen());
			e.AverageSpamWait = 3f;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Demon;
			break;
		}
		case AngelOfVengeance:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.FortAngel);{
			e.Level = 7;
			e.BaseStr = 45;
			e.BaseDef = 70;
			e.BaseInt = 60;
			e.BaseSpd = 60;
			e.BaseLck = 60;
			e.MaxHealth = 1300;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1300;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1300;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new AngelReflectEffect());
			e.AverageSpamWait = 3f;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Demon;
			break;
		}
		case AngelOfPenance:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Angel);{
			e.Level = 7;
			e.BaseStr = 45;
			e.BaseDef = 60;
			e.BaseInt = 60;
			e.BaseSpd = 100;
			e.BaseLck = 60;
			e.MaxHealth = 1000;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 2000;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1000;
			e.Armor = e.MaxArmor;

			// The Angel of Penance here casts FireBall(5) instead of HolyStrike and has double
			// barrier (2000). Its 100 speed is the highest in stage 7.
			e.activeSkills.add(new FireBall(5));
			e.StatusEffects.add(new Penance());
			e.AverageSpamWait = 3f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.templeEvil = Sprite.Witch;
			// The flipped sprite's shadow is raised by 15, the same adjustment the witches use.
			e.shadowY+=-15;
			break;
		}case AngelOfWar:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.WarAngel);{
			e.Level = 7;
			e.BaseStr = 60;
			e.BaseDef = 60;
			e.BaseInt = 60;
			e.BaseSpd = 60;
			e.BaseLck = 60;
			e.MaxHealth = 1300;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 1300;
			e.Barrier = e.MaxBarrier;
			e.MaxArmor = 1300;
			e.Armor = e.MaxArmor;

			e.activeSkills.add(new EnemyAttack());
			e.StatusEffects.add(new Enrage());
			e.AverageSpamWait = 4f;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Demon;
			break;
		}
		case Deceiver:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Deceiver);{
			e.Level = 7;
			e.BaseStr = 60;
			e.BaseDef = 60;
			e.BaseInt = 60;
			e.BaseSpd = 60;
			e.BaseLck = 60;
			
			e.MaxHealth = 3000;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new SkillTrap());
			e.tagSkills.add(new ConfusingBlow());
			e.AverageSpamWait = 3.2f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			e.templeEvil = Sprite.Deceiver;
			
			break;
		}
		
		case Boss:
			// This boss ignores the spawn location and is placed at the fixed point (1150, 180).
			// No skills are added and no easing is applied. Update runs once before the enemy is
			// returned.
			e = new Enemy(new Vector2(1150,180),Sprite.Wife);{
			e.Level = 7;
			e.BaseStr = 50;
			e.BaseDef = 50;
			e.BaseInt = 50;
			e.BaseSpd = 50;
			e.BaseLck = 50;
			e.MaxHealth = 2000;
			e.Health = e.MaxHealth;
			
			e.AverageSpamWait = 3.7f;
			e.AverageTagWait = 7.2f;
			e.SetNextSkillTime();
			e.shadowY += 12;
			e.type = Enemy.Type.boss;
			e.templeEvil = Sprite.BossTemple;
			e.Update();
			break;
		}
		
		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	public static Enemy Get(Level8 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 8 hounds. All four share one sprite, stats and timers and differ only in the
	 * element string passed to HellHowl.
	 */
	public static Enemy Get(Level8 Level){
		Enemy e;
		switch (Level){

		case FrostHound:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HellHound);{
			e.Level = 8;
			e.BaseStr = 70;
			e.BaseDef = 70;
			e.BaseInt = 70;
			e.BaseSpd = 70;
			e.BaseLck = 70;
			e.MaxHealth = 3500;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Frost"));
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			// The hound's center is raised by HoundAdjustY, which is read at build time. With its
			// declared value of 25, a spawn center at y = 100 ends up at 125.
			e.Center.y+=HoundAdjustY;
			break;
		}
		case PlagueHound:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HellHound);{
			e.Level = 8;
			e.BaseStr = 70;
			e.BaseDef = 70;
			e.BaseInt = 70;
			e.BaseSpd = 70;
			e.BaseLck = 70;
			e.MaxHealth = 3500;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Plagued"));
			
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.Center.y+=HoundAdjustY;
			break;
		}
		case PoisonHound:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HellHound);{
			e.Level = 8;
			e.BaseStr = 70;
			e.BaseDef = 70;
			e.BaseInt = 70;
			e.BaseSpd = 70;
			e.BaseLck = 70;
			e.MaxHealth = 3500;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Venomous"));
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.Center.y+=HoundAdjustY;
			break;
		}
		case HellHound:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HellHound);{
			e.Level = 8;
			e.BaseStr = 70;
			e.BaseDef = 70;
			e.BaseInt = 70;
			e.BaseSpd = 70;
			e.BaseLck = 70;
			e.MaxHealth = 3500;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Hell"));
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.Center.y+=HoundAdjustY;
			break;
		}
		
		case Boss:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossDestroyedWorld);{
			e.Level = 8;
			e.BaseStr = 85;
			e.BaseDef = 85;
			e.BaseInt = 85;
			e.BaseSpd = 85;
			e.BaseLck = 85;
			e.MaxHealth = 20000;
			e.Health = e.MaxHealth;
			
			// The destroyed-world boss carries all four howl elements as tag skills and has the
			// shortest waits in stage 8.
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Venomous"));
			e.tagSkills.add(new HellHowl("Hell"));
			e.tagSkills.add(new HellHowl("Frost"));
			e.tagSkills.add(new HellHowl("Plagued"));
			
			e.AverageSpamWait = 1.45f;
			e.AverageTagWait = 2.5f;
			e.SetNextSkillTime();
			
			e.type = Enemy.Type.boss;
			e.animator.Flip();
			e.Center.y+=HoundAdjustY;
			// Without Hardcore, 20000 health becomes about 14000. Barrier and armor, which are
			// never assigned here, are scaled from their constructor values.
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}
			
			break;
		}
		
		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	
	// Vertical offset applied to hound sprites
	public static int HoundAdjustY = 25;

	public static Enemy Get(Level9 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds stage 9 enemies. Level9 has no Random or Boss constant; ArchDemon fills the boss role
	 * and is given Level 10.
	 */
	public static Enemy Get(Level9 Level){
		Enemy e;
		switch (Level){
		case ArchDemon:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.BossFireCity);{
			e.Level = 10;
			e.BaseStr = 125;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			// Without Hardcore, 50000 health and 15000 armor and barrier become about 35000 and
			// 10500 each.
			e.MaxHealth = 50000;
			e.Health = e.MaxHealth;
			
			e.MaxArmor =15000;
			e.Armor = e.MaxArmor;
			e.MaxBarrier = 15000;
			e.Barrier = e.MaxBarrier;
			
			e.activeSkills.add(new Attack());
			e.tagSkills.add(new Cataclysm());

			e.AverageSpamWait = 3.5f;
			e.AverageTagWait = 20f;
			e.SetNextSkillTime();
			
			e.type = Enemy.Type.boss;
			e.animator.Flip();
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore){
				e.MaxHealth*=ModifyEasyBosses;
				e.Health = e.MaxHealth;
				e.MaxBarrier*=ModifyEasyBosses;
				e.Barrier = e.MaxBarrier;
				e.MaxArmor*=ModifyEasyBosses;
				e.Armor = e.MaxArmor;
			}

			break;
		}
		
		case DemonWitch:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Witch);{
			e.Level = 9;
			e.BaseStr = 150;
			// The witch has zero base defense and relies on a 5000 barrier instead.
			e.BaseDef = 0;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			e.MaxHealth = 3500;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 5000;
			e.Barrier = e.MaxBarrier;
			
			e.activeSkills.add(new Frostfire());
			e.activeSkills.add(new EnemyCastPain());

			e.AverageSpamWait = 3f;
			e.AverageTagWait = 25.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.shadowY+=-15;
			break;
		}

		case Demon:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Demon);{
			e.Level = 9;
			e.BaseStr = 125;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 150;
			e.BaseLck = 150;
			e.MaxHealth = 5000;
			e.Health = e.MaxHealth;
			e.MaxArmor = 5000;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new CrazedShout());
			e.StatusEffects.add(new Enrage());
			e.AverageSpamWait = 3.5f;
			e.AverageTagWait = 7.2f;
			e.SetNextSkillTime();
			break;
		}

		case HellHound:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HellHound);{
			e.Level = 9;
			e.BaseStr = 100;
			e.BaseDef = 100;
			e.BaseInt = 100;
			e.BaseSpd = 100;
			e.BaseLck = 100;
			e.MaxHealth = 4000;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new Hellbite());
			e.tagSkills.add(new HellHowl("Hell"));
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.Center.y+=HoundAdjustY;
			break;
		}

		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		return e;
	}
	
	/**
	 * Same pass-through as the other levels. The pending index is attached only after the abyss
	 * scaling in the overload below.
	 */
	public static Enemy Get(Level10 Level, int dialogueIndex){
		DialogueIndex = dialogueIndex;
		return Get(Level);
	}
	/**
	 * Builds a level 10 enemy, scales it by abyss progress, then attaches any pending dialogue.
	 */
	public static Enemy Get(Level10 Level){
		// Demon and ArchDemon set MaxHealth without Health. The shared scaling after the switch
		// assigns Health from the scaled MaxHealth, so they still start full.
		Enemy e;
		switch (Level){

		case Witch:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Witch);{
			e.Level = 10;
			e.BaseStr = 150;
			e.BaseDef = 0;
			e.BaseInt = 150;
			e.BaseSpd = 75;
			e.BaseLck = 150;
			e.MaxHealth = 3500;
			e.Health = e.MaxHealth;
			e.MaxBarrier = 5000;
			e.Barrier = e.MaxBarrier;
			
			e.activeSkills.add(new Frostfire());
			e.activeSkills.add(new EnemyCastPain());

			e.AverageSpamWait = 3f;
			e.AverageTagWait = 25.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.shadowY+=-15;
			break;
		}

		case Demon:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Demon);{
			e.Level = 10;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 75;
			e.BaseLck = 150;
			e.MaxHealth = 5000;
			e.MaxArmor = 5000;
			e.Armor = e.MaxArmor;
			
			e.activeSkills.add(new EnemyAttack());
			e.tagSkills.add(new CrazedShout());
			e.StatusEffects.add(new Enrage());
			e.AverageSpamWait = 3.5f;
			e.AverageTagWait = 7.2f;
			e.SetNextSkillTime();
			break;
		}
		case Deceiver:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Deceiver);{
			e.Level = 10;
			e.BaseStr = 150;
			e.BaseDef = 100;
			e.BaseInt = 150;
			e.BaseSpd = 75;
			e.BaseLck = 150;
			
			e.MaxHealth = 5000;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new EnemyAttack());
			e.activeSkills.add(new SkillTrap());
			e.tagSkills.add(new ConfusingBlow());
			e.AverageSpamWait = 3.2f;
			e.AverageTagWait = 7f;
			e.SetNextSkillTime();
			break;
		} case ArchDemon:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.ArchDemon);{
			e.Level = 10;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 75;
			e.BaseLck = 150;
			e.MaxHealth = 10000;
			e.MaxArmor =5000;
			e.Armor = e.MaxArmor;
			e.MaxBarrier = 5000;
			e.Barrier = e.MaxBarrier;
			e.activeSkills.add(new Attack());
			e.activeSkills.add(new Blast());
			e.tagSkills.add(new HellHowl("Hell"));
			e.AverageSpamWait = 2.5f;
			e.AverageTagWait = 6f;
			e.SetNextSkillTime();
			// The ArchDemon is marked as a boss. Its values change only through the abyss scaling
			// below, not through the easy-mode factor.
			e.type = Enemy.Type.boss;
			e.animator.Flip();
			break;
		} 
		case HellHound:
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.HellHound);{
			e.Level = 10;
			e.BaseStr = 150;
			e.BaseDef = 150;
			e.BaseInt = 150;
			e.BaseSpd = 75;
			e.BaseLck = 150;
			e.MaxHealth = 4000;
			e.Health = e.MaxHealth;
			
			e.activeSkills.add(new Hellbite());
			// Random howl element
			switch (GearGenerator.r.nextInt(4)){
			case 0:
				e.tagSkills.add(new HellHowl("Venomous"));
				break;
			case 1:
				e.tagSkills.add(new HellHowl("Hell"));
				break;
			case 2:
				e.tagSkills.add(new HellHowl("Frost"));
				break;
			case 3:
				e.tagSkills.add(new HellHowl("Plagued"));
				break;
			default:
				break;
			
			}
			e.AverageSpamWait = 2.45f;
			e.AverageTagWait = 4.2f;
			e.SetNextSkillTime();
			e.animator.Flip();
			e.Center.y+=HoundAdjustY;
			break;
		}
		
		default: 
			e = new Enemy(GameInfo.SpawnLocation(),Sprite.Thug);{
			break;
		}
		}
		// Abyss enemies scale with abyss progress
		e.BaseStr*=AbyssStatMultiplier();
		// Each multiplier call reads GameInfo.AbyssProgress again. With progress 4, every stat is
		// multiplied by 1.2, so the witch's 150 strength becomes 180. The default Thug is scaled
		// too.
		e.BaseDef*=AbyssStatMultiplier();
		e.BaseInt*=AbyssStatMultiplier();
		e.BaseSpd*=AbyssStatMultiplier();
		e.BaseLck*=AbyssStatMultiplier();
		
		// Pools use the steeper health multiplier. With progress 4 it is 1.3, so the witch's 3500
		// health becomes 4550 and her 5000 barrier 6500. Each current value is then reset to its
		// new maximum.
		e.MaxHealth*=AbyssHealthMultiplier();
		e.Health = e.MaxHealth;
		
		e.MaxArmor*=AbyssHealthMultiplier();
		e.Armor = e.MaxArmor;
		
		e.MaxBarrier*=AbyssHealthMultiplier();
		e.Barrier = e.MaxBarrier;
		// Dialogue is attached last, after scaling, and the field is reset as in the other levels.
		if (DialogueIndex >0){
			e.Dialogue = new DialogueSkill(DialogueIndex);
			DialogueIndex = 0;
		}
		
		return e;
	}


	/**
	 * Grows linearly by 0.05 per abyss progress step. Progress 0 gives 1 (no change) and progress
	 * 10 gives 1.5. A negative progress value would give a factor below 1.
	 */
	static float AbyssStatMultiplier(){
		return 1f+GameInfo.AbyssProgress*.05f;
	}
	/**
	 * Grows linearly by 0.075 per step, faster than the stat multiplier. Progress 10 gives 1.75,
	 * so an ArchDemon's 10000 health becomes 17500.
	 */
	static float AbyssHealthMultiplier(){
		return 1f+GameInfo.AbyssProgress*.075f;
	}
}
