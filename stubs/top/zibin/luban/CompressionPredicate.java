/*
 * Stand-in for top.zibin.luban.CompressionPredicate (Luban image compressor, not served): whether an
 * image path is to be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
