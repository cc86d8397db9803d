/*
 * Models one piece of hero equipment: its rolled stat values, display name and stat text, the
 * image paths for up to four body-part layers, and the atlases built from those paths. A randomly
 * generated item passes through RollStats, GenerateGearInfo, SetImageSource, GenerateName and
 * CreateAtlases in that order. The order matters because naming reads the skin tier and school
 * that SetImageSource picks, and SetImageSource may make an Assault weapon two-handed and change
 * its damage. WriteSave and the String constructor form a ';'-separated round trip, and a loaded
 * item rebuilds its skin tier from its image path instead of rolling again. Raw stats stay in
 * private fields, and the public getters apply broken, energized and unique scaling when read;
 * pixel data arrives later through LoadAssets, which runs an AsynchLoader to completion and fills
 * each atlas.
 */
package com.zallaza.gear;

import static com.zallaza.GameInfo.AbyssScalingPercent;
import static com.zallaza.GameInfo.CurrentAbyssProgress;
import static com.zallaza.GameInfo.CurrentLevel;
import static com.zallaza.GameInfo.SpawnedEnemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.zallaza.AsynchLoader;
import com.zallaza.GameInfo;
import com.zallaza.GameInfo.GearAttribute;
import com.zallaza.GameInfo.LevelArea;
import com.zallaza.PixmapAtlas;
import com.zallaza.Sprite;
import com.zallaza.hero.activeskills.HeroActiveSkill.School;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Gear{
	
	
	/**
	 * The Gear(Rarity) constructor picks from the first nine entries by position in the Abyss, so
	 * Door must stay after the nine weapon entries.
	 */
	public enum Unique{
		Assault1,
		Assault2,
		Assault3,
		Fort1,
		Fort2,
		Fort3,
		Holy1,
		Holy2,
		Holy3,
		Door
	}
	
	/**
	 * Saves store the ordinal of this enum, so reordering or inserting entries changes what
	 * existing save strings load as. The first eight entries get image paths from SetImageSource;
	 * key, possessedface and face get none there.
	 */
	public enum Type{
		shield,
		gloves,
		shoulders,
		pants,
		boots,
		chest,
		head,
		weapon,
		
		key,
		possessedface,
		face
		
	}
	
	/**
	 * Declaration order is load-bearing: the *Stat methods compare ordinals against it, and saves
	 * store the ordinal.
	 */
	public enum Rarity{
		common,
		superior,
		rare,
		epic,
		legendary,
		unique
	}
	
	/**
	 * Unlike Rarity, this tier is never saved by ordinal; the String constructor recovers it from
	 * words in the image file name. The uncommon tier sits between superior and rare here but has
	 * no counterpart in Rarity.
	 */
	public enum SkinRarity{
		common,
		superior,
		uncommon,
		rare,
		epic,
		legendary,
		unique
	}
	
	public String name = "";
	public String name2;
	
	public Unique UniqueType;
	/**
	 * Slots 0 to 5 hold attribute lines filled by FillStatInfo, and slot 6 holds the weapon damage
	 * or relic healing line; any slot with nothing to show stays null.
	 */
	public String[] statInfo = new String[7];
	/**
	 * Paths for up to four image layers; "none" marks a layer the type does not use, and
	 * CreateAtlases only builds an atlas when the path names an existing internal file.
	 */
	public String LoadSource1 = "none";
	public String LoadSource2 = "none";
	public String LoadSource3 = "none";
	public String LoadSource4 = "none";
	
	public Type type;
	public Rarity rarity;
	public SkinRarity skin;
	public boolean isTwoHander = false;
	public boolean isHolyRelic = false;
	public boolean isShield = false;
	public int ItemLevel = 0;
	public boolean isBroken = false;
	public boolean isEnergized = false;

	/**
	 * Scratch holder for truncating a value before it is turned into text in the stat lines; it
	 * carries no state between calls.
	 */
	int removeDecimal;
	
	/**
	 * Raw rolled values; callers read them through the capitalised getters, which apply broken,
	 * energized and unique scaling on every read.
	 */
	private float strength = 0f;
	private float defense = 0f;
	private float intelligence = 0f;
	private float speed = 0f;
	private float luck = 0f;
	private float damagePercent = 0f;
	/**
	 * Percent-style stats are stored as fractions, so 0.12 means +12%; adrenaline is a per-second
	 * amount instead.
	 */
	float adrenalineRegen = 0f;
	float assaulteffectiveness = 0f;
	float fortifyeffectiveness = 0f;
	float holyeffectiveness = 0f;
	float increasedhealing = 0f;
	
	public PixmapAtlas atlas1;
	public PixmapAtlas atlas2;
	public PixmapAtlas atlas3;
	public PixmapAtlas atlas4;
	
	/**
	 * Each Gear owns its own Random, so the rolls for one item do not draw from the sequence
	 * shared through GearGenerator.
	 */
	Random r = new Random();
	
	/**
	 * Set only by addSchoolSource; it stays null for starter, loaded, stats-array and unique gear,
	 * where GenerateName and the shoulder image exceptions then match no school.
	 */
	School school;
	
	/**
	 * Non-null only while LoadAssets is running; it is cleared afterwards, so a later call starts
	 * a fresh load.
	 */
	AsynchLoader loader;
	
	/**
	 * Checks run in priority order: broken gives 0, energized doubles, unique scales, and anything
	 * else returns the raw value. Energized unique gear gets the flat ×2 and none of the level
	 * scaling. For a unique with strength 5 at hero level 10, abyss progress 2 and gear scaling
	 * 0.1, the result is 5*10 + 5*2*0.1 = 51. The other getters below follow the same pattern.
	 */
	public float Strength()
	{
		return isBroken ? 0 : isEnergized ? strength * 2f : rarity == Rarity.unique ? strength * GameInfo.Hero.Level + strength * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : strength; 
	}
	public float Defense()
	{
		return isBroken ? 0 : isEnergized ? defense * 2f : rarity == Rarity.unique ? defense * GameInfo.Hero.Level + defense * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : defense; 
	}
	public float Intelligence()
	{
		return isBroken ? 0 : isEnergized ? intelligence * 2f : rarity == Rarity.unique ? intelligence * GameInfo.Hero.Level + intelligence * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : intelligence; 
	}
	public float Speed()
	{
		return isBroken ? 0 : isEnergized ? speed * 2f : rarity == Rarity.unique ? speed * GameInfo.Hero.Level + speed * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : speed; 
	}
	public float Luck()
	{
		return isBroken ? 0 : isEnergized ? luck * 2f : rarity == Rarity.unique ? luck * GameInfo.Hero.Level + luck * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : luck; 
	}
	/**
	 * The two-hander multipliers were already applied when the value was rolled, so this getter
	 * adds only the state-based rules on top.
	 */
	public float DamagePercent()
	{
		return isBroken ? 0 : isEnergized ? damagePercent * 2f : rarity == Rarity.unique ? damagePercent * GameInfo.Hero.Level + damagePercent * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : damagePercent; 
	}
	public float AdrenalineRegen()
	{
		return isBroken ? 0 : isEnergized ? adrenalineRegen * 2f : rarity == Rarity.unique ? adrenalineRegen * GameInfo.Hero.Level + adrenalineRegen * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : adrenalineRegen; 
	}
	public float AssaultEffectiveness()
	{
		return isBroken ? 0 : isEnergized ? assaulteffectiveness * 2f : rarity == Rarity.unique ? assaulteffectiveness * GameInfo.Hero.Level + assaulteffectiveness * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : assaulteffectiveness; 
	}
	public float FortifyEffectiveness()
	{
		return isBroken ? 0 : isEnergized ? fortifyeffectiveness * 2f : rarity == Rarity.unique ? fortifyeffectiveness * GameInfo.Hero.Level + fortifyeffectiveness * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : fortifyeffectiveness; 
	}
	public float HolyEffectiveness()
	{
		return isBroken ? 0 : isEnergized ? holyeffectiveness * 2f : rarity == Rarity.unique ? holyeffectiveness * GameInfo.Hero.Level + holyeffectiveness * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : holyeffectiveness; 
	}
	public float IncreasedHealing()
	{
		// Only holy relics roll this value, through GenerateShieldStats; for other gear it stays 0
		// unless it is loaded or passed in.
		return isBroken ? 0 : isEnergized ? increasedhealing * 2f : rarity == Rarity.unique ? increasedhealing * GameInfo.Hero.Level + increasedhealing * GameInfo.CurrentAbyssProgress() * GameInfo.AbyssGearScalingPercent() : increasedhealing; 
	}
	
	/**
	 * Holds the attribute most recently drawn by RollStats; it is overwritten on each draw and is
	 * only read inside RollStats.
	 */
	GearAttribute AttributeToAdd;
	
	/**
	 * Leaves type and rarity null and loads no images; none of the generation steps run.
	 */
	public Gear()
	{}
	
	/**
	 * A unique rarity creates a level-dependent unique weapon or the Door shield, and any other
	 * rarity produces a bare key with no stats or images.
	 */
	public Gear(Rarity r)
	{
		rarity = r;
		
		if(rarity == Rarity.unique)
		{
			// Bands of six area ordinals map to a fixed unique: ordinals up to 10 give Assault1,
			// 11 to 16 give Holy1, and so on up to 58.
			if(CurrentLevel.ordinal() <= 10)
			{
				CreateUnique(Unique.Assault1);
			}
			else if(CurrentLevel.ordinal() <= 16)
			{
				CreateUnique(Unique.Holy1);
			}
			else if(CurrentLevel.ordinal() <= 22)
			{
				CreateUnique(Unique.Fort2);
			}
			else if(CurrentLevel.ordinal() <= 28)
			{
				// The Door shield drops here only when no enemies are currently spawned; otherwise
				// the band yields Assault2.
				if(SpawnedEnemies.isEmpty())
				{
					CreateUnique(Unique.Door);
				}
				else
				{
					CreateUnique(Unique.Assault2);
				}
			}
			else if(CurrentLevel.ordinal() <= 34)
			{
				CreateUnique(Unique.Holy2);
			}
			else if(CurrentLevel.ordinal() <= 40)
			{
				CreateUnique(Unique.Fort1);
			}
			else if(CurrentLevel.ordinal() <= 46)
			{
				CreateUnique(Unique.Holy3);
			}
			else if(CurrentLevel.ordinal() <= 52)
			{
				CreateUnique(Unique.Assault3);
			}
			else if(CurrentLevel.ordinal() <= 58)
			{
				CreateUnique(Unique.Fort3);
			}
			else if(CurrentLevel == LevelArea.Abyss)
			{
				CreateUnique(Unique.values()[GearGenerator.r.nextInt(9)]);
			}
			else if(CurrentLevel.ordinal() <= 60)
			{
				CreateUnique(Unique.Assault1);
			}
			else if(CurrentLevel.ordinal() <= 61)
			{
				CreateUnique(Unique.Holy1);
			}
			else if(CurrentLevel.ordinal() <= 62)
			{
				CreateUnique(Unique.Fort2);
			}
			else if(CurrentLevel.ordinal() <= 63)
			{
				if(SpawnedEnemies.isEmpty())
				{
					CreateUnique(Unique.Door);
				}
				else
				{
					CreateUnique(Unique.Assault2);
				}
			}
			else if(CurrentLevel.ordinal() <= 64)
			{
				CreateUnique(Unique.Holy2);
			}
			else if(CurrentLevel.ordinal() <= 65)
			{
				CreateUnique(Unique.Fort1);
			}
			else if(CurrentLevel.ordinal() <= 66)
			{
				CreateUnique(Unique.Holy3);
			}
			else if(CurrentLevel.ordinal() <= 67)
			{
				CreateUnique(Unique.Assault3);
			}
			else if(CurrentLevel.ordinal() <= 68)
			{
				CreateUnique(Unique.Fort3);
			}
		}
		else
		{
			// Any non-unique rarity passed here yields a key; type is the only field set, so the
			// key has no name, stats or atlases.
			this.type = Type.key;
		}
	}
	
	/**
	 * Builds the default gear that is shown when a slot holds nothing better: common rarity, fixed
	 * joke names, stats all zero, and base image paths with no rarity or school suffix.
	 */
	public Gear(Type t)
	{
		type = t;
		rarity = Rarity.common;
		
		switch(type)
		{
			case shield:
				// There is no image path here, so LoadSource1 stays "none" and CreateAtlases
				// builds no shield atlas.
				name = "Nothing";
				break;
			case gloves:
				name = "Large Powerful Hands";
				LoadSource1 = "data/Images/HeroGear/leftarm";
				LoadSource2 = "data/Images/HeroGear/rightarm";
				break;
			case shoulders:
				name = "Broad Manly Shoulders";
				break;
			case pants:
				name = "Crappy Pants";
				LoadSource1 = "data/Images/HeroGear/leftleg";
				LoadSource2 = "data/Images/HeroGear/rightleg";
				LoadSource3 = "data/Images/HeroGear/torso";
				LoadSource4 = "data/Images/HeroGear/belt";
				break;
			case boots:
				name = "Holey Boots";
				LoadSource1 = "data/Images/HeroGear/leftboot";
				LoadSource2 = "data/Images/HeroGear/rightboot";
				break;
			case chest:
				name = "Huge Pecks and Ripped Abs";
				LoadSource1 = "data/Images/HeroGear/chest";
				break;
			case head:
				name = "Flowing Hair and Chiseled Chin";
				LoadSource1 = "data/Images/HeroGear/head";
				break;
			case weapon:
				name = "Farmer's Pitchfork of Pointyness";
				LoadSource1 = "data/Images/HeroGear/weapon";
				break;
			// Uses the same plain head path as the default head; Dispose leaves an atlas built
			// from that exact path alone.
			case face:
				name = "Flowing Hair and Chiseled Chin";
				LoadSource1 = "data/Images/HeroGear/head";
				break;
			case possessedface:
				name = "Possessed Carthage Face";
				LoadSource1 = "data/Images/HeroGear/possessedhead";
				break;
		}
		
		CreateAtlases();
	}

	public void DetermineTextureSource()
	{
	}
	
	/**
	 * Creates a randomly rolled item at the given level and rarity. RollStats must come first
	 * because addSchoolSource, inside SetImageSource, picks the school from the rolled stats.
	 */
	public Gear(Type t,Rarity r,int iLevel,boolean isshield,boolean isholyrelic,boolean istwohander)
	{
		type = t;
		rarity = r;
		ItemLevel = iLevel;
		
		isShield = isshield;
		isHolyRelic = isholyrelic;
		isTwoHander = istwohander;
		
		RollStats();
		//Generate Gear Info based on ItemLevel/random Rarity
		
		GenerateGearInfo();
		
		// Fixes the skin tier and the school and builds the image paths; for an Assault weapon it
		// also turns the item two-handed and triples its damage.
		SetImageSource();
		
		// Runs again after SetImageSource so that the damage line shows the damage tripled by
		// makeTwoHander.
		GenerateGearInfo();
		
		// Must follow SetImageSource, because the base name depends on skin and school, and the
		// prefixes depend on the ranked stats.
		GenerateName();
		
		CreateAtlases();
	}
	
	/**
	 * Rebuilds an item from explicit values without rolling anything; skin and school stay null,
	 * so chest and shoulder atlas rules that need them take their default paths.
	 */
	public Gear(Type t,Rarity r,int iLevel,boolean isshield,boolean isholyrelic,boolean istwohander,
			String loadsource1,String loadsource2,String loadsource3,String loadsource4,String nme,String nme2,float[] stats)
	{
		type = t;
		rarity = r;
		ItemLevel = iLevel;
		
		isShield = isshield;
		isHolyRelic = isholyrelic;
		isTwoHander = istwohander;
		
		name = nme;
		name2 = nme2;
		
		LoadSource1 = loadsource1;
		LoadSource2 = loadsource2;
		LoadSource3 = loadsource3;
		LoadSource4 = loadsource4;
		
		// The stats array must hold at least eleven entries in this order, which matches the save
		// layout from strength through increasedhealing.
		strength = stats[0];
		defense = stats[1];
		intelligence = stats[2];
		speed = stats[3];
		luck = stats[4];
		damagePercent = stats[5];
		adrenalineRegen = stats[6];
		assaulteffectiveness = stats[7];
		fortifyeffectiveness = stats[8];
		holyeffectiveness = stats[9];
		increasedhealing = stats[10];
		
		GenerateGearInfo();
		
		CreateAtlases();
	}
	
	/**
	 * Parses one record written by WriteSave; the fields are split on ';', so no name or path may
	 * contain a semicolon or the later fields shift. A trailing empty field is dropped by
	 * String.split, so the final ';' does no harm.
	 */
	public Gear(String load)
	{
		String [] s = load.split(";");
		
		Type[] types = Type.values();
		// Type and rarity are stored as ordinals, so an out-of-range number throws
		// ArrayIndexOutOfBoundsException here.
		type = types[Integer.parseInt(s[0])];
		
		Gear.Rarity[] rarities = Gear.Rarity.values();
		rarity = rarities[Integer.parseInt(s[1])];
		
		ItemLevel = Integer.parseInt(s[2]);
		
		isShield = Boolean.parseBoolean(s[3]);
		isHolyRelic = Boolean.parseBoolean(s[4]);
		isTwoHander = Boolean.parseBoolean(s[5]);
		
		// A null name2 was written as the text "null", and it comes back as that four-letter
		// string, not as null.
		name = s[6];
		name2 = s[7];
		
		LoadSource1 = s[8];
		LoadSource2 = s[9];
		LoadSource3 = s[10];
		LoadSource4 = s[11];
		
		// Float.toString in WriteSave and Float.parseFloat here round-trip each float exactly.
		strength = Float.parseFloat(s[12]);
		defense = Float.parseFloat(s[13]);
		intelligence = Float.parseFloat(s[14]);
		speed = Float.parseFloat(s[15]);
		luck = Float.parseFloat(s[16]);
		damagePercent = Float.parseFloat(s[17]);
		adrenalineRegen = Float.parseFloat(s[18]);
		assaulteffectiveness = Float.parseFloat(s[19]);
		fortifyeffectiveness = Float.parseFloat(s[20]);
		holyeffectiveness = Float.parseFloat(s[21]);
		increasedhealing = Float.parseFloat(s[22]);
		// A record needs all 24 fields, indices 0 to 23, or this line throws
		// ArrayIndexOutOfBoundsException.
		UniqueUnlock = s[23];
		
		// School is not saved, so this rebuilds the stat text from the stored values alone; unique
		// scaling still reads the current hero level and abyss progress.
		GenerateGearInfo();
		
		// For a path like "data/Images/HeroGear/chestepicfortify" the split gives four parts, and
		// part 3 is the file name that carries the tier word.
		String [] skinrarityparse = LoadSource1.split("/");
		
		// Shorter paths such as "none" split into fewer parts and leave skin null.
		if(skinrarityparse.length >= 4)
		{
		
		if(skinrarityparse[3].contains("legendary"))
		{
			skin = SkinRarity.legendary;
		}
		else if(skinrarityparse[3].contains("epic"))
		{
			skin = SkinRarity.epic;
		}
		else if(skinrarityparse[3].contains("rare"))
		{
			skin = SkinRarity.rare;
		}
		else if(skinrarityparse[3].contains("uncommon"))
		{
			skin = SkinRarity.uncommon;
		}
		else if(skinrarityparse[3].contains("superior"))
		{
			skin = SkinRarity.superior;
		}
		else if(skinrarityparse[3].contains("common"))
		{
			skin = SkinRarity.common;
		}
		else
		{
			// Names with no tier word, such as "uniqueassault1" or "shieldunique", fall through to
			// unique.
			skin = SkinRarity.unique;
		}
		
		}

		
		CreateAtlases();
	}
	
	/**
	 * Draws distinct attributes without replacement, one per rarity step: one for common, two for
	 * superior, three for rare, four for epic, five for legendary and unique. The third, fourth
	 * and fifth draws get the rare, epic and legendary multipliers. Each draw needs a non-empty
	 * list, since Random.nextInt throws on a zero bound.
	 */
	private void RollStats()
	{
		List<GearAttribute> attributes = GameInfo.GetAttributeList(this);

		int index = r.nextInt(attributes.size());
		AttributeToAdd = attributes.get(index);
		
		GenerateRandomAttributeNumbers(AttributeToAdd,false,false,false);
		// Removing the drawn attribute makes sure a later step can never roll the same stat again
		// and overwrite it.
		attributes.remove(index);
		
		if(rarity == Rarity.superior || rarity == Rarity.rare || rarity == Rarity.epic || rarity == Rarity.legendary || rarity == Rarity.unique)
		{
			index = r.nextInt(attributes.size());
			AttributeToAdd = attributes.get(index);
			
			GenerateRandomAttributeNumbers(AttributeToAdd,false,false,false);
			attributes.remove(index);
		}
		if(rarity == Rarity.rare || rarity == Rarity.epic || rarity == Rarity.legendary || rarity == Rarity.unique)
		{
			index = r.nextInt(attributes.size());
			AttributeToAdd = attributes.get(index);
			
			GenerateRandomAttributeNumbers(AttributeToAdd,true,false,false);
			attributes.remove(index);
		}
		if(rarity == Rarity.epic || rarity == Rarity.legendary || rarity == Rarity.unique)
		{
			index = r.nextInt(attributes.size());
			AttributeToAdd = attributes.get(index);
			
			GenerateRandomAttributeNumbers(AttributeToAdd,false,true,false);
			attributes.remove(index);
		}
		if(rarity == Rarity.legendary || rarity == Rarity.unique)
		{
			index = r.nextInt(attributes.size());
			AttributeToAdd = attributes.get(index);
			
			GenerateRandomAttributeNumbers(AttributeToAdd,false,false,true);
			attributes.remove(index);
		}
		
		// Weapon damage and shield stats are rolled after the attribute draws, so a shield's
		// defense boost can build on a defense value drawn above.
		if(type == Type.weapon)
		{
			GenerateWeaponDamage();
		}
		
		if(type == Type.shield)
		{
			GenerateShieldStats();
		}
	}
	
	/**
	 * The nine attributes, without damagePercent and increasedhealing, are sorted ascending by raw
	 * value, so index 8 holds the largest. That makes this the top stat, and getEpicName and its
	 * siblings use the same ranking for name affixes. It returns null below legendary.
	 */
	public GearAttribute LegendaryStat()
	{
		if(rarity.ordinal() < Rarity.legendary.ordinal())
			return null;
		
		List<AttributeSort> attributes = new ArrayList<AttributeSort>();
		attributes.add(new AttributeSort(GearAttribute.strength,strength));
		attributes.add(new AttributeSort(GearAttribute.defense,defense));
		attributes.add(new AttributeSort(GearAttribute.intelligence,intelligence));
		attributes.add(new AttributeSort(GearAttribute.speed,speed));
		attributes.add(new AttributeSort(GearAttribute.luck,luck));
		attributes.add(new AttributeSort(GearAttribute.adrenaline,adrenalineRegen));
		attributes.add(new AttributeSort(GearAttribute.assault,assaulteffectiveness));
		attributes.add(new AttributeSort(GearAttribute.fortify,fortifyeffectiveness));
		attributes.add(new AttributeSort(GearAttribute.holy,holyeffectiveness));
		
		// Collections.sort is stable, so stats with equal values keep the order in which they were
		// added, and strength wins ties toward the low end.
		Collections.sort(attributes, new SortedStatList());
		
		return attributes.get(8).Attribute;
	}
	/**
	 * For legendary and unique gear the largest slot belongs to LegendaryStat, so this takes the
	 * second largest at index 7; for epic gear it takes the largest.
	 */
	public GearAttribute EpicStat()
	{
		if(rarity.ordinal() < Rarity.epic.ordinal())
			return null;
		
		List<AttributeSort> attributes = new ArrayList<AttributeSort>();
		attributes.add(new AttributeSort(GearAttribute.strength,strength));
		attributes.add(new AttributeSort(GearAttribute.defense,defense));
		attributes.add(new AttributeSort(GearAttribute.intelligence,intelligence));
		attributes.add(new AttributeSort(GearAttribute.speed,speed));
		attributes.add(new AttributeSort(GearAttribute.luck,luck));
		attributes.add(new AttributeSort(GearAttribute.adrenaline,adrenalineRegen));
		attributes.add(new AttributeSort(GearAttribute.assault,assaulteffectiveness));
		attributes.add(new AttributeSort(GearAttribute.fortify,fortifyeffectiveness));
		attributes.add(new AttributeSort(GearAttribute.holy,holyeffectiveness));
		
		Collections.sort(attributes, new SortedStatList());

		if(rarity == Rarity.legendary || rarity == Rarity.unique)
			return attributes.get(7).Attribute;
		else
			return attributes.get(8).Attribute;
	}
	/**
	 * Steps down one more place for each higher tier: index 6 for legendary or unique, 7 for epic,
	 * and 8 for rare.
	 */
	public GearAttribute RareStat()
	{
		if(rarity.ordinal() < Rarity.rare.ordinal())
			return null;
		
		List<AttributeSort> attributes = new ArrayList<AttributeSort>();
		attributes.add(new AttributeSort(GearAttribute.strength,strength));
		attributes.add(new AttributeSort(GearAttribute.defense,defense));
		attributes.add(new AttributeSort(GearAttribute.intelligence,intelligence));
		attributes.add(new AttributeSort(GearAttribute.speed,speed));
		attributes.add(new AttributeSort(GearAttribute.luck,luck));
		attributes.add(new AttributeSort(GearAttribute.adrenaline,adrenalineRegen));
		attributes.add(new AttributeSort(GearAttribute.assault,assaulteffectiveness));
		attributes.add(new AttributeSort(GearAttribute.fortify,fortifyeffectiveness));
		attributes.add(new AttributeSort(GearAttribute.holy,holyeffectiveness));
		
		Collections.sort(attributes, new SortedStatList());

		if(rarity == Rarity.legendary || rarity == Rarity.unique)
			return attributes.get(6).Attribute;
		else if(rarity == Rarity.epic)
			return attributes.get(7).Attribute;
		else
			return attributes.get(8).Attribute;
	}
	/**
	 * Follows the same ladder: index 5 for legendary or unique, down to index 8 for superior,
	 * which then names the item's largest raw stat.
	 */
	public GearAttribute SuperiorStat()
	{
		if(rarity.ordinal() < Rarity.superior.ordinal())
			return null;
		
		List<AttributeSort> attributes = new ArrayList<AttributeSort>();
		attributes.add(new AttributeSort(GearAttribute.strength,strength));
		attributes.add(new AttributeSort(GearAttribute.defense,defense));
		attributes.add(new AttributeSort(GearAttribute.intelligence,intelligence));
		attributes.add(new AttributeSort(GearAttribute.speed,speed));
		attributes.add(new AttributeSort(GearAttribute.luck,luck));
		attributes.add(new AttributeSort(GearAttribute.adrenaline,adrenalineRegen));
		attributes.add(new AttributeSort(GearAttribute.assault,assaulteffectiveness));
		attributes.add(new AttributeSort(GearAttribute.fortify,fortifyeffectiveness));
		attributes.add(new AttributeSort(GearAttribute.holy,holyeffectiveness));
		
		Collections.sort(attributes, new SortedStatList());

		if(rarity == Rarity.legendary || rarity == Rarity.unique)
			return attributes.get(5).Attribute;
		else if(rarity == Rarity.epic)
			return attributes.get(6).Attribute;
		else if(rarity == Rarity.rare)
			return attributes.get(7).Attribute;
		else
			return attributes.get(8).Attribute;
	}
	
	/**
	 * Sets one attribute's raw value from ItemLevel, then applies at most one of the rarity
	 * multipliers and the two-hander bonus, and finally the abyss scaling. RollStats passes at
	 * most one rarity flag as true. It overwrites rather than adds, so the attribute's previous
	 * value is lost.
	 */
	private void GenerateRandomAttributeNumbers(GearAttribute attribute,boolean addRare,boolean addEpic,boolean addLegendary)
	{
		switch(attribute)
		{
		case strength:
			
			// Levels 10, 11 and 12 use wider fixed ranges; level 12, for example, rolls 13 to 30
			// because nextInt(18) gives 0 to 17.
			if(ItemLevel == 0)
			{
				strength = 1;
			}
			else if(ItemLevel == 10)
			{
				strength = r.nextInt(6) + 10;
			}
			else if(ItemLevel == 11)
			{
				strength = r.nextInt(9) + 12;
			}
			else if(ItemLevel == 12)
			{
				strength = r.nextInt(18) + 13;
			}
			else
			{
				// Any other level rolls ItemLevel to ItemLevel+2. At level 4 a roll of 1 gives 5;
				// the epic ×2 makes 10, and a two-hander ×1.5 makes 15.
				strength = r.nextInt(3) + ItemLevel;
			}
			
			if(addRare)
				strength *= 1.5f;
			if(addEpic)
				strength *= 2f;
			if(addLegendary)
				strength *= 2.5f;
			if(isTwoHander)
				strength *= 1.5f;
			
			// Areas with ordinal 59 or higher add progress × scaling on top: with progress 3 and a
			// scaling of 0.1 the value grows by 30%, from 15 to 19.5. This uses
			// AbyssScalingPercent, while the getters use AbyssGearScalingPercent.
			if(CurrentLevel.ordinal() >= 59)
			{
				strength += strength * CurrentAbyssProgress() * AbyssScalingPercent();
			}
	
			break;
		case defense:
			
			if(ItemLevel == 0)
			{
				defense = 1;
			}
			else if(ItemLevel == 10)
			{
				defense = r.nextInt(6) + 10;
			}
			else if(ItemLevel == 11)
			{
				defense = r.nextInt(9) + 12;
			}
			else if(ItemLevel == 12)
			{
				defense = r.nextInt(18) + 13;
			}
			else
			{
				defense = r.nextInt(3) + ItemLevel;
			}
			
			if(addRare)
				defense *= 1.5f;
			if(addEpic)
				defense *= 2f;
			if(addLegendary)
				defense *= 2.5f;
			if(isTwoHander)
				defense *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				defense += defense * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case intelligence:
			
			if(ItemLevel == 0)
			{
				intelligence = 1;
			}
			else if(ItemLevel == 10)
			{
				intelligence = r.nextInt(6) + 10;
			}
			else if(ItemLevel == 11)
			{
				intelligence = r.nextInt(9) + 12;
			}
			else if(ItemLevel == 12)
			{
				intelligence = r.nextInt(18) + 13;
			}
			else
			{
				intelligence = r.nextInt(3) + ItemLevel;
			}

			
			if(addRare)
				intelligence *= 1.5f;
			if(addEpic)
				intelligence *= 2f;
			if(addLegendary)
				intelligence *= 2.5f;
			if(isTwoHander)
				intelligence *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				intelligence += intelligence * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case speed:
			
			if(ItemLevel == 0)
			{
				speed = 1;
			}
			else if(ItemLevel == 10)
			{
				speed = r.nextInt(6) + 10;
			}
			else if(ItemLevel == 11)
			{
				speed = r.nextInt(9) + 12;
			}
			else if(ItemLevel == 12)
			{
				speed = r.nextInt(18) + 13;
			}
			else
			{
				speed = r.nextInt(3) + ItemLevel;
			}
			
			if(addRare)
				speed *= 1.5f;
			if(addEpic)
				speed *= 2f;
			if(addLegendary)
				speed *= 2.5f;
			if(isTwoHander)
				speed *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				speed += speed * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case luck:
			
			if(ItemLevel == 0)
			{
				luck = 1;
			}
			else if(ItemLevel == 10)
			{
				luck = r.nextInt(6) + 10;
			}
			else if(ItemLevel == 11)
			{
				luck = r.nextInt(9) + 12;
			}
			else if(ItemLevel == 12)
			{
				luck = r.nextInt(18) + 13;
			}
			else
			{
				luck = r.nextInt(3) + ItemLevel;
			}
			
			if(addRare)
				luck *= 1.5f;
			if(addEpic)
				luck *= 2f;
			if(addLegendary)
				luck *= 2.5f;
			if(isTwoHander)
				luck *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				luck += luck * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case adrenaline:
			
			if(ItemLevel == 0)
			{
				adrenalineRegen = 0.5f;
			}
			else
			{
				// Integer division is avoided by casting before dividing by 10: at level 4 the
				// result ranges over 0.4 to 0.8 adrenaline per second.
				adrenalineRegen = (float)(r.nextInt(5)+ItemLevel)/10;
			}
			
			if(addRare)
				adrenalineRegen *= 1.5f;
			if(addEpic)
				adrenalineRegen *= 2f;
			if(addLegendary)
				adrenalineRegen *= 2.5f;
			if(isTwoHander)
				adrenalineRegen *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				adrenalineRegen += adrenalineRegen * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case assault:
			
			if(ItemLevel == 0)
			{
				// Effectiveness is stored as a fraction, so this is 1%; at level 11 the roll below
				// covers 0.11 to 0.16.
				assaulteffectiveness = 1f / 100f;
			}
			else if(ItemLevel == 10)
			{
				assaulteffectiveness = (float)(r.nextInt(6)+10) / 100;
			}
			else if(ItemLevel == 11)
			{
				assaulteffectiveness = (float)(r.nextInt(6)+11) / 100;
			}
			else if(ItemLevel == 12)
			{
				assaulteffectiveness = (float)(r.nextInt(6)+12) / 100;
			}
			else
			{
				assaulteffectiveness = (float)(r.nextInt(3)+ItemLevel) / 100;
			}
			
			if(addRare)
				assaulteffectiveness *= 1.5f;
			if(addEpic)
				assaulteffectiveness *= 2f;
			if(addLegendary)
				assaulteffectiveness *= 2.5f;
			if(isTwoHander)
				assaulteffectiveness *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				assaulteffectiveness += assaulteffectiveness * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case fortify:
			
			if(ItemLevel == 0)
			{
				fortifyeffectiveness = 1f / 100f;
			}
			else if(ItemLevel == 10)
			{
				fortifyeffectiveness = (float)(r.nextInt(6)+10) / 100;
			}
			else if(ItemLevel == 11)
			{
				fortifyeffectiveness = (float)(r.nextInt(6)+11) / 100;
			}
			else if(ItemLevel == 12)
			{
				fortifyeffectiveness = (float)(r.nextInt(6)+12) / 100;
			}
			else
			{
				fortifyeffectiveness = (float)(r.nextInt(3)+ItemLevel) / 100;
			}
			
			if(addRare)
				fortifyeffectiveness *= 1.5f;
			if(addEpic)
				fortifyeffectiveness *= 2f;
			if(addLegendary)
				fortifyeffectiveness *= 2.5f;
			if(isTwoHander)
				fortifyeffectiveness *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				fortifyeffectiveness += fortifyeffectiveness * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		case holy:
			
			if(ItemLevel == 0)
			{
				holyeffectiveness = 1f / 100f;
			}
			else if(ItemLevel == 10)
			{
				holyeffectiveness = (float)(r.nextInt(6)+10) / 100;
			}
			else if(ItemLevel == 11)
			{
				holyeffectiveness = (float)(r.nextInt(6)+11) / 100;
			}
			else if(ItemLevel == 12)
			{
				holyeffectiveness = (float)(r.nextInt(6)+12) / 100;
			}
			else
			{
				holyeffectiveness = (float)(r.nextInt(3)+ItemLevel) / 100;
			}
			
			if(addRare)
				holyeffectiveness *= 1.5f;
			if(addEpic)
				holyeffectiveness *= 2f;
			if(addLegendary)
				holyeffectiveness *= 2.5f;
			if(isTwoHander)
				holyeffectiveness *= 1.5f;
			
			if(CurrentLevel.ordinal() >= 59)
			{
				holyeffectiveness += holyeffectiveness * CurrentAbyssProgress() * AbyssScalingPercent();
			}
			
			break;
		}	
	}
	
	/**
	 * Uses the same level ranges as the effectiveness stats, stored as a fraction, but no rarity
	 * multiplier applies.
	 */
	private void GenerateWeaponDamage()
	{
		if(ItemLevel == 0)
		{
			damagePercent = 1f / 100f;
		}
		else if(ItemLevel == 10)
		{
			damagePercent = (float)(r.nextInt(6)+10) / 100;
		}
		else if(ItemLevel == 11)
		{
			damagePercent = (float)(r.nextInt(6)+11) / 100;
		}
		else if(ItemLevel == 12)
		{
			damagePercent = (float)(r.nextInt(6)+12) / 100;
		}
		else
		{
			damagePercent = (float)(r.nextInt(3)+ItemLevel) / 100;
		}
		
		// The ×4 applies only if the item is two-handed when rolled. An Assault weapon turned
		// two-handed later by makeTwoHander gets ×3 instead, and one that was two-handed at both
		// points gets both factors.
		if(isTwoHander)
			damagePercent *= 4f;
		
		if(CurrentLevel.ordinal() >= 59)
		{
			damagePercent += damagePercent * CurrentAbyssProgress() * AbyssScalingPercent();
		}
	}
	
	/**
	 * Called only for the shield type. A plain shield boosts the defense it already rolled, or
	 * rolls base defense if none was drawn; a holy relic rolls increased healing instead.
	 */
	private void GenerateShieldStats()
	{
		if(!isHolyRelic)
		{
			// A defense attribute drawn in RollStats already carries its rarity multiplier, and
			// this ×1.5 stacks on it: a 10 from an epic draw becomes 20 and then 30.
			if(defense > 0)
			{
				defense *= 1.5f;
			}
			else
			{
				// This fallback roll skips the rarity and two-hander multipliers, so every shield
				// still gets some defense.
				if(ItemLevel == 0)
				{
					defense = 1;
				}
				else if(ItemLevel == 10)
				{
					defense = r.nextInt(6) + 10;
				}
				else if(ItemLevel == 11)
				{
					defense = r.nextInt(9) + 12;
				}
				else if(ItemLevel == 12)
				{
					defense = r.nextInt(18) + 13;
				}
				
				else
				{
					defense = r.nextInt(3) + ItemLevel;
				}
				
				if(CurrentLevel.ordinal() >= 59)
				{
					defense += defense * CurrentAbyssProgress() * AbyssScalingPercent();
				}
			}

		}
		else
		{
			// Relic healing uses the effectiveness ranges, for example 0.12 to 0.17 at level 12,
			// and shows in statInfo slot 6.
			if(ItemLevel == 0)
			{
				increasedhealing = 1f / 100f;
			}
			else if(ItemLevel == 10)
			{
				increasedhealing = (float)(r.nextInt(6)+10) / 100;
			}
			else if(ItemLevel == 11)
			{
				increasedhealing = (float)(r.nextInt(6)+11) / 100;
			}
			else if(ItemLevel == 12)
			{
				increasedhealing =(float)(r.nextInt(6)+12) / 100;
			}
			else
			{
				increasedhealing = (float)(r.nextInt(3)+ItemLevel) / 100;
			}
			
			if(CurrentLevel.ordinal() >= 59)
			{
				increasedhealing += increasedhealing * CurrentAbyssProgress() * AbyssScalingPercent();
			}
		}
	}
	
	/**
	 * Picks a base noun from type, skin and school, then wraps it in rarity affixes. Both skin and
	 * school come from SetImageSource, so this must run after it. A combination with no matching
	 * branch keeps the name already held, which is "" for newly rolled gear.
	 */
	private void GenerateName()
	{
		switch(type)
		{
		case shield:
			// Non-shield items in the shield slot are relics and keep the name "Relic" at every
			// skin tier.
			if(isShield)
			{
				if(skin == SkinRarity.common)
				{
					name = "Lid";
				}
				if(skin == SkinRarity.superior)
				{
					name = "Buckler";
				}
				if(skin == SkinRarity.uncommon)
				{
					name = "Kite";
				}
				if(skin == SkinRarity.rare)
				{
					name = "Shield";
				}
				if(skin == SkinRarity.epic)
				{
					name = "Barricade";
				}
				if(skin == SkinRarity.legendary)
				{
					name = "Shield";
				}
			}
			else
			{
				name = "Relic";
			}
			
			break;
		case gloves:
			if(skin == SkinRarity.common)
			{
				name = "Wrappings";
			}
			// Any school other than Assault, including Fortify and Holy, gets the same superior
			// glove name.
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Knuckles";
				}
				else
				{
					name = "Wristguards";
				}
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Armguards";
				}
				if(school == School.Fortify)
				{
					name = "Armplates";
				}
				if(school == School.Holy)
				{
					name = "Wristplates";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Horngloves";
				}
				if(school == School.Fortify)
				{
					name = "Gauntlets";
				}
				if(school == School.Holy)
				{
					name = "Bracers";
				}
			}
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Vambraces";
				}
				if(school == School.Fortify)
				{
					name = "Vambraces";
				}
				if(school == School.Holy)
				{
					name = "Vambraces";
				}
			}

			
			break;
		case shoulders:
			if(skin == SkinRarity.common)
			{
				if(school == School.Assault)
				{
					name = "Shoulderpads";
				}
				if(school == School.Fortify)
				{
					name = "Shoulderguards";
				}
				if(school == School.Holy)
				{
					name = "Shoulderdrapes";
				}
			}
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Shoulderpads";
				}
				if(school == School.Fortify)
				{
					name = "Shoulderguards";
				}
				if(school == School.Holy)
				{
					name = "Shoulderdrapes";
				}
			}
			if(skin == SkinRarity.uncommon)
			{
				if(school == School.Assault)
				{
					name = "Shoulderdress";
				}
				if(school == School.Fortify)
				{
					name = "Shoulderspikes";
				}
				if(school == School.Holy)
				{
					name = "Collarguard";
				}
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Shoulderspikes";
				}
				if(school == School.Fortify)
				{
					name = "Pauldrons";
				}
				if(school == School.Holy)
				{
					name = "Mantle";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Wolfhead";
				}
				if(school == School.Fortify)
				{
					name = "Spaulders";
				}
				if(school == School.Holy)
				{
					name = "Adornment";
				}
			}
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Dragonhead Shoulders";
				}
				if(school == School.Fortify)
				{
					name = "Guardian Shoulders";
				}
				if(school == School.Holy)
				{
					name = "Holy Mantle";
				}
			}
			
			break;
		case pants:
			if(skin == SkinRarity.common)
			{
				name = "Beltstrap";
			}
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Utility Belt";
				}
				if(school == School.Fortify)
				{
					name = "Hipguard";
				}
				if(school == School.Holy)
				{
					name = "Tomestrap";
				}
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Waistclamp";
				}
				if(school == School.Fortify)
				{
					name = "Waistguard";
				}
				if(school == School.Holy)
				{
					name = "Waistplate";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Wolfskin Band";
				}
				if(school == School.Fortify)
				{
					name = "Plate Belt";
				}
				if(school == School.Holy)
				{
					name = "Hanging";
				}
			}
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Warbelt";
				}
				if(school == School.Fortify)
				{
					name = "Midrift";
				}
				if(school == School.Holy)
				{
					name = "Chastice";
				}
			}

			
			break;
		case boots:
			if(skin == SkinRarity.common)
			{
				name = "Boots";
			}
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Furs";
				}
				if(school == School.Fortify)
				{
					name = "Highboots";
				}
				if(school == School.Holy)
				{
					name = "Cavaliers";
				}
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Mukluks";
				}
				if(school == School.Fortify)
				{
					name = "Metal Boots";
				}
				if(school == School.Holy)
				{
					name = "Footguards";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Wolfstompers";
				}
				if(school == School.Fortify)
				{
					name = "Plate Boots";
				}
				if(school == School.Holy)
				{
					name = "Legs";
				}
			}
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Greaves";
				}
				if(school == School.Fortify)
				{
					name = "Legguards";
				}
				if(school == School.Holy)
				{
					name = "Walkers";
				}
			}
			break;
		case chest:
			if(skin == SkinRarity.common)
			{
				if(school == School.Assault)
				{
					name = "Tattered Vest";
				}
				if(school == School.Fortify)
				{
					name = "Tough Leather";
				}
				if(school == School.Holy)
				{
					name = "Devout Vestment";
				}
			}
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Breastcover";
				}
				if(school == School.Fortify)
				{
					name = "Breastshield";
				}
				if(school == School.Holy)
				{
					name = "Plate Vestment";
				}
			}
			if(skin == SkinRarity.uncommon)
			{
				if(school == School.Assault)
				{
					name = "Chestband";
				}
				if(school == School.Fortify)
				{
					name = "Breastguard";
				}
				if(school == School.Holy)
				{
					name = "Trenchcoat";
				}
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Breastplate";
				}
				if(school == School.Fortify)
				{
					name = "Chestplate";
				}
				if(school == School.Holy)
				{
					name = "Centerplate";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Chestarmor";
				}
				if(school == School.Fortify)
				{
					name = "Chestguard";
				}
				if(school == School.Holy)
				{
					name = "Cuirass";
				}
			}
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Armor";
				}
				if(school == School.Fortify)
				{
					name = "Fortification";
				}
				if(school == School.Holy)
				{
					name = "Encasement";
				}
			}

			
			break;
		case head:
			if(skin == SkinRarity.common)
			{
				if(school == School.Assault)
				{
					name = "Bandana";
				}
				if(school == School.Fortify)
				{
					name = "Helmet";
				}
				if(school == School.Holy)
				{
					name = "Hood";
				}
			}
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Headband";
				}
				if(school == School.Fortify)
				{
					name = "Helmet";
				}
				if(school == School.Holy)
				{
					name = "Hood";
				}
			}
			if(skin == SkinRarity.uncommon)
			{
				if(school == School.Assault)
				{
					name = "Headdress";
				}
				if(school == School.Fortify)
				{
					name = "Headspike";
				}
				if(school == School.Holy)
				{
					name = "Hat";
				}
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Hornmask";
				}
				if(school == School.Fortify)
				{
					name = "Helm";
				}
				if(school == School.Holy)
				{
					name = "Headwrap";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Visor";
				}
				if(school == School.Fortify)
				{
					name = "Grinder";
				}
				if(school == School.Holy)
				{
					name = "Crusader";
				}
			} 
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Helmet";
				}
				if(school == School.Fortify)
				{
					name = "Dome";
				}
				if(school == School.Holy)
				{
					name = "Crown";
				}
			}

			
			
			break;
		case weapon:
			if(skin == SkinRarity.common)
			{
				if(school == School.Assault)
				{
					name = "Copper Sword";
				}
				if(school == School.Fortify)
				{
					name = "Copper Spear";
				}
				if(school == School.Holy)
				{
					name = "Copper Mallet";
				}	
			}
			if(skin == SkinRarity.superior)
			{
				if(school == School.Assault)
				{
					name = "Scimitar";
				}
				if(school == School.Fortify)
				{
					name = "Kris";
				}
				if(school == School.Holy)
				{
					name = "Bludgeon";
				}	
			}
			if(skin == SkinRarity.uncommon)
			{
				if(school == School.Assault)
				{
					name = "Zweihander";
				}
				if(school == School.Fortify)
				{
					name = "Spear";
				}
				if(school == School.Holy)
				{
					name = "Sword";
				}	
			}
			if(skin == SkinRarity.rare)
			{
				if(school == School.Assault)
				{
					name = "Axe";
				}
				if(school == School.Fortify)
				{
					name = "Blade";
				}
				if(school == School.Holy)
				{
					name = "Mace";
				}
			}
			if(skin == SkinRarity.epic)
			{
				if(school == School.Assault)
				{
					name = "Slasher";
				}
				if(school == School.Fortify)
				{
					name = "Sticker";
				}
				if(school == School.Holy)
				{
					name = "Slicer";
				}
			}
			if(skin == SkinRarity.legendary)
			{
				if(school == School.Assault)
				{
					name = "Sword";
				}
				if(school == School.Fortify)
				{
					name = "Sword";
				}
				if(school == School.Holy)
				{
					name = "Sword";
				}
			}
			break;
		}
		
		// Superior, rare and epic items get an adjective from the largest ranked stat; legendary
		// gets none, and neither does unique. An epic Fortify chest with an epic skin could become
		// "Stoic Forged Chestguard" with name2 "of Courage".
		if(rarity == Rarity.superior||rarity == Rarity.rare || rarity == Rarity.epic)
		{
			name = getSuperiorName() + " " + name;
		}
		
		// Rare and epic items keep the second part of their name in name2, so the full title is
		// name followed by name2.
		if(rarity == Rarity.rare || rarity == Rarity.epic)
		{
			name2 = "of " + getRareName();
		}
		
		// The epic adjective is prepended after the superior one, so it ends up first in the name.
		if(rarity == Rarity.epic)
		{
			name = getEpicName() + " " + name;
		}
		
		// Legendary items keep only the plain base noun plus this suffix; name2 stays null and is
		// saved as the text "null".
		if(rarity == Rarity.legendary)
		{
			name = name + " of Legend";
		}	
	}
	
	/**
	 * Only reached for superior and better, where SuperiorStat returns a value; a switch on a null
	 * enum throws NullPointerException.
	 */
	String getSuperiorName()
	{
		String s = "";
		// The adjective follows whichever stat SuperiorStat ranks, so it may describe the largest
		// raw value and not the stat rolled on the superior step.
		switch(SuperiorStat())
		{
		case strength:s="Tempered";break;
		case defense:s="Forged";break;
		case intelligence:s="Adorned";break;
		case speed:s="Swift";break;
		case luck:s="Prized";break;
		case adrenaline:s="Lively";break;
		case assault:s="Beaten";break;
		case fortify:s="Armored";break;
		case holy:s="Spirited";break;
		}
		
		return s;
	}
	
	/**
	 * Called only for rare and epic items, where RareStat is non-null.
	 */
	String getRareName()
	{
		String s = "";
		switch(RareStat())
		{
		case strength:s="Slaughter";break;
		case defense:s="Courage";break;
		case intelligence:s="Light";break;
		case speed:s="Zeal";break;
		case luck:s="Winning";break;
		case adrenaline:s="Assassins";break;
		case assault:s="Power";break;
		case fortify:s="Grit";break;
		case holy:s="Judgement";break;
		}
		
		return s;
	}
	
	/**
	 * Called only for epic items, so EpicStat returns the largest raw stat here.
	 */
	String getEpicName()
	{
		String s = "";
		switch(EpicStat())
		{
		case strength:s="Deadly";break;
		case defense:s="Perfect";break;
		case intelligence:s="Angellic";break;
		case speed:s="Quickly";break;
		case luck:s="Luckily";break;
		case adrenaline:s="Wildly";break;
		case assault:s="Mighty";break;
		case fortify:s="Stoic";break;
		case holy:s="Heavenly";break;
		}
		
		return s;
	}
	
	/**
	 * Rebuilds the display lines: up to six attribute lines, then slot 6 for weapon damage or
	 * relic healing. The values shown come from the getters, so broken, energized and unique
	 * scaling appear in the text at the time this runs. A call made before such a state changes
	 * leaves older numbers in statInfo.
	 */
	public void GenerateGearInfo() 
	{
		// FillStatInfo removes each entry it shows from this list, so every call must start from a
		// list built afresh for this call.
		List<GearAttribute> attributes = GameInfo.GetAttributeList(this);
		
		// Each pass fills one slot with the next attribute that has a positive raw value; once
		// none are left, the remaining slots keep whatever they held before.
		for(int i = 0 ; i < 6 ; i++)
		{
			FillStatInfo(i,attributes);
		}
		
		if(type == Type.weapon)
		{
			// Truncating after scaling to a percent turns 0.157 into 15, so the line reads "+ 15%
			// Damage".
			removeDecimal = (int)(DamagePercent() * 100f);
			statInfo[6] = "+ " + String.valueOf(removeDecimal) + "% Damage";
		}
		
		// A holy relic overwrites slot 6 after the weapon test, so healing wins over damage if
		// both apply.
		if(isHolyRelic)
		{
			removeDecimal = (int)(IncreasedHealing() * 100f);
			statInfo[6] = "+ " + String.valueOf(removeDecimal) + "% Healing";
		}

	}
	/**
	 * Scans the attribute list in order and writes the first one whose raw value is positive into
	 * slot i. It removes that entry and returns at once, so the loop never reaches the shifted
	 * indices. The test reads the raw field, so a broken item still lists its attributes, with
	 * values shown as 0.
	 */
	private void FillStatInfo(int i,List<GearAttribute> attributes)
	{
		for(int j = 0 ; j < attributes.size() ; j++)
		{
			switch(attributes.get(j))
			{
			case strength:
				if(strength > 0f)
				{
					removeDecimal = (int)(Strength());
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + " Strength";
					attributes.remove(j);
					return;
				}
				break;
			case defense:
				if(defense > 0f)
				{
					removeDecimal = (int)(Defense());
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + " Defense";
					attributes.remove(j);
					return;
				}
				break;
			case intelligence:
				if(intelligence > 0f)
				{
					removeDecimal = (int)(Intelligence());
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + " Intelligence";
					attributes.remove(j);
					return;
				}
				break;
			case speed:
				if(speed > 0f)
				{
					removeDecimal = (int)(Speed());
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + " Speed";
					attributes.remove(j);
					return;
				}
				break;
			case luck:
				if(luck > 0f)
				{
					removeDecimal = (int)(Luck());
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + " Luck";
					attributes.remove(j);
					return;
				}
				break;
			case adrenaline:
				if(adrenalineRegen > 0f)
				{
					// Adrenaline keeps one decimal through GameInfo.RoundToOneDecimal, whereas the
					// other stats are truncated to whole numbers.
					statInfo[i] = "+ " + GameInfo.RoundToOneDecimal(AdrenalineRegen(),1) + " Adrenaline / Second";
					attributes.remove(j);
					return;
				}
				break;
			case assault:
				if(assaulteffectiveness > 0f)
				{
					removeDecimal = (int)(AssaultEffectiveness() * 100f);
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + "% to Assault Skills";
					attributes.remove(j);
					return;
				}
				break;
			case fortify:
				if(fortifyeffectiveness > 0f)
				{
					removeDecimal = (int)(FortifyEffectiveness() * 100f);
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + "% to Fortify Skills";
					attributes.remove(j);
					return;
				}
				break;
			case holy:
				if(holyeffectiveness > 0f)
				{
					removeDecimal = (int)(HolyEffectiveness() * 100f);
					statInfo[i] = "+ " + String.valueOf(removeDecimal) + "% to Holy Skills";
					attributes.remove(j);
					return;
				}
				break;
			}
		}
	}

	/**
	 * Builds each layer path as base name + skin tier + school, for example
	 * "data/Images/HeroGear/chest" + "epic" + "fortify". Layers left at "none" pick up the same
	 * suffixes and never name a real file.
	 */
	private void SetImageSource()
	{
		// Types without a case here, such as key and face, keep their existing paths; the suffix
		// steps below still run on them.
		switch(type)
		{
		case shield:
			LoadSource1 = "data/Images/HeroGear/shield";
			break;
		case gloves:
			LoadSource1 = "data/Images/HeroGear/leftarm";
			LoadSource2 = "data/Images/HeroGear/rightarm";
			break;
		case shoulders:
			LoadSource1 = "data/Images/HeroGear/leftshoulder";
			LoadSource2 = "data/Images/HeroGear/rightshoulder";
			break;
		case pants:
			LoadSource1 = "data/Images/HeroGear/leftleg";
			LoadSource2 = "data/Images/HeroGear/rightleg";
			LoadSource3 = "data/Images/HeroGear/torso";
			LoadSource4 = "data/Images/HeroGear/belt";
			break;
		case boots:
			LoadSource1 = "data/Images/HeroGear/leftboot";
			LoadSource2 = "data/Images/HeroGear/rightboot";
			break;
		case chest:
			LoadSource1 = "data/Images/HeroGear/chest";
			LoadSource2 = "data/Images/HeroGear/topchest";
			break;
		case head:
			LoadSource1 = "data/Images/HeroGear/head";
			break;
		case weapon:
			LoadSource1 = "data/Images/HeroGear/weapon";
			break;
		}
		
		// This step also sets skin, which GenerateName and the later path exceptions read.
		addRaritySource();
		
		// This step also sets school, and it must come after addRaritySource so that the school
		// word follows the tier word in the file name.
		addSchoolSource();
		
		randomizeFromAvailableImages();
		
		// The torso layer is reset to its bare shared path, dropping the tier and school suffixes,
		// because it does not vary by those.
		if(type == Type.pants)
		{
			LoadSource3 = "data/Images/HeroGear/torso";
			
			// Legendary pants use a school-specific belt image as the third layer, for example
			// ".../beltlegendaryassault2".
			if(skin == SkinRarity.legendary)
			{
				LoadSource3 = "data/Images/HeroGear/beltlegendary" + school.toString().toLowerCase() + "2";
			}
		}

		// Only legendary chests have a top-chest layer. CreateAtlases reads LoadSource2 for a
		// chest only when the skin is legendary, so this null never reaches a file lookup.
		if(skin != SkinRarity.legendary)
		{
			if(type == Type.chest)
			{
				LoadSource2 = null;
			}
		}
		
		// These four skin and school combinations have no left-shoulder image. CreateAtlases skips
		// exactly the same four, so the two lists must be changed together.
		if(skin == SkinRarity.common && type == Type.shoulders && school == School.Holy)
		{
			LoadSource1 = null;
		}
		if(skin == SkinRarity.common && type == Type.shoulders && school == School.Assault)
		{
			LoadSource1 = null;
		}
		if(skin == SkinRarity.superior && type == Type.shoulders && school == School.Holy)
		{
			LoadSource1 = null;
		}
		if(skin == SkinRarity.uncommon && type == Type.shoulders && school == School.Holy)
		{
			LoadSource1 = null;
		}

		
		// Every holy relic uses one fixed image, whatever its rarity or school.
		if(isHolyRelic)
		{
			LoadSource1 = "data/Images/HeroGear/shieldcommonfortify";
		}

	
		
	}
	
	/**
	 * Replaces the hero's relic effect with one coloured by rarity.
	 */
	public void LoadRelicParticleEffect()
	{
		switch(rarity)
		{
		case common:
			GameInfo.Hero.Relic = new ParticleEffect(Sprite.RelicWhite);
			break;
		case epic:
			GameInfo.Hero.Relic = new ParticleEffect(Sprite.RelicPurple);
			break;
		case legendary:
			GameInfo.Hero.Relic = new ParticleEffect(Sprite.RelicOrange);
			break;
		case rare:
			GameInfo.Hero.Relic = new ParticleEffect(Sprite.RelicBlue);
			break;
		case superior:
			GameInfo.Hero.Relic = new ParticleEffect(Sprite.RelicGreen);
			break;
		// Unique rarity leaves the hero's current relic effect as it is.
		case unique:
			break;
		}
		
	}
	
	/**
	 * Creates an atlas for each layer the type uses, but only when the path names an existing
	 * internal file. Unused layers and any missing skin variant leave their atlas null, and the
	 * load and dispose methods skip null atlases.
	 */
	private void CreateAtlases()
	{
		switch(type)
		{
		case shield:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			break;
		case gloves:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			if (Gdx.files.internal(LoadSource2).exists()){atlas2 = new PixmapAtlas(Gdx.files.internal(LoadSource2));}
			break;
		case shoulders:
			
			// This test repeats the four nulling cases in SetImageSource, so the nulled
			// LoadSource1 is never passed to Gdx.files.internal.
			if(
						(skin == SkinRarity.common && type == Type.shoulders && school == School.Holy)
					|| (skin == SkinRarity.common && type == Type.shoulders && school == School.Assault)
					|| (skin == SkinRarity.superior && type == Type.shoulders && school == School.Holy)
					|| (skin == SkinRarity.uncommon && type == Type.shoulders && school == School.Holy)
					)
			{
				// these skins have no left shoulder image
			}
			else
			{
				if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			}
			
			if (Gdx.files.internal(LoadSource2).exists()){atlas2 = new PixmapAtlas(Gdx.files.internal(LoadSource2));}
			
			
			break;
		case pants:
			
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			if (Gdx.files.internal(LoadSource2).exists()){atlas2 = new PixmapAtlas(Gdx.files.internal(LoadSource2));}
			if (Gdx.files.internal(LoadSource3).exists()){atlas3 = new PixmapAtlas(Gdx.files.internal(LoadSource3));}
			if (Gdx.files.internal(LoadSource4).exists()){atlas4 = new PixmapAtlas(Gdx.files.internal(LoadSource4));}
			break;
		case boots:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			if (Gdx.files.internal(LoadSource2).exists()){atlas2 = new PixmapAtlas(Gdx.files.internal(LoadSource2));}
			break;
		case chest:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			// The second chest layer is read only for legendary skins, matching the null that
			// SetImageSource sets for every other skin.
			if(skin == SkinRarity.legendary)
			{
				if (Gdx.files.internal(LoadSource2).exists()){atlas2 = new PixmapAtlas(Gdx.files.internal(LoadSource2));}
			}
			break;
		case head:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			break;
		case weapon:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			break;
		// Keys have no image, so they get no atlas.
		case key:
			break;
		case possessedface:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			break;
		case face:
			if (Gdx.files.internal(LoadSource1).exists()){atlas1 = new PixmapAtlas(Gdx.files.internal(LoadSource1));}
			break;
		}
	}
	
	/**
	 * Maps rarity and ItemLevel to a skin tier and appends that tier's word to all four paths. For
	 * example, legendary at level 4 looks epic, and rare at level 2 looks superior. Chest,
	 * shoulders, head and weapon use "uncommon" at low legendary and epic levels, because only
	 * those types have uncommon names in GenerateName.
	 */
	private void addRaritySource()
	{
		if(rarity == Rarity.legendary)
		{
			// Levels 7 and up and levels 5 to 6 both give the legendary skin, so in practice
			// legendary art needs level 5 or more.
			if(ItemLevel >= 7)
			{
				LoadSource1 = LoadSource1 + "legendary";
				LoadSource2 = LoadSource2 + "legendary";
				LoadSource3 = LoadSource3 + "legendary";
				LoadSource4 = LoadSource4 + "legendary";
				
				skin = SkinRarity.legendary;
			}
			else if(ItemLevel >= 5)
			{
				LoadSource1 = LoadSource1 + "legendary";
				LoadSource2 = LoadSource2 + "legendary";
				LoadSource3 = LoadSource3 + "legendary";
				LoadSource4 = LoadSource4 + "legendary";
				
				skin = SkinRarity.legendary;
			}
			else if(ItemLevel >= 3)
			{
				LoadSource1 = LoadSource1 + "epic";
				LoadSource2 = LoadSource2 + "epic";
				LoadSource3 = LoadSource3 + "epic";
				LoadSource4 = LoadSource4 + "epic";
				
				skin = SkinRarity.epic;
			}
			else
			{
				if(type == Type.chest || type == Type.shoulders || type == Type.head || type == Type.weapon)
				{
					LoadSource1 = LoadSource1 + "uncommon";
					LoadSource2 = LoadSource2 + "uncommon";
					LoadSource3 = LoadSource3 + "uncommon";
					LoadSource4 = LoadSource4 + "uncommon";
					skin = SkinRarity.uncommon;
				}
				else
				{
					LoadSource1 = LoadSource1 + "rare";
					LoadSource2 = LoadSource2 + "rare";
					LoadSource3 = LoadSource3 + "rare";
					LoadSource4 = LoadSource4 + "rare";
					skin = SkinRarity.rare;
				}
			}
		}
		else if(rarity == Rarity.epic)
		{
			// Epic art appears from level 5; below that the item uses uncommon or superior art,
			// depending on the type.
			if(ItemLevel >= 6)
			{
				LoadSource1 = LoadSource1 + "epic";
				LoadSource2 = LoadSource2 + "epic";
				LoadSource3 = LoadSource3 + "epic";
				LoadSource4 = LoadSource4 + "epic";
				
				skin = SkinRarity.epic;
			}
			else if(ItemLevel == 5)
			{
				LoadSource1 = LoadSource1 + "epic";
				LoadSource2 = LoadSource2 + "epic";
				LoadSource3 = LoadSource3 + "epic";
				LoadSource4 = LoadSource4 + "epic";
				
				skin = SkinRarity.epic;
			}
			else
			{
				if(type == Type.chest || type == Type.shoulders || type == Type.head || type == Type.weapon)
				{
					LoadSource1 = LoadSource1 + "uncommon";
					LoadSource2 = LoadSource2 + "uncommon";
					LoadSource3 = LoadSource3 + "uncommon";
					LoadSource4 = LoadSource4 + "uncommon";
					skin = SkinRarity.uncommon;
				}
				else
				{
					LoadSource1 = LoadSource1 + "superior";
					LoadSource2 = LoadSource2 + "superior";
					LoadSource3 = LoadSource3 + "superior";
					LoadSource4 = LoadSource4 + "superior";
					
					skin = SkinRarity.superior;
				}
			}
		}
		else if(rarity == Rarity.rare)
		{
			// Rare gear shows rare art from level 3 for every type, and superior art below that.
			if(ItemLevel >= 6)
			{
				LoadSource1 = LoadSource1 + "rare";
				LoadSource2 = LoadSource2 + "rare";
				LoadSource3 = LoadSource3 + "rare";
				LoadSource4 = LoadSource4 + "rare";
				
				skin = SkinRarity.rare;
			}
			else
			{
				if(ItemLevel >= 3)
				{
					if(type == Type.chest || type == Type.shoulders || type == Type.head || type == Type.weapon)
					{
						LoadSource1 = LoadSource1 + "rare";
						LoadSource2 = LoadSource2 + "rare";
						LoadSource3 = LoadSource3 + "rare";
						LoadSource4 = LoadSource4 + "rare";
						
						skin = SkinRarity.rare;
					}
					else
					{
						LoadSource1 = LoadSource1 + "rare";
						LoadSource2 = LoadSource2 + "rare";
						LoadSource3 = LoadSource3 + "rare";
						LoadSource4 = LoadSource4 + "rare";
						
						skin = SkinRarity.rare;
					}
				}
				else
				{
					LoadSource1 = LoadSource1 + "superior";
					LoadSource2 = LoadSource2 + "superior";
					LoadSource3 = LoadSource3 + "superior";
					LoadSource4 = LoadSource4 + "superior";
					
					skin = SkinRarity.superior;
				}

			}
		}
		else if(rarity == Rarity.superior)
		{
			// Superior gear reaches rare art at level 7, or at level 5 for chest, shoulders, head
			// and weapon. It shows superior art from level 3 and common art below.
			if(ItemLevel >= 7)
			{
				LoadSource1 = LoadSource1 + "rare";
				LoadSource2 = LoadSource2 + "rare";
				LoadSource3 = LoadSource3 + "rare";
				LoadSource4 = LoadSource4 + "rare";
				
				skin = SkinRarity.rare;
			}
			else if(ItemLevel >= 5)
			{
				if(type == Type.chest || type == Type.shoulders || type == Type.head || type == Type.weapon)
				{
					LoadSource1 = LoadSource1 + "rare";
					LoadSource2 = LoadSource2 + "rare";
					LoadSource3 = LoadSource3 + "rare";
					LoadSource4 = LoadSource4 + "rare";
					
					skin = SkinRarity.rare;
				}
				else
				{
					LoadSource1 = LoadSource1 + "superior";
					LoadSource2 = LoadSource2 + "superior";
					LoadSource3 = LoadSource3 + "superior";
					LoadSource4 = LoadSource4 + "superior";
					
					skin = SkinRarity.superior;
				}
			}
			else if(ItemLevel >= 3)
			{
				LoadSource1 = LoadSource1 + "superior";
				LoadSource2 = LoadSource2 + "superior";
				LoadSource3 = LoadSource3 + "superior";
				LoadSource4 = LoadSource4 + "superior";
				
				skin = SkinRarity.superior;
			}
			else
			{
				LoadSource1 = LoadSource1 + "common";
				LoadSource2 = LoadSource2 + "common";
				LoadSource3 = LoadSource3 + "common";
				LoadSource4 = LoadSource4 + "common";
				
				skin = SkinRarity.common;
			}
		}
		else
		{
			// Common rarity, and any other value reaching here, picks rare art from level 8,
			// superior from level 5, and common below.
			if(ItemLevel >= 8)
			{
				LoadSource1 = LoadSource1 + "rare";
				LoadSource2 = LoadSource2 + "rare";
				LoadSource3 = LoadSource3 + "rare";
				LoadSource4 = LoadSource4 + "rare";
				
				skin = SkinRarity.rare;
			}
			else if(ItemLevel >= 5)
			{
				LoadSource1 = LoadSource1 + "superior";
				LoadSource2 = LoadSource2 + "superior";
				LoadSource3 = LoadSource3 + "superior";
				LoadSource4 = LoadSource4 + "superior";
				
				skin = SkinRarity.superior;
			}
			else
			{
				LoadSource1 = LoadSource1 + "common";
				LoadSource2 = LoadSource2 + "common";
				LoadSource3 = LoadSource3 + "common";
				LoadSource4 = LoadSource4 + "common";
				
				skin = SkinRarity.common;
			}
		}
	}
	/**
	 * Picks the school by comparing three totals of a main stat plus its skill effectiveness
	 * scaled to whole percent. Strength 12 with assault 0.15 gives 12 + 15 = 27 for Assault, which
	 * beats a defense total of 20 and an intelligence total of 5. It then adds the school word to
	 * every path.
	 */
	private void addSchoolSource()
	{
		String s = "";
		
		// Effectiveness is multiplied by 100 so that 0.15 counts as 15 points, the same scale as
		// the flat stats.
		float strCounter = strength + (assaulteffectiveness * 100);
		float defCounter = defense + (fortifyeffectiveness * 100);
		float intCounter = intelligence + (holyeffectiveness * 100);
		
		// The three strict tests and the four tie tests cover every ordering of non-NaN totals, so
		// exactly one branch sets school.
		if(strCounter > defCounter && strCounter > intCounter)
		{
			s = "assault";
			school = School.Assault;
		}
		if(defCounter > strCounter && defCounter > intCounter)
		{
			s = "fortify";
			school = School.Fortify;
		}
		if(intCounter > strCounter && intCounter > defCounter)
		{
			s = "holy";
			school = School.Holy;
		}
		// In a three-way tie Assault wins one roll in three; otherwise a coin flip splits the
		// rest, so each school ends up with a 1/3 chance.
		if(strCounter == defCounter && strCounter == intCounter)
		{
			if(r.nextInt(3) == 0)
			{
				s = "assault";
				school = School.Assault;
			}
			else if(r.nextInt(2) == 0)
			{
				s = "fortify";
				school = School.Fortify;
			}
			else
			{
				s = "holy";
				school = School.Holy;
			}
		}
		// A tie for the top between two schools is settled by a coin flip between them; the lower
		// third total has no say.
		if(strCounter == defCounter && strCounter > intCounter)
		{
			if(r.nextInt(2) == 0)
			{
				s = "assault";
				school = School.Assault;
			}
			else
			{
				s = "fortify";
				school = School.Fortify;
			}
		}
		if(strCounter == intCounter && strCounter > defCounter)
		{
			if(r.nextInt(2) == 0)
			{
				s = "assault";
				school = School.Assault;
			}
			else
			{
				s = "holy";
				school = School.Holy;
			}
		}
		if(defCounter == intCounter && defCounter > strCounter)
		{
			if(r.nextInt(2) == 0)
			{
				s = "holy";
				school = School.Holy;
			}
			else
			{
				s = "fortify";
				school = School.Fortify;
			}
		}
		
		// Unused layers also get the suffix, for example "none" becoming "noneepicfortify"; such
		// names point to no file, so no atlas is made for them.
		LoadSource1 = LoadSource1 + s;
		LoadSource2 = LoadSource2 + s;
		LoadSource3 = LoadSource3 + s;
		LoadSource4 = LoadSource4 + s;
		
		// Assault weapons become two-handed here, after the damage roll, which is why
		// makeTwoHander multiplies the rolled damage and does not roll it again.
		if(school == School.Assault && type == Type.weapon)
		{
			makeTwoHander();
		}
		
	}
	
	/**
	 * Triples whatever damage was rolled: 0.12 becomes 0.36, shown as "+ 36% Damage" once
	 * GenerateGearInfo runs again.
	 */
	private void makeTwoHander()
	{
		isTwoHander = true;
		damagePercent *= 3f;
	}
	
	/**
	 * Appends "null" to each layer the type does not use, so those paths can never match a real
	 * image file; the self-assignments leave the used layers unchanged.
	 */
	private void randomizeFromAvailableImages()
	{
		switch(type)
		{
		case shield:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2 + "null";
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			break;
		case gloves:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2;
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			break;
		case shoulders:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2;
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			break;
		case pants:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2;
			LoadSource3 = LoadSource3;
			LoadSource4 = LoadSource4;
			break;
		case boots:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2;
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			break;
		case chest:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2;
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			break;
		case head:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2 + "null";
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			break;
		case weapon:
			LoadSource1 = LoadSource1;
			LoadSource2 = LoadSource2 + "null";
			LoadSource3 = LoadSource3 + "null";
			LoadSource4 = LoadSource4 + "null";
			
			// nextBoolean is called first and uses up a random value even when the skin is not
			// rare; for rare weapons it picks the "2" variant image half the time.
			if(r.nextBoolean() && skin == SkinRarity.rare)
			{
				LoadSource1 = LoadSource1 + "2";
			}
			
			break;
		case key:
			break;
		case possessedface:
			break;
		case face:
			break;
		}
	}
	/**
	 * Writes the 24 fields that the String constructor reads, in the same order, each ending in
	 * ';', and adds a trailing ',' to end the record. Adding, removing or reordering a field here
	 * requires the same change in Gear(String).
	 */
	public String WriteSave()
	{
		String s = "";
		
		// Ordinals tie saves to the declaration order of Type and Rarity.
		s += type.ordinal() + ";";
		s += rarity.ordinal() + ";";
		s += ItemLevel + ";";
		s += isShield + ";";
		s += isHolyRelic + ";";
		s += isTwoHander + ";";
		
		s += name + ";";
		// A null name2 is concatenated as the text "null".
		s += name2 + ";";
		
		s += LoadSource1 + ";";
		s += LoadSource2 + ";";
		s += LoadSource3 + ";";
		s += LoadSource4 + ";";
		
		// Raw stats are saved, not getter values, so the broken and energized states and unique
		// scaling are not saved and are applied afresh after loading.
		s += strength + ";";
		s += defense + ";";
		s += intelligence + ";";
		s += speed + ";";
		s += luck + ";";
		
		s += damagePercent + ";";
		s += adrenalineRegen + ";";
		s += assaulteffectiveness + ";";
		s += fortifyeffectiveness + ";";
		s += holyeffectiveness + ";";
		s += increasedhealing + ";";
		s += UniqueUnlock + ";";

		// The comma ends one item in a list of saved items; the overload below lets the caller
		// leave it off.
		s += ",";
		return s;
	}
	/**
	 * Produces the same field layout as WriteSave(); with useComma false the record ends after the
	 * last ';'.
	 */
	public String WriteSave(boolean useComma)
	{
		String s = "";
		
		s += type.ordinal() + ";";
		s += rarity.ordinal() + ";";
		s += ItemLevel + ";";
		s += isShield + ";";
		s += isHolyRelic + ";";
		s += isTwoHander + ";";
		
		s += name + ";";
		s += name2 + ";";
		
		s += LoadSource1 + ";";
		s += LoadSource2 + ";";
		s += LoadSource3 + ";";
		s += LoadSource4 + ";";
		
		s += strength + ";";
		s += defense + ";";
		s += intelligence + ";";
		s += speed + ";";
		s += luck + ";";
		
		s += damagePercent + ";";
		s += adrenalineRegen + ";";
		s += assaulteffectiveness + ";";
		s += fortifyeffectiveness + ";";
		s += holyeffectiveness + ";";
		s += increasedhealing + ";";
		s += UniqueUnlock + ";";

		if(useComma) s += ",";
		return s;
	}

	/**
	 * Holds the skill name granted by a unique. It defaults to the text "null", and the Door sets
	 * it to "none".
	 */
	public String UniqueUnlock = "null";
	
	/**
	 * Loads pixel data for every atlas on the calling thread: it starts a load if none is pending,
	 * keeps calling Update until the loader reports Finished, then copies the results into the
	 * atlases. The thread is blocked until then.
	 */
	public void LoadAssets()
	{
		// A loader left from an earlier BeginLootLoad is reused instead of being created again.
		if(loader == null)BeginLootLoad();
		
		while (!loader.Finished) UpdateLootLoad();
		
		FinishLootLoad();
		
		// Clearing the loader lets a later LoadAssets call start a new load.
		loader = null;
	}
	
	/**
	 * Gathers the image paths of all non-null atlases into one list, so a single loader fetches
	 * every layer.
	 */
	private void BeginLootLoad()
	{
		List<String> PixmapsToLoad = new ArrayList<String>();
		
		if(atlas1!= null) for(FileHandle f : atlas1.ImageLoadSources) PixmapsToLoad.add(f.path());	
		if(atlas2!= null) for(FileHandle f : atlas2.ImageLoadSources) PixmapsToLoad.add(f.path());	
		if(atlas3!= null) for(FileHandle f : atlas3.ImageLoadSources) PixmapsToLoad.add(f.path());	
		if(atlas4!= null) for(FileHandle f : atlas4.ImageLoadSources) PixmapsToLoad.add(f.path());	
		
		// Only the third list carries pixmap paths; the first two are passed empty.
		loader = new AsynchLoader(new ArrayList<>(),new ArrayList<>(), PixmapsToLoad);
		
		loader.Load();
	}
	
	private void UpdateLootLoad()
	{
		loader.Update();
	}
	
	/**
	 * Adds pixmaps to each atlas in the same order as its ImageLoadSources, so PixmapSheet indices
	 * match the source list. Each call appends, so running it twice for one atlas would duplicate
	 * entries.
	 */
	private void FinishLootLoad()
	{
		if(atlas1!= null) for(FileHandle f : atlas1.ImageLoadSources) atlas1.PixmapSheet.add(loader.retrievePixmap(f.path()));
		if(atlas2!= null) for(FileHandle f : atlas2.ImageLoadSources) atlas2.PixmapSheet.add(loader.retrievePixmap(f.path()));
		if(atlas3!= null) for(FileHandle f : atlas3.ImageLoadSources) atlas3.PixmapSheet.add(loader.retrievePixmap(f.path()));
		if(atlas4!= null) for(FileHandle f : atlas4.ImageLoadSources) atlas4.PixmapSheet.add(loader.retrievePixmap(f.path()));
	}
	
	/**
	 * Fills in a fixed unique item, rolls its stats at level 1, builds its stat text, picks a
	 * skill to unlock, and creates its atlas. SetImageSource and GenerateName are not called, so
	 * the fixed name and image path stay as set and skin and school stay null.
	 */
	private void CreateUnique(Unique u)
	{
		switch (u)
		{
		case Assault1:
			type = Type.weapon;
			rarity = Rarity.unique;
			// At level 1 each attribute rolls 1 to 3 before multipliers, and the getters then
			// scale unique values by hero level and abyss progress.
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Survival Knife";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniqueassault1";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			// Rarity is unique at this point, so five attributes are drawn and
			// GenerateWeaponDamage runs for the weapon type.
			RollStats();
			GenerateGearInfo();
			
			// Each skill name has an equal 1-in-4 chance; the same pattern repeats in the cases
			// below.
			int i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Slash";
			if(i == 1) UniqueUnlock = "Bleed Out";
			if(i == 2) UniqueUnlock = "Assault";
			if(i == 3) UniqueUnlock = "Demolish";
			break;
		case Assault2:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			// This flag is set before RollStats, so this axe gets the two-hander ×1.5 on its
			// attributes and ×4 on its damage.
			isTwoHander = true;
			
			name = "Drax's Axe";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniqueassault2";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Overpower";
			if(i == 1) UniqueUnlock = "Expose";
			if(i == 2) UniqueUnlock = "Cheap Shot";
			if(i == 3) UniqueUnlock = "Execute";

			break;
		case Assault3:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = true;
			
			name = "Blade of the Ancient";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniqueassault3";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Flurry";
			if(i == 1) UniqueUnlock = "Frenzy";
			if(i == 2) UniqueUnlock = "Assail";
			if(i == 3) UniqueUnlock = "Shatter";
			break;
		case Fort1:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Mechanical Sawblade";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniquefort1";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Parry Strike";
			if(i == 1) UniqueUnlock = "Courage";
			if(i == 2) UniqueUnlock = "Defensive Blow";
			if(i == 3) UniqueUnlock = "Last Stand";
			break;
		case Fort2:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Trident";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniquefort2";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Bash";
			if(i == 1) UniqueUnlock = "Headshot";
			if(i == 2) UniqueUnlock = "Stun";
			if(i == 3) UniqueUnlock = "Reflect";
			break;
		case Fort3:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Rhino's Head";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniquefort3";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Fortify";
			if(i == 1) UniqueUnlock = "Critical";
			if(i == 2) UniqueUnlock = "Taunt";
			if(i == 3) UniqueUnlock = "Knockout";
			break;
		case Holy1:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Sabre of the Light";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniqueholy1";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Shock";
			if(i == 1) UniqueUnlock = "Holy Slash";
			if(i == 2) UniqueUnlock = "Renew";
			if(i == 3) UniqueUnlock = "Harvest Soul";
			break;
		case Holy2:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Seraphim Holy Staff";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniqueholy2";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Holy";
			if(i == 1) UniqueUnlock = "Paladin";
			if(i == 2) UniqueUnlock = "Holy Light";
			if(i == 3) UniqueUnlock = "Vengeance";
			break;
		case Holy3:
			type = Type.weapon;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = false;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Glass";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/uniqueholy3";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			i = r.nextInt(4);
			
			if(i == 0) UniqueUnlock = "Accuse";
			if(i == 1) UniqueUnlock = "Lightning";
			if(i == 2) UniqueUnlock = "Judgement";
			if(i == 3) UniqueUnlock = "Refresh";
			break;
		// The only unique shield: its shield type sends RollStats into GenerateShieldStats, which
		// boosts or rolls its defense, and it unlocks no skill.
		case Door:
			type = Type.shield;
			rarity = Rarity.unique;
			ItemLevel = 1;
			isShield = true;
			isHolyRelic = false;
			isTwoHander = false;
			
			name = "Door of Legend";
			name2 = "";
			
			LoadSource1 = "data/Images/HeroGear/shieldunique";
			LoadSource2 = "none";
			LoadSource3 = "none";
			LoadSource4 = "none";
			
			RollStats();
			GenerateGearInfo();
			
			UniqueUnlock = "none";

			
			break;

		}
		
		// Runs once for every case, after the paths have been set.
		CreateAtlases();
	}
	
	/**
	 * Releases the atlases this item owns. When LoadSource1 is exactly the plain head path, the
	 * method returns at once and disposes nothing.
	 */
	public void Dispose()
	{
		if (atlas1 != null) 
			{
				if("data/Images/HeroGear/head".equals(LoadSource1))
				{
					return;
				}
				else
					atlas1.dispose();
			}
			if (atlas2 != null) atlas2.dispose();
			if (atlas3 != null) atlas3.dispose();
			if (atlas4 != null) atlas4.dispose();
	}
	
	/**
	 * Disposes each atlas unless g holds an atlas in the same slot whose first image source is
	 * equal; a matching atlas stays alive for g. Each compared atlas must have at least one image
	 * source, since get(0) is called on both.
	 */
	public void Dispose(Gear g)
	{

		if (atlas1 != null)
			{
				if("data/Images/HeroGear/head".equals(LoadSource1))
				{
					return;
				}
				else
				{
					if(g.atlas1 == null)
					{
						atlas1.dispose();
					}
					else if(!atlas1.ImageLoadSources.get(0).equals(g.atlas1.ImageLoadSources.get(0)))
						atlas1.dispose();
				}
			}
			if (atlas2 != null)
			{
				if(g.atlas2 == null)
				{
					atlas2.dispose();
				}
				else if(!atlas2.ImageLoadSources.get(0).equals(g.atlas2.ImageLoadSources.get(0)))
					atlas2.dispose();
			}
			if (atlas3 != null)
			{
				if(g.atlas3 == null)
				{
					atlas3.dispose();
				}
				else if(!atlas3.ImageLoadSources.get(0).equals(g.atlas3.ImageLoadSources.get(0)))
					atlas3.dispose();
			}
			if (atlas4 != null)
			{
				if(g.atlas4 == null)
					atlas4.dispose();
				else if(!atlas4.ImageLoadSources.get(0).equals(g.atlas4.ImageLoadSources.get(0)))
					atlas4.dispose();
			}
	}
	
	/**
	 * Plain holder for an atlas region's placement and size values; every field starts at 0.
	 */
	public class Coords
	{
		public int Index;
		public int Left;
		public int Top;
		public int OffsetX;
		public int OffsetY;
		public int Width;
		public int Height;
		public int Page;
		public int OriginalWidth;
		public int OriginalHeight;
	}
	
	class SortedStatList implements Comparator<AttributeSort>//sorts ascending by stat value
	{
		@Override
		public int compare(AttributeSort e1, AttributeSort e2)
		{
			// Comparing with explicit tests avoids casting a float difference to int: 0.2 minus
			// 0.1 would truncate to 0 and count the two as equal. A NaN stat compares as equal to
			// everything.
			return e1.Stat > e2.Stat ? 1 : (e1.Stat < e2.Stat ? -1 : 0);
		}
	}


	
}
