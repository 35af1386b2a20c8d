// Stand-in for the Bukkit API's Material: a short list of item types with their numeric IDs.
package org.bukkit;

public enum Material {

    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), WOOL(35), IRON_SPADE(256),
    IRON_PICKAXE(257), IRON_AXE(258), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268),
    STONE_SWORD(272), DIAMOND_SWORD(276), DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279),
    FISHING_ROD(346), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312),
    DIAMOND_BOOTS(313);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    // The type of an ID, or null for an ID that this list lacks.
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
