package me.gartafen.morearmour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Items built for a resource pack and without the full-set bonus: in a JVM of their own, as Items reads them once. */
class PackModeTest {
	@TempDir
	Path dir;

	@Test
	void packModeKeepsNetheriteAndDropsTheBonusLore() throws Exception {
		// This must be the only start in this class, since Items keeps what the first enable in
		// the JVM built.
		Host.start(dir, "full_set_bonus: false", "texture_mode: PACK");
		assertEquals(Material.NETHERITE_HELMET, Items.dhelmet.getType());
		assertEquals(Material.NETHERITE_CHESTPLATE, Items.rchestplate.getType());
		assertNull(Items.rchestplate.getItemMeta().getAttributeModifiers());
		// Three of the five lore lines StartTest expects, because the two full-set-bonus lines are
		// dropped.
		assertEquals(3, Items.dhelmet.getItemMeta().getLore().size());
	}
}
