// Stand-in for the Bukkit server and its console: one world, the plug-in that plugin.yml names, a tick scheduler, and
// lines from standard input (setblock X Y Z MATERIAL, join NAME X Y Z YAW PITCH, quit NAME, tick N, kill, list, or a
// command).
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	public final PrintStream out;
	public final World world = new World(this);
	private final PluginManager pluginManager = new PluginManager();
	/** The tasks to run, by the tick they are due on. */
	public final Map<Long, List<Runnable>> due = new HashMap<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	private long tick;
	
	/** Makes the server and its world, then loads and enables the plug-in. */
	@SuppressWarnings("unchecked")
	public Server(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.enable(this);
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}
	
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(System.out);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}
	
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		switch(words[0]) {
			case "setblock" -> world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
					Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
			case "join" -> pluginManager.callEvent(new PlayerJoinEvent(new Player(words[1], new Location(world,
					Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					Float.parseFloat(words[5]), Float.parseFloat(words[6])))));
			case "quit" -> world.entities.stream().filter(entity -> entity instanceof Player && entity.getName().equals(words[1]))
					.findFirst().ifPresent(Entity::remove);
			case "tick" -> tick(Integer.parseInt(words[1]));
			case "kill" -> world.entities.stream().filter(Slime.class::isInstance).forEach(slime -> ((Slime) slime).setHealth(0));
			case "list" -> world.entities.forEach(out::println);
			case "" -> {}
			default -> command(words);
		}
	}
	
	private void command(String[] words) {
		Map<String, String> command = commands.get(words[0]);
		if(command == null) {
			out.println("Unknown command: " + words[0]);
		} else if(!plugin.onCommand(out::println, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			out.println(command.get("usage").replace("<command>", words[0]));
		}
	}
	
	/**
	 * Runs the task on the tick after the delay (the next tick for 0), and every period after that if it is above 0,
	 * until it is cancelled.
	 */
	public void schedule(BukkitRunnable task, long delay, long period) {
		due.computeIfAbsent(tick + Math.max(delay, 1), key -> new ArrayList<>()).add(() -> {
			task.run();
			if(period > 0 && !task.isCancelled()) {
				schedule(task, period, period);
			}
		});
	}
	
	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			List<Runnable> tasks = due.remove(++tick);
			if(tasks != null) {
				tasks.forEach(Runnable::run);
			}
		}
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public void broadcastMessage(String message) {
		out.println("[Broadcast] " + message);
	}
}
