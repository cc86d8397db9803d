/*
 * Stacking fire debuff, up to 5 stacks for 15 units. Each stack adds 50% to fire damage and to the
 * direct and over-time damage taken by the hero or an enemy.
 */
package com.zallaza.StatusEffects;

import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;

public class FireBallEffect extends StatusEffect {
	
	
	public FireBallEffect() {
		name = "Fire";
		type.add(Type.debuff);
		Duration = 15;
		TimeSinceApplied = 0;
		MaximumStacks = 5;
		Icon = Sprite.UI.findRegion("Fire");
	}
	
	@Override
	public float affectFireDamage(float damage) {
		// The multiplier is 1 + 0.5 per stack, so 3 stacks turn 20 damage into 50.
		return damage * (1+Stacks*0.5f);
	}
	
	@Override
	public void onDamageTaken() {
		GameInfo.Hero.DamageTaken = GameInfo.Hero.DamageTaken * (1 + Stacks * 0.5f);
	}
	
	@Override
	public void onDOTDamageTaken() {
		GameInfo.Hero.DOTDamageTaken = GameInfo.Hero.DOTDamageTaken * (1 + Stacks * 0.5f);
	}
	
	@Override
	public void onDamageTaken(Enemy e) {
		e.DamageTaken = e.DamageTaken * (1 + Stacks * 0.5f);
	}
	
	@Override
	public void onDOTDamageTaken(Enemy e) {
		e.DOTDamageTaken = e.DOTDamageTaken * (1 + Stacks * 0.5f);
	}
}
