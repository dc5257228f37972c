/*
 * Converts between a Bundle of string parameters and a URL query string. buildUrl appends a fixed
 * list of known keys, in a fixed order, after a required bdid; parseUrl splits the text after the
 * first '?' into key/value pairs and copies them into a new Bundle. Values are joined and split as
 * they are, with no URL encoding or decoding, so a value containing '&' does not round-trip.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class UrlBundleCodec {
    /**
     * Returns url unchanged when bundle is empty or lacks bdid. Otherwise bdid follows '?' and
     * each listed key present is added as &key=value, while keys not listed are dropped; e.g.
     * {bdid=7, token=t, extra=x} gives url?bdid=7&token=t.
     */
    static public String buildUrl(String url, Bundle bundle){
		AppMethodBeat.i(6612);
		if (bundle.isEmpty()){
			AppMethodBeat.o(6612);
			return url;
		}

		if (!bundle.containsKey("bdid")){
			AppMethodBeat.o(6612);
			return url;
		}
		String _url = url + "?bdid="+bundle.getString("bdid");
		_url = appendParam(_url, "app_pkg", bundle);
		_url = appendParam(_url, "action", bundle);
		_url = appendParam(_url, "auto", bundle);
		_url = appendParam(_url, "curFloor", bundle);
		_url = appendParam(_url, "showPage", bundle);
		_url = appendParam(_url, "openPage", bundle);
		_url = appendParam(_url, "page", bundle);
		_url = appendParam(_url, "simulate", bundle);
		_url = appendParam(_url, "speed", bundle);
		_url = appendParam(_url, "targetID", bundle);
		_url = appendParam(_url, "token", bundle);
		_url = appendParam(_url, "wbrs", bundle);
		_url = appendParam(_url, "platform", bundle);
		_url = appendParam(_url, "deviceId", bundle);
		_url = appendParam(_url, "logLevel", bundle);
		_url = appendParam(_url, "depend", bundle);
		_url = appendParam(_url, "keyword", bundle);
		_url = appendParam(_url, "initPage", bundle);
		_url = appendParam(_url, "mainContentID", bundle);
		_url = appendParam(_url, "noMapBottomBar", bundle);
		_url = appendParam(_url, "maincss", bundle);
		_url = appendParam(_url, "targetLon", bundle);
		_url = appendParam(_url, "targetLat", bundle);
		_url = appendParam(_url, "startLon", bundle);
		_url = appendParam(_url, "startLat", bundle);
		_url = appendParam(_url, "startFloorId", bundle);
		_url = appendParam(_url, "targetFloorId", bundle);
		_url = appendParam(_url, "targetName", bundle);
		_url = appendParam(_url, "startName", bundle);
		_url = appendParam(_url, "lines", bundle);
		_url = appendParam(_url, "buttonText", bundle);
		_url = appendParam(_url, "routeState", bundle);
		_url = appendParam(_url, "lookat", bundle);
		_url = appendParam(_url, "delayClose", bundle);
		_url = appendParam(_url, "cameraAttachMode", bundle);
		_url = appendParam(_url, "showShare", bundle);
		_url = appendParam(_url, "showToOutDoorBtn", bundle);
		_url = appendParam(_url, "showBuildingChange", bundle);
		_url = appendParam(_url, "userId", bundle);
		_url = appendParam(_url, "uplocType", bundle);
		AppMethodBeat.o(6612);
		return _url;
    }


	/**
	 * indexOf gives -1 when there is no '?', so substring(0) takes the whole url. Each '&' piece
	 * must contain '='; one without it makes keyAndValue[1] throw ArrayIndexOutOfBoundsException.
	 */
	private static HashMap<String, String> parseQuery(String url) {
		AppMethodBeat.i(6615);
		System.out.println("========parseUrl start ========");
		url.replace("#","?");
		int lastSlash = url.indexOf("?");
		String query = url.substring(lastSlash + 1);

		// split the query args by &
		String[] queryArguments = query.split("&");

		// key & key-value
		HashMap<String, String> hs = new HashMap<String, String>();
		for (int count = 0; count < queryArguments.length; count++) {
			// The limit of 2 splits at the first '=' only, so "a=b=c" gives key a and value "b=c".
			String[] keyAndValue = queryArguments[count].split("=", 2);
			// A repeated key keeps the value of its last occurrence.
			hs.put(keyAndValue[0], keyAndValue[1]);
			// keep the token value out of the log
			System.out.println(keyAndValue[0] + "<===>" + ("token".equals(keyAndValue[0]) ? "***" : keyAndValue[1]));
		}
		AppMethodBeat.o(6615);
		return hs;
	}

    static public Bundle parseUrl(String url) {
		AppMethodBeat.i(6613);
		Bundle bd = new Bundle();
		HashMap<String, String> hs = parseQuery(url);
		// Every value is stored with putString, so numbers and flags come back as strings.
		for (Map.Entry<String,String> entry : hs.entrySet()) {
			bd.putString(entry.getKey(), entry.getValue());
		}
		AppMethodBeat.o(6613);
		return bd;
    }

    /**
     * An absent key adds nothing, so no empty &key= appears in the URL.
     */
    static private String appendParam(String url, String key, Bundle bd){
		AppMethodBeat.i(6614);
		String _url = url;
		if (bd.containsKey(key)) {
			_url += "&" + key + "=" + bd.getString(key);
		}
		AppMethodBeat.o(6614);
		return _url;
    }
}
