/*
 * Summons a pack of temporary tamed wolves when a player sneak-right-clicks with any axe in the
 * main hand while wearing boots whose lore equals that of Items.wboots. Settings are read from the
 * plugin config when the listener is constructed, so later config edits do not reach an existing
 * instance. A per-player cooldown map gates each summon, and every wolf gets its own scheduled
 * removal task, so the summoned wolves last minion_time seconds.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WBoots implements Listener{

	//Wither boots
	
	Map<String,Long> mcooldown =new HashMap<>();//Minion Cooldown
	
	public Boolean wboots=Main.plg.getConfig().getBoolean("wboots");
	
	public Float wboots_cooldown=(float) Main.plg.getConfig().getDouble("wboots_cooldown");
		
	public Float wboots_drop_chance= (float) Main.plg.getConfig().getDouble("wboots_drop_chance");
	
	public Float minions = (float) Main.plg.getConfig().getDouble("minions");
	
	public Float minion_time = (float) Main.plg.getConfig().getDouble("minion_time");
	
	@EventHandler
	public void onMinionSummon(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = null;
		if(p.getInventory().getItemInMainHand()!=null) {
			item = p.getInventory().getItemInMainHand();
		}
		if(e.getHand()==EquipmentSlot.HAND&&(e.getAction()==Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK&&p.getGameMode()!=GameMode.SPECTATOR)&&p.isSneaking()&&
				wboots&&item!=null&&
				(item.getType().equals(Material.NETHERITE_AXE)||item.getType().equals(Material.DIAMOND_AXE)||item.getType().equals(Material.IRON_AXE)||item.getType().equals(Material.GOLDEN_AXE)||item.getType().equals(Material.WOODEN_AXE)||item.getType().equals(Material.STONE_AXE))) {
			World w = p.getWorld();
			Location loc = p.getLocation();
			if(p.getInventory().getBoots()!=null&&p.getInventory().getBoots().getItemMeta().getLore()!=null&&
					p.getInventory().getBoots().getItemMeta().getLore().equals(Items.wboots.getItemMeta().getLore())) {
				if(mcooldown!=null) {
					if(mcooldown.containsKey(p.getName())) {
						// The remaining time is whole seconds by integer division, so 4,500 ms
						// left shows as 4 and the last second shows as 0.
						if(mcooldown.get(p.getName()).longValue()>System.currentTimeMillis()) {
							long timeleft=(mcooldown.get(p.getName()).longValue()-System.currentTimeMillis())/1000;
							p.sendMessage(ChatColor.GOLD+"You Can Summon Minions In "+timeleft+" Second(s)");
							return;
						}
						
					}
				}
				// Players with ma.mspam get no new entry, so they are not held back by a cooldown
				// from their own summons. The seconds are truncated by intValue before scaling, so
				// a setting of 2.9 gives a 2,000 ms wait.
				if(!p.hasPermission("ma.mspam")) {
					mcooldown.put(p.getName(), System.currentTimeMillis()+(wboots_cooldown.intValue()*1000));
				}
				// n runs from 1 up to and including minions, so 3.0 spawns 3 wolves and 2.5 spawns
				// 2, because 1 and 2 pass the test and 3 fails.
				for (int n=1; n<=minions; n++) {
					Wolf wolf = (Wolf) w.spawnEntity(loc, EntityType.WOLF);
					wolf.setCustomName(p.getDisplayName()+"'s Minion");
					wolf.setCustomNameVisible(true);
					wolf.setTamed(true);
					wolf.setOwner(p);
					wolf.setAdult();
					wolf.setCollarColor(DyeColor.BLACK);
					wolf.setHealth(20);
					wolf.setAngry(true);
					wolf.setSilent(true);
					// Each effect lasts 1200 ticks, one minute at 20 ticks per second, with
					// amplifier 1, which is level II.
					wolf.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1200, 1));
					wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1200, 1));
					wolf.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1200, 1));
					wolf.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 1200, 1));
					wolf.setCollidable(false);
					wolf.setAngry(true);
					wolf.setBreed(false);
					// The task captures this particular wolf; minion_time seconds become ticks at
					// 20 per second, so 10 gives 200 ticks before removal.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plg, new Runnable() {
						public void run() {
							wolf.remove();
						}
					}, minion_time.intValue()*20L);
				}
			}
		}
	}
}
