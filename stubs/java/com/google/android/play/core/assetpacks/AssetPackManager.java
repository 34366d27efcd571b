// Stand-in for Play Asset Delivery's AssetPackManager (Play Core). The Play Store that serves the
// packs can't be had here: packs are served from a local folder that the setting assetpacks.source
// names (a Java system property; by default the folder assetpack_source in the app's files). A
// fetch copies a pack from there into the app's files under assetpacks/<name>, reporting its real
// byte counts; getPackLocation answers for packs installed there. Listeners and tasks are answered
// on the main thread, as the library does.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AssetPackManager {
    public static final String SOURCE_SETTING = "assetpacks.source";

    final Context context;
    private final File installDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /** Packs being fetched, or whose last fetch failed or was canceled. */
    private final Map<String, AssetPackState> active = new ConcurrentHashMap<>();
    private final Set<String> canceled = ConcurrentHashMap.newKeySet();
    /** Packs whose failed fetch no request has reported yet. */
    private final Set<String> unreported = ConcurrentHashMap.newKeySet();
    private final ExecutorService downloader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "asset-pack-fetch");
        t.setDaemon(true);
        return t;
    });

    AssetPackManager(Context context) {
        this.context = context;
        this.installDir = new File(context.getFilesDir(), "assetpacks");
    }

    private File source(String name) {
        String dir = System.getProperty(SOURCE_SETTING, new File(context.getFilesDir(), "assetpack_source").getPath());
        return new File(dir, name);
    }

    private static long size(File f) {
        File[] children = f.listFiles();
        if (children == null)
            return f.isFile() ? f.length() : 0;
        long total = 0;
        for (File child : children)
            total += size(child);
        return total;
    }

    private AssetPackState state(String name) {
        File installed = new File(installDir, name);
        if (installed.isDirectory() && !active.containsKey(name)) {
            long bytes = size(installed);
            return new AssetPackState(name, AssetPackStatus.COMPLETED, AssetPackErrorCode.NO_ERROR, bytes, bytes);
        }
        AssetPackState state = active.get(name);
        if (state != null)
            return state;
        return new AssetPackState(name, AssetPackStatus.NOT_INSTALLED, AssetPackErrorCode.NO_ERROR, 0, size(source(name)));
    }

    private AssetPackStates states(List<String> names) {
        Map<String, AssetPackState> map = new HashMap<>();
        long total = 0;
        for (String name : names) {
            AssetPackState state = state(name);
            map.put(name, state);
            total += state.totalBytesToDownload();
        }
        return new AssetPackStates(total, map);
    }

    private <T> Task<T> answer(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> {
            if (error != null)
                source.setException(error);
            else
                source.setResult(result);
        });
        return source.getTask();
    }

    private void report(final AssetPackState state) {
        if (state.status() == AssetPackStatus.FAILED)
            unreported.add(state.name());
        if (state.status() != AssetPackStatus.COMPLETED)
            active.put(state.name(), state);
        else
            active.remove(state.name());
        main.post(() -> {
            for (AssetPackStateUpdateListener listener : listeners)
                listener.onStateUpdate(state);
        });
    }

    /**
     * The first request after a pack's fetch failed fails with that error, as a request to the
     * store would; later ones report the pack FAILED.
     */
    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        IOException error = null;
        for (String name : packNames) {
            AssetPackState state = active.get(name);
            if (state != null && state.status() == AssetPackStatus.FAILED && unreported.remove(name) && error == null)
                error = new IOException(state.errorCode() == AssetPackErrorCode.INSUFFICIENT_STORAGE
                        ? "Asset pack " + name + ": insufficient storage" : "Asset pack " + name + " is unavailable");
        }
        return error != null ? answer(null, error) : answer(states(packNames), null);
    }

    /**
     * Copies each pack that is not installed yet, reporting DOWNLOADING with the bytes copied and
     * then COMPLETED. A pack absent from the source folder, or larger than the free space, ends
     * FAILED.
     */
    public Task<AssetPackStates> fetch(final List<String> packNames) {
        for (final String name : packNames) {
            if (state(name).status() == AssetPackStatus.COMPLETED)
                continue;
            canceled.remove(name);
            unreported.remove(name);
            final long total = size(source(name));
            report(new AssetPackState(name, AssetPackStatus.PENDING, AssetPackErrorCode.NO_ERROR, 0, total));
            downloader.execute(() -> {
                if (!source(name).isDirectory()) {
                    report(new AssetPackState(name, AssetPackStatus.FAILED, AssetPackErrorCode.PACK_UNAVAILABLE, 0, total));
                    return;
                }
                installDir.mkdirs();
                if (new StatFs(installDir.getPath()).getAvailableBytes() < total) {
                    report(new AssetPackState(name, AssetPackStatus.FAILED, AssetPackErrorCode.INSUFFICIENT_STORAGE, 0, total));
                    return;
                }
                File target = new File(installDir, name + ".part");
                long[] copied = {0};
                try {
                    copy(source(name), target, name, copied, total);
                } catch (IOException e) {
                    report(new AssetPackState(name, AssetPackStatus.FAILED, AssetPackErrorCode.INTERNAL_ERROR, copied[0], total));
                    return;
                }
                if (canceled.contains(name) || !target.renameTo(new File(installDir, name))) {
                    delete(target);
                    if (!canceled.contains(name))
                        report(new AssetPackState(name, AssetPackStatus.FAILED, AssetPackErrorCode.INTERNAL_ERROR, copied[0], total));
                    return;
                }
                report(new AssetPackState(name, AssetPackStatus.COMPLETED, AssetPackErrorCode.NO_ERROR, total, total));
            });
        }
        return answer(states(packNames), null);
    }

    private void copy(File from, File to, String name, long[] copied, long total) throws IOException {
        if (canceled.contains(name))
            return;
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null)
                for (File child : children)
                    copy(child, new File(to, child.getName()), name, copied, total);
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        copied[0] += from.length();
        report(new AssetPackState(name, AssetPackStatus.DOWNLOADING, AssetPackErrorCode.NO_ERROR, copied[0], total));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        f.delete();
    }

    /** Stops the fetches of the packs that are not installed yet; they end CANCELED. */
    public AssetPackStates cancel(List<String> packNames) {
        for (String name : packNames) {
            AssetPackState state = active.get(name);
            if (state != null && state.status() != AssetPackStatus.FAILED && state.status() != AssetPackStatus.CANCELED) {
                canceled.add(name);
                report(new AssetPackState(name, AssetPackStatus.CANCELED, AssetPackErrorCode.NO_ERROR, 0, state.totalBytesToDownload()));
            }
        }
        return states(packNames);
    }

    public Task<Void> removePack(String packName) {
        delete(new File(installDir, packName));
        active.remove(packName);
        return answer(null, null);
    }

    /** The location of an installed pack, or null. */
    public AssetPackLocation getPackLocation(String packName) {
        File installed = new File(installDir, packName);
        return installed.isDirectory() ? new AssetPackLocation(installed.getPath()) : null;
    }

    /** No pack of this store waits for the user's consent, so there is nothing to confirm. */
    public Task<Integer> showConfirmationDialog(Activity activity) {
        return answer(null, new IOException("Asset packs: confirmation not required"));
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
}
