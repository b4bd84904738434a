package app.config;

public class ServerConfig {
    // The first address is only chosen when the condition is switched on
    private static String serverHost = 0 != 0 ? "192.168.0.178" : "203.0.113.10";

    public static String CALLBACK_URL = "http://" + serverHost + ":808/Callback/Post";

    public static boolean verified = false;
}
