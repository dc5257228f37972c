/*
 * Wraps an android.net.Uri so query parameters can be read, added, replaced and removed, including
 * parameters written inside the fragment, as in a URL ending "#/page?id=7". When the parsed URI
 * has a non-empty fragment, the constructor parses that fragment text into a nested URLParser
 * flagged as a fragment, and most methods forward to it. Reads merge its values with the outer
 * ones, addParams writes only to it, and updateParams writes to it when the outer query is empty.
 * Edits replace mUri, and toString and toStringWithOutEncode write the nested parser's current
 * text back as the fragment before rendering. Each method brackets its body with AppMethodBeat.i
 * and AppMethodBeat.o calls that share one id.
 */
package com.drarezo.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class URLParser {
    /**
     * Current URI; every edit replaces it with a freshly built Uri instead of changing it in
     * place.
     */
    private Uri mUri;
    /**
     * Builder left by the last edit; updateParams and updateParamsWithOutEncode keep building on
     * the one removeParams leaves here, so removeParams must run first.
     */
    private Uri.Builder mUriBuilder;
    /**
     * Parser for the fragment text, non-null only when the URI had a non-empty fragment when it
     * was constructed.
     */
    private URLParser mFragmentParser;
    /**
     * Set on the nested parser so getQueryParameters splits its text by hand instead of asking
     * Uri.
     */
    private boolean isFragment = false;

    public URLParser(@NonNull String uri) {
        AppMethodBeat.i(107173);
        mUri = Uri.parse(uri);
        if (!TextUtils.isEmpty(mUri.getFragment())) {
            mFragmentParser = new URLParser(mUri.getFragment(), true);
        }
        AppMethodBeat.o(107173);
    }

    private URLParser(@NonNull String uri, boolean isFragment) {
        this(uri);
        this.isFragment = isFragment;
    }

    public void addParam(@NonNull String key, @NonNull String value) {
        AppMethodBeat.i(107174);
        addParams(key, Collections.singletonList(value));
        AppMethodBeat.o(107174);
    }

    /**
     * With a fragment parser present, values go only into the fragment's query; otherwise each
     * value is appended after any existing ones for the key, so duplicates are kept, e.g. adding
     * id=2 to "?id=1" gives "?id=1&id=2".
     */
    public void addParams(@NonNull String key, @NonNull List<String> values) {
        AppMethodBeat.i(107175);
        if (mFragmentParser != null) {
            mFragmentParser.addParams(key, values);
        } else {
            mUriBuilder = mUri.buildUpon();
            for (String v : values) {
                mUriBuilder.appendQueryParameter(key, v);
            }
            mUri = mUriBuilder.build();
        }
        AppMethodBeat.o(107175);
    }

    public String getCharset() {
        AppMethodBeat.i(107204);
        String result = StandardCharsets.UTF_8.toString();
        AppMethodBeat.o(107204);
        return result;
    }

    public String getHost() {
        AppMethodBeat.i(107195);
        String host = mUri.getHost();
        AppMethodBeat.o(107195);
        return host;
    }

    /**
     * Takes the first value of getRawParams, so an outer value wins over a fragment one, then
     * percent-decodes it; null when the name is absent at both levels.
     */
    public String getParam(String name) {
        AppMethodBeat.i(107190);
        String param = getRawParam(name);
        String result = param == null ? null : Uri.decode(param);
        AppMethodBeat.o(107190);
        return result;
    }

    /**
     * Decodes this level's own values, then appends the fragment parser's getRawParams list, which
     * itself holds the fragment's getParams values.
     */
    public List<String> getParams(String name) {
        AppMethodBeat.i(107192);
        List<String> params = getQueryParameters(name);
        List<String> result = new ArrayList<>();
        for (String p : params) {
            result.add(Uri.decode(p));
        }
        if (mFragmentParser != null) {
            result.addAll(mFragmentParser.getRawParams(name));
        }
        AppMethodBeat.o(107192);
        return result;
    }

    public String getPath() {
        AppMethodBeat.i(107201);
        String result = mUri.getPath();
        AppMethodBeat.o(107201);
        return result;
    }

    /**
     * Uri.getPort gives -1 when no port is set, so the boxed result is never null.
     */
    public Integer getPort() {
        AppMethodBeat.i(107198);
        Integer result = mUri.getPort();
        AppMethodBeat.o(107198);
        return result;
    }

    public String getProtocol() {
        AppMethodBeat.i(107199);
        String scheme = mUri.getScheme();
        AppMethodBeat.o(107199);
        return scheme;
    }

    public String getQuery() {
        AppMethodBeat.i(107205);
        String result = mUri.getQuery();
        AppMethodBeat.o(107205);
        return result;
    }

    public String getRawParam(String name) {
        AppMethodBeat.i(107188);
        List<String> rawParams = getRawParams(name);
        String result = rawParams != null && !rawParams.isEmpty() ? rawParams.get(0) : null;
        AppMethodBeat.o(107188);
        return result;
    }

    /**
     * getQueryParameters always returns a fresh ArrayList, so it can be extended here before being
     * wrapped read-only; the result may be empty but is never null.
     */
    public List<String> getRawParams(@NonNull String name) {
        AppMethodBeat.i(107184);
        List<String> result = getQueryParameters(name);
        if (mFragmentParser != null) {
            result.addAll(mFragmentParser.getParams(name));
        }
        result = Collections.unmodifiableList(result);
        AppMethodBeat.o(107184);
        return result;
    }

    /**
     * Keeps the first value per name, then copies the fragment's map over it, so a name at both
     * levels maps to the fragment value; e.g. "?a=1&a=2#/p?a=3" yields a=3.
     */
    public Map<String, String> getSimple() {
        AppMethodBeat.i(107194);
        Map<String, String> stringStringHashMap = new HashMap<>();
        for (String name : mUri.getQueryParameterNames()) {
            if (!stringStringHashMap.containsKey(name)) {
                stringStringHashMap.put(name, mUri.getQueryParameter(name));
            }
        }
        if (mFragmentParser != null) {
            stringStringHashMap.putAll(mFragmentParser.getSimple());
        }
        AppMethodBeat.o(107194);
        return stringStringHashMap;
    }

    public String getUserInfo() {
        AppMethodBeat.i(107202);
        String userInfo = mUri.getUserInfo();
        AppMethodBeat.o(107202);
        return userInfo;
    }

    private List<String> getQueryParameters(@NonNull String name) {
        AppMethodBeat.i(107183);
        List<String> result = new ArrayList<>();
        // Fragments and opaque URIs are split by hand from the decoded string
        if (mUri.isHierarchical() && !isFragment) {
            result.addAll(mUri.getQueryParameters(name));
        } else {
            // The whole URI string is decoded first, so an encoded '&' or '=' inside a value also
            // acts as a separator here.
            String url = Uri.decode(mUri.toString());
            // With no '?' or no "name=" anywhere in the decoded text, the list stays empty; only
            // text after the first '?' is scanned.
            if (url.contains(name + "=") && url.contains("?")) {
                String parameterString = url.substring(url.indexOf("?") + 1);
                for (String p : parameterString.split("&")) {
                    // Matching "name=" as a prefix keeps "pid=3" from matching name "id"; the
                    // value starts after the first '=', so "id=a=b" yields "a=b".
                    if (p.startsWith(name + "=")) {
                        int index = p.indexOf("=");
                        if (index > -1) {
                            result.add(p.substring(index + 1));
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(107183);
        return result;
    }

    /**
     * Rebuilds the query from the other names with only each one's first value, so "?a=1&a=2&b=3"
     * minus b becomes "?a=1"; the name is then removed from the fragment too.
     */
    public void removeParams(@NonNull String name) {
        AppMethodBeat.i(107176);
        mUriBuilder = mUri.buildUpon();
        Set<String> originKeys = mUri.getQueryParameterNames();
        mUriBuilder.clearQuery();
        for (String key : originKeys) {
            if (!key.equals(name)) {
                mUriBuilder.appendQueryParameter(key, mUri.getQueryParameter(key));
            }
        }
        mUri = mUriBuilder.build();
        if (mFragmentParser != null) {
            mFragmentParser.removeParams(name);
        }
        AppMethodBeat.o(107176);
    }

    @NonNull
    @Override
    public String toString() {
        AppMethodBeat.i(107207);
        // Writes the nested parser's current text back into mUri through fragment(), which encodes
        // it, so edits made in the fragment show up in the output.
        if (mFragmentParser != null) {
            mUri = mUri.buildUpon().fragment(mFragmentParser.toString()).build();
        }
        String s = mUri.toString();
        AppMethodBeat.o(107207);
        return s;
    }

    public String toStringWithOutEncode() {
        AppMethodBeat.i(107208);
        // The nested text goes in as an already-encoded fragment, and the whole string is
        // percent-decoded once more before return.
        if (mFragmentParser != null) {
            mUri = mUri.buildUpon().encodedFragment(mFragmentParser.toStringWithOutEncode()).build();
        }
        String s = Uri.decode(mUri.toString());
        AppMethodBeat.o(107208);
        return s;
    }

    /**
     * If the outer query is empty and a fragment parser exists, the name is replaced inside the
     * fragment; otherwise removeParams clears it at both levels and the values go to the outer
     * query only, so "?x=1#/p?id=1" updated with id=2 renders as "?x=1&id=2#/p". With no values
     * the name is just removed.
     */
    public void updateParams(@NonNull String name, String... values) {
        AppMethodBeat.i(107178);
        if (TextUtils.isEmpty(mUri.getQuery()) && mFragmentParser != null) {
            mFragmentParser.removeParams(name);
            mFragmentParser.updateParams(name, values);
        } else {
            removeParams(name);
            for (String value : values) {
                mUriBuilder.appendQueryParameter(name, value);
            }
            mUri = mUriBuilder.build();
        }
        AppMethodBeat.o(107178);
    }

    /**
     * Same routing as updateParams, but each name=value pair is joined onto the encoded query as
     * given, without percent-encoding; e.g. query "a=1", name b, values "x y" and "z" become
     * "a=1&b=x y&b=z".
     */
    public void updateParamsWithOutEncode(@NonNull String name, String... values) {
        AppMethodBeat.i(107180);
        if (TextUtils.isEmpty(mUri.getQuery()) && mFragmentParser != null) {
            mFragmentParser.removeParams(name);
            mFragmentParser.updateParamsWithOutEncode(name, values);
        } else {
            removeParams(name);
            String query = mUri.getEncodedQuery();
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(query)) {
                builder.append(query);
            }
            for (String value : values) {
                String paramsStr = name + "=" + value;
                // The '&' goes only between pairs, so an empty remaining query gets no leading
                // separator.
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(paramsStr);
            }
            mUriBuilder.clearQuery();
            mUriBuilder.encodedQuery(builder.toString());
            mUri = mUriBuilder.build();
        }
        AppMethodBeat.o(107180);
    }
}
