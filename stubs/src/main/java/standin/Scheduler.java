// Part of the stand-in for the Minecraft server: tasks run on the ticks that the host advances.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long tick;
	private int lastId;

	private final class Task implements BukkitTask {
		final int id = ++lastId;
		final Runnable runnable;
		final long period;
		long next;

		/** A delay or period of 0 or less counts as 1; a period of -1 means run once. */
		Task(Runnable runnable, long delay, long period) {
			this.runnable = runnable;
			this.next = tick + Math.max(1, delay);
			this.period = period;
			tasks.put(id, this);
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return new Task(task, delay, -1).id;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return new Task(task, delay, Math.max(1, period)).id;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return new Task(task, 1, -1);
	}

	/** Runs on the next tick, like every other task here. */
	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		// Bukkit runs this on another thread; here it runs on the ticking thread.
		return new Task(task, 1, -1);
	}

	/** Advances one tick and runs, in the order they were made, the tasks due on it. */
	void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks.values())) {
			if (task.next != tick || !tasks.containsKey(task.id)) {
				continue;
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				tasks.remove(task.id);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + task.id + " generated an exception", e);
			}
		}
	}
}
