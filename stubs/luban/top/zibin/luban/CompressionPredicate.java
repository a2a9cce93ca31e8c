/*
 * Stand-in for Luban's CompressionPredicate (Luban is not served): decides which inputs are
 * compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {

    /** True to compress path; false passes it through unchanged. */
    boolean apply(String path);
}
