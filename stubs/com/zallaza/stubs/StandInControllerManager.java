package com.zallaza.stubs;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.badlogic.gdx.controllers.ControllerPowerLevel;
import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for a gamepad backend (gdx-controllers ControllerManager), since these machines have
 * no pad: one connected pad whose buttons and axes are set by code and read by polling. It numbers
 * them as the desktop backend does, by the standard mapping (SDL's game controller layout), with
 * the triggers as axes 4 and 5, from 0 to 1. It sends no events. Select it by setting
 * Controllers.preferredManager to this class's name before Controllers is first used.
 */
public class StandInControllerManager implements ControllerManager {

	/** The standard mapping: sticks 0 to 3; A, B, X, Y, Back, Guide, Start, stick clicks, bumpers, D-pad. */
	public static final ControllerMapping STANDARD = new ControllerMapping(0, 1, 2, 3, 0, 1, 2, 3, 4, 6, 9,
			ControllerMapping.UNDEFINED, 10, ControllerMapping.UNDEFINED, 7, 8, 11, 12, 13, 14) {};

	/** The pad: press a button or move an axis by setting its entry. */
	public static class Pad implements Controller {
		public final boolean[] buttons = new boolean[15];
		public final float[] axes = new float[6];
		private final Array<ControllerListener> listeners = new Array<>();
		private int playerIndex = PLAYER_IDX_UNSET;

		@Override public boolean getButton(int buttonCode) { return buttonCode >= 0 && buttonCode < buttons.length && buttons[buttonCode]; }
		@Override public float getAxis(int axisCode) { return axisCode >= 0 && axisCode < axes.length ? axes[axisCode] : 0; }
		@Override public String getName() { return "Stand-in pad"; }
		@Override public String getUniqueId() { return "stand-in-pad"; }
		@Override public int getMinButtonIndex() { return 0; }
		@Override public int getMaxButtonIndex() { return buttons.length - 1; }
		@Override public int getAxisCount() { return axes.length; }
		@Override public boolean isConnected() { return true; }
		@Override public boolean canVibrate() { return false; }
		@Override public boolean isVibrating() { return false; }
		@Override public void startVibration(int duration, float strength) { }
		@Override public void cancelVibration() { }
		@Override public boolean supportsPlayerIndex() { return false; }
		@Override public int getPlayerIndex() { return playerIndex; }
		@Override public void setPlayerIndex(int index) { playerIndex = index; }
		@Override public ControllerMapping getMapping() { return STANDARD; }
		@Override public ControllerPowerLevel getPowerLevel() { return ControllerPowerLevel.POWER_UNKNOWN; }
		@Override public void addListener(ControllerListener listener) { listeners.add(listener); }
		@Override public void removeListener(ControllerListener listener) { listeners.removeValue(listener, true); }
	}

	private final Array<Controller> controllers = Array.with((Controller) new Pad());
	private final Array<ControllerListener> listeners = new Array<>();

	@Override public Array<Controller> getControllers() { return controllers; }
	@Override public Controller getCurrentController() { return controllers.first(); }
	@Override public void addListener(ControllerListener listener) { listeners.add(listener); }
	@Override public void removeListener(ControllerListener listener) { listeners.removeValue(listener, true); }
	@Override public Array<ControllerListener> getListeners() { return listeners; }
	@Override public void clearListeners() { listeners.clear(); }
}
