/*
 * Collects device and app details and sends analytics events to a reporting server for one app id.
 * The constructor points the shared PrefsStore at the default shared preferences and loads the
 * comma-separated report_event list into a DeviceIdentity. It then starts a timer whose
 * StatusCheckTask starts an EtpRegisterThread on each tick until the registered flag is true, and
 * then cancels the timer. collectDeviceInfo builds a JSON snapshot of hardware, settings, locale
 * and configuration values. reportEvents turns a JSON array of SensorsData-style events into one
 * gzip-compressed POST. trackDebugLog forwards messages to SensorsDataAPI only when the
 * enable_exception preference is set.
 */
package app.tracking;

import app.device.DeviceIdentity;

import Z0.j_2;
import Z0.q_2;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.model.ReflectionHelper;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EtpManager {
    /**
     * Stored from the constructor argument and never read inside this class.
     */
    public final boolean enabled;
    public final Context context;
    /**
     * Not final and starts false; StatusCheckTask reads it on the timer thread to choose between
     * starting another registration thread and cancelling the timer.
     */
    public boolean registered;
    public final SensorsDataAPI sensorsDataApi;
    /**
     * Holds the event names loaded from the report_event preference; reportEvents is always a
     * list, possibly empty.
     */
    public final DeviceIdentity reportConfig;
    public final int appId;
    public final String serverUrl;
    public final OkHttpClient httpClient;
    /**
     * Owned by this manager; it is only cancelled by StatusCheckTask once registered is true.
     */
    public final Timer timer;

    /**
     * PrefsStore gets its preferences first because the report_event lookup below, and every later
     * PrefsStore read in this class, depends on it.
     */
    public EtpManager(Context appContext, SensorsDataAPI sensorsDataAPI, int appId, String serverUrl, boolean enable) {
        PrefsStore prefsStore = PrefsStore.getInstance();
        prefsStore.preferences = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());

        context = appContext;
        sensorsDataApi = sensorsDataAPI;

        DeviceIdentity sedDeviceIdentity = new DeviceIdentity();
        // The empty list is the fallback, so reportEvents is never null when the stored value is
        // missing or empty.
        sedDeviceIdentity.reportEvents = new ArrayList<>();
        String reportEvent = (String) PrefsStore.getInstance().get("", "report_event");
        if (!TextUtils.isEmpty(reportEvent)) {
            // Example: a stored value "a,b" becomes the list [a, b]; split keeps an empty middle
            // piece for "a,,b" but drops trailing empty pieces.
            sedDeviceIdentity.reportEvents = new ArrayList<>(Arrays.asList(reportEvent.split(",")));
        }
        reportConfig = sedDeviceIdentity;
        this.appId = appId;
        this.serverUrl = serverUrl;
        enabled = enable;
        httpClient = new OkHttpClient();
        timer = new Timer();
        // With a delay of 0, the first status check runs right away on the Timer's background
        // thread, then again every 30000 ms until the task cancels the timer.
        timer.schedule(new StatusCheckTask(), 0, 30000);
    }

    /**
     * Reads the system-wide configuration rather than this app's resources and returns the first
     * locale in its list. Any exception, including one from an empty list at get(0), falls back to
     * Locale.getDefault().
     */
    public static Locale currentLocale() {
        Locale result;

        try {
            Configuration config = Resources.getSystem().getConfiguration();
            j_2 availableLocales;
            // API level 24 introduced LocaleList; older releases expose only the single
            // config.locale.
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList platformLocales = Z0.f_2.a(config);
                availableLocales = new j_2(new q_2(platformLocales));
            } else {
                availableLocales = j_2.a(config.locale);
            }
            result = (availableLocales.a.get(0));
        } catch (Exception e) {
            result = Locale.getDefault();
        }

        return result;
    }

    /**
     * Each optional source sits in its own try, so one failing service only drops its own keys. A
     * JSONException from an unguarded put ends collection and returns whatever was already added.
     * Keys of ad_ids are treated as package names, and their values are reported only for
     * installed packages.
     */
    public final JSONObject collectDeviceInfo(final JSONObject ad_ids) {

        final Context context = this.context;
        JSONObject dataJson = new JSONObject();

        try {
            /// device unique parameters

            /**
             * os.version: kernel version
             */
            dataJson.put("os_version", System.getProperty("os.version"));

            /**
             * android.os.Build.VERSION.INCREMENTAL :
             */
            dataJson.put("incremental", Build.VERSION.INCREMENTAL);

            /**
             * android.os.Build.VERSION.SDK_INT: SDK
             */
            dataJson.put("sdk_version", String.format("%d", Build.VERSION.SDK_INT));

            /**
             * android.os.Build.MANUFACTURER 硬件制造商
             */
            dataJson.put("manufacturer", Build.MANUFACTURER);

            /**
             * android.os.Build.BRAND: 品牌
             */
            dataJson.put("brand", Build.BRAND);

            /**
             * android.os.Build.MODEL: 型号
             */
            dataJson.put("model", Build.MODEL);

            /// os unique parameters

            /**
             * android.os.Build.PRODUCT: 整个产品的名称
             */
            dataJson.put("product", Build.PRODUCT);

            /**
             * android.os.Build.ID
             */
            dataJson.put("build_id", Build.ID);

            /**
             * android.os.Build.HOST: 构建主机
             */
            dataJson.put("host", Build.HOST);

            // MediaDrm based device id
            String mediaDrmUniqueId = DeviceIdHelper.md5DeviceId();
            // A null id leaves the key out instead of writing a null value.
            if (mediaDrmUniqueId != null) {
                dataJson.put("media_drm_id", mediaDrmUniqueId);
            }

            /**
             * android.os.Build.DEVICE: 设备名称
             */
            String deviceName = Build.DEVICE;
            // getDefaultAdapter returns null on devices without Bluetooth; the resulting exception
            // is caught and the name stays Build.DEVICE. If getName itself returns null, put with
            // a null value leaves the name key out.
            try {
                // prefer the bluetooth name, fall back to Build.DEVICE
                deviceName = BluetoothAdapter.getDefaultAdapter().getName();
            } catch (Exception e) {
                // keep the default
            }
            dataJson.put("name", deviceName);


            /// os user parameters

            // android.app.ActivityManager.MemoryInfo.totalMem: total ram
            try {
                ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                actManager.getMemoryInfo(memInfo);
                // totalMem is the total RAM in bytes.
                dataJson.put("total_ram", memInfo.totalMem);
            } catch (Exception ex) {
                SALog.printStackTrace(ex);
            }

            // android.os.Environment.getDataDirectory : total storage
            try {
                StatFs f = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                // This is the size of the data partition in bytes, not its free space.
                long totalBytes = f.getTotalBytes();
                dataJson.put("total_storage", totalBytes);
            } catch (Exception he) {
                SALog.printStackTrace(he);
            }

            // android.provider.Settings.Global.ADB_ENABLED
            String adb_enabled = "";
            try {
                adb_enabled = Settings.Global.getString(context.getContentResolver(), Settings.Global.ADB_ENABLED);
            } catch (Exception e) {
                // keep the default
            }
            // Settings lookups return null when the setting is absent, and the null check keeps
            // such keys out. An exception instead leaves the empty-string default, which is still
            // written; the same pattern repeats for the settings below.
            if (adb_enabled != null) {
                dataJson.put("adb_enabled", adb_enabled);
            }

            // dev enabled
            String dev_enabled = "";
            try {
                dev_enabled = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
            } catch (Exception e) {
                // keep the default
            }
            if (dev_enabled != null) {
                dataJson.put("dev_enabled", dev_enabled);
            }

            // input method
            String input_method = "";
            try {
                input_method = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            } catch (Exception e) {
                // keep the default
            }
            if (input_method != null) {
                dataJson.put("input_method", input_method);
            }

            // alarm file
            String alarm_file = "";
            try {
                alarm_file = Settings.System.getString(context.getContentResolver(), Settings.System.ALARM_ALERT);
            } catch (Exception e) {
                // keep the default
            }
            if (alarm_file != null) {
                dataJson.put("alarm_file", alarm_file);
            }

            // android.provider.Settings.System.SCREEN_OFF_TIMEOUT: screen time
            String screen_time = "";
            try {
                screen_time = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            } catch (Exception e) {
                // keep the default
            }
            if (screen_time != null) {
                dataJson.put("screen_time", screen_time);
            }
            Integer timezone_offset = TimeUtils.getZoneOffset();
            // getZoneOffset may return null, in which case timezone_offset is omitted.
            if (timezone_offset != null) {
                dataJson.put("timezone_offset", timezone_offset);
            }

            try {
                // 国家及语言
                final Locale primaryLocale = currentLocale();
                dataJson.put("country", primaryLocale.getCountry());
                dataJson.put("lang", primaryLocale.getLanguage());
            } catch (final Exception e) {
                SALog.printStackTrace(e);
            }

            // android.telephony.TelephonyManager.getNetworkOperatorName:运营商名称
            try {
                final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String name = manager.getNetworkOperatorName();
                if (name != null) {
                    dataJson.put("carrier", name);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }

            try {
                // getRingtone returns null when no ringtone can be resolved; the exception from
                // calling getTitle on it is caught, and ring_tone is simply left out.
                Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                Ringtone r = RingtoneManager.getRingtone(context, ringtoneUri);
                String title = r.getTitle(context);
                if (title != null) {
                    dataJson.put("ring_tone", title);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }

            JSONArray appIds = new JSONArray();
            // android.content.pm.PackageManager : ids of the installed apps
            if (ad_ids != null && ad_ids.length() != 0) {
                final PackageManager packageManager = context.getPackageManager();
                Iterator<String> keys = ad_ids.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        packageManager.getPackageInfo(key, PackageManager.GET_GIDS);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    } catch (Exception e) {
                        SALog.printStackTrace(e);
                        continue;
                    }
                    appIds.put(ad_ids.get(key));
                }
            }
            dataJson.put("apps", appIds);

            // emulator
            try {
                // The local context is the field copy taken at the top of the method; a null one
                // skips only the emulator key, because the catch below absorbs the exception.
                if (context == null) {
                    throw new IllegalArgumentException("Context must not be null.");
                }
                // A single EmulatorDetector is created lazily from the application context and
                // then reused by later calls.
                if (EmulatorDetector.instance == null) {
                    EmulatorDetector.instance = new EmulatorDetector(context.getApplicationContext());
                }
                EmulatorDetector emulatorDetector = EmulatorDetector.instance;
                // checkEnabled is set to true on the shared instance before each isEmulator call.
                emulatorDetector.checkEnabled = true;
                dataJson.put("emulator", emulatorDetector.isEmulator());
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }

            try {
                Configuration config = context.getResources().getConfiguration();
                //Configuration{1.0 ?mcc502 ?mnc mcc-1 mnc-1 ja_JP sans-serif-regular ltr 320dpi s.3256400 720x1196 ?localeLayoutDirection -smallestScreenWidthDp360 -screenWidthDp360 -screenHeightDp568 ?screenLayoutLong no-touch 6/6/4 -8/-8/-3 -nofs/v/h -/h/s -v34}
                StringBuilder confBuilder = new StringBuilder(128);
                // conf is a comma-joined string of seven configuration fields, followed by a
                // number taken from Configuration.toString(). An example shape is
                // "1.0,mnc,mcc,uiMode,keyboard,orientation,screenLayout,digits", with each field's
                // own value in place.
                confBuilder.append(config.fontScale)
                        .append(",")
                        .append(config.mnc)
                        .append(",")
                        .append(config.mcc)
                        .append(",")
                        .append(config.uiMode)
                        .append(",")
                        .append(config.keyboard)
                        .append(",")
                        .append(config.orientation)
                        .append(",")
                        .append(config.screenLayout)
                        .append(",");
                try {
                    // The pattern matches a whitespace-bounded token like the " s.3256400 " sample
                    // and captures its digits; when there is no such token, 0 is appended. The
                    // pattern has exactly one group, so the groupCount check is always satisfied.
                    Pattern pattern = Pattern.compile("\\ss\\.([\\d]*)\\s");  //s.3256400
                    Matcher matcher = pattern.matcher(config.toString());
                    if (matcher.find() && matcher.groupCount() == 1) {
                        confBuilder.append(matcher.group(1));
                    } else {
                        confBuilder.append(0);
                    }

                    dataJson.put("conf", confBuilder.toString());
                } catch (Exception e) {
                    // When the match or the put fails, conf is left out of the result.
                    confBuilder.append(0);
                    SALog.printStackTrace(e);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }

            // Current wall-clock time minus the time since boot gives the boot time in epoch
            // milliseconds. Example: now 1,000,000 and elapsed 400,000 give boot_at 600,000.
            dataJson.put("boot_at", System.currentTimeMillis() - SystemClock.elapsedRealtime());
            // Reads the same clock_offset preference as reportEvents, defaulting to 0L when unset.
            dataJson.put("clock_offset", (Long) PrefsStore.getInstance().get(0L, "clock_offset"));
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }

        return dataJson;
    }

    /**
     * Returns at once unless the enable_exception preference is true (default false). If put
     * fails, the partial object is still tracked as a $debug_log event.
     */
    public final void trackDebugLog(String message) {
        if (!(Boolean) PrefsStore.getInstance().get(false, "enable_exception")) {
            return;
        }

        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("msg", message);
            dataJson.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        sensorsDataApi.track("$debug_log", dataJson);
    }

    /**
     * The upload is synchronous, so on Android this must run off the main thread. JSON or parsing
     * errors are logged and rethrown, and a failing response check also throws. The caller
     * therefore learns of any failure through the exception, with no return value.
     */
    public final void reportEvents(String json_events) throws Exception {

        final Context context = this.context;

        JSONObject postJson = null;
        try {
            final JSONArray eventsJson = new JSONArray(json_events);
            postJson = new JSONObject();

            postJson.put("app_id", this.appId);

            final String deviceId = DeviceIdentity.getDeviceId();
            postJson.put("device_id", deviceId);

            // ANDROID_ID becomes device_id2, with the SensorsData anonymous id as the fallback
            // when it is empty; the key is omitted only when the fallback is null too.
            String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(device_id)) {
                device_id = this.sensorsDataApi.getAnonymousId();
            }
            if (device_id != null) {
                postJson.put("device_id2", device_id);
            }

            postJson.put("os_type", 1);
            final String appVersion = AppInfoUtils.getAppVersionName(context);
            postJson.put("app_version", appVersion);
            postJson.put("channel", (String) PrefsStore.getInstance().get("", "app_channel"));
            postJson.put("brand", Build.BRAND);
            postJson.put("model", Build.MODEL);
            postJson.put("product", Build.PRODUCT);
            // Here os_version is the SDK level, whereas collectDeviceInfo stores the kernel
            // version under the same name.
            postJson.put("os_version", String.format("%d", Build.VERSION.SDK_INT));
            try {

                final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String name = manager.getNetworkOperatorName();
                // Any failure reading the carrier just leaves the key out.
                postJson.put("carrier", name);
            } catch (Exception e) {
                // ignore
            }
            postJson.put("installed_at", (Long) PrefsStore.getInstance().get(0L, "etp_installed_at"));

            final JSONArray app_diaryList = new JSONArray();
            // get login_id
            String loginId = this.sensorsDataApi.getLoginId();

            // get location
            float lat = 0.0F;
            float lng = 0.0F;

            for (int i = 0; i < eventsJson.length(); i++) {
                final JSONObject eventJson = eventsJson.getJSONObject(i);

                final JSONObject propJson = eventJson.getJSONObject("properties");
                String eventId = eventJson.optString("_track_id");
                String eventName = eventJson.optString("event");
                String eventType = eventJson.optString("type");
                String loginIdCurrent = eventJson.optString("login_id");
                if (TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(loginIdCurrent)) {
                    loginId = loginIdCurrent;
                }

                // Coordinates arrive as integer millionths of a degree, and dividing by 10^6 gives
                // degrees. The first nonzero value wins, since optLong yields 0 for a missing key.
                // Example: 31230416 becomes about 31.2304 as a float.
                if (lat == 0.0F)
                    lat = (float) (propJson.optLong("$latitude") / Math.pow(10, 6));
                if (lng == 0.0F)
                    lng = (float) (propJson.optLong("$longitude") / Math.pow(10, 6));

                final String libMethod = propJson.optString("$lib_method");
                final String screenName = propJson.optString("$screen_name");
                final String eventTitle = propJson.optString("$title");
                final String referrer = propJson.optString("$referrer");
                final String elementType = propJson.optString("$element_type");
                final String elementId = propJson.optString("$element_id");
                final String elementContent = propJson.optString("$element_content");
                final String elementPath = propJson.optString("$element_path");
                final String elementPosition = propJson.optString("$element_position");

                final String networkType = propJson.optString("$network_type");
                final double eventDuration = propJson.optDouble("event_duration");
                // A missing session id defaults to "0". A non-numeric one throws
                // NumberFormatException, which aborts the whole report through the outer catch.
                final Long sessionId = Long.valueOf(propJson.optString("$event_session_id", "0"));

                // Events whose $lib_method is autoTrack get method 2; all others, including a
                // missing method, get 1.
                final int method = "autoTrack".equals(libMethod) ? 2 : 1;

                final JSONObject app_diaryObj = new JSONObject();
                app_diaryObj.put("app_version", appVersion);
                app_diaryObj.put("user_id", loginIdCurrent);
                app_diaryObj.put("type", eventType);
                app_diaryObj.put("event", eventName);
                app_diaryObj.put("method", method);
                app_diaryObj.put("network_type", networkType);
                app_diaryObj.put("timestamp", eventJson.optLong("time"));
                app_diaryObj.put("started_at", sessionId);
                // Converts seconds to milliseconds through float, then truncates to long. Example:
                // 1.2345 s gives 1234 ms. A missing event_duration is NaN from optDouble, and NaN
                // casts to 0.
                app_diaryObj.put("duration", (long) (float) (eventDuration * 1000.0));

                final JSONObject propObj = new JSONObject();
                //preset properties
                if (!TextUtils.isEmpty(screenName)) {
                    propObj.put("$url", screenName);
                }
                if (!TextUtils.isEmpty(eventTitle)) {
                    propObj.put("$title", eventTitle);
                }
                if (!TextUtils.isEmpty(referrer)) {
                    propObj.put("$referrer", referrer);
                }
                if (!TextUtils.isEmpty(elementType)) {
                    propObj.put("$element_type", elementType);
                }
                if (!TextUtils.isEmpty(elementId)) {
                    propObj.put("$element_id", elementId);
                }
                if (!TextUtils.isEmpty(elementContent)) {
                    propObj.put("$element_content", elementContent);
                }
                if (!TextUtils.isEmpty(elementPath)) {
                    propObj.put("$element_path", elementPath);
                }
                if (!TextUtils.isEmpty(elementPosition)) {
                    propObj.put("$element_position", elementPosition);
                }

                // _track_id is always written, as an empty string when the event has none.
                propObj.put("_track_id", eventId);

                // custom properties
                final Iterator<String> iter = propJson.keys();
                while (iter.hasNext()) {
                    final String key = iter.next();
                    // Skips every $-prefixed key except $resume_from_background, which is stored
                    // as "1" or "0". All other values go through getString, so numbers and nested
                    // objects are stored as their string form.
                    if (key.startsWith("$") && !key.equals("$resume_from_background")) {
                        continue;
                    }
                    String jsonObjStr;
                    if (key.equals("$resume_from_background")) {
                        jsonObjStr = String.format("%d", propJson.getBoolean(key) ? 1 : 0);
                    } else {
                        jsonObjStr = propJson.getString(key);
                    }
                    propObj.put(key, jsonObjStr);
                }

                app_diaryObj.put("properties", propObj);

                app_diaryList.put(app_diaryObj);
            }

            postJson.put("events", app_diaryList);
            postJson.put("user_id", loginId);
            postJson.put("lat", lat);
            postJson.put("lng", lng);
            postJson.put("clock_offset", (Long) PrefsStore.getInstance().get(0L, "clock_offset"));

            final Integer timezone_offset = TimeUtils.getZoneOffset();
            if (timezone_offset != null)
                postJson.put("timezone_offset", timezone_offset);
            postJson.put("timestamp", System.currentTimeMillis());

        } catch (Exception e) {
            SALog.printStackTrace(e);
            postJson = null;
            throw e;
        }
        byte[] byteData = null;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] jsondata = postJson.toString().getBytes();
        if (jsondata != null && jsondata.length > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Closing the GZIP stream writes its trailer, so the bytes are read from baos only
            // after close; reading earlier would give an incomplete archive.
            OutputStream gos = new GZIPOutputStream(baos);
            gos.write(jsondata);
            gos.close();
            byteData = baos.toByteArray();
        }
        OkHttpClient okcl = new OkHttpClient();
        StringBuilder stringBuilder = new StringBuilder();
        String reportUrl = ReflectionHelper.appendStrings(this.serverUrl, "/v1.0/report", stringBuilder);
        MediaType xftype = MediaType.Companion.a("application/json");
        RequestBody reqb = RequestBody.create(xftype, byteData);
        final Request.Builder builder = new Request.Builder();
        builder.f(reportUrl);
        builder.d(reqb);
        final Request req = new Request(builder);
        // execute blocks this thread until a response arrives, and network failures surface as
        // exceptions to the caller.
        final Response resp = new RealCall(okcl, req, false).execute();

        try {
            // The finally block closes the response whether or not the check throws, which
            // releases the connection.
            if (!resp.p) {
                throw new Exception("bad status code");
            }
        } finally {
            resp.close();
        }
    }

    /**
     * Runs on the Timer thread. Each tick while registered is false starts a new
     * EtpRegisterThread, so a registration lasting over 30 s can overlap with the next one. The
     * first tick after registered becomes true cancels the timer, and no further checks run.
     */
    public final class StatusCheckTask extends TimerTask {
        @Override
        public final void run() {
            SALog.i("ETPManager", new StringBuilder()
                    .append(EtpManager.this.sensorsDataApi.getDeviceId().longValue())
                    .append("StatusCheck...")
                    .append("...registered:").append(EtpManager.this.registered).toString());
            if (!EtpManager.this.registered) {
                new EtpRegisterThread(EtpManager.this).start();
            } else {
                SALog.i("ETPManager", "timer cancelled...");
                EtpManager.this.timer.cancel();
            }
        }
    }
}
