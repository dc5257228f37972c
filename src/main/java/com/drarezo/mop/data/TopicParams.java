/*
 * Holds one report as a two-entry string map: its topic under "topic" and its JSON body under
 * "msgJson".
 */
package com.drarezo.mop.data;

import androidx.collection.ArrayMap;

import com.branoro.agent.trace.core.AppMethodBeat;

public final class TopicParams extends ArrayMap<String, String> {

    public TopicParams(String topic, String msgJson) {
        AppMethodBeat.i(42943);
        put("topic", topic);
        put("msgJson", msgJson);
        AppMethodBeat.o(42943);
    }
}
