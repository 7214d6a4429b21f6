// Part of the stand-in for the Bukkit server API.
package org.bukkit.entity;

public enum EntityType {
	/**
	 * BAT and three others get LivingEntity; Bukkit gives each its own interface.
	 */
	PLAYER(Player.class), BAT(LivingEntity.class), ELDER_GUARDIAN(LivingEntity.class), ENDER_DRAGON(LivingEntity.class),
	GUARDIAN(Guardian.class), RAVAGER(Ravager.class), SQUID(Squid.class), WITHER(Wither.class),
	WITHER_SKELETON(LivingEntity.class), WOLF(Wolf.class), ARROW(Arrow.class), TRIDENT(Trident.class),
	DRAGON_FIREBALL(DragonFireball.class), WITHER_SKULL(WitherSkull.class), DROPPED_ITEM(Item.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}

	public boolean isAlive() {
		return LivingEntity.class.isAssignableFrom(entityClass);
	}
}
