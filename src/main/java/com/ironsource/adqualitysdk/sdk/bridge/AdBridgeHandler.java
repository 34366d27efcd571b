/*
 * Holds what is gathered about an ad: five string lists that skip duplicates, two AdResult slots
 * and a JSON object of single values, and lets a caller read or change them by passing an
 * operation name to invoke. invoke turns the name into an index in two stages. First it switches
 * on the string's hash code and checks the match with equals against a name built by decryptChars
 * or decryptString. Then it switches on that index to run a getter, adder or setter, taking its
 * first argument from ArgumentReader.getArgument. List adders go through addUnique and
 * addAllUnique, single-value setters write into extras, and toJson collects everything that is set
 * into one new object. Both name builders keep their working state in static fields of WordTables
 * and DecodeState and lock on those classes' lock objects, so calls from different threads take
 * turns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects string lists, two {@link AdResult} values and a JSON object of extras,
 * and exposes them by method name through {@link #invoke}.
 */
public class AdBridgeHandler extends ArgumentReader implements Invocable {
    /**
     * Each list keeps insertion order. Through the adders it receives no duplicate and no null or
     * empty string. The getters hand out this same list object, so a caller that changes the
     * returned list changes what toJson later writes.
     */
    private final List<String> urls = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the single values (url, tag, event, error, path, request id) under JsonKeys names.
     * setExtras replaces the whole object, so values stored earlier by the single-value setters
     * are lost when it is called.
     */
    private JSONObject extras = new JSONObject();
    private static int seedA = 1;
    private static int seedB = 0;
    /**
     * Static tables read by the two name builders. Being static, they are shared by every
     * instance; decryptString works on a clone of roundKeys, never on the array itself.
     */
    private static int[] roundKeys = {};
    private static char[] alphabet = {};
    /**
     * Grid width for decryptChars: a character code ch is placed at row ch / alphabetSize and
     * column ch % alphabetSize of the alphabet grid.
     */
    private static char alphabetSize = 5;
    /**
     * Both AdResult slots start as null and can only be set to a non-null value. A null slot is
     * left out of toJson, and invoke returns null for it.
     */
    private AdResult primaryAd;
    private AdResult secondaryAd;

    /**
     * Builds a new object on each call, so later changes here do not show in an object already
     * returned. Each list becomes a JSONArray under its key only when it holds at least one entry,
     * so an empty list leaves its key out rather than writing an empty array.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (primaryAd != null) {
                // Stores the AdResult's getValue() result, not the AdResult itself, so the output
                // holds plain JSON values only.
                json.put(JsonKeys.PRIMARY_AD, primaryAd.getValue());
            }
            if (secondaryAd != null) {
                json.put(JsonKeys.SECONDARY_AD, secondaryAd.getValue());
            }
            if (urls.size() > 0) {
                json.put(JsonKeys.URL, new JSONArray(urls));
            }
            if (tags.size() > 0) {
                json.put(JsonKeys.TAG, new JSONArray(tags));
            }
            if (paths.size() > 0) {
                json.put(JsonKeys.PATH, new JSONArray(paths));
            }
            if (errors.size() > 0) {
                json.put(JsonKeys.ERROR, new JSONArray(errors));
            }
            if (events.size() > 0) {
                json.put(JsonKeys.EVENT, new JSONArray(events));
                seedB = (seedA + 53) % 128;
            }
        } catch (JSONException unused) {
            return json;
        }
        try {
            if (extras.length() > 0) {
                // extras goes in as its string form, so a reader gets one string under EXTRAS and
                // has to parse it to reach the nested values. An empty extras object adds no key
                // at all.
                json.putOpt(JsonKeys.EXTRAS, extras.toString());
                seedB = (seedA + 45) % 128;
            }
        } catch (JSONException unused) {
        }
        return json;
    }

    /**
     * Returns the live errors list, not a copy, the same way getTags, getPaths, getUrls and
     * getEvents return their own lists.
     */
    private List<String> getErrors() {
        int i = seedB;
        int i2 = i + 49;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        List<String> list = errors;
        i += 111;
        seedA = i % 128;
        return list;
    }

    private List<String> getTags() {
        seedB = (seedA + 41) % 128;
        List<String> list = tags;
        seedA = (seedB + 77) % 128;
        return list;
    }

    private List<String> getPaths() {
        int i = seedB = (seedA + 65) % 128;
        List<String> list = paths;
        int i2 = i + 119;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return list;
    }

    private List<String> getUrls() {
        int i = seedB;
        List<String> list = urls;
        int i2 = i + 95;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 45 / 0;
        }
        return list;
    }

    private List<String> getEvents() {
        int i = seedA;
        int i2 = i + 119;
        seedB = i2 % 128;
        List<String> list;
        if (i2 % 2 != 0) {
            list = events;
            int i3 = 55 / 0;
        } else {
            list = events;
        }
        i += 69;
        seedB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Runs one named operation against this object's state. Reads return a value, and writes and
     * list adds return null. An unknown name also returns null and changes nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(String str, List<Object> list, CallContext callContext) {
        char c;
        // The hash code only narrows the choice. Each case still calls equals against the built
        // name, so a different string with the same hash code falls through to c = 65535. That
        // value matches no case in the second switch and so gives null.
        switch (str.hashCode()) {
            case -1836320845:
                float minVolume = AudioTrack.getMinVolume();
                // The length and key byte passed to decryptChars come from fixed platform calls
                // plus constants. Changing either one changes the built name, and the matching
                // caller string would then stop being recognised.
                if (str.equals(decryptChars((minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 12, "", (byte) (Color.rgb(0, 0, 0) + 16777278)).intern())) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case -1833890347:
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decryptChars(12 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)), "", (byte) (Color.blue(0) + 8)).intern())) {
                    c = 9;
                    break;
                }
                c = 65535;
                break;
            case -1803337567:
                int[] iArr = new int[0];
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decryptString(iArr, 20 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern())) {
                    c = 27;
                    break;
                }
                c = 65535;
                break;
            case -1712168770:
                if (str.equals(decryptChars(android.os.Process.getGidForName("") + 12, "", (byte) (25 - TextUtils.indexOf("", '0'))).intern())) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -1409157227:
                if (str.equals(decryptString(new int[0], 13 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    c = 0;
                    seedB = (seedA + 125) % 128;
                    break;
                }
                c = 65535;
                break;
            case -1362450249:
                if (str.equals(decryptString(new int[0], Color.blue(0) + 15).intern())) {
                    c = '!';
                    seedA = (seedB + 69) % 128;
                    break;
                }
                c = 65535;
                break;
            case -1273813711:
                if (str.equals(decryptChars(16 - android.os.Process.getGidForName(""), "", (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 107)).intern())) {
                    int i = seedA + 109;
                    seedB = i % 128;
                    if (i % 2 != 0) {
                        c = '*';
                    } else {
                        c = 23;
                    }
                    break;
                }
                c = 65535;
                break;
            case -1249364341:
                int myPid = android.os.Process.myPid();
                if (str.equals(decryptString(new int[0], 6 - (myPid >> 22)).intern())) {
                    c = 31;
                    break;
                }
                c = 65535;
                break;
            case -1245993915:
                if (str.equals(decryptChars(17 - TextUtils.getTrimmedLength(""), "", (byte) (View.getDefaultSize(0, 0) + 29)).intern())) {
                    c = 22;
                    break;
                }
                c = 65535;
                break;
            case -1190960472:
                if (str.equals(decryptString(new int[0], 21 - Color.alpha(0)).intern())) {
                    c = 29;
                    break;
                }
                c = 65535;
                break;
            case -1099149698:
                if (str.equals(decryptString(new int[0], (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22).intern())) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -1091371232:
                if (str.equals(decryptChars(Color.alpha(0) + 13, "", (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10)).intern())) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case -1016025794:
                if (str.equals(decryptChars((byte) KeyEvent.getModifierMetaStateMask() + 13, "", (byte) (47 - Drawable.resolveOpacity(0, 0))).intern())) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case -924327250:
                int myTid = android.os.Process.myTid();
                if (str.equals(decryptChars((myTid >> 22) + 14, "", (byte) (62 - View.combineMeasuredStates(0, 0))).intern())) {
                    c = '\f';
                    seedB = (seedA + 89) % 128;
                    break;
                }
                c = 65535;
                break;
            case -905814529:
                if (str.equals(decryptString(new int[0], 6 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    c = ' ';
                    break;
                }
                c = 65535;
                break;
            case -890333697:
                if (str.equals(decryptString(new int[0], TextUtils.getTrimmedLength("") + 15).intern())) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -887729623:
                if (str.equals(decryptChars(TextUtils.indexOf("", "", 0, 0) + 12, "", (byte) (85 - ImageFormat.getBitsPerPixel(0))).intern())) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -869156349:
                if (str.equals(decryptString(new int[0], TextUtils.indexOf("", '0', 0, 0) + 7).intern())) {
                    c = '\"';
                    break;
                }
                c = 65535;
                break;
            case -747967915:
                if (str.equals(decryptChars((ViewConfiguration.getTouchSlop() >> 8) + 10, "", (byte) (TextUtils.indexOf("", "") + 80)).intern())) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case -333660891:
                int longPressTimeout = 17 - (ViewConfiguration.getLongPressTimeout() >> 16);
                float maxVolume2 = AudioTrack.getMaxVolume();
                if (str.equals(decryptChars(longPressTimeout, "", (byte) ((maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1)) + 125)).intern())) {
                    c = 24;
                    break;
                }
                c = 65535;
                break;
            case -259609707:
                if (str.equals(decryptChars(19 - TextUtils.indexOf("", ""), "", (byte) (Color.blue(0) + 125)).intern())) {
                    c = 28;
                    seedB = (seedA + 95) % 128;
                    break;
                }
                c = 65535;
                break;
            case -140869031:
                int[] iArr2 = new int[0];
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decryptString(iArr2, 19 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))).intern())) {
                    c = 20;
                    break;
                }
                c = 65535;
                break;
            case 20418827:
                if (str.equals(decryptChars(KeyEvent.keyCodeFromString("") + 15, "", (byte) (1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).intern())) {
                    c = 17;
                    break;
                }
                c = 65535;
                break;
            case 108267695:
                float length = PointF.length(0.0f, 0.0f);
                if (str.equals(decryptChars(16 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), "", (byte) (Color.alpha(0) + 44)).intern())) {
                    c = 25;
                    break;
                }
                c = 65535;
                break;
            case 177098421:
                if (str.equals(decryptString(new int[0], TextUtils.indexOf("", '0', 0) + 12).intern())) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case 213978610:
                int pressedStateDuration = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(decryptChars(pressedStateDuration, "", (byte) ((complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 84)).intern())) {
                    c = 18;
                    seedB = (seedA + 113) % 128;
                    break;
                }
                c = 65535;
                break;
            case 779164621:
                long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
                if (str.equals(decryptChars(19 - (currentThreadTimeMillis2 < -1L ? -1 : (currentThreadTimeMillis2 == -1L ? 0 : 1)), "", (byte) (ExpandableListView.getPackedPositionGroup(0L) + 119)).intern())) {
                    int i2 = seedA + 105;
                    seedB = i2 % 128;
                    if (i2 % 2 != 0) {
                        c = '\t';
                    } else {
                        c = 19;
                    }
                    break;
                }
                c = 65535;
                break;
            case 801466981:
                if (str.equals(decryptChars(13 - TextUtils.indexOf("", ""), "", (byte) (Color.green(0) + 40)).intern())) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case 1195083870:
                float complexToFloat2 = TypedValue.complexToFloat(0);
                if (str.equals(decryptChars(12 - (complexToFloat2 > 0.0f ? 1 : (complexToFloat2 == 0.0f ? 0 : -1)), "", (byte) ((android.os.Process.myTid() >> 22) + 85)).intern())) {
                    c = 16;
                    break;
                }
                c = 65535;
                break;
            case 1323380041:
                if (str.equals(decryptChars(TextUtils.indexOf("", "", 0, 0) + 12, "", (byte) (47 - Color.blue(0))).intern())) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1340011123:
                if (str.equals(decryptString(new int[0], 10 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    int i3 = seedA + 93;
                    seedB = i3 % 128;
                    if (i3 % 2 != 0) {
                        c = 2;
                    } else {
                        c = 3;
                    }
                    break;
                }
                c = 65535;
                break;
            case 1345250484:
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (str.equals(decryptChars((complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 21, "", (byte) (Color.blue(0) + 82)).intern())) {
                    int i4 = seedB + 59;
                    seedA = i4 % 128;
                    if (i4 % 2 == 0) {
                        c = '\t';
                    } else {
                        c = 30;
                    }
                    break;
                }
                c = 65535;
                break;
            case 1939710523:
                if (str.equals(decryptChars(16 - TextUtils.indexOf("", ""), "", (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 56)).intern())) {
                    c = 26;
                    break;
                }
                c = 65535;
                break;
            case 2108820561:
                int[] iArr3 = new int[0];
                float maxVolume3 = AudioTrack.getMaxVolume();
                if (str.equals(decryptString(iArr3, 18 - (maxVolume3 > 0.0f ? 1 : (maxVolume3 == 0.0f ? 0 : -1))).intern())) {
                    c = 21;
                    break;
                }
                c = 65535;
                break;
            case 2109208793:
                int[] iArr4 = new int[0];
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decryptString(iArr4, 15 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))).intern())) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The index chosen above decides the operation: 0 to 4 return the five lists, 5 and 6
        // return the ad values, 7 to 16 add one string or a list of strings, and 17 upward set or
        // read single values, extras, the request id, hasData and toJson.
        switch (c) {
            case 0:
                return getUrls();
            case 1:
                return getTags();
            case 2:
                return getEvents();
            case 3:
                return getErrors();
            case 4:
                return getPaths();
            case 5: {
                AdResult adResult = getPrimaryAd();
                // Returns the stored value, not the AdResult, and null when no ad has been set.
                return adResult == null ? null : adResult.getValue();
            }
            case 6: {
                AdResult adResult = getSecondaryAd();
                return adResult == null ? null : adResult.getValue();
            }
            case 7:
                // Only the first argument is read, and any extra arguments are ignored. The add
                // itself skips null, empty and duplicate strings, as addUnique shows.
                addUrl(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case '\b':
                // The raw List is passed on unchecked, which is why the method carries
                // @SuppressWarnings. Its elements are treated as strings when addAllUnique walks
                // them.
                addAllUrls(ArgumentReader.getArgument(list, 0, List.class));
                return null;
            case '\t':
                addTag(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case '\n':
                addAllTags(ArgumentReader.getArgument(list, 0, List.class));
                return null;
            case 11:
                addPath(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case '\f':
                addAllPaths(ArgumentReader.getArgument(list, 0, List.class));
                return null;
            case '\r':
                addError(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 14:
                addAllErrors(ArgumentReader.getArgument(list, 0, List.class));
                seedB = (seedA + 59) % 128;
                return null;
            case 15:
                addEvent(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 16:
                addAllEvents(ArgumentReader.getArgument(list, 0, List.class));
                return null;
            case 17:
                // The Integer argument is unboxed and turned into an AdResult by
                // AdResult.fromValue. setPrimaryAd ignores a null result, so the previous ad stays
                // in that case.
                setPrimaryAd(AdResult.fromValue(ArgumentReader.getArgument(list, 0, Integer.class).intValue()));
                return null;
            case 18:
                setSecondaryAd(AdResult.fromValue(ArgumentReader.getArgument(list, 0, Integer.class).intValue()));
                return null;
            case 19:
                setUrl(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 20:
                return getUrl();
            case 21:
                setTag(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 22:
                return getTag();
            case 23:
                setEvent(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 24:
                return getEvent();
            case 25:
                setError(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 26:
                // Reads the error string from extras, not from the errors list. The two are
                // separate stores, and setting one does not change the other.
                return getErrorText();
            case 27:
                setPath(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case 28:
                return getPath();
            case 29:
                return getExtras();
            case 30:
                // Replaces the whole extras object, so url, tag, event, error, path and request id
                // all come from the new object after this call.
                setExtras(ArgumentReader.getArgument(list, 0, JSONObject.class));
                return null;
            case 31:
                return getRequestId();
            case ' ':
                setRequestId(ArgumentReader.getArgument(list, 0, String.class));
                return null;
            case '!':
                // The boolean from hasData is returned boxed as a Boolean.
                return hasData();
            case '\"':
                // The object is built fresh on each call, as toJson shows.
                return toJson();
            default:
                return null;
        }
    }

    /**
     * @return true if urls, tags or events are non-empty.
     */
    private Object hasData() {
        seedB = (seedA + 83) % 128;
        boolean z;
        // Checks the lists in order: urls, then tags, and events only when both are empty. paths
        // and errors never count toward the result.
        if (urls.size() <= 0 && tags.size() <= 0) {
            int i = seedA + 123;
            seedB = i % 128;
            if (i % 2 != 0) {
                events.size();
                throw null;
            }
            z = events.size() > 0;
        } else {
            z = true;
        }
        return z;
    }

    private String getErrorText() {
        int i = seedA + 85;
        seedB = i % 128;
        if (i % 2 != 0) {
            extras.optString(JsonKeys.ERROR);
            throw null;
        }
        // optString gives an empty string when the key is absent, so a caller cannot tell a
        // missing error from one that was set to an empty string. The other single-value getters
        // behave the same way.
        return extras.optString(JsonKeys.ERROR);
    }

    private String getPath() {
        int i = seedB + 49;
        seedA = i % 128;
        if (i % 2 == 0) {
            extras.optString(JsonKeys.PATH);
            throw null;
        }
        // Reads the path under JsonKeys.PATH inside extras. This is a separate store from the
        // paths list.
        String optString = extras.optString(JsonKeys.PATH);
        int i2 = seedB + 83;
        seedA = i2 % 128;
        if (i2 % 2 != 0) {
            return optString;
        }
        throw null;
    }

    private String getRequestId() {
        int i = seedA + 55;
        seedB = i % 128;
        if (i % 2 != 0) {
            extras.optString(JsonKeys.REQUEST_ID);
            throw null;
        }
        // The request id lives only in extras, under JsonKeys.REQUEST_ID, so setExtras can replace
        // or remove it.
        String optString = extras.optString(JsonKeys.REQUEST_ID);
        seedA = (seedB + 1) % 128;
        return optString;
    }

    private JSONObject getExtras() {
        int i = seedA = (seedB + 81) % 128;
        // Returns the live extras object, so changes the caller makes to it show up in later reads
        // and in toJson.
        JSONObject jSONObject = extras;
        seedB = (i + 53) % 128;
        return jSONObject;
    }

    private AdResult getSecondaryAd() {
        int i = seedA = (seedB + 37) % 128;
        AdResult adResult = secondaryAd;
        seedB = (i + 99) % 128;
        return adResult;
    }

    private AdResult getPrimaryAd() {
        int i = seedB;
        AdResult adResult = primaryAd;
        int i2 = i + 67;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 87 / 0;
        }
        return adResult;
    }

    private String getUrl() {
        seedB = (seedA + 63) % 128;
        // Empty string when no url has been stored, as with the other optString reads.
        String optString = extras.optString(JsonKeys.URL);
        seedA = (seedB + 93) % 128;
        return optString;
    }

    private String getEvent() {
        seedA = (seedB + 91) % 128;
        String optString = extras.optString(JsonKeys.EVENT);
        int i = seedB + 31;
        seedA = i % 128;
        if (i % 2 != 0) {
            return optString;
        }
        throw null;
    }

    private void setEvent(String str) {
        seedA = (seedB + 107) % 128;
        try {
            // put overwrites any earlier event under the same key. Only the last value set is
            // kept, unlike addEvent, which adds to the list.
            extras.put(JsonKeys.EVENT, str);
        } catch (JSONException unused) {
            // If the put throws JSONException, the method just returns and extras stays as it was.
            return;
        }
        int i = seedA + 101;
        seedB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private String getTag() {
        int i = seedB + 23;
        seedA = i % 128;
        if (i % 2 == 0) {
            extras.optString(JsonKeys.TAG);
            throw null;
        }
        return extras.optString(JsonKeys.TAG);
    }

    private void setRequestId(String str) {
        int i = seedA + 5;
        seedB = i % 128;
        int i2 = i % 2;
        try {
            if (i2 == 0) {
                // Both branches store the id the same way. An earlier id under this key is
                // overwritten.
                extras.put(JsonKeys.REQUEST_ID, str);
            } else {
                extras.put(JsonKeys.REQUEST_ID, str);
                throw null;
            }
        } catch (JSONException unused) {
            return;
        }
        seedB = (seedA + 75) % 128;
    }

    private void setPath(String str) {
        int i = seedB + 115;
        seedA = i % 128;
        int i2 = i % 2;
        try {
            if (i2 != 0) {
                // A failed put leaves extras unchanged and ends the method early.
                extras.put(JsonKeys.PATH, str);
            } else {
                extras.put(JsonKeys.PATH, str);
                int i3 = 76 / 0;
            }
        } catch (JSONException unused) {
            return;
        }
        int i4 = seedA + 13;
        seedB = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    private void setUrl(String str) {
        int i = seedA + 21;
        seedB = i % 128;
        int i2 = i % 2;
        try {
            if (i2 == 0) {
                // Stores a single url in extras. This is separate from the urls list filled by
                // addUrl.
                extras.put(JsonKeys.URL, str);
            } else {
                extras.put(JsonKeys.URL, str);
                int i3 = 89 / 0;
            }
        } catch (JSONException unused) {
        }
    }

    private void setTag(String str) {
        int i = seedB + 45;
        seedA = i % 128;
        int i2 = i % 2;
        try {
            if (i2 == 0) {
                // Both branches write the tag to extras under JsonKeys.TAG, overwriting any
                // previous tag.
                extras.put(JsonKeys.TAG, str);
                throw null;
            } else {
                extras.put(JsonKeys.TAG, str);
            }
        } catch (JSONException unused) {
        }
    }

    private void setError(String str) {
        seedB = (seedA + 101) % 128;
        try {
            // Overwrites any earlier error text. A JSONException from put is swallowed, so the
            // caller gets no signal.
            extras.put(JsonKeys.ERROR, str);
            int i = seedA + 77;
            seedB = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        } catch (JSONException unused) {
        }
    }

    /** Adds a non-empty string to the list unless it is already there. */
    private static void addUnique(String str, List<String> list) {
        int i = seedB + 69;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i2 = 92 / 0;
        }
        // A null target list or a null or empty string makes this a no-op. TextUtils.isEmpty
        // treats null as empty.
        if (list != null) {
            if (!TextUtils.isEmpty(str)) {
                int i3 = seedB + 109;
                seedA = i3 % 128;
                if (i3 % 2 == 0) {
                    list.contains(str);
                    throw null;
                } else if (!list.contains(str)) {
                    list.add(str);
                    seedA = (seedB + 41) % 128;
                }
            }
        }
    }

    private static void addAllUnique(List<String> list, List<String> list2) {
        int i = seedA + 55;
        seedB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // A null source list is ignored. Each element goes through addUnique, so duplicates within
        // the source and entries already present are both dropped, and empty strings are skipped.
        if (list != null) {
            for (String str : list) {
                seedA = (seedB + 1) % 128;
                addUnique(str, list2);
                seedA = (seedB + 33) % 128;
            }
        }
    }

    private void addUrl(String str) {
        int i = seedB + 115;
        seedA = i % 128;
        if (i % 2 == 0) {
            addUnique(str, urls);
            int i2 = 20 / 0;
        } else {
            // The url goes into the urls list, not into extras. getUrl reads extras and does not
            // see it.
            addUnique(str, urls);
        }
        seedA = (seedB + 61) % 128;
    }

    private void addTag(String str) {
        seedA = (seedB + 121) % 128;
        addUnique(str, tags);
        int i = seedB + 29;
        seedA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private void addAllTags(List<String> list) {
        int i = seedB + 61;
        seedA = i % 128;
        if (i % 2 == 0) {
            addAllUnique(list, tags);
            throw null;
        }
        // tags receives each new, non-empty entry of the argument in its order. Entries already
        // present keep their earlier position.
        addAllUnique(list, tags);
    }

    private void addAllUrls(List<String> list) {
        int i = seedA + 103;
        seedB = i % 128;
        if (i % 2 != 0) {
            addAllUnique(list, urls);
            throw null;
        }
        addAllUnique(list, urls);
    }

    private void addEvent(String str) {
        int i = seedA + 49;
        seedB = i % 128;
        if (i % 2 != 0) {
            addUnique(str, events);
            int i2 = 75 / 0;
            return;
        }
        addUnique(str, events);
    }

    private void addAllPaths(List<String> list) {
        seedB = (seedA + 101) % 128;
        // Adds into paths with the same rules, leaving out empty or repeated paths.
        addAllUnique(list, paths);
        seedA = (seedB + 95) % 128;
    }

    private void addAllErrors(List<String> list) {
        seedA = (seedB + 33) % 128;
        addAllUnique(list, errors);
        int i = seedB + 9;
        seedA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private void addPath(String str) {
        seedB = (seedA + 61) % 128;
        addUnique(str, paths);
        int i = seedA + 109;
        seedB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private void addError(String str) {
        seedA = (seedB + 95) % 128;
        // Adds to the errors list only. The single error text in extras set by setError is not
        // touched.
        addUnique(str, errors);
        int i = seedB + 7;
        seedA = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }

    private void addAllEvents(List<String> list) {
        seedB = (seedA + 63) % 128;
        addAllUnique(list, events);
        int i = seedB + 93;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i2 = 92 / 0;
        }
    }

    private void setSecondaryAd(AdResult adResult) {
        int i = seedA + 61;
        int i2 = i % 128;
        seedB = i2;
        if (i % 2 != 0) {
            throw null;
        }
        // A null ad is ignored, so the slot keeps its previous value rather than being cleared.
        if (adResult != null) {
            secondaryAd = adResult;
        }
        i2 += 65;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 86 / 0;
        }
    }

    private void setExtras(JSONObject jSONObject) {
        seedB = (seedA + 7) % 128;
        // extras becomes whatever JsonUtils.copyJsonSafe returns for the argument, and the
        // previous object is dropped.
        extras = JsonUtils.copyJsonSafe(jSONObject);
        seedA = (seedB + 1) % 128;
    }

    private void setPrimaryAd(AdResult adResult) {
        // A null ad leaves primaryAd as it was, so there is no way to clear it through this
        // method.
        if (adResult != null) {
            seedB = (seedA + 41) % 128;
            primaryAd = adResult;
        }
        int i = seedB + 31;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i2 = 39 / 0;
        }
    }

    /** Decodes a string from pairs of packed ints using the round keys. */
    private static String decryptString(int[] iArr, int i) {
        String str;
        // WordTables.keyIndex, wordCount and rounds are static scratch fields, so the whole
        // conversion holds WordTables.lock. Without the lock, two threads would overwrite each
        // other's halfway values.
        synchronized (WordTables.lock) {
            char[] cArr = new char[4];
            // Each pair of ints in the input yields four chars, so the output buffer is twice the
            // input length. The loop reads iArr[i2 + 1], so the input needs an even length.
            char[] cArr2 = new char[iArr.length << 1];
            // Works on a clone, so the reverseArray calls below change only this local copy, and
            // roundKeys stays the same for later calls.
            int[] array = roundKeys.clone();
            WordTables.keyIndex = 0;
            while (true) {
                int i2 = WordTables.keyIndex;
                if (i2 >= iArr.length) {
                    // Only the first i chars are kept, so the length argument lets the result drop
                    // padding at the end of the last block.
                    str = new String(cArr2, 0, i);
                    break;
                }
                // Splits the two ints of a block into four 16-bit chars, then packs them into two
                // 32-bit halves held in wordCount and rounds.
                int i3 = iArr[i2];
                cArr[0] = (char) (i3 >> 16);
                cArr[1] = (char) i3;
                cArr[2] = (char) (iArr[i2 + 1] >> 16);
                cArr[3] = (char) iArr[i2 + 1];
                WordTables.wordCount = (cArr[0] << 16) + cArr[1];
                WordTables.rounds = (cArr[2] << 16) + cArr[3];
                WordTables.reverseArray(array);
                // Sixteen rounds: mix a key into the left half, pass it through
                // WordTables.transformWord, XOR the result into the right half, then swap the
                // halves. The first sixteen entries of the key array are used, one per round.
                for (int i4 = 0; i4 < 16; i4++) {
                    WordTables.wordCount ^= array[i4];
                    WordTables.rounds = WordTables.transformWord(WordTables.wordCount) ^ WordTables.rounds;
                    int i5 = WordTables.wordCount;
                    WordTables.wordCount = WordTables.rounds;
                    WordTables.rounds = i5;
                }
                // Undoes the last swap of the loop, then XORs the two remaining keys, array[16]
                // and array[17], into the halves. This requires the key array to hold at least
                // eighteen entries.
                int i6 = WordTables.wordCount;
                WordTables.wordCount = WordTables.rounds;
                WordTables.rounds = i6;
                WordTables.rounds ^= array[16];
                WordTables.wordCount ^= array[17];
                int i7 = WordTables.keyIndex;
                int i8 = WordTables.wordCount;
                // Unsigned shifts split each half back into two chars, so the high bits come out
                // as they are without sign extension.
                cArr[0] = (char) (i8 >>> 16);
                cArr[1] = (char) i8;
                int i9 = WordTables.rounds;
                cArr[2] = (char) (i9 >>> 16);
                cArr[3] = (char) i9;
                WordTables.reverseArray(array);
                int i10 = WordTables.keyIndex;
                // The four chars for block k are written starting at index 2k. For example, the
                // block at keyIndex 2 fills output slots 4 to 7.
                cArr2[i10 << 1] = cArr[0];
                cArr2[(i10 << 1) + 1] = cArr[1];
                cArr2[(i10 << 1) + 2] = cArr[2];
                cArr2[(i10 << 1) + 3] = cArr[3];
                WordTables.keyIndex = i10 + 2;
            }
        }
        return str;
    }

    /** Decodes a string by character pairs against the alphabet grid. */
    private static String decryptChars(int i, String str, byte b) {
        char[] cArr;
        // A null string gives a null char array. The reads below would then fail as soon as the
        // length asks for any character.
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // The pair positions and grid coordinates are kept in static DecodeState fields, so the
        // whole routine runs under DecodeState.lock.
        synchronized (DecodeState.lock) {
            char[] cArr2 = alphabet;
            char c = alphabetSize;
            // The result has exactly i chars, and i is also the number of input chars read.
            char[] cArr3 = new char[i];
            // With an odd length, the last char is only shifted down by the key byte b, and the
            // pair loop below covers the even-length prefix. For example, length 5 shifts char 4
            // and handles pairs 0-1 and 2-3.
            if (i % 2 != 0) {
                i--;
                cArr3[i] = (char) (cArr[i] - b);
            }
            if (i > 1) {
                DecodeState.indexA = 0;
                while (true) {
                    int i3 = DecodeState.indexA;
                    if (i3 >= i) {
                        break;
                    }
                    DecodeState.charB = cArr[i3];
                    DecodeState.charA = cArr[DecodeState.indexA + 1];
                    // Two equal chars in a pair are each shifted down by b and do not use the
                    // grid.
                    if (DecodeState.charB == DecodeState.charA) {
                        cArr3[DecodeState.indexA] = (char) (DecodeState.charB - b);
                        cArr3[DecodeState.indexA + 1] = (char) (DecodeState.charA - b);
                    } else {
                        // Turns each char of the pair into grid coordinates: row from dividing by
                        // the width, column from the remainder.
                        int i4 = DecodeState.charB / c;
                        DecodeState.indexB = i4;
                        DecodeState.modA = DecodeState.charB % c;
                        DecodeState.valueA = DecodeState.charA / c;
                        DecodeState.modB = DecodeState.charA % c;
                        // Same column: each char moves up one row, with wraparound. Adding c - 1
                        // before % c keeps the row in range 0 to c - 1, so row 0 moves to the last
                        // row.
                        if (DecodeState.modA == DecodeState.modB) {
                            DecodeState.indexB = ((DecodeState.indexB + c) - 1) % c;
                            DecodeState.valueA = ((DecodeState.valueA + c) - 1) % c;
                            int i5 = (DecodeState.indexB * c) + DecodeState.modA;
                            int i6 = (DecodeState.valueA * c) + DecodeState.modB;
                            int i7 = DecodeState.indexA;
                            cArr3[i7] = cArr2[i5];
                            cArr3[i7 + 1] = cArr2[i6];
                        } else if (i4 == DecodeState.valueA) {
                            DecodeState.modA = ((DecodeState.modA + c) - 1) % c;
                            DecodeState.modB = ((DecodeState.modB + c) - 1) % c;
                            int i8 = (DecodeState.indexB * c) + DecodeState.modA;
                            int i9 = (DecodeState.valueA * c) + DecodeState.modB;
                            int i10 = DecodeState.indexA;
                            cArr3[i10] = cArr2[i8];
                            cArr3[i10 + 1] = cArr2[i9];
                        } else {
                            int i11 = (DecodeState.indexB * c) + DecodeState.modB;
                            int i12 = (DecodeState.valueA * c) + DecodeState.modA;
                            int i13 = DecodeState.indexA;
                            cArr3[i13] = cArr2[i11];
                            cArr3[i13 + 1] = cArr2[i12];
                        }
                    }
                    DecodeState.indexA += 2;
                }
            }
            // The result is built from the filled buffer. str is reused here, so the input string
            // is no longer needed once its chars have been copied.
            str = new String(cArr3);
        }
        return str;
    }
}
