/*
 * A scene element built from an optional atlas image, an optional detail region and an optional
 * particle effect, all placed around a world-space Center. It is drawn with parallax: the camera
 * offset is scaled by cameradisplacement before being subtracted. Each Draw first advances Center
 * by speed, then draws through the shared Sprite.Batch. When hero is set, the image and particle
 * are also shifted in proportion to their horizontal distance from that hero. Location, Area and
 * EndX report bounds built from the same position maths.
 */
package com.zallaza;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.hero.Hero;
import com.zallaza.hero.HeroAnimator;

public class Drawable
{
    public ParticleEffect particle;
    public TextureAtlas.AtlasRegion image;
    public TextureAtlas.AtlasRegion detail;
    /**
     * Added to Center on every Draw call, so it is a per-frame step, not a per-second speed.
     */
    public Vector2 speed = new Vector2(0,0);
    public Vector2 Center;
    /**
     * The screen x is Center.x minus Camera.Location.x times this value. For example, 0.5 with the
     * camera at 200 shifts the element 100 left; 0 pins it to the screen.
     */
    public float cameradisplacement;
    public boolean doDraw =true;
    public boolean DrawDetail =true;
    /**
     * When non-null, DrawLocation and particle placement switch to the hero-relative branch.
     */
    public Hero hero;
    /**
     * GameInfo.ElapsedGameTime is divided by this before it is passed to the particle's draw, so
     * at 3 the effect advances by a third of that time per call.
     */
    public float ParticleDivideSpeed = 3f;

    /**
     * Particle-only: image stays null, so Location, SetLocation and DetailDrawDifference cannot be
     * used on such an instance. The center vector is stored by reference, so changing the caller's
     * vector moves the element.
     */
    public Drawable(ParticleEffect p, Vector2 center, float displacement)
    {
        particle = p;
        Center = center;
        cameradisplacement = displacement;
    }

    public Drawable(TextureAtlas.AtlasRegion t, ParticleEffect p, Vector2 center, float displacement)
    {
        particle = p;
        Center = center;
        cameradisplacement = displacement;
        image = t;
    }

    public Drawable(TextureAtlas.AtlasRegion t, Vector2 center, float displacement)
    {
        image = t;
        Center = center;
        cameradisplacement = displacement;
    }

    /**
     * s becomes a constant horizontal drift applied on every Draw.
     */
    public Drawable(TextureAtlas.AtlasRegion t, Vector2 center, float displacement, float s)
    {
        image = t;
        Center = center;
        cameradisplacement = displacement;
        speed.x = s;
    }

    public Drawable(TextureAtlas.AtlasRegion t,  Vector2 center, float displacement
            , TextureAtlas.AtlasRegion d)
    {
        image = t;
        detail = d;
        Center = center;
        cameradisplacement = displacement;
    }

    /**
     * Bottom-left corner in world space, without parallax. Integer division means a region 101
     * wide is offset by 50.
     */
    public Vector2 Location(){
        return new Vector2(Center.x - (image.getRegionWidth()/2),
                Center.y - (image.getRegionHeight()/2));
    }

    /**
     * Adds back the scaled camera offset that DrawLocation subtracted, turning the detail's screen
     * position into a world position.
     */
    public Vector2 DetailLocation(){
        return new Vector2(DetailDrawLocation().x + (Camera.Location.x * cameradisplacement)
                ,DetailDrawLocation().y + (Camera.Location.y * cameradisplacement));
    }

    /**
     * Right edge of the element, taken from the particle bounding box when there is no image.
     */
    public float EndX(){
        return image == null ? Center.x + particle.getBoundingBox().getWidth() / 2
                : Center.x + image.getRegionWidth()/2;
    }
    /**
     * x is the desired left edge, converted into the centre.
     */
    public void SetLocation(float x)
    {
        Center.x = x + (image.getRegionWidth()/2);
    }

    /**
     * Adds the full, unscaled camera location to the screen position. With displacement 1 this
     * gives the world rectangle, and with displacement 0 it gives the screen position plus the
     * camera offset.
     */
    public Rectangle Area(){
        return image == null ?
                new Rectangle(DrawLocation().x + Camera.Location.x,
                DrawLocation().y + Camera.Location.y,
                particle.getBoundingBox().getWidth(),particle.getBoundingBox().getHeight())
                :  new Rectangle(DrawLocation().x + Camera.Location.x,
                DrawLocation().y + Camera.Location.y,
                image.getRegionWidth(),image.getRegionHeight());
    }

    /**
     * There are three cases: particle-only positions are centred on x only; elements with a hero
     * get an extra hero-relative shift; all others get plain parallax-corrected bottom-left
     * coordinates.
     */
    public Vector2 DrawLocation()
    {
        if(image == null)
            return new Vector2(Center.x - (Camera.Location.x * cameradisplacement) -
                    particle.getBoundingBox().getWidth()/2,
                    Center.y - (Camera.Location.y * cameradisplacement));
        else if(hero != null)
        {
            float x = Center.x - (image.getRegionWidth()/2) - (Camera.Location.x * cameradisplacement);
            float y = Center.y - (image.getRegionHeight()/2) - (Camera.Location.y * cameradisplacement);
            // This checks GameInfo.Hero's action but measures distance to the hero field. Example:
            // Center.x 500 and hero 400 gives x +60 and y +30; during the death action the x shift
            // becomes -60.
            if(GameInfo.Hero.Animator.currentAction != HeroAnimator.Action.death){
                x += (Center.x - hero.Center.x) * 0.6f;
                y += (Center.x - hero.Center.x) * 0.3f;
            }
            else
            {
                x += (Center.x - hero.Center.x) * -0.6f;
                y += (Center.x - hero.Center.x) * 0.3f;
            }
            return new Vector2(x,y);
        }
        else
            return new Vector2(Center.x - (image.getRegionWidth()/2) - (Camera.Location.x * cameradisplacement),
                    Center.y - (image.getRegionHeight()/2) - (Camera.Location.y * cameradisplacement));
    }

    public Vector2 DetailDrawLocation(){
        // For CurrentLevel ordinals 35 to 40 inclusive, the detail sits a fixed 535 to the right
        // of the image at the same y, instead of using the atlas offset difference.
        return GameInfo.CurrentLevel.ordinal() >= 35 && GameInfo.CurrentLevel.ordinal() <= 40 ?
                new Vector2(DrawLocation().x + 535,DrawLocation().y)
                : new Vector2(DrawLocation().x + DetailDrawDifference().x, DrawLocation().y + DetailDrawDifference().y);
    }

    /**
     * Difference of the two regions' atlas trim offsets, so the detail keeps its position relative
     * to the image despite different trimming.
     */
    public Vector2 DetailDrawDifference(){
        return new Vector2((detail.offsetX - image.offsetX),(detail.offsetY - image.offsetY));
    }

    public void Draw()
    {
        // Movement happens before drawing and once per call, so its speed depends on the frame
        // rate.
        Center.x += speed.x;
        Center.y += speed.y;

        if(image != null && doDraw)
            Sprite.Batch.draw(image, DrawLocation().x, DrawLocation().y);
        if(detail != null && DrawDetail)
            Sprite.Batch.draw(detail, DetailDrawLocation().x, DetailDrawLocation().y);
        // With a hero the particle follows the hero-shifted draw position; otherwise only x gets
        // parallax and y uses Center.y directly.
        if(particle != null){
            if(hero != null){
                particle.setPosition(DrawLocation().x,DrawLocation().y);
                particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime()/ParticleDivideSpeed);
            }
            else{
                particle.setPosition(Center.x - (Camera.Location.x * cameradisplacement)
                        , Center.y);
                particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime()/ParticleDivideSpeed);
            }
        }

    }

    /**
     * Same sequence as Draw, but only the image is lowered by Altitude; the detail and particle
     * use their usual positions.
     */
    public void Draw(float Altitude)
    {
        Center.x += speed.x;
        Center.y += speed.y;

        if(image != null && doDraw)
            Sprite.Batch.draw(image, DrawLocation().x, DrawLocation().y - Altitude);
        if(detail != null && DrawDetail)
            Sprite.Batch.draw(detail, DetailDrawLocation().x, DetailDrawLocation().y);
        if(particle != null){
            if(hero != null){
                particle.setPosition(DrawLocation().x,DrawLocation().y);
                particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime()/ParticleDivideSpeed);
            }
            else{
                particle.setPosition(Center.x - (Camera.Location.x * cameradisplacement)
                        , Center.y);
                particle.draw(Sprite.Batch, GameInfo.ElapsedGameTime()/ParticleDivideSpeed);
            }
        }

    }
}
