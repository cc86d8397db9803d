/*
 * Owns the global quest list and the queue of pending progress notifications, both as static
 * state. InitializeQuests builds every quest at zero progress in a fixed order. LoadQuests
 * rebuilds that list and overwrites entries by position from a ';'-separated save, and
 * WriteQuestsToSave produces the same format. Lookups scan AllQuests by name or zone. Each frame,
 * UpdateProgressNotification shows queued quests one at a time in arrival order, and
 * DrawProgressNotification draws the one currently showing.
 */
package com.zallaza.Quests;

import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.gear.Gear;

import java.util.ArrayList;
import java.util.List;

public class QuestTracker 
{

	/**
	 * Null until InitializeQuests or LoadQuests runs; lookups and saving need it set first.
	 */
	public static List<Quest> AllQuests;
	
	/**
	 * Filled by Quest.IncreaseProgress and consumed front first by UpdateProgressNotification;
	 * Quest keeps the same instance from being queued twice.
	 */
	public static List<Quest> QueueAdventureProgress = new ArrayList<Quest>();
	/**
	 * Quest whose notification is animating, or null between notifications.
	 */
	static Quest CurrentProgressQuest;
	
	/**
	 * Public static state named after quests; nothing in these files reads or writes it beyond
	 * these initial values.
	 */
	public static boolean Gauntlet = false;
	public static boolean Frosty = false;
	public static boolean Willpower = false;
	public static float TotalStunTime = 0f;
	public static boolean Flawless = false;
	public static boolean Prideful = false;
	public static boolean Perfect = false;
	
	/**
	 * Exact, case-sensitive match; returns the first hit, or null if none matches.
	 */
	public static Quest GetByName(String questname)
	{
		for(Quest q : AllQuests)
		{
			if(q.Name().equals(questname))
				return q;
		}
		return null;
	}
	
	/**
	 * Returns a new list in AllQuests order; quests with Zone.none appear only when none is
	 * requested.
	 */
	public static List<Quest> GetZoneQuests(LevelMap.Zone zone)
	{
		List<Quest> list = new ArrayList<Quest>();
		for(Quest q : AllQuests)
			if (q.Zone == zone)
				list.add(q);
		
		return list;
	}
		
	/**
	 * List position is the save key: LoadQuests overwrites entries by index with whole saved
	 * records. A quest appended at the end keeps its default until saved, while one inserted
	 * earlier makes saved records replace the wrong defaults.
	 */
	public static void InitializeQuests()
	{
		AllQuests = new ArrayList<Quest>();
		AllQuests.add(new Quest("Evade!",Sprite.GetText(752), LevelMap.Zone.none, 0, 3, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Disabler",Sprite.GetText(753), LevelMap.Zone.none, 0, 6, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Consumable",Sprite.GetText(754), LevelMap.Zone.none, 0, 3, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Executioner",Sprite.GetText(755), LevelMap.Zone.none, 0, 10, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Learning",Sprite.GetText(756), LevelMap.Zone.none, 0, 10, Gear.Rarity.rare));
		
		AllQuests.add(new Quest("Expendables",Sprite.GetText(757), LevelMap.Zone.farm, 0, 10, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Duck!",Sprite.GetText(758), LevelMap.Zone.farm, 0, 10, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Fizzled",Sprite.GetText(759), LevelMap.Zone.farm, 0, 10, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Discharge",Sprite.GetText(760), LevelMap.Zone.farm, 0, 10, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Lucky",Sprite.GetText(761), LevelMap.Zone.farm, 0, 1, Gear.Rarity.epic));		
		
		AllQuests.add(new Quest("Careful!",Sprite.GetText(762), LevelMap.Zone.forest, 0, 20, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Empowered",Sprite.GetText(763), LevelMap.Zone.forest, 0, 5, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Freedom",Sprite.GetText(764), LevelMap.Zone.forest, 0, 20, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Gauntlet",Sprite.GetText(765), LevelMap.Zone.forest, 0, 1, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Immune",Sprite.GetText(766), LevelMap.Zone.forest, 0, 20, Gear.Rarity.epic));	
		
		AllQuests.add(new Quest("Chill Out",Sprite.GetText(767), LevelMap.Zone.city, 0, 1, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Exposed",Sprite.GetText(768), LevelMap.Zone.city, 0, 15, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Cannonball!",Sprite.GetText(769), LevelMap.Zone.city, 0, 30, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Frosty",Sprite.GetText(770), LevelMap.Zone.city, 0, 1, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Legendary",Sprite.GetText(771), LevelMap.Zone.city, 0, 1, Gear.Rarity.epic));	
		
		AllQuests.add(new Quest("Boondoggle?",Sprite.GetText(772), LevelMap.Zone.castle, 0, 50, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Mage Rage",Sprite.GetText(773), LevelMap.Zone.castle, 0, 50, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Denied",Sprite.GetText(774), LevelMap.Zone.castle, 0, 10, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Kinks",Sprite.GetText(775), LevelMap.Zone.castle, 0, 20, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Delerium",Sprite.GetText(776), LevelMap.Zone.castle, 0, 1, Gear.Rarity.epic));	
		
		AllQuests.add(new Quest("Hit Me!",Sprite.GetText(777), LevelMap.Zone.desert, 0, 50, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Renewed",Sprite.GetText(778), LevelMap.Zone.desert, 0, 20, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Bleed Out",Sprite.GetText(779), LevelMap.Zone.desert, 0, 50, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Willpower",Sprite.GetText(780), LevelMap.Zone.desert, 0, 1, Gear.Rarity.epic));	
		AllQuests.add(new Quest("Unique",Sprite.GetText(781), LevelMap.Zone.desert, 0, 1, Gear.Rarity.legendary));	
		
		AllQuests.add(new Quest("Mortal",Sprite.GetText(782), LevelMap.Zone.mountains, 0, 1000, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Immortal",Sprite.GetText(783), LevelMap.Zone.mountains, 0, 5, Gear.Rarity.epic));		
		AllQuests.add(new Quest("Fly!",Sprite.GetText(784), LevelMap.Zone.mountains, 0, 25, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Void",Sprite.GetText(785), LevelMap.Zone.mountains, 0, 25, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Vacate",Sprite.GetText(786), LevelMap.Zone.mountains, 0, 10, Gear.Rarity.rare));	
		
		AllQuests.add(new Quest("Jolting",Sprite.GetText(787), LevelMap.Zone.temple, 0, 25, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Reality",Sprite.GetText(788), LevelMap.Zone.temple, 0, 25, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Impossible",Sprite.GetText(789), LevelMap.Zone.temple, 0, 10, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Patience",Sprite.GetText(790), LevelMap.Zone.temple, 0, 1, Gear.Rarity.legendary));	
		AllQuests.add(new Quest("Paladin",Sprite.GetText(791), LevelMap.Zone.temple, 0, 1, Gear.Rarity.epic));	
		
		AllQuests.add(new Quest("Knockout",Sprite.GetText(792), LevelMap.Zone.armageddon, 0, 1, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Irony",Sprite.GetText(793), LevelMap.Zone.armageddon, 0, 1, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Worth It",Sprite.GetText(794), LevelMap.Zone.armageddon, 0, 1, Gear.Rarity.rare));	
		AllQuests.add(new Quest("Flawless",Sprite.GetText(795), LevelMap.Zone.armageddon, 0, 1, Gear.Rarity.legendary));	
		AllQuests.add(new Quest("DPS",Sprite.GetText(796), LevelMap.Zone.armageddon, 0, 1, Gear.Rarity.epic));	
		
		AllQuests.add(new Quest("Focused",Sprite.GetText(797), LevelMap.Zone.firecity, 0, 100, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Powerful",Sprite.GetText(798), LevelMap.Zone.firecity, 0, 1, Gear.Rarity.rare));		
		AllQuests.add(new Quest("Resilient",Sprite.GetText(799), LevelMap.Zone.firecity, 0, 1, Gear.Rarity.epic));	
		AllQuests.add(new Quest("Prideful",Sprite.GetText(800), LevelMap.Zone.firecity, 0, 1, Gear.Rarity.legendary));	
		AllQuests.add(new Quest("Perfect",Sprite.GetText(801), LevelMap.Zone.firecity, 0, 1, Gear.Rarity.rare));	
	}
	
	/**
	 * Saved records replace defaults position by position and carry their own name, description
	 * and goal, so later changes to those defaults don't reach an existing save. Quests beyond the
	 * save's length keep their fresh defaults. saveinfo must hold at least one full record, and a
	 * save with more records than InitializeQuests creates makes set throw.
	 */
	public static void LoadQuests(String saveinfo)
	{
		AllQuests = new ArrayList<Quest>();
		String[] save = saveinfo.split(";");
		
		// Fills the list so set has slots to overwrite.
		InitializeQuests();
		
		int i = 0;
		
		for (String questsave : save)
		{	
			AllQuests.set(i, new Quest(questsave));
			i++;
		}
		
	}
	
	/**
	 * Joins records with ';' and drops the trailing separator; AllQuests must be non-empty, or the
	 * substring end index is -1 and the call throws.
	 */
	public static String WriteQuestsToSave()
	{
		String save = "";
		
		for(Quest q : AllQuests)
		{
			save = save + q.WriteSave();
			save = save + ";";
		}
		
		return save.substring(0, save.length()-1);
	}
	
	public static void UpdateMenu()
	{
		
	}
	
	public static void DrawMenu()
	{
		
	}
	
	
	/**
	 * When the showing quest returns to out it is cleared, and the next queued quest starts on the
	 * following call, leaving a one-frame gap between notifications.
	 */
	public static void UpdateProgressNotification()
	{		
		if(CurrentProgressQuest != null)
		{
			CurrentProgressQuest.UpdateProgressNotification();
			if(CurrentProgressQuest.CurrentState == Quest.SmallFrameState.out)
				CurrentProgressQuest = null;
		}
		else
		{
			if(!QueueAdventureProgress.isEmpty())
			{
				CurrentProgressQuest = QueueAdventureProgress.remove(0);
				// Starting in comingin slides the quest in from AdjustY 0, where its previous
				// goingout left it.
				CurrentProgressQuest.CurrentState = Quest.SmallFrameState.comingin;
				
			}
		}
	}
	
	/**
	 * Draws nothing between notifications.
	 */
	public static void DrawProgressNotification()
	{
		if (CurrentProgressQuest != null)
			CurrentProgressQuest.DrawProgressNotification();
	}
	
}
