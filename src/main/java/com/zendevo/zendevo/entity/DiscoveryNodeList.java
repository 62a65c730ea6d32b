package com.zendevo.zendevo.entity;

import java.io.Serializable;
import com.ivyio.sdk.DiscoveryNode;

/**
 * The devices a LAN search found.
 */
public class DiscoveryNodeList implements Serializable {
    public DiscoveryNode[] nodeList;
    public int nodeCount;
}
