package app.logging;

import app.plugins.PluginVisitorStrategy;
import log.Logger2;

public abstract class PluginVisitorLoader {
   private static final String TAG = "PluginVisitorLoader";

   /**
    * Always returns null. When the annotation type carries a PluginVisitorStrategy, its value
    * class is instantiated and discarded.
    */
   public static PluginVisitor loadVisitor(Class annotationType) {
      PluginVisitorStrategy strategy = (PluginVisitorStrategy) annotationType.getAnnotation(PluginVisitorStrategy.class);
      if(strategy == null) {
         Logger2.debug(TAG, "No PluginVisitorStrategy found on annotation [" + annotationType + "]. Ignoring.");
      } else {
         try {
            strategy.value().newInstance();
         } catch (Exception e) {
            Logger2.error(TAG, "Error loading PluginVisitor [" + strategy.value() + "] for annotation [" + annotationType + "].", e);
         }
      }

      return null;
   }
}
