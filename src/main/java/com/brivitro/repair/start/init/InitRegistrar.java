/*
 * Turns the AppInit classes found in the APK at packagePath into InitManager registrations, in the
 * order the scan returns them.
 */
package com.brivitro.repair.start.init;

import com.brivitro.base.util.LogUtils;

import java.util.List;

public class InitRegistrar {
    public void registerHandlers(String packagePath) {

        LogUtils.debugFormat("InitProcessor", "find init class package : %s", packagePath);

        ClassFinder finder = new ClassFinder();

        List<Class> clazzs= finder.findAnnotatedClasses(packagePath,AppInit.class);

        LogUtils.debugFormat("InitProcessor", "find init class size : %s",clazzs.size());

        for (Class clazz : clazzs) {
            LogUtils.debugFormat("InitProcessor", "name : %s",clazz.getName());

            try {
                // newInstance needs an accessible no-argument constructor. A class without one
                // lands in the catch, is logged, and the loop moves on to the next class.
                Object instance = clazz.newInstance();
                // Annotated classes that don't implement InitHandler are logged and not
                // registered.
                if(instance instanceof InitManager.InitHandler){
                    InitManager.InitHandler handler = (InitManager.InitHandler) instance;
                    InitManager.getInstance().register(handler);
                }else{
                    LogUtils.errorFormat("InitProcessor", "class name [%s] is not implements InitHandler", clazz.getName());
                }
            } catch (Exception e) {
                LogUtils.errorFormat("InitProcessor", "find init class register error : %s",clazz.getName());
            }
        }
    }
}
