package pribeno.solution.com.superspeed.processes;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The running app processes of the device. From Lollipop on the system lists only the caller's
 * own processes, so the others are read from /proc.
 */
public class ProcessManager {

    /**
     * The first uid of installed apps; lower uids belong to the system.
     */
    private static final int FIRST_APPLICATION_UID = 10000;

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            return list != null ? list : new ArrayList<ActivityManager.RunningAppProcessInfo>();
        }
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        File[] files = new File("/proc").listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (!file.isDirectory() || !file.getName().matches("\\d+")) {
                continue;
            }
            try {
                int pid = Integer.parseInt(file.getName());
                String name = readLine(new File(file, "cmdline"));
                int uid = readUid(new File(file, "status"));
                // App processes run under app uids and are named after their package, e.g.
                // "com.example.app" or "com.example.app:remote".
                if (name == null || uid < FIRST_APPLICATION_UID || !name.contains(".") || name.contains("/")) {
                    continue;
                }
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{name.split(":")[0]});
                info.uid = uid;
                list.add(info);
            } catch (Exception e) {
                // The process ended or cannot be read.
            }
        }
        return list;
    }

    private static String readLine(File file) throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            // The arguments are separated by NUL characters; the first one is the process name.
            int end = line.indexOf('\0');
            return (end >= 0 ? line.substring(0, end) : line).trim();
        } finally {
            reader.close();
        }
    }

    private static int readUid(File file) throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Uid:")) {
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                }
            }
            return -1;
        } finally {
            reader.close();
        }
    }
}
