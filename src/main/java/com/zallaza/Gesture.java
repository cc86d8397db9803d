/*
 * Gathers touch, keyboard and gamepad input into static state that the rest of the game polls each
 * frame. Update maps the pointer into game coordinates, keeps the clamped held position in lastX
 * and lastY, and sets Tapped when a press ends within half a second. Reset clears the one-frame
 * flags (Tapped, Flinging, StartedDragging, TypedKey) and advances the A-button timer, so queries
 * that read those flags must run before it in the frame. UpdateControllerMouse moves a virtual
 * cursor with the left stick, and the hit tests (Tap, Touching, Swipe, Map) accept either the
 * pointer or that cursor. Most controller queries record the controller they found pressed as
 * currentController, which turns UsingController on.
 */
package com.zallaza;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Gesture {
	
	/**
	 * These are read during static initialization, so Gdx.graphics must exist before this class is
	 * first used, and set again by Game.resize whenever the window changes size.
	 */
	public static float ViewportWidth = Gdx.graphics.getWidth();
	public static float ViewportHeight = Gdx.graphics.getHeight();
	/**
	 * Pointer position mapped by inputX and inputY this frame, before any clamping.
	 */
	public static float currentX, currentY;
	/**
	 * -1 means no key; Reset puts it back each frame.
	 */
	public static int TypedKey = -1;
	/**
	 * Set by Update on the release frame of a short press and cleared by Reset, so it is true for
	 * one frame only.
	 */
	public static boolean Tapped = false;
	public static boolean Dragging = false;
	public static boolean DraggedSinceTouchDown = false;
	/**
	 * True only on the frame a controller drag begins; Reset clears it.
	 */
	public static boolean StartedDragging = false;
	public static boolean Flinging = false;
	public static float veloX;
	public static float veloY;
	public static int deltaX;
	public static int deltaY;
	/**
	 * True from the first frame the pointer or A is down until the first frame both are up.
	 */
	static boolean TouchDown = false;
	/**
	 * Grows only on frames where the pointer is down or A_ButtonPressed reports a release, and is
	 * compared against 0.5 seconds to tell a tap from a hold.
	 */
	static float timeSinceTouchDown = 0;
	/**
	 * Advanced in Reset and zeroed there when A is newly pressed or not held, so on the frame
	 * after a release it still holds the length of the press.
	 */
	public static float timeSinceAButtonDown = 0;
	/**
	 * Virtual cursor in the 800 by 440 space that UpdateControllerMouse clamps to; it starts at
	 * the centre, 400 by 220.
	 */
	public static int CurrentControllerX = 400;
	public static int CurrentControllerY = 220;
	/**
	 * Latch that lets StartButtonPressed() report one press per push; Reset clears it once Start
	 * is released.
	 */
	public static boolean StartButtonPressed = false;
	static boolean A_ButtonWasPressed = false;
	/**
	 * Latches for the right stick's edge queries; they are set past ±0.5 and cleared by Reset only
	 * once the axis is back within ±0.1.
	 */
	static boolean R_Stick_Up_Pressed = false;
	static boolean R_Stick_Down_Pressed = false;
	static boolean R_Stick_Pressed = false;
	/**
	 * Right-stick click state saved by Reset, so R_Stick_Pressed can see the release.
	 */
	static boolean R_Stick_Was_Pressed = false;
	public static int POV = 0;
	// Buttons and sticks are read by each pad's mapping; the desktop backend reports the triggers
	// as their own axes, from 0 to 1.
	public static int AXIS_LT = 4;
	public static int AXIS_RT = 5;

	/**
	 * returns the x value of the touch related to the full screen of the device
	 */
	public static float inputX() {
		
		// When the full-screen width is not 800, window pixels are scaled to that width and
		// shifted by its x origin; with FullScreenWidth 1000, ViewportWidth 500 and a touch at
		// 100, the result is 200 plus FullScreenX.
		if (Sprite.FullScreenWidth != 800)
			return (Gdx.input.getX() * (Sprite.FullScreenWidth / ViewportWidth))
					+ Sprite.FullScreenX;
		else
			return (Gdx.input.getX() * (Camera.Width / ViewportWidth));
	}

	/**
	 * returns the y value of the touch related to the full screen of the device
	 */
	public static float inputY() {
		
		// The window's y grows downward, so the scaled value is taken from the height; with
		// Camera.Height 440 and ViewportHeight 880, a touch at the top (0) gives 440 and one at
		// 880 gives 0.
		if (Sprite.FullScreenHeight != 440) {
			return Sprite.FullScreenHeight
					- Gdx.input.getY()
					* (Sprite.FullScreenHeight / ViewportHeight)
					+ Sprite.FullScreenY;
		} else {
			return Camera.Height
					- Gdx.input.getY() * (Camera.Height / ViewportHeight);
		}
	}

	/**
	 * Stays null until a controller query sees input; no method in this class sets it back to
	 * null.
	 */
	static Controller currentController;

	/**
	 * The held point is shifted by the camera location before the 1 by 1 containment test.
	 */
	public static boolean DraggingArea(Rectangle rect) {

		if (Dragging
				&& rect.contains(new Rectangle(lastX - Camera.Location.x, lastY - Camera.Location.y, 1, 1)))
			return true;

		return false;
	}

	/**
	 * Last held position, clamped so a value below 0 becomes 1 and one past the camera size
	 * becomes size minus 1; with Camera.Width 800, -5 gives 1 and 805 gives 799.
	 */
	public static float lastX, lastY;

	public static float lastRealX() {
		
		return lastX;
	}

	public static float lastRealY() {
		
		return lastY;
	}

	/**
	 * Run in update section of game load to be able to control touches and
	 * taps.
	 */
	public static void Update() {
		currentX = inputX();
		currentY = inputY();

		// The position is refreshed only while held or on an A release, so the release frame keeps
		// the last held point for Tap.
		if (Gdx.input.isTouched() || A_ButtonPressed()) {

			lastX = currentX;
			if (lastX < 0)
				lastX = 1;
			if (lastX > Camera.Width)
				lastX = Camera.Width - 1;

			lastY = currentY;
			if (lastY < 0)
				lastY = 1;
			if (lastY > Camera.Height)
				lastY = Camera.Height - 1;
			timeSinceTouchDown += Gdx.graphics.getDeltaTime();
		}

		// The timer was just advanced above, so zeroing it here makes the first held frame count
		// as zero.
		if (Gdx.input.isTouched() || A_ButtonDown()) {
			if (!TouchDown) {
				timeSinceTouchDown = 0;
				TouchDown = true;
			}
		}
		// A press ends only when both the pointer and A are up; held 0.3 seconds it is a tap, held
		// 0.8 seconds it is not.
		if (TouchDown && !Gdx.input.isTouched() && !A_ButtonDown()) {
			TouchDown = false;

			Dragging = false;

			if (timeSinceTouchDown <= .5f) {
				
				Tapped = true;
				
			}

			DraggedSinceTouchDown = false;

		}

	}

	/**
	 * Rectangle.contains with a rectangle needs the whole box inside, so the 5 by 5 controller box
	 * must lie fully within rect, not just touch it.
	 */
	public static boolean Tap(Rectangle rect) {
		if ((Tapped && !UsingController() && rect.contains(new Rectangle(lastX,
				lastY, 1, 1)))
				|| (currentController != null
						&& A_ButtonPressed() && rect.contains(new Rectangle(
						CurrentControllerX, CurrentControllerY, 5, 5))))
			return true;
		return false;
	}

	/**
	 * In an adventure level showing its buttons, Back and a held Start act on BackToHome and
	 * Continue, matched by reference to their exact area objects; otherwise it behaves like Tap.
	 */
	public static boolean UITap(Rectangle rect) {
		if((GameInfo.CurrentAdventureHandler != null && GameInfo.CurrentGameState == GameInfo.GameState.adventure && GameInfo.CurrentAdventureHandler.level != null && GameInfo.CurrentAdventureHandler.level.BringInButtons) && UsingController() && ((rect == GameInfo.CurrentAdventureHandler.level.BackToHome.area && BackButtonPressed()) || (rect == GameInfo.CurrentAdventureHandler.level.Continue.area && StartButtonDown()))){
			return true;
		}
		else if ((Tapped && !UsingController() && rect.contains(new Rectangle(lastRealX(),
				lastRealY(), 1, 1)))
				|| (currentController != null
						&& A_ButtonPressed() && rect.contains(new Rectangle(
						CurrentControllerX, CurrentControllerY, 5, 5))))
			return true;
		return false;
	}

	/**
	 * Held version of Tap; the controller path needs no null check because A_ButtonDown sets
	 * currentController when it returns true.
	 */
	public static boolean Touching(Rectangle rect) {
		if ((TouchDown && !UsingController() && rect.contains(new Rectangle(
				lastX, lastY, 1, 1)))
				|| (A_ButtonDown() && rect.contains(new Rectangle(
						CurrentControllerX, CurrentControllerY, 5, 5))))
			return true;
		return false;
	}

	public static boolean UITouching(Rectangle rect) {
		if ((TouchDown && !UsingController() && rect.contains(new Rectangle(
				lastRealX(), lastRealY(), 1, 1)))
				|| (A_ButtonDown() && rect.contains(new Rectangle(
						CurrentControllerX, CurrentControllerY, 5, 5))))
			return true;
		return false;
	}

	// Returns the flung vector if the rectangle was flung in, otherwise it
	// returns null
	public static Vector2 Fling(Rectangle rect) {
		// A point test on the unshifted held position; each call builds a new Vector2, so a
		// caller's nor() leaves veloX and veloY as they were.
		if (Flinging && rect.contains(lastX, lastY)) {

			return new Vector2(veloX, veloY);
		}

		return null;

	}

	/**
	 * Counts the right stick pushed down or the DOWN key, or a fling anywhere on the 800 by 440
	 * screen whose normalized y is at most -0.5, which is within 60 degrees of that axis; velocity
	 * (3, -4) normalizes to (0.6, -0.8) and counts.
	 */
	public static boolean MapUp(){
		boolean Mergedflinging = true;
		if(R_Stick_Down_Pressed() || Gdx.input.isKeyPressed(Keys.DOWN)){
			return Mergedflinging;
		}
		else if (!Flinging){ 
			return !Mergedflinging; 
		}
		else{
			if(Gesture.Fling(new Rectangle(0, 0, 800, 440)).y == 0)
				return !Mergedflinging;
			else{
				Vector2 TempVelocity = Gesture.Fling(new Rectangle(0, 0, 800, 440)).nor();
				if (TempVelocity.y <= -.5)
					return Mergedflinging ;
				else return !Mergedflinging;
			}
		}
	}
	
	/**
	 * Mirror of MapUp, taking the right stick up, the UP key, or a normalized fling y of at least
	 * 0.5.
	 */
	public static boolean MapDown(){
		boolean Mergedflinging = true;
		if(R_Stick_Up_Pressed() || Gdx.input.isKeyPressed(Keys.UP)){
			return Mergedflinging;
		}
		else if (!Flinging){ 
			return !Mergedflinging; 
		}
		else{
			if(Gesture.Fling(new Rectangle(0, 0, 800, 440)).y == 0)
				return !Mergedflinging;
			else{
				Vector2 TempVelocity = Gesture.Fling(new Rectangle(0, 0, 800, 440)).nor();
				if (TempVelocity.y >= .5f)
					return Mergedflinging ;
				else return !Mergedflinging;
			}
		}
	}
	
	/**
	 * The left stick must pass 0.75, stricter than the cursor's 0.25 dead zone, and the fling must
	 * start inside rect or Fling returns null.
	 */
	public static boolean SwipeUp(Rectangle rect){
		boolean Mergedflinging = true;
		if(L_Stick_Up() || Gdx.input.isKeyPressed(Keys.UP)){
			return Mergedflinging;
		}
		else if (!Flinging || Gesture.Fling(rect) == null){ 
			return !Mergedflinging; 
		}
		else{
			if(Gesture.Fling(rect).y == 0)
				return !Mergedflinging;
			else{
				Vector2 TempVelocity = Gesture.Fling(rect).nor();
				if (TempVelocity.y <= -.5)
					return Mergedflinging ;
				else return !Mergedflinging;
			}
		}
	}

	public static boolean SwipeDown(Rectangle rect){
		boolean Mergedflinging = true;
		if(L_Stick_Down() || Gdx.input.isKeyPressed(Keys.DOWN)){
			return Mergedflinging;
		}
		else if (!Flinging || Gesture.Fling(rect) == null){ 
			return !Mergedflinging; 
		}
		else{
			if(Gesture.Fling(rect).y == 0)
				return !Mergedflinging;
			else{
				Vector2 TempVelocity = Gesture.Fling(rect).nor();
				if (TempVelocity.y >= .5f)
					return Mergedflinging ;
				else return !Mergedflinging;
			}
		}
	}

	/**
	 * A diagonal can satisfy two swipes: (1, 1) normalizes to about (0.71, 0.71), which passes
	 * both this test and SwipeDown's.
	 */
	public static boolean SwipeRight(Rectangle rect){
		boolean Mergedflinging = true;
		if(L_Stick_Right() || Gdx.input.isKeyPressed(Keys.RIGHT)){
			return Mergedflinging;
		}
		else if (!Flinging || Gesture.Fling(rect) == null){ 
			return !Mergedflinging; 
		}
		else{
			if(Gesture.Fling(rect).y == 0){
				
				if (Gesture.Fling(rect).x > 0) {
						return Mergedflinging;

				}
			}
			else{
				Vector2 TempVelocity = Gesture.Fling(rect).nor();
				if (TempVelocity.x >= .5f)
					return Mergedflinging ;
				else return !Mergedflinging;
			}
		}
		
		// Reached only when the fling's y is exactly 0 and its x is not positive.
		return !Mergedflinging;
	}

	public static boolean SwipeLeft(Rectangle rect){
		boolean Mergedflinging = true;
		if(L_Stick_Left() || Gdx.input.isKeyPressed(Keys.LEFT)){
			return Mergedflinging;
		}
		else if (!Flinging || Gesture.Fling(rect) == null){ 
			return !Mergedflinging; 
		}
		else{
			if(Gesture.Fling(rect).y == 0){
				
				if (Gesture.Fling(rect).x < 0) {
						return Mergedflinging;

				}
			}
			else{
				Vector2 TempVelocity = Gesture.Fling(rect).nor();
				if (TempVelocity.x <= -.5f)
					return Mergedflinging ;
				else return !Mergedflinging;
			}
		}
		
		return !Mergedflinging;
	}

	public static void Reset() {
		Tapped = false;
		Flinging = false;
		StartedDragging = false;
		TypedKey = -1;
		if (currentController != null) {
			// Clearing happens only near centre, so an axis that goes from -0.6 to -0.3 keeps the
			// latch and does not fire again.
			if (currentController.getAxis(currentController.getMapping().axisRightY) > -.1f)
				R_Stick_Up_Pressed = false;
			if (currentController.getAxis(currentController.getMapping().axisRightY) < .1f)
				R_Stick_Down_Pressed = false;
			if (!currentController.getButton(currentController.getMapping().buttonRightStick))
				R_Stick_Pressed = false;
			if (!currentController.getButton(currentController.getMapping().buttonStart))
				StartButtonPressed = false;
		}

		// This timer uses GameInfo.ElapsedGameTime, while Update's touch timer uses the Gdx frame
		// delta.
		timeSinceAButtonDown += GameInfo.ElapsedGameTime();
		if (!A_ButtonWasPressed && A_ButtonDown())
			timeSinceAButtonDown = 0;
		if (!A_ButtonDown())
			timeSinceAButtonDown = 0;
		// Saved last, so the next frame's queries compare against this frame's state.
		A_ButtonWasPressed = A_ButtonDown();
		R_Stick_Was_Pressed = R_Stick_Down();
	}

	public static void UpdateControllerMouse() {

		
		// Nothing moves until some query has found a controller.
		if (UsingController()) {

			if (CurrentControllerX < 0)
				CurrentControllerX = 400;
			if (CurrentControllerY < 0)
				CurrentControllerY = 220;

			for (Controller c : Controllers.getControllers()) {
				if (c.getAxis(c.getMapping().axisLeftY) < -0.25f || c.getAxis(c.getMapping().axisLeftY) > 0.25f) {

					// The int coordinate truncates the sum; with axis -0.5 at 60 frames per second
					// the step is 3.75, so 220 becomes 223 as negative axis values raise Y.
					CurrentControllerY += -c.getAxis(c.getMapping().axisLeftY) * 450 * Gdx.graphics.getDeltaTime();
					currentController = c;
					if (c.getButton(c.getMapping().buttonA)) {
						if (!Dragging) {
							StartedDragging = true;
							Dragging = true;
						}
						DraggedSinceTouchDown = true;
					}
				}
				if (c.getAxis(c.getMapping().axisLeftX) < -0.25f || c.getAxis(c.getMapping().axisLeftX) > 0.25f) {

					CurrentControllerX += c.getAxis(c.getMapping().axisLeftX) * 450 * Gdx.graphics.getDeltaTime();
					currentController = c;
					if (c.getButton(c.getMapping().buttonA)) {
						if (!Dragging) {
							StartedDragging = true;
							Dragging = true;
						}
						DraggedSinceTouchDown = true;
					}
				}
			}
			// Clamping runs after both axes of every pad have added their movement.
			if (CurrentControllerX < 10)
				CurrentControllerX = 10;
			if (CurrentControllerX > 800)
				CurrentControllerX = 800;
			if (CurrentControllerY < 5)
				CurrentControllerY = 5;
			if (CurrentControllerY > 440)
				CurrentControllerY = 440;
		}
	}

	public static void DrawControllerMouse() {
		if (UsingController())
			Sprite.Batch.draw(Sprite.UI.findRegion("ControllerMouse"), CurrentControllerX - 76, CurrentControllerY - 68);
	}

	/**
	 * Edge query: true once per push until Reset sees Start released.
	 */
	public static boolean StartButtonPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonStart) && !StartButtonPressed) {
				currentController = c;
				StartButtonPressed = true;
				return true;
			}
		}
		return false;
	}

	public static boolean StartButtonDown() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonStart)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	/**
	 * Level query with no latch, true on every frame the button is held; the B, X, Y and bumper
	 * queries below work the same way.
	 */
	public static boolean BackButtonPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonBack)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports a release on the one frame after A goes up, if the press lasted under 0.5 seconds;
	 * it depends on Reset having run in between.
	 */
	public static boolean A_ButtonPressed() {
		
		if (A_ButtonWasPressed && !A_ButtonDown() && timeSinceAButtonDown < .5f)
			return true;
		return false;
	}

	public static boolean A_ButtonDown() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonA)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean B_ButtonPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonB)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean X_ButtonPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonX)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean Y_ButtonPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonY)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean L_BumperPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonL1)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean R_BumperPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getButton(c.getMapping().buttonR1)) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean R_Stick_Up_Pressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(c.getMapping().axisRightY) < -.5f && !R_Stick_Up_Pressed) {
				R_Stick_Up_Pressed = true;
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean R_Stick_Down_Pressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(c.getMapping().axisRightY) > .5f && !R_Stick_Down_Pressed) {
				R_Stick_Down_Pressed = true;
				currentController = c;
				return true;
			}
		}
		return false;
	}

	/**
	 * Fires on the frame the click is released, not when it is pushed.
	 */
	public static boolean R_Stick_Pressed() {
		if (R_Stick_Was_Pressed && !R_Stick_Down()) {

			return true;
		}
		return false;
	}
	public static boolean R_Stick_Down() {
		// only the first connected controller is checked
		for (Controller c : Controllers.getControllers()) {
			
				return c.getButton(c.getMapping().buttonRightStick);
			
		}
		return false;
	}
	public static boolean R_TriggerPressed() {
		for (Controller c : Controllers.getControllers()) {
			// Each trigger has its own axis. Past 0.6 counts as pressed, here and in L_TriggerPressed.
			if (c.getAxis(AXIS_RT) > .6f) {
				currentController = c;
				return true;
			}
		}
		return false;
	}
	public static boolean L_TriggerPressed() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(AXIS_LT) > .6f) {
				currentController = c;
				return true;
			}
		}
		return false;
	}
	public static boolean L_Stick_Up() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(c.getMapping().axisLeftY) < -.75f) {
				currentController = c;
				return true;
			}
		}
		return false;
	}

	public static boolean L_Stick_Down() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(c.getMapping().axisLeftY) >.75f) {
				currentController = c;
				return true;
			}
		}
		return false;
	}
	public static boolean L_Stick_Left() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(c.getMapping().axisLeftX) <-.75f) {
				currentController = c;
				return true;
			}
		}
		return false;
	}
	public static boolean L_Stick_Right() {
		for (Controller c : Controllers.getControllers()) {
			if (c.getAxis(c.getMapping().axisLeftX) >.75f) {
				currentController = c;
				return true;
			}
		}
		return false;
	}
	/**
	 * On every call this catches the system cursor while a controller is active and releases it
	 * otherwise.
	 */
	public static boolean UsingController() {
		if (currentController != null) {
			Gdx.input.setCursorCatched(true);
			return true;
		}
		Gdx.input.setCursorCatched(false);
		return false;
	}
}
