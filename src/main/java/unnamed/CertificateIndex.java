/*
 * Builds a lookup from subject names to certificates and uses it to find which of the given
 * certificates signed another one. The constructor groups the inputs by subject in first-seen
 * order. a looks up the group whose subject equals the queried certificate's issuer and returns
 * the first member whose public key verifies that certificate's signature. Equality and hash code
 * depend only on the grouped map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Indexes the provided certificates by subject so that an issuer can be looked up. */
public final class CertificateIndex implements pl5 {
  public final LinkedHashMap certificatesBySubject;

  public CertificateIndex(X509Certificate... certs) {
    // Insertion-ordered map from X500Principal to a LinkedHashSet, so groups and their members are
    // tried in the order the certificates were passed; equal certificates collapse into one set
    // entry.
    certificatesBySubject = new LinkedHashMap<>();
    for (X509Certificate cert : certs) {
      X500Principal subjectX500Principal = cert.getSubjectX500Principal();
      Set sameSubjectCerts = (Set) certificatesBySubject.get(subjectX500Principal);
      if (sameSubjectCerts == null) {
        sameSubjectCerts = new LinkedHashSet();
        certificatesBySubject.put(subjectX500Principal, sameSubjectCerts);
      }
      sameSubjectCerts.add(cert);
    }
  }

  @Override
  public X509Certificate a(X509Certificate cert) {
    X500Principal issuerX500Principal = cert.getIssuerX500Principal();
    // No group means no supplied certificate has a subject matching this issuer, so the result is
    // null without any signature check.
    Set<X509Certificate> sameIssuerCerts = (Set<X509Certificate>) certificatesBySubject.get(issuerX500Principal);
    X509Certificate matchCert = null;
    if (sameIssuerCerts == null) {
      return null;
    }
    for (X509Certificate candidate : sameIssuerCerts) {
      try {
        // verify throws when the candidate's key did not sign cert; the first candidate that
        // passes wins, and if none passes, null is returned.
        cert.verify(candidate.getPublicKey());
        matchCert = candidate;
        break;
      } catch (Exception verifyFails) {
        // not signed by this candidate, try the next one
      }
    }
    return matchCert;
  }

  @Override
  public boolean equals(Object other) {
    return other == this
        || other instanceof CertificateIndex
            && wc2.g(
                ((CertificateIndex) other).certificatesBySubject, this.certificatesBySubject);
  }

  @Override
  public int hashCode() {
    return certificatesBySubject.hashCode();
  }
}
