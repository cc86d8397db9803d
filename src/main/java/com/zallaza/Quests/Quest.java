/*
 * Holds one quest's name, description, zone, progress count, goal and key reward, and persists it
 * as a '-'-separated record that the string constructor parses back. Progress methods raise the
 * count, run CheckForCompletion (which grants a key by rarity, posts an alert and unlocks an
 * achievement) and save every quest through GameInfo. The non-silent progress methods also enqueue
 * the quest on QuestTracker.QueueAdventureProgress. The tracker then drives
 * UpdateProgressNotification and DrawProgressNotification to slide a progress bar in, hold it, and
 * slide it out. The small- and large-frame draw methods render the quest in list and detail views.
 */
package com.zallaza.Quests;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.UI.LevelMap;
import com.zallaza.effects.Alert;
import com.zallaza.gear.Gear;

public class Quest 
{
	/**
	 * Once true, nothing in this class clears it, and every progress and reset method turns into a
	 * no-op.
	 */
	public boolean isComplete = false;
	String Name = "";
	String Description = "";
	public LevelMap.Zone Zone;
	public int QuestProgress;
	public int Goal;
	public Gear.Rarity Award;
	
	/**
	 * Slide state of the progress notification; QuestTracker treats returning to out as the end of
	 * the notification.
	 */
	SmallFrameState CurrentState = SmallFrameState.out;
	/**
	 * Vertical offset of the notification: 0 at rest, -80 when fully slid in.
	 */
	float AdjustY = 0;
	/**
	 * Seconds spent in the in state; reset to 0 on entering it.
	 */
	float TimeIn = 0;
	int AdjustSmallFrameY = -30;
	Vector2 ProgressCenter = new Vector2(400,440);
	
	
	/**
	 * Parses a WriteSave record: the fields split on '-' are name, description, zone ordinal,
	 * progress, goal and rarity ordinal, so neither the name nor the description may contain '-'.
	 */
	public Quest(String load)
	{
		String[] data = load.split("-");
		Name = data[0];
		Description = data[1];
		Zone = LevelMap.Zone.values()[Integer.parseInt(data[2])];
		QuestProgress = Integer.parseInt(data[3]);
		Goal = Integer.parseInt(data[4]);
		Award = Gear.Rarity.values()[Integer.parseInt(data[5])];
		
		// A save already at or past its goal is marked complete and capped without granting keys
		// or alerts again; only the achievement unlock is repeated.
		if(QuestProgress >= Goal)
		{
			isComplete = true;
			QuestProgress = Goal;
			GameInfo.gsClient.unlockAchievement(Name());
		}
	}
	
	public Quest(String name, String description, LevelMap.Zone zone, int questprogress, int goal, Gear.Rarity award)
	{
		Name = name;
		Description = description;
		Zone = zone;
		QuestProgress = questprogress;
		Goal = goal;
		Award = award;
	}
	
	
	public String Name()
	{
		return Name;
	}
	public String Description()
	{
		return Description;
	}
	
	/**
	 * Fields are written in the order the string constructor reads them; enums are stored by
	 * ordinal, so reordering LevelMap.Zone or Gear.Rarity changes what old saves load as.
	 */
	public String WriteSave()
	{
		String s = "";
		
		s = s + Name() + "-";
		s = s + Description() + "-";
		s = s + Zone.ordinal() + "-";
		s = s + QuestProgress + "-";
		s = s + Goal + "-";
		s = s + Award.ordinal();
		
		return s;
	}
	
	public void IncreaseProgress()
	{
		if(!isComplete)
		{
			QuestProgress++;
			CheckForCompletion();
			GameInfo.SaveQuests();
			
			// Completion raises an alert instead of a notification; otherwise the quest is queued
			// unless the same instance is already waiting. The quest currently on screen has
			// already been removed from the queue, so it can be queued again.
			for(Quest q : QuestTracker.QueueAdventureProgress)
				if(q == this)
					return;

			if(!isComplete)
				QuestTracker.QueueAdventureProgress.add(this);
		}
	}
	
	/**
	 * Same as IncreaseProgress but never queues a notification.
	 */
	public void IncreaseProgressSilent()
	{
		if(!isComplete)
		{
			QuestProgress++;
			CheckForCompletion();
			GameInfo.SaveQuests();
		}
	}
	
	/**
	 * Adds Amount in one step; overshooting the goal is capped by CheckForCompletion.
	 */
	public void IncreaseProgress(int Amount)
	{
		if(!isComplete)
		{
			QuestProgress += Amount;
			CheckForCompletion();
			GameInfo.SaveQuests();
			
			for(Quest q : QuestTracker.QueueAdventureProgress)
				if(q == this)
					return;
			if(!isComplete)
				QuestTracker.QueueAdventureProgress.add(this);
		}
	}
	/**
	 * Completed quests keep their progress.
	 */
	public void ResetProgress()
	{
		if(!isComplete)
		{
			QuestProgress = 0;
			GameInfo.SaveQuests();
		}
	}
	
	/**
	 * Rare, epic and legendary each award their colored key; any other rarity gives none. Progress
	 * is capped at Goal so the display never reads past it, e.g. 12 / 10 becomes 10 / 10.
	 */
	public void CheckForCompletion()
	{
		if(!isComplete)
		{
			if(QuestProgress >= Goal)
			{
				isComplete = true;
				switch (Award)
				{
				case rare:
					GameInfo.AwardBlueKey();
					break;
				case epic:
					GameInfo.AwardPurpleKey();
					break;
				case legendary:
					GameInfo.AwardOrangeKey();
					break;
				}
				GameInfo.Alerts.add(new Alert(Alert.AlertType.quest, Name()));
				GameInfo.gsClient.unlockAchievement(Name());
				QuestProgress = Goal;
			}
		}
	}
	
	public void UpdateMenu()
	{
		
	}
	
	enum SmallFrameState
	{
		in,
		out,
		comingin,
		goingout;
	}
	
	/**
	 * Advances the slide by one frame: comingin lowers AdjustY by 400 units per second until -80,
	 * in waits over 3 seconds, and goingout raises it back to 0 and ends in out. At 60 frames per
	 * second each step is about 6.7 units, so each slide takes about 12 frames.
	 */
	public void UpdateProgressNotification()
	{
		switch (CurrentState)
		{
		case comingin:
			if(AdjustY > -80)
				AdjustY += -Speed();
			else
			{
				AdjustY = -80;
				CurrentState = SmallFrameState.in;
				TimeIn = 0;
			}
			break;
		case in:
			TimeIn += Gdx.graphics.getDeltaTime();
			if(TimeIn > 3)
				CurrentState = SmallFrameState.goingout;
			break;
		case goingout:
			if(AdjustY < 0)
				AdjustY += Speed();
			else
			{
				AdjustY = 0;
				CurrentState = SmallFrameState.out;
			}
			break;
		default:
			
		}
	}
	
	float Speed()
	{
		return Gdx.graphics.getDeltaTime() * 400;
	}
	
	/**
	 * Rows are centered horizontally at half the button width plus 160, and vertically 40 above
	 * the row's bottom edge.
	 */
	Vector2 SmallFrameCenter(int index)
	{
		return new Vector2( Sprite.UI.findRegion("MenuButton").getRegionWidth()/2 + 160, (float) SmallFrameArea(index).y + 40);
	}
	
	/**
	 * Row index counts downward: index 0 sits at y 350, index 1 at 260, each row 90 high.
	 */
	public Rectangle SmallFrameArea(int index)
	{
		return new Rectangle(200,350 - (index * 90),Sprite.UI.findRegion("MenuButton").getRegionWidth(),90);
	}
	
	/**
	 * Draw order gives the layering: a dimmed full bar as backdrop, the cyan-tinted partial bar,
	 * the frame on top, then the title button above. The batch color is reset to white before the
	 * frame so later draws are not tinted.
	 */
	public void DrawSmallFrame(int index)
	{
		Sprite.Batch.setColor(0, 0, 0, 0.4f);
		Sprite.Batch.draw(Sprite.UI.findRegion("EnemyCastBar"), SmallFrameCenter(index).x - EnemyCastFrame().getRegionWidth()/2, SmallFrameCenter(index).y + AdjustSmallFrameY);
		Sprite.Batch.setColor(0.2f,0.8f,1f,1f);
		Sprite.Batch.draw(EnemyCastBar(), SmallFrameCenter(index).x - EnemyCastFrame().getRegionWidth()/2, SmallFrameCenter(index).y + AdjustSmallFrameY);
		Sprite.Batch.setColor(1,1,1,1);
		Sprite.Batch.draw(EnemyCastFrame(), SmallFrameCenter(index).x - EnemyCastFrame().getRegionWidth()/2, SmallFrameCenter(index).y + AdjustSmallFrameY);
		Sprite.Batch.draw(Sprite.UI.findRegion("MenuButton"), SmallFrameCenter(index).x - Sprite.UI.findRegion("MenuButton").getRegionWidth()/2, SmallFrameCenter(index).y + 20 + AdjustSmallFrameY);
		
		Sprite.Font1.setColor(Color.WHITE);
		Sprite.HeaderFont.setColor(Color.WHITE);
		
		Sprite.HeaderFontDraw( Name(), SmallFrameCenter(index).x, SmallFrameCenter(index).y + 23 +  (float) Sprite.UI.findRegion("MenuButton").getRegionHeight()/2 + AdjustSmallFrameY);
		Sprite.Font1Draw(QuestProgress + " / " + Goal, SmallFrameCenter(index).x, SmallFrameCenter(index).y + (float) EnemyCastFrame().getRegionHeight()/2 - 5 + AdjustSmallFrameY);
		
		// Completed quests show a checkmark; otherwise the reward key is drawn at two-thirds of
		// the blue key's size.
		if(isComplete)
		{
			Sprite.Batch.draw(Sprite.UI.findRegion("checkmark"), SmallFrameArea(index).x - 50, SmallFrameArea(index).y + 10);
		}
		else
		{
			switch (Award)
			{
			case rare:
				Sprite.Batch.draw(Sprite.UI.findRegion("KeyBlue"), SmallFrameArea(index).x  - 50, SmallFrameArea(index).y + 10,
						(float) Sprite.UI.findRegion("KeyBlue").getRegionWidth()/1.5f, (float) Sprite.UI.findRegion("KeyBlue").getRegionHeight()/1.5f);
				break;
			case epic:
				Sprite.Batch.draw(Sprite.UI.findRegion("KeyPurple"), SmallFrameArea(index).x  - 50, SmallFrameArea(index).y + 10,
						(float) Sprite.UI.findRegion("KeyBlue").getRegionWidth()/1.5f, (float) Sprite.UI.findRegion("KeyBlue").getRegionHeight()/1.5f);
				break;
			case legendary:
				Sprite.Batch.draw(Sprite.UI.findRegion("KeyOrange"), SmallFrameArea(index).x  - 50, SmallFrameArea(index).y + 10,
						(float) Sprite.UI.findRegion("KeyBlue").getRegionWidth()/1.5f, (float) Sprite.UI.findRegion("KeyBlue").getRegionHeight()/1.5f);
				break;
			}
		}
	}
	
	/**
	 * Detail view at fixed screen positions; the description wraps within 250 units.
	 */
	public void DrawLargeFrame()
	{
		Sprite.Batch.draw(Sprite.UI.findRegion("HeroSkinFrame"), 430, 57);
		Sprite.HeaderFontDraw(Name(), 605, 350);
		Sprite.Font1.drawWrapped(Sprite.Batch, Description(), 485, 300, 250, 1);
	}
	
	
	private TextureRegion EnemyCastFrame()
	{
		return Sprite.UI.findRegion("EnemyCastFrame");
	}
	/**
	 * Cuts the bar texture to its left EnemyCastBarWidth pixels so the bar fills in proportion to
	 * progress.
	 */
	private TextureRegion EnemyCastBar()
	{
		return new TextureRegion(Sprite.UI.findRegion("EnemyCastBar"),0,0,EnemyCastBarWidth(),Sprite.UI.findRegion("EnemyCastBar").getRegionHeight());
	}
	/**
	 * Scales progress over goal to the frame width, clamped to between 0 and the frame width; e.g.
	 * 3 of 10 with a 200-wide frame gives 60.
	 */
	private int EnemyCastBarWidth()
	{
		int width = (int) ((float)QuestProgress/(float) Goal * EnemyCastFrame().getRegionWidth());
		
		if(width > EnemyCastFrame().getRegionWidth())
			width = EnemyCastFrame().getRegionWidth();
		else if (width < 0)
			width = 0;
		
		
		return width;
	}
	
	/**
	 * Same layout as the small frame but anchored at ProgressCenter and shifted by AdjustY as the
	 * notification slides.
	 */
	public void DrawProgressNotification()
	{
		Sprite.Batch.setColor(0, 0, 0, 0.4f);
		Sprite.Batch.draw(Sprite.UI.findRegion("EnemyCastBar"), ProgressCenter.x - EnemyCastFrame().getRegionWidth()/2, ProgressCenter.y + AdjustY);
		Sprite.Batch.setColor(0.2f,0.8f,1f,1f);
		Sprite.Batch.draw(EnemyCastBar(), ProgressCenter.x - EnemyCastFrame().getRegionWidth()/2, ProgressCenter.y + AdjustY);
		Sprite.Batch.setColor(1,1,1,1);
		Sprite.Batch.draw(EnemyCastFrame(), ProgressCenter.x - EnemyCastFrame().getRegionWidth()/2, ProgressCenter.y + AdjustY);
		Sprite.Batch.draw(Sprite.UI.findRegion("MenuButton"), ProgressCenter.x - Sprite.UI.findRegion("MenuButton").getRegionWidth()/2, ProgressCenter.y + AdjustY + 20);
		
		Sprite.Font1.setColor(Color.WHITE);
		Sprite.HeaderFont.setColor(Color.WHITE);
		
		Sprite.HeaderFontDraw( Name(), ProgressCenter.x, ProgressCenter.y + AdjustY + 23 +  (float) Sprite.UI.findRegion("MenuButton").getRegionHeight()/2);
		Sprite.Font1Draw(QuestProgress + " / " + Goal, ProgressCenter.x, ProgressCenter.y + AdjustY + (float) EnemyCastFrame().getRegionHeight()/2 - 5);
	}

}
