/*
 * Moves files over HTTP with one shared OkHttpClient. upload posts a local file and returns the
 * response text. download fetches a URL into a file under downloadDir and returns that path. Both
 * copy every header from the request's map onto the call and print the URL and headers to standard
 * output. download first asks getDownloadPath for its target, which rejects file names that
 * resolve outside downloadDir, so the path check runs before any file is touched. A non-successful
 * response makes either method print the response body and return null.
 */
package com.drarezo.imfile.impl;

import com.drarezo.imfile.api.IHttpDownloader;
import com.drarezo.imfile.api.IHttpUploader;
import com.drarezo.imfile.api.request.HttpDownloadRequest;
import com.drarezo.imfile.api.request.HttpUploadRequest;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SimpleHttpImpl implements IHttpUploader, IHttpDownloader {
	/**
	 * Created once in the constructor and reused by every upload and download call.
	 */
	private OkHttpClient client = null;

	public SimpleHttpImpl() {
		AppMethodBeat.i(32216);
		client = new OkHttpClient();
		AppMethodBeat.o(32216);
	}

	@Override
	public String upload(HttpUploadRequest httpRequest) throws IOException {
		AppMethodBeat.i(32217);
		// The body is the file at getFilePath, sent as raw bytes with content type
		// application/octet-stream.
		RequestBody requestBody = RequestBody
				.create(MediaType.parse("application/octet-stream"), new File(httpRequest.getFilePath()));

		Request.Builder builder = new Request.Builder().url(httpRequest.getUrl());
		Set<Map.Entry<String, String>> entrySet = httpRequest.getHeader().entrySet();
		System.out.println("URL:");
		System.out.println(httpRequest.getUrl());
		System.out.println("Header:");
		for (Map.Entry<String, String> entry : entrySet) {
			builder.addHeader(entry.getKey(), entry.getValue());
			System.out.println(entry.getKey() + ":" + entry.getValue());
		}
		Request request = builder.post(requestBody).build();

		// execute blocks the calling thread until the response arrives, and network errors reach
		// the caller as IOException.
		Response response = client.newCall(request).execute();
		if (response.isSuccessful()) {
			// Only a 2xx status reaches this branch, and the body text becomes the return value.
			String string = response.body().string();
			AppMethodBeat.o(32217);
			return string;
		} else {
			System.out.println(response.body().string());
			AppMethodBeat.o(32217);
			return null;
		}
	}

	@Override
	public String download(HttpDownloadRequest httpRequest) throws IOException {
		AppMethodBeat.i(32220);
		final String downloadPath = getDownloadPath(httpRequest);
		File file = new File(downloadPath);
		// Any existing file is replaced by an empty one before the request is sent, so an
		// unsuccessful response still leaves an empty file at the path.
		if (file.exists()) {
			file.delete();
		}
		// getParentFile is non-null here because getDownloadPath always prefixes downloadDir/.
		file.getParentFile().mkdirs();
		file.createNewFile();

		Request.Builder builder = new Request.Builder();
		Set<Map.Entry<String, String>> entrySet = httpRequest.getHeader().entrySet();
		System.out.println("URL:");
		System.out.println(httpRequest.getUrl());
		System.out.println("Header:");
		for (Map.Entry<String, String> entry : entrySet) {
			builder.addHeader(entry.getKey(), entry.getValue());
			System.out.println(entry.getKey() + ":" + entry.getValue());
		}
		Request request = builder.url(httpRequest.getUrl()).build();

		Response response = client.newCall(request).execute();
		if (response.isSuccessful()) {
			InputStream in = null;
			FileOutputStream out = null;
			try {
				in = response.body().byteStream();
				out = new FileOutputStream(file);
				// Copies in 2048-byte chunks until read returns -1 at end of stream.
				byte buf[] = new byte[2048];
				int len = 0;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				AppMethodBeat.o(32220);
				// The copy failure is rethrown to the caller after the pairing call, and the
				// finally block still closes both streams.
				throw e;
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			AppMethodBeat.o(32220);
			return downloadPath;
		} else {
			System.out.println(response.body().string());

			AppMethodBeat.o(32220);
			return null;
		}
	}

	@Override
	public String getDownloadPath(HttpDownloadRequest httpRequest) {
		AppMethodBeat.i(32222);
		// Resolved against the working directory. For example, a.txt gives downloadDir/a.txt,
		// while ../x.txt resolves beside downloadDir and throws IllegalArgumentException.
		String downloadPath = "downloadDir/" + httpRequest.getFileName();
		if (!isInsideDir(new File("downloadDir"), new File(downloadPath))) {
			AppMethodBeat.o(32222);
			throw new IllegalArgumentException("Invalid file name: " + httpRequest.getFileName());
		}
		AppMethodBeat.o(32222);
		return downloadPath;
	}

	private static boolean isInsideDir(File dir, File target) {
		try {
			// The trailing separator makes downloadDir2/x fail the prefix test. It also rejects an
			// empty file name, because downloadDir/ canonicalizes to the directory itself, which
			// has no trailing separator.
			String dirPath = dir.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			// A path that cannot be canonicalized counts as outside, so getDownloadPath throws.
			return false;
		}
	}
}
