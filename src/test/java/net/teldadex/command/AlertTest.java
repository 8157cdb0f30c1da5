/*
 * Tests the balert command against a proxy set up with two players, Steve and Alex. One case
 * enables the plugin and dispatches the command from the console, then checks each player's chat
 * line and title. The other case calls Alert directly and checks both refusal messages.
 */
package net.teldadex.command;

import static org.mockito.Mockito.*;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.teldadex.main.Main;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class AlertTest
{
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();
  /**
   * Both tests share this proxy, so its player mocks keep invocations across tests, which is why
   * the second test clears them first.
   */
  static BungeeCord proxy = BungeeCord.setUp("Steve", "Alex");

  @Test
  public void alertsEveryPlayer()
  {
    Main main = mock(Main.class, CALLS_REAL_METHODS);
    // Pointing the data folder at the temporary folder makes setupConfig copy config.yml there
    // instead of into a real plugins directory.
    doReturn(folder.getRoot()).when(main).getDataFolder();
    Title title = mock(Title.class, RETURNS_SELF);
    // Replacing the per-call title answer with this one mock lets the loop verify that the same
    // title was sent to each player.
    doReturn(title).when(proxy).createTitle();
    main.onEnable();
    proxy.getPluginManager().dispatchCommand(proxy.getConsole(), "balert Hello &cworld");
    for (ProxiedPlayer player : proxy.getPlayers())
    {
      // The test expects "&c" in the command text to arrive as "§c" in the broadcast line.
      verify(player).sendMessage(new TextComponent("§e[§6Alert§e] §aCONSOLE: Hello §cworld"));
      verify(title).send(player);
    }
  }

  @Test
  public void refusesWithoutArgumentsOrPermission()
  {
    clearInvocations(proxy.getPlayers().toArray());
    CommandSender sender = mock(CommandSender.class);
    // A plain mock returns false from hasPermission, so this first call is refused for permission.
    // Only afterwards is permission granted, so that the empty argument array reaches the usage
    // message.
    new Alert("balert").execute(sender, new String[] {"Hello"});
    verify(sender).sendMessage(new TextComponent(Main.ALERT + "§cYou do not have permission to execute this command"));
    doReturn(true).when(sender).hasPermission(Main.AlertPerm);
    new Alert("balert").execute(sender, new String[0]);
    verify(sender).sendMessage(new TextComponent(Main.ALERT + "Format Error! Correct usage: /balert <message>"));
    // Neither refusal may reach any player.
    verifyNoInteractions(proxy.getPlayers().toArray());
  }
}
