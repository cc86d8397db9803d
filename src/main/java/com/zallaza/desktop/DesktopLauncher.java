package com.zallaza.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.zallaza.Game;
import com.zallaza.stubs.StandInPurchaseManager;

/** Starts the game in an 800x440 desktop window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Zallaza");
		config.setWindowedMode(800, 440);
		// No store here: purchases go to the billing stand-in, which answers them unpaid.
		PurchaseSystem.setManager(new StandInPurchaseManager());
		new Lwjgl3Application(new Game(), config);
	}
}
