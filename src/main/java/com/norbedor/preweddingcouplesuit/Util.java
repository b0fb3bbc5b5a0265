package com.norbedor.preweddingcouplesuit;

/**
 * Where SplashActivity fetches the ad configuration: the stand-in server on this machine.
 */
public class Util {
    /**
     * Public and not final, so any class can change it before it is read.
     */
    public static String url = "http://localhost:8765/ads";
}
