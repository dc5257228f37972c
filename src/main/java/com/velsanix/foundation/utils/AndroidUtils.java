/*
 * Static helpers that start and probe apps, processes and services through PackageManager and
 * ActivityManager, switch Wi-Fi, check the SIM, fit a bitmap resource to the screen, and copy raw
 * resources to files. Delayed and repeating work goes through one shared java.util.Timer made in
 * the static initializer, so every task scheduled here runs on that timer's single background
 * thread, one after another. Several methods build on others: startServiceIfStopped asks
 * isServiceRunning before startServiceByName, resetWifiLater and checkSimAndResetWifi disconnect
 * Wi-Fi and then may hand a task to the timer, and copyRawResourceToFile feeds writeStreamToFile.
 * Each return path calls AppMethodBeat.o with the same number the method gave AppMethodBeat.i.
 */
package com.velsanix.foundation.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AndroidUtils {
	private static final String TAG = "AndroidUtils";
	private static final String serviceLabel = "守护服务";

	/**
	 * Shared by all schedule methods and by checkSimAndResetWifi's purge; a long task delays every
	 * later one, since the timer runs tasks on one thread.
	 */
	private static Timer timer;

	static {
		AppMethodBeat.i(6394);
		timer = new Timer();
		AppMethodBeat.o(6394);
	}

	/**
	 * Runs the task once after delay milliseconds; a negative delay throws
	 * IllegalArgumentException, and a TimerTask already scheduled or cancelled throws
	 * IllegalStateException.
	 */
	public static void scheduleOnce(TimerTask task, int delay) {
        AppMethodBeat.i(6309);
        timer.schedule(task, delay);
        AppMethodBeat.o(6309);
	}

	/**
	 * Fixed-rate with zero delay, so the first run starts at once; period must be above zero or
	 * Timer throws IllegalArgumentException.
	 */
	public static void scheduleRepeating(TimerTask task, int period) {
        AppMethodBeat.i(6311);
        timer.scheduleAtFixedRate(task, 0, period);
        AppMethodBeat.o(6311);
	}

	/**
	 * Same as scheduleRepeating but the first run waits delay milliseconds; fixed-rate means late
	 * runs are made up in quick succession.
	 */
	public static void scheduleRepeatingWithDelay(TimerTask task, int delay, int period) {
        AppMethodBeat.i(6315);
        timer.scheduleAtFixedRate(task, delay, period);
        AppMethodBeat.o(6315);
	}

	public static void startActivityByName(Context context, String packageName, String activityName) {
        AppMethodBeat.i(6322);
        Intent intent = new Intent();
		intent.setClassName(packageName, activityName);
		// NEW_TASK lets this start from a non-Activity context such as a service or the
		// application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts nothing, and reports nothing, when no activity matches; MATCH_DEFAULT_ONLY limits
        // the check to activities that accept the default category.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo != null) {
			context.startActivity(intent);
		}
        AppMethodBeat.o(6322);
    }

	public static void startServiceByName(Context context, String packageName, String serviceName) {
        AppMethodBeat.i(6326);
        Intent intent = new Intent();
		intent.setPackage(packageName);
		// setClassName names the exact component, so the intent is explicit; if resolveService
		// finds no such service the call quietly does nothing.
		intent.setClassName(packageName, serviceName);
        ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent, 0);
		if (resolveInfo != null) {
			context.startService(intent);
		}
        AppMethodBeat.o(6326);
    }

	/**
	 * The check and the start are separate calls, so two callers racing here can both see the
	 * service stopped; startService on a running service does not create a second instance.
	 */
	public static void startServiceIfStopped(Context context, String packageName, String serviceName) {
        AppMethodBeat.i(6328);
        if (!isServiceRunning(context, packageName, serviceName)) {
			startServiceByName(context, packageName, serviceName);
		}
        AppMethodBeat.o(6328);
    }

	/**
	 * Matches only a process whose name is exactly packageName + "." + serviceName, e.g.
	 * "com.example" and "remote" give "com.example.remote"; a null process list counts as not
	 * running.
	 */
	@Deprecated
	public static boolean isProcessRunning(Context context, String packageName, String serviceName) {
        AppMethodBeat.i(6332);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mRunningAppProcess = mActivityManager.getRunningAppProcesses();
		if (mRunningAppProcess == null)
        {
            AppMethodBeat.o(6332);
            return false;
		}
		for (ActivityManager.RunningAppProcessInfo app : mRunningAppProcess) {
			if (app.processName.equals(packageName + "." + serviceName)) {
                boolean result = true;
                AppMethodBeat.o(6332);
                return result;
			}
		}
        AppMethodBeat.o(6332);
        return false;
	}

	/**
	 * True for the first process whose name starts with processPrefix, so "com.a" also matches
	 * "com.abc".
	 */
	@Deprecated
	public static boolean isProcessRunningByPrefix(Context context, String processPrefix) {
        AppMethodBeat.i(6343);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mRunningAppProcess = mActivityManager.getRunningAppProcesses();
		if (mRunningAppProcess == null)
        {
            AppMethodBeat.o(6343);
            return false;
		}
		for (ActivityManager.RunningAppProcessInfo app : mRunningAppProcess) {
			if (app.processName.startsWith(processPrefix)) {
                boolean result = true;
                AppMethodBeat.o(6343);
                return result;
			}
		}
        AppMethodBeat.o(6343);
        return false;
	}

	/**
	 * Only the first process whose name starts with processName decides: foreground or visible
	 * gives true, any other importance gives false, and later matching processes are not looked
	 * at.
	 */
	@Deprecated
	public static boolean isProcessActive(Context context, String processName) {
        AppMethodBeat.i(6353);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> aps = am.getRunningAppProcesses();
		if (aps == null)
        {
            AppMethodBeat.o(6353);
            return false;
		}
		for (ActivityManager.RunningAppProcessInfo ai : aps) {
			if (ai.processName.startsWith(processName)) {
				if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						|| ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    boolean result = true;
                    AppMethodBeat.o(6353);
                    return result;
				} else {
                    boolean result = false;
                    AppMethodBeat.o(6353);
                    return result;
				}
			}
		}
        AppMethodBeat.o(6353);
        return false;
	}

	/**
	 * Returns null instead of throwing when the package is not installed; flags 0 asks for no
	 * extra sections.
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
        AppMethodBeat.i(6356);
        PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(6356);
            return null;
		}
        AppMethodBeat.o(6356);
        return pi;
    }

	/**
	 * Installed means getPackageInfo found the package.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
        AppMethodBeat.i(6364);
        PackageInfo pi = getPackageInfo(context, packageName);
        boolean result = null != pi;
        AppMethodBeat.o(6364);
        return result;
    }

	/**
	 * Instance method, unlike its neighbours, so a caller needs an AndroidUtils object; returns
	 * null for an unknown package.
	 */
	public Drawable getAppIcon(Context context, String packageName) {
        Drawable icon;
        AppMethodBeat.i(6360);
        PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			icon = info.loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(6360);
            return null;
		}
        AppMethodBeat.o(6360);
        return icon;
    }

	public static String getFilesDirPath(Context context) {
        AppMethodBeat.i(6366);
        // Goes through the application context so the path is the app's files directory whatever
        // context is passed.
        String absolutePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        AppMethodBeat.o(6366);
        return absolutePath;
    }

	/**
	 * Turns Wi-Fi on first so reconnect has an enabled radio; the result is reconnect's, not that
	 * of setWifiEnabled.
	 */
	public static boolean reconnectWifi(Context context) {
        AppMethodBeat.i(6368);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        boolean result = wifiManager.reconnect();
        AppMethodBeat.o(6368);
        return result;
    }

	/**
	 * Disconnects before switching the radio off and returns whether the switch-off request was
	 * accepted.
	 */
	public static boolean disconnectWifi(Context context) {
        AppMethodBeat.i(6370);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.disconnect();
        boolean result = wifiManager.setWifiEnabled(false);
        AppMethodBeat.o(6370);
        return result;
    }

	/**
	 * Wi-Fi goes off at once, and a ContextRefreshTask for the same context is queued on the
	 * shared timer to run 3000 ms later.
	 */
	public static void resetWifiLater(Context context) {
        AppMethodBeat.i(6372);
        disconnectWifi(context);
		TimerTask task = new ContextRefreshTask(context);
        scheduleOnce(task, 3000);
        AppMethodBeat.o(6372);
    }

	/**
	 * Cuts a centred square from the decoded resource and scales it with one factor for both axes,
	 * chosen by comparing aspect ratios. Example: a 2000x1000 image on a 1080x1920 screen gives
	 * 2000*1920 > 1080*1000, so the factor is 1920/1000 = 1.92; the crop starts at x =
	 * (2000-1000)/2 = 500, is 1000x1000, and comes out 1920x1920.
	 */
	public static Bitmap loadScaledBitmap(Context context, int imageId) {
        AppMethodBeat.i(6377);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
		Matrix matrix = new Matrix();
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		boolean isHorizontal = (imageWidth > imageHeight) ? true : false;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenWidth = size.x;
		int screenHeight = size.y;
		float scalew = 1f;
		float scaleh = 1f;
		// Cross-multiplying compares the two aspect ratios without float division: a
		// wider-than-screen image is scaled to the screen height, otherwise to the screen width.
		if (imageWidth * screenHeight > screenWidth * imageHeight) {
			scalew = scaleh = (float) screenHeight / (float) imageHeight;
		} else {
			scalew = scaleh = (float) screenWidth / (float) imageWidth;
		}
		matrix.setScale(scalew, scaleh);
		Bitmap output = null;
		// A square image is not horizontal, so it takes the second branch with offset 0 and keeps
		// the whole image.
		if (isHorizontal)
        {
            output = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(),
                    bitmap.getHeight(), matrix, true);
        } else
        {
            output = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(),
                    bitmap.getWidth(), matrix, true);
        }
        AppMethodBeat.o(6377);
        return output;
    }

	/**
	 * Flips between two states and reports which one it set: a component in any state other than
	 * default or enabled goes back to default and the method returns true; a default or enabled
	 * one is disabled and it returns false. DONT_KILL_APP keeps the owning app's process alive
	 * through the change.
	 */
	public static boolean toggleComponentEnabled(Context context, String packageName, String className) {
        AppMethodBeat.i(6380);
        PackageManager pm = context.getPackageManager();
		ComponentName cm = new ComponentName(packageName, className);
		int state = pm.getComponentEnabledSetting(cm);
		if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			pm.setComponentEnabledSetting(cm, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            AppMethodBeat.o(6380);
            return true;
		}
        else {
            pm.setComponentEnabledSetting(cm, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            AppMethodBeat.o(6380);
            return false;
        }
	}

	/**
	 * Only SIM_STATE_READY gives true; the listed cases and any state not listed leave result
	 * false.
	 */
	public static boolean isSimReady(Context context) {
        AppMethodBeat.i(6381);
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telMgr.getSimState();
		boolean result = false;
		switch (simState) {
		case TelephonyManager.SIM_STATE_UNKNOWN:
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			break;
		case TelephonyManager.SIM_STATE_READY:
			result = true;
			break;
		}
        AppMethodBeat.o(6381);
        return result;
	}

	/**
	 * Wi-Fi goes off on every call. When the SIM is not ready a new ContextRefreshTaskSecond runs
	 * once after 3000 ms; when it is ready the new task is never scheduled.
	 */
	public static void checkSimAndResetWifi(Context context) {
        AppMethodBeat.i(6383);
        disconnectWifi(context);
		boolean isReady = isSimReady(context);
		TimerTask task = new ContextRefreshTaskSecond(context);
        if (!isReady)
        {
            // start once
            scheduleOnce(task, 3000);
        } else
        {
            // purge acts on the shared timer, so it also drops any other cancelled tasks still in
            // its queue.
            task.cancel();
            timer.purge();
        }
        AppMethodBeat.o(6383);
    }

	public static boolean isServiceRunning(Context context, String packageName, String className) {
        AppMethodBeat.i(6337);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 200 running services; a service beyond that cap counts as not
		// running.
		List<ActivityManager.RunningServiceInfo> runningServices = mActivityManager.getRunningServices(200);
		if (runningServices == null)
        {
            AppMethodBeat.o(6337);
            return false;
		}
		for (ActivityManager.RunningServiceInfo rsi : runningServices) {
			String computePkg = rsi.service.getPackageName();
			String computeCls = rsi.service.getClassName();
			// Package and class must both match exactly; the class name must be fully qualified,
			// as ComponentName.getClassName returns it.
			if (computePkg.equals(packageName) && computeCls.equals(className)) {
                boolean result = true;
                AppMethodBeat.o(6337);
                return result;
			}
		}
        AppMethodBeat.o(6337);
        return false;
	}

	/**
	 * Needs the KILL_BACKGROUND_PROCESSES permission and only affects processes of that package
	 * that are in the background.
	 */
	public static void killBackgroundApp(Context cxt, String packageName) {
        AppMethodBeat.i(6385);
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
        AppMethodBeat.o(6385);
    }

	/**
	 * If the named service is not running, the package's background processes are killed and then
	 * the activity is started fresh. There is no resolve check here, so a missing activity
	 * surfaces as an exception that the catch prints and swallows, along with any other failure.
	 */
	public static void launchActivityIfNotRunning(Context cxt, String packageName, String serviceName, String activityName) {
        AppMethodBeat.i(6387);
        try {
            boolean isServiceStarted = AndroidUtils.isServiceRunning(cxt, packageName,
                    serviceName);
            if (!isServiceStarted)
            {
                AndroidUtils.killBackgroundApp(cxt, packageName);

                Intent carrierIInt = new Intent();
                carrierIInt.setComponent(new ComponentName(packageName, activityName));
                // RESET_TASK_IF_NEEDED together with NEW_TASK brings an existing task for this
                // activity to a reset state instead of stacking onto it.
                carrierIInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                cxt.startActivity(carrierIInt);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        AppMethodBeat.o(6387);
    }

	public static void copyRawResourceToFile(Context context, int res_id, String to_file_name, String path) {
        AppMethodBeat.i(6390);
        Resources res = context.getResources();
		InputStream res_stream = res.openRawResource(res_id);
		File f = new File(path);
		// mkdirs builds every missing parent so the write below has a directory to create the file
		// in.
		if (!f.exists())
			f.mkdirs();
		// The target is path + separator + name, and nothing is written if that file already
		// exists.
		writeStreamToFile(path + fileSeparator + to_file_name, res_stream);
        AppMethodBeat.o(6390);
    }

	/**
	 * Set during class initialization, after the timer, so it is ready before any static method
	 * runs even though it is declared below its first use.
	 */
	private static final String fileSeparator = File.separator;

	/**
	 * An existing file is never overwritten, and in that case the stream is left open. A copy that
	 * fails midway deletes its partial file, so a later call copies again. The input stream is
	 * closed only after a full copy.
	 */
	public static void writeStreamToFile(String filePath, InputStream stream) {
        AppMethodBeat.i(6392);
        File f = new File(filePath);
		try {
			if (!f.exists()) {
				f.createNewFile();
				FileOutputStream ostream = new FileOutputStream(f);
				// The buffer is sized from available(); e.g. a raw resource reporting 5000 bytes
				// gets a 5000-byte buffer, and the loop still copies correctly if fewer bytes come
				// per read.
				int available = stream.available();
				// a zero-length buffer would make read() return 0 forever
				byte[] bytes = new byte[available > 0 ? available : 1024];
				int readSize = 0;
				// read returns -1 only at end of stream; each pass writes just the readSize bytes
				// actually filled.
				while ((readSize = stream.read(bytes)) != -1) {
					ostream.write(bytes, 0, readSize);
				}
				ostream.flush();
				ostream.close();
				stream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			f.delete();
		} catch (IOException e) {
			e.printStackTrace();
			f.delete();
		}
        AppMethodBeat.o(6392);
    }
}
