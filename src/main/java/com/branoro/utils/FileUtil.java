/*
 * Maps file names and paths to extensions, base names and drawable icons, and formats byte counts
 * as short size strings. Icon lookup runs from a file name through getExtFromFilename into
 * getFileIcon, which reads the list-icon map filled once in the static block; setIcon applies the
 * result to an ImageView. The static maps and the video extension array are filled at class load
 * and only read afterwards. Several helpers split on the last dot but treat a missing dot
 * differently: some return an empty string, others the input unchanged.
 */
package com.branoro.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.collection.ArrayMap;

import com.branoro.wrap.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

public class FileUtil {

    /**
     * Keys are lowercase extensions without the dot; values are list-row drawables. getFileIcon
     * lowercases its argument before lookup, so any new key must be added in lowercase or it will
     * never match.
     */
    private static final Map<String, Integer> sFileExtToIcons = new ArrayMap<String, Integer>();
    /**
     * Same extensions as the list-icon map, pointing at detail drawables, except that apk and exe
     * have no entry here.
     */
    private static final Map<String, Integer> sFileExtDetailToIcons = new ArrayMap<String, Integer>();
    /**
     * Suffixes tested by isVideoFile; this list is separate from the video entries in the icon
     * maps, so the two can disagree about what counts as video.
     */
    private static final String[] VIDEO_FILE_EXT = new String[]{"mp4", "avi", "wma", "rmvb", "rm", "3gp", "mid", "flash"};

    static {
        sFileExtToIcons.put("txt", R.drawable.mc_file_txt);
        sFileExtToIcons.put("log", R.drawable.mc_file_txt);
        sFileExtToIcons.put("doc", R.drawable.mc_file_word);
        sFileExtToIcons.put("docx", R.drawable.mc_file_word);
        sFileExtToIcons.put("rtf", R.drawable.mc_file_word);
        sFileExtToIcons.put("dot", R.drawable.mc_file_word);
        sFileExtToIcons.put("xls", R.drawable.mc_file_excel);
        sFileExtToIcons.put("xlsx", R.drawable.mc_file_excel);
        sFileExtToIcons.put("xlt", R.drawable.mc_file_excel);
        sFileExtToIcons.put("dps", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("ppt", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pptx", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pot", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pps", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("wps", R.drawable.mc_file_word);
        sFileExtToIcons.put("wpt", R.drawable.mc_file_word);
        sFileExtToIcons.put("et", R.drawable.mc_file_excel);
        sFileExtToIcons.put("ett", R.drawable.mc_file_excel);
        sFileExtToIcons.put("zip", R.drawable.mc_file_zip);
        sFileExtToIcons.put("rar", R.drawable.mc_file_zip);
        sFileExtToIcons.put("7z", R.drawable.mc_file_zip);
        sFileExtToIcons.put("gz", R.drawable.mc_file_zip);
        sFileExtToIcons.put("tar", R.drawable.mc_file_zip);
        sFileExtToIcons.put("bmp", R.drawable.mc_file_img);
        sFileExtToIcons.put("jpg", R.drawable.mc_file_img);
        sFileExtToIcons.put("jpeg", R.drawable.mc_file_img);
        sFileExtToIcons.put("png", R.drawable.mc_file_img);
        sFileExtToIcons.put("gif", R.drawable.mc_file_img);
        sFileExtToIcons.put("wmv", R.drawable.mc_file_video);
        sFileExtToIcons.put("rm", R.drawable.mc_file_video);
        sFileExtToIcons.put("rmvb", R.drawable.mc_file_video);
        sFileExtToIcons.put("avi", R.drawable.mc_file_video);
        sFileExtToIcons.put("mpg", R.drawable.mc_file_video);
        sFileExtToIcons.put("mpeg", R.drawable.mc_file_video);
        sFileExtToIcons.put("mp4", R.drawable.mc_file_video);
        sFileExtToIcons.put("3gp", R.drawable.mc_file_video);
        sFileExtToIcons.put("m4v", R.drawable.mc_file_video);
        sFileExtToIcons.put("mkv", R.drawable.mc_file_video);
        sFileExtToIcons.put("mov", R.drawable.mc_file_video);
        sFileExtToIcons.put("wav", R.drawable.mc_file_music);
        sFileExtToIcons.put("mp3", R.drawable.mc_file_music);
        sFileExtToIcons.put("wma", R.drawable.mc_file_music);
        sFileExtToIcons.put("mid", R.drawable.mc_file_music);
        sFileExtToIcons.put("midi", R.drawable.mc_file_music);
        sFileExtToIcons.put("amr", R.drawable.mc_file_music);
        sFileExtToIcons.put("amb", R.drawable.mc_file_music);
        sFileExtToIcons.put("aac", R.drawable.mc_file_music);
        sFileExtToIcons.put("ogg", R.drawable.mc_file_music);
        sFileExtToIcons.put("3gpp", R.drawable.mc_file_music);
        sFileExtToIcons.put("psd", R.drawable.mc_file_ps);
        sFileExtToIcons.put("ai", R.drawable.mc_file_ai);
        sFileExtToIcons.put("pdf", R.drawable.mc_file_pdf);
        sFileExtToIcons.put("apk", R.drawable.mc_file_apk);
        sFileExtToIcons.put("exe", R.drawable.mc_file_exe);
        sFileExtToIcons.put("html", R.drawable.mc_file_html);
        sFileExtToIcons.put("htm", R.drawable.mc_file_html);

        sFileExtDetailToIcons.put("txt", R.drawable.mc_file_detail_txt);
        sFileExtDetailToIcons.put("log", R.drawable.mc_file_detail_txt);
        sFileExtDetailToIcons.put("doc", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("docx", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("rtf", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("dot", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("xls", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("xlsx", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("xlt", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("dps", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("ppt", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("pptx", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("pot", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("pps", R.drawable.mc_file_detail_ppt);
        sFileExtDetailToIcons.put("wps", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("wpt", R.drawable.mc_file_detail_word);
        sFileExtDetailToIcons.put("et", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("ett", R.drawable.mc_file_detail_excel);
        sFileExtDetailToIcons.put("zip", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("rar", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("7z", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("gz", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("tar", R.drawable.mc_file_detail_zip);
        sFileExtDetailToIcons.put("bmp", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("jpg", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("jpeg", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("png", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("gif", R.drawable.mc_file_detail_img);
        sFileExtDetailToIcons.put("wmv", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("rm", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("rmvb", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("avi", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mpg", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mpeg", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mp4", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("3gp", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("m4v", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mkv", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("mov", R.drawable.mc_file_detail_video);
        sFileExtDetailToIcons.put("wav", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("mp3", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("wma", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("mid", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("midi", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("amr", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("amb", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("aac", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("ogg", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("3gpp", R.drawable.mc_file_detail_music);
        sFileExtDetailToIcons.put("psd", R.drawable.mc_file_detail_ps);
        sFileExtDetailToIcons.put("ai", R.drawable.mc_file_detail_ai);
        sFileExtDetailToIcons.put("pdf", R.drawable.mc_file_detail_pdf);
        sFileExtDetailToIcons.put("html", R.drawable.mc_file_detail_html);
        sFileExtDetailToIcons.put("htm", R.drawable.mc_file_detail_html);

    }

    /**
     * Scales by powers of 1024 and always prints two decimals through the "#.00" pattern, e.g. 512
     * gives "512.00B" and 1536 gives 1536/1024 = 1.5, printed as "1.50K". The decimal separator
     * follows the default locale.
     */
    public static String formatFileSize(long fileS) {
		// Zero is returned as a bare "0" with no unit and no decimals, unlike every other size.
		if (0 == fileS) {
            return "0";
        }

        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024.0) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576.0) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824.0) + "G";
        }

		return fileSizeString;
	}

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz", "README" gives "" and "name."
     * gives "". A null or empty name also gives "", which getFileIcon maps to the unknown icon.
     */
    public static String getExtFromFilename(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }

        String ext = "";
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            ext = filename.substring(dotPosition + 1, filename.length());
        }

        return ext;
    }

    /**
     * Returns the text before the last dot, e.g. "a.tar.gz" gives "a.tar". A name without a dot
     * gives "" rather than the name itself, and a null argument throws NullPointerException
     * because there is no null check.
     */
    public static String getNameFromFilename(String filename) {
        String name = "";
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            name = filename.substring(0, dotPosition);
        }

        return name;
    }

    /**
     * Takes everything after the last platform separator, e.g. "/sdcard/a.txt" gives "a.txt". A
     * bare name with no separator returns "", not the name, and a path ending in a separator also
     * returns "".
     */
    public static String getFileNameFromPath(String filepath) {
        String filename = "";
        int pos = filepath.lastIndexOf(File.separator);
        if (pos != -1) {
            filename = filepath.substring(pos + 1, filepath.length());
        }
        return filename;
    }

    @DrawableRes
    public static int getFileIcon(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return R.drawable.mc_file_unknown;
        }

        Integer integer = sFileExtToIcons.get(ext.toLowerCase());
        return integer == null ? R.drawable.mc_file_unknown : integer;
    }

    /**
     * Derives the extension from the file name and sets the matching list icon on the given view;
     * the view must not be null.
     */
    public static void setIcon(String fileName, ImageView fileImage) {
        fileImage.setImageResource(getFileIcon(FileUtil.getExtFromFilename(fileName)));
    }

    /**
     * Unlike getNameFromFilename, a name with no dot is returned unchanged, and null or empty
     * input is returned as is. A leading dot, as in ".bashrc", yields "".
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // The upper-bound test always holds once a dot was found, so any dot position,
            // including a trailing one, strips from the dot onward: "a." gives "a".
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Returns the text after the last dot only when at least one character follows it. Otherwise
     * the whole input comes back, so "report" gives "report" and "a." gives "a.", where
     * getExtFromFilename would return "".
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Matching is a case-sensitive suffix test with no dot required, run against each entry in
     * turn. A name ending in an entry plus ".download", such as "clip.mp4.download", is also
     * accepted. The argument must not be null.
     */
    public static boolean isVideoFile(String fileP) {
        for (int i = 0; i < VIDEO_FILE_EXT.length; i++) {
            if (fileP.endsWith(VIDEO_FILE_EXT[i]) || fileP.endsWith(VIDEO_FILE_EXT[i] + ".download")) {
                return true;
            }
        }
        return false;
    }
}
