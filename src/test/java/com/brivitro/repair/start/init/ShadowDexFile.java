/*
 * Stands in for DexFile: the constructor ignores its file name, and entries walks the folder that
 * holds App.class and names every class file in it, sorted.
 */
package com.brivitro.repair.start.init;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: under Robolectric there is no dex, so the "dex file" of the app lists the classes
 * of the build's own class folder, in name order.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        String marker = "com/brivitro/repair/app/App.class";
        // toURI and Paths.get need App.class to lie in a folder on the default file system.
        Path app = Paths.get(ShadowDexFile.class.getClassLoader().getResource(marker).toURI());
        // App.class sits five names below the root (com, brivitro, repair, app, App.class), so
        // subpath drops those; subpath is relative, so it is resolved against the file system
        // root.
        Path root = app.getRoot().resolve(app.subpath(0, app.getNameCount() - 5));
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(p -> root.relativize(p).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .sorted()
                    .collect(Collectors.toList());
            return Collections.enumeration(names);
        }
    }
}
