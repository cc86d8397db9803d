/*
 * Models one obstacle in a side-scrolling run that the hero clears by jumping, sliding or
 * charging. Each constructor builds the Drawable `image` from a sprite region, a particle effect
 * or a given Drawable, positioned from BeginX and, for the level-themed constructor, chosen by the
 * ordinal range of `GameInfo.CurrentLevel`. `isCollision` is polled with the hero's x position,
 * which it compares against CollisionX and EndX. It applies damage, status effects and quest
 * changes, or credits an evasion, exactly once; the `AlreadyCollided` latch makes this happen a
 * single time. `Draw` then renders whatever the collision outcome left visible. All hero, level
 * and zone state is read from the static `GameInfo`.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Quests.QuestTracker;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.Chill;
import com.zallaza.StatusEffects.Fatigue;
import com.zallaza.StatusEffects.FireBallEffect;
import com.zallaza.StatusEffects.PoisonDaggerEffect;
import com.zallaza.UI.LevelMap;
import com.zallaza.gear.Gear;
import com.zallaza.gear.GearGenerator;
import com.zallaza.gear.TreasureChest;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

/**
 * One obstacle placed at a world x position, carrying its evasion type and the Drawable used for
 * both rendering and collision width.
 */
public class Obstacle {
	/**
	 * Each value names the hero action that clears the obstacle: jump needs `isJumpEvade()`, slide
	 * needs the obstacleslide action, charge needs the obstaclecharge action.
	 */
	public enum EvasionType{
	jump,
	slide,
	charge;}
	/**
	 * Left edge in world x; sprite placement and EndX are both measured from it.
	 */
	public int BeginX;
	/**
	 * World x that the hero's center must pass before the obstacle can hit or be evaded; equals
	 * BeginX except in the float constructor.
	 */
	public int CollisionX;
	Vector2 Center;
	ParticleEffect particles;
	/**
	 * Latch set on the first resolution so isCollision acts only once per obstacle.
	 */
	boolean AlreadyCollided = false;
	/**
	 * Read by Draw; when false and the image has a detail region, the detail is switched off.
	 */
	boolean doDraw = true;
	public EvasionType Type;
	/**
	 * Screen position of the sprite's lower-left corner: center minus half the region size minus
	 * the camera offset, e.g. Center.x 500, width 100, camera x 200 gives 500 - 50 - 200 = 250.
	 */
	public Vector2 DrawLocation(){
		return new Vector2(Center.x - image.image.getRegionWidth()/2 - Camera.Location.x, Center.y - image.image.getRegionHeight()/2 - Camera.Location.y);
	}
	Drawable image;
	/**
	 * Slide-type arrow placed 40 units above the given hero's center y; the x is shifted half a
	 * region width right so the sprite's left edge sits at Begin.
	 */
	public Obstacle(int Begin, Hero TargetHero){
		Type = EvasionType.slide;
		BeginX = Begin;
		CollisionX = Begin;
		image = new Drawable(Sprite.Obstacles.findRegion("arrow"), new Vector2((BeginX + Sprite.Obstacles.findRegion("arrow").getRegionWidth()/2),(Sprite.Obstacles.findRegion("arrow").getRegionHeight()/2 + TargetHero.Center.y + 40)),1);
		image.hero = TargetHero;
		
	}
	/**
	 * Picks the art from the current level's ordinal range; for example, ordinal 19 yields
	 * metalspikes for jump, the snow-region ice bolt for slide and crates for charge.
	 */
	public Obstacle(int Begin, EvasionType evade){
		Type = evade;
		BeginX = Begin;
		CollisionX = Begin;
		switch (Type){
		case jump:
			String name = "lowspikes";
			// Ranges are tested in order and the first match wins; levels in no range keep
			// lowspikes.
			if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){name = "poisonspikes";}
			else if (GameInfo.CurrentLevel.ordinal()>=17 && GameInfo.CurrentLevel.ordinal() <=22){name = "metalspikes";}
			else if (GameInfo.CurrentLevel.ordinal()>=35 && GameInfo.CurrentLevel.ordinal() <=46){name = "templespikes";}
			else if (GameInfo.CurrentLevel.ordinal()>=47 && GameInfo.CurrentLevel.ordinal() <=52){name = "armageddonjump";}

			else if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){name = "firecityjump";}

			else if (GameInfo.CurrentLevel.ordinal()>=29 && GameInfo.CurrentLevel.ordinal() <=34){name = "bonespikes";}
			else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Abyss){name = "abyssjump";}
			// Spikes rest with their center half a region height above y = 80.
			image = new Drawable(Sprite.Obstacles.findRegion(name), new Vector2((BeginX + Sprite.Obstacles.findRegion(name).getRegionWidth()/2),(Sprite.Obstacles.findRegion(name).getRegionHeight()/2 + 80)),1);
			// Bone spikes sit 10 units lower than the other spike sets.
			if (GameInfo.CurrentLevel.ordinal()>=29 && GameInfo.CurrentLevel.ordinal() <=34){image.Center.y+=-10;}
			// The fire city art is offset 65 units left and down from the common placement.
			if (name.equals("firecityjump")){
				image.Center.x += -65;
				image.Center.y += -65;
			}
			// Fire levels also attach a burning particle effect that is already started.
			if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){image.particle = new ParticleEffect(Sprite.BigFire2);image.particle.start();}
			// Levels 35 to 40 discard the spikes and use a cliff pair instead; the height still
			// comes from the templespikes region, which those levels selected above. Jump hits on
			// these levels trigger the pit death in isCollision.
			if (GameInfo.CurrentLevel.ordinal()>=35 && GameInfo.CurrentLevel.ordinal() <=40){
				image = new Drawable(Sprite.Mountains1.findRegion("CliffEnd"), new Vector2((BeginX - 80),(Sprite.Obstacles.findRegion(name).getRegionHeight()/2 + 37)),1);
				image.detail = Sprite.Mountains1.findRegion("CliffBegin");
				image.DrawDetail = true;
			}
			break;
		// Slide obstacles fly at region-height/2 + 228 and take a reference to the global hero.
		case slide:
			image = new Drawable(Sprite.Obstacles.findRegion("arrow"), new Vector2((BeginX + Sprite.Obstacles.findRegion("arrow").getRegionWidth()/2),(Sprite.Obstacles.findRegion("arrow").getRegionHeight()/2 + 228)),1);
			image.hero = GameInfo.Hero;
			// Some ranges replace the region with the snow region; EndX reads this region's width,
			// so the swap also changes the width of the hit window outside the fire city zone.
			if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){image.particle = new ParticleEffect(Sprite.SmallFire); image.particle.start();}
			else if (GameInfo.CurrentLevel.ordinal()>=17 && GameInfo.CurrentLevel.ordinal() <=22){image.particle = new ParticleEffect(Sprite.IceBolt); image.image = Sprite.ParticleEffectAtlas.findRegion("snow"); image.particle.start();}
			
			else if (GameInfo.CurrentLevel.ordinal()>=29 && GameInfo.CurrentLevel.ordinal() <=34){
				// The bird replaces the whole Drawable, so it needs its own hero reference.
				image = new Drawable(Sprite.Obstacles.findRegion("desertbird"), new Vector2((BeginX + Sprite.Obstacles.findRegion("desertbird").getRegionWidth()/2),(Sprite.Obstacles.findRegion("desertbird").getRegionHeight()/2 + 228)),1);
				image.hero = GameInfo.Hero;
			}
			else if (GameInfo.CurrentLevel.ordinal()>=47 && GameInfo.CurrentLevel.ordinal() <=52){
				image = new Drawable(Sprite.Obstacles.findRegion("armageddonslide"), new Vector2((BeginX + Sprite.Obstacles.findRegion("armageddonslide").getRegionWidth()/2),(Sprite.Obstacles.findRegion("armageddonslide").getRegionHeight()/2 + 228)),1);
				image.hero = GameInfo.Hero;
			}

			else if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){image.particle = new ParticleEffect(Sprite.FireBolt); image.image = Sprite.ParticleEffectAtlas.findRegion("snow"); image.particle.start();}
			else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Abyss){image.particle = new ParticleEffect(Sprite.FireBolt); image.image = Sprite.ParticleEffectAtlas.findRegion("snow"); image.particle.start();}

			break;
		// Charge obstacles stand with their center half a height above y = 60, except for the
		// armageddon and abyss art, which use no offset.
		case charge:
			if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){
			image = new Drawable(Sprite.Obstacles.findRegion("trunks"), new Vector2((BeginX + Sprite.Obstacles.findRegion("trunks").getRegionWidth()/2),(Sprite.Obstacles.findRegion("trunks").getRegionHeight()/2 + 60)),1);}
			else if (GameInfo.CurrentLevel.ordinal()>=17 && GameInfo.CurrentLevel.ordinal() <=22){
			image = new Drawable(Sprite.Obstacles.findRegion("crates"), new Vector2((BeginX + Sprite.Obstacles.findRegion("crates").getRegionWidth()/2),(Sprite.Obstacles.findRegion("crates").getRegionHeight()/2 + 60)),1);}
			else if (GameInfo.CurrentLevel.ordinal()>=29 && GameInfo.CurrentLevel.ordinal() <=34){
			image = new Drawable(Sprite.Obstacles.findRegion("bonewall"), new Vector2((BeginX + Sprite.Obstacles.findRegion("bonewall").getRegionWidth()/2),(Sprite.Obstacles.findRegion("bonewall").getRegionHeight()/2 + 60)),1);}

			else if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){
			// Fire city crates additionally burn with a started particle effect.
			image = new Drawable(Sprite.Obstacles.findRegion("crates"), new Vector2((BeginX + Sprite.Obstacles.findRegion("crates").getRegionWidth()/2),(Sprite.Obstacles.findRegion("crates").getRegionHeight()/2 + 60)),1);	
			image.particle = new ParticleEffect(Sprite.BigFire2);
			image.particle.start();}
			else if (GameInfo.CurrentLevel.ordinal()>=47 && GameInfo.CurrentLevel.ordinal() <=52){
				image = new Drawable(Sprite.Obstacles.findRegion("armageddoncharge"), new Vector2((BeginX + Sprite.Obstacles.findRegion("armageddoncharge").getRegionWidth()/2),(Sprite.Obstacles.findRegion("armageddoncharge").getRegionHeight()/2)),1);
			}
			else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Abyss){image = new Drawable(Sprite.Obstacles.findRegion("abysscharge"), new Vector2((BeginX + Sprite.Obstacles.findRegion("abysscharge").getRegionWidth()/2),(Sprite.Obstacles.findRegion("abysscharge").getRegionHeight()/2)),1);}
			else{
			// Fallback wall for every level outside the listed ranges.
			image = new Drawable(Sprite.Obstacles.findRegion("wall"), new Vector2((BeginX + Sprite.Obstacles.findRegion("wall").getRegionWidth()/2),(Sprite.Obstacles.findRegion("wall").getRegionHeight()/2 + 60)),1);}
			break;
		}
	}
	/**
	 * Draws a supplied particle effect in place of a sprite, but keeps the default sprite regions
	 * to compute the position so it lines up with standard obstacles.
	 */
	public Obstacle(int Begin, EvasionType evade, ParticleEffect particle){
		Type = evade;
		BeginX = Begin;
		CollisionX = Begin;
		switch (Type){
		case jump:
			image = new Drawable(particle, new Vector2((BeginX + Sprite.Obstacles.findRegion("lowspikes").getRegionWidth()/2),(Sprite.Obstacles.findRegion("lowspikes").getRegionHeight()/2 + 80)),1);
			break;
		case slide:
			image = new Drawable(particle, new Vector2((BeginX + Sprite.Obstacles.findRegion("arrow").getRegionWidth()/2),(Sprite.Obstacles.findRegion("arrow").getRegionHeight()/2 + 228)),1);
			break;
		case charge:
			image = new Drawable(particle, new Vector2((BeginX + Sprite.Obstacles.findRegion("wall").getRegionWidth()/2),(Sprite.Obstacles.findRegion("wall").getRegionHeight()/2 + 60)),1);
			break;
		}
	}
	/**
	 * Same default art, but heights are relative to the given terrain y: spikes at -88, arrow at
	 * +40 and wall at -68, each added to half the region height.
	 */
	public Obstacle(int Begin, EvasionType evade, int Terrain){
		Type = evade;
		BeginX = Begin;
		CollisionX = Begin;
		switch (Type){
		case jump:
			image = new Drawable(Sprite.Obstacles.findRegion("lowspikes"), new Vector2((BeginX + Sprite.Obstacles.findRegion("lowspikes").getRegionWidth()/2),(Sprite.Obstacles.findRegion("lowspikes").getRegionHeight()/2 + Terrain - 88)),1);
			break;
		case slide:
			image = new Drawable(Sprite.Obstacles.findRegion("arrow"), new Vector2((BeginX + Sprite.Obstacles.findRegion("arrow").getRegionWidth()/2),(Sprite.Obstacles.findRegion("arrow").getRegionHeight()/2 + Terrain + 40)),1);
			image.hero = GameInfo.Hero;
			break;
		case charge:
			image = new Drawable(Sprite.Obstacles.findRegion("wall"), new Vector2((BeginX + Sprite.Obstacles.findRegion("wall").getRegionWidth()/2),(Sprite.Obstacles.findRegion("wall").getRegionHeight()/2 + Terrain - 68)),1);
			break;
		}
	}
	
	/**
	 * Accepts a prebuilt Drawable and a separate collision start; both floats are truncated toward
	 * zero by the cast.
	 */
	public Obstacle(float Begin, EvasionType evade, Drawable drawn, float Collision){
		Type = evade;
		BeginX = (int)Begin;
		CollisionX = (int)Collision;
		image = drawn;
	}
	/**
	 * Right edge of the hit window. In the fire city zone it is always BeginX + 200; otherwise it
	 * is BeginX plus the region width, e.g. 1000 + 150 = 1150.
	 */
	public int EndX(){
		if (GameInfo.CurrentZone() == LevelMap.Zone.firecity){return BeginX + 200;}
		else{return BeginX + image.image.getRegionWidth();}
	}
	/**
	 * Returns true only on the call that resolves the obstacle, whether by a hit or by an evasion,
	 * and false before and after; callers therefore cannot treat true as damage.
	 */
	public boolean isCollision(){
		boolean collide = true;
		if (!AlreadyCollided){
		switch (Type){
		case jump:
			// Jump hits only while the hero's center is strictly inside the window and the hero is
			// not mid-jump; a jumping hero inside the window falls through to the last else and
			// the check repeats next call.
			if (GameInfo.Hero.Center.x > CollisionX && GameInfo.Hero.Center.x < EndX() && !GameInfo.Hero.Animator.isJumpEvade()){
				// Levels 35 to 40 are pits, so touching them starts the death action with no
				// damage or status effects.
				if (GameInfo.CurrentLevel.ordinal()>=35 && GameInfo.CurrentLevel.ordinal() <=40){
					
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.pitdeath);
					AlreadyCollided = true;
				}
				else{
					// A hit costs 10% of max health, e.g. 20 from a 200 max, and clears the
					// Gauntlet flag.
					GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.obstacleflinch);
					GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*.1f;
					QuestTracker.Gauntlet = false;
					if (GameInfo.CurrentZone() == LevelMap.Zone.firecity){QuestTracker.GetByName("Focused").ResetProgress();}

				// Extra status effects stack by level range and zone, so more than one can be
				// queued.
				if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){
					GameInfo.Hero.StatusEffectsToAdd.add(new PoisonDaggerEffect());}

				if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){
					GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());}

				if (GameInfo.CurrentZone() == LevelMap.Zone.desert){
					GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());}

					AlreadyCollided = true;
					
				}
			}
			else if (GameInfo.Hero.Center.x > EndX()){
				// A jump counts as evaded only once the hero has fully passed EndX without having
				// been hit.
				GameInfo.SubmitObstacleEvaded();
				if (GameInfo.CurrentZone() == LevelMap.Zone.forest){QuestTracker.GetByName("Careful!").IncreaseProgress();}
				if (GameInfo.CurrentZone() == LevelMap.Zone.mountains){QuestTracker.GetByName("Fly!").IncreaseProgress();}

				AlreadyCollided = true;
			}
			else{collide = false;}
			break;
		case slide:
			// Unlike jump, slide resolves while the hero is still inside the window, based on
			// whether the current action is obstacleslide.
			if (GameInfo.Hero.Center.x > CollisionX && GameInfo.Hero.Center.x < EndX() && GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.obstacleslide){
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.obstacleflinch);
				if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){
					GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());}
				if (GameInfo.CurrentLevel.ordinal()>=17 && GameInfo.CurrentLevel.ordinal() <=22){
					GameInfo.Hero.StatusEffectsToAdd.add(new Chill());QuestTracker.Frosty = false;}

				if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){
					GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());}

				if (GameInfo.CurrentZone() == LevelMap.Zone.desert){
					GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());}

				// Same 10% damage and quest penalties as a jump hit.
				GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*.1f;
				QuestTracker.Gauntlet = false;
				if (GameInfo.CurrentZone() == LevelMap.Zone.firecity){QuestTracker.GetByName("Focused").ResetProgress();}
				AlreadyCollided = true;
			}
			else if (GameInfo.Hero.Center.x > CollisionX && GameInfo.Hero.Center.x < EndX() && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstacleslide){
				// The evasion is credited as soon as the hero is sliding inside the window, not
				// after passing it.
				GameInfo.SubmitObstacleEvaded();
				if (GameInfo.CurrentZone() == LevelMap.Zone.farm){QuestTracker.GetByName("Duck!").IncreaseProgress();}
				AlreadyCollided = true;
			}
			else{collide = false;}
			break;
		case charge:
			// Charge has no upper bound, so any hero center past CollisionX resolves it in one of
			// the two branches below.
			if (GameInfo.Hero.Center.x > CollisionX && GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.obstaclecharge){
				// The Cannonball quest advances when the hero reaches the obstacle in the jump
				// action in the city zone.
				if (GameInfo.CurrentZone() == LevelMap.Zone.city && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstaclejump){QuestTracker.GetByName("Cannonball!").IncreaseProgress();}
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.obstacleflinch);
				// Levels 23 to 28 hide only the detail layer; all others hide the whole image so
				// the debris effect replaces it.
				if (GameInfo.CurrentLevel.ordinal()>=23 && GameInfo.CurrentLevel.ordinal() <=28){image.DrawDetail = false;}
				else{image.doDraw = false;}
				AlreadyCollided = true;
				// The debris effect is chosen by level range, with WoodExplode as the fallback;
				// the fire city range also adds a burn.
				if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){image.particle = new ParticleEffect(Sprite.TreesExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=47 && GameInfo.CurrentLevel.ordinal() <=52){image.particle = new ParticleEffect(Sprite.ArmaThornsExplode);}
				else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Abyss){image.particle = new ParticleEffect(Sprite.ThornsExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=17 && GameInfo.CurrentLevel.ordinal() <=22){image.particle = new ParticleEffect(Sprite.CratesExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){image.particle = new ParticleEffect(Sprite.CratesExplode);GameInfo.Hero.StatusEffectsToAdd.add(new FireBallEffect());}

				else if (GameInfo.CurrentLevel.ordinal()>=29 && GameInfo.CurrentLevel.ordinal() <=34){image.particle = new ParticleEffect(Sprite.BonesExplode);
				if (GameInfo.CurrentZone() == LevelMap.Zone.desert){
					GameInfo.Hero.StatusEffectsToAdd.add(new Fatigue());}
				}
				else if (GameInfo.CurrentLevel.ordinal()>=41 && GameInfo.CurrentLevel.ordinal() <=46){image.particle = new ParticleEffect(Sprite.TempleGoodExplode);}
				else{image.particle = new ParticleEffect(Sprite.WoodExplode);}
				
				GameInfo.PlaySoundRandomPitch(GameInfo.ChargeSmash, 1);
				// Restarts the new effect and advances it by 0.1 seconds so debris is visible on
				// the same frame.
				image.particle.allowCompletion();image.particle.start();
				image.ParticleDivideSpeed = 1.0f;
				image.particle.update(.1f);
				// A failed charge still breaks the obstacle but costs 10% of max health.
				GameInfo.Hero.DamageTaken += GameInfo.Hero.MaxHealth()*.1f;
				QuestTracker.Gauntlet = false;
				if (GameInfo.CurrentZone() == LevelMap.Zone.firecity){QuestTracker.GetByName("Focused").ResetProgress();}
			}
			else if (GameInfo.Hero.Center.x > CollisionX && GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.obstaclecharge){
				if (GameInfo.CurrentLevel.ordinal()>=23 && GameInfo.CurrentLevel.ordinal() <=28){
					image.DrawDetail = false;
					// With no spawned enemies on levels 23 to 28, the Boondoggle quest advances
					// and there is a 0.5% roll for a chest with unique gear.
					if (GameInfo.SpawnedEnemies.size()==0){QuestTracker.GetByName("Boondoggle?").IncreaseProgress();if (GearGenerator.r.nextFloat() < .005){GameInfo.treasure = new TreasureChest(new Gear(Gear.Rarity.unique));}}
				}
				else{image.doDraw = false;}
				AlreadyCollided = true;
				if (GameInfo.CurrentLevel.ordinal()>=11 && GameInfo.CurrentLevel.ordinal() <=16){image.particle = new ParticleEffect(Sprite.TreesExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=47 && GameInfo.CurrentLevel.ordinal() <=52){image.particle = new ParticleEffect(Sprite.ArmaThornsExplode);}
				else if (GameInfo.CurrentLevel == GameInfo.LevelArea.Abyss){image.particle = new ParticleEffect(Sprite.ThornsExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=17 && GameInfo.CurrentLevel.ordinal() <=22){image.particle = new ParticleEffect(Sprite.CratesExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=53 && GameInfo.CurrentLevel.ordinal() <=58){image.particle = new ParticleEffect(Sprite.CratesExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=29 && GameInfo.CurrentLevel.ordinal() <=34){image.particle = new ParticleEffect(Sprite.BonesExplode);}
				else if (GameInfo.CurrentLevel.ordinal()>=41 && GameInfo.CurrentLevel.ordinal() <=46){image.particle = new ParticleEffect(Sprite.TempleGoodExplode);}
				else{image.particle = new ParticleEffect(Sprite.WoodExplode);}
				
				GameInfo.PlaySoundRandomPitch(GameInfo.ChargeSmash, 1);
				image.particle.allowCompletion();image.particle.start();
				image.ParticleDivideSpeed = 1.0f;
				image.particle.update(.1f);
				// A successful charge plays the same smash and debris as a failed one but adds no
				// damage.
				GameInfo.SubmitObstacleEvaded();
			}
			else{collide = false;}
			break;
		default:
			collide = false;
			break;
			}
		}
		else{
			collide = false;
		}
		return collide;}
	/**
	 * Images with a detail region are always drawn, and doDraw only suppresses the detail; plain
	 * images are drawn only while both `image.doDraw` and this `doDraw` allow it.
	 */
	public void Draw(){
		if (image.detail != null){
			if (doDraw == false){
				image.DrawDetail = false;
			}
			image.Draw();
		}
		else{
		if (doDraw && image != null){image.Draw();}
		}
	}
}
