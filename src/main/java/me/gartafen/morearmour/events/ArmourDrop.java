/*
 * Gives extra loot when a player kills an ender dragon, wither, elder guardian or ravager, using
 * values read from the plugin config. A single death handler chooses between two modes. In DROP
 * mode it drops finished armour pieces, and in CRAFT mode it drops essences. It also chooses how
 * many rolls to make: one shared roll when the killer's main-hand item has no Looting, and one
 * fresh roll per Looting level otherwise. Each armour piece owns a fixed band of the 0..99 roll,
 * and every drop comes from Items and spawns at the dead entity's location.
 */
package me.gartafen.morearmour.events;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Field initializers read the config once, when the listener is constructed, so config edits only
 * affect drops through a new instance. Each Boolean toggle gates one piece in DROP mode. In CRAFT
 * mode, a mob's essence drops if any of its four toggles is true.
 */
public class ArmourDrop implements Listener {
	/**
	 * Compared with the exact strings DROP and CRAFT; any other value makes the handler drop
	 * nothing.
	 */
	public String obtain_mode = Main.plg.getConfig().getString("obtain_mode");
	/**
	 * Read only on the no-Looting CRAFT path, as the number of passes over the essence check; zero
	 * or a negative value drops no essence.
	 */
	public int drop_roll_time = Main.plg.getConfig().getInt("drop_roll_time");
	// enderdragon drop
	public Float helmet_drop_chances = (float) Main.plg.getConfig().getDouble("helmet_drop_chances");
	/**
	 * The chestplate band sits just below 70, so a chance of 10 drops the piece on rolls 61..69.
	 */
	public Float chestplate_drop_chances = (float) Main.plg.getConfig().getDouble("chestplate_drop_chances");
	public Float boots_drop_chances = (float) Main.plg.getConfig().getDouble("boots_drop_chances");
	public Float leggings_drop_chances = (float) Main.plg.getConfig().getDouble("leggings_drop_chances");
	/**
	 * Gates Items.dhelmet; tpchestplate, fireresleggings and slowfallingboots gate dchestplate,
	 * dleggings and dboots.
	 */
	public Boolean dfireball = Main.plg.getConfig().getBoolean("dfireball");
	public Boolean tpchestplate = Main.plg.getConfig().getBoolean("tpchestplate");
	public Boolean fireresleggings = Main.plg.getConfig().getBoolean("fireresleggings");
	public Boolean slowfallingboots = Main.plg.getConfig().getBoolean("slowfallingboots");
	/**
	 * Essence width for the dragon in CRAFT mode: the roll must be at least 100 minus this, so 25
	 * passes on 75..99.
	 */
	public Float essence_drop_chance = (float) Main.plg.getConfig().getDouble("essence_drop_chance");

	// wither drop
	public Float whelmet_drop_chance = (float) Main.plg.getConfig().getDouble("whelmet_drop_chance");
	public Float wchestplate_drop_chance = (float) Main.plg.getConfig().getDouble("wchestplate_drop_chance");
	public Float wleggings_drop_chance = (float) Main.plg.getConfig().getDouble("wleggings_drop_chance");
	public Float wboots_drop_chance = (float) Main.plg.getConfig().getDouble("wboots_drop_chance");
	/**
	 * Gates Items.whelmet; the other three wither toggles gate the Items piece of the same name,
	 * as the elder guardian and ravager toggles below do.
	 */
	public Boolean wskull = Main.plg.getConfig().getBoolean("wskull");
	public Boolean wchestplate = Main.plg.getConfig().getBoolean("wchestplate");
	public Boolean wleggings = Main.plg.getConfig().getBoolean("wleggings");
	public Boolean wboots = Main.plg.getConfig().getBoolean("wboots");
	public Float wessence_drop_chance = (float) Main.plg.getConfig().getDouble("wessence_drop_chance");

	// elder guardian drop
	public Float ghelmet_drop_chance = (float) Main.plg.getConfig().getDouble("ghelmet_drop_chance");
	public Float gchestplate_drop_chance = (float) Main.plg.getConfig().getDouble("gchestplate_drop_chance");
	public Float gleggings_drop_chance = (float) Main.plg.getConfig().getDouble("gleggings_drop_chance");
	public Float gboots_drop_chance = (float) Main.plg.getConfig().getDouble("gboots_drop_chance");
	public Boolean ghelmet = Main.plg.getConfig().getBoolean("ghelmet");
	public Boolean gchestplate = Main.plg.getConfig().getBoolean("gchestplate");
	public Boolean gleggings = Main.plg.getConfig().getBoolean("gleggings");
	public Boolean gboots = Main.plg.getConfig().getBoolean("gboots");
	public Float gessence_drop_chance = (float) Main.plg.getConfig().getDouble("gessence_drop_chance");

	// ravager drop
	public Float rhelmet_drop_chance = (float) Main.plg.getConfig().getDouble("rhelmet_drop_chance");
	public Float rchestplate_drop_chance = (float) Main.plg.getConfig().getDouble("rchestplate_drop_chance");
	public Float rleggings_drop_chance = (float) Main.plg.getConfig().getDouble("rleggings_drop_chance");
	public Float rboots_drop_chance = (float) Main.plg.getConfig().getDouble("rboots_drop_chance");
	public Boolean rhelmet = Main.plg.getConfig().getBoolean("rhelmet");
	public Boolean rchestplate = Main.plg.getConfig().getBoolean("rchestplate");
	public Boolean rleggings = Main.plg.getConfig().getBoolean("rleggings");
	public Boolean rboots = Main.plg.getConfig().getBoolean("rboots");
	public Float ressence_drop_chance = (float) Main.plg.getConfig().getDouble("ressence_drop_chance");

	/**
	 * Handles every entity death. The type check below limits drops to the ender dragon, wither,
	 * elder guardian and ravager.
	 */
	@EventHandler
	public void onBossDeath(EntityDeathEvent e) {
		EntityType en = e.getEntityType();
		// getKiller is null unless a player made the kill, so deaths from any other cause drop
		// nothing extra.
		if (e.getEntity().getKiller() == null) {
			return;
		}
		Player p = e.getEntity().getKiller();
		Location loc = e.getEntity().getLocation();
		if (en == EntityType.ENDER_DRAGON || en == EntityType.WITHER || en == EntityType.ELDER_GUARDIAN
				|| en == EntityType.RAVAGER) {
			// An empty hand or a main-hand item without Looting takes the single-roll path; any
			// Looting level switches to the per-level loop in the else branch.
			if (p.getInventory().getItemInMainHand() == null
					|| p.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS) <= 0) {
				// Math.random() lies in [0,1), so the roll is an integer from 0 to 99, shared by
				// every check in this branch.
				Integer chance = (int) (Math.random() * 100);
				if (obtain_mode.equals("DROP")) {
					switch (en) {
					case ENDER_DRAGON:
						// The helmet band is the top of the range: a chance of 10 needs a roll
						// above 90 and below 100, i.e. 91..99. A chance above 100 pulls the lower
						// bound below zero, so every roll counts.
						if (chance > 100 - helmet_drop_chances && chance < 100 && dfireball) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dhelmet));
						}
						if (chance > 70 - chestplate_drop_chances && chance < 70 && tpchestplate) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dchestplate));
						}
						// The leggings band ends at 15, so even a chance of 20 covers only rolls
						// 0..14.
						if (chance > 15 - leggings_drop_chances && chance < 15 && fireresleggings) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dleggings));
						}
						// Bands share one roll and can overlap when widened: boots at 30 cover
						// 11..39 and leggings at 15 cover 1..14, so a roll of 12 drops both
						// pieces.
						if (chance > 40 - boots_drop_chances && chance < 40 && slowfallingboots) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dboots));
						}
						break;
					// The wither, elder guardian and ravager cases repeat the dragon's four bands,
					// at 100, 70, 15 and 40, with their own chances and toggles.
					case WITHER:
						if (chance > 100 - whelmet_drop_chance && chance < 100 && wskull) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.whelmet));
						}
						if (chance > 70 - wchestplate_drop_chance && chance < 70 && wchestplate) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.wchestplate));
						}
						if (chance > 15 - wleggings_drop_chance && chance < 15 && wleggings) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.wleggings));
						}
						if (chance > 40 - wboots_drop_chance && chance < 40 && wboots) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.wboots));
						}
						break;
					case ELDER_GUARDIAN:
						if (chance > 100 - ghelmet_drop_chance && chance < 100 && ghelmet) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.ghelmet));
						}
						if (chance > 70 - gchestplate_drop_chance && chance < 70 && gchestplate) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.gchestplate));
						}
						if (chance > 15 - gleggings_drop_chance && chance < 15 && gleggings) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.gleggings));
						}
						if (chance > 40 - gboots_drop_chance && chance < 40 && gboots) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.gboots));
						}
						break;
					case RAVAGER:
						if (chance > 100 - rhelmet_drop_chance && chance < 100 && rhelmet) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rhelmet));
						}
						if (chance > 70 - rchestplate_drop_chance && chance < 70 && rchestplate) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rchestplate));
						}
						if (chance > 15 - rleggings_drop_chance && chance < 15 && rleggings) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rleggings));
						}
						if (chance > 40 - rboots_drop_chance && chance < 40 && rboots) {
							loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rboots));
						}
						break;
					default:
						break;
					}
				} else if (obtain_mode.equals("CRAFT")) {
					// chance was rolled once before this loop, so every pass gives the same
					// result: either drop_roll_time essences drop, or none do.
					for (int i = 0; i < drop_roll_time; i++) {
						switch (en) {
						case ENDER_DRAGON:
							// Unlike the armour bands, this test uses >= with no upper bound, so
							// an essence chance of 25 passes on 75..99. It also needs at least one
							// of the dragon's four toggles to be on.
							if (chance >= (100 - essence_drop_chance)
									&& (dfireball || tpchestplate || fireresleggings || slowfallingboots)) {
								loc.getWorld().dropItemNaturally(loc, Items.createDEssence());
							}
							break;
						case WITHER:
							if (chance >= (100 - wessence_drop_chance) && (wskull || wchestplate || wleggings || wboots)) {
								loc.getWorld().dropItemNaturally(loc, Items.createWEssence());
							}
							break;
						case ELDER_GUARDIAN:
							if (chance >= (100 - gessence_drop_chance) && (ghelmet || gchestplate || gleggings || gboots)) {
								loc.getWorld().dropItemNaturally(loc, Items.createGEssence());
							}
							break;
						case RAVAGER:
							if (chance >= (100 - ressence_drop_chance) && (rhelmet || rchestplate || rleggings || rboots)) {
								loc.getWorld().dropItemNaturally(loc, Items.createREssence());
							}
							break;
						default:
							break;
						}
					}
				}
			} else {
				// The Looting level sets how many independent rolls are made, so Looting III gives
				// three tries at each band.
				Integer level = p.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS);
				if (level != null) {
					for (int i = 0; i < level; i++) {
						// A fresh roll per pass, unlike the no-Looting path, so the same piece can
						// drop more than once from one kill.
						Integer chance = (int) (Math.random() * 100);
						if (obtain_mode.equals("DROP")) {
							switch (en) {
							case ENDER_DRAGON:
								if (chance > 100 - helmet_drop_chances && chance < 100 && dfireball) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dhelmet));
								}
								if (chance > 70 - chestplate_drop_chances && chance < 70 && tpchestplate) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dchestplate));
								}
								if (chance > 15 - leggings_drop_chances && chance < 15 && fireresleggings) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dleggings));
								}
								if (chance > 40 - boots_drop_chances && chance < 40 && slowfallingboots) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.dboots));
								}
								break;
							case WITHER:
								if (chance > 100 - whelmet_drop_chance && chance < 100 && wskull) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.whelmet));
								}
								if (chance > 70 - wchestplate_drop_chance && chance < 70 && wchestplate) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.wchestplate));
								}
								if (chance > 15 - wleggings_drop_chance && chance < 15 && wleggings) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.wleggings));
								}
								if (chance > 40 - wboots_drop_chance && chance < 40 && wboots) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.wboots));
								}
								break;
							case ELDER_GUARDIAN:
								if (chance > 100 - ghelmet_drop_chance && chance < 100 && ghelmet) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.ghelmet));
								}
								if (chance > 70 - gchestplate_drop_chance && chance < 70 && gchestplate) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.gchestplate));
								}
								if (chance > 15 - gleggings_drop_chance && chance < 15 && gleggings) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.gleggings));
								}
								if (chance > 40 - gboots_drop_chance && chance < 40 && gboots) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.gboots));
								}
								break;
							case RAVAGER:
								if (chance > 100 - rhelmet_drop_chance && chance < 100 && rhelmet) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rhelmet));
								}
								if (chance > 70 - rchestplate_drop_chance && chance < 70 && rchestplate) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rchestplate));
								}
								if (chance > 15 - rleggings_drop_chance && chance < 15 && rleggings) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rleggings));
								}
								if (chance > 40 - rboots_drop_chance && chance < 40 && rboots) {
									loc.getWorld().dropItemNaturally(loc, new ItemStack(Items.rboots));
								}
								break;
							default:
								break;
							}
						} else if (obtain_mode.equals("CRAFT")) {
							// Each pass drops at most one essence and drop_roll_time plays no part
							// here, so Looting III yields between zero and three essences.
							switch (en) {
							case ENDER_DRAGON:
								if (chance >= (100 - essence_drop_chance)
										&& (dfireball || tpchestplate || fireresleggings || slowfallingboots)) {
									loc.getWorld().dropItemNaturally(loc, Items.createDEssence());
								}
								break;
							case WITHER:
								if (chance >= (100 - wessence_drop_chance)
										&& (wskull || wchestplate || wleggings || wboots)) {
									loc.getWorld().dropItemNaturally(loc, Items.createWEssence());
								}
								break;
							case ELDER_GUARDIAN:
								if (chance >= (100 - gessence_drop_chance)
										&& (ghelmet || gchestplate || gleggings || gboots)) {
									loc.getWorld().dropItemNaturally(loc, Items.createGEssence());
								}
								break;
							case RAVAGER:
								if (chance >= (100 - ressence_drop_chance)
										&& (rhelmet || rchestplate || rleggings || rboots)) {
									loc.getWorld().dropItemNaturally(loc, Items.createREssence());
								}
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
	}
}
