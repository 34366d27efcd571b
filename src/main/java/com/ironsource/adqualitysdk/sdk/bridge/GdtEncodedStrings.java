package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtEncodedStrings extends AdNetworkAdapterBase {

    private static long longMask;

    private static int intMask;

    private static int primaryCounter = 1;

    private static char charMask = '\ub4e7';

    private static int secondaryCounter;

    @Override
    public final String getTag() {
        secondaryCounter = (primaryCounter + 71) % 128;
        String decodeWithKey = decodeWithKey("\u0000\u0000\u0000\u0000", "", -599213504 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (21840 - TextUtils.indexOf("", '0')), "").intern();
        int next = secondaryCounter + 103;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return decodeWithKey;
    }

    @Override
    public final String getDisplayName() {
        int next = secondaryCounter + 11;
        primaryCounter = next % 128;
        int normalizeMetaState;
        int i;
        if (next % 2 == 0) {
            normalizeMetaState = KeyEvent.normalizeMetaState(0) + 1982065080;
            float length = PointF.length(0.0f, 2.0f);
            i = length > 1.0f ? 1 : length == 1.0f ? 0 : -1;
        } else {
            normalizeMetaState = KeyEvent.normalizeMetaState(0) + 1982065080;
            float length2 = PointF.length(0.0f, 0.0f);
            i = length2 > 0.0f ? 1 : length2 == 0.0f ? 0 : -1;
        }
        String decodeWithKey = decodeWithKey("\u0000\u0000\u0000\u0000", "", normalizeMetaState, (char) i, "").intern();
        secondaryCounter = (primaryCounter + 55) % 128;
        return decodeWithKey;
    }

    @Override
    public final BridgeBase createStringSource() {
        GdtBridge gdtBridge = new GdtBridge(getDisplayName());
        int next = primaryCounter + 67;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            int i = 70 / 0;
        }
        return gdtBridge;
    }

    @Override
    public final Class getTargetClass() {
        int current = secondaryCounter;
        int next = current + 117;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            Class<GDTAdSdk> cls = GDTAdSdk.class;
            throw null;
        }
        Class<GDTAdSdk> cls2 = GDTAdSdk.class;
        current += 97;
        primaryCounter = current % 128;
        return cls2;
    }

    // Keystream decoder: two 4-char states are mixed per step and XORed into the value chars.
    private static String decodeWithKey(String _psKey, String _psValue, int k1, char k2, String psExt) {
        char[] charArray;
        char[] charArray2;
        char[] charArray3;

        if (psExt != null) {
            charArray = psExt.toCharArray();
        } else {
            charArray = null;
        }
        if (_psValue != null) {
            charArray2 = _psValue.toCharArray();
        } else {
            charArray2 = null;
        }
        if (_psKey != null) {
            charArray3 = _psKey.toCharArray();
        } else {
            charArray3 = null;
        }
        synchronized (DecodeState2.lock) {
            char[] malta = (char[]) charArray.clone();
            char[] islam = (char[]) charArray3.clone();
            malta[0] = (char) (malta[0] ^ k2);
            islam[2] = (char) (islam[2] + (char) k1);
            char[] cArr3 = new char[charArray2.length];
            DecodeState2.state = 0;
            while (DecodeState2.state < cArr3.length) {
                int i3 = DecodeState2.state + 2;
                DecodeState2.previousState = (char) (((malta[DecodeState2.state % 4] * 32718) + islam[i3 % 4]) % 65535);
                islam[(DecodeState2.state + 3) % 4] = (char) (((malta[(DecodeState2.state + 3) % 4] * 32718) + islam[(DecodeState2.state + 2) % 4]) / 65535);
                malta[(DecodeState2.state + 3) % 4] = DecodeState2.previousState;
                cArr3[DecodeState2.state] = (char) (int) (DecodeState2.previousState ^ charArray2[DecodeState2.state] ^ longMask ^ intMask ^ charMask);
                DecodeState2.state = DecodeState2.state + 1;
            }
            return new String(cArr3);
        }
    }
}
