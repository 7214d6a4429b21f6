/*
 * Drives an item-giving menu for players with ma.admin who are not in creative mode. In the screen
 * titled "MoreArmour", a left click copies the clicked item into the clicker's inventory, and a
 * right click records it in itemGui, switches the clicker to spectator and opens the first
 * inventory in Main.invs. In screens whose title contains "Pick, Esc To Exit", left-clicking a
 * player head gives the recorded item to the online player with that display name, and the forward
 * and backward items page through Main.invs. Glass panes, lecterns and arrows are never handed out
 * from the main screen.
 */
package me.gartafen.morearmour.events;

import java.util.HashMap;
import java.util.Map;

import me.gartafen.morearmour.Items;
import me.gartafen.morearmour.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemGui implements Listener{

	/**
	 * Holds the last item each player picked in the main screen; the page screens read it, so a
	 * pick must come before a head is clicked.
	 */
	Map<Player, ItemStack>itemGui = new HashMap<Player, ItemStack>();
	
	@EventHandler
	public void onItemGui(InventoryClickEvent event) {
		
		Player p = (Player) event.getWhoClicked();
		
		
		if(p.hasPermission("ma.admin") && event.getWhoClicked().getGameMode() != GameMode.CREATIVE) {
			
			//MAIN GUI
			if(event.getWhoClicked().getOpenInventory().getTitle().equals("MoreArmour")) {
				// Clicks outside the window or on its right border are ignored here.
				if(!(event.getSlotType() == InventoryType.SlotType.OUTSIDE) && !(event.getClick() == ClickType.WINDOW_BORDER_RIGHT)) {
					if(event.getClickedInventory().getType().equals(InventoryType.CHEST)) {
						if(event.getClickedInventory().getItem(0) == null) {
							
							return;
						}
						else {
							// The main screen is recognised by a slot 0 item whose display name is
							// a single space; a chest whose slot 0 is empty is left alone.
							if(event.getClickedInventory().getItem(0).getItemMeta().getDisplayName().equals(" ")) {
								if(event.getSlotType().equals(InventoryType.SlotType.CONTAINER)) {
									if(event.getClickedInventory() != event.getWhoClicked().getInventory()) {
	
										
										// The slot is read from the clicked chest, never the
										// player's own inventory, which the check above excludes.
										ItemStack item = event.getClickedInventory().getItem(event.getSlot());
										if(item == null) {
											event.setCancelled(true);
											return;
										}
										
										//LEFT CLICK GIVES THE ITEM TO THE CLICKER
										if(event.getClick().equals(ClickType.LEFT) && (!item.getType().equals(Material.GLASS_PANE)) && (!item.getType().equals(Material.BLACK_STAINED_GLASS_PANE)) && (!item.getType().equals(Material.LECTERN)) && (!item.getType().equals(Material.ARROW)) ) {
											
											// The click is cancelled in both branches, so the item
											// is copied rather than moved out of the menu.
											event.setCancelled(true);
											
											// Essence items are replaced with a new stack from the
											// matching Items factory before being given; other
											// items are given as the clicked stack.
											if(item.getItemMeta().getDisplayName().contains("Dragon Essence")) {
												item = Items.createDEssence();
											}

											else if(item.getItemMeta().getDisplayName().contains("Wither Essence")) {
												item = Items.createWEssence();
											}

											else if(item.getItemMeta().getDisplayName().contains("Guardian Essence")) {
												item = Items.createGEssence();
											}
											
											p.getInventory().addItem(item);
											
											p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 1, 1);
											
											itemGui.remove(p);
											itemGui.put(p, item);

											
											
										}
										else {
											event.setCancelled(true);
										}
										
										//SPAWN NEW GUI
										if(!(Bukkit.getOnlinePlayers() == null) && (event.getClick().equals(ClickType.RIGHT)) && (!item.getType().equals(Material.GLASS_PANE)) && (!item.getType().equals(Material.BLACK_STAINED_GLASS_PANE)) && (!item.getType().equals(Material.LECTERN)) && (!item.getType().equals(Material.ARROW)))  {
											
											
											p.closeInventory();
											if(!p.getGameMode().equals(GameMode.SPECTATOR)) {
												// Spectator mode is set and the player is raised one
												// block before the picker opens; ItemGuiClose
												// restores a saved game mode when these screens
												// close.
												p.setGameMode(GameMode.SPECTATOR);
											}
											p.teleport(p.getLocation().add(0, 1, 0));
											
											
											Inventory i = Main.invs.get(0);
											
								  			p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 1, 1);
								  			
											itemGui.remove(p);
											itemGui.put(p, item);

											p.openInventory(i);
											
											
										}
										
										else {
											event.setCancelled(true);
										}
										
										
									}
									
									
								}
								
								
								
							}
							
							
						}
					}
					
					
					
				}
				
			}
			
			//WHEN PAGE IS FORWARD OR BACKWARDS
			if(event.getWhoClicked().getOpenInventory().getTitle().contains("Pick, Esc To Exit")) {
				// Page screens only react to clicks inside a chest; clicks in the player's
				// inventory or outside return without cancelling.
				if(event.getClickedInventory() == null || !(event.getClickedInventory().getType().equals(InventoryType.CHEST))) {
					return;
				}
				else {
					if(event.getClick().equals(ClickType.LEFT)) {
						if(event.getClickedInventory().getItem(event.getSlot()) == null) {
							return;
						}
						else {
							ItemStack item = event.getClickedInventory().getItem(event.getSlot());
								
								// A page screen is recognised by slot 0 holding an item equal to
								// Main.instructions; any other chest click here is cancelled.
								if(event.getClickedInventory().getItem(0) == null) {
									event.setCancelled(true);
								}
								
								else if(event.getClickedInventory().getItem(0).equals(Main.instructions)) {
									if(event.getSlotType().equals(InventoryType.SlotType.CONTAINER)) {
										if(event.getClickedInventory() != event.getWhoClicked().getInventory()) {

											
											//FOR PLAYER HEADS
											if(item.getType().equals(Material.PLAYER_HEAD)) {
												
												if(!(Bukkit.getOnlinePlayers() == null)) {
													if(!(event.getClickedInventory().getItem(event.getSlot()) == null)) {
														
														// Every online player whose display name equals the
														// head's display name receives the item, so several
														// matching names each get one.
														for(Player player : Bukkit.getOnlinePlayers()) {
															String name = player.getDisplayName();
															if(event.getClickedInventory().getItem(event.getSlot()).getItemMeta().getDisplayName().equals(name)) {
																// Before giving, an essence pick is swapped for a
																// new stack from its factory and stored back, so
																// each recipient gets its own stack.
																if(itemGui.get(p).getItemMeta().getDisplayName().contains("Dragon Essence")) {
																	itemGui.remove(p);
																	itemGui.put(p, Items.createDEssence());
																	
																}
																
																else if(itemGui.get(p).getItemMeta().getDisplayName().contains("Wither Essence")) {
																	itemGui.remove(p);
																	itemGui.put(p, Items.createWEssence());
																}
																
																else if(itemGui.get(p).getItemMeta().getDisplayName().contains("Guardian Essence")) {
																	itemGui.remove(p);
																	itemGui.put(p, Items.createGEssence());
																}
																
																player.getInventory().addItem(itemGui.get(p));
																
																p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 1, 1);
																	
																event.setCancelled(true);
																
																
															}
														}
														
														
														
													}
																				
												}
												else {
													event.setCancelled(true);

												}
												
												
												
											}
											
											//FORWARD A PAGE
											else if(item.equals(Main.forward)) {
												String title = event.getWhoClicked().getOpenInventory().getTitle();
												// The page number is read from the title after its
												// first 21 characters. With a 3 there, forward opens
												// Main.invs index 5 and backward opens index 3,
												// while backward from page 1 opens index 0.
												int nextPage = Integer.parseInt(title.substring(21)) + 1;
												p.openInventory(Main.invs.get(nextPage + 1));

												
												// Spectator mode is applied again on each page
												// change.
												if(!p.getGameMode().equals(GameMode.SPECTATOR)) {
													p.setGameMode(GameMode.SPECTATOR);
												}
									  			p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 1, 1);

											}
											
											//BACK A PAGE
											else if(item.equals(Main.backward)) {
												String title = event.getWhoClicked().getOpenInventory().getTitle();
												int page = Integer.parseInt(title.substring(21));
												if(page == 1) {
													p.openInventory(Main.invs.get(0));

												}
												else {
													
													p.openInventory(Main.invs.get(page));
												}
												
												if(!p.getGameMode().equals(GameMode.SPECTATOR)) {
													p.setGameMode(GameMode.SPECTATOR);
												}
									  			p.playSound(p.getLocation(), Sound.BLOCK_LEVER_CLICK, 1, 1);
									  			
											}
											else {
												event.setCancelled(true);

											}
										
											
										}
										else {
											event.setCancelled(true);
										}
										
									}
									else {
										event.setCancelled(true);

									}
									
								}
								else {
									event.setCancelled(true);
								}
								
								
						}
							
					}
					
				}
				
			}
			
			
			
		}
		else {
			
			return;			
		}
		
		
	}
	
}
