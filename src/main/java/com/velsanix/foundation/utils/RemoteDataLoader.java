/*
 * Static helpers for the program's map and configuration data. They start background threads that
 * receive an Android Handler, unpack downloaded zip archives into a cache directory or into
 * MapDataStore, run HTTP GET and POST requests with a fixed set of headers, and read and write
 * small files. Results go back to callers as Handler messages whose what codes come from
 * SystemConfig, and sometimes also as a return value. The zip loaders all follow one order: unzip,
 * replace or store the unpacked tree, record a timestamp, delete the archive, then send one
 * success message, or one failure message if anything throws.
 */
package com.velsanix.foundation.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipException;

/**
 * Tells Android lint that the class targets API level 9, so calls that need that level are not
 * flagged.
 */
@TargetApi(9)
public class RemoteDataLoader{

	/**
	 * The thread's constructor takes destDir, fileName, url and handler in that order, which
	 * differs from this method's order. This method only builds and starts the thread; the work
	 * runs off the calling thread.
	 */
	public static void startMapDownload(Handler handler, String url, String destDir, String fileName){
    	new ApiRequestThread(destDir, fileName, url, handler).start();
    }
    
    public static void startAppConfigUpdate(Handler handler, String url, String paramString, String method){
    	new RequestThread(handler, url, paramString, method).start();
    }
    
    /**
     * The map is turned into a query string here, with the method passed on to QueryStringBuilder,
     * and then handed to startAppConfigUpdate. Both entry points therefore end in the same
     * RequestThread.
     */
    public static void startPostTask(Handler handler, String url, Map<String, String> params, String method){
    	String paramString = QueryStringBuilder.build(params, method).toString();
    	startAppConfigUpdate(handler, url, paramString, method);
    }

    /**
     * Unlike startPostTask, the raw map goes to the thread and no query string is built on the
     * calling thread.
     */
    public static void startQueryRequest(Handler handler, String url, Map<String, String> params, String method){
    	new DataDownloadThread(handler, url, params, method).start();
    }

    /**
     * Note the swapped order: the thread receives dataName before dataType.
     */
    public static void startDataUpdate(Handler handler, String dataType, String dataName){
    	hglog.callers();
    	new MapDataUpdateThread(dataName, dataType, handler).start();
    }

    /**
     * Same argument swap as startDataUpdate: dataName goes first to the thread constructor.
     */
    public static void startConfigDownload(Handler handler, String dataType, String dataName){
    	hglog.callers(dataType);
    	new LocationDataUpdateThread(dataName, dataType, handler).start();
    }
    
    public static void startConfigFetch(String bdid, Handler handler){
    	new LoadDataThread(handler, bdid).start();
    }
    
    public static void startDataFetch(String bdid, Handler handler){
    	new HandlerDataThread(handler, bdid).start();
    }
    
    public static void startOnlineLoad(String bdid, Handler handler){
    	new AppConfigUpdater(bdid, handler).start();
    }
    
    public static void startOfflineLoad(String bdid, Handler handler){
    	new AppConfigLoader(bdid, handler).start();
    }
    
    public static void startLoadByConfigSource(String bdid, Handler handler){
    	// The config source must be a decimal string. A non-numeric value makes parseInt throw
    	// NumberFormatException, which is not caught here and reaches the caller.
    	int cfg = Integer.parseInt( SystemConfig.getInstance().getConfigSource() );
    	hglog.d("%s, %d", bdid, cfg);
    	// Only 0 picks the offline loader; 1, 2 and every other number load online. For example,
    	// "0" loads offline and "5" loads online.
    	if (1 == cfg || 2 == cfg){
    		startOnlineLoad(bdid, handler);
    	} else if(0 == cfg){
    		startOfflineLoad(bdid, handler);
    	} else {
    		startOnlineLoad(bdid, handler);
    	}
    }
    
    /**
     * baseDir is joined to names directly, so it must end with a separator; for example "/c/"
     * gives "/c/appConfig.zip". Any exception, including one from the unzip, the recursive delete
     * or the timestamp write, ends in a single APP_CONFIG_NOT_EXIST message. Success sends
     * APP_CONFIG_LOAD_FROM_LOCAL.
     */
    public static void loadAppConfigFromZip(Handler handler, String bdid, String baseDir){
    	try {
    		// The timestamp is taken before unpacking, so the info file records when loading
    		// began, in year-month-day-hour-minute-second form.
    		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            String zipPath = baseDir + "appConfig.zip";
            String unzipDir = baseDir + "appConfig_temp" + SystemConfig.SEPARATOR;

            ZipUtils2.unzipFile(zipPath, unzipDir);
			// delete original 
			File config = new File(baseDir + "appConfig" + SystemConfig.SEPARATOR);
            // The old directory is removed first because File.renameTo generally cannot move a
            // directory onto an existing non-empty one.
            if (config.exists()){ 
            	deleteRecursively(config);	
            }

			// rename
			File exZipFile = new File(unzipDir);
			if (exZipFile.exists()){
				exZipFile.renameTo(config);
			}
            
			// writeFileContent joins its arguments as baseDir + "info", so the timestamp file sits
			// beside the appConfig directory and not inside it.
			writeFileContent(baseDir, "info", time);
            File zipFile = new File(zipPath);
            if (zipFile.exists()){
            	zipFile.delete();
            }
			hglog.callers("APP_CONFIG_LOAD_FROM_LOCAL");
            handler.sendEmptyMessage(SystemConfig.APP_CONFIG_LOAD_FROM_LOCAL);
        } catch (ZipException e) {
			hglog.d(e);
			hglog.callers("APP_CONFIG_NOT_EXIST");
			handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
        } catch (IOException e) {
			hglog.d(e);
			hglog.callers("APP_CONFIG_NOT_EXIST");
			handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
        } catch (Exception e) {
			hglog.d(e);
			hglog.callers("APP_CONFIG_NOT_EXIST");
			handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
        }
    }
    
    /**
     * The archive lives under baseDir/bdid/. Its contents are copied file by file into
     * MapDataStore, and then both the unpacked folder and the zip are deleted. After that, the
     * data exists only in the store.
     */
    public static void loadAppConfigFromLocalZip(Handler handler, String bdid, String baseDir){
    	try {
    		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            String zipPath = baseDir + bdid + SystemConfig.SEPARATOR + "appConfig.zip";
            String unzipDir = baseDir + bdid + SystemConfig.SEPARATOR + "appConfig" + SystemConfig.SEPARATOR;

            ZipUtils2.unzipFile(zipPath, unzipDir);
			File config = new File(unzipDir);
            if (config.exists()){ 
                // uploadDirectoryFiles takes (dir, type, bdid), so here bdid fills the store's
                // type slot and the empty string fills its bdid slot.
                uploadDirectoryFiles(unzipDir, bdid, "");
				// The timestamp is saved as a store entry keyed by the unpacked path plus "info";
				// no info file is written to disk.
				MapDataStore.getInstance().save(unzipDir + "info", bdid, "", time.getBytes());
            }
			File conf = new File(unzipDir);
            if (conf.exists()){
            	deleteRecursively(conf);	
            }
            
            File zipFile = new File(zipPath);
            if (zipFile.exists()){
            	zipFile.delete();
            }
			
            handler.sendEmptyMessage(SystemConfig.APP_CONFIG_LOAD_FROM_LOCAL);
        } catch (ZipException e) {
        	e.printStackTrace();
			hglog.callers("APP_CONFIG_NOT_EXIST");
			handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
        } catch (IOException e) {
        	e.printStackTrace();
			hglog.callers("APP_CONFIG_NOT_EXIST");
			handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
        } catch (Exception e) {
        	e.printStackTrace();
			hglog.callers("APP_CONFIG_NOT_EXIST");
			handler.sendEmptyMessage(SystemConfig.APP_CONFIG_NOT_EXIST);
        }
    }
    
    /**
     * Unlike the appConfig loader, the timestamp comes from the caller. Failures of any kind
     * produce DATA_NOT_EXIST, and success produces DATA_LOAD_FROM_LOCAL.
     */
    public static void loadDataFromLocalZip(Handler handler, String bdid, String mapPath, String baseDir, String time){
    	try {
            String zipPath = baseDir + mapPath + ".zip";
            String unzipDir = baseDir + mapPath + SystemConfig.SEPARATOR;

            ZipUtils2.unzipFile(zipPath, unzipDir);
			File config = new File(unzipDir);
            if (config.exists()){ 
				if(!config.exists()){
	    			handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
	    			return;
				}
                uploadDirectoryFiles(unzipDir, bdid, mapPath);
				MapDataStore.getInstance().save(unzipDir + "info", bdid, mapPath, time.getBytes());
            }
			// This deletes the whole of baseDir, not only the mapPath folder, so every file under
			// baseDir is removed once the store has its copy.
			File conf = new File(baseDir);
            if (conf.exists()){
            	deleteRecursively(conf);	
            }
            
            File zipFile = new File(zipPath);
            if (zipFile.exists()){
            	zipFile.delete();
            }
			
            handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
        } catch (ZipException e) {
        	e.printStackTrace();
        	handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        } catch (IOException e) {
        	e.printStackTrace();
        	handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        } catch (Exception e) {
        	e.printStackTrace();
    		handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        }
    }
    
    public static void startRetryTask(Handler mHandler, String url, String paramString, String method, long time){
    	// The extra time argument is only passed to TimedRequestThread; this method does not use
    	// it.
    	new TimedRequestThread(mHandler, url, paramString, method, time).start();
    }
    
    public static void retryDataDownload(Handler mHandler, String method, String bdid, int index){
		// index counts attempts: values up to 2 start another update, and 3 or more stop with
		// DATA_NOT_EXIST. For example, index 2 retries and index 3 gives up, so a caller counting
		// from 0 gets three attempts.
		if (index > 2) {
			mHandler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
			return;
		} 
		// method fills the dataType slot and bdid fills the dataName slot of startDataUpdate.
		startDataUpdate(mHandler, method, bdid);
    }

    public static void retryConfigDownload(Handler mHandler, String dataType, String dataName, int index){
		// Uses the same cutoff as retryDataDownload: index 3 or higher reports DATA_NOT_EXIST
		// without starting a download.
		if (index > 2) {
			mHandler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
			return;
		} 
		startConfigDownload(mHandler, dataType, dataName);
    }
    
	/**
	 * url is an out-parameter and needs at least one slot. url[0] is set to the config download
	 * address only after the GET returns without throwing. The return value is the response body,
	 * or "" when the version URL is unset, the status is not 200, or anything throws.
	 * httpGetTextLogged also posts DATA_DOWNLOAD_OK with the body to the handler.
	 */
	public static String fetchConfigVersion(Handler handler, String bdid, String type, String fid, String[] url){
    	String result = "";
    	
    	try {
			String baseUrlAddress = IndoorMapConfig.getInstance().getConfigVerUrl();
			if(baseUrlAddress == null) {
				hglog.d("getConfigVerUrl null");
				hglog.callers();
				return "";
			}
			// The configured base URL must already end with a query separator, because "bdid=" is
			// appended to it directly.
			baseUrlAddress += "bdid=" + bdid + "&" + "appContentDir=content";
			// The URL is signed after all query parameters are added, so the signature covers the
			// full query.
			baseUrlAddress = RequestSigner.signUrlNow(baseUrlAddress, "get", "");
			result = httpGetTextLogged(handler, baseUrlAddress);
			url[0] = IndoorMapConfig.getInstance().getConfigUrl() + "bdid=" + bdid;
    	} catch (Throwable ex){
    		hglog.d(ex);
    	}
		return result;
	}
	
	/**
	 * Unlike the other two fetchers, this builds a path rather than a query: static base + bdid +
	 * "/appConfig/appConfig.json". url[0] becomes the appConfig base plus bdid.
	 */
	public static String fetchAppConfigJson(Handler handler, String bdid, String type, String fid, String[] url){
    	String result = "";
    	
    	try {
			String baseUrlAddress = SystemConfig.getInstance().getAppConfigStatic();
			baseUrlAddress += bdid + "/appConfig/" + "appConfig.json";
			baseUrlAddress = RequestSigner.signUrlNow(baseUrlAddress, "get", "");
			result = httpGetTextLogged(handler, baseUrlAddress);
			url[0] = SystemConfig.getInstance().getAppConfig() + bdid;
    	} catch (Throwable ex){
    		hglog.d(ex);
    	}
		return result;
	}
	
    /**
     * Same flow as fetchConfigVersion, with dataType=location added to both the request URL and
     * the URL returned in url[0].
     */
    public static String fetchLocationData(Handler handler, String bdid, String type, String fid, String[] url){
    	String result = "";
    	
    	try {
			String baseUrlAddress = IndoorMapConfig.getInstance().getConfigVerUrl();
			baseUrlAddress += "bdid=" + bdid + "&dataType=" + "location" + "&" + "appContentDir=content"; 
			baseUrlAddress = RequestSigner.signUrlNow(baseUrlAddress, "get", "");
			result = httpGetTextLogged(handler, baseUrlAddress);
			url[0] = IndoorMapConfig.getInstance().getConfigUrl() + "bdid=" + bdid + "&dataType=" + "location";
    	} catch (Throwable ex){
    		hglog.d(ex);
    	}
		return result;
	}
	
	/**
	 * The device string is FINGERPRINT + "/" + SERIAL. Only its hash is sent as serial, with
	 * "|userId" appended when a user id is set; for example, hash "h" and user "u" are sent as
	 * "h%7Cu". The raw device string also goes as the device parameter. bdid is appended without
	 * URL encoding, and t is the current time in milliseconds.
	 */
	public static void reportDeviceInfo(Handler handler, String bdid){
		long time = System.currentTimeMillis();
		String serial = Build.FINGERPRINT + "/" + Build.SERIAL;
		String hash = HashUtils.hash(serial);
		String userInfo = IndoorMapConfig.getInstance().getUserId();
		String hashUserInfo = hash;
		if (userInfo != null && !"".equals(userInfo)) {
			hashUserInfo += "|" + userInfo;
		}
		
		String query = "os=Android&serial=" + URLEncoder.encode(hashUserInfo) 
				+ "&device=" + URLEncoder.encode(serial) 
				+ "&bdid=" + bdid + "&type=0&t=" + time;
		new LocationHeaderFetcher(handler, query).start();
	}
	
    /**
     * Walks the tree depth-first and saves each regular file into MapDataStore, keyed by its full
     * path and with the whole file read into memory. listFiles returns null for a path that is not
     * a readable directory, and the loop then throws NullPointerException; the zip loaders call
     * this inside their catch-all blocks.
     */
    public static void uploadDirectoryFiles(String mapDir, String type, String bdid){
    	File localDir = new File(mapDir);
    	File[] files = localDir.listFiles();
    	
    	for (int i = 0; i < files.length; ++i) {
    		String currentFile = files[i].getPath();
    		if (files[i].isFile()) {
    			File fp = new File(currentFile);
    			byte[] stream = readFileBytes(fp);
    			MapDataStore.getInstance().save(currentFile, type, bdid, stream);
    		} else if (files[i].isDirectory()){
				uploadDirectoryFiles(currentFile, type, bdid);
    		}
    	}
    }
    
    /**
     * Builds the same path as getMapDataDir() + bdid + separator + "info" and reports only whether
     * that file exists. The file's content is not read.
     */
    public static Boolean hasMapDataInfo(String bdid){
		String infoFile = IndoorMapConfig.getInstance().getCacheDir().toString() 
				+ SystemConfig.SEPARATOR + "indoor_navi"
				+ SystemConfig.SEPARATOR + "map_data"
				+ SystemConfig.SEPARATOR + bdid
				+ SystemConfig.SEPARATOR + "info";
    	File info = new File(infoFile);
    	if (info.exists())
    		return true;
    	return false;
    }

    /**
     * mapDir must be a directory. listFiles returns null for a plain file or a missing path, and
     * the loop would then throw.
     */
    public static void deleteRecursively(File mapDir){
    	File[] files = mapDir.listFiles();
    	for (int i = 0; i < files.length; ++i) {
    		if (files[i].isFile()) {
    			files[i].delete();
    		} else if (files[i].isDirectory()){
				deleteRecursively(files[i]);    			
    		}
    	}
    	// The directory itself is deleted last, because File.delete fails on a directory that
    	// still has entries.
    	mapDir.getAbsoluteFile().delete();
    }
    
    /**
     * The archive baseDir + bdid + ".zip" is unpacked into a bdid_temp folder. That folder then
     * replaces baseDir + dataType, in the same delete-then-rename order as loadAppConfigFromZip.
     * Failures send DATA_NOT_EXIST, and success sends DATA_LOAD_FROM_LOCAL.
     */
    public static void saveDataFromZip(Handler handler, String bdid, String baseDir, String dataType, String mapPath, String time){
    	try {
            String zipPath = baseDir + bdid + ".zip";
            ZipUtils2.unzipFile(zipPath, baseDir + bdid + "_temp" + SystemConfig.SEPARATOR);
			// delete original 
			File conf = new File(baseDir + dataType);
            if (conf.exists()){
            	deleteRecursively(conf);	
            }
			// rename
			File exZipFile = new File(baseDir + bdid + "_temp" + SystemConfig.SEPARATOR);
			if (exZipFile.exists()){
				exZipFile.renameTo(conf);
			}
			
			writeFileContent(baseDir + dataType, "info", time);
            File zipFile = new File(zipPath);
            if (zipFile.exists()){
            	zipFile.delete();
            }
			hglog.d("DATA_LOAD_FROM_LOCAL", "saveData", time);
            handler.sendEmptyMessage(SystemConfig.DATA_LOAD_FROM_LOCAL);
        } catch (ZipException e) {
        	e.printStackTrace();
        	handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        } catch (IOException e) {
        	e.printStackTrace();
        	handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        } catch (Exception e) {
        	e.printStackTrace();
        	handler.sendEmptyMessage(SystemConfig.DATA_NOT_EXIST);
        }
    }
    
    /**
     * Creates the destination directories and an empty file first, then signs the address and
     * downloads with progress messages. Anything thrown inside the try, including the unchecked
     * rethrow from opening the connection, is logged and turns into a false result.
     */
    public static Boolean downloadAndSave(Handler handler, String address, String destDir, String fileName) throws IOException {
        Boolean result = false;
        try {
			hglog.d();
        	ensureFileExists(destDir, fileName);
			hglog.d();
        	String downloadUrl = RequestSigner.signUrlNow(address, "get", "");
			hglog.d();
        	result = downloadFileWithProgress(handler, downloadUrl, destDir, fileName);
			hglog.d();
        } catch (Throwable e){
        	hglog.d(e);
        } 
        hglog.d("%s, %s, %s, %b", address, destDir, fileName, result);
		hglog.callers();
        return result;
    }

	/**
	 * Streams a GET response into destDir + fileName in 1 KB chunks. A 200 response sends
	 * DATA_NOT_EXIST or DATA_DOWNLOAD_OK, each with obj 100, and returns true only for the second.
	 * Any other status returns false with no message. A failure after opening sends
	 * NETWORK_CONNECTING_ERROR.
	 */
	protected static Boolean downloadFile(Handler handler, String address, String destDir, String fileName){
		hglog.d("%s, %s, %s", address, destDir, fileName);
		Boolean result = false;
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
		} catch (IOException e) {
			// At this point there is no connection to disconnect, so the error is rethrown
			// unchecked to the caller instead of being handled by the catch below.
			throw RemoteDataLoader.<RuntimeException>sneakyThrow(e);
		}
		try {
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Connection", "Keep-Alive");
			// Asking for identity encoding stops the transport from compressing the body, so the
			// saved bytes and getContentLength match the resource itself.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()){
				conn.getContentLength();

				InputStream in = conn.getInputStream();
				byte[] data = new byte[1024];
				int readed = 0;
				int bytesRead = 0;
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(destDir + fileName);
					long lastProgressTime = System.currentTimeMillis();
					// read returns -1 at end of stream, which ends the loop. The byte count adds
					// only the bytes actually read, so a short final chunk is counted correctly.
					while(0 < (readed = in.read(data))){
						out.write(data, 0, readed);
						bytesRead += readed;
						long current = System.currentTimeMillis();
						if (current - lastProgressTime > 1000L) {
							lastProgressTime = current;
						}
					}
					// The finally block closes both streams again when a read or write throws
					// partway through. Closing a stream that is already closed has no effect under
					// the Closeable contract.
					out.close();
					in.close();
				} finally {
					closeQuietly(out);
					closeQuietly(in);
				}
				conn.disconnect();
				// a body this short is treated as missing data
				if (bytesRead < 50) {
					handler.obtainMessage(SystemConfig.DATA_NOT_EXIST, 100).sendToTarget();
				} else {
					handler.obtainMessage(SystemConfig.DATA_DOWNLOAD_OK, 100).sendToTarget();
					result = true;
				}
			} else {
				conn.disconnect();
			}
		} catch (Throwable e){
			hglog.d("%s, %s, %s", address, destDir, fileName);
			hglog.d(e);
			conn.disconnect();
			handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
		}
		return result;
	}
    
	/**
	 * Same request as downloadFile, but while streaming it posts DATA_UPDATE_PROGRESS_CHANGED at
	 * most about once a second, and a final 100 at the end. It returns true for any 200 response
	 * whatever its size, and sends no success message itself, leaving that to the caller.
	 */
	protected static Boolean downloadFileWithProgress(Handler handler, String address, String destDir, String fileName){
		hglog.d("%s, %s, %s", address, destDir, fileName);
		Boolean result = false;
		URL url;
		HttpURLConnection conn;
		try {
			url = new URL(address);
			conn = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			throw RemoteDataLoader.<RuntimeException>sneakyThrow(e);
		}
		try {
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			hglog.d("Waiting...%s", address);
			int resp = conn.getResponseCode();
			hglog.d("%d, %s", resp, address);
			if (HttpURLConnection.HTTP_OK == resp){
				int contentLength = conn.getContentLength();

				InputStream in = conn.getInputStream();
				byte[] data = new byte[1024];
				int readed = 0;
				int bytesRead = 0;
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(destDir + fileName);
					long lastProgressTime = System.currentTimeMillis();
					while(0 < (readed = in.read(data))){
						out.write(data, 0, readed);
						bytesRead += readed;
						long current = System.currentTimeMillis();
						if (current - lastProgressTime > 1000L) {
							int progress = 0;
							// getContentLength returns -1 when the server sends no length; the
							// percentage then stays 0 until the final 100.
							if (contentLength > 0) {
								// Computing in double avoids int overflow: 30,000,000 bytes times
								// 100 would exceed 2,147,483,647. For example, 50,000 of 200,000
								// bytes gives 25.
								progress = (int)(bytesRead * 100.0 / contentLength);
							}
							handler.obtainMessage(SystemConfig.DATA_UPDATE_PROGRESS_CHANGED, progress).sendToTarget();
							lastProgressTime = current;
						}
					}
					// Sent after the loop regardless of the known length, so listeners always see
					// completion before the method returns true.
					handler.obtainMessage(SystemConfig.DATA_UPDATE_PROGRESS_CHANGED, 100).sendToTarget();
					out.close();
					in.close();
				} finally {
					closeQuietly(out);
					closeQuietly(in);
				}
				conn.disconnect();
				result = true;
			} else {
				conn.disconnect();
			}
		} catch (Throwable e){
			hglog.d("%s, %s, %s", address, destDir, fileName);
			hglog.d(e);
			conn.disconnect();
			handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
		}
		hglog.d("%b, %s", result, address);
		return result;
	}
    
    
    /**
     * Returns the body decoded with the platform default charset, or "" for a non-200 status,
     * which sends no message. Exceptions send NETWORK_CONNECTING_ERROR and return "".
     */
    protected static String httpGetRawText(Handler handler, String path){
		hglog.d(path);
    	String result = "";
        HttpURLConnection conn = null;
        try {
	        URL url = new URL(path);
	        conn = (HttpURLConnection) url.openConnection();
	        conn.setReadTimeout(10000);
	        conn.setConnectTimeout(10000);
	        conn.setRequestMethod("GET");
	        conn.setDoInput(true);
	        conn.setUseCaches(false);
	        conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Accept-Encoding", "identity");
	        conn.connect();
	        int resp = conn.getResponseCode();
	        if (HttpURLConnection.HTTP_OK == resp){
				int contentLength = conn.getContentLength();
				byte[] buffer = new byte[contentLength];
				InputStream in = conn.getInputStream();
				byte[] data = new byte[contentLength];
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int readed = 0;
				while(0 < (readed = in.read(data))){
					out.write(data, 0, readed);
				}
				result = new String(out.toByteArray());
				out.close();
				in.close();
		        conn.disconnect();
	        } else {
		        conn.disconnect();
	        	return "";
	        }
        } catch (Throwable e){
        	hglog.d("%s", path);
        	hglog.d(e);
        	if (null != conn)
        		conn.disconnect();
			handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
        return result;
    }
    
    public static String fetchUrlText(Handler handler, String path){
    	String result = "";
    	// The base URL comes from hgconfig under the key "TrackLoginUrl", falling back to the
    	// IndoorMapConfig value; path is appended as is.
    	String baseUrlAddress = hgconfig.getDefaultConfig().getConfig("TrackLoginUrl", IndoorMapConfig.getInstance().getTrackLoginUrl());
    	baseUrlAddress += path;
		hglog.d(baseUrlAddress);
        HttpURLConnection conn = null;
        try {
	        URL url = new URL(baseUrlAddress);
	        conn = (HttpURLConnection) url.openConnection();
	        // One-second timeouts, compared with ten seconds elsewhere in this class, make this
	        // request give up quickly on a slow server.
	        conn.setReadTimeout(1000);
	        conn.setConnectTimeout(1000);
	        conn.setRequestMethod("GET");
	        conn.setDoInput(true);
	        conn.setUseCaches(false);
	        conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Accept-Encoding", "identity");
	        conn.connect();
	        int resp = conn.getResponseCode();
	        if (HttpURLConnection.HTTP_OK == resp){
	            result = readConnectionBody(conn);
	            // The body is trimmed, so surrounding whitespace or a trailing newline from the
	            // server is dropped before logging and returning.
	            result = result.trim();
		        conn.disconnect();
	        } else {
	        	// A non-200 status is only logged; the handler gets no message and the caller gets
	        	// "".
	        	hglog.e(resp, baseUrlAddress);
		        conn.disconnect();
	        	return "";
	        }
        } catch (Throwable e){
        	hglog.d(baseUrlAddress);
        	hglog.d(e);
        	if (null != conn)
        		conn.disconnect();
			handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
        hglog.d(result);
        return result;
    }
    
    /**
     * zoomlevel is used as the full request URL. On 200 the body is both returned and posted as
     * DATA_DOWNLOAD_OK with the Bundle key "result". A non-200 status sends
     * NETWORK_CONNECTING_ERROR. The inner catch handles failures after the connection object
     * exists; the outer catch handles URL and open failures and any Error.
     */
    public static String httpGetText(Handler handler, String zoomlevel){
		hglog.d(zoomlevel);
        URL url;
        HttpURLConnection conn = null;
		String response = "";
        try {
	        url = new URL(zoomlevel);
	        conn = (HttpURLConnection) url.openConnection();
	        try {
		        conn.setReadTimeout(10000);
		        conn.setConnectTimeout(10000);
		        conn.setRequestMethod("GET");
		        conn.setDoInput(true);
		        conn.setUseCaches(false);
		        conn.setInstanceFollowRedirects(true);
	            conn.setRequestProperty("Accept-Language", "zh-CN");
	            conn.setRequestProperty("Charset", "UTF-8");
	            conn.setRequestProperty("Connection", "Keep-Alive");
	            conn.setRequestProperty("Accept-Encoding", "identity");
		        conn.connect();
		        int resp = conn.getResponseCode();
		        if (HttpURLConnection.HTTP_OK == resp){
		            response = readConnectionBody(conn);
			        conn.disconnect();
					Message msg = new Message();
					msg.what = SystemConfig.DATA_DOWNLOAD_OK;
					Bundle bundle = new Bundle();
					bundle.putString("result", response);
					msg.setData(bundle);
					handler.sendMessage(msg);
		        } else {
		        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
		        	return "";
		        }
	        } catch (Exception e){
	        	hglog.callers();
	        	hglog.d(zoomlevel);
	        	hglog.d(e);
	        	conn.disconnect();
	        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
	        }
		} catch (Throwable e){
        	hglog.d(zoomlevel);
        	hglog.d(e);
        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
		return response;
    }
    /**
     * Same as httpGetText except that a non-200 status returns "" silently, with no handler
     * message. Callers such as fetchConfigVersion rely on the "" return to detect that case.
     */
    public static String httpGetTextLogged(Handler handler, String zoomlevel){
		hglog.callers();
		 
		hglog.d(zoomlevel);
        HttpURLConnection conn = null;
		String response = "";
        try {
	        URL url = new URL(zoomlevel);
	        conn = (HttpURLConnection) url.openConnection();
	        try {
		        conn.setReadTimeout(10000);
		        conn.setConnectTimeout(10000);
		        conn.setRequestMethod("GET");
		        conn.setDoInput(true);
		        conn.setUseCaches(false);
		        conn.setInstanceFollowRedirects(true);
	            conn.setRequestProperty("Accept-Language", "zh-CN");
	            conn.setRequestProperty("Charset", "UTF-8");
	            conn.setRequestProperty("Connection", "Keep-Alive");
	            conn.setRequestProperty("Accept-Encoding", "identity");
		        conn.connect();
		        int resp = conn.getResponseCode();
		        if (HttpURLConnection.HTTP_OK == resp){
		            response = readConnectionBody(conn);
			        conn.disconnect();
					Message msg = new Message();
					msg.what = SystemConfig.DATA_DOWNLOAD_OK;
					Bundle bundle = new Bundle();
					bundle.putString("result", response);
					msg.setData(bundle);
					handler.sendMessage(msg);
		        } else {
		        	return "";
		        }
	        } catch (Exception e){
	        	hglog.d(zoomlevel);
	        	hglog.d(e);
	        	conn.disconnect();
	        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
	        }
		} catch (Throwable e){
			hglog.callers();
        	hglog.d(zoomlevel);
        	hglog.d(e);
        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
		return response;
    }
    /**
     * Sends body as UTF-8 in a POST. Success and failure are signalled to the handler in the same
     * way as httpGetText.
     */
    public static String postTextForResult(Handler handler, String zoomlevel, String body){
		hglog.d("%s, %s", zoomlevel, body);
		 
        HttpURLConnection conn = null;
		String response = "";
        try {
	        URL url = new URL(zoomlevel);
	        conn = (HttpURLConnection) url.openConnection();
	        try {
		        conn.setReadTimeout(10000);
		        conn.setConnectTimeout(10000);
		        conn.setRequestMethod("POST");
		        conn.setDoInput(true);
		        conn.setDoOutput(true);
		        conn.setUseCaches(false);
		        conn.setInstanceFollowRedirects(true);
	            conn.setRequestProperty("Accept-Language", "zh-CN");
	            conn.setRequestProperty("Charset", "UTF-8");
	            conn.setRequestProperty("Connection", "Keep-Alive");
	            conn.setRequestProperty("Accept-Encoding", "identity");
	        	// getOutputStream opens the connection itself, so setDoOutput must already be
	        	// true. The later connect() call is then ignored, as HttpURLConnection documents
	        	// for an open connection.
	        	OutputStream os = conn.getOutputStream();
	        	os.write(body.getBytes("UTF-8"));
	        	os.close();
		        conn.connect();
		        int resp = conn.getResponseCode();
		        if (HttpURLConnection.HTTP_OK == resp){
		            response = readConnectionBody(conn);
			        conn.disconnect();
					Message msg = new Message();
					msg.what = SystemConfig.DATA_DOWNLOAD_OK;
					Bundle bundle = new Bundle();
					bundle.putString("result", response);
					msg.setData(bundle);
					handler.sendMessage(msg);
		        } else {
		        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
		        	return "";
		        }
	        } catch (Exception e){
	        	hglog.d(zoomlevel);
	        	hglog.d(e);
	        	conn.disconnect();
	        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
	        }
		} catch (Throwable e){
        	hglog.d(zoomlevel);
        	hglog.d(e);
        	handler.sendEmptyMessage(SystemConfig.NETWORK_CONNECTING_ERROR);
        }
		return response;
    }
    
    /**
     * Reads the whole input stream in 512-byte chunks and decodes it as UTF-8. Any failure is
     * rethrown unchecked, so it lands in the caller's catch block rather than yielding a partial
     * string.
     */
    static String readConnectionBody(HttpURLConnection conn) {
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			byte[] data = new byte[512];
			int readed = 0;
			while(0 < (readed = in.read(data))){
				arrayOutputStream.write(data, 0, readed);
			}
			String res = new String(arrayOutputStream.toByteArray(), "UTF-8");
			arrayOutputStream.close();
			in.close();
			return res;
		} catch (Throwable e){
			throw RemoteDataLoader.<RuntimeException>sneakyThrow(e);
		}
    }
    
    /**
     * Overwrites the file instead of appending, using the platform default charset. path must end
     * with a separator because it is joined to fileName directly. The method either returns true
     * or throws, since failures are rethrown unchecked.
     */
    public static boolean writeFileContent(String path, String fileName, String content) {
    	boolean result = false;
    	try {
    		ensureFileExists(path, fileName);
    		FileOutputStream out = new FileOutputStream(path + fileName);
    		out.write(content.getBytes());
    		out.close();
    		result = true;
    	} catch (Throwable e){
    		throw RemoteDataLoader.<RuntimeException>sneakyThrow(e);
    	}
    	return result;
	}
    
    /**
     * Appends only when SystemConfig.mIsDebug is set; otherwise nothing is written. The file and
     * its directories are created on first use.
     */
    public static boolean appendTextIfDebug(String path, String fileName, String content){
    	try {
    		if (SystemConfig.mIsDebug){
	    		ensureFileExists(path, fileName);
	    		FileOutputStream out = new FileOutputStream(path + fileName, true);
	    		out.write(content.getBytes());
	    		out.close();
    		}
    	} catch (IOException e) {
    		return false;
    	}
    	return false;
    }
    
    /**
     * mkdirs' result is not checked. If the directory could not be made, createNewFile throws
     * IOException, and that is the case that returns false.
     */
    static boolean ensureFileExists(String path, String fileName) {
		try{
			
			File dir = new File(path);
			if (!dir.exists()){
				dir.mkdirs();
			}
			
			File file = new File(path + fileName);
			if (!file.exists()){
				file.createNewFile();
			}

			return true;
		} catch (IOException e){
			e.printStackTrace();
			return false;
		}
	}
    /**
     * A missing file gives "". Otherwise the bytes are decoded as UTF-8, and read errors are
     * rethrown unchecked.
     */
    public static String readFileAsString(String file) {
        try {
            File fp = new File(file);
            if (!fp.exists())
            	return "";
            FileInputStream in = new FileInputStream (fp);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int readed = 0;
            while(0 < (readed = in.read(buffer))) {
                out.write(buffer, 0, readed);
            }
            String text = new String(out.toByteArray(),  "UTF-8");
            out.close();
            in.close();
            return text;
        } catch (Throwable ex){
            throw RemoteDataLoader.<RuntimeException>sneakyThrow(ex);
        }
    }
    
    /**
     * readLine drops line terminators and nothing is put back, so "a\nb" becomes "ab". Errors are
     * printed, and the text read so far is returned, which is "" if the file could not be opened.
     */
    public static String readFileToString(String path) {
    	String line; 
        BufferedReader br;
        String input = "";
        try {
    	     	br = new BufferedReader(new InputStreamReader(new FileInputStream(path))); 
    	     	try {
    	     		while((line = br.readLine()) != null) input += line;
    	     	} finally {
    	     		br.close();
    	     	}
        } catch (Exception e) {
    		e.printStackTrace();
    	}  
        return input;
    }
    /**
     * Reads the whole file into one array sized from its length. On failure it returns null if the
     * array was never allocated, or the partly filled array if readFully threw.
     */
    public static byte[] readFileBytes(File fp){
    	byte[] buffer = null;
    	RandomAccessFile file = null;
    	try {
    		file = new RandomAccessFile(fp, "r");
    		buffer = new byte[(int)file.length()];
    		file.readFully(buffer);
    		return buffer;
    	} catch (Exception ex){
    		ex.printStackTrace();
    	} finally {
    		closeQuietly(file);
    	}
    	return buffer;
    }
    
    /**
     * Unlike the other helpers these are instance methods, so a caller needs an instance. The
     * prefix is just the range from 0 to length.
     */
    public byte[] copyBytesPrefix(byte[] original, int length) {
        return copyBytesRange(original, 0, length);
    }

    public byte[] copyBytesRange(byte[] original, int start, int end) {
    	// The result always has end - start bytes, but only bytes up to the end of original are
    	// copied. For example, a 4-byte original with start 0 and end 6 gives 6 bytes, of which
    	// the last 2 are zero.
    	byte[] result = new byte[end - start];
        System.arraycopy(original, start, result, 0, Math.min(end, original.length) - start);
    	return result;
    }
    
    /**
     * Accepts null. A failure while closing is printed rather than thrown, so it can be called
     * from a finally block without hiding the first exception.
     */
    public static void closeQuietly(Closeable c){
        try {
            if (c != null)
            	c.close();
        } catch (Exception e){
        	e.printStackTrace();
        }
    }

    /**
     * Returns the cache path ending with a separator; it is the same prefix that hasMapDataInfo
     * builds before bdid and "info".
     */
    public static String getMapDataDir(){
        return IndoorMapConfig.getInstance().getCacheDir().toString() 
    			+ SystemConfig.SEPARATOR + "indoor_navi"
    			+ SystemConfig.SEPARATOR + "map_data"
    			+ SystemConfig.SEPARATOR;
    }
    
    public static String formatCurrentDate(String format){
    	Date d = new Date();
        // SimpleDateFormat built this way uses the device's default locale and time zone.
        return new SimpleDateFormat(format).format(d);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write "throw sneakyThrow(e)" with T inferred as RuntimeException, so no throws
        // clause is needed. The cast is erased at runtime, and the original exception object
        // propagates unchanged. The declared return value is never produced.
        throw (T) thrown;
    }
}
