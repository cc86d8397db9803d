/*
 * Enemy buff with a caller-set duration that punishes one kind of hero skill at a time and
 * switches kind at random. Update keeps its own timers on game time, rerolls between melee and
 * cast, and removes the effect once the duration has passed. In melee mode, a flinch caused by a
 * hero melee skill costs the hero 10% of max health. In cast mode, using a cast skill costs the
 * same. DrawIcon shows the icon fading as time runs out, plus a colored box at the enemy for the
 * current mode.
 */
package com.zallaza.StatusEffects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

import java.util.Random;

public class FlameArmor extends StatusEffect {
	
	Color c;
	boolean vsMelee;
	/**
	 * Time since vsMelee was last rerolled, compared against TimeBetweenSkillChanged, which starts
	 * at 2.5.
	 */
	float TimeSinceSkillChanged;
	float TimeBetweenSkillChanged;
	Random r;
	
	public FlameArmor(float duration) {
		vsMelee = true;
		TimeSinceSkillChanged = 0;
		TimeBetweenSkillChanged = 2.5f;
		r = new Random();
		name = "Plagued";
		type.add(Type.buff);
		Duration = duration;
		TimeSinceApplied = 0;
	}
	
	@Override
	public void Update(Enemy enemy) {
		TimeSinceApplied += GameInfo.ElapsedGameTime();
		TimeSinceSkillChanged += GameInfo.ElapsedGameTime();
		if (TimeSinceSkillChanged >= TimeBetweenSkillChanged) {
			vsMelee = r.nextBoolean();
			// nextInt(4) yields 0 to 3, so the next switch comes after 2 to 5 units.
			TimeBetweenSkillChanged = r.nextInt(4) + 2;
			TimeSinceSkillChanged = 0;
		}
		UpdateTics(enemy);
		//Check if can be destroyed
		if (TimeSinceApplied > Duration) {
			Remove(enemy.StatusEffects);
		}
	}
	
	@Override
	public void onFlinch() {
		if (vsMelee) {
			if (GameInfo.Hero.LastSkillUsed != null) {
				if (GameInfo.Hero.LastSkillUsed.isMelee) {
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth() * 0.10f;
				}
			}
		}
	}
	
	@Override
	public void onSkillUsed() {
		if (!vsMelee) {
			if (GameInfo.Hero.CurrentSkill != null) {
				if (GameInfo.Hero.CurrentSkill.isCast) {
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth() * 0.10f;
				}
			}
		}
	}
	
	@Override
	public void DrawIcon(Vector2 location, int ID) {
		// The faded overlay covers the elapsed fraction of the 30-pixel icon: 5 of 10 units covers
		// 15 pixels.
		Sprite.Batch.draw(Icon, location.x, location.y, 30, 30);
		//Now draw the fading slowly in
		Sprite.DrawFadedBox(location.x, location.y, 30, ((TimeSinceApplied / Duration) * 30));
		
		//Now draw field showing which skills it reacts to: Orange (Melee) or green (cast skills)
		if (vsMelee) {
			c = Color.ORANGE;
		}
		else {
			c = Color.GREEN;
		}
		
		// The mode box is drawn 100 pixels offset from the current enemy's draw location, not at
		// the icon.
		Sprite.DrawFadedColorBox(GameInfo.Enemy.DrawLocation().x + 100, GameInfo.Enemy.DrawLocation().y + 100, 200, 200, c);
		
	}
}
