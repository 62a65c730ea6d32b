package app.logging;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.status.StatusLogger;

import app.plugins.PluginVisitorStrategy;

public abstract class PluginVisitorLoader {
   private static final Logger LOGGER = StatusLogger.getLogger();

   /**
    * Always returns null. When the annotation type carries a PluginVisitorStrategy, its value
    * class is instantiated and discarded.
    */
   public static PluginVisitor loadVisitor(Class annotationType) {
      PluginVisitorStrategy strategy = (PluginVisitorStrategy)annotationType.getAnnotation(PluginVisitorStrategy.class);
      if(strategy == null) {
         LOGGER.debug("No PluginVisitorStrategy found on annotation [{}]. Ignoring.", annotationType);
      } else {
         try {
            strategy.value().newInstance();
         } catch (Exception e) {
            LOGGER.error("Error loading PluginVisitor [{}] for annotation [{}].", new Object[]{strategy.value(), annotationType, e});
         }
      }

      return null;
   }
}
