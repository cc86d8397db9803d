/*
 * Stages a fight between a randomly chosen possessed enemy and a kingdom soldier, both positioned
 * relative to the hero when constructed. Update moves a two-state machine forward: in the running
 * state the soldier advances until it is close to the enemy, then both sides trade timed attacks
 * and flinch when the other's hit lands. Draw renders the pair, and isFinished reports when the
 * enemy has passed far enough left of the camera area.
 */
package com.zallaza.enemies;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

public class Skirmish
{
	private Enemy enemy;
	private Hero soldier;
	enum State
	{
		running,
		fighting
	}	
	private State CurrentState;
	/**
	 * Countdowns to each side's next attack, reduced by GameInfo.ElapsedGameTime() only while
	 * fighting; the soldier's smaller start lets it swing first, at .3 against 2.
	 */
	private float timeEnemyAttack = 2;
	private float timeSoldierAttack = .3f;
	
	public Skirmish(float scale, int locY)
	{
		// The default is always replaced, because nextInt(3) returns 0 to 2 and every value has a
		// case.
		TextureAtlas texture = Sprite.PossessedKnight;
		
		switch (GearGenerator.r.nextInt(3))
		{
		case 0:
			texture = Sprite.PossessedKnight;
			break;
		case 1:
			texture = Sprite.PossessedMage;
			break;
		case 2:
			texture = Sprite.PossessedThief;
			break;
		}
		// nextInt(600) yields 0 to 599, so the enemy starts 1200 to 1799 units right of the hero.
		enemy = new Enemy(new Vector2(GameInfo.Hero.Center.x + 1200 + GearGenerator.r.nextInt(600), locY),
				texture);
			enemy.animator.BeginNewAction(EnemyAnimator.Action.battlestance);
			enemy.Update();
			enemy.Scale = scale;
			enemy.shadowY = enemy.Center.y - 105;
			
			//Create soldier
			int soldierY = (int) (locY + 30/scale);
			
			// The soldier row is offset by 30/scale from locY, so scale .5 gives locY + 60. Two of
			// the three outcomes choose the injured soldier and set adjust, which is passed on as
			// AdjustBattleStanceFrames.
			boolean adjust = false;
			switch (GearGenerator.r.nextInt(3))
			{
			case 0:
				texture = Sprite.KingdomSoldier;
				break;
			case 1:
				texture = Sprite.KingdomSoldierInjured;
				adjust = true;
				break;
			case 2:
				texture = Sprite.KingdomSoldierInjured;
				adjust = true;
				break;
			}
			
			//Start behind or ahead of the hero?
			if (GearGenerator.r.nextBoolean())
			{
				// The soldier either starts 500 behind the hero or 1000 ahead, and both branches
				// begin in the running state.
				soldier = new Hero(texture);
				soldier.Center.x = GameInfo.Hero.Center.x - 500;
				soldier.Center.y = soldierY;
				soldier.Animator.BeginNewAction(HeroAnimator.Action.run);
				soldier.Frame.Scale = scale;
				soldier.shadowY = soldierY - 105;
				soldier.UpdateActing();
				soldier.AdjustBattleStanceFrames = adjust;
				CurrentState = State.running;
			}
			else
			{
				soldier = new Hero(texture);
				// With scale 1 and the enemy at its nearest, hero + 1200, the fight threshold is
				// hero + 1000, so a soldier placed here switches to fighting on its first Update.
				soldier.Center.x = GameInfo.Hero.Center.x + 1000;
				soldier.Center.y = soldierY;
				soldier.Animator.BeginNewAction(HeroAnimator.Action.run);
				soldier.Frame.Scale = scale;
				soldier.shadowY = soldierY - 105;
				soldier.UpdateActing();
				soldier.AdjustBattleStanceFrames = adjust;
				CurrentState = State.running;
			}
		
		//End Create enemy and soldier
							
		soldier.DrawShadow = false;
		// Scales below .6 get an extra 10 on top of the 30/scale offset.
		if (scale < .6f)	{soldier.Center.y += 10;}
		// This replaces the shadowY computed right after the enemy was created.
		enemy.shadowY = -1000;
	}
	
	public boolean isFinished()
	{
		return (enemy.Center.x < Camera.Area().x - 200);
	}
	
	public void Update()
	{
		switch (CurrentState)
		{
			case running:
				// The soldier stops 200 × enemy scale short of the enemy, so scale .5 gives a gap
				// of 100; the switch to battlestance happens before this frame's UpdateActing.
				if (!(soldier.Center.x < enemy.Center.x - (200 * enemy.Scale)))
				{
					soldier.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
					CurrentState = State.fighting;
				}
				soldier.UpdateActing();
				enemy.Update();
				break;
			case fighting:
				soldier.UpdateActing();
				enemy.Update();
				
				//Attacking
				timeEnemyAttack += -GameInfo.ElapsedGameTime();
				timeSoldierAttack += -GameInfo.ElapsedGameTime();
				
				// The enemy lunges only while the soldier stands in battlestance, not while it
				// attacks or flinches, and then waits 3 before it can lunge again.
				if (timeEnemyAttack <= 0 && 
						(soldier.Animator.currentAction == HeroAnimator.Action.battlestance))
				{
					enemy.animator.BeginNewAction(EnemyAnimator.Action.lungeattack);
					timeEnemyAttack = 3;
				}
				
				// The soldier's attack mirrors the enemy's rule: it fires only when the enemy is
				// in battlestance, then waits 2.
				if (timeSoldierAttack <= 0 && 
						(enemy.animator.currentAction == EnemyAnimator.Action.battlestance))
				{
					soldier.Animator.BeginNewAction(HeroAnimator.Action.lungeattackacting);
					timeSoldierAttack = 2;
				}
				
				//Apply consequences
				if (soldier.Animator.ApplyConsequences)
				{
					enemy.animator.BeginNewAction(EnemyAnimator.Action.flinch);
					soldier.Animator.ApplyConsequences = false;
				}
				
				if (enemy.animator.ApplyConsequences)
				{
					soldier.Animator.BeginNewAction(HeroAnimator.Action.flinch);
					enemy.animator.ApplyConsequences = false;
				}
				break;
		}	
	}
	
	public void Draw()
	{
		// The enemy is drawn after the soldier, so it appears over the soldier where the two
		// overlap.
		soldier.Draw();
		enemy.Draw();
	}
}
