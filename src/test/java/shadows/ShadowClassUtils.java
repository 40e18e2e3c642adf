/*
 * Robolectric shadow for ARouter's ClassUtils: getFileNameByPackageName lists the class names in
 * one package by reading the test class path instead of dex files. It turns the package into a
 * resource path and asks the class loader for every root that holds it. Jar roots are scanned
 * entry by entry, and directory roots are listed. In both cases only direct children ending in
 * ".class" are kept, as dotted names. A set collects the names, so a class found under several
 * roots appears once.
 */
package shadows;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Test-side stand-in for ARouter's dex scan, which can't read dex files on the JVM: the route tables that
 * arouter-compiler generated are found on the class path instead. Registered for every test in
 * robolectric.properties.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // For example, package "com.a.routes" becomes the resource path "com/a/routes".
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    // Keeps only direct children. With path "com/a", "com/a/B.class" is kept, but
                    // "com/a/b/C.class" has a '/' after index path.length() + 1 and is dropped.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        // Subtracting 6 removes the ".class" suffix. Nested classes such as
                        // "B$1.class" are kept as "com.a.B$1".
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            } else {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // listFiles returns null when the path cannot be listed as a directory; that root
                // then adds nothing instead of throwing. Subdirectories are not entered.
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
        }
        return classNames;
    }
}
