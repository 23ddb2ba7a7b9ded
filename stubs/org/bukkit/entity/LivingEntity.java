// Stand-in for the Bukkit server API: an entity with health, attributes, potion effects and equipment.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private double health = 20;
	
	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}
	
	public AttributeInstance getAttribute(Attribute attribute) {
		// Every attribute but max health starts at 0 and none is ever missing here, unlike Bukkit,
		// whose defaults depend on the mob and which gives null for an attribute the entity lacks.
		return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key == Attribute.GENERIC_MAX_HEALTH ? 20 : 0));
	}
	
	public double getHealth() {
		return health;
	}
	
	public void setHealth(double health) {
		if(health > getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()) {
			throw new IllegalArgumentException("Health must not be above the max health, not " + health);
		}
		this.health = health;
	}
	
	@Override
	public boolean isDead() {
		return super.isDead() || health <= 0;
	}
	
	/** A new effect takes the place of one of the same type. */
	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.type(), effect);
	}
	
	public void setAI(boolean ai) {
		tags.put("NoAI", !ai);
	}
	
	public void setCanPickupItems(boolean pickup) {
		tags.put("CanPickUpLoot", pickup);
	}
	
	public EntityEquipment getEquipment() {
		return helmet -> tags.put("Helmet", helmet);
	}
	
	@Override
	protected String stats() {
		return " health " + health + "/" + getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()
				+ " attack " + getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getValue() + " effects " + effects.values();
	}
}
