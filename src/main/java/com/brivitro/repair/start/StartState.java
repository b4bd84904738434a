/*
 * Process-wide singleton of start-up flags; StartService sets initialized once all registered init
 * handlers have run.
 */
package com.brivitro.repair.start;

public class StartState {
    private static StartState instance;

    public boolean ready;

    public boolean initialized = false;

    public synchronized static StartState getInstance(){
        if(instance == null){
            instance = new StartState();
        }
        return instance;
    }
}
