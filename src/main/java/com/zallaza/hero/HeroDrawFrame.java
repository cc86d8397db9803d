package com.zallaza.hero;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.GameInfo.GameState;
import com.zallaza.GameInfo.LevelArea;
import com.zallaza.Sprite;
import com.zallaza.gear.Gear.SkinRarity;

/**
 * Builds and draws the hero's sprite. It uses 512x512 textures composited from the equipped gear,
 * or, once FramesFromAtlas has set Atlas, a skin atlas whose regions are named by one-based frame
 * number.
 */
public class HeroDrawFrame {
	/**
	 * This is a zero-based index. With an atlas, the region looked up is FrameToDraw+1, so frame 0
	 * maps to region "1".
	 */
	public int FrameToDraw;
	/**
	 * Returns 31 whenever the chosen frame has no region in the atlas. A held frame that is
	 * missing does not fall back to FrameToDraw; it goes straight to 31.
	 */
	public int getFrameToDraw() {
		int frame = 31;
		if(TempHoldFrame > -1){ //use this frame
			if(Atlas == null || Atlas.findRegion((TempHoldFrame+1)+"") != null) frame = TempHoldFrame;
		}else if(Atlas == null || Atlas.findRegion((FrameToDraw+1)+"") != null) {
			frame = FrameToDraw;
		}
		return frame;
	}
	float tempFrameHoldTime = 0f; //used to temporarily force a current frame to remain displayed for a period of time
	float tempFrameTime = 0;
	int TempHoldFrame = -1;
	/**
	 * Every call restarts the hold timer. Passing -1 releases the hold at once, because
	 * getFrameToDraw only honours values above -1.
	 */
	public void TempHoldFrame(int FrameToHold, float HoldTime){ //set to -1 to stop holding current frame
		TempHoldFrame = FrameToHold;
		tempFrameHoldTime = HoldTime;
		tempFrameTime = 0;
	}
	/**
	 * Call this once per update. The hold ends only when accumulated time strictly exceeds
	 * HoldTime, so a HoldTime of 0 still lasts until the first update with nonzero elapsed time.
	 */
	public void UpdateTempHoldFrame(){
		tempFrameTime += GameInfo.ElapsedGameTime();
		if(tempFrameTime > tempFrameHoldTime){
			TempHoldFrame = -1;
		}
	}
	public float Rotation = 0f;
	/**
	 * This is the centre of the 512x512 frame canvas.
	 */
	Vector2 RotationOrigin = new Vector2(512/2, 512/2);
	/**
	 * CreateNewFrames fills slots 0-31 and CreateIdleFrame fills slot 32. Between those two calls,
	 * slot 32 holds the same Texture object as slot 31.
	 */
	public Texture[] frame = new Texture[33]; //this array holds the textures of the 33 animation frames generated from the hero's gear
	public int DrawX = 0;
	public int DrawY = 0;
	public TextureAtlas Atlas = null;
	public boolean Flip = false;
	public float Scale = 1;
	/**
	 * The frames are a snapshot of the gear in GameInfo.Hero at call time. Later equipment changes
	 * only show after this runs again.
	 */
	public void CreateNewFrames(){ //draw the hero in different positions so there is a library of 33 positions to choose from when drawing his evolving animations
		if (frame[32] != null && frame[32] != frame[31]){
			frame[32].dispose();
		}
		for (int i = 0; i < 32 ; i++){
			//first, initialize a pixmap to write to
			pixmap = new Pixmap(512,512,Pixmap.Format.RGBA8888); //512 dimensions makes it so I don't have to track an offset with character index positions
			
			//add each layer of armor to the final image for this particular frame in chronological layer order. background to foreground (far to near):
			//shield, left arm, left shoulder, left leg, left boot, torso, right leg, right boot, chest, belt, head, top chest, weapon, right arm, right shoulder.
			String append3 = "000";
			// Builds the five-digit one-based region suffix: i=0 gives "00001", i=8 gives "00009",
			// i=9 gives "00010", i=31 gives "00032".
			if(i < 9){
				append3 += "0" + String.valueOf(i+1);
			}else{
				append3 += String.valueOf(i+1);
			}
			// Every layer is painted over the same pixmap, so each later block covers the earlier
			// ones. Moving a block changes which part hides which; the shield goes first so
			// everything else sits in front of it.
			if (GameInfo.Hero.Shield.atlas1 != null && GameInfo.Hero.Weapon.isTwoHander == false && GameInfo.Hero.Shield.isHolyRelic == false){ //do not draw shield with two-handed weapon
				GameInfo.Hero.Shield.atlas1.DrawRegion(pixmap, "shield"+append3, GameInfo.Hero.Shield, i);
			}
			if (GameInfo.Hero.Gloves.atlas1 != null){
				GameInfo.Hero.Gloves.atlas1.DrawRegion(pixmap, "leftarm"+append3, GameInfo.Hero.Gloves, i);
			}
			if (GameInfo.Hero.Shoulders.atlas1 != null){
				GameInfo.Hero.Shoulders.atlas1.DrawRegion(pixmap, "leftshoulder"+append3, GameInfo.Hero.Shoulders, i);
			}
			// With legendary boots, neither leg is drawn from the pants. This holds in every frame
			// builder here.
			if (GameInfo.Hero.Pants.atlas1 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
				GameInfo.Hero.Pants.atlas1.DrawRegion(pixmap, "leftleg"+append3, GameInfo.Hero.Pants, i,false);
			}
			if (GameInfo.Hero.Boots.atlas1 != null){
				GameInfo.Hero.Boots.atlas1.DrawRegion(pixmap, "leftboot"+append3, GameInfo.Hero.Boots, i);
			}
			// Legendary pants draw "bottombelt" from atlas3 in place of "torso".
			if (GameInfo.Hero.Pants.skin == SkinRarity.legendary){
				GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "bottombelt"+append3, GameInfo.Hero.Pants, i);
			}else if (GameInfo.Hero.Pants.atlas3 != null){
				GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "torso"+append3, GameInfo.Hero.Pants, i);
			}
			if (GameInfo.Hero.Pants.atlas2 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
				GameInfo.Hero.Pants.atlas2.DrawRegion(pixmap, "rightleg"+append3, GameInfo.Hero.Pants, i,false);
			}
			if (GameInfo.Hero.Boots.atlas2 != null){
				GameInfo.Hero.Boots.atlas2.DrawRegion(pixmap, "rightboot"+append3, GameInfo.Hero.Boots, i);
			}
			if (GameInfo.Hero.Chest.atlas1 != null){
				GameInfo.Hero.Chest.atlas1.DrawRegion(pixmap, "chest"+append3, GameInfo.Hero.Chest, i);
			}
			if (GameInfo.Hero.Pants.atlas4 != null){
				GameInfo.Hero.Pants.atlas4.DrawRegion(pixmap, "belt"+append3, GameInfo.Hero.Pants, i);
			}
			// HideHelmet swaps the helmet for the bare face under the same "head" region name.
			if (GameInfo.HideHelmet == true){
				if (GameInfo.Hero.HeroFace.atlas1 != null){
					GameInfo.Hero.HeroFace.atlas1.DrawRegion(pixmap, "head"+append3, GameInfo.Hero.HeroFace, i);
				}
			}else if (GameInfo.Hero.Head.atlas1 != null){
				GameInfo.Hero.Head.atlas1.DrawRegion(pixmap, "head"+append3, GameInfo.Hero.Head, i);
			}
			if (GameInfo.Hero.Chest.atlas2 != null){
				GameInfo.Hero.Chest.atlas2.DrawRegion(pixmap, "topchest"+append3, GameInfo.Hero.Chest, i);
			}
			if (GameInfo.Hero.Weapon.atlas1 != null){
				GameInfo.Hero.Weapon.atlas1.DrawRegion(pixmap, "weapon"+append3, GameInfo.Hero.Weapon, i);
			}
			if (GameInfo.Hero.Gloves.atlas2 != null){
				GameInfo.Hero.Gloves.atlas2.DrawRegion(pixmap, "rightarm"+append3, GameInfo.Hero.Gloves, i);
			}
			if (GameInfo.Hero.Shoulders.atlas2 != null){
				GameInfo.Hero.Shoulders.atlas2.DrawRegion(pixmap, "rightshoulder"+append3, GameInfo.Hero.Shoulders, i);
			}
			//put the drawn hero on the texture frame array
			if (frame[i] != null){
				// The previous texture is disposed before it is replaced, so regenerating frames
				// does not keep old GPU textures alive.
				frame[i].dispose();
			}
			frame[i] = new Texture(pixmap);
			
			//set the texture filter
			frame[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			// A new pixmap is allocated on every iteration, so each one is released before the
			// next is made.
			pixmap.dispose();
		}
		//reuse the final frame as frame 32
		frame[32] = frame[31];
	}
	/**
	 * Assembles one pose from parts of different animation frames, each with its own x/y shift.
	 * The frame argument is always the region suffix minus one, for example "leftarm00004" with 3.
	 */
	public void CreateIdleFrame(){ //creates a specific position for idle, which is different from the frame that I would use for the attack animation library
		//first, initialize a pixmap to write to
		pixmap = new Pixmap(512,512,Pixmap.Format.RGBA8888); //512 dimensions makes it so I don't have to track an offset with character index positions
				
		//add each layer of armor to the final image for this particular frame in chronological layer order. background to foreground:
		//shield, left arm, left shoulder, left leg, left boot, torso, right leg, right boot, chest, belt, head, top chest, weapon, right arm, right shoulder.
		if (GameInfo.Hero.Shield.atlas1 != null && GameInfo.Hero.Weapon.isTwoHander == false && GameInfo.Hero.Shield.isHolyRelic == false){
			GameInfo.Hero.Shield.atlas1.DrawRegion(pixmap, "shield00001", GameInfo.Hero.Shield, 0,0,0);
		}
		if (GameInfo.Hero.Gloves.atlas1 != null){
			GameInfo.Hero.Gloves.atlas1.DrawRegion(pixmap, "leftarm00004", GameInfo.Hero.Gloves, 3,-20,0);
		}
		if (GameInfo.Hero.Shoulders.atlas1 != null){
			GameInfo.Hero.Shoulders.atlas1.DrawRegion(pixmap, "leftshoulder00016", GameInfo.Hero.Shoulders, 15,-18,-12);
		}
		if (GameInfo.Hero.Pants.atlas1 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas1.DrawRegion(pixmap, "leftleg00032", GameInfo.Hero.Pants, 31,false,-54,0);
		}
		if (GameInfo.Hero.Boots.atlas1 != null){
			GameInfo.Hero.Boots.atlas1.DrawRegion(pixmap, "leftboot00032", GameInfo.Hero.Boots, 31,-54,0);
		}
		if (GameInfo.Hero.Pants.skin == SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "bottombelt00010", GameInfo.Hero.Pants, 9,0,0);
		}else if (GameInfo.Hero.Pants.atlas3 != null){
			GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "torso00001", GameInfo.Hero.Pants, 0,6,-5);
		}
		if (GameInfo.Hero.Pants.atlas2 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas2.DrawRegion(pixmap, "rightleg00030", GameInfo.Hero.Pants, 29,false,-43,0);
		}
		if (GameInfo.Hero.Boots.atlas2 != null){
			GameInfo.Hero.Boots.atlas2.DrawRegion(pixmap, "rightboot00030", GameInfo.Hero.Boots, 29,-43,0);
		}
		if (GameInfo.Hero.Chest.atlas1 != null){
			GameInfo.Hero.Chest.atlas1.DrawRegion(pixmap, "chest00030", GameInfo.Hero.Chest, 29,-43,4);
		}
		if (GameInfo.Hero.Pants.atlas4 != null){
			GameInfo.Hero.Pants.atlas4.DrawRegion(pixmap, "belt00031", GameInfo.Hero.Pants, 30,-44,-3);
		}
		// Forced on so the idle pose always shows a face and never the helmet. It is set back to
		// false below, so any value it held before this call is lost.
		GameInfo.HideHelmet = true;
		if (GameInfo.HideHelmet == true){
			// Faces are loaded on demand here. The other layers are simply skipped when their
			// atlas is missing.
			if(GameInfo.Progress < 42){ //from progress 42 on, wear the possessed face
				if (GameInfo.Hero.HeroFace.atlas1 == null){
					GameInfo.Hero.HeroFace.LoadAssets();
				}
				GameInfo.Hero.HeroFace.atlas1.DrawRegion(pixmap, "head00001", GameInfo.Hero.HeroFace, 0,-23,-16);
			}else{
				if (GameInfo.Hero.PossessedFace.atlas1 == null){
					GameInfo.Hero.PossessedFace.LoadAssets();
				}
				GameInfo.Hero.PossessedFace.atlas1.DrawRegion(pixmap, "head00001", GameInfo.Hero.PossessedFace, 0,-23,-15);
			}
		}else if (GameInfo.Hero.Head.atlas1 != null){
			GameInfo.Hero.Head.atlas1.DrawRegion(pixmap, "head00001", GameInfo.Hero.Head, 0,-23,-15);
		}
		GameInfo.HideHelmet = false;
		if (GameInfo.Hero.Chest.atlas2 != null){
			GameInfo.Hero.Chest.atlas2.DrawRegion(pixmap, "topchest00017", GameInfo.Hero.Chest, 16,0,0);
		}
		if (GameInfo.Hero.Weapon.atlas1 != null){
			GameInfo.Hero.Weapon.atlas1.DrawRegion(pixmap, "weapon00004", GameInfo.Hero.Weapon, 3,-18,12);
		}
		if (GameInfo.Hero.Gloves.atlas2 != null){
			GameInfo.Hero.Gloves.atlas2.DrawRegion(pixmap, "rightarm00027", GameInfo.Hero.Gloves, 26,46,-8);
		}
		if (GameInfo.Hero.Shoulders.atlas2 != null){
			GameInfo.Hero.Shoulders.atlas2.DrawRegion(pixmap, "rightshoulder00007", GameInfo.Hero.Shoulders, 6,-34,0);
		}
		//put the drawn hero on the texture frame array
		if (frame[32] != null && frame[32] != frame[31]){
			frame[32].dispose();
		}
		frame[32] = new Texture(pixmap);
		//set the texture filter
		frame[32].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pixmap.dispose();
	}
	public Texture wifedeathframe;
	Pixmap pixmap;
	/**
	 * One fixed pose at frame index 17, region suffix "00018". It has no shield or weapon layer,
	 * and the head always comes from PossessedFace.
	 */
	public void CreateWifeDeathFrame(){
		int i = 17;
		//first, initialize a pixmap to write to
		pixmap = new Pixmap(512,512,Pixmap.Format.RGBA8888); //512 dimensions makes it so I don't have to track an offset with character index positions
				
		//add each layer of armor to the final image for this particular frame in chronological layer order. background to foreground (far to near):
		//left arm, left shoulder, left leg, left boot, torso, right leg, right boot, chest, belt, head, top chest, right arm, right shoulder.
		String append3 = "000";
		if(i < 9){
			append3 += "0" + String.valueOf(i+1);
		}else{
			append3 += String.valueOf(i+1);
		}
		if (GameInfo.Hero.Gloves.atlas1 != null){
			GameInfo.Hero.Gloves.atlas1.DrawRegion(pixmap, "leftarm"+append3, GameInfo.Hero.Gloves, i);
		}
		if (GameInfo.Hero.Shoulders.atlas1 != null){
			GameInfo.Hero.Shoulders.atlas1.DrawRegion(pixmap, "leftshoulder"+append3, GameInfo.Hero.Shoulders, i);
		}
		if (GameInfo.Hero.Pants.atlas1 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas1.DrawRegion(pixmap, "leftleg"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Boots.atlas1 != null){
			GameInfo.Hero.Boots.atlas1.DrawRegion(pixmap, "leftboot"+append3, GameInfo.Hero.Boots, i);
		}
		if (GameInfo.Hero.Pants.skin == SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "bottombelt"+append3, GameInfo.Hero.Pants, i);
		}else if (GameInfo.Hero.Pants.atlas3 != null){
			GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "torso"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Pants.atlas2 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas2.DrawRegion(pixmap, "rightleg"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Boots.atlas2 != null){
			GameInfo.Hero.Boots.atlas2.DrawRegion(pixmap, "rightboot"+append3, GameInfo.Hero.Boots, i);
		}
		if (GameInfo.Hero.Chest.atlas1 != null){
			GameInfo.Hero.Chest.atlas1.DrawRegion(pixmap, "chest"+append3, GameInfo.Hero.Chest, i);
		}
		if (GameInfo.Hero.Pants.atlas4 != null){
			GameInfo.Hero.Pants.atlas4.DrawRegion(pixmap, "belt"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.PossessedFace.atlas1 != null){
			GameInfo.Hero.PossessedFace.atlas1.DrawRegion(pixmap, "head"+append3, GameInfo.Hero.PossessedFace, i);
		}
		if (GameInfo.Hero.Chest.atlas2 != null){
			GameInfo.Hero.Chest.atlas2.DrawRegion(pixmap, "topchest"+append3, GameInfo.Hero.Chest, i);
		}
		if (GameInfo.Hero.Gloves.atlas2 != null){
			GameInfo.Hero.Gloves.atlas2.DrawRegion(pixmap, "rightarm"+append3, GameInfo.Hero.Gloves, i);
		}
		if (GameInfo.Hero.Shoulders.atlas2 != null){
			GameInfo.Hero.Shoulders.atlas2.DrawRegion(pixmap, "rightshoulder"+append3, GameInfo.Hero.Shoulders, i);
		}
		//create the frame
		wifedeathframe = new Texture(pixmap);
		//set the texture filter
		wifedeathframe.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pixmap.dispose();
	}
	Texture HeroKillsWifeFrame;
	public void CreateHeroKillsWifeFrame(){
		// A fixed pose at frame index 30, region suffix "00031". The head always uses the Head
		// atlas, whatever HideHelmet holds.
		int i = 30;
		//first, initialize a pixmap to write to
		pixmap = new Pixmap(512,512,Pixmap.Format.RGBA8888); //512 dimensions makes it so I don't have to track an offset with character index positions
				
		//add each layer of armor to the final image for this particular frame in chronological layer order. background to foreground (far to near):
		//shield, left arm, left shoulder, left leg, left boot, torso, right leg, right boot, chest, belt, head, top chest, weapon, right arm, right shoulder.
		String append3 = "000";
		if(i < 9){
			append3 += "0" + String.valueOf(i+1);
		}else{
			append3 += String.valueOf(i+1);
		}
		if (GameInfo.Hero.Shield.atlas1 != null && GameInfo.Hero.Weapon.isTwoHander == false && GameInfo.Hero.Shield.isHolyRelic == false){ //do not draw shield with two-handed weapon
			GameInfo.Hero.Shield.atlas1.DrawRegion(pixmap, "shield"+append3, GameInfo.Hero.Shield, i);
		}
		if (GameInfo.Hero.Gloves.atlas1 != null){
			GameInfo.Hero.Gloves.atlas1.DrawRegion(pixmap, "leftarm"+append3, GameInfo.Hero.Gloves, i);
		}
		if (GameInfo.Hero.Shoulders.atlas1 != null){
			GameInfo.Hero.Shoulders.atlas1.DrawRegion(pixmap, "leftshoulder"+append3, GameInfo.Hero.Shoulders, i);
		}
		if (GameInfo.Hero.Pants.atlas1 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas1.DrawRegion(pixmap, "leftleg"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Boots.atlas1 != null){
			GameInfo.Hero.Boots.atlas1.DrawRegion(pixmap, "leftboot"+append3, GameInfo.Hero.Boots, i);
		}
		if (GameInfo.Hero.Pants.skin == SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "bottombelt"+append3, GameInfo.Hero.Pants, i);
		}else if (GameInfo.Hero.Pants.atlas3 != null){
			GameInfo.Hero.Pants.atlas3.DrawRegion(pixmap, "torso"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Pants.atlas2 != null && GameInfo.Hero.Boots.skin != SkinRarity.legendary){
			GameInfo.Hero.Pants.atlas2.DrawRegion(pixmap, "rightleg"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Boots.atlas2 != null){
			GameInfo.Hero.Boots.atlas2.DrawRegion(pixmap, "rightboot"+append3, GameInfo.Hero.Boots, i);
		}
		if (GameInfo.Hero.Chest.atlas1 != null){
			GameInfo.Hero.Chest.atlas1.DrawRegion(pixmap, "chest"+append3, GameInfo.Hero.Chest, i);
		}
		if (GameInfo.Hero.Pants.atlas4 != null){
			GameInfo.Hero.Pants.atlas4.DrawRegion(pixmap, "belt"+append3, GameInfo.Hero.Pants, i);
		}
		if (GameInfo.Hero.Head.atlas1 != null){
			GameInfo.Hero.Head.atlas1.DrawRegion(pixmap, "head"+append3, GameInfo.Hero.Head, i);
		}
		if (GameInfo.Hero.Chest.atlas2 != null){
			GameInfo.Hero.Chest.atlas2.DrawRegion(pixmap, "topchest"+append3, GameInfo.Hero.Chest, i);
		}
		if (GameInfo.Hero.Weapon.atlas1 != null){
			GameInfo.Hero.Weapon.atlas1.DrawRegion(pixmap, "weapon"+append3, GameInfo.Hero.Weapon, i);
		}
		if (GameInfo.Hero.Gloves.atlas2 != null){
			GameInfo.Hero.Gloves.atlas2.DrawRegion(pixmap, "rightarm"+append3, GameInfo.Hero.Gloves, i);
		}
		if (GameInfo.Hero.Shoulders.atlas2 != null){
			GameInfo.Hero.Shoulders.atlas2.DrawRegion(pixmap, "rightshoulder"+append3, GameInfo.Hero.Shoulders, i);
		}
		//create the frame
		HeroKillsWifeFrame = new Texture(pixmap);
		//set the texture filter
		HeroKillsWifeFrame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pixmap.dispose();
	}
	public void FramesFromAtlas(TextureAtlas atlas){
		Atlas = atlas;
	}
	/**
	 * With Atlas cleared, Draw goes back to the generated frame textures.
	 */
	public void RemoveSkin(){
		Atlas = null;
	}

	//draw a texture region to the pixmap at its original drawing offsets
	public Pixmap DrawToPixmap(TextureAtlas atlas, String location, Pixmap pixmap){
		AtlasRegion region;
		// location must name a region of atlas. A missing name leaves region null, and the next
		// line then fails.
		region = atlas.findRegion(location);
		int NewFrameXheight = 512;
		// prepare() must run before consumePixmap(). The whole atlas page is read back, then
		// disposed once its region has been copied.
		region.getTexture().getTextureData().prepare();
		Pixmap subPixmap = region.getTexture().getTextureData().consumePixmap();
		// Atlas offsetY counts up from the bottom of the original image, while pixmap y counts
		// down from the top. So the destination y is 512 - offsetY - height: offsetY 100 with
		// height 200 puts the region's top at y 212.
		pixmap.drawPixmap(subPixmap, (int)region.offsetX, NewFrameXheight-(int)region.offsetY-region.getRegionHeight(), 
				region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
		subPixmap.dispose();
		return pixmap;
	}
	/**
	 * At the temple boss from level progress 7 on, CreateHeroKillsWifeFrame must already have run,
	 * since its texture is drawn directly.
	 */
	public void Draw(Hero hero){
		//temple boss in adventure mode from level progress 7 on: draw the fixed hero-kills-wife frame
		if (GameInfo.CurrentLevel == LevelArea.TempleBoss && GameInfo.CurrentGameState == GameState.adventure && GameInfo.LevelProgress >= 7){ 
			Sprite.Batch.draw(HeroKillsWifeFrame, hero.DrawLocation().x + 25, hero.DrawLocation().y + 10);
		}else{
			// The first pass is untinted apart from the hero's alpha. A second pass with the level
			// tint is then drawn on top of it.
			Sprite.Batch.setColor(1f, 1f, 1f, hero.alpha);
			if (Flip){
				if (hero.DrawShadow){
					// When flipped, the shadow uses its own x offset.
					Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), hero.DrawLocation().x+hero.shadowXflip, hero.shadowY);
				}
				if (Atlas != null){
					// Mirrors within the 512-wide canvas. The region's left edge moves to 512 -
					// (offsetX + width)*Scale, so offsetX 100 and width 200 at Scale 1 land at x
					// 212.
					TextureRegion drawframe = new TextureRegion(Atlas.findRegion(getFrameToDraw()+1+""));
					drawframe.flip(true, false);
					Sprite.Batch.draw(drawframe, 
						hero.DrawLocation().x+(512 - Atlas.findRegion(getFrameToDraw()+1+"").offsetX*Scale 
						- Atlas.findRegion(getFrameToDraw()+1+"").getRegionWidth()*Scale), 
						hero.DrawLocation().y+Atlas.findRegion(getFrameToDraw()+1+"").offsetY*Scale, drawframe.getRegionWidth()*Scale, drawframe.getRegionHeight()*Scale);
				}else{
					// Generated frames span the full 512 canvas, so flipping in place needs no
					// offset correction. Scale is not applied to them.
					TextureRegion drawframe = new TextureRegion(frame[getFrameToDraw()]);
					drawframe.flip(true, false);
					Sprite.Batch.draw(drawframe, hero.DrawLocation().x, hero.DrawLocation().y);
				}
			}else{
				if (hero.DrawShadow == true){
					Sprite.Batch.draw(Sprite.ParticleEffectAtlas.findRegion("shadow"), hero.DrawLocation().x+hero.shadowX, hero.shadowY);
				}
				if (Atlas != null){
					TextureRegion drawframe = new TextureRegion(Atlas.findRegion(getFrameToDraw()+1+""));
					Sprite.Batch.draw(drawframe, 
							hero.DrawLocation().x+Atlas.findRegion(getFrameToDraw()+1+"").offsetX*Scale, 
							hero.DrawLocation().y+Atlas.findRegion(getFrameToDraw()+1+"").offsetY*Scale, 
							drawframe.getRegionWidth()*Scale, drawframe.getRegionHeight()*Scale);
				}else{
					TextureRegion drawframe = new TextureRegion(frame[getFrameToDraw()]);
					Sprite.Batch.draw(drawframe, hero.DrawLocation().x, hero.DrawLocation().y);
				}
			}
			
			//draw the hero again with the level color tint
			Sprite.SetLevelColorTint();
			//keep the tint's alpha no higher than the hero's alpha
			Sprite.Batch.setColor(Sprite.Batch.getColor().r, Sprite.Batch.getColor().g, Sprite.Batch.getColor().b, Math.min(Sprite.Batch.getColor().a, hero.alpha));
			if (Flip){
				if (Atlas != null){
					TextureRegion drawframe = new TextureRegion(Atlas.findRegion(getFrameToDraw()+1+""));
					drawframe.flip(true, false);
					Sprite.Batch.draw(drawframe, 
						hero.DrawLocation().x+(512 - Atlas.findRegion(getFrameToDraw()+1+"").offsetX*Scale 
						- Atlas.findRegion(getFrameToDraw()+1+"").getRegionWidth()*Scale), 
						hero.DrawLocation().y+Atlas.findRegion(getFrameToDraw()+1+"").offsetY*Scale, drawframe.getRegionWidth()*Scale, drawframe.getRegionHeight()*Scale);
				}else{
					TextureRegion drawframe = new TextureRegion(frame[getFrameToDraw()]);
					drawframe.flip(true, false);
					Sprite.Batch.draw(drawframe, hero.DrawLocation().x, hero.DrawLocation().y);
				}
			}else{
				if (Atlas != null){
					TextureRegion drawframe = new TextureRegion(Atlas.findRegion(getFrameToDraw()+1+""));
					Sprite.Batch.draw(drawframe, 
							hero.DrawLocation().x+Atlas.findRegion(getFrameToDraw()+1+"").offsetX*Scale, 
							hero.DrawLocation().y+Atlas.findRegion(getFrameToDraw()+1+"").offsetY*Scale, 
							drawframe.getRegionWidth()*Scale, drawframe.getRegionHeight()*Scale);
				}else{
					TextureRegion drawframe = new TextureRegion(frame[getFrameToDraw()]);
					Sprite.Batch.draw(drawframe, hero.DrawLocation().x, hero.DrawLocation().y);
				}
			}
			// Restores opaque white so later batch draws are not tinted or faded by the hero's
			// colour.
			Sprite.Batch.setColor(1f, 1f, 1f, 1f);
		}
	}
}
