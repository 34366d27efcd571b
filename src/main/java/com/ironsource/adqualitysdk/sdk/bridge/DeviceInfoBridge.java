package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBridge extends ArgumentReader implements Invocable {

  private String sdkVersion;
  private String appVersion;
  private String deviceModel;
  private String osVersion;
  private String packageName;
  private String userId;
  private String appKey;

  private String timestamp;
  private String connectionType;

  private String countryCode;
  private String sessionId;

  private String adId;

  private static int cursor = 1;

  private static int state;

  // Key material for the string decoders below
  private static char keyMixA = '\u40d3';
  private static char modulus = '\u0006';
  private static char keyMixB = '\u82de';
  private static char keyMixC = '\uad22';
  private static char keyMixD = '\u7164';
  private static char[] substitution = {};

  private Object getSessionId() {
    int next = cursor + 111;
    state = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return sessionId;
  }

  private JSONObject buildJson() {
    JSONObject json = new JSONObject();
    try {
      json.putOpt(JsonKeys.OS_VERSION, osVersion);
      json.putOpt(JsonKeys.SDK_VERSION, sdkVersion);
      json.putOpt(JsonKeys.DEVICE_MODEL, deviceModel);
      json.putOpt(JsonKeys.APP_VERSION, appVersion);
      json.putOpt(JsonKeys.USER_ID, userId);
      json.putOpt(JsonKeys.TIMESTAMP, timestamp);
      json.putOpt(JsonKeys.CONNECTION_TYPE, connectionType);
      json.putOpt(JsonKeys.COUNTRY_CODE, countryCode);
      json.putOpt(JsonKeys.APP_KEY, appKey);
    } catch (JSONException e) {
      return json;
    }
    state = (cursor + 103) % 128;
    return json;
  }

  private void setSessionId(final String sessionId) {
    int base = cursor;
    int next = base + 7;
    state = next % 128;
    int parity = next % 2;
    this.sessionId = sessionId;
    if (parity != 0) {
      throw null;
    }
    base += 45;
    state = base % 128;
    if (base % 2 != 0) {
      int unused = 95 / 0;
    }
  }

  private Object getAdId() {
    int base = state;
    String value = adId;
    cursor = (base + 63) % 128;
    return value;
  }

  private String getTimestamp() {
    int base = cursor;
    int next = base + 125;
    state = next % 128;
    String value;
    if (next % 2 != 0) {
      value = timestamp;
      int unused = 99 / 0;
    } else {
      value = timestamp;
    }
    base++;
    state = base % 128;
    if (base % 2 != 0) {
      int unused = 72 / 0;
    }
    return value;
  }

  private String getUserId() {
    int base = state;
    String value = userId;
    cursor = (base + 105) % 128;
    return value;
  }

  private void setTimestamp(final String timestamp) {
    int next = cursor + 97;
    state = next % 128;
    int parity = next % 2;
    this.timestamp = timestamp;
    if (parity != 0) {
      throw null;
    }
  }

  private String getCountryCode() {
    int next = state + 5;
    cursor = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return countryCode;
  }

  private void setUserId(final String userId) {
    int next = cursor + 57;
    int reduced = next % 128;
    state = reduced;
    int parity = next % 2;
    this.userId = userId;
    if (parity != 0) {
      throw null;
    }
    reduced += 39;
    cursor = reduced % 128;
    if (reduced % 2 == 0) {
      throw null;
    }
  }

  private void setOsVersion(final String osVersion) {
    int next = state + 113;
    cursor = next % 128;
    int parity = next % 2;
    this.osVersion = osVersion;
    if (parity == 0) {
      throw null;
    }
  }

  private void setPackageName(final String packageName) {
    int next = state + 7;
    cursor = next % 128;
    int parity = next % 2;
    this.packageName = packageName;
    if (parity == 0) {
      throw null;
    }
  }

  private String getOsVersion() {
    int next = cursor + 11;
    state = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return osVersion;
  }

  private Object getPackageName() {
    int next = state + 7;
    int reduced = next % 128;
    cursor = reduced;
    if (next % 2 == 0) {
      throw null;
    }
    String value = this.packageName;
    reduced += 3;
    state = reduced % 128;
    return value;
  }

  private String getSdkVersion() {
    int base = cursor;
    String value = sdkVersion;
    int next = base + 21;
    state = next % 128;
    if (next % 2 != 0) {
      int unused = 72 / 0;
    }
    return value;
  }

  private void setAdId(final String adId) {
    int base = state = (cursor + 83) % 128;
    this.adId = adId;
    int next = base + 121;
    cursor = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
  }

  private void setCountryCode(final String countryCode) {
    int next = state + 9;
    cursor = next % 128;
    int parity = next % 2;
    this.countryCode = countryCode;
    if (parity == 0) {
      throw null;
    }
  }

  private void setConnectionType(final String connectionType) {
    int base = cursor = (state + 23) % 128;
    this.connectionType = connectionType;
    state = (base + 67) % 128;
  }

  private String getAppKey() {
    int next = cursor + 97;
    state = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return appKey;
  }

  private void setAppKey(final String appKey) {
    int base = state = (cursor + 23) % 128;
    this.appKey = appKey;
    int next = base + 19;
    cursor = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
  }

  private String getConnectionType() {
    int next = state + 119;
    cursor = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return connectionType;
  }

  private String getDeviceModel() {
    int base = state;
    int next = base + 35;
    cursor = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    String value = deviceModel;
    base += 99;
    cursor = base % 128;
    return value;
  }

  private String getAppVersion() {
    int next = state + 3;
    int reduced = next % 128;
    cursor = reduced;
    if (next % 2 == 0) {
      throw null;
    }
    String value = appVersion;
    reduced += 21;
    state = reduced % 128;
    if (reduced % 2 != 0) {
      throw null;
    }
    return value;
  }

  private void setSdkVersion(final String sdkVersion) {
    int next = state + 93;
    int reduced = next % 128;
    cursor = reduced;
    int parity = next % 2;
    this.sdkVersion = sdkVersion;
    if (parity == 0) {
      int unused = 94 / 0;
    }
    reduced += 37;
    state = reduced % 128;
  }

  private void setAppVersion(final String appVersion) {
    int base = cursor = (state + 123) % 128;
    this.appVersion = appVersion;
    state = (base + 93) % 128;
  }

  private void setDeviceModel(final String deviceModel) {
    int base = state;
    this.deviceModel = deviceModel;
    cursor = (base + 73) % 128;
  }

  private static String decodeDigraphs(int length, String encoded, byte shift) {
    char[] obj3 = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
    synchronized (DecodeState.lock) {
      char[] map = substitution;
      char mod = modulus;
      char[] result = new char[length];
      if (length % 2 != 0) {
        length -= 1;
        result[length] = (char) (((char) (obj3[length])) - shift);
      }
      if (length > 1) {
        DecodeState.indexA = 0;
        while (DecodeState.indexA < length) {
          DecodeState.charB = obj3[DecodeState.indexA];
          DecodeState.charA = obj3[DecodeState.indexA + 1];
          if (DecodeState.charB == DecodeState.charA) {
            result[DecodeState.indexA] = (char) (DecodeState.charB - shift);
            result[DecodeState.indexA + 1] = (char) (DecodeState.charA - shift);
          } else {
            DecodeState.indexB = DecodeState.charB / mod;
            DecodeState.modA = DecodeState.charB % mod;
            DecodeState.valueA = DecodeState.charA / mod;
            DecodeState.modB = DecodeState.charA % mod;
            if (DecodeState.modA == DecodeState.modB) {
              DecodeState.indexB = ((DecodeState.indexB + mod) - 1) % mod;
              DecodeState.valueA = ((DecodeState.valueA + mod) - 1) % mod;
              int firstIndex = (DecodeState.indexB * mod) + DecodeState.modA;
              int secondIndex = (DecodeState.valueA * mod) + DecodeState.modB;
              result[DecodeState.indexA] = map[firstIndex];
              result[DecodeState.indexA + 1] = map[secondIndex];
            } else if (DecodeState.indexB == DecodeState.valueA) {
              DecodeState.modA = ((DecodeState.modA + mod) - 1) % mod;
              DecodeState.modB = ((DecodeState.modB + mod) - 1) % mod;
              int firstIndex = (DecodeState.indexB * mod) + DecodeState.modA;
              int secondIndex = (DecodeState.valueA * mod) + DecodeState.modB;
              result[DecodeState.indexA] = map[firstIndex];
              result[DecodeState.indexA + 1] = map[secondIndex];
            } else {
              int firstIndex = (DecodeState.indexB * mod) + DecodeState.modB;
              int secondIndex = (DecodeState.valueA * mod) + DecodeState.modA;
              result[DecodeState.indexA] = map[firstIndex];
              result[DecodeState.indexA + 1] = map[secondIndex];
            }
          }
          DecodeState.indexA += 2;
        }
      }
      return new String(result);
    }
  }

  private static String decodeBlocks(String param, int length) {
    char[] bytes = (char[]) (param != null ? param.toCharArray() : param);
    synchronized (SharedCounter.sharedLock) {
      char[] result = new char[bytes.length];
      SharedCounter.sharedCount = 0;
      char[] block = new char[2];
      while (SharedCounter.sharedCount < bytes.length) {
        block[0] = bytes[SharedCounter.sharedCount];
        block[1] = bytes[SharedCounter.sharedCount + 1];
        int sum = 58224;
        for (int i = 0; i < 16; i++) {
          int first = block[0] + sum ^ (block[0] << 4) + keyMixD ^ (block[0] >>> 5) + keyMixA;
          block[1] = (char) (block[1] - first);
          int second = block[1] + sum ^ (block[1] << 4) + keyMixB;
          block[0] = (char) (block[0] - ((block[1] >>> 5) + keyMixC ^ second));
          sum -= 40503;
        }
        result[SharedCounter.sharedCount] = block[0];
        result[SharedCounter.sharedCount + 1] = block[1];
        SharedCounter.sharedCount += 2;
      }
      return new String(result, 0, length);
    }
  }

  @Override
  public final Object dispatch(final String methodName, final List<Object> args, final CallContext context) {
    int index;
    switch (methodName.hashCode()) {
      case -2118395364:
        if (methodName.equals(decodeBlocks("",
            TextUtils.indexOf("", '0') + 16).intern())) {
          index = 7;
          break;
        }
        index = -1;
        break;
      case -2061646392:
        if (methodName.equals(decodeBlocks("",
            TextUtils.indexOf("", "", 0, 0) + 12).intern())) {
          cursor = (state + 45) % 128;
          index = 12;
          break;
        }
        index = -1;
        break;
      case -1670022962:
        if (methodName.equals(decodeBlocks("",
            View.getDefaultSize(0, 0) + 11).intern())) {
          index = 20;
          break;
        }
        index = -1;
        break;
      case -1616003519:
        if (methodName.equals(decodeBlocks("",
            13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
          index = 3;
          break;
        }
        index = -1;
        break;
      case -1585083924:
        if (methodName.equals(decodeDigraphs((KeyEvent.getMaxKeyCode() >> 16) + 15,
            "",
            (byte) (TextUtils.getOffsetBefore("", 0) + 120)).intern())) {
          int next = state + 3;
          cursor = next % 128;
          if (next % 2 == 0) {
            index = 3;
            break;
          }
          index = 4;
          break;
        }
        index = -1;
        break;
      case -1581443134:
        if (methodName.equals(decodeDigraphs(59 - AndroidCharacter.getMirror('0'),
            "",
            (byte) (126 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern())) {
          index = 21;
          break;
        }
        index = -1;
        break;
      case -1448564938:
        if (methodName.equals(decodeBlocks("",
            TextUtils.indexOf("", "", 0, 0) + 16).intern())) {
          cursor = (state + 91) % 128;
          index = 19;
          break;
        }
        index = -1;
        break;
      case -1295434132:
        if (methodName.equals(decodeDigraphs(14 - KeyEvent.getDeadChar(0, 0),
            "",
            (byte) (View.MeasureSpec.getSize(0) + 29)).intern())) {
          index = 22;
          break;
        }
        index = -1;
        break;
      case -1207642840:
        if (methodName.equals(decodeBlocks("",
            TextUtils.indexOf("", "", 0, 0) + 15).intern())) {
          index = 6;
          break;
        }
        index = -1;
        break;
      case -1027873480:
        if (methodName.equals(decodeBlocks("",
            ExpandableListView.getPackedPositionGroup(0L) + 10).intern())) {
          index = 10;
          break;
        }
        index = -1;
        break;
      case -869156349: {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        if (methodName.equals(decodeDigraphs((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6,
            "", (byte) (42 - Color.alpha(0))).intern())) {
          index = 24;
          break;
        }
        index = -1;
        break;
      }
      case -841872307:
        if (methodName.equals(decodeBlocks("",
            (ViewConfiguration.getTouchSlop() >> 8) + 13).intern())) {
          index = 2;
          break;
        }
        index = -1;
        break;
      case -587837303:
        if (methodName.equals(decodeDigraphs((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16,
            "",
            (byte) (55 - (android.os.Process.myPid() >> 22))).intern())) {
          index = 16;
          break;
        }
        index = -1;
        break;
      case -75693804:
        if (methodName.equals(decodeDigraphs(7 - (ViewConfiguration.getTouchSlop() >> 8), "",
            (byte) (KeyEvent.normalizeMetaState(0) + 46)).intern())) {
          state = (cursor + 95) % 128;
          index = 1;
          break;
        }
        index = -1;
        break;
      case 476302072:
        if (!methodName.equals(decodeDigraphs(14 - TextUtils.indexOf("", "", 0),
            "",
            (byte) (KeyEvent.getDeadChar(0, 0) + 9)).intern())) {
          index = -1;
          break;
        }
        index = 23;
        break;
      case 684328276:
        if (methodName.equals(decodeDigraphs((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12,
            "",
            (byte) (90 - TextUtils.indexOf("", '0', 0))).intern())) {
          int next = state + 7;
          cursor = next % 128;
          index = next % 2 == 0 ? 107 : 13;
          break;
        }
        index = -1;
        break;
      case 1014959530:
        if (methodName.equals(decodeBlocks("",
            View.MeasureSpec.getSize(0) + 16).intern())) {
          index = 18;
          break;
        }
        index = -1;
        break;
      case 1076166944:
        if (methodName.equals(decodeBlocks("",
            13 - TextUtils.indexOf("", "", 0)).intern())) {
          index = 9;
          break;
        }
        index = -1;
        break;
      case 1243605525:
        if (methodName.equals(decodeBlocks("",
            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 16).intern())) {
          index = 17;
          break;
        }
        index = -1;
        break;
      case 1330288580:
        if (methodName.equals(decodeBlocks("",
            10 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
          state = (cursor + 105) % 128;
          index = 11;
          break;
        }
        index = -1;
        break;
      case 1390601082:
        if (methodName.equals(decodeBlocks("",
            View.MeasureSpec.makeMeasureSpec(0, 0) + 8).intern())) {
          index = 14;
          break;
        }
        index = -1;
        break;
      case 1799130848:
        if (methodName.equals(decodeBlocks("",
            (KeyEvent.getMaxKeyCode() >> 16) + 15).intern())) {
          index = 5;
          break;
        }
        index = -1;
        break;
      case 1850298156:
        if (methodName.equals(decodeBlocks("",
            13 - TextUtils.getOffsetAfter("", 0)).intern())) {
          index = 8;
          break;
        }
        index = -1;
        break;
      case 1951713542:
        if (methodName.equals(decodeBlocks("",
            8 - View.resolveSizeAndState(0, 0, 0)).intern())) {
          index = 15;
          break;
        }
        index = -1;
        break;
      case 1984415776:
        if (methodName.equals(decodeBlocks("",
            7 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
          index = 0;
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
        setOsVersion(getArgument(args, 0, String.class));
        break;
      case 1:
        return getOsVersion();
      case 2:
        setDeviceModel(getArgument(args, 0, String.class));
        break;
      case 3:
        return getDeviceModel();
      case 4:
        setPackageName(getArgument(args, 0, String.class));
        break;
      case 5: {
        Object packageValue = getPackageName();
        state = (cursor + 25) % 128;
        return packageValue;
      }
      case 6:
        setSdkVersion(getArgument(args, 0, String.class));
        break;
      case 7:
        return getSdkVersion();
      case 8:
        setAppVersion(getArgument(args, 0, String.class));
        break;
      case 9:
        return getAppVersion();
      case 10:
        setUserId(getArgument(args, 0, String.class));
        break;
      case 11:
        return getUserId();
      case 12:
        setTimestamp(getArgument(args, 0, String.class));
        break;
      case 13:
        return getTimestamp();
      case 14:
        setConnectionType(getArgument(args, 0, String.class));
        break;
      case 15:
        return getConnectionType();
      case 16:
        setCountryCode(getArgument(args, 0, String.class));
        break;
      case 17:
        return getCountryCode();
      case 18:
        setAppKey(getArgument(args, 0, String.class));
        break;
      case 19:
        return getAppKey();
      case 20:
        setSessionId(getArgument(args, 0, String.class));
        break;
      case 21:
        return getSessionId();
      case 22:
        setAdId(getArgument(args, 0, String.class));
        break;
      case 23:
        return getAdId();
      case 24:
        return buildJson();
      default:
        break;
    }
    return null;
  }


}
