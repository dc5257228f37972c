/*
 * Carries the login data (username, employee id and access token) that MIMClient.connect hands to
 * the connection core. Instances come from the Builder. Its constructor copies all three values,
 * and afterwards the fields are public and can be changed. Equality and hash code consider only
 * username and access token, so two options that differ only in empId compare equal. clear()
 * blanks those same two fields and keeps empId.
 */
package com.drarezo.im.api;

import com.google.gson.Gson;
import com.drarezo.im.api.utils.ImTextUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MIMSdkOption implements Serializable {
    private static final long serialVersionUID = 556485877676621258L;
    public String username;
    public String empId;
    public String accessToken;

    public static Builder builder() {
        AppMethodBeat.i(12284);
        Builder builder = new Builder();
        AppMethodBeat.o(12284);
        return builder;
    }

    /**
     * empId is left in place. Two options compare equal after both are cleared, whatever their
     * empId values.
     */
    public void clear() {
        username = null;
        accessToken = null;
    }

    /**
     * 深度克隆
     */
    public MIMSdkOption deepClone() throws Exception {
        // Makes a copy by writing the object through Java serialization and reading it back. Any
        // IO or class-resolution failure is thrown as Exception.
        AppMethodBeat.i(12280);
        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);
        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        MIMSdkOption mimSdkOption = ((MIMSdkOption) (oi.readObject()));
        AppMethodBeat.o(12280);
        return mimSdkOption;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(12278);
        if (obj == null) {
            AppMethodBeat.o(12278);
            return false;
        }
        // Accepts objects of this class or of any subclass.
        if (!getClass().isAssignableFrom(obj.getClass())) {
            AppMethodBeat.o(12278);
            return false;
        }

        final MIMSdkOption other = ((MIMSdkOption) (obj));
        // empId is left out, matching hashCode.
        boolean equals = ImTextUtils.equals(username, other.username) &&
                ImTextUtils.equals(accessToken, other.accessToken);
        AppMethodBeat.o(12278);
        return equals;
    }

    @Override
    public int hashCode() {
        // Example: username "a" (hash 97) with a null token gives 31*97 + 0 = 3007.
        int result = username == null ? 0 : username.hashCode();
        result = 31 * result + (accessToken == null ? 0 : accessToken.hashCode());
        return result;
    }

    public String toJson() {
        AppMethodBeat.i(12282);
        // Gson writes the username, empId and accessToken instance fields, and leaves out null
        // ones by default. The static serialVersionUID is not included.
        String json = new Gson().toJson(this);
        AppMethodBeat.o(12282);
        return json;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(12275);
        String json = toJson();
        AppMethodBeat.o(12275);
        return json;
    }

    private MIMSdkOption(Builder builder) {
        AppMethodBeat.i(12274);
        username = builder.username;
        accessToken = builder.accessToken;
        empId = builder.empId;
        AppMethodBeat.o(12274);
    }

    /**
     * Setters return the builder for chaining. Fields never set stay null, and each build() call
     * makes a new, independent option.
     */
    public static final class Builder {
        private String username;
        private String accessToken;
        private String empId;

        private Builder() {
        }

        public Builder accessToken(String val) {
            accessToken = val;
            return this;
        }

        public MIMSdkOption build() {
            AppMethodBeat.i(16105);
            MIMSdkOption option = new MIMSdkOption(this);
            AppMethodBeat.o(16105);
            return option;
        }

        public Builder empId(String val) {
            empId = val;
            return this;
        }

        public Builder username(String val) {
            username = val;
            return this;
        }
    }
}
