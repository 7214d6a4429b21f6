/*
 * Reads the plugin config once and schedules two repeating tasks that apply armour effects to
 * every online player. The first task runs every morearmour_intervals ticks: it gives potion
 * effects to wearers of leggings or boots whose lore matches the templates in Items, draws
 * particles for boots carrying a movement-speed modifier, removes old wolf minions, and sets walk
 * speed. The second task runs every 5 ticks and switches off gravity for gboots wearers standing
 * in liquid. Every config value except rboots_increase is captured when loop() is called, so later
 * config edits are not seen by the tasks.
 */
package me.gartafen.morearmour.utils;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;
import me.gartafen.morearmour.data.AbstractFile;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class loops {
	public static void loop() {
		/*
		Config
		 */
		Boolean fireresleggings = Main.plg.getConfig().getBoolean("fireresleggings");
		// Serves as both the repeat period and the effect duration; effects last interval + 1
		// ticks, so with an interval of 20 a 21-tick effect is renewed every 20 ticks and never
		// lapses while the armour stays on.
		Float morearmour_intervals = ((float) Main.plg.getConfig().getDouble("morearmour_intervals"));
		Boolean slowfallingboots = Main.plg.getConfig().getBoolean("slowfallingboots");
		Boolean gleggings = Main.plg.getConfig().getBoolean("gleggings");
		Boolean particles = Main.plg.getConfig().getBoolean("particles");
		Float particle_size = (float) Main.plg.getConfig().getDouble("particle_size");
		Float particle_amount = ((float) Main.plg.getConfig().getDouble("particle_amount"));
		Float red = ((float) Main.plg.getConfig().getDouble("red"));
		Float blue = ((float) Main.plg.getConfig().getDouble("blue"));
		Float green = ((float) Main.plg.getConfig().getDouble("green"));
		Float particle_boots_speed = ((float) Main.plg.getConfig().getDouble("particle_boots_speed"));
		Float gleggings_dolphin = (float) Main.plg.getConfig().getDouble("gleggings_dolphin");
		Boolean gboots = Main.plg.getConfig().getBoolean("gboots");
		/*
		Config End
		 */
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {
			@Override
			public void run() {
				if (Bukkit.getOnlinePlayers().isEmpty()) {
					return;
				}
				for (Player p : Bukkit.getOnlinePlayers()) {

					if (fireresleggings != null && fireresleggings) {
						if (p.getInventory().getLeggings() != null) {
							if (p.getInventory().getLeggings().getItemMeta().getLore() != null) {
								if (p.getInventory().getLeggings().getItemMeta().getLore().size() >= 2) {
									if (p.getInventory().getLeggings().getItemMeta().getLore().equals(Items.dleggings.getItemMeta().getLore())) {
										// Amplifier 1 is fire resistance level II.
										p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, morearmour_intervals.intValue() + 1, 1));
									}
								}
							}
						}
					}

					if (slowfallingboots != null && slowfallingboots) {
						if (p.getInventory().getBoots() != null) {
							if (p.getInventory().getBoots().getItemMeta().getLore() != null) {
								if (p.getInventory().getBoots().getItemMeta().getLore().size() >= 2) {
									if (p.getInventory().getBoots().getItemMeta().getLore().equals(Items.dboots.getItemMeta().getLore())) {
										if (p.isSneaking()) {
											// Applied only while sneaking, so releasing sneak lets
											// the effect run out within about one interval.
											p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, morearmour_intervals.intValue() + 1, 0));
										}
									}
								}
							}
						}
					}

					if (gleggings != null && gleggings) {
						if (p.getInventory().getLeggings() != null) {
							if (p.getInventory().getLeggings().getItemMeta().getLore() != null) {
								if (p.getInventory().getLeggings().getItemMeta().getLore().size() >= 2) {
									if (p.getInventory().getLeggings().getItemMeta().getLore().equals(Items.gleggings.getItemMeta().getLore())) {
										// Checks only the block at the player's feet.
										if (p.getLocation().getBlock().isLiquid()) {
											// The configured amplifier is truncated to an int, so
											// 1.9 becomes 1.
											p.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, morearmour_intervals.intValue() + 1, gleggings_dolphin.intValue()));
											p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, morearmour_intervals.intValue() + 1, 0));
										}
									}
								}
							}
						}
					}

					if (particles != null && particles) {
						if (p.getGameMode() != GameMode.SPECTATOR) {
							if (p.getInventory().getBoots() != null) {
								if (p.getInventory().getBoots().getItemMeta().getAttributeModifiers() != null) {
									if (p.getInventory().getBoots().getItemMeta().getAttributeModifiers().containsKey(Attribute.GENERIC_MOVEMENT_SPEED)) {
										// Spawns the particles once for each online viewer at p's
										// location, so every player sees each wearer's trail.
										for (Player plr : Bukkit.getOnlinePlayers()) {
											if (AbstractFile.config != null) {
												if (AbstractFile.config.getString(p.getUniqueId().toString()) != null) {
													// Particles appear only when the wearer's UUID entry
													// in AbstractFile.config is exactly "False"; a
													// wearer with no entry gets none.
													if (AbstractFile.config.getString(p.getUniqueId().toString()).equals("False")) {
														// Color.fromBGR takes blue, green, red in that
														// order; the particle size is truncated to an int.
														Particle.DustOptions dustoptions = new Particle.DustOptions(Color.fromBGR(blue.intValue(), green.intValue(), red.intValue()), particle_size.intValue());
														plr.spawnParticle(Particle.REDSTONE, p.getLocation(), particle_amount.intValue(), dustoptions);

													}
												}
											}
										}
									}
								}
							}
						}
					}

					// For each player, scans every entity in every world, so the cost grows with
					// players times entities. Wolves named "<displayName>'s Minion" are removed
					// once they have lived more than 1200 ticks.
					if (!Bukkit.getWorlds().isEmpty()) {
						for (World w : Bukkit.getWorlds()) {
							if (!w.getEntities().isEmpty()) {
								for (Entity e : w.getEntities()) {
									if (e.getType() != null) {
										if (e.getType().equals(EntityType.WOLF)) {
											if (e.getCustomName() != null) {
												if (e.getCustomName().equals(p.getDisplayName() + "'s Minion")) {
													if (e.getTicksLived() > 1200) {
														e.remove();
													}
												}
											}
										}
									}
								}
							}
						}
					}

					if (p.getInventory().getBoots() != null) {
						if (p.getInventory().getBoots().getItemMeta().getLocalizedName() != null) {
							// These boots are matched by localized name rather than lore.
							if (p.getInventory().getBoots().getItemMeta().getLocalizedName().equals("RBoots")) {
								p.setWalkSpeed((float) (Main.plg.getConfig().getDouble("rboots_increase")));
								// Skips the reset below so the custom speed holds while the boots
								// are worn.
								continue;
							}
						}
					}

					// Restores 0.2, the Bukkit default walk speed, on every run, so taking the
					// boots off drops the player back to normal speed.
					p.setWalkSpeed(0.2f);

				}
			}
		}, 0, morearmour_intervals.intValue());
		// Uses a fixed 5-tick period that does not depend on morearmour_intervals.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {
			@Override
			public void run() {
				if (Bukkit.getOnlinePlayers() != null) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						// Gravity is switched back on first, so a player who leaves liquid or
						// removes the boots regains gravity within 5 ticks.
						p.setGravity(true);
						if (gboots != null && gboots) {
							if (p.getInventory().getBoots() != null) {
								if (p.getInventory().getBoots().getItemMeta().getLore() != null) {
									if (p.getInventory().getBoots().getItemMeta().getLore().size() >= 2) {
										if (p.getInventory().getBoots().getItemMeta().getLore().equals(Items.gboots.getItemMeta().getLore())) {
											if (p.getLocation().getBlock() != null) {
												if (p.getLocation().getBlock().isLiquid()) {
													p.setGravity(false);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		},0,5);
	}
}
