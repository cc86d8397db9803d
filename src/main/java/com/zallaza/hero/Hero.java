/*
 * Models the player character: base and gear-derived stats, the health and adrenaline pools,
 * status effects, equipped and special skills, stun timing, fading and per-frame drawing. Other
 * code rarely changes Health or Adrenaline directly; it adds to accumulator fields such as
 * DamageTaken, HOTs or AdrenalineGained, and Update folds those into the pools once per frame
 * after status effects and skills have run. Each stat is built in layers: a Base value, a Geared
 * value that adds the bonus of each equipped piece (the shield is left out under a two-handed
 * weapon, and prologue areas return fixed values), and a Final value that adds status-effect buffs
 * and multiplies by a debuff factor floored at 0.25. New status effects wait in a queue and are
 * merged by name each Update, stacking where allowed. Many event hooks loop over the hero's
 * effects, equipped skills and the current enemy in GameInfo so they can react to damage, healing,
 * skill use, stuns and death.
 */
package com.zallaza.hero;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.UI;
import com.zallaza.effects.Alert;
import com.zallaza.effects.FloatingNumber;
import com.zallaza.effects.SpecialKill;
import com.zallaza.effects.SpecialKillIcon;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.enemies.skills.EnemyActiveSkill;
import com.zallaza.gear.Gear;
import com.zallaza.hero.activeskills.Assault;
import com.zallaza.hero.activeskills.Cleanse;
import com.zallaza.hero.activeskills.Heal;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.hero.activeskills.Jump;
import com.zallaza.hero.activeskills.Rush;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Several methods read global GameInfo state (current level, zone, game mode, enemy) as well as
 * fields, so the same Hero can report different stats depending on where the game is.
 */
public class Hero {

	/**
	 * FrameWidth and FrameHeight center the sprite: DrawLocation subtracts half of each from
	 * Center.
	 */
	public float FrameWidth = 512;
	public float FrameHeight = 512;
	/**
	 * World position; DrawCenter and DrawLocation subtract Camera.Location to get screen
	 * coordinates.
	 */
	public Vector2 Center = new Vector2(0, 0);
	public float shadowY = 83;
	public float shadowX = 180;
	public float shadowXflip = 232;
	public boolean DrawShadow = true;
	/**
	 * When true, DrawLocation nudges battle-stance frames 10 to 12 sideways.
	 */
	public boolean AdjustBattleStanceFrames = true;
	
	/**
	 * Regen timer; OutOfBattleHealthRegen runs one tick each time this reaches timePerRegen.
	 */
	float timeSinceRegen = 0;
	float timePerRegen = .1f;
	/**
	 * Healing received is added here, and regen ticks drain it before they restore Health, so
	 * recent healing delays out-of-battle regen; it can go below zero.
	 */
	public float healBuffer = 0;
	
	/**
	 * A float, but compared against whole-number thresholds in ExpNeeded and cast to int for the
	 * level-up alert.
	 */
	public float Level = 1;
	public float experience = 0;
	public float BaseMaxHealth = 50;
	/**
	 * Raw health pool; MaxHealth adds strength on top, LevelUp adds 50 and ResolveMaxHealthDamage
	 * lowers it.
	 */
	public float maxHealth = 50;
	public float Health = 50;
	public float MaxAdrenaline = 100;
	public float Adrenaline = 0;
	
	/**
	 * Base stats feed the Geared* sums outside prologue areas; LevelUp raises them.
	 */
	float BaseStr = 5;
	float BaseDef = 5;
	float BaseInt = 5;
	public float BaseSpd = 5;
	float BaseLck = 5;
	float BaseDmg = 1;
	float BaseAdrenalineRegen = 0;
	float BaseAssaultEffectiveness = 1;
	float BaseFortifyEffectiveness = 1;
	float BaseHolyEffectiveness = 1;
	
	/**
	 * Random source for the roll in LuckChance.
	 */
	Random r = new Random();

	/**
	 * Feeds the tiered bonus in SpecialKillMagicFind.
	 */
	public float SpecialKillCount = 0;
	
	/**
	 * Effects queued in StatusEffectsToAdd are merged here by ResolvePendingStatusEffectsToAdd,
	 * which Update calls after the active effects have run their own Update.
	 */
	public List<StatusEffect> StatusEffects = new ArrayList<StatusEffect>();
	public List<StatusEffect> StatusEffectsToAdd = new ArrayList<StatusEffect>();

	/**
	 * Charges for the three special skills, capped by MaxHealCount, MaxCleanseCount and
	 * MaxRushCount.
	 */
	public int HealCount = 0;
	public int CleanseCount = 0;
	public int RushCount = 0;
	
	/**
	 * Six slots indexed by the button number passed to UseSkill; null means an empty slot.
	 */
	public HeroActiveSkill[] EquippedSkill = new HeroActiveSkill[6];
	public List<HeroActiveSkill> KnownActiveSkills = new ArrayList<HeroActiveSkill>();
	
	/**
	 * Filled by LoadSpecialSkills with Heal, Cleanse and Rush at indices 0, 1 and 2; UseSpecial
	 * indexes it directly.
	 */
	public HeroActiveSkill[] SpecialSkill = new HeroActiveSkill[3];
	
	/**
	 * While non-null, UseSkill (outside TempleBoss) and UseJump refuse to start another skill, and
	 * UpdateSkills updates it each frame.
	 */
	public HeroActiveSkill CurrentSkill;
	public boolean inCombo = false;
	/**
	 * Checked in UseSkill right after the beforeSkillUsed hooks; when set, the start is dropped
	 * and the flag is reset.
	 */
	public boolean CancelHeroSkill = false;
	/**
	 * LastSkillUsed lags on purpose: UseSkill stores the started skill in pendingLastSkillUsed,
	 * and UpdateSkills copies it here only once CurrentSkill returns to null, so during a skill
	 * this still names the previous one.
	 */
	public HeroActiveSkill LastSkillUsed;
	HeroActiveSkill pendingLastSkillUsed; 
	/**
	 * Remembers that a skill was running last frame so UpdateSkills can detect the frame it ends.
	 */
	boolean wasUsingSkill = false;
	/**
	 * Base global cooldown in seconds, scaled by animation speed in FinalGlobalCooldown.
	 */
	float GlobalCooldown = .93f;
	
	/**
	 * stuntime is the current stun length and timesincestun the time spent in it; UpdateStun
	 * clears Stunned once the elapsed time passes the length.
	 */
	public float stuntime;
	public float timesincestun;
	public boolean Stunned = false;
	
	/**
	 * Update and UpdateActing move alpha by 0.05 per call toward 0 while GoInvisible is set and
	 * toward 1 while Appear is set, clamped to 0..1.
	 */
	public boolean GoInvisible = false;
	public boolean Appear = false;
	public float alpha = 1;
	
	/**
	 * Accumulators filled by outside code and applied by the Resolve* methods; each waits until it
	 * reaches at least 1.
	 */
	public float MaxHealthDamageTaken = 0;
	public float DamageTaken = 0;
	public float DOTDamageTaken = 0;
	public float HOTs = 0;
	public float HealingTaken = 0;
	public float PercentHealingTaken = 0;
	
	/**
	 * Adrenaline accumulators applied by ResolveAdrenaline; TimeSinceAdrenalineRegen times the
	 * once-per-second regen.
	 */
	public float AdrenalineGained = 0;
	public float AdrenalineSpent = 0;
	float TimeSinceAdrenalineRegen = 0;
	
	public HeroAnimator Animator = new HeroAnimator(this);
	public HeroDrawFrame Frame = new HeroDrawFrame();
	/**
	 * Optional particle effects; null means none is playing, and Update drops Blood once it
	 * completes.
	 */
	public ParticleEffect Blood;
	public ParticleEffect Relic;
	
	/**
	 * Creates typed empty gear for every slot and both faces before filling Health, because
	 * MaxHealth reads GearedStr, which sums the gear slots.
	 */
	public Hero() {
		Shield = new Gear(Gear.Type.shield);
		Gloves = new Gear(Gear.Type.gloves);
		Shoulders = new Gear(Gear.Type.shoulders);
		Pants = new Gear(Gear.Type.pants);
		Boots = new Gear(Gear.Type.boots);
		Chest = new Gear(Gear.Type.chest);
		Head = new Gear(Gear.Type.head);
		Weapon = new Gear(Gear.Type.weapon);
		
		HeroFace = new Gear(Gear.Type.face);
		PossessedFace = new Gear(Gear.Type.possessedface);
		
		Health = MaxHealth();
	}
	
	/**
	 * Loads sprite frames from the atlas and gives each slot untyped empty gear; Health keeps its
	 * field value of 50.
	 */
	public Hero(TextureAtlas Frames) {
		Frame.FramesFromAtlas(Frames);
		
		Shield = new Gear();
		Gloves = new Gear();
		Shoulders = new Gear();
		Pants = new Gear();
		Boots = new Gear();
		Chest = new Gear();
		Head = new Gear();
		
		Weapon = new Gear();
	}
	
	public Vector2 DrawCenter() {
		return new Vector2(Center.x - Camera.Location.x, Center.y - Camera.Location.y);
	}
	
	/**
	 * Returns the sprite's top-left corner on screen. In battle stance, when not stunned and
	 * adjustment is on, frames 10, 11 and 12 shift by 1, 5 and 8 pixels (right normally, left when
	 * flipped); frame 9 and all other frames are unshifted. Example: Center.x 600, camera x 100,
	 * unflipped frame 11 gives 600 - 256 - 100 + 5 = 249.
	 */
	public Vector2 DrawLocation() {
		if (Animator.currentAction == HeroAnimator.Action.battlestance && !Stunned && AdjustBattleStanceFrames) {
			if (!Frame.Flip) {
				if (Frame.FrameToDraw == 9)
					return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x, Center.y - FrameHeight / 2 - Camera.Location.y); else if (Frame.FrameToDraw == 10)
						return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x + 1, Center.y - FrameHeight / 2 - Camera.Location.y); else if (Frame.FrameToDraw == 11)
							return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x + 5, Center.y - FrameHeight / 2 - Camera.Location.y); else if (Frame.FrameToDraw == 12)
								return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x + 8, Center.y - FrameHeight / 2 - Camera.Location.y); else
									return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x, Center.y - FrameHeight / 2 - Camera.Location.y);
			} else {
				if (Frame.FrameToDraw == 9)
					return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x, Center.y - FrameHeight / 2 - Camera.Location.y); else if (Frame.FrameToDraw == 10)
						return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x - 1, Center.y - FrameHeight / 2 - Camera.Location.y); else if (Frame.FrameToDraw == 11)
							return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x - 5, Center.y - FrameHeight / 2 - Camera.Location.y); else if (Frame.FrameToDraw == 12)
								return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x - 8, Center.y - FrameHeight / 2 - Camera.Location.y); else
									return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x, Center.y - FrameHeight / 2 - Camera.Location.y);
			}
		}

		return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x, Center.y - FrameHeight / 2 - Camera.Location.y);
	}
	
	/**
	 * Each 0.1-second tick is worth 0.5% of MaxHealth. While healBuffer is positive the tick only
	 * reduces the buffer; otherwise it adds to Health up to MaxHealth. Example: MaxHealth 200
	 * makes a tick worth 1, so a buffer of 2.5 takes three ticks (to -0.5) before Health rises
	 * again. Resetting the timer to 0 drops any time past the threshold.
	 */
	public void OutOfBattleHealthRegen() {
		timeSinceRegen += GameInfo.HeroElapsedGameTime();
		if (timeSinceRegen >= timePerRegen) {
			timeSinceRegen = 0;
			if (healBuffer > 0)
				healBuffer += -MaxHealth() * .005f;
			else {
				Health += MaxHealth() * .005f;
				if (Health > MaxHealth())
					Health = MaxHealth();
			}
		}
	}
	
	public Gear Head;
	public Gear Chest;
	public Gear Pants;
	public Gear Boots;
	public Gear Shoulders;
	public Gear Gloves;
	public Gear Shield;
	
	public Gear Weapon;
	
	public Gear HeroFace;
	public Gear PossessedFace;
	
	/**
	 * Levels up to 9 use a fixed table; above that the need grows linearly. Level 1 needs 90,
	 * level 10 needs 10 * 7864290 - 8 = 78642892. The starting value is overwritten by every
	 * branch.
	 */
	public float ExpNeeded() {
		float exp_Needed = 7864290;

		if (Level <= 1)
			exp_Needed = 90;
		else if (Level <= 2)
			exp_Needed = 450;
		else if (Level <= 3)
			exp_Needed = 1890;
		else if (Level <= 4)
			exp_Needed = 7650;
		else if (Level <= 5)
			exp_Needed = 30690;
		else if (Level <= 6)
			exp_Needed = 122850;
		else if (Level <= 7)
			exp_Needed = 491490;
		else if (Level <= 8)
			exp_Needed = 1966050;
		else if (Level <= 9)
			exp_Needed = (7864290);
		else
			exp_Needed = (Level * 7864290) - 8;
		
		return exp_Needed;
	}

	/**
	 * At most one level per call, and LevelUp zeroes experience, so any surplus beyond the
	 * threshold is lost.
	 */
	public void CheckForLevel() {
		if (experience >= ExpNeeded())
			LevelUp();
	}

	/**
	 * Hardcore adds 2 to each base stat, other modes add 5; maxHealth gains 50 either way. Health
	 * is refilled after the stat changes so the new strength counts toward MaxHealth. The alert
	 * appears only when the game is in adventure state and not switching away from it.
	 */
	public void LevelUp() {
		experience = 0;
		Level++;
		if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore) {
			BaseStr += 2;
			BaseDef += 2;
			BaseInt += 2;
			BaseSpd += 2;
			BaseLck += 2;
			maxHealth += 50;
		} else {
			BaseStr += 5;
			BaseDef += 5;
			BaseInt += 5;
			BaseSpd += 5;
			BaseLck += 5;
			maxHealth += 50;
		}
		Health = MaxHealth();
		LearnSkills();
		Weapon.GenerateGearInfo();
		if (GameInfo.CurrentGameState == GameInfo.GameState.adventure && GameInfo.ChangeGameState == GameInfo.GameState.adventure)
			GameInfo.Alerts.add(new Alert(Alert.AlertType.level, "You're now level " + (int)Level));
	}
	
	private void LearnSkills() {
	}
	
	/**
	 * Raw pool plus geared strength times level (at least 1). Example: maxHealth 100, GearedStr
	 * 20, Level 3 gives 160. Buffs and debuffs do not change it because it uses GearedStr, not
	 * FinalStr.
	 */
	public float MaxHealth() {
			return maxHealth + GearedStr() * Math.max(1, Level);
	}
	
	/**
	 * Any status effect whose onLuckCheck contributes above 0 forces success, and the random roll
	 * is then skipped. Otherwise the chance is FinalLck * 100 / (Level * 75) against a roll of
	 * 0..100. Example: luck 30 at level 2 gives 20, so rolls 0..19 succeed (20 of 101); luck at or
	 * above Level * 75 always succeeds.
	 */
	public boolean LuckChance() {
		if (onLuckCheck() > 0 || (FinalLck() * 100) / (Level * 75) > r.nextInt(101))
			return true;
		else
			return false;
	}
	
	/**
	 * Speed relative to Level * 75, the same scale LuckChance uses for luck.
	 */
	public float SpeedCheck() {
		return FinalSpd()/(Level * 75);
	}
	
	public float BossMagicFind() {
		return MagicFind();
	}
	
	/**
	 * Example: FinalLck 24 and 30 special kills give 24/12 + 1 + 30/25 - 0.41 = 3.79.
	 */
	public float MagicFind() {
		return FinalLck() / 12 + 1 + SpecialKillMagicFind() - .41f;
	}
	
	/**
	 * The whole count is divided by a tier divisor, so crossing a tier jumps the bonus: 125 kills
	 * give 12.5 (the /10 tier) but 126 give 25.2.
	 */
	public float SpecialKillMagicFind() {
		float bonus = 0;
		
		if (SpecialKillCount > 125)
			bonus = SpecialKillCount / 5;
		else if (SpecialKillCount > 100)
			bonus = SpecialKillCount / 10;
		else if (SpecialKillCount > 75)
			bonus = SpecialKillCount / 15;
		else if (SpecialKillCount > 50)
			bonus = SpecialKillCount / 20;
		else
			bonus = SpecialKillCount / 25;
		
		return bonus;
	}
	
	/**
	 * Prologue areas 0A and 0C fix strength at 15 and 0D at 5, ignoring base and gear. Elsewhere
	 * it is the base plus each slot's bonus, leaving out the shield when the weapon is two-handed;
	 * the other Geared* methods follow the same pattern.
	 */
	public float GearedStr() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C)
			return 15;
		else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 5;
		else {
			if (Weapon.isTwoHander)
				return BaseStr + Gloves.Strength() + Shoulders.Strength() + Pants.Strength() + Boots.Strength() + Chest.Strength() + Head.Strength() + Weapon.Strength();
			else
				return BaseStr + Shield.Strength() + Gloves.Strength() + Shoulders.Strength() + Pants.Strength() + Boots.Strength() + Chest.Strength() + Head.Strength() + Weapon.Strength();					
		}
	}
	
	public float GearedDef() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C)
			return 15;
		else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 5;
		else {
			if (Weapon.isTwoHander)
				return BaseDef + Gloves.Defense() + Shoulders.Defense() + Pants.Defense() + Boots.Defense() + Chest.Defense() + Head.Defense() + Weapon.Defense();
			else
				return BaseDef + Shield.Defense() + Gloves.Defense() + Shoulders.Defense() + Pants.Defense() + Boots.Defense() + Chest.Defense() + Head.Defense() + Weapon.Defense();					
		}
	}
	
	public float GearedInt() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C)
			return 15;
		else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 5;
		else {
			if (Weapon.isTwoHander)
				return BaseInt + Gloves.Intelligence() + Shoulders.Intelligence() + Pants.Intelligence() + Boots.Intelligence() + Chest.Intelligence() + Head.Intelligence() + Weapon.Intelligence();
			else
				return BaseInt + Shield.Intelligence() + Gloves.Intelligence() + Shoulders.Intelligence() + Pants.Intelligence() + Boots.Intelligence() + Chest.Intelligence() + Head.Intelligence() + Weapon.Intelligence();					
		}
	}
	
	/**
	 * Unlike strength, defense and intelligence, speed is 5 in all three prologue areas.
	 */
	public float GearedSpd() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 5;
		else {
			if (Weapon.isTwoHander)
				return BaseSpd + Gloves.Speed() + Shoulders.Speed() + Pants.Speed() + Boots.Speed() + Chest.Speed() + Head.Speed() + Weapon.Speed();
			else
				return BaseSpd + Shield.Speed() + Gloves.Speed() + Shoulders.Speed() + Pants.Speed() + Boots.Speed() + Chest.Speed() + Head.Speed() + Weapon.Speed();					
		}
	}
	
	public float GearedLck() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 5;
		else {
			if (Weapon.isTwoHander)
				return BaseLck + Gloves.Luck() + Shoulders.Luck()  + Pants.Luck() + Boots.Luck() + Chest.Luck() + Head.Luck() + Weapon.Luck();
			else
				return BaseLck + Shield.Luck() + Gloves.Luck() + Shoulders.Luck()  + Pants.Luck() + Boots.Luck() + Chest.Luck() + Head.Luck() + Weapon.Luck();					
		}
	}
	
	/**
	 * Damage, adrenaline regen and the effectiveness values are percent multipliers starting from
	 * their base of 1 (0 for adrenaline regen), and the prologue areas pin them at that base.
	 */
	public float GearedDmg() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 1f;
		else {
			if (Weapon.isTwoHander)
				return BaseDmg + Gloves.DamagePercent() + Shoulders.DamagePercent() + Pants.DamagePercent() + Boots.DamagePercent() + Chest.DamagePercent() + Head.DamagePercent() + Weapon.DamagePercent();
			else
				return BaseDmg + Shield.DamagePercent() + Gloves.DamagePercent() + Shoulders.DamagePercent() + Pants.DamagePercent() + Boots.DamagePercent() + Chest.DamagePercent() + Head.DamagePercent() + Weapon.DamagePercent();					
		}
	}
	
	public float GearedAdrenalineRegen() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 0;
		else {
			if (Weapon.isTwoHander)
				return BaseAdrenalineRegen + Gloves.AdrenalineRegen() + Shoulders.AdrenalineRegen() + Pants.AdrenalineRegen() + Boots.AdrenalineRegen() + Chest.AdrenalineRegen() + Head.AdrenalineRegen() + Weapon.AdrenalineRegen();
			else
				return BaseAdrenalineRegen + Shield.AdrenalineRegen() + Gloves.AdrenalineRegen() + Shoulders.AdrenalineRegen() + Pants.AdrenalineRegen() + Boots.AdrenalineRegen() + Chest.AdrenalineRegen() + Head.AdrenalineRegen() + Weapon.AdrenalineRegen();					
		}
	}
	
	public float GearedAssaultEffectiveness() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 1;
		else {
			if (Weapon.isTwoHander)
				return BaseAssaultEffectiveness + Gloves.AssaultEffectiveness() + Shoulders.AssaultEffectiveness() + Pants.AssaultEffectiveness() + Boots.AssaultEffectiveness() + Chest.AssaultEffectiveness() + Head.AssaultEffectiveness() + Weapon.AssaultEffectiveness();
			else
				return BaseAssaultEffectiveness + Shield.AssaultEffectiveness() + Gloves.AssaultEffectiveness() + Shoulders.AssaultEffectiveness() + Pants.AssaultEffectiveness() + Boots.AssaultEffectiveness() + Chest.AssaultEffectiveness() + Head.AssaultEffectiveness() + Weapon.AssaultEffectiveness();					
		}
	}

	public float GearedFortifyEffectiveness() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 1;
		else {
			if (Weapon.isTwoHander)
				return BaseFortifyEffectiveness + Gloves.FortifyEffectiveness() + Shoulders.FortifyEffectiveness() + Pants.FortifyEffectiveness() + Boots.FortifyEffectiveness() + Chest.FortifyEffectiveness() + Head.FortifyEffectiveness() + Weapon.FortifyEffectiveness();
			else
				return BaseFortifyEffectiveness + Shield.FortifyEffectiveness() + Gloves.FortifyEffectiveness() + Shoulders.FortifyEffectiveness() + Pants.FortifyEffectiveness() + Boots.FortifyEffectiveness() + Chest.FortifyEffectiveness() + Head.FortifyEffectiveness() + Weapon.FortifyEffectiveness();					
		}
	}
	
	public float GearedHolyEffectiveness() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0A || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0C || GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			return 1;
		else {
			if (Weapon.isTwoHander)
				return BaseHolyEffectiveness + Gloves.HolyEffectiveness() + Shoulders.HolyEffectiveness() + Pants.HolyEffectiveness() + Boots.HolyEffectiveness() + Chest.HolyEffectiveness() + Head.HolyEffectiveness() + Weapon.HolyEffectiveness();
			else
				return BaseHolyEffectiveness + Shield.HolyEffectiveness() + Gloves.HolyEffectiveness() + Shoulders.HolyEffectiveness() + Pants.HolyEffectiveness() + Boots.HolyEffectiveness() + Chest.HolyEffectiveness() + Head.HolyEffectiveness() + Weapon.HolyEffectiveness();					
		}		
	}
	
	/**
	 * Buffs are added, then the debuff factor multiplies. Example: GearedStr 40, buffs 10, debuffs
	 * summing 0.3 give 50 * 0.7 = 35. The other Final* methods work the same way.
	 */
	public float FinalStr() {
		return (GearedStr() + StrBuffs()) * StrDebuffs();
	}

	public float FinalDef() {
		return (GearedDef() + DefBuffs()) * DefDebuffs();
	}

	public float FinalInt() {
		return (GearedInt() + IntBuffs()) * IntDebuffs();
	}

	public float FinalSpd() {
		return (GearedSpd() + SpdBuffs()) * SpdDebuffs();
	}

	public float FinalLck() {
		return (GearedLck() + LckBuffs()) * LckDebuffs();
	}
	
	public float FinalDmg() {
		return (GearedDmg() + DmgBuffs()) * DmgDebuffs();
	}
	
	public float FinalAdrenalineRegen() {
		return (GearedAdrenalineRegen() + AdrBuffs()) * AdrDebuffs();
	}

	/**
	 * Also adds whatever the current enemy's status effects contribute through
	 * onAssaultEffectivenessCheck.
	 */
	public float FinalAssaultEffectiveness() {
		return (GearedAssaultEffectiveness() + AssaultBuffs() + onAssaultEffectivenessCheck()) * AssaultDebuffs();
	}
	
	public float FinalFortifyEffectiveness() {
		return (GearedFortifyEffectiveness() + FortifyBuffs()) * FortifyDebuffs();
	}

	public float FinalHolyEffectiveness() {
		return (GearedHolyEffectiveness() + HolyBuffs()) * HolyDebuffs();
	}
	
	/**
	 * Defense against a level-scaled divisor, capped at 0.9. Example: defense 60 at level 2 gives
	 * 0.6; defense 500 at level 2 would give 5 but is capped to 0.9.
	 */
	public float DamageReduction() {
			return Math.min(.9f, FinalDef()/(50 * Level));
	}

	/**
	 * Matches by exact name and scans the whole list even after a match.
	 */
	public boolean CheckForStatusEffect(String effectname) {
		boolean found = false;
		
		for (StatusEffect next: StatusEffects)
			if (next.name.equals(effectname))
				found = true;
		
		return found;
	}
	
	/**
	 * Returns the stacks of the first effect with that name, or 0 when none matches.
	 */
	public int GetStacks(String debuffname) {
		for (StatusEffect next: StatusEffects)
			if (next.name.equals(debuffname))
				return next.Stacks;
		
		return 0;
	}
	
	public boolean isReflecting() {
		for (StatusEffect next: StatusEffects)
			if (next.name.equals("ReflectEffect"))
				return true;
		
		return false;
	}
	
	/**
	 * Existing effects see beforeStatusEffectsAdded first. The queue is walked from the end so
	 * removing the current index leaves earlier ones in place. A queued effect whose name is
	 * already active is discarded after bumping that effect's stacks (capped at MaximumStacks) or,
	 * for single-stack effects, just restarting its timer; otherwise the queued object itself is
	 * appended. Two queued copies of a new effect: the later one is appended, then the earlier one
	 * stacks onto it.
	 */
	private void ResolvePendingStatusEffectsToAdd() {
		beforeStatusEffectsAdded();
		for (int next1 = StatusEffectsToAdd.size() - 1; next1 >= 0; --next1) {
			boolean EffectFound = false;
			for (int next2 = 0; next2 < StatusEffects.size(); next2++) {
				if (StatusEffectsToAdd.get(next1).name.equals(StatusEffects.get(next2).name)) {
					EffectFound = true;
					if (StatusEffects.get(next2).MaximumStacks > 1) {
						StatusEffects.get(next2).Stacks++;
						if (StatusEffects.get(next2).Stacks > StatusEffects.get(next2).MaximumStacks)
							StatusEffects.get(next2).Stacks = StatusEffects.get(next2).MaximumStacks;
						StatusEffects.get(next2).TimeSinceApplied = 0;
						// stack related quest updates
						if (GameInfo.CurrentZone() == LevelMap.Zone.city && StatusEffects.get(next2).name.equals("Chill") && StatusEffects.get(next2).Stacks == 5)
							QuestTracker.GetByName("Chill Out").IncreaseProgress();
						if (GameInfo.CurrentZone() == LevelMap.Zone.temple && StatusEffects.get(next2).name.equals("PaladinEffect") && StatusEffects.get(next2).Stacks == 3)
							QuestTracker.GetByName("Paladin").IncreaseProgress();
					} else
					 	StatusEffects.get(next2).TimeSinceApplied = 0;
				}
			}
			if (!EffectFound)
				StatusEffects.add(StatusEffectsToAdd.get(next1));
		
			StatusEffectsToAdd.remove(next1);
		}
	}
	
	/**
	 * Effects only tick while enemies are spawned; the backward loop keeps indices valid if an
	 * effect removes itself during its Update.
	 */
	private void UpdateStatusEffects() {
		if (!GameInfo.SpawnedEnemies.isEmpty()) {
			for (int next = StatusEffects.size() - 1; next >= 0; --next)
				StatusEffects.get(next).Update(this);
		}
	}
	
	/**
	 * Buff sums add every active effect's contribution; an empty list gives 0, which leaves the
	 * geared value unchanged.
	 */
	float StrBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).StrBuff();
		return buff;
	}

	float DefBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).DefBuff();
		return buff;
	}

	float IntBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).IntBuff();
		return buff;
	}

	float SpdBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).SpdBuff();
		return buff;
	}

	float LckBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).LckBuff();
		return buff;
	}
	
	float DmgBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).FinalDmgBuffPercent();
		return buff;
	}
	
	float AdrBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).FinalAdrBuffPercent();
		return buff;
	}

	float AssaultBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).FinalAssaultBuffPercent();
		return buff;
	}

	float FortifyBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).FinalFortifyBuffPercent();
		return buff;
	}

	float HolyBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			buff += StatusEffects.get(i).FinalHolyBuffPercent();
		return buff;
	}

	/**
	 * Counts the effects whose type is debuff.
	 */
	public int DebuffCount() {
		int Debuffs = 0;
		for (StatusEffect debuff: StatusEffects)
			if (debuff.isType(StatusEffect.Type.debuff))
				Debuffs++;
		
		return Debuffs;
	}

	/**
	 * The debuff percents are summed and subtracted from 1, with a floor of 0.25, so debuffs can
	 * remove at most 75% of a stat. Example: debuffs summing 0.9 give 0.25; a negative sum gives a
	 * factor above 1.
	 */
	float StrDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalStrDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	float DefDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalDefDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	float IntDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalIntDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	float SpdDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalSpdDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	float LckDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalLckDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}
	
	float DmgDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalDmgDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	public float AdrDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalAdrDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}
	
	float AssaultDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalAssaultDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	float FortifyDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalFortifyDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}

	float HolyDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); i++)
			debuff += StatusEffects.get(i).FinalHolyDebuffPercent();
		return 1 - debuff > .25f ? 1 - debuff : .25f;
	}
	
	/**
	 * Hardcore caps each special charge count at 2, other modes at 5; the two methods below follow
	 * the same rule.
	 */
	public int MaxHealCount() {
		if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
			return 2;
		return 5;
	}
	
	public int MaxCleanseCount() {
		if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
			return 2;
		return 5;
	}
	
	public int MaxRushCount() {
		if (GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
			return 2;
		return 5;
	}
	
	/**
	 * Past the cap the count is clamped silently; below it the gain shows the OverKill icon and
	 * saves progress outside Hardcore. Cleanse uses ControlledKill and Rush uses FlawlessKill in
	 * the same way.
	 */
	public void AddHealCount() {
		HealCount ++;
		if (HealCount > MaxHealCount())
			HealCount = MaxHealCount();
		else {
			Sprite.Effects.add(new SpecialKillIcon(SpecialKill.Type.OverKill));
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore)
				GameInfo.SaveProgress();
		}
	}
	
	public void AddCleanseCount() {
		CleanseCount ++;
		if (CleanseCount > MaxCleanseCount())
			CleanseCount = MaxCleanseCount();
		else {
			Sprite.Effects.add(new SpecialKillIcon(SpecialKill.Type.ControlledKill));
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore)
				GameInfo.SaveProgress();
		}
	}
	
	public void AddRushCount() {
		RushCount ++;
		if (RushCount > MaxRushCount())
			RushCount = MaxRushCount();
		else {
			Sprite.Effects.add(new SpecialKillIcon(SpecialKill.Type.FlawlessKill));
			if (GameInfo.CurrentGameMode != GameInfo.GameMode.Hardcore)
				GameInfo.SaveProgress();
		}
	}
	
	/**
	 * True only while the running skill is named "Parry Strike".
	 */
	public boolean inParry() {
		if (CurrentSkill != null && CurrentSkill.name.equals("Parry Strike"))
			return true;
		
		return false;
	}
	
	/**
	 * Button indexes SpecialSkill (0 Heal, 1 Cleanse, 2 Rush); unlike UseSkill it does not check
	 * stun, the enemy's action or CurrentSkill.
	 */
	public void UseSpecial(int Button) {
		if (!SpecialSkill[Button].onCooldown && SpecialSkill[Button].CanUse())
			SpecialSkill[Button].Start();
	}
	
	/**
	 * Builds a new Jump each time and starts it only when not stunned, no skill is running and the
	 * enemy is in battle stance, death, charge-cast or flinch; it reads GameInfo.Enemy without a
	 * null check, so an enemy must exist.
	 */
	public void UseJump() {
		if (!Stunned &&
				(GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.chargecast || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.flinch)
				&& CurrentSkill == null) {
			Jump Jump = new Jump();
			Jump.Start();
		}		
	}
	
	/**
	 * Returns whether the press did something. In the TempleBoss area every button only starts the
	 * forward-stab animation, unless the hero is already in forward stab or hold frame. Reflect
	 * and Last Stand skip the stun, enemy-action and cooldown checks, the cancel check and the
	 * global cooldown. Every other skill needs no stun (Refresh exempt), an enemy in one of four
	 * actions (Parry Strike exempt), no cooldown, no running skill and CanUse.
	 */
	public boolean UseSkill(int Button) {
		boolean Activated = true;
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.TempleBoss) {
			if ((Animator.currentAction != HeroAnimator.Action.forwardstab && Animator.currentAction != HeroAnimator.Action.holdframe)) 
				Animator.BeginNewAction(HeroAnimator.Action.forwardstab);
			else
				Activated = false;
		} else if ((EquippedSkill[Button].name.equals("Reflect") || EquippedSkill[Button].name.equals("Last Stand"))
				&& EquippedSkill[Button].CanUse() && CurrentSkill == null) {
			// these skills ignore stuns, enemy actions and cooldowns
			beforeSkillUsed(Button);
			EquippedSkill[Button].Start();
			pendingLastSkillUsed = EquippedSkill[Button];
			// Runs after Start; in the temple zone it reads CurrentSkill's type, so it relies on
			// the skill being current by then.
			onSkillUsed();
		} else if ((!Stunned || EquippedSkill[Button].name.equals("Refresh")) && (GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.battlestance || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.death || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.chargecast || GameInfo.Enemy.animator.currentAction == EnemyAnimator.Action.flinch || EquippedSkill[Button].name.equals("Parry Strike"))
				&& !EquippedSkill[Button].onCooldown && CurrentSkill == null && EquippedSkill[Button].CanUse()) {
			beforeSkillUsed(Button);
			if (!CancelHeroSkill) {
				EquippedSkill[Button].Start();
				pendingLastSkillUsed = EquippedSkill[Button];
				// Puts the other flagged equipped skills on at least the global cooldown after
				// this skill starts.
				ApplyGlobalCooldown();
				onSkillUsed();
			} else {
				CancelHeroSkill = false;
				Activated = false;
			}
		} else
			Activated = false;
		
		return Activated;
	}
	
	/**
	 * With an enemy present, the running skill is updated; on the first frame CurrentSkill is null
	 * again, onSkillEnded fires once and the pending skill becomes LastSkillUsed. Cooldowns tick
	 * even with no enemy, and every SpecialSkill slot is expected to be filled, as
	 * LoadSpecialSkills does.
	 */
	private void UpdateSkills() {
		if (GameInfo.Enemy != null) {
			if (CurrentSkill != null) {
				CurrentSkill.Update();
				wasUsingSkill = true;
			} else if (wasUsingSkill) {
				onSkillEnded();
				LastSkillUsed = pendingLastSkillUsed;
				wasUsingSkill = false;
			}
		}
		
		for (int i = 0; i < EquippedSkill.length; i++)
			if (EquippedSkill[i] != null)
				EquippedSkill[i].CheckCooldown();
		for (HeroActiveSkill skill: SpecialSkill)
			skill.CheckCooldown();
	}
	
	/**
	 * Scales by the animator of GameInfo.Hero, not necessarily this instance's.
	 */
	public float FinalGlobalCooldown() {
		return GlobalCooldown * GameInfo.Hero.Animator.SpeedAnimationEffect();
	}
	
	/**
	 * For each skill flagged to share the global cooldown: an idle skill goes on a fresh global
	 * cooldown, and a cooling skill with less time left than the global cooldown restarts at that
	 * length; longer cooldowns are left alone. Example: global cooldown 0.93, WaitTime 5 with 4.5
	 * elapsed leaves 0.5, so the skill restarts with a 0.93 wait.
	 */
	public void ApplyGlobalCooldown() {
		for (int i = 0; i < EquippedSkill.length; i++)
			if (EquippedSkill[i] != null && EquippedSkill[i].ApplyGlobalCooldown)
				if (EquippedSkill[i].onCooldown) {
					if (EquippedSkill[i].WaitTime - EquippedSkill[i].TimeSinceCooldownStarted < FinalGlobalCooldown()) {
						EquippedSkill[i].TimeSinceCooldownStarted = 0;
						EquippedSkill[i].WaitTime = FinalGlobalCooldown();
					}
				} else {
					EquippedSkill[i].TimeSinceCooldownStarted = 0;
					EquippedSkill[i].WaitTime = FinalGlobalCooldown();
					EquippedSkill[i].onCooldown = true;
				}
	}
	
	public void SetSkillsCanUse() {
		if (EquippedSkill[0] != null)
			EquippedSkill[0].setCanUse(true);
		if (EquippedSkill[1] != null)
			EquippedSkill[1].setCanUse(true);
		if (EquippedSkill[2] != null)
			EquippedSkill[2].setCanUse(true);
		if (EquippedSkill[3] != null)
			EquippedSkill[3].setCanUse(true);
		if (EquippedSkill[4] != null)
			EquippedSkill[4].setCanUse(true);
		if (EquippedSkill[5] != null)
			EquippedSkill[5].setCanUse(true);
	}
	
	/**
	 * Face gear and any other type not listed return null.
	 */
	public Gear GetGear(Gear.Type Type) {
		Gear G = null;
		
		switch (Type) {
		case head: 
			G = Head;
			break;
		case chest:
			G = Chest;
			break;
		case pants:
			G = Pants;
			break;
		case boots:
			G = Boots;
			break;
		case shoulders:
			G = Shoulders;
			break;
		case gloves:
			G = Gloves;
			break;
		case shield:
			G = Shield;
			break;
		case weapon:
			G = Weapon;
			break;
		default:
			break;
		}
		
		return G;
	}
	
	/**
	 * Replaces the slot matching the gear's type and saves equipment on every call, including for
	 * types with no slot here.
	 */
	public void EquipGear(Gear G) {
		switch (G.type) {
		case head: 
			Head = G;
			break;
		case chest:
			Chest = G;
			break;
		case pants:
			Pants = G;
			break;
		case boots:
			Boots = G;
			break;
		case shoulders:
			Shoulders = G;
			break;
		case gloves:
			Gloves = G;
			break;
		case shield:
			Shield = G;
			break;
		case weapon:
			Weapon = G;
			break;
		default:
			break;
		}
		
		GameInfo.SaveEquipment();
	}
	
	/**
	 * Skips a skill whose name is already known, so the first instance learned is kept.
	 */
	public void LearnSkill(HeroActiveSkill Skill) {
		for (HeroActiveSkill Known: KnownActiveSkills)
			if (Known.name.equals(Skill.name))
				return;
		
		KnownActiveSkills.add(Skill);
	}

	/**
	 * Returns the known instance itself, so the equipped slot and the known list refer to the same
	 * skill object.
	 */
	public HeroActiveSkill GetSkill(String Name) {
		for (HeroActiveSkill Known: KnownActiveSkills)
			if (Known.name.equals(Name))
				return Known;
		
		return null;
	}
	
	/**
	 * Equipping swaps: any slot already holding the named skill receives what the target slot
	 * held, then the target gets the known skill. Example: the skill in slot 0 and X in slot 2,
	 * equipping it to slot 2 leaves X in 0 and the skill in 2. An unknown name leaves the target
	 * slot null.
	 */
	public void EquipSkill(String Name, int Slot) {
		if (EquippedSkill[0] != null && EquippedSkill[0].name == Name)
			EquippedSkill[0] = EquippedSkill[Slot];
		if (EquippedSkill[1] != null && EquippedSkill[1].name == Name)
			EquippedSkill[1] = EquippedSkill[Slot];
		if (EquippedSkill[2] != null && EquippedSkill[2].name == Name)
			EquippedSkill[2] = EquippedSkill[Slot];
		if (EquippedSkill[3] != null && EquippedSkill[3].name == Name)
			EquippedSkill[3] = EquippedSkill[Slot];
		if (EquippedSkill[4] != null && EquippedSkill[4].name == Name)
			EquippedSkill[4] = EquippedSkill[Slot];
		if (EquippedSkill[5] != null && EquippedSkill[5].name == Name)
			EquippedSkill[5] = EquippedSkill[Slot];
		
		EquippedSkill[Slot] = GetSkill(Name);
		
		UI.RefreshSkillButtons();
	}
	
	/**
	 * Resets the loadout to Assault in slot 0 with the other five slots empty, then rebuilds the
	 * special skills.
	 */
	public void LoadSkills() {
		LearnSkill(new Assault());
		
		EquippedSkill[0] = GetSkill("Assault");
		EquippedSkill[1] = null;
		EquippedSkill[2] = null;
		EquippedSkill[3] = null;
		EquippedSkill[4] = null;
		EquippedSkill[5] = null;
		
		LoadSpecialSkills();
	}
	
	public void LoadSpecialSkills() {
		SpecialSkill[0] = new Heal();
		SpecialSkill[1] = new Cleanse();
		SpecialSkill[2] = new Rush();
	}
	
	/**
	 * Effects are scanned in list order and the first VengeanceEffect or ReflectEffect decides:
	 * Vengeance ignores the stun, and Reflect passes it to the enemy instead. Otherwise the stun
	 * replaces the current one only if it is longer than the time left. Example: stuntime 2 with
	 * 1.5 elapsed leaves 0.5, so a 1-second stun restarts the timer at 1 but a 0.3-second stun
	 * does not; the sound and onStun fire in both cases.
	 */
	public void BeginStun(float StunDur) {
		for (StatusEffect next: StatusEffects)
			if (next.name.equals("VengeanceEffect"))
				return;
			else if (next.name.equals("ReflectEffect")) {
				if (GameInfo.Enemy != null)
					GameInfo.Enemy.BeginStun(StunDur);
				return;
			}
		
		Stunned = true;
		GameInfo.PlaySoundRandomPitch(GameInfo.Stun, 1);
		if (StunDur > stuntime - timesincestun) {
			stuntime = StunDur;
			timesincestun = 0;
		}
		
		onStun();
	}
	
	public void UpdateStun() {
		timesincestun += GameInfo.HeroElapsedGameTime();
		if (timesincestun > stuntime) 
			Stunned = false;
	}
	
	/**
	 * Places the relic particles at a per-frame pixel offset from the sprite's top-left corner;
	 * frames without an entry use offset 0, 0.
	 */
	private void UpdateRelicParticles() {
		int ParticleX = 0;
		int ParticleY = 0;
		
		switch (Frame.getFrameToDraw()) {
		case 0:
			ParticleX = 266;
			ParticleY = 245;
			break;
		case 1:
			ParticleX = 290;
			ParticleY = 256;
			break;
		case 2:
			ParticleX = 303;
			ParticleY = 269;
			break;
		case 3:
			ParticleX = 286;
			ParticleY = 242;
			break;
		case 4:
			ParticleX = 245;
			ParticleY = 233;
			break;
		case 5:
			ParticleX = 213;
			ParticleY = 254;
			break;
		case 6:
			ParticleX = 207;
			ParticleY = 273;
			break;
		case 7:
			ParticleX = 212;
			ParticleY = 252;
			break;
		case 8:
			ParticleX = 254;
			ParticleY = 235;
			break;
		case 9:
			ParticleX = 279;
			ParticleY = 255;
			break;
		case 10:
			ParticleX = 280;
			ParticleY = 258;
			break;
		case 11:
			ParticleX = 281;
			ParticleY = 258;
			break;
		case 12:
			ParticleX = 281;
			ParticleY = 259;
			break;
		case 13:
			ParticleX = 305;
			ParticleY = 270;
			break;
		case 14:
			ParticleX = 213;
			ParticleY = 254;
			break;
		case 15:
			ParticleX = 203;
			ParticleY = 249;
			break;
		case 16:
			ParticleX = 219;
			ParticleY = 383;
			break;
		case 17:
			ParticleX = 305;
			ParticleY = 214;
			break;
		case 18:
			ParticleX = 306;
			ParticleY = 244;
			break;
		case 19:
			ParticleX = 387;
			ParticleY = 294;
			break;
		case 20:
			ParticleX = 273;
			ParticleY = 294;
			break;
		case 21:
			ParticleX = 305;
			ParticleY = 214;
			break;
		case 22:
			ParticleX = 264;
			ParticleY = 247;
			break;
		case 23:
			ParticleX = 390;
			ParticleY = 284;
			break;
		case 24:
			ParticleX = 342;
			ParticleY = 264;
			break;
		case 25:
			ParticleX = 268;
			ParticleY = 323;
			break;
		case 26:
			ParticleX = 235;
			ParticleY = 337;
			break;
		case 27:
			ParticleX = 291;
			ParticleY = 288;
			break;
		case 28:
			ParticleX = 234;
			ParticleY = 202;
			break;
		case 29:
			ParticleX = 289;
			ParticleY = 369;
			break;
		case 30:
			ParticleX = 250;
			ParticleY = 247;
			break;
		case 31:
			ParticleX = 315;
			ParticleY = 271;
			break;
		default:
			break;
		}
		Relic.setPosition(DrawLocation().x + ParticleX, DrawLocation().y + ParticleY);
	}
	
	/**
	 * The order matters: effects tick before skills, queued effects merge after both (so a newly
	 * added effect first acts next frame), and battle consequences resolve last so damage and
	 * healing queued this frame land in the same frame. Blood follows the hero on screen
	 * horizontally but keeps the world y. If GoInvisible and Appear are both set, the two 0.05
	 * steps cancel.
	 */
	public void Update() {
		Animator.Update(this);
		if (Stunned)
			UpdateStun();	
		UpdateStatusEffects();
		UpdateSkills();
		ResolvePendingStatusEffectsToAdd();
		ResolveBattleConsequences();
		if (Blood != null) {
			Blood.setPosition(Center.x - Camera.Location.x, Center.y);
			if (Blood.isComplete())
				Blood = null;
		}
		
		if (Relic != null)
			UpdateRelicParticles();
		
		if (GoInvisible)
			alpha = alpha - .05f;
		if (alpha < 0)
			alpha = 0;
		
		if (Appear)
			alpha = alpha + .05f;
		if (alpha > 1)
			alpha = 1;
	}
	
	/**
	 * A lighter update that animates, times the stun, moves particles and fades, but skips status
	 * effects, skills, queued effects and battle resolution, so accumulators wait until the next
	 * full Update.
	 */
	public void UpdateActing() {
		Animator.Update(this);
		if (Stunned)
			UpdateStun();	
		
		if (Relic != null)
			UpdateRelicParticles();
		
		if (Blood != null) {
			Blood.setPosition(Center.x - Camera.Location.x, Center.y);
			if (Blood.isComplete())
				Blood = null;
		}
		
		if (GoInvisible)
			alpha = alpha - .05f;
		if (alpha < 0)
			alpha = 0;
		
		if (Appear)
			alpha = alpha + .05f;
		if (alpha > 1)
			alpha = 1;
	}
	
	/**
	 * The relic is drawn only for a visible hero without an atlas, holding a holy-relic shield
	 * with a one-handed weapon in adventure state, and advances at half the elapsed time. Blood is
	 * drawn after the frame so it appears over the hero.
	 */
	public void Draw() {
		if (Relic != null && alpha > 0)
			if (Frame.Atlas == null && Shield.isHolyRelic && GameInfo.CurrentGameState == GameInfo.GameState.adventure && !Weapon.isTwoHander)
				Relic.draw(Sprite.Batch, GameInfo.ElapsedGameTime() / 2);	
		
		Frame.Draw(this);
		
		if (Blood != null)
			Blood.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
	}
	
	/**
	 * Adrenaline always resolves, but damage and healing accumulators are left untouched while the
	 * death action plays. Health is rechecked after onHeroDeath, so a hook that restores Health
	 * prevents the death action, slow motion and onBattleOver.
	 */
	private void ResolveBattleConsequences() {
		ResolveAdrenaline();
		if (Animator.currentAction != HeroAnimator.Action.death) {
			ResolveDamageTaken();
			ResolveDOTDamageTaken();
			ResolveHealingTaken();
			ResolveMaxHealthDamage();
		}
		
		if (Health > MaxHealth())
			Health = MaxHealth();
		if (Adrenaline > MaxAdrenaline)
			Adrenaline = MaxAdrenaline;
		if (Health <= 0 && Animator.currentAction != HeroAnimator.Action.death) 
			onHeroDeath();
		if (Health <= 0 && Animator.currentAction != HeroAnimator.Action.death) {
			Health = 0;
			Animator.BeginNewAction(HeroAnimator.Action.death);
			GameInfo.StartSlowMotion(5, 12, 12);
			CurrentSkill = null;
			onBattleOver();
		}
	}

	/**
	 * Regen is added once per second of hero time while enemies are spawned. Gains and spending
	 * below 1 stay pending until they reach 1. Adrenaline is floored at 0 here; the cap is applied
	 * by ResolveBattleConsequences.
	 */
	private void ResolveAdrenaline() {
		if (GameInfo.SpawnedEnemies != null && GameInfo.SpawnedEnemies.size() > 0) {
			TimeSinceAdrenalineRegen += GameInfo.HeroElapsedGameTime();
			if (TimeSinceAdrenalineRegen >= 1) {
				AdrenalineGained += FinalAdrenalineRegen();
				TimeSinceAdrenalineRegen = 0;
			}
		}

		if (AdrenalineGained >= 1) {
			beforeHeroAdrenalineGain();
			Adrenaline += AdrenalineGained;
			onHeroAdrenalineGain();
			AdrenalineGained = 0;
		}

		if (AdrenalineSpent >= 1) {
			Adrenaline += -AdrenalineSpent;
			onHeroAdrenalineLoss();
			AdrenalineSpent = 0;
		}
		
		if (Adrenaline < 0)
			Adrenaline = 0;
	}
	
	/**
	 * With a one-handed weapon, healing is multiplied by 1 plus the shield's increased healing,
	 * before the effect hooks adjust it. Example: 20 healing with a 0.25 bonus becomes 25. Both
	 * heal kinds also grow healBuffer. PercentHealingTaken is reset every call, so it holds only
	 * this frame's healing as a fraction of MaxHealth.
	 */
	private void ResolveHealingTaken() {
		PercentHealingTaken = 0;
		
		if (HealingTaken >= 1) {
			if (!Weapon.isTwoHander)
				HealingTaken *= Shield.IncreasedHealing() + 1;
			affectHealingTaken();
			Health += HealingTaken;
			healBuffer += HealingTaken;
			Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.heal, HealingTaken, Center));
			PercentHealingTaken = HealingTaken / MaxHealth();
			HealingTaken = 0;
		}

		if (HOTs >= 1) {
			if (!Weapon.isTwoHander)
				HOTs *= Shield.IncreasedHealing() + 1;
			affectHotsTaken();
			Health += HOTs;
			healBuffer += HOTs;
			Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.heal, HOTs, Center));
			PercentHealingTaken += HOTs / MaxHealth();
			HOTs = 0;
		}
	}

	/**
	 * Raw damage is scaled by the enemy's damage multiplier, then reduced by DamageReduction.
	 * Example: 10 raw, enemy multiplier 1.5 and reduction 0.6 give 15, then 6. beforeDamageTaken
	 * runs on this final value before Health drops.
	 */
	private void ResolveDamageTaken() {
		if (DamageTaken >= 1) {
			if (GameInfo.Enemy != null)
				DamageTaken *= GameInfo.Enemy.FinalDmg(); 
			DamageTaken += -(DamageTaken * DamageReduction());
			beforeDamageTaken();
			Health += -DamageTaken;
			onDamageTaken();
			if (DamageTaken >= .1f)
				Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.damage, DamageTaken, Center));
			DamageTaken = 0;
			if (Health <= 0) 
				onLethalDamageTaken();
		}
	}
	
	/**
	 * Damage over time skips the enemy multiplier and DamageReduction.
	 */
	private void ResolveDOTDamageTaken() {
		if (DOTDamageTaken >= 1) {
			beforeDOTDamageTaken();
			Health += -DOTDamageTaken;
			Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.DOTdamage, DOTDamageTaken, Center));
			DOTDamageTaken = 0;
		}
	}
	
	/**
	 * Scaled and reduced like normal damage, but subtracted from maxHealth instead of Health.
	 */
	private void ResolveMaxHealthDamage() {
		if (MaxHealthDamageTaken >= 1) {
			if (GameInfo.Enemy != null)
				MaxHealthDamageTaken *= GameInfo.Enemy.FinalDmg(); 
			MaxHealthDamageTaken += -(MaxHealthDamageTaken * DamageReduction());
			maxHealth += -MaxHealthDamageTaken;
			MaxHealthDamageTaken = 0;
		}
	}
	
	/**
	 * The hook loops below run from the end of the list so an effect that removes itself does not
	 * cause another to be skipped.
	 */
	private void onLethalDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onLethalDamageTaken();
	}

	/**
	 * Any resolved hit clears the Flawless quest flag.
	 */
	private void onDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onDamageTaken();
		
		for (int i = EquippedSkill.length - 1; i >= 0; --i)
			if (EquippedSkill[i] != null)
				EquippedSkill[i].onDamageTaken();
		
		if (QuestTracker.Flawless)
			QuestTracker.Flawless = false;
	}
	
	private void affectHealingTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).affectHealingTaken();
	}
	
	private void affectHotsTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).affectHotsTaken();
	}

	/**
	 * Hero effects, equipped skills and enemy effects are told in that order. In the temple zone a
	 * builder-type skill resets the "Impossible" quest and any other type advances it silently.
	 */
	private void onSkillUsed() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onSkillUsed();

		for (int i = EquippedSkill.length - 1; i >= 0; --i)
			if (EquippedSkill[i] != null)
				EquippedSkill[i].onSkillUsed();
		
		if (GameInfo.Enemy != null)
			for (int i = GameInfo.Enemy.StatusEffects.size() - 1; i >= 0; --i)
				GameInfo.Enemy.StatusEffects.get(i).onSkillUsed();
		
		if (GameInfo.CurrentZone() == LevelMap.Zone.temple) {
			if (CurrentSkill.type == HeroActiveSkill.Adrenaline.Builder)
				QuestTracker.GetByName("Impossible").ResetProgress();
			else
				QuestTracker.GetByName("Impossible").IncreaseProgressSilent();
		}
	}
	
	private void onSkillEnded() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onSkillEnded();
	}
	
	private void beforeSkillUsed(int whichSkill) {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).beforeSkillUsed(whichSkill);	
	}

	/**
	 * The enemy's effects are told about the gain before the hero's own effects.
	 */
	private void beforeHeroAdrenalineGain() {
		if (GameInfo.Enemy != null)
			for (int i = GameInfo.Enemy.StatusEffects.size() - 1; i >= 0; --i)
				GameInfo.Enemy.StatusEffects.get(i).beforeHeroAdrenalineGain(GameInfo.Enemy);
		
		for (int next1 = StatusEffects.size() - 1; next1 >= 0; --next1)
			StatusEffects.get(next1).beforeHeroAdrenalineGain();
	}
	
	private void onHeroAdrenalineGain() {
		if (GameInfo.Enemy != null)
			for (int enemyEffect = GameInfo.Enemy.StatusEffects.size() - 1; enemyEffect >= 0; --enemyEffect)
				GameInfo.Enemy.StatusEffects.get(enemyEffect).onHeroAdrenalineGain();
	}
	
	private void onHeroAdrenalineLoss() {
		if (GameInfo.Enemy != null)
			for (int next1 = GameInfo.Enemy.StatusEffects.size() - 1; next1 >= 0; --next1)
				GameInfo.Enemy.StatusEffects.get(next1).onHeroAdrenalineLoss();
		
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onHeroAdrenalineLoss();
	}
	
	/**
	 * Sums the current enemy's status-effect contributions; 0 when there is no enemy.
	 */
	private float onAssaultEffectivenessCheck() {
		float addEffectiveness = 0;
		if (GameInfo.Enemy != null)
			for (int next1 = GameInfo.Enemy.StatusEffects.size() - 1; next1 >= 0; --next1)
				addEffectiveness += GameInfo.Enemy.StatusEffects.get(next1).onAssaultEffectivenessCheck();

		return addEffectiveness;
	}

	/**
	 * LuckChance treats any total above 0 as a guaranteed success.
	 */
	private int onLuckCheck() {
		int lucky = 0;

		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			lucky += StatusEffects.get(i).onLuckCheck();
		
		return lucky;
	}
	
	private void beforeDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).beforeDamageTaken();
	}
	
	private void beforeStatusEffectsAdded() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).beforeStatusEffectsAdded();
	}
	
	/**
	 * Also called from ResolveBattleConsequences when the hero dies.
	 */
	public void onBattleOver() {
		for (int i = EquippedSkill.length - 1; i >= 0; --i)
			if (EquippedSkill[i] != null)
				EquippedSkill[i].onBattleOver();
	}
	
	private void onStun() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onStun();
	}
	
	/**
	 * Damage over time also clears the Flawless quest flag.
	 */
	private void beforeDOTDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).beforeDOTDamageTaken();
		
		QuestTracker.Flawless = false;
	}
	
	/**
	 * The enemy's active and tag skills react first, then the hero's own effects.
	 */
	public void onHeroDeath() {
		if (GameInfo.Enemy != null) {
			for (EnemyActiveSkill skill: GameInfo.Enemy.activeSkills)
				skill.onHeroDeath(GameInfo.Enemy);
			
			for (EnemyActiveSkill skill: GameInfo.Enemy.tagSkills)
				skill.onHeroDeath(GameInfo.Enemy);
		}
		for (int i = StatusEffects.size() - 1; i >= 0; --i)
			StatusEffects.get(i).onDeath();
	}
}
