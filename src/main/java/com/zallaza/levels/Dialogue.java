/*
 * Steps through a list of DialogueLine objects and shows one at a time. The player taps, presses
 * space or presses the controller A button to send the current line out; once it is fully out the
 * next line comes in. Update returns false after the last line is out, and true until then.
 */
package com.zallaza.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.zallaza.Gesture;

import java.util.List;

public class Dialogue {
    public List<DialogueLine> lines;
    public int currentLine;
    public Dialogue(List<DialogueLine> list) {
        currentLine = 0;
        lines = list;
        // Reads index 0, so the list must hold at least one line.
        lines.get(currentLine).ComeIn();
    }
    public boolean Update() {
        lines.get(currentLine).Update();
        // Touch or space counts only when no controller is in use, and A counts only when one is.
        // Either way, a line must have been showing for 0.75 seconds and not already be going out.
        if ((Gesture.UITap(new Rectangle(0,0,800,440)) || Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) && !Gesture.UsingController() && lines.get(currentLine).state != DialogueLine.State.goingout && lines.get(currentLine).timeSinceStarted >= 0.75f) lines.get(currentLine).GoOut();
        else if (Gesture.A_ButtonPressed() && Gesture.UsingController() && lines.get(currentLine).state != DialogueLine.State.goingout && lines.get(currentLine).timeSinceStarted >= 0.75f)  lines.get(currentLine).GoOut();
        // The index stays on the last line when false is returned.
        if (lines.get(currentLine).IsOut()) if (currentLine < lines.size() - 1) {
            currentLine++;
            lines.get(currentLine).ComeIn();
        } else {
            return false;
        }
        return true;
    }
    public void Draw() {
        lines.get(currentLine).Draw();
    }
}
