package com.zallaza;

import static com.zallaza.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Input.Keys;
import com.zallaza.GameStateHandlers.HomeHandler;
import com.zallaza.Quests.Quest;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.UI.GearInfoDisplay;
import com.zallaza.UI.HeroInfoDisplay;
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.UI;
import com.zallaza.gear.Gear;
import com.zallaza.gear.TreasureChest;
import com.zallaza.hero.activeskills.HeroActiveSkill;

/**
 * The camp's panels, reached by taps on its buttons, at Progress 7 of a story save. The methods
 * run in name order on one game: each starts and ends on the camp's main screen.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CampTest {

	// Camp menu buttons (100x100 placeholders overlap): points each one alone covers.
	static final float MENU_X = 150, QUESTS_Y = 400, MAP_Y = 310, HERO_Y = 240, GEAR_Y = 160, SKILLS_Y = 60;
	static final float BACK_X = 715, BACK_Y = 50;

	static HomeHandler home() { return game.home; }

	@BeforeClass
	public static void startInCamp() {
		GameHarness.toCamp(7);
		assertEquals(HomeHandler.State.main, home().state);
	}

	@Test
	public void a_skillUnlockEquipSpecializeAndRebind() {
		tap(MENU_X, SKILLS_Y);
		assertEquals(HomeHandler.State.skills, home().state);
		frames(40); // the skill bar slides in

		// Slash is the Assault tab's second builder; the hero does not know it, and has no key.
		tap(610, 350);
		assertEquals("Slash", UI.SkillInfo.Skill.name);
		tap(50, 50); // the key button
		assertNull(GameInfo.Hero.GetSkill("Slash"));

		// Keys and quest progress earned in earlier play.
		GameInfo.AwardBlueKey();
		GameInfo.AwardBlueKey();
		Quest learning = QuestTracker.GetByName("Learning");
		for (int i = 0; i < 8; i++) learning.IncreaseProgressSilent();
		tap(50, 50);
		HeroActiveSkill slash = GameInfo.Hero.GetSkill("Slash");
		assertNotNull(slash);
		assertEquals(1, GameInfo.BlueKeys);

		// Dragged onto the second slot of the skill bar.
		drag(610, 350, 280, 40, 20);
		assertSame(slash, GameInfo.Hero.EquippedSkill[1]);
		assertSame(slash, UI.Skillbutton2.skill);
		assertEquals("Assault", GameInfo.Hero.EquippedSkill[0].name);

		// First specialization, for the last key; it completes Learning, whose reward is a key.
		tap(610, 350);
		tap(70, 160);
		tap(50, 50);
		assertTrue(slash.EvoAUnlocked);
		assertTrue(learning.isComplete);
		assertEquals(1, GameInfo.BlueKeys);

		// Rebinding: press the slot's key, then the new one; a key held by another slot swaps.
		key(Keys.NUM_2);
		key(Keys.Q);
		assertEquals(Keys.Q, UI.Keybinds[1]);
		key(Keys.Q);
		key(Keys.NUM_1);
		assertEquals(Keys.NUM_1, UI.Keybinds[1]);
		assertEquals(Keys.Q, UI.Keybinds[0]);

		tap(BACK_X, BACK_Y);
		assertEquals(HomeHandler.State.main, home().state);
	}

	@Test
	public void b_gearPanelEquipsFromStorage() {
		// A helmet from a chest, equipped at once, replaces the starting head; the face, drawn
		// from the same image, stays.
		TreasureChest chest = new TreasureChest(new Gear(Gear.Type.head, Gear.Rarity.legendary, 5, false, false, false));
		for (int i = 0; i < 100 && !TreasureChest.finishedLoading; i++) chest.Update();
		chest.ReplaceGear(-1);
		assertFalse(GameInfo.Hero.HeroFace.atlas1.PixmapSheet.get(0).isDisposed());

		// A helmet kept in storage from an earlier loot screen.
		Gear helmet = new Gear(Gear.Type.head, Gear.Rarity.rare, 5, false, false, false);
		GameInfo.StoreGear(helmet, 0);
		Gear worn = GameInfo.Hero.Head;

		tap(MENU_X, GEAR_Y);
		assertEquals(HomeHandler.State.gear, home().state);
		tap(240, 420); // head
		assertSame(worn, ((GearInfoDisplay) field(home(), "gearInfo")).gear);
		tap(190, 50); // storage slot 1
		assertSame(helmet, ((GearInfoDisplay) field(home(), "storageInfo")).gear);
		tap(397, 225); // equip
		assertSame(helmet, GameInfo.Hero.Head);
		assertSame(worn, GameInfo.Storage(Gear.Type.head, 0));
		assertNull(field(home(), "equipButton"));

		tap(BACK_X, BACK_Y);
		assertEquals(HomeHandler.State.main, home().state);
	}

	@Test
	public void c_heroPanelStatsAndSkins() {
		tap(MENU_X, HERO_Y);
		assertEquals(HomeHandler.State.inspect, home().state);
		assertTrue(HeroInfoDisplay.Visible);
		assertEquals(600, GameInfo.Hero.Center.x, 0);

		// Touching a stat row shows its tooltip; the second row is Defense.
		input.x = 100; input.y = 440 - 315; input.touched = true;
		frame();
		assertEquals("defense", field(home(), "ToolTipState").toString());
		input.touched = false;
		frame();
		assertEquals("none", field(home(), "ToolTipState").toString());
		// Just below the last row no stat is under the touch.
		input.x = 100; input.y = 440 - 75; input.touched = true;
		frame();
		assertEquals("none", field(home(), "ToolTipState").toString());
		input.touched = false;
		frame();

		// Skins tab: Commander is bought with an orange key earned earlier, and worn at once.
		GameInfo.AwardOrangeKey();
		tap(170, 50);
		tap(160, 350); // Commander, the second skin
		assertNull(GameInfo.Hero.Frame.Atlas);
		tap(350, 50); // the key button
		assertEquals(1, GameInfo.SkinsUnlocked[GameInfo.Skins.Commander.ordinal()]);
		assertEquals(0, GameInfo.OrangeKeys);
		assertSame(Sprite.HeroCommander, GameInfo.Hero.Frame.Atlas);

		// A tap on the owned skin brings up the red X, which takes it off; a tap puts it back on.
		tap(160, 350);
		tap(740, 385);
		assertNull(GameInfo.Hero.Frame.Atlas);
		tap(160, 350);
		assertSame(Sprite.HeroCommander, GameInfo.Hero.Frame.Atlas);

		tap(BACK_X, BACK_Y);
		assertEquals(HomeHandler.State.main, home().state);
		assertFalse(HeroInfoDisplay.Visible);
	}

	@Test
	public void d_questsPanelShowsProgress() {
		tap(MENU_X, QUESTS_Y);
		assertEquals(HomeHandler.State.quest, home().state);
		// General quests stack down from y 350, 90 apart; Learning is the fifth. A touch selects.
		tap(250, 30);
		Quest learning = (Quest) field(home(), "SelectedQuest");
		assertEquals("Learning", learning.Name());
		assertEquals(10, learning.QuestProgress);
		assertTrue(learning.isComplete);

		// The zone tabs stand down the left edge, farm at the top, destroyed city second from the
		// bottom; each shows its own zone's quests.
		tap(30, 420);
		tap(250, 380);
		assertEquals(LevelMap.Zone.farm, ((Quest) field(home(), "SelectedQuest")).Zone);
		tap(30, 60);
		tap(250, 380);
		assertEquals(LevelMap.Zone.firecity, ((Quest) field(home(), "SelectedQuest")).Zone);

		tap(BACK_X, BACK_Y);
		assertEquals(HomeHandler.State.main, home().state);
	}

	@Test
	public void e_backslashTurnsEffectsOffAndOn() {
		until(() -> GameInfo.CurrentAlert == null && GameInfo.Alerts.isEmpty(), 2000, "alerts shown");
		key(Keys.BACKSLASH);
		assertTrue(Sprite.TurnOffFire);
		assertEquals("Effects are Off.", field(GameInfo.CurrentAlert, "description"));
		until(() -> GameInfo.CurrentAlert == null, 2000, "alert shown");
		key(Keys.BACKSLASH);
		assertFalse(Sprite.TurnOffFire);
		assertEquals("Effects are On.", field(GameInfo.CurrentAlert, "description"));
	}

	/** Last, since it leaves the camp for a level. */
	@Test
	public void f_levelMapScrollsToUnlockedZonesAndEntersALevel() {
		tap(MENU_X, MAP_Y);
		assertEquals(HomeHandler.State.map, home().state);
		Object map = field(home(), "map");
		frames(20);

		// A fling up the screen scrolls up to the forest; the city above it is still locked.
		drag(400, 100, 400, 300, 6);
		frames(20);
		assertEquals("forest", field(map, "CurrentZone").toString());
		drag(400, 100, 400, 300, 6);
		frames(20);
		assertEquals("forest", field(map, "CurrentZone").toString());
		// At Progress 7 the forest's third level is locked, and hunts are not offered yet.
		tap(90, 250);
		tap(760, 350); // where the hunt panel's blue key would be
		frames(30);
		assertEquals(GameInfo.GameState.home, GameInfo.ChangeGameState);
		assertEquals("out", field(map, "huntstate").toString());

		// A fling down the screen goes back to the farm, whose first level is entered.
		drag(400, 300, 400, 100, 6);
		frames(20);
		assertEquals("farm", field(map, "CurrentZone").toString());
		tap(90, 400);
		assertEquals(GameInfo.GameState.adventure, GameInfo.ChangeGameState);
		assertEquals(GameInfo.LevelArea.Farm1A, GameInfo.CurrentLevel);
	}
}
