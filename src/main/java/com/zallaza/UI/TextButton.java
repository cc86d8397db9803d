/*
 * Draws a tappable button from a normal and a pressed texture region, with a text label placed by
 * its alignment and an optional icon centred on it. Update polls Gesture.UITouching against area
 * each frame to set isPressed, plays a sound when a press starts or ends, and steps alpha toward
 * the active fade. Draw and DrawCam then render with that alpha, so Update should run before
 * drawing in each frame. Level-map buttons carry a zone and a level number, and ProgressCheck()
 * compares that number with GameInfo.Progress to decide whether they are drawn at all.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;

public class TextButton
{
	/**
	 * Chooses how TextAlignmentLocation places the label: centred on the area, or inset 30 units
	 * from its left or right edge.
	 */
	public enum Alignment
	{
		center,
		right,
		left,
	}

	/**
	 * Level number for map buttons. 0 marks the title plate, and every other value is drawn only
	 * once ProgressCheck() passes. Buttons built without a zone keep 0.
	 */
	int ProgressCheck = 0; 
	
	public boolean isPressed = false;
	public boolean fadeout = false;
	public boolean fadein = false;
	Alignment align = Alignment.center;
	/**
	 * Opacity shared by the batch tint and the label font. Update keeps it clamped to 0..1.
	 */
	float alpha = 1;
	
	/**
	 * Holds the previous frame's isPressed so Update can tell when a press begins and when it
	 * ends.
	 */
	boolean wasPressed = false;
	
	String text;

	public TextureRegion buttonImage;
	public TextureRegion pressedButtonImage;
	/**
	 * Serves as both the touch target and the draw position. Its size always comes from
	 * buttonImage's region.
	 */
	public Rectangle area;
	public LevelMap.Zone zone;
	public TextureRegion icon;

    /**
     * Constructor to use for level map only.
     * @param z Associated World Zone
     * @param s Text
     * @param x Position x
     * @param y Position y
     * @param progressCheck Progress Checker Variable
     */
	public TextButton(LevelMap.Zone z, String s, float x, float y, int progressCheck)
	{
		text=s;
        // Example: 0 gives the left-aligned title plate, with the same image for both states. 12
        // (12 % 6 == 0) gives the boss images, and 7 gives the ordinary map images.
        if( progressCheck == 0 )
        {
            buttonImage = Sprite.UI.findRegion("MapTitlePlate");
            pressedButtonImage = Sprite.UI.findRegion("MapTitlePlate");
            align = Alignment.left;
        }
        else
        {
            if ( progressCheck % 6 == 0 ) // if divisible by 6... it's a boss level
            {
                buttonImage = Sprite.UI.findRegion("MapButtonBoss");
                pressedButtonImage = Sprite.UI.findRegion("MapButtonBossPressed");
            }
            else
            {
                buttonImage = Sprite.UI.findRegion("MapButton");
                pressedButtonImage = Sprite.UI.findRegion("MapButtonPressed");

            }
        }
        ProgressCheck = progressCheck;
		
		// buttonImage must have been found in the atlas, because its region size is read here.
		area = new Rectangle(x,y,buttonImage.getRegionWidth(),buttonImage.getRegionHeight());
		zone=z;
		// Map buttons start fading out from alpha 1. At 0.05 per Update they reach 0 after 20
		// frames unless FadeIn is called.
		FadeOut();
	}


    /**
     * A Text Button constructor
     * @param s Text String
     * @param x Position X
     * @param y Position Y
     */
	public TextButton(String s, float x, float y)
	{
		text=s;
		
		buttonImage = Sprite.UI.findRegion("Button");
		pressedButtonImage = Sprite.UI.findRegion("ButtonPressed");
		
		area = new Rectangle(x,y,buttonImage.getRegionWidth(),buttonImage.getRegionHeight());
	}


    /**
     * Text Button Constructor
     * @param s Text String
     * @param x Position X
     * @param y Position Y
     * @param a Alignment
     */
	public TextButton(String s, float x, float y, Alignment a)
	{
		align=a;
		text=s;
		buttonImage = Sprite.UI.findRegion("Button");
		pressedButtonImage = Sprite.UI.findRegion("ButtonPressed");
		
		area = new Rectangle(x,y,buttonImage.getRegionWidth(),buttonImage.getRegionHeight());
	}

	/**
	 * Contructor for unique button images
	 * @param s String text
	 * @param x Coord X
	 * @param y Coord Y
	 * @param a Alignment
	 * @param t Button Image Region
	 * @param tPressed Button Pressed Image Region
	 */
	public TextButton(String s, float x, float y, Alignment a, TextureRegion t, TextureRegion tPressed)
	{
		align = a;
		text=s;
		
		buttonImage = t;
		pressedButtonImage = tPressed;
		
		area = new Rectangle(x,y,buttonImage.getRegionWidth(),buttonImage.getRegionHeight());
	}

	/**
	 * Contructor for unique button images & an icon
	 * @param s String text
	 * @param x Coord X
	 * @param y Coord Y
	 * @param a Alignment
	 * @param t Button Image Region
	 * @param tPressed Button Pressed Image Region
	 * @param i Icon Image Region
	 */
	public TextButton(String s, float x, float y, Alignment a, TextureRegion t, TextureRegion tPressed, TextureRegion i)
	{
		align = a;
		text=s;
		buttonImage = t;
		pressedButtonImage = tPressed;
		icon = i;
		
		area = new Rectangle(x,y,buttonImage.getRegionWidth(),buttonImage.getRegionHeight());
	}

	/**
	 * FadeOut and FadeIn each clear the other flag, so only one fade direction steps alpha at a
	 * time.
	 */
	public void FadeOut()
	{
		fadeout=true;
		fadein=false;
	}
	
	public void FadeIn()
	{
		fadein=true;
		fadeout=false;
	}

	/**
	 * Returns area itself, not a copy, so changes made through the result move the button.
	 */
	public Rectangle areaCam(float x, float y)
	{
		return area;
	}

    float CenterX()
    {
        return area.x+area.width/2;
    }

    float CenterY()
    {
        return area.y+area.height/2;
    }

    float CenterXCam(float x, float y)
    {
        return areaCam(x, y).x+area.width/2;
    }

    float CenterYCam(float x, float y)
    {
        return areaCam(x,y).y+area.height/2;
    }

	public void Update()
	{

		// Save the old state before recomputing, so the edge checks below compare this frame
		// against the last one.
		wasPressed=isPressed;
		if (Gesture.UITouching(area))
		{
			isPressed=true;
		}
		else
		{
			isPressed=false;
		}
		
		// A sound plays only on a transition, not on every frame the touch is held.
		if (!wasPressed && isPressed)
		{
			GameInfo.PlaySound(GameInfo.ButtonDown);
		}
		
		if (wasPressed && !isPressed)
		{
			GameInfo.PlaySound(GameInfo.ButtonUp);
		}
		
		if (fadein)
		{
			// Fading in from 0 reaches 1 after 20 Updates (20 × 0.05). The clamp stops any
			// overshoot from float rounding.
			alpha+=0.05f;
			if (alpha>1)
			{
				alpha=1;
			}
		}
		
		if (fadeout)
		{
			alpha+=-0.05f;
			if (alpha<=0)
			{
				alpha=0;
			}
		}

	}

	public void UpdateCam(float x, float y)
	{

		// Sets isPressed and steps the fades like Update, but leaves wasPressed unchanged and
		// plays no sounds.
		if (Gesture.UITouching(area))
		{
			isPressed=true;
		}
		else
		{
			isPressed=false;
		}

		if (fadein)
		{
			alpha+=0.05f;
			if (alpha>1)
			{
				alpha=1;
			}
		}

		if (fadeout)
		{
			alpha+=-0.05f;
			if (alpha<=0)
			{
				alpha=0;
			}
		}

	}
	
	public void Draw()
	{

		// Buttons without a zone always draw. Map buttons draw only when their level is unlocked.
		if (zone==null || ProgressCheck() )
		{
			
			Sprite.Batch.setColor(1,1,1,alpha);
			// The title plate (zone set, ProgressCheck 0) always shows its normal image, whatever
			// isPressed is.
			if ( zone != null && ProgressCheck == 0 )
			{
				Sprite.Batch.draw(buttonImage, area.x, area.y);
			}
			else if (isPressed)
			{
				Sprite.Batch.draw(pressedButtonImage, area.x, area.y);
			}
			else
			{
				Sprite.Batch.draw(buttonImage, area.x, area.y);
			}
			
			if ( ProgressCheck >= 10 )
			{
			}	
			
			// Only buttons without a zone draw their label here. Map buttons draw theirs through
			// DrawMapText.
			if ( zone == null )
			{
				if (GameInfo.CurrentGameState == GameInfo.GameState.menu )
				{
					Sprite.HeaderFont.setColor(1,1,1,alpha);
				}
				else
				{
					Sprite.HeaderFont.setColor(1,1,1,alpha);
				}
				Sprite.HeaderFont.draw(Sprite.Batch, text, TextAlignmentLocation().x, TextAlignmentLocation().y);
				// Restores opaque white because HeaderFont is shared, and other text would
				// otherwise inherit this alpha.
				Sprite.HeaderFont.setColor(1,1,1,1);
			}
			
			if (icon!=null)
			{
				// Centres the icon in area. Example: an area at (100,50) sized 200×80 has its
				// centre at (200,90), so a 32×32 icon is drawn at (184,74).
				Sprite.Batch.draw(icon, area.getCenter(new Vector2()).x-icon.getRegionWidth()/2, area.getCenter(new Vector2()).y-icon.getRegionHeight()/2);
			}
			
			// Resets the shared batch tint so later draws are not faded.
			Sprite.Batch.setColor(Color.WHITE);
			
		}
	}

    /**
     * Draws map-button labels. Level buttons draw their text 7 units higher than the title plate
     * does.
     */
    public void DrawMapText()
    {

        if( zone == null || ProgressCheck() )
        {

            int adjustNumbers = 0;
            if ( ProgressCheck >= 10 )
            {
                adjustNumbers = 0;
            }
            if ( ProgressCheck == 0 )
            {
                Sprite.HeaderFont.setColor(1,1,1,alpha);
                Sprite.HeaderFont.draw(Sprite.Batch, text, TextAlignmentLocation().x, TextAlignmentLocation().y);
                Sprite.HeaderFont.setColor(1,1,1,1);
            }
            else
            {
                Sprite.HeaderFont.setColor(1,1,1,alpha);
                Sprite.HeaderFont.draw(Sprite.Batch, text, TextAlignmentLocation().x + adjustNumbers, TextAlignmentLocation().y + 7);
                Sprite.HeaderFont.setColor(1, 1, 1, 1);
            }

        }
    }
	
	public boolean ProgressCheck()
	{
		// A level is shown once Progress reaches one less than its number. Example: level 5
		// appears when Progress is 4 or more, and the title plate (0) whenever Progress is at
		// least -1.
		if ( GameInfo.Progress >= ProgressCheck - 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	/**
	 * Works like Draw, but always draws the label and has no title-plate case.
	 */
	public void DrawCam(float x, float y)
	{
		
		if (zone==null || ProgressCheck() )
		{
			
			Sprite.Batch.setColor(1,1,1,alpha);
			if (isPressed)
			{
				Sprite.Batch.draw(pressedButtonImage, area.x, area.y);
			}
			else
			{
				Sprite.Batch.draw(buttonImage, area.x, area.y);
			}
			
			Sprite.HeaderFont.setColor(1,1,1,alpha);
			Sprite.HeaderFont.draw(Sprite.Batch, text, TextAlignmentLocation().x, TextAlignmentLocation().y);
			Sprite.HeaderFont.setColor(1, 1, 1, 1);
			
			if (icon!=null)
			{
				Sprite.Batch.draw(icon, area.getCenter(new Vector2()).x-icon.getRegionWidth()/2, area.getCenter(new Vector2()).y-icon.getRegionHeight()/2);
			}
			
			Sprite.Batch.setColor(Color.WHITE);
			
		}
	}
	
	/**
	 * Centre alignment takes the header font's centred position and adds 2 to y. Left and right
	 * alignment take y from Font1's centred position. Right alignment subtracts the text width
	 * measured with Font1. Example: an area at x 100, width 200, with text 60 wide gives x = 100 +
	 * 200 - 30 - 60 = 210.
	 */
	private Vector2 TextAlignmentLocation()
	{
		Vector2 vector = null;
		switch (align)
		{
			case center:
				vector = new Vector2( Sprite.HeaderFontDrawLocationFromCenter(text,CenterX(),CenterY()).x, Sprite.HeaderFontDrawLocationFromCenter(text,CenterX(),CenterY()).y + 2 );
				break;
			case left:
				vector = new Vector2( area.x + 30, Sprite.Font1DrawLocationFromCenter(text, CenterX(), CenterY()).y );
				break;
			case right:
				vector = new Vector2( area.x + area.width - 30 - Sprite.Font1.getBounds(text).width, Sprite.Font1DrawLocationFromCenter(text, CenterX(), CenterY()).y );
				break;
		}			
		return vector;
	}


    /**
     * Because areaCam returns area unchanged, this gives the same position as
     * TextAlignmentLocation.
     */
    private Vector2 TextAlignmentCamLocation(float x, float y)
    {
        Vector2 vector = null;
        switch (align)
        {
            case center:
                vector = new Vector2( Sprite.HeaderFontDrawLocationFromCenter(text,CenterX(),CenterY()).x, Sprite.HeaderFontDrawLocationFromCenter(text,CenterX(),CenterY()).y + 2 );
                break;
            case left:
                vector = new Vector2( areaCam(area.x, area.y).x + 30, Sprite.Font1DrawLocationFromCenter(text, CenterX(), CenterY()).y );
                break;
            case right:
                vector = new Vector2( areaCam(area.x, area.y).x + area.width - 30 - Sprite.Font1.getBounds(text).width, Sprite.Font1DrawLocationFromCenter(text, CenterX(), CenterY()).y );
                break;
        }
        return vector;
    }

}
