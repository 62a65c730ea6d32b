package com.zendevo.zendevo.common.sdk;

/**
 * b and c both take (Object, int), so a call to the wrong one still compiles.
 */
public abstract interface BaseStationCallback
{
  public abstract void a(Object paramObject);
  
  public abstract void b(Object paramObject, int paramInt);
  
  public abstract void c(Object paramObject, int paramInt);
}
