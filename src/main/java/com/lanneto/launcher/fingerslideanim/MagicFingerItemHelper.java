/*
 * Builds on the first call, and caches, the static list of finger-trail effects. Index 0 is always
 * the "none" entry. The other methods read this list: lookup by name falls back to index 0, and
 * the random pick skips both ends. A separate love resource is built fresh on each request.
 */
package com.lanneto.launcher.fingerslideanim;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

import newer.galaxya.launcher.R;

public class MagicFingerItemHelper {
	private static final ArrayList<MagicFingerItem> sItems = new ArrayList<>();

	public static ArrayList<MagicFingerItem> getItems() {
		// The same list instance is returned to every caller, so any change a caller makes to it
		// is seen by all later calls.
		if (sItems.size() > 0) {
			return sItems;
		}

		// none
		MagicFingerItem noneMagicFingerItem = new MagicFingerItem(R.drawable.ic_none, null);
		noneMagicFingerItem.setName("none");
		sItems.add(noneMagicFingerItem);


		// The first argument is the thumbnail, the second the frames in play order. The style
		// values used here run from 1 to 8.
		addItem(R.drawable.mf35_0, new int[]{R.drawable.mf35_0}, 6, "cute3", sItems);
		addItem(R.drawable.mf34_0, new int[]{R.drawable.mf34_0}, 6, "cute2", sItems);
		addItem(R.drawable.mf33_0, new int[]{R.drawable.mf33_0}, 2, "cute1", sItems);
		addItem(R.drawable.mf32_0, new int[]{R.drawable.mf32_0, R.drawable.mf32_1, R.drawable.mf32_2}, 6, "panda", sItems);
		addItem(R.drawable.mf31_0, new int[]{R.drawable.mf31_0, R.drawable.mf31_1, R.drawable.mf31_2}, 6, "footprint2", sItems);


		addItem(R.drawable.mf30_0, new int[]{R.drawable.mf30_0, R.drawable.mf30_1, R.drawable.mf30_2}, 2, "dog", sItems);
		addItem(R.drawable.mf28_0, new int[]{R.drawable.mf28_0, R.drawable.mf28_1, R.drawable.mf28_2}, 6, "footprint", sItems);

		// Built with the two-argument constructor, so its style is 1. The three love entries below
		// are built the same way.
		MagicFingerItem cat = new MagicFingerItem(R.drawable.mf29_0, new int[]{R.drawable.mf29_0, R.drawable.mf29_1, R.drawable.mf29_2});
		cat.setName("cat");
		sItems.add(cat);

		// The thumbnail need not be one of the frames: pig shows mf1_1 but plays mf1_0, mf1_2 and
		// mf1_3.
		addItem(R.drawable.mf1_1, new int[]{R.drawable.mf1_0, R.drawable.mf1_2, R.drawable.mf1_3}, 2, "pig", sItems);
		addItem(R.drawable.mf2_0, new int[]{R.drawable.mf2_0, R.drawable.mf2_2}, 2, "tongue", sItems);
		addItem(R.drawable.mf3_0, new int[]{R.drawable.mf3_1, R.drawable.mf3_0}, 2, "lightning",	sItems);
		addItem(R.drawable.mf4_0, new int[]{R.drawable.mf4_1, R.drawable.mf4_0}, 5, "sweet tube", sItems);
		addItem(R.drawable.mf5_0, new int[]{R.drawable.mf5_0, R.drawable.mf5_2}, 2, "emoji", sItems);
		addItem(R.drawable.mf6_0, new int[]{R.drawable.mf6_0, R.drawable.mf6_2, R.drawable.mf6_3}, 2, "fireworks",	sItems);

		// Uses the same thumbnail and frames as getLoveAnimResource, but this entry is named
		// "love".
		MagicFingerItem love = new MagicFingerItem(R.drawable.mf7_0, new int[]{R.drawable.mf7_0, R.drawable.mf7_2, R.drawable.mf7_3, R.drawable.mf7_4});
		love.setName("love");
		sItems.add(love);

		addItem(R.drawable.mf8_0, new int[]{R.drawable.mf8_1, R.drawable.mf8_0}, 6, "tree", sItems);
		addItem(R.drawable.mf9_0, new int[]{R.drawable.mf9_0, R.drawable.mf9_2, R.drawable.mf9_3, R.drawable.mf9_4}, 2, "sugar", sItems);
		addItem(R.drawable.mf10_0, new int[]{R.drawable.mf10_0, R.drawable.mf10_2, R.drawable.mf10_3, R.drawable.mf10_4, R.drawable.mf10_5}, 6, "butterfly", sItems);

		MagicFingerItem love2 = new MagicFingerItem(R.drawable.mf11_0, new int[]{R.drawable.mf11_0, R.drawable.mf11_2, R.drawable.mf11_3, R.drawable.mf11_4});
		love2.setName("love2");
		sItems.add(love2);

		addItem(R.drawable.mf12_0, new int[]{R.drawable.mf12_0, R.drawable.mf12_2, R.drawable.mf12_3}, 2, "cactus", sItems);
		addItem(R.drawable.mf13_0, new int[]{R.drawable.mf13_1, R.drawable.mf13_0}, 3, "pineapple", sItems);
		// A single frame, different from its thumbnail.
		addItem(R.drawable.mf14_0, new int[]{R.drawable.mf14_2}, 4, "gold", sItems);
		addItem(R.drawable.mf15_0, new int[]{R.drawable.mf15_1, R.drawable.mf15_2, R.drawable.mf15_3, R.drawable.mf15_4, R.drawable.mf15_0, R.drawable.mf15_6}, 6, "money", sItems);
		addItem(R.drawable.mf16_0, new int[]{R.drawable.mf16_0, R.drawable.mf16_2, R.drawable.mf16_3}, 5, "shell", sItems);
		addItem(R.drawable.mf17_0, new int[]{R.drawable.mf17_0, R.drawable.mf17_2, R.drawable.mf17_3, R.drawable.mf17_4, R.drawable.mf17_5}, 6, "feather", sItems);
		addItem(R.drawable.mf18_0, new int[]{R.drawable.mf18_1, R.drawable.mf18_0}, 8, "smiley face", sItems);


		MagicFingerItem love3 = new MagicFingerItem(R.drawable.mf19_0, new int[]{R.drawable.mf19_1, R.drawable.mf19_2, R.drawable.mf19_3, R.drawable.mf19_4});
		love3.setName("love3");
		sItems.add(love3);

		addItem(R.drawable.mf20_0, new int[]{R.drawable.mf20_1, R.drawable.mf20_2, R.drawable.mf20_3, R.drawable.mf20_4}, 2, "lips", sItems);
		addItem(R.drawable.mf21_0, new int[]{R.drawable.mf21_0, R.drawable.mf21_2, R.drawable.mf21_3}, 6, "star", sItems);
		addItem(R.drawable.mf22_0, new int[]{R.drawable.mf22_0, R.drawable.mf22_2}, 7, "horse", sItems);
		addItem(R.drawable.mf23_0, new int[]{R.drawable.mf23_1, R.drawable.mf23_0}, 7, "watermelon", sItems);
		addItem(R.drawable.mf24_0, new int[]{R.drawable.mf24_1, R.drawable.mf24_2, R.drawable.mf24_3, R.drawable.mf24_4, R.drawable.mf24_5, R.drawable.mf24_0,R.drawable.mf24_7, R.drawable.mf24_8}, 2, "fireworks2", sItems);

		addItem(R.drawable.mf25_0, new int[]{R.drawable.mf25_0, R.drawable.mf25_2}, 2, "glasses", sItems);
		addItem(R.drawable.mf26_0, new int[]{R.drawable.mf26_0, R.drawable.mf26_2, R.drawable.mf26_3, R.drawable.mf26_4, R.drawable.mf26_5}, 5, "2019", sItems);
		addItem(R.drawable.mf27_0, new int[]{R.drawable.mf27_0, R.drawable.mf27_2}, 2, "summer", sItems);

		return sItems;
	}

	/**
	 * Adds one effect of the given style under its name.
	 */
	private static void addItem(int imageID, int[] resourcesIDs, int style, String name, ArrayList<MagicFingerItem> items) {
		MagicFingerItem item = new MagicFingerItem(imageID, resourcesIDs, style);
		item.setName(name);
		items.add(item);
	}

	/**
	 * Returns a new, unnamed object on each call, so its name is "" and it never matches a list
	 * entry by name.
	 */
	public static MagicFingerItem getLoveAnimResource() {
		return new MagicFingerItem(R.drawable.mf7_0, new int[]{R.drawable.mf7_0, R.drawable.mf7_2, R.drawable.mf7_3, R.drawable.mf7_4});
	}

	/**
	 * A linear scan by exact name. An unknown name returns index 0, the "none" entry.
	 */
	public static MagicFingerItem getMagicFingerItemByName(String name) {
		ArrayList<MagicFingerItem> magicFingerItems = MagicFingerItemHelper.getItems();
		for (MagicFingerItem magicFingerItem : magicFingerItems) {
			if (TextUtils.equals(magicFingerItem.getName(), name)) {
				return magicFingerItem;
			}
		}
		return magicFingerItems.get(0);
	}

	public static MagicFingerItem getRandomAnimResource() {
		ArrayList<MagicFingerItem> magicFingerItems = MagicFingerItemHelper.getItems();
		Random random = new Random();
		// With 36 entries, nextInt(34) gives 0 to 33, so the index is 1 to 34. That leaves out
		// "none" at 0 and "summer" at 35.
		return magicFingerItems.get(random.nextInt(magicFingerItems.size() - 2) + 1);
	}
}
