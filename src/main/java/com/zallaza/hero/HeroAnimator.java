/*
 * Drives one Hero's sprite frame and position as a per-tick state machine. A caller picks a move
 * with BeginNewAction or HoldFrame, which resets the sub-step and the timer. Update then adds the
 * elapsed time and dispatches to the method for the current action, which sets
 * hero.Frame.FrameToDraw and moves hero.Center. Looping moves choose their frame from the timer
 * modulo a loop length. Staged moves step through Frame values and then begin the next action
 * themselves. The shared origin anchor, the levitation state and the ApplyConsequences flag carry
 * data between steps and between actions, and the hero's speed stats stretch or shrink most
 * durations.
 */
package com.zallaza.hero;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.effects.Alert;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.activeskills.HeroActiveSkill;
import com.zallaza.levels.DialogueLine;

/**
 * One animator belongs to one Hero, but Update replaces the hero field with its argument each
 * tick, so the animator works on whichever Hero was passed most recently.
 */
public class HeroAnimator
{
	/**
	 * Null until the first BeginNewAction or HoldFrame. Update switches on it, and a switch on a
	 * null enum throws NullPointerException, so one of those calls must come before the first
	 * Update. isJumpEvade and the enemy-death check in Update also read it.
	 */
	public Action currentAction;
	
	/**
	 * Every value except holdframe has a case in Update. While holdframe is current, Update only
	 * advances the timer and runs its closing checks, so the drawn frame stays as HoldFrame set
	 * it.
	 */
	public enum Action
	{
		run, slowrun, slowrunleft, slidingstop, battlestance, lungeattack, flinch, originleap, backstab, forwardstab, 
		jumpattack, shieldbash, counterbash, parrystrike, slidingpunch, death, attackcast, healcast, defensecast, combo1, 
		combo2, combo3, reflect, vengeancefloat, vengeanceattack, obstaclejump, obstaclecharge, obstacleslide, obstacleflinch,	
		battlejump, pitdeath, fall, jumpattackacting, jumpoffscreen, lungeattackacting, parrystrikeacting, malakkillacting, 
		malakoriginleap, walk, kneel, runleft, walkleft, deathacting, flinchingfloat, jumpattackmalak, 
		wiferun, wiferunleft, wifewalk, wifewalkleft, wifebattle, wifeidle, holdframe, dogwalk, dogrun, dogpet,
		dogrunleft, dogslowrunleft, nathanielslash, nathanielbash, nathanielfinisher, nathanielknockback, cliffjump,
		finalethrowenemies
	}

	/**
	 * Sub-step inside a staged action, reset to begin by BeginNewAction and HoldFrame. In most
	 * staged methods the begin case only captures state and moves to frame1, so motion starts on
	 * the following update. Looping actions ignore this field, and only the cast methods reach
	 * frame4.
	 */
	public Frame frame = Frame.begin;
	public enum Frame
	{
		begin, frame1, frame2, frame3, frame4
	}

	/**
	 * Duration multiplier that step and loop times are scaled by: 1.35 + (1 - SpdDebuffs) -
	 * FinalSpd / (Level * 75), floored at 0.5. With Level 2, FinalSpd 75 and SpdDebuffs 1 it is
	 * 1.35 + 0 - 0.5 = 0.85, so a 0.12 s step lasts 0.102 s. With Level 1 and FinalSpd 75 it would
	 * be 0.35, which the floor raises to 0.5, so no step runs faster than half its base time.
	 */
	public float SpeedAnimationEffect()
	{
		return Math.max(1.35f + (1 - hero.SpdDebuffs()) - (hero.FinalSpd() / (hero.Level * 75f)), .5f);
	}
	
	/**
	 * 1 - (1 - SpdDebuffs) reduces to SpdDebuffs, so the result is SpdDebuffs + FinalSpd / (Level
	 * * 75), capped at 1.5 with no floor. With SpdDebuffs 1, FinalSpd 75 and Level 2 it is 1 + 0.5
	 * = 1.5, the cap, which gives HeroRunSpeed 637.5.
	 */
	public float RunSpeedEffect()
	{
		return Math.min(1 - (1 - hero.SpdDebuffs()) + (hero.FinalSpd() / (hero.Level * 75f)), 1.5f);
	}
	
	
	/**
	 * Seconds since the current action began. BeginNewAction and HoldFrame set it to zero, and
	 * Update adds HeroElapsedGameTime before dispatching. Staged actions compare it against
	 * running sums of their step times, not against a timer per step.
	 */
	public float timeSinceActionStarted;

	/**
	 * Set by the constructor and overwritten by every Update call.
	 */
	Hero hero;

	public HeroAnimator(Hero hero)
	{
		this.hero = hero;
	}

	/**
	 * Main entry for starting an action. It ignores a flinch during vengeancefloat, then swaps the
	 * requested action in several cases, resets timing, plays cues and only then stores the
	 * result. The other overloads set a target but skip the parry swap, the prologue swap and the
	 * sound cues.
	 */
	public void BeginNewAction(Action action)
	{
		// Ignoring the flinch leaves the timer, the sub-step and the action untouched, so a float
		// cannot be broken by a hit.
		if (action == Action.flinch && currentAction == Action.vengeancefloat)
		{
		}
		else
		{
			// This test runs before the reflect test. A flinch during parrystrike therefore
			// becomes originleap even while reflecting, because by then the action is no longer
			// flinch.
			if(action == Action.flinch && currentAction == Action.parrystrike)
			{
				action = Action.originleap;
			}

			// Reset before the action is stored so the new action's begin case runs on its first
			// update with a zero timer.
			frame = Frame.begin;
			timeSinceActionStarted = 0;

			// A reflecting hero turns any remaining flinch into reflect, which holds a guard frame
			// instead of the flinch pose.
			if (action == Action.flinch && hero.isReflecting())
			{
				action = Action.reflect;
			}
			
			// In the Prologue0D level a lunge is swapped for a sliding punch, so callers can
			// always request lungeattack.
			if(action == Action.lungeattack && GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D)
			{
				action = Action.slidingpunch;
			}
			
			
			// The cues check the action after all swaps, so a flinch turned into reflect or
			// originleap plays no flinch sound. The slide cues play for any hero. The death and
			// flinch cues play only when this animator's hero is GameInfo.Hero.
			if(action == Action.slidingstop)
			{
				GameInfo.PlaySoundRandomPitch(GameInfo.Slide, 1);
			}
			if(action == Action.obstacleslide)
			{
				GameInfo.PlaySoundRandomPitch(GameInfo.Slide, 1);
			}
			if(action == Action.obstaclejump)
			{
				GameInfo.PlaySoundRandomPitch(GameInfo.Slide, 1);
			}
			if(action == Action.death && hero == GameInfo.Hero)
			{
				GameInfo.PlaySoundRandomPitch(GameInfo.HeroDeath, 1);
			}
			if(action == Action.flinch && hero == GameInfo.Hero)
			{
				GameInfo.PlaySoundRandomPitch(GameInfo.HeroFlinch, 1);
			}
			if(action == Action.obstacleflinch && hero == GameInfo.Hero)
			{
				GameInfo.PlaySoundRandomPitch(GameInfo.HeroFlinch, 1);
			}
			
			
			
			currentAction = action;
		}
	}

	
	
	
	
	/**
	 * The argument is one-based: HoldFrame(5) draws FrameToDraw 4. There is no vengeancefloat
	 * guard here, so this interrupts any action, and since holdframe has no case in Update,
	 * nothing changes the frame until another action starts.
	 */
	public void HoldFrame(int frameToDraw)
	{
		frame = Frame.begin;
		timeSinceActionStarted = 0;
		currentAction = Action.holdframe;
		
		
		hero.Frame.FrameToDraw = frameToDraw - 1;
	}
	
	
	
	
	

	/**
	 * Set only by the Enemy overload. MalakKillActing reads its Center and animator, so that
	 * action needs this overload to have run first.
	 */
	Enemy actingEnemy;
	/**
	 * Target is given the enemy's own Center vector, not a copy, so it follows the enemy as it
	 * moves. Target and actingEnemy are set even when a flinch is ignored during vengeancefloat.
	 */
	public void BeginNewAction(Action action, Enemy enemy)
	{
		actingEnemy = enemy;
		Target = actingEnemy.Center;

		if (action == Action.flinch && currentAction == Action.vengeancefloat)
		{

		}
		else
		{
			frame = Frame.begin;
			timeSinceActionStarted = 0;

			if (action == Action.flinch && hero.isReflecting())
			{
				action = Action.reflect;
			}
			
			currentAction = action;
		}
	}

	/**
	 * Read only by ParryStrikeTravelPoint, as the fallback when GameInfo.Enemy is null. Nothing in
	 * this class assigns it.
	 */
	public Hero parryStrikeTarget;
	/**
	 * The parameter hides the field, so Target takes the other hero's Center vector (shared, not
	 * copied), while the reflect test uses this.hero. This overload sets neither parryStrikeTarget
	 * nor actingEnemy.
	 */
	public void BeginNewAction(Action action, Hero hero)
	{
		Target = hero.Center;

		if (action == Action.flinch && currentAction == Action.vengeancefloat)
		{

		}
		else
		{
			frame = Frame.begin;
			timeSinceActionStarted = 0;

			if (action == Action.flinch && this.hero.isReflecting())
			{
				action = Action.reflect;
			}
			
			currentAction = action;
		}
	}
	
	/**
	 * Destination for JumpAttackMalak and ParryStrikeActing. Whether it moves with its owner
	 * depends on which overload stored it.
	 */
	Vector2 Target; 
	/**
	 * This overload copies the vector, so later changes to the caller's vector do not move the
	 * target.
	 */
	public void BeginNewAction(Action action, Vector2 Target)
	{
		this.Target = new Vector2(Target);
		
		if (action == Action.flinch && currentAction == Action.vengeancefloat)
		{

		}
		else
		{
			frame = Frame.begin;
			timeSinceActionStarted = 0;
			
			if (action == Action.flinch && hero.isReflecting())
			{
				action = Action.reflect;
			}
			
			currentAction = action;
		}
	}
	
	
	
	
	
	
	/**
	 * Per-tick driver. Time is added first so the dispatched method sees the time including this
	 * tick. After dispatch, one shared check can override the result, and then the hero's
	 * temporary hold frame is updated.
	 */
	public void Update(Hero hero)
	{
		this.hero = hero;
		// Actions that use HeroElapsedGameTime slow or speed with it. SlowRun and SlowRunLeft move
		// by ElapsedGameTime instead, while their frame timing still uses this timer.
		timeSinceActionStarted += GameInfo.HeroElapsedGameTime();

		switch (currentAction)
		{
		
			case fall:
				Fall();
				break;
				
			case run:
				Run();
				break;
				
			case slowrun:
				SlowRun();
				break;
				
			case slowrunleft:
				SlowRunLeft();
				break;
				
			case slidingstop:
				SlidingStop();
				break;
				
			case battlestance:
				BattleStance();
				break;
				
			case lungeattack:
				LungeAttack();
				break;
				
			case flinch:
				Flinch();
				break;
			
			case originleap:
				OriginLeap();
				break;
				
			case backstab:
				BackStab();
				break;
			
			case forwardstab:
				ForwardStab();
				break;
				
			case jumpattack:
				JumpAttack();
				break;
				
			case shieldbash:
				ShieldBash();
				break;
				
			case counterbash:
				CounterBash();
				break;
				
			case parrystrike:
				ParryStrike();
				break;
			
			case slidingpunch:
				SlidingPunch();
				break;
				
			case attackcast:
				AttackCast();
				break;			
			
			case healcast:
				HealCast();
				break;			
			
			case defensecast:
				DefenseCast();
				break;	
			
			case death:
				Death();
				break;
				
			case combo1:
				Combo1();
				break;
				
			case combo2:
				Combo2();
				break;
				
			case combo3:
				Combo3();
				break;
				
			case reflect:
				Reflect();
				break;	
				
			case vengeancefloat:
				VengeanceFloat();
				break;	
				
			case vengeanceattack:
				VengeanceAttack();
				break;	
				
			case obstaclejump:
				ObstacleJump();
				break;	
				
			case obstaclecharge:
				ObstacleCharge();
				break;	
				
			case obstacleslide:
				ObstacleSlide();
				break;	
				
			case obstacleflinch:
				ObstacleFlinch();
				break;	
				
			case battlejump:
				BattleJump();
				break;	
				
			case pitdeath:
				PitDeath();
				break;
								
			case jumpattackacting:
				JumpAttackActing();
				break;
				
			case jumpoffscreen:
				JumpOffScreen();
				break;
				
			case lungeattackacting:
				LungeAttackActing();
				break;
				
			case parrystrikeacting:
				ParryStrikeActing();
				break;
				
			case malakkillacting:
				MalakKillActing();
				break;
				
			case malakoriginleap:
				MalakOriginLeap();
				break;
				
			case walk:
				Walk();
				break;
				
			case kneel:
				Kneel();
				break;
				
			case runleft:
				RunLeft();
				break;
				
			case walkleft:
				WalkLeft();
				break;
				
			case deathacting:
				DeathActing();
				break;
				
			case flinchingfloat:
				FlinchingFloat();
				break;
				
			case jumpattackmalak:
				JumpAttackMalak();
				break;
			
			case wiferun:
				WifeRun();
				break;
			
			case wiferunleft:
				WifeRunLeft();
				break;
			
			case wifewalk:
				WifeWalk();
				break;

			case wifewalkleft:
				WifeWalkLeft();
				break;
			
			case wifebattle:
				WifeBattle();
				break;
			
			case wifeidle:
				WifeIdle();
				break;
				
			case dogwalk:
				DogWalk();
				break;
				
			case dogrun:
				DogRun();
				break;
				
			case dogpet:
				DogPet();
				break;
				
			case dogrunleft:
				DogRunLeft();
				break;
				
			case dogslowrunleft:
				DogSlowRunLeft();
				break;
				
			case nathanielslash:
				NathanielSlash();
				break;
				
			case nathanielbash:
				NathanielBash();
				break;
				
			case nathanielfinisher:
				NathanielFinisher();
				break;
				
			case nathanielknockback:
				NathanielKnockback();
				break;	
				
			case cliffjump:
				CliffJump();
				break;
				
			case finalethrowenemies:
				FinaleThrowEnemies();
				break;
				
		}
		
		//Remove Hero Lock on Death
		if(GameInfo.Enemy != null)
		{
			// Applies only to the main hero. The check runs after dispatch, so if OriginLeap
			// finished into battlestance on this tick, the hero switches to run in the same
			// update. It goes through the single-argument overload, so the prologue swap and sound
			// cues still apply.
			if ((GameInfo.Enemy.animator.currentAction == com.zallaza.enemies.EnemyAnimator.
					Action.death)
					&& (currentAction == Action.originleap || currentAction == Action.battlestance) && hero == GameInfo.Hero)
			{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;		
			}
		}
		
		// Runs on every tick, including holdframe ticks.
		hero.Frame.UpdateTempHoldFrame();

	}
	
	
	/**
	 * Set to true at the moment a hit, cast or buff should take effect. Nothing in this class sets
	 * it back to false. The acting variants that never leave their last step set it again on every
	 * later update.
	 */
	public boolean ApplyConsequences = false;
	
	
	
	
	/**
	 * Needs origin to be set. It draws frame 20 and drops 10 px per update, not per second, so
	 * fall speed depends on the update rate. From 75 px above origin it takes eight drops (65 down
	 * to -5) and snaps to origin on the ninth update, so the hero can sit up to 10 px below origin
	 * for one update.
	 */
	private void Fall()
	{
		hero.Frame.FrameToDraw = 20;
		if (hero.Center.y > origin.y)
		{
			hero.Center.y += -10;
		}
		else
		{
			hero.Center.y = origin.y;
			BeginNewAction(DoAfterFall);
		}
	}
	
	/**
	 * Action that Fall begins on landing. Each ground action writes it just before starting a
	 * fall, so the action that was interrupted, or the one it names, resumes.
	 */
	Action DoAfterFall = Action.run;
	
	/**
	 * If the hero is above origin, it falls and then kneels again. The frame is set after that
	 * check, so the kneel pose is drawn on this update either way.
	 */
	private void Kneel()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.kneel;
			BeginNewAction(Action.fall);
		}
		hero.Frame.FrameToDraw = 28;
	}
	
	/**
	 * Shared ground anchor. Most attacks set it at their begin step. OriginLeap, MalakOriginLeap
	 * and NathanielKnockback travel back to it. Ground loops start a Fall when above it. Casts and
	 * floats measure levitation from it. MalakKillActing assigns it directly. Only the ground
	 * checks guard against null.
	 */
	public Vector2 origin;
	
	/**
	 * Last frame Run drew, so a step sound fires only on the update a frame is entered. Only Run
	 * writes it.
	 */
	int PreviousFrame = -1;
	
	/**
	 * A full nine-frame run cycle. With an effect of 0.85 it is 0.65 × 0.85 = 0.5525 s.
	 */
	float RunLoopTime()
	{
		return .65f * SpeedAnimationEffect();
	}

	/**
	 * Pixels per second, since callers multiply it by elapsed seconds.
	 */
	public float HeroRunSpeed()
	{
		return 425 * RunSpeedEffect();
	}
	
	/**
	 * Fixed speed used by SlowRun and SlowRunLeft, which ignores the hero's stats.
	 */
	public float NormalRunSpeed()
	{
		return 425;
	}
	
	/**
	 * Loops frames 0 to 8, plays a step sound on frames 4 and 8, and moves right at the
	 * stat-scaled speed.
	 */
	private void Run()
	{
		// After starting the fall, the rest of this method still runs on this update, so the hero
		// advances once more before Fall takes over on the next tick.
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		// The cycle is split into nine equal slices, and the first slice the remainder falls under
		// picks the frame. With a loop of 0.5525 s and a timer of 0.3 s, 0.3 / 0.5525 × 9 = 4.89,
		// below 5, so frame 4 is drawn.
		if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (1.0f / 9))
		{
			hero.Frame.FrameToDraw = 0;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (2.0f / 9))
		{
			hero.Frame.FrameToDraw = 1;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (3.0f / 9))
		{
			hero.Frame.FrameToDraw = 2;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (4.0f / 9))
		{
			hero.Frame.FrameToDraw = 3;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (5.0f / 9))
		{
			hero.Frame.FrameToDraw = 4;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (6.0f / 9))
		{
			hero.Frame.FrameToDraw = 5;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (7.0f / 9))
		{
			hero.Frame.FrameToDraw = 6;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (8.0f / 9))
		{
			hero.Frame.FrameToDraw = 7;
		}
		else
		{
			hero.Frame.FrameToDraw = 8;
		}




		// The sound needs a new frame, the hero drawn between -200 and 1000 in x, and the main
		// hero, so off-screen or secondary runners stay silent.
		if ((PreviousFrame != hero.Frame.FrameToDraw) && (hero.Frame.FrameToDraw == 4) && hero.DrawCenter().x > -200 && hero.DrawCenter().x < 1000 && hero == GameInfo.Hero)
		{
			GameInfo.PlaySoundRandomPitch(GameInfo.StepStone, 1);
		}
		if ((PreviousFrame != hero.Frame.FrameToDraw) && (hero.Frame.FrameToDraw == 8) && hero.DrawCenter().x > -200 && hero.DrawCenter().x < 1000 && hero == GameInfo.Hero)
		{
			GameInfo.PlaySoundRandomPitch(GameInfo.StepStone, 1);
		}
		

		// Stored after both checks so the next update can detect a change of frame.
		PreviousFrame = hero.Frame.FrameToDraw;
		
		hero.Center.x +=  GameInfo.HeroElapsedGameTime() * HeroRunSpeed();
	}
	
	/**
	 * Same frames and fall check as Run, but it moves at the fixed NormalRunSpeed scaled by
	 * Frame.Scale, while the animation speed still follows the hero's stats.
	 */
	private void SlowRun()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		
		if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (1.0f / 9))
		{
			hero.Frame.FrameToDraw = 0;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (2.0f / 9))
		{
			hero.Frame.FrameToDraw = 1;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (3.0f / 9))
		{
			hero.Frame.FrameToDraw = 2;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (4.0f / 9))
		{
			hero.Frame.FrameToDraw = 3;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (5.0f / 9))
		{
			hero.Frame.FrameToDraw = 4;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (6.0f / 9))
		{
			hero.Frame.FrameToDraw = 5;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (7.0f / 9))
		{
			hero.Frame.FrameToDraw = 6;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (8.0f / 9))
		{
			hero.Frame.FrameToDraw = 7;
		}
		else
		{
			hero.Frame.FrameToDraw = 8;
		}
		
		// Uses ElapsedGameTime, not HeroElapsedGameTime, so this movement ignores whatever
		// separates the two.
		hero.Center.x += GameInfo.ElapsedGameTime() * NormalRunSpeed() * hero.Frame.Scale;
	}
	

	/**
	 * Mirror of SlowRun moving left. A fall resumes with run, not slowrunleft, because DoAfterFall
	 * is set to run.
	 */
	private void SlowRunLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		
		if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (1.0f / 9))
		{
			hero.Frame.FrameToDraw = 0;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (2.0f / 9))
		{
			hero.Frame.FrameToDraw = 1;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (3.0f / 9))
		{
			hero.Frame.FrameToDraw = 2;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (4.0f / 9))
		{
			hero.Frame.FrameToDraw = 3;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (5.0f / 9))
		{
			hero.Frame.FrameToDraw = 4;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (6.0f / 9))
		{
			hero.Frame.FrameToDraw = 5;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (7.0f / 9))
		{
			hero.Frame.FrameToDraw = 6;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (8.0f / 9))
		{
			hero.Frame.FrameToDraw = 7;
		}
		else
		{
			hero.Frame.FrameToDraw = 8;
		}
		
		
		hero.Center.x += -(GameInfo.ElapsedGameTime() * NormalRunSpeed() * hero.Frame.Scale);
	}
	
	
	
	
	/**
	 * Run frames moving left at the stat-scaled speed, with no step sounds. After a fall it
	 * resumes with run, which moves right.
	 */
	private void RunLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (1.0f / 9))
		{
			hero.Frame.FrameToDraw = 0;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (2.0f / 9))
		{
			hero.Frame.FrameToDraw = 1;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (3.0f / 9))
		{
			hero.Frame.FrameToDraw = 2;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (4.0f / 9))
		{
			hero.Frame.FrameToDraw = 3;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (5.0f / 9))
		{
			hero.Frame.FrameToDraw = 4;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (6.0f / 9))
		{
			hero.Frame.FrameToDraw = 5;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (7.0f / 9))
		{
			hero.Frame.FrameToDraw = 6;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (8.0f / 9))
		{
			hero.Frame.FrameToDraw = 7;
		}
		else
		{
			hero.Frame.FrameToDraw = 8;
		}
		
		hero.Center.x += -GameInfo.HeroElapsedGameTime() * HeroRunSpeed();
	}
	
	
	

	/**
	 * Sixteen equal slices of RunLoopTime map to frames 41 through 56, so this cycle uses the same
	 * loop length as Run with more frames.
	 */
	private void WifeRun()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		
		if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (1.0f / 16))
		{
			hero.Frame.FrameToDraw = 41;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (2.0f / 16))
		{
			hero.Frame.FrameToDraw = 42;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (3.0f / 16))
		{
			hero.Frame.FrameToDraw = 43;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (4.0f / 16))
		{
			hero.Frame.FrameToDraw = 44;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (5.0f / 16))
		{
			hero.Frame.FrameToDraw = 45;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (6.0f / 16))
		{
			hero.Frame.FrameToDraw = 46;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (7.0f / 16))
		{
			hero.Frame.FrameToDraw = 47;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (8.0f / 16))
		{
			hero.Frame.FrameToDraw = 48;
		}
		
		
		
		
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (9.0f / 16))
		{
			hero.Frame.FrameToDraw = 49;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (10.0f / 16))
		{
			hero.Frame.FrameToDraw = 50;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (11.0f / 16))
		{
			hero.Frame.FrameToDraw = 51;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (12.0f / 16))
		{
			hero.Frame.FrameToDraw = 52;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (13.0f / 16))
		{
			hero.Frame.FrameToDraw = 53;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (14.0f / 16))
		{
			hero.Frame.FrameToDraw = 54;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (15.0f / 16))
		{
			hero.Frame.FrameToDraw = 55;
		}
		
		
		
		
		else
		{
			hero.Frame.FrameToDraw = 56;
		}
		

		hero.Center.x += GameInfo.HeroElapsedGameTime() * HeroRunSpeed();
	}

	
	/**
	 * Same frames as WifeRun, moving left. After a fall the hero resumes with run.
	 */
	private void WifeRunLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		
		if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (1.0f / 16))
		{
			hero.Frame.FrameToDraw = 41;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (2.0f / 16))
		{
			hero.Frame.FrameToDraw = 42;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (3.0f / 16))
		{
			hero.Frame.FrameToDraw = 43;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (4.0f / 16))
		{
			hero.Frame.FrameToDraw = 44;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime() * (5.0f / 16))
		{
			hero.Frame.FrameToDraw = 45;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (6.0f / 16))
		{
			hero.Frame.FrameToDraw = 46;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (7.0f / 16))
		{
			hero.Frame.FrameToDraw = 47;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (8.0f / 16))
		{
			hero.Frame.FrameToDraw = 48;
		}
		
		
		
		
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (9.0f / 16))
		{
			hero.Frame.FrameToDraw = 49;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (10.0f / 16))
		{
			hero.Frame.FrameToDraw = 50;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (11.0f / 16))
		{
			hero.Frame.FrameToDraw = 51;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (12.0f / 16))
		{
			hero.Frame.FrameToDraw = 52;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (13.0f / 16))
		{
			hero.Frame.FrameToDraw = 53;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (14.0f / 16))
		{
			hero.Frame.FrameToDraw = 54;
		}
		else if (timeSinceActionStarted % RunLoopTime() < RunLoopTime()  * (15.0f / 16))
		{
			hero.Frame.FrameToDraw = 55;
		}
		
		
		
		
		else
		{
			hero.Frame.FrameToDraw = 56;
		}
		
		
		

		hero.Center.x -=  GameInfo.HeroElapsedGameTime() * HeroRunSpeed();
	}
	
	
	
	
	
	/**
	 * Walk cycle length. With an effect of 0.85 it is 1.2 × 0.85 = 1.02 s.
	 */
	float WalkLoopTime()
	{
		return 1.2f * SpeedAnimationEffect();
	}
	
	/**
	 * Returned as a float so that 1.0f / 18 and the other slice bounds are computed in floating
	 * point.
	 */
	float NumberWalkFrames()
	{
		return 18;
	}

	/**
	 * Half-speed base of 200 px per second, reaching 300 at the RunSpeedEffect cap of 1.5.
	 */
	public float HeroWalkSpeed()
	{
		return 200 * RunSpeedEffect();
	}
	
	/**
	 * Eighteen slices of WalkLoopTime pick frames 13 through 30 while moving right at walk speed.
	 */
	private void Walk()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (1.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 13;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (2.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 14;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (3.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 15;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (4.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 16;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (5.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 17;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (6.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 18;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (7.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 19;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (8.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 20;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (9.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 21;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (10.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 22;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (11.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 23;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (12.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 24;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (13.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 25;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (14.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 26;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (15.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 27;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (16.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 28;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (17.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 29;
		}
		else
		{
			hero.Frame.FrameToDraw = 30;
		}
		
		hero.Center.x += GameInfo.HeroElapsedGameTime() * HeroWalkSpeed();
	}
	
	/**
	 * Same frames as Walk, moving left. After a fall the hero resumes with run.
	 */
	private void WalkLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (1.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 13;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (2.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 14;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (3.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 15;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (4.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 16;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime() * (5.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 17;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (6.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 18;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (7.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 19;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (8.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 20;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (9.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 21;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (10.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 22;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (11.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 23;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (12.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 24;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (13.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 25;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (14.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 26;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (15.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 27;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (16.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 28;
		}
		else if (timeSinceActionStarted % WalkLoopTime() < WalkLoopTime()  * (17.0f / NumberWalkFrames()))
		{
			hero.Frame.FrameToDraw = 29;
		}
		else
		{
			hero.Frame.FrameToDraw = 30;
		}

		hero.Center.x -= GameInfo.HeroElapsedGameTime() * HeroWalkSpeed();
	}
	
	/**
	 * Computes the frame directly, not through a chain of tests: the loop fraction times 41,
	 * truncated, gives 0 to 40. With a loop of 1.02 s and a timer of 0.51 s, 0.5 × 41 = 20.5, so
	 * frame 20 is drawn.
	 */
	private void WifeWalk()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % WalkLoopTime()) * 41/WalkLoopTime());
		hero.Center.x += GameInfo.HeroElapsedGameTime() * HeroWalkSpeed();
	}
	
	/**
	 * Seven frames over a fixed 0.6 s, not scaled by stats. At 0.35 s, 0.35 × 7 / 0.6 = 4.08, so
	 * frame 4 is drawn.
	 */
	private void DogWalk()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % 0.6f) * 7/0.6f);
		hero.Center.x += GameInfo.HeroElapsedGameTime() * HeroWalkSpeed();
	}
	
	/**
	 * Same seven-frame 0.6 s cycle as DogWalk, at twice the walk speed.
	 */
	private void DogRun()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % 0.6f) * 7/0.6f);
		hero.Center.x += GameInfo.HeroElapsedGameTime() * HeroWalkSpeed() * 2;
	}
	
	/**
	 * Alternates frames 14 and 15 every 0.2 s. It neither moves nor checks for a fall.
	 */
	private void DogPet()
	{
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % 0.4f) * 2/0.4f) + 14;
	}
	
	/**
	 * Twenty-six frames starting at 38 over a fixed 0.5 s (38 to 63), moving left at the
	 * stat-scaled run speed.
	 */
	private void DogRunLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % 0.5f) * 26/0.5f) + 38;
		hero.Center.x += -GameInfo.HeroElapsedGameTime() * HeroRunSpeed();
	}
	
	/**
	 * Same 38 to 63 range as DogRunLeft, stretched over 1.5 s, with movement also scaled by
	 * Frame.Scale.
	 */
	private void DogSlowRunLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % 1.5f) * 26/1.5f) + 38;
		hero.Center.x += -GameInfo.HeroElapsedGameTime() * HeroRunSpeed() * hero.Frame.Scale;
	}
	
	
	
	/**
	 * Same 41-frame cycle as WifeWalk, moving left at walk speed.
	 */
	private void WifeWalkLeft()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.run;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = (int) ((timeSinceActionStarted % WalkLoopTime()) * 41/WalkLoopTime());
		hero.Center.x += -GameInfo.HeroElapsedGameTime() * HeroWalkSpeed();
	}
	
	
	
	
	

	
	
	
	
	/**
	 * Length of the slide. With an effect of 0.85 it is 0.34 s.
	 */
	float SlidingStopTime()
	{
		return .4f * SpeedAnimationEffect();
	}
	
	/**
	 * Holds frame 9 while gliding right at a speed that falls linearly from HeroRunSpeed to zero,
	 * then switches to battlestance.
	 */
	private void SlidingStop()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.slidingstop;
			BeginNewAction(Action.fall);
		}
		
		hero.Frame.FrameToDraw = 9;
		
		if (timeSinceActionStarted < SlidingStopTime())
		{
			// The factor (stop time - elapsed) / stop time takes speed from full to zero. With a
			// 0.34 s slide and a run speed of 500, speed is 250 at 0.17 s and the whole glide
			// covers about 0.5 × 500 × 0.34 = 85 px.
			hero.Center.x += GameInfo.HeroElapsedGameTime() * (HeroRunSpeed() * ((SlidingStopTime() - timeSinceActionStarted) / SlidingStopTime()));
		}
		else
		{
			BeginNewAction(Action.battlestance);
		}
	}
	
	
	/**
	 * Fixed length, not scaled by stats, so the idle sway keeps the same pace at any speed.
	 */
	float BattleStanceLoopTime()
	{
		return .85f;
	}
	
	/**
	 * Six slices give frames 9, 10, 11, 12, 11, 10, a loop that plays forward and back so the
	 * cycle joins smoothly.
	 */
	private void BattleStance()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.battlestance;
			BeginNewAction(Action.fall);
		}
		
		if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (1.0f / 6))
		{
			hero.Frame.FrameToDraw = 9;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (2.0f / 6))
		{
			hero.Frame.FrameToDraw = 10;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (3.0f / 6))
		{
			hero.Frame.FrameToDraw = 11;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (4.0f / 6))
		{
			hero.Frame.FrameToDraw = 12;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (5.0f / 6))
		{
			hero.Frame.FrameToDraw = 11;
		}
		else
		{
			hero.Frame.FrameToDraw = 10;
		}


		// Checked after the loop picks a frame, so the stunned pose replaces the sway for as long
		// as Stunned holds.
		if(hero.Stunned)
		{
			hero.Frame.FrameToDraw = 28;
		}
		
	}
	
	
	/**
	 * Sixteen slices of the fixed stance loop go up from 57 to 65 and back down to 58, so the
	 * cycle joins smoothly onto 57. The stun override applies as in BattleStance.
	 */
	private void WifeBattle()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.battlestance;
			BeginNewAction(Action.fall);
		}
		
		
		if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (1.0f / 16))
		{
			hero.Frame.FrameToDraw = 57;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (2.0f / 16))
		{
			hero.Frame.FrameToDraw = 58;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (3.0f / 16))
		{
			hero.Frame.FrameToDraw = 59;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (4.0f / 16))
		{
			hero.Frame.FrameToDraw = 60;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (5.0f / 16))
		{
			hero.Frame.FrameToDraw = 61;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (6.0f / 16))
		{
			hero.Frame.FrameToDraw = 62;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (7.0f / 16))
		{
			hero.Frame.FrameToDraw = 63;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (8.0f / 16))
		{
			hero.Frame.FrameToDraw = 64;
		}
		
		
		
		
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (9.0f / 16))
		{
			hero.Frame.FrameToDraw = 65;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (10.0f / 16))
		{
			hero.Frame.FrameToDraw = 64;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (11.0f / 16))
		{
			hero.Frame.FrameToDraw = 63;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (12.0f / 16))
		{
			hero.Frame.FrameToDraw = 62;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (13.0f / 16))
		{
			hero.Frame.FrameToDraw = 61;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (14.0f / 16))
		{
			hero.Frame.FrameToDraw = 60;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime()  * (15.0f / 16))
		{
			hero.Frame.FrameToDraw = 59;
		}
		
		
		
		
		else
		{
			hero.Frame.FrameToDraw = 58;
		}
		

		if(hero.Stunned)
		{
			hero.Frame.FrameToDraw = 28;
		}
		
	}
	
	/**
	 * Forward-and-back loop over frames 71 to 74 with the same stun override and fall handling as
	 * BattleStance.
	 */
	private void WifeIdle()
	{
		if (origin != null && hero.Center.y > origin.y)
		{
			DoAfterFall = Action.battlestance;
			BeginNewAction(Action.fall);
		}
		
		if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (1.0f / 6))
		{
			hero.Frame.FrameToDraw = 71;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (2.0f / 6))
		{
			hero.Frame.FrameToDraw = 72;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (3.0f / 6))
		{
			hero.Frame.FrameToDraw = 73;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (4.0f / 6))
		{
			hero.Frame.FrameToDraw = 74;
		}
		else if (timeSinceActionStarted % BattleStanceLoopTime() < BattleStanceLoopTime() * (5.0f / 6))
		{
			hero.Frame.FrameToDraw = 73;
		}
		else
		{
			hero.Frame.FrameToDraw = 72;
		}


		if(hero.Stunned)
		{
			hero.Frame.FrameToDraw = 28;
		}
		
	}
	
	
	
	
	
	/**
	 * Duration of the leaps back to origin. With an effect of 0.85 it is 0.153 s.
	 */
	float OriginLeapTime()
	{
		return .18f * SpeedAnimationEffect();
	}
	
	/**
	 * Start point recorded by the begin step of OriginLeap, MalakOriginLeap and
	 * NathanielKnockback.
	 */
	Vector2 BeginningLeapLocation;
	/**
	 * Carries the hero toward origin, which the attack before it set, over OriginLeapTime. Once
	 * the timer reaches that time it switches to battlestance and clears CurrentSkill, ending the
	 * skill.
	 */
	private void OriginLeap()
	{
		switch(frame)
		{
		case begin:
			BeginningLeapLocation = hero.Center;
			
			hero.Frame.FrameToDraw = 15;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / OriginLeapTime());
			float DistanceTraveled = percentageOfDistanceTraveled * (origin.x - BeginningLeapLocation.x);
			
			hero.Center.x = BeginningLeapLocation.x + DistanceTraveled;
			
			DistanceTraveled = percentageOfDistanceTraveled * (origin.y - BeginningLeapLocation.y);
			
			hero.Center.y = (BeginningLeapLocation.y + DistanceTraveled);

			if (timeSinceActionStarted >= OriginLeapTime())
			{
				BeginNewAction(Action.battlestance);
				hero.CurrentSkill = null;
				frame = Frame.begin;
			}
			break;
		}
	}
	
	
	/**
	 * Same leap as OriginLeap, but it ends in run. Its origin is the point MalakKillActing assigns
	 * just before starting it.
	 */
	private void MalakOriginLeap()
	{
		switch(frame)
		{
		case begin:
			BeginningLeapLocation = hero.Center;
			
			hero.Frame.FrameToDraw = 15;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / OriginLeapTime());
			float DistanceTraveled = percentageOfDistanceTraveled * (origin.x - BeginningLeapLocation.x);
			float DistanceTraveledY = percentageOfDistanceTraveled * (origin.y - BeginningLeapLocation.y);
			
			hero.Center.x = BeginningLeapLocation.x + DistanceTraveled;
			hero.Center.y = BeginningLeapLocation.y + DistanceTraveledY;

			if (timeSinceActionStarted >= OriginLeapTime())
			{
				BeginNewAction(Action.run);
				hero.CurrentSkill = null;
				frame = Frame.begin;
			}
			break;
		}
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Wind-up and travel time before the hit. With an effect of 0.85 it is 0.102 s.
	 */
	float LungeAttackFrame1Time()
	{
		return .12f * SpeedAnimationEffect();
	}

	/**
	 * Time the strike pose is held after the hit, added to the wind-up for the end test.
	 */
	float LungeAttackFrame2Time()
	{
		return .2f * SpeedAnimationEffect();
	}

	
	/**
	 * Shared by LungeAttack and LungeAttackActing.
	 */
	float LungeAttackTravelDistance = 180;
	
	/**
	 * Dashes forward, applies the hit, holds the strike pose, then either runs on after a kill or
	 * leaps back to origin.
	 */
	private void LungeAttack()
	{
		switch(frame)
		{
		case begin:
			// A new vector, so moving hero.Center during the lunge does not move the anchor
			// OriginLeap returns to.
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 13;
			
			frame = Frame.frame1;
			break;
		case frame1:
			// Forward distance grows in proportion to time: with a wind-up of 0.102 s, at 0.051 s
			// the hero is 90 px past origin.
			float percentageOfDistanceTraveled = (timeSinceActionStarted / LungeAttackFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * LungeAttackTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			// Hit moment: the flag, strike frame, effect 100 px ahead of the drawn center and
			// sound all happen on this one update.
			if (timeSinceActionStarted >= LungeAttackFrame1Time())
			{
				ApplyConsequences = true;
				hero.Frame.FrameToDraw = 14;
				Sprite.AddEffect(Sprite.LungeAttack, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				frame = Frame.frame2;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame2:
			// Compared against the sum of both step times because the timer counts from the start
			// of the action.
			if (timeSinceActionStarted >= LungeAttackFrame1Time() + LungeAttackFrame2Time())
			{
				frame = Frame.begin;


				// A null enemy leaps back as well, and only a dead enemy leads on to run.
				if(GameInfo.Enemy != null)
				{
					if (GameInfo.Enemy.Health <= 0)
					{
						BeginNewAction(Action.run);
						hero.CurrentSkill = null;
					}
					else
					{
						BeginNewAction(Action.originleap);

					}
				}
				else
				{
					BeginNewAction(Action.originleap);
				}
			}
			break;
			
		}
	}
	
	
	
	/**
	 * Scripted lunge: distance is scaled by Frame.Scale and no effect sprite is added.
	 */
	private void LungeAttackActing()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 13;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / LungeAttackFrame1Time());
			float DistanceTraveled = LungeAttackTravelDistance * percentageOfDistanceTraveled * hero.Frame.Scale;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= LungeAttackFrame1Time())
			{
				ApplyConsequences = true;
				hero.Frame.FrameToDraw = 14;
				frame = Frame.frame2;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= LungeAttackFrame1Time() + LungeAttackFrame2Time())
			{
				frame = Frame.begin;


				// Runs on when an enemy is dying, except in FireCityBoss, where the hero always
				// returns to origin.
				if(GameInfo.DyingEnemy != null && GameInfo.CurrentLevel != GameInfo.LevelArea.FireCityBoss)
				{

						BeginNewAction(Action.run);
						hero.CurrentSkill = null;
				}
				else
				{
						BeginNewAction(Action.originleap);

				}
			}
			break;
			
		}
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Wind-up before the stab, 0.12 × effect.
	 */
	float ForwardStabFrame1Time()
	{
		return .12f * SpeedAnimationEffect();
	}

	/**
	 * Hold after the stab, 0.25 × effect, longer than the lunge's 0.2.
	 */
	float ForwardStabFrame2Time()
	{
		return .25f * SpeedAnimationEffect();
	}


	float ForwardStabTravelDistance = 180;
	
	/**
	 * Same shape as LungeAttack with frames 24 and 25, a ForwardStab effect and a TempleBoss cue
	 * at the start.
	 */
	private void ForwardStab()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 24;
			
			frame = Frame.frame1;
			
			// In TempleBoss, starting the stab also starts slow motion, plays ClimaxMoment and
			// fades out the wind ambience.
			if(GameInfo.CurrentLevel == GameInfo.LevelArea.TempleBoss)
			{
				GameInfo.StartSlowMotion(12, 8, 8);
				GameInfo.PlaySong(GameInfo.ClimaxMoment);
				GameInfo.FadeOutSong(GameInfo.WindAmbience);
			}
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ForwardStabFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * ForwardStabTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= ForwardStabFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.ForwardStab, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 25;
				frame = Frame.frame2;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= ForwardStabFrame1Time() + ForwardStabFrame2Time())
			{
				frame = Frame.begin;
				
				if(GameInfo.Enemy != null)
				{
					if (GameInfo.Enemy.Health <= 0)
					{
						BeginNewAction(Action.run);
						hero.CurrentSkill = null;
					}
					else
					{
						BeginNewAction(Action.originleap);
					}
				}
				else
				{
					BeginNewAction(Action.originleap);
				}
			}
			break;
			
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Airborne time of the jump, 0.3 × effect.
	 */
	float JumpAttackFrame1Time()
	{
		return .3f * SpeedAnimationEffect();
	}

	float JumpAttackFrame2Time()
	{
		return .25f * SpeedAnimationEffect();
	}

	/**
	 * Shared by JumpAttack, JumpAttackActing, JumpOffScreen and CliffJump. NathanielSlash and
	 * Combo3 reuse only the height.
	 */
	float JumpAttackTravelDistance = 180;
	float JumpAttackJumpHeight = 150;
	
	/**
	 * Rise rate in px per second for JumpOffScreen.
	 */
	float JumpOffScreenSpeed = 600;

	/**
	 * Arcing jump that lands with a hit, then either chains into combo1 or ends the skill like the
	 * other attacks.
	 */
	private void JumpAttack()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 16;
			
			frame = Frame.frame1;


			GameInfo.PlaySoundRandomPitch(GameInfo.Jump, 1);

			
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * JumpAttackTravelDistance;

			hero.Center.x = (origin.x + DistanceTraveled);
			// getJumpHeight with half a wave gives 150 × sin(π × p): 0 at take-off, 106 at p =
			// 0.25, 150 at the midpoint, 0 again at landing.
			hero.Center.y = (origin.y + getJumpHeight(JumpAttackJumpHeight, .5f, percentageOfDistanceTraveled));

			if (timeSinceActionStarted >= JumpAttackFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.JumpAttack, new Vector2(hero.DrawCenter().x,hero.DrawCenter().y - 50));
				hero.Frame.FrameToDraw = 17;
				// Snapped to origin because the last airborne update can land slightly off the
				// arc's end.
				hero.Center.y = origin.y;
				frame = Frame.frame2;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= JumpAttackFrame1Time() + JumpAttackFrame2Time())
			{
				frame = Frame.begin;


				// Needs a non-null CurrentSkill. While ComboCount is below Combos(), each finished
				// attack adds one and starts the next step. The else branches read
				// GameInfo.Enemy.Health, so an enemy must exist here.
				if (hero.CurrentSkill.ComboCount < hero.CurrentSkill.Combos())
				{
					hero.CurrentSkill.ComboCount++;
					BeginNewAction(Action.combo1);
				}
				else if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
					hero.inCombo = false;

				}
				else
				{
					BeginNewAction(Action.originleap);
					hero.inCombo = false;

				}

			}
			break;
			
		}
	}

	/**
	 * Scripted jump with no exit: after the hold time it sets ApplyConsequences on every update
	 * until another action is begun from outside.
	 */
	private void JumpAttackActing()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 16;
			
			frame = Frame.frame1;
			GameInfo.PlaySoundRandomPitch(GameInfo.Jump, 1);
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * JumpAttackTravelDistance;

			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(JumpAttackJumpHeight, .5f, percentageOfDistanceTraveled));

			if (timeSinceActionStarted >= JumpAttackFrame1Time())
			{
				hero.Frame.FrameToDraw = 17;
				hero.Center.y = origin.y;
				frame = Frame.frame2;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= JumpAttackFrame1Time() + JumpAttackFrame2Time())
			{
				ApplyConsequences = true;
			}
			break;
			
		}
	}

	
	/**
	 * Jumps toward Target, not a fixed distance, and applies the hit on landing rather than after
	 * the hold. It then leaps back to origin.
	 */
	private void JumpAttackMalak()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 16;
			
			frame = Frame.frame1;
			GameInfo.PlaySoundRandomPitch(GameInfo.Jump, 1);
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			// Target must be set by an overload first. Whether it tracks a moving target depends
			// on that overload.
			float DistanceTraveled = percentageOfDistanceTraveled * (Target.x - origin.x);
			
			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(JumpAttackJumpHeight, .5f, percentageOfDistanceTraveled));

			if (timeSinceActionStarted >= JumpAttackFrame1Time())
			{
				hero.Frame.FrameToDraw = 17;
				hero.Center.y = origin.y;
				frame = Frame.frame2;
				ApplyConsequences = true;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= JumpAttackFrame1Time() + JumpAttackFrame2Time())
			{
				BeginNewAction(Action.originleap);
			}
			break;
			
		}
	}
	
	
	
	/**
	 * Moves forward while rising at a constant rate, then stops in frame2, which has no case here,
	 * so nothing moves again until a new action begins.
	 */
	private void JumpOffScreen()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 16;
			
			frame = Frame.frame1;
			GameInfo.PlaySoundRandomPitch(GameInfo.Jump, 1);
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * JumpAttackTravelDistance;

			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y += JumpOffScreenSpeed * GameInfo.HeroElapsedGameTime();

			// Forward distance is p × 180 with p not capped, so it keeps growing until the height
			// test passes. Rising 300 px at 600 px per second takes 0.5 s, which with a 0.255 s
			// frame time puts the hero about 350 px forward.
			if(hero.Center.y >= 690)
			{
				frame = Frame.frame2;
				ApplyConsequences = true;
			}
			break;
			
		}
	}

	/**
	 * numberWaves counts half-periods per unit of progress: 0.5 gives one hump from 0 back to 0
	 * over p from 0 to 1. Outside that range the sine turns negative.
	 */
	private float getJumpHeight(float maxHeight, float numberWaves, float percentDistance)
	{
		return (float) (maxHeight * Math.sin(2 * numberWaves * Math.PI * percentDistance));
	}

	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Wind-up for ShieldBash, also reused by CounterBash, NathanielBash and the hold test of the
	 * parry and kill actions.
	 */
	float ShieldBashFrame1Time()
	{
		return .22f * SpeedAnimationEffect();
	}

	float ShieldBashFrame2Time()
	{
		return .22f * SpeedAnimationEffect();
	}

	/**
	 * Forward travel of the bash, longer than the 180 of the lunge.
	 */
	float ShieldBashTravelDistance = 200;

	/**
	 * Charges 200 px with frame 18, hits with frame 19, then uses the same combo chain and exit as
	 * JumpAttack.
	 */
	private void ShieldBash()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 18;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ShieldBashFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * ShieldBashTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= ShieldBashFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.ShieldBash, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 19;
				frame = Frame.frame2;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= ShieldBashFrame1Time() + ShieldBashFrame2Time())
			{
				frame = Frame.begin;


				if (hero.CurrentSkill.ComboCount < hero.CurrentSkill.Combos())
				{
					hero.CurrentSkill.ComboCount++;
					BeginNewAction(Action.combo1);
				}
				else if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
					hero.inCombo = false;

				}
				else
				{
					BeginNewAction(Action.originleap);
					hero.inCombo = false;

				}
			}
			break;
		}
	}
	
	
	/**
	 * Same timing and frames as ShieldBash, but it moves only CounterBashTravelDistance and never
	 * chains into a combo.
	 */
	private void CounterBash()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 18;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ShieldBashFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * CounterBashTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= ShieldBashFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.ShieldBash, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 19;
				frame = Frame.frame2;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= ShieldBashFrame1Time() + ShieldBashFrame2Time())
			{
				frame = Frame.begin;


				// Reads GameInfo.Enemy without a null test, so this action assumes an enemy exists
				// when it ends.
				if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;

				}
				else
				{
					BeginNewAction(Action.originleap);

				}
			}
			break;
			
		
		}
	}
	
	
	
	
	
	
	/**
	 * Only 5 px, so the counter hits nearly in place.
	 */
	float CounterBashTravelDistance = 5;
	
	/**
	 * Next action once ParryStrikeActing ends. It is public so scripts can choose it, and it is
	 * never reset here.
	 */
	public Action AfterParryStrike = Action.run;
	
	
	/**
	 * X position to dash toward: the current enemy, then parryStrikeTarget, then the hero's own x.
	 * With that last fallback the hit test in ParryStrike passes on the first dash update.
	 */
	float ParryStrikeTravelPoint()
	{
		if(GameInfo.Enemy != null)
		{
			return GameInfo.Enemy.Center.x;
		}
		else if(parryStrikeTarget != null)
		{
			return parryStrikeTarget.Center.x;
		}
		else
		{
			return hero.Center.x;
		}
	}
	
	/**
	 * Distance per update, not a speed: 900 px per second times this tick's time, so 15 px at 1/60
	 * s.
	 */
	float ParryStrikeSpeed()
	{
		return 900 * GameInfo.HeroElapsedGameTime();
	}
	 
	/**
	 * Unlike the timed attacks, the dash length is set by distance: the hero moves right until
	 * within 100 px of the travel point, then hits.
	 */
	private void ParryStrike()
	{

		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);

			hero.Frame.FrameToDraw = 13;

			frame = Frame.frame1;
			break;
		case frame1:

			hero.Center.x += ParryStrikeSpeed();

			// Tested after moving, so the hero can end up to one step past the 100 px mark.
			if (hero.Center.x >= ParryStrikeTravelPoint() - 100)
			{
				ApplyConsequences = true;
				
				Sprite.AddEffect(Sprite.LungeAttack, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 14;
				
				frame = Frame.frame2;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;

		case frame2:
			// The timer includes the dash, so if the dash took longer than both ShieldBash step
			// times, the hold ends on the next update.
			if (timeSinceActionStarted >= ShieldBashFrame1Time() + ShieldBashFrame2Time())
			{
				frame = Frame.begin;
				
				if(GameInfo.Enemy != null)
				{
					if (GameInfo.Enemy.Health <= 0)
					{
						BeginNewAction(Action.run);
						hero.CurrentSkill = null;
					}
					else
					{
						BeginNewAction(Action.originleap);
					}
				}
				else
				{
					BeginNewAction(Action.originleap);
				}

			}
			break;
		}
	}
	
	
	/**
	 * Scripted parry dash toward Target in either direction, stopping 50 px short and then
	 * starting AfterParryStrike.
	 */
	private void ParryStrikeActing()
	{

		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);

			hero.Frame.FrameToDraw = 13;

			frame = Frame.frame1;
			break;
		case frame1:

			// Flip picks left-facing movement, and the stop test then looks for x at or below
			// Target plus 50.
			if(hero.Frame.Flip)
			{
				hero.Center.x += -ParryStrikeSpeed();
				
				if (hero.Center.x <= Target.x + 50)
				{
					ApplyConsequences = true;
					hero.Frame.FrameToDraw = 14;
					frame = Frame.frame2;
					GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
				}
			}
			else
			{
				hero.Center.x += ParryStrikeSpeed();
				
				if (hero.Center.x >= Target.x - 50)
				{
					ApplyConsequences = true;
					hero.Frame.FrameToDraw = 14;
					frame = Frame.frame2;
					GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
				}
			}


			break;

		case frame2:
			if (timeSinceActionStarted >= ShieldBashFrame1Time() + ShieldBashFrame2Time())
			{
				frame = Frame.begin;

				BeginNewAction(AfterParryStrike);
				hero.CurrentSkill = null;

			}
			break;
		}
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Per-update step, 1500 px per second times this tick's time, used on both axes so the path is
	 * diagonal.
	 */
	float MalakKillSpeed()
	{
		return 1500 * GameInfo.HeroElapsedGameTime();
	}
	 
	
	/**
	 * Needs actingEnemy from the Enemy overload. The hero closes in diagonally, puts the enemy
	 * into death, holds, then leaps to a fixed point and runs on.
	 */
	private void MalakKillActing()
	{

		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 16;

			frame = Frame.frame1;
			break;
		case frame1:


			hero.Center.x += MalakKillSpeed();
			hero.Center.y += -MalakKillSpeed();

			// Each axis is clamped to its goal separately, so one axis can arrive before the
			// other.
			if(hero.Center.x >= actingEnemy.Center.x - 100)
			{
				hero.Center.x = actingEnemy.Center.x - 100;
			}
			if(hero.Center.y <= actingEnemy.Center.y)
			{
				hero.Center.y = actingEnemy.Center.y;
			}
			
			// Exact float equality works here because the clamps above assign exactly these
			// values.
			if(hero.Center.x == actingEnemy.Center.x - 100 && hero.Center.y == actingEnemy.Center.y)
			{
				actingEnemy.animator.BeginNewAction(EnemyAnimator.Action.death);
				hero.Frame.FrameToDraw = 25;
				frame = Frame.frame2;
				GameInfo.StartSlowMotion(1, 3, 3);
			}
			break;

		case frame2:

			if (timeSinceActionStarted >= ShieldBashFrame1Time() + ShieldBashFrame2Time())
			{
				frame = Frame.begin;



				// Sets origin from the main hero's position, not this animator's hero, at a fixed
				// height of 310, for MalakOriginLeap to land on.
				origin = new Vector2(GameInfo.Hero.Center.x - 200, 310);




				BeginNewAction(Action.malakoriginleap);
				hero.CurrentSkill = null;


			}
			break;
		}
	}
	
	
	
	
	
	
	
	
	
	
	//Combo 1 is Lunge Attack, Combo 2 is Forward Stab, and 3 is JumpAttack
	private void Combo1()
	{
		// Attacks in place with lunge frames and timing and no forward movement. While the skill
		// has combos left it goes on to combo2, otherwise it exits like the standalone attacks.
		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 13;
			frame = Frame.frame1;
			break;
		case frame1:
			if (timeSinceActionStarted >= LungeAttackFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.LungeAttack, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 14;
				frame = Frame.frame2;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= LungeAttackFrame1Time() + LungeAttackFrame2Time())
			{
				frame = Frame.begin;


				if (hero.CurrentSkill.ComboCount < hero.CurrentSkill.Combos())
				{
					hero.CurrentSkill.ComboCount++;
					BeginNewAction(Action.combo2);
				}
				else if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
					hero.inCombo = false;

				}
				else
				{
					BeginNewAction(Action.originleap);
					hero.inCombo = false;

				}

			}
			break;
			
		}
	}
	
	
	
	//Combo 1 is Lunge Attack, Combo 2 is Forward Stab, and 3 is JumpAttack
	private void Combo2()
	{
		// Forward-stab frames and timing without movement. It chains to combo3, or exits on the
		// same terms as Combo1.
		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 24;
			frame = Frame.frame1;
			break;
		case frame1:
			if (timeSinceActionStarted >= ForwardStabFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.ForwardStab, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 25;
				frame = Frame.frame2;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= ForwardStabFrame1Time() + ForwardStabFrame2Time())
			{
				frame = Frame.begin;


				if (hero.CurrentSkill.ComboCount < hero.CurrentSkill.Combos())
				{
					hero.CurrentSkill.ComboCount++;
					BeginNewAction(Action.combo3);
				}
				else if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
					hero.inCombo = false;

				}
				else
				{
					BeginNewAction(Action.originleap);
					hero.inCombo = false;

				}

			}
			break;
			
		}
	}
	
	

	
	
	//Combo 1 is Lunge Attack, Combo 2 is Forward Stab, and 3 is JumpAttack
	private void Combo3()
	{
		// Jump-attack frames with a straight-line rise and fall and no forward travel. It chains
		// back to combo1, so the cycle repeats while ComboCount stays below Combos().
		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 16;
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			if(percentageOfDistanceTraveled <= .5f)
			{
				// Height rises linearly to 150 at the halfway point and falls back: p = 0.25 and p
				// = 0.75 both give 75. origin comes from whatever action last set it, since this
				// combo does not reset it.
				hero.Center.y = origin.y + JumpAttackJumpHeight * (percentageOfDistanceTraveled / .5f);
			}
			else
			{
				hero.Center.y = origin.y + JumpAttackJumpHeight * ((1 - percentageOfDistanceTraveled) / .5f);
			}
			
			if (timeSinceActionStarted >= JumpAttackFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.JumpAttack, new Vector2(hero.DrawCenter().x, hero.DrawCenter().y - 50));
				hero.Frame.FrameToDraw = 17;
				frame = Frame.frame2;
				hero.Center.y = origin.y;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= JumpAttackFrame1Time() + JumpAttackFrame2Time())
			{
				frame = Frame.begin;


				if (hero.CurrentSkill.ComboCount < hero.CurrentSkill.Combos())
				{
					hero.CurrentSkill.ComboCount++;
					BeginNewAction(Action.combo1);
				}
				else if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
					hero.inCombo = false;

				}
				else
				{
					BeginNewAction(Action.originleap);
					hero.inCombo = false;

				}

			}
			break;
			
		}
	}
	
	
	
	
	
	
	
	
	/**
	 * Holds frame 19 for a fixed 0.3 s, not scaled by stats, then returns to battlestance.
	 */
	private void Reflect()
	{
		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 19;
			frame = Frame.frame1;
			break;
		case frame1:
			if (timeSinceActionStarted >= .3f)
			{				
				BeginNewAction(Action.battlestance);
				frame = Frame.begin;
			}
			break;
			
			
		}
	}
	
	
	
	
	/**
	 * Rises to MaxCastHeight over AttackCastFrame1Time, sets ApplyConsequences, then bobs between
	 * the two heights with no end step. Flinches cannot interrupt it, so only a new action such as
	 * vengeanceattack ends it.
	 */
	private void VengeanceFloat()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 31;
			frame = Frame.frame1;
			wobbleUp = false;
			break;
			
		case frame1:
			// levitation is kept in a field so VengeanceAttack can descend from wherever the bob
			// left off.
			percentLevitated = (timeSinceActionStarted / AttackCastFrame1Time());
			levitation = percentLevitated * MaxCastHeight;
			hero.Center.y = (origin.y + levitation);
			
			if (timeSinceActionStarted >= AttackCastFrame1Time())
			{
				hero.Frame.FrameToDraw = 29;
				frame = Frame.frame2;
				ApplyConsequences = true;
			}
			break;
			
		case frame2:

			// Each update closes 10% of the gap to the current bound, so the rate depends on
			// update count, not time. From 80 heading to 70: 79, 78.1, and so on, until within 1
			// of 70, when the direction flips.
			if (wobbleUp == true)
			{
				levitation += (MaxCastHeight - levitation) * .10f;
				
				if (MaxCastHeight - levitation <= 1)
				{
					wobbleUp = false;
				}
			}
			else
			{
				levitation += (MinCastHeight - levitation) * .10f;
				
				if (MinCastHeight - levitation >= -1)
				{
					wobbleUp = true;
				}
			}
			hero.Center.y = (origin.y + levitation);
			
			break;
			
			
		}
	}
	
	
	
	
	/**
	 * Same rise and bob as VengeanceFloat, but it keeps frame 27 through both steps.
	 */
	private void FlinchingFloat()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 27;
			frame = Frame.frame1;
			wobbleUp = false;
			break;
			
		case frame1:
			percentLevitated = (timeSinceActionStarted / AttackCastFrame1Time());
			levitation = percentLevitated * MaxCastHeight;
			hero.Center.y = (origin.y + levitation);
			
			if (timeSinceActionStarted >= AttackCastFrame1Time())
			{
				hero.Frame.FrameToDraw = 27;
				frame = Frame.frame2;
				ApplyConsequences = true;
			}
			break;
			
		case frame2:
			
			if (wobbleUp == true)
			{
				levitation += (MaxCastHeight - levitation) * .10f;
				
				if (MaxCastHeight - levitation <= 1)
				{
					wobbleUp = false;
				}
			}
			else
			{
				levitation += (MinCastHeight - levitation) * .10f;
				
				if (MinCastHeight - levitation >= -1)
				{
					wobbleUp = true;
				}
			}
			hero.Center.y = (origin.y + levitation);
			
			break;
			
			
		}
	}

	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Descent time from the float, 0.16 × effect.
	 */
	float VengeanceAttackFrame1Time()
	{
		return .16f * SpeedAnimationEffect();
	}
	
	/**
	 * Hold after landing, 0.18 × effect.
	 */
	float VengeanceAttackFrame2Time()
	{
		return .18f * SpeedAnimationEffect();
	}
	
	/**
	 * Follows a float: it drops from the stored levitation to origin, lands with an effect, then
	 * either runs on after a kill or starts jumpattack in slow motion.
	 */
	private void VengeanceAttack()
	{
		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 20;
			frame = Frame.frame1;
			break;
		case frame1:
			// Linear descent: with levitation 75 and half the step elapsed, the hero is 37.5 px
			// above origin.
			float distanceFromGround = (levitation - (timeSinceActionStarted / VengeanceAttackFrame1Time() * levitation));
			hero.Center.y = (origin.y + distanceFromGround);
			
			if (timeSinceActionStarted >= VengeanceAttackFrame1Time())
			{
				hero.Frame.FrameToDraw = 21;
				frame = Frame.frame2;
				Sprite.AddEffect(Sprite.JumpAttack, new Vector2(hero.DrawCenter().x, hero.DrawCenter().y - 50));
				hero.Center.y = origin.y;
				GameInfo.PlaySoundRandomPitch(GameInfo.StepStone, 1);
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= VengeanceAttackFrame1Time() + VengeanceAttackFrame2Time())
			{
				// Reads GameInfo.Enemy without a null test. JumpAttack's begin step plays Jump
				// again on its first update.
				if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
				}
				else
				{
					frame = Frame.begin;
					BeginNewAction(Action.jumpattack);
					GameInfo.StartSlowMotion(1.5f, 3, 3);
					GameInfo.PlaySoundRandomPitch(GameInfo.Jump, 1);
				}
			}
			break;
			
		}
	}
	
	
	
	
	/**
	 * Slide time before the punch lands, 0.22 × effect.
	 */
	float SlidingPunchFrame1Time()
	{
		return .22f * SpeedAnimationEffect();
	}
	
	/**
	 * Hold after the punch, 0.22 × effect, matching the slide time.
	 */
	float SlidingPunchFrame2Time()
	{
		return .22f * SpeedAnimationEffect();
	}
	
	/**
	 * Forward slide of the punch, between the 180 of the lunge and the 200 of the bash.
	 */
	float SlidingPunchTravelDistance = 185;
	
	/**
	 * Slides 185 px with frame 22, hits with frame 23 and the ShieldBash effect, then exits like
	 * CounterBash.
	 */
	private void SlidingPunch()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 22;
			
			frame = Frame.frame1;
			GameInfo.PlaySoundRandomPitch(GameInfo.Slide, 1);
			
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / SlidingPunchFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * SlidingPunchTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= SlidingPunchFrame1Time())
			{
				ApplyConsequences = true;
				Sprite.AddEffect(Sprite.ShieldBash, new Vector2(hero.DrawCenter().x + 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 23;
				frame = Frame.frame2;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= SlidingPunchFrame1Time() + SlidingPunchFrame2Time())
			{
				frame = Frame.begin;

				// Assumes an enemy exists when the punch ends.
				if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
				}
				else
				{
					BeginNewAction(Action.originleap);
				}
				
			}
			break;
			
			
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * The three step times add up to 0.75 × effect: jump, pause on landing, then the stab.
	 */
	float BackStabFrame1Time()
	{
		return .2f * SpeedAnimationEffect();
	}
	
	float BackStabFrame2Time()
	{
		return .3f * SpeedAnimationEffect();
	}
	
	float BackStabFrame3Time()
	{
		return .25f * SpeedAnimationEffect();
	}
	
	/**
	 * Horizontal leap of the backstab, large enough to pass beyond the point where it began.
	 */
	float BackStabTravelDistance = 450;
	
	/**
	 * Peak of the backstab arc, 100 px higher than the jump attack's.
	 */
	float BackStabJumpHeight = 250;
	
	/**
	 * Leaps 450 px along a 250 px arc, lands with frame 21, waits, then stabs and exits on the
	 * enemy's health.
	 */
	private void BackStab()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 20;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / BackStabFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * BackStabTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(BackStabJumpHeight, .5f, percentageOfDistanceTraveled));
			
			
			
			if (timeSinceActionStarted >= BackStabFrame1Time())
			{
				hero.Frame.FrameToDraw = 21;
				frame = Frame.frame2;
				hero.Center.y = origin.y;
			}
			break;
			
		case frame2:
			if (timeSinceActionStarted >= BackStabFrame1Time() + BackStabFrame2Time())
			{
				ApplyConsequences = true;
				// The effect is placed 100 px behind the drawn center, the side the hero stabs
				// toward after leaping past.
				Sprite.AddEffect(Sprite.Backstab, new Vector2(hero.DrawCenter().x - 100, hero.DrawCenter().y));
				hero.Frame.FrameToDraw = 22;
				frame = Frame.frame3;
				GameInfo.PlaySoundRandomPitch(GameInfo.Whoosh, 1);
			}
			break;
			
		case frame3:
			// The end test sums all three steps because the timer counts from the start of the
			// leap.
			if (timeSinceActionStarted >= BackStabFrame1Time() + BackStabFrame2Time() + BackStabFrame3Time())
			{
				frame = Frame.begin;

				if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
				}
				else
				{
					BeginNewAction(Action.originleap);
				}
				
			}
			break;
		}
	}
	
	

	

	
	
	
	/**
	 * The four steps are rise, hover, descend and landing hold. At an effect of 1 they end at
	 * 0.16, 0.42, 0.54 and 0.70 s.
	 */
	float AttackCastFrame1Time()
	{
		return .16f * SpeedAnimationEffect();
	}
	
	float AttackCastFrame2Time()
	{
		return .26f * SpeedAnimationEffect();
	}
	
	float AttackCastFrame3Time()
	{
		return .12f * SpeedAnimationEffect();
	}
	
	float AttackCastFrame4Time()
	{
		return .16f * SpeedAnimationEffect();
	}
	
	/**
	 * Bounds of the bob: a rise goes to 80, then the height moves between about 70 and 80.
	 */
	float MaxCastHeight = 80;
	float MinCastHeight = 70;
	/**
	 * Direction of the next bob step. Each rising action resets it to false so the bob starts by
	 * sinking.
	 */
	boolean wobbleUp = false;
	/**
	 * Shared by AttackCast, HealCast, both floats and VengeanceAttack, so starting one of these
	 * replaces the height another left behind.
	 */
	float levitation , percentLevitated;
	
	/**
	 * Rises with frame 31, hits with frame 30 and HolyAttack, bobs, drops back with frame 20 and
	 * lands with frame 21.
	 */
	private void AttackCast()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 31;
			frame = Frame.frame1;
			wobbleUp = false;
			break;
			
		case frame1:
			percentLevitated = (timeSinceActionStarted / AttackCastFrame1Time());
			levitation = percentLevitated * MaxCastHeight;
			hero.Center.y = (origin.y + levitation);
			
			if (timeSinceActionStarted >= AttackCastFrame1Time())
			{
				hero.Frame.FrameToDraw = 30;
				frame = Frame.frame2;
				ApplyConsequences = true;
				GameInfo.PlaySoundRandomPitch(GameInfo.HolyAttack, 1);
			}
			
			break;

			
		case frame2:

			if (wobbleUp == true)
			{
				// The cast bob closes 20% of the gap per update, twice the float's rate.
				levitation += (MaxCastHeight - levitation) * .20f;
				
				if (MaxCastHeight - levitation <= 1)
				{
					wobbleUp = false;
				}
			}
			else
			{
				levitation += (MinCastHeight - levitation) * .20f;
				
				if (MinCastHeight - levitation >= -1)
				{
					wobbleUp = true;
				}
			}
			hero.Center.y = (origin.y + levitation);
			
			
			if (timeSinceActionStarted >= AttackCastFrame1Time() + AttackCastFrame2Time())
			{
				hero.Frame.FrameToDraw = 20;
				frame = Frame.frame3;
			}
			break;
			
		case frame3:
			// Remaining fraction of the descent times the height: at an effect of 1, 0.48 s gives
			// (0.12 - 0.06) / 0.12 = 0.5, half the height.
			float distanceFromGround = (AttackCastFrame3Time() - (timeSinceActionStarted - AttackCastFrame1Time() - AttackCastFrame2Time()))/AttackCastFrame3Time()  * levitation;
			
			hero.Center.y = (origin.y + distanceFromGround);
			
			if (timeSinceActionStarted >= AttackCastFrame1Time() + AttackCastFrame2Time() + AttackCastFrame3Time())
			{
				hero.Frame.FrameToDraw = 21;
				frame = Frame.frame4;
				hero.Center.y = origin.y;
			}
			break;
			
		case frame4:
			if (timeSinceActionStarted >= AttackCastFrame1Time() + AttackCastFrame2Time() + AttackCastFrame3Time() + AttackCastFrame4Time() )
			{
				// Every branch clears CurrentSkill. Only a dead enemy leads to run, and a null
				// enemy is tested first so Health is never read on null.
				if(GameInfo.Enemy == null)
				{
					BeginNewAction(Action.battlestance);
					hero.CurrentSkill = null;
				}
				else
				{
					if (GameInfo.Enemy.Health <= 0)
					{
						BeginNewAction(Action.run);
						hero.CurrentSkill = null;
					}
					else
					{
						BeginNewAction(Action.battlestance);
						hero.CurrentSkill = null;
					}
				}
			}
			break;
			
			
		}
	}
	
	
	
	
	/**
	 * Applies its effect immediately in the begin step with the Buff sound, holds frame 18 for a
	 * fixed 0.3 s, then returns to battlestance.
	 */
	private void DefenseCast()
	{
		switch(frame)
		{
		case begin:
			hero.Frame.FrameToDraw = 18;
			ApplyConsequences = true;
			frame = Frame.frame1;
			
			GameInfo.PlaySoundRandomPitch(GameInfo.Buff, 1);
			
			break;

		case frame1:			
			
			if (timeSinceActionStarted >= .30f)
			{				
				BeginNewAction(Action.battlestance);
				hero.CurrentSkill = null;
				frame = Frame.begin;
			}
			break;
		}
		
		
		
	}
	
	/**
	 * Same four steps and exits as AttackCast, with frame 29 and HealSmall at the moment of
	 * effect.
	 */
	private void HealCast()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 31;
			frame = Frame.frame1;
			wobbleUp = false;
			break;
			
		case frame1:
			percentLevitated = (timeSinceActionStarted / AttackCastFrame1Time());
			levitation = percentLevitated * MaxCastHeight;
			hero.Center.y = (origin.y + levitation);
			
			if (timeSinceActionStarted >= AttackCastFrame1Time())
			{
				hero.Frame.FrameToDraw = 29;
				frame = Frame.frame2;
				ApplyConsequences = true;
				GameInfo.PlaySoundRandomPitch(GameInfo.HealSmall, 1);
			}
			
			break;

			
		case frame2:

			if (wobbleUp == true)
			{
				levitation += (MaxCastHeight - levitation) * .20f;
				
				if (MaxCastHeight - levitation <= 1)
				{
					wobbleUp = false;
				}
			}
			else
			{
				levitation += (MinCastHeight - levitation) * .20f;
				
				if (MinCastHeight - levitation >= -1)
				{
					wobbleUp = true;
				}
			}
			hero.Center.y = (origin.y + levitation);
			
			
			if (timeSinceActionStarted >= AttackCastFrame1Time() + AttackCastFrame2Time())
			{
				hero.Frame.FrameToDraw = 20;
				frame = Frame.frame3;
			}
			break;
			
		case frame3:
			float distanceFromGround = (AttackCastFrame3Time() - (timeSinceActionStarted - AttackCastFrame1Time() - AttackCastFrame2Time()))/AttackCastFrame3Time()  * levitation;
			
			hero.Center.y = (origin.y + distanceFromGround);
			
			if (timeSinceActionStarted >= AttackCastFrame1Time() + AttackCastFrame2Time() + AttackCastFrame3Time())
			{
				hero.Frame.FrameToDraw = 21;
				frame = Frame.frame4;
				hero.Center.y = origin.y;
			}
			break;
			
		case frame4:
			if (timeSinceActionStarted >= AttackCastFrame1Time() + AttackCastFrame2Time() + AttackCastFrame3Time() + AttackCastFrame4Time() )
			{
				if (GameInfo.Enemy == null)
				{
					BeginNewAction(Action.battlestance);
					hero.CurrentSkill = null;
				}
				else
				if (GameInfo.Enemy.Health <= 0)
				{
					BeginNewAction(Action.run);
					hero.CurrentSkill = null;
				}
				else
				{
					BeginNewAction(Action.battlestance);
					hero.CurrentSkill = null;
				}
				
			}
			break;
			
			
		}
	}
	
	
	
	
	
	
	/**
	 * Fixed length, not scaled by stats.
	 */
	float FlinchTime = .35f;
	
	/**
	 * Holds frame 27 until FlinchTime passes, then returns to battlestance.
	 */
	private void Flinch()
	{
		if (timeSinceActionStarted < FlinchTime)
		{
			hero.Frame.FrameToDraw = 27;
		}
		else
		{
			BeginNewAction(Action.battlestance);
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Death drifts the body 100 px left over 2 s while an arc lifts it up to 50 px at the halfway
	 * point.
	 */
	float DeathTime = 2;
	float DeathDistance = -100;
	float DeathHeight = 50;
	
	/**
	 * Plays the death drift, then after the fixed time resets the session: Hardcore goes back to
	 * the menu and reloads, other modes save and go home.
	 */
	private void Death()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 26;
			frame = Frame.frame1;
			// A new particle effect is made from Sprite.Blood each time the death starts.
			hero.Blood = new ParticleEffect(Sprite.Blood);
			
			if(GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
			{
				// The day count shown is the sum of Progress and AbyssProgress.
				GameInfo.Alerts.add(new Alert(Alert.AlertType.hardcoredeath, "You survived " + (GameInfo.Progress + GameInfo.AbyssProgress) + " Days..."));
			}
			
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / DeathTime);
			
			float DistanceTraveled = percentageOfDistanceTraveled * DeathDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);

			hero.Center.y = (origin.y + (getJumpHeight(DeathHeight, .5f, percentageOfDistanceTraveled)));




			// Compares against a literal 2, so changing DeathTime alone does not change when the
			// reset happens.
			if(timeSinceActionStarted > 2)
			{			
				// This branch resets GameInfo.Hero and its own animator, not this animator's hero.
				// The mode is changed to Story before Load is called.
				if(GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
				{
					GameInfo.ChangeGameState = GameInfo.GameState.menu;
					GameInfo.CurrentGameMode = GameInfo.GameMode.Story;
					
					GameInfo.Load();
					
					GameInfo.Enemy = null;
					GameInfo.treasure = null;
					GameInfo.DyingEnemy = null;
					
					GameInfo.Hero.Health = GameInfo.Hero.MaxHealth();
					GameInfo.Hero.Center = new Vector2(530, 230);
					
					
					GameInfo.Hero.Animator.BeginNewAction(Action.battlestance);
					
					Sprite.DisposeLevelTextures();
					Sprite.DisposeEnemyTextures();
					
					GameInfo.StopMusic();
					GameInfo.PlaySong(GameInfo.TitleTheme);
				}
				else
				{
					// Saves first, then clears the encounter, heals and moves this animator's
					// hero, and frees the level and enemy textures.
					GameInfo.Save();

					GameInfo.ChangeGameState = GameInfo.GameState.home;
					GameInfo.Enemy = null;
					GameInfo.treasure = null;
					GameInfo.DyingEnemy = null;
					hero.Health = hero.MaxHealth();
					hero.Center = new Vector2(530, 230);
					BeginNewAction(Action.battlestance);
					Sprite.DisposeLevelTextures();
					Sprite.DisposeEnemyTextures();
					
					GameInfo.StopMusic();
				}
			}
			break;
			
		
			
		}
	}
	
	
	/**
	 * Scripted death: it spawns blood at the hero's center, waits 0.5 s, then switches to frame
	 * 17. frame2 has no case, so the pose holds until another action begins.
	 */
	private void DeathActing()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 26;
			frame = Frame.frame1;
			hero.Blood = Sprite.DeathBlood(hero.Center);
			break;
			
		case frame1:

			if(timeSinceActionStarted > .5f)
			{
				frame = Frame.frame2;
				hero.Frame.FrameToDraw = 17;
			}
			break;
			
			
		}
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Airborne time of an obstacle jump, 0.4 × effect, also used by BattleJump.
	 */
	float ObstacleJumpFrame1Time()
	{
		return .4f * SpeedAnimationEffect();
	}
	
	/**
	 * Level ordinals 35 through 40 inclusive get the longer 550 px jump, and all others get 300.
	 */
	float ObstacleJumpTravelDistance()
	{
		if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40)
		{
			return 550;
		}
		else
		{
			return 300;
		}
	}
	
	float ObstacleJumpHeight = 150;
	
	
	/**
	 * Jumps a fixed distance along a 150 px arc, with the pose picked by the same ordinal range,
	 * then runs on.
	 */
	private void ObstacleJump()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			if(GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40)
			{
				hero.Frame.FrameToDraw = 16;
			}
			else
			{
				hero.Frame.FrameToDraw = 20;
			}
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ObstacleJumpFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * ObstacleJumpTravelDistance();
			
			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(ObstacleJumpHeight, .5f, percentageOfDistanceTraveled));


			// Only y is snapped. x stays wherever the last update put it.
			if (timeSinceActionStarted >= ObstacleJumpFrame1Time())
			{
				hero.Center.y = origin.y;
				BeginNewAction(Action.run);
			}

			
			
			break;

			

		}
	}
	
	

	//This is just for jump evades
	public boolean isJumpEvade()
	{
		// True during an obstacle jump in the mountains zone, or elsewhere while the hero is more
		// than 30 px above origin. On a 150 px arc that means sin(π × p) above 0.2, so p between
		// about 0.064 and 0.936.
		if((currentAction == Action.obstaclejump && GameInfo.CurrentZone() == LevelMap.Zone.mountains) 
				|| (currentAction == Action.obstaclejump && hero.Center.y - origin.y > 30))
		{
			return true;
		}
		
		return false;
	}
	
	
	
	
	
	
	float BattleJumpFrame1Time()
	{
		return .25f * SpeedAnimationEffect();
	}
	
	
	
	float BattleJumpHeight = 250;
	
	
	/**
	 * Vertical-only hop using the obstacle jump's time and 150 px height. It returns to
	 * battlestance and clears CurrentSkill.
	 */
	private void BattleJump()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 20;
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ObstacleJumpFrame1Time());
			
			hero.Center.y = (origin.y + getJumpHeight(ObstacleJumpHeight, .5f, percentageOfDistanceTraveled));
			
			
			if (timeSinceActionStarted >= ObstacleJumpFrame1Time())
			{
				hero.Center.y = origin.y;
				
				BeginNewAction(Action.battlestance);
				hero.CurrentSkill = null;
			}
			
			
			
			break;
			
			
			
		}
		
		
	}
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Charge time, 0.3 × effect.
	 */
	float ObstacleChargeFrame1Time()
	{
		return .3f * SpeedAnimationEffect();
	}
	
	/**
	 * Distance covered by the charge, the same 300 px as the default obstacle jump.
	 */
	float ObstacleChargeTravelDistance = 300;
	
	/**
	 * Moves 300 px forward with frame 18 in proportion to time, then runs on, with no hit flag.
	 */
	private void ObstacleCharge()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 18;
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ObstacleChargeFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * ObstacleChargeTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= ObstacleChargeFrame1Time())
			{
				BeginNewAction(Action.run);
			}
			break;
			
		}
	}
	
	
	
	
	/**
	 * Slide time, 0.3 × effect, matching the charge.
	 */
	float ObstacleSlideFrame1Time()
	{
		return .3f * SpeedAnimationEffect();
	}
	
	/**
	 * Distance covered by the slide, also 300 px.
	 */
	float ObstacleSlideTravelDistance = 300;
	
	/**
	 * Same as ObstacleCharge with the slide pose, frame 22.
	 */
	private void ObstacleSlide()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 22;
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ObstacleSlideFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * ObstacleSlideTravelDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			if (timeSinceActionStarted >= ObstacleSlideFrame1Time())
			{
				BeginNewAction(Action.run);
			}
			break;
			
		}
	}
	
	
	
	
	
	
	/**
	 * Fixed length, not scaled by stats.
	 */
	float ObstacleFlinchTime = .30f;
	
	/**
	 * Pins y to 188 every update and keeps moving forward at run speed, so the hero stumbles
	 * without stopping, then resumes run after the flinch time.
	 */
	private void ObstacleFlinch()
	{
		hero.Center.y = 188;

		hero.Frame.FrameToDraw = 27;
		
		hero.Center.x += GameInfo.HeroElapsedGameTime() * HeroRunSpeed();

		if (timeSinceActionStarted > ObstacleFlinchTime)
		{
			BeginNewAction(Action.run);
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	//Pit Death Constants
	float PitDeathTime = 2;
	float PitDeathDistance = 160;
	float PitDeathHeight = -350;
	
	/**
	 * Moves 160 px right and 350 px down in straight lines over PitDeathTime with the shadow
	 * hidden, then resets the session like Death.
	 */
	private void PitDeath()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			hero.Frame.FrameToDraw = 26;
			frame = Frame.frame1;
			GameInfo.Hero.DrawShadow = false;
			
			if(GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
			{
				GameInfo.Alerts.add(new Alert(Alert.AlertType.hardcoredeath, "You survived " + (GameInfo.Progress + GameInfo.AbyssProgress) + " Days..."));
			}
			
			
			// Calls play directly rather than PlaySoundRandomPitch, and does not check which hero
			// is dying.
			GameInfo.HeroDeath.play();
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / PitDeathTime);
			
			float DistanceTraveled = percentageOfDistanceTraveled * PitDeathDistance;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			
			hero.Center.y = (origin.y + (PitDeathHeight * percentageOfDistanceTraveled));
			
			
			
			
			// Uses PitDeathTime here, so the length of the pit fall and the moment of the reset
			// stay in step.
			if(timeSinceActionStarted > PitDeathTime)
			{			
				if(GameInfo.CurrentGameMode == GameInfo.GameMode.Hardcore)
				{
					GameInfo.ChangeGameState = GameInfo.GameState.menu;
					GameInfo.CurrentGameMode = GameInfo.GameMode.Story;
					
					GameInfo.Load();
					
					GameInfo.Enemy = null;
					GameInfo.treasure = null;
					GameInfo.DyingEnemy = null;
					
					GameInfo.Hero.Health = GameInfo.Hero.MaxHealth();
					GameInfo.Hero.Center = new Vector2(530, 230);
					
					
					GameInfo.Hero.Animator.BeginNewAction(Action.battlestance);
					
					Sprite.DisposeLevelTextures();
					Sprite.DisposeEnemyTextures();
					
					GameInfo.StopMusic();
					GameInfo.PlaySong(GameInfo.TitleTheme);
				}
				else
				{
					GameInfo.Save();


					GameInfo.ChangeGameState = GameInfo.GameState.home;
					GameInfo.Enemy = null;
					GameInfo.treasure = null;
					GameInfo.DyingEnemy = null;
					hero.Health = hero.MaxHealth();
					hero.Center = new Vector2(530, 230);
					BeginNewAction(Action.battlestance);
					Sprite.DisposeLevelTextures();
					Sprite.DisposeEnemyTextures();

					GameInfo.Hero.DrawShadow = true;
					GameInfo.StopMusic();
				}
			}
			break;
			
			
			
		}
	}

	
	
	
	
	
	
	/**
	 * Horizontal reach of the slash jump.
	 */
	private float NathanielSlashDistance = 300;
	/**
	 * Jump slash timed like JumpAttack. It is cut into a knockback unless the enemy is recharging
	 * when the jump passes three quarters.
	 */
	private void NathanielSlash()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);

			hero.Frame.FrameToDraw = 16; //Jump Attack

			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			
			// The break leaves the switch at once, so the rest of this update's movement is
			// skipped and the knockback's begin step runs next tick.
			if(percentageOfDistanceTraveled > .75f && !GameInfo.Enemy.isRecharge)
			{
				GameInfo.Enemy.animator.TempHoldFrame(5, .4f);
				BeginNewAction(Action.nathanielknockback);
				frame = Frame.begin;
				break;
			}
			
			float DistanceTraveled = percentageOfDistanceTraveled * NathanielSlashDistance;

			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(JumpAttackJumpHeight, .5f, percentageOfDistanceTraveled));

			if (timeSinceActionStarted >= JumpAttackFrame1Time())
			{
				hero.Frame.FrameToDraw = 14;
				hero.Center.y = origin.y;
				frame = Frame.frame2;
				
				
				
				
				// Reaching landing means the enemy was recharging on this update, since otherwise
				// the test above would already have broken out.
				if (GameInfo.Enemy.isRecharge)
				{
					GameInfo.Enemy.animator.BeginNewAction(com.zallaza.enemies.EnemyAnimator.Action.flinch);
					// Adds 12000 to the enemy's DamageTaken and clears QuestTracker.Prideful, then
					// starts a new dragon blood effect.
					GameInfo.Enemy.DamageTaken += 12000;
					QuestTracker.Prideful = false;
					
					GameInfo.Enemy.Blood = new ParticleEffect(Sprite.DragonBlood);
					GameInfo.Enemy.Blood.start();
					

					// Armor and barrier are refilled to their maximums after the hit.
					GameInfo.Enemy.Armor = GameInfo.Enemy.MaxArmor;
					GameInfo.Enemy.Barrier = GameInfo.Enemy.MaxBarrier;
					
				}
				
				
			}
			break;

		case frame2:
			if (timeSinceActionStarted >= JumpAttackFrame1Time() + JumpAttackFrame2Time())
			{

				// Leaps back to the origin captured at the start of the slash.
				BeginNewAction(Action.originleap);
			}
			break;

		}
	}
	
	
	
	/**
	 * Bash that moves 300 px forward and 20 px down. It is cut into a knockback unless the enemy
	 * is in chargecast at three quarters, and it interrupts a Cataclysm cast on contact.
	 */
	private void NathanielBash()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 18;
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / ShieldBashFrame1Time());
			
			
			
			// Same early exit as in NathanielSlash, tested before moving.
			if(percentageOfDistanceTraveled > .75f && GameInfo.Enemy.animator.currentAction != 
					com.zallaza.enemies.EnemyAnimator.Action.chargecast)
			{
				GameInfo.Enemy.animator.TempHoldFrame(5, .4f);
				BeginNewAction(Action.nathanielknockback);
				frame = Frame.begin;
				break;
			}
			
			
			float DistanceTraveled = percentageOfDistanceTraveled * NathanielBashDistance;
			float YDistanceTraveled = percentageOfDistanceTraveled * -20;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = origin.y + YDistanceTraveled;
			
			if (timeSinceActionStarted >= ShieldBashFrame1Time())
			{

				ApplyConsequences = true;
				hero.Frame.FrameToDraw = 19;
				frame = Frame.frame2;
				
				// Only a cast of the skill named Cataclysm is cancelled. Any other cast leaves the
				// enemy casting and shows text 739 for 3.
				if(GameInfo.Enemy.isCasting)
				{
					if(GameInfo.Enemy.SkillToCast.name.equals("Cataclysm"))
					{
						// CastTime is reduced by 0.2 before the cast is cancelled.
						GameInfo.Enemy.SkillToCast.CastTime += -.2f;
						GameInfo.Enemy.CancelCast();
						GameInfo.Enemy.Blood = null;
						
						Sprite.AddEffect(Sprite.Stun, new Vector2(hero.DrawCenter().x + 150, hero.DrawCenter().y));
						GameInfo.Enemy.animator.BeginNewAction(com.zallaza.enemies.EnemyAnimator.Action.flinch);
						
						// After a successful interrupt, every non-null equipped skill of the main
						// hero is made usable again.
						for(HeroActiveSkill s : GameInfo.Hero.EquippedSkill)
						{
							if(s != null)
							{
								s.setCanUse(true);
							}
						}
					}
					else
					{
						GameInfo.CurrentDialogueTimed = new DialogueLine(Sprite.GetText(739), GameInfo.Hero, false, 3);
					}
				}
				
			}
			break;

		case frame2:
			if (timeSinceActionStarted >= ShieldBashFrame1Time() + ShieldBashFrame2Time())
			{
				frame = Frame.begin;


				BeginNewAction(Action.originleap);
			}
			break;
		}
	}
	
	
	/**
	 * Forward distance of the bash, equal to the slash's reach.
	 */
	private float NathanielBashDistance = 300;
	
	
	/**
	 * Update dispatches here, but nothing changes, so the hero keeps its last frame and position
	 * until another action begins.
	 */
	private void NathanielFinisher()
	{
		
	}
	
	
	
	
	/**
	 * Carries the hero back to origin over OriginLeapTime in the stunned pose, then returns to
	 * battlestance and starts a 3-unit stun.
	 */
	private void NathanielKnockback()
	{
		//Fly Back
		switch(frame)
		{
		case begin:
			BeginningLeapLocation = hero.Center;
			
			hero.Frame.FrameToDraw = 28; //Stunned
			
			frame = Frame.frame1;
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / OriginLeapTime());
			
			float DistanceTraveled = percentageOfDistanceTraveled * (origin.x - BeginningLeapLocation.x);

			hero.Center.x = BeginningLeapLocation.x + DistanceTraveled;

			DistanceTraveled = percentageOfDistanceTraveled * (origin.y - BeginningLeapLocation.y);

			hero.Center.y = (BeginningLeapLocation.y + DistanceTraveled);
			
			if (timeSinceActionStarted >= OriginLeapTime())
			{
				BeginNewAction(Action.battlestance);
				// The stun begins after the switch to battlestance, so BattleStance sees Stunned
				// on its first update and draws the stunned pose.
				hero.BeginStun(3);
				frame = Frame.begin;
			}
			break;
		}
	}
	
	
	
	
	
	
	/**
	 * Jump arc like JumpAttack with the shadow hidden while airborne and shown again on landing.
	 * frame2 has no case, so after landing the pose holds until a new action.
	 */
	private void CliffJump()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);

			hero.Frame.FrameToDraw = 16;

			frame = Frame.frame1;
			 
			hero.DrawShadow = false;
			
			break;
		case frame1:
			float percentageOfDistanceTraveled = (timeSinceActionStarted / JumpAttackFrame1Time());
			float DistanceTraveled = percentageOfDistanceTraveled * JumpAttackTravelDistance;

			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(JumpAttackJumpHeight, .5f, percentageOfDistanceTraveled));

			if (timeSinceActionStarted >= JumpAttackFrame1Time())
			{
				hero.Frame.FrameToDraw = 20;
				hero.Center.y = origin.y;
				frame = Frame.frame2;
				
				hero.DrawShadow = true;
			}
			break;

		}
	}
	
	
	
	/**
	 * Fixed 0.5 s arc of 250 px forward and 150 px high, not scaled by stats. It starts slow
	 * motion past the midpoint, lands with frame 17, then applies consequences after the hold.
	 */
	private void FinaleThrowEnemies()
	{
		switch(frame)
		{
		case begin:
			origin = new Vector2(hero.Center.x, hero.Center.y);
			
			hero.Frame.FrameToDraw = 16;
			
			frame = Frame.frame1;
			break;
		case frame1:
			
			float animationTime = .50f;
			float percentageOfDistanceTraveled = (timeSinceActionStarted / animationTime);
			float DistanceTraveled = percentageOfDistanceTraveled * 250;
			
			hero.Center.x = (origin.x + DistanceTraveled);
			hero.Center.y = (origin.y + getJumpHeight(150, .5f, percentageOfDistanceTraveled));


			// SloMo stops slow motion from being restarted on every update past the midpoint.
			if (percentageOfDistanceTraveled > .5f && !SloMo)
			{
				SloMo = true;
				GameInfo.StartSlowMotion(3, 10, 10);
			}

			
			if (timeSinceActionStarted >= animationTime)
			{
				hero.Frame.FrameToDraw = 17;
				hero.Center.y = origin.y;
				frame = Frame.frame2;
			}
			break;
			
		case frame2:
			// The timer counts from the start of the jump, so this waits JumpAttackFrame2Time
			// after the 0.5 s landing, then sets the flag on every later update.
			if (timeSinceActionStarted >= JumpAttackFrame2Time() + .50f)
			{
				ApplyConsequences = true;
			}
			break;
			
		}
	}
	
	/**
	 * Nothing in this class sets it back to false, so one animator starts the finale's slow motion
	 * only once.
	 */
	boolean SloMo = false;

}
