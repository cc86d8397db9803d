/*
 * Runs an enemy's sprite animation and scripted movement as a state machine keyed on
 * currentAction. BeginNewAction resets the phase to begin and the elapsed time to zero. Update,
 * called each tick, advances the time and dispatches to the routine for the current action. Each
 * routine steps through Frame phases by comparing cumulative thresholds against
 * timeSinceActionStarted, sets FrameToDraw, moves enemy.Center, and sets ApplyConsequences at the
 * moment a hit or spell should land. Many routines end by starting battlestance or originleap
 * themselves. getFrameToDraw lets a frame set by TempHoldFrame override the action's frame until
 * its hold time runs out.
 */
package com.zallaza.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.enemies.skills.Cataclysm2;
import com.zallaza.gear.GearGenerator;

public class EnemyAnimator 
{
	public static enum Action
	{
		battlestance,
		flinch,
		death,
		originleap,
		lungeattack,
		chargecast,
		cast,
		dodge,
		attackright,
		holdframe,
		sacrifice,
		sacrificefloat,
		chargein,
		stomp,
		attack,
		flyback,
		loopattack,
		jumpattackacting,
		blindswipe,
		castcataclysm;
	};
	/**
	 * In the phased routines, begin does one tick of setup and then always moves on to frame1, so
	 * setup happens on the first Update after BeginNewAction.
	 */
	public static enum Frame
	{
		begin,
		frame1,
		frame2,
		frame3,
		frame4
	};
	public int width = 512;
	public int height = 512;
	
	public Action currentAction = Action.battlestance; 
	public Frame frame = Frame.begin; 
	public float timeSinceActionStarted;
	
	/**
	 * Only ever set to true in this class, at each attack's hit moment.
	 */
	public boolean ApplyConsequences = false;
	private int FrameToDraw;
	float tempFrameHoldTime = 0;
	float tempFrameTime = 0;
	/**
	 * A value of -1 means no temporary override is active.
	 */
	int TempHoldFrame = -1;
	/**
	 * For example, after TempHoldFrame(12, .2f) this returns 12 for about 0.2 s of game time,
	 * whatever the running action draws underneath.
	 */
	public int getFrameToDraw() { return TempHoldFrame > -1 ? TempHoldFrame : FrameToDraw; }
	
	public boolean flip = false;
	float BattleStanceLoopTime = .85f;
	
	public boolean isCountered = false;
	float LungeAttackTravelDistance = -180;
	float JumpAttackTravelDistance = 800;
	float JumpAttackJumpHeight = 200;
	float AttackRightDistance = 75;
	
	/**
	 * The position the enemy returns to. Lunge, attack, jump, fly, float and blind-swipe actions
	 * overwrite it with the current Center at begin, and OriginLeap moves back to it.
	 */
	public Vector2 origin;
	public Vector2 direction;
	Vector2 BeginningLeapLocation;
	boolean wobbleUp = false;
	float levitation;
	float percentLevitated;
	float MaxCastHeight = 80;
	float MinCastHeight = 70;
	float FlinchTime = .35f;
	float DeathTime = 1.1f;
	float stomptime = 1.2f;
	float Gravity = -1.2f;
	float FlySpeed = 500;
	float LoopTime = .35f;
	
	Enemy enemy;
	
	public EnemyAnimator(Enemy e)
	{
		enemy = e;
		Flip();
		
		BeginNewAction(Action.battlestance);
		
		origin = new Vector2(e.Center);
	}

	/**
	 * Switches to holdframe directly, without BeginNewAction's death check or side effects. Update
	 * has no routine for holdframe, so frame f stays until another action starts.
	 */
	public void HoldFrame(int f)
	{
		frame = Frame.begin; 
		timeSinceActionStarted = 0;
		
		currentAction = Action.holdframe;
		
		FrameToDraw = f;
	}
	
	/**
	 * Overrides the drawn frame with i for f seconds of game time. The time is counted at the end
	 * of each Update.
	 */
	public void TempHoldFrame(int i, float f)
	{
		TempHoldFrame = i;
		tempFrameHoldTime = f;
		tempFrameTime = 0;
	}
	
	private void UpdateTempHoldFrame()
	{
		tempFrameTime += GameInfo.ElapsedGameTime();
		
		if(tempFrameTime > tempFrameHoldTime)
			TempHoldFrame = -1;
	}
	
	Vector2 FlyDirection;
	/**
	 * The vector is kept rather than copied, and FlyBack changes its y component in place.
	 */
	public void BeginNewAction(Action a, Vector2 v)
	{
		FlyDirection = v;
		BeginNewAction(a);
	}
	/**
	 * The death effects (slow motion, or blood and sound) run on every death request, even when
	 * the enemy is already dead. The action switch below is skipped in that case.
	 */
	public void BeginNewAction(Action a)
	{
		//don't start a new action if you're already dead man, tricky I know, oh well
		if(a == Action.death)
		{
			if(GameInfo.CurrentLevel == GameInfo.LevelArea.DesertBoss)
				GameInfo.StartSlowMotion(2, 5, 5);
			else
			{
				enemy.Blood = Sprite.DeathBlood(enemy.Center);
				GameInfo.PlaySoundRandomPitch(GameInfo.DeathBlood, 1f);
			}
			
		}
		// Once death is current, this method can never replace it.
		if(currentAction != Action.death)
		{
			if(a == Action.flinch)
				for(StatusEffect s : enemy.StatusEffects)
					s.onFlinch();
			
			if(a == Action.lungeattack)
				onEnemyMeleeBegins();
			
			frame = Frame.begin; 
			timeSinceActionStarted = 0;
			
			currentAction 	= a;
		}
	}
	public void Flip() 
	{
		flip = !flip; 
	}	
	
	public void Update(Enemy e)
	{
		// Time is advanced before dispatch. After a routine calls BeginNewAction mid-Update, the
		// new action's begin phase runs on the next tick, starting from zero.
		timeSinceActionStarted += GameInfo.ElapsedGameTime();
		
		switch(currentAction)
		{
			case attack: Attack(); break;
			case blindswipe: BlindSwipe(); break;
			case lungeattack: LungeAttack(); break;
			case stomp: Stomp(); break;
			case dodge: Dodge();  break;
			case originleap: OriginLeap(); break;
			case holdframe: break;
			case attackright: AttackRight(); break;
			case battlestance: battlestance();  break;
			case sacrifice: Sacrifice();  break;
			case sacrificefloat: SacrificeFloat(); break;
			case chargein: ChargeIn();  break;
			case chargecast: chargecast(); break;
			case cast:  cast(); break;
			case castcataclysm: CastCataclysm(); break;
			case flinch: flinch();  break;
			case death: death(); break;
			case flyback: FlyBack(); break;
			case loopattack: LoopAttack(); break;
			case jumpattackacting: JumpAttackActing(); break;
		}
		
		UpdateTempHoldFrame();
	}
	private void battlestance()
	{
		// 0.85 s is split into six slices of about 0.142 s each, giving frames 1,2,3,4,3,2. For
		// example, at t = 1.0 the remainder is 0.15, which falls in the second slice, so frame 2
		// is drawn.
		if(timeSinceActionStarted % BattleStanceLoopTime < BattleStanceLoopTime * .16666667f)
			FrameToDraw = 1;
		else if(timeSinceActionStarted % BattleStanceLoopTime < BattleStanceLoopTime * .33333334f)
			FrameToDraw = 2;
		else if(timeSinceActionStarted % BattleStanceLoopTime < BattleStanceLoopTime * .5f)
			FrameToDraw = 3;
		else if(timeSinceActionStarted % BattleStanceLoopTime < BattleStanceLoopTime * .6666667f)
			FrameToDraw = 4;
		else if(timeSinceActionStarted % BattleStanceLoopTime < BattleStanceLoopTime * .8333333f)
			FrameToDraw = 3;
		else
			FrameToDraw = 2;
		
		if(enemy.Stunned)
			FrameToDraw = 10;
	}
	
	float DodgeTime()
	{ return .12f; }
	private void Dodge()
	{
		switch(frame)
		{	case begin:
			FrameToDraw = 7;
			frame = Frame.frame1;
			break;
		case frame1:
			// Holds frame 7 for 0.12 s, then returns to battlestance and clears the skill and the
			// countered flag.
			if(timeSinceActionStarted >= DodgeTime())
			{
				BeginNewAction(Action.battlestance);
				enemy.CurrentSkill = null;
				if(isCountered) isCountered = false;
			}
			break;
		}
	}

	float OriginLeapTime()
	{ return .18f; }
	private void OriginLeap()
	{
		switch(frame)
		{
		case begin: 
			BeginningLeapLocation = new Vector2(enemy.Center);
			FrameToDraw = 7; 
			frame = Frame.frame1; 
			break;
		case frame1:
		
			// Moves x linearly from the leap start to origin.x over 0.18 s, leaving y unchanged.
			// The last tick can push the fraction past 1, so the snap below puts both x and y
			// exactly on origin.
			float percentageOfDistanceTraveled = timeSinceActionStarted / OriginLeapTime();
			float DistanceTraveled = percentageOfDistanceTraveled * (origin.x - BeginningLeapLocation.x);
			enemy.Center.x = BeginningLeapLocation.x + DistanceTraveled;
			
			if(timeSinceActionStarted >= OriginLeapTime()) 
			{ 
				BeginNewAction(Action.battlestance);
				enemy.CurrentSkill = null;
				if(isCountered) isCountered = false;
				enemy.Center = new Vector2(origin);
			}
			break;
		}
	}
	
	float LungeAttackFrame1Time()
	{ return .15f; }
	float LungeAttackFrame2Time()
	{ return .2F; }
	private void LungeAttack()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 5; 
			frame = Frame.frame1; 
			// Recording origin here is what makes the originleap that follows return to the
			// lunge's starting point.
			origin = new Vector2(enemy.Center.x, enemy.Center.y); 
			break;
		case frame1: 
			float percentageOfDistanceTraveled = timeSinceActionStarted / LungeAttackFrame1Time();
			// At scale 1, the enemy moves 180 units left over 0.15 s. The fraction is not clamped,
			// so the final tick can overshoot slightly.
			float DistanceTraveled = LungeAttackTravelDistance * percentageOfDistanceTraveled * enemy.Scale;
			enemy.Center.x = origin.x + DistanceTraveled;
			
			if(timeSinceActionStarted >= LungeAttackFrame1Time()) 
			{ 
				// The hit lands at 0.15 s, and frame 6 holds until 0.35 s in total.
				ApplyConsequences = true;
				FrameToDraw = 6; 
				frame = Frame.frame2; 
			}
			break;
		case frame2:
			// A countered lunge stays where it stopped instead of leaping back.
			if(timeSinceActionStarted >= LungeAttackFrame1Time() + LungeAttackFrame2Time()) 
				if(isCountered)
					BeginNewAction(Action.battlestance);
				else
					BeginNewAction(Action.originleap);
			break;
		}
	}
	private void BlindSwipe()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 5; 
			frame = Frame.frame1; 
			origin = new Vector2(enemy.Center.x, enemy.Center.y); 
			break;
		case frame1: 
			// Uses the lunge timings with the windup halved to 0.075 s. It has no movement and
			// never sets ApplyConsequences.
			if(timeSinceActionStarted >= LungeAttackFrame1Time() / 2f) 
			{ 
				FrameToDraw = 6; 
				frame = Frame.frame2; 
			}
			break;
		case frame2:
			if(timeSinceActionStarted >= LungeAttackFrame1Time() / 2f + LungeAttackFrame2Time()) 
				BeginNewAction(Action.battlestance);
			break;
		}
	}
	private void Attack()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 6; 
			frame = Frame.frame1; 
			origin = new Vector2(enemy.Center.x, enemy.Center.y); 
			break;
		case frame1: 
			// Frame 6 is shown until the hit at 0.15 s, then frame 7 until 0.35 s, when the skill
			// is cleared.
			if(timeSinceActionStarted >= LungeAttackFrame1Time()) 
			{ 
				ApplyConsequences = true;
				FrameToDraw = 7; 
				frame = Frame.frame2; 
			}
			break;
		case frame2:
			if(timeSinceActionStarted >= LungeAttackFrame1Time() + LungeAttackFrame2Time())
			{
				BeginNewAction(Action.battlestance); 
				enemy.CurrentSkill = null;
			}
			break;
		}
	}
	private void ChargeIn()
	{
		switch(frame)
		{
		case begin:
			
			FrameToDraw = 5; 
			frame = Frame.frame1; 
			break;
		case frame1:
			
			// Moves left at 450 units per second of game time until the enemy is within 250 units
			// to the right of the hero. For example, with the hero at x = 100, it stops once x <=
			// 350.
			enemy.Center.x += -450 * GameInfo.ElapsedGameTime();
			
			if(enemy.Center.x <= GameInfo.Hero.Center.x + 250) 
				BeginNewAction(Action.battlestance);
				
			break;
		}
	}
	
	float JumpAttackFrame1Time()
	{ return .8f; }
	float JumpAttackFrame2Time()
	{ return .25F; }
	private float getJumpHeight(float maxHeight, float numberWaves, float percentDistance)
	{ return (float)(maxHeight * Math.sin(2 * numberWaves * Math.PI * percentDistance)); }
	private void JumpAttackActing()
	{	
		switch(frame)
		{
		case begin: 
			origin = new Vector2(enemy.Center.x, enemy.Center.y); 
			FrameToDraw = 5; 
			frame = Frame.frame1; 
			break;
		case frame1: 
			float percentageOfDistanceTraveled = timeSinceActionStarted / JumpAttackFrame1Time();
			float DistanceTraveled = percentageOfDistanceTraveled * JumpAttackTravelDistance;
			// Travels 800 units left over 0.8 s along a single sine arc. y is snapped back to
			// origin.y when the phase ends.
			enemy.Center.x = origin.x + (-DistanceTraveled);
			enemy.Center.y = origin.y + getJumpHeight(JumpAttackJumpHeight,.5f, percentageOfDistanceTraveled);
			if(timeSinceActionStarted >= JumpAttackFrame1Time()) 
			{ 
				FrameToDraw = 14; 
				enemy.Center.y = origin.y;
				frame = Frame.frame2; 
			}
			break;
		case frame2:
			
			// From 1.05 s on, ApplyConsequences is set on every tick. This routine never starts
			// another action itself.
			if(timeSinceActionStarted >= JumpAttackFrame1Time() + JumpAttackFrame2Time()) ApplyConsequences = true;
			break;
		}
	}
	private void AttackRight()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 5; 
			frame = Frame.frame1; 
			break;
		case frame1: 
			// origin is not reset at begin, so the 75-unit move to the right starts from whatever
			// origin currently holds.
			float percentageOfDistanceTraveled = timeSinceActionStarted / LungeAttackFrame1Time();
			float DistanceTraveled = percentageOfDistanceTraveled * AttackRightDistance;
			enemy.Center.x = origin.x + DistanceTraveled;
			
			if(timeSinceActionStarted >= LungeAttackFrame1Time()) 
			{ 
				ApplyConsequences = true;
				FrameToDraw = 6; 
				frame = Frame.frame2; 
			}
			break;
		case frame2:
			if(timeSinceActionStarted >= LungeAttackFrame1Time() + LungeAttackFrame2Time()) 
				if(isCountered)
					BeginNewAction(Action.battlestance);
				else
					BeginNewAction(Action.originleap);
			break;
		}
	}

	float SacrificeSlash1Time()
	{ return .3f; }
	float SacrificeSlash2Time()
	{ return .3F; }
	float SacrificeRiseTime()
	{ return .25F; }
	float SacrificeFloatTime()
	{ return 2; }
	float SacrificeFallSpeed()
	{ return 100f * GameInfo.ElapsedGameTime(); }
	float SacrificeKneelTime()
	{ return .3F; }
	private void Sacrifice()
	{
		switch(frame)
		{ 	case begin: 
			FrameToDraw = 5; 
			frame = Frame.frame1; 
			// Flips the sprite to face the sacrificed enemy. SacrificeFloat flips it back when it
			// lands.
			Flip();
			break;
		case frame1: 
			if(timeSinceActionStarted >= SacrificeSlash1Time())
			{
				FrameToDraw = 6; 
				frame = Frame.frame2; 
				// At 0.3 s, the linked enemy's own animator is put into death.
				enemy.Sacrifice.animator.BeginNewAction(Action.death);
			}
			break;
		case frame2:
			if(timeSinceActionStarted >= SacrificeSlash1Time() + SacrificeSlash2Time())
			{
				// From 0.6 s on, every Update sets ApplyConsequences and plays the sound. This
				// routine has no exit of its own.
				ApplyConsequences = true;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1f);
			}
			break;
		}
	}
	private void SacrificeFloat()
	{
		switch(frame)
		{ case begin: 
			origin = new Vector2(enemy.Center.x, enemy.Center.y); 
			FrameToDraw = 11; 
			frame = Frame.frame1; 
			wobbleUp = false;
			enemy.Lightning = Sprite.SacrificeLightning(enemy.DrawCenter());
			break;
		case frame1: 
			// Rises linearly to MaxCastHeight (80) over 0.25 s. The fraction can pass 1 slightly
			// on the last tick.
			percentLevitated = timeSinceActionStarted / SacrificeRiseTime();
			levitation = percentLevitated * MaxCastHeight;
			enemy.Center.y = origin.y + levitation;
			
			if(timeSinceActionStarted >= SacrificeRiseTime()) { frame = Frame.frame2; }
			break;
		case frame2:
			
			if(wobbleUp)
			{
				// Eases 10% of the remaining gap per tick, so the speed depends on frame rate. For
				// example, going down from 80: 80 + (70 − 80)·.1 = 79. The direction reverses once
				// it is within 1 unit of 70 or 80.
				levitation += (MaxCastHeight - levitation) * .1f;
				if( MaxCastHeight - levitation <= 1) wobbleUp = false;
			}
			else
			{
				levitation += (MinCastHeight - levitation) * .1f;
				if( MinCastHeight - levitation >= -1) wobbleUp = true;
			}
			enemy.Center.y = origin.y + levitation;
			
			if(timeSinceActionStarted >= SacrificeRiseTime() + SacrificeFloatTime()) { frame = Frame.frame3; }
			break;
		case frame3:
			// After 2.25 s in total, falls at 100 units per second until it reaches origin.y, then
			// snaps there and turns back.
			if(enemy.Center.y > origin.y)
				enemy.Center.y += -SacrificeFallSpeed();
			else
			{
				enemy.Center.y = origin.y;
				Flip();
				enemy.animator.BeginNewAction(Action.battlestance);
			}
			break;
		}
	}

	private void chargecast()
	{
		// Has no timed exit; the pose stays until another action is started.
		FrameToDraw = 8;
		if(enemy.Stunned) FrameToDraw = 10;
	}
	float castTime()
	{ 
		// The FireCityBoss boss casts for 1 s; every other enemy casts for 0.25 s.
		if(GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && enemy.type == Enemy.Type.boss) return 1;
		return .25f; }
	private void cast()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 9;
			// The spell lands on the first tick of the cast, not at its end.
			ApplyConsequences = true;
			frame = Frame.frame1; 
			break;
		case frame1: 
			if(timeSinceActionStarted >= castTime()) 
				{ BeginNewAction(Action.battlestance); enemy.CurrentSkill = null; }
			break;
		}
	}
	private void CastCataclysm()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 9;
			frame = Frame.frame1; 
			break;
		case frame1: 
			if(timeSinceActionStarted >= castTime()) 
			{ 
				frame = Frame.frame2; 
				ApplyConsequences = true;
			} 
			break;
		case frame2: 
			// The spell lands at castTime, and the action finishes half a second later. Fire city
			// quest progress is counted only if the hero is still alive at that point.
			if(timeSinceActionStarted >= castTime() + .5f) 
			{ 
				BeginNewAction(Action.battlestance); 
				enemy.CurrentSkill = null; 
				if(GameInfo.CurrentZone() == LevelMap.Zone.firecity && GameInfo.Hero.Health > 0) 
					QuestTracker.GetByName("Resilient").IncreaseProgress(); 
			} 
			break;
		}
	}

	private void flinch()
	{
		// After 0.35 s, the enemy resumes its casting pose if it was casting, leaps home if
		// countered, and otherwise returns to battlestance.
		if(timeSinceActionStarted < FlinchTime)
			FrameToDraw = 11;
		else
			if(enemy.isCasting)
				BeginNewAction(Action.chargecast);
			else if(isCountered)
			{
				BeginNewAction(Action.originleap);
				isCountered = false;
			}
			else
				BeginNewAction(Action.battlestance);
	}
	private void death()
	{
		if( GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss && enemy.type == Enemy.Type.boss )
		{
			// The elapsed time is divided by DeathTime and compared with DeathTime·fraction, so
			// the boundaries in seconds are 1.21·fraction: about 0.20, 0.40, 0.61, 0.81 and 1.01.
			// For example, at t = 0.5, 0.455 < 0.55 gives frame 18. The last frame stays, because
			// death never ends here.
			if(timeSinceActionStarted / DeathTime < DeathTime * .16666667f)
				FrameToDraw = 11;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .33333334f)
				FrameToDraw = 17;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .5f)
				FrameToDraw = 18;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .6666667f)
				FrameToDraw = 19;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .8333333f)
				FrameToDraw = 19;
			else
				FrameToDraw = 20;
		}
		else
			if(timeSinceActionStarted / DeathTime < DeathTime * .16666667f)
				FrameToDraw = 13;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .33333334f)
				FrameToDraw = 13;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .5f)
				FrameToDraw = 13;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .6666667f)
				FrameToDraw = 13;
			else if(timeSinceActionStarted / DeathTime < DeathTime * .8333333f)
				FrameToDraw = 13;
			else
				FrameToDraw = 14;
	}

	private void onEnemyMeleeBegins()
	{
		// Notifies the hero's equipped skills only when this enemy is GameInfo.Enemy. Empty skill
		// slots are skipped.
		for (int i = 0; i < GameInfo.Hero.EquippedSkill.length; i++) 
			if(GameInfo.Hero.EquippedSkill[i] != null)
				if (enemy == GameInfo.Enemy) 
					GameInfo.Hero.EquippedSkill[i].onEnemyMeleeBegins();
	}
	
	private void Stomp()
	{
		switch(frame)
		{
		case begin: 
			FrameToDraw = 15; 
			frame = Frame.frame1; 
			break;
		case frame1: 
			// The hit lands at 0.8 s (1.2 / 1.5), with a bite effect drawn on the hero. The stomp
			// resolves at 1.2 s.
			if(timeSinceActionStarted >= stomptime/1.5) 
			{ 
				FrameToDraw = 16; 
				frame = Frame.frame2; 
				ApplyConsequences = true;
				Sprite.AddEffect(new ParticleEffect(Sprite.Bite), GameInfo.Hero.DrawCenter());
			} 
			break;
		case frame2: 
			if(timeSinceActionStarted >= stomptime) 
			{ 
				if(GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss)
				{
					// On the fire city boss level, this branch hands control to BeginCasting with
					// Cataclysm2 and replaces Blood with a freshly started charge effect, instead
					// of starting battlestance here.
					enemy.BeginCasting(new Cataclysm2());
					enemy.CurrentSkill = null;
					enemy.Blood = new ParticleEffect();
					enemy.Blood.load(Gdx.files.internal("data/effects/CataclysmCharge"), Sprite.ParticleEffectAtlas);
					enemy.Blood.start();
				}
				else
				{
					BeginNewAction(Action.battlestance); 
					enemy.CurrentSkill = null; 
				}
			} 
			break;
		}
	}
	
	private void FlyBack()
	{
		switch(frame)
		{
		case begin: 
			// nextInt(2) yields 0 or 1, and every case draws frame 13.
			switch(GearGenerator.r.nextInt(2))
			{
			case 0: FrameToDraw = 13; break;
			case 1: FrameToDraw = 13; break;
			case 2: FrameToDraw = 13; break;
			}
			
			origin = new Vector2(enemy.Center.x, enemy.Center.y); 
			frame = Frame.frame1; 
			break;
		case frame1: 
		
			// Velocity is FlySpeed times FlyDirection, and gravity lowers the direction's y by 1.2
			// per second, so vertical speed drops by 600 units/s². For example, a direction of (1,
			// .6) rises at 300 units/s and falls back past origin.y after about 1 s.
			enemy.Center.x += (FlySpeed * FlyDirection.x) * GameInfo.ElapsedGameTime();
			enemy.Center.y += (FlySpeed * FlyDirection.y) * GameInfo.ElapsedGameTime();
			
			FlyDirection.y += Gravity * GameInfo.ElapsedGameTime();
			
			if(enemy.Center.y < origin.y)
			{
				// frame2 has no case here, so the enemy rests on frame 14 just below the launch
				// height.
				FrameToDraw = 14;
				frame = Frame.frame2; 
			}
			
			break;
		}
	}
	private void LoopAttack()
	{
		switch(frame)
		{
		case begin: 
			
			// Picks one of three two-frame strike loops: 5/6, 15/16 or 9/10.
			switch(GearGenerator.r.nextInt(3))
			{
			case 0: FrameToDraw = 5; break;
			case 1: FrameToDraw = 15; break;
			case 2: FrameToDraw = 9; break;
			}
			
			// Starting from a value in (−1, 0] delays the first toggle to between 0.35 and 1.35 s.
			// After that, the frame toggles every 0.35 s.
			LoopTime = -GearGenerator.r.nextFloat(); 
			frame = Frame.frame1; 
			break;
		case frame1: 
			LoopTime += GameInfo.ElapsedGameTime();
			
			if(LoopTime >= .35f)
			{
				switch(FrameToDraw)
				{
				case 5: 
					FrameToDraw = 6;  
					// Impact sounds and effects play only at LevelProgress 17, and only on the
					// strike frame of each pair.
					if(GameInfo.LevelProgress == 17)
					{
						GameInfo.PlaySoundRandomPitch(GameInfo.Armor, 1f);
						Sprite.AddEffect(Sprite.ArmorHit, GameInfo.Hero.DrawCenter());
					}
					break;
				case 6: 
					FrameToDraw = 5; 
					break; 
				case 9: 
					FrameToDraw = 10;  
					if(GameInfo.LevelProgress == 17)
						GameInfo.PlaySoundRandomPitch(GameInfo.Clang, 1f);
					break;
				case 10: 
					FrameToDraw = 9; 
					break; 
				case 15: 
					FrameToDraw = 16;  
					if(GameInfo.LevelProgress == 17)
						GameInfo.PlaySoundRandomPitch(GameInfo.Flesh, 1f);
					break;
				case 16: 
					FrameToDraw = 15; 
					break; 
				}
				
				LoopTime = 0;
			}
			
			break;
		}
	}
	
	

}
