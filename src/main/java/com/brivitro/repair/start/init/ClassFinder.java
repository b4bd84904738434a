/*
 * Lists the classes in the app's dex that sit under the annotation's package plus ".handler" and
 * carry that annotation. findClasses loads every matching name, and findAnnotatedClasses filters
 * them by the annotation.
 */
package com.brivitro.repair.start.init;

import com.brivitro.base.util.LogUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClassFinder {
    /**
     * Matching is a substring test on the full class name, so nested packages and inner classes
     * also match. Class.forName also initializes each class, running its static blocks.
     */
    private List<Class> findClasses(String packagePath, String packageName) throws ClassNotFoundException, IOException {
        List<Class> classes = new ArrayList<>();

        DexFile dx = new DexFile(packagePath);//当前的dex,即apk文件
        Enumeration<String> dexEntries = dx.entries();

        while (dexEntries.hasMoreElements()) {
            String name = dexEntries.nextElement();
            if (name.contains(packageName)) {
                //分析业务包名,记录
                LogUtils.debugFormat("FindClass", "find init class path :%s", name);

                Class clazz = Class.forName(name);

                classes.add(clazz);

            }
        }
        return classes;
    }

    /**
     * 查找当前dex中,被对应注解注记的类
     */
    public List<Class> findAnnotatedClasses(String packagePath, Class annotation) {
        List<Class> classes = new ArrayList<>();
        if (annotation.isAnnotation()) {

            String pkgTail = ".handler";
            // For AppInit in com.brivitro.repair.start.init this gives
            // com.brivitro.repair.start.init.handler.
            String packageName = annotation.getPackage().getName() + pkgTail;

            LogUtils.debugFormat("FindClass", "find init class package name :%s", packageName);

            try {
                // A failure while scanning returns an empty list, since classes are added only
                // after findClasses returns. A non-annotation argument also yields an empty list.
                List<Class> foundClasses = findClasses(packagePath, packageName);

                LogUtils.debugFormat("FindClass", "find init class package name class size :%s", foundClasses.size());

                for (int i = 0; i < foundClasses.size(); i++) {
                    if (foundClasses.get(i).isAnnotationPresent(annotation)) {
                        classes.add(foundClasses.get(i));
                    }
                }
            } catch (Exception e) {
                //如果出错推出循环，不需要继续处理
            }
        }
        return classes;
    }
}
