/*
 * A five-second interruptible cast of the Cataclysm. Start plays the castcataclysm animation and
 * loads and starts the CataclysmCast particle effect into the enemy's Blood slot. If the cast
 * completes, it deals 100 × FinalStr, makes the hero flinch and, in FireCityBoss, re-enables every
 * equipped skill.
 */
package com.zallaza.enemies.skills;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.EnemyAnimator;
import com.zallaza.hero.HeroAnimator;
import com.zallaza.hero.activeskills.HeroActiveSkill;

public class Cataclysm2 extends EnemyActiveSkill
{
	public Cataclysm2()
	{
		name = "Cataclysm";
		BaseCooldown = 18;
		isMelee = false;
		CastTime = 5;
		isInterruptible = true;
	}
	
	@Override
	public void Start(Enemy enemy)
	{
		enemy.animator.BeginNewAction(EnemyAnimator.Action.castcataclysm);
		
		// A new ParticleEffect replaces whatever Blood held before, then it is loaded from the
		// particle atlas and started.
		enemy.Blood = new ParticleEffect();
		enemy.Blood.load(Gdx.files.internal("data/effects/CataclysmCast"), Sprite.ParticleEffectAtlas);
		enemy.Blood.start();
		
		enemy.CurrentSkill = this;
		TimeSinceCooldownStarted = 0;
		onCooldown = true;
		WaitTime = BaseCooldown;
	}
	
	@Override
	public void Update(Enemy enemy)
	{
		if (enemy.animator.ApplyConsequences == true)
		{
			ApplyConsequences(enemy);
			enemy.animator.ApplyConsequences = false;
		}
	}
	
	@Override
	public void ApplyConsequences(Enemy enemy)
	{
		GameInfo.Hero.DamageTaken += enemy.FinalStr() *100;
		GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.flinch);
		
		//Re-enable dropped skills
		if (GameInfo.CurrentLevel == GameInfo.LevelArea.FireCityBoss)
		{
			for (HeroActiveSkill s : GameInfo.Hero.EquippedSkill)
			{
				if (s != null)
				{
					// This undoes the setCanUse(false) that Cataclysm applies in this level,
					// including skills that were never disabled.
					s.setCanUse(true);
				}
			}
		}
	}
}
