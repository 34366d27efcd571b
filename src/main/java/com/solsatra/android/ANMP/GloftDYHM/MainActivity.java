/*
 * Hosts the game: it loads the native library once per process, builds a full-screen SurfaceView,
 * and passes lifecycle, input, surface, orientation, memory and thermal events to native code
 * through JNIBridge. The game starts in stages. onCreate sets up the surface, onResume launches
 * the asset downloader with request 100, and a successful result in onActivityResult initialises
 * native code, sets gameRunning and flushes the surface change that was held back. Until
 * gameRunning is true, input goes to the framework and surface changes wait in SurfaceState.
 * Exiting and restarting end in killing the process, with an optional relaunch.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.CrashlyticsUtils;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.CutoutHelper;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.NetworkStateReceiver;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.TopLayer;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.GooglePlayServicesUtils;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.JNIBridge;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.LogoViewPlugin;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.UtilsBatteryStateReceiver;
import com.solsatra.android.ANMP.GloftDYHM.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftDYHM.UnfoldBlocker.UnfoldBlocker;
import com.solsatra.antihack.AntihackUtils;
import com.solsatra.cmp.CMPSDK;
import com.solsatra.glclub.SolsatraClub;
import com.solsatra.legal.Legal;
import com.solsatra.popupslib.PopUpsBridgeClass;
import com.solsatra.popupslib.PopUpsManager;

import handlers.InputHandler;
import handlers.PopupHandler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives SurfaceHolder callbacks for its own SurfaceView. Most native calls are guarded by
 * nativeLoaded, which the static initializer sets.
 */
public class MainActivity extends DMKActivity implements SurfaceHolder.Callback {
   public static MainActivity activityInstance;
   private static NetworkStateReceiver networkReceiver;
   private static UtilsBatteryStateReceiver batteryReceiver;
   /**
    * False when loading the library threw; onCreate then shows a warning instead of building the
    * surface.
    */
   private static boolean nativeLoaded;
   /**
    * These two are only ever set to true, by the detection calls in setupSurface.
    */
   public static boolean dxtSupported;
   public static boolean astcSupported;
   public static String prefsName;
   private boolean restartRequested = false;
   private RelativeLayout rootLayout = null;
   private SurfaceView surfaceView = null;
   private InputHandler inputHandler = null;
   private PopupHandler popupHandler = null;
   /**
    * Requested orientation mode read by applyOrientation; onCreate sets it to true.
    */
   boolean landscape = false;
   boolean nativeInitialized = false;
   public CutoutHelper cutout = null;
   public Intent launchIntent = null;
   public boolean intentConsumed = false;
   private boolean paused = false;
   private boolean surfaceDestroyed = false;
   /**
    * Last rotation index sent to native code; -1 until onCreate measures it.
    */
   private int lastOrientation = -1;
   /**
    * Screen size in dp, compared against each new configuration to detect resolution changes.
    */
   private Point screenSize;
   /**
    * Set to true only after a successful asset result. inputHandler and popupHandler are used only
    * while it is true, because checkShaderCache creates them.
    */
   private boolean gameRunning;
   private boolean hasGooglePlay;
   private SurfaceState surfaceState = new SurfaceState();

   // Keeps the latest surface change until it is passed to native code.
   class SurfaceState {
      private boolean hasSurface;
      private Surface surface;
      private int surfaceWidth;
      private int surfaceHeight;

      public SurfaceState() {
         this.reset();
      }

      private void reset() {
         this.hasSurface = false;
         this.surface = null;
         this.surfaceWidth = 0;
         this.surfaceHeight = 0;
      }

      public void setSurface(Surface surface, int width, int height) {
         this.hasSurface = true;
         this.surface = surface;
         this.surfaceWidth = width;
         this.surfaceHeight = height;
      }

      /**
       * Sends at most once per change; the reset stops a second flush from re-sending the same
       * surface.
       */
      public void flush() {
         if (this.hasSurface) {
            JNIBridge.NativeSurfaceChanged(this.surface, this.surfaceWidth, this.surfaceHeight);
            this.reset();
         }
      }
   }

   static {
      try {
         System.loadLibrary("disney_kingdom");
         nativeLoaded = true;
      } catch (Throwable e) {
         nativeLoaded = false;
      }

      prefsName = "MainActivityPrefs";
   }

   /**
    * Compares available RAM in megabytes with a fixed threshold: 6144 gives false, 8192 gives
    * true.
    */
   public static boolean IsHighEndDevices() {
      return AndroidUtils.GetMaxAvailableRamInMegaBytes() >= 8000.0F;
   }

   /**
    * Runs when the game starts. It creates the handlers before native init so that popupHandler
    * exists when onActivityResult forwards the result. The cache is cleared when the stored game
    * version or the device firmware differs from the current one, and then both are saved. If the
    * cache directory is absent, the stored values are not updated.
    */
   private void checkShaderCache() {
      this.initInputHandlers();
      this.initNative();
      this.showLogo();
      if (new File("/sdcard/solsatra/games/GloftDYHM//shader_info_cache/").exists()) {
         String cachedAndroidFW = AndroidUtils.GetPreferenceString("androidfw", prefsName, "");
         String cachedGameVer = AndroidUtils.GetPreferenceString("gameversion", prefsName, "");
         if (!cachedGameVer.equalsIgnoreCase("1222025") || !cachedAndroidFW.equalsIgnoreCase(Device.getDeviceFirmware())) {
            SUtils.removeDirectoryRecursively("/sdcard/solsatra/games/GloftDYHM//shader_info_cache");
            AndroidUtils.SavePreferenceString("androidfw", prefsName, Device.getDeviceFirmware());
            AndroidUtils.SavePreferenceString("gameversion", prefsName, "1222025");
         }
      }

      LowProfileListener.ActivateImmersiveMode(this);
   }

   private void initInputHandlers() {
      this.inputHandler = new InputHandler();
      this.popupHandler = new PopupHandler();
      this.popupHandler.init(this, this.rootLayout);
   }

   /**
    * Sizes the logo to the full physical display. On devices without a permanent menu key, the
    * real metrics (which include system-bar area) win when they are larger. For example, 2280x1080
    * reported and 2400x1080 real gives 2400x1080.
    */
   private void showLogo() {
      if (this.rootLayout != null) {
         int width;
         int height;
         Display display = activityInstance.getWindowManager().getDefaultDisplay();
         width = display.getWidth();
         height = display.getHeight();
         int result_width = width;
         int result_height = height;
         if (!ViewConfiguration.get(activityInstance.getApplicationContext()).hasPermanentMenuKey()) {
            try {
               DisplayMetrics metrics = new DisplayMetrics();
               display.getRealMetrics(metrics);
               int realWidth = metrics.widthPixels;
               if (realWidth > width) {
                  result_width = realWidth;
               }

               int realHeight = metrics.heightPixels;
               if (realHeight > height) {
                  result_height = realHeight;
               }
            } catch (Exception e) {
               result_width = display.getWidth();
               result_height = display.getHeight();
            }
         }

         LogoViewPlugin.ShowLogo(R.drawable.b, result_width, result_height);
      }
   }

   /**
    * The activity is registered before NativeInit, and the launch "args" extra may be null.
    * nativeInitialized lets onResume skip NativeRequestResume until this has run.
    */
   private void initNative() {
      JNIBridge.NativeSetActivityContainer(this);
      JNIBridge.NativeInit(this.getIntent().getStringExtra("args"));
      this.nativeInitialized = true;
   }

   /**
    * Always ends by killing this process. When restartRequested is false there is no relaunch.
    * Above API 28 the launch activity is started directly before the kill; on older versions an
    * alarm relaunches it afterwards.
    */
   private void restartProcess() {
      if (this.restartRequested) {
         if (Build.VERSION.SDK_INT > 28) {
            Intent launchIntent = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.getBaseContext().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(launchIntent);
         } else {
            // RTC is a wall-clock alarm that does not wake the device. It fires 900 ms from now,
            // after the kill below. Extras are cleared so the relaunch does not reuse the old
            // launch arguments.
            AlarmManager am = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(this.getIntent());
            intent.replaceExtras((Bundle)null);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 67141632);
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 900L, pendingIntent);
         }
      }

      Process.killProcess(Process.myPid());
   }

   private void setKeepScreenOn(boolean keepScreenOn) {
      if (keepScreenOn) {
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      } else {
         this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
   }

   /**
    * Must run before the game starts. rootLayout is the container later used by popupHandler,
    * TopLayer and the pop-up library, and the callback registration routes surface events into
    * SurfaceState.
    */
   private void setupSurface() {
      this.rootLayout = new RelativeLayout(this);
      this.surfaceView = new SurfaceView(this);
      this.surfaceView.setEnabled(true);
      this.surfaceView.setFocusable(true);
      this.surfaceView.setFocusableInTouchMode(true);
      this.surfaceView.getHolder().addCallback(this);
      this.rootLayout.addView(this.surfaceView);
      this.setContentView(this.rootLayout);
      // Replaces cutout with a fresh helper each time insets are dispatched, so it follows the
      // current cutout.
      ViewCompat.setOnApplyWindowInsetsListener(this.rootLayout, new OnApplyWindowInsetsListener() {
         public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            MainActivity.this.cutout = new CutoutHelper(insets.getDisplayCutout());
            return insets;
         }
      });
      TopLayer.SetContainer(this.rootLayout);
      PopUpsBridgeClass.InitBridgeLibrary(this, this.rootLayout);
      // Thermal status listeners exist only from API 29 onward; each status change is passed
      // straight to native code.
      if (Build.VERSION.SDK_INT >= 29) {
         PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
         pm.addThermalStatusListener(new PowerManager.OnThermalStatusChangedListener() {
            public void onThermalStatusChanged(int status) {
               JNIBridge.NativeOnThermalStatusChanged(status);
            }
         });
      }

      if (JNIBridge.NativeASTCDetect()) {
         astcSupported = true;
      }

      if (JNIBridge.NativeDXTDetect()) {
         dxtSupported = true;
      }
   }

   private void checkAbi() {
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            List<String> abis = new ArrayList<>();
            String primaryAbi = Build.SUPPORTED_ABIS[0];
            String[] parts = MainActivity.this.getApplicationInfo().nativeLibraryDir.split("/");
            abis.add(parts[parts.length-1]);
         }
      });

      thread.start();
   }

   /**
    * Creates the file only when the caller's delete succeeded and the file is now missing.
    * Failures are ignored.
    */
   private static void createFile(File lockFile, boolean deleted) {
      try {
         if (deleted && !lockFile.exists()) {
            lockFile.createNewFile();
         }
      } catch (Exception e) {
      }
   }

   public static Activity getActivityContext() {
      return activityInstance;
   }

   /**
    * Finds the entry whose pid matches this process. Returns null when the list is null or has no
    * match.
    */
   public static String getProcessName(Context context) {
      int myPid = Process.myPid();
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = activityManager.getRunningAppProcesses();
      if (runningAppProcessList != null) {
         Iterator iterator = runningAppProcessList.iterator();

         while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)iterator.next();
            if (processInfo.pid == myPid) {
               return processInfo.processName;
            }
         }
      }

      return null;
   }

   /**
    * From API 28, a process other than the main package process gets its own WebView data
    * directory suffix, since processes cannot share one. For example, process "pkg:x" gets the
    * suffix "pkg:x" and the lock path app_webview_pkg:x. If the name cannot be found, the package
    * name is used. All exceptions are ignored.
    */
   private static void handleWebviewDir(Context context) {
      if (Build.VERSION.SDK_INT >= 28) {
         try {
            String processName = getProcessName(context);
            String suffix = "";
            if (!TextUtils.equals(context.getPackageName(), processName)) {
               if (TextUtils.isEmpty(processName)) {
                  processName = context.getPackageName();
               }

               suffix = "_" + processName;
               WebView.setDataDirectorySuffix(processName);
            }

            tryLockOrRecreateFile(context, suffix);
         } catch (Exception e) {
         }
      }

   }

   // Recreates the WebView data lock file when it cannot be locked.
   private static void tryLockOrRecreateFile(Context context, String suffix) {
      // Opening the file with "rw" creates it when it is missing. tryLock returns null when
      // another process holds the lock, and throws OverlappingFileLockException when this process
      // already holds it; both cases delete and recreate the file.
      String path = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix + "/webview_data.lock";

      try {
         File lockFile = new File(path);
         FileChannel channel = (new RandomAccessFile(lockFile, "rw")).getChannel();
         FileLock lock = null;

         try {
            lock = channel.tryLock();
            if (lock != null) {
               lock.close();
            } else {
               createFile(lockFile, lockFile.delete());
            }
         } catch (OverlappingFileLockException e) {
            createFile(lockFile, lockFile.exists() ? lockFile.delete() : false);
         }

         if (lock != null) {
            lock.release();
         }
         channel.close();
      } catch (IOException e) {
      }

   }

   /**
    * Maps the display rotation to ActivityInfo orientation constants: 0 landscape, 1 portrait, 8
    * reverse landscape, 9 reverse portrait. The first branch covers a display whose natural
    * orientation is landscape; the swapped branch covers one that is naturally portrait. For
    * example, a phone at rotation 1 measuring 2400x1080 fails the second clause, goes to the else
    * branch and returns 0.
    */
   public int getRotationIndex() {
      int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
      DisplayMetrics displaymetrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      int actualSizeX = displaymetrics.widthPixels;
      int actualSizeY = displaymetrics.heightPixels;
      if ((rotation != 0 && rotation != 2 || actualSizeY <= actualSizeX) && (rotation != 1 && rotation != 3 || actualSizeX <= actualSizeY)) {
         switch (rotation) {
            default:
            case 0:
               return 0;
            case 1:
               return 1;
            case 2:
               return 8;
            case 3:
               return 9;
         }
      } else {
         switch (rotation) {
            default:
            case 0:
               return 1;
            case 1:
               return 0;
            case 2:
               return 9;
            case 3:
               return 8;
         }
      }
   }

   /**
    * Posted to the UI thread, so it can be called from any thread; the same holds for the other
    * methods here that use runOnUiThread.
    */
   public void moveToBack() {
      this.runOnUiThread(new Runnable() {
         public void run() {
            MainActivity.this.moveTaskToBack(true);
         }
      });
   }

   public void setKeepScreenOnAsync(final boolean keepScreenOn) {
      this.runOnUiThread(new Runnable() {
         public void run() {
            MainActivity.this.setKeepScreenOn(keepScreenOn);
         }
      });
   }

   /**
    * With false, it locks the current physical rotation when it falls outside the set that matches
    * the landscape field. For example, landscape=true and index 0 requests nothing, while index 1
    * requests 1.
    */
   public void applyOrientation(boolean landscape) {
      if (!landscape) {
         int index = this.getRotationIndex();
         if (this.landscape && (index != 1 && index != 9) || !this.landscape && (index != 0 && index != 8)) {
            this.setRequestedOrientation(index);
         }
      } else if (this.landscape) {
         // The choice follows the field, not the parameter.
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
      } else {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
      }
   }

   /**
    * The argument only decides whether restartProcess relaunches the app; false exits without
    * relaunch.
    */
   public void finishAndRestart(boolean remove_prefs) {
      this.restartRequested = remove_prefs;
      this.runOnUiThread(new Runnable() {
         public void run() {
            MainActivity.this.finish();
            MainActivity.this.restartProcess();
         }
      });
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Once the game runs, every result goes to popupHandler. Before that, only request codes 800
      // and 100 are handled here.
      if (this.gameRunning) {
         this.popupHandler.onActivityResult(requestCode, resultCode, data);
      } else {
         // Requirements screen: a result of 1 accepts; any other result exits through
         // restartProcess.
         if (requestCode == 800) {
            if (resultCode == 1) {
               requirementsAccepted = true;
            } else {
               this.finish();
               this.restartProcess();
            }
         }

         // Asset download result: it proceeds only when resultCode is 1. Because onActivityResult
         // runs before onResume, the onResume that follows sees gameRunning true and resumes
         // popups instead of relaunching the downloader.
         if (requestCode == 100) {
            if (!(resultCode != 1 & resultCode != 1)) {
               // The order matters: handlers and native code must exist before gameRunning lets
               // input through and before the held surface is flushed.
               this.checkShaderCache();
               this.gameRunning = true;
               this.surfaceState.flush();
               this.popupHandler.onActivityResult(requestCode, resultCode, data);
            } else {
               this.finish();
               this.restartProcess();
            }
         }

      }
   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if (!nativeLoaded) {
         return;
      }
      Point point = new Point(newConfig.screenWidthDp, newConfig.screenHeightDp);
      // A resolution change is reported only while the surface is alive and the activity is not
      // paused. screenSize stays unchanged otherwise, so the change is reported by a later
      // configuration change.
      if (!point.equals(this.screenSize) && !this.surfaceDestroyed && !this.paused) {
         this.screenSize = point;
         JNIBridge.OnDeviceResolutionChanged(newConfig.screenWidthDp, newConfig.screenHeightDp);
      }

      // Orientation is reported whenever the rotation index changes, even while paused.
      int orientation = this.getRotationIndex();
      if (orientation != this.lastOrientation) {
         JNIBridge.NativeOnOrientationChanged(orientation);
         this.lastOrientation = orientation;
      }

   }

   /**
    * EdgeToEdge is enabled before super.onCreate. Third-party and legal SDKs are initialised
    * before the task-root check, which can still finish the activity.
    */
   public void onCreate(Bundle savedInstanceState) {
      EdgeToEdge.enable(this);
      super.onCreate(savedInstanceState);
      FrameworkApplication.getContext(this);
      handleWebviewDir(this);
      ViewGroup viewGroup = findViewById(android.R.id.content);
      SolsatraClub.Initialize(this, viewGroup);
      CMPSDK.Initialize(this, viewGroup);
      Legal.Initialize(this);
      DataSharing.Init();
      GooglePlayServicesUtils gs = GooglePlayServicesUtils.getInstance();
      this.hasGooglePlay = gs.ensureServices(this);
      Configuration config = this.getResources().getConfiguration();
      this.screenSize = new Point(config.screenWidthDp, config.screenHeightDp);
      this.launchIntent = this.getIntent();
      this.intentConsumed = false;
      // A MAIN launch that lands on top of an existing task is finished at once, leaving the
      // task's current root in place; activityInstance is not replaced.
      if (!this.isTaskRoot()) {
         String action = this.getIntent().getAction();
         if (action != null && action.equals("android.intent.action.MAIN")) {
            this.finish();
            return;
         }
      }

      activityInstance = this;
      DisplayMetrics displaymetrics = new DisplayMetrics();
      // Measured here for applyOrientation and measured again after setupSurface, when the value
      // is sent to native code.
      this.lastOrientation = this.getRotationIndex();
      this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      this.landscape = true;
      this.applyOrientation(true);
      this.gameRunning = false;
      CrashlyticsUtils.Init(this.getApplicationContext());
      CrashlyticsUtils.SetDeviceModel(Build.MODEL);
      AntihackUtils.Initialize(this);
      // Receivers are created only when the library loaded; onResume and onPause register and
      // unregister them under the same condition.
      if (nativeLoaded) {
         networkReceiver = new NetworkStateReceiver();
         batteryReceiver = new UtilsBatteryStateReceiver();
         this.setupSurface();
         this.lastOrientation = this.getRotationIndex();
         JNIBridge.NativeOnOrientationChanged(this.lastOrientation);
      } else {
         CustomPopup.ShowUnofficialWarn();
         this.checkAbi();
      }

   }

   /**
    * inputHandler is null until the game starts, so the gameRunning check must come first.
    */
   public boolean onGenericMotionEvent(MotionEvent event) {
      if (this.gameRunning && this.inputHandler.onGenericMotion(event)) {
         return true;
      } else {
         return super.onGenericMotionEvent(event);
      }
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      LowProfileListener.onKeyDown(this, keyCode);
      // While a pop-up shows, its back key is taken on release (onKeyUp), and neither half reaches the game.
      if (keyCode == KeyEvent.KEYCODE_BACK && PopUpsManager.IsPopupShow()) {
         return true;
      }
      if (this.gameRunning && this.inputHandler.onKeyDown(keyCode, event)) {
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   /**
    * handleBackKey returns true when an open pop-up consumed the release, which pairs with the
    * early return in onKeyDown.
    */
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK && PopUpsManager.handleBackKey()) {
         return true;
      }
      if (this.gameRunning && this.inputHandler.onKeyUp(keyCode, event)) {
         return true;
      } else {
         return super.onKeyUp(keyCode, event);
      }
   }

   public void onLowMemory() {
      super.onLowMemory();
   }

   /**
    * A new intent replaces launchIntent and clears intentConsumed; the activity's original
    * getIntent() is not updated.
    */
   protected void onNewIntent(Intent newIntent) {
      this.intentConsumed = false;
      this.launchIntent = newIntent;
      SolsatraClub.onNewIntent(newIntent);
   }

   /**
    * Finishing here ends the process through restartProcess, so the unregister calls below are
    * reached only if that does not kill it immediately.
    */
   protected void onPause() {
      super.onPause();
      this.paused = true;
      if (nativeLoaded) {
         if (this.gameRunning) {
            this.popupHandler.pause();
         }

         if (this.isFinishing()) {
            this.gameRunning = false;
            this.restartProcess();
         }

         this.unregisterReceiver(networkReceiver);
         this.unregisterReceiver(batteryReceiver);
      }
   }

   protected void onResume() {
      super.onResume();
      this.paused = false;
      UnfoldBlocker.CheckFoldable();
      if (nativeLoaded) {
         SolsatraClub.onResume();
         // requirementsAccepted is set by the request-800 result. Until it is true, nothing
         // game-related resumes here.
         if (requirementsAccepted) {
            if (this.gameRunning) {
               this.popupHandler.resume();
            } else if (this.hasGooglePlay) {
               try {
                  Intent intent = new Intent();
                  intent.setClassName(this.getPackageName(), "com.solsatra.android.ANMP.GloftDYHM.GooglePlayAssetDelivery.AssetsManagerDownloader");
                  intent.putExtras(this.getIntent());
                  this.startActivityForResult(intent, 100);
               } catch (Exception e) {
               }
            }

            if (this.nativeInitialized) {
               JNIBridge.NativeRequestResume();
            }

            SimplifiedAndroidUtils.DeleteMessageGroup(0);
         }

         this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
         this.registerReceiver(batteryReceiver, UtilsBatteryStateReceiver.getIntentFilter());
      }
   }

   /**
    * Touch goes to the game only while it runs; otherwise the framework handles it.
    */
   public boolean onTouchEvent(MotionEvent event) {
      return this.gameRunning && this.inputHandler.onTouch(event) ? true : super.onTouchEvent(event);
   }

   public void onTrimMemory(int pLevel) {
      super.onTrimMemory(pLevel);
      if (nativeLoaded) {
         JNIBridge.NotifyTrimMemory(pLevel);
      }

   }

   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (nativeLoaded && hasFocus) {
         LowProfileListener.ActivateImmersiveMode(this);
      }

   }

   /**
    * The change is always stored. Before the game runs it waits in SurfaceState until the
    * successful asset result flushes it.
    */
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      this.surfaceState.setSurface(holder.getSurface(), width, height);
      if (this.gameRunning) {
         this.surfaceState.flush();
      }

   }

   public void surfaceCreated(SurfaceHolder holder) {
      this.surfaceDestroyed = false;
   }

   /**
    * A destroyed surface is sent as null with size 0x0, immediately if the game runs, otherwise on
    * the next flush unless a later surfaceChanged overwrites it.
    */
   public void surfaceDestroyed(SurfaceHolder holder) {
      this.surfaceDestroyed = true;
      this.surfaceState.setSurface((Surface)null, 0, 0);
      if (this.gameRunning) {
         this.surfaceState.flush();
      }

   }
}
