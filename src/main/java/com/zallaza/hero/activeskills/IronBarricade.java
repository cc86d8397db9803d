/*
 * Spends adrenaline to give the hero a buff that prevents death, lasting longer the more
 * adrenaline is spent. Start does everything at once: it shows the barricade effect, spends
 * adrenaline and immediately queues the IronBarricadeEffect. It plays no animation, sets no
 * cooldown and does not change CurrentSkill, so Update has nothing to do.
 */
package com.zallaza.hero.activeskills;

import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.IronBarricadeEffect;

public class IronBarricade extends HeroActiveSkill
{

	@Override
	public int AdrGain() { return 0; }
	@Override
	public String SkillDescription() { return "The hero becomes impervious to death for " + GameInfo.RoundToOneDecimal(BuffTime(), 1) + " second(s).  Taking lethal "
			+ "damage will result in his health becoming ;4" + PercentHealthRegen() + "%;0 of maximum.  This skill ignores most usage restrictions.";  }
	@Override
	public String EvoADescription() {  return "Aggressive: The hero's defense is increased by ;4" + PercentSpecial() + "%;0."; }
	@Override
	public String EvoBDescription() {  return "Recoup: Upon taking lethal damage, the hero's debuffs are cleared."; }
	@Override
	public String LuckDescription() {  return "Miracle: A lucky Last Stand restores the hero's health to full when taking lethal damage."; }
	@Override
	public float BaseCooldown() { return 0; }
	
	/**
	 * Gives 2 seconds per unit of AdrenalineSpent, read after SpendAdrenaline in Start.
	 */
	float BuffTime() { return 2.0f * AdrenalineSpent; }
	/**
	 * One more than the fortify bonus above 1.0, capped at 100 and then truncated. Effectiveness
	 * 1.0 gives 1 and 1.5 gives 51.
	 */
	int PercentHealthRegen() { return (int) Math.min(100, (GameInfo.Hero.FinalFortifyEffectiveness() - 1f) * 100f + 1f); }
	int PercentSpecial() { return (int) (50 * GameInfo.Hero.FinalFortifyEffectiveness()); }
	
	
	
	public IronBarricade()
	{
		name = "Last Stand";
		isCast = true;
		type = Adrenaline.Spender;
		school = School.Fortify;
		MinAdrenaline = 25.0f;
		icon = Sprite.UI.findRegion("Barricade");
		AdrenalineSpent = 1f;
		rarity = Rarity.rare;
		
		// Turned off so using this skill does not apply the global cooldown.
		ApplyGlobalCooldown = false;
	}

	@Override
	public void Start()
	{
		Sprite.AddEffect(Sprite.Barricade, new Vector2(GameInfo.Hero.DrawCenter().x, GameInfo.Hero.DrawCenter().y));
		SpendAdrenaline();
		ApplyConsequences();
	}
	
	@Override
	public void Update()
	{
	}
	
	@Override
	public void ApplyConsequences()
	{
		GameInfo.Hero.StatusEffectsToAdd.add(new IronBarricadeEffect(GameInfo.getPercent(PercentHealthRegen()), EvoA(), EvoB(), Luck(), GameInfo.getPercent(PercentSpecial()), BuffTime()));
		// Reset after the buff time has been passed into the effect.
		AdrenalineSpent = 1f;
	}
	
}
