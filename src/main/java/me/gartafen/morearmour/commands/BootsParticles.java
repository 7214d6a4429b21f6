/*
 * Toggles a player's boots particles from the value stored under their UUID in
 * AbstractFile.config: "True" turns them on by removing the opt-out, "False" turns them off by
 * opting out.
 */
package me.gartafen.morearmour.commands;

import me.gartafen.morearmour.data.AbstractFile;
import me.gartafen.morearmour.data.BootsParticlesData;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BootsParticles implements CommandExecutor{
	
	@Override 
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


		// Console senders, and players whose stored value is neither string, get false.
		if(sender instanceof Player) {
			if(AbstractFile.config.getString(((Player) sender).getUniqueId().toString()).equals("True")) {
				BootsParticlesData.opt_out_remove((Player) sender);
				sender.sendMessage(ChatColor.GOLD + "Boots Particles Are Now Enabled");
				return true;
			} else if(AbstractFile.config.getString(((Player) sender).getUniqueId().toString()).equals("False")) {
				BootsParticlesData.opt_out((Player) sender);
				sender.sendMessage(ChatColor.GOLD + "Boots Particles Are Now Disabled");
				return true;
			}
		} else {
			return false;
		}
		
		return false;
	
	}

}
