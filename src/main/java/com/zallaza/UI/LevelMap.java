/*
 * Drives a vertically scrolling world map with nine zones of six level buttons each, a top abyss
 * zone, and a hunt panel that slides in from the right for choosing a gear slot and a key rarity.
 * Each frame Update moves the camera first, then tests taps against camera-shifted button areas,
 * then runs the hunt panel once Progress reaches 54. CurrentZone, TargetZone and huntstate are the
 * shared state. Swipes only set TargetZone while the panel is fully out, and CurrentZone catches
 * up only when the camera lands. Level taps count only for buttons of CurrentZone, and starting a
 * level or cut scene only writes shared GameInfo fields.
 */
package com.zallaza.UI;

import static com.zallaza.GameInfo.*;
import static com.zallaza.Gesture.B_ButtonPressed;
import static com.zallaza.Sprite.Batch;
import static com.zallaza.Sprite.HeaderFontDraw;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.Drawable;
import com.zallaza.GameStateHandlers.HomeHandler;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.UI.TextButton.Alignment;
import com.zallaza.gear.Gear.Rarity;
import com.zallaza.gear.Gear.Type;

import java.util.ArrayList;
import java.util.List;

public class LevelMap {

	/**
	 * Camera offset applied to every map element. Only Y changes here, by CameraSpeed steps in
	 * HandleCam; X stays 0 but is still passed to areaCam and UpdateCam. Y starts at 0, so on the
	 * first frames the camera glides up to farm's resting point at 100 (steps of 35, 35, then 30).
	 */
	float CamLocationX = 0;
	float CamLocationY = 0;
	/**
	 * Owning home screen; the back button sets its state to main.
	 */
	HomeHandler Home;
	
	/**
	 * Every zone's six buttons reuse this one column and these six row heights, 65 px apart from
	 * 330 down to 5. The buttons differ only in the Zone, label and number passed to TextButton.
	 */
	int ButtonX = 40;
	int Button1Y = 330;
	int Button2Y = (int) 265;
	int Button3Y = (int) 200;
	int Button4Y = (int) 135;
	int Button5Y = (int) 70;
	int BossButtonY = 5;
	
	/**
	 * Back-to-camp button at x 665. It uses plain Update and its tap test uses area directly, so
	 * it does not move with the camera.
	 */
	TextButton buttonBack = new TextButton("", 665, 0, Alignment.left, Sprite.UI.findRegion("CampButton"), Sprite.UI.findRegion("CampButtonPressed"));
	
	/**
	 * Level buttons, six per zone with the sixth being the boss. Label and last argument match and
	 * run 1 to 54 in zone order. 54, the last number, is the Progress value that unlocks the abyss
	 * and the hunt panel elsewhere in this class.
	 */
	TextButton button1A = new TextButton(Zone.farm, "1", ButtonX, Button1Y, 1);
	TextButton button1B = new TextButton(Zone.farm, "2", ButtonX, Button2Y, 2);
	TextButton button1C = new TextButton(Zone.farm, "3", ButtonX, Button3Y, 3);
	TextButton button1D = new TextButton(Zone.farm, "4", ButtonX, Button4Y, 4);
	TextButton button1E = new TextButton(Zone.farm, "5", ButtonX, Button5Y, 5);
	TextButton button1Boss = new TextButton(Zone.farm, "6", ButtonX, BossButtonY, 6);
	
	/**
	 * Forest holds numbers 7 to 12, and its first button's ProgressCheck gates the upward swipe
	 * from farm.
	 */
	TextButton button2A = new TextButton(Zone.forest, "7", ButtonX, Button1Y, 7);
	TextButton button2B = new TextButton(Zone.forest, "8", ButtonX, Button2Y, 8);
	TextButton button2C = new TextButton(Zone.forest, "9", ButtonX, Button3Y, 9);
	TextButton button2D = new TextButton(Zone.forest, "10", ButtonX, Button4Y, 10);
	TextButton button2E = new TextButton(Zone.forest, "11", ButtonX, Button5Y, 11);
	TextButton button2Boss = new TextButton(Zone.forest, "12", ButtonX, BossButtonY, 12);
	
	TextButton button3A = new TextButton(Zone.city, "13", ButtonX, Button1Y, 13);
	TextButton button3B = new TextButton(Zone.city, "14", ButtonX, Button2Y, 14);
	TextButton button3C = new TextButton(Zone.city, "15", ButtonX, Button3Y, 15);
	TextButton button3D = new TextButton(Zone.city, "16", ButtonX, Button4Y, 16);
	TextButton button3E = new TextButton(Zone.city, "17", ButtonX, Button5Y, 17);
	TextButton button3Boss = new TextButton(Zone.city, "18", ButtonX, BossButtonY, 18);
	
	TextButton button4A = new TextButton(Zone.castle, "19", ButtonX, Button1Y, 19);
	TextButton button4B = new TextButton(Zone.castle, "20", ButtonX, Button2Y, 20);
	TextButton button4C = new TextButton(Zone.castle, "21", ButtonX, Button3Y, 21);
	TextButton button4D = new TextButton(Zone.castle, "22", ButtonX, Button4Y, 22);
	TextButton button4E = new TextButton(Zone.castle, "23", ButtonX, Button5Y, 23);
	TextButton button4Boss = new TextButton(Zone.castle, "24", ButtonX, BossButtonY, 24);
	
	TextButton button5A = new TextButton(Zone.desert, "25", ButtonX, Button1Y, 25);
	TextButton button5B = new TextButton(Zone.desert, "26", ButtonX, Button2Y, 26);
	TextButton button5C = new TextButton(Zone.desert, "27", ButtonX, Button3Y, 27);
	TextButton button5D = new TextButton(Zone.desert, "28", ButtonX, Button4Y, 28);
	TextButton button5E = new TextButton(Zone.desert, "29", ButtonX, Button5Y, 29);
	TextButton button5Boss = new TextButton(Zone.desert, "30", ButtonX, BossButtonY, 30);
	
	TextButton button6A = new TextButton(Zone.mountains, "31", ButtonX, Button1Y, 31);
	TextButton button6B = new TextButton(Zone.mountains, "32", ButtonX, Button2Y, 32);
	TextButton button6C = new TextButton(Zone.mountains, "33", ButtonX, Button3Y, 33);
	TextButton button6D = new TextButton(Zone.mountains, "34", ButtonX, Button4Y, 34);
	TextButton button6E = new TextButton(Zone.mountains, "35", ButtonX, Button5Y, 35);
	TextButton button6Boss = new TextButton(Zone.mountains, "36", ButtonX, BossButtonY, 36);
	
	TextButton button7A = new TextButton(Zone.temple, "37", ButtonX, Button1Y, 37);
	TextButton button7B = new TextButton(Zone.temple, "38", ButtonX, Button2Y, 38);
	TextButton button7C = new TextButton(Zone.temple, "39", ButtonX, Button3Y, 39);
	TextButton button7D = new TextButton(Zone.temple, "40", ButtonX, Button4Y, 40);
	TextButton button7E = new TextButton(Zone.temple, "41", ButtonX, Button5Y, 41);
	TextButton button7Boss = new TextButton(Zone.temple, "42", ButtonX, BossButtonY, 42);
	
	TextButton button8A = new TextButton(Zone.armageddon, "43", ButtonX, Button1Y, 43);
	TextButton button8B = new TextButton(Zone.armageddon, "44", ButtonX, Button2Y, 44);
	TextButton button8C = new TextButton(Zone.armageddon, "45", ButtonX, Button3Y, 45);
	TextButton button8D = new TextButton(Zone.armageddon, "46", ButtonX, Button4Y, 46);
	TextButton button8E = new TextButton(Zone.armageddon, "47", ButtonX, Button5Y, 47);
	TextButton button8Boss = new TextButton(Zone.armageddon, "48", ButtonX, BossButtonY, 48);
	
	/**
	 * Firecity holds 49 to 54, so button9Boss carries the number 54 that the Progress checks
	 * compare against.
	 */
	TextButton button9A = new TextButton(Zone.firecity, "49", ButtonX, Button1Y, 49);
	TextButton button9B = new TextButton(Zone.firecity, "50", ButtonX, Button2Y, 50);
	TextButton button9C = new TextButton(Zone.firecity, "51", ButtonX, Button3Y, 51);
	TextButton button9D = new TextButton(Zone.firecity, "52", ButtonX, Button4Y, 52);
	TextButton button9E = new TextButton(Zone.firecity, "53", ButtonX, Button5Y, 53);
	TextButton button9Boss = new TextButton(Zone.firecity, "54", ButtonX, BossButtonY, 54);
	
	
	/**
	 * Zone titles share x 0 and y 400 and pass 0 as their number. Each fades in and out together
	 * with its zone's buttons. Abyss has a title but no numbered buttons.
	 */
	int TitleX = 0;
	TextButton TitleFarm = new TextButton(Zone.farm, "FARM", TitleX, 400, 0);

	TextButton TitleForest = new TextButton(Zone.forest, "FOREST", TitleX, 400, 0);

	TextButton TitleCity = new TextButton(Zone.city, "CAPITAL", TitleX, 400, 0);

	TextButton TitleCastle = new TextButton(Zone.castle, "CASTLE", TitleX, 400, 0);

	TextButton TitleDesert = new TextButton(Zone.desert, "EASTERN WASTES", TitleX, 400, 0);

	TextButton TitleMountains = new TextButton(Zone.mountains, "ETERNAL REALM", TitleX, 400, 0);

	TextButton TitleTemple = new TextButton(Zone.temple, "TEMPLE", TitleX, 400, 0);

	TextButton TitleArmageddon = new TextButton(Zone.armageddon, "ARMAGEDDON", TitleX, 400, 0);

	TextButton TitleFireCity = new TextButton(Zone.firecity, "LAST STAND", TitleX, 400, 0);

	TextButton TitleAbyss = new TextButton(Zone.abyss, "ABYSS", TitleX, 400, 0);

	
	/**
	 * Eight gear-slot buttons. Their index order (head, shoulders, gloves, chest, pants, boots,
	 * shield, two-hander) is what UpdateHunt maps to Gear Type values, so reordering the adds in
	 * the constructor changes which type each icon selects.
	 */
	List<TextButton> GearSelectButton = new ArrayList<TextButton>();
	
	/**
	 * Three key buttons: index 0 blue, 1 purple, 2 orange. UpdateHunt maps these indices to rare,
	 * epic and legendary, and DrawHunt positions each key count from them.
	 */
	List<TextButton> KeyButton = new ArrayList<TextButton>();
	
	/**
	 * All 54 level buttons in number order; DrawButtons iterates it to draw each button's map
	 * text.
	 */
	List<TextButton> LevelButtons = new ArrayList<TextButton>();
	
	
	
	/**
	 * Five background tiles spaced 1000 px apart vertically, from 220 down to -3780. Each is drawn
	 * with the camera Y, so they scroll together behind the zone images.
	 */
	Drawable Background1 = new Drawable(Sprite.Map.findRegion("background"), new Vector2(445,  220), 1);
	Drawable Background2 = new Drawable(Sprite.Map.findRegion("background"), new Vector2(445,  -780), 1);
	Drawable Background3 = new Drawable(Sprite.Map.findRegion("background"), new Vector2(445,  -1780), 1);
	Drawable Background4 = new Drawable(Sprite.Map.findRegion("background"), new Vector2(445,  -2780), 1);
	Drawable Background5 = new Drawable(Sprite.Map.findRegion("background"), new Vector2(445,  -3780), 1);
	
	/**
	 * Zone artwork, built in the constructor at the same offsets ZoneCameraLoc gives the camera
	 * stops.
	 */
	MapZone FarmImage;
	MapZone ForestImage;
	MapZone CityImage;
	MapZone CastleImage;
	MapZone DesertImage;
	MapZone MountainsImage;
	MapZone TempleImage;
	MapZone ArmageddonImage;
	MapZone FireCityImage;
	MapZone AbyssImage;

	
	
	/**
	 * Hunt panel slide states. out means parked to the right and the map is interactive. comingin
	 * and goingout move it 15 px a frame. in means fully shown. Anything other than out blocks map
	 * swipes, level taps and the back button.
	 */
	private enum HuntState {
		comingin, goingout, in, out;
	}
	
	/**
	 * none has camera offset 0 and no buttons; each switch over Zone in this class does nothing
	 * for it.
	 */
	public enum Zone {
		farm, forest, city, castle, desert, mountains, temple, armageddon, firecity, abyss, none;
	}
	
	/**
	 * CurrentZone is where the camera rests and whose buttons accept taps; TargetZone is where it
	 * is heading. They differ only while the camera travels, and CameraSpeed copies TargetZone
	 * into CurrentZone on arrival.
	 */
	Zone CurrentZone = Zone.farm;
	public Zone TargetZone = Zone.farm;
	
	/**
	 * Current hunt choices. A hunt uses these defaults (head, rare) if no gear or key is tapped.
	 * Rare matches key 0 being built with the blue highlight.
	 */
	Type SelectedGearType = Type.head;
	Rarity SelectedRarity = Rarity.rare;
	
	/**
	 * Horizontal shift for the whole hunt panel. With it the gear buttons start between x 820 and
	 * 1030 and the hunt button at 850, right of the 800-wide area the dismiss rectangles cover.
	 */
	int AdjustButtonsX = 275;

	/**
	 * Abyss entry button at a fixed x 575, not moved by AdjustButtonsX or the slide. Its Update
	 * runs every frame, but it is drawn and tappable only while CurrentZone is abyss.
	 */
	TextButton AbyssButton = new TextButton("Survive!", 575, 150, Alignment.center);
	
	
	/**
	 * Starts out, so the map is interactive and the panel stays parked until a key button is
	 * tapped.
	 */
	private HuntState huntstate = HuntState.out;
	
	
	
	TextButton HuntButton;
	
	/**
	 * Running sum of the panel's horizontal shift: 0 when out and -345 when in. DrawHunt adds it
	 * to the frame's x, while the buttons carry the same shift in their own area.x.
	 */
	float HuntButtonAdjustX = 0;
	/**
	 * Slide step in px per frame. Together with the -340 threshold it fixes the in position at
	 * -345, so changing it also moves where the panel stops.
	 */
	float HuntInOutSpeed = 15;
	
	
	/**
	 * Builds the hunt panel and zone images and fills LevelButtons. It then fades in the starting
	 * zone's buttons; CurrentZone starts as farm.
	 */
	public LevelMap(HomeHandler home){
		
		// Two rows of four icons, 70 px apart across and 75 px apart down, added in the index
		// order UpdateHunt maps to gear types.
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 545, 300, Alignment.center, Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("HeadIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 615, 300, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("ShoulderIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 685, 300, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("GlovesIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 755, 300, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("ChestIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 545, 225, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("PantsIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 615, 225, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("BootsIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 685, 225, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("ShieldIcon")));
		GearSelectButton.add(new TextButton("", AdjustButtonsX + 755, 225, Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("TwoHanderIcon")));

		// Key 0 is built already highlighted blue to match the default rare rarity, and the other
		// two start plain. All three sit at x 735, left of the gear grid, and 75 px apart
		// vertically.
		KeyButton.add(new TextButton("", AdjustButtonsX + 460, 290, Alignment.right, Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("KeyBlue")));
		KeyButton.add(new TextButton("", AdjustButtonsX + 460, 215, Alignment.right, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyPurple")));
		KeyButton.add(new TextButton("", AdjustButtonsX + 460, 140, Alignment.right, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyOrange")));

		// Hunt button: x 850 while the panel is out, 505 once it has slid in by 345.
		HuntButton = new TextButton("Hunt!", AdjustButtonsX + 575, 150, Alignment.center);
		
		Home = home;
		
		// Added in number order 1 to 54, zone by zone, which is the order DrawButtons draws their
		// map text.
		LevelButtons.add(button1A);
		LevelButtons.add(button1B);
		LevelButtons.add(button1C);
		LevelButtons.add(button1D);
		LevelButtons.add(button1E);
		LevelButtons.add(button1Boss);

		LevelButtons.add(button2A);
		LevelButtons.add(button2B);
		LevelButtons.add(button2C);
		LevelButtons.add(button2D);
		LevelButtons.add(button2E);
		LevelButtons.add(button2Boss);

		LevelButtons.add(button3A);
		LevelButtons.add(button3B);
		LevelButtons.add(button3C);
		LevelButtons.add(button3D);
		LevelButtons.add(button3E);
		LevelButtons.add(button3Boss);

		LevelButtons.add(button4A);
		LevelButtons.add(button4B);
		LevelButtons.add(button4C);
		LevelButtons.add(button4D);
		LevelButtons.add(button4E);
		LevelButtons.add(button4Boss);

		LevelButtons.add(button5A);
		LevelButtons.add(button5B);
		LevelButtons.add(button5C);
		LevelButtons.add(button5D);
		LevelButtons.add(button5E);
		LevelButtons.add(button5Boss);

		LevelButtons.add(button6A);
		LevelButtons.add(button6B);
		LevelButtons.add(button6C);
		LevelButtons.add(button6D);
		LevelButtons.add(button6E);
		LevelButtons.add(button6Boss);

		LevelButtons.add(button7A);
		LevelButtons.add(button7B);
		LevelButtons.add(button7C);
		LevelButtons.add(button7D);
		LevelButtons.add(button7E);
		LevelButtons.add(button7Boss);

		LevelButtons.add(button8A);
		LevelButtons.add(button8B);
		LevelButtons.add(button8C);
		LevelButtons.add(button8D);
		LevelButtons.add(button8E);
		LevelButtons.add(button8Boss);
		
		LevelButtons.add(button9A);
		LevelButtons.add(button9B);
		LevelButtons.add(button9C);
		LevelButtons.add(button9D);
		LevelButtons.add(button9E);
		LevelButtons.add(button9Boss);
		
		// Each zone image gets the zone's camera offset, for example forest at -440 and abyss at
		// -4000, so art and camera stops line up.
		FarmImage = new MapZone(Sprite.Map.findRegion("farm"), ZoneCameraLoc(Zone.farm));
		ForestImage = new MapZone(Sprite.Map.findRegion("forest"), ZoneCameraLoc(Zone.forest));
		CityImage = new MapZone(Sprite.Map.findRegion("city"), ZoneCameraLoc(Zone.city));
		CastleImage = new MapZone(Sprite.Map.findRegion("castle"), ZoneCameraLoc(Zone.castle));
		DesertImage = new MapZone(Sprite.Map.findRegion("desert"), ZoneCameraLoc(Zone.desert));
		MountainsImage = new MapZone(Sprite.Map.findRegion("mountains"), ZoneCameraLoc(Zone.mountains));
		TempleImage = new MapZone(Sprite.Map.findRegion("temple"), ZoneCameraLoc(Zone.temple));
		ArmageddonImage = new MapZone(Sprite.Map.findRegion("armageddon"), ZoneCameraLoc(Zone.armageddon));
		FireCityImage = new MapZone(Sprite.Map.findRegion("firecity"), ZoneCameraLoc(Zone.firecity));
		AbyssImage = new MapZone(Sprite.Map.findRegion("abyss"), ZoneCameraLoc(Zone.abyss));

		
		
		// CurrentZone is still farm here, so this fades in farm's six buttons and its title.
		FadeInZoneButtons();
		
	
		
	}

	/**
	 * Camera offset for a zone: 440 per zone downward from farm at 0 (forest -440, through
	 * firecity -3520), with abyss 480 below firecity at -4000. Farm, none and any other value give
	 * 0. Used both to place zone images and, through DistanceFromTarget, as the base of each
	 * camera stop.
	 */
	int ZoneCameraLoc(Zone z){
		int i = 0;
		
		switch(z){
		case farm:
			break;
		case forest:
			i =  -440;
			break;
		case city:
			i =  -880;
			break;
		case castle:
			i =  -1320;
			break;
		case desert:
			i =  -1760;
			break;
		case mountains:
			i =  -2200;
			break;
		case temple:
			i =  -2640;
			break;
		case armageddon:
			i =  -3080;
			break;
		case firecity:
			i =  -3520;
			break;
		case abyss:
			i =  -4000;
			break;
		case none:
			break;
		default:
			break;
		
		}
		
		return i;
	}
	
	/**
	 * Signed distance from the camera to the target's resting point, which is the zone offset plus
	 * a margin: 150 for castle, 80 for firecity, 100 otherwise. The camera rests where this is 0,
	 * that is CamLocationY = offset + margin. For example farm rests at 0 + 100 = 100 and castle
	 * at -1320 + 150 = -1170, so changing a margin moves that zone's stop.
	 */
	int DistanceFromTarget(){
		if(TargetZone == Zone.firecity){
			return ZoneCameraLoc(TargetZone) - (int)CamLocationY + 80;
		}
	
		else
		if(TargetZone == Zone.castle){
			return ZoneCameraLoc(TargetZone) - (int)CamLocationY + 150;
		}
		
		else
			return ZoneCameraLoc(TargetZone) - (int)CamLocationY + 100;
	}
	
	
	/**
	 * Returns this frame's camera step: 35 toward the target, or the exact remaining distance once
	 * under 35, so the camera lands without overshooting. Example from farm's rest (100) to
	 * forest's (-340): distance -440, twelve steps of -35 reach -320, then distance -20 gives a
	 * final step of -20. On landing, CurrentZone becomes TargetZone and its buttons fade in.
	 */
	int CameraSpeed(){
		int i;
		
		if(DistanceFromTarget() > 0){
			// A distance of exactly 35 still takes the full step and lands on the stop; the final
			// else branch then records the arrival on the next frame.
			if(DistanceFromTarget() - 35 < 0){
				i = DistanceFromTarget();
				CurrentZone = TargetZone;
				FadeInZoneButtons();
			}
			else {
				i = 35;
			}
		}
		else
		if(DistanceFromTarget() <0){
			if(DistanceFromTarget() + 35 > 0){
				i = DistanceFromTarget();
				CurrentZone = TargetZone;
				FadeInZoneButtons();
			}
			else{
				i = -35;
			}
		}
		else{
			// At rest: no movement. CurrentZone and the fade-in are refreshed on every frame the
			// camera stays here.
			i = 0;
			CurrentZone = TargetZone;
			FadeInZoneButtons();
		}
		
		return i;
	}
	
	
	/**
	 * Fades in the six level buttons and title of CurrentZone, or for abyss its title and
	 * AbyssButton. It keys on CurrentZone, so callers must set CurrentZone first, as CameraSpeed
	 * does.
	 */
	private void FadeInZoneButtons(){
		switch(CurrentZone){
		case armageddon:
			button8A.FadeIn();
			button8B.FadeIn();
			button8C.FadeIn();
			button8D.FadeIn();
			button8E.FadeIn();
			button8Boss.FadeIn();
			TitleArmageddon.FadeIn();
			break;
		case castle:
			button4A.FadeIn();
			button4B.FadeIn();
			button4C.FadeIn();
			button4D.FadeIn();
			button4E.FadeIn();
			button4Boss.FadeIn();
			TitleCastle.FadeIn();
			break;
		case city:
			button3A.FadeIn();
			button3B.FadeIn();
			button3C.FadeIn();
			button3D.FadeIn();
			button3E.FadeIn();
			button3Boss.FadeIn();
			TitleCity.FadeIn();
			break;
		case desert:
			button5A.FadeIn();
			button5B.FadeIn();
			button5C.FadeIn();
			button5D.FadeIn();
			button5E.FadeIn();
			button5Boss.FadeIn();
			TitleDesert.FadeIn();
			break;
		case farm:
			button1A.FadeIn();
			button1B.FadeIn();
			button1C.FadeIn();
			button1D.FadeIn();
			button1E.FadeIn();
			button1Boss.FadeIn();
			TitleFarm.FadeIn();
			break;
		case forest:
			button2A.FadeIn();
			button2B.FadeIn();
			button2C.FadeIn();
			button2D.FadeIn();
			button2E.FadeIn();
			button2Boss.FadeIn();
			TitleForest.FadeIn();
			break;
		case mountains:
			button6A.FadeIn();
			button6B.FadeIn();
			button6C.FadeIn();
			button6D.FadeIn();
			button6E.FadeIn();
			button6Boss.FadeIn();
			TitleMountains.FadeIn();
			break;
		case temple:
			button7A.FadeIn();
			button7B.FadeIn();
			button7C.FadeIn();
			button7D.FadeIn();
			button7E.FadeIn();
			button7Boss.FadeIn();
			TitleTemple.FadeIn();
			break;
		case firecity:
			button9A.FadeIn();
			button9B.FadeIn();
			button9C.FadeIn();
			button9D.FadeIn();
			button9E.FadeIn();
			button9Boss.FadeIn();
			TitleFireCity.FadeIn();
			break;
		case abyss:
			TitleAbyss.FadeIn();
			AbyssButton.FadeIn();
			break;
		case none:
			break;
		default:
			break;
		}
	}
	
	/**
	 * Mirror of FadeInZoneButtons for CurrentZone. HandleCam calls it right after choosing a new
	 * TargetZone, while CurrentZone still names the zone being left, so the departing buttons are
	 * the ones that fade. It is public, so an outside caller also acts on whichever zone is
	 * current.
	 */
	public void FadeOutZoneButtons(){
		switch(CurrentZone){
		case armageddon:
			button8A.FadeOut();
			button8B.FadeOut();
			button8C.FadeOut();
			button8D.FadeOut();
			button8E.FadeOut();
			button8Boss.FadeOut();
			TitleArmageddon.FadeOut();
			break;
		case castle:
			button4A.FadeOut();
			button4B.FadeOut();
			button4C.FadeOut();
			button4D.FadeOut();
			button4E.FadeOut();
			button4Boss.FadeOut();
			TitleCastle.FadeOut();
			break;
		case city:
			button3A.FadeOut();
			button3B.FadeOut();
			button3C.FadeOut();
			button3D.FadeOut();
			button3E.FadeOut();
			button3Boss.FadeOut();
			TitleCity.FadeOut();
			break;
		case desert:
			button5A.FadeOut();
			button5B.FadeOut();
			button5C.FadeOut();
			button5D.FadeOut();
			button5E.FadeOut();
			button5Boss.FadeOut();
			TitleDesert.FadeOut();
			break;
		case farm:
			button1A.FadeOut();
			button1B.FadeOut();
			button1C.FadeOut();
			button1D.FadeOut();
			button1E.FadeOut();
			button1Boss.FadeOut();
			TitleFarm.FadeOut();
			break;
		case forest:
			button2A.FadeOut();
			button2B.FadeOut();
			button2C.FadeOut();
			button2D.FadeOut();
			button2E.FadeOut();
			button2Boss.FadeOut();
			TitleForest.FadeOut();
			break;
		case mountains:
			button6A.FadeOut();
			button6B.FadeOut();
			button6C.FadeOut();
			button6D.FadeOut();
			button6E.FadeOut();
			button6Boss.FadeOut();
			TitleMountains.FadeOut();
			break;
		case temple:
			button7A.FadeOut();
			button7B.FadeOut();
			button7C.FadeOut();
			button7D.FadeOut();
			button7E.FadeOut();
			button7Boss.FadeOut();
			TitleTemple.FadeOut();
			break;
		case firecity:
			button9A.FadeOut();
			button9B.FadeOut();
			button9C.FadeOut();
			button9D.FadeOut();
			button9E.FadeOut();
			button9Boss.FadeOut();
			TitleFireCity.FadeOut();
			break;
		case abyss:
			TitleAbyss.FadeOut();
			AbyssButton.FadeOut();
			break;
		case none:
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Per-frame logic. The camera moves first, so the tap tests in HandleButtons use this frame's
	 * camera offset.
	 */
	public void Update(){
		HandleCam();
		HandleButtons();
		
		// The hunt panel runs only once Progress reaches 54 and never in the abyss; Draw uses the
		// same condition, so keep the two in step.
		if(Progress >= 54 && CurrentZone != Zone.abyss){
			UpdateHunt();
		}
	}
		
	/**
	 * Draws back to front: background tiles, zone art, all buttons, then the hunt panel, and last
	 * the abyss button, so overlays sit above the map.
	 */
	public void Draw(){
		// Tint is reset to opaque white before and after the tiles so no tint left from earlier
		// drawing, or from the tiles, carries into the next layer.
		Batch.setColor(1, 1, 1, 1);
		Background1.Draw(CamLocationY);
		Background2.Draw(CamLocationY);
		Background3.Draw(CamLocationY);
		Background4.Draw(CamLocationY);
		Background5.Draw(CamLocationY);
		Batch.setColor(1, 1, 1, 1);

		
		
		// Zone images take an int camera Y, so the float is truncated here, while the tiles above
		// receive the float.
		FarmImage.Draw((int) CamLocationY);
		ForestImage.Draw((int) CamLocationY);
		CityImage.Draw((int) CamLocationY);
		CastleImage.Draw((int) CamLocationY);
		DesertImage.Draw((int) CamLocationY);
		MountainsImage.Draw((int) CamLocationY);
		TempleImage.Draw((int) CamLocationY);
		ArmageddonImage.Draw((int) CamLocationY);
		FireCityImage.Draw((int) CamLocationY);
		AbyssImage.Draw((int) CamLocationY);
		
		DrawButtons();
		
		if(Progress >= 54 && CurrentZone != Zone.abyss){
			DrawHunt();
		}
		
		// The abyss button is drawn only in the abyss, where the hunt panel is never drawn.
		if(CurrentZone == Zone.abyss){
			AbyssButton.Draw();
		}
	}
	
	/**
	 * Advances the camera one CameraSpeed step, then reads swipes, which count only while the hunt
	 * panel is fully out. The neighbour is chosen from CurrentZone, not TargetZone. Repeated
	 * swipes during travel therefore keep retargeting the same neighbour instead of skipping
	 * ahead. A downward swipe while still leaving farm does nothing.
	 */
	private void HandleCam(){
		CamLocationY += CameraSpeed();
		
		if(Gesture.MapDown() && huntstate == HuntState.out){
			switch(CurrentZone){
			case armageddon:
				TargetZone = Zone.temple;
				break;
			case castle:
				TargetZone = Zone.city;
				break;
			case city:
				TargetZone = Zone.forest;
				break;
			case desert:
				TargetZone = Zone.castle;
				break;
			case farm:
				// Farm is the bottom zone: this returns without fading anything, which also skips
				// the MapUp check for this frame.
				return;
			case forest:
				TargetZone = Zone.farm;
				break;
			case mountains:
				TargetZone = Zone.desert;
				break;
			case temple:
				TargetZone = Zone.mountains;
				break;
			case firecity:
				TargetZone = Zone.armageddon;
				break;
			case abyss:
				TargetZone = Zone.firecity;
				break;
			case none:
				break;
			default:
				break;
			
			}
			
			// Fades the zone being left, which CurrentZone still names until the camera lands.
			FadeOutZoneButtons();
		}
		
		// Moving up needs the destination unlocked: its first button's ProgressCheck must pass. On
		// failure the early return leaves TargetZone and the buttons untouched.
		if(Gesture.MapUp() && huntstate == HuntState.out){
			switch(CurrentZone){
			case armageddon:
				if(button9A.ProgressCheck()){
				TargetZone = Zone.firecity;
				}
				else{
					return;
				}
				break;
			case castle:
				if(button5A.ProgressCheck()){
					TargetZone = Zone.desert;
				}
				else{
					return;
				}
				break;
			case city:
				if(button4A.ProgressCheck()){
					TargetZone = Zone.castle;
				}
				else{
					return;
				}
				break;
			case desert:
				if(button6A.ProgressCheck()){
					TargetZone = Zone.mountains;
				}
				else{
					return;
				}
				break;
			case farm:
				if(button2A.ProgressCheck()){
					TargetZone = Zone.forest;
				}
				else{
					return;
				}
				break;
			case forest:
				if(button3A.ProgressCheck()){
					TargetZone = Zone.city;
				}
				else{
					return;
				}
				break;
			case mountains:
				if(button7A.ProgressCheck()){
					TargetZone = Zone.temple;
				}
				else{
					return;
				}
				break;
			case temple:
				if(button8A.ProgressCheck()){
					TargetZone = Zone.armageddon;
				}
				else{
					return;
				}
				break;
			case firecity:
				// Abyss has no numbered button, so the raw Progress count is checked against 54
				// instead.
				if(Progress >= 54){
					TargetZone = Zone.abyss;
				}
				else{
					return;
				}
				break;
			// Abyss is the top zone, so an upward swipe does nothing.
			case abyss:
					return;
			case none:
				break;

			default:
				break;
			
			}
			
			FadeOutZoneButtons();
		}
	}
	
	/**
	 * Handles taps outside the hunt panel's own controls. The back button and level buttons react
	 * only while the panel is out. While it is fully in, B or a tap in either of two regions
	 * starts sliding it out. Titles update every frame whatever the state.
	 */
	private void HandleButtons(){
		AbyssButton.Update();
		// Gated only by CurrentZone, not by huntstate.
		if(CurrentZone == Zone.abyss && Gesture.UITap(AbyssButton.area)){
			GoToLevel(LevelArea.Abyss);
		}
		
		
		buttonBack.Update();
		// Going home needs the panel fully out, so pressing B while the panel is in closes the
		// panel instead of leaving.
		if((Gesture.UITap(buttonBack.area) || B_ButtonPressed())&& huntstate == HuntState.out){
			Home.state = HomeHandler.State.main;
		}
		
		if(huntstate == HuntState.in){
			// Region x 0 to 400, y 0 to 440, left of where the slid-in panel sits.
			if(Gesture.UITap(new Rectangle(0, 0, 800-400, 480-40)) || B_ButtonPressed()){
				huntstate = HuntState.goingout;
			}
			
			// A second dismiss region, the bottom strip 800 wide and 100 high; B is not checked
			// here.
			if(Gesture.UITap(new Rectangle(0, 0, 800, 100))){
				huntstate = HuntState.goingout;
			}
			
		}
		
		// Every zone's handler runs and updates its buttons. The CurrentZone test inside each one
		// keeps taps on other zones' buttons from starting anything.
		if(huntstate == HuntState.out){
			HandleLevel1Buttons();
			
			HandleLevel2Buttons();
			
			HandleLevel3Buttons();
			
			HandleLevel4Buttons();
			
			HandleLevel5Buttons();
			
			HandleLevel6Buttons();
			
			HandleLevel7Buttons();
			
			HandleLevel8Buttons();
			
			HandleLevel9Buttons();
			
		}
		
		TitleFarm.Update();
		TitleForest.Update();
		TitleCity.Update();
		TitleCastle.Update();
		TitleDesert.Update();
		TitleMountains.Update();
		TitleTemple.Update();
		TitleArmageddon.Update();
		TitleFireCity.Update();
		TitleAbyss.Update();
	}
	
	/**
	 * Farm buttons. A tap counts only if it hits the camera-shifted area, farm is CurrentZone and
	 * the button's ProgressCheck passes; each button maps to its own LevelArea. Zones 1 to 3 call
	 * plain Update, while zones 4 to 9 pass the camera to UpdateCam; hit testing uses areaCam in
	 * all nine.
	 */
	private void HandleLevel1Buttons(){
		button1A.Update();
		if(Gesture.UITap(button1A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.farm){
			if(button1A.ProgressCheck()){
			GoToLevel(LevelArea.Farm1A);
			}
		}

		button1B.Update();
		if(Gesture.UITap(button1B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.farm){
			if(button1B.ProgressCheck()){
			GoToLevel(LevelArea.Farm1B);
			}
		}

		button1C.Update();
		if(Gesture.UITap(button1C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.farm){
			if(button1C.ProgressCheck()){
			GoToLevel(LevelArea.Farm1C);
			}
		}

		button1D.Update();
		if(Gesture.UITap(button1D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.farm){
			if(button1D.ProgressCheck()){
			GoToLevel(LevelArea.Farm1D);
			}
		}

		button1E.Update();
		if(Gesture.UITap(button1E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.farm){
			if(button1E.ProgressCheck()){
			GoToLevel(LevelArea.Farm1E);
			}
		}

		button1Boss.Update();
		if(Gesture.UITap(button1Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.farm){
			if(button1Boss.ProgressCheck()){
			GoToLevel(LevelArea.FarmBoss);
			}
		}
	}
	
	/**
	 * Forest buttons, as for farm, except the first one starts a cut scene through GoToCutScene
	 * instead of a level.
	 */
	private void HandleLevel2Buttons(){
		button2A.Update();
		if(Gesture.UITap(button2A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.forest){
			if(button2A.ProgressCheck()){
			GoToCutScene(CutScene.malakBeforeForest);
			}
		}

		button2B.Update();
		if(Gesture.UITap(button2B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.forest){
			if(button2B.ProgressCheck()){
			GoToLevel(LevelArea.Forest2B);
			}
		}

		button2C.Update();
		if(Gesture.UITap(button2C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.forest){
			if(button2C.ProgressCheck()){
			GoToLevel(LevelArea.Forest2C);
			}
		}

		button2D.Update();
		if(Gesture.UITap(button2D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.forest){
			if(button2D.ProgressCheck()){
			GoToLevel(LevelArea.Forest2D);
			}
		}

		button2E.Update();
		if(Gesture.UITap(button2E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.forest){
			if(button2E.ProgressCheck()){
			GoToLevel(LevelArea.Forest2E);
			}
		}

		button2Boss.Update();
		if(Gesture.UITap(button2Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.forest){
			if(button2Boss.ProgressCheck()){
			GoToLevel(LevelArea.ForestBoss);
			}
		}
	}
	
	/**
	 * City buttons, as for forest: the first one starts a cut scene, the rest start levels.
	 */
	private void HandleLevel3Buttons(){
		button3A.Update();
		if(Gesture.UITap(button3A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.city){
			if(button3A.ProgressCheck()){
			GoToCutScene(CutScene.malakBeforeCity);
			}
		}

		button3B.Update();
		if(Gesture.UITap(button3B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.city){
			if(button3B.ProgressCheck()){
			GoToLevel(LevelArea.City3B);
			}
		}

		button3C.Update();
		if(Gesture.UITap(button3C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.city){
			if(button3C.ProgressCheck()){
			GoToLevel(LevelArea.City3C);
			}
		}

		button3D.Update();
		if(Gesture.UITap(button3D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.city){
			if(button3D.ProgressCheck()){
			GoToLevel(LevelArea.City3D);
			}
		}

		button3E.Update();
		if(Gesture.UITap(button3E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.city){
			if(button3E.ProgressCheck()){
			GoToLevel(LevelArea.City3E);
			}
		}

		button3Boss.Update();
		if(Gesture.UITap(button3Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.city){
			if(button3Boss.ProgressCheck()){
			GoToLevel(LevelArea.CityBoss);
			}
		}
	}
	
	/**
	 * Castle buttons update with the camera position through UpdateCam; taps work as for farm.
	 */
	private void HandleLevel4Buttons(){
		button4A.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button4A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.castle){
			if(button4A.ProgressCheck()){
			GoToLevel(LevelArea.Castle4A);
			}
		}

		button4B.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button4B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.castle){
			if(button4B.ProgressCheck()){
			GoToLevel(LevelArea.Castle4B);
			}
		}

		button4C.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button4C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.castle){
			if(button4C.ProgressCheck()){
			GoToLevel(LevelArea.Castle4C);
			}
		}

		button4D.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button4D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.castle){
			if(button4D.ProgressCheck()){
			GoToLevel(LevelArea.Castle4D);
			}
		}

		button4E.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button4E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.castle){
			if(button4E.ProgressCheck()){
			GoToLevel(LevelArea.Castle4E);
			}
		}

		button4Boss.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button4Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.castle){
			if(button4Boss.ProgressCheck()){
			GoToLevel(LevelArea.CastleBoss);
			}
		}
	}
	
	/**
	 * Desert buttons, numbers 25 to 30, handled as for castle.
	 */
	private void HandleLevel5Buttons(){
		button5A.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button5A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.desert){
			if(button5A.ProgressCheck()){
			GoToLevel(LevelArea.Desert5A);
			}
		}

		button5B.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button5B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.desert){
			if(button5B.ProgressCheck()){
			GoToLevel(LevelArea.Desert5B);
			}
		}

		button5C.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button5C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.desert){
			if(button5C.ProgressCheck()){
			GoToLevel(LevelArea.Desert5C);
			}
		}

		button5D.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button5D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.desert){
			if(button5D.ProgressCheck()){
			GoToLevel(LevelArea.Desert5D);
			}
		}

		button5E.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button5E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.desert){
			if(button5E.ProgressCheck()){
			GoToLevel(LevelArea.Desert5E);
			}
		}

		button5Boss.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button5Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.desert){
			if(button5Boss.ProgressCheck()){
			GoToLevel(LevelArea.DesertBoss);
			}
		}
	}
	
	/**
	 * Mountains buttons, numbers 31 to 36, handled as for castle.
	 */
	private void HandleLevel6Buttons(){
		button6A.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button6A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.mountains){
			if(button6A.ProgressCheck()){
			GoToLevel(LevelArea.Mountain6A);
			}
		}

		button6B.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button6B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.mountains){
			if(button6B.ProgressCheck()){
			GoToLevel(LevelArea.Mountain6B);
			}
		}

		button6C.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button6C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.mountains){
			if(button6C.ProgressCheck()){
			GoToLevel(LevelArea.Mountain6C);
			}
		}

		button6D.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button6D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.mountains){
			if(button6D.ProgressCheck()){
			GoToLevel(LevelArea.Mountain6D);
			}
		}

		button6E.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button6E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.mountains){
			if(button6E.ProgressCheck()){
			GoToLevel(LevelArea.Mountain6E);
			}
		}

		button6Boss.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button6Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.mountains){
			if(button6Boss.ProgressCheck()){
			GoToLevel(LevelArea.MountainBoss);
			}
		}
	}
	
	/**
	 * Temple buttons, numbers 37 to 42, handled as for castle.
	 */
	private void HandleLevel7Buttons(){
		button7A.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button7A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.temple){
			if(button7A.ProgressCheck()){
			GoToLevel(LevelArea.Temple7A);
			}
		}

		button7B.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button7B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.temple){
			if(button7B.ProgressCheck()){
			GoToLevel(LevelArea.Temple7B);
			}
		}

		button7C.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button7C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.temple){
			if(button7C.ProgressCheck()){
			GoToLevel(LevelArea.Temple7C);
			}
		}

		button7D.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button7D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.temple){
			if(button7D.ProgressCheck()){
			GoToLevel(LevelArea.Temple7D);
			}
		}

		button7E.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button7E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.temple){
			if(button7E.ProgressCheck()){
			GoToLevel(LevelArea.Temple7E);
			}
		}

		button7Boss.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button7Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.temple){
			if(button7Boss.ProgressCheck()){
			GoToLevel(LevelArea.TempleBoss);
			}
		}
	}
	
	/**
	 * Armageddon buttons, numbers 43 to 48, each mapped to a DestroyedWorld area.
	 */
	private void HandleLevel8Buttons(){
		button8A.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button8A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.armageddon){
			if(button8A.ProgressCheck()){
			GoToLevel(LevelArea.DestroyedWorld8A);
			}
		}

		button8B.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button8B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.armageddon){
			if(button8B.ProgressCheck()){
			GoToLevel(LevelArea.DestroyedWorld8B);
			}
		}

		button8C.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button8C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.armageddon){
			if(button8C.ProgressCheck()){
			GoToLevel(LevelArea.DestroyedWorld8C);
			}
		}

		button8D.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button8D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.armageddon){
			if(button8D.ProgressCheck()){
			GoToLevel(LevelArea.DestroyedWorld8D);
			}
		}

		button8E.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button8E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.armageddon){
			if(button8E.ProgressCheck()){
			GoToLevel(LevelArea.DestroyedWorld8E);
			}
		}

		button8Boss.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button8Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.armageddon){
			if(button8Boss.ProgressCheck()){
			GoToLevel(LevelArea.DestroyedWorldBoss);
			}
		}
	}
	
	/**
	 * Firecity buttons, numbers 49 to 54, handled as for castle.
	 */
	private void HandleLevel9Buttons(){
		button9A.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button9A.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.firecity){
			if(button9A.ProgressCheck()){
			GoToLevel(LevelArea.FireCity9A);
			}
		}

		button9B.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button9B.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.firecity){
			if(button9B.ProgressCheck()){
			GoToLevel(LevelArea.FireCity9B);
			}
		}

		button9C.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button9C.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.firecity){
			if(button9C.ProgressCheck()){
			GoToLevel(LevelArea.FireCity9C);
			}
		}

		button9D.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button9D.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.firecity){
			if(button9D.ProgressCheck()){
			GoToLevel(LevelArea.FireCity9D);
			}
		}

		button9E.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button9E.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.firecity){
			if(button9E.ProgressCheck()){
			GoToLevel(LevelArea.FireCity9E);
			}
		}

		button9Boss.UpdateCam(CamLocationX, CamLocationY);
		if(Gesture.UITap(button9Boss.areaCam(CamLocationX, CamLocationY)) && CurrentZone == Zone.firecity){
			if(button9Boss.ProgressCheck()){
			GoToLevel(LevelArea.FireCityBoss);
			}
		}
	}
	
	/**
	 * Runs the hunt panel each frame once unlocked. It slides the panel, then handles gear
	 * selection, key selection and the hunt button in that order. These taps use Gesture.Tap on
	 * the raw areas, which move with the slide, and are tested even while the panel is out.
	 * Tapping a key button is what opens the panel.
	 */
	private void UpdateHunt(){
		switch(huntstate){
		case comingin:
			// Moves every panel element 15 px left and keeps HuntButtonAdjustX in step. After 23
			// frames the sum reads -345, the first value at or below -340, and the panel is in.
			HuntButton.area.x += -HuntInOutSpeed;
			for(TextButton b : GearSelectButton){
				b.area.x += -HuntInOutSpeed;
			}
			for(TextButton b : KeyButton){
				b.area.x += -HuntInOutSpeed;
			}
			
			HuntButtonAdjustX += -HuntInOutSpeed;
			
			if(HuntButtonAdjustX <= -340){
				huntstate = HuntState.in;
			}
			
			break;
		case goingout:
			// Reverse slide: 23 steps of +15 bring -345 back to exactly 0, so every button returns
			// to the x it was built with.
			HuntButton.area.x += HuntInOutSpeed;
			for(TextButton b : GearSelectButton){
				b.area.x += HuntInOutSpeed;
			}
			for(TextButton b : KeyButton){
				b.area.x += HuntInOutSpeed;
			}
			
			HuntButtonAdjustX += HuntInOutSpeed;
			
			if(HuntButtonAdjustX >= 0){
				huntstate = HuntState.out;
			}
			break;
		case in:
			
			break;
		case out:
			
			break;
		default:
			break;
			
		}
		
		// x runs 0 to 7 over the eight gear buttons, and a tap sets the gear type for that index.
		// Index 7 is the two-hander icon, which maps to Type.weapon.
		for(int x = 0; x <= 7; x++){
			GearSelectButton.get(x).Update();
			// Panel areas are not camera-shifted, since the panel does not scroll with the map.
			if(Gesture.Tap(GearSelectButton.get(x).area)){
				if(x == 0){
					SelectedGearType = Type.head;
				}
				if(x == 1){
					SelectedGearType = Type.shoulders;
				}
				if(x == 2){
					SelectedGearType = Type.gloves;
				}
				if(x == 3){
					SelectedGearType = Type.chest;
				}
				if(x == 4){
					SelectedGearType = Type.pants;
				}
				if(x == 5){
					SelectedGearType = Type.boots;
				}
				if(x == 6){
					SelectedGearType = Type.shield;
				}
				if(x == 7){
					SelectedGearType = Type.weapon;
				}
				
				// Colours the tapped button for the current rarity (blue rare, purple epic, orange
				// legendary) and resets all others to plain images. Only the tapped button stays
				// coloured, and the key-tap code below relies on that to find it.
				for(TextButton b : GearSelectButton){
					if(b == GearSelectButton.get(x)){
						switch(SelectedRarity){
						case epic:
							b.buttonImage = Sprite.UI.findRegion("IconButtonHighlightPurple");
							b.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightPurple");
							break;
						case legendary:
							b.buttonImage = Sprite.UI.findRegion("IconButtonHighlightOrange");
							b.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightOrange");
							break;
						case rare:
							b.buttonImage = Sprite.UI.findRegion("IconButtonHighlightBlue");
							b.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightBlue");
							break;
						default:
							break;
						
						}
					}
					else{
						b.buttonImage = Sprite.UI.findRegion("IconButton");
						b.pressedButtonImage = Sprite.UI.findRegion("IconButtonPressed");
					}
				}
			}
			
			
		}
		
		// z runs 0 to 2 over the key buttons. A key tap opens the panel unless it is already in,
		// and this also reverses a slide-out in progress. It then switches the rarity.
		for(int z = 0; z <= 2; z++){
			KeyButton.get(z).Update();
			if(Gesture.Tap(KeyButton.get(z).area)){
				if(huntstate != HuntState.in){
					huntstate = HuntState.comingin;
				}
				
				// the gear button highlighted in the old rarity's colour takes the new one
				TextButton buttontochange = null;
				// Matching is by object identity against a fresh findRegion call, so it relies on
				// findRegion returning the same region object for a name each time. If several
				// buttons match the last wins; if none does, buttontochange stays null and no gear
				// button is recoloured.
				for(TextButton b : GearSelectButton){
					switch(SelectedRarity){
					case epic:
						if(b.buttonImage == Sprite.UI.findRegion("IconButtonHighlightPurple")){
							buttontochange = b;
						}
						break;
					case legendary:
						if(b.buttonImage == Sprite.UI.findRegion("IconButtonHighlightOrange")){
							buttontochange = b;
						}
						break;
					case rare:
						if(b.buttonImage == Sprite.UI.findRegion("IconButtonHighlightBlue")){
							buttontochange = b;
						}
						break;
					default:
						break;
					
					}
				}
				// Index to rarity: 0 rare, 1 epic, 2 legendary, matching the blue, purple and
				// orange key icons.
				if(z == 0){
					SelectedRarity = Rarity.rare;
				}
				if(z == 1){
					SelectedRarity = Rarity.epic;
				}
				if(z == 2){
					SelectedRarity = Rarity.legendary;
				}
				
				// Colours the tapped key and the previously highlighted gear button in the new
				// rarity's colour, and resets the other keys. The gear choice therefore stays
				// visible across a rarity change. Example: head highlighted blue, tap key 2, and
				// both key 2 and head turn orange.
				for(TextButton b : KeyButton){
					if(b == KeyButton.get(z)){
						switch(SelectedRarity){
							case epic:
								b.buttonImage = Sprite.UI.findRegion("IconButtonHighlightPurple");
								b.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightPurple");
								if(buttontochange != null){
									buttontochange.buttonImage = Sprite.UI.findRegion("IconButtonHighlightPurple");
									buttontochange.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightPurple");
								}
								break;
							case legendary:
								b.buttonImage = Sprite.UI.findRegion("IconButtonHighlightOrange");
								b.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightOrange");
								if(buttontochange != null){
								buttontochange.buttonImage = Sprite.UI.findRegion("IconButtonHighlightOrange");
								buttontochange.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightOrange");
								}
								break;
							case rare:
								b.buttonImage = Sprite.UI.findRegion("IconButtonHighlightBlue");
								b.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightBlue");
								if(buttontochange != null){
									buttontochange.buttonImage = Sprite.UI.findRegion("IconButtonHighlightBlue");
									buttontochange.pressedButtonImage = Sprite.UI.findRegion("IconButtonHighlightBlue");
								}
								break;
							default:
								break;
							
						}
					}
					else{
						b.buttonImage = Sprite.UI.findRegion("IconButton");
						b.pressedButtonImage = Sprite.UI.findRegion("IconButtonPressed");
					}
				}
			}
		}
		
		HuntButton.Update();
		// A hunt starts only if at least one key of the selected rarity is held. The choice is
		// copied into the shared HuntRarity and HuntType before one key of that colour is spent
		// and the zone's hunt area is requested.
		if(Gesture.Tap(HuntButton.area) && KeyCheck()){
			HuntRarity = SelectedRarity;
			HuntType = SelectedGearType;
			
			switch(SelectedRarity){
			case epic:
				SpendPurpleKey();
				break;
			case legendary:
				SpendOrangeKey();
				break;
			case rare:
				SpendBlueKey();
				break;
			default:
				break;
			
			}
			
			// Each zone maps to its own hunt area. Update never runs this panel in the abyss, so
			// its empty case is not reached from there.
			switch(CurrentZone){
			case armageddon:
				GoToLevel(LevelArea.FieryMountains);
				break;
			case castle:
				GoToLevel(LevelArea.Castle);
				break;
			case city:
				GoToLevel(LevelArea.Town);
				break;
			case desert:
				GoToLevel(LevelArea.Desert);
				break;
			case farm:
				GoToLevel(LevelArea.Farm);
				break;
			case forest:
				GoToLevel(LevelArea.Forest);
				break;
			case mountains:
				GoToLevel(LevelArea.Mountains);
				break;
			case temple:
				GoToLevel(LevelArea.Temple);
				break;
			case firecity:
				GoToLevel(LevelArea.FieryTown);
				break;
			case abyss:
				
				break;
			case none:
				break;
			default:
				break;
			
			}
			
		}
		
	}
	
	/**
	 * True when at least one key of the selected rarity's colour is held: blue for rare, purple
	 * for epic, orange for legendary. Any other rarity gives false, so the hunt button does
	 * nothing.
	 */
	private boolean KeyCheck(){
		switch(SelectedRarity){
		case epic:
			if(CheckPurpleKeys(1)){
				return true;
			}
			else {
				return false;
			}
		case legendary:
			if(CheckOrangeKeys(1)){
				return true;
			}
			else {
				return false;
			}
		case rare:
			if(CheckBlueKeys(1)){
				return true;
			}
			else {
				return false;
			}
		default:
			return false;
		
		}
	}
	
	/**
	 * Draws the panel frame at 775 + HuntButtonAdjustX (775 out, 430 in), then the gear and key
	 * buttons at their slid positions. Each key count goes 42 px right and 20 px up from its key
	 * button, and the hunt button is drawn last, on top.
	 */
	private void DrawHunt(){
		
		Batch.draw(Sprite.UI.findRegion("HeroSkinFrame"), 775 + HuntButtonAdjustX, 60);
		
		for(TextButton b : GearSelectButton){
			b.Draw();
		}
		for(TextButton b : KeyButton){
			b.Draw();
		}
		
		// Key button indices 0, 1 and 2 pair with BlueKeys, PurpleKeys and OrangeKeys, matching
		// the order the key buttons were built in.
		HeaderFontDraw(";b"+BlueKeys+";0", KeyButton.get(0).area.x + 42, KeyButton.get(0).area.y + 20);
		HeaderFontDraw(";p"+PurpleKeys+";0", KeyButton.get(1).area.x + 42, KeyButton.get(1).area.y + 20);
		HeaderFontDraw(";o"+OrangeKeys+";0", KeyButton.get(2).area.x + 42, KeyButton.get(2).area.y + 20);
		
		HuntButton.Draw();
	}
	
	/**
	 * Requests a cut scene by setting the shared ChangeGameState and CurrentCutScene; no screen
	 * change happens inside this method.
	 */
	public void GoToCutScene(CutScene scene){
		ChangeGameState = GameState.ending;
		CurrentCutScene = scene;
	}
	
	/**
	 * Requests a level: marks the level type as Quest, asks for the adventure state, stores the
	 * area and starts fading out the menu theme. Hunt areas and the abyss also come through here,
	 * so they are tagged Quest too.
	 */
	public void GoToLevel(LevelArea level){
		CurrentLevelType = LevelType.Quest;
		ChangeGameState = GameState.adventure;
		CurrentLevel = level;
		FadeOutSong(MenuTheme);
	}
	
	/**
	 * Draws the back button, the five regular buttons of every zone, then the nine boss buttons,
	 * then the titles, and only then the map text. Every label therefore lands over all button
	 * images. All zones are drawn each frame regardless of CurrentZone.
	 */
	private void DrawButtons(){
		buttonBack.Draw();

		button1A.Draw();
		button1B.Draw();
		button1C.Draw();
		button1D.Draw();
		button1E.Draw();
		
		button2A.Draw();
		button2B.Draw();
		button2C.Draw();
		button2D.Draw();
		button2E.Draw();
		
		button3A.Draw();
		button3B.Draw();
		button3C.Draw();
		button3D.Draw();
		button3E.Draw();
		
		button4A.Draw();
		button4B.Draw();
		button4C.Draw();
		button4D.Draw();
		button4E.Draw();
		
		button5A.Draw();
		button5B.Draw();
		button5C.Draw();
		button5D.Draw();
		button5E.Draw();
		
		button6A.Draw();
		button6B.Draw();
		button6C.Draw();
		button6D.Draw();
		button6E.Draw();
		
		button7A.Draw();
		button7B.Draw();
		button7C.Draw();
		button7D.Draw();
		button7E.Draw();
		
		button8A.Draw();
		button8B.Draw();
		button8C.Draw();
		button8D.Draw();
		button8E.Draw();
		
		button9A.Draw();
		button9B.Draw();
		button9C.Draw();
		button9D.Draw();
		button9E.Draw();
		
		button1Boss.Draw();
		button2Boss.Draw();
		button3Boss.Draw();
		button4Boss.Draw();
		button5Boss.Draw();
		button6Boss.Draw();
		button7Boss.Draw();
		button8Boss.Draw();
		button9Boss.Draw();
		
		TitleFarm.Draw();
		TitleForest.Draw();
		TitleCity.Draw();
		TitleCastle.Draw();
		TitleDesert.Draw();
		TitleMountains.Draw();
		TitleTemple.Draw();
		TitleArmageddon.Draw();
		TitleFireCity.Draw();
		TitleAbyss.Draw();
		
		// The title map texts sit inside this loop, so each is drawn once per level button, 54
		// times a frame.
		for(TextButton button : LevelButtons){
			button.DrawMapText();
			
			TitleFarm.DrawMapText();
			TitleForest.DrawMapText();
			TitleCity.DrawMapText();
			TitleCastle.DrawMapText();
			TitleDesert.DrawMapText();
			TitleMountains.DrawMapText();
			TitleTemple.DrawMapText();
			TitleArmageddon.DrawMapText();
			TitleFireCity.DrawMapText();
			TitleAbyss.DrawMapText();
		}
	}
}
