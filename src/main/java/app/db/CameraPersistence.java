package app.db;

public class CameraPersistence {
}
