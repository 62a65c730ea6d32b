package app.logging;

import app.plugins.PluginVisitorStrategy;
import log.Logger2;

public abstract class PluginVisitorLoader {
   private static final String TAG = "PluginVisitorLoader";

   /**
    * Returns a new instance of the value class of the PluginVisitorStrategy that the annotation type
    * carries, or null when it carries none or the class cannot be instantiated.
    */
   public static PluginVisitor loadVisitor(Class annotationType) {
      PluginVisitorStrategy strategy = (PluginVisitorStrategy) annotationType.getAnnotation(PluginVisitorStrategy.class);
      if(strategy == null) {
         Logger2.debug(TAG, "No PluginVisitorStrategy found on annotation [" + annotationType + "]. Ignoring.");
      } else {
         try {
            return strategy.value().newInstance();
         } catch (Exception e) {
            Logger2.error(TAG, "Error loading PluginVisitor [" + strategy.value() + "] for annotation [" + annotationType + "].", e);
         }
      }

      return null;
   }
}
