package app.util2;

/**
 * Plain stand-in for the dial file's template headers. The device's template bytes are not in the
 * project: each array has the size the dial builder patches (file header with its two CRCs at
 * 14..17 and 60..63, bitmap info with the size and picture dimensions at 704..715, tail with the
 * scaled dimensions and size at 40..47) and holds zeros elsewhere.
 */
public class DialTemplate {
    public static DialTemplate instance;

    public byte[] fileHeader = new byte[64];
    public byte[] bitmapInfo = new byte[716];
    public byte[] tailHeader = new byte[48];
}
