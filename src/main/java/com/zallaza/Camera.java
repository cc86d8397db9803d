/*
 * Holds one global 800 by 440 viewport whose horizontal position follows a target derived from the
 * followed enemy or hero. All state is static and shared. UpdatePosition moves Location.x toward
 * TargetLocation at a frame-rate-scaled speed and clamps it so it never overshoots, recording
 * lastX first so DeltaX reports this frame's movement. CenterOnHero jumps straight to the target.
 * Drawable reads Location to turn world positions into screen positions.
 */
package com.zallaza;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

public class Camera {
    public enum State {menu, running, movetobattleposition, battleposition, movetorunningposition};

    /**
     * When non-null this takes priority over any hero as the camera target.
     */
    public static Enemy followEnemy;
    public static Hero followHero;

    static GL20 gl = Gdx.graphics.getGL20();
    public static Vector2 Location = new Vector2(0,0);
    public static float lastX = 0;
    public static int Width = 800;
    public static int Height = 440;
    public static State state = State.menu;
    public static boolean movingLeft = false;

    /**
     * Uses integer division, giving an offset of 400 by 220 for the default size.
     */
    public static Vector2 Center(){
        return new Vector2(Location.x + (Width/2),Location.y + (Height/2));
    }

    public static float DeltaX(){
        return Location.x - lastX;
    }
    public static Rectangle Area(){
        return new Rectangle(Location.x,Location.y,Width,Height);
    }

    public static void ClearScreen()
    {
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
    public static Hero FollowHero(){
       return followHero != null ? followHero : GameInfo.Hero;
    }

    /**
     * Puts the followed centre one third of the way into the view, or two thirds when movingLeft.
     * Example with centre 1000 and Width 800: 800/3 is 266, so the target is 734; moving left,
     * 1600/3 is 533, so the target is 467.
     */
    static float TargetLocation(){
        if(movingLeft){
            return followEnemy != null ? followEnemy.Center.x - (Width * 2)/3 : FollowHero().Center.x - (Width * 2)/3;
        }else{
            return followEnemy != null ? followEnemy.Center.x - (Width/3) : FollowHero().Center.x - (Width/3);
        }
    }

    public static void CenterOnHero()
    {
        Location.x = TargetLocation();
    }

    /**
     * Exact float equality, which holds after UpdatePosition clamps or after CenterOnHero.
     */
    public static boolean isStopped(){
        return Location.x == TargetLocation();
    }

    public static void UpdatePosition()
    {
        //Follows a straight line
        lastX = Location.x;
        // The speed is 1000 units per second times GameInfo.Hero's run-speed effect, even when
        // following another entity. At 1/60 s with effect 1, the step is about 16.7. The clamp
        // keeps the camera from overshooting and then oscillating around the target.
        if(Location.x < TargetLocation())
        {
            Location.x += 1000 * (float)Gdx.graphics.getDeltaTime() * GameInfo.Hero.Animator.RunSpeedEffect();
            if(Location.x > TargetLocation())
                Location.x = TargetLocation();
        }
        else if(Location.x > TargetLocation())
        {
            Location.x += -1000 * (float)Gdx.graphics.getDeltaTime() * GameInfo.Hero.Animator.RunSpeedEffect();
            if(Location.x < TargetLocation())
                Location.x = TargetLocation();
        }
        else
        {
            // Reached only when already equal; this assigns the same value again.
            Location.x = TargetLocation();
        }

        switch(state)
        {
            case menu:

                break;
            case running:


                break;
            case battleposition:


                break;
            case movetobattleposition:


                break;
            case movetorunningposition:


                break;
        }
    }
}
