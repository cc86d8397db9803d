/*
 * Draws a frame centred on a fixed point with the days-survived count, read from
 * GameInfo.AbyssProgress, written 118 below that centre.
 */
package com.zallaza.UI;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;

public class SurvivalMap {
    public Vector2 Center = new Vector2(515, 545);

    TextureAtlas.AtlasRegion Frame;

    public SurvivalMap() {
        Frame = Sprite.UI.findRegion("HeroSkinFrame");
    }

    public void Update() {

    }

    public void Draw() {
        // Subtracting half the region size centres the frame on Center.
        Sprite.Batch.draw(Frame, Center.x - Frame.getRegionWidth() / 2, Center.y - Frame.getRegionHeight() / 2);
        Sprite.HeaderFontDraw("Days Survived: " + GameInfo.AbyssProgress, Center.x, Center.y - 118);
    }
}
