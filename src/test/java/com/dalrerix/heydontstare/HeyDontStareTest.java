/*
 * Drives the plug-in through console lines given to Server.run, then checks block types, the
 * world's entity list and the printed output. Each test builds a new Server, which loads the
 * plug-in and registers a new listener.
 */
package com.dalrerix.heydontstare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Slime;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in as the stand-in server loads it from plugin.yml, through the console's lines. A player who joins
 * faces +z with the eye in row 65, and the checks run on ticks 1, 21, 41 and 61.
 */
class HeyDontStareTest {
	
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	
	@BeforeEach
	void start() throws ReflectiveOperationException {
		// The switch is static and outlives each Server, and theCommandTurnsStaringOffAndOn leaves
		// it off.
		OnJoin.active(true);
		server = new Server(new PrintStream(printed, true));
	}
	
	private void run(String... lines) throws ReflectiveOperationException {
		for(String line : lines) {
			server.run(line);
		}
	}
	
	/** Sets the block at 0 65 5, then Steve joins and stares at it for four checks. */
	private void stare(String material) throws ReflectiveOperationException {
		// By tick 61, sec has reached 2 on the same block, so that check summons.
		run("setblock 0 65 5 " + material, "join Steve 0.5 64 0.5 0 0", "tick 61");
	}
	
	private Material at(int z) {
		return server.world.getBlockAt(0, 65, z).getType();
	}
	
	/** Each silverfish's attack damage and the health of the slime it carries. */
	private List<String> mobs() {
		// The slime is passenger 0 because it is added before the falling block; removed
		// silverfish are already gone from the list.
		return server.world.entities.stream().filter(Silverfish.class::isInstance).map(fish -> ((Silverfish) fish)
				.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getValue() + " " + ((Slime) fish.getPassengers().get(0)).getHealth()).toList();
	}
	
	@Test
	void staringForFourChecksTurnsTheBlockIntoAMob() throws ReflectiveOperationException {
		run("setblock 0 65 5 STONE", "join Steve 0.5 64 0.5 0 0", "tick 41");
		assertEquals(Material.STONE, at(5));
		assertEquals(1, server.world.entities.size());
		run("tick 20", "list");
		assertEquals(Material.AIR, at(5));
		String out = printed.toString();
		assertTrue(out.contains("sound ITEM_HOE_TILL for Steve at 0 65 5"));
		assertTrue(out.contains("SLIME STONE 0 65 5 health 7.5/7.5 attack 0.0 effects [INVISIBILITY 1] passengers [] "
				+ "{CustomName=STONE, Helmet=1 STONE, NoAI=true, Silent=true, Size=2, Tags=[STARE_AT]}"));
		assertTrue(out.contains("FALLING_BLOCK FALLING_BLOCK 0 65 5 passengers [] "
				+ "{BlockState=STONE, DropItem=false, HurtEntities=false, NoGravity=true, Time=-1000000000}"));
		assertTrue(out.contains("SILVERFISH STONE 0 65 5 health 20.0/20.0 attack 4.0 effects [INVISIBILITY 2, SLOW_FALLING 1, "
				+ "DAMAGE_RESISTANCE 99999999] passengers [SLIME, FALLING_BLOCK] {CanPickUpLoot=false, CustomName=STONE, Invulnerable=true, Silent=true}"));
		// Spawn order puts Steve at 0, then the slime, falling block and silverfish at 1 to 3.
		Silverfish fish = (Silverfish) server.world.entities.get(3);
		assertSame(server.world.entities.get(0), fish.getTarget());
		assertEquals(200, fish.getAttribute(Attribute.GENERIC_FOLLOW_RANGE).getValue());
	}
	
	@Test
	void aPlayerWhoQuitsLeavesNoCheckBehind() throws ReflectiveOperationException {
		// The first timer finds its Steve offline on tick 1 and cancels, while the second Steve's
		// timer keeps rescheduling, so one task is pending.
		run("join Steve 0.5 64 0.5 0 0", "quit Steve", "join Steve 0.5 64 0.5 0 0", "tick 100");
		assertEquals(1, server.due.values().stream().mapToInt(List::size).sum());
	}
	
	/** Alex faces -z, where his sight ends at a dyed shulker box, 150 blocks away. */
	@Test
	void bannedBlocksStay() throws ReflectiveOperationException {
		// The shulker box stays the last block of Alex's sight, fails the name check and is never
		// summoned.
		run("setblock 0 65 -150 RED_SHULKER_BOX", "join Alex 0.5 64 0.5 180 0");
		stare("CHEST");
		assertEquals(List.of(Material.CHEST, Material.RED_SHULKER_BOX), List.of(at(5), at(-150)));
		assertEquals(List.of(), mobs());
	}
	
	@Test
	void sightPassesWaterBedsAndShulkerBoxes() throws ReflectiveOperationException {
		// The sight loop skips water, beds and shulker boxes, so the stone behind them is what
		// gets stared at.
		run("setblock 0 65 2 WATER", "setblock 0 65 3 RED_BED", "setblock 0 65 4 SHULKER_BOX");
		stare("STONE");
		assertEquals(List.of(Material.WATER, Material.RED_BED, Material.SHULKER_BOX, Material.AIR), List.of(at(2), at(3), at(4), at(5)));
		assertEquals(List.of("4.0 7.5"), mobs());
	}
	
	@Test
	void aDeadPlayerCountsNothing() throws ReflectiveOperationException {
		run("setblock 0 65 5 STONE", "join Steve 0.5 64 0.5 0 0");
		((Player) server.world.entities.get(0)).setHealth(0);
		run("tick 100");
		assertEquals(Material.STONE, at(5));
	}
	
	@Test
	void aMobSplitsIntoTwoOfTheNextGenerationUntilTheThird() throws ReflectiveOperationException {
		stare("STONE");
		// Each split runs 600 ticks after its summon: two generation-2 mobs with attack 6 and
		// health 15 × 1.5 = 22.5, then four at 8 and 37.5, which are removed without splitting.
		run("tick 600");
		assertEquals(List.of("6.0 22.5", "6.0 22.5"), mobs());
		run("tick 600");
		assertEquals(Collections.nCopies(4, "8.0 37.5"), mobs());
		run("tick 600");
		assertEquals(List.of(), mobs());
	}
	
	@Test
	void aKilledSlimeDoesNotSplit() throws ReflectiveOperationException {
		stare("STONE");
		// A slime with health 0 counts as dead, so the split returns early and its silverfish
		// stays.
		run("kill", "tick 600");
		assertEquals(List.of("4.0 0.0"), mobs());
	}
	
	@Test
	void hardnessIsClampedToTen() throws ReflectiveOperationException {
		// Obsidian's hardness of 50 is clamped to 10, giving health 5 × 10 = 50.
		stare("OBSIDIAN");
		assertEquals(List.of("4.0 50.0"), mobs());
	}
	
	@Test
	void theCommandTurnsStaringOffAndOn() throws ReflectiveOperationException {
		run("heydontstare off");
		// While off, each check returns before setting temp, so turning on starts a fresh count of
		// four checks.
		stare("STONE");
		assertEquals(Material.STONE, at(5));
		run("heydontstare on", "tick 80");
		assertEquals(List.of("4.0 7.5"), mobs());
		// A split while off spawns nothing but still removes the parent.
		run("heydontstare off", "tick 600");
		assertEquals(List.of(), mobs());
		// With no argument, onCommand returns false, so the usage from plugin.yml is printed.
		run("heydontstare");
		assertTrue(printed.toString().contains("/heydontstare on|off"));
	}
	
	@Test
	void airBubbleAndBedMobsAreRemovedAtOnce() throws ReflectiveOperationException {
		// The sight loop does not skip bubble columns; the mob named BUBBLE_COLUMN is removed at
		// once, yet the block still becomes air.
		stare("BUBBLE_COLUMN");
		assertTrue(printed.toString().contains("LOL"));
		assertEquals(Material.AIR, at(5));
		assertEquals(1, server.world.entities.size());
		run("setblock 0 65 5 OAK_STAIRS", "tick 80");
		// Oak stairs have hardness 2, so health is 10.
		assertEquals(List.of("4.0 10.0"), mobs());
	}
}
