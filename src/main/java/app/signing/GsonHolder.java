/*
 * Shared static Gson instance; StatusChecker parses status replies with it.
 */
package app.signing;

import com.google.gson.Gson;

public class GsonHolder {
    public static Gson gson = new Gson();
}
