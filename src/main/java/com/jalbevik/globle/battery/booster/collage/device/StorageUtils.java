/*
 * Reports free, total and used space for the internal data partition and for a given external
 * directory, and lists external storage roots from environment variables. Sizes come from StatFs
 * block counts times block size. The external variants return 0 or the text "Error" unless primary
 * external storage is mounted. The used-space texts format through the context the constructor
 * keeps in a static field, which every caller shares.
 */
package com.jalbevik.globle.battery.booster.collage.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.regex.Pattern;

public final class StorageUtils {

    private static final Pattern pathSeparatorPattern;
    private static Context context;

    /**
     * Keeps the application context, which the used-space texts format with.
     */
    public StorageUtils(Context appContext)
    {
        context = appContext.getApplicationContext();
    }

    public static long getInternalFreeSpace()
    {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Casting to long before multiplying avoids int overflow. For example, 1,000,000 blocks of
        // 4096 bytes make 4,096,000,000, which is above Integer.MAX_VALUE.
        return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    }

    public static long getFreeSpace(File dir)
    {
        // The mount check looks at primary external storage, not at dir itself, so any dir gives 0
        // while that storage is unmounted.
        if (isExternalStorageMounted())
        {
            StatFs statFs = new StatFs(dir.getPath());
            return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
        }
        return 0L;
    }

    public static long getInternalTotalSpace()
    {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (long) statFs.getBlockCount() * statFs.getBlockSize();
    }

    public static long getTotalSpace(File dir)
    {
        if (isExternalStorageMounted())
        {
            StatFs statFs = new StatFs(dir.getPath());
            return (long) statFs.getBlockCount() * statFs.getBlockSize();
        }
        return 0L;
    }

    public static String getInternalUsedSpaceText()
    {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Used space is total bytes minus available bytes. For example, 1000 blocks with 400 free
        // at 4096 bytes each gives 2,457,600 bytes before formatting.
        return Formatter.formatFileSize(context, Math.abs((long) statFs.getBlockCount() * statFs.getBlockSize() - (long) statFs.getAvailableBlocks() * statFs.getBlockSize()));
    }

    public static String getUsedSpaceText(File dir)
    {
        if (isExternalStorageMounted())
        {
            StatFs statFs = new StatFs(dir.getPath());
            return Formatter.formatFileSize(context, Math.abs((long) statFs.getBlockCount() * statFs.getBlockSize() - (long) statFs.getAvailableBlocks() * statFs.getBlockSize()));
        }
        // While storage is unmounted, this literal text is returned instead of a size.
        return "Error";
    }

    /**
     * The result holds the primary external storage, EMULATED_STORAGE_TARGET with the user's
     * numeric segment when that is set, else EXTERNAL_STORAGE, and each SECONDARY_STORAGE entry
     * split on the path separator. The set collapses duplicates, and order is unspecified. The
     * result is an empty array when none of the variables is set.
     */
    public static String[] getExternalStorageDirs()
    {
        HashSet<String> dirs = new HashSet<String>();
        String primary = System.getenv("EXTERNAL_STORAGE");
        String secondary = System.getenv("SECONDARY_STORAGE");
        String emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET");
        if (!TextUtils.isEmpty(emulatedTarget))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                // Takes the last segment of the external storage path as the user segment, for
                // example "0" from /storage/emulated/0.
                String[] segments = pathSeparatorPattern.split(Environment.getExternalStorageDirectory().getAbsolutePath());
                primary = segments[segments.length - 1];
                try
                {
                    // Only tests that the segment is numeric; a non-numeric one such as "sdcard"
                    // becomes the empty string.
                    Integer.valueOf(primary);
                }
                catch (NumberFormatException e)
                {
                    primary = "";
                }
            }
            else
            {
                primary = "";
            }
            // For example, target /storage/emulated with segment 0 gives /storage/emulated/0, and
            // an empty segment adds the target alone.
            dirs.add(TextUtils.isEmpty(primary) ? emulatedTarget : emulatedTarget + File.separator + primary);
        }
        else if (!TextUtils.isEmpty(primary))
        {
            dirs.add(primary);
        }
        if (!TextUtils.isEmpty(secondary))
            Collections.addAll(dirs, secondary.split(File.pathSeparator));
        return dirs.toArray(new String[dirs.size()]);
    }

    private static boolean isExternalStorageMounted()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    static
    {
        pathSeparatorPattern = Pattern.compile("/");
    }
}
