// Stand-in for the Bukkit API's ItemMeta: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class here, whereas Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public ItemMeta copy() {
        ItemMeta meta = new ItemMeta();
        meta.displayName = displayName;
        meta.lore = lore == null ? null : new ArrayList<String>(lore);
        return meta;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<String>(lore);
    }
}
