/*
 * Five-second hero buff that marks one random equipped skill with a particle on its button. If
 * that skill is used, the buff sets its buff percent for the skill's school to 1. The buff removes
 * itself when that skill ends.
 */
package com.zallaza.StatusEffects;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.UI.SkillButton;
import com.zallaza.UI.UI;
import com.zallaza.hero.activeskills.HeroActiveSkill;

import java.util.Random;

public class CounterLuckEffect extends StatusEffect {
	
	boolean Triggered = false;
	int SkillAffected;
	SkillButton button;
	ParticleEffect particle;
	
	public CounterLuckEffect()
	{
		name = "CounterLuckEffect";
		type.add(Type.buff);
		Duration = 5;
		TimeSinceApplied = 0;
		Icon = Sprite.UI.findRegion("Fortify");
		
		Random r = new Random();
		SkillAffected = r.nextInt(6);
		// Rerolls until it finds a filled slot. At least one of the six slots must hold a skill,
		// or this never ends.
		while (GameInfo.Hero.EquippedSkill[SkillAffected] == null)
		{
			SkillAffected = r.nextInt(6);
		}
		// Slot indices 0 to 5 map to Skillbutton1 to 6.
		if (SkillAffected == 0) button = UI.Skillbutton1;
		if (SkillAffected == 1) button = UI.Skillbutton2;
		if (SkillAffected == 2) button = UI.Skillbutton3;
		if (SkillAffected == 3) button = UI.Skillbutton4;
		if (SkillAffected == 4) button = UI.Skillbutton5;
		if (SkillAffected == 5) button = UI.Skillbutton6;
				
		particle = new ParticleEffect(Sprite.ShinyEffect);
		
		particle.start();
		particle.setPosition(button.Center().x, button.Center().y);
		
	}
	
	@Override
	public void DrawIcon(Vector2 location, int ID)
	{
		Sprite.Batch.draw(Icon, location.x, location.y, 30, 30);
		// The faded overlay grows with elapsed time: 2.5 of 5 seconds covers 15 of 30 pixels.
		Sprite.DrawFadedBox(location.x, location.y, 30, (TimeSinceApplied / Duration) * 30);
		// Repositioned on every draw, so the particle follows the button if it moves.
		particle.setPosition(button.Center().x, button.Center().y);
		// Advancing by elapsed time divided by 1.3 runs the particle slower than game time.
		particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime() / 1.3f);
	}
	
	@Override
	public void onSkillUsed()
	{
		// Compared by reference, so only that exact skill instance in the slot triggers it.
		if (GameInfo.Hero.LastSkillUsed != null &&
			GameInfo.Hero.LastSkillUsed == GameInfo.Hero.EquippedSkill[SkillAffected])
		{
			Triggered = true;
			if (GameInfo.Hero.LastSkillUsed.school == HeroActiveSkill.School.Assault)
			{AssaultBuffPercent = 1;}
			if (GameInfo.Hero.LastSkillUsed.school == HeroActiveSkill.School.Fortify)
			{FortifyBuffPercent = 1;}
			if (GameInfo.Hero.LastSkillUsed.school == HeroActiveSkill.School.Holy)
			{HolyBuffPercent = 1;}
		}
	}
	
	@Override
	public void onSkillEnded()
	{
		// Removal waits for the skill to end, so the boost lasts through the whole skill.
		if (Triggered)
		{
			Remove(GameInfo.Hero.StatusEffects);
		}
	}
	
}
