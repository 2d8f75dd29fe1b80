/*
 * Names the SHA digest variants from SHA-1 through SHA-512; ordinals follow the declaration order.
 */
package unnamed;

public enum DigestAlgorithm {
    SHA1,

    SHA224,

    SHA256,

    SHA384,

    SHA512;

}
