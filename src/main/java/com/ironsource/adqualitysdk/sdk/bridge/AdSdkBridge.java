/*
 * Bridges to the com.facebook.ads SDK, giving a BridgeBase subclass typed access to that SDK's
 * classes and objects. findClassByName resolves a requested name to one of the SDK classes, or to
 * a local class, by matching the name's hash code first and then comparing the full string.
 * getCallbackTable registers named Handler2 entries that cast their parameter list and call the
 * package-level call* wrappers, which delegate to private helpers that read placement data, set
 * listeners or wrap a view map. All names are built at run time by decodeShifted, decodeBits or
 * keyName; each serializes its shared static scratch state on a lock object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdSdkBridge
    extends BridgeBase
{

  // Counters stepped by the obfuscated control flow.
  private static int opCounter = 1;
  /**
   * Source characters for decodeBits, which copies a slice of this table chosen by its params
   * before transforming it.
   */
  private static char[] charTable = {};
  /**
   * Subtracted from every character in decodeShifted; the parameter of the same name there shadows
   * it, so that method reads it as AdSdkBridge.shiftKey.
   */
  private static int shiftKey = 188;
  private static int opIndex;

  /**
   * The prefix is only handed to BridgeBase; this class does not read it.
   */
  public AdSdkBridge(final String sdkClassPrefix) {
    super(sdkClassPrefix);
  }

  /**
   * Builds a name with decodeBits and interns it, so equal results share one String instance and
   * can be compared by reference.
   */
  private static String resolveKeyName() {
    opCounter = (opIndex + 55) % 128;
    String resolved = decodeBits("", new int[] {}, true).intern();
    int step = opIndex + 71;
    opCounter = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return resolved;
  }

  /**
   * Builds a name with decodeShifted, taking one of two argument sets depending on the parity of
   * the counter step, and interns the result.
   */
  private static String resolveKeyNameAlt() {
    int step = opCounter + 43;
    opIndex = step % 128;
    return (step % 2 != 0
        ? decodeShifted(true, "",
            100 - View.resolveSizeAndState(0, 1, 0), 36 / (android.os.Process.myTid() % 127),
            (ViewConfiguration.getDoubleTapTimeout() + 85) * 29868)
        : decodeShifted(true, "",
            33 - View.resolveSizeAndState(0, 0, 0), (android.os.Process.myTid() >> 22) + 34,
            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 288)).intern();
  }

  /**
   * Returns the SDK's shared loader as given by DynamicLoaderFactory.getDynamicLoader.
   */
  private static DynamicLoader getDynamicLoader() {
    int step = opCounter + 125;
    opIndex = step % 128;
    if (step % 2 != 0) {
      DynamicLoader dynamicLoader = DynamicLoaderFactory.getDynamicLoader();
      int trap = 58 / 0;
      return dynamicLoader;
    }
    return DynamicLoaderFactory.getDynamicLoader();
  }

  /**
   * Package-level entry used by the callback table; delegates to getDynamicLoader.
   */
  static DynamicLoader callGetDynamicLoader() {
    int step = opCounter + 113;
    opIndex = step % 128;
    if (step % 2 != 0) {
      getDynamicLoader();
      throw null;
    }
    return getDynamicLoader();
  }

  /**
   * Entry used by the callback table; delegates to resolveKeyName and returns its interned string.
   */
  static String callResolveKeyName() {
    opIndex = (opCounter + 21) % 128;
    String result = resolveKeyName();
    int step = opCounter + 123;
    opIndex = step % 128;
    if (step % 2 != 0) {
      int trap = 50 / 0;
    }
    return result;
  }

  /**
   * Entry used by the callback table; delegates to resolveKeyNameAlt and then steps the counters.
   */
  static String callResolveKeyNameAlt() {
    opIndex = (opCounter + 1) % 128;
    String result = resolveKeyNameAlt();
    opCounter = (opIndex + 63) % 128;
    return result;
  }

  /**
   * Entry for the listener handler; hands both arguments on to setViewListener.
   */
  static void callSetViewListener(final AdView adView, final AdListener listener) {
    int step = opIndex + 39;
    opCounter = step % 128;
    int parity = step % 2;
    setViewListener(adView, listener);
    if (parity == 0) {
      throw null;
    }
  }

  /**
   * Entry for the placement-id handler; returns whatever getPlacementIdOf reads from the view.
   */
  static String callGetPlacementIdOf(final AdView adView) {
    int step = opCounter + 27;
    opIndex = step % 128;
    if (step % 2 != 0) {
      getPlacementIdOf(adView);
      throw null;
    }
    String result = getPlacementIdOf(adView);
    opCounter = (opIndex + 59) % 128;
    return result;
  }

  /**
   * Entry for the handler that reads a placement id from any Ad, delegating to getAdPlacementId.
   */
  static String callGetAdPlacementId(final Ad ad) {
    int step = opCounter + 17;
    opIndex = step % 128;
    if (step % 2 != 0) {
      getAdPlacementId(ad);
      throw null;
    }
    String result = getAdPlacementId(ad);
    int next = opCounter + 89;
    opIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return result;
  }

  /**
   * Static entry that needs the bridge passed in, because wrapViewMap is an instance method: the
   * new map must be bound to that bridge.
   */
  static WeakHashMap callWrapViewMap(final AdSdkBridge bridge, final WeakHashMap map, final CallContext callContext) {
    int step = opCounter + 63;
    opIndex = step % 128;
    if (step % 2 != 0) {
      bridge.wrapViewMap(map, callContext);
      throw null;
    }
    return bridge.wrapViewMap(map, callContext);
  }

  /**
   * Entry for the placement-type handler; delegates to getPlacementTypeOf.
   */
  static AdPlacementType callGetPlacementTypeOf(final AdAdapter adAdapter) {
    opIndex = (opCounter + 121) % 128;
    AdPlacementType type = getPlacementTypeOf(adAdapter);
    int step = opIndex + 125;
    opCounter = step % 128;
    if (step % 2 == 0) {
      int trap = 65 / 0;
    }
    return type;
  }

  /**
   * Entry for the interstitial listener handler; delegates to setInterstitialListener.
   */
  static void callSetInterstitialListener(final InterstitialAd ad, final InterstitialAdListener listener) {
    int step = opCounter + 95;
    opIndex = step % 128;
    int parity = step % 2;
    setInterstitialListener(ad, listener);
    if (parity != 0) {
      throw null;
    }
    opCounter = (opIndex + 79) % 128;
  }

  // Decodes a string by shifting each char, rotating and optionally reversing the result.
  private static String decodeShifted(final boolean state, final String source, final int shiftKey, final int length, final int rotation) {
    // The work runs under ShiftCipherState.lock because the loop index and current char live in
    // shared static fields; two threads decoding at once would overwrite each other's position.
    final char[] chars = (source != null) ? source.toCharArray() : null;
    synchronized (ShiftCipherState.lock) {
      final char[] resolved = new char[length];
      ShiftCipherState.index = 0;
      // Each output char is source char plus rotation minus the class field, truncated to 16 bits;
      // e.g. char 300 with rotation 288 gives 300 + 288 − 188 = 400.
      while (ShiftCipherState.index < length) {
        ShiftCipherState.current = chars[ShiftCipherState.index];
        resolved[ShiftCipherState.index] = (char)(ShiftCipherState.current + rotation);
        resolved[ShiftCipherState.index] -= AdSdkBridge.shiftKey;
        ShiftCipherState.index ++;

      }
      // Rotates left by the shiftKey parameter: with length 5 and shift 2, [a,b,c,d,e] becomes
      // [c,d,e,a,b]. The shift must not exceed length or the array copies go out of range.
      if (shiftKey > 0) {
        ShiftCipherState.rotation = shiftKey;
        final char[] temp = new char[length];
        System.arraycopy(resolved, 0, temp, 0, length);
        // Copying from temp rather than resolved keeps the two overlapping moves from reading
        // already overwritten slots.
        System.arraycopy(temp, 0, resolved, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
        System.arraycopy(temp, ShiftCipherState.rotation, resolved, 0, length - ShiftCipherState.rotation);

      }
      final char[] output;
      // When state is true the rotated array is reversed, so [c,d,e,a,b] becomes [b,a,e,d,c].
      if (state) {
        output = new char[length];
        ShiftCipherState.index = 0;
        while (ShiftCipherState.index < length) {
          output[ShiftCipherState.index] = resolved[length - ShiftCipherState.index - 1];
          ShiftCipherState.index ++;

        }
      } else {
        output = resolved;

      }
      return new String(output);

    }
  }

  /**
   * Copies every current mapping of sourceMap into a new ViewReferenceMap tied to this bridge and
   * context. Later changes to sourceMap do not reach the copy, and only puts made on the copy are
   * reported.
   */
  private WeakHashMap<View, WeakReference<Object>> wrapViewMap(final WeakHashMap<View, WeakReference<Object>> sourceMap, final CallContext callContext) {
    WeakHashMap<View, WeakReference<Object>> result = new ViewReferenceMap(sourceMap, callContext);
    opIndex = (opCounter + 23) % 128;
    return result;
  }

  /**
   * Reads the SDK version string through reflection, trying up to three lookups in turn and
   * returning the first that succeeds.
   */
  @Override
  public final String getSdkVersion() {
    opCounter = (opIndex + 65) % 128;
    String version;
    // First attempt: find a String-typed field on AdSdkVersion and read it with get(null), which
    // works only because the field is static.
    try {
      version = (String) ReflectionManager.getInstance().getFieldFinder()
              .findFieldOfType(AdSdkVersion.class, String.class)
              .get(null);

    } catch (Throwable iae) {
      // Second attempt repeats the same lookup, so a one-off failure in the field finder is
      // retried once before falling back.
      try {
        return (String) ReflectionManager.getInstance().getFieldFinder()
                .findFieldOfType(AdSdkVersion.class, String.class)
                .get(null);

      } catch (Throwable iae3) {
        // Last resort: read a static field from the SDK's BuildConfig by a decoded field name.
        try {
          return ReflectionManager.getInstance().getTypeHelper()
                  .readStaticField(BuildConfig.class,
                      decodeShifted(false, "",
                          Drawable.resolveOpacity(0, 0) + 1, 10 - android.os.Process.getGidForName(""),
                          264 - (android.os.Process.myPid() >> 22)).intern());

        } catch (Throwable iae4) {
          // Every failure is absorbed, so callers must handle a null version rather than an
          // exception.
          return null;

        }

      }

    }
    // Only the first attempt reaches this point; the fallbacks return directly.
    opCounter = (opIndex + 33) % 128;
    return version;

  }

  /**
   * Two-stage lookup: the first switch maps the name to a small index, and the second maps that
   * index to a Class. Keeping them apart lets several names share one class.
   */
  @Override
  final Class findClassByName(final String name) {
    int test;
    // Switching on hashCode first means a string is decoded only for the one case whose hash
    // matches. A colliding name still fails the equals check and gets −1.
    switch (name.hashCode()) {
      case -2107186802:
        {
          // Some cases pick between two indexes depending on the counter parity; either one leads
          // to a class in the second switch, or to null if it has no case there.
          if (name.equals(decodeBits(null, new int[] {}, true).intern())) {
            int step = opCounter + 107;
            opIndex = step % 128;
            if (step % 2 != 0) {
              test = 10;
              break;
            }
            test = 19;
            break;
          }
          test = -1;
          break;
        }
      case -1585374524:
        {
          float length = PointF.length(0.0F, 0.0F);
          if (name.equals(decodeShifted(false, "",
              6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), KeyEvent.getDeadChar(0, 0) + 23,
              Gravity.getAbsoluteGravity(0, 0) + 288).intern())) {
            test = 10;
            break;
          }
          test = -1;
          break;
        }
      case -1513928064:
        if (name.equals(decodeShifted(true, "",
            TextUtils.getOffsetBefore("", 0) + 23, (KeyEvent.getMaxKeyCode() >> 16) + 40,
            287 - TextUtils.indexOf("", "", 0)).intern())) {
          test = 13;
          break;
        }
        test = -1;
        break;
      case -1256969519:
        if (name.equals(decodeShifted(false, "",
            5 - TextUtils.indexOf("", '0', 0), View.resolveSizeAndState(0, 0, 0) + 20, 292 - Color.blue(0)).intern())) {
          test = 20;
          break;
        }
        test = -1;
        break;
      case -501313640:
        if (name.equals(decodeBits("", new int[] {}, true).intern())) {
          test = 14;
          break;
        }
        test = -1;
        break;
      case -498709917:
        if (name.equals(decodeShifted(true, "",
            MotionEvent.axisFromString("") + 22, 22 - View.resolveSizeAndState(0, 0, 0),
            291 - Color.blue(0)).intern())) {
          test = 8;
          break;
        }
        test = -1;
        break;
      case -105717264:
        if (name.equals(decodeShifted(true, "",
            -16777202 - Color.rgb(0, 0, 0), TextUtils.lastIndexOf("", '0') + 16,
            ExpandableListView.getPackedPositionGroup(0L) + 286).intern())) {
          opIndex = (opCounter + 9) % 128;
          test = 11;
          break;
        }
        test = -1;
        break;
      case 2115:
        if (name.equals(decodeBits("", new int[] {}, true).intern())) {
          opCounter = (opIndex + 97) % 128;
          test = 0;
          break;
        }
        test = -1;
        break;
      case 289409084:
        if (name.equals(decodeBits(null, new int[] {}, true).intern())) {
          test = 6;
          break;
        }
        test = -1;
        break;
      case 320151695:
        if (name.equals(decodeShifted(false, "",
            9 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 14,
            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 290).intern())) {
          test = 9;
          break;
        }
        test = -1;
        break;
      case 435867927:
        {
          int rotation = 9 - (ViewConfiguration.getTapTimeout() >> 16);
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          if (name.equals(decodeShifted(false, "",
              rotation, 22 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
              TextUtils.indexOf("", '0', 0) + 289).intern())) {
            test = 22;
            break;
          }
          test = -1;
          break;
        }
      case 488344453:
        {
          float length = PointF.length(0.0F, 0.0F);
          if (name.equals(decodeShifted(true, "",
              1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
              (ViewConfiguration.getEdgeSlop() >> 16) + 7,
              (ViewConfiguration.getWindowTouchSlop() >> 8) + 286).intern())) {
            int step = opIndex + 59;
            opCounter = step % 128;
            if (step % 2 == 0) {
              test = 4;
              break;
            }
            test = 2;
            break;
          }
          test = -1;
          break;
        }
      case 535330969:
        {
          if (name.equals(decodeBits("", new int[] {}, true).intern())) {
            int step = opIndex + 111;
            opCounter = step % 128;
            test = step % 2 == 0 ? 101 : 12;
            break;
          }
          test = -1;
          break;
        }
      case 553704929:
        if (name.equals(decodeShifted(false, "",
            7 - View.resolveSizeAndState(0, 0, 0), TextUtils.lastIndexOf("", '0') + 20,
            290 - TextUtils.getCapsMode("", 0, 0)).intern())) {
          test = 7;
          break;
        }
        test = -1;
        break;
      case 1165508119:
        if (name.equals(decodeShifted(true, "",
            4 - TextUtils.lastIndexOf("", '0', 0, 0), (android.os.Process.myPid() >> 22) + 10,
            288 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
          test = 3;
          break;
        }
        test = -1;
        break;
      case 1237162638:
        {
          int rotation = 14 - (android.os.Process.myTid() >> 22);
          int length = (ViewConfiguration.getTapTimeout() >> 16) + 21;
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          if (name.equals(decodeShifted(false, "",
              rotation, length, 284 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
            opIndex = (opCounter + 11) % 128;
            test = 21;
            break;
          }
          test = -1;
          break;
        }
      case 1476063628:
        {
          float maxVolume = AudioTrack.getMaxVolume();
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          if (name.equals(decodeShifted(true, "",
              maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1,
              (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 10,
              284 - View.resolveSize(0, 0)).intern())) {
            test = 1;
            break;
          }
          test = -1;
          break;
        }
      case 1838933446:
        {
          int rotation = View.combineMeasuredStates(0, 0) + 8;
          int length = TextUtils.lastIndexOf("", '0') + 15;
          float pointLength = PointF.length(0.0F, 0.0F);
          if (name.equals(decodeShifted(false, "", rotation, length,
              286 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern())) {
            test = 16;
            break;
          }
          test = -1;
          break;
        }
      case 1908493505:
        if (name.equals(decodeBits("", new int[] {}, true).intern())) {
          test = 5;
          break;
        }
        test = -1;
        break;
      case 1955913096:
        {
          int rotation = View.resolveSize(0, 0) + 3;
          int length = 6 - (ViewConfiguration.getScrollBarSize() >> 8);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          if (name.equals(decodeShifted(false, "", rotation, length,
              285 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
            test = 4;
            break;
          }
          test = -1;
          break;
        }
      case 2035065003:
        {
          if (!name.equals(decodeBits("", new int[] {}, true).intern())) {
            test = -1;
            break;
          }
          int step = opIndex + 109;
          opCounter = step % 128;
          if (step % 2 == 0) {
            test = 4;
            break;
          }
          test = 15;
          break;
        }
      case 2035668095:
        if (name.equals(decodeBits("", new int[] {}, false).intern())) {
          test = 18;
          break;
        }
        test = -1;
        break;
      case 2110329530:
        if (name.equals(decodeBits("", new int[] {}, false).intern())) {
          opIndex = (opCounter + 95) % 128;
          test = 17;
          break;
        }
        test = -1;
        break;
      default:
        test = -1;
        break;
    }
    // Index −1, set for any unmatched name, and any other index without a case falls to default
    // and yields null.
    switch (test)
    {
      case 0:
        return Ad.class;
      case 1:
        return AdAdapter.class;
      case 2:
        return AdError.class;
      case 3:
        return AdListener.class;
      // Indexes 4 and 5 both resolve to AdView, so two different names reach the same class.
      case 4:
      case 5:
        return AdView.class;
      case 6:
        return AdPlacementType.class;
      case 7:
        return DisplayAdController.class;
      case 8:
        opCounter = (opIndex + 61) % 128;
        return InterstitialAdListener.class;
      case 9:
        return InterstitialAd.class;
      case 10:
        return RewardedVideoAdListener.class;
      case 11:
        return RewardedVideoAd.class;
      case 12:
      // Indexes 12 and 13 both resolve to AudienceNetworkActivity.
      case 13:
        return AudienceNetworkActivity.class;
      case 14:
        return DynamicLoaderFactory.class;
      case 15:
        return NativeAdBase.class;
      case 16:
        {
          int step = opCounter + 5;
          opIndex = step % 128;
          if (step % 2 != 0) {
            throw null;
          }
          return NativeBannerAd.class;
        }
      case 17:
        return NativeAd.class;
      case 18:
        return NativeAdView.class;
      case 19:
        return NativeAdListener.class;
      case 20:
        return CircularProgressView.class;
      case 21:
        // Returns the local wrapper map class, so the caller can recognise maps already produced
        // by wrapViewMap.
        return ViewReferenceMap.class;
      case 22:
        // This class comes from ReceiverRegistry at call time rather than from a class literal.
        return ReceiverRegistry.getManagerClass();
      default:
        return null;

    }

  }

  /**
   * Builds a fresh map on every call, so each key is decoded again each time. Callers should cache
   * the result if they need it often. A repeated key would replace the earlier handler.
   */
  @Override
  final Map<String, BridgeBase.Handler2> getCallbackTable() {
    Map<String, BridgeBase.Handler2> callbacks = new HashMap<String, BridgeBase.Handler2>();
    // Captured so the anonymous handler can pass the outer bridge to the static callWrapViewMap;
    // inside the anonymous class, this refers to the handler.
    final AdSdkBridge thisObject = this;

    callbacks.put(decodeShifted(false, "",
        17 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 24, 287 - TextUtils.indexOf("", "", 0)).intern(),
        new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        // params.get(0) must be an AdView; any other type throws ClassCastException, and an empty
        // list throws IndexOutOfBoundsException.
        return callGetPlacementIdOf((AdView)params.get(0));
      }
    });

    callbacks.put(decodeBits("", new int[] {}, false).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        return callGetAdPlacementId((Ad)params.get(0));
      }
    });

    int rotation = TextUtils.indexOf("", '0') + 13;
    int length = View.getDefaultSize(0, 0) + 13;
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    callbacks.put(decodeShifted(true, "", rotation, length,
        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 289).intern(),
        new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        // Expects the view at index 0 and its listener at index 1. The handler returns null
        // because setting a listener has no result.
        callSetViewListener((AdView)params.get(0), (AdListener)params.get(1));
        return null;
      }
    });

    callbacks.put(decodeBits("", new int[] {}, false).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        // Ignores params and callContext and returns the interned name.
        return callResolveKeyName();
      }
    });

    callbacks.put(decodeShifted(false, "",
        View.MeasureSpec.getSize(0) + 33, Drawable.resolveOpacity(0, 0) + 42,
        TextUtils.getCapsMode("", 0, 0) + 290).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        return callResolveKeyNameAlt();
      }
    });

    callbacks.put(decodeBits("", new int[] {}, true).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        // Expects the interstitial ad at index 0 and its listener at index 1, and returns null
        // once the listener is set.
        callSetInterstitialListener((InterstitialAd)params.get(0), (InterstitialAdListener)params.get(1));
        return null;
      }
    });

    callbacks.put(decodeBits("", new int[] {}, false).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        return callGetDynamicLoader();
      }
    });

    long elapsedRealtime = SystemClock.elapsedRealtime();
    callbacks.put(decodeShifted(false, "",
        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2, TextUtils.getOffsetAfter("", 0) + 16,
        291 - View.MeasureSpec.getSize(0)).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        // params.get(0) must be an AdAdapter, whose placement type is returned.
        return callGetPlacementTypeOf((AdAdapter)params.get(0));
      }
    });

    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
    callbacks.put(decodeShifted(true, "",
        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 6,
        26 - android.os.Process.getGidForName(""), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 285).intern(),
        new BridgeBase.Handler2()
    {
      @Override
      public final Object handle(final List<Object> params, final CallContext callContext) {
        // The only handler that uses callContext: it is stored in the wrapper map and passed to
        // every later dispatch from its put calls.
        return callWrapViewMap(thisObject, (WeakHashMap)params.get(0), callContext);
      }
    });

    int step = opIndex + 103;
    opCounter = step % 128;
    if (step % 2 == 0) {
      int trap = 57 / 0;
    }
    // The map holds nine entries unless two decoded keys collide.
    return callbacks;

  }

  /**
   * Reads the placement id straight from the ad view; a null view throws NullPointerException.
   */
  private static String getPlacementIdOf(final AdView adView) {
    int step = opCounter + 39;
    opIndex = step % 128;
    if (step % 2 != 0) {
      adView.getPlacementId();
      throw null;
    }
    String placementId = adView.getPlacementId();
    opCounter = (opIndex + 51) % 128;
    return placementId;
  }

  /**
   * Asks the adapter for its placement type and returns it unchanged.
   */
  private static AdPlacementType getPlacementTypeOf(final AdAdapter adAdapter) {
    int step = opCounter + 49;
    opIndex = step % 128;
    if (step % 2 != 0) {
      adAdapter.getPlacementType();
      throw null;
    }
    return adAdapter.getPlacementType();
  }

  /**
   * Works for any Ad implementation, unlike getPlacementIdOf, which needs an AdView.
   */
  private static String getAdPlacementId(final Ad ad) {
    int step = opCounter + 11;
    opIndex = step % 128;
    if (step % 2 != 0) {
      ad.getPlacementId();
      throw null;
    }
    return ad.getPlacementId();

  }

  /**
   * Sets the listener directly on the view. Whatever listener the view had before is replaced, not
   * chained.
   */
  private static void setViewListener(final AdView adView, final AdListener listener) {
    int step = opIndex + 63;
    opCounter = step % 128;
    int parity = step % 2;
    adView.setAdListener(listener);
    if (parity == 0) {
      int trap = 45 / 0;
    }
    opCounter = (opIndex + 47) % 128;
  }

  /**
   * Replaces the interstitial's listener with the one given.
   */
  private static void setInterstitialListener(final InterstitialAd ad,
      final InterstitialAdListener listener) {
    opCounter = (opIndex + 87) % 128;
    ad.setAdListener(listener);
    opIndex = (opCounter + 101) % 128;
  }

  // Decodes a string from the char table: bit expansion, rotation, optional reversal and offset.
  private static String decodeBits(final String source, final int[] params, final boolean state) {
    try {
      // Any exception thrown from here on, including an encoding failure from getBytes, is caught
      // below and rethrown unchecked.
      final byte[] bytes = (source != null) ? source.getBytes("") : null;
      String returnable;
      // BitCipherState.index is shared static state, so the whole decode holds its lock.
      synchronized (BitCipherState.lock) {
        // params layout: [0] start offset into charTable, [1] length, [2] amount subtracted per
        // char, [3] left rotation. The slice start..start+length must lie within charTable.
        int start = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] table = charTable;
        char[] encrypted = new char[length];
        System.arraycopy(table, start, encrypted, 0, length);

        // With source bytes present, each char is doubled, a bit is added when the matching byte
        // is 1, and the previous output is subtracted; e.g. table char 5, byte 1, previous 3 gives
        // 10 + 1 − 3 = 8. Every output depends on the one before it, so the order cannot change.
        if (bytes != null) {
          final char[] temp = new char[length];
          BitCipherState.index = 0;
          char previous = '\0';
          while (BitCipherState.index < length)
          {
            int position = BitCipherState.index;
            if (bytes[position] == 1) {
              temp[position] = (char)((encrypted[position] << 1) + 1 - previous);
            } else {
              temp[position] = (char)((encrypted[position] << 1) - previous);
            }
            previous = temp[position];
            BitCipherState.index = position + 1;
          }
          encrypted = temp;
        }

        // Same left rotation as decodeShifted: the char at index rotation moves to index 0 and the
        // first rotation chars move to the end.
        if (rotation > 0) {
          final char[] temp2 = new char[length];
          System.arraycopy(encrypted, 0, temp2, 0, length);
          int split = length - rotation;
          System.arraycopy(temp2, 0, encrypted, split, rotation);
          System.arraycopy(temp2, rotation, encrypted, 0, split);
        }

        // Reversal comes after rotation, so swapping these two steps would give a different string
        // for any nonzero rotation.
        if (state) {
          final char[] reversedEncrypted = new char[length];
          BitCipherState.index = 0;
          while (BitCipherState.index < length)
          {
            int position = BitCipherState.index;
            reversedEncrypted[position] = encrypted[length - position - 1];
            BitCipherState.index = position + 1;
          }
          encrypted = reversedEncrypted;
        }

        // The subtraction is applied last and only for a positive delta; e.g. char 400 with delta
        // 188 becomes 212.
        if (delta > 0) {
          BitCipherState.index = 0;
          while (BitCipherState.index < length)
          {
            int position = BitCipherState.index;
            encrypted[position] -= params[2];
            BitCipherState.index = position + 1;
          }
        }
        returnable = new String(encrypted);
      }
      return returnable;
    } catch (Throwable undeclared) {
      // Returned as RuntimeException only so the throw statement compiles; rethrow itself always
      // throws the original Throwable.
      throw rethrow(undeclared);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original checked exception propagates unchanged
    // without being declared or wrapped.
    throw (T) thrown;
  }

  /**
   * WeakHashMap of views to weak references that reports each put to the owning bridge before
   * storing it. Because it is an inner class, it also holds a reference to the enclosing
   * AdSdkBridge.
   */
  class ViewReferenceMap extends WeakHashMap
      implements
        ReferenceMapHolder
  {
    /**
     * Seed key for keyName; it is fed to XorCipherState.expand and multiplied into every decoded
     * char.
     */
    private static long decodeKey = 5665324515976349683L;
    private static int initIndex = 1;
    private static int stepIndex;
    /**
     * The same instance as the implicit outer reference, kept so dispatch calls go through a
     * BridgeBase-typed field.
     */
    private AdSdkBridge sdkBridge;
    /**
     * Passed unchanged to every dispatch, so the handler on the bridge side knows which call
     * created this map.
     */
    private CallContext callContext;

    /**
     * The WeakHashMap copy constructor copies every entry of map, so the wrapper starts with the
     * same views and references.
     */
    public ViewReferenceMap(final WeakHashMap<View, WeakReference<Object>> map, final CallContext callContext) {
      super(map);
      sdkBridge = AdSdkBridge.this;
      this.callContext = callContext;
    }

    /**
     * Returns this map itself, not a copy, so callers that change it change the live wrapper.
     */
    private WeakHashMap<View, WeakReference<Object>> asMap() {
      initIndex = ((stepIndex = (initIndex + 15) % 128) + 103) % 128;
      return (WeakHashMap<View, WeakReference<Object>>)this;

    }

    /**
     * Reports the key and value to the bridge under a decoded event name, then stores the entry
     * and returns the previous value for that view, or null.
     */
    private WeakReference<Object> putReference(final View key, final WeakReference<Object> value) {
      int step = initIndex + 75;
      stepIndex = step % 128;
      if (step % 2 != 0) {
        BridgeBase bridge = sdkBridge;
        CallContext context = this.callContext;
        String storedName = keyName("", 1 / (ViewConfiguration.getScrollBarSize() >>> 86)).intern();
        Object[] args = new Object[2];
        args[0] = key;
        args[0] = value;
        bridge.dispatch(this, context, storedName, args);
      } else {
        // Dispatch happens before super.put, so code reached through dispatch sees the map without
        // the new entry yet; moving the store above would change what it observes.
        sdkBridge.dispatch(this, callContext,
            keyName("", (ViewConfiguration.getScrollBarSize() >> 8) + 1).intern(), key, value);
      }

      // Using super.put skips this class's put override and avoids reporting the same insert
      // twice.
      return (WeakReference)super.put(key, value);

    }

    /**
     * The raw WeakHashMap put is overridden so every insert, including one through a reference
     * typed as a plain Map, goes through the reporting path.
     */
    @Override
    public Object put(final Object keyExt, final Object valExt) {
      int step = initIndex + 3;
      stepIndex = step % 128;
      int parity = step % 2;
      // Keys must be Views and values WeakReferences; any other type throws ClassCastException
      // before anything is dispatched or stored.
      final View key = (View)keyExt;
      final WeakReference value = (WeakReference)valExt;
      if (parity != 0) {
        putReference(key, value);
        throw null;
      }
      return putReference(key, value);

    }

    /**
     * Implements ReferenceMapHolder by handing back this map as a typed WeakHashMap.
     */
    @Override
    public final Object getViewMap() {
      int step = stepIndex + 37;
      initIndex = step % 128;
      WeakHashMap<View, WeakReference<Object>> map;
      if (step % 2 == 0) {
        map = asMap();
        int trap = 95 / 0;
      } else {
        map = asMap();
      }
      stepIndex = (initIndex + 87) % 128;
      return map;

    }

    /**
     * Expands the seed and the input into a char array whose first four slots act as a rolling
     * key; the result skips those four slots.
     */
    private static String keyName(final String str, final int varCheck) {
      final char[] chars = (str != null) ? str.toCharArray() : null;
      // XorCipherState.position and offset are shared static fields, so the lock keeps concurrent
      // calls from mixing positions.
      synchronized (XorCipherState.lock) {
        final char[] arr = XorCipherState.expand(decodeKey, chars, varCheck);
        XorCipherState.position = 4;

        while (XorCipherState.position < arr.length)
        {
          XorCipherState.offset = XorCipherState.position - 4;
          int current = XorCipherState.position;
          // Each char from index 4 on is XORed with one of the four key chars (position % 4) and
          // with offset × decodeKey truncated to 16 bits; e.g. at position 6 the key char is
          // arr[2] and the offset is 2.
          arr[current] = (char)(int)(arr[current] ^
              arr[current % 4] ^
              XorCipherState.offset * decodeKey);
          XorCipherState.position++;
        }
        // The first four chars are key material, so only the rest is returned; an expanded array
        // of exactly four chars yields an empty string.
        return new String(arr, 4, arr.length - 4);

      }

    }

  }

}
