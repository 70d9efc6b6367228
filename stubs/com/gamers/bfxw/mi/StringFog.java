// Stand-in for the string-hiding library: it decodes nothing and returns the bytes as they are.
package com.gamers.bfxw.mi;

import java.nio.charset.StandardCharsets;

public final class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
