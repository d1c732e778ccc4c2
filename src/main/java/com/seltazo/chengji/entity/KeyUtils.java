/*
 * Loads an RSA public key from a classpath resource in PEM text form, dropping the marker lines
 * and decoding the Base64 body as an X.509 key.
 */
package com.seltazo.chengji.entity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class KeyUtils {

    public static PublicKey readPublicKey(String filePath) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(KeyUtils.class.getResourceAsStream(filePath)));
        StringBuilder builder = new StringBuilder();
        String line;

        while ((line = br.readLine()) != null) {
            // Skips the BEGIN and END marker lines so that only Base64 body text reaches the
            // decoder.
            if (line.startsWith("-----")) continue;
            builder.append(line.trim());
        }
        br.close();

        byte[] bytes = Base64.getDecoder().decode(builder.toString());
        X509EncodedKeySpec spec = new X509EncodedKeySpec(bytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");

        return factory.generatePublic(spec);
    }
}
