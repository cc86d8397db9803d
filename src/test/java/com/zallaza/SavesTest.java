/*
 * Round-trips game state through GameInfo's save and load calls. The first test changes progress,
 * level, keys, consumable counts, a skin, an equipped skill and its evolution flag, worn and
 * stored gear, a quest, a setting and a keybind. It saves them with four separate calls, undoes
 * them in memory, and reloads in the game's startup order. Then every value is checked on the
 * fresh Hero. The second test checks that a hardcore save followed by a return to story mode
 * leaves the story's Heal, Rush and Cleanse counts as they were.
 */
package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.UI.UI;
import com.zallaza.gear.Gear;
import com.zallaza.hero.Hero;
import com.zallaza.hero.activeskills.HeroActiveSkill;

/** The story save through GameInfo's Preferences, and the hardcore record written over it. */
public class SavesTest {

	@Test
	public void storySaveIsReadBackIntoANewHero() {
		GameHarness.toMenu();
		Hero old = GameInfo.Hero;
		GameInfo.Progress = 12;
		old.LevelUp();
		old.experience = 42;
		GameInfo.BlueKeys = 3; GameInfo.PurpleKeys = 2; GameInfo.OrangeKeys = 1; GameInfo.AbyssProgress = 7;
		old.HealCount = 4; old.RushCount = 3; old.CleanseCount = 2;
		GameInfo.SkinsUnlocked[GameInfo.Skins.Ninja.ordinal()] = 1;
		HeroActiveSkill skill = GameInfo.MasterHeroSkillList.get(3);
		old.LearnSkill(skill);
		old.EquipSkill(skill.name, 2);
		skill.EvoAUnlocked = true;
		old.EquipGear(new Gear(Gear.Type.weapon, Gear.Rarity.epic, 5, false, false, false));
		// Gear is compared by its save string, because the reloaded hero holds new Gear objects.
		String weapon = old.Weapon.WriteSave();
		GameInfo.StoreGear(new Gear(Gear.Type.boots, Gear.Rarity.rare, 4, false, false, false), 3);
		String stored = GameInfo.Storage(Gear.Type.boots, 3).WriteSave();
		QuestTracker.GetByName("Evade!").IncreaseProgress();
		GameInfo.FilterLoot = true;
		UI.Keybinds[0] = Keys.Q;
		// Each call writes a different part: the main save, quests, settings and keybinds. All
		// four are needed for the asserts below.
		GameInfo.Save();
		GameInfo.SaveQuests();
		GameInfo.SaveSettings();
		GameInfo.SaveKeybinds();

		// Forget it all, then start up as the game does: saves, skills, quests.
		skill.EvoAUnlocked = false;
		// Each reset here undoes a value set above, so an assert can only pass if the reload
		// restores that value.
		GameInfo.StoredGear[30 + 3] = null;
		QuestTracker.InitializeQuests();
		GameInfo.FilterLoot = false;
		UI.Keybinds[0] = Keys.NUM_1;
		GameInfo.InitializeSavedGame();
		GameInfo.LoadSkills();
		GameInfo.InitializeQuests();

		Hero h = GameInfo.Hero;
		// The reload builds a new Hero, so the asserts below read loaded data and not the old
		// object.
		assertNotSame(old, h);
		assertEquals(12, GameInfo.Progress);
		// A delta of 0 makes these float comparisons exact.
		assertEquals(old.Level, h.Level, 0);
		assertEquals(42, h.experience, 0);
		assertEquals(3, GameInfo.BlueKeys); assertEquals(2, GameInfo.PurpleKeys); assertEquals(1, GameInfo.OrangeKeys);
		assertEquals(7, GameInfo.AbyssProgress);
		assertEquals(4, h.HealCount); assertEquals(3, h.RushCount); assertEquals(2, h.CleanseCount);
		assertEquals(1, GameInfo.SkinsUnlocked[GameInfo.Skins.Ninja.ordinal()]);
		assertEquals(skill.name, h.EquippedSkill[2].name);
		// EvoAUnlocked was cleared before the reload, so true here must come from the loaded
		// skills.
		assertTrue(h.EquippedSkill[2].EvoAUnlocked);
		assertEquals(weapon, h.Weapon.WriteSave());
		assertEquals(stored, GameInfo.Storage(Gear.Type.boots, 3).WriteSave());
		assertEquals(1, QuestTracker.GetByName("Evade!").QuestProgress);
		assertTrue(GameInfo.FilterLoot);
		assertEquals(Keys.Q, UI.Keybinds[0]);
	}

	@Test
	public void hardcoreSaveKeepsTheStoryHealRushAndCleanseCounts() {
		GameHarness.toMenu();
		Hero story = GameInfo.Hero;
		for (int i = 0; i < 6; i++) { // a hardcore record names six equipped skills
			story.LearnSkill(GameInfo.MasterHeroSkillList.get(i));
			story.EquipSkill(GameInfo.MasterHeroSkillList.get(i).name, i);
		}
		story.HealCount = 4; story.RushCount = 3; story.CleanseCount = 1;
		GameInfo.Save();

		// After NewHardcore, the next Save writes the hardcore record. If the story counts were
		// stored there, the reload would lose 4, 3 and 1.
		GameInfo.NewHardcore();
		GameInfo.Save(); // the end of a hardcore level

		// Leaving the run, as the game does: back to story mode and reload.
		GameInfo.CurrentGameMode = GameInfo.GameMode.Story;
		// With the mode set back to Story, Load reads the story save, which must still hold the
		// counts saved before the run.
		GameInfo.Load();
		assertEquals(4, GameInfo.Hero.HealCount);
		assertEquals(3, GameInfo.Hero.RushCount);
		assertEquals(1, GameInfo.Hero.CleanseCount);
	}
}
