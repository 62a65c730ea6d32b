package com.zendevo.zendevo.entity;

import com.ivyio.sdk.DiscoveryNode;

public class DiscoveryNodeList {
    public DiscoveryNode nodeList;
    public int nodeCount;
}
