/*
 * A skill whose constructor ignores its int argument and whose Start does nothing.
 */
package com.zallaza.enemies.skills;

import com.zallaza.enemies.Enemy;

public class DialogueSkill extends EnemyActiveSkill {

	public DialogueSkill(int i) {
		
	}
	
	
	@Override
	public void Start(Enemy e){
		
	}
	
}
