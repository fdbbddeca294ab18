package com.lantelio.jintegra;

/**
 * The version banner that the licence checker prints: BannerConfig's, shown once per JVM.
 */
public class Banner {

    public static void printBanner() {
        BannerConfig.printBanner();
    }
}
