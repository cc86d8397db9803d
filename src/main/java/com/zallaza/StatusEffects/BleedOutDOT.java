package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.effects.LuckProc;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

import java.util.Random;

/**
 * Physical bleed lasting 8 seconds with separate hero and enemy tick paths. On enemies, luck rolls
 * can force an extra tick or a 1.5 second stun. The luck flag also adds 0.5 to assault
 * effectiveness checks.
 */
public class BleedOutDOT extends StatusEffect {

	boolean DoStun = false;
	boolean DoExtraDot = false;
	boolean DoLuck = false;
	float MaxHealthPercent = 0;
	
	public BleedOutDOT(boolean doStun, boolean doExtraDot, float damage, float maxhealthpercent, boolean luck)
	{
		name = "BleedOutDOT";
		type.add(Type.debuff);
		type.add(Type.PhysicalDot);
		Duration = 8f;
		TimeSinceApplied = 0;
		DoTamount = damage;
		MaxHealthPercent = maxhealthpercent;
		DoStun = doStun;
		DoExtraDot = doExtraDot;
		DoLuck = luck;
		Icon = Sprite.UI.findRegion("Bleedout");
	}
	@Override
	public void UpdateTics(Hero hero)
	{
		TimeSinceTic += GameInfo.HeroElapsedGameTime();
			
		if (TimeSinceTic >= TimePerTic)
		{
			TimeSinceTic = 0;
			// If TimePerTic is 1, each of the 8 ticks applies one eighth of the heal and damage
			// totals. A further 40% of that damage share goes to max-health damage.
			hero.HealingTaken += FinalHoTAmount() / ((Duration / TimePerTic));
			hero.DOTDamageTaken += FinalDoTAmount() / (Duration / TimePerTic);
			hero.MaxHealthDamageTaken += ((FinalDoTAmount() / (Duration / TimePerTic) )*0.4f);

		}
	}
	@Override
	public void UpdateTics(Enemy enemy)
	{
		TimeSinceTic += GameInfo.ElapsedGameTime();
			
		if (TimeSinceTic >= TimePerTic)
		{
			TimeSinceTic = 0;
			enemy.HealingTaken += FinalHoTAmount() / ((Duration / TimePerTic));
			enemy.DOTDamageTaken += FinalDoTAmount() / (Duration / TimePerTic);
			
			Random r = new Random();
			if (GameInfo.Hero.LuckChance() && DoExtraDot)
			{
				// Setting the timer to a full tick makes the next update tick again at once,
				// giving an extra tick of damage.
				TimeSinceTic = TimePerTic;
				Sprite.Effects.add(new LuckProc());
			}
			// The stun roll is separate from the extra-tick roll, so both can proc on one tick.
			if (GameInfo.Hero.LuckChance() && DoStun)
			{
				enemy.BeginStun(1.5f);
				Sprite.Effects.add(new LuckProc());
			}
		}
	}
	
	
	@Override
	public float onAssaultEffectivenessCheck()
	{
		return DoLuck ? 0.5f : 0f;
	}
}
