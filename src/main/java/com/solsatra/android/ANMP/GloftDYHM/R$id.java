/*
 * Holds 33 view id values as public static ints, declared in strictly ascending order, each name
 * ending in the hex form of its value. The fields are not final, so callers read the current value
 * at runtime rather than a copy inlined when they were compiled. They also cannot serve as switch
 * case labels, which need constant expressions, so code that branches on them has to use if-else
 * comparisons.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$id {
        /**
         * A rename here must be matched wherever the field is read, because the name, not the
         * number, is what callers bind to.
         */
        public static int id_7f0a0005 = 2131361797;
        public static int id_7f0a000e = 2131361806;
        public static int id_7f0a00aa = 2131361962;
        public static int id_7f0a00ab = 2131361963;
        public static int id_7f0a00ac = 2131361964;
        public static int id_7f0a00af = 2131361967;
        public static int id_7f0a00b2 = 2131361970;
        public static int id_7f0a00b7 = 2131361975;
        public static int id_7f0a011d = 2131362077;
        public static int id_7f0a011f = 2131362079;
        public static int id_7f0a0124 = 2131362084;
        public static int id_7f0a0125 = 2131362085;
        public static int id_7f0a0128 = 2131362088;
        public static int id_7f0a012f = 2131362095;
        public static int id_7f0a015e = 2131362142;
        public static int id_7f0a0167 = 2131362151;
        public static int id_7f0a01cb = 2131362251;
        public static int id_7f0a0254 = 2131362388;
        /**
         * The values from here through id_7f0a0273 run consecutively, 2131362414 up to 2131362419,
         * with no gaps.
         */
        public static int id_7f0a026e = 2131362414;
        public static int id_7f0a026f = 2131362415;
        public static int id_7f0a0270 = 2131362416;
        public static int id_7f0a0271 = 2131362417;
        public static int id_7f0a0272 = 2131362418;
        public static int id_7f0a0273 = 2131362419;
        public static int id_7f0a03f3 = 2131362803;
        public static int id_7f0a0407 = 2131362823;
        public static int id_7f0a0451 = 2131362897;
        public static int id_7f0a049a = 2131362970;
        public static int id_7f0a049e = 2131362974;
        public static int id_7f0a0531 = 2131363121;
        public static int id_7f0a0532 = 2131363122;
        public static int id_7f0a0534 = 2131363124;
        public static int id_7f0a056a = 2131363178;
    }
