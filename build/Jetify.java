/*
 * Rewrites compiled class files in place so that names from the old support library point at their
 * AndroidX or Material counterparts. main walks each directory argument, and rewrite copies each
 * class file's constant pool entry by entry, passing every UTF-8 string through rename. The rest
 * of the file is copied unchanged, and it stays valid because every entry keeps its index.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step: points the class files of an AAR built against the old support library at the AndroidX
 * classes the build brings (what an Android build's jetifier does), by rewriting the names in each class's
 * constant pool. Usage: java build/Jetify.java DIR... (class files under DIR are rewritten in place).
 */
public class Jetify {
    /**
     * Keys are slash-separated internal names, as class files store them, and they match as
     * substrings, so nested classes and descriptors such as
     * Landroid/support/v7/widget/RecyclerView$Adapter; are renamed too.
     */
    private static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/", "androidx/core/app/",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");

    // Longer (more specific) prefixes first, so ViewPager is not taken for the core view package.
    private static final List<String> KEYS = PACKAGES.keySet().stream().sorted((a, b) -> b.length() - a.length())
            .collect(Collectors.toList());

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                // The paths are collected and the walk stream is closed before any file is
                // overwritten.
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                // An unknown pool tag throws and stops the run, and files rewritten earlier stay
                // rewritten.
                Files.write(p, rewrite(Files.readAllBytes(p)));
            }
        }
    }

    private static String rename(String s) {
        if (!s.contains("android/support/")) {
            return s;
        }
        for (String k : KEYS) {
            // Example: Landroid/support/v4/view/ViewCompat; matches only the
            // android/support/v4/view/ key and becomes Landroidx/core/view/ViewCompat;.
            s = s.replace(k, PACKAGES.get(k));
        }
        return s;
    }

    private static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream w = new DataOutputStream(buf);
        w.writeInt(r.readInt());
        // Minor and major version are copied together as one int.
        w.writeInt(r.readInt());
        int count = r.readUnsignedShort();
        w.writeShort(count);
        // Pool indices start at 1, so the pool holds count minus one slots.
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the two-byte length and modified UTF-8 of Utf8 entries.
                case 1: w.writeUTF(rename(r.readUTF())); break;
                case 7: case 8: case 16: case 19: case 20: w.writeShort(r.readUnsignedShort()); break;
                case 15: w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: w.writeInt(r.readInt()); break;
                // Long and double entries take two slots, so the next index is skipped.
                case 5: case 6: w.writeLong(r.readLong()); i++; break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        r.transferTo(w);
        w.flush();
        return buf.toByteArray();
    }
}
