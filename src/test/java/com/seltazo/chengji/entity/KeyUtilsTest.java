/*
 * Tests KeyUtils.readPublicKey on classpath PEM resources. A valid one yields an RSA key with the
 * expected modulus and exponent, and one whose body is no key throws InvalidKeySpecException.
 */
package com.seltazo.chengji.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

public class KeyUtilsTest {

    @Test
    public void readsTheRsaKeyOfAPemResource() throws Exception {
        RSAPublicKey key = (RSAPublicKey) KeyUtils.readPublicKey("/keys/public_key.pem");
        assertEquals(new BigInteger("C2523E3E4CF697835BDC33F079AFD14DD80556DD432B52C652C1CFD080ACE17B"
                + "9CF24342D176FA2195BC66A3E2B90B3446EEFFD4470600930C187284D6C074F9", 16), key.getModulus());
        // Exponent and modulus together pin down the exact key parsed, not just its type.
        assertEquals(BigInteger.valueOf(65537), key.getPublicExponent());
    }

    @Test
    public void aBodyThatIsNoKeyIsRefused() {
        assertThrows(InvalidKeySpecException.class, () -> KeyUtils.readPublicKey("/keys/not_a_key.pem"));
    }
}
