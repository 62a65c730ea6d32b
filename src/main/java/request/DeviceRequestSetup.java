package request;

/**
 * Generic keyed store on the server: the device setup guides of some models; the last answer is
 * kept until init().
 */
public class DeviceRequestSetup extends BaseRequest {

    private static volatile Object setup;

    public DeviceRequestSetup(String lang, String modelIds) {
        super("GetDeviceSetup", "/store/get/deviceSetup");
        put("lang", lang);
        put("modelIds", modelIds);
    }

    @Override
    public void onSucceed(Object result) {
        setup = result;
    }

    /** Forgets the setup guides fetched before (the device list screen fetches them again). */
    public static void init() {
        setup = null;
    }

    /** The setup guides of the last answer, or null. */
    public static Object getSetup() {
        return setup;
    }
}
