package com.branoro.server;

import com.google.gson.JsonObject;

/**
 * Plain stand-in for the translation service (an outside service) that the app's
 * com.drarezo.tanslate.TranslateRestClient calls under BuildConfig.TRANSLATE_API: no translating;
 * the answer marks the text with the target language, e.g. "[en] hallo", in a TranslateResult
 * (status "000000" for success) carried as JSON text.
 */
final class TranslateRestClient {

    private TranslateRestClient() {
    }

    static void register(Servers servers) {
        servers.route("POST", "/translate/translate/v1/trans", call -> {
            String query = call.param("query");
            String lang = call.param("lang");
            JsonObject result = new JsonObject();
            result.addProperty("query", query == null ? "" : query);
            if (query == null || query.trim().isEmpty() || lang == null || lang.isEmpty()) {
                result.addProperty("status", "400001");
                result.addProperty("desc", "Nothing to translate");
                result.addProperty("translation", "");
            } else {
                result.addProperty("status", "000000");
                result.addProperty("translation", "[" + lang + "] " + query);
            }
            return Servers.ok(result.toString());
        });
    }
}
