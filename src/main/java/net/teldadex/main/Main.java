/*
 * Plugin entry point. On enable it stores its instance in a static field, registers the balert
 * command, then creates and sets up the config manager that the command reads through the static
 * getter.
 */
package net.teldadex.main;

import net.teldadex.command.Alert;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;

public class Main
  extends Plugin implements Listener 
{
  private static Main plugin;
  /**
   * Chat prefix put before every line the alert command sends to its sender.
   */
  public static String ALERT = "§e[§6Alert§e] §a";
  public static String AlertPerm = "teldadex.balert";
  private static ConfigManager cfgmanager;

  public void onEnable(){
    System.out.println("TeldaDex Loaded");
    setPlugin(this);
    ProxyServer.getInstance().getPluginManager().registerCommand(this, new Alert("balert"));
    // Until this line runs, getConfigManager returns null, so the manager has to be created before
    // anything reads the templates.
    cfgmanager = new ConfigManager();
    getConfigManager().setupConfig();
  }

  public static Main getPlugin()
  {
    return plugin;
  }

  public static ConfigManager getConfigManager(){
    return cfgmanager;}

  public static void setPlugin(Main plugin)
  {
    Main.plugin = plugin;
  }
  
}
