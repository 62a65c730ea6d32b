package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;

public class ShakeLimit implements Serializable {

}
