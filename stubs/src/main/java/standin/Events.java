// Part of the stand-in for the Minecraft server: hands each event to the plug-ins' handlers.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Events implements PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	/** Registers the listener's @EventHandler methods, each taking one event. */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		Arrays.stream(listener.getClass().getMethods())
				.filter(m -> m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
				.sorted(Comparator.comparing(Method::getName))
				.forEach(m -> handlers.add(new Handler(listener, m)));
	}

	/** Calls, in registration order, each handler whose parameter type accepts the event; a failing one is logged. */
	@Override
	public void callEvent(Event event) {
		// Handlers run by method name within each listener, never by priority, and cancelled
		// events still reach them; Bukkit orders by priority and honours ignoreCancelled.
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event "
						+ event.getClass().getSimpleName() + " to " + h.listener.getClass().getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
