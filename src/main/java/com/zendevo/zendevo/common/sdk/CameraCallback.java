package com.zendevo.zendevo.common.sdk;

/**
 * Implementers must supply all three methods. None has a default body.
 */
public abstract interface CameraCallback
{
  public abstract void a();
  
  public abstract void b(Object paramObject);
  
  public abstract void c(Object paramObject, int paramInt);
}
