/*
 * Derives a camera model's hardware capability flags by looking up its model name in fixed lists,
 * with no device query. getProductInfo fills a fresh ProductAllInfo by testing the name against
 * each list in turn. It sets each flag to 1 when the name is present and 0 otherwise. The abstract
 * class holds only static members.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.ProductAllInfo;

public abstract class ModelCapabilities
{
  /**
   * Matching is exact, so spelling variants such as FC2402P V2 and FC2402PV2, or HD816P V2 and
   * HD816PV2, must each be listed to match. Duplicate entries, such as FI9821E appearing twice
   * here, change nothing because contains returns at the first hit.
   */
  private static String[] sdModels = { "FI9821E", "FI9821EP", "HD816E", "EH8135", "EH8135 V2", "EH8135 V3", "EH8137", "EH8155", "EH8155 V2", "HD818P", "HD818P V2", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821W+V2", "FI9831W", "FI9831P", "FI9831P V2", "FC2401P", "FC2402P", "FC2402P V2", "FC2402PV2", "FI9821P", "FI9821P V2", "FI9826W", "HD8165", "HD816P", "HD816P V2", "HD816PV2", "HD816W", "HD818W", "FI9903", "FC2403P", "FC2405P", "FI9821E", "FI9821PV2", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC2406P", "FC2407P", "FC2503WZ", "FC6413EP", "FC5410EP", "FI9803EP", "HD950E", "EH9503", "FI9853EP", "EH9333", "HD933EP" };
  private static String[] rs485Models = { "FI9805E", "HD953E", "FC5511E" };
  private static String[] fosBabyModels = { "FosBaby" };
  private static String[] wifiModels = { "EH8135", "EH8135 V2", "EH8135 V3", "EH8137", "EH8155", "EH8155 V2", "HD963W", "HD818P", "HD818P V2", "FI9821E", "FI9821EP", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821W+V2", "FI9805W", "FI9831W", "FI9831P", "FI9831P V2", "FC2401P", "FC2402P", "FC2402PV2", "FI9804W", "FI9803W", "FI9808W", "FI9808P", "FI9808W", "FI9818A", "FI9821P", "FI9821P V2", "FI9821PV2", "FI9826W", "FI9828W", "HD801P", "HD811W", "HD8165", "HD816W", "HD816E", "HD816P", "HD816PV2", "HD818W", "HD951W", "HD953W", "FI9818W V2", "FI9818W+V2", "FosBaby", "FC2402P V2", "FC2403P", "FC2405P", "FI9821PV2", "HD931W", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC1403P", "FC2406P", "FC2407P", "FC2503WZ", "FC5411W", "FC5511W", "FC6411P", "FC8513WZ", "FC5410P", "FC7410P", "FI9803P", "HD950W", "EH9502", "FC5410P", "FI9851P", "EH9312", "HD931W", "FC6411P", "FI9828W", "FI9828P", "FI9828P V2 ", "HD963W", "FC8513PZ", "EH9632", "HD963W V2", "FC8513PZ V2", "FI9804W", "FI9805W" };
  private static String[] ptModels = { "FI9821E", "FI9821EP", "HD816E", "EH8135", "EH8135 V2", "EH8135 V3", "EH8137", "EH8155", "EH8155 V2", "HD818P", "HD818P V2", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821W+V2", "FI9821P", "FI9821P V2", "FI9831W", "FI9831P", "FI9831P V2", "HD8165", "FC2401P", "FC2402P", "FC2402P V2", "FI9818A", "FI9826W", "FI9828W", "HD811W", "HD816P", "HD816PV2", "HD816P V2", "HD816W", "HD818W", "FI9818W V2", "FI9818W+V2", "FI9828W", "HD963W", "FC2403P", "FC2405P", "FI9821E", "FI9821PV2", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC2406P", "FC2407P", "FC2503WZ", "FC8513WZ", "FI9828W", "FI9828P", "FI9828P V2", "HD963W", "FC8513PZ", "EH9632", "HD963W V2", "FC8513PZ V2" };
  private static String[] zoomModels = { "FI9828W", "FI9826W", "FI9826P", "FI9826P V2", "HD818W", "HD818P", "HD818P V2", "HD963W", "EH8155", "EH8155 V2", "PX-3744", "FC8513PZ", "FC2503WZ", "FC8513WZ", "FI9828W", "FI9828P", "FI9828P V2 ", "HD963W", "FC8513PZ", "EH9632", "HD963W V2", "FC8513PZ V2" };
  private static String[] audioModels = { "FI9821E", "FI9821EP", "HD816E", "EH8135", "EH8135 V2", "EH8135 V3", "EH8155", "EH8155 V2", "HD818W", "HD818P", "HD818P V2", "FI9826P", "FI9826P V2", "FI9821A", "FI9821W", "FI9821W V2", "FI9821W V3", "FI9821P", "FI9821P V2", "FI9831W", "FI9831P", "EH8137", "FI9831P V2", "HD8165", "FC2401P", "FC2402P", "FC2402P V2", "FI9821P", "FI9826W", "HD816P", "HD816P V2", "HD816W", "HD818W", "FC2403P", "FC2405P", "FI9821PV2", "EH8165", "FosBaby", "FI9816P", "FI9815P", "HD815P", "FC2406P", "FC2407P", "FC2503WZ", "FC5411W", "FC5511W", "FC5511E", "FC8513WZ", "FC7410P", "FI9805E", "HD953E", "FI9800P", "EH9205", "HD920P" };
  
  /**
   * A linear scan using String.equals, so the test is case-sensitive and whitespace-sensitive. A
   * null name gives false, since equals(null) is false for each non-null entry.
   */
  private static boolean contains(String[] paramArrayOfString, String paramString)
  {
    int i = paramArrayOfString.length;
    for (int j = 0; j < i; j++) {
      if (paramArrayOfString[j].equals(paramString)) {
        return true;
      }
    }
    return false;
  }
  
  // Builds the capability flags of a model from the built-in model lists.
  public static ProductAllInfo getProductInfo(String paramString)
  {
    // A new object is built on each call, so callers may change it without affecting later
    // lookups.
    ProductAllInfo localProductAllInfo = new ProductAllInfo();
    // The name is stored as given, even when it matches no list.
    localProductAllInfo.modelName = paramString;
    // Example: "FI9805E" appears only in rs485Models and audioModels. That gives sdFlag 0,
    // rs485Flag 1, wifiType 0, ptFlag 0, zoomFlag 0, audioFlag 1 and talkFlag 1. A name in no
    // list, or null, leaves every flag at 0.
    if (contains(sdModels, paramString)) {
      localProductAllInfo.sdFlag = 1;
    } else {
      localProductAllInfo.sdFlag = 0;
    }
    if (contains(rs485Models, paramString)) {
      localProductAllInfo.rs485Flag = 1;
    } else {
      localProductAllInfo.rs485Flag = 0;
    }
    // wifiType is set only to 1 or 0 here, as a list-membership flag like the others.
    if (contains(wifiModels, paramString)) {
      localProductAllInfo.wifiType = 1;
    } else {
      localProductAllInfo.wifiType = 0;
    }
    if (contains(ptModels, paramString)) {
      localProductAllInfo.ptFlag = 1;
    } else {
      localProductAllInfo.ptFlag = 0;
    }
    if (contains(zoomModels, paramString)) {
      localProductAllInfo.zoomFlag = 1;
    } else {
      localProductAllInfo.zoomFlag = 0;
    }
    // One list decides both audioFlag and talkFlag, so the two are equal in every result from this
    // method.
    if (contains(audioModels, paramString))
    {
      localProductAllInfo.audioFlag = 1;
      localProductAllInfo.talkFlag = 1;
    }
    else
    {
      localProductAllInfo.audioFlag = 0;
      localProductAllInfo.talkFlag = 0;
    }
    return localProductAllInfo;
  }
}
