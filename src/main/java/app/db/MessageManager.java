package app.db;

public class MessageManager {
}
