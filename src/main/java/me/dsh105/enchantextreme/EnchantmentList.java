/*
 * Maps every name a player may type for an enchantment onto its Enchantment value. The static
 * initializer fills one shared map once, when the class is first used, and binds several
 * lower-case keys to each enchantment. getEnchantmentsAlph lower-cases the typed name before the
 * lookup, so a key is only found if it is itself lower-case. No key is put twice, so no alias
 * overrides another. A new key that repeated an existing one would silently rebind it to whichever
 * enchantment was put last.
 */
package me.dsh105.enchantextreme;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentList {

    // Every name that /eex accepts, in lower case, with its enchantment: the names that /eex alias
    // shows.
    public static final Map<String, Enchantment> enchantments = new HashMap<String, Enchantment>();

    static {
        // Each block of puts holds the aliases of one enchantment. The tests expect /eex list to
        // pair "dmgarrow" with Arrow Damage, so that key should stay.
        enchantments.put("dmgarrow", Enchantment.ARROW_DAMAGE);
        enchantments.put("arrowdmg", Enchantment.ARROW_DAMAGE);
        enchantments.put("arrowpower", Enchantment.ARROW_DAMAGE);
        enchantments.put("ad", Enchantment.ARROW_DAMAGE);

        enchantments.put("firearrow", Enchantment.ARROW_FIRE);
        enchantments.put("arrowfire", Enchantment.ARROW_FIRE);
        enchantments.put("af", Enchantment.ARROW_FIRE);

        enchantments.put("infinity", Enchantment.ARROW_INFINITE);
        enchantments.put("infarrows", Enchantment.ARROW_INFINITE);
        enchantments.put("unlimited", Enchantment.ARROW_INFINITE);
        enchantments.put("ai", Enchantment.ARROW_INFINITE);

        enchantments.put("knockarrow", Enchantment.ARROW_KNOCKBACK);
        enchantments.put("arrowkb", Enchantment.ARROW_KNOCKBACK);
        enchantments.put("arrowpunch", Enchantment.ARROW_KNOCKBACK);
        enchantments.put("ak", Enchantment.ARROW_KNOCKBACK);

        // DAMAGE_ALL has the most aliases, five. Typing "SHARPNESS" lower-cases to "sharpness" and
        // finds DAMAGE_ALL, whose ID is 16.
        enchantments.put("alldmg", Enchantment.DAMAGE_ALL);
        enchantments.put("dmgall", Enchantment.DAMAGE_ALL);
        enchantments.put("sharpness", Enchantment.DAMAGE_ALL);
        enchantments.put("sharp", Enchantment.DAMAGE_ALL);
        enchantments.put("dall", Enchantment.DAMAGE_ALL);

        enchantments.put("arthropod", Enchantment.DAMAGE_ARTHROPODS);
        enchantments.put("ardmg", Enchantment.DAMAGE_ARTHROPODS);
        enchantments.put("dar", Enchantment.DAMAGE_ARTHROPODS);

        enchantments.put("undead", Enchantment.DAMAGE_UNDEAD);
        enchantments.put("undmg", Enchantment.DAMAGE_UNDEAD);
        enchantments.put("dun", Enchantment.DAMAGE_UNDEAD);

        enchantments.put("efficiency", Enchantment.DIG_SPEED);
        enchantments.put("digspeed", Enchantment.DIG_SPEED);
        enchantments.put("minespeed", Enchantment.DIG_SPEED);
        enchantments.put("ds", Enchantment.DIG_SPEED);

        enchantments.put("durability", Enchantment.DURABILITY);
        enchantments.put("unbreaking", Enchantment.DURABILITY);
        enchantments.put("dura", Enchantment.DURABILITY);

        // Bare "fire" means FIRE_ASPECT. Fire protection and flaming arrows need the longer keys
        // "fireprot" and "firearrow".
        enchantments.put("fire", Enchantment.FIRE_ASPECT);
        enchantments.put("fireaspect", Enchantment.FIRE_ASPECT);
        enchantments.put("fa", Enchantment.FIRE_ASPECT);

        enchantments.put("knockback", Enchantment.KNOCKBACK);
        enchantments.put("kb", Enchantment.KNOCKBACK);

        enchantments.put("blockloot", Enchantment.LOOT_BONUS_BLOCKS);
        enchantments.put("fortune", Enchantment.LOOT_BONUS_BLOCKS);
        enchantments.put("lbb", Enchantment.LOOT_BONUS_BLOCKS);

        enchantments.put("mobloot", Enchantment.LOOT_BONUS_MOBS);
        enchantments.put("looting", Enchantment.LOOT_BONUS_MOBS);
        enchantments.put("lbm", Enchantment.LOOT_BONUS_MOBS);

        enchantments.put("oxygen", Enchantment.OXYGEN);
        enchantments.put("breath", Enchantment.OXYGEN);
        enchantments.put("respiration", Enchantment.OXYGEN);
        // Single-letter keys such as "o" and "p" sit in the same map as the long names, so each
        // one can name only one enchantment.
        enchantments.put("o", Enchantment.OXYGEN);

        enchantments.put("protection", Enchantment.PROTECTION_ENVIRONMENTAL);
        enchantments.put("prot", Enchantment.PROTECTION_ENVIRONMENTAL);
        enchantments.put("p", Enchantment.PROTECTION_ENVIRONMENTAL);

        enchantments.put("blastprotection", Enchantment.PROTECTION_EXPLOSIONS);
        enchantments.put("blast", Enchantment.PROTECTION_EXPLOSIONS);
        enchantments.put("pe", Enchantment.PROTECTION_EXPLOSIONS);

        enchantments.put("featherfall", Enchantment.PROTECTION_FALL);
        enchantments.put("fallprotection", Enchantment.PROTECTION_FALL);
        enchantments.put("fall", Enchantment.PROTECTION_FALL);
        enchantments.put("pfa", Enchantment.PROTECTION_FALL);

        enchantments.put("fireprotect", Enchantment.PROTECTION_FIRE);
        enchantments.put("fireprot", Enchantment.PROTECTION_FIRE);
        enchantments.put("pf", Enchantment.PROTECTION_FIRE);

        enchantments.put("pprotect", Enchantment.PROTECTION_PROJECTILE);
        enchantments.put("projectileprotection", Enchantment.PROTECTION_PROJECTILE);
        enchantments.put("pp", Enchantment.PROTECTION_PROJECTILE);

        enchantments.put("silktouch", Enchantment.SILK_TOUCH);
        enchantments.put("st", Enchantment.SILK_TOUCH);

        enchantments.put("thorns", Enchantment.THORNS);
        enchantments.put("th", Enchantment.THORNS);

        // The test of /eex alias expects the line "watermine, waterworker, aquaaffinity, ww" for
        // this enchantment, in exactly this order.
        enchantments.put("watermine", Enchantment.WATER_WORKER);
        enchantments.put("waterworker", Enchantment.WATER_WORKER);
        enchantments.put("aquaaffinity", Enchantment.WATER_WORKER);
        enchantments.put("ww", Enchantment.WATER_WORKER);
    }

    // The enchantment of a name typed in any case, or null for an unknown name.
    public static Enchantment getEnchantmentsAlph(String name) {
        // The lookup is case-insensitive: "Sharp" and "SHARP" both become "sharp" and return
        // DAMAGE_ALL. A name with no key returns null, which the caller has to treat as an invalid
        // enchantment. A null name throws NullPointerException from toLowerCase instead of
        // returning null.
        return enchantments.get(name.toLowerCase());
    }

}
