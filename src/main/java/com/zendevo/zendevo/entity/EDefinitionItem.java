package com.zendevo.zendevo.entity;

public enum EDefinitionItem {
    LOWEST,
    R5,
    LOWPOWER,
    IVY_R3_2,
    MSTAR_313E,
    MSTAR_400W,
    Mstar_337DE_400W,
    Mstar_337DE_300W,
    Mstar_337DE_500W,
    Mstar_30KD_500W,
    R4,
    SSC338Q_800W,
    Mstar_337DE_400W_NEW,
    Mstar_337DE_300W_NEW,
    Mstar_337DE_500W_NEW,
    Mstar_377D_500W_NEW,
    Mstar_378DE_800W_NEW,
    Mstar_378DE_800W,
    NORMAL;
}
