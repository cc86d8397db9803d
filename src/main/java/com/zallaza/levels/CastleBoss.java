/*
 * Scripts the castle boss fight and what follows it, and generates an endless castle backdrop
 * behind it. Update advances a state machine held in GameInfo.LevelProgress: it waits for the
 * opening dialogue, frees the treasure, lets the hero leap, then brings in a second Hero, Malak,
 * for a closing conversation before returning home. ManageTerrain keeps Layer3 supplied with
 * indoor or outdoor wall segments. It switches between them every few segments and places doors,
 * an obstacle course and decorations at each switch. Draw and DrawTopLayer paint the layers back
 * to front, with Layer1, the buttons and the fade drawn over everything else.
 */
package com.zallaza.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Camera;
import com.zallaza.Drawable;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.StatusEffects.StatusEffect;
import com.zallaza.enemies.EnemyRoster;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CastleBoss extends Level
{
	/**
	 * Takes layer regions from the two castle atlases and sets their scroll factors before
	 * LoadTerrain. The King drawable is fixed in Layer2 at x 1980, and LevelProgress starts at -1
	 * so that Update first waits for the opening dialogue.
	 */
	public CastleBoss()
	{		
		Layer1 = Sprite.Castle1.findRegion("Layer1");
		Layer2 = Sprite.Castle1.findRegion("Layer2");
		Layer3 = Sprite.Castle2.findRegion("Layer3");
		Layer3Outside = Sprite.Castle2.findRegion("Layer3Outside");
		Layer4 = Sprite.Castle2.findRegion("Layer4");
		
		Layer1Distance = 1;
		Layer2Distance = 1;
		Layer3Distance = 1;
		Layer4Distance = .4f;
		
		LoadTerrain();
		
		// Dark grey fill colour that Draw uses for the 800x440 background box behind all layers.
		R = .2f;
		G = .2f;
		B = .2f;
		
		TextureAtlas.AtlasRegion king = Sprite.Castle1.findRegion("King");
		float locationx = 1980;
		Layer2Objects.add(new Drawable(king, new Vector2(locationx, 199), Layer2Distance));
		
		GameInfo.LevelProgress = -1;
		GameInfo.PlaySong(GameInfo.DraxTheme);
	}
	
	public CastleBoss (boolean Loot)
	{
		
	}
	
	
	boolean up = false;
	/**
	 * True while LoopLayer3Terrain appends outdoor segments, false while it appends indoor ones;
	 * ManageTerrain reads it to choose decorations.
	 */
	boolean isOutside = false;
	/**
	 * Number of Layer3 segments still to append before the indoor/outdoor switch. Starting at 10,
	 * appends 1–9 stay indoor and the 10th is the first outdoor one.
	 */
	int ChangeSceneryCountdown = 10;
	TextureAtlas.AtlasRegion Layer3Outside;
	
	@Override
	public void Update()
	{
		super.Update();
		
		// Calls IncreaseGameProgress on every update in which no enemies are spawned and Progress
		// is below 24.
		if(GameInfo.SpawnedEnemies.isEmpty() && GameInfo.Progress < 24)
			GameInfo.IncreaseGameProgress();
		
		// Malak is null until state 0 creates him, so he isn't updated before then.
		if(Malak != null) Malak.UpdateActing();
		
		// States run in the order -1, -5, -4, then 0 through 5; -3 and -2 are never set here. Each
		// case waits for its own condition, so a state can last many frames.
		switch(GameInfo.LevelProgress)
		{
		// Waits for a treasure to exist, sends it left and starts slow motion, then moves to -4.
		case -5:
			if(GameInfo.treasure != null)
			{
				GameInfo.treasure.GoLeft = true;
				GameInfo.StartSlowMotion(2,4,4);
				GameInfo.LevelProgress++;
			}
			break;
		case -4: // act
			// When the hero starts running again, he leaps, the state jumps to 0 and any
			// "Confused" effect is cleared.
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run)
			{
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.originleap);
				GameInfo.LevelProgress = 0;
				
				
				// The match is collected first and removed after the loop, so the list isn't
				// changed while it is iterated. Only the last "Confused" entry found is removed.
				StatusEffect removeThis = null;
				for(StatusEffect s : GameInfo.Hero.StatusEffects)
					if(s.name.equals("Confused"))
						removeThis = s;
				
				if(removeThis != null)
					removeThis.Remove(GameInfo.Hero.StatusEffects);
			}
			break;
		case -1: // dialogue
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance)
			{
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(434), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(435), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(436), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(437), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(438), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(439), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(440), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(441), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(442), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(443), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(444), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(445), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(446), GameInfo.Enemy, false));
				lines.add(new DialogueLine(Sprite.GetText(447), GameInfo.Enemy, false));
				
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress = -5;
			}
			break;
		case 0: // Boss defeated
			// Fires once all spawned enemies are gone and the treasure is cleared. It creates
			// Malak, which cases 1–4 rely on being non-null.
			if(GameInfo.SpawnedEnemies.isEmpty() && GameInfo.treasure == null)
			{
				 //release hero
				GameInfo.Hero.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				GameInfo.LevelProgress++;
				
				Malak = new Hero(Sprite.Malak);
				// Malak starts 1000 units behind the hero, running, at a fixed ground height of
				// 188.
				Malak.Center.x = GameInfo.Hero.Center.x - 1000;
				Malak.Center.y = 188f;
				Malak.Animator.BeginNewAction(HeroAnimator.Action.run);
				Malak.AdjustBattleStanceFrames = false;
			}
			break;
		case 1:
			if(GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.battlestance) // wait for hero to look like he's ready to take him after Malak runs to him
				GameInfo.LevelProgress++;
			break;
		case 2:
			// Malak keeps running until his x reaches the dying enemy's x, then kneels there.
			if(Malak.Center.x >= GameInfo.DyingEnemy.Center.x)
			{
				Malak.Animator.BeginNewAction(HeroAnimator.Action.kneel);
				GameInfo.LevelProgress++;
			}
			break;
		case 3:
			// Waits until the kneel action's timer reaches 1 before opening the conversation, so
			// the kneel is seen first.
			if(Malak.Animator.timeSinceActionStarted >= 1 )
			{
				////////////// the conversation
				lines = new ArrayList<DialogueLine>();
				lines.add(new DialogueLine(Sprite.GetText(448), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(449), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(450), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(451), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(452), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(453), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(454), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(455), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(456), GameInfo.Hero, true));
				lines.add(new DialogueLine(Sprite.GetText(457), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(458), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(459), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(460), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(461), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(462), Malak, false));
				lines.add(new DialogueLine(Sprite.GetText(463), GameInfo.Hero, false));
				lines.add(new DialogueLine(Sprite.GetText(467), Malak, false));
				
				GameInfo.CurrentDialogue = new Dialogue(lines);
				GameInfo.LevelProgress++;
			}
			break;
		case 4:
			// A tap faces Malak the other way in battle stance while the dialogue carries on.
			if(Gesture.Tapped)
			{
				Malak.Animator.BeginNewAction(HeroAnimator.Action.battlestance);
				Malak.Frame.Flip = true;
				GameInfo.LevelProgress++;
			}
			break;
		case 5:
			// Once the conversation closes, the hero is unflipped and the level returns home.
			if(GameInfo.CurrentDialogue == null)
			{
				GameInfo.Hero.Frame.Flip = false;
				BackToHome();
			}
			break;
		}
	} //Update
	
	@Override
	public void ManageTerrain() 
	{
		if (LoopTerrain(Layer1Terrain)){}
		if (LoopTerrain(Layer2Terrain)){ObjectCleanup();}
		
		// LoopLayer3Terrain may toggle isOutside before returning, so the checks below match the
		// segment it just appended. The Layer2 pillar is placed for every new segment.
		if (LoopLayer3Terrain(Layer3Terrain))
		{
			CreateLayer2Pillar();
			
			if(isOutside)
			{
				AddLayer3Curtain();
				CreateLayer3Lamp();
			}
				
			if(!isOutside)
			{
				CreateLayer3WindowWall();
				CreateLayer3Banner();
			}
			ObjectCleanup();
		}
		
		if (LoopTerrain(Layer4Terrain)){}
	}


	private void AddLayer3Curtain() 
	{
		TextureAtlas.AtlasRegion curtain = Sprite.Castle2.findRegion("Layer3OutsideCurtain");
		// Puts the curtain half its own width past the location of the newest Layer3 segment; its
		// y centres the region above its atlas offsetY.
		float locationx = Layer3Terrain.get(Layer3Terrain.size() - 1).Location().x + curtain.getRegionWidth()/2;
		Layer3Objects.add(new Drawable(curtain, new Vector2(locationx, curtain.getRegionHeight()/2 + curtain.offsetY), Layer3Distance));
	}
	
	/**
	 * Returns true only when a segment was appended to Layer3Terrain; an empty list or an
	 * unchanged one returns false.
	 */
	public boolean LoopLayer3Terrain(List<Drawable> layer)
	{
		if (layer.size() != 0) //list not empty
		{
			boolean isTransition = false;
			// A new segment is appended only once the last one's draw x drops below 800, keeping
			// one segment ready ahead of the camera.
			if(layer.get(layer.size()-1).DrawLocation().x < 800)
			{
				ChangeSceneryCountdown--;
				if(ChangeSceneryCountdown <= 0)
				{
					// nextInt(8) gives 0–7, so each later stretch lasts 4 to 11 segments before
					// switching again.
					ChangeSceneryCountdown = new Random().nextInt(8) + 4;
					isOutside = !isOutside;
					isTransition = true;
				}
				
				if(isOutside == false)
				{
					// The new segment is created at x 0 and then moved to start at the previous
					// last segment's EndX, so segments join end to end.
					float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
					Layer3Terrain.add(new Drawable(Layer3, new Vector2(0, Layer3.getRegionHeight()/2 + Layer3.offsetY), Layer3Distance));
					Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
				}
				else // is outside
				{
					float endx = Layer3Terrain.get(Layer3Terrain.size() - 1).EndX();
					Layer3Terrain.add(new Drawable(Layer3Outside, new Vector2(0, Layer3Outside.getRegionHeight()/2 + Layer3Outside.offsetY), Layer3Distance));
					Layer3Terrain.get(Layer3Terrain.size() - 1).SetLocation(endx);
				}				
				
				if(isTransition)
				{
					TextureAtlas.AtlasRegion Layer1Door = Sprite.Castle1.findRegion("Layer1Door");
					TextureAtlas.AtlasRegion Layer2Door = Sprite.Castle1.findRegion("Layer2Door");
					
					// Shifts the Layer1 door by the difference in atlas offsets, so it lines up
					// with the Layer2 door drawn at beginX.
					float offset = Layer1Door.offsetX - Layer2Door.offsetX;
					float beginX = NewTerrainStartX(Layer3Terrain);
					
					Layer1Objects.add(new Drawable(Layer1Door, new Vector2(beginX + offset, Layer1Door.getRegionHeight()/2 + Layer1Door.offsetY), Layer1Distance));
				
					Drawable l2door = new Drawable(Layer2Door, new Vector2(beginX, Layer2Door.getRegionHeight()/2 + Layer2Door.offsetY), Layer2Distance, Sprite.Castle1.findRegion("Layer2DoorDetail"));
					// The course spans 300 units on each side of the door and has a single charge
					// obstacle at the door, positioned by its detail region.
					ObstacleCourse course = new ObstacleCourse(beginX - 300, beginX + 300);
					course.obstacles.add(new Obstacle(beginX, Obstacle.EvasionType.charge, l2door, l2door.DetailLocation().x));
					GameInfo.Spawn(course);
					
					// Called with the new segment's start and 400 units of clearance each time the
					// scenery switches.
					FixSpatialOverlap(NewTerrainStartX(Layer3Terrain), 400);
				}

				return true; // List was not empty
			}
			else // not offscreen so don't push
			{	
				// Drops the oldest segment once the camera has moved 800 past its end, after
				// dividing that end by its cameradisplacement.
				if (Camera.Location.x - 800 > (layer.get(0).EndX() / layer.get(0).cameradisplacement))
					layer.remove(0);
				return false; // no need to add terrain, one is at the ready offscreen
			}
		}
		else
			return false; // List was empty
	}
	
	private void CreateLayer3WindowWall() 
	{
		Random r = new Random();
		// Skipped on half the calls, so windows, banners and lamps appear on roughly half of the
		// segments.
		if(r.nextBoolean()) return;
		
		TextureAtlas.AtlasRegion wall = Sprite.Castle2.findRegion("Layer3Object1");
		float locationx = NewTerrainStartX(Layer3Terrain);
		// Adds the wall's atlas offset relative to the Layer3 segment's offset, plus half the wall
		// width, to the segment start.
		locationx += (wall.offsetX - Layer3.offsetX + wall.getRegionWidth()/2);
		Layer3Objects.add(new Drawable(wall, new Vector2(locationx, wall.getRegionHeight()/2 + wall.offsetY), Layer3Distance));
	}

	private void CreateLayer3Banner() 
	{
		Random r = new Random();
		if(r.nextBoolean()) return;
		
		TextureAtlas.AtlasRegion banner = Sprite.Castle2.findRegion("Layer3Object2");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (banner.offsetX - Layer3.offsetX + banner.getRegionWidth()/2);
		Layer3Objects.add(new Drawable(banner, new Vector2(locationx, banner.getRegionHeight()/2 + banner.offsetY), Layer3Distance));
	}
	
	private void CreateLayer2Pillar() 
	{
		// Unlike the Layer3 decorations, the pillar has no random skip, so every new Layer3
		// segment gets one.
		TextureAtlas.AtlasRegion pillar = Sprite.Castle1.findRegion("Layer2Pillar");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (pillar.offsetX - Layer3.offsetX + pillar.getRegionWidth()/2);
		Layer2Objects.add(new Drawable(pillar, new Vector2(locationx, pillar.getRegionHeight()/2 + pillar.offsetY), Layer2Distance));
	}
	
	private void CreateLayer3Lamp() 
	{
		Random r = new Random();
		if(r.nextBoolean()) return;
		
		TextureAtlas.AtlasRegion lamp = Sprite.Castle2.findRegion("Layer3Lamp");
		float locationx = NewTerrainStartX(Layer3Terrain);
		locationx += (lamp.offsetX - Layer3.offsetX + lamp.getRegionWidth()/2);
		Layer3Objects.add(new Drawable(lamp, new Vector2(locationx, lamp.getRegionHeight()/2 + lamp.offsetY), Layer3Distance));
	}
	
	@Override
	public void Draw()
	{
		// The batch colour is copied and restored, so the tint for the background box doesn't
		// carry into the layer drawing.
		Color c = Sprite.Batch.getColor().cpy();
			Sprite.Batch.setColor(R, G, B,A);
			Sprite.DrawBox(0,0,800,440);	
		Sprite.Batch.setColor(c);
			
		if (Layer9 != null)
	    {
			for(Drawable terrain : Layer9Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer9Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
	    }
		
		if (Layer8 != null)
	    {
			for(Drawable terrain : Layer8Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer8Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
	    }
		
		if (Layer7 != null)
	    {
			for(Drawable terrain : Layer7Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer7Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
	    }
		
		if (Layer6 != null)
	    {
			for(Drawable terrain : Layer6Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer6Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
	    }
		
		if (Layer5 != null)
	    {
			for(Drawable terrain : Layer5Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer5Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
	    }
		
		if (Layer4 != null)
	    {
			for(Drawable terrain : Layer4Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer4Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}
	    }

		if (Layer3 != null)
	    {		
			for(Drawable terrain : Layer3Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer3Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}	    	
	    }
		
		if (Layer2 != null)
	    {		
			for(Drawable terrain : Layer2Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
			for(Drawable object : Layer2Objects)
			{
				if(object.Area().overlaps(Camera.Area()))
					object.Draw();
			}	 
			// Obstacle courses are drawn over Layer2 objects, and only when Layer2 is set.
			for(ObstacleCourse o : GameInfo.ObstacleCourses)
				o.Draw();
	    }
		
		// Malak is drawn after every back layer but before DrawTopLayer, so Layer1 can still cover
		// him.
		if(Malak != null) Malak.Draw();
	}
	
	@Override
	public void DrawTopLayer()
	{
		if (Layer1 != null)
		{		
			for(Drawable terrain : Layer1Terrain)
			{
				if(terrain.Area().overlaps(Camera.Area()))
					terrain.Draw();
			}
		}
		// Layer1 objects, such as the doors placed at scenery switches, are drawn even when the
		// Layer1 region is null.
		for(Drawable object : Layer1Objects)
		{
			if(object.Area().overlaps(Camera.Area()))
				object.Draw();
		}
		
		if(BringInButtons)
    	{
    		
			BackToHome.Draw();
    		Continue.Draw();
    		// With a controller, 33x32 button icons are drawn at the corners of the two button
    		// areas.
    		if(Gesture.UsingController())
    		{
    			Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"),BackToHome.area.x ,BackToHome.area.y  ,33,32);
    			Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"),Continue.area.x ,Continue.area.y  ,33,32);
    		}
    	}
		// The fade is handled last so it covers everything this method drew.
		HandleFadeToBlack();
	}
	
	@Override
	public void SpawnEnemies() 
	{
		// A single boss from the Level4 roster; state 0 waits for the spawned list to empty.
		GameInfo.Spawn(EnemyRoster.Get(EnemyRoster.Level4.Boss));
	}

	Hero Malak;
}
