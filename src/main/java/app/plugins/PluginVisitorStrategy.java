package app.plugins;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.logging.PluginVisitor;

/** Marks a plugin annotation with the visitor class that handles it. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface PluginVisitorStrategy {
    Class<? extends PluginVisitor> value();
}
