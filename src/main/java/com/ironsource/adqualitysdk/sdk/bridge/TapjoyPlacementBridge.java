/*
 * Exposes Tapjoy placement accessors and Tapjoy class lookups to the bridge layer inherited from
 * BridgeBase, keyed by strings decoded at run time. createCallbackMap builds a table from decoded
 * names to Handler2 adapters. Each adapter casts its positional arguments to the Tapjoy type it
 * expects and forwards them to a small static helper that calls the matching getter or setter.
 * resolveActivityClass maps a decoded name to a Tapjoy class object, and getSdkVersion reports the
 * library's version. Both string decoders serialize on their own shared static state. Two static
 * counters, advanced modulo 128 by most helpers, choose between branches as calls go by.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyPlacementBridge
  extends BridgeBase
{
  // Control-flow counters; they only steer branches that never run
  private static int stateIndex = 0;
  // Key used by decodeString
  private static long decodeKey = 3564657570956456374L;
  // Offset subtracted from every char in decodeStringAlt
  private static int charOffset = 158;
  /**
   * Second counter, advanced modulo 128 together with stateIndex; each helper computes one
   * counter's next value from the other, so call order shifts the parity every later helper sees.
   */
  private static int opIndex = 1;
  
  /**
   * Hands value straight to BridgeBase; this class keeps no per-instance state of its own.
   */
  public TapjoyPlacementBridge(String value)
  {
    super(value);
  }
  
  /**
   * Returns getHttpResponse of the placement data unless the parity check throws; with the
   * starting opIndex of 1, 1 + 41 = 42 is even, so the value is returned.
   */
  private static String httpResponseOf(TJPlacementData placementData)
  {
    stateIndex = (opIndex + 95) % 128;
    String httpResponse = placementData.getHttpResponse();
    int i = opIndex + 41;
    stateIndex = i % 128;
    if (i % 2 != 0) {
      throw new NullPointerException();
    }
    return httpResponse;
  }
  
  /**
   * The listener is installed before the parity of opIndex + 79 is checked, so it stays set even
   * on the path that then throws; with opIndex 1 the sum is 80, which is even, and the method
   * returns normally.
   */
  private static void applyVideoListener(TJPlacement placement, TJPlacementVideoListener listener)
  {
    int i = opIndex + 79;
    stateIndex = i % 128;
    int j = i % 2;
    placement.setVideoListener(listener);
    if (j != 0) {
      throw new NullPointerException();
    }
  }
  
  // Decodes an encoded string by XOR-ing each char with a position-derived key
  private static String decodeString(String source, int offset)
  {
    // A null source gives a null array, which is passed to CharDecodeState.prepare as is.
    char[] chars = source != null ? source.toCharArray() : null;
    // The loop index and position live in shared static fields of CharDecodeState, so this lock
    // keeps concurrent decodes from overwriting each other's progress.
    synchronized (CharDecodeState.lock)
    {
      // The first four chars of the prepared buffer act as a repeating key block; only chars from
      // index 4 onward are decoded and returned.
      char[] buffer = CharDecodeState.prepare(decodeKey, chars, offset);
      CharDecodeState.index = 4;
      for (;;)
      {
        int current = CharDecodeState.index;
        if (current >= buffer.length) {
          // A buffer of exactly four chars yields an empty string, because the loop exits before
          // any char is decoded.
          return new String(buffer, 4, buffer.length - 4);
        }
        current -= 4;
        CharDecodeState.position = current;
        int at = CharDecodeState.index;
        // Each char is XOR-ed with key char at % 4 and with position times decodeKey, and the char
        // cast keeps only the low 16 bits; for example, at 5 gives position 1 and mixes in
        // buffer[1] and decodeKey itself, while at 6 gives position 2 and mixes in buffer[2] and 2
        // * decodeKey.
        buffer[at] = ((char)(buffer[at] ^ buffer[(at % 4)] ^ CharDecodeState.position * decodeKey));
        CharDecodeState.index += 1;
      }
    }
  }
  
  // Decodes an encoded string by shifting, rotating and optionally reversing its chars
  private static String decodeStringAlt(boolean reverse, String source, int shift, int length, int offset)
  {
    // A null source gives a null array, and reading from it throws NullPointerException as soon as
    // length is positive.
    char[] chars = source != null ? source.toCharArray() : null;
    synchronized (CipherStateB.lock)
    {
      // The output always has exactly length chars, and only the first length chars of source are
      // read.
      char[] result = new char[length];
      CipherStateB.index = 0;
      int i;
      while (CipherStateB.index < length)
      {
        CipherStateB.current = chars[CipherStateB.index];
        // Each char becomes source char + offset - charOffset in char arithmetic, wrapping modulo
        // 65536; offset 259 raises every char by 101, and offset 158 leaves it unchanged.
        result[CipherStateB.index] = ((char)(CipherStateB.current + offset));
        result[CipherStateB.index] = ((char)(result[CipherStateB.index] - charOffset));
        i = CipherStateB.index + 1;
        CipherStateB.index = i;
      }
      // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab". A zero or
      // negative shift skips the rotation, and the shift must not exceed length.
      if (shift > 0)
      {
        CipherStateB.shift = shift;
        // The copy is needed because both arraycopy calls write into result while reading the
        // unrotated order.
        char[] copy = new char[length];
        System.arraycopy(result, 0, copy, 0, length);
        i = CipherStateB.shift;
        System.arraycopy(copy, 0, result, length - i, i);
        i = CipherStateB.shift;
        System.arraycopy(copy, i, result, 0, length - i);
      }
      char[] output = result;
      // Reversal runs after rotation, so the order matters: "cdeab" reversed gives "baedc", not
      // the rotation of "edcba".
      if (reverse)
      {
        output = new char[length];
        CipherStateB.index = 0;
        while (CipherStateB.index < length)
        {
          output[CipherStateB.index] = result[(length - CipherStateB.index - 1)];
          i = CipherStateB.index + 1;
          CipherStateB.index = i;
        }
      }
      return new String(output);
    }
  }
  
  /**
   * Returns the placement's current video listener, which may be one set through
   * applyVideoListener; this helper has no throwing branch.
   */
  private static TJPlacementVideoListener videoListenerOf(TJPlacement placement)
  {
    stateIndex = (opIndex + 37) % 128;
    TJPlacementVideoListener videoListener = placement.getVideoListener();
    stateIndex = (opIndex + 87) % 128;
    return videoListener;
  }
  
  /**
   * Both branches call getPlacementName, but only the even-sum branch returns it; this helper also
   * rewrites opIndex from stateIndex, which changes the parity later helpers see.
   */
  private static String placementNameOf(TJPlacementData placementData)
  {
    int i = opIndex + 17;
    stateIndex = i % 128;
    if (i % 2 != 0)
    {
      placementData.getPlacementName();
      throw new NullPointerException();
    }
    String placementName = placementData.getPlacementName();
    opIndex = (stateIndex + 87) % 128;
    return placementName;
  }
  
  /**
   * Forwards getUrl; an odd opIndex + 35 throws ArithmeticException instead, and the starting
   * opIndex of 1 gives 36, so the URL is returned.
   */
  private static String urlOf(TJPlacementData placementData)
  {
    stateIndex = (opIndex + 107) % 128;
    String url = placementData.getUrl();
    int i = opIndex + 35;
    stateIndex = i % 128;
    if (i % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    return url;
  }
  
  /**
   * Reads stateIndex and writes opIndex, the reverse direction of the getters above, and returns
   * getName unchanged.
   */
  private static String nameOf(TJPlacement placement)
  {
    opIndex = (stateIndex + 31) % 128;
    String name = placement.getName();
    opIndex = (stateIndex + 13) % 128;
    return name;
  }
  
  /**
   * Here the throwing branch is taken when stateIndex + 5 is even, the opposite parity test from
   * most helpers; the starting stateIndex of 0 gives 5, so the listener is returned.
   */
  private static TJPlacementListener listenerOf(TJPlacement placement)
  {
    int i = stateIndex + 5;
    opIndex = i % 128;
    if (i % 2 == 0)
    {
      placement.getListener();
      throw new NullPointerException();
    }
    return placement.getListener();
  }
  
  /**
   * Returns the split web view's getLastUrl result with no conversion.
   */
  private static String lastUrlOf(TJSplitWebView view)
  {
    stateIndex = (opIndex + 19) % 128;
    String lastUrl = view.getLastUrl();
    stateIndex = (opIndex + 67) % 128;
    return lastUrl;
  }
  
  /**
   * Each handler reads args.get(0) and casts it to the Tapjoy type its helper needs, so a wrong
   * type raises ClassCastException and an empty list raises IndexOutOfBoundsException; none of the
   * handlers uses context. If two decoded keys were equal, HashMap.put would keep only the later
   * handler.
   */
  @Override
  final Map<String, BridgeBase.Handler2> createCallbackMap()
  {
    HashMap<String, BridgeBase.Handler2> handlers = new HashMap<>();
    // The length argument below is 17 minus the sign of the zoom-controls timeout, and the offset
    // is 259 minus the sign of the minimum volume; for example, a positive timeout and a zero
    // volume give length 16 and offset 259.
    int shift = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    float minVolume = AudioTrack.getMinVolume();
    handlers.put(decodeStringAlt(true, "", shift, 17 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), 259 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.placementNameOf((TJPlacementData)args.get(0));
      }
    });
    handlers.put(decodeStringAlt(true, "", Color.green(0) + 3, Color.rgb(0, 0, 0) + 16777222, 262 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.urlOf((TJPlacementData)args.get(0));
      }
    });
    float maxVolume = AudioTrack.getMaxVolume();
    // The offset is 1 minus the sign of the maximum volume, so it is 0, 1 or 2.
    handlers.put(decodeString("", 1 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1))).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.httpResponseOf((TJPlacementData)args.get(0));
      }
    });
    handlers.put(decodeStringAlt(true, "", AndroidCharacter.getMirror('0') - 47, View.resolveSizeAndState(0, 0, 0) + 7, TextUtils.indexOf("", "") + 258).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.nameOf((TJPlacement)args.get(0));
      }
    });
    handlers.put(decodeString("", KeyEvent.getDeadChar(0, 0)).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.listenerOf((TJPlacement)args.get(0));
      }
    });
    handlers.put(decodeStringAlt(true, "", TextUtils.indexOf("", '0', 0) + 15, View.resolveSizeAndState(0, 0, 0) + 16, Color.alpha(0) + 261).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.videoListenerOf((TJPlacement)args.get(0));
      }
    });
    handlers.put(decodeString("", Drawable.resolveOpacity(0, 0)).intern(), new BridgeBase.Handler2()
    {
      // The only handler that writes rather than reads: it needs a second argument, the listener,
      // and returns null because there is no result to report.
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        TapjoyPlacementBridge.applyVideoListener((TJPlacement)args.get(0), (TJPlacementVideoListener)args.get(1));
        return null;
      }
    });
    handlers.put(decodeString("", ViewConfiguration.getPressedStateDuration() >> 16).intern(), new BridgeBase.Handler2()
    {
      @Override
      public final Object invoke(List<Object> args, CallContext context)
      {
        return TapjoyPlacementBridge.lastUrlOf((TJSplitWebView)args.get(0));
      }
    });
    // The full map is built before this check, so the counter decides only whether the map is
    // returned.
    int i = opIndex + 89;
    stateIndex = i % 128;
    if (i % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    return handlers;
  }
  
  @Override
  public final String getSdkVersion()
  {
    int i = stateIndex + 9;
    opIndex = i % 128;
    if (i % 2 == 0)
    {
      Tapjoy.getVersion();
      throw new NullPointerException();
    }
    return Tapjoy.getVersion();
  }
  
  @Override
  final Class resolveActivityClass(String name)
  {
    int i;
    // A name whose hash matches a case but fails equals falls back to -1, just like a hash that
    // matches no case.
    switch (name.hashCode())
    {
    case -1983375197:
      if (name.equals(decodeString("", ViewConfiguration.getEdgeSlop() >> 16).intern()))
      {
        i = 22;
        break;
      }
      i = -1;
      break;
    case -1687314074:
      if (name.equals(decodeStringAlt(false, "", TextUtils.getCapsMode("", 0, 0) + 20, TextUtils.indexOf("", "", 0, 0) + 29, 257 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()))
      {
        stateIndex = (opIndex + 119) % 128;
        i = 8;
        break;
      }
      i = -1;
      break;
    case -1640254126:
      if (name.equals(decodeString("", 48 - AndroidCharacter.getMirror('0')).intern()))
      {
        i = 2;
        break;
      }
      i = -1;
      break;
    case -1628534628:
    {
      // Decoded names are rebuilt on every call rather than cached, so each lookup runs a decoder
      // under its lock.
      int shift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      if (name.equals(decodeStringAlt(true, "", shift, 10 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)), android.os.Process.getGidForName("") + 259).intern()))
      {
        i = 9;
        break;
      }
      i = -1;
      break;
    }
    case -1429063965:
      if (name.equals(decodeStringAlt(false, "", 17 - ImageFormat.getBitsPerPixel(0), 18 - TextUtils.lastIndexOf("", '0', 0, 0), 258 - Color.argb(0, 0, 0, 0)).intern()))
      {
        stateIndex = (opIndex + 67) % 128;
        i = 14;
        break;
      }
      i = -1;
      break;
    case -1414965228:
    {
      int shift = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      if (name.equals(decodeStringAlt(false, "", shift, 13 - (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)), View.MeasureSpec.makeMeasureSpec(0, 0) + 258).intern()))
      {
        i = 5;
        break;
      }
      i = -1;
      break;
    }
    case -1147119309:
    {
      int shift = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
      int length = 20 - View.resolveSize(0, 0);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      if (!name.equals(decodeStringAlt(true, "", shift, length, 255 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1))).intern()))
      {
        i = -1;
        break;
      }
      stateIndex = (opIndex + 17) % 128;
      i = 12;
      break;
    }
    case -872754855:
      if (name.equals(decodeString("", View.combineMeasuredStates(0, 0)).intern()))
      {
        i = 4;
        break;
      }
      i = -1;
      break;
    case -721136035:
    {
      int shift = Color.argb(0, 0, 0, 0) + 4;
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
      if (name.equals(decodeStringAlt(false, "", shift, 9 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)), 250 - View.resolveSizeAndState(0, 0, 0)).intern()))
      {
        i = 13;
        break;
      }
      i = -1;
      break;
    }
    case -668579974:
      if (name.equals(decodeString("", -1 - TextUtils.indexOf("", '0')).intern()))
      {
        stateIndex = (opIndex + 97) % 128;
        i = 10;
        break;
      }
      i = -1;
      break;
    case -593336436:
    {
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      if (!name.equals(decodeStringAlt(true, "", 8 - (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23, KeyEvent.normalizeMetaState(0) + 259).intern()))
      {
        i = -1;
        break;
      }
      i = 23;
      break;
    }
    case -217417742:
    {
      int shift = TextUtils.indexOf("", '0', 0, 0) + 25;
      int length = 35 - TextUtils.indexOf("", "", 0, 0);
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      if (name.equals(decodeStringAlt(false, "", shift, length, (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 255).intern()))
      {
        int step = opIndex + 123;
        stateIndex = step % 128;
        i = step % 2 != 0 ? 26 : 6;
        break;
      }
      i = -1;
      break;
    }
    case 178410181:
      if (name.equals(decodeStringAlt(false, "", TextUtils.indexOf("", '0', 0) + 11, 24 - TextUtils.indexOf("", '0', 0), 256 - Drawable.resolveOpacity(0, 0)).intern()))
      {
        i = 25;
        break;
      }
      i = -1;
      break;
    case 206635148:
    {
      float minVolume = AudioTrack.getMinVolume();
      if (name.equals(decodeString("", minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)).intern()))
      {
        i = 0;
        break;
      }
      i = -1;
      break;
    }
    case 268330895:
    {
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      if (name.equals(decodeStringAlt(false, "", (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 12, 15 - android.os.Process.getGidForName(""), 250 - TextUtils.indexOf("", "", 0)).intern()))
      {
        i = 19;
        break;
      }
      i = -1;
      break;
    }
    case 327820672:
      if (name.equals(decodeString("", -1 - MotionEvent.axisFromString("")).intern()))
      {
        i = 18;
        break;
      }
      i = -1;
      break;
    case 705136807:
      if (name.equals(decodeStringAlt(false, "", AndroidCharacter.getMirror('0') - 47, 9 - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.indexOf("", '0') + 259).intern()))
      {
        i = 20;
        break;
      }
      i = -1;
      break;
    case 741045788:
      if (name.equals(decodeString("", Color.alpha(0)).intern()))
      {
        i = 1;
        break;
      }
      i = -1;
      break;
    case 832039888:
    {
      int shift = Color.green(0) + 12;
      int length = 23 - Drawable.resolveOpacity(0, 0);
      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
      if (name.equals(decodeStringAlt(true, "", shift, length, 256 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1))).intern()))
      {
        i = 16;
        break;
      }
      i = -1;
      break;
    }
    case 906946425:
      if (name.equals(decodeString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern()))
      {
        i = 15;
        break;
      }
      i = -1;
      break;
    case 1317517621:
      if (name.equals(decodeString("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern()))
      {
        int step = opIndex + 63;
        stateIndex = step % 128;
        i = step % 2 != 0 ? 29 : 24;
        break;
      }
      i = -1;
      break;
    case 1504750787:
      if (name.equals(decodeString("", KeyEvent.getMaxKeyCode() >> 16).intern()))
      {
        i = 11;
        break;
      }
      i = -1;
      break;
    case 1519750415:
      if (name.equals(decodeString("", TextUtils.indexOf("", "", 0)).intern()))
      {
        i = 21;
        break;
      }
      i = -1;
      break;
    case 1815593736:
    {
      int shift = -android.os.Process.getGidForName("");
      float maxVolume = AudioTrack.getMaxVolume();
      if (name.equals(decodeStringAlt(true, "", shift, 8 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)), (KeyEvent.getMaxKeyCode() >> 16) + 263).intern()))
      {
        i = 7;
        break;
      }
      i = -1;
      break;
    }
    case 1891461874:
      if (name.equals(decodeString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern()))
      {
        i = 17;
        break;
      }
      i = -1;
      break;
    case 2041573826:
      if (name.equals(decodeString("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern()))
      {
        int step = stateIndex + 115;
        opIndex = step % 128;
        if (step % 2 == 0)
        {
          i = 4;
          break;
        }
        i = 3;
        break;
      }
      i = -1;
      break;
    default:
      i = -1;
      break;
    }
    // Stacked case labels share a class; for example, 5 and 6 both give ActionHandler. Any index
    // not listed, including -1, falls to default.
    switch (i)
    {
    case 0:
    case 1:
      return TJAdUnitActivity.class;
    case 2:
    case 3:
      return TJContentActivity.class;
    case 4:
      return TJPlacementData.class;
    case 5:
    case 6:
      return ActionHandler.class;
    case 7:
    case 8:
      return Browser.class;
    case 9:
    case 10:
      return MraidView.class;
    case 11:
    case 12:
      return TJWebView.class;
    case 13:
      return TJAdUnit.class;
    case 14:
      return TJPlacementListener.class;
    case 15:
      return TJVideoListener.class;
    case 16:
      return TJAdUnit.TJAdUnitWebViewListener.class;
    case 17:
      return TJAdUnit.TJAdUnitVideoListener.class;
    case 18:
      return TJPlacementVideoListener.class;
    case 19:
      return TJAdUnitJSBridge.class;
    case 20:
      return TJCurrency.class;
    case 21:
      return TJPlacement.class;
    case 22:
      return TJActionRequest.class;
    case 23:
      return TJAwardCurrencyListener.class;
    case 24:
    case 25:
      return TJSplitWebView.class;
    default:
      // null tells the caller that the name matched none of the known classes.
      return null;
    }
  }
}
