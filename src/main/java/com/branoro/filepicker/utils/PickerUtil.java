/*
 * Helpers for a file picker: mapping extensions to drawable icons, formatting byte counts, listing
 * and sorting a directory's entries, and querying the MediaStore by category. query combines three
 * private builders. The category picks both a content URI and an optional WHERE clause, the sort
 * type picks an ORDER BY clause, and all three go to the ContentResolver. The directory methods
 * share getFiles, which applies the hidden-file filter and turns a failed listing into an empty
 * array before sorting. The static initializer fills all state once, and after that the map and
 * sets are only read.
 */
package com.branoro.filepicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.collection.ArrayMap;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.type.CategoryType;
import com.branoro.filepicker.type.SortType;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PickerUtil {

    public static final String TAG = "FilePicker";

    /**
     * Keys are lowercase extensions without the dot. getFileIcon lowercases its argument before
     * lookup, so a key added in uppercase would never match.
     */
    private static final Map<String, Integer> sFileExtToIcons;

    /**
     * MIME types treated as documents, which become an OR-ed selection for the DOCUMENT category.
     */
    private static HashSet<String> sDocMimeTypesSet;

    /**
     * MIME types for the OTHERS category, joined into a selection the same way as the document
     * set.
     */
    private static HashSet<String> sOtherMineType;

    static {
        AppMethodBeat.i(31363);
        sFileExtToIcons = new ArrayMap<>();

        int mc_file_txt = R.drawable.mc_file_txt;
        sFileExtToIcons.put("txt", mc_file_txt);
        sFileExtToIcons.put("log", mc_file_txt);

        int mc_file_word = R.drawable.mc_file_word;
        sFileExtToIcons.put("doc", mc_file_word);
        sFileExtToIcons.put("docx", mc_file_word);
        sFileExtToIcons.put("rtf", mc_file_word);
        sFileExtToIcons.put("dot", mc_file_word);

        int mc_file_excel = R.drawable.mc_file_excel;
        sFileExtToIcons.put("xls", mc_file_excel);
        sFileExtToIcons.put("xlsx", mc_file_excel);
        sFileExtToIcons.put("xlt", mc_file_excel);

        int mc_file_ppt = R.drawable.mc_file_ppt;
        sFileExtToIcons.put("dps", mc_file_ppt);
        sFileExtToIcons.put("ppt", mc_file_ppt);
        sFileExtToIcons.put("pptx", mc_file_ppt);
        sFileExtToIcons.put("pot", mc_file_ppt);
        sFileExtToIcons.put("pps", mc_file_ppt);

        sFileExtToIcons.put("wps", mc_file_word);
        sFileExtToIcons.put("wpt", mc_file_word);

        sFileExtToIcons.put("et", mc_file_excel);
        sFileExtToIcons.put("ett", mc_file_excel);

        sFileExtToIcons.put("rar", R.drawable.mc_file_rar);
        sFileExtToIcons.put("zip", R.drawable.mc_file_zip);
        sFileExtToIcons.put("7z", R.drawable.mc_file_7z);
        sFileExtToIcons.put("gz", R.drawable.mc_file_gzip);
        sFileExtToIcons.put("tar", R.drawable.mc_file_tar);

        int mc_file_img = R.drawable.mc_file_img;
        sFileExtToIcons.put("bmp", mc_file_img);
        sFileExtToIcons.put("jpg", mc_file_img);
        sFileExtToIcons.put("jpeg", mc_file_img);
        sFileExtToIcons.put("png", mc_file_img);
        sFileExtToIcons.put("gif", mc_file_img);

        int mc_file_video = R.drawable.mc_file_video;
        sFileExtToIcons.put("wmv", mc_file_video);
        sFileExtToIcons.put("rm", mc_file_video);
        sFileExtToIcons.put("rmvb", mc_file_video);
        sFileExtToIcons.put("avi", mc_file_video);
        sFileExtToIcons.put("mpg", mc_file_video);
        sFileExtToIcons.put("mpeg", mc_file_video);
        sFileExtToIcons.put("mp4", mc_file_video);
        sFileExtToIcons.put("3gp", mc_file_video);
        sFileExtToIcons.put("m4v", mc_file_video);
        sFileExtToIcons.put("mkv", mc_file_video);
        sFileExtToIcons.put("mov", mc_file_video);

        int mc_file_music = R.drawable.mc_file_music;
        sFileExtToIcons.put("wav", mc_file_music);
        sFileExtToIcons.put("mp3", mc_file_music);
        sFileExtToIcons.put("wma", mc_file_music);
        sFileExtToIcons.put("mid", mc_file_music);
        sFileExtToIcons.put("midi", mc_file_music);
        sFileExtToIcons.put("amr", mc_file_music);
        sFileExtToIcons.put("amb", mc_file_music);
        sFileExtToIcons.put("aac", mc_file_music);
        sFileExtToIcons.put("ogg", mc_file_music);
        // 3gpp maps to the audio icon, while 3gp above maps to video.
        sFileExtToIcons.put("3gpp", mc_file_music);

        sFileExtToIcons.put("psd", R.drawable.mc_file_ps);
        sFileExtToIcons.put("ai", R.drawable.mc_file_ai);
        sFileExtToIcons.put("pdf", R.drawable.mc_file_pdf);
        sFileExtToIcons.put("apk", R.drawable.mc_file_apk);
        sFileExtToIcons.put("exe", R.drawable.mc_file_exe);

        int mc_file_html = R.drawable.mc_file_html;
        sFileExtToIcons.put("html", mc_file_html);
        sFileExtToIcons.put("htm", mc_file_html);

        // Filled by the instance initializer of an anonymous HashSet subclass. Set iteration order
        // is not fixed, so the OR terms built from it may come out in any order without changing
        // which rows match.
        sDocMimeTypesSet = new HashSet<String>() {
            {
                AppMethodBeat.i(33427);
                add("text/plain");
                add("application/pdf");
                add("application/msword");
                add("application/vnd.ms-excel");
                add("application/vnd.ms-powerpoint");
                add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                AppMethodBeat.o(33427);
            }
        };

        sOtherMineType = new HashSet<String>() {
            {
                AppMethodBeat.i(30734);
                add("application/vnd.android.package-archive");
                add("application/zip");
                add("application/x-rar-compressed");
                add("application/x-tar");
                AppMethodBeat.o(30734);
            }
        };
        AppMethodBeat.o(31363);
    }

    /**
     * Joins the set into terms of the form (mime_type=='x') and appends a trailing OR after each
     * one; the substring up to the last closing parenthesis drops the final OR. For {a, b} the
     * builder holds (mime_type=='a') OR (mime_type=='b') OR, and the result ends after the second
     * term. An empty set has no parenthesis, so lastIndexOf gives -1 and the result is the empty
     * string.
     */
    private static String buildHashSetSelection(HashSet<String> mimeSet) {
        AppMethodBeat.i(31361);
        StringBuilder builder = new StringBuilder();
        for (String docMineType : mimeSet) {
            builder.append("(" + MediaStore.Files.FileColumns.MIME_TYPE + "=='" + docMineType + "') OR ");
        }
        String selection = builder.substring(0, builder.lastIndexOf(")") + 1);
        AppMethodBeat.o(31361);
        return selection;
    }

    /**
     * Returns the WHERE clause for a category, or null when none is set. VIDEO and PICTURE have no
     * case here and keep null, so their own tables are queried without a filter.
     */
    private static String buildSelectionByCategory(CategoryType category) {
        AppMethodBeat.i(31362);
        String selection = null;
        switch (category) {
            case DOCUMENT:
                selection = buildHashSetSelection(sDocMimeTypesSet);
                break;
            case AUDIO:
                // AUDIO already has its own table, so this clause only drops rows whose path
                // contains this fixed substring.
                selection = MediaStore.Files.FileColumns.DATA + " NOT LIKE '%MideaFileRec%'";
                break;
            case THEME:
                // THEME and APK match on the path suffix instead of a MIME set. For example, LIKE
                // '%.mtz' keeps only paths ending in .mtz.
                selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.mtz'";
                break;
            case APK:
                selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'";
                break;
            case OTHERS:
                selection = buildHashSetSelection(sOtherMineType);
                break;
        }
        AppMethodBeat.o(31362);
        return selection;
    }

    /**
     * Returns an ORDER BY clause. A sort type without a case returns null, which leaves row order
     * to the provider.
     */
    private static String buildSortOrder(SortType sort) {
        AppMethodBeat.i(31359);
        String sortOrder = null;
        switch (sort) {
            case NAME:
                sortOrder = MediaStore.Files.FileColumns.TITLE + " asc";
                break;
            case SIZE:
                sortOrder = MediaStore.Files.FileColumns.SIZE + " asc";
                break;
            case TIME:
                sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " desc";
                break;
            case TYPE:
                // TYPE groups rows by MIME type and orders titles inside each group. TIME above is
                // the only descending order, so it puts the newest files first.
                sortOrder = MediaStore.Files.FileColumns.MIME_TYPE + " asc, " + MediaStore.Files.FileColumns.TITLE + " asc";
                break;
        }
        AppMethodBeat.o(31359);
        return sortOrder;
    }

    /**
     * Picks the largest unit whose threshold the size stays below, divides by that power of 1024
     * and keeps two decimals. For example, 1536 gives 1.50K, 1048576 gives 1.00M and 500 gives
     * 500.00B. Negative sizes fall into the byte branch.
     */
    public static String formatFileSize(long size) {
        AppMethodBeat.i(31353);
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            // Zero needs its own case because the pattern #.00 would print it as .00, with no
            // leading digit.
            if (size == 0) {
                fileSizeString = "0B";
            } else {
                fileSizeString = df.format((double) size) + "B";
            }
        } else if (size < 1024 * 1024) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = df.format((double) size / (1024 * 1024)) + "M";
        } else {
            fileSizeString = df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
        AppMethodBeat.o(31353);
        return fileSizeString;
    }

    /**
     * DOCUMENT, THEME, APK and OTHERS use the general Files table because they span types. The
     * selection narrows it.
     */
    private static Uri getContentUriByCategory(CategoryType categoryType) {
        AppMethodBeat.i(31358);
        Uri contentUri = null;
        // A category without a case leaves the URI null, and query then returns null.
        switch (categoryType) {
            case DOCUMENT:
                contentUri = MediaStore.Files.getContentUri("external");
                break;
            case AUDIO:
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case VIDEO:
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case PICTURE:
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case THEME:
            case APK:
            case OTHERS:
                contentUri = MediaStore.Files.getContentUri("external");
                break;
        }
        AppMethodBeat.o(31358);
        return contentUri;
    }

    /**
     * Returns the text after the last dot, or an empty string for null, empty or dot-free input.
     * For example, a.tar.gz gives gz, a name ending in a dot gives an empty string, and .nomedia
     * gives nomedia.
     */
    public static String getExtFromFilename(String filename) {
        AppMethodBeat.i(31350);
        if (TextUtils.isEmpty(filename)) {
            AppMethodBeat.o(31350);
            return "";
        }
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            String ext = filename.substring(dotPosition + 1, filename.length());
            AppMethodBeat.o(31350);
            return ext;
        }
        AppMethodBeat.o(31350);
        return "";
    }

    /**
     * 获取扩展名
     *
     * @param filename 文件名
     * @return 扩展名
     */
    public static String getExtensionName(String filename) {
        AppMethodBeat.i(31352);
        // Unlike getExtFromFilename, input without a usable extension comes back unchanged: readme
        // returns readme, name. returns name., and null returns null. Only a dot followed by at
        // least one character yields a suffix.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                String ext = filename.substring(dot + 1);
                AppMethodBeat.o(31352);
                return ext;
            }
        }
        AppMethodBeat.o(31352);
        return filename;
    }

    /**
     * 获取文件扩展名对应的icon id
     *
     * @param fileExt 文件扩展名
     * @return icon id
     */
    @DrawableRes
    public static int getFileIcon(String fileExt) {
        AppMethodBeat.i(31351);
        // The unknown icon is the default for empty input and for extensions missing from the
        // table.
        int iconRid = R.drawable.mc_file_unknown;
        if (TextUtils.isEmpty(fileExt)) {
            AppMethodBeat.o(31351);
            return iconRid;
        }
        // Lowercasing makes the lookup case-insensitive, so JPG and Jpg both find the image icon.
        Integer icon = sFileExtToIcons.get(fileExt.toLowerCase());
        if (icon == null) {
            iconRid = R.drawable.mc_file_unknown;
        } else {
            iconRid = icon.intValue();
        }
        AppMethodBeat.o(31351);
        return iconRid;
    }

    /**
     * A path that is not a readable directory gives an empty array. When hidden files are shown,
     * every entry is accepted without checking isHidden.
     */
    private static File[] getFiles(String fliePath, final boolean isShowHidden) {
        AppMethodBeat.i(31357);
        File[] files = new File(fliePath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                AppMethodBeat.i(31179);
                if (isShowHidden) {
                    AppMethodBeat.o(31179);
                    return true;
                }
                boolean visible = !file.isHidden();
                AppMethodBeat.o(31179);
                return visible;
            }
        });

        AppMethodBeat.o(31357);
        return files == null ? new File[0] : files;
    }

    /**
     * Sorts the entries by last-modified time, oldest first. The returned list is a fixed-size
     * view over the sorted array, so add and remove throw UnsupportedOperationException.
     */
    public static List<File> orderByDate(String fliePath, boolean isShowHidden) {
        AppMethodBeat.i(31354);
        File[] files = getFiles(fliePath, isShowHidden);

        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                AppMethodBeat.i(32332);
                // Mapping the sign of the long difference to -1, 0 or 1 avoids the overflow that
                // casting the difference to int could cause. orderByLength does the same for
                // lengths.
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    AppMethodBeat.o(32332);
                    return 1;
                } else if (diff == 0) {
                    AppMethodBeat.o(32332);
                    return 0;
                } else {
                    AppMethodBeat.o(32332);
                    return -1;
                }
            }

            public boolean equals(Object obj) {
                return true;
            }
        });

        List<File> list = Arrays.asList(files);
        AppMethodBeat.o(31354);
        return list;
    }

    /**
     * Sorts the entries by length, smallest first. Sorting the Arrays.asList view reorders the
     * underlying array in place, and the list is fixed-size. File.length() is unspecified for
     * directories, so where they land depends on the platform.
     */
    public static List<File> orderByLength(String fliePath, boolean isShowHidden) {
        AppMethodBeat.i(31356);
        File[] files = getFiles(fliePath, isShowHidden);

        List<File> list = Arrays.asList(files);
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                AppMethodBeat.i(30609);
                long diff = f1.length() - f2.length();
                if (diff > 0) {
                    AppMethodBeat.o(30609);
                    return 1;
                } else if (diff == 0) {
                    AppMethodBeat.o(30609);
                    return 0;
                } else {
                    AppMethodBeat.o(30609);
                    return -1;
                }
            }

            @Override
            public boolean equals(Object obj) {
                return true;
            }
        });

        AppMethodBeat.o(31356);
        return list;
    }

    /**
     * Puts directories before files and orders the rest by String.compareTo, which is
     * case-sensitive. For example, B.txt sorts before a.txt because uppercase letters have lower
     * code points.
     */
    public static List<File> orderByName(String fliePath, boolean isShowHidden) {
        AppMethodBeat.i(31355);
        File[] files = getFiles(fliePath, isShowHidden);

        List<File> list = Arrays.asList(files);
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                AppMethodBeat.i(32049);
                if (o1.isDirectory() && o2.isFile()) {
                    AppMethodBeat.o(32049);
                    return -1;
                }
                if (o1.isFile() && o2.isDirectory()) {
                    AppMethodBeat.o(32049);
                    return 1;
                }
                int result = o1.getName().compareTo(o2.getName());
                AppMethodBeat.o(32049);
                return result;
            }
        });

        AppMethodBeat.o(31355);
        return list;
    }

    /**
     * Runs one MediaStore query for a category and returns the cursor, or null when the category
     * has no content URI. ContentResolver.query can also return null, and the caller must close
     * any cursor it receives.
     */
    public static Cursor query(Context context, CategoryType category, SortType sort) {
        AppMethodBeat.i(31360);
        Uri contentUri = getContentUriByCategory(category);

        String selection = buildSelectionByCategory(category);
        String sortOrder = buildSortOrder(sort);

        if (contentUri == null) {
            AppMethodBeat.o(31360);
            return null;
        }

        // These column names also exist in the Audio, Video and Images tables, so one projection
        // serves every URI chosen above. They line up with FileInfo's id, data, size and modified
        // fields, and DATE_MODIFIED is in seconds since the epoch.
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};

        ContentResolver cr = context.getContentResolver();
        // No selection arguments are passed because the clauses carry their values inline.
        Cursor cursor = cr.query(contentUri, projection, selection, null, sortOrder);

        AppMethodBeat.o(31360);
        return cursor;
    }
}
