package com.zallaza;

import com.badlogic.gdx.input.GestureDetector.GestureAdapter;

/**
 * Feeds the drag and fling state of Gesture from the GestureDetector that Game.create installs.
 * Taps and touches are read by Gesture itself.
 */
public class InputListener extends GestureAdapter {

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (!Gesture.Dragging) {
			Gesture.StartedDragging = true;
			Gesture.Dragging = true;
		}
		Gesture.DraggedSinceTouchDown = true;
		Gesture.deltaX = (int) deltaX;
		Gesture.deltaY = (int) deltaY;
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		Gesture.Dragging = false;
		return true;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		Gesture.Flinging = true;
		Gesture.veloX = velocityX;
		Gesture.veloY = velocityY;
		return true;
	}
}
