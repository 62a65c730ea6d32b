package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

/**
 * How often a trigger may fire.
 */
public class ShakeLimit implements Serializable {

}
