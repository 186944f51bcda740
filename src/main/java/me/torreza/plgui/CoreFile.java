/*
 * A Bukkit plugin that lets players browse the server's plugins in chest menus and reload,
 * restart, disable or enable them, keeping a persistent "locked" flag per plugin in
 * excludedPlugins.yml. The /plgui command builds a "Select A Plugin" menu of paper items named
 * after each plugin. Clicking one opens the "Plugin Configuration" menu built by editPlugin. The
 * click handler then tells the two menus apart by title and reads the target plugin's name back
 * from slot 13. On startup, every plugin whose flag in the YAML is true is disabled again.
 */
package me.torreza.plgui;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CoreFile extends JavaPlugin implements Listener {
	
	/**
	 * Loaded lazily by getCustomConfig; stays null until the first reload, which saveCustomConfig
	 * treats as nothing to save.
	 */
	private FileConfiguration customConfig = null;
	private File customConfigFile = null;

	/**
	 * Rereads the file from disk each time, discarding unsaved changes, then layers the
	 * excludedPlugins.yml bundled in the jar underneath as defaults.
	 */
	public void reloadCustomConfig() {
	    if (customConfigFile == null) {
	    customConfigFile = new File(getDataFolder(), "excludedPlugins.yml");
	    }
	    // A missing file yields an empty configuration rather than an error, so the first run
	    // starts with no plugins locked.
	    customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
	 
	 
	    // Defaults only answer lookups for keys the disk file lacks; they are not written back
	    // when saving.
	    InputStream defConfigStream = this.getResource("excludedPlugins.yml");
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        customConfig.setDefaults(defConfig);
	    }
	}
	/**
	 * Every other method reaches the YAML through here, so the first call anywhere triggers the
	 * load.
	 */
	public FileConfiguration getCustomConfig() {
	    if (customConfig == null) {
	        reloadCustomConfig();
	    }
	    return customConfig;
	}
	/**
	 * Quietly does nothing if the config was never loaded; write errors are only printed to
	 * standard output.
	 */
	public void saveCustomConfig() {
	    if (customConfig == null || customConfigFile == null) {
	    return;
	    }
	    try {
	        getCustomConfig().save(customConfigFile);
	    } catch (IOException ex) {
	        System.out.println("[PluginGUI] Error while saving the file!");
	    }
	}
	
	/**
	 * Copies the bundled file into the data folder only when no file exists there, so existing
	 * lock flags are never overwritten.
	 */
	public void saveDefaultConfig() {
	    if (customConfigFile == null) {
	        customConfigFile = new File(getDataFolder(), "excludedPlugins.yml");
	    }
	    if (!customConfigFile.exists()) {            
	         this.saveResource("excludedPlugins.yml", false);
	     }
	}
	
    /**
     * Locks a plugin: writes true under its name and saves before disabling it, so the flag
     * survives a server restart and onEnable disables it again.
     */
    public void disablePlugin(Plugin p){
    	getCustomConfig().set(p.getDescription().getName(), true);
		this.saveCustomConfig();
		Bukkit.getServer().getPluginManager().disablePlugin(p);
    }
	
    /**
     * Unlocks a plugin by storing false, which isDisabled reads as not locked, then enables it at
     * once.
     */
    public void enablePlugin(Plugin p){
    	getCustomConfig().set(p.getDescription().getName(), false);
		this.saveCustomConfig();
		Bukkit.getServer().getPluginManager().enablePlugin(p);
    }
	
	
	/**
	 * Checks that the name has any value, possibly from the bundled defaults, before reading it as
	 * a boolean. For example, "Foo: true" gives true, while a plugin absent from the file gives
	 * false.
	 */
	public boolean isDisabled(Plugin p){
		if(getCustomConfig().getString(p.getDescription().getName()) != null){
			return getCustomConfig().getBoolean(p.getDescription().getName());
		}else{
			return false;
		}
	}
    /**
     * The listener must be registered here, or menu clicks would move items instead of running
     * actions.
     */
    public void onEnable(){
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        getCustomConfig();
		saveCustomConfig();
		// Reapplies locks at startup by disabling each plugin whose flag is true.
		for(int i = 0; i < Bukkit.getServer().getPluginManager().getPlugins().length; i++){
			if(this.isDisabled(Bukkit.getServer().getPluginManager().getPlugins()[i])){
				Bukkit.getServer().getPluginManager().disablePlugin(Bukkit.getServer().getPluginManager().getPlugins()[i]);
			}
		}
    }
    /**
     * Both menus are plain inventories recognised only by their titles, so renaming a title in
     * onCommand or editPlugin means changing the matching check here too.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){
        Player p = (Player)event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        Inventory inventory = event.getInventory();
        if (inventory.getName().equals("Select A Plugin")) {
        	if(p.hasPermission("plgui.use") || p.isOp()){
        		if (clicked != null){
        		if(clicked.getType() == Material.PAPER){
        			// A paper item's display name is the plugin name, so it resolves straight back
        			// to the plugin. The fire item used for PluginManager is not paper and only
        			// cancels the click.
        			Plugin click = Bukkit.getServer().getPluginManager().getPlugin(clicked.getItemMeta().getDisplayName());
        			if(click != null){
        			p.closeInventory();
        			editPlugin(click,p);
        			}
        			// Every click in these menus is cancelled so players can't take the items out.
        			event.setCancelled(true);
        			}else{
        	            event.setCancelled(true);
        				}
        		}else{
        			event.setCancelled(true);
        		}
            }
        	} else if (inventory.getName().equals("Plugin Configuration")){
            if(p.hasPermission("plgui.use") || p.isOp()){
           	// Slot 13 holds the book editPlugin names after the target plugin; it is the only
           	// place this handler learns which plugin the menu belongs to.
           	Plugin plug = Bukkit.getServer().getPluginManager().getPlugin(inventory.getItem(13).getItemMeta().getDisplayName());
           	// PluginManager can't be changed from this menu; the player is told so and the menu
           	// closes.
           	if(!plug.getDescription().getName().equals("PluginManager")){
            if (clicked != null){
                   // Each action is picked by the clicked item's material, matching the slots
                   // editPlugin fills.
                   if(clicked.getType() == Material.LAPIS_BLOCK){
                    	plug.getPluginLoader().disablePlugin(plug);
                    	plug.getPluginLoader().enablePlugin(plug);
                    	p.closeInventory();
                    	p.sendMessage(ChatColor.GREEN+"The Plugin Reloaded succesfully");
                    }else if(clicked.getType() == Material.REDSTONE_BLOCK){
                    	plug.getPluginLoader().disablePlugin(plug);
                    	// Walking in reverse path order puts a folder's contents before the
                    	// folder, so files are removed before their directories. A failed delete
                    	// is not reported, and an error during the walk is ignored.
                    	try (var files = Files.walk(plug.getDataFolder().toPath())) { files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); } catch (IOException ex) {}
                    	plug.getPluginLoader().enablePlugin(plug);
                    	p.closeInventory();
                    	p.sendMessage(ChatColor.DARK_GREEN+"The Plugin Restarted succesfully");
                    	}else if(clicked.getType() == Material.LEVER){
                        	plug.getPluginLoader().disablePlugin(plug);
                        	p.closeInventory();
                        	p.sendMessage(ChatColor.RED+"The Plugin Disabled succesfully");
                        	}else if(clicked.getType() == Material.TRIPWIRE_HOOK){
                            	plug.getPluginLoader().enablePlugin(plug);
                            	p.closeInventory();
                            	p.sendMessage(ChatColor.GREEN+"The Plugin Loaded succesfully");
                            	}else if(clicked.getType() == Material.STONE_BUTTON){
                                	// Unlike the lever and tripwire hook, which only toggle the
                                	// plugin for now, the buttons go through disablePlugin and
                                	// enablePlugin and so also record the lock in the YAML.
                                	this.disablePlugin(plug);
                                	p.closeInventory();
                                	p.sendMessage(ChatColor.RED+"The Plugin Unloaded succesfully");
                                	p.sendMessage(ChatColor.YELLOW+"It will be disabled until you unlock it");
                                	}else if(clicked.getType() == Material.WOOD_BUTTON){
                                    	this.enablePlugin(plug);
                                    	p.closeInventory();
                                    	p.sendMessage(ChatColor.GREEN+"The Plugin Re-Enabled succesfully");
                                    	}
                    event.setCancelled(true);
                }else{
                    event.setCancelled(true);
                }
            }else{
            	p.sendMessage(ChatColor.RED + "You cant configure this Plugin!");
            	p.closeInventory();
            	event.setCancelled(true);
            }
        }
        }
    }
    
    /**
     * Builds the 18-slot action menu for one plugin. Reload is in slot 0, Restart in 4, Disable in
     * 8, a credit item in 9, the name book in 13, the lock toggle in 16 and Enable in 17.
     */
    public void editPlugin(Plugin plug, Player p){
        Inventory plugins = Bukkit.createInventory(null, 18, "Plugin Configuration");  
        {ItemStack stck = new ItemStack(Material.LAPIS_BLOCK);
        ItemMeta mta = stck.getItemMeta();
        mta.setDisplayName(ChatColor.YELLOW+"Reload");
        stck.setItemMeta(mta);
        plugins.setItem(0, stck);}{
        ItemStack stck1 = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta mta1 = stck1.getItemMeta();
        mta1.setDisplayName(ChatColor.RED+"Restart");
        stck1.setItemMeta(mta1);
        plugins.setItem(4, stck1);}{
        ItemStack stck2 = new ItemStack(Material.LEVER);
        ItemMeta mta2 = stck2.getItemMeta();
        mta2.setDisplayName(ChatColor.RED+"Disable");
        stck2.setItemMeta(mta2);
        plugins.setItem(8, stck2);}
        // The toggle shows the action available now: a wooden button to unlock a locked plugin,
        // otherwise a stone button to lock it.
        if(isDisabled(plug)){
        ItemStack stck6 = new ItemStack(Material.WOOD_BUTTON);
        ItemMeta mta6 = stck6.getItemMeta();
        mta6.setDisplayName(ChatColor.GREEN+"Unlock (Unrestartable)");
        stck6.setItemMeta(mta6);
        plugins.setItem(16, stck6);
        }else{
            ItemStack stck6 = new ItemStack(Material.STONE_BUTTON);
            ItemMeta mta6 = stck6.getItemMeta();
            mta6.setDisplayName(ChatColor.RED+"Locked (Unrestartable)");
            stck6.setItemMeta(mta6);
            plugins.setItem(16, stck6);
        	}{
        ItemStack stck3 = new ItemStack(Material.BOOK);
        ItemMeta mta3 = stck3.getItemMeta();
        mta3.setDisplayName(plug.getDescription().getName());
        stck3.setItemMeta(mta3);
        // The display name carries no colour codes, so getPlugin in the click handler can look it
        // up unchanged.
        plugins.setItem(13, stck3);}{
        ItemStack stck7 = new ItemStack(Material.GHAST_TEAR);
        ItemMeta mta7 = stck7.getItemMeta();
        mta7.setDisplayName(ChatColor.GREEN+"PluginGUI by"+ChatColor.AQUA+" ExampleDev");
        stck7.setItemMeta(mta7);
        plugins.setItem(9, stck7);
        }{
        ItemStack stck4 = new ItemStack(Material.TRIPWIRE_HOOK);
        ItemMeta mta4 = stck4.getItemMeta();
        mta4.setDisplayName(ChatColor.GREEN+"Enable");
        stck4.setItemMeta(mta4);
        plugins.setItem(17, stck4);}
        p.openInventory(plugins); 
    }
    /**
     * Only players get a menu; the console gets a message and true, so Bukkit doesn't print usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
        if(cmd.getName().equalsIgnoreCase("plgui")) { 
           if(!(sender instanceof Player)){
        	   sender.sendMessage(ChatColor.RED+"Only players can use"+ChatColor.GOLD+" /plgui");
        	   return true;
           		}
        	   Player p = (Player)sender;
        	   if(p.hasPermission("plgui.use") || p.isOp()){
               // whole rows of 9 slots, one row more than the full rows of plugins, at most 6 rows
               int size = Bukkit.getServer().getPluginManager().getPlugins().length / 9;
               // With 20 plugins: 20/9 is 2, plus 1 gives 3 rows, so 27 slots. With 60 plugins: 7
               // rows, or 63 slots, capped to 54.
               size = size+1;
               size = Math.min(size * 9, 54);
               Plugin[] plugs = Bukkit.getServer().getPluginManager().getPlugins();
               Inventory plugins = Bukkit.createInventory(null, size, "Select A Plugin");  
               for(int i = 0; i < plugs.length; i++){
                   ItemStack stck = new ItemStack(Material.PAPER);
                   // PluginManager is shown as fire instead of paper, so the click handler won't
                   // open a menu for it.
                   if(plugs[i].getDescription().getName().equals("PluginManager")){
                	   stck.setType(Material.FIRE);
                   }
                   ItemMeta mta = stck.getItemMeta();
                   mta.setDisplayName(plugs[i].getDescription().getName());
                   stck.setItemMeta(mta);
                   // addItem fills the first free slot, so plugins appear in the order Bukkit
                   // lists them; past 54 plugins the extra items don't fit.
                   plugins.addItem(stck);
               }
               p.openInventory(plugins); 
        	   }else{
        		   p.sendMessage(ChatColor.RED+"Hey!"+ChatColor.GRAY+" Im sorry, but u dont have permission");   
        	   }
               return true; 
        } 
        return false; 
    }
}
