// Stand-in for the Bukkit API's ItemStack: an item ID, amount, data value, enchantments at any
// level, and a display name and lore kept in its meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final int typeId;
    private final int amount;
    private final short durability;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
    private ItemMeta meta = new ItemMeta();

    public ItemStack(int typeId, int amount) {
        this(typeId, amount, (short) 0);
    }

    public ItemStack(int typeId, int amount, short durability) {
        this.typeId = typeId;
        this.amount = amount;
        this.durability = durability;
    }

    // A copy that keeps the enchantments and the meta.
    public ItemStack(ItemStack stack) {
        this(stack.typeId, stack.amount, stack.durability);
        enchantments.putAll(stack.enchantments);
        meta = stack.meta.copy();
    }

    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public int getTypeId() {
        return typeId;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    // A copy: changes reach the stack only through setItemMeta.
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.copy();
    }

    @Override
    public String toString() {
        return getType() + " x" + amount + " data " + durability + " enchantments " + enchantments
                + " name " + meta.getDisplayName() + " lore " + meta.getLore();
    }
}
