// Stand-in for the BungeeCord proxy, which no registry serves.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import java.io.File;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.stream.Stream;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;

public abstract class BungeeCord
  extends ProxyServer
{
  public static BungeeCord setUp(String... players)
  {
    BungeeCord proxy = mock(BungeeCord.class, RETURNS_DEEP_STUBS);
    doReturn(Logger.getGlobal()).when(proxy).getLogger();
    doReturn(new PluginManager(proxy)).when(proxy).getPluginManager();
    doReturn(new File("plugins")).when(proxy).getPluginsFolder();
    doReturn(printing(CommandSender.class, "CONSOLE")).when(proxy).getConsole();
    doReturn(Stream.of(players).map(name -> printing(ProxiedPlayer.class, name)).toList()).when(proxy).getPlayers();
    doAnswer(call -> printing(Title.class, "title")).when(proxy).createTitle();
    setInstance(proxy);
    return proxy;
  }

  static <T> T printing(Class<T> type, String name)
  {
    return mock(type, call -> {
      Class<?> result = call.getMethod().getReturnType();
      if (result == String.class)
        return name;
      String line = name + "." + call.getMethod().getName();
      for (Object arg : call.getArguments())
        line += " " + (arg instanceof BaseComponent component ? component.toPlainText() : arg);
      System.out.println(line);
      // Every boolean method of these mocks returns true in this stub, so each player passes any
      // permission check, unlike real proxied players, whose permissions come from the proxy's
      // configuration.
      return result == boolean.class ? true : RETURNS_SELF.answer(call);
    });
  }

  public static void main(String[] players)
  {
    BungeeCord proxy = setUp(players);
    PluginManager plugins = proxy.getPluginManager();
    plugins.detectPlugins(proxy.getPluginsFolder());
    plugins.loadPlugins();
    plugins.enablePlugins();
    Scanner input = new Scanner(System.in);
    while (input.hasNextLine())
      plugins.dispatchCommand(proxy.getConsole(), input.nextLine());
  }
}
