/*
 * Wraps one of three holders: a reflected Field on a target object, a Collection, or a Map. Each
 * holder is kept together with the target and a parent ReflectResult. Each constructor sets only
 * one of field, collection or map, and the has* checks report which one was given. getValue reads
 * the field from the target by reflection, or for a collection or map holder hands back the target
 * itself. invoke maps a method name, matched by hash and then by a decoded string, to one of ten
 * operations. The two private decoders share lock objects and position fields with XorCipher and
 * ShiftCipher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

// 字段值提供器：通过反射读写字段值，或返回持有集合、Map 的目标对象
public final class FieldValueProvider<T> extends ArgumentReader implements Invocable, ReflectResult<T> {

    // 分支计数器
    private static int flowCounter;

    /**
     * Mixed into every character by decryptString, scaled by each character's index.
     */
    private static long cipherKey = 6746499804248182711L;
    /**
     * Parent result given at construction and returned unchanged by getProvider.
     */
    private ReflectResult provider;
    // 分支计数器
    private static int flowSeed = 1;
    /**
     * Set only by the Collection constructor, otherwise null.
     */
    private Collection collection;
    private Map map;
    /**
     * Object the field is read from and written to. For collection and map holders, it is the
     * value getValue returns.
     */
    private Object target;
    /**
     * Source characters for decryptArray, which copies params[1] of them starting at index
     * params[0].
     */
    private static char[] cipherTable = {};

    private Field field;

    /**
     * Field holder: collection and map stay null, so getValue and setValue act on field against
     * target.
     */
    FieldValueProvider(Field field, Object target, ReflectResult provider) {
        this.field = field;
        this.target = target;
        this.provider = provider;
    }

    /**
     * Collection holder: field stays null, so setValue does nothing and getValue returns target.
     */
    FieldValueProvider(Collection collection, Object target, ReflectResult provider) {
        this.collection = collection;
        this.target = target;
        this.provider = provider;
    }

    /**
     * Map holder: field and collection stay null, so getValue falls through to hasMap and returns
     * target.
     */
    FieldValueProvider(Map map, Object target, ReflectResult provider) {
        this.map = map;
        this.target = target;
        this.provider = provider;
    }

    // 获取字段。
    @Override
    public final Field getField() {
        int i = flowSeed = (flowCounter + 97) % 128;
        // Null for collection and map holders. The counter updates around it do not change what is
        // returned.
        Field field = this.field;
        flowCounter = (i + 61) % 128;
        return field;
    }

    private ReflectResult getProvider() {
        int i = flowSeed + 111;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            ReflectResult provider1 = this.provider;
            int unused = 58 / 0;
            return provider1;
        }
        return this.provider;
    }

    private Map getMap() {
        int i = flowCounter = (flowSeed + 85) % 128;
        Map map1 = this.map;
        int next = i + 71;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int unused = 31 / 0;
        }
        return map1;
    }

    private Collection getCollection() {
        int i = flowCounter + 61;
        int next = i % 128;
        flowSeed = next;
        if (i % 2 == 0) {
            throw null;
        }
        Collection collection1 = this.collection;
        next += 37;
        flowCounter = next % 128;
        return collection1;
    }

    private Object getTarget() {
        int i = flowCounter + 15;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Object target1 = this.target;
            int unused = 69 / 0;
            return target1;
        }
        return this.target;
    }

    /**
     * Writes t into the field on target. Reflection errors such as an inaccessible field or a
     * value of the wrong type are swallowed. For collection and map holders the call changes
     * nothing.
     */
    private void setValue(T t)
    {
        if (this.hasField()) {
            flowSeed = (flowCounter + 49) % 128;
            try {
                this.field.set(this.target, t);
                return;
            } catch (Exception e) {
            }
        }

        flowCounter = (flowSeed + 33) % 128;
    }

    // 是否存在 Field。
    private boolean hasField()
    {
        int i = flowSeed;
        flowCounter = (i + 103) % 128;
        if (this.field != null) {
            i += 3;
            flowCounter = i % 128;
            return true;
        }
        i += 15;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return false;
    }

    // 是否存在集合。
    private boolean hasCollection()
    {
        if (this.collection != null) {
            flowSeed = (flowCounter + 95) % 128;
            return true;
        }
        int i = flowCounter + 45;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return false;
    }

    // 是否存在 Map。
    private boolean hasMap() {
        int i = flowCounter;
        int next = i + 7;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (this.map != null) {
            i += 47;
            flowSeed = i % 128;
            return true;
        }
        i += 91;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final T getValue() {
        int i = flowSeed + 45;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.hasField();
            throw null;
        }
        // A field holder returns the field's value on target, or null if reflection throws. The
        // cast to T is unchecked, so a wrong type only fails where the caller uses the result.
        if (this.hasField()) {
            try {
                return (T) this.field.get(this.target);
            } catch (Exception e) {
                return null;
            }
        }
        // Without a field, target is returned only if a collection or map is held. A holder with
        // none of the three gives null.
        if (!this.hasCollection()) {
            int next = flowCounter + 101;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                boolean z = this.hasMap();
                int unused = 12 / 0;
                if (!z) {
                    return null;
                }
            } else if (!this.hasMap()) {
                return null;
            }
        }

        return (T) this.target;
    }

    // 异或方式解码字符串，结果跳过前 4 个字符
    private static String decryptString(String input, int offset) {
        char[] charArray = input != null ? input.toCharArray() : null;
        // The lock serializes use of XorCipher's static position and keyIndex fields, which this
        // loop uses as its counters.
        synchronized (XorCipher.lock)
        {
            char[] outArray = XorCipher.prepare(cipherKey, charArray, offset);
            // The first four prepared characters serve as key material and are cut from the
            // result. Each later character is XORed with the one at pos % 4 and with (pos - 4) *
            // cipherKey, truncated to 16 bits. For example, position 6 is XORed with position 2
            // and with 2 * cipherKey.
            XorCipher.position = 4;
            while (XorCipher.position < outArray.length)
            {
                XorCipher.keyIndex = XorCipher.position - 4;
                int pos = XorCipher.position;
                outArray[pos] = (char) (int) (outArray[pos] ^ outArray[pos % 4] ^ XorCipher.keyIndex * cipherKey);
                XorCipher.position++;
            }
            return new String(outArray, 4, outArray.length - 4);
        }
    }

    // 从字符表中取出片段并按位、旋转、反转、偏移依次还原
    private static String decryptArray(String input, int[] params, boolean reverse) {
        try {
            byte[] bytes = input != null ? input.getBytes("") : null;
            String str;
            synchronized (ShiftCipher.lock)
            {
                // params holds start, length, shift and rotation in that order.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                char[] charArray = new char[length];
                System.arraycopy(table, start, charArray, 0, length);
                // With bytes given, each output char is twice the table char, plus 1 where
                // bytes[pos] is 1, minus the previous output char. For example, a table value of
                // 10, a flag of 1 and a previous char of 5 give 20 + 1 - 5 = 16. bytes must be at
                // least length long.
                if (bytes != null)
                {
                    char[] decoded = new char[length];
                    ShiftCipher.position = 0;
                    char previous = '\0';
                    while (ShiftCipher.position < length)
                    {
                        int pos = ShiftCipher.position;
                        if (bytes[pos] == 1) {
                            decoded[pos] = (char) ((charArray[pos] << 1) + 1 - previous);
                        } else {
                            decoded[pos] = (char) ((charArray[pos] << 1) - previous);
                        }
                        previous = decoded[pos];
                        ShiftCipher.position = pos + 1;
                    }
                    charArray = decoded;
                }
                // Moves the first rotation characters to the end. With length 5 and rotation 2,
                // abcde becomes cdeab, because split is 3.
                if (rotation > 0)
                {
                    char[] copy = new char[length];
                    System.arraycopy(charArray, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, charArray, split, rotation);
                    System.arraycopy(copy, rotation, charArray, 0, split);
                }
                if (reverse)
                {
                    char[] reversed = new char[length];
                    ShiftCipher.position = 0;
                    while (ShiftCipher.position < length)
                    {
                        int pos = ShiftCipher.position;
                        reversed[pos] = charArray[length - pos - 1];
                        ShiftCipher.position = pos + 1;
                    }
                    charArray = reversed;
                }
                // Every char is lowered by params[2], and char arithmetic wraps modulo 65536.
                if (shift > 0)
                {
                    ShiftCipher.position = 0;
                    while (ShiftCipher.position < length)
                    {
                        int pos = ShiftCipher.position;
                        charArray[pos] -= params[2];
                        ShiftCipher.position = pos + 1;
                    }
                }
                str = new String(charArray);
            }
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final Object invoke(String methodName, List<Object> args, CallContext context) {
        // The hash of methodName picks a case, and equals against a decoded name confirms it. A
        // confirmed match sets the index for the second switch. A hash hit whose name differs, or
        // an unknown hash, gives -1, and invoke returns null.
        int hashCode = methodName.hashCode();
        // The first case confirms its match without assigning, so that match keeps this 5 and
        // dispatches to getCollection.
        int index = 5;
        switch (hashCode) {
            case -2039060844:
                if (methodName.equals(decryptString("",
                        TextUtils.getOffsetBefore("", 0) + 1).intern())) {
                    break;
                }
                index = -1;
                break;
            case -1661939189:
                if (methodName.equals(decryptArray("", new int[]{}, false).intern())) {
                    flowCounter = (flowSeed + 45) % 128;
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1249356250:
                {
                    // The decoder offset in this case and several others comes from a runtime call
                    // folded into a small value. Here thread time below -1 gives -1, exactly -1
                    // gives 0, and anything else gives 1.
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    if (methodName.equals(decryptString("",
                            threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1).intern())) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 100472786:
                if (methodName.equals(decryptArray("", new int[]{}, true).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 429960040:
                if (methodName.equals(decryptArray("", new int[]{}, false).intern())) {
                    flowCounter = (flowSeed + 123) % 128;
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 700591008:
                if (methodName.equals(decryptString("",
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern())) {
                    int next = flowCounter + 53;
                    flowSeed = next % 128;
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1406685743:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decryptString("",
                            maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern())) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1953253188:
                if (methodName.equals(decryptArray("", new int[]{}, false).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1967798203:
                if (methodName.equals(decryptString("",
                        1 - TextUtils.getTrimmedLength("")).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 2058833392:
                if (methodName.equals(decryptString("",
                        1 - (android.os.Process.myPid() >> 22)).intern())) {
                    flowSeed = (flowCounter + 101) % 128;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return this.getValue();
            case 1:
                // The first argument is read as an Object through ArgumentReader and written by
                // setValue, and invoke returns null.
                setValue((T) ArgumentReader.getArgument(args, 0, Object.class));
                return null;
            case 2:
                return this.hasField();
            case 3:
                 {
                    return this.getField();
                }

            case 4:
                 {
                    return this.hasCollection();
                }

            case 5:
                 {
                    return this.getCollection();
                }

            case 6:
                 {
                    return this.hasMap();
                }

            case 7:
                 {
                    return this.getMap();
                }

            case 8:
                 {
                    return this.getProvider();
                }

            case 9:
                 {
                    return this.getTarget();
                }

            default:
                 {
                    return null;
                }
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(x), so the
        // compiler sees the method end there.
        throw (E) thrown;
    }
}
