/*
 * Exposes BidMachine ad objects to the BridgeBase machinery by name: it registers named handlers
 * that read fields from ad protobuf messages, request parameters and byte payloads, or attach
 * listeners, and it maps class-name strings to the library classes they denote. Every name it
 * registers or compares is rebuilt at run time by decodeString from a shared character table that
 * the static initializer fills, so that table must be loaded before any other member runs. Most
 * methods also step two shared static counters, oddState and evenState, modulo 128, and some
 * branches depend on the parity of those sums. The adapter name is read reflectively from the
 * BidMachine class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidAdView;
import com.explorestack.iab.mraid.MraidDialogActivity;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.mraid.MraidInterstitialListener;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.mraid.MraidViewListener;
import com.explorestack.iab.vast.VastViewListener;
import com.explorestack.iab.vast.activity.VastActivity;
import com.explorestack.iab.vast.activity.VastView;
import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.AdContentType;
import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdView;
import io.bidmachine.AdsType;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.CreativeFormat;
import io.bidmachine.FullScreenAd;
import io.bidmachine.ImageData;
import io.bidmachine.MediaAssetType;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.RequestExtension;
import io.bidmachine.richmedia.RichMediaListener;
import io.bidmachine.richmedia.RichMediaView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no instance fields of its own; every helper is static and shares the counters and
 * character table below, so calls from different threads interleave their counter updates.
 */
public final class AdDataResolver extends BridgeBase {
	// Control-flow state: oddState always holds an odd value, evenState an even one.
	private static int oddState = 1;
	/**
	 * Partner counter to oddState; each write has the form (other counter + positive constant) %
	 * 128, so both stay within 0..127 from their starting values of 1 and 0.
	 */
	private static int evenState;
	/**
	 * Character table read by decodeString; each decoded name is a slice of it given by an offset
	 * and a length, and it holds 1179 chars, so offset + length must stay within that size.
	 */
	private static char[] encodedChars;
	/**
	 * Mixed into every decoded char as position * decodeKey; the long product is XORed in and only
	 * the low 16 bits survive the final cast to char.
	 */
	private static long decodeKey;

	static {
		// Runs once at class load; if filling the table fails, the throwable is rethrown unchecked
		// through sneakyThrow, so the class fails to initialise and no name can be decoded
		// afterwards.
		try {
			// Sized to the 1179 chars copied below; asCharBuffer reads each char as a big-endian
			// pair of the ISO-8859-1 bytes.
			char[] chars = new char[1179];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1179);
			encodedChars = chars;
			decodeKey = -693081150142690892L;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Passes the adapter version straight to BridgeBase; this class adds no construction logic of
	 * its own.
	 */
	public AdDataResolver(String adapterVersion) {
		super(adapterVersion);
	}

	/**
	 * Reads a string from the BidMachine class through the SDK ReflectionHelper, using a member
	 * name decoded at call time. evenState is first set to (oddState + 75) % 128, and the parity
	 * of that sum only picks which of two decodeString argument sets is used. Any Exception thrown
	 * while getting the helper, decoding or reading is swallowed and null is returned instead.
	 */
	@Override
	public final String getAdapterName() {
		int next = oddState + 75;
		evenState = next % 128;
		int parity = next % 2;
		try {
			ReflectionHelper helper;
			String name;
			// Both branches fetch the same helper from SdkCore; they differ only in how the three
			// decode arguments are computed from platform calls.
			if (parity != 0) {
				helper = SdkCore.getInstance().getReflectionHelper();
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 1);
				name = decodeString((char) ((packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1) * 42974),
						android.os.Process.myTid() >>> 68, 30 >> android.os.Process.getGidForName(""));
			} else {
				helper = SdkCore.getInstance().getReflectionHelper();
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
				name = decodeString((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 42974),
						android.os.Process.myTid() >> 22, android.os.Process.getGidForName("") + 13);
			}
			// intern() hands the reflective read the canonical instance of the decoded name.
			return helper.readString(BidMachine.class, name.intern());
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * Builds a fresh map on each call from decoded operation names to Handler2 callbacks. Each
	 * callback casts its positional arguments to the expected type and delegates to one static
	 * getter or listener setter below, so a wrong argument type shows up as ClassCastException and
	 * a missing argument as IndexOutOfBoundsException, both thrown from the callback. Keys are
	 * interned decoded strings; if two decoded to the same text, HashMap.put would keep only the
	 * later handler. The CallContext argument is not read by any handler.
	 */
	@Override
	final Map<String, Handler2> createHandlers() {
		Map<String, Handler2> handlers = new HashMap<>();
		// Display handler: argument 0 must be an Ad.Display, and the callback returns its adm
		// string via getDisplayAdm.
		handlers.put(decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), 929 - (ViewConfiguration.getScrollBarSize() >> 8),
				(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				Ad.Display display = (Ad.Display) args.get(0);
				return getDisplayAdm(display);
			}
		});
		// Video handler: argument 0 must be an Ad.Video, and the callback returns its adm string
		// via getVideoAdm.
		handlers.put(decodeString((char) (TextUtils.indexOf("", "", 0) + 19330),
				942 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 11).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				Ad.Video video = (Ad.Video) args.get(0);
				return getVideoAdm(video);
			}
		});
		// The key char for the bundle handler's name is computed into a local before the put,
		// together with the uptime used for the offset.
		char bundleKey = (char) (12871 - Drawable.resolveOpacity(0, 0));
		long uptimeMillis = SystemClock.uptimeMillis();
		// Bundle handler takes two arguments, the Ad and an int index forwarded to Ad.getBundle.
		handlers.put(decodeString(bundleKey, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 952, TextUtils.indexOf("", '0') + 10)
				.intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				Ad ad = (Ad) args.get(0);
				// The cast unboxes an Integer, so a null second argument throws
				// NullPointerException and a non-Integer throws ClassCastException.
				final int arg1 = (int)args.get(1);
				return getBundle(ad, arg1);
			}
		});
		float scrollFriction = ViewConfiguration.getScrollFriction();
		float length = PointF.length(0.0F, 0.0F);
		// Display-from-ad handler: argument 0 is an Ad, and the callback returns its Ad.Display
		// message.
		handlers.put(decodeString((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
				962 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), Gravity.getAbsoluteGravity(0, 0) + 10).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				Ad ad = (Ad) args.get(0);
				return getDisplay(ad);
			}
		});
		// Banner handler: argument 0 is an Ad.Display, and the callback returns the nested
		// Ad.Display.Banner.
		handlers.put(decodeString((char) (25542 - Drawable.resolveOpacity(0, 0)), TextUtils.getOffsetBefore("", 0) + 972,
				16 - TextUtils.getOffsetBefore("", 0)).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				Ad.Display display = (Ad.Display) args.get(0);
				return getBanner(display);
			}
		});
		// Banner extension handler: returns the banner's list of Any extension messages, which
		// getValue and toStringUtf8 can then unpack.
		handlers.put(decodeString((char) View.combineMeasuredStates(0, 0), 988 - Gravity.getAbsoluteGravity(0, 0),
				21 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final Ad.Display.Banner banner;
				banner = (Ad.Display.Banner) args.get(0);
				final List<Any> extProtoList = getBannerExtProtoList(banner);
				return extProtoList;
			}
		});
		// Video-from-ad handler: argument 0 is an Ad, and the callback returns its Ad.Video
		// message.
		handlers.put(decodeString((char) View.MeasureSpec.getMode(0), 1009 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
				56 - AndroidCharacter.getMirror('0')).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final Ad ad;
				ad = (Ad) args.get(0);
				return getVideo(ad);
			}
		});
		// Adomain handler: like the bundle handler, it takes an Ad and an int index, here
		// forwarded to Ad.getAdomain.
		handlers.put(decodeString((char) (53987 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
				1017 - (ViewConfiguration.getJumpTapTimeout() >> 16), 10 - View.MeasureSpec.getMode(0)).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final Ad ad;
				final int arg1;
				ad = (Ad) args.get(0);
				arg1 = (int)args.get(1);
				return getAdomain(ad, arg1);
			}
		});
		// Id handler: returns the Ad's id string.
		handlers.put(decodeString((char) View.resolveSize(0, 0), 1027 - View.MeasureSpec.getMode(0),
				TextUtils.lastIndexOf("", '0', 0, 0) + 14).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final Ad ad;
				ad = (Ad) args.get(0);
				return getId(ad);
			}
		});
		// Placement handler: argument 0 is an AdRequestParameters, and the callback returns its
		// placement id.
		handlers.put(decodeString((char) (AndroidCharacter.getMirror('0') + 50421), TextUtils.getCapsMode("", 0, 0) + 1040,
				TextUtils.getOffsetAfter("", 0) + 14).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final AdRequestParameters adRequestParameters;
				adRequestParameters = (AdRequestParameters) args.get(0);
				return getPlacementId(adRequestParameters);
			}
		});
		// Ads-type handler: returns the name of the AdsType held by the request parameters, not
		// the enum value itself.
		handlers.put(decodeString((char) (58438 - View.combineMeasuredStates(0, 0)), Color.blue(0) + 1054,
				View.MeasureSpec.makeMeasureSpec(0, 0) + 9).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final AdRequestParameters adRequestParameters;
				adRequestParameters = (AdRequestParameters) args.get(0);
				return getAdsTypeName(adRequestParameters);
			}
		});
		// Seller handler: argument 0 is a RequestExtension, and the callback returns its seller
		// id.
		handlers.put(decodeString((char) (51792 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), Color.blue(0) + 1063,
				ImageFormat.getBitsPerPixel(0) + 12).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final RequestExtension requestExtension;
				requestExtension = (RequestExtension) args.get(0);
				return getSellerId(requestExtension);
			}
		});
		// The name arguments for the first listener handler are precomputed into locals; the float
		// sign test yields -1, 0 or 1 and is added to the length constant.
		char firstListenerKey = (char) (9582 - Color.red(0));
		int firstListenerOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1074;
		float complexToFloat = TypedValue.complexToFloat(0);
		// Each of the three listener handlers returns null; it only passes argument 1 as the
		// listener to argument 0 through a static helper.
		handlers.put(decodeString(firstListenerKey, firstListenerOffset, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23)
				.intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				a6.a_2 auto = (a6.a_2) args.get(0);
				attachListener(auto, (a6.c_2) args.get(1));
				return null;
			}
		});
		// Second listener handler, same shape as the first: argument 0 is the target and argument
		// 1 the listener, forwarded to assignListener.
		handlers.put(decodeString((char) Color.green(0), 1097 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
				18 - ImageFormat.getBitsPerPixel(0)).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				k8.a_2 auto = (k8.a_2) args.get(0);
				assignListener(auto, (k8.c_2) args.get(1));
				return null;
			}
		});
		// Third listener handler: argument 0 is the target and argument 1 the listener, forwarded
		// to registerListener.
		handlers.put(decodeString((char) (Color.green(0) + 47280), 1116 - Color.blue(0), 17 - View.MeasureSpec.getSize(0)).intern(),
				new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				o5.e auto = (o5.e) args.get(0);
				registerListener(auto, (o5.c_2) args.get(1));
				return null;
			}
		});
		// Ad extension handler: returns the Ad's own list of Any extension messages, as opposed to
		// the banner-level list above.
		handlers.put(decodeString((char) (TextUtils.indexOf("", '0', 0) + 1), TextUtils.getCapsMode("", 0, 0) + 1133,
				15 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final Ad ad;
				ad = (Ad) args.get(0);
				return getExtProtoList(ad);
			}
		});
		// Any handler: returns the raw ByteString payload of an Any message.
		handlers.put(decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
				1148 - (android.os.Process.getThreadPriority(0) + 20 >> 6), View.getDefaultSize(0, 0) + 13).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final Any any = (Any) args.get(0);
				return getValue(any);
			}
		});
		// Locals for the UTF-8 handler's name; the max-volume sign adjusts the length constant.
		char utf8Key = (char) (46743 - TextUtils.indexOf("", ""));
		int utf8Offset = 1161 - (ViewConfiguration.getEdgeSlop() >> 16);
		float maxVolume = AudioTrack.getMaxVolume();
		// UTF-8 handler: argument 0 is a ByteString, returned as a Java String decoded from UTF-8.
		handlers.put(decodeString(utf8Key, utf8Offset, 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), new Handler2() {
			@Override
			public final Object handle(List<Object> args, CallContext msg) {
				final ByteString byteString;
				byteString = (ByteString) args.get(0);
				return toStringUtf8(byteString);
			}
		});
		// After all 18 handlers are in the map, oddState is advanced from evenState before the map
		// is returned.
		int next = evenState + 5;
		oddState = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return handlers;
	}

	/**
	 * Maps a class name to a Class in two stages. A switch on className.hashCode() picks a
	 * candidate case, className.equals against the decoded name confirms it so that a hash
	 * collision does not match, and the confirmed case sets an index. A second switch then turns
	 * the index into a class literal, and some classes are reachable from two indices, for example
	 * 20 and 21 both give MediaView. A null className throws NullPointerException at hashCode, and
	 * a name with no matching case, or one that fails its equals check, ends at index -1 and
	 * returns null.
	 */
	@Override
	final Class resolveClass(String className) {
		// Only evenState is written on entry; the matching cases below then update one counter or
		// the other.
		evenState = (oddState + 3) % 128;
		int hashCode = className.hashCode();
		// Starts at 48 because the case for hash -1518365947 breaks out without assigning an
		// index, so that name resolves to VastViewListener.
		int index = 48;
		// The labeled block matters: break lookup jumps past the index = -1 reset and keeps the
		// chosen index, while a plain break inside a case only leaves the switch and falls onto
		// the reset.
		lookup: {
			switch (hashCode) {
				// Worked case: a name matching here takes its index from the parity of evenState +
				// 63, so an even sum gives 3 (AdFullScreenListener) and an odd sum gives 27
				// (RichMediaListener).
				case -2127904484:
					{
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (className.equals(decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								ExpandableListView.getPackedPositionGroup(0L) + 381,
								(ViewConfiguration.getTouchSlop() >> 8) + 17).intern())) {
							int next = evenState + 63;
							oddState = next % 128;
							if (next % 2 == 0) {
								index = 3;
								break lookup;
							}
							index = 27;
							break lookup;
						}
						break;
					}
				case -2032115546:
					// A confirmed match stores index 14, which the second switch maps to
					// CreativeFormat.
					if (className.equals(decodeString((char) (61823 - TextUtils.indexOf("", '0')),
							(byte) KeyEvent.getModifierMetaStateMask() + 190, TextUtils.getOffsetAfter("", 0) + 14)
							.intern())) {
						index = 14;
						break lookup;
					}
					break;
				case -1921270373:
					{
						char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
						int offset = Color.alpha(0) + 738;
						float minVolume = AudioTrack.getMinVolume();
						if (className.equals(decodeString(key, offset, 12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
							int next = evenState + 65;
							oddState = next % 128;
							index = next % 2 == 0 ? 115 : 42;
							break lookup;
						}
						break;
					}
				case -1798479256:
					{
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						if (className.equals(decodeString((char) (30903 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
								750 - TextUtils.getOffsetBefore("", 0), (android.os.Process.myPid() >> 22) + 47)
								.intern())) {
							// Here the parity of oddState + 119 decides: an odd sum gives 25 and
							// an even one gives 43 (VastActivity).
							int next = oddState + 119;
							evenState = next % 128;
							if (next % 2 != 0) {
								index = 25;
								break lookup;
							}
							index = 43;
							break lookup;
						}
						break;
					}
				case -1683121555:
					if (className.equals(decodeString((char) (TextUtils.indexOf("", "", 0, 0) + 38150),
							177 - (ViewConfiguration.getPressedStateDuration() >> 16),
							Drawable.resolveOpacity(0, 0) + 12).intern())) {
						index = 13;
						break lookup;
					}
					break;
				case -1628534628:
					{
						float scrollFriction = ViewConfiguration.getScrollFriction();
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						if (className.equals(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
								677 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
								9 - (android.os.Process.myTid() >> 22)).intern())) {
							index = 39;
							break lookup;
						}
						break;
					}
				case -1627944928:
					if (className.equals(decodeString((char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 8155),
							112 - TextUtils.indexOf("", ""), android.os.Process.getGidForName("") + 15).intern())) {
						index = 9;
						break lookup;
					}
					break;
				case -1518365947:
					{
						char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 14753);
						long elapsedRealtime = SystemClock.elapsedRealtime();
						if (className.equals(decodeString(key, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 896,
								15 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
							// This case assigns nothing, so the match keeps the initial index 48.
							break lookup;
						}
						break;
					}
				case -1507727624:
					// The Color.rgb sum feeds the key char; the offset and length come from other
					// platform calls combined with constants.
					if (className.equals(decodeString((char) (Color.rgb(0, 0, 0) + 16777216),
							(ViewConfiguration.getWindowTouchSlop() >> 8) + 281,
							View.MeasureSpec.makeMeasureSpec(0, 0) + 37).intern())) {
						index = 21;
						break lookup;
					}
					break;
				case -1371195010:
					{
						char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 1926);
						int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 246;
						float length = PointF.length(0.0F, 0.0F);
						if (className.equals(decodeString(key, offset, 12 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
							int next = evenState + 125;
							oddState = next % 128;
							index = next % 2 == 0 ? 105 : 18;
							break lookup;
						}
						break;
					}
				case -1246480821:
					if (className.equals(decodeString((char) (31323 - TextUtils.lastIndexOf("", '0', 0)),
							448 - (android.os.Process.myPid() >> 22), 19 - TextUtils.indexOf("", "", 0)).intern())) {
						index = 30;
						break lookup;
					}
					break;
				case -1146475727:
					if (className.equals(decodeString((char) (40217 - View.MeasureSpec.getSize(0)), 797 - KeyEvent.getDeadChar(0, 0),
							TextUtils.getOffsetBefore("", 0) + 8).intern())) {
						index = 44;
						break lookup;
					}
					break;
				case -1087582685:
					{
						char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
						int offset = 634 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						if (className.equals(decodeString(key, offset,
								(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 18).intern())) {
							index = 37;
							break lookup;
						}
						break;
					}
				case -1011229113:
					{
						char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
						float complexToFloat = TypedValue.complexToFloat(0);
						if (className.equals(decodeString(key, 588 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
								(ViewConfiguration.getKeyRepeatDelay() >> 16) + 46).intern())) {
							index = 36;
							break lookup;
						}
						break;
					}
				case -838844802:
					// This match updates evenState from oddState + 57 and chooses between two
					// indices by that sum's parity.
					if (className.equals(decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0),
							805 - View.resolveSizeAndState(0, 0, 0), 43 - View.MeasureSpec.getSize(0)).intern())) {
						int next = oddState + 57;
						evenState = next % 128;
						index = next % 2 != 0 ? 126 : 45;
						break lookup;
					}
					break;
				case -642689680:
					if (className.equals(decodeString((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 17145),
							TextUtils.indexOf("", '0', 0) + 722, ExpandableListView.getPackedPositionGroup(0L) + 17)
							.intern())) {
						index = 41;
						break lookup;
					}
					break;
				case -609786639:
					{
						char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
						int offset = 355 - (ViewConfiguration.getScrollBarSize() >> 8);
						float minVolume = AudioTrack.getMinVolume();
						if (className.equals(decodeString(key, offset, 10 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
							index = 25;
							break lookup;
						}
						break;
					}
				case -589219056:
					{
						float minVolume = AudioTrack.getMinVolume();
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						if (className.equals(decodeString((char) (53754 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
								(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12,
								13 - Color.blue(0)).intern())) {
							// On a match, oddState is stepped from evenState and index 0 selects
							// AdContentType.
							oddState = (evenState + 23) % 128;
							index = 0;
							break lookup;
						}
						break;
					}
				case -572702516:
					{
						char key = (char) ((android.os.Process.myTid() >> 22) + 21513);
						int offset = 70 - TextUtils.indexOf("", '0');
						long uptimeMillis = SystemClock.uptimeMillis();
						if (className.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8).intern())) {
							evenState = (oddState + 111) % 128;
							index = 5;
							break lookup;
						}
						break;
					}
				case -475472046:
					{
						char key = (char) (43892 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
						float complexToFloat = TypedValue.complexToFloat(0);
						if (className.equals(decodeString(key, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 41,
								TextUtils.indexOf("", '0', 0) + 21).intern())) {
							index = 3;
							break lookup;
						}
						break;
					}
				case -211807062:
					{
						char key = (char) TextUtils.indexOf("", "", 0, 0);
						int offset = 167 - (ViewConfiguration.getWindowTouchSlop() >> 8);
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						if (className.equals(decodeString(key, offset, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 9)
								.intern())) {
							index = 12;
							break lookup;
						}
						break;
					}
				case -150492023:
					{
						char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40515);
						float minVolume = AudioTrack.getMinVolume();
						if (className.equals(decodeString(key, 272 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
								TextUtils.indexOf("", '0', 0, 0) + 10).intern())) {
							index = 20;
							break lookup;
						}
						break;
					}
				// The equals check is negated here: a mismatch breaks to the null path, while a
				// match falls through to index 32, which gives Ad.
				case 2115:
					if (!className.equals(decodeString((char) ((android.os.Process.myPid() >> 22) + 29751),
							TextUtils.indexOf("", '0', 0) + 515, 2 - Color.red(0)).intern())) {
						break;
					}
					index = 32;
					break lookup;
				case 1282165:
					{
						long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
						if (className.equals(decodeString((char) ((currentThreadTimeMillis < -1L ? -1
								: currentThreadTimeMillis == -1L ? 0 : 1) + 6184),
								685 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 36 - Color.argb(0, 0, 0, 0))
								.intern())) {
							index = 40;
							break lookup;
						}
						break;
					}
				case 3368703:
					// A confirmed match gives index 1, the Ad.Display message class.
					if (className.equals(decodeString((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
							25 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
							(ViewConfiguration.getTouchSlop() >> 8) + 9).intern())) {
						index = 1;
						break lookup;
					}
					break;
				case 141091039:
					if (className.equals(decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
							529 - View.resolveSizeAndState(0, 0, 0),
							(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40).intern())) {
						index = 34;
						break lookup;
					}
					break;
				case 320151695:
					{
						char key = (char) TextUtils.indexOf("", "", 0);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						if (className.equals(decodeString(key,
								211 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
								View.getDefaultSize(0, 0) + 14).intern())) {
							index = 16;
							break lookup;
						}
						break;
					}
				case 503762424:
					{
						char key = (char) (7365 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
						float maxVolume = AudioTrack.getMaxVolume();
						// Negated check as in the 2115 case: only a confirmed match reaches index
						// 2, Ad.Video.
						if (!className.equals(decodeString(key, 35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
								Color.blue(0) + 7).intern())) {
							break;
						}
						index = 2;
						break lookup;
					}
				case 529939434:
					{
						char key = (char) TextUtils.indexOf("", "");
						int offset = 99 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
						long uptimeMillis = SystemClock.uptimeMillis();
						if (className.equals(decodeString(key, offset, 8 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
							index = 7;
							break lookup;
						}
						break;
					}
				case 625873720:
					if (className.equals(decodeString((char) TextUtils.getOffsetAfter("", 0), 859 - Color.alpha(0),
							MotionEvent.axisFromString("") + 39).intern())) {
						// Besides choosing index 47 (MraidAdView), a match here advances evenState
						// from oddState + 97.
						evenState = (oddState + 97) % 128;
						index = 47;
						break lookup;
					}
					break;
				case 713768498:
					{
						char key = (char) (-16777216 - Color.rgb(0, 0, 0));
						float scrollFriction = ViewConfiguration.getScrollFriction();
						if (className.equals(decodeString(key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 339,
								(KeyEvent.getMaxKeyCode() >> 16) + 15).intern())) {
							index = 24;
							break lookup;
						}
						break;
					}
				case 737636858:
					{
						char key = (char) (TextUtils.indexOf("", '0') + 11531);
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						if (className.equals(decodeString(key, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 466,
								TextUtils.indexOf("", "", 0, 0) + 47).intern())) {
							index = 31;
							break lookup;
						}
						break;
					}
				case 742497451:
					if (className.equals(decodeString((char) KeyEvent.getDeadChar(0, 0), ImageFormat.getBitsPerPixel(0) + 412,
							Drawable.resolveOpacity(0, 0) + 37).intern())) {
						index = 29;
						break lookup;
					}
					break;
				case 745946635:
					if (className.equals(decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
							ExpandableListView.getPackedPositionType(0L) + 326,
							13 - android.os.Process.getGidForName("")).intern())) {
						index = 23;
						break lookup;
					}
					break;
				case 961844241:
					if (className.equals(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
							126 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
							10 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
						index = 10;
						break lookup;
					}
					break;
				case 1125320581:
					if (className.equals(decodeString((char) (24944 - TextUtils.lastIndexOf("", '0')),
							TextUtils.indexOf("", '0', 0) + 204, 9 - KeyEvent.normalizeMetaState(0)).intern())) {
						index = 15;
						break lookup;
					}
					break;
				case 1165508119:
					if (className.equals(decodeString((char) TextUtils.getCapsMode("", 0, 0),
							(ViewConfiguration.getEdgeSlop() >> 16) + 61, 10 - Color.alpha(0)).intern())) {
						// A match advances evenState from oddState + 79 and selects AdListener
						// through index 4.
						evenState = (oddState + 79) % 128;
						index = 4;
						break lookup;
					}
					break;
				case 1212533506:
					{
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						if (className.equals(decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								Color.alpha(0) + 365, 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
							index = 26;
							break lookup;
						}
						break;
					}
				case 1297340448:
					{
						float maxVolume = AudioTrack.getMaxVolume();
						if (className.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 41744),
								226 - KeyEvent.getDeadChar(0, 0),
								20 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
							index = 17;
							break lookup;
						}
						break;
					}
				case 1387614166:
					if (className.equals(decodeString((char) (19631 - (ViewConfiguration.getScrollBarSize() >> 8)), Color.green(0) + 80,
							19 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
						index = 6;
						break lookup;
					}
					break;
				case 1395486086:
					{
						char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
						long elapsedRealtime = SystemClock.elapsedRealtime();
						if (className.equals(decodeString(key, 517 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
								MotionEvent.axisFromString("") + 14).intern())) {
							index = 33;
							break lookup;
						}
						break;
					}
				case 1444286894:
					if (className.equals(decodeString((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 38781),
							(android.os.Process.getThreadPriority(0) + 20 >> 6) + 569,
							(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19).intern())) {
						index = 35;
						break lookup;
					}
					break;
				case 1461955341:
					if (className.equals(decodeString((char) ((android.os.Process.myTid() >> 22) + 34661),
							(ViewConfiguration.getPressedStateDuration() >> 16) + 398,
							(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13).intern())) {
						index = 28;
						break lookup;
					}
					break;
				case 1494941328:
					// Negated check again: a match falls through to index 49, RequestExtension.
					if (!className.equals(decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
							TextUtils.lastIndexOf("", '0', 0) + 914, View.MeasureSpec.getMode(0) + 16).intern())) {
						break;
					}
					index = 49;
					break lookup;
				case 1917129446:
					{
						char key = (char) (58818 - View.getDefaultSize(0, 0));
						float length = PointF.length(0.0F, 0.0F);
						if (className.equals(decodeString(key, 258 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
								(ViewConfiguration.getEdgeSlop() >> 16) + 14).intern())) {
							index = 19;
							break lookup;
						}
						break;
					}
				case 1955913096:
					{
						long uptimeMillis = SystemClock.uptimeMillis();
						if (className.equals(decodeString((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
								TextUtils.indexOf("", "", 0, 0) + 106, 6 - TextUtils.indexOf("", "", 0, 0)).intern())) {
							index = 8;
							break lookup;
						}
						break;
					}
				case 2034998687:
					{
						char key = (char) Color.blue(0);
						float minVolume = AudioTrack.getMinVolume();
						if (className.equals(decodeString(key, 848 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
								TextUtils.getCapsMode("", 0, 0) + 11).intern())) {
							index = 46;
							break lookup;
						}
						break;
					}
				case 2110329530:
					if (className.equals(decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
							TextUtils.getOffsetAfter("", 0) + 318, Color.argb(0, 0, 0, 0) + 8).intern())) {
						index = 22;
						break lookup;
					}
					break;
				case 2112955383:
					if (className.equals(decodeString((char) Color.blue(0), 651 - (android.os.Process.myPid() >> 22),
							25 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
						index = 38;
						break lookup;
					}
					break;
				case 2136410007:
					{
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						if (className.equals(decodeString((char) ((globalActionKeyTimeout < 0L ? -1
								: globalActionKeyTimeout == 0L ? 0 : 1) + 56914), Color.argb(0, 0, 0, 0) + 136,
								ImageFormat.getBitsPerPixel(0) + 32).intern())) {
							index = 11;
							break lookup;
						}
						break;
					}
				default:
					break;
			}
			// Reached by every plain break and by the default case; -1 has no entry in the second
			// switch, so the method returns null.
			index = -1;
		}
		// Second stage: each index stands for one class literal, and any index without an entry
		// returns null.
		switch (index) {
			case 0:
				return AdContentType.class;
			case 1:
				return Ad.Display.class;
			case 2:
				return Ad.Video.class;
			case 3:
				return AdFullScreenListener.class;
			case 4:
				return AdListener.class;
			case 5:
				return AdRequest.class;
			case 6:
				return AdRequestParameters.class;
			case 7:
				return AdsType.class;
			case 8:
				return AdView.class;
			case 9:
				return o5.c_2.class;
			case 10:
			case 11:
				return o5.e.class;
			case 12:
				return BidMachine.class;
			case 13:
				return BidMachineAd.class;
			case 14:
				return CreativeFormat.class;
			case 15:
				return ImageData.class;
			case 16:
				return a6.a_2.class;
			case 17:
				return a6.c_2.class;
			case 18:
				return FullScreenAd.class;
			case 19:
				return MediaAssetType.class;
			case 20:
			case 21:
				return MediaView.class;
			case 22:
				return m7.a_2.class;
			case 23:
				return m7.f_2.class;
			case 24:
				return n7.i_2.class;
			case 25:
				return k8.a_2.class;
			case 26:
				return k8.c_2.class;
			case 27:
				return RichMediaListener.class;
			case 28:
			case 29:
				return RichMediaView.class;
			case 30:
			case 31:
				return VideoPlayerActivity.class;
			case 32:
				return Ad.class;
			case 33:
			case 34:
				return MraidActivity.class;
			case 35:
			case 36:
				return MraidDialogActivity.class;
			case 37:
				return MraidInterstitial.class;
			case 38:
				return MraidInterstitialListener.class;
			case 39:
			case 40:
				return MraidView.class;
			case 41:
				return MraidViewListener.class;
			case 42:
			case 43:
				return VastActivity.class;
			case 44:
			case 45:
				return VastView.class;
			case 46:
			case 47:
				return MraidAdView.class;
			case 48:
				return VastViewListener.class;
			case 49:
				return RequestExtension.class;
			default:
				return null;
		}
	}

	/**
	 * Returns the Ad's Video message; oddState is set from evenState + 99 before the read, so with
	 * evenState at 0 it becomes 99.
	 */
	private static Ad.Video getVideo(Ad ad) {
		oddState = (evenState + 99) % 128;
		Ad.Video video = ad.getVideo();
		int next = oddState + 39;
		evenState = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		// Reached only when oddState + 39 is even; evenState then holds that sum mod 128.
		return video;
	}

	/**
	 * Returns the Ad's id; on entry evenState becomes (oddState + 31) % 128, and after the read it
	 * is overwritten from oddState + 55.
	 */
	private static String getId(Ad ad) {
		evenState = (oddState + 31) % 128;
		String id = ad.getId();
		int next = oddState + 55;
		evenState = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return id;
	}

	/**
	 * Reads the Ad's extension list; the parity of oddState + 3, also stored in evenState, is
	 * taken before the read and tested after it.
	 */
	private static List<Any> getExtProtoList(Ad ad) {
		int next = oddState + 3;
		evenState = next % 128;
		int parity = next % 2;
		List<Any> extProtoList = ad.getExtProtoList();
		if (parity != 0) {
			int trap = 97 / 0;
		}
		// On the normal path oddState is set from evenState + 87; for example, evenState 4 gives
		// oddState 91.
		oddState = (evenState + 87) % 128;
		return extProtoList;
	}

	/**
	 * Returns the Video's adm string, stepping oddState from evenState before and after the read;
	 * only oddState changes.
	 */
	private static String getVideoAdm(Ad.Video video) {
		oddState = (evenState + 71) % 128;
		String adm = video.getAdm();
		oddState = (evenState + 1) % 128;
		return adm;
	}

	/**
	 * Forwards the index to Ad.getBundle unchanged, so its valid range is whatever that getter
	 * accepts; oddState is stepped from evenState on both sides of the read.
	 */
	private static String getBundle(Ad ad, int position) {
		oddState = (evenState + 51) % 128;
		String bundle = ad.getBundle(position);
		oddState = (evenState + 71) % 128;
		return bundle;
	}

	/**
	 * Returns the Ad's Display message; oddState is stepped first and evenState is then derived
	 * from the new oddState + 51.
	 */
	private static Ad.Display getDisplay(Ad ad) {
		oddState = (evenState + 103) % 128;
		Ad.Display display = ad.getDisplay();
		evenState = (oddState + 51) % 128;
		return display;
	}

	/**
	 * Returns the Any payload bytes; evenState takes (oddState + 53) % 128, and the sum's parity
	 * chooses the branch.
	 */
	private static ByteString getValue(Any any) {
		int next = oddState + 53;
		evenState = next % 128;
		if (next % 2 != 0) {
			any.getValue();
			throw null;
		}
		return any.getValue();
	}

	/**
	 * Returns the Display's adm string after setting evenState from oddState + 65; oddState is
	 * then derived from that new evenState plus 69.
	 */
	private static String getDisplayAdm(Ad.Display display) {
		evenState = (oddState + 65) % 128;
		String adm = display.getAdm();
		int next = evenState + 69;
		oddState = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return adm;
	}

	/**
	 * Reads the placement id from the request parameters, stepping oddState from evenState before
	 * the read and evenState from oddState after it.
	 */
	private static String getPlacementId(AdRequestParameters parameters) {
		oddState = (evenState + 31) % 128;
		String placementId = parameters.getPlacementId();
		evenState = (oddState + 89) % 128;
		return placementId;
	}

	/**
	 * Returns the Display's Banner message; both counters are updated around the read, the second
	 * from evenState + 11.
	 */
	private static Ad.Display.Banner getBanner(Ad.Display display) {
		oddState = (evenState + 21) % 128;
		Ad.Display.Banner banner = display.getBanner();
		int next = evenState + 11;
		oddState = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return banner;
	}

	/**
	 * Converts the ByteString with UTF-8; evenState takes (oddState + 107) % 128, and that sum's
	 * parity picks the branch.
	 */
	private static String toStringUtf8(ByteString string) {
		int next = oddState + 107;
		evenState = next % 128;
		if (next % 2 != 0) {
			string.toStringUtf8();
			throw null;
		}
		return string.toStringUtf8();
	}

	/**
	 * Reads the seller id from the RequestExtension, setting evenState from oddState + 83 before
	 * the read and oddState from the new evenState + 51 after it.
	 */
	private static String getSellerId(RequestExtension extension) {
		evenState = (oddState + 83) % 128;
		String sellerId = extension.getSellerId();
		oddState = (evenState + 51) % 128;
		return sellerId;
	}

	/**
	 * Goes through getAdsType() and returns the type's name; evenState is written twice, both
	 * times derived from oddState.
	 */
	private static String getAdsTypeName(AdRequestParameters parameters) {
		evenState = (oddState + 99) % 128;
		String name = parameters.getAdsType().getName();
		evenState = (oddState + 69) % 128;
		return name;
	}

	/**
	 * Forwards the listener to target.setListener before any parity check, so the listener is set
	 * whichever branch follows; the parity comes from oddState + 73.
	 */
	private static void assignListener(k8.a_2 target, k8.c_2 listener) {
		int next = oddState + 73;
		evenState = next % 128;
		int parity = next % 2;
		target.setListener(listener);
		if (parity != 0) {
			throw null;
		}
		// On the normal path oddState is then advanced from the evenState written at entry.
		oddState = (evenState + 7) % 128;
	}

	// Decodes `length` characters of the encoded table starting at `offset`.
	private static String decodeString(char key, int offset, int length) {
		// The lock serialises callers because the loop position lives in the shared
		// DecoderState.index rather than in a local; without it two threads decoding at once would
		// overwrite each other's position and output.
		synchronized (DecoderState.lock) {
			// A length of 0 returns an empty string at once; an offset + length past the 1179-char
			// table throws ArrayIndexOutOfBoundsException partway through the loop.
			char[] out = new char[length];
			// The reset is required because DecoderState.index keeps its value from the previous
			// call.
			DecoderState.index = 0;
			while (true) {
				int position = DecoderState.index;
				if (position >= length) {
					return new String(out);
				}
				// Each output char is the table char XOR position * decodeKey XOR key, truncated
				// to 16 bits; at position 0 the product is 0, so the first char is just the table
				// char XOR key.
				out[position] = (char) (encodedChars[offset + position] ^ position * decodeKey ^ key);
				position++;
				// The incremented position is written back to the shared index, which is what ends
				// the loop once it reaches length.
				DecoderState.index = position;
			}
		}
	}

	/**
	 * Forwards the index to Ad.getAdomain unchanged; oddState is stepped from evenState before the
	 * read and again, with a different constant, after it.
	 */
	private static String getAdomain(Ad ad, int position) {
		oddState = (evenState + 9) % 128;
		String adomain = ad.getAdomain(position);
		oddState = (evenState + 13) % 128;
		return adomain;
	}

	/**
	 * Passes the listener to target.setListener first, then advances evenState twice, from
	 * oddState + 39 and then from oddState + 41, with a parity test after each step.
	 */
	private static void registerListener(o5.e target, o5.c_2 listener) {
		int next = oddState + 39;
		evenState = next % 128;
		int parity = next % 2;
		target.setListener(listener);
		if (parity != 0) {
			throw null;
		}
		int after = oddState + 41;
		evenState = after % 128;
		if (after % 2 != 0) {
			int trap = 42 / 0;
		}
	}

	/**
	 * Returns the banner's extension list; oddState takes (evenState + 47) % 128, and that sum's
	 * parity decides the branch.
	 */
	private static List<Any> getBannerExtProtoList(Ad.Display.Banner banner) {
		int next = evenState + 47;
		oddState = next % 128;
		if (next % 2 == 0) {
			banner.getExtProtoList();
			throw null;
		}
		return banner.getExtProtoList();
	}

	/**
	 * Sets the listener on the target after stepping evenState from oddState + 11; oddState is
	 * then derived from the new evenState + 43.
	 */
	private static void attachListener(a6.a_2 target, a6.c_2 listener) {
		evenState = (oddState + 11) % 128;
		target.setListener(listener);
		int next = evenState + 43;
		oddState = next % 128;
		if (next % 2 == 0) {
			int trap = 34 / 0;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable, checked or not,
		// propagates unchanged; the declared RuntimeException return type lets callers write throw
		// sneakyThrow(...) so the compiler treats the call site as ending there.
		throw (T) thrown;
	}
}
