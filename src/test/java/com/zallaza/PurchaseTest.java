/*
 * Checks that a blue chest purchase grants keys only when a paid transaction reaches the observer
 * the game installed. An anonymous StandInPurchaseManager keeps that observer in install. Its
 * purchase answers with a cancel, so the key total stays the same. The test then hands a
 * transaction named BLUE_CHEST straight to the kept observer and expects five more keys.
 */
package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.zallaza.stubs.StandInPurchaseManager;

public class PurchaseTest {

	/** Test code only: keeps the observer the game installs, to answer a purchase as paid. */
	static PurchaseObserver installed;

	/**
	 * The sum of all three colours, so the check holds whichever colours a chest awards.
	 */
	static int keys() {
		return GameInfo.BlueKeys + GameInfo.PurpleKeys + GameInfo.OrangeKeys;
	}

	@Test
	public void chestPurchaseAwardsOnlyWhenPaid() {
		// This is set before toMenu so that Game.create installs on this manager.
		PurchaseSystem.setManager(new StandInPurchaseManager() {
			@Override
			public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetch) {
				installed = observer;
				super.install(observer, config, autoFetch);
			}
		});
		GameHarness.toMenu();
		assertTrue("Game.create installs the observer on the start's manager", PurchaseSystem.installed());

		int before = keys();
		PurchaseSystem.purchase(Game.InAppConfig.BLUE_CHEST);
		GameHarness.frames(5);
		assertEquals("an unpaid purchase awards nothing", before, keys());

		Transaction paid = new Transaction();
		paid.setIdentifier(Game.InAppConfig.BLUE_CHEST);
		installed.handlePurchase(paid);
		assertEquals("a paid blue chest awards five keys", before + 5, keys());
	}
}
