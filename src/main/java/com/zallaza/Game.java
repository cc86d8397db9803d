package com.zallaza;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.zallaza.GameStateHandlers.AdventureHandler;
import com.zallaza.GameStateHandlers.DungeonHandler;
import com.zallaza.GameStateHandlers.EndingHandler;
import com.zallaza.GameStateHandlers.HomeHandler;
import com.zallaza.GameStateHandlers.LoadingHandler;
import com.zallaza.GameStateHandlers.MenuHandler;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.UI.UI;
import com.zallaza.effects.Alert;

import de.golfgl.gdxgamesvcs.IGameServiceClient;
import de.golfgl.gdxgamesvcs.IGameServiceListener;
import de.golfgl.gdxgamesvcs.NoGameServiceClient;

public class Game extends ApplicationAdapter {

	public IGameServiceClient gsClient;

	//Game State Handlers
	AdventureHandler adventure;
	DungeonHandler dungeon;
	HomeHandler home;
	EndingHandler ending;
	MenuHandler menu;

	LoadingHandler LoadGame;

	public Game(IGameServiceClient gsClient) {
		this.gsClient = gsClient;
	}

	public Game() {
	}

	//Used for purchases
	public PurchaseManagerConfig purchaseManagerConfig;
	@Override
	public void create () {

		if (gsClient == null)
			gsClient = new NoGameServiceClient();
		GameInfo.gsClient = gsClient;
		GameInfo.gsListener = new IGameServiceListener() {
			@Override
			public void gsShowErrorToUser(GsErrorType et, String msg, Throwable t) {
			}

			@Override
			public void gsOnSessionActive() {
			}

			@Override
			public void gsOnSessionInactive() {
			}
		};

		gsClient.setListener(GameInfo.gsListener);

		//Resume the game service session here on every platform but Android.
		if (Gdx.app.getType() != Application.ApplicationType.Android)
		gsClient.resumeSession();

		Sprite.Initialize();

		//Start off by loading the bare minimum
		LoadGame = new LoadingHandler();

		//Basic input; also records the last typed key.
		GestureDetector input = new GestureDetector(1f, 0.25f, 0.8f, 0.40f, new InputListener()) {
			@Override
			public boolean keyDown (int keycode) {
				Gesture.TypedKey = keycode;
				return true;
			}
		};
		Gdx.input.setInputProcessor(input);

		//Drops a manager still installed from an earlier run in this JVM, not the one the start set.
		if (PurchaseSystem.installed())
		PurchaseSystem.onAppRestarted();

		//The consumable chest offers.
		purchaseManagerConfig = new PurchaseManagerConfig();
		purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(InAppConfig.BLUE_CHEST));
		purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(InAppConfig.PURPLE_CHEST));
		purchaseManagerConfig.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(InAppConfig.ORANGE_CHEST));

		purchaseManagerConfig.addStoreParam("GooglePlay"
				, InAppConfig.GOOGLE_PLAY_KEY);


		if (PurchaseSystem.hasManager()) {
			// install with configuration
			PurchaseSystem.install(purchaseObserver, purchaseManagerConfig);
		}

	}

	public PurchaseObserver purchaseObserver = new PurchaseObserver() {
		@Override
		public void handleRestore(Transaction[] transactions) {
			for (int i = 0; i < transactions.length; i++) {
				Transaction t = transactions[i];
				if (checkTransaction(t.getIdentifier())) {
				}
			}
		}

		@Override
		public void handleRestoreError(Throwable e) {
			Gdx.app.log("ERROR", "PurchaseObserver: handleRestoreError!: " + e.getMessage());
			throw new GdxRuntimeException(e);
		}

		@Override
		public void handleInstall() {
			Gdx.app.log("handleInstall: ", "successfully..");
		}

		@Override
		public void handleInstallError(Throwable e) {
			Gdx.app.log("ERROR", "PurchaseObserver: handleInstallError!: " + e.getMessage());
			throw new GdxRuntimeException(e);
		}

		@Override
		public void handlePurchase(Transaction transaction) {
				if(checkTransaction(transaction.getIdentifier())) {
				}
		}

		@Override
		public void handlePurchaseError(Throwable e) {
			String errorMessage = e.getMessage();
			if (errorMessage.equals("There has been a Problem with your Internet connection. Please try again later")) {
			}
			throw new GdxRuntimeException(e);
		}

		@Override
		public void handlePurchaseCanceled() {
		}
	};


	@Override
	public void resize (int width, int height) {
		Gesture.ViewportWidth = width;
		Gesture.ViewportHeight = height;
		//The menu offers only the display modes that are not current.
		if (menu != null)
			menu.CreateDisplayModeButton();
	}

	//Loads the state we want to change to. Once its handler is done loading, GameInfo is switched to that state.
	public void load()
	{
		switch(GameInfo.ChangeGameState)
		{
			case LoadGame:
			{
				LoadGame.Load();
				LoadGame.Update();
				if(LoadGame.isLoading == false)
				{
					//Initiate all our handlers
					adventure = new AdventureHandler();
					GameInfo.CurrentAdventureHandler = adventure;
					dungeon = new DungeonHandler();
					ending = new EndingHandler();
					home = new HomeHandler();
					menu = new MenuHandler();
					GameInfo.ChangeGameState = GameInfo.GameState.menu;

					GameInfo.SubmitLoaded();
				}
			}
			break;
			case menu://Goes back to the Menu screen
			{
				menu.TimeForLoadScreen = 0f;
				menu.Load();
				//If the handler is done loading, we are in the processes of switching states. So switch GameInfo to that state as well.
				if(menu.isLoading == false)
					GameInfo.CurrentGameState = GameInfo.ChangeGameState;
			}
			break;
			case home: //Walking around in your house
			{
				home.TimeForLoadScreen = 0f;
				home.Load();
				if(home.isLoading == false)
					GameInfo.CurrentGameState = GameInfo.ChangeGameState;
			}
			break;
			case adventure: //The adventure area
			{
				adventure.Load();
				if(adventure.isLoading == false)
					GameInfo.CurrentGameState = GameInfo.ChangeGameState;
			}
			break;
			case dungeon: //Walking around in any of the Dungeon areas
			{
				dungeon.TimeForLoadScreen = 0f;
				dungeon.Load();
				if(dungeon.isLoading == false)
					GameInfo.CurrentGameState = GameInfo.ChangeGameState;
			}
			break;
			case ending://The Ending Screen
			{
				ending.TimeForLoadScreen = 0f;
				ending.Load();
				if(ending.isLoading == false)
				{
					GameInfo.CurrentGameState = GameInfo.ChangeGameState;
					//Fade out the adventure song.
					GameInfo.FadeOutSong(GameInfo.AdventureLoop);
				}
			}
			break;
			default:
				break;
		}
	}

	//Debug shortcuts for testing. Not called.
	private void StuffToTakeOutBeforeRelease()
	{
		//Testing Progress
		if(Gdx.input.isKeyJustPressed(Input.Keys.UP))
		{
			GameInfo.Progress = GameInfo.Progress + 1;
		}
		if(Gdx.input.isKeyJustPressed(Input.Keys.DOWN))
		{
			GameInfo.Progress = GameInfo.Progress - 1;
		}

		//testing chests
		if(Gdx.input.isKeyJustPressed(Input.Keys.O))
		{
			GameInfo.AwardOrangeKey();
			GameInfo.AwardPurpleKey();
			GameInfo.AwardBlueKey();
		}

	}

	@Override
	public void render () {

		if (Gdx.input.isTouched())
			Gesture.currentController = null;

		//Turns the Effects on and off
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACKSLASH))
		{
			Sprite.TurnOffFire = !Sprite.TurnOffFire;
			if (Sprite.TurnOffFire && (GameInfo.Alerts.isEmpty()))
				GameInfo.Alerts.add(new Alert(Alert.AlertType.achievement, "Effects are Off."));
			else if (GameInfo.Alerts.isEmpty())
				GameInfo.Alerts.add(new Alert(Alert.AlertType.settingschanged, "Effects are On."));
		}

		Gesture.Update();

		GameInfo.UpdateSecretTextAlpha();

		GameInfo.UpdateAudio();
		GameInfo.TotalTime = GameInfo.TotalTime + Gdx.graphics.getDeltaTime();

		if(GameInfo.isSlowMotion) GameInfo.UpdateSlowMotion();

		GameInfo.UpdateAlerts();

		//Updating
		switch(GameInfo.CurrentGameState)
		{
			//TODO: Make these responsibility only for the State Handlers.
			case LoadGame:
				LoadGame.Update();
				break;
			case menu:
				if(GameInfo.CheckKongregateInventory)
					GameInfo.CheckKongregateInventory();
				menu.Update();
				Sprite.UpdateEffects();
				break;
			case home:
				if(GameInfo.CheckKongregateInventory)
					GameInfo.CheckKongregateInventory();
				//Update for The Home. NPC's etc
				home.Update();
				Sprite.UpdateEffects();
				break;
			case adventure:
				if(GameInfo.CheckKongregateInventory)
					GameInfo.CheckKongregateInventory();
				adventure.Update();
				break;
			case dungeon:
				dungeon.Update();
				break;
			case ending:
				ending.Update();
				Sprite.UpdateEffects();
				break;
			case loading:
			{
				//If the game has finished the loading process, proceed to where we were trying to get to.
				//Our input is where we were originally trying to get to in order for the game to end up there.
				load();
			}
			break;
			default:
				break;
		}

		if(GameInfo.CurrentGameState != GameInfo.GameState.loading && GameInfo.ChangeGameState != GameInfo.CurrentGameState)
		{
			Sprite.DisposeLevelTextures(); //Dispose of things that might be in the previous level.
			Sprite.DisposeEnemyTextures();
			Sprite.DisposeOverlapScene();
			//We have not proceeded to the heart of the loading process, so go back to it.
			GameInfo.CurrentGameState = GameInfo.GameState.loading;
		}

		QuestTracker.UpdateProgressNotification();

		//Drawing
		draw();

		if(GameInfo.ResetFrameTime > 0)
		{
			//Count down the frame time reset.
			GameInfo.ResetFrameTime--;
		}

		Gesture.Reset();
	}

	//Used to draw the room.
	public void draw()
	{
		if(Sprite.ClearScreen)
		{
			Camera.ClearScreen();
		}

		//Project the batch onto the full screen game area
		Sprite.Batch.getProjectionMatrix().setToOrtho2D(Sprite.FullScreenGameArea().x, Sprite.FullScreenGameArea().y, Sprite.FullScreenGameArea().width, Sprite.FullScreenGameArea().height);
		Sprite.Batch.begin();
		
		switch(GameInfo.CurrentGameState){
			case LoadGame:
				LoadGame.Draw();
			case menu:
				menu.Draw();
				Sprite.DrawEffects();
				break;
			case home:
				home.Draw();
				Sprite.DrawEffects();
				break;
			case adventure:
				adventure.Draw();
				break;
			case dungeon:
				dungeon.Draw();
				break;
			case ending:
				ending.Draw();
				Sprite.DrawEffects();
				break;
			case loading:
				//Draw the loading screen of the state we are switching to.
				if(GameInfo.ChangeGameState == GameInfo.GameState.LoadGame)
					LoadGame.Draw();
				if(GameInfo.ChangeGameState == GameInfo.GameState.adventure)
					adventure.LoadingDraw();
				break;
			default:
				break;
		}

		UI.DrawTutorialIcons();
		if(GameInfo.SkippedIntro && Sprite.ClearScreen == false){
			Sprite.Batch.setColor(Color.WHITE);
			Sprite.DrawBox(0, 0, 800, 440);
		}

		QuestTracker.DrawProgressNotification();
		GameInfo.DrawAlerts();

		//Draw the black bars
		Sprite.DrawBlackBars();

		Sprite.Batch.end();
	}
	
	@Override
	public void pause () {
		gsClient.pauseSession();
	}

	@Override
	public void resume () {
		//Resume the game service session here on every platform but Android.
		if (Gdx.app.getType() != Application.ApplicationType.Android)
			gsClient.resumeSession();

		//Reload the assets of the hero's equipment.
		GameInfo.Hero.Chest.LoadAssets();
		GameInfo.Hero.Pants.LoadAssets();
		GameInfo.Hero.Weapon.LoadAssets();
		GameInfo.Hero.Head.LoadAssets();
		GameInfo.Hero.Boots.LoadAssets();
		GameInfo.Hero.Gloves.LoadAssets();
		GameInfo.Hero.Shoulders.LoadAssets();
		GameInfo.Hero.Shield.LoadAssets();
		GameInfo.Hero.HeroFace.LoadAssets();
		GameInfo.Hero.PossessedFace.LoadAssets();

		GameInfo.Hero.Frame.CreateNewFrames();

		GameInfo.ResetFrameTime = 1;
	}

	@Override
	public void dispose () {
	}

	protected boolean checkTransaction(String ID) {
		boolean returnbool = false;
		if (InAppConfig.BLUE_CHEST.equals(ID))
		{
			GameInfo.AwardRareChest();
			returnbool = true;
		}

		if (InAppConfig.PURPLE_CHEST.equals(ID))
		{
			GameInfo.AwardEpicChest();
			returnbool = true;
		}

		if (InAppConfig.ORANGE_CHEST.equals(ID))
		{
			GameInfo.AwardLegendaryChest();
			returnbool = true;
		}

		return returnbool;
	}

	public final class InAppConfig {
		private InAppConfig() {
		}

		public final static String GOOGLE_PLAY_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

		public final static String BLUE_CHEST = "blue_chest";
		public final static String PURPLE_CHEST = "purple_chest";
		public final static String ORANGE_CHEST = "orange_chest";

	}

}
