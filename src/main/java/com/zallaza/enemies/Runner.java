/*
 * Spawns a Hero-based sprite 1300 units to the right of the hero, slow-running left at the given
 * height and scale, without a shadow. It updates and draws that sprite and reports when it has
 * moved past the camera's edge.
 */
package com.zallaza.enemies;

import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

public class Runner 
{
	private Hero runner;
	
	public Runner(float scale, int locY)
	{
		runner = new Hero(Sprite.Runner);
		
		runner.Center.x = GameInfo.Hero.Center.x + 1300;
		runner.Center.y = locY;
		
		runner.Animator.BeginNewAction(HeroAnimator.Action.slowrunleft);
		runner.Frame.Scale = scale;
		runner.Frame.Flip = true;
		runner.shadowY = locY - 105;
		runner.UpdateActing();
		
		runner.DrawShadow = false;
	}
	
	public void Update()
	{
		runner.UpdateActing();
	}
	
	public boolean isFinished()
	{
		// A right-running sprite finishes beyond camera x + 1200; any other action finishes below
		// camera x − 500.
		return runner.Animator.currentAction == HeroAnimator.Action.slowrun ? runner.Center.x > Camera.Location.x + 1200 : runner.Center.x < Camera.Location.x - 500 ;
	}

	public void Draw() 
	{
		runner.Draw();
	}

}
