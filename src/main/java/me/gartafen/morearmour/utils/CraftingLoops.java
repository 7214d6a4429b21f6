/*
 * Runs a repeating task that checks each online player with a workbench open, and places a custom
 * armour piece in the result slot when the grid holds one of four fixed armour shapes made of
 * essence items. Items count as essence by lore, not by recipe: the first lore line of each grid
 * item is compared with the first lore line of Items.dessence, wessence, gessence or ressence, and
 * those reference lines are read again on every pass. The groups run in a fixed order (d, w, g,
 * r), and each group tests helmet, chestplate, leggings, then boots. A piece is only written when
 * slot 0 is empty, so the first match in that order wins. CraftingLoop relies on Main.plg and its
 * config being ready, and each call schedules one more independent repeating task.
 */
package me.gartafen.morearmour.utils;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * Holds only the static scheduling entry point and keeps no instance state; all per-pass data
 * lives in local variables inside the task.
 */
public class CraftingLoops {

	@SuppressWarnings("static-access")
	public static void CraftingLoop() {
		// Reads the period from the config key morearmour_intervals as a double, narrows it to
		// Float, and later truncates it with intValue, so a value of 2.9 gives a period of 2
		// ticks.
		Float morearmour_intervals = (float) Main.plg.getConfig().getDouble("morearmour_intervals");
	    // A sync repeating task runs on the main server thread, which is where player inventories
	    // may be read and changed; the first run has zero delay, and later runs follow the
	    // truncated config period.
	    Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plg, new Runnable() {
	    	@Override
	    	public void run() {
	    		// Skips the whole pass when no players are online.
	    		if (!Bukkit.getOnlinePlayers().isEmpty()) {
	    		// Each player is handled on their own, so two players at two workbenches each get
	    		// their own result on the same pass.
	    		for(Player p : Bukkit.getOnlinePlayers()) {
	    		// Only a workbench top inventory passes this check. In it, slot 0 is the result
	    		// slot and slots 1 to 9 are the grid read row by row: 1-3 is the top row, 4-6 the
	    		// middle row and 7-9 the bottom row.
	    		if(p.getOpenInventory() != null && p.getOpenInventory().getTopInventory().getType().equals(InventoryType.WORKBENCH)) {// If inventory is a workbench
	    			// Every shape test below reads the grid through this one reference, so all
	    			// sixteen checks see the same inventory during this pass.
	    			Inventory i = p.getOpenInventory().getTopInventory();
	    			// A grid item counts as an essence when its own first lore line equals one of
	    			// these strings. Material, display name and stack size are never compared, so
	    			// a single item in a slot is enough.
	    			String d = Items.dessence.getItemMeta().getLore().get(0);
	    			String w = Items.wessence.getItemMeta().getLore().get(0);
	    			String g = Items.gessence.getItemMeta().getLore().get(0);
	    			String r = Items.ressence.getItemMeta().getLore().get(0);
	    			// dessence armour
	    			if(
	    	    				i.getItem(5) == null &&
	    	    				i.getItem(7) == null &&
	    	    				i.getItem(8) == null &&
	    	    				i.getItem(9) == null &&
	    	    			(
	    	    				i.getItem(1) != null &&
	    	    				i.getItem(1).getItemMeta().getLore() != null &&
	    	    				i.getItem(1).getItemMeta().getLore().get(0).equals(d) &&
	    	    				i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(d) &&
	    	    				i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(d) &&
	    	    				i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(d) &&
	    	    	    	    		i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(d)
	    	    	)
	    	    	    ) {
	    	    	    // Helmet shape: the top row plus both ends of the middle row (1, 2, 3, 4,
	    	    	    // 6) hold essence, and 5, 7, 8, 9 are empty, forming a cap. Slot 0 is only
	    	    	    // filled when it is empty, so an item already there is not overwritten.
	    	    	    if (i.getItem(0) == null) i.setItem(0, Items.dhelmet);
	    			// updateInventory runs on every pass where the shape matches, even when slot 0
	    			// was already full, so the view is resent to the client once per period for as
	    			// long as the shape stays.
	    			p.updateInventory();
	    	    	    }
	    	    			// Chestplate shape: every grid slot holds essence except slot 2, the
	    	    			// top middle, which must be empty. Slot 2 is filled for the helmet and
	    	    			// leggings, and slot 1 is empty for boots, so within one essence group
	    	    			// at most one of the four shapes can match a grid.
	    	    			if(
	    	    				i.getItem(2) == null &&
	    	    				(
	    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(5) != null && i.getItem(5).getItemMeta().getLore() != null && i.getItem(5).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(8) != null && i.getItem(8).getItemMeta().getLore() != null && i.getItem(8).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(d))
	    	    				)){
	    	    				// Nothing in this task ever clears slot 0, so a piece placed for
	    	    				// an earlier grid stays there and blocks every other result until
	    	    				// something else removes it.
	    	    				if (i.getItem(0) == null) i.setItem(0, Items.dchestplate);
	    	    				p.updateInventory();
	    	    			}
	    			// Leggings shape: the top row and both side columns are full (1, 2, 3, 4, 6,
	    			// 7, 9), and the middle column below the top row (5 and 8) is empty, leaving a
	    			// gap between the legs.
	    			if(
	    	    				i.getItem(5) == null &&
	    	    				i.getItem(8) == null &&
	    	    				(
	    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(d)) &&
	    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(d))
	    	    				)){
	    	    				// With 5 and 8 empty, this test and the helmet test differ only in
	    	    				// slots 7 and 9, which must be filled here and empty for the
	    	    				// helmet.
	    	    				if (i.getItem(0) == null) i.setItem(0, Items.dleggings);
	    	    				p.updateInventory();
	    	    			}
	    	    	    // Boots shape: only 4, 6, 7 and 9 hold essence, as two side pairs in the
	    	    	    // lower two rows, and 1, 2, 3, 5, 8 are empty.
	    	    	    if(
	    	    		i.getItem(1) == null &&
	    	    		i.getItem(2) == null &&
	    	    		i.getItem(3) == null &&
	    	    		i.getItem(5) == null &&
	    	    		i.getItem(8) == null &&
	    	    		(
	    	    			i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(d) &&
	    	    			i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(d) &&
	    	    			i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(d) &&
	    	    			i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(d)
	    	    		)	
	    	    	    ){
	    	    	    // A boots grid built from another essence does not match here and falls
	    	    	    // through to the later groups.
	    	    	    if (i.getItem(0) == null) i.setItem(0, Items.dboots);
	    	    	    p.updateInventory();
	    	    	    }
	    	    	    // wessence armour
					if(
		    				i.getItem(5) == null &&
		    				i.getItem(7) == null &&
		    				i.getItem(8) == null &&
		    				i.getItem(9) == null &&
		    			(
		    				i.getItem(1) != null &&
		    				i.getItem(1).getItemMeta().getLore() != null &&
		    				i.getItem(1).getItemMeta().getLore().get(0).equals(w) &&
		    				i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(w) &&
		    				i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(w) &&
		    				i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(w) &&
		    	    	    		i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(w)
		    	)
		    	    ) {
		    	    // The wessence group repeats the four d-group shapes slot for slot, comparing
		    	    // against w instead. Only the lore string and the placed items differ, so any
		    	    // change to a shape has to be made in all four groups to keep them consistent.
		    	    if (i.getItem(0) == null) i.setItem(0, Items.whelmet);
		    			// Same refresh rule as the d group: it runs on every matching pass,
		    			// whether or not slot 0 was written.
		    			p.updateInventory();
		    	    }
		    	    			// Chestplate shape with w: all of slots 1 to 9 hold w essence
		    	    			// except slot 2, which must be empty.
		    	    			if(
		    	    				i.getItem(2) == null &&
		    	    				(
		    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(5) != null && i.getItem(5).getItemMeta().getLore() != null && i.getItem(5).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(8) != null && i.getItem(8).getItemMeta().getLore() != null && i.getItem(8).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(w))
		    	    				)){
		    	    				// If slot 0 already holds a piece from the d group, or from an
		    	    				// earlier pass, this w chestplate is skipped, because the
		    	    				// guard only writes to an empty result slot.
		    	    				if (i.getItem(0) == null) i.setItem(0, Items.wchestplate);
		    	    				p.updateInventory();
		    	    			}
		    			// Leggings shape with w: slots 5 and 8 are empty, and the other seven grid
		    			// slots all hold w essence.
		    			if(
		    	    				i.getItem(5) == null &&
		    	    				i.getItem(8) == null &&
		    	    				(
		    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(w)) &&
		    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(w))
		    	    				)){
		    	    				// As in the d group, the leggings test differs from the w
		    	    				// helmet test only in slots 7 and 9.
		    	    				if (i.getItem(0) == null) i.setItem(0, Items.wleggings);
		    	    				p.updateInventory();
		    	    			}
		    	    	    // Boots shape with w: slots 4, 6, 7 and 9 hold essence, and slots 1,
		    	    	    // 2, 3, 5, 8 are empty.
		    	    	    if(
		    	    		i.getItem(1) == null &&
		    	    		i.getItem(2) == null &&
		    	    		i.getItem(3) == null &&
		    	    		i.getItem(5) == null &&
		    	    		i.getItem(8) == null &&
		    	    		(
		    	    			i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(w) &&
		    	    			i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(w) &&
		    	    			i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(w) &&
		    	    			i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(w)
		    	    		)	
		    	    	    ){
		    	    	    // Example: a grid with w essence in 4, 6, 7 and 9 and nothing else
		    	    	    // fails the helmet, chestplate and leggings tests because slots 1 and
		    	    	    // 2 are empty, and lands here.
		    	    	    if (i.getItem(0) == null) i.setItem(0, Items.wboots);
		    	    	    p.updateInventory();
		    	    	    }
		    	    	    
		    	    	    // gessence armour
		    				if(
		    		    				i.getItem(5) == null &&
		    		    				i.getItem(7) == null &&
		    		    				i.getItem(8) == null &&
		    		    				i.getItem(9) == null &&
		    		    			(
		    		    				i.getItem(1) != null &&
		    		    				i.getItem(1).getItemMeta().getLore() != null &&
		    		    				i.getItem(1).getItemMeta().getLore().get(0).equals(g) &&
		    		    				i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(g) &&
		    		    				i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(g) &&
		    		    				i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(g) &&
		    		    	    	    		i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(g)
		    		    	)
		    		    	    ) {
		    		    	    // The gessence group uses the same four shapes, compared against
		    		    	    // g. A grid that mixes essences matches no group, because every
		    		    	    // filled slot in a shape must equal the same string.
		    		    	    if (i.getItem(0) == null) i.setItem(0, Items.ghelmet);
		    		    			// The refresh follows the match, not the write, exactly as in
		    		    			// the earlier groups.
		    		    			p.updateInventory();
		    		    	    }
		    		    	    			// Chestplate shape with g: slot 2 is empty and the
		    		    	    			// other eight grid slots hold g essence.
		    		    	    			if(
		    		    	    				i.getItem(2) == null &&
		    		    	    				(
		    		    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(5) != null && i.getItem(5).getItemMeta().getLore() != null && i.getItem(5).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(8) != null && i.getItem(8).getItemMeta().getLore() != null && i.getItem(8).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(g))
		    		    	    				)){
		    		    	    				// Written only into an empty result slot, like every
		    		    	    				// other placement in this task.
		    		    	    				if (i.getItem(0) == null) i.setItem(0, Items.gchestplate);
		    		    	    				p.updateInventory();
		    		    	    			}
		    		    			// Leggings shape with g: slots 5 and 8 are empty, and slots 1,
		    		    			// 2, 3, 4, 6, 7, 9 hold g essence.
		    		    			if(
		    		    	    				i.getItem(5) == null &&
		    		    	    				i.getItem(8) == null &&
		    		    	    				(
		    		    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(g)) &&
		    		    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(g))
		    		    	    				)){
		    		    	    				// Leaves slot 0 unchanged when any earlier group or
		    		    	    				// pass has already filled it.
		    		    	    				if (i.getItem(0) == null) i.setItem(0, Items.gleggings);
		    		    	    				p.updateInventory();
		    		    	    			}
		    		    	    	    // Boots shape with g: only slots 4, 6, 7 and 9 are filled,
		    		    	    	    // and all of them must be g essence.
		    		    	    	    if(
		    		    	    		i.getItem(1) == null &&
		    		    	    		i.getItem(2) == null &&
		    		    	    		i.getItem(3) == null &&
		    		    	    		i.getItem(5) == null &&
		    		    	    		i.getItem(8) == null &&
		    		    	    		(
		    		    	    			i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(g) &&
		    		    	    			i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(g) &&
		    		    	    			i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(g) &&
		    		    	    			i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(g)
		    		    	    		)	
		    		    	    	    ){
		    		    	    	    // Example: g essence in 4, 6, 7, 9 with slot 0 empty puts
		    		    	    	    // Items.gboots in slot 0; on the next pass the guard sees
		    		    	    	    // slot 0 filled and only the refresh runs.
		    		    	    	    if (i.getItem(0) == null) i.setItem(0, Items.gboots);
		    		    	    	    p.updateInventory();
		    		    	    	    }
		    		    	    	    
		    	    	    
		    	    
		    	    //Ressence armor
		    	    
				if(
	    				i.getItem(5) == null &&
	    				i.getItem(7) == null &&
	    				i.getItem(8) == null &&
	    				i.getItem(9) == null &&
	    			(
	    				i.getItem(1) != null &&
	    				i.getItem(1).getItemMeta().getLore() != null &&
	    				i.getItem(1).getItemMeta().getLore().get(0).equals(r) &&
	    				i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(r) &&
	    				i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(r) &&
	    				i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(r) &&
	    	    	    		i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(r)
	    	)
	    	    ) {
	    	    // The ressence group comes last in the order, so when two groups could both match
	    	    // it only places its piece if no earlier group wrote one first. The helmet shape
	    	    // is the same as in the other groups.
	    	    if (i.getItem(0) == null) i.setItem(0, Items.rhelmet);
	    			// Resends the view so the client shows the new contents of slot 0.
	    			p.updateInventory();
	    	    }
	    	    			// Chestplate shape with r: slot 2 is empty and the other eight grid
	    	    			// slots hold r essence.
	    	    			if(
	    	    				i.getItem(2) == null &&
	    	    				(
	    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(5) != null && i.getItem(5).getItemMeta().getLore() != null && i.getItem(5).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(8) != null && i.getItem(8).getItemMeta().getLore() != null && i.getItem(8).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(r))
	    	    				)){
	    	    				// Guarded by the empty-result check, like the other chestplate
	    	    				// placements.
	    	    				if (i.getItem(0) == null) i.setItem(0, Items.rchestplate);
	    	    				p.updateInventory();
	    	    			}
	    			// Leggings shape with r: slots 5 and 8 are empty, and the other seven grid
	    			// slots hold r essence.
	    			if(
	    	    				i.getItem(5) == null &&
	    	    				i.getItem(8) == null &&
	    	    				(
	    	    				(i.getItem(1) != null && i.getItem(1).getItemMeta().getLore() != null && i.getItem(1).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(2) != null && i.getItem(2).getItemMeta().getLore() != null && i.getItem(2).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(3) != null && i.getItem(3).getItemMeta().getLore() != null && i.getItem(3).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(r)) &&
	    	    				(i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(r))
	    	    				)){
	    	    				// Placed only while slot 0 is empty.
	    	    				if (i.getItem(0) == null) i.setItem(0, Items.rleggings);
	    	    				p.updateInventory();
	    	    			}
	    	    	    // Boots shape with r: slots 4, 6, 7 and 9 hold r essence, and slots 1, 2,
	    	    	    // 3, 5, 8 are empty. This is the last of the sixteen checks made for each
	    	    	    // player on each pass.
	    	    	    if(
	    	    		i.getItem(1) == null &&
	    	    		i.getItem(2) == null &&
	    	    		i.getItem(3) == null &&
	    	    		i.getItem(5) == null &&
	    	    		i.getItem(8) == null &&
	    	    		(
	    	    			i.getItem(4) != null && i.getItem(4).getItemMeta().getLore() != null && i.getItem(4).getItemMeta().getLore().get(0).equals(r) &&
	    	    			i.getItem(6) != null && i.getItem(6).getItemMeta().getLore() != null && i.getItem(6).getItemMeta().getLore().get(0).equals(r) &&
	    	    			i.getItem(7) != null && i.getItem(7).getItemMeta().getLore() != null && i.getItem(7).getItemMeta().getLore().get(0).equals(r) &&
	    	    			i.getItem(9) != null && i.getItem(9).getItemMeta().getLore() != null && i.getItem(9).getItemMeta().getLore().get(0).equals(r)
	    	    		)	
	    	    	    ){
	    	    	    // Once this line is reached, the player's checks for this pass are done,
	    	    	    // and the loop moves on to the next online player.
	    	    	    if (i.getItem(0) == null) i.setItem(0, Items.rboots);
	    	    	    // Like every refresh here, it runs whenever the shape matches, even if
	    	    	    // slot 0 was already occupied.
	    	    	    p.updateInventory();
	    	    	    }
	    		}
	    		}
	    	}
	    }
	}, 0, morearmour_intervals.intValue());
	    }
	}
