package com.norvabex.sspsdk.ad;

import java.util.Map;

/**
 * One scene the host is about to request ads for, as the token builder needs it: the scene key,
 * its ad type (1 reward, 2 full screen, else native), and per adn type the drop-new-user flag the
 * server gave for it (may be null).
 */
public class SlotRequest {
    public final String scene;
    public final int adType;
    public final Map<String, String> adnDropNewUser;

    public SlotRequest(String scene, int adType, Map<String, String> adnDropNewUser) {
        this.scene = scene;
        this.adType = adType;
        this.adnDropNewUser = adnDropNewUser;
    }
}
