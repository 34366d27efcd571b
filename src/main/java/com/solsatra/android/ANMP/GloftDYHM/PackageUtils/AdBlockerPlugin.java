/*
 * Points network traffic at a proxy. getProxyDetails reads the http.proxyHost and http.proxyPort
 * JVM properties. When a host is set, plugin start and each pre-native resume wrap the default
 * ProxySelector in a ProxySelectorWrapper, at most once per plugin instance because the
 * proxySelector field guards it. Three static helpers push a proxy into WebView internals by
 * reflection, and each returns false instead of throwing when a class, field or method is missing.
 * setProxyForWebview uses only the path that sets system properties and notifies receivers.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ProxySelector;

import plugin.PluginListener;

public class AdBlockerPlugin implements PluginListener {
	private ProxySelectorWrapper proxySelector = null;

	/**
	 * Makes the field readable for the read, then puts the accessible flag back to its previous
	 * value.
	 */
	private static Object getFieldValueSafely(Field field, Object obj) throws IllegalArgumentException, IllegalAccessException {
		boolean oldAccessibleValue = field.isAccessible();
		field.setAccessible(true);
		Object result = field.get(obj);
		field.setAccessible(oldAccessibleValue);
		return result;
	}

	/**
	 * Returns {host, port, null} when a proxy host property is set; the port may still be null.
	 * Returns null when no host is set or the property read throws.
	 */
	public static String[] getProxyDetails() {
		String proxyAdress = null, proxyPort = null;

		try {
			proxyAdress = System.getProperty("http.proxyHost");
			proxyPort = System.getProperty("http.proxyPort");
		} catch (Exception e) {
		}

		if (proxyAdress != null) {
			return new String[]{proxyAdress, proxyPort, null};
		}

		return null;
	}

	public static boolean setProxyForWebview(WebView webView) {
		// Passes an empty host and port 0, so all four proxy properties become "" and "0" before
		// receivers are notified.
		return setProxyKKPlus(webView, "", 0, "android.app.Application");
	}

	/**
	 * Walks WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then BrowserFrame.sJavaBridge.
	 * It then calls updateProxy on that bridge with a new ProxyProperties(ip, port, null).
	 */
	public static boolean setProxyICS(final WebView webview, final String ip, final int port) {
		Method m;

		try {
			Class bridgeClass = Class.forName("android.webkit.JWebCoreJavaBridge");
			m = bridgeClass.getDeclaredMethod("updateProxy", Class.forName("android.net.ProxyProperties"));

			Class<?> webView = Class.forName("android.webkit.WebView");
			Field webViewProviderField = webView.getDeclaredField("mWebViewCore");
			Object mWebViewCore = getFieldValueSafely(webViewProviderField, webview);

			Class<?> mWebViewCoreClass = Class.forName("android.webkit.WebViewCore");
			Field mBrowserFrameField = mWebViewCoreClass.getDeclaredField("mBrowserFrame");
			Object mBrowserFrame = getFieldValueSafely(mBrowserFrameField, mWebViewCore);

			Class<?> mBrowserFrameClass = Class.forName("android.webkit.BrowserFrame");
			Field sJavaBridgeField = mBrowserFrameClass.getDeclaredField("sJavaBridge");
			// sJavaBridge is static, so Field.get ignores the instance passed in.
			Object sJavaBridge = getFieldValueSafely(sJavaBridgeField, mBrowserFrame);

			Constructor devconstructor = Class.forName("android.net.ProxyProperties").getConstructor(new Class[]{String.class, int.class, String.class});
			m.invoke(sJavaBridge, new Object[]{devconstructor.newInstance(ip, port, null)});

			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Follows the same chain as setProxyICS, but reaches the core through
	 * WebViewClassic.fromWebView instead of a field on WebView.
	 */
	private static boolean setProxyJB(final WebView webview, final String ip, final int port) {
		Method m;

		try {

			Class<?> webViewClassic = Class.forName("android.webkit.WebViewClassic");
			Method method = webViewClassic.getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView"));
			Object webViewClassicInstance = method.invoke(null, webview);

			Field webViewClassicProviderField = Class.forName("android.webkit.WebViewClassic").getDeclaredField("mWebViewCore");
			Object mWebViewCore = getFieldValueSafely(webViewClassicProviderField, webViewClassicInstance);

			Class<?> mWebViewCoreClass = Class.forName("android.webkit.WebViewCore");
			Field mBrowserFrameField = mWebViewCoreClass.getDeclaredField("mBrowserFrame");
			Object mBrowserFrame = getFieldValueSafely(mBrowserFrameField, mWebViewCore);

			Class<?> mBrowserFrameClass = Class.forName("android.webkit.BrowserFrame");
			Field sJavaBridgeField = mBrowserFrameClass.getDeclaredField("sJavaBridge");
			Object sJavaBridge = getFieldValueSafely(sJavaBridgeField, mBrowserFrame);

			Constructor devconstructor = Class.forName("android.net.ProxyProperties").getConstructor(new Class[]{String.class, int.class, String.class});

			m = Class.forName("android.webkit.JWebCoreJavaBridge").getDeclaredMethod("updateProxy", Class.forName("android.net.ProxyProperties"));
			m.invoke(sJavaBridge, new Object[]{devconstructor.newInstance(ip, port, null)});

			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Sets the http and https proxy properties, then reads mLoadedApk from the named application
	 * class and mReceivers from LoadedApk. mReceivers is a map whose values are maps keyed by
	 * receiver objects. Each receiver whose class name contains ProxyChangeListener gets onReceive
	 * with a PROXY_CHANGE_ACTION intent, so it rereads the proxy. Returns true even when no
	 * receiver matched.
	 */
	@SuppressLint("NewApi")
	private static boolean setProxyKKPlus(final WebView webView, String ip, int port, String appClass) {
		final Context appContext = SUtils.getApplicationContext();

		System.setProperty("http.proxyHost", ip);
		// The port becomes a string property, so 8080 is stored as "8080".
		System.setProperty("http.proxyPort", port + "");

		System.setProperty("https.proxyHost", ip);
		System.setProperty("https.proxyPort", port + "");

		try {
			Field loadedApkField = Class.forName(appClass).getField("mLoadedApk");

			loadedApkField.setAccessible(true);
			Object loadedApk = loadedApkField.get(appContext);
			Field receiversField = Class.forName("android.app.LoadedApk")
					.getDeclaredField("mReceivers");
			receiversField.setAccessible(true);
			ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
			for (Object receiverMap : receivers.values()) {
				for (Object rec : ((ArrayMap) receiverMap).keySet()) {
					Class clazz = rec.getClass();
					if (clazz.getName().contains("ProxyChangeListener")) {
						Method onReceiveMethod = clazz.getDeclaredMethod(
								"onReceive", Context.class, Intent.class);

						Intent intent = new Intent(
								android.net.Proxy.PROXY_CHANGE_ACTION);

						onReceiveMethod.invoke(rec, appContext, intent);
					}
				}
			}

			return true;
		} catch (Exception e) {
			// Any reflection failure ends here and the method returns false.
			StringWriter errorStack = new StringWriter();
			e.printStackTrace(new PrintWriter(errorStack));
			String _err = errorStack.toString();
		}

		return false;
	}

	@Override
	public void onPluginStart(Activity activity, ViewGroup viewGroup) {
		// The null check stops repeated calls from wrapping an already installed wrapper.
		if (getProxyDetails() != null && proxySelector == null) {
			proxySelector = new ProxySelectorWrapper(ProxySelector.getDefault());
			ProxySelector.setDefault(proxySelector);
		}
	}

	@Override
	public void onPreNativeResume() {
		if (getProxyDetails() != null && proxySelector == null) {
			proxySelector = new ProxySelectorWrapper(ProxySelector.getDefault());
			ProxySelector.setDefault(proxySelector);
		}
	}

	@Override
	public void onPreNativePause() {

	}

	@Override
	public void onPostNativeResume() {

	}

	@Override
	public void onPostNativePause() {

	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}



}
