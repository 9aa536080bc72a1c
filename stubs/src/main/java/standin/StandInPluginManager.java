// Stand-in host: the plug-in manager (loading, commands, events, reload) so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInPluginManager implements PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    public Plugin loadPlugin(ClassLoader loader) {
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            PluginDescriptionFile description = new PluginDescriptionFile(reader);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(description);
            plugins.add(plugin);
            return plugin;
        } catch (Exception e) {
            throw new IllegalStateException("Could not load plugin.yml from " + loader, e);
        }
    }

    public void enablePlugin(Plugin plugin) {
        // Calls onEnable directly, with no check that the plugin is already enabled and no
        // PluginEnableEvent, unlike Bukkit, so enabling twice runs onEnable twice.
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        ((StandInScheduler) Bukkit.getScheduler()).cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
    }

    public boolean dispatch(CommandSender sender, String line) {
        String[] parts = line.split(" ");
        String label = parts[0].toLowerCase();
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public void reload() {
        List<JavaPlugin> old = new ArrayList<JavaPlugin>(plugins);
        for (JavaPlugin plugin : old) {
            disablePlugin(plugin);
        }
        plugins.clear();
        for (JavaPlugin plugin : old) {
            // Reuses each plugin's own class loader, so static fields survive a reload, unlike
            // Bukkit, which loads the plugin jars again with new class loaders.
            enablePlugin(loadPlugin(plugin.getClass().getClassLoader()));
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, unlike Bukkit, which also registers non-public
        // @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, plugin, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(h -> h.annotation.priority()));
    }

    public void callEvent(Event event) {
        for (Handler h : new ArrayList<Handler>(handlers)) {
            // A handler gets every event that is an instance of its parameter type, unlike Bukkit,
            // which delivers through that type's HandlerList.
            if (!h.method.getParameterTypes()[0].isInstance(event)
                    || h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Plugin plugin, Method method, EventHandler annotation) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
