// Stand-in for the MagicWindow SDK's entry point: initSDK only keeps the configuration (there is
// no MagicWindow service; deep links are handled locally by MLink).
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration sConfiguration;

    public static void initSDK(MWConfiguration configuration) {
        sConfiguration = configuration;
    }
}
