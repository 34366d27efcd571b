/*
 * Obtains the WebViewClient or WebChromeClient installed on a WebView. On API 26 and later the
 * public getter is used, provided the settings allow it and a one-time probe shows that the getter
 * returns the client that was set. Otherwise the client is read by reflection from the WebView's
 * fields. Before the first reflective lookup, initJsClients installs known clients on a throwaway
 * WebView and records in ResultFlags whether the field search finds them directly or only inside a
 * wrapping object; later lookups follow that recorded path. Probe results live in static fields,
 * and each probe runs only while its pending flag is still set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewClientHelper {

    static {
        // keyTable is declared below without an initializer, so the value set here is not reset
        // when that declaration is reached.
        initKeyTable();
    }

    /**
     * Each pending or firstInit flag is cleared before its probe runs. A probe that throws
     * therefore leaves its outcome false, or its flags empty, for all later calls.
     */
    private static boolean webViewClientSupported = false;
    private static boolean webChromeClientSupported = false;
    private static boolean clientCheckPending = true;
    private static boolean chromeCheckPending = true;
    private static boolean firstInit = true;

    /**
     * Record how the reflective search reaches each client type. They stay empty until
     * initJsClients fills them, and empty flags make every reflective lookup return null.
     */
    private static ResultFlags webChromeClientFlags = new ResultFlags();
    private static ResultFlags webViewClientFlags = new ResultFlags();

    public static boolean hasJsWebViewClient(WebView webView) {
        // Goes through getWebViewClient, so it throws instead of returning false when no
        // reflective path was found.
        return getWebViewClient(webView) instanceof JsWebViewClient;
    }

    private static synchronized SettingsReader getReflectionConfig() {
        return ServiceLocator.getInstance().getSettings();
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        // && short-circuits, so the probe, which calls the API 26 getter, never runs on older
        // releases. The getter path also needs the settings' isActive switch.
        if (Build.VERSION.SDK_INT >= 26 && getReflectionConfig().isActive() && canSetJsWebViewClient(webView.getContext()))
            return webView.getWebViewClient();

        ReflectResult<WebViewClient> result = findWebViewClientResult(webView);
        if (result == null) {
            // A null result means the flags recorded no usable path or the search threw. The
            // caller then gets a RuntimeException.
            throw new RuntimeException(decode(new int[]{618254461, 765922542, 551494454, 917500857, 1790456976, -2005650837, 1766662359, 1743163868, -1704648456, 1218970048, 107844824, -523670261, -573409829, -1000819785, 1748130642, 1796791848, 1605324310, 2011298246}, 33).intern());
        }
        return result.getValue();
    }

    @RequiresApi(api = 26)
    private static boolean canSetJsWebViewClient(Context context) {
        // Sets a new JsWebViewClient on a fresh WebView and checks that getWebViewClient hands
        // back the same instance. Only then is the public getter used.
        if (clientCheckPending) {
            try {
                clientCheckPending = false;
                WebView webView = new WebView(context);
                JsWebViewClient client = new JsWebViewClient(null, new WebViewClient() {
                });
                webView.setWebViewClient(client);
                WebViewClient result = webView.getWebViewClient();
                webViewClientSupported = (client == result);
            } catch (Throwable th) {
                ErrorLogger2.log(decode(new int[]{-766094003, -739708352, -312735336, -224531089, 211732714, 337464064}, 12).intern(), decode(new int[]{1436962014, -2118450373, -2139507818, -831017894, 51523457, 1640370351, 843056784, 1255165756, -784066241, -992952616, -726812561, -1228097530, -1184572658, -66761014, 707927452, -1591202842, -1616903035, 808102806}, 36).intern(), th, false);
            }
        }
        return webViewClientSupported;
    }

    public static void loadJavascript(WebView webView, String js) {
        if (webView != null) {
            if (webView.getHandler() != null || webView.getRootView() != null) {
                // Wraps js between two fixed strings and loads the result as a URL. The load is
                // skipped unless the view has a handler or a root view.
                webView.loadUrl(new StringBuilder().append(decode(new int[]{-1068353720, -791455706, -1220687805, 1738322684, -476707005, -222124594, 974912709, -2058381623, -233460601, -253773549, -547428363, 325812724}, 22).intern()).append(js).append(decode(new int[]{490589712, -1033846932}, 4).intern()).toString());
            }
        }
    }

    /**
     * Runs the settings-driven search over obj's own and inherited fields. list goes both to the
     * field lister and to findResult; i goes only to findResult.
     */
    private static <T> ReflectResult<T> findReflectResult(Object obj, ConfigTarget target, final List<String> list, int i) {
        return ReflectionManager.getInstance().getTypeHelper().findResult(obj, target, new FieldProvider() {
            @Override
            public Field[] getFields(Object objC) {
                ReflectionManager.getInstance().getFieldFinder();
                return FieldFinder.getDeclaredAndSuperFields(objC.getClass(), true, -1, list);
            }
        }, list, i);
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        // Same routing as getWebViewClient, but gated by the settings' getFlag switch and the
        // chrome-client probe.
        if (Build.VERSION.SDK_INT >= 26 && getReflectionConfig().getFlag() && canSetJsWebChromeClient(webView.getContext()))
            return webView.getWebChromeClient();

        ReflectResult<WebChromeClient> result = findWebChromeClientResult(webView);
        if (result == null) {
            throw new RuntimeException(decode(new int[]{618254461, 765922542, 551494454, 917500857, 1790456976, -2005650837, 1766662359, 1743163868, 1610577108, -1155963984, -1768763237, -1950663810, -1682770205, 378590438, 1722788901, 1481915810, -1559115017, 1225047678}, 35).intern());
        }
        return result.getValue();
    }

    private static ReflectResult<WebViewClient> findWebViewClientResult(WebView webView) {
        initJsClients(webView.getContext());
        return findResultWithFlags(webView, webViewClientMatcher(), webViewClientFlags);
    }

    private static ConfigTarget webChromeClientMatcher() {
        return new ConfigTarget() {
            @Override
            public boolean matches(ReflectResult reflectResult) {
                // Exact type match: a field declared as a WebChromeClient subclass is not
                // selected.
                return WebChromeClient.class.equals(reflectResult.getField().getType());
            }
        };
    }

    private static ReflectResult<WebChromeClient> findWebChromeClientResult(WebView webView) {
        initJsClients(webView.getContext());
        return findResultWithFlags(webView, webChromeClientMatcher(), webChromeClientFlags);
    }

    @RequiresApi(api = 26)
    private static boolean canSetJsWebChromeClient(Context context) {
        // A throw is logged, and since the flag is already cleared, later calls return false.
        if (chromeCheckPending) {
            try {
                chromeCheckPending = false;
                WebView webView = new WebView(context);
                JsWebChromeClient client = new JsWebChromeClient(null, new WebChromeClient() {
                });
                webView.setWebChromeClient(client);
                WebChromeClient resultClient = webView.getWebChromeClient();
                webChromeClientSupported = (client == resultClient);
            } catch (Throwable th) {
                ErrorLogger2.log(decode(new int[]{-766094003, -739708352, -312735336, -224531089, 211732714, 337464064}, 12).intern(), decode(new int[]{1436962014, -2118450373, -2139507818, -831017894, 51523457, 1640370351, 843056784, 1255165756, -784066241, -992952616, -726812561, -1228097530, -1184572658, -66761014, 707927452, -1591202842, -1616903035, 808102806}, 36).intern(), th, false);
            }
        }
        return webChromeClientSupported;
    }

    private static void initJsClients(Context context) {
        // Runs on the first reflective lookup of either client type. Both known clients go on one
        // throwaway WebView, and each matcher is checked against its own client. If something
        // throws, any flag set not yet assigned stays empty.
        if (firstInit) {
            firstInit = false;
            try {
                WebView webView = new WebView(context);
                JsWebViewClient client = new JsWebViewClient(null, new WebViewClient() {
                });
                webView.setWebViewClient(client);
                JsWebChromeClient chromeClient = new JsWebChromeClient(null, new WebChromeClient() {
                });
                webView.setWebChromeClient(chromeClient);
                webViewClientFlags = verifyClientFlags(webView, client, webViewClientMatcher());
                webChromeClientFlags = verifyClientFlags(webView, chromeClient, webChromeClientMatcher());
            } catch (Throwable th) {
                ErrorLogger2.log(decode(new int[]{-766094003, -739708352, -312735336, -224531089, 211732714, 337464064}, 12).intern(), decode(new int[]{1436962014, -2118450373, -2139507818, -831017894, 51523457, 1640370351, 158843824, 1374968483, 184339158, -2075044952, 1653413039, 1811400765, -2061735312, 39916171, -581496242, 1981408116}, 32).intern(), th, false);
            }
        }
    }

    private static <T> ReflectResult<T> findResultWithFlags(WebView webView, ConfigTarget target, ResultFlags flags) {
        try {
            ReflectResult<T> resultInActivity;
            // Only a recorded path leads to a search. With neither flag set, null is returned.
            if (flags.isPassed()) {
                resultInActivity = findResultInView(webView, target, getReflectionConfig().getItems(), getReflectionConfig().getSize());
                // The field may hold a wrapper; then the wrapped client is looked up inside it
                if (flags.isObjectPassed() && resultInActivity != null) {
                    T value = resultInActivity.getValue();
                    // A null value, or one whose class is exactly the field's declared type, is
                    // returned as is. For example, a plain WebViewClient instance stops here,
                    // while an instance of a subclass is searched once more.
                    if (value == null || value.getClass().equals(resultInActivity.getField().getType()))
                        return resultInActivity;
                    resultInActivity = findResultForObject(value, target, getReflectionConfig().getNames(), getReflectionConfig().getCount());
                }
                return resultInActivity;
            }
        } catch (Throwable th) {
            ErrorLogger2.log(decode(new int[]{-766094003, -739708352, -312735336, -224531089, 211732714, 337464064}, 12).intern(), decode(new int[]{1436962014, -2118450373, -839437587, -1081906985, -142378774, -1649940448, -367202477, 419576312, -1616903035, 808102806, 1847038696, 1029294916, -2047665344, 1173511877}, 26).intern(), th, false);
        }
        return null;
    }

    /**
     * clientPassed is set when the field found on webView holds target itself. objectPassed is set
     * when target is found one level down, inside the object that field holds. Neither is set when
     * the first search finds nothing.
     */
    private static <T> ResultFlags verifyClientFlags(WebView webView, T target, ConfigTarget matcher) {
        ResultFlags flags = new ResultFlags();
        ReflectResult<T> mResult = findResultInView(webView, matcher, getReflectionConfig().getItems(), getReflectionConfig().getSize());

        if (mResult != null) {
            T value = mResult.getValue();
            if (value == target) {
                flags.markClientPassed();
            } else {
                ReflectResult reflectResult = findResultForObject(value, matcher, getReflectionConfig().getNames(), getReflectionConfig().getCount());
                if (reflectResult != null && reflectResult.getValue() == target) {
                    flags.markObjectPassed();
                }
            }
        }

        return flags;
    }

    private static <T> ReflectResult<T> findResultInView(WebView webView, ConfigTarget target, List<String> list, int i) {
        return findReflectResult(webView, target, list, i);
    }

    private static <T> ReflectResult<T> findResultForObject(T target, ConfigTarget configTarget, List<String> list, int i) {
        return findReflectResult(target, configTarget, list, i);
    }

    private static ConfigTarget webViewClientMatcher() {
        return new ConfigTarget() {
            @Override
            public boolean matches(ReflectResult reflectResult) {
                return WebViewClient.class.equals(reflectResult.getField().getType());
            }
        };
    }

    /**
     * Two independent marks; isPassed is true when either is set. Once switched on, a mark is
     * never switched off.
     */
    static final class ResultFlags {
        private boolean clientPassed = false;
        private boolean objectPassed = false;

        private ResultFlags() {
        }

        private boolean isClientPassed() {
            return clientPassed;
        }

        final boolean isObjectPassed() {
            return objectPassed;
        }

        final boolean isPassed() {
            return isClientPassed() || isObjectPassed();
        }

        final void markClientPassed() {
            clientPassed = true;
        }

        final void markObjectPassed() {
            objectPassed = true;
        }
    }

	static void initKeyTable() {
		keyTable = new int[]{214251466, -773705466, -698766825, 1650027872, 1292354102, -1103696865, -1617805553, -2038069307, 1365623474, -1803526629, -453759734, 349809031, 260380210, 1773991822, -837084848, -970483117, 1062610162, 103769817};
	}

	// Decodes an obfuscated string and keeps its first length characters
	private static String decode(int[] array, int length) {
		// The working values live in shared static WordTables fields, so concurrent calls must not
		// interleave.
		synchronized (WordTables.lock) {
			char[] temp = new char[4];
			char[] result = new char[array.length * 2];
			// Works on a copy, so whatever reverseArray does to keys never reaches keyTable.
			int[] keys = keyTable.clone();
			WordTables.keyIndex = 0;
			// Reads two ints per step, so array must have even length. Each pair yields four
			// chars, and result holds twice array.length chars. For example, 18 ints give 36
			// chars, of which a length of 33 keeps 33.
			while (WordTables.keyIndex < array.length) {
				temp[0] = (char) (array[WordTables.keyIndex] >> 16);
				temp[1] = (char) array[WordTables.keyIndex];
				temp[2] = (char) (array[WordTables.keyIndex + 1] >> 16);
				temp[3] = (char) array[WordTables.keyIndex + 1];
				WordTables.wordCount = (temp[0] << 16) + temp[1];
				WordTables.rounds = (temp[2] << 16) + temp[3];
				// reverseArray is applied to the keys once before the rounds and once after, for
				// every pair.
				WordTables.reverseArray(keys);
				// Each of the 16 rounds xors the left word with a key, passes it through
				// transformWord, xors that into the right word, then swaps the halves.
				for (int round = 0; round < 16; round++) {
					WordTables.wordCount ^= keys[round];
					int mixed = WordTables.transformWord(WordTables.wordCount);
					WordTables.rounds ^= mixed;
					int tmp = WordTables.wordCount;
					WordTables.wordCount = WordTables.rounds;
					WordTables.rounds = tmp;
				}
				// Undoes the last round's swap, then xors the two words with keys 16 and 17.
				int tmp = WordTables.wordCount;
				WordTables.wordCount = WordTables.rounds;
				WordTables.rounds = tmp;
				WordTables.rounds ^= keys[16];
				WordTables.wordCount ^= keys[17];
				temp[0] = (char) (WordTables.wordCount >>> 16);
				temp[1] = (char) WordTables.wordCount;
				temp[2] = (char) (WordTables.rounds >>> 16);
				temp[3] = (char) WordTables.rounds;
				WordTables.reverseArray(keys);
				result[(WordTables.keyIndex * 2) + 0] = temp[0];
				result[(WordTables.keyIndex * 2) + 1] = temp[1];
				result[(WordTables.keyIndex * 2) + 2] = temp[2];
				result[(WordTables.keyIndex * 2) + 3] = temp[3];
				WordTables.keyIndex += 2;
			}
			// length must not exceed twice array.length, or the String constructor throws.
			return new String(result, 0, length);
		}
	}

	private static int[] keyTable;
}
