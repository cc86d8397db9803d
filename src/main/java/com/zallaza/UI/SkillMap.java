/*
 * Lays out the hero's known active skills of one school as a grid of icons, lets a touch select
 * one, and lets a drag drop it onto one of the six skill-bar buttons to equip it. The constructor
 * splits the skills into builders and spenders, and the two area methods give each list its own
 * two rows of slots. Update runs selection before dragging, so a touch that starts a drag has
 * already set selectedSkill in the same frame. The drag state is kept across frames until the
 * gesture stops dragging.
 */
package com.zallaza.UI;

import com.badlogic.gdx.math.Rectangle;
import com.zallaza.Camera;
import com.zallaza.GameInfo;
import com.zallaza.Gesture;
import com.zallaza.Sprite;
import com.zallaza.hero.activeskills.HeroActiveSkill;

import java.util.ArrayList;
import java.util.List;

public class SkillMap {
    List<HeroActiveSkill> builders = new ArrayList<HeroActiveSkill>();
    List<HeroActiveSkill> spenders = new ArrayList<HeroActiveSkill>();

    /**
     * Region that must be touched for any selection or drag; the slot x positions are measured
     * from its x of 445.
     */
    public Rectangle Area = new Rectangle(445, 80, (Camera.Width / 2), 320);

    HeroActiveSkill selectedSkill;
    /**
     * Index into the hero's EquippedSkill array for the selected skill, or -1 when it is not
     * equipped.
     */
    int SkillIsEquipped = -1;

    /**
     * True from the frame a drag starts on a slot until the frame the drag is released; selection
     * is skipped while it is true.
     */
    public boolean DraggingSkill = false;
    HeroActiveSkill DraggedSkill;
    Rectangle DraggedSkillArea;


    public SkillMap(HeroActiveSkill.School school) {
        for (int x = 0; x < GameInfo.Hero.KnownActiveSkills.size(); x++) {
            if (GameInfo.Hero.KnownActiveSkills.get(x).school == school) {
                // Only skills whose type is Builder go to builders; skills of every other type go
                // to spenders.
                if (GameInfo.Hero.KnownActiveSkills.get(x).type == HeroActiveSkill.Adrenaline.Builder)
                    builders.add(GameInfo.Hero.KnownActiveSkills.get(x));
                else
                    spenders.add(GameInfo.Hero.KnownActiveSkills.get(x));
            }
        }
    }


    /**
     * Indices 0-2 form the top row at y 300, stepping 70 across (66 wide plus a gap of 4); indices
     * from 3 on form a row at y 240. With Area.x = 445, i = 1 gives x 515, i = 3 gives 445 + 0 +
     * 12 = 457 and i = 4 gives 445 + 66 + 16 = 527. Indices of 6 and above keep extending the
     * second row.
     */
    public Rectangle builderSkillArea(int i) {
        if (i == 0)
            return new Rectangle((Area.x) + (i * 66) + (i * 4), 300, 66, 50);
        else if (i == 1)
            return new Rectangle((Area.x) + (i * 66) + (i * 4), 300, 66, 50);
        else if (i == 2)
            return new Rectangle((Area.x) + (i * 66) + (i * 4), 300, 66, 50);
        else if (i == 3)
            return new Rectangle((Area.x) + ((i - 3) * 66) + (i * 4), 240, 66, 50);
        else if (i == 4)
            return new Rectangle((Area.x) + ((i - 3) * 66) + (i * 4), 240, 66, 50);
        else
            return new Rectangle((Area.x) + ((i - 3) * 66) + (i * 4), 240, 66, 50);

    }

    /**
     * Same layout as builderSkillArea, but with rows at y 180 and 120.
     */
    public Rectangle spenderSkillArea(int i) {
        if (i == 0)
            return new Rectangle((Area.x) + (i * 66) + (i * 4), 180, 66, 50);
        else if (i == 1)
            return new Rectangle((Area.x) + (i * 66) + (i * 4), 180, 66, 50);
        else if (i == 2)
            return new Rectangle((Area.x) + (i * 66) + (i * 4), 180, 66, 50);
        else if (i == 3)
            return new Rectangle((Area.x) + ((i - 3) * 66) + (i * 4), 120, 66, 50);
        else if (i == 4)
            return new Rectangle((Area.x) + ((i - 3) * 66) + (i * 4), 120, 66, 50);
        else
            return new Rectangle((Area.x) + ((i - 3) * 66) + (i * 4), 120, 66, 50);

    }

    private void CheckForSkillSelect() {
        if (Gesture.UITouching(Area) && DraggingSkill == false) {
            for (int i = 0; i < builders.size(); i++) {
                if (Gesture.UITouching(builderSkillArea(i))) {
                    selectedSkill = builders.get(i);
                    UI.SkillInfo = new SkillInfoDisplay(selectedSkill);

                    // Checks all six equipment slots; the loop resets SkillIsEquipped to -1 after
                    // each miss, so it ends at -1 unless a match returns early with that slot's
                    // index.
                    for (int k = 0; k <= 5; k++) {
                        if (selectedSkill == GameInfo.Hero.EquippedSkill[k]) {
                            SkillIsEquipped = k;
                            return;
                        }
                        SkillIsEquipped = -1;
                    }
                }
            }
            for (int i = 0; i < spenders.size(); i++) {
                if (Gesture.UITouching(spenderSkillArea(i))) {
                    selectedSkill = spenders.get(i);
                    UI.SkillInfo = new SkillInfoDisplay(selectedSkill);

                    for (int k = 0; k <= 5; k++) {
                        if (selectedSkill == GameInfo.Hero.EquippedSkill[k]) {
                            SkillIsEquipped = k;
                            return;
                        }
                        SkillIsEquipped = -1;
                    }
                }
            }
        }
    }

    private void UpdateDraggingSkill() {
        // The skill looked up by the selected skill's name is the one dragged, and the touched
        // slot rectangle becomes the drag rectangle. Because the same rectangle is then moved, a
        // fresh one from the area method is needed each time a drag starts.
        if (Gesture.StartedDragging && Gesture.UITouching(Area)) {
            for (int i = 0; i < builders.size(); i++) {
                if (Gesture.UITouching(builderSkillArea(i)) && GameInfo.Hero.GetSkill(selectedSkill.name) != null) {
                    DraggedSkill = GameInfo.Hero.GetSkill(selectedSkill.name);
                    DraggedSkillArea = builderSkillArea(i);
                    DraggingSkill = true;
                }
            }
            for (int i = 0; i < spenders.size(); i++) {
                if (Gesture.UITouching(spenderSkillArea(i)) && GameInfo.Hero.GetSkill(selectedSkill.name) != null) {
                    DraggedSkill = GameInfo.Hero.GetSkill(selectedSkill.name);
                    DraggedSkillArea = spenderSkillArea(i);
                    DraggingSkill = true;
                }
            }
        }
        if (DraggingSkill) {
            // Keeps the dragged icon centred on the last touch point.
            DraggedSkillArea.x = Gesture.lastX - DraggedSkillArea.width / 2;
            DraggedSkillArea.y = Gesture.lastY - DraggedSkillArea.height / 2;
            // On release the skill is equipped into every skill-bar button whose area holds the
            // release point, with buttons 1-6 mapping to slots 0-5; releasing elsewhere just ends
            // the drag.
            if (!Gesture.Dragging) {
                if (UI.Skillbutton1.Area.contains(Gesture.lastX, Gesture.lastY))
                    GameInfo.Hero.EquipSkill(DraggedSkill.name, 0);
                if (UI.Skillbutton2.Area.contains(Gesture.lastX, Gesture.lastY))
                    GameInfo.Hero.EquipSkill(DraggedSkill.name, 1);
                if (UI.Skillbutton3.Area.contains(Gesture.lastX, Gesture.lastY))
                    GameInfo.Hero.EquipSkill(DraggedSkill.name, 2);
                if (UI.Skillbutton4.Area.contains(Gesture.lastX, Gesture.lastY))
                    GameInfo.Hero.EquipSkill(DraggedSkill.name, 3);
                if (UI.Skillbutton5.Area.contains(Gesture.lastX, Gesture.lastY))
                    GameInfo.Hero.EquipSkill(DraggedSkill.name, 4);
                if (UI.Skillbutton6.Area.contains(Gesture.lastX, Gesture.lastY))
                    GameInfo.Hero.EquipSkill(DraggedSkill.name, 5);
                DraggingSkill = false;
            }
        }

    }

    public void Update() {
        CheckForSkillSelect();

        UpdateDraggingSkill();

    }

    /**
     * Draws each icon at the corner of its slot, then the dragged icon at half alpha over
     * everything before restoring opaque white.
     */
    public void Draw() {
        for (int i = 0; i < builders.size(); i++) {
            Sprite.Batch.draw(builders.get(i).icon, builderSkillArea(i).x, builderSkillArea(i).y);
        }
        for (int i = 0; i < spenders.size(); i++) {
            Sprite.Batch.draw(spenders.get(i).icon, spenderSkillArea(i).x, spenderSkillArea(i).y);
        }

        if (DraggingSkill) {
            Sprite.Batch.setColor(1, 1, 1, 0.5f);
            Sprite.Batch.draw(DraggedSkill.icon, DraggedSkillArea.x, DraggedSkillArea.y);
            Sprite.Batch.setColor(1, 1, 1, 1);
        }
    }
}
