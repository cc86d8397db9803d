/*
 * Hero buff that lasts while the hero has adrenaline and a live enemy is present. It costs 15
 * adrenaline and grants a full HoT tic each interval, and it stores a Percent share of all healing
 * received as damage. With the Luck flag, a successful luck roll releases that stored damage on
 * the enemy as magic damage.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

import java.util.List;

public class VengeanceEffect extends StatusEffect {
	
	boolean EvoA;
	boolean EvoB;
	boolean Luck;
	float Percent;
	public VengeanceEffect(float percentdamage, boolean evoa,boolean evob, boolean luck, float hotamt) {
		name="VengeanceEffect";
		type.add(Type.buff);
		type.add(Type.hot);
		// The duration is set so large that Update's own conditions end the effect, not the timer.
		Duration=9999999;
		HoTamount=hotamt;
		EvoA=evoa;
		EvoB=evob;
		Luck=luck;
		Percent=percentdamage;
		TimeSinceApplied = 0f;
		Icon=Sprite.UI.findRegion("Vengeance");
	}
	
	@Override
	public void Update(Hero hero)
	{
		TimeSinceApplied += GameInfo.HeroElapsedGameTime();
		UpdateTics(hero);
		if (GameInfo.Enemy!=null)
		{
			//End the effect when adrenaline runs low or the enemy is dead.
			if(hero.Adrenaline<15 || GameInfo.Enemy.Health<=0) 
			{
				Remove(hero.StatusEffects);
			}
		}
		
		if (GameInfo.Enemy==null)Remove(hero.StatusEffects);
	}
	
	@Override
	public void UpdateTics(Hero hero)
	{
		TimeSinceTic += GameInfo.HeroElapsedGameTime();
		if (TimeSinceTic>=TimePerTic)
		{
			TimeSinceTic=0;
			// Unlike the base class, each tic grants the whole FinalHoTAmount instead of a share
			// of it.
			hero.HOTs+=FinalHoTAmount();
			hero.AdrenalineSpent+=15;
			hero.DOTDamageTaken+=FinalDoTAmount()/(Duration/TimePerTic);
			
		}
	}
	
	@Override
	public void affectHotsTaken()
	{
		// EvoA raises HoTs by 25% before the stored share is taken, so 40 becomes 50, and with
		// Percent 0.2 that stores 10.
		if (EvoA)GameInfo.Hero.HOTs*=1.25f;
		VengeanceStoredDamage+=GameInfo.Hero.HOTs*Percent;
	}
	
	@Override
	public void affectHealingTaken()
	{
		if (EvoA)GameInfo.Hero.HealingTaken*=1.25f;
		VengeanceStoredDamage+=GameInfo.Hero.HealingTaken*Percent;
	}
	
	@Override
	public void beforeStatusEffectExpiring(StatusEffect s)
	{
		// With EvoB, any HoT that has run past its end is held one time unit short of it. Because
		// the hero's Update notifies every frame, other HoTs never expire while this is active.
		if (s.isType(Type.hot) && EvoB && s.TimeSinceApplied>s.Duration-1)s.TimeSinceApplied=s.Duration-1;
	}
	@Override
	public void beforeStatusEffectExpiring(StatusEffect s, Enemy e)
	{
		if (s.isType(Type.hot) && EvoB && s.TimeSinceApplied>s.Duration-1)s.TimeSinceApplied=s.Duration-1;
	}
	
	@Override
	public void onDamageTaken() {
		if (Luck){
			if (GameInfo.Hero.LuckChance()){
				Sprite.Effects.add(new LuckProc());
				GameInfo.Enemy.MagicDamageTaken+=VengeanceStoredDamage;
			}
		}
	}

	//Ends the effect through the equipped Vengeance skill slot
	public void Remove(List<StatusEffect> list)
	{
		// Uses the last of slots 0 to 5 whose skill is named Vengeance, or slot 0 if none matches.
		// The effect ends through UseSkill, and the list argument is not used.
		int VengeanceInt=0;
		for (int i = 0;i<=5;i++){
			if (GameInfo.Hero.EquippedSkill[i]!=null)if (GameInfo.Hero.EquippedSkill[i].name.equals("Vengeance"))VengeanceInt=i;
		}
		GameInfo.Hero.UseSkill(VengeanceInt);
	}
}
