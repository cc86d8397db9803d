package com.zallaza.stubs;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Stand-in for a store's billing (gdx-pay PurchaseManager), which these machines lack. It
 * installs, answers every purchase as not paid (the store's cancel), every restore with no
 * transactions and every item's information as unavailable. It never reports a purchase.
 */
public class StandInPurchaseManager implements PurchaseManager {

	private PurchaseObserver observer;

	@Override
	public String storeName() {
		return "StandIn";
	}

	@Override
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		observer.handleInstall();
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
	}

	@Override
	public void purchase(String identifier) {
		observer.handlePurchaseCanceled();
	}

	@Override
	public void purchaseRestore() {
		observer.handleRestore(new Transaction[0]);
	}

	@Override
	public Information getInformation(String identifier) {
		return Information.UNAVAILABLE;
	}
}
