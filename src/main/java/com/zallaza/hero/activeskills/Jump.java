/*
 * Special skill that only starts the battle-jump animation and makes itself the current skill. It
 * is always usable, Start sets no cooldown, and Update does nothing.
 */
package com.zallaza.hero.activeskills;

import com.zallaza.GameInfo;
import com.zallaza.hero.HeroAnimator;

public class Jump extends HeroActiveSkill{

	@Override
	public int AdrGain() { return 0; }
	@Override
	public String SkillDescription() { return ""; }
	@Override
	public String EvoADescription() { return ""; }
	@Override
	public String EvoBDescription() {  return ""; }
	@Override
	public String LuckDescription() { return ""; }
	@Override
	public float BaseCooldown() { return 10; }
	
	public Jump()
	{
		name = "Jump";
		isCast = true;
		type = Adrenaline.Special;
		school = School.Special;
	}

	@Override
	public boolean CanUse()
	{
		// Skips every adrenaline and availability check.
		return true;
	}
	
	@Override
	public void Start()
	{
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.battlejump);
		GameInfo.Hero.CurrentSkill = this;
	}
	
	@Override
	public void Update()
	{
	}

	
}
