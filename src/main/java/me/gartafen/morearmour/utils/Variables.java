/*
 * Holds every plugin setting as a public static field, each filled once by reading the key of the
 * same name from Main.plg's configuration when the class is first initialised. Other code reads
 * these fields instead of querying the configuration each time, so all callers share one snapshot
 * of the settings. The fields are not final, so any caller may overwrite them, and a change to the
 * configuration after loading is seen only if something reassigns them. Main.plg must already hold
 * a loaded plugin before any field here is first touched, since every initialiser dereferences it.
 */
package me.gartafen.morearmour.utils;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Main;

/**
 * Static fields are initialised in the order written, but each reads only its own key, so
 * reordering them would not change any value.
 */
public class Variables {
    // All Ingame
    public static Boolean updatechecker = Main.plg.getConfig().getBoolean("updatechecker");
    public static Boolean update_message_op = Main.plg.getConfig().getBoolean("update_message_op");
    /**
     * Numeric settings are read as double and narrowed to float, so a configured 0.1 is stored as
     * the nearest float and widens back to about 0.10000000149 rather than exactly 0.1.
     */
    public static Float morearmour_intervals = (float) Main.plg.getConfig().getDouble("morearmour_intervals");
    /**
     * Starts empty and is never filled here. It is one map shared by every caller, from a String
     * key to a Boolean, so entries added by one part of the plugin are seen by all others.
     */
    public static Map<String, Boolean> opt_out = new HashMap<String, Boolean>();
    public static Boolean particles = Main.plg.getConfig().getBoolean("particles");
    public static Float particle_size = (float) Main.plg.getConfig().getDouble("particle_size");
    public static Float particle_amount = (float) Main.plg.getConfig().getDouble("particle_amount");

    /**
     * The three colour channels are read from separate keys and kept as floats. Nothing here
     * limits their range, so whatever the configuration holds is passed on unchanged.
     */
    public static Float red = (float) Main.plg.getConfig().getDouble("red");
    public static Float blue = (float) Main.plg.getConfig().getDouble("blue");
    public static Float green = (float) Main.plg.getConfig().getDouble("green");

    public static Float particle_boots_speed = (float) Main.plg.getConfig().getDouble("particle_boots_speed");


    // All Armour
    public static String helmet_name = Main.plg.getConfig().getString("helmet_name");
    public static String helmet_lore = Main.plg.getConfig().getString("helmet_lore");

    public static String chestplate_name = Main.plg.getConfig().getString("chestplate_name");
    public static String chestplate_lore = Main.plg.getConfig().getString("chestplate_lore");

    public static String leggings_name = Main.plg.getConfig().getString("leggings_name");
    public static String leggings_lore = Main.plg.getConfig().getString("leggings_lore");

    public static String boots_name = Main.plg.getConfig().getString("boots_name");
    public static String boots_lore = Main.plg.getConfig().getString("boots_lore");

    // Dragon
    public static Float dfireball_cost_amount = (float) Main.plg.getConfig().getDouble("dfireball_cost_amount");
    public static Boolean dfireball_cost = Main.plg.getConfig().getBoolean("dfireball_cost");
    public static Float dfireball_cooldown = (float) Main.plg.getConfig().getDouble("dfireball_cooldown");
    public static Boolean dfireball = Main.plg.getConfig().getBoolean("dfireball");
    public static Boolean slowfallingboots = Main.plg.getConfig().getBoolean("slowfallingboots");
    public static Boolean fireresleggings = Main.plg.getConfig().getBoolean("fireresleggings");
    /**
     * These four keys end in "chances", unlike the Wither and Guardian drop keys ending in
     * "chance", so the configuration must spell each key exactly as written here.
     */
    public static Float helmet_drop_chances = (float) Main.plg.getConfig().getDouble("helmet_drop_chances");
    public static Float chestplate_drop_chances = (float) Main.plg.getConfig().getDouble("chestplate_drop_chances");
    public static Float boots_drop_chances = (float) Main.plg.getConfig().getDouble("boots_drop_chances");
    public static Float leggings_drop_chances = (float) Main.plg.getConfig().getDouble("leggings_drop_chances");

    // Enderman
    public static Boolean tpchestplate = Main.plg.getConfig().getBoolean("tpchestplate");
    public static Float tpchestplate_cooldown = (float) Main.plg.getConfig().getDouble("tpchestplate_cooldown");
    public static Float tpdistance = (float) Main.plg.getConfig().getDouble("tpdistance");

    // Wither
    public static String whelmet_name = Main.plg.getConfig().getString("whelmet_name");
    public static String whelmet_lore = Main.plg.getConfig().getString("whelmet_lore");

    public static String wchestplate_name = Main.plg.getConfig().getString("wchestplate_name");
    public static String wchestplate_lore = Main.plg.getConfig().getString("wchestplate_lore");

    public static String wleggings_name = Main.plg.getConfig().getString("wleggings_name");
    public static String wleggings_lore = Main.plg.getConfig().getString("wleggings_lore");

    public static String wboots_name = Main.plg.getConfig().getString("wboots_name");
    public static String wboots_lore = Main.plg.getConfig().getString("wboots_lore");

    public static Boolean wskull = Main.plg.getConfig().getBoolean("wskull");
    public static Float wskull_cooldown = (float) Main.plg.getConfig().getDouble("wskull_cooldown");
    /**
     * Unlike the other drop chances, this one is kept as a Double without narrowing. It keeps the
     * full precision of the configured value, and callers receive a Double rather than a Float.
     */
    public static Double whelmet_drop_chance = Main.plg.getConfig().getDouble("whelmet_drop_chance");

    public static Boolean wchestplate = Main.plg.getConfig().getBoolean("wchestplate");
    public static Float wchestplate_drop_chance = (float) Main.plg.getConfig().getDouble("wchestplate_drop_chance");
    public static Float wchestplate_cooldown = (float) Main.plg.getConfig().getDouble("wchestplate_cooldown");
    public static Float wchestplate_duration = (float) Main.plg.getConfig().getDouble("wchestplate_duration");
    public static Float wchestplate_explosion = (float) Main.plg.getConfig().getDouble("wchestplate_explosion");

    public static Boolean wleggings = Main.plg.getConfig().getBoolean("wleggings");
    public static Float wleggings_drop_chance = (float) Main.plg.getConfig().getDouble("wleggings_drop_chance");
    public static Float wleggings_increase = (float) Main.plg.getConfig().getDouble("wleggings_increase");

    public static Boolean wboots = Main.plg.getConfig().getBoolean("wboots");
    public static Float wboots_cooldown = (float) Main.plg.getConfig().getDouble("wboots_cooldown");
    public static Float wboots_drop_chance = (float) Main.plg.getConfig().getDouble("wboots_drop_chance");

    /**
     * Both values are read as floats even if the configuration holds whole numbers, so a count of
     * 3 arrives as 3.0f and must be converted by any code that needs an integer.
     */
    public static Float minions = (float) Main.plg.getConfig().getDouble("minions");
    public static Float minion_time = (float) Main.plg.getConfig().getDouble("minion_time");

    // Guardian
    public static String ghelmet_name = Main.plg.getConfig().getString("ghelmet_name");
    public static String ghelmet_lore = Main.plg.getConfig().getString("ghelmet_lore");

    public static Boolean ghelmet = Main.plg.getConfig().getBoolean("ghelmet");
    public static Float ghelmet_cooldown = (float) Main.plg.getConfig().getDouble("ghelmet_cooldown");
    public static Float ghelmet_range = (float) Main.plg.getConfig().getDouble("ghelmet_range");
    public static Float ghelmet_damage = (float) Main.plg.getConfig().getDouble("ghelmet_damage");
    public static Float ghelmet_drop_chance = (float) Main.plg.getConfig().getDouble("ghelmet_drop_chance");

    public static String gchestplate_name = Main.plg.getConfig().getString("gchestplate_name");
    public static String gchestplate_lore = Main.plg.getConfig().getString("gchestplate_lore");

    public static Boolean gchestplate = Main.plg.getConfig().getBoolean("gchestplate");
    public static Float gchestplate_damage = (float) Main.plg.getConfig().getDouble("gchestplate_damage");
    public static Float gchestplate_drop_chance = (float) Main.plg.getConfig().getDouble("gchestplate_drop_chance");

    public static String gleggings_name = Main.plg.getConfig().getString("gleggings_name");
    public static String gleggings_lore = Main.plg.getConfig().getString("gleggings_lore");

    public static Boolean gleggings = Main.plg.getConfig().getBoolean("gleggings");
    public static Float gleggings_dolphin = (float) Main.plg.getConfig().getDouble("gleggings_dolphin");
    public static Float gleggings_drop_chance = (float) Main.plg.getConfig().getDouble("gleggings_drop_chance");

    public static String gboots_name = Main.plg.getConfig().getString("gboots_name");
    public static String gboots_lore = Main.plg.getConfig().getString("gboots_lore");

    public static Boolean gboots = Main.plg.getConfig().getBoolean("gboots");
    /**
     * The radius and cooldown are read independently. Nothing here ties one to the other or
     * rejects zero or negative values.
     */
    public static Float gboots_radius = (float) Main.plg.getConfig().getDouble("gboots_radius");
    public static Float gboots_cooldown = (float) Main.plg.getConfig().getDouble("gboots_cooldown");
    public static Float gboots_drop_chance = (float) Main.plg.getConfig().getDouble("gboots_drop_chance");
}
