/*
 * Base class for timed buffs and debuffs kept in a hero's or an enemy's StatusEffects list. Each
 * game loop the owner calls the matching Update overload. It advances TimeSinceApplied, passes
 * per-tic healing and damage into the owner's accumulators through UpdateTics, and removes the
 * effect once Duration has passed. Stat changes are stored as per-stack fractions and multiplied
 * by Stacks in the Final getters. The empty hook methods are extension points for subclasses, and
 * each Enemy overload forwards to its no-argument form, so overriding one form covers both.
 */
package com.zallaza.StatusEffects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.UI.UI;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

import java.util.ArrayList;
import java.util.List;

public class StatusEffect {
	
	/**
	 * A single effect can hold several of these tags at once in its type list, such as buff
	 * together with hot.
	 */
	public enum Type 	
	{
		buff, debuff, hot, PhysicalDot, MagicDot, special
	}
	
	public float Duration;
	public float TimeSinceApplied;
	public String name;
	protected String prettyname=null;
	public TextureRegion Icon;
	/**
	 * Multiplies every per-stack amount and percentage below, so three stacks triple each value.
	 */
	public int Stacks=1;
	public int MaximumStacks=1;
	boolean Lucky=false;
	public List<Type> type=new ArrayList<Type>();
	float HoTamount=0;
	float DoTamount=0;
	float TimeSinceTic = 0;
	/**
	 * Tics are measured in the same elapsed-time units as Duration, so with the default of 1 and a
	 * Duration of 10 the effect ticks ten times.
	 */
	float TimePerTic=1;

	
	public String PrintName()
	{
		// Falls back to the internal name when a subclass sets no display name.
		return prettyname!=null?prettyname:name;
	}
	
	public String Description()
	{
		return "";
	}
	
	public float StrBuffPercent=0;
	public float DefBuffPercent=0;
	public float IntBuffPercent=0;
	public float SpdBuffPercent=0;
	public float LckBuffPercent=0;
	public float DmgBuffPercent=0;
	public float AdrBuffPercent=0;
	public float AssaultBuffPercent=0;
	public float FortifyBuffPercent=0;
	public float HolyBuffPercent=0;
	public float StrDebuffPercent=0;
	public float DefDebuffPercent=0;
	public float IntDebuffPercent=0;
	public float SpdDebuffPercent=0;
	public float LckDebuffPercent=0;
	public float DmgDebuffPercent=0;
	public float AdrDebuffPercent=0;
	public float AssaultDebuffPercent=0;
	public float FortifyDebuffPercent=0;
	public float HolyDebuffPercent=0;
	public float HarvestSoulDamageDone=0;
	public float VengeanceStoredDamage=0;
	public boolean isGainPain=true;
	public float PierceAmount=0;
	
	/**
	 * Hero effects advance on HeroElapsedGameTime, while enemy effects use ElapsedGameTime, so the
	 * two clocks can run at different rates.
	 */
	public void Update(Hero hero) 
	{
		//Called each game loop, to advance the time since the effect was applied
		TimeSinceApplied += GameInfo.HeroElapsedGameTime();
		
		UpdateTics(hero);
		
		// On every call, before the expiry check, each effect on the hero may adjust this one.
		// Walking the list backwards keeps the loop valid if an entry removes itself.
		for (int i=hero.StatusEffects.size()-1;i>=0;i--)
		{
			hero.StatusEffects.get(i).beforeStatusEffectExpiring(this);
		}
		
		//Remove once the duration has run out.
		if(TimeSinceApplied > Duration) 
		{
			Remove(hero.StatusEffects);
		}
	}
	
	public void Update(Enemy enemy) 
	{
		//Called each game loop, to advance the time since the effect was applied
		TimeSinceApplied += GameInfo.ElapsedGameTime();
		
		UpdateTics(enemy);
		
		// Unlike the hero overload, the other effects are notified only once this effect has
		// actually run out.
		if (TimeSinceApplied>Duration)
		{
			for (int i=enemy.StatusEffects.size()-1;i>=0;i--)
			{
				enemy.StatusEffects.get(i).beforeStatusEffectExpiring(this, enemy);
			}
			
		}
		
		//Remove once the duration has run out.
		if(TimeSinceApplied > Duration) 
		{
			Remove(enemy.StatusEffects);
		}
	}
	
	/**
	 * Draws the icon with a buff or debuff frame, and lets the player spend a cleanse charge on a
	 * debuff either by tapping it or by pressing the right stick while it is the selected slot id.
	 */
	public void DrawIcon(Vector2 location, int id) 
	{

		if (Icon!=null){
			//Draw the Icon

			if (isType(Type.buff))Sprite.Batch.draw(Sprite.UI.findRegion("BuffFrame"), location.x, location.y, 52, 40);
			else
			{
				Sprite.Batch.draw(Sprite.UI.findRegion("DebuffFrame"), location.x, location.y, 52, 40);
				if (Gesture.Tap(new Rectangle(location.x, location.y, 52, 40)) && GameInfo.Hero.CleanseCount>0) {
					GameInfo.Hero.CleanseCount--;
					Remove(GameInfo.Hero.StatusEffects);
					Sprite.AddUIEffect(Sprite.CleanseEffect, new Vector2(location.x+26,location.y+20));
					QuestTracker.GetByName("Consumable").IncreaseProgress();
				}
				// The contains check stops the controller path from spending a charge on an effect
				// that is no longer on the hero.
				if (Gesture.R_Stick_Pressed() && UI.SelectedDebuff>-1 && GameInfo.Hero.CleanseCount>0 && id==UI.SelectedDebuff && GameInfo.Hero.StatusEffects.contains(this)) {
					GameInfo.Hero.CleanseCount--;
					Remove(GameInfo.Hero.StatusEffects);
					Sprite.AddUIEffect(Sprite.CleanseEffect, new Vector2(location.x+26,location.y+20));
					QuestTracker.GetByName("Consumable").IncreaseProgress();
				}
			}

			Sprite.Batch.draw(Icon, location.x, location.y, 52, 40);
			// The faded box grows with elapsed time: halfway through the duration it is 12.5 of 25
			// pixels tall.
			Sprite.DrawFadedBox(location.x+13, location.y+12, 25, (TimeSinceApplied/Duration)*25);
		}

	}
	public void DrawStacks(Vector2 location) 
	{
		
		// A single stack draws no number.
		if (Stacks>1) {
			Sprite.StatusStacksFontDraw(String.valueOf(Stacks), location.x+37, location.y+18);
		}

	}
	public void DrawEffects() 
	{

	}
	/**
	 * Returns true if any tag in the type list matches, and false for an empty list.
	 */
	public boolean isType(Type t)
	{
		boolean b=false;
		for (Type s : type)
		{
			if (t==s)b=true;
		}
		return b;
	}
	
	public float FinalHoTAmount()
	{
		return HoTamount*Stacks;
	}
	public float FinalDoTAmount()
	{
		return DoTamount*Stacks;
	}
	/**
	 * Healing still to come, as a share of the time remaining: a total of 60 with Duration 10 and
	 * 4 elapsed gives 60 × 0.6 = 36.
	 */
	public float HoTsLeft()
	{
		return FinalHoTAmount()*((Duration-TimeSinceApplied)/Duration);
	}
	
	public void UpdateTics(Hero hero)
	{
		TimeSinceTic += GameInfo.HeroElapsedGameTime();
		// Time left over past TimePerTic is discarded on reset, so each tic lands at or after its
		// interval.
		if (TimeSinceTic>=TimePerTic)
		{
			TimeSinceTic=0;
			// Each tic adds the total divided by the number of tics. With HoTamount 30, 2 stacks,
			// Duration 10 and TimePerTic 1, that is 60 / 10 = 6 per tic.
			hero.HOTs+=FinalHoTAmount()/(Duration/TimePerTic);
			hero.DOTDamageTaken+=FinalDoTAmount()/(Duration/TimePerTic);
			
		}
	}
	
	public void UpdateTics(Enemy enemy)
	{
		TimeSinceTic += GameInfo.ElapsedGameTime();
		if (TimeSinceTic>=TimePerTic)
		{
			TimeSinceTic=0;
			// Healing is applied whatever the type tags are, but damage goes to the physical or
			// magic accumulator only when the matching tag is set, so an effect with neither tag
			// deals no damage.
			enemy.HealingTaken+=FinalHoTAmount()/(Duration/TimePerTic);
			if (isType(Type.PhysicalDot))enemy.DOTDamageTaken+=FinalDoTAmount()/(Duration/TimePerTic);
			if (isType(Type.MagicDot))enemy.DOTMagicDamageTaken+=FinalDoTAmount()/(Duration/TimePerTic);
			
		}
	}
	
	public float DoTDamageLeft()
	{
		return FinalDoTAmount()*((Duration-TimeSinceApplied)/Duration);
	}
	
	public float FinalStrBuffPercent()
	{
		return StrBuffPercent*Stacks;
	}
	public float FinalDefBuffPercent()
	{
		return DefBuffPercent*Stacks;
	}
	public float FinalIntBuffPercent()
	{
		return IntBuffPercent*Stacks;
	}
	public float FinalSpdBuffPercent()
	{
		return SpdBuffPercent*Stacks;
	}
	public float FinalLckBuffPercent()
	{
		return LckBuffPercent*Stacks;
	}
	public float FinalDmgBuffPercent()
	{
		return DmgBuffPercent*Stacks;
	}
	public float FinalAdrBuffPercent()
	{
		return AdrBuffPercent*Stacks;
	}
	public float FinalAssaultBuffPercent()
	{
		return AssaultBuffPercent*Stacks;
	}
	public float FinalFortifyBuffPercent()
	{
		return FortifyBuffPercent*Stacks;
	}
	public float FinalHolyBuffPercent()
	{
		return HolyBuffPercent*Stacks;
	}
	
	/**
	 * Hero buffs scale geared stats: StrBuffPercent 0.1 with 3 stacks on 200 geared Str gives 60.
	 */
	public float StrBuff()
	{
		return GameInfo.Hero.GearedStr()*FinalStrBuffPercent();
	}
	public float DefBuff()
	{
		return GameInfo.Hero.GearedDef()*FinalDefBuffPercent();
	}
	public float IntBuff()
	{
		return GameInfo.Hero.GearedInt()*FinalIntBuffPercent();
	}
	public float SpdBuff()
	{
		return GameInfo.Hero.GearedSpd()*FinalSpdBuffPercent();
	}
	public float LckBuff()
	{
		return GameInfo.Hero.GearedLck()*FinalLckBuffPercent();
	}
	/**
	 * Enemy buffs scale the enemy's base stats rather than geared ones.
	 */
	public float EnemyStrBuff(Enemy e)
	{
		return e.BaseStr*FinalStrBuffPercent();
	}
	public float EnemyDefBuff(Enemy e)
	{
		return e.BaseDef*FinalDefBuffPercent();
	}
	public float EnemyIntBuff(Enemy e)
	{
		return e.BaseInt*FinalIntBuffPercent();
	}
	public float EnemySpdBuff(Enemy e)
	{
		return e.BaseSpd*FinalSpdBuffPercent();
	}
	public float EnemyLckBuff(Enemy e)
	{
		return e.BaseLck*FinalLckBuffPercent();
	}
	public float EnemyDmgBuff(Enemy e)
	{
		return e.BaseDmg*FinalDmgBuffPercent();
	}
	
	public float FinalStrDebuffPercent()
	{
		return StrDebuffPercent*Stacks;
	}
	public float FinalDefDebuffPercent()
	{
		return DefDebuffPercent*Stacks;
	}
	public float FinalIntDebuffPercent()
	{
		return IntDebuffPercent*Stacks;
	}
	public float FinalSpdDebuffPercent()
	{
		return SpdDebuffPercent*Stacks;
	}
	public float FinalLckDebuffPercent()
	{
		return LckDebuffPercent*Stacks;
	}
	public float FinalDmgDebuffPercent()
	{
		return DmgDebuffPercent*Stacks;
	}
	public float FinalAdrDebuffPercent()
	{
		return AdrDebuffPercent*Stacks;
	}
	public float FinalAssaultDebuffPercent()
	{
		return AssaultDebuffPercent*Stacks;
	}
	public float FinalFortifyDebuffPercent()
	{
		return FortifyDebuffPercent*Stacks;
	}
	public float FinalHolyDebuffPercent()
	{
		return HolyDebuffPercent*Stacks;
	}
	
	public void onPhysicalDamageTaken()
	{
		
	}
	public void onLethalDamageTaken()
	{

	}

	/**
	 * The enemy argument is dropped, so overrides of the no-argument hook cannot tell which enemy
	 * was hit.
	 */
	public void onPhysicalDamageTaken(Enemy e)
	{
		onPhysicalDamageTaken();
	}
	
	public void onMagicDamageTaken()
	{
		
	}
	public void onMagicDamageTaken(Enemy e)
	{
		onMagicDamageTaken();
	}
	
	public void afterMagicDamageTaken()
	{
		
	}
	public void afterMagicDamageTaken(Enemy e)
	{
		afterMagicDamageTaken();
	}
	
	public void afterDOTMagicDamageTaken()
	{
		
	}
	public void afterDOTMagicDamageTaken(Enemy e)
	{
		afterDOTMagicDamageTaken();
	}
	
	public void onDamageTaken()
	{
		
	}
	public void onDamageTaken(Enemy e)
	{
		onDamageTaken();
	}

	/**
	 * Returns the damage unchanged; subclasses override this to scale fire damage.
	 */
	public float affectFireDamage(float f)
	{
		return f;
	}
	public float affectFireDamage(Enemy e, float f)
	{
		return f;
	}
	
	public void beforeDOTDamageTaken()
	{
		
	}
	public void beforeDOTDamageTaken(Enemy e)
	{
		beforeDOTDamageTaken();
	}
	
	public void onDOTDamageTaken()
	{
		
	}
	public void onDOTDamageTaken(Enemy e)
	{
		onDOTDamageTaken();
	}
	
	public void affectHealingTaken()
	{
		
	}
	public void affectHealingTaken(Enemy e)
	{
		affectHealingTaken();
	}
	
	public void onHealingTaken()
	{
		
	}
	public void onHealingTaken(Enemy e)
	{
		onHealingTaken();
	}
	
	public void affectHotsTaken()
	{
		
	}
	
	public void beforeSkillUsed(int WhichSkill)
	{
		
	}
	public void beforeSkillUsed(Enemy e, int WhichSkill)
	{
		beforeSkillUsed(WhichSkill);
	}
	
	public void onSkillUsed(){
		
	}
	public void onSkillUsed(Enemy e){
		onSkillUsed();
	}
	
	public void onSkillEnded(){
		
	}
	public void onSkillEnded(Enemy e){
		onSkillEnded();
	}
	
	public void onBeginCast(){
		
	}
	public void onBeginCast(Enemy e){
		onBeginCast();
	}
	
	public void onCancelCast(){
		
	}
	public void onCancelCast(Enemy e){
		onCancelCast();
	}
	
	public void onFinishCast(){
		
	}
	public void onFinishCast(Enemy e){
		onFinishCast();
	}
	
	public void beforeDamageTaken()
	{
		
	}
	public void beforeDamageTaken(Enemy e)
	{
		beforeDamageTaken();
	}
	
	public void beforeStatusEffectsAdded()
	{
		
	}
	public void beforeStatusEffectsAdded(Enemy e)
	{
		beforeStatusEffectsAdded();
	}
	
	public void onFlinch()
	{
		
	}
	public void onFlinch(Enemy e)
	{
		onFlinch();
	}
	
	public void beforeHeroAdrenalineGain()
	{
		
	}
	public void beforeHeroAdrenalineGain(Enemy e)
	{
		beforeHeroAdrenalineGain();
	}
	
	public void onHeroAdrenalineGain()
	{
		
	}
	public void onHeroAdrenalineGain(Enemy e)
	{
		onHeroAdrenalineGain();
	}
	
	public void onHeroAdrenalineLoss()
	{
		
	}
	public void onHeroAdrenalineLoss(Enemy e)
	{
		onHeroAdrenalineLoss();
	}

	public void beforeStatusEffectExpiring(StatusEffect s)
	{

	}
	public void beforeStatusEffectExpiring(StatusEffect s, Enemy e)
	{
		beforeStatusEffectExpiring(s);
	}
	
	public void onStunEnd()
	{
		
	}
	public void onStunEnd(Enemy e)
	{
		onStunEnd();
	}
	
	public void onStun()
	{
		
	}
	public void onStun(Enemy e)
	{
		onStun();
	}
	
	public void onDeath()
	{
		
	}
	public void onDeath(Enemy e)
	{
		onDeath();
	}
	
	/**
	 * These return 0 by default, so an effect that does not override them adds nothing to the
	 * check.
	 */
	public int onLuckCheck()
	{
		return 0;
	}

	public float onAssaultEffectivenessCheck()
	{
		return 0;
	}
	
	public void onBarrierBreak(Enemy e)
	{
		
	}
	public void onArmorBreak(Enemy e)
	{
		
	}

	/**
	 * Subclasses override this to undo side effects before leaving the list; removing an effect
	 * that is not in the list leaves the list unchanged.
	 */
	public void Remove(List<StatusEffect> list) 
	{
		list.remove(this);
	}
}
