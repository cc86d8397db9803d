/*
 * Pairs a gear attribute with its stat, rescaled according to the attribute type.
 */
package com.zallaza.gear;

import com.zallaza.GameInfo;

public class AttributeSort {
	public GameInfo.GearAttribute Attribute;
	public float Stat;
	
	public AttributeSort(GameInfo.GearAttribute attribute, float stat) {
		Attribute = attribute;
		if (attribute == GameInfo.GearAttribute.assault || attribute == GameInfo.GearAttribute.fortify || attribute == GameInfo.GearAttribute.holy){
			Stat = stat * 100;
		}
		else if (attribute == GameInfo.GearAttribute.adrenaline){
			// Adrenaline becomes (stat*10)/1.6666666, e.g. 0.5 gives 3.0; assault, fortify and
			// holy are multiplied by 100, and every other attribute keeps its raw value.
			Stat = (stat * 10) / 1.6666666f;
		}
		else{
			Stat = stat;
		}
	}
}
