/*
 * Wraps an OkHttp Cookie so that it can pass through Java serialization. The Cookie field is
 * transient, so writeObject writes its attributes out one by one, and readObject builds a new
 * Cookie from them into a second field. getCookies returns the rebuilt cookie when there is one,
 * and otherwise the cookie given to the constructor.
 */
package com.drarezo.http.cookies;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 可序列化的 OkHttp Cookie
 */
@SuppressWarnings( {"unused", "ALL"})
public class SerializableOkHttpCookies implements Serializable {
    private static final String TAG = SerializableOkHttpCookies.class.getSimpleName();
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    // The wrapped cookie must be non-null here. The fields are written in a fixed order that
    // readObject reads back in exactly the same order, so reordering or adding a field makes
    // streams that were already stored unreadable.
    private void writeObject(ObjectOutputStream out) throws IOException {
        AppMethodBeat.i(20711);
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
        AppMethodBeat.o(20711);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        AppMethodBeat.i(20713);
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt).path(path);
        // hostOnlyDomain gives a cookie that matches only that exact host, while domain also
        // matches its subdomains, so the flag keeps the original matching rule.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }
        if (secure) builder = builder.secure();
        if (httpOnly) {
            builder = builder.httpOnly();
        }
        // After deserialization the transient cookies field is left null, so this rebuilt copy is
        // the only cookie such an instance holds.
        clientCookies = builder.build();
        AppMethodBeat.o(20713);
    }

    // clientCookies is set only by readObject, so a freshly constructed wrapper returns the
    // constructor's cookie and a deserialized one returns the rebuilt copy.
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

}
