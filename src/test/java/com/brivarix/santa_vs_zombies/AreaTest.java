/*
 * Plays each area from a fresh menu resumed at its first scene. Things and results that come from
 * other areas are handed over with give, not played. Each step taps or drags at stage coordinates,
 * checks the events LogicHelper records and what the toolbar holds, and waits with waitScene or
 * waitForEvent wherever the game animates before the next tap could land. All tests share one
 * running game through GameDriver, and each begins with playAt, which clears the store, so their
 * order does not matter.
 */
package com.brivarix.santa_vs_zombies;

import static com.brivarix.santa_vs_zombies.GameDriver.*;
import static org.junit.Assert.*;

import com.brivarix.santa_vs_zombies.scene.Outside.*;
import com.brivarix.santa_vs_zombies.scene.basement.*;
import com.brivarix.santa_vs_zombies.scene.bathroom.*;
import com.brivarix.santa_vs_zombies.scene.garage.*;
import com.brivarix.santa_vs_zombies.scene.kitchen.*;
import com.brivarix.santa_vs_zombies.scene.living_room.*;
import com.brivarix.santa_vs_zombies.scene.room_1.*;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/** Each area played through as a player does, with taps, drags and the codes on the keypads. */
public class AreaTest {

	/** Taps a thing in the scene and closes the popup that shows it in the rucksack. */
	static void pick(float x, float y, String thing) {
		// The assert message names the thing, so a failure says which pickup was missed.
		tap(x, y);
		assertTrue(thing, has(thing));
		// The popup has to be closed before the next tap can reach the scene.
		closePopup();
	}

	static void back(Class<?> parent) {
		// Every scene these tests leave has its back control tapped at (760, 40), and go waits
		// until the parent takes touches.
		go(760, 40, parent);
	}

	static void taps(float x, float y, int count) {
		for (int i = 0; i < count; i++) {
			// A count of 0 taps nothing. For example, taps(520, 159, 3) presses that point three
			// times.
			tap(x, y);
		}
	}

	@Test
	public void outside() {
		playAt(Outside.class);
		go(530, 260, Door.class);
		tap(519, 221);
		assertTrue(event("outside_neon_on"));
		back(Outside.class);

		go(611, 123, Snowdrift.class);
		pick(473, 212, "key");
		back(Outside.class);
		go(121, 179, Tree.class);
		pick(522, 241, "dart");
		back(Outside.class);

		go(760, 250, Outside2.class);
		go(518, 328, Icicles.class);
		pick(416, 215, "icicle");
		back(Outside2.class);

		go(609, 169, Passage.class);
		// The shovel is given directly, and the assertFalse below checks that the game takes it
		// out of the rucksack once it is used.
		give("snow_shovel");
		use("snow_shovel", 400, 100);
		assertTrue(event("passage_no_snow"));
		assertFalse(has("snow_shovel"));
		go(379, 282, TrashCan.class);
		tap(381, 261);
		assertTrue(event("outside_trash_can_opened"));
		pick(218, 213, "paper");
		pick(270, 170, "branch");
		back(Passage.class);
		back(Outside2.class);

		give("garage_remote");
		use("garage_remote", 306, 190);
		assertTrue(event("outside2_garage_opened"));
		go(225, 160, Garage.class);
		back(Outside2.class);

		go(40, 250, Outside.class);
		go(324, 175, Snowman.class);
		// The branch was already picked from the trash can, so only the other three parts are
		// given. The loop then checks that each part is recorded as inserted and gone from the
		// rucksack.
		give("bucket", "carrot", "scarf");
		use("bucket", 396, 423);
		use("carrot", 398, 344);
		use("branch", 250, 300);
		use("scarf", 403, 245);
		for (String part : new String[] { "bucket", "carrot", "branch", "scarf" }) {
			assertTrue(part, event("snowman_" + part + "_inserted"));
			assertFalse(part, has(part));
		}
		assertTrue(event("task_done_1"));
	}

	@Test
	public void garage() {
		playAt(Garage.class);
		tap(390, 225);
		assertTrue(event("garage_open_hood"));
		go(390, 225, CarFront.class);
		give("pliers");
		use("pliers", 520, 190);
		// Taking the battery animates, so the test waits up to five seconds for the event before
		// checking the rucksack.
		waitForEvent("garage_get_akum", 5);
		assertTrue(has("battery"));
		assertFalse(has("pliers"));
		closePopup();
		back(Garage.class);

		go(630, 270, Wall.class);
		pick(295, 138, "axe");
		back(Garage.class);

		go(177, 225, CarSide.class);
		go(430, 165, CarBack.class);
		give("carkey");
		use("carkey", 290, 240);
		assertTrue(event("garage_open_trunk"));
		pick(533, 214, "railroad1");
		go(290, 240, Pass.class);
		// Four taps on the lock. The scene goes back to CarBack by itself, so waitScene is used
		// instead of go.
		tap(255, 395);
		tap(405, 395);
		tap(255, 95);
		tap(555, 245);
		waitScene(CarBack.class);
		assertTrue(event("garage_box_open"));
		pick(290, 240, "thomson");
	}

	@Test
	public void livingRooms() {
		playAt(LivingRoom.class);
		tap(505, 300);
		assertTrue(event("living_room_door_1_door_opened"));
		go(505, 300, Room1.class);
		back(LivingRoom.class);

		go(592, 80, GiftBoxes.class);
		give("blade");
		use("blade", 400, 250);
		assertTrue(event("living_room_gift_boxes_opened"));
		pick(498, 206, "key_2");
		pick(239, 270, "sock");
		pick(40, 213, "railroad");
		back(LivingRoom.class);

		go(288, 182, FirePlace.class);
		use("sock", 403, 368);
		assertTrue(event("fireplace_sock_inserted"));
		back(LivingRoom.class);
		go(276, 372, Safe.class);
		go(383, 259, SafeZoom.class);
		for (String digit : new String[] { "9", "0", "0", "2", "3" }) {
			// Each digit is found by actor name on the game's thread and tapped at its centre, so
			// the test does not depend on the keypad's layout.
			tap(gl(() -> scene().findActor(digit)));
		}
		assertTrue(event("living_room_safe_opened"));
		back(Safe.class);
		pick(276, 181, "gun");
		back(LivingRoom.class);

		go(147, 153, BoxOnTheStool.class);
		go(372, 267, BoxPassword.class);
		// Four points, each tapped a set number of times. The box scene returns by itself once
		// they are right.
		taps(360, 319, 1);
		taps(520, 319, 2);
		taps(360, 159, 4);
		taps(520, 159, 3);
		waitScene(BoxOnTheStool.class);
		pick(316, 246, "charger");
		back(LivingRoom.class);

		go(461, 103, BoxOfCrayons.class);
		give("pencils");
		use("pencils", 410, 255);
		assertTrue(event("box_of_crayons_combination"));
		back(LivingRoom.class);

		go(760, 250, LivingRoom2.class);
		use("key_2", 565, 300);
		waitForEvent("living_room_2_door_opened", 5);
		go(578, 347, Kitchen.class);
		back(LivingRoom2.class);

		go(415, 311, Puzzle.class);
		// The 17 start points pair with the 17 end points by index. Each drag runs 25 units right
		// and up of both points. For example, the first drag goes from (696, 345) to (427, 148).
		int[][] from = { { 671, 320 }, { 535, 251 }, { 602, 244 }, { 678, 248 }, { 536, 171 }, { 610, 173 }, { 699, 169 },
				{ 577, 96 }, { 658, 97 }, { 330, 32 }, { 429, 47 }, { 532, 31 }, { 628, 26 }, { 562, 393 }, { 649, 396 },
				{ 529, 325 }, { 594, 323 } };
		int[][] to = { { 402, 123 }, { 455, 125 }, { 402, 172 }, { 301, 173 }, { 455, 172 }, { 351, 124 }, { 249, 274 },
				{ 250, 172 }, { 403, 224 }, { 453, 275 }, { 351, 172 }, { 302, 276 }, { 301, 223 }, { 249, 224 },
				{ 301, 124 }, { 455, 224 }, { 351, 223 } };
		for (int i = 0; i < from.length; i++) {
			drag(from[i][0] + 25, from[i][1] + 25, to[i][0] + 25, to[i][1] + 25);
		}
		waitScene(LivingRoom2.class);
		assertTrue(event("living_room_puzzle_done"));
		go(415, 311, Puzzle.class);
		pick(380, 235, "carkey");
		back(LivingRoom2.class);

		go(712, 164, Stool.class);
		pick(347, 208, "pliers");
		back(LivingRoom2.class);

		go(286, 90, RailRoad.class);
		give("railroad1", "battery");
		// where the track pieces already laid leave the zone free
		use("railroad", 400, 388);
		use("railroad1", 400, 388);
		use("battery", 484, 263);
		// The ten-second wait covers the time until the train-arrived event is recorded.
		tap(330, 263);
		waitForEvent("living_room_railroad_train_arrived", 10);
		go(418, 121, Train.class);
		pick(259, 242, "blade");
	}

	@Test
	public void kitchenAndBasement() {
		playAt(Kitchen.class);
		give("axe");
		use("axe", 238, 200);
		assertTrue(event("kitchen_zombie_is_dead"));
		// The axe is checked only after a 1.5 s pause, not at once.
		sleep(1.5f);
		assertFalse(has("axe"));

		go(132, 304, Darts.class);
		give("dart");
		use("dart", 371, 261);
		sleep(2);
		pick(439, 318, "key_3");
		back(Kitchen.class);

		go(463, 308, Fridge.class);
		tap(390, 259);
		pick(365, 221, "carrot");
		back(Kitchen.class);

		go(630, 191, Desk.class);
		go(259, 262, CasketCodeInput.class);
		int[] code = { 8, 4, 7, 1 };
		for (int i = 0; i < code.length; i++) {
			// Four columns 194 units apart from x=116, each tapped as many times as its code
			// digit. For example, the third column at x=504 gets 7 taps.
			taps(116 + 194 * i, 239, code[i]);
		}
		waitScene(Casket.class);
		pick(418, 236, "pencils");
		back(Desk.class);

		go(479, 211, BoxWithMatches.class);
		give("matches");
		use("matches", 624, 240);
		// match index, slot {x, y}: each of the eight slots gets a match of its type
		int[][] moves = { { 2, 227, 268 }, { 15, 258, 290 }, { 8, 62, 258 }, { 9, 246, 258 }, { 3, 44, 98 },
				{ 14, 81, 131 }, { 10, 64, 95 }, { 5, 231, 102 } };
		// start[k] is where match k lies, and moves[j][0] indexes into it. The +10 presses inside
		// the match.
		int[][] start = { { 464, 297 }, { 467, 244 }, { 596, 281 }, { 626, 255 }, { 655, 275 }, { 682, 257 },
				{ 712, 269 }, { 738, 260 }, { 590, 204 }, { 591, 167 }, { 591, 137 }, { 582, 108 }, { 549, 45 },
				{ 590, 77 }, { 453, 111 }, { 454, 65 } };
		// the spare match 1 first snaps into a slot that must end up empty
		drag(start[1][0] + 10, start[1][1] + 10, 87 + 10, 290 + 10);
		sleep(0.6f);
		for (int[] move : moves) {
			drag(start[move[0]][0] + 10, start[move[0]][1] + 10, move[1] + 10, move[2] + 10);
			// The pause lets each snap settle before the next drag.
			sleep(0.6f);
		}
		// The puzzle is not solved yet, because the spare match still fills the slot at (87, 290).
		assertFalse(event("kitchen_matches_done"));
		// dragged off to no slot, it leaves the puzzle solved
		drag(87 + 10, 290 + 10, 350, 400);
		waitScene(Desk.class);
		assertTrue(event("kitchen_matches_done"));
		pick(435, 219, "key_4");
		back(Kitchen.class);

		use("key_3", 288, 260);
		waitForEvent("kitchen_door_opened", 5);
		sleep(1.5f);
		go(288, 260, Basement.class);
		// Given directly. In play it comes from combining gun and charger in the rucksack.
		give("gun_loaded");
		use("gun_loaded", 400, 300);
		waitForEvent("basement_zombie_dead", 8);
		assertFalse(has("gun_loaded"));
		pick(404, 217, "snow_shovel");

		go(160, 275, Cabinet.class);
		tap(400, 300);
		pick(384, 223, "matches");
		back(Basement.class);
		go(622, 236, Chair.class);
		pick(362, 211, "towel");
	}

	@Test
	public void room1AndBathroom() {
		playAt(Room1.class);
		give("icicle");
		use("icicle", 400, 200);
		assertTrue(event("room1_zombie_dead"));

		go(582, 52, Room1Bag.class);
		tap(400, 200);
		pick(400, 200, "scarf");
		back(Room1.class);

		go(645, 370, Room1Picture.class);
		give("towel");
		use("towel", 400, 240);
		assertTrue(event("room1_picture_clear"));
		back(Room1.class);

		go(452, 162, Room1ZombieDead.class);
		pick(396, 76, "garage_remote");
		back(Room1.class);

		give("key_4");
		use("key_4", 200, 240);
		assertTrue(event("room1_door_open"));
		go(200, 240, Bathroom.class);

		give("thomson");
		use("thomson", 292, 176);
		// The thomson kills the first zombie and a tap kills the second. Each kill gets up to
		// eight seconds, then a pause before the next step.
		waitForEvent("bathroom_zombie1_dead", 8);
		sleep(1.5f);
		tap(507, 189);
		waitForEvent("bathroom_zombie2_dead", 8);
		sleep(1.5f);
		assertFalse(has("thomson"));
		pick(417, 66, "bucket");
		go(270, 240, Bath.class);
		pick(252, 184, "garlands");
	}
}
