/*
 * Holds only public static fields and no methods, so callers read them directly. Every array lists
 * its ids in ascending order, and the position constants, 0 to 16, pick an entry by its place in
 * an array. Inserting an id anywhere but the end shifts every later entry, so a constant that
 * named one id would then name another. None of the fields is final, so an assignment anywhere
 * changes what all readers see, and array elements can be overwritten in place.
 */
package styleable;

// Attribute index constants and the attribute id arrays of the styleables.
public abstract class StyleableIds {
    /**
     * Holds 0, the first position, which is still out of range for emptyAttrs.
     */
    public static int defaultIndex = 0;

    /**
     * indexOne through indexSixteen each equal the number in their name, so indexSixteen reaches
     * the seventeenth entry and is in range only for arrays of 17 or more ids.
     */
    public static int indexOne = 1;
    public static int indexTwo = 2;
    public static int indexThree = 3;
    public static int indexFour = 4;
    public static int indexFive = 5;
    public static int indexSix = 6;
    public static int indexSeven = 7;
    public static int indexEight = 8;
    public static int indexNine = 9;
    public static int indexTen = 10;
    public static int indexEleven = 11;
    public static int indexTwelve = 12;
    public static int indexThirteen = 13;
    public static int indexFourteen = 14;
    public static int indexFifteen = 15;
    public static int indexSixteen = 16;

    /**
     * Twenty-nine ids, so every position constant up to indexSixteen is in range; entries past
     * position 16 have no named constant.
     */
    public static int[] toolbarAttrs = {
            2130968652,
            2130968659,
            2130968660,
            2130968821,
            2130968822,
            2130968823,
            2130968824,
            2130968825,
            2130968826,
            2130968864,
            2130968889,
            2130968890,
            2130968929,
            2130969024,
            2130969031,
            2130969037,
            2130969038,
            2130969042,
            2130969057,
            2130969078,
            2130969200,
            2130969338,
            2130969388,
            2130969407,
            2130969408,
            2130969508,
            2130969511,
            2130969611,
            2130969621
    };

    /**
     * A single id, so only position 0 is valid; the same value also opens labelAttrs and
     * toggleAttrs.
     */
    public static int[] listEntryAttrs = {
            16842931
    };

    /**
     * A single id, so defaultIndex is the only position constant in range.
     */
    public static int[] preferenceAttrs = {
            16843071
    };

    /**
     * Zero length, so every position constant, defaultIndex included, points past its end.
     */
    public static int[] emptyAttrs = new int[0];

    /**
     * Six ids, five of which also appear in toolbarAttrs at other positions: the value at position
     * 3 here sits at position 13 there, so an index for one array does not carry over to the
     * other.
     */
    public static int[] buttonAttrs = {
            2130968652,
            2130968659,
            2130968781,
            2130969024,
            2130969511,
            2130969621
    };

    /**
     * Two ids, at positions 0 and 1.
     */
    public static int[] checkboxAttrs = {
            2130968954,
            2130969064
    };

    /**
     * Eight ids; the lowest sits at position 0 and the rest follow in ascending order, so
     * positions 0 to 7 are valid.
     */
    public static int[] compoundButtonAttrs = {
            16842994,
            2130968706,
            2130968707,
            2130969189,
            2130969190,
            2130969334,
            2130969467,
            2130969469
    };

    /**
     * Six ids; ratingAttrs holds exactly the same six in the same order, yet the two are separate
     * arrays, so writing into one leaves the other unchanged.
     */
    public static int[] fontFamilyAttrs = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Two ids; the second is also the only entry of selectorAttrs and the first of imageAttrs.
     */
    public static int[] gradientAttrs = {
            16842960,
            16843161
    };

    /**
     * Four ids, positions 0 to 3.
     */
    public static int[] imageAttrs = {
            16843161,
            16843849,
            16843850,
            16843851
    };

    /**
     * Four ids, positions 0 to 3.
     */
    public static int[] linearLayoutAttrs = {
            16843033,
            2130969484,
            2130969609,
            2130969610
    };

    /**
     * Four ids, positions 0 to 3.
     */
    public static int[] recyclerAttrs = {
            16843074,
            2130969605,
            2130969606,
            2130969607
    };

    /**
     * Seven ids; its first value also opens menuAttrs.
     */
    public static int[] mapAttrs = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Twenty-two ids; its last two also end drawableAttrs, where they sit at positions 14 and 15
     * instead of 20 and 21.
     */
    public static int[] menuAttrs = {
            16842804,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130968650,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968932,
            2130968978,
            2130969001,
            2130969010,
            2130969112,
            2130969182,
            2130969559,
            2130969587
    };

    /**
     * The largest array at 127 ids; the position constants reach only its first 17 entries,
     * positions 0 to 16.
     */
    public static int[] textAppearanceAttrs = {
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968612,
            2130968617,
            2130968618,
            2130968619,
            2130968620,
            2130968645,
            2130968682,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968709,
            2130968710,
            2130968726,
            2130968735,
            2130968789,
            2130968790,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968802,
            2130968803,
            2130968810,
            2130968836,
            2130968880,
            2130968885,
            2130968886,
            2130968891,
            2130968893,
            2130968921,
            2130968922,
            2130968925,
            2130968926,
            2130968928,
            2130969037,
            2130969054,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969363,
            2130969364,
            2130969365,
            2130969387,
            2130969389,
            2130969415,
            2130969417,
            2130969418,
            2130969419,
            2130969439,
            2130969444,
            2130969446,
            2130969447,
            2130969481,
            2130969482,
            2130969524,
            2130969570,
            2130969572,
            2130969573,
            2130969574,
            2130969576,
            2130969577,
            2130969578,
            2130969579,
            2130969582,
            2130969583,
            2130969623,
            2130969624,
            2130969625,
            2130969626,
            2130969660,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
            2130969680
    };

    /**
     * A single id, so only position 0 is valid.
     */
    public static int[] spinnerAttrs = {
            2130968624
    };

    /**
     * Five ids; its first value also begins dividerAttrs.
     */
    public static int[] switchAttrs = {
            16843173,
            16843551,
            16844359,
            2130968625,
            2130969108
    };

    /**
     * Four ids, positions 0 to 3.
     */
    public static int[] tabAttrs = {
            16843015,
            2130968704,
            2130968711,
            2130968712
    };

    /**
     * Two ids, at positions 0 and 1.
     */
    public static int[] themeSpinnerAttrs = {
            2130969097,
            2130969500
    };

    /**
     * Seven ids, positions 0 to 6.
     */
    public static int[] toggleAttrs = {
            16842931,
            2130969117,
            2130969118,
            2130969119,
            2130969164,
            2130969173,
            2130969174
    };

    /**
     * Eight ids, positions 0 to 7.
     */
    public static int[] viewAttrs = {
            2130968642,
            2130968643,
            2130968666,
            2130968788,
            2130968915,
            2130969016,
            2130969480,
            2130969591
    };

    /**
     * Seven consecutive ids, each one above the previous, at positions 0 to 6.
     */
    public static int[] widgetAttrs = {
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008
    };

    /**
     * Ten ids, positions 0 to 9.
     */
    public static int[] windowAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969000,
            2130969009,
            2130969010,
            2130969011,
            2130969651
    };

    /**
     * Twelve ids, positions 0 to 11.
     */
    public static int[] colorAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Two ids; the first also opens switchAttrs.
     */
    public static int[] dividerAttrs = {
            16843173,
            16844052
    };

    /**
     * Nine ids, positions 0 to 8.
     */
    public static int[] sizeAttrs = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968890,
            2130968892,
            2130969295,
            2130969461
    };

    /**
     * Four ids, positions 0 to 3.
     */
    public static int[] labelAttrs = {
            16842931,
            16842996,
            16842997,
            16843137
    };

    /**
     * Two ids, at positions 0 and 1.
     */
    public static int[] rangeAttrs = {
            16843436,
            16843437
    };

    /**
     * Seventeen consecutive ids, so indexSixteen names its last entry exactly and no position
     * constant falls outside it.
     */
    public static int[] layoutAttrs = {
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219
    };

    /**
     * Six ids; the first five also occur in searchAttrs, the sixth does not.
     */
    public static int[] transitionAttrs = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * Twenty-three ids, positions 0 to 22.
     */
    public static int[] searchAttrs = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968609,
            2130968611,
            2130968626,
            2130968820,
            2130969049,
            2130969050,
            2130969345,
            2130969459,
            2130969628
    };

    /**
     * Nine ids, positions 0 to 8.
     */
    public static int[] seekBarAttrs = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969403,
            2130969506
    };

    /**
     * Three ids, positions 0 to 2.
     */
    public static int[] sliderAttrs = {
            16843126,
            16843465,
            2130969354
    };

    /**
     * A single id, so only position 0 is valid.
     */
    public static int[] dropdownAttrs = {
            2130969494
    };

    /**
     * Two ids, at positions 0 and 1.
     */
    public static int[] scrollAttrs = {
            2130969356,
            2130969362
    };

    /**
     * Seventeen ids, so indexSixteen picks its last entry.
     */
    public static int[] progressAttrs = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968774,
            2130968811,
            2130968873,
            2130969019,
            2130969051,
            2130969113,
            2130969412,
            2130969413,
            2130969437,
            2130969438,
            2130969507,
            2130969515,
            2130969662
    };

    /**
     * Five ids; the last also appears in toolbarAttrs and styleAttrs.
     */
    public static int[] pickerAttrs = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969388
    };

    /**
     * Same contents as fontFamilyAttrs, held in its own array.
     */
    public static int[] ratingAttrs = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * A single id, so only position 0 is valid.
     */
    public static int[] selectorAttrs = {
            16843161
    };

    /**
     * Fourteen ids, positions 0 to 13.
     */
    public static int[] tintAttrs = {
            16843044,
            16843045,
            16843074,
            2130969466,
            2130969483,
            2130969520,
            2130969521,
            2130969525,
            2130969599,
            2130969600,
            2130969601,
            2130969634,
            2130969641,
            2130969642
    };

    /**
     * Sixteen ids, so valid positions stop at 15 and indexSixteen is one past its end.
     */
    public static int[] drawableAttrs = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969001,
            2130969010,
            2130969559,
            2130969587
    };

    /**
     * Thirty ids, the second largest array here.
     */
    public static int[] styleAttrs = {
            16842927,
            16843072,
            2130968705,
            2130968782,
            2130968783,
            2130968821,
            2130968822,
            2130968823,
            2130968824,
            2130968825,
            2130968826,
            2130969200,
            2130969201,
            2130969259,
            2130969296,
            2130969335,
            2130969336,
            2130969388,
            2130969508,
            2130969509,
            2130969510,
            2130969611,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969619,
            2130969620
    };

    /**
     * Five ids, positions 0 to 4.
     */
    public static int[] touchAttrs = {
            16842752,
            16842970,
            2130969358,
            2130969361,
            2130969589
    };

    /**
     * Three ids, positions 0 to 2.
     */
    public static int[] stateAttrs = {
            16842964,
            2130968661,
            2130968662
    };

    /**
     * Three ids; the first also appears in gradientAttrs, transitionAttrs and searchAttrs.
     */
    public static int[] fillAttrs = {
            16842960,
            16842994,
            16842995
    };
}
