/*
 * Picks device profiles from a JSON options document by testing this device's memory, GPU
 * renderer, manufacturer, CPU chipset, core count, maximum CPU speed, firmware and model against
 * condition strings. shouldUseDefaultOptions drives the flow. It fetches the document over HTTP
 * through a host lookup when a locate host is set, and otherwise falls back to the bundled
 * GameOptions.json asset. It then asks findProfile for the MEM profile and logs the full spec set.
 * findProfile walks profiles.<category>.selection and returns the first profile id whose
 * conditions hold, handing numeric comparisons to matchesCondition. setConfigDir and setLocateHost
 * supply values read only by shouldUseDefaultOptions, so they take effect only if called before
 * it.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceProfileChecker {

    /**
     * Created in the constructor and queried for the GPU renderer string wherever GPU conditions
     * are checked or specs are logged.
     */
    private GPUInfo gpuInfo;
    /**
     * Base URL for the host lookup; when it is null or empty no download is tried and the bundled
     * asset is used.
     */
    private String locateHost;
    /**
     * Prefix joined directly to the QA settings file name, so it needs a trailing separator to
     * name a file inside a directory.
     */
    private String configDir;
    private Context context;
    /**
     * Holds this same instance, so calls made through it behave like direct calls.
     */
    private DeviceProfileChecker selfRef;

    public DeviceProfileChecker(Context context, ViewGroup view) {

        this.context = context;
        gpuInfo = new GPUInfo(this.context);
        gpuInfo.attachTo(view);
        selfRef = this;
    }

    /**
     * Compares a device value with the number in a condition such as "MEM_T>=2048". Every
     * non-digit is stripped from the condition to get the limit, and the device value is truncated
     * to an int. For value "3072.0" the limit is 2048, and 3072 >= 2048, so it returns true. A
     * condition with none of <, <=, > or >= returns false. A condition with no digits, or a value
     * that is not numeric, throws NumberFormatException.
     */
    private boolean matchesCondition(String condition, String value) {

        int deviceSpecValue = 0;
        if (condition.contains("FIRMWARE")) {
            // Only the major part of the firmware string is compared, e.g. "10.1" gives 10.
            deviceSpecValue = (int) Double.parseDouble(value.split("\\.")[0]);
        } else {
            // The int cast drops any fraction, so 3.9 compares as 3.
            deviceSpecValue = (int) Double.parseDouble(value);
        }
        int conditionValue = Integer.parseInt(condition.replaceAll("\\D+",""));

        // <= must be tested before <, and >= before >, because contains("<") is also true for
        // "<=".
        if (condition.contains("<=")) {
            return deviceSpecValue <= conditionValue;
        } else if (condition.contains("<")) {
            return deviceSpecValue < conditionValue;
        } else if (condition.contains(">=")) {
            return deviceSpecValue >= conditionValue;
        } else if (condition.contains(">")) {
            return deviceSpecValue > conditionValue;
        }

        return false;
    }

    /**
     * Returns the id of the first profile in profiles.<VALUE>.selection whose conditions match
     * this device, or "not found" when none matches or the JSON cannot be read, and passes that
     * result to CrashlyticsUtils.SetKeyString. Device values are gathered once up front as
     * strings, numbers included, so every condition reuses them.
     */
    private String findProfile(String jsonString, String VALUE) {

        String profileId = "";

        // GPU Info
        String gpuRender = gpuInfo.getRenderInfo();

        // Memory info
        String memory = Float.toString(AndroidUtils.GetMaxAvailableRamInMegaBytes());

        // Manufacturer info
        String manufacturer = Build.MANUFACTURER;

        // CPU info
        String cpuChipset = Device.getCPUChipset();
        // Counts and speeds become strings here and are parsed back to numbers in
        // matchesCondition.
        String cpuCores = Integer.toString(Device.getNumberOfCpuCores());
        String cpuMaxSpeed = Integer.toString(Device.getMaxCpuSpeedInHz());

        // firmware info
        String firmware = Device.getDeviceFirmware();

        // phone model
        String phoneModel = Device.getPhoneModel();

        try {
            JSONObject mainObject = new JSONObject(jsonString);
            JSONObject profilesObject = mainObject.getJSONObject("profiles");
            JSONObject valueObject = profilesObject.getJSONObject(VALUE);
            // A missing key or wrong type anywhere along this path throws, which is caught below
            // and leads to "not found".
            JSONArray selectionArray = valueObject.getJSONArray("selection");

            outer_loop:
            // Iterate through the selection entries; the first profile whose conditions match wins
            for (int i = 0; i < selectionArray.length(); i++) {
                JSONObject selectionObject = selectionArray.getJSONObject(i);
                // Each key of a selection entry is a candidate profile id; values that are not
                // arrays are skipped.
                Iterator<String> keys = selectionObject.keys();

                while(keys.hasNext()) {
                    String currentProfileId = keys.next();
                    if (selectionObject.get(currentProfileId) instanceof JSONArray) {
                        JSONArray innerArray = selectionObject.getJSONArray(currentProfileId);

                        // Each element of innerArray is one alternative condition group for this
                        // profile; groups are tried in turn and the first that matches selects the
                        // profile.
                        for (int j = 0; j < innerArray.length(); j++) {
                            JSONArray innerInnerArray = innerArray.getJSONArray(j);

                            // Starts false, so a group with no sub-arrays never matches.
                            boolean conditionsMet = false;

                            // Each sub-array must end with conditionsMet true; the first one that
                            // does not abandons the group.
                            for (int k = 0; k < innerInnerArray.length(); k++) {
                                JSONArray innerInnerInnerArray = innerInnerArray.getJSONArray(k);

                                for (int l = 0; l < innerInnerInnerArray.length(); l++) {
                                    String element = innerInnerInnerArray.getString(l);

                                    // Branches test keywords with contains in this order, so an
                                    // element holding two keywords is handled by the first one
                                    // listed; an element with no keyword leaves conditionsMet
                                    // unchanged.
                                    if (element.contains("MEM_T")) {
                                        conditionsMet = matchesCondition(element, memory);
                                    } else if (element.contains("GPU")) {
                                        // A case-insensitive substring test: "GPU$$Adreno" matches
                                        // any renderer string containing "adreno".
                                        String compare = element.replace("GPU$$", "").toLowerCase();
                                        conditionsMet = gpuRender.toLowerCase().contains(compare);
                                    } else if (element.contains("MANUF")) {
                                        String compare = element.replace("MANUF$$", "").toLowerCase();
                                        // Both the $$ and = prefix forms are accepted; either
                                        // stripped value appearing in the manufacturer name is
                                        // enough.
                                        String compare2 = element.replace("MANUF=", "").toLowerCase();
                                        conditionsMet = manufacturer.toLowerCase().contains(compare);
                                        conditionsMet = conditionsMet || manufacturer.toLowerCase().contains(compare2);
                                    } else if (element.contains("CHIPSET")) {
                                        String compare = element.replace("CHIPSET$$", "").toLowerCase();
                                        conditionsMet = cpuChipset.toLowerCase().contains(compare);
                                    } else if (element.contains("CORES")) {
                                        conditionsMet = matchesCondition(element, cpuCores);
                                    } else if (element.contains("CPUFMAX")) {
                                        conditionsMet = matchesCondition(element, cpuMaxSpeed);
                                    } else if (element.contains("FIRMWARE")) {
                                        // FIRMWARE= does a substring match on the firmware text;
                                        // other FIRMWARE forms are numeric comparisons on its
                                        // major version.
                                        if (element.contains("FIRMWARE=")) {
                                            String compare = element.replace("FIRMWARE=", "").toLowerCase();
                                            conditionsMet = firmware.toLowerCase().contains(compare);
                                        } else {
                                            conditionsMet = matchesCondition(element, firmware);
                                        }
                                    } else if (element.contains("MODEL")) {
                                        // MODEL!$ is the negated form: it holds only when the
                                        // model does not contain the given text.
                                        if (element.contains("MODEL!$")) {
                                            String compare = element.replace("MODEL!$", "").toLowerCase();
                                            conditionsMet = phoneModel.toLowerCase().contains(compare);
                                            conditionsMet = !conditionsMet;
                                        } else if (element.contains("MODEL=")) {
                                            String compare = element.replace("MODEL=", "").toLowerCase();
                                            conditionsMet = phoneModel.toLowerCase().contains(compare);
                                        } else {
                                            String compare = element.replace("MODEL$$", "").toLowerCase();
                                            conditionsMet = phoneModel.toLowerCase().contains(compare);
                                        }
                                    }
                                }

                                if (!conditionsMet) {
                                    break;
                                }
                            }

                            if (conditionsMet) {
                                profileId = currentProfileId;
                                // Leaves all loops at once so later selection entries cannot
                                // override the first match.
                                break outer_loop;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        // profileId is set only together with the break above, so an empty value here means no
        // match or a parse failure.
        if (profileId == null || profileId.isEmpty()) {
            profileId = "not found";
        }

        CrashlyticsUtils.SetKeyString("[GOChecker] " + VALUE + " Profile", profileId);

        return profileId;
    }

    /**
     * Resolves the CPU, GPU and Specific profiles so each is recorded under its own key, then
     * sends one log line of raw device specs through CrashlyticsUtils.SendLog.
     */
    private void logDeviceSpecs(String jsonString) {
        String cpuProfile = findProfile(jsonString, "CPU");
        String gpuProfile = findProfile(jsonString, "GPU");
        String specificProfile = findProfile(jsonString, "Specific");

        String manufacturerInfo = Build.MANUFACTURER;
        String phone_model = Device.getPhoneModel();
        String gpuRender = gpuInfo.getRenderInfo();

        String cpuModel = Device.getCPUModel();
        String numberOfCores = Integer.toString(Device.getNumberOfCpuCores());
        String maxFrequency = Integer.toString(Device.getMaxCpuSpeedInHz());
        String chipset = Device.getCPUChipset();

        String deviceMemory = Float.toString(AndroidUtils.GetMaxAvailableRamInMegaBytes());
        String deviceFirmware = Device.getDeviceFirmware();

        // CRASHLYTICS Log
        String cpuLog = "[GOChecker] Device Specs || " +
                "Manufacturer: " + manufacturerInfo + " || Model: " + phone_model + " || " +
                "CPU Info === Model: " + cpuModel + " | Cores: " + numberOfCores +
                " | Max Freq: " + maxFrequency + " | Chipset: " + chipset + " || " +
                "GPU: " + gpuRender + " || " +
                "Memory: " + deviceMemory + " || Firmware: " + deviceFirmware;
        CrashlyticsUtils.SendLog(cpuLog);
    }
    /**
     * Fetches urlStr with a GET and returns the body with line breaks removed, or an empty string
     * when the status is not 2xx or any exception occurs.
     */
    private String downloadText(String urlStr) {
        String res = "";
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
            urlConnection.setConnectTimeout(2000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            InputStream inputStream = null;
            urlConnection.connect();
            // Integer division keeps only the status class, so any code from 200 to 299 is read.
            if (urlConnection.getResponseCode() / 100 == 2) {
                inputStream = urlConnection.getInputStream();
            }
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String line;
                    while((line = bufferedReader.readLine()) != null){
                        res += line;
                    }
                } finally {
                    bufferedReader.close();
                }
            }
        } catch (Exception exception) {
        } finally {
            if (urlConnection != null) {
                // Runs on success and on failure alike, releasing the connection.
                urlConnection.disconnect();
            }
        }
        return res;
    }
    public void setConfigDir(String configDir) {
        this.configDir = configDir;
    }
    public void setLocateHost(String host) {
        this.locateHost = host;
    }
    /**
     * Returns true unless this device's MEM profile is "MEM_3", so "MEM_2" and "not found" both
     * give true; any exception while loading or parsing the options gives false.
     */
    public boolean shouldUseDefaultOptions() {
        String device_model = Device.getPhoneModel();
        String gpuRender = gpuInfo.getRenderInfo();
        String device_memory = Float.toString(AndroidUtils.GetMaxAvailableRamInMegaBytes());
        String manufacturer = Build.MANUFACTURER;
        String chipset = Device.getCPUChipset();

        // The value from getInjectedOverriddenSettings wins; the file under configDir is consulted
        // only when that returns null.
        String qa_device_gpu = SUtils.getInjectedOverriddenSettings("qaTestingConfigs.txt" , "DEVICE_GPU");
        if (qa_device_gpu == null) {
            qa_device_gpu = SUtils.getOverriddenSetting(configDir + "qaTestingConfigs.txt" , "DEVICE_GPU");
        }
        String qa_device_memory = SUtils.getInjectedOverriddenSettings("qaTestingConfigs.txt" , "DEVICE_MEMORY");
        if (qa_device_memory == null) {
            qa_device_memory = SUtils.getOverriddenSetting(configDir + "qaTestingConfigs.txt" , "DEVICE_MEMORY");
        }

        try {
            String s = "";
            if (!TextUtils.isEmpty(locateHost)) {
                // A two-step lookup: the first response is used as the host name for the second
                // request.
                s = selfRef.downloadText(locateHost + "/locate/asset");
                s = selfRef.downloadText("https://" + s + "/assets/CLIENT_ID_PLACEHOLDER/GameOptions");
            }
            // An empty result from either step, or no locate host, falls back to the
            // GameOptions.json bundled in the app assets.
            if (s == null || s.isEmpty()) {
                try (InputStream inputStream = selfRef.context.getAssets().open("GameOptions.json")) {
                    s = SUtils.inputStreamToString(inputStream, "UTF-8");
                }
            }
            String mem_profile = selfRef.findProfile(s, "MEM");
            // Logging runs after the MEM lookup and only when the document was obtained without an
            // exception.
            logDeviceSpecs(s);
            return !mem_profile.equals("MEM_3");
        } catch (Exception e) {
        }

        return false;
    }
}
