/*
 * An enemy combatant in a turn-free battle: it holds stats, health, armor and barrier pools,
 * status effects and skills, and it is driven by two per-frame calls. UpdateAI counts down
 * randomized timers, picks a random usable skill and begins casting it. Update advances the stun,
 * the cast, skill cooldowns and the animation, merges queued status effects, and then resolves all
 * damage and healing gathered since the last frame. A finished cast becomes PendingSkill, and
 * UseSkill starts it once the hero is in a receptive action. Callers add raw amounts to the damage
 * and healing accumulator fields. ResolveBattleConsequences turns them into health loss in a fixed
 * order, and death is handled when health reaches zero. Drawing renders each frame twice on
 * Sprite.Batch, once untinted and once tinted.
 */
package com.zallaza.enemies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.UI;
import com.zallaza.effects.FloatingNumber;
import com.zallaza.effects.SpecialKill;
import com.zallaza.enemies.skills.EnemyActiveSkill;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.levels.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Enemy {
	/**
	 * World position of the sprite's middle. The constructors store the caller's Vector2 object
	 * itself, so later changes through either reference move the enemy.
	 */
	public Vector2 Center = new Vector2(0,0);
	public float Scale = 1;
	/**
	 * Alternate atlas that Draw(Level) uses while level.flicker is set.
	 */
	public TextureAtlas templeEvil;
	
	public TextureAtlas texture;

	public EnemyAnimator animator;
	/**
	 * The shadow is drawn at this absolute screen y. When the frame is flipped its x is
	 * DrawLocation().x + shadowX, and when unflipped it is DrawLocation().x + shadowXflip.
	 */
	public float shadowY = 83f;
	public float shadowX = 216f;
	public float shadowXflip = 180f;

	/**
	 * Level is a float. LevelUp counts, the XP table, DamageReduction, CheckForSpecialKill and
	 * SkillUseSpeed all read it.
	 */
	public float Level = 1;
	/**
	 * A positive value overrides the level-based table in XPworth(). Zero or below falls back to
	 * that table.
	 */
	public float XPWorth = 0;
	/**
	 * Armor absorbs physical damage and Barrier absorbs magic damage; see
	 * ResolvePhysicalDamageTaken and ResolveMagicDamageTaken. The Max fields are not read by the
	 * resolution code here.
	 */
	public float MaxHealth = 50;
	public float Health = 50;
	public float MaxArmor = 0;
	public float Armor = 0;
	public float MaxBarrier = 0;
	public float Barrier = 0;
	public float BaseStr = 5;
	public float BaseDef = 5;
	public float BaseInt = 5;
	public float BaseSpd = 5;
	public float BaseLck = 5;
	public float BaseDmg = 1;
	
	/**
	 * Effects are queued in StatusEffectsToAdd and merged into StatusEffects once per Update.
	 * During the merge, a duplicate name stacks or refreshes the existing effect instead of adding
	 * a second copy.
	 */
	public List<StatusEffect> StatusEffects = new ArrayList<StatusEffect>();
	public List<StatusEffect> StatusEffectsToAdd = new ArrayList<StatusEffect>();
	
	/**
	 * When set, Start(this) is called on every Update before anything else.
	 */
	public EnemyActiveSkill Dialogue = null;
	public List<EnemyActiveSkill> activeSkills = new ArrayList<EnemyActiveSkill>();
	public List<EnemyActiveSkill> tagSkills = new ArrayList<EnemyActiveSkill>();
	/**
	 * Read right after the beforeSkillUsed hooks run in UseSkill. When true, the pending skill is
	 * dropped, the flag is cleared and the blindswipe action plays instead.
	 */
	public boolean CancelSkillUsed = false;
	/**
	 * Minimum wait, in seconds, that ApplyGlobalCooldown puts on each active (spam) skill.
	 */
	float GlobalCooldown = 0.93f;
	/**
	 * When the enemy dies, setCanUse(true) is called on this hero skill.
	 */
	public HeroActiveSkill DireSacrificeDisallowedSkill = null;
	
	/**
	 * isCasting is true from BeginCasting until FinishCasting or an accepted CancelCast.
	 * CastingLastUpdate is copied from it at the end of each ResolveBattleConsequences, and
	 * CheckForSpecialKill reads it.
	 */
	public boolean isCasting = false;
	public boolean CastingLastUpdate = false;
	public float TimeSinceStartedCast = 0;
	/**
	 * Copied from the skill in BeginCasting and raised to at least 0.5 seconds.
	 */
	public float CastTime = 0.5f;
	
	/**
	 * LastSkill is set when UseSkill starts a skill, and SetColor tints by its name. While
	 * CurrentSkill is non-null, UseSkill starts nothing new and death is deferred. SkillToCast is
	 * the skill being channelled.
	 */
	public EnemyActiveSkill LastSkill;
	public EnemyActiveSkill CurrentSkill;	
	public EnemyActiveSkill SkillToCast;
	
	boolean usedTag = false;
	/**
	 * Selects both the LevelUp growth rates and the UpdateAI branch.
	 */
	public enum Type {
		peon,
		boss,
	};
	public Type type = Type.peon;
	public enum Size {
		small,
		medium,
		large,
	}
	public Size size = Size.small;
	/**
	 * One-shot gate: GenerateLoot clears it, so a second call does nothing.
	 */
	public boolean DropLoot = true;
	
	/**
	 * A skill whose cast has finished and which is waiting for UseSkill to start it.
	 */
	public EnemyActiveSkill PendingSkill = null;
	/**
	 * Base waits in seconds. The actual wait is drawn uniformly from 0.5×avg up to 1.5×avg, then
	 * divided by SkillUseSpeed().
	 */
	public float AverageSpamWait = 4.0f;
	public float AverageTagWait = 6.0f;
	/**
	 * TimeSinceLastSkill counts up and is compared against TimeUntilNextSkillUse.
	 * TimeUntilNextTagUse counts down, and a tag skill is tried once it is no longer positive.
	 */
	float TimeSinceLastSkill = 0;
	public float TimeUntilNextSkillUse;
	float TimeUntilNextTagUse = 0.0f;
	/**
	 * Number of stuns in the current diminishing window. Each stun after the first is divided by
	 * (StunDiminish + 1), and the count resets after totalstundiminishcycle seconds.
	 */
	public int StunDiminish = 0;
	/**
	 * Copy of Stunned taken at the end of each ResolveBattleConsequences, so that
	 * CheckForSpecialKill sees the previous resolution's state.
	 */
	private boolean StunnedLastUpdate = false;
	public boolean Stunned = false;
	/**
	 * stuntime is the length of the current stun and timesincestun is the time elapsed in it. The
	 * stun ends once timesincestun exceeds stuntime.
	 */
	public float stuntime;
	public float timesincestun;
	public float timesincestundiminish = 0f;
	public float totalstundiminishcycle  = 15f;
	public boolean isRecharge = false;
	/**
	 * While set, alpha drops by 0.1 per Update and stops at 0, so the sprite is fully transparent
	 * after 10 updates.
	 */
	public boolean GoInvisible = false;
	public float alpha = 1f;
	/**
	 * An altar shifts its draw position 75 to the right, draws the Eternal and Top layers, fades
	 * EternalRealmAlpha, and keeps Lightning even after that effect completes.
	 */
	public boolean isAltar = false;
	/**
	 * Both particle effects are repositioned on every Update, and Blood is released once it
	 * completes.
	 */
	public ParticleEffect Lightning;
	public ParticleEffect Blood;
	/**
	 * Another enemy that this one updates and draws first, before itself.
	 */
	public Enemy Sacrifice;

	/**
	 * While a flag is set, EternalRealmAlpha moves by 0.02 per Update toward 1 or toward 0, and
	 * UpdateEternalRealmAlpha clamps it.
	 */
	public boolean FadeInEternalRealm = false;
	public boolean FadeOutEternalRealm = false;
	public float EternalRealmAlpha = 0f;

	/**
	 * Accumulators that callers add raw amounts to. Each is converted and zeroed during
	 * ResolveBattleConsequences, but only once it reaches 1; smaller amounts carry over and keep
	 * accumulating.
	 */
	public float PhysicalDamageTaken = 0;
	public float MagicDamageTaken = 0;
	public float DamageTaken = 0;
	public float DOTMagicDamageTaken = 0;
	public float DOTDamageTaken = 0;
	public float HealingTaken = 0;

	/**
	 * Screen-space center, which is the world Center minus the camera. The FireCityBoss boss is
	 * shifted by (-202, +110) and an altar by +75 in x.
	 */
	public Vector2 DrawCenter() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && type == Type.boss)
			return new Vector2(Center.x - Camera.Location.x - 202f, Center.y - Camera.Location.y + 110);
		if (isAltar)
			return new Vector2(Center.x - Camera.Location.x + 75, Center.y - Camera.Location.y);
		return new Vector2(Center.x - Camera.Location.x, Center.y - Camera.Location.y);
	}
	/**
	 * Screen-space bottom-left corner of the frame box. The ArchDemon check comes first, so it
	 * takes the +101 y offset even on FireCityBoss, where bosses otherwise get -101. Example:
	 * Center (1000,300), camera (600,0) and a 512 frame give (144,44).
	 */
	public Vector2 DrawLocation() {
		if (texture == Sprite.ArchDemon)
			return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x - 202f, Center.y - FrameHeight / 2 - Camera.Location.y + 101);
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && type == Type.boss)
			return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x - 202f, Center.y - FrameHeight / 2 - Camera.Location.y - 101);
		if (isAltar)
			return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x + 75, Center.y - FrameHeight / 2 - Camera.Location.y);
		return new Vector2(Center.x - FrameWidth / 2 - Camera.Location.x, Center.y - FrameHeight / 2 - Camera.Location.y);
	}
	public float FrameWidth = 512;
	public float FrameHeight = 512;
	/**
	 * World-space bounds with no camera offset, centered on Center.
	 */
	public Rectangle Area() {
		return new Rectangle(Center.x - FrameWidth / 2, Center.y - FrameHeight / 2, FrameWidth, FrameHeight);
	}

	/**
	 * Returns 0 while GameInfo.Progress is negative; otherwise returns XPWorth if it is positive,
	 * else the table value. The table quadruples per level from 2 at Level ≤ 1, and a fractional
	 * level takes the next bracket: 2.5 gives 32. Anything above 9 gives a flat 200000.
	 */
	public float XPworth() {
		if (GameInfo.Progress >= 0) {
			if (XPWorth > 0)
				return XPWorth;
			return 
					Level <= 1 ? 2 :
						Level <= 2 ? 8 :
							Level <= 3 ? 32 :
								Level <= 4 ? 128 : 
									Level <= 5 ? 512 :
										Level <= 6 ? 2048 :
											Level <= 7 ? 8192 :
												Level <= 8 ? 32768 :
													Level <= 9 ? 131072 : 
														200000;
		}
		return 0;
	}

	/**
	 * Source for the randomized skill waits and the random skill picks.
	 */
	Random r = new Random();

	/**
	 * Builds a peon without level-ups or skill selection, so activeSkills and tagSkills stay empty
	 * and TimeUntilNextSkillUse stays 0. A null atlas falls back to Sprite.Thug.
	 */
	public Enemy(Vector2 loc, TextureAtlas tex) {

		texture = tex;
		if (texture == null)
			texture = Sprite.Thug;
		Center = loc;
		animator = new EnemyAnimator(this);
		
		type = Type.peon;
	
	}
	/**
	 * The boss base health of 150 is set before leveling so that growth adds on top of it. Skills
	 * are chosen only after leveling, because isAvailable receives this enemy with its final
	 * stats. SetNextSkillTime comes last because it divides by the levelled speed.
	 */
	public Enemy(Vector2 loc, Type t, float lvl, TextureAtlas tex) {

		texture = tex;
		if (texture == null)
			texture = Sprite.Thug;
		Center = loc;
		animator = new EnemyAnimator(this);
		type = t;
		Level = lvl;
		if (t == Type.boss) {
			MaxHealth = 150;
			Health = MaxHealth;
		}		
		// Runs LevelUp once for each whole step above 1. Level 3 gives two calls: a peon ends with
		// 330 health and 21 in each stat, a boss with 950 health and 25. Level 2.5 also gives two
		// calls.
		for (float i = 1; i < Level; ++i) {
			LevelUp();
		}
		
		
		ChooseSpamSkills();
		ChooseTagSkills();
		
		SetNextSkillTime();
	}

	/**
	 * Raises the base stats and MaxHealth by fixed per-type amounts and refills Health completely.
	 */
	public void LevelUp() {
		switch(type) {
			case peon:
				BaseStr += 8;
				BaseDef += 8;
				BaseInt += 8;
				BaseSpd += 8;
				BaseLck += 8;  
				MaxHealth += 140;
				Health = MaxHealth;
				break;
			case boss:
				BaseStr += 10;
				BaseDef += 10;
				BaseInt += 10;
				BaseSpd += 10;
				BaseLck += 10;
				MaxHealth += 400;
				Health = MaxHealth;
				break;
			default:
				break;
		}
	}

	boolean dead = false;

	boolean hadBarrier = true;
	boolean hadArmor = true;

	/**
	 * Compares the health fraction against percent; for example, 0.25 is true at or below a
	 * quarter of MaxHealth.
	 */
	public boolean LowHealth(float percent) {
		return (Health / MaxHealth <= percent);
	}

	/**
	 * Each Final stat is the base plus the flat status-effect bonuses, multiplied by the debuff
	 * factor.
	 */
	public float FinalStr() {
		return (BaseStr + StrBuffs()) * StrDebuffs();
	}

	public float FinalDef() {
		return (BaseDef + DefBuffs()) * DefDebuffs();
	}

	public float FinalInt() {
		return (BaseInt + IntBuffs()) * IntDebuffs();
	}

	public float FinalSpd() {
		return (BaseSpd + SpdBuffs()) * SpdDebuffs();
	}

	public float FinalLck() {
		return (BaseLck + LckBuffs()) * LckDebuffs();
	}

	public float FinalDmg() {
		return (BaseDmg + DmgBuffs()) * DmgDebuffs();
	}

	/**
	 * Fraction of hit damage removed, FinalDef / (50 × Level), capped at 0.9. Example: a level 3
	 * peon with FinalDef 21 gets 21/150 = 0.14.
	 */
	public float DamageReduction() {
		return Math.min(0.9f,
				FinalDef() / (50 * Level));
	}

	/**
	 * Matches on the effect's name string, so a renamed effect no longer counts.
	 */
	public boolean isExposed() {
		for (StatusEffect s : StatusEffects) {
			if (s.name.equals("ExposeEffect"))
				return true;
		}
		return false;
	}
	
	


	public boolean isBlind() {
		for (StatusEffect s : StatusEffects) {
			if (s.name.equals("HolyLightBlind"))
				return true;
		}
		return false;
	}

	/**
	 * Walks from the end so that removing index i never shifts an entry not yet visited. Every
	 * queued entry leaves the queue: either it is rejected, merged into an existing effect, or
	 * moved into StatusEffects.
	 */
	private void ResolvePendingStatusEffectsToAdd() {
		for (int i = StatusEffectsToAdd.size() - 1; i >= 0; --i) {
			// A physical DOT is discarded outright while Armor remains, unless the enemy is
			// exposed.
			if (StatusEffectsToAdd.get(i).isType(StatusEffect.Type.PhysicalDot) && Armor > 0 && !isExposed()) {
				StatusEffectsToAdd.remove(i);
			}else {
				// The same DOT passing through armor because of exposure advances the Kinks quest.
				if (StatusEffectsToAdd.get(i).isType(StatusEffect.Type.PhysicalDot) && Armor > 0 && isExposed()) {
					QuestTracker.GetByName("Kinks").IncreaseProgress();
				}
				
				// Every existing effect with the same name is refreshed, not just the first one,
				// and the queued instance is then dropped.
				boolean EffectFound = false;
				for (int j = 0 ; j < StatusEffects.size(); ++j) {
					if (StatusEffectsToAdd.get(i).name.equals(StatusEffects.get(j).name)) {
						EffectFound = true;
						// A stackable effect gains one stack, clamped to MaximumStacks, so at the
						// cap only its timer restarts.
						if (StatusEffects.get(j).MaximumStacks > 1) {
							++StatusEffects.get(j).Stacks;
							if (StatusEffects.get(j).Stacks > StatusEffects.get(j).MaximumStacks) {
								StatusEffects.get(j).Stacks = StatusEffects.get(j).MaximumStacks;
							}
							StatusEffects.get(j).TimeSinceApplied = 0;
						}else {
							StatusEffects.get(j).TimeSinceApplied = 0;
						}
					}						
				}
				if (!EffectFound) {
					StatusEffects.add(StatusEffectsToAdd.get(i));
				}
				StatusEffectsToAdd.remove(i);
			}
		}
	}

	/**
	 * Iterates from the end, so an effect that removes itself from the list during Update does not
	 * cause the next one to be skipped.
	 */
	private void UpdateStatusEffects() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).Update(this);
		}
	}

	/**
	 * Sums each effect's flat bonus for this enemy; the other Buffs methods below work the same
	 * way for their stats.
	 */
	float StrBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			buff += StatusEffects.get(i).EnemyStrBuff(this);
		}
		return buff;
	}

	float DefBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			buff += StatusEffects.get(i).EnemyDefBuff(this);
		}
		return buff;
	}

	float IntBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			buff += StatusEffects.get(i).EnemyIntBuff(this);
		}
		return buff;
	}

	float SpdBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			buff += StatusEffects.get(i).EnemySpdBuff(this);
		}
		return buff;
	}

	float LckBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			buff += StatusEffects.get(i).EnemyLckBuff(this);
		}
		return buff;
	}

	float DmgBuffs() {
		float buff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			buff += StatusEffects.get(i).EnemyDmgBuff(this);
		}
		return buff;
	}

	/**
	 * The factor is 1 minus the summed percents, floored at 0.25. Example: percents of 0.3 and 0.6
	 * give 0.1, which is raised to 0.25. The Int, Spd, Lck and Dmg factors use the same floor.
	 */
	public float StrDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			debuff += StatusEffects.get(i).FinalStrDebuffPercent();
		}
		return 1.0f - debuff > 0.25f ? 1.0f - debuff : 0.25f;
	}

	/**
	 * Unlike the other factors, this one floors at 0, so enough debuffs take FinalDef, and with it
	 * DamageReduction, down to 0.
	 */
	public float DefDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			debuff += StatusEffects.get(i).FinalDefDebuffPercent();
		}

		return Math.max(0, 1.0f - debuff);
	}

	public float IntDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			debuff += StatusEffects.get(i).FinalIntDebuffPercent();
		}
		return 1.0f - debuff > 0.25f ? 1.0f - debuff : 0.25f;
	}

	public float SpdDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			debuff += StatusEffects.get(i).FinalSpdDebuffPercent();
		}
		return 1.0f - debuff > 0.25f ? 1.0f - debuff : 0.25f;
	}

	public float LckDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			debuff += StatusEffects.get(i).FinalLckDebuffPercent();
		}
		return 1.0f - debuff > 0.25f ? 1.0f - debuff : 0.25f;
	}

	public float DmgDebuffs() {
		float debuff = 0;
		for (int i = 0; i < StatusEffects.size(); ++i) {
			debuff += StatusEffects.get(i).FinalDmgDebuffPercent();
		}
		return 1.0f - debuff > 0.25f ? 1.0f - debuff : 0.25f;
	}

	/**
	 * Starts PendingSkill only when the enemy is not stunned, no skill is running, and the hero is
	 * in battlestance or vengeancefloat, or is parrying while the pending skill is melee.
	 * Otherwise the skill stays pending and is retried on each UpdateAI.
	 */
	public void UseSkill() {
		if (!Stunned && (GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance
				|| (GameInfo.Hero.inParry() && PendingSkill.isMelee)
				|| GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.vengeancefloat)
				&& CurrentSkill == null && PendingSkill != null) {
			beforeSkillUsed();
			// Both branches restart the skill timer and clear PendingSkill, so a cancelled skill
			// is lost rather than retried.
			if (CancelSkillUsed) {
				CancelSkillUsed = false;
				TimeSinceLastSkill = 0;
				PendingSkill = null;
				SetNextSkillTime();
				animator.BeginNewAction(EnemyAnimator.Action.blindswipe);
			}else {
				LastSkill = PendingSkill;
				PendingSkill.Start(this);
				onSkillUsed();						
				TimeSinceLastSkill = 0;
				PendingSkill = null;
				SetNextSkillTime();
			}
		}
	}

	/**
	 * Advances the running skill, then ticks the cooldowns of the spam and tag skills.
	 */
	private void UpdateSkills() {
		if (CurrentSkill != null)
			CurrentSkill.Update(this);
		for (int i = 0; i < activeSkills.size(); ++i) {
			activeSkills.get(i).CheckCooldown();
		}
		for (EnemyActiveSkill s : tagSkills) {
			s.CheckCooldown();
		}
	}
	
	
	
	float FinalGlobalCooldown() {
		return GlobalCooldown;
	}

	/**
	 * Gives every spam skill at least the global cooldown: a skill with less time remaining is
	 * restarted with the global wait, and an idle one is put on it. Example: 0.5 s remaining
	 * becomes 0.93 s, while 2 s remaining is left alone. Tag skills are not touched.
	 */
	private void ApplyGlobalCooldown() {
		for (int i = 0; i < activeSkills.size(); ++i) {
			if (activeSkills.get(i).onCooldown) {
				if (activeSkills.get(i).WaitTime - activeSkills.get(i).TimeSinceCooldownStarted < FinalGlobalCooldown()) {
					activeSkills.get(i).TimeSinceCooldownStarted = 0;
					activeSkills.get(i).WaitTime = FinalGlobalCooldown();
				}
			}else {
				activeSkills.get(i).TimeSinceCooldownStarted = 0;
				activeSkills.get(i).WaitTime = FinalGlobalCooldown();			
				activeSkills.get(i).onCooldown = true;
			}
		}
	}

	/**
	 * Stores the skill, sets a cast time of at least 0.5 s, plays the chargecast animation,
	 * notifies status effects and the hero's equipped skills through onBeginCast, and shows the
	 * cast UI.
	 */
	public void BeginCasting(EnemyActiveSkill s) {
		SkillToCast = s;
		
		CastTime = s.CastTime;
		if (CastTime < 0.5f)
			CastTime = 0.5f;
		
		TimeSinceStartedCast = 0;
		isCasting = true;	
		animator.BeginNewAction(EnemyAnimator.Action.chargecast);
		onBeginCast();
		UI.EnemyCastComeIn();
	}

	/**
	 * The cast can run past CastTime; it finishes on the first update where the time has elapsed
	 * and the hero is in battlestance or vengeancefloat.
	 */
	public void UpdateCasting() {
		TimeSinceStartedCast += GameInfo.ElapsedGameTime();
		if (TimeSinceStartedCast >= CastTime && 
				(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance || 
				GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.vengeancefloat)) {
			FinishCasting();
		}
	}

	public void CancelCast()
	{
		// Only interruptible casts stop while alive. Others ignore the call, including the one
		// made from BeginStun. On death every cast stops.
		if (isCasting && (SkillToCast.isInterruptible || dead)) {
			// Restarts the wait for the next skill. TimeSinceLastSkill was already zeroed when the
			// cast began.
			SetNextSkillTime();
			isCasting = false;
			
			if (!dead)
				animator.BeginNewAction(EnemyAnimator.Action.battlestance);
			onCancelCast();
			UI.EnemyCastGoOut();
			// Progress for this quest counts only for the named skill, and only in the farm zone.
			if (GameInfo.CurrentZone() == LevelMap.Zone.farm && SkillToCast.name.equals("Fire Ball")) {
				QuestTracker.GetByName("Fizzled").IncreaseProgress();
			}
			SkillToCast = null;
		}
	}

	/**
	 * Hands the cast skill to PendingSkill. UseSkill starts it on the next UpdateAI call that
	 * finds the hero ready.
	 */
	public void FinishCasting() {
		onFinishCast();
		PendingSkill = SkillToCast;
		isCasting = false;
		UI.EnemyCastGoOut();	
		SkillToCast = null;
	}


	public Gear loot;

	/**
	 * Levels with an ordinal of 60 or more use the hunt generator with the global hunt settings.
	 * Other levels drop loot only when Progress ≥ 0, and DropLoot is cleared either way.
	 */
	public void GenerateLoot() {
		if (DropLoot) {
			if (GameInfo.CurrentLevel.ordinal() >= 60) {
				loot = GearGenerator.hunt(GameInfo.HuntRarity, GameInfo.HuntType);
			}else {
				if (GameInfo.Progress >= 0) {					
					loot = GearGenerator.drop(this);
				}	
			}
			DropLoot = false;
		}
	}

	/**
	 * Each master entry that reports itself available for this enemy and is of type spam adds
	 * itself through addSkill, which receives the list and decides what goes into it.
	 * ChooseTagSkills does the same for tag entries.
	 */
	public void ChooseSpamSkills() {
		for (int i = 0; i < GameInfo.MasterEnemySkillList.size(); ++ i) {
			if (GameInfo.MasterEnemySkillList.get(i).isAvailable(this)) {
				if (GameInfo.MasterEnemySkillList.get(i).type == EnemyActiveSkill.Type.spam) {
					GameInfo.MasterEnemySkillList.get(i).addSkill(activeSkills);						
				}
			}
		}
	}

	public void ChooseTagSkills() {
		for (int i = 0; i < GameInfo.MasterEnemySkillList.size(); ++ i) {
			if (GameInfo.MasterEnemySkillList.get(i).isAvailable(this)) {
				if (GameInfo.MasterEnemySkillList.get(i).type == EnemyActiveSkill.Type.tag) {
					GameInfo.MasterEnemySkillList.get(i).addSkill(tagSkills);						
				}
			}
		}
	}

	/**
	 * Divisor for every randomized wait. Example: FinalSpd 21 at Level 3 gives 21/24 = 0.875,
	 * which lengthens the waits; a higher speed shortens them.
	 */
	public float SkillUseSpeed() {
		return FinalSpd() / (Level * 8.0f);
	}

	/**
	 * With AverageSpamWait 4 the raw wait is in [2,6); divided by 0.875 it becomes about
	 * [2.29,6.86) seconds.
	 */
	public void SetNextSkillTime() {
		float minSpamWait = AverageSpamWait * 0.5f;
		TimeUntilNextSkillUse =  (minSpamWait + r.nextFloat() * AverageSpamWait) / SkillUseSpeed();
	}
	public void SetNextSkillTime(float f) {
		TimeUntilNextSkillUse = f;
	}

	/**
	 * Same scheme as SetNextSkillTime: with AverageTagWait 6 the raw wait falls in [3,9) before
	 * the speed division.
	 */
	public void SetNextTagTime() {
		float minTagWait = AverageTagWait * 0.5f;
		TimeUntilNextTagUse = (minTagWait + r.nextFloat() * AverageTagWait) / SkillUseSpeed();
	}
	public void SetNextTagTime(float f) {
		TimeUntilNextTagUse = f;
	}

	/**
	 * Status effects update first, and a finished cast is started before any new skill is chosen.
	 * If the chosen method finds no usable skill, TimeSinceLastSkill is not reset, so the attempt
	 * repeats on every call.
	 */
	public void UpdateAI() {
		UpdateStatusEffects();
		
		if (PendingSkill != null)
			UseSkill();		

		switch (type) {
			case peon:
				// The peon timers pause while the peon is stunned, casting, or in either sacrifice
				// action.
				if (!Stunned && !isCasting && animator.currentAction != EnemyAnimator.Action.sacrifice && animator.currentAction != EnemyAnimator.Action.sacrificefloat) {
					TimeSinceLastSkill += GameInfo.ElapsedGameTime();
					TimeUntilNextTagUse -= GameInfo.ElapsedGameTime();
				}
				if (TimeSinceLastSkill >= TimeUntilNextSkillUse) {
					// A peon with no tag skills always falls back to a spam skill, even when the
					// tag timer has run out.
					if (!(TimeUntilNextTagUse > 0) && !tagSkills.isEmpty()) {
						chooseTagSkill();
						SetNextTagTime();
					}else {
						chooseSpamSkill();
					}
				}				
				break;
			case boss:
				// The boss timers pause only while the boss is stunned or casting, not during
				// sacrifice actions.
				if (!Stunned && !isCasting) {
					TimeSinceLastSkill += GameInfo.ElapsedGameTime();
					TimeUntilNextTagUse -= GameInfo.ElapsedGameTime();
				}
				if (TimeSinceLastSkill >= TimeUntilNextSkillUse) {
					// A boss whose tag timer has expired tries only tag skills. With none usable,
					// nothing is cast on that call, but the tag timer is still reset.
					if (TimeUntilNextTagUse > 0) {
						chooseSpamSkill();
					}else {
						chooseTagSkill();
						SetNextTagTime();
					}
				}					
				break;
			default:
				break;
		}
	}

	/**
	 * Works only from battlestance. It picks a random candidate from a copy of the list and
	 * discards those on cooldown or unusable until one starts casting or none remain. BeginCasting
	 * sets isCasting, which also ends the loop.
	 */
	private void chooseTagSkill() {
		if (animator.currentAction == EnemyAnimator.Action.battlestance) {				
			boolean skillFound = false;
			List<EnemyActiveSkill> SkillsToTry = new ArrayList<EnemyActiveSkill>();
			for (EnemyActiveSkill s : tagSkills) {
				SkillsToTry.add(s);
			}

			// The copy lets failed candidates be removed without altering tagSkills.
			// chooseSpamSkill below does the same over activeSkills.
			while (SkillsToTry.size() > 0 && !skillFound && !isCasting) {
				EnemyActiveSkill trySkill = SkillsToTry.get(r.nextInt(SkillsToTry.size()));
				if (!trySkill.onCooldown && trySkill.CanUse()) {
					skillFound = true;
					BeginCasting(trySkill);
					TimeSinceLastSkill = 0;
				}else {
					SkillsToTry.remove(trySkill);
				}
			}
		}
	}

	private void chooseSpamSkill() {
		if (animator.currentAction == EnemyAnimator.Action.battlestance) {
			boolean skillFound = false;

			List<EnemyActiveSkill> SkillsToTry = new ArrayList<EnemyActiveSkill>();
			for (EnemyActiveSkill s : activeSkills) {
				SkillsToTry.add(s);
			}

			while (SkillsToTry.size() > 0 && !skillFound && !isCasting) {
				EnemyActiveSkill trySkill = SkillsToTry.get(r.nextInt(SkillsToTry.size()));
				if (!trySkill.onCooldown && trySkill.CanUse()) {
					skillFound = true;							
					BeginCasting(trySkill);
					TimeSinceLastSkill = 0;
				}else {
					SkillsToTry.remove(trySkill);
				}
			}
		}
	}	


	/**
	 * Applies a stun with diminishing returns, but it has no effect on the FireCityBoss boss.
	 */
	public void BeginStun(float time) {
		if (GameInfo.CurrentLevel != GameInfo.LevelArea.FireCityBoss || type != Type.boss) {
			// A new stun chain restarts the stun time used for the Knockout quest.
			if (!Stunned) {
				QuestTracker.TotalStunTime = 0;
			}
			
			// Example with a 3 s stun: the first gives 3 s, the second 1.5 s and the third 1 s,
			// until the 15 s window resets the count.
			if (StunDiminish > 0)
				time /= (StunDiminish + 1);
			++StunDiminish;			
			Stunned = true;			
			GameInfo.PlaySoundRandomPitch(GameInfo.Stun, 1f);
			QuestTracker.GetByName("Disabler").IncreaseProgress();
			// CancelCast stops only interruptible casts, so an uninterruptible cast keeps running
			// during the stun.
			if (isCasting)
				CancelCast();
			
			// Aborts a running skill and snaps x back to the animator's origin.
			if (CurrentSkill != null) {
				Center.x = animator.origin.x;			
				CurrentSkill = null;
			}
			// A shorter stun never cuts the remaining one short. It still counts toward
			// StunDiminish, plays the sound and advances the Disabler quest.
			if (time > stuntime - timesincestun) {
				stuntime = time;
				animator.BeginNewAction(EnemyAnimator.Action.battlestance);
				onStun();
				timesincestun = 0;
			}
		}
	}

	/**
	 * Adds this frame's time to the quest's stun total, then ends the stun once timesincestun
	 * exceeds stuntime.
	 */
	public void UpdateStun() {
		QuestTracker.TotalStunTime += GameInfo.ElapsedGameTime();
		if (QuestTracker.TotalStunTime >= 8 && !QuestTracker.GetByName("Knockout").isComplete && 
				GameInfo.CurrentZone() == LevelMap.Zone.armageddon) {
			QuestTracker.GetByName("Knockout").IncreaseProgress();
		}
		timesincestun += GameInfo.ElapsedGameTime();
		// Exceeding is required; equal time keeps the enemy stunned for one more update.
		if (timesincestun > stuntime) {
			onStunEnd();
			Stunned = false;			
		}
	}

	/**
	 * Order matters: stun and cast advance before skills and animation. Queued effects merge
	 * before damage is resolved, so their hooks already see this frame's damage.
	 */
	public void Update() {
		if (Dialogue != null)
			Dialogue.Start(this);
		if (Stunned)
			UpdateStun();
		if (isCasting)
			UpdateCasting();
		UpdateSkills();		
		animator.Update(this);
		ResolvePendingStatusEffectsToAdd();


		// timesincestundiminish is not reset by new stuns, so the window runs 15 s from the point
		// where it began accumulating, not from the last stun.
		if (StunDiminish > 0) {
			timesincestundiminish += GameInfo.ElapsedGameTime();
			if (timesincestundiminish >= totalstundiminishcycle) {
				timesincestundiminish = 0;
				StunDiminish = 0;
			}
		}
		// Once dead, no further damage, healing or death processing happens.
		if (!dead)
			ResolveBattleConsequences();
		// Blood x is screen space with a per-sprite offset, while y uses the world Center.y
		// without any camera adjustment.
		if (Blood != null) {
			if (GameInfo.CurrentLevel == GameInfo.LevelArea.TempleBoss) {
				Blood.setPosition(Center.x - Camera.Location.x - 20, Center.y);
			}else if(texture == Sprite.PossessedCivilian || texture == Sprite.Soldier) {
				Blood.setPosition(Center.x - Camera.Location.x + 25, Center.y);
			}else if (texture == Sprite.BossFireCity) {
				Blood.setPosition(Center.x - Camera.Location.x + 150, Center.y);
			}else if (texture == Sprite.Sacrifice) {
				Blood.setPosition(Center.x - Camera.Location.x + 20, Center.y);
			}else {
				Blood.setPosition(Center.x - Camera.Location.x, Center.y);
			}
			if (Blood.isComplete())
				Blood = null;
		}
		if (Lightning != null) {
			// An altar keeps its Lightning after completion; for other enemies it is released once
			// complete.
			if (isAltar)
				Lightning.setPosition(DrawCenter().x - 30, DrawCenter().y - 30);
			else if (texture == Sprite.ArchDemon)
				Lightning.setPosition(DrawCenter().x + 15, Center.y + 30);
			else if (texture == Sprite.BossFireCity)
				Lightning.setPosition(DrawCenter().x + 200, Center.y + 50);
			else
				Lightning.setPosition(DrawCenter().x, Center.y);		
			if (Lightning.isComplete() && !isAltar)
				Lightning = null;
		}

		
		if (Sacrifice != null) {
			Sacrifice.Update();
		}
		
		// The clamp also catches negative alpha set elsewhere, not only values from fading.
		if (GoInvisible) {
			alpha += -0.1f;
		}
		
		if (alpha < 0)
			alpha = 0;

		if (isAltar)
			UpdateEternalRealmAlpha();

	}
		
	/**
	 * Sacrifice is drawn first so it appears behind this enemy. The frame is then drawn twice:
	 * once untinted at alpha, and once under the level tint with its alpha capped at ours. The
	 * Eternal overlay, lightning and blood follow.
	 */
	public void Draw() {		
		if (Sacrifice != null) {
			Sacrifice.Draw();
		}
		Sprite.Batch.setColor(1 , 1 , 1 , 1);

		// A flipped frame mirrors its atlas offset inside the 512-wide box: x + 512 - offsetX -
		// width. Example: offsetX 100 and width 200 place it at x + 212.
		if (animator.flip) {
			Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), DrawLocation().x + shadowX, shadowY);
			TextureRegion drawframe = new TextureRegion(texture.findRegion("" + animator.getFrameToDraw()));
			//center flipped frames
			drawframe.flip(true, false);			
			Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, alpha);
			Sprite.Batch.draw(drawframe, DrawLocation().x + (512f - texture.findRegion("" + animator.getFrameToDraw()).offsetX - texture.findRegion("" + animator.getFrameToDraw()).getRegionWidth()),
					DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
					drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
			// The tint pass keeps the lower of the tint's alpha and ours, so a faded enemy stays
			// faded.
			Sprite.SetLevelColorTint();			
			Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(alpha, Sprite.Batch.getColor().a));
			Sprite.Batch.draw(drawframe, DrawLocation().x + (512f - texture.findRegion("" + animator.getFrameToDraw()).offsetX - texture.findRegion("" + animator.getFrameToDraw()).getRegionWidth()),
					DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
					drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
		}else {
			Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), DrawLocation().x + shadowXflip, shadowY);
			TextureRegion drawframe = new TextureRegion(texture.findRegion("" + animator.getFrameToDraw()));
			Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, alpha);
			Sprite.Batch.draw(drawframe, DrawLocation().x + texture.findRegion("" + animator.getFrameToDraw()).offsetX,
					DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
					drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
			
			Sprite.SetLevelColorTint();			
			Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(alpha, Sprite.Batch.getColor().a));			
			Sprite.Batch.draw(drawframe, DrawLocation().x + texture.findRegion("" + animator.getFrameToDraw()).offsetX,
					DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
					drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
		}
		
		// Drawn at EternalRealmAlpha, which stays at 0 unless an altar fades it in.
		Sprite.Batch.setColor(1,1,1, EternalRealmAlpha);
		if (isAltar)
			Sprite.Batch.draw(Sprite.BossDesert.findRegion("Eternal"), DrawLocation().x + Sprite.BossDesert.findRegion("Eternal").offsetX,
					DrawLocation().y + Sprite.BossDesert.findRegion("Eternal").offsetY);
		
		Sprite.Batch.setColor(1 , 1 , 1 , 1);
		if (Lightning != null)
			Lightning.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		if (Blood != null) {
			// On FireCityBoss, boss blood is skipped here and drawn later by DrawOverHero instead.
			if (GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss) {
				if (type != Type.boss) {
					Blood.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
				}
			}else {
				Blood.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
			}			
		}
		Sprite.Batch.setColor(1 , 1 , 1 , 1);	
	}

	/**
	 * Draws boss blood in a later pass than Draw.
	 */
	public void DrawOverHero() {
		if (Blood != null && type == Type.boss)
			Blood.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
	}

	/**
	 * Sets the batch tint for the second pass of Draw(Level).
	 */
	private void SetColor() {
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.DestroyedWorld8A || GameInfo.CurrentLevel == GameInfo.LevelArea.DestroyedWorld8B ||
					GameInfo.CurrentLevel == GameInfo.LevelArea.DestroyedWorld8C || GameInfo.CurrentLevel == GameInfo.LevelArea.DestroyedWorld8D ||
					GameInfo.CurrentLevel == GameInfo.LevelArea.DestroyedWorld8E) {

			// On the DestroyedWorld8 levels the tint comes from the first tag skill's name, so
			// tagSkills must be non-empty there, because get(0) on an empty list throws. An
			// unmatched name leaves the batch color unchanged.
			if (tagSkills.get(0).name.equals("Hell Howl")) {
				Sprite.Batch.setColor(Color.ORANGE);			
			}

			if (tagSkills.get(0).name.equals("Frost Howl")) {
				Sprite.Batch.setColor(Color.BLUE);
			}

			if (tagSkills.get(0).name.equals("Plagued Howl")) {
				Sprite.Batch.setColor(Color.PURPLE);
			}

			if (tagSkills.get(0).name.equals("Venomous Howl")) {
				Sprite.Batch.setColor(Color.GREEN);
			}


		}else {				
			// On DestroyedWorldBoss the tint follows the most recently started skill, and white is
			// used before any skill or for other names.
			if (GameInfo.CurrentLevel == GameInfo.LevelArea.DestroyedWorldBoss) {
				if (LastSkill == null) {
					Sprite.Batch.setColor(Color.WHITE);
				}else if (LastSkill.name.equals("Hell Howl"))
					Sprite.Batch.setColor(Color.ORANGE);		
				else if (LastSkill.name.equals("Frost Howl"))
					Sprite.Batch.setColor(Color.BLUE);		
				else if (LastSkill.name.equals("Plagued Howl"))
					Sprite.Batch.setColor(Color.PURPLE);		
				else if (LastSkill.name.equals("Venomous Howl"))
					Sprite.Batch.setColor(Color.GREEN);		
				else
					Sprite.Batch.setColor(Color.WHITE);
			}else {
				Sprite.SetLevelColorTint();
			}
		}
	}

	/**
	 * The same two-pass drawing as Draw(), but the tint comes from SetColor, and blood is always
	 * drawn here.
	 */
	public void Draw(Level level) {
		if (Sacrifice != null)
			Sacrifice.Draw();
		// While flickering, frames come from templeEvil; the animator's frame names must exist in
		// that atlas.
		if (level.flicker) {
			if (animator.flip) {
				Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), DrawLocation().x + shadowX, shadowY);
				TextureRegion drawframe = new TextureRegion(templeEvil.findRegion("" + animator.getFrameToDraw()));
				//center flipped frames
				drawframe.flip(true, false);			
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, alpha);
				Sprite.Batch.draw(drawframe, DrawLocation().x + (512f - templeEvil.findRegion("" + animator.getFrameToDraw()).offsetX - templeEvil.findRegion("" + animator.getFrameToDraw()).getRegionWidth()),
						DrawLocation().y + templeEvil.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
				SetColor();			
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(alpha, Sprite.Batch.getColor().a));
				Sprite.Batch.draw(drawframe, DrawLocation().x + (512f - templeEvil.findRegion("" + animator.getFrameToDraw()).offsetX - templeEvil.findRegion("" + animator.getFrameToDraw()).getRegionWidth()),
						DrawLocation().y + templeEvil.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
			}else {
				Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), DrawLocation().x + shadowXflip, shadowY);
				TextureRegion drawframe = new TextureRegion(templeEvil.findRegion("" + animator.getFrameToDraw()));
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, alpha);
				Sprite.Batch.draw(drawframe, DrawLocation().x + templeEvil.findRegion("" + animator.getFrameToDraw()).offsetX,
						DrawLocation().y + templeEvil.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
				
				SetColor();			
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(alpha, Sprite.Batch.getColor().a));			
				Sprite.Batch.draw(drawframe, DrawLocation().x + templeEvil.findRegion("" + animator.getFrameToDraw()).offsetX,
						DrawLocation().y + templeEvil.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
			}
		}else {
			// Outside flicker, an enemy whose templeEvil is Sprite.Deceiver is not drawn at all;
			// the early return also skips the overlay and particles.
			if ((templeEvil != null && templeEvil == Sprite.Deceiver) || 
					(templeEvil != null && templeEvil == Sprite.Deceiver)) {
				return;
			}
			if (animator.flip) {
				Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), DrawLocation().x + shadowX, shadowY);
				TextureRegion drawframe = new TextureRegion(texture.findRegion("" + animator.getFrameToDraw()));
				//center flipped frames
				drawframe.flip(true, false);			
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, alpha);
				Sprite.Batch.draw(drawframe, DrawLocation().x + (512f - texture.findRegion("" + animator.getFrameToDraw()).offsetX - texture.findRegion("" + animator.getFrameToDraw()).getRegionWidth()),
						DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
				SetColor();			
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(alpha, Sprite.Batch.getColor().a));
				Sprite.Batch.draw(drawframe, DrawLocation().x + (512f - texture.findRegion("" + animator.getFrameToDraw()).offsetX - texture.findRegion("" + animator.getFrameToDraw()).getRegionWidth()),
						DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
			}else {
				Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), DrawLocation().x + shadowXflip, shadowY);
				TextureRegion drawframe = new TextureRegion(texture.findRegion("" + animator.getFrameToDraw()));
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, alpha);
				Sprite.Batch.draw(drawframe, DrawLocation().x + texture.findRegion("" + animator.getFrameToDraw()).offsetX,
						DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
				
				SetColor();			
				Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(alpha, Sprite.Batch.getColor().a));			
				Sprite.Batch.draw(drawframe, DrawLocation().x + texture.findRegion("" + animator.getFrameToDraw()).offsetX,
						DrawLocation().y + texture.findRegion("" + animator.getFrameToDraw()).offsetY,
						drawframe.getRegionWidth() * Scale, drawframe.getRegionHeight() * Scale);
			}
		}
		// Reset before the overlay, which is then drawn at EternalRealmAlpha.
		Sprite.Batch.setColor(1 , 1 , 1 , 1);
		Sprite.Batch.setColor(1,1,1, EternalRealmAlpha);
		if (isAltar)
			Sprite.Batch.draw(Sprite.BossDesert.findRegion("Eternal"), DrawLocation().x + Sprite.BossDesert.findRegion("Eternal").offsetX,
					DrawLocation().y + Sprite.BossDesert.findRegion("Eternal").offsetY);
		
		
		Sprite.Batch.setColor(1 , 1 , 1 , 1);
		if (Lightning != null)
			Lightning.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		if (Blood != null) {
			Blood.draw(Sprite.Batch, GameInfo.ElapsedGameTime());
		}
		Sprite.Batch.setColor(1 , 1 , 1 , 1);	
	}

	/**
	 * Steps of 0.02 per Update take 50 updates to go from 0 to 1, so the fade speed depends on
	 * frame count rather than time. With both flags set, the changes cancel out.
	 */
	private void UpdateEternalRealmAlpha() {
		if (FadeInEternalRealm) {			
			EternalRealmAlpha += 0.02f;
			if (EternalRealmAlpha > 1)
				EternalRealmAlpha = 1;
		}
		if (FadeOutEternalRealm) {			
			EternalRealmAlpha += -0.02f;
			if (EternalRealmAlpha < 0)
				EternalRealmAlpha = 0;
		}
	}
	
	/**
	 * Draws the altar's top layer in a separate call from the body.
	 */
	public void DrawAltarTopLayer() {
		if (isAltar) {			
			Sprite.Batch.draw(Sprite.BossDesert.findRegion("Top"), DrawLocation().x + Sprite.BossDesert.findRegion("Top").offsetX,
					DrawLocation().y + Sprite.BossDesert.findRegion("Top").offsetY);
		}
	}


	/**
	 * Physical and magic damage first feed DamageTaken, which is then applied in the same call;
	 * DOT magic likewise feeds DOTDamageTaken before that is applied. Healing comes last, and
	 * Health is then clamped to MaxHealth.
	 */
	private void ResolveBattleConsequences() {
		if (!dead) {
			ResolvePhysicalDamageTaken();
			ResolveMagicDamageTaken();
			ResolveDamageTaken();
			ResolveDOTMagicDamageTaken();
			ResolveDOTDamageTaken();
			ResolveHealingTaken();
		}

		// The break hooks run even after death and fire only on the transition to zero.
		onBarrierBreak();

		onArmorBreak();

		if (Health > MaxHealth)
			Health = MaxHealth;

		ResolveEnemyDeath();

		// Stored after the death check, so ResolveEnemyDeath reads the values from the previous
		// resolution.
		StunnedLastUpdate = Stunned;
		CastingLastUpdate = isCasting;
	}
	
	/**
	 * Runs the death sequence once, when health is gone.
	 */
	private void ResolveEnemyDeath() {
		// Death waits while a skill is running or the hero is mid-combo; Health stays at or below
		// 0 and is rechecked on each update.
		if (Health <= 0 && CurrentSkill == null && !dead && !GameInfo.Hero.inCombo) {
			onEnemyDeath();
			// dead is set before CancelCast, so that call stops even an uninterruptible cast and
			// skips the battlestance animation.
			dead = true;
			GameInfo.SubmitEnemyDefeated();

			animator.BeginNewAction(EnemyAnimator.Action.death);
			CancelCast();
			CurrentSkill = null;
			GameInfo.Hero.experience += XPworth();
			GameInfo.Hero.CheckForLevel();
			GenerateLoot();
			CheckForSpecialKill();

			if (DireSacrificeDisallowedSkill != null)
				DireSacrificeDisallowedSkill.setCanUse(true);
			// Zeroed only after CheckForSpecialKill, so the overkill check sees the negative
			// health.
			Health = 0;

		}
	}

	/**
	 * The affectHealingTaken hooks run before the amount is added, so they can change it, and the
	 * floating number shows the amount after the hooks.
	 */
	private void ResolveHealingTaken() {	
		if (HealingTaken >= 1) {
			affectHealingTaken();

			Health += HealingTaken;
			onHealingTaken();
			Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.heal, HealingTaken, Center));
			HealingTaken = 0;
		}
	}

	/**
	 * Converts physical damage through armor into DamageTaken. Through armor at least 1 always
	 * gets through.
	 */
	private void ResolvePhysicalDamageTaken() {
		if (PhysicalDamageTaken >= 1) {
			onPhysicalDamageTaken();
			if (Armor > 0) {
				// Example with Armor 100: a hit of 40 leaves Armor at 60 and adds max(2,1) = 2.
				if (Armor >= PhysicalDamageTaken) {
					Armor += -PhysicalDamageTaken;
					DamageTaken += Math.max(PhysicalDamageTaken * 0.05f, 1);
				}else {
					// Example with Armor 100: a hit of 150 adds 5 for the absorbed part plus 50
					// for the overflow, 55 in total, and empties the armor.
					DamageTaken += Armor * 0.05f;
					DamageTaken += Math.max(PhysicalDamageTaken - Armor, 1);
					Armor = 0;
					if (GameInfo.CurrentZone() == LevelMap.Zone.city) {
						if (texture == Sprite.PossessedKnight) {
							QuestTracker.GetByName("Exposed").IncreaseProgress();
						}
					}
				}
				// The hit effect and sound play only while GameInfo.Enemy is set.
				if (GameInfo.Enemy != null) {
					Sprite.AddEffect(Sprite.ArmorHit, DrawCenter());
					GameInfo.PlaySoundRandomPitch(GameInfo.Armor, 1);
				}
			}else {
				DamageTaken += PhysicalDamageTaken;
			}
			PhysicalDamageTaken = 0;
		}
	}

	/**
	 * Magic damage goes through the barrier with the same arithmetic as physical damage through
	 * armor.
	 */
	private void ResolveMagicDamageTaken() {
		if (MagicDamageTaken >= 1) {
			onMagicDamageTaken();
			if (Barrier > 0) {
				if (Barrier >= MagicDamageTaken) {
					Barrier += -MagicDamageTaken;
					DamageTaken += Math.max(MagicDamageTaken * 0.05f, 1);
				}else {
					DamageTaken += Barrier * 0.05f;
					DamageTaken += Math.max(MagicDamageTaken - Barrier, 1);
					Barrier = 0;
				}
				if (GameInfo.Enemy != null) {
					Sprite.AddEffect(Sprite.BarrierGreenBar, DrawCenter());
					GameInfo.PlaySoundRandomPitch(GameInfo.Barrier, 1);
				}
			}else {
				DamageTaken += MagicDamageTaken;
			}
			MagicDamageTaken = 0;
			// Runs after the accumulator is zeroed, so these hooks no longer see the raw amount.
			afterMagicDamageTaken();
		}
	}

	/**
	 * Applies the combined hit damage to Health.
	 */
	private void ResolveDamageTaken() {
		if (DamageTaken >= 1) {		
			// Scaled by the hero's FinalDmg and then reduced. Example: 55 × 1.2 = 66, and with a
			// reduction of 0.14 the result is 56.76.
			DamageTaken *= GameInfo.Hero.FinalDmg();
			DamageTaken += -(DamageTaken * DamageReduction());		
			beforeDamageTaken();		
			Health += -DamageTaken;
			Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.damage, DamageTaken, Center));
			// The flesh sound needs at least 2 damage, although any amount of 1 or more is
			// applied.
			if (DamageTaken >= 2) {
				GameInfo.PlaySoundRandomPitch(GameInfo.Flesh, 0.5f);
			}
			// Runs before zeroing, so the hooks and the Powerful quest read the final amount.
			onDamageTaken();
			DamageTaken = 0;
		}
	}

	/**
	 * A barrier takes half of the DOT magic damage, and the other half is not applied while the
	 * barrier holds. Example: 40 against Barrier 10 sends 10 to DOT and breaks the barrier.
	 * Against Barrier 30, the barrier drops to 10 and there is no health loss. With no barrier,
	 * all 40 goes to DOT.
	 */
	private void ResolveDOTMagicDamageTaken() {
		if (DOTMagicDamageTaken >= 1) {
			if (Barrier <= 0) {
				afterDOTMagicDamageTaken();
				DOTDamageTaken += DOTMagicDamageTaken;
				DOTMagicDamageTaken = 0;
			}else {
				// When the barrier is smaller than half the tick, at least 1 overflows into
				// DOTDamageTaken.
				if (Barrier < DOTMagicDamageTaken / 2) {
					afterDOTMagicDamageTaken();
					DOTDamageTaken += Math.max((DOTMagicDamageTaken / 2) - Barrier, 1);
					Barrier = 0;

					DOTMagicDamageTaken = 0;
				}else {
					afterDOTMagicDamageTaken();
					Barrier += -DOTMagicDamageTaken / 2;
					if (DOTMagicDamageTaken >= 1 && GameInfo.Enemy != null) {
						Sprite.AddEffect(Sprite.BarrierGreenBar, DrawCenter());
						GameInfo.PlaySoundRandomPitch(GameInfo.Barrier, 1);
					}					
					DOTMagicDamageTaken = 0;
				}
			}
		}
	}

	/**
	 * DOT damage goes straight to Health, skipping the hero's FinalDmg and DamageReduction.
	 */
	private void ResolveDOTDamageTaken() {
		if (DOTDamageTaken >= 1) {			
			beforeDOTDamageTaken();		
			Health += -DOTDamageTaken;
			Sprite.Effects.add(new FloatingNumber(FloatingNumber.Type.DOTdamage, DOTDamageTaken, Center));
			onDOTDamageTaken();
			DOTDamageTaken = 0;

			if (GameInfo.CurrentZone() == LevelMap.Zone.desert) {
				if (Health <= 0 && texture == Sprite.PossessedLion) {
					QuestTracker.GetByName("Bleed Out").IncreaseProgress();
				}
			}
			
			if (GameInfo.CurrentZone() == LevelMap.Zone.armageddon) {
				if (Health <= 0) {
					for (StatusEffect s : StatusEffects) {
						if (s.name.equals("Poison")) {
							QuestTracker.GetByName("Irony").IncreaseProgress();
						}
					}					
				}
			}
		}
	}

	/**
	 * The three special kills are independent, so one kill can award all three. Overkill needs
	 * Health ≤ -15 × Level; at Level 3 that is -45.
	 */
	private void CheckForSpecialKill() {
		if (Health <= -5 * (Level * 3)) {
			GameInfo.Hero.SpecialKillCount += 1;
			Sprite.Effects.add(new SpecialKill(Center, SpecialKill.Type.OverKill));
			GameInfo.Hero.AddHealCount();
		}
		// Reads the flags stored by the previous resolution, so a kill made during a stun or cast
		// counts.
		if (StunnedLastUpdate || CastingLastUpdate) {
			GameInfo.Hero.SpecialKillCount += 1;
			Sprite.Effects.add(new SpecialKill(Center, SpecialKill.Type.ControlledKill));
			GameInfo.Hero.AddCleanseCount();
		}
		// Awarded when the hero is at full health at the moment of the kill.
		if (GameInfo.Hero.Health >= GameInfo.Hero.MaxHealth()) {
			GameInfo.Hero.SpecialKillCount += 1;
			Sprite.Effects.add(new SpecialKill(Center, SpecialKill.Type.FlawlessKill));
			GameInfo.Hero.AddRushCount();
		}
	}

	/**
	 * These hook relays walk the effects from the end, like UpdateStatusEffects.
	 */
	private void beforeDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).beforeDamageTaken(this);
		}
	}

	private void onMagicDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onMagicDamageTaken(this);
		}		
	}

	private void afterMagicDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).afterMagicDamageTaken(this);
		}
	}

	private void afterDOTMagicDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).afterDOTMagicDamageTaken(this);
		}
	}

	private void onPhysicalDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onPhysicalDamageTaken(this);
		}	
	}

	/**
	 * Besides the status effects, every owned skill and the skill being cast are told about the
	 * hit.
	 */
	private void onDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onDamageTaken(this);
		}
		for (EnemyActiveSkill s : activeSkills) {
			s.onDamageTaken(this);
		}
		for (EnemyActiveSkill s : tagSkills) {
			s.onDamageTaken(this);
		}
		// While isCasting, SkillToCast is non-null because BeginCasting sets both.
		if (isCasting)
			SkillToCast.onDamageTaken(this);
		if (GameInfo.CurrentZone() == LevelMap.Zone.firecity && DamageTaken >= 1000) {
			QuestTracker.GetByName("Powerful").IncreaseProgress();
		}
	}



	private void beforeDOTDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).beforeDOTDamageTaken(this);
		}
	}

	private void onDOTDamageTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onDOTDamageTaken(this);
		}
	}

	private void affectHealingTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).affectHealingTaken(this);
		}
	}

	private void onHealingTaken() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onHealingTaken(this);
		}
	}

	private void beforeSkillUsed() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).beforeSkillUsed(this, 0);
		}
	}

	private void onSkillUsed() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onSkillUsed(this);
		}
	}

	private void onBeginCast() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onBeginCast(this);
		}
		// Notifies the six hero skill slots, skipping empty ones.
		for (int i = 0; i < 6; ++i) {
			if (GameInfo.Hero.EquippedSkill[i] != null)
				GameInfo.Hero.EquippedSkill[i].onBeginCast();
		}
	}

	private void onCancelCast() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onCancelCast(this);
		}
		for (EnemyActiveSkill s : activeSkills) {
			s.onCancel(this);
		}
		for (EnemyActiveSkill s : tagSkills) {
			s.onCancel(this);
		}
	}

	private void onStun() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onStun(this);
		}	
	}

	private void onStunEnd() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onStunEnd(this);
		}
	}

	private void onFinishCast() {
		for (int i = StatusEffects.size() - 1; i >= 0; --i) {
			StatusEffects.get(i).onFinishCast(this);
		}	
	}

	/**
	 * hadBarrier starts true, so an enemy with no barrier fires this once on its first resolution.
	 * Nothing here sets it back, so it fires at most once; onArmorBreak works the same way.
	 */
	private void onBarrierBreak() {
		if (hadBarrier && Barrier <= 0) {
			hadBarrier = false;
			for (int i = StatusEffects.size() - 1; i >= 0; --i) {
				StatusEffects.get(i).onBarrierBreak(this);
			}
		}
	}

	private void onArmorBreak() {
		if (hadArmor && Armor <= 0) {
			hadArmor = false;
			for (int i = StatusEffects.size() - 1; i >= 0; --i) {
				StatusEffects.get(i).onArmorBreak(this);
			}
		}
	}

	/**
	 * Notifies every skill, then advances zone-specific quests based on the sprite, the remaining
	 * barrier, the sacrifice's state or the hero's effects.
	 */
	private void onEnemyDeath() {
		for (EnemyActiveSkill s : activeSkills) {
			s.onEnemyDeath(this);
		}
		for (EnemyActiveSkill s : tagSkills) {
			s.onEnemyDeath(this);
		}
		
		if (GameInfo.CurrentZone() == LevelMap.Zone.farm) {
			if (texture == Sprite.Footman) {
				QuestTracker.GetByName("Expendables").IncreaseProgress();
			}
			if (texture == Sprite.Mage && Barrier <= 0) {
				QuestTracker.GetByName("Discharge").IncreaseProgress();
			}
		}
		
		if (GameInfo.CurrentZone() == LevelMap.Zone.forest) {
			if (texture == Sprite.PossessedFootman || texture == Sprite.PossessedKnight ||
					texture == Sprite.PossessedThief || texture == Sprite.PossessedMage) {
				QuestTracker.GetByName("Empowered").IncreaseProgress();
			}
			
			// Freedom counts only if the linked sacrifice is in battlestance when this enemy dies.
			if (Sacrifice != null) {
				if (Sacrifice.animator.currentAction == EnemyAnimator.Action.battlestance) {					
					QuestTracker.GetByName("Freedom").IncreaseProgress();
				}
			}
		}
		
		if (GameInfo.CurrentZone() == LevelMap.Zone.castle) {
			if (texture == Sprite.Lich) {				
				QuestTracker.GetByName("Mage Rage").IncreaseProgress();
			}

			if (texture == Sprite.BossCastle) {
				for (StatusEffect s : GameInfo.Hero.StatusEffects) {
					if (s.name.equals("Confused"))
					{
						QuestTracker.GetByName("Delerium").IncreaseProgress();
					}
				}
			}
		}
	}

}
