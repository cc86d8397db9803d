/*
 * Level runs a side-scrolling scene of up to nine parallax layers, each an optional atlas region
 * tiled by two Drawables plus its own list of extra objects. LoadTerrain must run first, since it
 * creates every LayerN list that Update, Draw and ObjectCleanup later walk. Each frame Update
 * recycles terrain tiles against the shared Camera position, drives two optional Runners and
 * slides the end-of-level buttons in. Draw paints a tinted backdrop and layers 9 down to 2, back
 * to front, then DrawTopLayer paints obstacle courses, layer 1, the buttons and the black fade
 * overlay. BackToHome and Continue both clear GameInfo's encounter fields, save, reset the camera
 * and release textures before the state change takes effect.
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
import com.zallaza.UI.LevelMap;
import com.zallaza.UI.TextButton;
import com.zallaza.enemies.Enemy;
import com.zallaza.enemies.Runner;
import com.zallaza.gear.GearGenerator;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Level
{	
	/**
	 * A LayerN region, when non-null, is tiled twice into LayerNTerrain by LoadTerrain, and
	 * LayerNDistance is passed to each tile's Drawable; Layer1 is painted by DrawTopLayer, the
	 * rest by Draw in descending order.
	 */
	TextureAtlas.AtlasRegion Layer1;
	TextureAtlas atlas;
	List<Drawable> Layer1Terrain, Layer1Objects;
    float Layer1Distance;
    protected TextureAtlas.AtlasRegion Layer2;
    protected List<DialogueLine> lines;
    protected List<Drawable> Layer2Terrain, Layer2Objects;
    float Layer2Distance;
	TextureAtlas.AtlasRegion Layer3;
	List<Drawable> Layer3Terrain, Layer3Objects;
    float Layer3Distance;
	TextureAtlas.AtlasRegion Layer4;
	List<Drawable> Layer4Terrain, Layer4Objects;
    /**
     * Layer4Runner and Layer5Runner exist only while CurrentLevel's ordinal is 17 to 22 and are
     * drawn right after their own layer's objects.
     */
    Runner Layer4Runner;
    float Layer4Distance;
	TextureAtlas.AtlasRegion Layer5;
	List<Drawable> Layer5Terrain, Layer5Objects;
    Runner Layer5Runner;
    float Layer5Distance;
	TextureAtlas.AtlasRegion Layer6;
	List<Drawable> Layer6Terrain, Layer6Objects;
    float Layer6Distance;	
	TextureAtlas.AtlasRegion Layer7;
	List<Drawable> Layer7Terrain, Layer7Objects;
    float Layer7Distance;
	TextureAtlas.AtlasRegion Layer8;
	List<Drawable> Layer8Terrain, Layer8Objects;
    float Layer8Distance;
	TextureAtlas.AtlasRegion Layer9;
	List<Drawable> Layer9Terrain, Layer9Objects;
    float Layer9Distance;
    

    /**
     * Colour of the full-screen box that Draw paints under every layer; all ones gives an opaque
     * white backdrop.
     */
    float R =1, G=1,B=1,A=1;
    
    /**
     * The buttons start off-screen (x -100 and 800) and only move, update and draw once
     * BringInButtons is set.
     */
    public TextButton BackToHome = new TextButton("", -100, 300, TextButton.Alignment.left, Sprite.UI.findRegion("CampButton"), Sprite.UI.findRegion("CampButtonPressed"));
    public TextButton Continue = new TextButton("", 800, 300, TextButton.Alignment.left, Sprite.UI.findRegion("ContinueButton"), Sprite.UI.findRegion("ContinueButtonPressed"));
    public boolean BringInButtons = false;

    public boolean flicker = false;
	/**
	 * Flicker timing in seconds of hero game time: a burst of short toggles 0.01 to 0.06 apart,
	 * then a long pause of 5 to 15.
	 */
	float timeUntilNextFlicker = 1;
	float timeSinceFlicker = 0;
	int shortFlickers = 5;
	float shortFlickerTime = 0.05f;
	float maxBetweenFlickerTime = 0.05f;
	float minBetweenFlickerTime = 0.01f;
	float minFlickerTime = 5;
	float maxFlickerTime = 10;
	/**
	 * Starting at alpha 1 with FadeInFromBlack set makes a level open fully black and clear over
	 * 20 calls of HandleFadeToBlack.
	 */
	float BlackFadeAlpha =1;
	boolean FadeToBlack = false;
	boolean FadeInFromBlack = true;
	
	/**
	 * Toggles flicker each time accumulated time passes timeUntilNextFlicker, so callers must
	 * invoke it every frame. Each toggle spends one short flicker; with none left it schedules a
	 * long pause and a new burst: nextInt(7)+1 gives 1 to 7 and adding the remainder of 2 rounds
	 * odd counts up, so a roll of 3 becomes 4 and bursts are 2, 4, 6 or 8.
	 */
	protected void HandleFlicker()
	{
		timeSinceFlicker += GameInfo.HeroElapsedGameTime();
		if (timeSinceFlicker >= timeUntilNextFlicker)
		{
			flicker = !flicker;
			timeSinceFlicker = 0;
			if (shortFlickers > 0)
			{
				shortFlickers--;	
				timeUntilNextFlicker = GearGenerator.r.nextFloat() * maxBetweenFlickerTime + minBetweenFlickerTime;
			}
			else {
				timeUntilNextFlicker = GearGenerator.r.nextFloat() * maxFlickerTime + minFlickerTime;
				shortFlickers = GearGenerator.r.nextInt(7) + 1;
				shortFlickers += shortFlickers % 2;				
			}
		}
	}
	
    /**
     * Clears the enemy, treasure and dying-enemy references before GameInfo.Save, then zeroes the
     * camera and disposes level and enemy textures so the home screen starts without them.
     */
    protected void BackToHome()
    {
    	GameInfo.ChangeGameState = GameInfo.GameState.home;
    	GameInfo.Enemy = null;
    	GameInfo.treasure = null;
    	GameInfo.DyingEnemy = null;
        GameInfo.Save();

        Camera.Location = new Vector2(0,0);
        Sprite.DisposeLevelTextures();
        Sprite.DisposeEnemyTextures();
        GameInfo.StopMusic();
    }
    /**
     * Same teardown as BackToHome, but switches to the ending state with the level-transition cut
     * scene queued.
     */
    protected void Continue()
    {
    	GameInfo.ChangeGameState = GameInfo.GameState.ending;
		GameInfo.CurrentCutScene = GameInfo.CutScene.levelTransition;
    	GameInfo.Enemy = null;
    	GameInfo.treasure = null;
    	GameInfo.DyingEnemy = null;
        GameInfo.Save();

        Camera.Location = new Vector2(0,0);
        Sprite.DisposeLevelTextures();
        Sprite.DisposeEnemyTextures();
        GameInfo.StopMusic();
    }
   
    /**
     * Terrain is recycled first so runners and buttons work against this frame's tile positions.
     */
    public void Update()
    {
		ManageTerrain();
		if (Layer5Runner != null)
		{
			Layer5Runner.Update();
			if (Layer5Runner.isFinished())
				Layer5Runner = null;
		}
		else if (GameInfo.CurrentLevel.ordinal() >=17 &&GameInfo.CurrentLevel.ordinal() <=22) {
			if (Layer5Runner==null)
				Layer5Runner = new Runner(0.4f,415);
		}
		if (Layer4Runner != null)
		{
			Layer4Runner.Update();
			if (Layer4Runner.isFinished())
				Layer4Runner = null;
		}
		else if (GameInfo.CurrentLevel.ordinal() >=17 &&GameInfo.CurrentLevel.ordinal() <=22) {
			if (Layer4Runner==null)
				Layer4Runner = new Runner(0.5f,365);
		}

		// BackToHome moves 2.75 per frame from -100 and reaches 10 after 40 frames; Continue moves
		// 4 per frame from 800 and reaches 600 after 50; the else branches snap each to its exact
		// stop.
		if (BringInButtons)
		{
			if(BackToHome.area.x <10)
				BackToHome.area.x += 2.75f;
			else BackToHome.area.x = 10;

			if(Continue.area.x > 600)
				Continue.area.x += -4;
			else Continue.area.x = 600;

			BackToHome.Update();
			Continue.Update();
		}
   }
    /**
     * Lists are created even for null layers so later loops see empty lists instead of null. Each
     * present layer gets two tiles: the first at x = half the region width, the second moved to
     * the first's EndX so they abut; y is half the height plus the atlas offsetY.
     */
    public void LoadTerrain()
    {
    	GameInfo.SpawnDistance = 1600;
		
		Layer1Terrain = new ArrayList<Drawable>();
		Layer1Objects = new ArrayList<Drawable>();
		if (Layer1 != null )
		{
			Layer1Terrain.add(new Drawable(Layer1, new Vector2(Layer1.getRegionWidth()/2,Layer1.getRegionHeight()/2 + Layer1.offsetY),Layer1Distance));
			Layer1Terrain.add(new Drawable(Layer1, new Vector2(0,Layer1.getRegionHeight()/2 + Layer1.offsetY),Layer1Distance));
			Layer1Terrain.get(1).SetLocation(Layer1Terrain.get(0).EndX());
		}
		
		Layer2Terrain = new ArrayList<Drawable>();
		Layer2Objects = new ArrayList<Drawable>();
		if (Layer2 != null )
		{
			Layer2Terrain.add(new Drawable(Layer2, new Vector2(Layer2.getRegionWidth()/2,Layer2.getRegionHeight()/2 + Layer2.offsetY),Layer2Distance));
			Layer2Terrain.add(new Drawable(Layer2, new Vector2(0,Layer2.getRegionHeight()/2 + Layer2.offsetY),Layer2Distance));
			Layer2Terrain.get(1).SetLocation(Layer2Terrain.get(0).EndX());
		}
		
		Layer3Terrain = new ArrayList<Drawable>();
		Layer3Objects = new ArrayList<Drawable>();
		if (Layer3 != null)
		{
			Layer3Terrain.add(new Drawable(Layer3, new Vector2(Layer3.getRegionWidth()/2,Layer3.getRegionHeight()/2 + Layer3.offsetY),Layer3Distance));
			Layer3Terrain.add(new Drawable(Layer3, new Vector2(0,Layer3.getRegionHeight()/2 + Layer3.offsetY),Layer3Distance));
			Layer3Terrain.get(1).SetLocation(Layer3Terrain.get(0).EndX());
		}
		Layer4Terrain = new ArrayList<Drawable>();
		Layer4Objects = new ArrayList<Drawable>();
		if (Layer4 != null)
		{
			Layer4Terrain.add(new Drawable(Layer4, new Vector2(Layer4.getRegionWidth()/2,Layer4.getRegionHeight()/2 + Layer4.offsetY),Layer4Distance));
			Layer4Terrain.add(new Drawable(Layer4, new Vector2(0,Layer4.getRegionHeight()/2 + Layer4.offsetY),Layer4Distance));
			Layer4Terrain.get(1).SetLocation(Layer4Terrain.get(0).EndX());
		}
		Layer5Terrain = new ArrayList<Drawable>();
		Layer5Objects = new ArrayList<Drawable>();
		if (Layer5 != null)
		{
			Layer5Terrain.add(new Drawable(Layer5, new Vector2(Layer5.getRegionWidth()/2,Layer5.getRegionHeight()/2 + Layer5.offsetY),Layer5Distance));
			Layer5Terrain.add(new Drawable(Layer5, new Vector2(0,Layer5.getRegionHeight()/2 + Layer5.offsetY),Layer5Distance));
			Layer5Terrain.get(1).SetLocation(Layer5Terrain.get(0).EndX());
		}
		Layer6Terrain = new ArrayList<Drawable>();
		Layer6Objects = new ArrayList<Drawable>();
		if (Layer6 != null)
		{
			Layer6Terrain.add(new Drawable(Layer6, new Vector2(Layer6.getRegionWidth()/2,Layer6.getRegionHeight()/2 + Layer6.offsetY),Layer6Distance));
			Layer6Terrain.add(new Drawable(Layer6, new Vector2(0,Layer6.getRegionHeight()/2 + Layer6.offsetY),Layer6Distance));
			Layer6Terrain.get(1).SetLocation(Layer6Terrain.get(0).EndX());
		}
		Layer7Terrain = new ArrayList<Drawable>();
		Layer7Objects = new ArrayList<Drawable>();
		if (Layer7 != null)
		{
			Layer7Terrain.add(new Drawable(Layer7, new Vector2(Layer7.getRegionWidth()/2,Layer7.getRegionHeight()/2 + Layer7.offsetY),Layer7Distance));
			Layer7Terrain.add(new Drawable(Layer7, new Vector2(0,Layer7.getRegionHeight()/2 + Layer7.offsetY),Layer7Distance));
			Layer7Terrain.get(1).SetLocation(Layer7Terrain.get(0).EndX());
		}
		Layer8Terrain = new ArrayList<Drawable>();
		Layer8Objects = new ArrayList<Drawable>();
		if (Layer8 != null)
		{
			Layer8Terrain.add(new Drawable(Layer8, new Vector2(Layer8.getRegionWidth()/2,Layer8.getRegionHeight()/2 + Layer8.offsetY),Layer8Distance));
			Layer8Terrain.add(new Drawable(Layer8, new Vector2(0,Layer8.getRegionHeight()/2 + Layer8.offsetY),Layer8Distance));
			Layer8Terrain.get(1).SetLocation(Layer8Terrain.get(0).EndX());
		}

		Layer9Terrain = new ArrayList<Drawable>();
		Layer9Objects = new ArrayList<Drawable>();

		if (Layer9 != null)
		{
			Layer9Terrain.add(new Drawable(Layer9, new Vector2(Layer9.getRegionWidth()/2,Layer9.getRegionHeight()/2 + Layer9.offsetY),Layer9Distance));
			Layer9Terrain.add(new Drawable(Layer9, new Vector2(0,Layer9.getRegionHeight()/2 + Layer9.offsetY),Layer9Distance));
			Layer9Terrain.get(1).SetLocation(Layer9Terrain.get(0).EndX());
		}
    }

	public void BlankUpdate()
	{
		
	}
	/**
	 * Draws layers 9 to 2 like Draw but without the backdrop box, the runners or the armageddon
	 * exception for layer 4 objects.
	 */
	public void BlankDraw()
	{
		if (Layer9 != null)
		{
			for (Drawable i : Layer9Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer9Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer8 != null)
		{
			for (Drawable i : Layer8Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer8Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer7 != null)
		{
			for (Drawable i : Layer7Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			for (Drawable i : Layer7Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}
		
		if (Layer6 != null)
		{
			for (Drawable i : Layer6Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer6Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer5 != null)
		{
			for (Drawable i : Layer5Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer5Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer4 != null)
		{
			for (Drawable i : Layer4Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			for (Drawable i : Layer4Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer3 != null)
		{
			for (Drawable i : Layer3Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			for (Drawable i : Layer3Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer2 != null)
		{
			for (Drawable i : Layer2Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer2Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}
	}
    /**
     * The batch colour is copied with cpy because libGDX's getColor returns the batch's own Color
     * object, which setColor would otherwise overwrite before it is restored.
     */
    public void Draw()
    {
    	Color previousColor = Sprite.Batch.getColor().cpy();
    	Sprite.Batch.setColor(R, G, B, A);
    	Sprite.DrawBox(0, 0, 800, 440);
    	Sprite.Batch.setColor(previousColor);
    	

		if (Layer9 != null)
		{
			for (Drawable i : Layer9Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer9Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer8 != null)
		{
			for (Drawable i : Layer8Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer8Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer7 != null)
		{
			for (Drawable i : Layer7Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			for (Drawable i : Layer7Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}
		
		if (Layer6 != null)
		{
			for (Drawable i : Layer6Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer6Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer5 != null)
		{
			for (Drawable i : Layer5Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer5Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			if (Layer5Runner != null)
			{
				Layer5Runner.Draw();
			}
		}

		if (Layer4 != null)
		{
			for (Drawable i : Layer4Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			// In the armageddon zone layer 4 objects are drawn even when they lie outside the
			// camera area.
			for (Drawable i : Layer4Objects) {
				if ((i.Area().overlaps(Camera.Area())) || GameInfo.CurrentZone() == LevelMap.Zone.armageddon) {
					i.Draw();
				}
			}

			if (Layer4Runner != null)
			{
				Layer4Runner.Draw();
			}
		}

		if (Layer3 != null)
		{
			for (Drawable i : Layer3Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

			for (Drawable i : Layer3Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}

		if (Layer2 != null)
		{
			for (Drawable i : Layer2Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
				

			for (Drawable i : Layer2Objects)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();
		}
    }
    /**
     * Layer1Objects are drawn with no camera test and even when Layer1 is null, unlike every other
     * layer.
     */
    public void DrawTopLayer()
    {
		for (ObstacleCourse o: GameInfo.ObstacleCourses)
		{
			o.Draw();
		}
    	if (Layer1 != null)
		{
			for (Drawable i : Layer1Terrain)
				if ( i.Area().overlaps(Camera.Area()) )
					i.Draw();

		}
		for (Drawable i : Layer1Objects)
			i.Draw();

    	if (BringInButtons)
    	{
    		BackToHome.Draw();
    		Continue.Draw();
			// With a controller in use, the Back and Start glyphs are drawn 33 by 32 at each
			// button's corner to show which input triggers it.
			if (Gesture.UsingController())
			{
				Sprite.Batch.draw(Sprite.UI.findRegion("BackButton"), BackToHome.area.x, BackToHome.area.y,33,32);
				Sprite.Batch.draw(Sprite.UI.findRegion("StartButton"), Continue.area.x, Continue.area.y,33,32);
			}
    	}

		// Called last so the black overlay covers everything drawn this frame.
		HandleFadeToBlack();
    }
    
    /**
     * Alpha moves 0.05 per call, so a full fade takes 20 calls, and is clamped to 0..1 before the
     * flag that drives it is cleared; the batch is reset to white, not to any earlier colour.
     */
    protected void HandleFadeToBlack()
    {
		if (FadeToBlack)
		{
			BlackFadeAlpha += 0.05f;
			if (BlackFadeAlpha > 1)
			{
				BlackFadeAlpha = 1;
				FadeToBlack = false;
			}
		}
		if (FadeInFromBlack)
		{
			BlackFadeAlpha -= 0.05f;
			if (BlackFadeAlpha < 0)
			{
				BlackFadeAlpha = 0;
				FadeInFromBlack = false;
			}
		}
		if (BlackFadeAlpha >0)
		{
			Sprite.Batch.setColor(0,0,0, BlackFadeAlpha);
			Sprite.DrawBox(0, 0, 800, 440);
			Sprite.Batch.setColor(Color.WHITE);
		}
    }
    /**
     * LoopTerrain's return value is discarded here.
     */
    public void ManageTerrain()
    {
    	if (Layer1 != null)
    		LoopTerrain(Layer1Terrain);
    		
    	if (Layer2 != null)
    		LoopTerrain(Layer2Terrain);
    	
    	if (Layer3 != null)
    		LoopTerrain(Layer3Terrain);
    	
    	if (Layer4 != null)
    		LoopTerrain(Layer4Terrain);
    	
    	if (Layer5 != null)
    		LoopTerrain(Layer5Terrain);
    	
    	if (Layer6 != null)
    		LoopTerrain(Layer6Terrain);
    	
    	if (Layer7 != null)
    		LoopTerrain(Layer7Terrain);
    	
    	if (Layer8 != null)
    		LoopTerrain(Layer8Terrain);

    	if (Layer9 != null)
    		LoopTerrain(Layer9Terrain);
    }
    
    /**
     * Gives the start x of the last tile, its EndX minus its width; an empty list throws.
     */
    public float NewTerrainStartX(List<Drawable> terrain)
    {
    	return terrain.get(terrain.size() -1).EndX() - terrain.get(terrain.size() -1).Area().width;
    }
    
    public float NewTerrainEndX(List<Drawable> terrain)
    {
    	return terrain.get(terrain.size() -1).EndX();
    }
    
    /**
     * Edges are divided by the tile's cameradisplacement to compare them with Camera.Location.x.
     * Example: tiles [0,800] and [800,1600] with displacement 2; camera x 401 exceeds 800/2, so
     * the first tile moves to start at 1600. Going forward, it returns true only if the hero is
     * running or in a sliding stop.
     */
    public boolean LoopTerrain(List<Drawable> layer)
    {
		if (layer.size() == 0)
			return false;
    	if (Camera.Location.x > layer.get(0).EndX() /  layer.get(0).cameradisplacement)
    	{
    		Drawable terrain = layer.get(0);
    		layer.remove(0);
    		// The recycled tile is placed after the new first tile's end, which with the two tiles
    		// from LoadTerrain is the far edge of the strip.
    		terrain.SetLocation(layer.get(0).EndX() );
    		layer.add(terrain);

    		return GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.run || GameInfo.Hero.Animator.currentAction == HeroAnimator.Action.slidingstop;
    	}
    	else if (Camera.Location.x <  layer.get(0).Location().x /  layer.get(0).cameradisplacement)
    	{
    		Drawable terrain = layer.get(0);
    		
    		layer.remove(0);
    		layer.add(terrain);
    		layer.get(0).SetLocation(terrain.Location().x  - layer.get(0).Area().width );
    	}
		return false;
    }
    
    /**
     * Once an enemy within radialdistance of locationx is met in list order, it and every later
     * enemy, near or not, are pushed right by twice the radius; earlier ones stay. Example:
     * locationx 500, radius 100: an enemy at 550 moves to 750 and all after it gain 200.
     */
    public void FixSpatialOverlap(float locationx, float radialdistance)
    {
        boolean moveEnemies = false;
        for (Enemy e: GameInfo.SpawnedEnemies)
        {
        	if (e.Center.x > locationx - radialdistance && e.Center.x < locationx + radialdistance)
        		moveEnemies = true;

        	if (moveEnemies)
        		e.Center.x += radialdistance*2;
        }
    }
    
    public void SpawnEnemies()
    {
    	
    }
    /**
     * Walks each list backwards so removals do not shift indices still to be visited. An object
     * goes once its camera-space end is over 1000 behind the camera, or 1500 for layer 4; camera x
     * 3000 removes an object with EndX 1900 and displacement 1.
     */
    public void ObjectCleanup()
    {
    	for (int i = Layer1Objects.size() -1; i>= 0; i--)
    		if (Layer1Objects.get(i).EndX()/ Layer1Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer1Objects.remove(i);
    	for (int i = Layer2Objects.size() -1; i>= 0; i--)
    		if (Layer2Objects.get(i).EndX()/ Layer2Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer2Objects.remove(i);
    	for (int i = Layer3Objects.size() -1; i>= 0; i--)
    		if (Layer3Objects.get(i).EndX()/ Layer3Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer3Objects.remove(i);
    	for (int i = Layer4Objects.size() -1; i>= 0; i--)
    		if (Layer4Objects.get(i).EndX()/ Layer4Objects.get(i).cameradisplacement < Camera.Location.x -  1500)
    			Layer4Objects.remove(i);
    	for (int i = Layer5Objects.size() -1; i>= 0; i--)
    		if (Layer5Objects.get(i).EndX()/ Layer5Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer5Objects.remove(i);
    	for (int i = Layer6Objects.size() -1; i>= 0; i--)
    		if (Layer6Objects.get(i).EndX()/ Layer6Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer6Objects.remove(i);
    	for (int i = Layer7Objects.size() -1; i>= 0; i--)
    		if (Layer7Objects.get(i).EndX()/ Layer7Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer7Objects.remove(i);
    	for (int i = Layer8Objects.size() -1; i>= 0; i--)
    		if (Layer8Objects.get(i).EndX()/ Layer8Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer8Objects.remove(i);
    	for (int i = Layer9Objects.size() -1; i>= 0; i--)
    		if (Layer9Objects.get(i).EndX()/ Layer9Objects.get(i).cameradisplacement < Camera.Location.x -  1000)
    			Layer9Objects.remove(i);
    }
    class ObjectYSort implements Comparator<Drawable>
	{
	    // Orders by descending y
	    public int compare(Drawable e1, Drawable e2)
	    {
	        // Example: y 10 against y 20 returns 1, so the object at 20 comes first; equal y
	        // returns 0 and a stable sort keeps their order.
	        return e1.Center.y < e2.Center.y ? 1: (e1.Center.y > e2.Center.y ? -1 : 0);
	    }
	}

	/**
	 * Applies the same descending-y rule as ObjectYSort to heroes.
	 */
	class HeroYSort implements Comparator<Hero>
	{
		// Orders by descending y
		public int compare(Hero e1, Hero e2)
		{
			return e1.Center.y < e2.Center.y ? 1: (e1.Center.y > e2.Center.y ? -1 : 0);
		}
	}
}
