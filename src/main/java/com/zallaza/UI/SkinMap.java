/*
 * Shows a grid of skin icons, lets the player pick a skin, equip an unlocked one, unlock a locked
 * one with an orange key, or remove the current skin. CreateButtons builds every button from
 * GameInfo.Skins and the SkinsUnlocked array, where a button's list index is the skin's ordinal,
 * and is rebuilt after each selection so the highlight moves. Update handles taps and Draw shows
 * locked skins faded plus the key count on the unlock button.
 */
package com.zallaza.UI;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;

import java.util.ArrayList;
import java.util.List;

public class SkinMap {
    static float width = 400;
    static float height = 350;

    /**
     * Horizontal centre used for the header text.
     */
    public static Vector2 Center = new Vector2(217, 265);

    public static Vector2 DrawLocation() {
        return new Vector2(15, 65);

    }

    List<TextButton> SkinButtons = new ArrayList<TextButton>();
    /**
     * Ordinal of the chosen skin, or -1 before any tap.
     */
    int SelectedSkin = -1;
    TextButton unlockSkinButton;
    TextButton removeSkinButton;

    /**
     * Returns 0 when the hero's atlas is Sprite.PossessedCarthage and -1 otherwise, including when
     * no atlas is set.
     */
    int EquippedSkin() {
        if (GameInfo.Hero.Frame.Atlas != null) {
            if (GameInfo.Hero.Frame.Atlas == Sprite.PossessedCarthage)
                return 0;
            else
                return -1;

        } else
            return -1;
    }

    private void CreateButtons() {
        SkinButtons.clear();

        int iteration = 0;
        // Fills rows from the top (y = 3) down, five to a row; iteration counts finished rows so
        // the index is iteration * 5 + x. Index 7, for example, is iteration 1, x 2, y 2, placed
        // at (15 + 140 + 25, 65 + 140 + 10) = (180, 215).
        for (int y = 3; y >= 0; y--) {
            for (int x = 0; x <= 4; x++) {
                TextureAtlas.AtlasRegion icon;
                // An achievement skin not yet unlocked shows a question mark instead of its icon.
                if (GameInfo.SkinIsAcheivement(GameInfo.Skins.values()[(iteration * 5) + x]) && GameInfo.SkinsUnlocked[(iteration * 5) + x] < 1)
                    icon = Sprite.UI.findRegion("questionmark");
                else
                    icon = Sprite.GetSkinIcon(GameInfo.Skins.values()[(iteration * 5) + x]);

                // The button whose index equals SelectedSkin uses the blue highlight for both its
                // states.
                if (SkinButtons.size() == SelectedSkin)
                    SkinButtons.add(new TextButton("", DrawLocation().x + (x * 70) + 25, DrawLocation().y + (y * 70) + 10, TextButton.Alignment.center, Sprite.UI.findRegion("IconButtonHighlightBlue"), Sprite.UI.findRegion("IconButtonHighlightBlue"), icon));
                else
                    SkinButtons.add(new TextButton("", DrawLocation().x + (x * 70) + 25, DrawLocation().y + (y * 70) + 10, TextButton.Alignment.center, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), icon));

                // Both breaks stop the grid as soon as one button exists per skin, so a partial
                // last row is left empty.
                if (SkinButtons.size() == GameInfo.Skins.values().length)
                    break;
            }
            if (SkinButtons.size() == GameInfo.Skins.values().length)
                break;

            iteration++;
        }

        // Only a selected skin that is not an achievement skin gets an unlock button; achievement
        // skins cannot be bought with keys.
        if (SelectedSkin >= 0 && !GameInfo.SkinIsAcheivement(GameInfo.Skins.values()[SelectedSkin]))
            unlockSkinButton = new TextButton("", 300, 5, TextButton.Alignment.right, Sprite.UI.findRegion("IconButton"), Sprite.UI.findRegion("IconButtonPressed"), Sprite.UI.findRegion("KeyOrange"));
        else
            unlockSkinButton = null;

        if (GameInfo.Hero.Frame.Atlas != null)
            removeSkinButton = new TextButton("", 690, 335, TextButton.Alignment.right, Sprite.UI.findRegion("RedX"), Sprite.UI.findRegion("RedX"), Sprite.UI.findRegion("RedX"));
        else
            removeSkinButton = null;
    }

    public SkinMap() {
        CreateButtons();

    }

    public void Update() {
        for (int i = 0; i < SkinButtons.size(); i++) {
            SkinButtons.get(i).Update();

            if (Gesture.UITap(SkinButtons.get(i).area)) {
                // A tap on an unlocked skin selects and applies it at once; a tap on a locked skin
                // only selects it so its unlock button appears.
                if (GameInfo.SkinsUnlocked[i] == 1) {
                    SelectedSkin = i;
                    GameInfo.Hero.Frame.FramesFromAtlas(Sprite.GetSkin(GameInfo.Skins.values()[SelectedSkin]));
                    CreateButtons();
                } else {
                    SelectedSkin = i;
                    CreateButtons();
                }
            }
        }

        if (unlockSkinButton != null && SelectedSkin > -1 && GameInfo.SkinsUnlocked[SelectedSkin] == 0) {
            unlockSkinButton.Update();
            if (Gesture.UITap(unlockSkinButton.area))
                if (GameInfo.CheckOrangeKeys(1)) {
                    GameInfo.SpendOrangeKey();
                    GameInfo.UnlockSkin(GameInfo.Skins.values()[SelectedSkin]);
                    GameInfo.Hero.Frame.FramesFromAtlas(Sprite.GetSkin(GameInfo.Skins.values()[SelectedSkin]));
                }
        }

        if (removeSkinButton != null && GameInfo.Hero.Frame.Atlas != null) {
            removeSkinButton.Update();
            if (Gesture.UITap(removeSkinButton.area))
                GameInfo.Hero.Frame.RemoveSkin();
        }
    }

    public void Draw() {
        Sprite.Batch.draw(Sprite.UI.findRegion("StatFrame"), DrawLocation().x, DrawLocation().y, width, height);

        Sprite.HeaderFont.setColor(Color.WHITE);
        Sprite.HeaderFontDraw("Skins", Center.x, DrawLocation().y + height - 25);

        int i = 0;
        for (TextButton b : SkinButtons) {
            // Alpha is read from SkinsUnlocked each draw, so a newly unlocked skin brightens
            // without rebuilding the buttons.
            if (GameInfo.SkinsUnlocked[i] == 0)
                b.alpha = 0.5f;
            else
                b.alpha = 1.0f;

            b.Draw();

            i++;
        }
        if (SelectedSkin > -1) {
            // The unlock button and key count are never shown for the skin at index 0.
            if (SelectedSkin != 0)
                if (unlockSkinButton != null && GameInfo.SkinsUnlocked[SelectedSkin] == 0) {
                    unlockSkinButton.Draw();
                    // On Android with no keys left, a Kred image is drawn on the button instead of
                    // the key count text.
                    if (Gdx.app.getType() == Application.ApplicationType.Android && GameInfo.OrangeKeys == 0)
                        Sprite.Batch.draw(Sprite.UI.findRegion("Kred"), unlockSkinButton.area.x, unlockSkinButton.area.y);
                    else
                        Sprite.HeaderFontDraw(";o" + GameInfo.OrangeKeys + ";0", unlockSkinButton.area.x + (unlockSkinButton.buttonImage.getRegionWidth() / 2) + 5, unlockSkinButton.area.y + (unlockSkinButton.buttonImage.getRegionHeight() / 2) - 10);
                }
        }
        if (removeSkinButton != null && GameInfo.Hero.Frame.Atlas != null)
            removeSkinButton.Draw();
    }
}
