/*
 * Builds static, lazily created lists of LiveEffectItem objects in separate groups (edge, flower,
 * footprint, leaves, live, neon light, photo, weather, animals), and finds an item by name. Each
 * getter checks its own static field. On the first call it fills a new ArrayList with items made
 * from drawable and string resource ids plus literal keys and numbers, stores the list, and then
 * returns that same list on every later call. getItems joins the live, edge and photo lists into
 * one combined list. Both getItemByName overloads search by getName() and fall back to the first
 * entry of that combined list. The static fields are the only shared state, and nothing in this
 * class clears them.
 */
package com.lanneto.launcher.liveEffect;

import android.text.TextUtils;

import com.lanneto.launcher.liveEffect.bezierclock.BezierClockItem;
import com.lanneto.launcher.liveEffect.blooba.WaterDropItem;
import com.lanneto.launcher.liveEffect.footprint.FootPrintItem;
import com.lanneto.launcher.liveEffect.gif.GifItem;
import com.lanneto.launcher.liveEffect.newtoncradle.NewtonCradleItem;
import com.lanneto.launcher.liveEffect.particle.ParticleItem;
import com.lanneto.launcher.liveEffect.particle.PictureParticleItem;
import com.lanneto.launcher.liveEffect.rgbLight.BreathLightItem;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLightItem;
import com.lanneto.launcher.liveEffect.wave.WaveItem;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public class LiveEffectItemHelper {

    /**
     * One cache per getter. Each stays null until its getter first runs and then keeps pointing at
     * the same list, because no code here sets any of them back to null. sItems holds the combined
     * list that getItems builds from three of the others.
     */
    private static ArrayList<LiveEffectItem> sLiveItems, sItems, sEdgeItems,
            sPhotoItems, sWeatherItems, sFlowerItems, sLeavesItems,
            sAnimalsItems, sFootprintItems, sNeonLightItems;

    /**
     * Builds the edge list once: a "none" placeholder, a marquee RGBLightItem and a NeonLightItem.
     * Callers get the cached list itself, so any change they make to it is seen by every later
     * caller, and also by getItems if getItems has not yet copied it.
     */
    public static ArrayList<LiveEffectItem> getEdgeItems() {
        if (sEdgeItems != null)
            return sEdgeItems;

        sEdgeItems = new ArrayList<>();
        // This placeholder is a separate object from the ones at the head of the live and photo
        // lists, even though all three are built with the same arguments.
        sEdgeItems.add(new LiveEffectItem(R.drawable.ic_none, R.string.live_effect_none,
                "none"));
        // Seven ARGB values, with the first and last entries identical. They go to RGBLightItem
        // together with 2500, 0 and 10, and that class decides what those numbers mean.
        int[] marqueeColors = new int[]{
                0xfffd0000,
                0xFFFFFF01,
                0xff01ff01,

                0xff01ffff,
                0xff0101fe,
                0xffff01fe,

                0xfffd0000
        };
        sEdgeItems.add(new RGBLightItem(R.drawable.ic_marquee1, R.string.live_effect_marquee,
                "Marquee", marqueeColors, 2500, 0, 10));
        sEdgeItems.add(new NeonLightItem(R.drawable.ic_lamp1, R.string.live_effect_neon_light,
                "neon_light"));
        return sEdgeItems;
    }

    /**
     * Builds the flower list. Every entry is a ParticleItem, built either from a drawable array
     * plus one count, or from a drawable array plus two int arrays.
     */
    public static ArrayList<LiveEffectItem> getFlowerItems() {
        if (sFlowerItems != null)
            return sFlowerItems;

        sFlowerItems = new ArrayList<>();
        // particleResId is reused for each entry. Each time it is given a new array rather than
        // being refilled, so the array already handed to an earlier ParticleItem is not changed by
        // the next assignment.
        int[] particleResId = new int[]{
                R.drawable.particle_cherrytree1,
                R.drawable.particle_cherrytree2,
                R.drawable.particle_cherrytree3,
                R.drawable.particle_cherrytree4,
                R.drawable.particle_cherrytree5,
                R.drawable.particle_cherrytree6,
                R.drawable.particle_cherrytree7,
                R.drawable.particle_cherrytree8,
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_cherry_tree,
                R.string.live_effect_cherry_tree, particleResId, "cherry_tree",
                16));

        particleResId = new int[]{
                R.drawable.particle_peach2_1,
                R.drawable.particle_peach2_2,
                R.drawable.particle_peach2_3,
                R.drawable.particle_peach2_4,
                R.drawable.particle_peach2_5,
                R.drawable.particle_peach2_6,
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_peach1, R.string.live_effect_peach1,
                particleResId, "peach_blossom1", 10));

        particleResId = new int[]{
                R.drawable.particle_peach1_1,
                R.drawable.particle_peach1_2,
                R.drawable.particle_peach1_3,
                R.drawable.particle_peach1_4};
        sFlowerItems.add(new ParticleItem(R.drawable.ic_peach2, R.string.live_effect_peach2,
                particleResId, "peach_blossom2", 6));


        particleResId = new int[]{
                R.drawable.particle_rose2_1,
                R.drawable.particle_rose2_2,
                R.drawable.particle_rose2_3,
                R.drawable.particle_rose2_4,
                R.drawable.particle_rose2_5,};
        sFlowerItems.add(new ParticleItem(R.drawable.ic_rose2, R.string.live_effect_rose2,
                particleResId, "rose2", 10));

        particleResId = new int[]{
                R.drawable.particle_lotus_1,
                R.drawable.particle_lotus_2,
                R.drawable.particle_lotus_3,
                R.drawable.particle_lotus_4,
                R.drawable.particle_lotus_5,
                R.drawable.particle_lotus_6,
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_lotus_lamp, R.string.live_effect_lotus_lamp,
                particleResId, "lotus_lamp", 6));

        particleResId = new int[]{
                R.drawable.partic_rose1,
                R.drawable.partic_rose2,
                R.drawable.partic_rose3
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_flower, R.string.live_effect_rose,
                particleResId, "rose", 20));

        particleResId = new int[]{
                R.drawable.particle_flower1_2,
                R.drawable.particle_flower1_3
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_flower1, R.string.live_effect_flower1,
                particleResId, "flower1", 20));
        particleResId = new int[]{
                R.drawable.particle_flower2_1,
                R.drawable.particle_flower2_2,
                R.drawable.particle_flower2_3
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_flower2, R.string.live_effect_flower2,
                particleResId, "flower2", 20));

        // This entry uses the other constructor. It has one drawable, but particleFrames and
        // delayFrames each hold two values, so the two int arrays match each other in length, not
        // the drawable array.
        particleResId = new int[]{
                R.drawable.particle_sunflower,
        };
        int[] particleFrames = new int[]{
                8,
                1,
        };
        int[] delayFrames = new int[]{
                0,
                0,
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_flower3, R.string.live_effect_flower3,
                particleResId, "flower3", particleFrames, delayFrames));

        // Three drawables are paired with seven-element particleFrames and delayFrames arrays.
        // Again the two int arrays are equal in length only to each other.
        particleResId = new int[]{
                R.drawable.particle_flower4_1,
                R.drawable.particle_flower4_2,
                R.drawable.particle_flower4_3
        };
        particleFrames = new int[]{
                1, 1, 1, 1, 1, 1, 1,
        };
        delayFrames = new int[]{
                0, 1, 2, 2, 2, 2, 2
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_flower4, R.string.live_effect_flower4,
                particleResId, "flower4", particleFrames, delayFrames));

        particleResId = new int[]{
                R.drawable.particle_flower5_1,
                R.drawable.particle_flower5_2,
                R.drawable.particle_flower5_3,
                R.drawable.particle_flower5_4,
                R.drawable.particle_flower5_5
        };
        sFlowerItems.add(new ParticleItem(R.drawable.ic_flower5, R.string.live_effect_flower5,
                particleResId, "flower5", 15));

        return sFlowerItems;
    }

    /**
     * Builds the footprint list. FootPrintItem takes the drawable array first, before the icon and
     * label ids, whereas ParticleItem takes it third. The cat entry passes a single drawable,
     * while every other entry passes a left and right pair.
     */
    public static ArrayList<LiveEffectItem> getFootPrintItems() {
        if (sFootprintItems != null)
            return sFootprintItems;

        sFootprintItems = new ArrayList<>();
        int[] particleResId = new int[]{
                R.drawable.foot_cat,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_cat,
                R.string.live_effect_foot_cat, "footprint_cat"));
        particleResId = new int[]{
                R.drawable.foot_left,
                R.drawable.foot_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot,
                R.string.live_effect_foot, "footprint_default"));

        particleResId = new int[]{
                R.drawable.chicken_left,
                R.drawable.chicken_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_chicken,
                R.string.live_effect_foot_chicken, "footprint_chicken"));

        particleResId = new int[]{
                R.drawable.cow_left,
                R.drawable.cow_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_cow,
                R.string.live_effect_foot_cow, "footprint_cow"));

        particleResId = new int[]{
                R.drawable.dog_left,
                R.drawable.dog_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_dog,
                R.string.live_effect_foot_dog, "footprint_dog"));

        particleResId = new int[]{
                R.drawable.elephant_left,
                R.drawable.elephant_right,
        };
        // The label id is spelled live_effect_foot_elepahant. It compiles only because R declares
        // a resource under exactly that spelling, so renaming one side alone breaks the build.
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_elephant,
                R.string.live_effect_foot_elepahant, "footprint_elephant"));

        particleResId = new int[]{
                R.drawable.goose_left,
                R.drawable.goose_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_goose,
                R.string.live_effect_foot_goose, "footprint_goose"));

        particleResId = new int[]{
                R.drawable.frog_left,
                R.drawable.frog_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_frog,
                R.string.live_effect_foot_frog, "footprint_frog"));

        particleResId = new int[]{
                R.drawable.shoe_print_left,
                R.drawable.shoe_print_right,
        };
        sFootprintItems.add(new FootPrintItem(particleResId, R.drawable.ic_foot_shoe_print,
                R.string.live_effect_foot_shoe, "footprint_shoe"));

        return sFootprintItems;
    }

    /**
     * Searches the combined list from getItems, so calling it may build the live, edge and photo
     * caches as a side effect. TextUtils.equals treats two nulls as equal, so a null name matches
     * only an item whose getName returns null. When several items share a name, the first in list
     * order wins, and live items come before edge and photo items. With no match it returns index
     * 0, the live "none" placeholder, so it never returns null.
     */
    public static LiveEffectItem getItemByName(String name) {
        ArrayList<LiveEffectItem> items = LiveEffectItemHelper.getItems();
        for (LiveEffectItem item : items) {
            if (TextUtils.equals(item.getName(), name))
                return item;
        }
        return items.get(0);
    }

    /**
     * Searches only the given list, but its fallback is still the first item of the combined
     * getItems list, not of items. For example, an unknown name searched in getFlowerItems()
     * returns the live "none" placeholder, which is not in the flower list. An empty list gives
     * the same result. The fallback also builds the combined cache if it does not exist yet. A
     * null items list throws NullPointerException in the for-each.
     */
    public static LiveEffectItem getItemByName(ArrayList<LiveEffectItem> items,
                                               String name) {
        for (LiveEffectItem item : items) {
            if (TextUtils.equals(item.getName(), name))
                return item;
        }
        return getItems().get(0);
    }

    /**
     * Joins the live, edge and photo lists in that order. Index 0 is therefore the live "none"
     * placeholder that both lookups fall back to. addAll copies the item references as they are at
     * this moment, so items added later to those three lists never reach sItems once it exists.
     * The flower, leaves, weather, animals, footprint and neon light lists are not part of it.
     */
    public static ArrayList<LiveEffectItem> getItems() {
        if (sItems != null)
            return sItems;

        sItems = new ArrayList<>();
        sItems.addAll(getLiveItems());
        sItems.addAll(getEdgeItems());
        sItems.addAll(getPhotoItems());
        return sItems;
    }

    /**
     * Builds the leaves list. It mixes the single-count constructor with the two-array one; here
     * the second int array is named modeFrames but fills the same argument position as delayFrames
     * in the flower list.
     */
    public static ArrayList<LiveEffectItem> getLeavesItems() {
        if (sLeavesItems != null)
            return sLeavesItems;

        sLeavesItems = new ArrayList<>();
        // The particle_dandelion2 drawable is used again in the leaves1 entry. The ic_leaves1 icon
        // serves both this entry and leaves1.
        int[] particleResId = new int[]{
                R.drawable.particle_dandelion2
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves1, R.string.live_effect_dandelion2,
                particleResId, "dandelion2", 2));

        particleResId = new int[]{
                R.drawable.particle_red_leaves1,
                R.drawable.particle_red_leaves2,
        };
        // Two drawables are paired with three-element particleFrames and modeFrames arrays.
        int[] particleFrames = new int[]{
                1, 1, 1
        };
        int[] modeFrames = new int[]{
                1, 1, 0
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves, R.string.live_effect_leaves0,
                particleResId, "leaves0", particleFrames, modeFrames));

        particleResId = new int[]{
                R.drawable.particle_dandelion1,
                R.drawable.particle_dandelion2,
        };
        particleFrames = new int[]{
                4, 1,
        };
        modeFrames = new int[]{
                1, 0
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves1, R.string.live_effect_leaves1,
                particleResId, "leaves1", particleFrames, modeFrames));

        particleResId = new int[]{
                R.drawable.particle_leaves2_1,
                R.drawable.particle_leaves2_2,
                R.drawable.particle_leaves2_3,
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves2, R.string.live_effect_leaves2,
                particleResId, "leaves2", 20));

        particleResId = new int[]{
                R.drawable.particle_leaves3_1,
                R.drawable.particle_leaves3_2,
                R.drawable.particle_leaves3_3,
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves3, R.string.live_effect_leaves3,
                particleResId, "leaves3", 20));

        particleResId = new int[]{
                R.drawable.particle_leaves4_1,
                R.drawable.particle_leaves4_2,
        };
        particleFrames = new int[]{
                1, 1, 1, 1
        };
        modeFrames = new int[]{
                0, 1, 0, 1
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves4, R.string.live_effect_leaves4,
                particleResId, "leaves4", particleFrames, modeFrames));

        particleResId = new int[]{
                R.drawable.particle_leaves5_1,
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves5, R.string.live_effect_leaves5,
                particleResId, "leaves5", 1));

        particleResId = new int[]{
                R.drawable.particle_willow1,
                R.drawable.particle_willow2,
                R.drawable.particle_willow3,
                R.drawable.particle_willow4,
                R.drawable.particle_willow5,
        };
        // Five willow drawables with ten-element arrays. modeFrames here uses values 0 to 4, while
        // the other leaves entries use only 0 and 1; ParticleItem interprets them.
        particleFrames = new int[]{
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1
        };
        modeFrames = new int[]{
                1, 3, 2, 1, 4, 2, 0, 1, 1, 0
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves7, R.string.live_effect_leaves7,
                particleResId, "leaves7", particleFrames, modeFrames));

        particleResId = new int[]{
                R.drawable.particle_leaves8_1,
                R.drawable.particle_leaves8_2,
        };
        particleFrames = new int[]{
                1, 1, 1, 1,
        };
        modeFrames = new int[]{
                0, 0, 0, 0
        };
        sLeavesItems.add(new ParticleItem(R.drawable.ic_leaves8,
                R.string.live_effect_leaves8, particleResId, "leaves8",
                particleFrames, modeFrames));
        return sLeavesItems;
    }

    /**
     * Builds the top-level live list. It starts with the "none" placeholder that getItems puts at
     * index 0. WeatherItem, FlowerItem, LeavesItem, AnimalsItem and FootItem stand for whole
     * groups, and the remaining entries are single effects.
     */
    public static ArrayList<LiveEffectItem> getLiveItems() {
        if (sLiveItems != null)
            return sLiveItems;

        sLiveItems = new ArrayList<>();
        sLiveItems.add(new LiveEffectItem(R.drawable.ic_none, R.string.live_effect_none,
                "none"));
        sLiveItems.add(new WeatherItem(R.drawable.ic_snow_flake,
                R.string.live_effect_weathers, "weathers"));
        sLiveItems.add(new FlowerItem(R.drawable.ic_flower, R.string.live_effect_flowers,
                "flower"));
        sLiveItems.add(new LeavesItem(R.drawable.ic_leaves,
                R.string.live_effect_leaves, "leaves"));
        sLiveItems.add(new AnimalsItem(R.drawable.ic_firefly,
                R.string.live_effect_animals, "animals"));
        sLiveItems.add(new WaveItem(R.drawable.ic_wave, R.string.live_effect_wave,
                "wave"));

        // particle_bubble appears twice in this six-entry array.
        int[] particleResId = new int[]{
                R.drawable.particle_bubble,
                R.drawable.particle_bubble,
                R.drawable.particle_bubble2,
                R.drawable.particle_bubble3,
                R.drawable.particle_bubble4,
                R.drawable.particle_bubble5,
        };
        sLiveItems.add(new ParticleItem(R.drawable.ic_blow_bubble,
                R.string.live_effect_blow_bubbles,
                particleResId, "blow bubbles", 10));



        // The five WaterDropItem entries differ in icon, label, key and drawable. The first passes
        // 60 where the others pass 10.
        sLiveItems.add(new WaterDropItem(R.drawable.ic_waterdrop,
                R.string.live_effect_waterdrop,
                "waterdrop", R.drawable.blooba_bubble, 60));
        sLiveItems.add(new WaterDropItem(R.drawable.ic_laugh,
                R.string.live_effect_laugh,
                "blooba_laugh", R.drawable.blooba_laugh, 10));
        sLiveItems.add(new WaterDropItem(R.drawable.ic_pathetic,
                R.string.live_effect_pathetic,
                "blooba_pathetic", R.drawable.blooba_pathetic, 10));
        sLiveItems.add(new WaterDropItem(R.drawable.ic_color,
                R.string.live_effect_color,
                "blooba_color", R.drawable.blooba_color, 10));

        sLiveItems.add(new WaterDropItem(R.drawable.ic_cool,
                R.string.live_effect_cool,
                "blooba_cool", R.drawable.blooba_cool, 10));
        sLiveItems.add(new BezierClockItem(R.drawable.ic_digital_clock,
                R.string.live_effect_clock, "Clock"));

        // Despite its name, particleFrames here holds drawable ids. It is passed in the
        // drawable-array position of ParticleItem, the same place particleResId takes elsewhere.
        int[] particleFrames = new int[]{
                R.drawable.particle_music,
                R.drawable.particle_music2,
                R.drawable.particle_music3,
                R.drawable.particle_music4,
                R.drawable.particle_music5,
        };
        sLiveItems.add(new ParticleItem(R.drawable.ic_music, R.string.live_effect_music,
                particleFrames, "music", 15));
        sLiveItems.add(new FootItem(R.drawable.ic_foot, R.string.live_effect_foot,
                "footprint"));
        particleFrames = new int[]{
                R.drawable.particle_rock_music1,
                R.drawable.particle_rock_music2,
                R.drawable.particle_rock_music3,
                R.drawable.particle_rock_music4,
                R.drawable.particle_rock_music5,
                R.drawable.particle_rock_music6,
                R.drawable.particle_rock_music7,
                R.drawable.particle_rock_music8,
                R.drawable.particle_rock_music9,
                R.drawable.particle_rock_music10,
                R.drawable.particle_rock_music11,
        };
        sLiveItems.add(new ParticleItem(R.drawable.ic_rock_music,
                R.string.live_effect_rock_music, particleFrames, "rock_music", 8));

        int[] water_effect = new int[]{
                R.drawable.water1,
                R.drawable.water2,
                R.drawable.water3,
                R.drawable.water4,
                R.drawable.water5,
                R.drawable.water6,
                R.drawable.water7,
                R.drawable.water8,
                R.drawable.water9,
                R.drawable.water10,
                R.drawable.water11,
                R.drawable.water12,
        };
        // Twelve durations, one per water drawable above. The two arrays are kept the same length
        // by hand, so adding a water frame here also means adding a duration. GifItem also
        // receives 2, true and 6, whose meaning lies in that class.
        int[] water_durations = {
                66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66,
        };
        sLiveItems.add(new GifItem(R.drawable.ic_spray, R.string.live_effect_spray,
                "gif_water", water_effect, water_durations, 2, true, 6));
        particleFrames = new int[]{
                R.drawable.feather,
        };
        sLiveItems.add(new ParticleItem(R.drawable.ic_feather, R.string.live_effect_feather,
                particleFrames, "feather", 1));

        return sLiveItems;
    }

    /**
     * Builds the neon light list from BreathLightItem entries, each given a color array and 4000.
     * The first entry has six colors and the other three have one each.
     */
    public static ArrayList<LiveEffectItem> getNeonLightItems() {
        if (sNeonLightItems != null)
            return sNeonLightItems;

        sNeonLightItems = new ArrayList<>();
        int[] neonLightColors = new int[]{
                0xFFFF6565,

                0xFFFFFF01,

                0xff01ff01,
                0xff01ffff,

                0xff655ffe,
                0xffff01fe,
        };
        // The keys are spelled "lamb1" to "lamb4", while the drawables and labels use "lamp". Any
        // lookup has to use the spelling as written.
        sNeonLightItems.add(new BreathLightItem(R.drawable.ic_lamp1,
                R.string.live_effect_lamp1, "lamb1",
                neonLightColors, 4000));

        neonLightColors = new int[]{
                0xFF7D79F4,
        };
        sNeonLightItems.add(new BreathLightItem(R.drawable.ic_lamp2,
                R.string.live_effect_lamp2, "lamb2",
                neonLightColors, 4000));

        neonLightColors = new int[]{
                0xFFFF6565,
        };
        sNeonLightItems.add(new BreathLightItem(R.drawable.ic_lamp3,
                R.string.live_effect_lamp3, "lamb3",
                neonLightColors, 4000));

        neonLightColors = new int[]{
                0xFFE0E9E0,
        };
        sNeonLightItems.add(new BreathLightItem(R.drawable.ic_lamp4,
                R.string.live_effect_lamp4, "lamb4",
                neonLightColors, 4000));
        return sNeonLightItems;
    }

    /**
     * Builds the photo list: its own "none" placeholder, three PictureParticleItem entries and a
     * NewtonCradleItem.
     */
    public static ArrayList<LiveEffectItem> getPhotoItems() {
        if (sPhotoItems != null)
            return sPhotoItems;

        sPhotoItems = new ArrayList<>();
        sPhotoItems.add(new LiveEffectItem(R.drawable.ic_none, R.string.live_effect_none,
                "none"));
        sPhotoItems.add(new PictureParticleItem(R.drawable.ic_picture1,
                R.string.live_effect_picture, "picture_paper", 3, false));
        sPhotoItems.add(new PictureParticleItem(R.drawable.ic_picture2,
                R.string.live_effect_picture2, "picture_disc", 1, false));
        sPhotoItems.add(new PictureParticleItem(R.drawable.ic_picture3,
                R.string.live_effect_picture3, "picture_bubbles", 3, false));

        // The variable has type LiveEffectItem, so setFrame is declared on LiveEffectItem or a
        // supertype. The call runs before the item enters the cached list, so no caller ever sees
        // the item without it.
        LiveEffectItem item = new NewtonCradleItem(R.drawable.ic_pendulums, R.string.live_effect_pendulums,
                "pendulums", false);
        item.setFrame(60);
        sPhotoItems.add(item);
        return sPhotoItems;
    }

    /**
     * Builds the weather list. Every entry is a ParticleItem built with the single-count
     * constructor. The ic_snow_flake icon used by snow2 is also the icon of the WeatherItem in the
     * live list.
     */
    public static ArrayList<LiveEffectItem> getWeatherItems() {
        if (sWeatherItems != null)
            return sWeatherItems;

        sWeatherItems = new ArrayList<>();
        int[] particleResId = new int[]{
                R.drawable.particle_meteor1,
                R.drawable.particle_meteor2,
                R.drawable.particle_meteor3,
                R.drawable.particle_meteor4,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_meteor,
                R.string.live_effect_meteor, particleResId, "meteor", 16));

        particleResId = new int[]{
                R.drawable.particle_rain,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_rain, R.string.live_effect_rain,
                particleResId, "rain", 30));

        particleResId = new int[]{
                R.drawable.particle_shower,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_shower, R.string.live_effect_shower,
                particleResId, "shower", 30));

        particleResId = new int[]{
                R.drawable.particle_snow1,
                R.drawable.particle_snow3,
                R.drawable.particle_snow4,
                R.drawable.particle_snow5,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_snow1, R.string.live_effect_snow,
                particleResId, "snow", 30));

        particleResId = new int[]{
                R.drawable.particle_snow2_1,
                R.drawable.particle_snow2_2,
                R.drawable.particle_snow2_3,
                R.drawable.particle_snow2_4,
                R.drawable.particle_snow2_5,
                R.drawable.particle_snow2_6,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_snow_flake,
                R.string.live_effect_snow2, particleResId, "snow2", 20));

        particleResId = new int[]{
                R.drawable.particle_star,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_star, R.string.live_effect_star,
                particleResId, "star", 30));

        particleResId = new int[]{
                R.drawable.raindrops,
        };
        sWeatherItems.add(new ParticleItem(R.drawable.ic_raindrops,
                R.string.live_effect_raindrops, particleResId, "raindrops", 30));
        return sWeatherItems;
    }

    /**
     * Builds the animals list with three kinds of items: a ParticleItem, a WaterDropItem built
     * like the live-list blooba entries, and a GifItem. The ic_firefly icon is shared with the
     * AnimalsItem in the live list.
     */
    public static ArrayList<LiveEffectItem> getsAnimalsItems() {
        if (sAnimalsItems != null)
            return sAnimalsItems;
        sAnimalsItems = new ArrayList<>();

        int[] particleResId = new int[]{
                R.drawable.particle_firefly1,
                R.drawable.particle_firefly2,
        };
        sAnimalsItems.add(new ParticleItem(R.drawable.ic_firefly, R.string.live_effect_firefly,
                particleResId, "firefly", 24));

        sAnimalsItems.add(new WaterDropItem(R.drawable.ic_bird,
                R.string.live_effect_naughty_bird,
                "blooba_bird", R.drawable.blooba_bird, 10));
        // This GifItem overload takes a single drawable id followed by 1, true and 0, rather than
        // the frame and duration arrays used for gif_water.
        sAnimalsItems.add(new GifItem(R.drawable.ic_kitten, R.string.live_effect_kitten,
                "gif_kitten", R.drawable.kitten, 1, true, 0));
        return sAnimalsItems;
    }
}
