package com.zallaza.StatusEffects;

public class Frostbite extends StatusEffect {
	
	
	public Frostbite() {
		name = "Frostbite";
		type.add(Type.debuff);
		Duration = 15;
		TimeSinceApplied = 0;
		StrDebuffPercent = 0.045f;
		IntDebuffPercent = 0.045f;
		DefDebuffPercent = 0.045f;
		MaximumStacks = 20;
	}
}
