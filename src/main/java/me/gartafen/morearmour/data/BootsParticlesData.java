/*
 * Stores a per-player opt-out flag in BootsParticlesData.yml, keyed by UUID string, as the text
 * "True" when opted out and "False" when opted back in.
 */
package me.gartafen.morearmour.data;

import me.gartafen.morearmour.Main;

import org.bukkit.entity.Player;

public class BootsParticlesData extends AbstractFile {

	public BootsParticlesData(Main plugin, String bootsparticlesdata) {
		super(plugin, "BootsParticlesData.yml");
	}


	public static void opt_out(Player p) {
		config.set(p.getUniqueId().toString(), "True");
	}

	public static void opt_out_remove(Player p) {
		config.set(p.getUniqueId().toString(), "False");
	}

}
