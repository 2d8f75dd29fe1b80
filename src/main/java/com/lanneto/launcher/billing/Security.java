/*
 * Checks that signedData carries a valid SHA1withRSA signature from the embedded public key. The
 * method returns false for any empty input, a key that cannot be built, undecodable signature
 * Base64 or a failed check. A missing algorithm is also reported through ExceptionReporter.
 */
package com.lanneto.launcher.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import unnamed.ExceptionReporter;
import unnamed.LogUtil;

public abstract class Security {

	public static boolean verifyPurchase(String signedData, String signature) throws IOException {
		if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty("BASE64_PUBLIC_KEY_PLACEHOLDER") && !TextUtils.isEmpty(signature)) {
			
			PublicKey key = null;
			
			try {
				// The key string is Base64 decoded and parsed as an X.509 SubjectPublicKeyInfo
				// structure.
				byte[] decodedKey = Base64.decode("BASE64_PUBLIC_KEY_PLACEHOLDER", Base64.DEFAULT);
				key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
			} catch (NoSuchAlgorithmException e) {
				ExceptionReporter.report(e);
				return false;
			} catch (InvalidKeySpecException e) {
				LogUtil.error(e, "Invalid key specification: ");
				return false;
			}
			
			byte[] signatureBytes;
			
			try {
				// Base64.decode throws IllegalArgumentException on malformed input, which counts
				// as an invalid signature.
				signatureBytes = Base64.decode(signature, Base64.DEFAULT);
			} catch (IllegalArgumentException e) {
				return false;
			}
			
			try {
				Signature sig = Signature.getInstance("SHA1withRSA");
				sig.initVerify(key);
				// getBytes() uses the platform default charset, UTF-8 on Android, so these must be
				// the exact bytes that were signed.
				sig.update(signedData.getBytes());
				if (sig.verify(signatureBytes)) {
					return true;
				}
			} catch (NoSuchAlgorithmException e) {
				ExceptionReporter.report(e);
				return false;
			} catch (InvalidKeyException | SignatureException e) {
				;
			}

			return false;
		} else {
			return false;
		}
	}
}
