/*
 * Handles a proxy-wide broadcast command. A sender with the alert permission gives words that are
 * joined into one message. The message is placed into three configured templates and sent to every
 * connected player as a chat line and as a title with a subtitle. A missing permission or an empty
 * argument list sends the sender only an error line. The templates come from the config manager
 * that Main builds when the plugin is enabled.
 */
package net.teldadex.command;

import net.teldadex.main.Main;
import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Alert
  extends Command
{
  Main plugin;
  
  public Alert(String name)
  {
    super(name);
  }

  public void execute(CommandSender sender, String[] args)
  {
    if (sender.hasPermission(Main.AlertPerm))
	  {
	      if (args.length == 0)
	      {
	        sender.sendMessage(new TextComponent(Main.ALERT + "Format Error! Correct usage: /balert <message>"));
	      }
          else {
            // Join the arguments into one space-separated message
            String message = "";
            for (String msg : args)
            {
              // The space goes in only between words, so "/balert hi all" yields "hi all" with no
              // leading or trailing space.
              if (message != "") {
                message = message + " ";
              }
              message = message + msg;
            }

            // The title template gets %msg% replaced with nothing, so the message text appears
            // only in the subtitle and chat line, while %sender% is filled in everywhere.
            TextComponent titleComp = new TextComponent(Main.getConfigManager().title
                    .replace("%sender%", sender.getName())
                    .replace("%msg%", ""));

            TextComponent titleSubComp = new TextComponent(Main.getConfigManager().subtitle
                    .replace("%sender%", sender.getName())
                    .replace("%msg%", ChatColor.translateAlternateColorCodes('&', message)));

            TextComponent messageComp = new TextComponent(Main.getConfigManager().message
                    .replace("%sender%", sender.getName())
                    .replace("%msg%", ChatColor.translateAlternateColorCodes('&', message)));
            for (ProxiedPlayer p : ProxyServer.getInstance().getPlayers()) {
              p.sendMessage(messageComp);
            }
            // One Title object, built once with its components and timings, is sent to each player
            // in the loop below.
            Title title = BungeeCord.getInstance().createTitle();
            title.title(titleComp);
            title.subTitle(titleSubComp);
            // Timings are in ticks, so at 20 ticks per second this is a 2 s fade-in, 3 s on screen
            // and a 2 s fade-out.
            title.fadeIn(40);
            title.fadeOut(40);
            title.stay(60);

            for(ProxiedPlayer player : ProxyServer.getInstance().getPlayers()) {
                title.send(player);
            }
          }
	      }
	      else
	      {
	        sender.sendMessage(new TextComponent(Main.ALERT + "§cYou do not have permission to execute this command"));
	      }
	  }
}
