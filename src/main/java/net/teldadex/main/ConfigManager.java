/*
 * Loads config.yml from the plugin's data folder into three public string fields, first copying
 * the bundled resource there when the file is absent. Callers must run setupConfig before reading
 * the fields. An I/O failure is only printed and leaves the fields unset.
 */
package net.teldadex.main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class ConfigManager
{
  public String title;
  public String subtitle;
  public String message;

  public void setupConfig()
  {
    File file = new File(Main.getPlugin().getDataFolder(), "config.yml");
    // Creates the data folder so that the copy has a target directory. The result is ignored, so
    // an existing folder is fine.
    file.getParentFile().mkdirs();
    try {
      // An existing file is never overwritten, so local edits survive later calls.
      if (!file.exists())
        Files.copy(Main.getPlugin().getResourceAsStream("config.yml"), file.toPath());
      Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
      title = config.getString("title");
      subtitle = config.getString("subtitle");
      message = config.getString("message");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
