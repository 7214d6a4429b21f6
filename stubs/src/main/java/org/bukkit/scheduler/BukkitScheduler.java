// Part of the stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	void cancelTask(int taskId);

	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
