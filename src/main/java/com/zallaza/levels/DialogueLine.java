/*
 * Shows one speech or thought bubble for a hero or an enemy, with its alpha faded through the
 * states comingin, in, goingout and out. Untimed lines enter only when ComeIn is called and leave
 * only through GoOut, as Dialogue does. Timed lines enter as soon as they are built, leave on
 * their own after time seconds and then clear GameInfo.CurrentDialogueTimed. Drawing places the
 * bubble beside the speaker's anchor point: it goes to the right for anchors at x 400 or less and
 * flips to the left otherwise.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.zallaza.GameInfo;
import com.zallaza.Sprite;
import com.zallaza.enemies.Enemy;
import com.zallaza.hero.Hero;

public class DialogueLine {
    private Vector2 drawloc;
    private String line;
    /**
     * The untimed constructors leave this unset; Dialogue calls ComeIn to set it.
     */
    State state;
    private Enemy enemy;
    private Hero hero;
    boolean timed = false;
    /**
     * Total seconds a timed line lasts, including both fades.
     */
    float time;
    float alpha = 0.0f;
    /**
     * Reset by ComeIn and GoOut but not by GoOutTimed, so a timed line keeps counting from the
     * start of its fade in.
     */
    float timeSinceStarted;
    /**
     * Seconds each fade takes.
     */
    float transitionTime = 0.25f;
    boolean thinking = false;
    public DialogueLine(String String, Enemy enemy, boolean thinking) {
        timeSinceStarted = 0.0f;
        line = String;
        this.enemy = enemy;
        this.thinking = thinking;
    }
    public DialogueLine(String String, Enemy enemy, boolean thinking, float time) {
        this.time = time;
        timeSinceStarted = 0.0f;
        line = String;
        this.enemy = enemy;
        ComeIn();
        timed = true;
        this.thinking = thinking;
    }
    public DialogueLine(String String, Hero hero, boolean thinking) {
        timeSinceStarted = 0.0f;
        line = String;
        this.hero = hero;
        this.thinking = thinking;
    }
    public DialogueLine(String String, Hero hero, boolean thinking, float time) {
        this.time = time;
        timeSinceStarted = 0.0f;
        line = String;
        this.hero = hero;
        ComeIn();
        timed = true;
        this.thinking = thinking;
    }
    Vector2 DrawLocation() {
        // Lines 19 to 27 of the prologue dialogue are anchored at the origin
        if (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D && GameInfo.LevelProgress == 500 && GameInfo.CurrentDialogue.currentLine >= 19 && GameInfo.CurrentDialogue.currentLine <= 27) {
            return new Vector2(0, 0);
        } else if (drawloc != null) {
            return drawloc;
        } else if (hero != null) {
            // At home the anchor is 50 below the hero's draw center on y; in prologue stage 500 it
            // is 40 below; otherwise it is the center itself.
            return (GameInfo.CurrentGameState == GameInfo.GameState.home) ? new Vector2(hero.DrawCenter().x, hero.DrawCenter().y - 50) : (GameInfo.CurrentLevel == GameInfo.LevelArea.Prologue0D && GameInfo.LevelProgress == 500) ? new Vector2(hero.DrawCenter().x, hero.DrawCenter().y - 40) : hero.DrawCenter();
        } else if (GameInfo.CurrentLevel == GameInfo.LevelArea.DesertBoss) {
            // Enemies in the DesertBoss level are anchored 100 below their center on y.
            return new Vector2(enemy.DrawCenter().x, enemy.DrawCenter().y - 100);
        } else {
            return enemy.DrawCenter();
        }
    }
    public void ComeIn() {
        state = State.comingin;
        timeSinceStarted = 0.0f;
    }
    public void GoOut() {
        state = State.goingout;
        timeSinceStarted = 0.0f;
    }
    /**
     * Leaves timeSinceStarted running so the goingout case can measure toward time.
     */
    private void GoOutTimed() {
        state = State.goingout;
    }
    public boolean IsOut() {
        return state == State.out;
    }
    public void Update() {
        timeSinceStarted += Gdx.graphics.getDeltaTime();
        if (!timed) {
            switch (state) {
                case comingin:
                    // Grows linearly, so 0.1 seconds in gives 0.1 / 0.25 = 0.4.
                    alpha = timeSinceStarted / transitionTime;
                    if (timeSinceStarted >= transitionTime) {
                        alpha = 1.0f;
                        state = State.in;
                    }
                    break;
                case goingout:
                    // 0.1 seconds into fading out gives (0.25 - 0.1) / 0.25 = 0.6.
                    alpha = (transitionTime - timeSinceStarted) / transitionTime;
                    if (timeSinceStarted >= transitionTime) {
                        alpha = 0.0f;
                        state = State.out;
                    }
                    break;
            }
        } else {
            switch (state) {
                case comingin:
                    alpha = timeSinceStarted / transitionTime;
                    if (timeSinceStarted >= transitionTime) {
                        alpha = 1.0f;
                        state = State.in;
                    }
                    break;
                case in:
                    // With time 3, the line is fully in at 0.25 and starts going out at 2.75. At
                    // 2.9 its alpha is (3 - 2.9) / 0.25 = 0.4, and it is out at 3.
                    if (timeSinceStarted >= time - transitionTime) {
                        GoOutTimed();
                    }
                    break;
                case goingout:
                    alpha = (time - timeSinceStarted) / transitionTime;
                    if (timeSinceStarted >= time) {
                        alpha = 0.0f;
                        state = State.out;
                        GameInfo.CurrentDialogueTimed = null;
                    }
                    break;
            }
        }
    }
    public void Draw() {
        BubbleDraw();
        TextDraw();
    }
    private void TextDraw() {
        Sprite.DialogueFont.setColor(Color.BLACK);
        Sprite.DialogueFont.drawWrapped(Sprite.Batch, line, BubbleDrawX() + 7, BubbleDrawY() + 32 + Sprite.DialogueFont.getWrappedBounds(line, 300).height, 300, alpha);
        // The font is shared, so it is set back to white for later text.
        Sprite.DialogueFont.setColor(Color.WHITE);
    }
    private void BubbleDraw() {
        if (thinking) {
            // An anchor at x 400 or less gets the unflipped bubble on its right; any other gets
            // the flipped one on its left.
            if (DrawLocation().x <= 400) {
                Sprite.ThinkBubble.setColor(new Color(1, 1, 1, alpha));
                Sprite.ThinkBubble.draw(Sprite.Batch, BubbleDrawX(), BubbleDrawY(), BubbleWidth(), BubbleHeight());
            } else {
                Sprite.ThinkBubbleFlip.setColor(new Color(1, 1, 1, alpha));
                Sprite.ThinkBubbleFlip.draw(Sprite.Batch, BubbleDrawX(), BubbleDrawY(), BubbleWidth(), BubbleHeight());
            }
        } else {
            if (DrawLocation().x <= 400) {
                Sprite.ChatBubble.setColor(new Color(1, 1, 1, alpha));
                Sprite.ChatBubble.draw(Sprite.Batch, BubbleDrawX(), BubbleDrawY(), BubbleWidth(), BubbleHeight());
            } else {
                Sprite.ChatBubbleFlip.setColor(new Color(1, 1, 1, alpha));
                Sprite.ChatBubbleFlip.draw(Sprite.Batch, BubbleDrawX(), BubbleDrawY(), BubbleWidth(), BubbleHeight());
            }
        }
    }
    private int BubbleDrawX() {
        // Anchor x 100 gives 140; anchor x 600 with width 200 gives 600 - 40 - 200 = 360.
        return DrawLocation().x <= 400 ? (int) DrawLocation().x + 30 + 10 : (int) DrawLocation().x - 30 - 10 - BubbleWidth();
    }
    private int BubbleDrawY() {
        return (int) DrawLocation().y + 35 + 15;
    }
    private int BubbleWidth() {
        // Uses the text width wrapped at 300 plus 15, with 50 as the minimum.
        return Math.max(50, (int) Sprite.DialogueFont.getWrappedBounds(line, 300).width + 15);
    }
    private int BubbleHeight() {
        // Uses the wrapped text height plus 40, with 50 as the minimum.
        return Math.max(50, (int) Sprite.DialogueFont.getWrappedBounds(line, 300).height + 25 + 15);
    }
    enum State {
        out,
        comingin,
        in,
        goingout
    }
}
