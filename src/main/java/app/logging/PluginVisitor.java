package app.logging;

/** Handles one plugin annotation; see {@link app.plugins.PluginVisitorStrategy}. */
public interface PluginVisitor {
}
