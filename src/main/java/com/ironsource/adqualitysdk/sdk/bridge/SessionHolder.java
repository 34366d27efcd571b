/*
 * Lets scripted callers configure an ad-session match through named calls, then hands back a
 * holder that pairs a built matcher with settings. Builder.invoke finds the action for a call name
 * by its hash code and then by string equality with a decoded name. Each action passes the first
 * argument to either a Settings2.Builder or a Matcher2.Builder and returns the Builder so calls
 * can be chained. The finishing action builds the Matcher2, stores it in the holder and returns
 * the holder. SessionHolder.build then turns the settings builder into a Settings2 for a given
 * target, using the key list and mode fixed when the Builder was created.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Holder returned by the finishing call of Builder; its fields are set only by Builder, never
 * through a setter of its own.
 */
public class SessionHolder {

    /**
     * Key list taken from the Builder constructor and passed unchanged to every build call.
     */
    private List<String> keys;
    private int mode;
    /**
     * Assigned only in Builder.finish, so getSession returns null for a holder whose Builder has
     * not reached its finishing action.
     */
    private Matcher2 session;
    /**
     * Receives every settings call routed by Builder.invoke; build reads it on demand, so it
     * reflects all calls made before build runs.
     */
    private Settings2.Builder builder;

    /**
     * Each call asks the settings builder for a new Settings2 for the given target, passing the
     * stored keys and mode; two targets can share one configured holder.
     */
    public final Settings2 build(ConfigTarget target) {
        return builder.build(target, keys, mode);
    }

    /**
     * Returns the matcher stored by finish, or null before finish has run.
     */
    public final Matcher2 getSession() {
        return session;
    }

    /**
     * Invocable front end that turns named calls with argument lists into builder calls, filling
     * one SessionHolder instance that it creates at field initialisation.
     */
    public static final class Builder extends ArgumentReader implements Invocable {
        private static int tokenIndex = 1;
        private static int tokenOffset;
        private static char keyChar;
        /**
         * XORed into every character that decodeText produces; only its low 16 bits survive the
         * final char cast.
         */
        private static long keySeed = 6884649347527570518L;
        /**
         * Subtracted from every character in decodeLiteral after base is added.
         */
        private static int keyShift = 173;
        private static int keyMask;
        /**
         * Created once per Builder and returned by finish; invoke calls made after finish still
         * change this same instance's settings builder.
         */
        private SessionHolder target = new SessionHolder();
        /**
         * Collects the class and field rules from actions 13 to 16 until finish builds the
         * Matcher2.
         */
        private Matcher2.Builder sessionBuilder;

        /**
         * Sets up both builders and stores keys and mode directly on the holder, so build later
         * uses the values given here.
         */
        public Builder(List<String> keys, int mode) {
            target.builder = new Settings2.Builder();
            target.keys = keys;
            target.mode = mode;
            sessionBuilder = new Matcher2.Builder();
        }

        private SessionHolder finish() {
            tokenOffset = (tokenIndex + 15) % 128;
            // The matcher is built only here, so every class and field rule must be set through
            // invoke before the finishing action.
            target.session = sessionBuilder.build();
            SessionHolder result = target;
            int counter = tokenOffset + 59;
            tokenIndex = counter % 128;
            if (counter % 2 == 0) {
                int unused = 33 / 0;
            }
            return result;
        }

        // Decodes an obfuscated string using a rolling key state
        private static String decodeText(String stateText, String dataText, int offset, char key, String keyText) {
            // Each text is turned into a char array; keyText and stateText must be non-null and
            // hold at least four chars, because the loop reads slots 0 to 3 and clone fails on
            // null.
            char[] keyChars = keyText != null ? keyText.toCharArray() : null;
            char[] data = dataText != null ? dataText.toCharArray() : null;
            char[] stateChars = stateText != null ? stateText.toCharArray() : null;
            // The shared DecodeState2 index and current value are static, so the lock keeps two
            // threads from interleaving their loops.
            synchronized (DecodeState2.lock) {
                // Clones keep the mixing below from changing the callers' arrays, so each call
                // starts from the same inputs.
                char[] keys = keyChars.clone();
                char[] state = stateChars.clone();
                // The key argument is folded only into the first key slot, and the offset only
                // into the third state slot, before any output char is made.
                keys[0] = (char) (key ^ keys[0]);
                state[2] += (char) offset;
                int length = data.length;
                char[] result = new char[length];
                DecodeState2.index = 0;
                while (true) {
                    int index = DecodeState2.index;
                    if (index >= length) {
                        return new String(result);
                    }
                    // Two of the four slots rotate with the position: at index 0 the state comes
                    // from slot 2 and the carry goes to slot 3; at index 1 they are slots 3 and 0.
                    int nextSlot = (index + 2) % 4;
                    int carrySlot = (index + 3) % 4;
                    // Mixed value is (key slot times 32718 plus state char) modulo 65535, so it
                    // always fits in a char.
                    int product = keys[index % 4] * 32718;
                    char stateChar = state[nextSlot];
                    char value = (char) ((product + stateChar) % 65535);
                    DecodeState2.current = value;
                    // The quotient of the same kind of product feeds the carry slot's state, and
                    // the new value replaces that slot's key, so every output depends on all
                    // earlier steps.
                    state[carrySlot] = (char) ((keys[carrySlot] * 32718 + stateChar) / 65535);
                    keys[carrySlot] = value;
                    int position = DecodeState2.index;
                    // Output char is the mixed value XORed with the data char and the three static
                    // key values, keeping data length as output length.
                    result[position] = (char) (int) (value ^ data[position] ^ keySeed ^ keyMask ^ keyChar);
                    DecodeState2.index = position + 1;
                }
            }
        }

        /**
         * Returns this Builder for every recognised configuring name, the SessionHolder for the
         * finishing name, and null when the name matches no action.
         */
        @Override
        public final Object invoke(String name, List<Object> args, CallContext callContext) {
            int action;
            // A hash code match alone is not enough: each case also compares the name with a
            // decoded string, and a mismatch sets action to -1, just as an unknown hash does.
            switch (name.hashCode()) {
                case -1930334554:
                    if (name.equals(decodeText("",
                            "",
                            -1251955783 - TextUtils.indexOf("", '0'),
                            (char) (51509 - (ViewConfiguration.getScrollBarSize() >> 8)), "")
                            .intern())) {
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                case -1826216039:
                    if (name.equals(decodeText("",
                            "", View.resolveSize(0, 0),
                            (char) View.resolveSizeAndState(0, 0, 0), "").intern())) {
                        action = 14;
                        break;
                    }
                    action = -1;
                    break;
                case -994397843:
                    {
                        int rotation = KeyEvent.keyCodeFromString("") + 6;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(decodeLiteral(false,
                                "",
                                rotation, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 17,
                                274 - TextUtils.indexOf("", "", 0)).intern())) {
                            action = 6;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case -941967812:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(decodeLiteral(false,
                                "",
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 7,
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18, Color.alpha(0) + 277)
                                .intern())) {
                            action = 3;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case -770599694:
                    if (name.equals(decodeLiteral(false,
                            "",
                            49 - AndroidCharacter.getMirror('0'), TextUtils.lastIndexOf("", '0') + 20,
                            (KeyEvent.getMaxKeyCode() >> 16) + 272).intern())) {
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                case -235079533:
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (!name.equals(decodeLiteral(true,
                                "",
                                11 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 18 - Color.alpha(0),
                                271 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                            action = -1;
                            break;
                        }
                        action = 12;
                        break;
                    }
                case -213689933:
                    {
                        int rotation = 21 - TextUtils.getOffsetBefore("", 0);
                        // Color.alpha(0) is 0, so length here is 23, the number of chars
                        // decodeLiteral produces for this comparison.
                        int length = 23 - Color.alpha(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (!name.equals(decodeLiteral(true,
                                "",
                                rotation, length, 277 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                            action = -1;
                            break;
                        }
                        action = 5;
                        break;
                    }
                case 46561673:
                    if (name.equals(decodeText("",
                            "",
                            Color.rgb(0, 0, 0) + 1952474831, (char) (Drawable.resolveOpacity(0, 0) + 63280),
                            "").intern())) {
                        action = 11;
                        break;
                    }
                    action = -1;
                    break;
                case 94094958:
                    if (name.equals(decodeText("", "",
                            View.resolveSizeAndState(0, 0, 0) - 153098008,
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 9838), "")
                            .intern())) {
                        int counter = tokenOffset + 15;
                        tokenIndex = counter % 128;
                        action = counter % 2 == 0 ? 121 : 17;
                        break;
                    }
                    action = -1;
                    break;
                case 841006591:
                    if (name.equals(decodeLiteral(true,
                            "",
                            15 - (ViewConfiguration.getWindowTouchSlop() >> 8), 25 - View.resolveSize(0, 0),
                            Color.alpha(0) + 275).intern())) {
                        action = 8;
                        break;
                    }
                    action = -1;
                    break;
                case 902024524:
                    {
                        int rotation = MotionEvent.axisFromString("") + 11;
                        float minVolume = AudioTrack.getMinVolume();
                        if (name.equals(decodeLiteral(false, "", rotation,
                                10 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (ViewConfiguration.getTapTimeout() >> 16) + 276).intern())) {
                            tokenIndex = (tokenOffset + 125) % 128;
                            action = 15;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 923334616:
                    if (name.equals(decodeText("",
                            "",
                            TextUtils.getOffsetBefore("", 0) - 884674841,
                            (char) (17371 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            "").intern())) {
                        int counter = tokenOffset + 1;
                        tokenIndex = counter % 128;
                        action = counter % 2 == 0 ? 113 : 16;
                        break;
                    }
                    action = -1;
                    break;
                case 1080975014:
                    if (name.equals(decodeLiteral(true,
                            "",
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22,
                            22 - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.getOffsetAfter("", 0) + 275)
                            .intern())) {
                        action = 9;
                        break;
                    }
                    action = -1;
                    break;
                case 1083215325:
                    if (name.equals(decodeLiteral(true, "",
                            Drawable.resolveOpacity(0, 0) + 1, 16 - View.MeasureSpec.getSize(0),
                            275 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        action = 13;
                        break;
                    }
                    action = -1;
                    break;
                case 1202614773:
                    {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (name.equals(decodeText("",
                                "",
                                -285488236 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                "").intern())) {
                            action = 2;
                            break;
                        }
                        action = -1;
                        break;
                    }
                case 1689765750:
                    if (name.equals(decodeText("",
                            "",
                            -1 - MotionEvent.axisFromString(""),
                            (char) (30540 - (ViewConfiguration.getScrollBarSize() >> 8)), "")
                            .intern())) {
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                case 1766229249:
                    if (name.equals(decodeText("",
                            "",
                            -1 - TextUtils.indexOf("", '0', 0),
                            (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 37336),
                            "").intern())) {
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                case 1833576080:
                    {
                        int offset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (name.equals(decodeText("",
                                "",
                                offset, (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                "").intern())) {
                            action = 10;
                            break;
                        }
                        action = -1;
                        break;
                    }
                default:
                    action = -1;
                    break;
            }
            // Action numbers come only from the first switch; any number with no case here,
            // including -1, falls to default.
            switch (action) {
                case 0:
                    {
                        // Integer-valued calls go to the int setters; getArgument reads the first
                        // argument as the requested type.
                        target.builder.setMinA(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 1:
                    {
                        target.builder.setMinB(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 2:
                    {
                        // Several setters come in int and boolean forms, and the action number
                        // alone decides which form receives the first argument.
                        target.builder.setMinB(getArgument(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 3:
                    {
                        target.builder.setMinC(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 4:
                    {
                        target.builder.setMinD(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 5:
                    {
                        target.builder.setMinA(getArgument(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 6:
                    {
                        target.builder.setMaxA(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 7:
                    {
                        target.builder.setMinC(getArgument(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 8:
                    {
                        target.builder.setMaxB(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 9:
                    {
                        target.builder.setMaxA(getArgument(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 10:
                    {
                        target.builder.setMaxC(getArgument(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 11:
                    {
                        target.builder.setMinD(getArgument(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 12:
                    {
                        // Only action 12 sets the enabled flag, from a Boolean first argument.
                        target.builder.setEnabled(getArgument(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 13:
                    {
                        // Actions 13, 14 and 15 each pass a Class to a different matcher rule on
                        // the session builder: exact type, assignable from and instance of.
                        sessionBuilder.exactType(getArgument(args, 0, Class.class));
                        return this;
                    }
                case 14:
                    {
                        sessionBuilder.assignableFrom(getArgument(args, 0, Class.class));
                        int counter = tokenIndex + 77;
                        tokenOffset = counter % 128;
                        if (counter % 2 != 0) {
                            int unused = 21 / 0;
                        }
                        return this;
                    }
                case 15:
                    {
                        sessionBuilder.instanceOf(getArgument(args, 0, Class.class));
                        return this;
                    }
                case 16:
                    {
                        // One FieldInfo is shared: it becomes the matcher's handler and also the
                        // settings tag, so both builders refer to the same object.
                        FieldInfo fieldInfo = getArgument(args, 0, FieldInfo.class);
                        sessionBuilder.setHandler(fieldInfo);
                        target.builder.setTag(fieldInfo);
                        return this;
                    }
                case 17:
                    // Returns the holder instead of this, which ends the chain for a caller that
                    // follows return values.
                    return finish();
                default:
                    // Unmatched names give null rather than an exception, so callers must check
                    // the result.
                    return null;
            }
        }

        // Decodes a shifted, rotated and optionally reversed string literal
        private static String decodeLiteral(boolean reverse, String text, int rotation, int length, int base) {
            // text must hold at least length chars, since the loop reads chars[0] up to
            // chars[length - 1].
            char[] chars = text != null ? text.toCharArray() : null;
            // Static index, current and shift fields on LiteralDecodeState are shared by all
            // callers, so the whole decode runs under its lock.
            synchronized (LiteralDecodeState.lock) {
                char[] result = new char[length];
                LiteralDecodeState.index = 0;
                while (true) {
                    int index = LiteralDecodeState.index;
                    if (index >= length) {
                        break;
                    }
                    LiteralDecodeState.current = chars[index];
                    // Each output char is the input char plus base minus keyShift; with base 275
                    // and keyShift 173 every char rises by 102.
                    result[LiteralDecodeState.index] = (char) (LiteralDecodeState.current + base);
                    int position = LiteralDecodeState.index;
                    result[position] -= keyShift;
                    LiteralDecodeState.index = position + 1;
                }
                // A positive rotation moves the first rotation chars to the end; rotation must not
                // exceed length or arraycopy throws.
                if (rotation > 0) {
                    LiteralDecodeState.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int shift = LiteralDecodeState.shift;
                    // For length 5 and rotation 2, input abcde becomes cdeab: copy[0..2) fills the
                    // last two slots and copy[2..5) fills the first three.
                    System.arraycopy(copy, 0, result, length - shift, shift);
                    int remaining = LiteralDecodeState.shift;
                    System.arraycopy(copy, remaining, result, 0, length - remaining);
                }
                // Reversal is applied after the rotation, so with reverse set the abcde example
                // ends as baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    LiteralDecodeState.index = 0;
                    while (true) {
                        int index = LiteralDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = result[length - index - 1];
                        index++;
                        LiteralDecodeState.index = index;
                    }
                    result = reversed;
                }
                return new String(result);
            }
        }
    }
}
