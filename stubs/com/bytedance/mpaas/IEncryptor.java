// Stand-in for the analytics SDK (com.bytedance.mpaas, not served): encrypts event payloads.
package com.bytedance.mpaas;

public interface IEncryptor {
    byte[] encrypt(byte[] data, int length);
}
