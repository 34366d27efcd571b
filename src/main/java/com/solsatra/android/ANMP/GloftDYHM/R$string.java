/*
 * Holds 156 string resource ids as public static ints, declared in strictly ascending order from
 * 2131951627 to 2131952772, a span of 1145. Each field name ends in the hex form of its own value,
 * so 0x7f13000b is 2131951627 and 0x7f130484 is 2131952772; the name and value must stay in step
 * or lookups by name will mislead. None of the fields is final: each read happens at runtime, they
 * cannot be used as switch case labels, and any code that assigns to one changes the value for
 * every later reader in the process.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$string {
        /**
         * The first group is sparse at the start, then runs consecutively from string_7f130049 to
         * string_7f130050, that is 2131951689 through 2131951696.
         */
        public static int string_7f13000b = 2131951627;
        public static int string_7f130014 = 2131951636;
        public static int string_7f130016 = 2131951638;
        public static int string_7f130019 = 2131951641;
        public static int string_7f130020 = 2131951648;
        public static int string_7f130024 = 2131951652;
        public static int string_7f130031 = 2131951665;
        public static int string_7f130049 = 2131951689;
        public static int string_7f13004a = 2131951690;
        public static int string_7f13004b = 2131951691;
        public static int string_7f13004c = 2131951692;
        public static int string_7f13004d = 2131951693;
        public static int string_7f13004e = 2131951694;
        public static int string_7f13004f = 2131951695;
        public static int string_7f130050 = 2131951696;
        /**
         * After the consecutive run the values skip again: 2131951699, 2131951701, 2131951705 and
         * 2131951706.
         */
        public static int string_7f130053 = 2131951699;
        public static int string_7f130055 = 2131951701;
        public static int string_7f130059 = 2131951705;
        public static int string_7f13005a = 2131951706;

        /**
         * From here through string_7f130099 the values form one unbroken run of 54 ids, 2131951716
         * up to 2131951769, each exactly one more than the line before it. A field inserted into
         * this stretch with a duplicate or out-of-order value would break the ascending order that
         * the rest of the class keeps.
         */
        public static int string_7f130064 = 2131951716;
        public static int string_7f130065 = 2131951717;
        public static int string_7f130066 = 2131951718;
        public static int string_7f130067 = 2131951719;
        public static int string_7f130068 = 2131951720;
        public static int string_7f130069 = 2131951721;
        public static int string_7f13006a = 2131951722;
        public static int string_7f13006b = 2131951723;
        public static int string_7f13006c = 2131951724;
        public static int string_7f13006d = 2131951725;
        public static int string_7f13006e = 2131951726;
        public static int string_7f13006f = 2131951727;
        public static int string_7f130070 = 2131951728;
        public static int string_7f130071 = 2131951729;
        public static int string_7f130072 = 2131951730;
        public static int string_7f130073 = 2131951731;
        public static int string_7f130074 = 2131951732;
        public static int string_7f130075 = 2131951733;
        public static int string_7f130076 = 2131951734;
        public static int string_7f130077 = 2131951735;
        public static int string_7f130078 = 2131951736;
        public static int string_7f130079 = 2131951737;
        public static int string_7f13007a = 2131951738;
        public static int string_7f13007b = 2131951739;
        public static int string_7f13007c = 2131951740;
        public static int string_7f13007d = 2131951741;
        public static int string_7f13007e = 2131951742;
        public static int string_7f13007f = 2131951743;
        public static int string_7f130080 = 2131951744;
        public static int string_7f130081 = 2131951745;
        public static int string_7f130082 = 2131951746;
        public static int string_7f130083 = 2131951747;
        public static int string_7f130084 = 2131951748;
        public static int string_7f130085 = 2131951749;
        public static int string_7f130086 = 2131951750;
        public static int string_7f130087 = 2131951751;
        public static int string_7f130088 = 2131951752;
        public static int string_7f130089 = 2131951753;
        public static int string_7f13008a = 2131951754;
        public static int string_7f13008b = 2131951755;
        public static int string_7f13008c = 2131951756;
        public static int string_7f13008d = 2131951757;
        public static int string_7f13008e = 2131951758;
        public static int string_7f13008f = 2131951759;
        public static int string_7f130090 = 2131951760;
        public static int string_7f130091 = 2131951761;
        public static int string_7f130092 = 2131951762;
        public static int string_7f130093 = 2131951763;
        public static int string_7f130094 = 2131951764;
        public static int string_7f130095 = 2131951765;
        public static int string_7f130096 = 2131951766;
        public static int string_7f130097 = 2131951767;
        public static int string_7f130098 = 2131951768;
        public static int string_7f130099 = 2131951769;
        /**
         * After the long run the values become sparse again: 2131951780, 2131951783 and
         * 2131951784, then a jump to 2131951798.
         */
        public static int string_7f1300a4 = 2131951780;
        public static int string_7f1300a7 = 2131951783;
        public static int string_7f1300a8 = 2131951784;
        public static int string_7f1300b6 = 2131951798;
        public static int string_7f1300b7 = 2131951799;

    /**
     * This group continues the ascending order from 2131951800 and widens its gaps as it goes,
     * ending at 2131952518.
     */
    public static int string_7f1300b8 = 2131951800;
    public static int string_7f1300b9 = 2131951801;
    public static int string_7f1300ba = 2131951802;
    public static int string_7f1300bb = 2131951803;
    /**
     * Another short consecutive run, 2131951817 through 2131951820.
     */
    public static int string_7f1300c9 = 2131951817;
    public static int string_7f1300ca = 2131951818;
    public static int string_7f1300cb = 2131951819;
    public static int string_7f1300cc = 2131951820;
    public static int string_7f1300ed = 2131951853;
    public static int string_7f1300fc = 2131951868;
    public static int string_7f1300fd = 2131951869;
    public static int string_7f13010e = 2131951886;
    public static int string_7f13010f = 2131951887;
    public static int string_7f130110 = 2131951888;
    public static int string_7f13012e = 2131951918;
    public static int string_7f1301fe = 2131952126;
    /**
     * Here 2131952241 is absent, so string_7f130270 and string_7f130272 are not adjacent, while
     * the next three values are.
     */
    public static int string_7f130270 = 2131952240;
    public static int string_7f130272 = 2131952242;
    public static int string_7f130273 = 2131952243;
    public static int string_7f130274 = 2131952244;
    public static int string_7f130275 = 2131952245;
    /**
     * Three adjacent values, 2131952282 to 2131952284, precede a gap up to 2131952289.
     */
    public static int string_7f13029a = 2131952282;
    public static int string_7f13029b = 2131952283;
    public static int string_7f13029c = 2131952284;
    public static int string_7f1302a1 = 2131952289;
    public static int string_7f130386 = 2131952518;

    /**
     * The last group picks up at 2131952519, directly after the previous group's final value.
     */
    public static int string_7f130387 = 2131952519;
    public static int string_7f130388 = 2131952520;
    public static int string_7f13038a = 2131952522;
    public static int string_7f13038b = 2131952523;
    public static int string_7f1303a1 = 2131952545;
    /**
     * The values from here to string_7f1303db form a near-continuous block from 2131952561 to
     * 2131952603. It has only two holes: 2131952565 is missing before string_7f1303b6, and
     * 2131952586 is missing before string_7f1303cb.
     */
    public static int string_7f1303b1 = 2131952561;
    public static int string_7f1303b2 = 2131952562;
    public static int string_7f1303b3 = 2131952563;
    public static int string_7f1303b4 = 2131952564;
    /**
     * Here is the first hole in the block: the value jumps from 2131952564 to 2131952566.
     */
    public static int string_7f1303b6 = 2131952566;
    public static int string_7f1303b7 = 2131952567;
    public static int string_7f1303b8 = 2131952568;
    public static int string_7f1303b9 = 2131952569;
    public static int string_7f1303ba = 2131952570;
    public static int string_7f1303bb = 2131952571;
    public static int string_7f1303bc = 2131952572;
    public static int string_7f1303bd = 2131952573;
    public static int string_7f1303be = 2131952574;
    public static int string_7f1303bf = 2131952575;
    public static int string_7f1303c0 = 2131952576;
    public static int string_7f1303c1 = 2131952577;
    public static int string_7f1303c2 = 2131952578;
    public static int string_7f1303c3 = 2131952579;
    public static int string_7f1303c4 = 2131952580;
    public static int string_7f1303c5 = 2131952581;
    public static int string_7f1303c6 = 2131952582;
    public static int string_7f1303c7 = 2131952583;
    public static int string_7f1303c8 = 2131952584;
    public static int string_7f1303c9 = 2131952585;
    /**
     * Here is the second hole in the block: the value jumps from 2131952585 to 2131952587.
     */
    public static int string_7f1303cb = 2131952587;
    public static int string_7f1303cc = 2131952588;
    public static int string_7f1303cd = 2131952589;
    public static int string_7f1303ce = 2131952590;
    public static int string_7f1303cf = 2131952591;
    public static int string_7f1303d0 = 2131952592;
    public static int string_7f1303d1 = 2131952593;
    public static int string_7f1303d2 = 2131952594;
    public static int string_7f1303d3 = 2131952595;
    public static int string_7f1303d4 = 2131952596;
    public static int string_7f1303d5 = 2131952597;
    public static int string_7f1303d6 = 2131952598;
    public static int string_7f1303d7 = 2131952599;
    public static int string_7f1303d8 = 2131952600;
    public static int string_7f1303d9 = 2131952601;
    public static int string_7f1303da = 2131952602;
    public static int string_7f1303db = 2131952603;
    public static int string_7f1303f4 = 2131952628;
    /**
     * Four adjacent values, 2131952764 to 2131952767, then a final jump to 2131952772, the largest
     * value in the class.
     */
    public static int string_7f13047c = 2131952764;
    public static int string_7f13047d = 2131952765;
    public static int string_7f13047e = 2131952766;
    public static int string_7f13047f = 2131952767;
    public static int string_7f130484 = 2131952772;
}
