/*
 * Holds init handlers in registration order and runs them one after another on the caller's
 * thread, passing each the Application.
 */
package com.brivitro.repair.start.init;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class InitManager {

    private static InitManager instance;

    public interface InitHandler {
        void init(Application app);
    }

    private List<InitHandler> handlers = new ArrayList<>();

    public static InitManager getInstance() {
        synchronized (InitManager.class){
            if(instance == null){
                instance = new InitManager();
            }
        }
        return instance;
    }

    /**
     * An exception from one handler propagates and skips every handler after it; register keeps
     * duplicates.
     */
    public void initHandlers(Application application){
        for (InitHandler handler : handlers) {
            handler.init(application);
        }
    }

    public void register(InitHandler handler){
        handlers.add(handler);
    }
}
