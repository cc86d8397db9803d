/*
 * Shows the skills of one school as a panel of builder and spender slots. A tap on a slot or on
 * one of the six UI skill buttons selects that skill and opens its info display. Dragging an owned
 * skill and releasing it over a skill button equips it in that slot and saves. Both constructors
 * refresh GameInfo.MasterHeroSkillList and split the skills matching the school by Adrenaline
 * type. Update must run selection before drag handling, since a drag that starts inside the panel
 * reads the selection made in the same frame. Ownership is decided by GameInfo.Hero.GetSkill
 * returning non-null.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.hero.activeskills.HeroActiveSkill;

import java.util.ArrayList;
import java.util.List;

public class UpgradeSkillMap
{
	/**
	 * Holds the school's skills of type Builder, in master-list order. Each skill's index sets its
	 * slot position. spenders holds every other type.
	 */
	List<HeroActiveSkill> builders = new ArrayList<HeroActiveSkill>();
	List<HeroActiveSkill> spenders = new ArrayList<HeroActiveSkill>();
	
	public HeroActiveSkill.School school;
	/**
	 * Panel bounds. A touch inside them is routed to the skill slots, and a touch outside them to
	 * the UI skill buttons.
	 */
	public Rectangle Area = new Rectangle(470,80,Camera.Width/2,320);
	/**
	 * Holds the hero's own instance when the skill is owned, and otherwise the master-list entry.
	 */
	public HeroActiveSkill selectedSkill;
	/**
	 * Stays true from the start of a drag until the release frame handled in UpdateDraggingSkill.
	 * While it is set, taps on slots do not change the selection.
	 */
	public boolean DraggingSkill = false;
	HeroActiveSkill DraggedSkill;
	
	TextureRegion Frame = Sprite.UI.findRegion("SkillMapFrame");

    /**
     * Creates a skill map with the school and selected skill of another map
     * @param map Skill map to copy from
     */
	public UpgradeSkillMap(UpgradeSkillMap map)
	{
        school = map.school;
        // Refreshing first means the lists reflect the master list as it is now.
        GameInfo.RefreshHeroSkillList();
        for (int i=0; i<GameInfo.MasterHeroSkillList.size(); i++)
        {
            if (GameInfo.MasterHeroSkillList.get(i).school==school)
            {
                if (GameInfo.MasterHeroSkillList.get(i).type== HeroActiveSkill.Adrenaline.Builder)
                {
                    builders.add(GameInfo.MasterHeroSkillList.get(i));
                }
                else
                {
                    spenders.add(GameInfo.MasterHeroSkillList.get(i));
                }
            }
        }
        selectedSkill = map.selectedSkill;
	}
	
    /**
     * Creates a skill map for the skills of one school
     * @param s Skill school
     */
	public UpgradeSkillMap(HeroActiveSkill.School s)
	{
		school=s;

        GameInfo.RefreshHeroSkillList();
			for (int i=0; i<GameInfo.MasterHeroSkillList.size(); i++)
			{
				if ( GameInfo.MasterHeroSkillList.get(i).school == s )
				{
					if ( GameInfo.MasterHeroSkillList.get(i).type == HeroActiveSkill.Adrenaline.Builder )
					{
						builders.add(GameInfo.MasterHeroSkillList.get(i));
					}
					else
					{
						spenders.add(GameInfo.MasterHeroSkillList.get(i));
					}

				}
			}
	}

	
	/**
	 * Slots 0–2 sit on the y=305 row at Area.x + i×89. From index 3 on, slots use the y=235 row at
	 * Area.x + (i−3)×85 + i×4. Example with Area.x 470: i=1 gives 559, i=3 gives 482, and i=4
	 * gives 571. Every slot is 66×50.
	 */
	public Rectangle builderSkillArea(int i)
	{
		if ( i == 0 )
			return new Rectangle(Area.x+i*85+i*4,305,66,50);
		else if ( i == 1)
			return new Rectangle(Area.x+i*85+i*4,305,66,50);
		else if ( i == 2)
			return new Rectangle(Area.x+i*85+i*4,305,66,50);
		else if ( i == 3)
			return new Rectangle(Area.x+(i-3)*85+i*4,235,66,50);
		else if ( i == 4)
			return new Rectangle(Area.x+(i-3)*85+i*4,235,66,50);
		else
			return new Rectangle(Area.x+(i-3)*85+i*4,235,66,50);
	}
	
	
	/**
	 * Uses the same column layout as builderSkillArea, on rows y=150 and y=80.
	 */
	public Rectangle spenderSkillArea(int i)
	{
		if ( i == 0 )
			return new Rectangle(Area.x+i*85+i*4,150,66,50);
		else if ( i == 1)
			return new Rectangle(Area.x+i*85+i*4,150,66,50);
		else if ( i == 2)
			return new Rectangle(Area.x+i*85+i*4,150,66,50);
		else if ( i == 3)
			return new Rectangle(Area.x+(i-3)*85+i*4,80,66,50);
		else if ( i == 4)
			return new Rectangle(Area.x+(i-3)*85+i*4,80,66,50);
		else
			return new Rectangle(Area.x+(i-3)*85+i*4,80,66,50);
	}
	
	/**
	 * The hit box is offset from the slot's draw position. Example: a slot at (470,305) is tested
	 * as (492,322), 64×64.
	 */
	private Rectangle SkillIconTranslated(Rectangle r)
	{
		return new Rectangle(r.x+22, r.y+17, 64, 64);
	}
	
	private void CheckForSkillSelect()
	{

		// The panel branch applies only while not dragging. Otherwise the six skill buttons are
		// tried in order, and the first one that is touched and holds a skill is selected.
		if ( Gesture.UITouching(Area) && ! DraggingSkill)
		{
			for (int i=0; i<builders.size(); i++)
			{
				if ( Gesture.UITouching( SkillIconTranslated(builderSkillArea(i)) ) )
				{
					// The hero's owned instance is preferred, so the info display shows the owned
					// state. An unowned skill falls back to the master entry.
					if (GameInfo.Hero.GetSkill(builders.get(i).name)==null)
					{
						selectedSkill=builders.get(i);
					}
					else
					{
						selectedSkill=GameInfo.Hero.GetSkill(builders.get(i).name);
					}
					// Each match replaces UI.SkillInfo, so where hit boxes overlap the last slot
					// checked wins.
					UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
				}
			}
			for (int i=0; i<spenders.size(); i++)
			{
				if ( Gesture.UITouching( SkillIconTranslated(spenderSkillArea(i)) ) )
				{
					if (GameInfo.Hero.GetSkill(spenders.get(i).name)==null)
					{
						selectedSkill=spenders.get(i);
					}
					else
					{
						selectedSkill=GameInfo.Hero.GetSkill(spenders.get(i).name);
					}
					UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
				}
			}
		}

		else if ( Gesture.UITouching(UI.Skillbutton1.Area) && UI.Skillbutton1.skill != null)
		{
			selectedSkill=UI.Skillbutton1.skill;
            UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
		}
		else if ( Gesture.UITouching(UI.Skillbutton2.Area) && UI.Skillbutton2.skill != null)
		{
			selectedSkill=UI.Skillbutton2.skill;
            UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
		}
		else if ( Gesture.UITouching(UI.Skillbutton3.Area) && UI.Skillbutton3.skill != null )
		{	
			selectedSkill=UI.Skillbutton3.skill;
            UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
		}
		else if ( Gesture.UITouching(UI.Skillbutton4.Area) && UI.Skillbutton4.skill != null)
		{		
			selectedSkill=UI.Skillbutton4.skill;
            UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
		}
		else if ( Gesture.UITouching(UI.Skillbutton5.Area) && UI.Skillbutton5.skill != null)
		{
			selectedSkill=UI.Skillbutton5.skill;
            UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
		}
		else if ( Gesture.UITouching(UI.Skillbutton6.Area) && UI.Skillbutton6.skill != null)
		{
			selectedSkill=UI.Skillbutton6.skill;
            UI.SkillInfo = new SkillInfoDisplay(selectedSkill);
		}
	}
	
	private void UpdateDraggingSkill()
	{
		if ( Gesture.StartedDragging )
		{
			if ( Gesture.UITouching(Area) )
			{
				for (int i=0; i<builders.size(); i++)
				{
					// Reads selectedSkill.name, so this relies on CheckForSkillSelect having
					// already set selectedSkill this frame. A drag starts only if that skill is
					// owned.
					if ( Gesture.UITouching( SkillIconTranslated(builderSkillArea(i)) ) && GameInfo.Hero.GetSkill(selectedSkill.name) != null )
					{
						DraggedSkill=GameInfo.Hero.GetSkill(selectedSkill.name);
						DraggingSkill=true;
					}
				}
				for (int i=0; i<spenders.size(); i++)
				{
					if ( Gesture.UITouching( SkillIconTranslated(spenderSkillArea(i)) ) && GameInfo.Hero.GetSkill(selectedSkill.name) != null )
					{
						DraggedSkill=GameInfo.Hero.GetSkill(selectedSkill.name);
						DraggingSkill=true;
					}
				}
			}
			
			else if ( Gesture.UITouching(UI.Skillbutton1.Area) && UI.Skillbutton1.skill != null )
			{
				// Dragging from a skill button looks up the hero's instance by the name of the
				// skill in that button.
				DraggedSkill=GameInfo.Hero.GetSkill(UI.Skillbutton1.skill.name);
				DraggingSkill=true;
			}
			else if ( Gesture.UITouching(UI.Skillbutton2.Area) && UI.Skillbutton2.skill != null )
			{			
				DraggedSkill=GameInfo.Hero.GetSkill(UI.Skillbutton2.skill.name);
				DraggingSkill=true;
			}
			else if ( Gesture.UITouching(UI.Skillbutton3.Area) && UI.Skillbutton3.skill != null )
			{			
				DraggedSkill=GameInfo.Hero.GetSkill(UI.Skillbutton3.skill.name);
				DraggingSkill=true;
			}
			else if ( Gesture.UITouching(UI.Skillbutton4.Area) && UI.Skillbutton4.skill != null )
			{
				DraggedSkill=GameInfo.Hero.GetSkill(UI.Skillbutton4.skill.name);
				DraggingSkill=true;
			}
			else if ( Gesture.UITouching(UI.Skillbutton5.Area) && UI.Skillbutton5.skill != null )
			{
				DraggedSkill=GameInfo.Hero.GetSkill(UI.Skillbutton5.skill.name);
				DraggingSkill=true;
			}
			else if ( Gesture.UITouching(UI.Skillbutton6.Area) && UI.Skillbutton6.skill != null )
			{
				DraggedSkill=GameInfo.Hero.GetSkill(UI.Skillbutton6.skill.name);
				DraggingSkill=true;
			}
		}
		
		// The release frame is the one where the drag flag is still set but Gesture.Dragging is
		// false. The drop point comes from the controller cursor or from the last touch position.
		if ( DraggingSkill && !Gesture.Dragging )
		{
			float x, y;
			if ( Gesture.UsingController() )
			{
				x = Gesture.CurrentControllerX;
				y = Gesture.CurrentControllerY;
			}
			else
			{
				x = Gesture.lastX;
				y = Gesture.lastY;
			}
			if ( UI.Skillbutton1.Area.contains(x,y) )
			{
				// Slot indices 0–5 match Skillbutton1–6. Each button containing the drop point
				// equips the skill and saves.
				GameInfo.Hero.EquipSkill( DraggedSkill.name, 0 );
				GameInfo.SaveSkills();
			}
			if ( UI.Skillbutton2.Area.contains(x,y) )
			{
				GameInfo.Hero.EquipSkill( DraggedSkill.name, 1 );
				GameInfo.SaveSkills();
			}
			if ( UI.Skillbutton3.Area.contains(x,y) )
			{
				GameInfo.Hero.EquipSkill( DraggedSkill.name, 2 );
				GameInfo.SaveSkills();
			}
			if ( UI.Skillbutton4.Area.contains(x,y) )
			{
				GameInfo.Hero.EquipSkill( DraggedSkill.name, 3 );
				GameInfo.SaveSkills();
			}
			if ( UI.Skillbutton5.Area.contains(x,y) )
			{
				GameInfo.Hero.EquipSkill( DraggedSkill.name, 4 );
				GameInfo.SaveSkills();
			}
			if ( UI.Skillbutton6.Area.contains(x,y) )
			{
				GameInfo.Hero.EquipSkill( DraggedSkill.name, 5 );
				GameInfo.SaveSkills();
			}
			// The drag ends whether or not the drop landed on a button.
			DraggingSkill=false;
		}
	}
	
	public void Update()
	{
		// The order matters: selection must be updated before a drag can start from it.
		CheckForSkillSelect();
		UpdateDraggingSkill();
	}
	
	public void Draw()
	{

		Sprite.Batch.draw(Frame,Area.x-1,Area.y+5);
		for (int i=0; i<builders.size(); i++)
		{
			// Unowned skills are drawn at 30% opacity, and owned skills fully opaque.
			if (GameInfo.Hero.GetSkill(builders.get(i).name)==null)
			{
				Sprite.Batch.setColor(1,1,1,0.3f);
			}
			else
			{
				Sprite.Batch.setColor(Color.WHITE);
			}
			Sprite.Batch.draw( Sprite.UI.findRegion("SkillFrameGeneric"), builderSkillArea(i).x, builderSkillArea(i).y);
			Sprite.Batch.draw( builders.get(i).icon, builderSkillArea(i).x, builderSkillArea(i).y);
		}
		for (int i=0; i<spenders.size(); i++)
		{
			if (GameInfo.Hero.GetSkill(spenders.get(i).name)==null)
			{
				Sprite.Batch.setColor(1,1,1,0.3f);
			}
			else
			{
				Sprite.Batch.setColor(Color.WHITE);
			}
			Sprite.Batch.draw( Sprite.UI.findRegion("SkillFrameGeneric"), spenderSkillArea(i).x, spenderSkillArea(i).y);
			Sprite.Batch.draw( spenders.get(i).icon, spenderSkillArea(i).x, spenderSkillArea(i).y);
		}
		
		// The dragged icon is drawn at half opacity, centred on the controller cursor or the
		// current touch point.
		if (DraggingSkill)
		{
			Sprite.Batch.setColor(1,1,1,0.5f);
			if ( Gesture.UsingController() )
			{
				Sprite.Batch.draw( DraggedSkill.icon, Gesture.CurrentControllerX - DraggedSkill.icon.getRegionWidth()/2, Gesture.CurrentControllerY - DraggedSkill.icon.getRegionHeight()/2);
			}
			else
			{
				Sprite.Batch.draw( DraggedSkill.icon, Gesture.currentX - DraggedSkill.icon.getRegionWidth()/2, Gesture.currentY - DraggedSkill.icon.getRegionHeight()/2);
			}
			Sprite.Batch.setColor(1,1,1,1);
		}
		
		// Restores full opacity on the shared batch for later draws.
		Sprite.Batch.setColor(1,1,1,1);
	}

}
